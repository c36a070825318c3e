package com.d3p.senngoku_en;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.d3p.senngoku.NDKLib;

public final class agam {
    public acmn cm;
    public acan ca;
    public cworkdata workdata;
    private Bitmap[] gm_im;
    public int[] GameWork;
    public int EvtNextFlg;
    public int EvtSPBUFlg;
    private byte[] BaseEvtData;
    private int [] EvtData;
    private int [] pCurEvtData;
    public String SceFileName;
    public byte[] SceMsgBuf;
    public int [] EvtFlgBuf;
    public int OldScrNo;
    private adrw[] gm_dp;
    public  String BGFileName;
    public String BUFileName;
    public String [] SPFileName;
    public int SelChr;
    public int LoadGameFlg;
    public int evtcmd_eflg;
    public int gm_stp;

    public String [] LangEvtTbl= {
            "_jp.mdt","_en.mdt","_ch.mdt",
    };

    public void EvtInit(){
        // _常用SP画像
        cm.getimg(gm_im,6, 7,0);
        cm.getimg(gm_im,5, 6,0);

        // 上部ボタン
        cm.getimg(gm_im, 7, 8, 0);
        cm.getimg(gm_im, 8, 9, 0);
        cm.getimg(gm_im, 9, 10, 0);
        cm.getimg(gm_im, 10, 11, 0);

        // ダブル選択肢  背景
        cm.getimg(gm_im, 11, 12, 0);
        cm.getimg(gm_im, 12, 13, 0);

        // メッセージウインドウテンプレート
        gm_dp[5] = new adrw(0,590,0,0,1080,130, 3,
                2,Color.argb(workdata.MsgWindAlpha,0,0,0));

        // 上部ボタン
        gm_dp[15] = new adrw(gm_im[7], 1080-64-8, 8, 0,0,64,64, 4,0);
        gm_dp[16] = new adrw(gm_im[8], 912, 8, 0,0,64,64, 4,0);
        gm_dp[17] = new adrw(gm_im[9], 8, 8, 0,0,64,64, 4,0);
        gm_dp[18] = new adrw(gm_im[10], 8+64+32, 8, 0,0,64,64, 4,0);

        // ダブル選択肢  背景
        gm_dp[20] = new adrw(gm_im[12], (1080-300)/2, 210, 0, 0, 300,200, 3, 0);

        // 背景描画用オブジェクト
        gm_dp[0] = new adrw((Bitmap)null,0,0,0,0,1080,720, 0,0);

        // 背景描画用オブジェクト
        gm_dp[1] = new adrw((Bitmap)null,0,0,0,0,1080,720, 1,0);

        // 背景差分描画用オブジェクト(3個同時)
        for(int lp=0;lp != 3;lp++){
            gm_dp[2+lp] = new adrw((Bitmap)null,0,0,0,0,0,0, 1,0);
        }

        // 文字
        gm_dp[6] = new adrw ("",gm_dp[5].x + 206,(28-cm.fhT)/2 +  gm_dp[5].y + 26 - cm.faT, Color.WHITE,Color.BLACK,0);
        gm_dp[6].f = 1;
        gm_dp[6].g = 4;

        // 選択肢文字、選択肢ボタン
        for(int lp=0;lp != 4;lp++){
            // 選択肢４個同時
            gm_dp[7+lp] = new adrw(gm_im[6], 220,106+(140*lp), 0, 0, 640,80, 4, 0);
            gm_dp[11+lp] = new adrw("", 540,(80-cm.fhT)/2 + gm_dp[7+lp].y - cm.faT, Color.WHITE,4);
            gm_dp[11+lp].f = 1;
            gm_dp[11+lp].g = 4;
        }

        // 半透明の画面全体マスク
        gm_dp[21] = new adrw(0,0,0,0,1080,720, 3,2,Color.argb(0x80,0x00,0x00,0x00));

        cm.PcFName = workdata.PcFName;
        cm.PcLName = workdata.PcLName;

        // 文字
        gm_dp[23] = new adrw ("",540,(130-cm.fhT)/2 +  gm_dp[5].y - cm.faT, Color.WHITE,0);
        gm_dp[23].f = 1;
        gm_dp[23].g = 4;

        cm.fg |= 0x80;
    }
    private void SetEvtRes(){

        cm.java_strcpy(SceFileName);
        cm.java_strcat(".bin");
        BaseEvtData = cm.filebuf[1].UnZipData("script/" + cm.io_str);

        SetLangEvtMsg();
        SetCapEvt(0);
        SetEvtTouchDef();

        // スクリプト番号を検索（見つからない場合は終端の番号）
        int lp;
        // ScriptTbl has five entries per row and ends with a row whose name is empty.
        // java_strequals returns 0 on a match. With no match, lp is the index of the empty end
        // row.
        for(lp=0;cm.java_strlength(ScriptTbl[lp*5+0]) != 0
                && cm.java_strequals(SceFileName,ScriptTbl[lp*5+0]) != 0;lp++){
        }
        OldScrNo = GameWork[20];
        GameWork[20] = lp;

        // This reduces to LoadGameFlg == 0 || GameWork[34] != 0. The title background shows on a
        // fresh start, or on a load after EvtCmd_Next set GameWork[34].
        if(LoadGameFlg == 0 || ((GameWork[34] != 0)
        && (LoadGameFlg != 0))){
            final String ss = ScriptTbl[lp*5+1];
            if(cm.java_strlength(ss) != 0){
                byte [] d = cm.filebuf[1].UnZipData("titlebg/"  + ss);
                cm.getimgmem(gm_im, 0, d);
                gm_dp[0].m = gm_im[0];
                gm_dp[23].s = "";
                if(workdata.Lang == 2){
                    for(lp=0;cm.java_strlength(TobiraStrTbl[lp]) != 0;lp++){
                        if (cm.java_strequals(ss, TobiraStrTbl[lp]) == 0) {
                            final int no = lp;
                            SetTobiMsg(no);
                            break;
                        }
                    }
                }

                // EvtCmd_Next checks for this stage value right after SetEvtRes returns.
                gm_stp = 8;
                cm.touch_list_clr();
                cm.touch_list_set(0,0,1080,720,0);
                cm.fadeinit(0,15, Color.BLACK);

                if(LoadGameFlg == 0 && GameWork[0] != 5){
                    for(lp=0;lp != 12;lp++){
                        // StartScriptTbl has 12 start scripts per character. The action log takes
                        // the character and script as 1-based numbers.
                        if(cm.java_strequals(SceFileName,StartScriptTbl[GameWork[0]][lp]) == 0){
                            SetActLog(0, GameWork[0] + 1, lp + 1);
                        }
                    }
                }
            }
        }
    }
    public void SetLangEvtMsg(){
        if(SceFileName != null){
            if(cm.java_strlength(SceFileName) != 0){
                if(SceMsgBuf != null){
                    SceMsgBuf = null;
                }
                cm.java_strcpy(SceFileName);
                cm.java_strcat(LangEvtTbl[workdata.Lang]);
                // Lang picks the suffix from LangEvtTbl: 0 for "_jp.mdt", 1 for "_en.mdt", 2 for
                // "_ch.mdt".
                SceMsgBuf = cm.filebuf[1].UnZipData("script/" + cm.io_str);
                if(SceMsgBuf == null){
                    // ファイルが無い場合は、日本語テキストへ変える！！！
                    workdata.Lang = 0;
                    SetLangEvtMsg();
                }
                else{
                    SetEvtMsg();
                }
            }
        }
    }
    public void SetEvtTouchDef(){
        // デフォルトのタッチ検出
        SetEvtTouch();

        // GameWork[13] is the number of choices shown. With none, auto mode takes touches anywhere
        // (id 7); otherwise touches below the top 100 px count (id 5).
        if(GameWork[13] == 0){
            if (GameWork[27] ==  1) {
                cm.touch_list_set(0,0,1080,720, 7);
            }
            else {
                cm.touch_list_set(0,100,1080,620, 5);
            }
        }
        else{
            // Choice ids are 10 plus the index and use gm_dp[7..10], so at most four choices are
            // possible.
            for(int lp=0;lp != GameWork[13];lp++){
                adrw d = gm_dp[7+lp];
                cm.touch_list_set(d.x,d.y,d.w,d.h,10+lp);
            }
        }
    }
    public void ResetEvtMsgCmd(){
        byte sty[] = new byte[32];

        if(GameWork[9] != 0){
            // Builds a three-byte command in a scratch buffer: opcode 15, then the message number
            // low byte first. For example, mno 300 gives 15, 44, 1. BaseEvtData is swapped so
            // EvtCmd_Msg(0) reads this buffer, then the real script is put back.
            byte stk[] = BaseEvtData;
            BaseEvtData = sty;
            int mno = GameWork[11]-1;

            sty[0] =  (byte)15;
            sty[1] = (byte)(mno&255);
            sty[2] = (byte)(mno/256);
            // The log flag is off only while this message is replayed, then set back to 1.
            cm.MsgLogFlg = 0;
            EvtCmd_Msg(0);
            cm.MsgLogFlg = 1;
            BaseEvtData = stk;
        }

        if(GameWork[13] != 0){
            GameWork[13] = 0;
            EvtCmd_Select(GameWork[25]);
        }
    }
    public void SetLoadGame(){

        byte sty[] = new byte[32];
        byte stk[] = BaseEvtData;
        BaseEvtData = sty;

        if(GameWork[12] != -1){playbgm(GameWork[12]);}

        if (BGFileName != null) {
            if (cm.java_strlength(BGFileName) != 0) {
                Evt_SetBGFile(BGFileName);
            }
        }

        if (BUFileName != null) {
            if (cm.java_strlength(BUFileName) != 0) {
                GameWork[38] = 0;
                Evt_SetBUFile(BUFileName);
            }
        }

        for (int lp = 0; lp != 3; lp++) {
            if (SPFileName[lp] != null) {
                if (cm.java_strlength(SPFileName[lp]) != 0) {
                    GameWork[39+lp] = 0;
                    Evt_SetSPFile(SPFileName[lp], lp);

                    // Each loaded sprite slot is followed by a 200 ms pause on the calling thread.
                    // Interruptions are ignored.
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                    }
                }
            }
        }

        if(GameWork[9] != 0){
            int mno = GameWork[11]-1; // 前ページ分

            // With no earlier page (GameWork[11] of 0), no message is replayed.
            if(mno >= 0){
                sty[0] =  (byte)15;
                sty[1] = (byte)(mno&255);
                sty[2] = (byte)(mno/256);

                EvtCmd_Msg(0);
            }
        }

        if(GameWork[13] != 0){
            GameWork[13] = 0; // 選択肢ワークリセット
            BaseEvtData = stk;
            EvtCmd_Select(GameWork[25]);
        }

        // イベント進行状態を復元
        EvtData[0] = GameWork[30];
        EvtData[1] = GameWork[31];
        EvtData[2] = GameWork[32];
        EvtData[3] = GameWork[33];
        BaseEvtData = stk;

        cm.fadeinit(0,15,Color.BLACK);
    }
    public void SetEvtTouch(){

        cm.touch_list_clr();

        // オート時はボタンのタッチを登録しない
        if(GameWork[27] !=  1){

            adrw d = gm_dp[15];
            // Each button's touch area is 12 px larger on every side, so a 64 px icon takes
            // touches over 88 px.
            cm.touch_list_set(d.x - 12, d.y - 12, d.w + 24, d.h + 24, 0);
            d = gm_dp[16];
            cm.touch_list_set(d.x - 12, d.y - 12, d.w + 24, d.h + 24,1);
            d = gm_dp[17];
            cm.touch_list_set(d.x-12,d.y-12,d.w+24, d.h+24, 2);
            d = gm_dp[18];
            cm.touch_list_set(d.x-12,d.y-12,d.w+24, d.h+24, 3);

        }

        // GameWork[10] is reset to -1 each time the touch list is rebuilt.
        GameWork[10] = -1;
    }

    // フェード終了チェック
    private int ChkEvtFadeEnd(){
        return cm.fadecnt == 0 ? 1 : 0;
    }

////////////////////////////////
// プロセスコマンド
////////////////////////////////
    // フラグをＯＮ（処理終了）
    private int EvtCmd_FlgOn(int psp){
        // A flag command is two bytes, and the flag number is unsigned, from 0 to 255.
        int flgno = BaseEvtData[psp+1]&0xff;
        WorkBitOn(EvtFlgBuf, 0, flgno);
        return psp + 2;
    }
    // フラグをＯＦＦ（処理終了）
    private int EvtCmd_FlgOff(int psp){
        int flgno = BaseEvtData[psp+1]&0xff;
        WorkBitOff(EvtFlgBuf, 0, flgno);
        return psp + 2;
    }
    // フラグをチェックして、ＯＮならばジャンプ（処理終了）
    private int EvtCmd_FlgOnJp(int psp){
        int flgno = BaseEvtData[psp+1]&0xff;
        if(WorkBitChk(EvtFlgBuf, 0, flgno) != 0){
            // The jump target is two bytes, low byte first. For example, 0x34, 0x12 gives 0x1234
            // (4660).
            int rpsp = (BaseEvtData[psp+2]&0xff)+(BaseEvtData[(psp+2)+1]&0xff)*256;
            return rpsp;
        }
        // When the jump is not taken, skip the opcode, the flag byte and the two-byte target.
        return psp + 4;
    }
    // フラグをチェックして、ＯＦＦならばジャンプ（処理終了）
    private int EvtCmd_FlgOffJp(int psp){
        int flgno = BaseEvtData[psp+1]&0xff;
        if(WorkBitChk(EvtFlgBuf, 0, flgno)==0){
            int rpsp = (BaseEvtData[psp+2]&0xff)+(BaseEvtData[(psp+2)+1]&0xff)*256;
            return rpsp;
        }
        return psp + 4;
    }
    // 処理待ち
    private int EvtCmd_Wait(int psp){
        int maxcnt;
        int opsp = 0;

        if(ChkEvtFadeEnd() !=  0){
            if(pCurEvtData[2] != 0){
                if((--pCurEvtData[2]) == 0){
                    opsp = psp + 2;
                }
            }
            else{
                // 始めての時（カウント作成）
                maxcnt = BaseEvtData[psp+1]&0xff;
                // The countdown starts only once the fade has ended. A byte of 90 gives 40 calls,
                // or 20 with GameWork[4] set. The result is 10 to 95 before halving and never
                // below 5 after it, so a nonzero counter always means a wait is in progress. The
                // call returns 0 until the counter runs out.
                pCurEvtData[2] = maxcnt/3 +10;

                if(GameWork[4] != 0){
                    pCurEvtData[2] = pCurEvtData[2]/2;
                }
            }
        }
        return opsp;
    }

    // イベント終了
    private int EvtCmd_End(int psp){
        // Returning 0 together with the cleared state ends the event.
        pCurEvtData[1] = 0;
        pCurEvtData[3] = 0;
        return 0;
    }

    // システム処理
    private int EvtCmd_Sys(int psp){
        psp += 2;
        return psp;
    }

    public void Evt_SetEndFlg(int no){
        int chrno = GameWork[0];
        if(chrno != 5){
            // All four end flags are checked before the new one is set. 13 means no ending had
            // been reached before; 15 means one had. Character 5 never records end flags.
            if ((workdata.ChkEndFlg(chrno, 0)==0)
             && (workdata.ChkEndFlg(chrno, 1)==0)
             && (workdata.ChkEndFlg(chrno, 2)==0)
             && (workdata.ChkEndFlg(chrno, 3)==0)) {
                gm_stp = 13;
            }
            else{
                gm_stp = 15;
            }
            {
                workdata.OnEndFlg(chrno, no);
                SaveWorkData();
            }
        }
        else{gm_stp = 7;}
    }
    // 次のイベント
    private int EvtCmd_Next(int psp){
        String ss = GetStringData(psp+1);

        if(cm.java_strequals(ss,"1SYO") == 0){
            workdata.ChrABL_1Syo[SelChr] = GameWork[SelChr+55];

            if (workdata.ChkBuyFlg(SelChr, 0)!=0) {
                ss = StartScriptTbl[GameWork[0]][1];
            }
            SaveWorkData();
        }

        // "1SYO" reaches the END branch unless ChkBuyFlg replaced ss with a start script above.
        if((cm.java_strequals(ss,"END") != 0) && (cm.java_strequals(ss,"1SYO") != 0)){

            if(cm.java_strequals(ss,"END1") == 0){
                // ＥＮＤフラグ１
                Evt_SetSkipModeOff();
                // The 120-frame fade-out starts only if no fade is running and the last fade was
                // not type 1.
                if(cm.fadecnt == 0){
                    if(cm.fadetype != 1){
                        cm.fadeinit(1, 120, Color.BLACK);
                    }
                }
                pCurEvtData[1] = 0;
                pCurEvtData[3] = 0;
                Evt_SetEndFlg(0);
            }
            else if(cm.java_strequals(ss,"END2") == 0){
                // ＥＮＤフラグ２
                Evt_SetSkipModeOff();
                if(cm.fadecnt == 0){
                    if(cm.fadetype != 1){
                        cm.fadeinit(1,120, Color.BLACK);
                    }
                }
                pCurEvtData[1] = 0;
                pCurEvtData[3] = 0;
                Evt_SetEndFlg(1);
            }
            else if(cm.java_strequals(ss,"END3") == 0){
                // ＥＮＤフラグ３
                Evt_SetSkipModeOff();
                if(cm.fadecnt == 0){
                    if(cm.fadetype != 1){
                        cm.fadeinit(1,120, Color.BLACK);
                    }
                }
                pCurEvtData[1] = 0;
                pCurEvtData[3] = 0;
                Evt_SetEndFlg(2);
            }
            else if(cm.java_strequals(ss,"END4") == 0){
                // ＥＮＤフラグ４
                Evt_SetSkipModeOff();
                if(cm.fadecnt == 0){
                    if(cm.fadetype != 1){
                        cm.fadeinit(1,120, Color.BLACK);
                    }
                }
                pCurEvtData[1] = 0;
                pCurEvtData[3] = 0;
                Evt_SetEndFlg(3);
            }
            else{
                // 読み込みフラグＯＮ
                if(GameWork[0] != 5){
                    for(int lp=0;lp != 12;lp++){
                        if (cm.java_strequals(ss, StartScriptTbl[GameWork[0]][lp])==0){
                            workdata.OnReadFlg(GameWork[0],lp);
                        }
                    }
                }
                SaveWorkData();

                // ロードと同じ処理を行う
                SceFileName = ss;
                ClrEvtRes();
                SetEvtRes();

                // gm_stp 8 means SetEvtRes just set up a title background for the new script. The
                // stage is moved on to 10 and the screen, sprites and BGM are cleared.
                if(gm_stp == 8){

                    gm_stp = 10;

                    gm_dp[0].m = null;
                    GameWork[34] = 1;

                    cm.fadeinit(1,1, Color.BLACK);
                    Evt_SetSkipModeOff();
                    ClrBU(1);
                    ClrSP(1);
                    stopbgm();
                }
                else{
                    EvtNextFlg = 1;
                    EvtSPBUFlg = -1;
                }
            }
        }
        else{
            // END
            Evt_SetSkipModeOff();
            if(cm.fadecnt == 0){
                if(cm.fadetype != 1){
                    cm.fadeinit(1, 15,Color.BLACK);
                }
            }
            pCurEvtData[1] = 0;
            pCurEvtData[3] = 0;

            gm_stp = 7;
        }
        return 0;
    }
    // 画面クエイク
    private int EvtCmd_Quake(int psp){
        // quake
        GameWork[7] = BaseEvtData[psp+1]&0xff; // 揺れ具合
        // The quake strength comes from the script, and its counter restarts at 0.
        GameWork[8] = 0; // カウント
        return psp + 2; // コマンド処理終了
    }
/////////////////////////////////////
// メッセージ処理関係
/////////////////////////////////////
    private void SetTobiMsg(int spos){
        cm.msg_ctrl(2);
        cm.msg_ctrl(0);

        cm.msg_wrk[0] = 186;
        cm.msg_wrk[1] = 4;
        cm.msg_wrk[10] = 2;
        cm.msg_wrk[12] = 90;
        cm.msg_wrk[13] = cm.fhT + 590;
        cm.msg_wrk[14] = 900;
        cm.msg_wrk[15] =  (cm.fhT*2)+8+4;
        cm.msg_wrk[6] = Color.rgb(248,248,248);
        cm.msg_wrk[7] = Color.rgb(4,4,4);
        cm.msg_wrk[9] = 33;

        cm.msg_ctrl(1);
        cm.msg_ctrl(13);

        cm.msg_wrk[8] = 0;
        cm.msg_wrk[3] = spos;
        cm.msg_ctrl(4);
    }
    private void SetEvtMsg(){

        cm.msg_ctrl(2);
        cm.msg_ctrl(0);

        cm.msg_wrk[0] = 1;
        cm.msg_wrk[1] = -1;

        if(workdata.Lang == 1){
            cm.msg_wrk[10] = 2;
            cm.msg_wrk[12] = 90;
            // English uses a 900 px wide area at x 90, and its height is sized from two text rows
            // instead of three.
            cm.msg_wrk[13] = cm.fhT + 590 + cm.fhT/2;
            cm.msg_wrk[14] = 900;
            cm.msg_wrk[15] =  (cm.fhT*2)+8+4;
            cm.msg_wrk[6] = Color.WHITE;
            cm.msg_wrk[7] = Color.BLACK;
            cm.msg_wrk[9] = 34;
        }
        else{
            cm.msg_wrk[10] = 3;
            // Centers a block 32 character widths wide. With fwT 20 this gives (1080-640)/2 = 220.
            cm.msg_wrk[12] = (1080-(2*cm.fwT*16))/2;
            cm.msg_wrk[13] = cm.fhT + 590;
            cm.msg_wrk[14] = 641;
            cm.msg_wrk[15] =  (cm.fhT*3)+8+4;
            cm.msg_wrk[6] = Color.WHITE;
            cm.msg_wrk[7] = Color.BLACK;
            cm.msg_wrk[9] = 34;
        }

        cm.msg_wrk[8] = workdata.MsgSpd;
        cm.msg_flg |= 2;
        cm.msg_ctrl(1);
        // The text and word buffers both point at the same message file.
        cm.txtbuf = SceMsgBuf;
        cm.wordbuf2 = SceMsgBuf;
    }
    private int ChkEvtMsgEnd(){
        int opsp = 0;

        if(cm.msg_wrk[3] != -1){
            Evt_SetEvtMsgSpd();
            if((cm.msg_flg & 1)==0){

                boolean bFlg = false;

                if(GameWork[4] != 0){
                    cm.msg_wrk[8] = 0;
                    bFlg = true;
                }
                if(((cm.msg_flg & 0xc)!=0) && (GameWork[27] ==  1)){
                    GameWork[28]++;
                    // オートは一定時間後に進ませる
                    if(GameWork[28] >= 20){
                        bFlg = true;
                    }
                }

                if((cm.msg_flg & 8)!=0){
                    // １文ごと
                    if(((cm.msg_flg & 2)!=0) && (((cm.msg_flg & 2)==0) || (GameWork[5] != 1)) && (bFlg == false)){
                        GameWork[21] = 0; // 文カウンターを戻す！
                    }
                    else{
                        cm.msg_ctrl(6);
                        GameWork[5] = 2;
                    }
                    Evt_StopEmoteMouth();
                }
                else if((cm.msg_flg & 4)!=0){
                    if(((cm.msg_flg & 2)==0) || (((cm.msg_flg & 2)!=0) && (GameWork[5] == 1)) || (bFlg == true)){
                        GameWork[5] = 2;
                        return 1;
                    }
                    GameWork[21] = 0; // 文カウンターを戻す！
                    Evt_StopEmoteMouth();
                }
                else if(GameWork[5] == 1){
                    cm.msg_wrk[8] = 0;
                    GameWork[5] = 2;
                }
            }
        }
        else{
            // msg_wrk[3] of -1 means no message is active, so the command ends at once.
            opsp = 1;
        }
        return opsp;
    }

    // 表情付
    public void Evt_SetEmoteMouth(final String name){
        GameWork[23] = 0;
        // Only the first matching slot is animated. The character loaded there must be the matched
        // table row, stored as row plus one.
        for(int lp=0;lp != 4;lp++){
            for(int lp2=0;cm.java_strlength(EmoteChrTbl[lp2*6+0]) != 0;lp2++){
                if(cm.java_indexOf(name, EmoteChrTbl[lp2*6+2 + workdata.Lang],0) != -1){
                    if(GameWork[38+lp] == lp2+1){
                        final int fpos = lp;
                        final int ppos = lp+(GameWork[50+lp]*4);
                        ca.am.glview.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                // GameWork[42+fpos] is read when the task runs on the GL thread,
                                // not when it is queued.
                                NDKLib.SetEmotePlayerPose(ppos,(GameWork[42+fpos]*4) + 2,-1000,0,0.0f);
                            }
                        });

                        // The slot is stored plus one so that 0 can mean no mouth is moving.
                        // Evt_StopEmoteMouth uses this to undo the pose.
                        GameWork[23] = 1+lp;
                        evtcmd_eflg = 4;

                        return; // 終了
                    }
                }
            }
        }
    }
    public void Evt_StopEmoteMouth(){
        if(GameWork[23] != 0){
            final int fpos2 = GameWork[23]-1;
            final int ppos = fpos2+(GameWork[50+fpos2]*4);
            ca.am.glview.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // Queuing is turned off around the pose change and then turned back on.
                    NDKLib.SetEmotePlayerQueuing(ppos,false);
                    NDKLib.SetEmotePlayerPose(ppos,(GameWork[42+fpos2]*4) + 1,-1000,0,0.0f);
                    NDKLib.SetEmotePlayerQueuing(ppos,true);
                }
            });
            GameWork[23]=0;
        }
    }

}
