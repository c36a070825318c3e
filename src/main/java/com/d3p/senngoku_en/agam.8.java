package com.d3p.senngoku_en;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Per-frame logic for the settings screen and the name entry screen. Each Main method is called
 * once per frame and advances through the stp state.
 */
public final class agam {
    /**
     * Divisors for GM_MakeABLStr, indexed by chrno, so chrno must be 0 to 4.
     */
    public static int[] ChrABLTbl = {32, 34, 33, 30, 27};
    public int job;
    public int[] retjob;
    public int stp;
    private int[] wrk;
    private Bitmap[] im;
    private int imcnt;
    private adrw[] dp;
    private int dpcnt;
    public cworkdata workdata;
    public acmn cm;
    public acan ca;
    /**
     * Pressed tint. Red is scaled to about half, green and blue are zeroed, then 128 is added to
     * blue.
     */
    LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb(0, 0, 128));
    /**
     * Touch id i maps to dp[Conf_TouchTbl[i]]. Id 0 is the exit button (dp[9]) and id 1 is the
     * reset button (dp[18]).
     */
    public int[] Conf_TouchTbl = {9, 18};

    public void GM_MakeABLStr(int chrno, int val) {
        //能力値を%表記の文字列にする
        cm.java_strcpy(cm.st[80]);
        // Integer percentage that truncates. For example, val 16 with divisor 32 gives "50%".
        cm.java_int2cat(val * 100 / ChrABLTbl[chrno]);
        cm.java_strcat("%");
    }

    public void Conf_SetTouch() {
        //ﾀｯﾁﾘｽﾄを設定する
        cm.touch_list_clr();
        for (int i = 0; i != Conf_TouchTbl.length; i++) {
            // Touch rectangles are copied from the sprites, so this must run again whenever dp is
            // rebuilt.
            adrw ro = dp[Conf_TouchTbl[i]];
            cm.touch_list_set(ro.x, ro.y, ro.w, ro.h, i);
        }
        // -1 means no button is held. wrk must already exist, so call this only after
        // Conf_LoadImg.
        wrk[0] = -1;
    }

    public int Conf_Main() {
        // States: 0 init, 1 input, 2 wait for fade-out then leave, 3 wait for the reset dialog.
        if (stp == 0) {
            //初期化
            Conf_LoadImg();         //画像ﾛｰﾄﾞ
            Conf_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｲﾝ初期化
            stp = 1;
        } else if (stp == 1) {
            if (cm.backkey != 0) {
                //戻るﾎﾞﾀﾝ
                play_sysse(1);
                cm.backkey = 0;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｱｳﾄ初期化
                // wrk[1] carries the next job into state 2, which reads it once the fade ends.
                wrk[1] = retjob[23];
                stp = 2;
            } else {
                //画面ｷｰ処理
                //BGM設定処理
                int newBgmOff = workdata.BgmOff;        //BGM無し初期値
                //MSG速度設定処理
                int newMsgSpd = workdata.MsgSpd;        //MSG速度初期値
                //ALPHA3設定処理は別処理
                //Language設定処理
                int newLang = workdata.Lang;            //言語初期値
                //タッチ判定
                int btnw, btnh, btnx, btny;
                // All option buttons share dp[2]'s size. Within a group, a later hit overrides an
                // earlier one.
                btnw = dp[2].w;        //クリックできるボタンの幅（共通）
                btnh = dp[2].h;        //クリックできるボタンの高さ（共通）
                btnx = dp[2].x;        //クリックできるボタンのX（BGM設定ON標準）
                btny = dp[2].y;        //クリックできるボタンのY（BGM設定ON標準）
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newBgmOff = 0;      //BGMON決定
                }
                btnx = dp[3].x;
                btny = dp[3].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newBgmOff = 1;      //BGMOFF決定
                }
                btnx = dp[5].x;
                btny = dp[5].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newMsgSpd = 0;
                }
                btnx = dp[6].x;
                btny = dp[6].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newMsgSpd = 1;
                }
                btnx = dp[7].x;
                btny = dp[7].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newMsgSpd = 2;
                }
                btnx = dp[8].x;
                btny = dp[8].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newMsgSpd = 3;
                }
                btnx = dp[11].x;
                btny = dp[11].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newLang = 0;
                }
                btnx = dp[12].x;
                btny = dp[12].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newLang = 1;
                }
                btnx = dp[13].x;
                btny = dp[13].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newLang = 2;
                }
                //決定後の表示更新
                if (newBgmOff == 0) {
                    // v selects the frame row: 0 for the chosen button, h for the others.
                    dp[2].v = 0;
                    dp[3].v = dp[3].h;
                } else {
                    dp[3].v = 0;
                    dp[2].v = dp[2].h;
                }
                for (int i = 0; i != 4; i++) {
                    dp[i + 5].v = dp[i + 5].h;
                }
                for (int i = 0; i != 3; i++) {
                    dp[i + 11].v = dp[i + 11].h;
                }
                // newMsgSpd must stay 0 to 3 and newLang 0 to 2, or these indices leave the button
                // range.
                dp[newMsgSpd + 5].v = 0;
                dp[newLang + 11].v =0;
                //変更処理
                int changeCase = 0;
                if (workdata.BgmOff != newBgmOff) {
                    workdata.BgmOff = newBgmOff;
                    changeCase = 1;
                }
                if (workdata.MsgSpd != newMsgSpd) {
                    workdata.MsgSpd = newMsgSpd;
                    changeCase = 2;
                }
                if (workdata.Lang != newLang) {
                    workdata.Lang = newLang;
                    changeCase = 3;
                }
                //ALPHA3処理
                btnx = dp[15].x - 20;
                btny = dp[15].y - 10;
                btnw = dp[15].w + 40;
                btnh = dp[15].h + 20;      //ALPHAｷｰ反応ｴﾘｱ
                if (cm.touch_area_chk(7, btnx, btny, btnw, btnh) != 0) {
                    btnx = cm.touchx;
                    // Clamps the knob's left edge to [track x, track x + track w - knob w] so the
                    // knob stays on the track.
                    if (btnx < dp[15].x) {
                        btnx = dp[15].x;
                    }
                    if (btnx > dp[15].x + dp[15].w - dp[16].w) {
                        btnx = dp[15].x + dp[15].w - dp[16].w;
                    }
                    dp[16].x = btnx;
                    // For example, track 400 and knob 40 give a 360 px range, and a knob offset of
                    // 180 gives 255*180/360 = 127. The divisor is zero if the knob is as wide as
                    // the track.
                    workdata.MsgWindAlpha = 255 * (btnx - dp[15].x) / (dp[15].w - dp[16].w);
                    Conf_SetMsgWindAlpha();
                    // Dragging does not save. The alpha is saved once in state 2 when the screen
                    // is left.
                    wrk[2] = 1;    //ﾒｯｾｰｼﾞA値変更有りﾌﾗｸﾞ
                }
                //変更処理実行
                if (changeCase != 0) {
                    play_sysse(0);
                    SaveWorkData();     //ﾜｰｸﾃﾞｰﾀ保存
                    if (changeCase == 1) {
                        if(workdata.BgmOff != 0) {
                            stopbgm();      //BGM停止
                        } else {
                            playbgm(cm.bgmno);      //BGM再生
                        }
                    }
                    if (changeCase == 3) {
                        // Font, words and resources are reset for the new language before the
                        // images are rebuilt. freejob drops the old sprites first.
                        cm.font_init(workdata.Lang);        //ﾌｫﾝﾄ再初期化
                        cm.word_decode(workdata.Lang);
                        cm.SetResFile(workdata.Lang);
                        SetLangEvtMsg();
                        ResetEvtMsgCmd();
                        freejob();
                        Conf_LoadImg();
                        // Must follow Conf_LoadImg, which reallocates wrk and would clear this
                        // flag.
                        wrk[3] = 1;    //言語変更有りﾌﾗｸﾞ
                        // dp was recreated, so the touch list must be rebuilt from the new
                        // sprites.
                        Conf_SetTouch();        //ﾀｯﾁのﾘｾｯﾄ
                    }
                }//changeCase
                //タッチ判定
                boolean touchEnd = false;
                // 1 means touch started on a list id, 2 means touch left or ended, 3 means click.
                if (cm.touch_id_inf == 1) { //タッチ開始
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) { //タッチ終了
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) { //クリックイベント
                    touchEnd = true;
                }
                //タッチ表示
                for (int i = 0; i != Conf_TouchTbl.length; i++) {
                    if (i == 0) {
                        //修了ボタンのタッチ
                        if (i == wrk[0]) {
                            dp[9].setcolorfill(BtnColFill);
                        } else {
                            dp[9].setcolorfill(null);
                        }
                    }
                    if (i == 1) {
                        //設定ﾘｾｯﾄボタンのタッチ
                        if (i == wrk[0]) {
                            dp[18].setcolorfill(BtnColFill);   //設定ﾘｾｯﾄボタン
                        } else {
                            dp[18].setcolorfill(null);
                        }
                    }
                }//i
                //タッチイベント
                if ((touchEnd) && (wrk[0] != -1)) {
                    if (wrk[0] == 0) {
                        //修了ボタン
                        play_sysse(1);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｱｳﾄ初期化
                        wrk[1] = retjob[23];
                        stp = 2;
                    }
                    if (wrk[0] == 1) {
                        //設定ﾘｾｯﾄボタン
                        play_sysse(0);
                        cm.showseldialog(cm.st[59], cm.st[84]);
                        // State 3 polls the dialog result.
                        stp = 3;
                    }
                    wrk[0] = -1;
                }
            }//cm.backkey==0
        } else if (stp == 2) {
            //ﾌｪｰﾄﾞｱｳﾄ完了待ち
            if (cm.fadecnt == 0) {
                if (wrk[2] != 0) {
                    SaveWorkData();     //ﾜｰｸﾃﾞｰﾀ保存
                }
                if (wrk[3] != 0) {
                    //言語変更時のみ処理
                    ca.am.SetTopic(workdata.Lang);        //ﾄﾋﾟｯｸ更新
                    ChgEvtModeLang();
                    Main_ClrBanner();       //ﾊﾞﾅｰ破棄
                }
                //画像ｸﾘｱ
                int jobno = wrk[1];        //次画面ｼｰﾝNO
                freejob();
                // Job 24 is returned without being stored in job.
                if (jobno != 24) {
                    job = jobno;
                }
                return jobno;
            }
        } else if (stp == 3) {
            // 1 restores defaults, 2 cancels, and any other value keeps waiting.
            int dres = cm.dialogok;
            if (dres == 1) {
                //ﾃﾞﾌｫﾙﾄ設定を復帰
                workdata.MsgWindAlpha = 128;
                workdata.BgmOff = 0;
                workdata.MsgSpd = 1;
                workdata.Lang = 1;
                SaveWorkData();     //ﾜｰｸﾃﾞｰﾀ保存
                // This is the inverse of the slider formula. With alpha 128 and a 360 px range,
                // the knob sits 180 px into the track.
                dp[16].x = dp[15].x + (workdata.MsgWindAlpha * (dp[15].w - dp[16].w) / 255);
                Conf_SetMsgWindAlpha();
                // The default has BgmOff 0, so music is restarted.
                playbgm(cm.bgmno);      //BGM再生
                cm.font_init(workdata.Lang);        //ﾌｫﾝﾄ再初期化
                cm.word_decode(workdata.Lang);
                cm.SetResFile(workdata.Lang);
                SetLangEvtMsg();
                ResetEvtMsgCmd();
                freejob();
                Conf_LoadImg();
                // Set after Conf_LoadImg for the same reason as in the language change.
                wrk[3] = 1;    //言語変更有りﾌﾗｸﾞ
                Conf_SetTouch();        //ﾀｯﾁのﾘｾｯﾄ
                stp = 1;
            }
            if (dres == 2) {
                stp = 1;
            }
        }
        //画面描画
        if (dp != null) {
            //現在値反映
            int newBgmOff = workdata.BgmOff;
            int newMsgSpd = workdata.MsgSpd;
            int newLang = workdata.Lang;
            if (newBgmOff == 0) {
                dp[2].v = 0;
                dp[3].v = dp[3].h;
            } else {
                dp[3].v = 0;
                dp[2].v = dp[2].h;
            }
            for (int i = 0; i != 4; i++) {
                dp[i + 5].v = dp[i + 5].h;
            }
            for (int i = 0; i != 3; i++) {
                dp[i + 11].v = dp[i + 11].h;
            }
            dp[newMsgSpd + 5].v = 0;
            dp[newLang + 11].v =0;
            //表示処理
            cm.dl_set(dp[0]);      //背景画像
            cm.dl_set(dp[14]);
            cm.dl_set(dp[15]);
            cm.dl_set(dp[16]);
            cm.dl_set(dp[17]);
            cm.dl_set(dp[23]);    //ﾒｯｾｰｼﾞウィンドウ
            cm.dl_set(dp[25]);   //A値
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);      //BGMON標準ﾎﾞﾀﾝ
            cm.dl_set(dp[3]);      //BGMOFF標準ﾎﾞﾀﾝ
            cm.dl_set(dp[4]);
            cm.dl_set(dp[5]);      //ﾒｯｾｰｼﾞｽﾋﾟｰﾄﾞ設定ﾎﾞﾀﾝ
            cm.dl_set(dp[6]);
            cm.dl_set(dp[7]);
            cm.dl_set(dp[8]);
            cm.dl_set(dp[10]);
            cm.dl_set(dp[11]);     //ﾗﾝｹﾞｰｼﾞ設定ﾎﾞﾀﾝ
            cm.dl_set(dp[12]);
            cm.dl_set(dp[13]);
            cm.dl_set(dp[9]);      //修了ﾎﾞﾀﾝ
            cm.dl_set(dp[18]);     //設定ﾘｾｯﾄﾎﾞﾀﾝ
        }
        return 0;
    }

    public void Conf_SetMsgWindAlpha() {
        //A値の表示文字列を初期化する
        int tmpValue = workdata.MsgWindAlpha * 100 / 255;       //%指定に変換
        cm.java_int2str(tmpValue);
        cm.java_strcat("%");
        dp[25].s = cm.io_str;
        // The preview window is black, with opacity taken from the setting.
        dp[23].c = Color.argb(workdata.MsgWindAlpha, 0, 0, 0);     //ｶﾗｰ値設定
    }

    public void Conf_LoadImg() {
        //画像ﾛｰﾄﾞ
        imcnt = 20;        //画像枚数
        im = new Bitmap[imcnt];
        cm.getimg(im, 0, 21, 0);
        cm.getimg(im, 1, 22, 0);
        cm.getimg(im, 2, 25, 0);
        cm.getimg(im, 3, 24, 0);
        cm.getimg(im, 4, 23, 0);
        cm.getimg(im, 5, 26, 0);
        cm.getimg(im, 6, 27, 0);
        cm.getimg(im, 7, 28, 0);
        cm.getimg(im, 8, 29, 0);
        cm.getimg(im, 9, 15, 0);
        cm.getimg(im, 10, 30, 0);
        cm.getimg(im, 11, 31, 0);
        cm.getimg(im, 12, 32, 0);
        cm.getimg(im, 13, 33, 0);
        cm.getimg(im, 14, 34, 0);
        cm.getimg(im, 15, 36, 0);
        cm.getimg(im, 16, 35, 0);
        cm.getimg(im, 17, 37, 0);
        cm.getimg(im, 18, 38, 0);
        // Rows of Conf_adrw_Tbl fill dp from index 0. Column 0 is an im slot.
        dpcnt = 30;       //最大の配列数ぐらい
        dp = new adrw[dpcnt];      //ｽﾌﾟﾗｲﾄ配列生成
        for (int i = 0; i != Conf_adrw_Tbl.length; i++) {
            int imgno = Conf_adrw_Tbl[i][0];
            int x = Conf_adrw_Tbl[i][1];
            int y = Conf_adrw_Tbl[i][2];
            int u = Conf_adrw_Tbl[i][3];
            int v = Conf_adrw_Tbl[i][4];
            int w = Conf_adrw_Tbl[i][5];
            int h = Conf_adrw_Tbl[i][6];
            dp[i] = new adrw(im[imgno], x, y, u, v, w, h, 0, 0);
        }
        //A値文字列表示用のｽﾌﾟﾗｲﾄを設定する
        dp[25] = new adrw("", dp[15].x + dp[15].w + 6 * cm.fwT, dp[15].y + (50 - cm.fhT) / 2 - cm.faT, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 0);
        dp[25].f = 20;
        //ﾒｯｾｰｼﾞｳｨﾝﾄﾞｳ表示用のｽﾌﾟﾗｲﾄを設定する
        dp[23] = new adrw(dp[17].x + 25, dp[17].y + 35, 0, 0, 200, 80, 3, 2, Color.rgb(255, 255, 255));
        //ﾒｯｾｰｼﾞALPHA3の調節位置を決定する
        dp[16].x = dp[15].x + (workdata.MsgWindAlpha * (dp[15].w - dp[16].w) / 255);
        Conf_SetMsgWindAlpha();
        //作業用ﾜｰｸの領域を構築する
        wrk = new int[16];     //0:ｶｰｿﾙ 1:遷移ﾀｰｹﾞｯﾄ 2:ALPHA変更有りﾌﾗｸﾞ 3:言語変更有りﾌﾗｸﾞ
    }

    public int[][] Name_adrw_Tbl = {
            {0, 0, 0, 0, 0, 1080, 720},
            {1, 390, 552, 0, 0, 300, 128}
    };
    public int[] Name_TouchTbl = {1};

    public void Title_SetTouch() {
        //ﾀｯﾁﾘｽﾄを設定する
        cm.touch_list_clr();
        // One touch id (0) covering the whole 1080x720 design screen.
        cm.touch_list_set(0, 0, 1080, 720, 0);
        wrk[0] = -1;
    }

    public void Name_SetTouch() {
        //ﾀｯﾁﾘｽﾄを設定する
        cm.touch_list_clr();
        for (int i = 0; i != Name_TouchTbl.length; i++) {
            adrw ro = dp[Name_TouchTbl[i]];
            cm.touch_list_set(ro.x, ro.y, ro.w, ro.h, i);
        }
        wrk[0] = -1;
    }

    public void Name_Main() {
        if (stp == 0) {
            //初期化
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im, 0, 39, 0);
            cm.getimg(im, 1, 40, 0);
            dpcnt = 20;       //最大の配列数
            dp = new adrw[dpcnt];
            for (int i = 0; i != Name_adrw_Tbl.length; i++) {
                int[] tmp = Name_adrw_Tbl[i];
                int imgno = tmp[0];
                int x = tmp[1];
                int y = tmp[2];
                int u = tmp[3];
                int v = tmp[4];
                int w = tmp[5];
                int h = tmp[6];
                dp[i] = new adrw(im[imgno], x, y, u, v, w, h, 0, 0);
            }
            //作業用ﾜｰｸの領域を構築する
            wrk = new int[16];     //0:ｶｰｿﾙ 1:Java側ｾｯｼｮﾝﾌﾗｸﾞ
            // An empty first name means nothing has been stored yet, so both defaults are filled
            // in.
            if (cm.java_strlength(workdata.PcFName) == 0) {
                //ﾜｰｸに設定情報が存在しない場合
                workdata.PcFName = cm.st[60];
                workdata.PcLName = cm.st[61];
            }
            //Java側のｾｯｼｮﾝを準備する
            ((Activity) ca.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Name_MakeView();        //EditViewを構築する
                }
            });
            Name_SetTouch();    //ﾀｯﾁﾘｽﾄ設定
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｲﾝ初期化
            stp = 1;
        } else if (stp == 1) {
            //画面ｷｰ処理
            //タッチ判定
            boolean touchEnd = false;
            if (cm.touch_id_inf == 1) { //タッチ開始
                wrk[0] = cm.touch_id_sel;
            } else if (cm.touch_id_inf == 2) { //タッチ終了
                wrk[0] = -1;
            } else if (cm.touch_id_inf == 3) { //クリックイベント
                touchEnd = true;
            }
            //タッチ表示
            for (int i = 0; i != Name_TouchTbl.length; i++) {
                if (i == 0) {
                    if (i == wrk[0]) {
                        dp[1].setcolorfill(BtnColFill);
                    } else {
                        dp[1].setcolorfill(null);
                    }
                }
            }
            //タッチイベント
            if ((touchEnd) && (wrk[0] != -1)) {
                if (wrk[0] == 0) {
                    // The read is posted to the UI thread. State 3 waits for wrk[1].
                    Name_GetText();     //OK決定時の処理
                    stp = 3;
                }
                wrk[0] = -1;
            }//touchEnd
        } else if (stp == 2) {
            //ﾌｪｰﾄﾞｱｳﾄ完了待ち
            if (cm.fadecnt == 0) {
                // Views are removed before the sprites are freed. The next job comes from
                // retjob[25].
                Name_FreeView();
                freejob();
                job = retjob[25];
                return;
            }//cm.fadecnt
        } else if (stp == 3) {
            //名前保存待ち
            if (wrk[1] != 0) {
                boolean isOK = true;
                // A name that is empty after editing shows a warning, and state 4 waits for it to
                // close.
                if (cm.java_strlength(workdata.PcFName) == 0) {
                    cm.showdialog(cm.st[56], cm.st[57]);
                    stp = 4;
                    isOK = false;
                } else if (cm.java_strlength(workdata.PcLName) == 0) {
                    cm.showdialog(cm.st[56], cm.st[58]);
                    stp = 4;
                    isOK = false;
                }
                if (isOK) {
                    play_sysse(0);     //SE再生
                    SaveWorkData();     //ワークデータ保存
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｱｳﾄ初期化
                    stp = 2;
                }
            }//wrk[1]
        } else if (stp == 4) {
            int dres = cm.dialogok;
            // Only a confirmed dialog returns to input, and the entered text is kept.
            if (dres == 1) {
                stp = 1;
            }
        }
        //画面描画
        if (dp != null) {
            cm.dl_set(dp[0]);      //背景画面
            cm.dl_set(dp[1]);      //OKボタン
        }
    }

    public void Name_GetText() {
        // Cleared before posting so state 3 cannot act on a stale 1 from an earlier read.
        wrk[1] = 0;  //Java側処理ﾌﾗｸﾞ
        ((Activity) ca.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                workdata.PcFName = FirstEditText.getText().toString();
                workdata.PcLName = LastEditText.getText().toString();
                wrk[1] = 1;
            }
        });
    }

    public EditText FirstEditText, LastEditText;

    public void Name_MakeView() {
        FirstEditText = new EditText(ca.context);
        FirstEditText.setMaxLines(1);		//行
        FirstEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);        //左詰に設定する
        // LengthFilter caps characters at 10. Name_TrimName further caps the name at 10 Shift_JIS
        // bytes.
        FirstEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)});
        FirstEditText.setBackgroundColor(Color.TRANSPARENT);
        FirstEditText.setTextColor(Color.rgb(0, 0, 0));
        FirstEditText.setText(workdata.PcFName);        //現在ﾌｧｰｽﾄﾈｰﾑをｾｯﾄ
        FirstEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        FirstEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(s != null) {
                    String ds = s.toString();
                    String ss = Name_TrimName(ds);
                    if(cm.java_strequals(ds, ss) != 0) {
                        // setText moves the caret and calls this listener again. The selection
                        // puts the caret back at the end of the trimmed text.
                        FirstEditText.setText(ss);
                        FirstEditText.setSelection(ss.length());
                    }
                }
            }
        });
        RelativeLayout.LayoutParams vgl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Design coordinates on 1080x720 are scaled by smod and shifted by dx/dy. The box is
        // 1080-170-645 = 265 wide and 720-214-440 = 66 high.
        vgl3.setMargins((int) (170 * cm.smod) + cm.dx, (int) (214 * cm.smod) + cm.dy, (int) (645 * cm.smod) + cm.dx, (int) (440 * cm.smod) + cm.dy);
        ca.am.layout.addView(FirstEditText, vgl3);
        SetTextViewFontSize(FirstEditText, (int)(40 * cm.smod));
        LastEditText = new EditText(ca.context);
        LastEditText.setMaxLines(1);		//行
        LastEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);        //左詰に設定する
        LastEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)});
        LastEditText.setBackgroundColor(Color.TRANSPARENT);
        LastEditText.setTextColor(Color.rgb(0, 0, 0));
        LastEditText.setText(workdata.PcLName);        //現在ﾗｽﾄﾈｰﾑをｾｯﾄ
        LastEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        LastEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(s != null) {
                    String ds = s.toString();
                    String ss = Name_TrimName(ds);
                    if(cm.java_strequals(ds, ss) != 0) {
                        LastEditText.setText(ss);
                        LastEditText.setSelection(ss.length());
                    }
                }
            }
        });
        RelativeLayout.LayoutParams vgl4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The last name box is 1080-640-170 = 270 wide and the same height as the first.
        vgl4.setMargins((int) (640 * cm.smod) + cm.dx, (int) (214 * cm.smod) + cm.dy, (int) (170 * cm.smod) + cm.dx, (int) (440 * cm.smod) + cm.dy);
        ca.am.layout.addView(LastEditText, vgl4);
        SetTextViewFontSize(LastEditText, (int)(40 * cm.smod));
    }

    public String Name_TrimName(String pName) {
        // Null and empty input are returned unchanged.
        if(pName == null) {
            return pName;
        }
        String ss = pName;
        if(ss.length() < 1) {
            return pName;
        }
        // Drops the last character until the name fits 10 bytes. For example, six double-byte
        // characters (12 bytes) become five.
        while (cm.java_ByteLength_sjis(ss) > 10) {
            ss = ss.substring(0, ss.length() - 1);
        }//while
        return ss;
    }

    public void Name_FreeView() {
        ((Activity) ca.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //ビューの開放のみ
                if(FirstEditText != null) {
                    ca.am.layout.removeView(FirstEditText);
                    FirstEditText = null;
                }
                if(LastEditText != null) {
                    ca.am.layout.removeView(LastEditText);
                    LastEditText = null;
                }
            }
        });
    }

    /**
     * EditTextの高さに合わせて、フォントサイズを調整します。
     * @param ev 調整したいビューを指定します。
     * @param viewHeight 設定する高さ（ピクセル数）を指定します。この高さ以下にフォントサイズは調整されます。
     */
    private void SetTextViewFontSize(EditText ev, int viewHeight){
        //---フォントサイズを取得---
        float currentSize = ev.getTextSize();		//ピクセル数
        //---調整中に使用するペイントを用意---
        Paint fontpaint = new Paint();
        fontpaint.setTextSize(currentSize);
        //---調整中に使用するペイントから高さを取得---
        Paint.FontMetrics fontMetrics = fontpaint.getFontMetrics();
        // Text height is measured from the top of the font box to the descent.
        float textHeight = Math.abs(fontMetrics.top) + Math.abs(fontMetrics.descent);
        //---フォントサイズを段階的に下げていく---
        while (viewHeight < textHeight) {
            //---10ピクセル以下になったら終了---
            if (10 >= currentSize){
                currentSize = 10;
                break;
            }
            //---フォントサイズを-1---
            currentSize = currentSize - 1;
            fontpaint.setTextSize(currentSize);
            fontMetrics = fontpaint.getFontMetrics();
            textHeight = Math.abs(fontMetrics.top) + Math.abs(fontMetrics.descent);
        }
        ev.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
    }
}
