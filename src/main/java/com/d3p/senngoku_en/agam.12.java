package com.d3p.senngoku_en;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

public final class agam {
    public acan ca;
    private Bitmap[] im;
    private int imcnt;
    private adrw[] dp;
    private int dpcnt;
    private int[] wrk;

    public int job;
    public int stp;
    public int nextjob;
    public int[] retjob;
    public int SelChr;
    public String SceFileName;
    public String SecretID;
    public byte[] tmpsavework;
    public cworkdata workdata;
    public acmn cm;
    public int[] GameWork;

    /**
     * Multiplies by (128,0,0) and adds (0,0,128), so a white pixel becomes (128,0,128). Pressed
     * buttons get this tint, and null restores them.
     */
    LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128,  0,  0), Color.rgb(  0,  0,128));

    public int[] Conf2_TouchTbl = {
        1, 2, 3, 4
    };

    public void Conf_Main2(){
        int chg;
        if (stp==0){
            Conf2_LoadImg();
            Conf2_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp++;
        }
        else if (stp==1){
            if (cm.backkey!=0){
                play_sysse(1);
                cm.backkey = 0;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                nextjob = 29;
                stp++;
            }
            else {
                /* 言語選択処理 */
                int Lang = workdata.Lang;
                // All three language hit areas use dp[7]'s size. They are tested in order, so
                // where areas overlap the later one wins.
                int w = dp[7].w;
                int h = dp[7].h;
                int x = dp[6].x;
                int y = dp[6].y;
                if (cm.touch_area_chk(1, x, y, w, h)!=0) Lang = 0;
                x = dp[7].x;
                y = dp[7].y;
                if (cm.touch_area_chk(1, x, y, w, h)!=0) Lang = 1;
                x = dp[8].x;
                y = dp[8].y;
                if (cm.touch_area_chk(1, x, y, w, h)!=0) Lang = 2;
                // Unselected language buttons take their source row at v = h and the selected one
                // at v = 0. Lang indexes dp[Lang+6], so it must stay 0 to 2.
                for (int i=0; i!=3; i++) dp[i+6].v = dp[i+6].h;
                dp[Lang+6].v = 0;
                chg = 0;
                if (workdata.Lang!=Lang){
                    workdata.Lang = Lang;
                    chg = 3;
                }
                if (chg!=0){
                    play_sysse(0);
                    SaveWorkData();
                    if (chg == 3){
                        cm.font_init(workdata.Lang);
                        cm.word_decode(workdata.Lang);
                        cm.SetResFile(workdata.Lang);

                        freejob();
                        Conf2_LoadImg();
                        Conf2_SetTouch();
                        // Conf2_LoadImg above reallocates wrk, which zeroes it, so this flag must
                        // be set after the reload; at stp 2 it triggers SetTopic and
                        // Main_ClrBanner before the job switch.
                        wrk[2] = 1;
                    }
                }

                int ok = 0;
                if (cm.touch_id_inf == 1){
                    wrk[0] = cm.touch_id_sel;
                }
                else if (cm.touch_id_inf == 2){
                    wrk[0] = -1;
                }
                else if (cm.touch_id_inf == 3){
                    ok = 1;
                }

                // Touch ID i highlights dp[i+1], matching Conf2_TouchTbl. wrk[0] holds the pressed
                // ID, or -1 when none is held.
                for (int i=0; i!=Conf2_TouchTbl.length; i++){
                    if (i == 0)
                        if (i==wrk[0]) dp[1].setcolorfill(BtnColFill);
                        else dp[1].setcolorfill(null);
                    if (i == 1)
                        if (i==wrk[0]) dp[2].setcolorfill(BtnColFill);
                        else dp[2].setcolorfill(null);
                    if (i == 2)
                        if(i==wrk[0]) dp[3].setcolorfill(BtnColFill);
                        else dp[3].setcolorfill(null);
                    if (i == 3)
                        if (i==wrk[0]) dp[4].setcolorfill(BtnColFill);
                        else dp[4].setcolorfill(null);
                }

                // An action fires only on release (inf 3) while a button is still held; inf 2
                // clears the hold first, which cancels it.
                if (ok != 0 && wrk[0]!=-1){
                    if (wrk[0]==0){
                        play_sysse(1);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob = 29;
                        stp++;
                    }
                    if (wrk[0]==1){
                        play_sysse(0);
                        cm.showseldialog(cm.st[59], cm.st[99]);
                        // This choice opens a confirm dialog and does not fade. A positive answer
                        // starts billing setup at stp 3, and any other answer goes back to stp 1.
                        stp = 6;
                    }
                    if (wrk[0]==2){
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob = 34;
                        stp++;
                    }
                    if (wrk[0]==3){
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob = 25;
                        // Records 32 as the job that job 25 returns to.
                        retjob[25] = 32;
                        stp++;
                    }
                    wrk[0] = -1;
                }
            }
        }
        else if (stp==2){
            if (cm.fadecnt==0){
                if (wrk[1] != 0){
                    SaveWorkData();
                }
                if (wrk[2] != 0){
                    ca.am.SetTopic(workdata.Lang);
                    Main_ClrBanner();
                }
                freejob();
                job = nextjob;
            }
         }
        /* 課金アイテム購入 */
        else if (stp==6){
            if (cm.dialogok==1){
                ca.am.IABInit();
                stp = 3;
            }
            if (cm.dialogok==2) stp = 1;
        }
        else if (stp==3){
            // Flags 1 and 2 both query purchases. Flag 3 shows an error. Any other value keeps
            // waiting.
            if (ca.am.IABInitFlg == 1 || ca.am.IABInitFlg == 2){
                ca.am.GetRirekiItem();
                stp = 4;
            }
            else if (ca.am.IABInitFlg == 3){
                cm.showdialog(cm.st[94], cm.st[95]);
                stp = 5;
            }
        }
        else if (stp==5){
            if (cm.dialogok != 0){
                // Billing is released on any dialog result before returning to input.
                ca.am.IABFree();
                stp=1;
            }
        }
        else if (stp==4){
            // A flag of 2 with no inventory yet shows a different message. Otherwise this step
            // keeps waiting for the inventory.
            if (ca.am.mInventory != null){
                Conf2_SetBuyItemList();
                cm.showdialog(cm.st[59], cm.st[100]);
                stp=5;
            } else if (ca.am.IABInitFlg == 2){
                cm.showdialog(cm.st[59], cm.st[101]);
                stp=5;
            }
        }

        if (dp != null){
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);
            cm.dl_set(dp[3]);
            cm.dl_set(dp[4]);

            // This repeats the language highlight because the draw block runs at every step,
            // including during fades and dialogs.
            int Lang = workdata.Lang;
            for (int i=0; i!=3; i++) dp[i+6].v = dp[i+6].h;
            dp[Lang+6].v = 0;
            cm.dl_set(dp[5]);
            cm.dl_set(dp[6]);
            cm.dl_set(dp[7]);
            cm.dl_set(dp[8]);
        }
    }

    public void Conf2_SetBuyItemList() {
        if (ca.am.mInventory == null) return;
        // Item IDs form 5 groups of 3 at index i*3+m, so the table needs at least 15 entries.
        // Empty IDs are skipped.
        for (int i=0; i!=5; i++){
            for (int m=0; m!=3; m++){
                String s = ca.am.IAB3_ItemIdTbl[i*3+m];
                if (cm.java_strlength(s)!=0) {
                    if (ca.am.mInventory.hasPurchase(s)) {
                        workdata.OnBuyFlg(i, m);
                    }
                }
            }
        }
        // Saves once after the loop, even when no new purchase was flagged.
        SaveWorkData();
    }

    public void Conf2_LoadImg() {
        int i, m, x, y, u, v, w, h;

        imcnt = 20;
        im = new Bitmap[imcnt];
        cm.getimg(im,    0,  97, 0);            // 背景
        cm.getimg(im,    1,  15, 0);            // 戻る
        cm.getimg(im,    2,  98, 0);
        cm.getimg(im,    3,  99, 0);
        cm.getimg(im,    4, 100, 0);
        cm.getimg(im,    5,  30, 0);
        cm.getimg(im,    6,  31, 0);
        cm.getimg(im,    7,  32, 0);
        cm.getimg(im,    8,  33, 0);

        // Conf_Main2 reads dp[0] to dp[8], so Conf2_adrw_Tbl needs 9 to 30 rows. im slots above 8
        // stay null.
        dpcnt = 30;
        dp = new adrw[dpcnt];
        for (i=0; i!=Conf2_adrw_Tbl.length; i++){
            m = Conf2_adrw_Tbl[i][0];
            x = Conf2_adrw_Tbl[i][1];
            y = Conf2_adrw_Tbl[i][2];
            u = Conf2_adrw_Tbl[i][3];
            v = Conf2_adrw_Tbl[i][4];
            w = Conf2_adrw_Tbl[i][5];
            h = Conf2_adrw_Tbl[i][6];
            dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
        }

        wrk = new int[16];
    }

    public int[] Syousel_TouchTbl = {
        1,  2,  3,  4,
        5,  6,  7,  8,
        9, 10, 11, 12,
        13, 14, 15, 16,
    };

    public void Syousel_SetTouch(){
        cm.touch_list_clr();
        for (int i=0; i!=Syousel_TouchTbl.length; i++){
            adrw d = dp[Syousel_TouchTbl[i]];
            // Entries 0 and 13 to 15 are always registered; chapter buttons 1 to 12 only when
            // their image loaded and wrk[i] is set. Syousel_Main stores script i's read flag in
            // wrk[i+1], which is touch ID i+1, so the indices line up. wrk[0] is reset only after
            // this loop.
            if (i<1 || i>12 || (d.m!=null && wrk[(i+1)-1] != 0)){
                cm.touch_list_set(d.x, d.y, d.w, d.h, i);
            }
        }
        wrk[0] = -1;
    }

    public void Syousel_Main() {
        if (stp==0){
            wrk = new int[20];
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im,    0, SelChr+101, 0);
            cm.getimg(im,    1,  15, 0);
            for (int i=0; i!=12; i++){
                if (cm.java_strlength(StartScriptTbl[SelChr][i])!=0){
                    int m = 0;
                    if (workdata.ChkReadFlg(SelChr, i)!=0){
                        wrk[i+1] = 1;
                        m = 1;
                    }
                    // Chapter images come in pairs per script, unread then read, e.g. script 3
                    // read gives 106+6+1 = 113. A slot stays null when the script name is empty,
                    // and drawing skips it.
                    cm.getimg(im,    i+2,  106+i*2+m, 0);
                }
            }

            dpcnt = 30;
            dp = new adrw[dpcnt];
            for (int i=0; i!=Syousel_adrw_Tbl.length; i++){
                int[] ad = Syousel_adrw_Tbl[i];
                int m = ad[0];
                int x = ad[1];
                int y = ad[2];
                int u = ad[3];
                int v = ad[4];
                int w = ad[5];
                int h = ad[6];
                dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
            }
            Syousel_SetTouch();

            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp++;
        }
        else if (stp==1){
            if (cm.backkey!=0){
                play_sysse(1);
                cm.backkey = 0;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                nextjob = 27;
                stp++;
            }
            else {
                int ok = 0;
                if (cm.touch_id_inf == 1){
                    wrk[0] = cm.touch_id_sel;
                }
                else if (cm.touch_id_inf == 2){
                    wrk[0] = -1;
                }
                else if (cm.touch_id_inf == 3){
                    ok = 1;
                }

                for (int i=0; i!=Syousel_TouchTbl.length; i++){
                    if (i == 0){
                        if (i==wrk[0]) dp[1].setcolorfill(BtnColFill);
                        else dp[1].setcolorfill(null);
                    }
                    if (i>=1 && i<=12){
                        // Touch ID i (1 to 12) highlights dp[i+1]. IDs 13 to 15 get no highlight
                        // or action here.
                        if (i==wrk[0]) dp[i+2-1].setcolorfill(BtnColFill);
                        else dp[i+2-1].setcolorfill(null);
                    }
                }

                if (ok != 0 && wrk[0]!=-1){
                    if (wrk[0]==0){
                        play_sysse(1);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob = 27;
                        stp++;
                    }
                    if (wrk[0]>=1 && wrk[0]<=12){
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        // Touch ID minus one is the script index in StartScriptTbl.
                        SceFileName = StartScriptTbl[SelChr][wrk[0]-1];
                        Game_InitGameWork(0);
                        // Written after Game_InitGameWork(0) so it is the last write to this slot.
                        if (wrk[0]==2) GameWork[55+SelChr] = workdata.ChrABL_1Syo[SelChr];
                        nextjob = 20;
                        stp++;
                    }
                    wrk[0] = -1;
                }
            }
        }
        else if (stp==2){
            if (cm.fadecnt==0){
                freejob();
                job = nextjob;
            }
        }

        if (dp != null){
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            for (int i=0; i!=12; i++){
                if (dp[i+2].m!=null) cm.dl_set(dp[i+2]);
            }
        }
    }

    public int[] Hiki0_TouchTbl = {
        1, 2, 3,
    };
    public int[][] Hiki0_adrw_Tbl = {
        {0,    0,   0,   0,   0, 1080, 720},       // 背景
        {1,  840, 576,   0,   0,  208, 128},       // 戻る
        {2,  340, 210,   0,   0,  400, 120},       // 復帰
        {3,  340, 590,   0,   0,  400, 120},       // 保存
    };

    public void Hiki0_SetTouch(){
        cm.touch_list_clr();
        for (int i=0; i!=Hiki0_TouchTbl.length; i++){
            adrw d = dp[Hiki0_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        wrk[0] = -1;
    }

    public void Hiki0_Main() {
        if (stp==0){
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im,    0, 136, 0);
            cm.getimg(im,    1,  15, 0);
            cm.getimg(im,    2, 138, 0);
            cm.getimg(im,    3, 139, 0);

            dpcnt = 20;
            dp = new adrw[dpcnt];
            for (int i=0; i!=Hiki0_adrw_Tbl.length; i++){
                int[] ad = Hiki0_adrw_Tbl[i];
                int m = ad[0];
                int x = ad[1];
                int y = ad[2];
                int u = ad[3];
                int v = ad[4];
                int w = ad[5];
                int h = ad[6];
                dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
            }

            // The bar sits 56 pixels above the save button: with y 590 it starts at 534.
            dp[10] = new adrw(240, dp[3].y-60+4, 0, 0, 600, 50, 3, 2, Color.rgb(255, 141, 174));
            // x 540 is the centre of the 1080-wide screen. The y value centres the font's height
            // inside the 50-pixel bar.
            dp[11] = new adrw("", 540, dp[10].y+(50-cm.fhT)/2-cm.faT, Color.rgb(255, 255, 255), 4);
            dp[11].f = 1;
            dp[11].g = 3;
            cm.java_strcpy(cm.st[87]);
            cm.java_strcat(workdata.UserID);
            dp[11].s = cm.io_str;

            // wrk must exist before Hiki0_SetTouch, which writes wrk[0].
            wrk = new int[16];
            Hiki0_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp++;
        }
        else if (stp==1){
            if (cm.backkey!=0){
                play_sysse(1);
                cm.backkey = 0;
                nextjob = 32;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                stp++;
            }
            else {
                int ok = 0;
                if (cm.touch_id_inf == 1){
                    wrk[0] = cm.touch_id_sel;
                }
                else if (cm.touch_id_inf == 2){
                    wrk[0] = -1;
                }
                else if (cm.touch_id_inf == 3){
                    ok = 1;
                }

                for (int i=0; i!=Hiki0_TouchTbl.length; i++){
                    if (i == 0){
                        if (i==wrk[0]) dp[1].setcolorfill(BtnColFill);
                        else dp[1].setcolorfill(null);
                    }
                    if (i == 1){
                        if (i==wrk[0]) dp[2].setcolorfill(BtnColFill);
                        else dp[2].setcolorfill(null);
                    }
                    if (i == 2){
                        if (i==wrk[0]) dp[3].setcolorfill(BtnColFill);
                        else dp[3].setcolorfill(null);
                    }
                }

                if (ok != 0 && wrk[0]!=-1){
                    if (wrk[0]==0){
                        play_sysse(1);
                        nextjob = 32;
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        stp++;
                    }
                    if (wrk[0]==1){
                        play_sysse(0);
                        nextjob = 35;
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        stp++;
                    }
                    if (wrk[0]==2){
                        play_sysse(0);
                        SecretID = GetSecret(workdata.UserID);
                        if (SecretID == null){
                            // A missing secret and a failed save show the same message. Every
                            // outcome waits at stp 3 until the dialog returns 1.
                            cm.showdialog(cm.st[53], cm.st[54]);
                            stp = 3;
                        }
                        else {
                            // セーブデータ登録
                            if (SaveTusin() == 0){
                                cm.showdialog(cm.st[53], cm.st[54]);
                                stp = 3;
                            }
                            else {
                                cm.showdialog(cm.st[59], cm.st[88]);
                                stp = 3;
                            }
                        }
                    }
                    wrk[0] = -1;
                }
            }
        }
        else if (stp==2){
            if (cm.fadecnt==0){
                freejob();
                job = nextjob;
                // Returns so the draw block does not run in the frame the job switches.
                return;
            }
        }
        else if (stp==3){
            if (cm.dialogok==1){
                stp = 1;
            }        }

        if (dp != null){
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);
            cm.dl_set(dp[3]);
            cm.dl_set(dp[10]);
            cm.dl_set(dp[11]);
        }
    }

    public String GetSecret(String userid) {
        String[] ss;
        String url = "https://api.example/bin/get_secret.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(userid);
        cm.pdlgmflg = 1;                    // プログレスダイアログ表示
        cm.herr_ret = 0;
        byte[] da = cm.showhttpdialog(url);
        if (da != null){
            String ds = new String(da);
            ss = splitLine(ds, ',');
            // The reply is comma-separated and needs at least two fields; field 1 is returned only
            // when field 0 is "OK". A result of 0 from java_strequals is treated as a match.
            if (ss != null && (ss == null || ss.length > 1)){
                if (cm.java_strequals(ss[0], "OK")==0){
                    return ss[1];
                }
                // Marks a reply that arrived but was not "OK".
                cm.herr_ret = -2;
            }
        }
        cm.closepdialog();
        return null;
    }

    public int SaveTusin() {
        int ret = 0;
        cm.java_strcpy("YOUR_APP_ID");
        cm.java_strcat(workdata.UserID);
        cm.java_strcat(SecretID);
        // xsecret is the MD5 of the app ID, user ID and SecretID concatenated in that order, so
        // SecretID must already be set by GetSecret.
        String url = "https://api.example/bin/save.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&xsecret="+Conv_MD5(cm.io_str);
        cm.herr_ret = 0;
        byte[] da = cm.showhttpdialog("", url, cm.savework);
        cm.closepdialog();
        if (da != null){
            String ds = new String(da);
            String[] ss = splitLine(ds, ',');
            if (ss != null){
                if (cm.java_strequals(ss[0], "OK")==0){
                    ret = 1;
                }
            }
        }
        return ret;
    }

    /**
     * Returns 1 when save data was received, -2 when the reply's first field is "NG", -1 for any
     * other reply including one under 3 bytes, and 0 when nothing came back.
     */
    public int LoadTusin(String olduserid) {
        int ret;
        cm.java_strcpy("YOUR_APP_ID");
        cm.java_strcat(olduserid);
        cm.java_strcat(SecretID);
        String url = "https://api.example/bin/load.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(olduserid)+"&xsecret="+Conv_MD5(cm.io_str);
        cm.pdlgmflg = 1;                    // プログレスダイアログ表示
        cm.herr_ret = 0;
        byte[] da = cm.showhttpdialog(url);
        if (da != null){
            // A reply of exactly 8192 bytes counts as save data and is copied into tmpsavework.
            if (da.length == 8192){
                tmpsavework = new byte[8192];
                for (int i=0; i!=da.length; i++) tmpsavework[i] = da[i];
                ret = 1;
            }
            else {
                if (da.length>=3){
                    String ds = new String(da);
                    String[] ss = splitLine(ds, ',');
                    if (ss != null){
                        if (cm.java_strequals(ss[0], "NG")==0){
                            ret = -2;
                        }
                        else {
                            ret = -1;
                        }
                    }
                    else ret = -1;
                }
                else ret = -1;
                cm.closepdialog();
            }
        }
        else {
            ret = 0;
        }
        return ret;
    }

    public int[] Hiki1_TouchTbl = {
        1, 2,
    };

    public void Hiki1_SetTouch(){
        cm.touch_list_clr();
        for (int i=0; i!=Hiki1_TouchTbl.length; i++){
            adrw d = dp[Hiki1_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        // Touch IDs 0 and 1 map to dp[1] and dp[2]. wrk must already be allocated.
        wrk[0] = -1;
    }

}
