package com.d3p.senngoku_en_amazon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

import com.d3p.senngoku.NDKLib;

/**
 * Runs event bytecode from BaseEvtData and the in-game menu. GameWork slots used here: 35 to 42
 * flag bits, 43 to 45 current and 47 to 49 requested poses, 51 to 53 per-slot player offsets, 55
 * to 59 values per JinIdTbl id.
 */
public final class agam {

//---------------------------------------------------------------------
// イベントコマンド

    private int[] EvtData;
    private int[] pCurEvtData;			// 現在時のイベントデータアドレス
    private byte[] BaseEvtData;				// イベントデータ格納バッファ

    public int evtcmd_eflg;				// コマンド毎の遅延処理用カウンター
    public int gm_stp;

    public acmn cm;
    public acan ca;
    public cworkdata workdata;

    private int imcnt;
    private Bitmap[] gm_im;
    private Bitmap[] im;
    private adrw[] gm_dp;

    private int dpcnt;
    private adrw[] dp;

    public int[] GameWork;
    private int[] wrk;
    public int stp;

    public int SelChr;
    public int SaveFlg;

    public int[] Evt_FadeTbl = {60, 30, 15, 2};

    /**
     * Entry i maps to GameWork[55 + i].
     */
    public static String[] JinIdTbl = {
            "AAA",
            "BBB",
            "CCC",
            "DDD",
            "EEE"
    };

    //===================
    // 演出

    public void Evt_SetSPFile(String fnm, final int n) {
        // A non-zero result takes the emote path; otherwise the name is loaded as a PNG from
        // archive filebuf[1].
        if (Evt_SetEmoteFile(n + 1, fnm) != 0) {
            int x = 0;
            // Slots 0, 1 and 2 sit at -260, 0 and +260, scaled by cm.smod.
            if (n == 0) x = (int) (-260 * cm.smod);
            else if (n == 1) x = 0;
            else if (n == 2) x = (int) (260 * cm.smod);
            final int fx = x;
            // Player index is slot n+1 plus 4 per GameWork[n+51], e.g. n = 2 with GameWork[53] = 1
            // gives 7.
            final int ppos = n + 1 + (GameWork[n + 51] * 4);
            // The native pose calls run inside the queued Runnable. fx and ppos are fixed now, but
            // GameWork is read when it runs.
            ca.am.glview.queueEvent(new Runnable() {
                @Override
                public void run() {

                    // GameWork[n+43] holds the current pose and GameWork[n+47] the requested one;
                    // pose p uses clips p*4, p*4+1 and p*4+3. On a change the old pose's +3 clip
                    // is set with queuing off, then the new pose's +0 clip with queuing on.
                    if (GameWork[n + 43] != GameWork[n + 47]) {

                        if (GameWork[n + 43] != 0) {
                            NDKLib.SetEmotePlayerQueuing(ppos, false);
                            NDKLib.SetEmotePlayerPose(ppos, (GameWork[n + 43] * 4) + 3, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                        }
                        if (GameWork[n + 47] != 0) {
                            NDKLib.SetEmotePlayerQueuing(ppos, true);
                            NDKLib.SetEmotePlayerPose(ppos, GameWork[n + 47] * 4, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                        }
                    }
                    GameWork[n + 43] = GameWork[n + 47];
                    // The +1 clip of the current pose is set on every call, even when the pose did
                    // not change.
                    NDKLib.SetEmotePlayerPose(ppos, (GameWork[n + 43] * 4) + 1, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                }
            });
        } else {
            // The archive entry name is the upper-cased name plus ".png", built in cm.io_str.
            fnm = fnm.toUpperCase();
            cm.java_strcpy(fnm);
            cm.java_strcat(".png");
            byte[] da = cm.filebuf[1].UnZipData(cm.io_str);
            cm.getimgmem(gm_im, n + 2, da);
            adrw d = gm_dp[n + 2];
            d.m = gm_im[n + 2];
            d.w = gm_im[n + 2].getWidth();
            d.h = gm_im[n + 2].getHeight();
            // Centers the image on x = 270, 540 or 810 of the 1080-wide layout; e.g. w = 400 in
            // slot 0 gives x = 70. Any n other than 0 or 1 uses 810.
            if (n == 0) {
                d.x = (270 - (d.w / 2));
            } else if (n == 1) {
                d.x = (1080 - d.w) / 2;
            } else {
                d.x = (810 - (d.w / 2));
            }
            d.y = 0;
        }
    }

    //-- XABL
    private int EvtCmd_XABL(int psp) {
        int len = 0, val, i;
        String ss;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            // One byte after the name sits a signed 8-bit delta, e.g. 0xFE gives -2. The total is
            // clamped at 0, and the command is name length + 3 bytes.
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            if (val >= 128) val = 0 - (256 - val);
            GameWork[55 + i] += val;
            if (GameWork[55 + i] < 0) GameWork[55 + i] = 0;
        }
        return (psp + (1 + len + 1) + 1);
    }

    //-- GABL
    private int EvtCmd_GABL(int psp) {
        int len = 0, val, i;
        String ss;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            if (GameWork[55 + i] >= val) {
                // Layout: opcode, name, one byte, unsigned 8-bit threshold, 16-bit little-endian
                // target. Jumps when the value is at least the threshold, else skips the whole
                // command (name length + 5 bytes).
                psp = (BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + 1 + 1] & 0xff) * 256);
            } else {
                psp += (1 + len + 1) + 1 + 2;
            }
        }
        return psp;
    }

    //-- CABL
    private int EvtCmd_CABL(int psp) {
        int len = 0, len2 = 0, i, i2;
        String ss, ss2;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        ss2 = GetStringData(psp + 1 + len + 1);
        len2 = cm.java_strlength(ss2);
        if (len != 0 && len2 != 0) {
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            for (i2 = 0; i2 != 6; i2++) {
                if (cm.java_strequals(ss2, JinIdTbl[i2]) == 0) break;
            }
            if (GameWork[55 + i] >= GameWork[55 + i2]) {
                // The first name, one byte, the second name and two more bytes come before the
                // 16-bit target at psp + len + len2 + 4. The fall-through length len + len2 + 6
                // assumes the same layout. Jumps when the first id's value is at least the
                // second's.
                psp = (BaseEvtData[psp + 1 + len + 1 + len2 + 2] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + len2 + 2 + 1] & 0xff) * 256);
            } else {
                psp += (1 + len + 1) + (len2 + 2 + 2);
            }
        }
        return psp;
    }

    //-- Go
    private int EvtCmd_Go(int psp) {
        // Target is little-endian: bytes 0x34 0x12 jump to offset 0x1234.
        return (BaseEvtData[psp + 1] & 0xff) + ((BaseEvtData[psp + 1 + 1] & 0xff) * 256);
    }

    //-- CLR
    private int EvtCmd_Clr(int psp) {
        return psp + 1;
    }

    //-- FG
    private int EvtCmd_FG(int psp) {
        int fno;

        fno = BaseEvtData[psp + 1] & 0xff;
        // Flag numbers 0 to 255 index the bit array starting at GameWork[35], so flags occupy
        // GameWork[35] to GameWork[42].
        WorkBitOn(GameWork, 35, fno);
        return psp + 2;
    }

    //-- FCG
    private int EvtCmd_FCG(int psp) {
        int fno;

        fno = BaseEvtData[psp + 1] & 0xff;
        WorkBitOff(GameWork, 35, fno);
        return psp + 2;
    }

    //-- FGG
    private int EvtCmd_FGG(int psp) {
        int fno;

        fno = BaseEvtData[psp + 1] & 0xff;
        // Jumps when the flag is set, else skips opcode, flag number and 2-byte target.
        if (WorkBitChk(GameWork, 35, fno) != 0) {
            return (BaseEvtData[psp + 2] & 0xff) + ((BaseEvtData[psp + 2 + 1] & 0xff) * 256);
        } else {
            return psp + 2 + 2;
        }
    }

    //-- FNG
    private int EvtCmd_FNG(int psp) {
        int fno;

        fno = BaseEvtData[psp + 1] & 0xff;
        // Opposite of FGG: jumps only when the flag is clear.
        if (WorkBitChk(GameWork, 35, fno) == 0) {
            return (BaseEvtData[psp + 2] & 0xff) + ((BaseEvtData[psp + 2 + 1] & 0xff) * 256);
        } else {
            return psp + 2 + 2;
        }
    }

    //-- XABL2
    private int EvtCmd_XABL2(int psp) {
        int len = 0, val, i;
        String ss;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            // 16-bit little-endian signed delta, e.g. bytes 0xFE 0xFF give -2; clamped at 0 as in
            // XABL.
            val = (BaseEvtData[psp + 1 + len + 1] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) * 256);
            if (val >= 0x8000) val = 0 - (65536 - val);
            GameWork[55 + i] += val;
            if (GameWork[55 + i] < 0) GameWork[55 + i] = 0;
        }
        return (psp + (1 + len + 1) + 2);
    }

    //-- GABL2
    private int EvtCmd_GABL2(int psp) {
        int len = 0, val, i;
        String ss;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            // Unsigned 16-bit threshold; when not taken the command is name length + 6 bytes.
            val = (BaseEvtData[psp + 1 + len + 1] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) * 256);
            if (GameWork[55 + i] >= val) {
                // jump address follows the 2-byte value
                psp = (BaseEvtData[psp + 1 + len + 1 + 2] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + 2 + 1] & 0xff) * 256);
            } else {
                psp += (1 + len + 1) + 2 + 2;
            }
        }
        return psp;
    }

    //---------------------------------------------------------------------------
    // イベント処理

    //----------------
    // カレントイベントをチェック..
    private void ChkEvtCmd(final int[] pevt) {
        int psp;

        pCurEvtData = pevt;
        psp = pevt[1];

        // evtcmd_eflg is a frame delay. While it is non-zero each call only counts it down;
        // otherwise the do-loop keeps running commands in the same call until one sets it.
        if (evtcmd_eflg == 0) {
            do {
                // Each command reads its operands from the bytes after the opcode and returns the
                // offset of the next command. A return of 0 stops the loop and leaves pevt[1] at
                // the command that returned it, so a jump to offset 0 acts as a stop.
                switch (BaseEvtData[psp] & 0xff) {
                    case 0x00:    // End        :
                        psp = EvtCmd_End(psp);
                        break;
                    case 0x01:
                    case 0x02:
                    case 0x03:
                    case 0x04:
                        break;
                    case 0x05:    // FadeIn     :
                        psp = EvtCmd_FadeIn(psp);
                        break;
                    case 0x06:    // FadeOut    :
                        psp = EvtCmd_FadeOut(psp);
                        break;
                    case 0x07:    // BG         :
                        psp = EvtCmd_BG(psp);
                        break;
                    case 0x08:    // BU         :
                        psp = EvtCmd_BU(psp);
                        break;
                    case 0x09:    // SP           :
                        psp = EvtCmd_SP(psp);
                        break;
                    case 0x0a:    // SW          :
                        psp = EvtCmd_SW(psp);
                        break;
                    case 0x0b:    // SL          :
                        psp = EvtCmd_SL(psp);
                        break;
                    case 0x0c:    // SR          :
                        psp = EvtCmd_SR(psp);
                        break;
                    case 0x0d:    // Next        :
                        psp = EvtCmd_Next(psp);
                        break;
                    case 0x0e:    // Bgm            :
                        psp = EvtCmd_Bgm(psp);
                        break;
                    case 0x0f:     // msg            :
                        psp = EvtCmd_Msg(psp);
                        break;
                    case 0x10:    // MsgClose  :
                        psp = EvtCmd_MsgClose(psp);
                        break;
                    case 0x11:    // Wait      :
                        psp = EvtCmd_Wait(psp);
                        break;
                    case 0x12:    // Quake      :
                        psp = EvtCmd_Quake(psp);
                        break;
                    case 0x13:    // XABL        :
                        psp = EvtCmd_XABL(psp);
                        break;
                    case 0x14:    // GABL        :
                        psp = EvtCmd_GABL(psp);
                        break;
                    case 0x15:    // CABL        :
                        psp = EvtCmd_CABL(psp);
                        break;
                    case 0x16:    // Go      :
                        psp = EvtCmd_Go(psp);
                        break;
                    case 0x17:    // Select      :
                        psp = EvtCmd_Select(psp);
                        break;
                    case 0x18:    // MON      :
                        psp = EvtCmd_MON(psp);
                        break;
                    case 0x19:    // MOF      :
                        psp = EvtCmd_MOF(psp);
                        break;

                    case 0x1a:    // CLR      :
                        psp = EvtCmd_Clr(psp);
                        break;
                    case 0x1b:    // FG      :
                        psp = EvtCmd_FG(psp);
                        break;
                    case 0x1c:    // FCG     :
                        psp = EvtCmd_FCG(psp);
                        break;
                    case 0x1d:    // FGG     :
                        psp = EvtCmd_FGG(psp);
                        break;
                    case 0x1e:    // FNG     :
                        psp = EvtCmd_FNG(psp);
                        break;
                    case 0x1f:    // XABL2    :
                        psp = EvtCmd_XABL2(psp);
                        break;
                    case 0x20:    // GABL2    :
                        psp = EvtCmd_GABL2(psp);
                        break;
                    default:
                        psp = 0;
                        break;
                }
                if (psp == 0) return;
                pevt[1] = psp;

            } while (evtcmd_eflg == 0);
        } else {
            evtcmd_eflg--;
            return;
        }
    }

    //------------------
    // イベント処理 :主処理

    private void ChkEvt() {
        int ok = 0;

        // touch_id_inf 1 records the pressed button id in GameWork[10], 2 clears it to -1, 3
        // confirms it (ok).
        if (cm.touch_id_inf == 1) GameWork[10] = cm.touch_id_sel;
        else if (cm.touch_id_inf == 2) GameWork[10] = -1;
        else if (cm.touch_id_inf == 3) ok = 1;

        //--------------------------------------------------
        if (GameWork[6] != 0) {
            // While GameWork[6] is set, a touch anywhere in the 1080x720 area only clears it, the
            // menu counter and the pressed button; nothing else runs that frame.
            if (cm.touch_area_chk(4, 0, 0, 1080, 720) != 0) {
                play_sysse(0);
                GameWork[6] = 0;
                GameWork[5] = 0;
                GameWork[10] = -1;
            }
        } else {
            //--------------------------
            // 画面タッチでｽｷｯﾌﾟﾓｰﾄﾞOFF
            if (GameWork[4] != 0
                    && GameWork[13] == 0
                    && GameWork[22] == 0
                    && cm.touch_area_chk(4, 0, 0, 1080, 720) != 0) {
                // Touch cancels skip mode only when no choice is shown and GameWork[22] is clear.
                play_sysse(0);
                Evt_SetSkipModeOff();
                GameWork[10] = -1;
            }

            //--------------------------
            // システムメニューボタンチェック
            if (GameWork[10] == 5) {
                // While button 5 stays pressed GameWork[5] steps from 0 to 1 to 2 and stays there;
                // a confirm resets it.
                if (ok == 0) {
                    if (GameWork[5] == 0) GameWork[5] = 1;
                    else if (GameWork[5] == 1) GameWork[5] = 2;
                } else {
                    // クリアする
                    GameWork[10] = -1;
                    GameWork[5] = 0;
                }
            } else {
                if (GameWork[5] != 0) GameWork[5] = 0;
            }

            //--------------------------
            // システムメニューボタンチェック
            if (ok != 0) {
                // Buttons 0 to 2 are ignored in skip mode and while GameWork[21] is set, which
                // happens each time commands are run below.
                if (GameWork[10] == 0
                        && GameWork[21] == 0
                        && GameWork[4] == 0) {
                    play_sysse(0);
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    GameWork[10] = -1;//ボタンクリア
                    gm_stp = 4;
                    return;
                } else if (GameWork[10] == 1
                        && GameWork[21] == 0
                        && GameWork[4] == 0) {
                    play_sysse(0);
                    GameWork[6] = 1;
                    GameWork[10] = -1;//ボタンクリア
                    return;
                } else if (GameWork[10] == 2
                        && GameWork[21] == 0
                        && GameWork[4] == 0) {
                    // ＬＯＧ
                    play_sysse(0);
                    GM_SetLogMsg();
                    gm_stp = 2;
                    GameWork[10] = -1;//ボタンクリア
                    return;
                } else if (GameWork[10] == 3
                        && GameWork[4] == 0) {
                    // スキップ
                    play_sysse(0);
                    // Skip does not return, so choices and commands are still processed this
                    // frame.
                    Evt_SetSkipModeOn();
                    GameWork[10] = -1;
                }
                if (GameWork[10] == 4) {
                    play_sysse(0);
                    // GameWork[24] makes later frames wait on ChkEvtFadeEnd before any command
                    // runs; Evt_FadeTbl[2] is 15, the same length as the other fades here.
                    GameWork[22] = 2;
                    GameWork[10] = -1;//ボタンクリア
                    cm.fadeinit(1, Evt_FadeTbl[2], Color.rgb(0, 0, 0));
                    GameWork[24] = 1;
                    return;
                } else if (GameWork[10] == 7) {
                    play_sysse(0);
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    // pCurEvtData is only set in ChkEvtCmd, so commands must have run at least
                    // once before button 7 is handled.
                    pCurEvtData[1] = 0;
                    pCurEvtData[3] = 0;
                    gm_stp = 7;
                    GameWork[10] = -1;
                }
            }
            //--------------------------------------------
            // 選択肢
            if (GameWork[13] != 0) {
                for (int i = 0; i != GameWork[13]; i++) {
                    if (GameWork[10] == i + 10) {
                        gm_dp[i + 7].setcolorfill(BtnColFill);
                    } else {
                        gm_dp[i + 7].setcolorfill(null);
                    }
                }
                if (ok != 0) {
                    // Button ids 10 to 13 are the choices, so at most four are handled; their
                    // images are gm_dp[7] onward.
                    if (GameWork[10] >= 10 && GameWork[10] < (10 + 4)) {
                        play_sysse(0);
                        GameWork[13] = 0;
                        int psp = EvtData[1];
                        // Choice targets are 16-bit little-endian offsets starting 4 bytes into
                        // the Select command. They are read relative to EvtData[1], so that offset
                        // must still point at the Select command; e.g. id 12 (third choice) reads
                        // the bytes at +8 and +9.
                        psp = (BaseEvtData[psp + 4 + ((GameWork[10] - 10) * 2)] & 0xff) +
                                ((BaseEvtData[psp + 4 + ((GameWork[10] - 10) * 2) + 1] & 0xff) * 256);
                        EvtData[1] = psp;
                        SetEvtTouchDef();
                    }
                }
            } else {
                //----------------------------
                // イベント選択肢無い場合
                //----------------------------
                if (GameWork[24] != 0) {
                    // Commands stay paused until the fade started for button 4 has ended.
                    if (ChkEvtFadeEnd() == 0) return;
                    GameWork[24] = 0;
                }

                if (EvtData[1] != 0) {
                    // Bit 0 of EvtData[0] pauses command execution; 0 in EvtData[1] means no event
                    // is running.
                    if ((EvtData[0] & 1) == 0) {
                        GameWork[21] = 1;
                        ChkEvtCmd(EvtData);
                    }
                }
            }
        }
    }

//-----------------
// ﾜｰｸBIT ON
// ar  = src array
// ofs = array num(1work 32bit)
// flg = ON bit no

    private void WorkBitOn(int[] ar, int ofs, int flg) {
        // Word ofs + flg/32, bit flg%32; e.g. flg 40 sets bit 8 of ar[ofs + 1].
        ar[ofs + flg / 32] |= (1 << (flg % 32));
    }

//-----------------
// ﾜｰｸBIT OFF

    private void WorkBitOff(int[] ar, int ofs, int flg) {
        ar[ofs + flg / 32] &= ~(1 << (flg % 32));
    }

//-----------------
// ﾜｰｸBIT CHK
// 戻り値：0=OFF 0以外=ON

    private int WorkBitChk(int[] ar, int ofs, int flg) {
        int ret;

        // Returns the masked bit, not 1; bit 31 yields a negative value, so callers must test
        // against 0 only.
        ret = ar[ofs + flg / 32] & (1 << (flg % 32));

        return ret;
    }


//------------------
// ｽｷｯﾌﾟﾓｰﾄﾞ開始

    public void Evt_SetSkipModeOn() {
        GameWork[4] = 1;
    }

    //------------------
    // ｽｷｯﾌﾟﾓｰﾄﾞ解除

    public void Evt_SetSkipModeOff() {
        GameWork[4] = 0;
    }

// =====================
// ＧＭ用メニュー

    LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(0x80, 0, 0), Color.rgb(0, 0, 0x80));

    public void GMMenu_SetTouch() {
        cm.touch_list_clr();
        adrw d;
        // Touch ids are positions in GMMenu_TouchTbl, not dp indexes.
        for (int i = 0; i != GMMenu_TouchTbl.length; i++) {
            d = dp[GMMenu_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        // -1 means no button pressed.
        wrk[0] = -1;
    }

    /**
     * Maps touch id to dp index; ids 3 and 4 point at dp[5] and dp[4], and the highlight loop and
     * the actions below use the same ids.
     */
    public int[] GMMenu_TouchTbl = {1, 2, 3, 5, 4, 6};

    public int GMMenu_Main() {
        int i;

        // stp 0 loads, 1 takes input, 2 waits for the fade and returns the next scene number from
        // wrk[1], 3 waits for the log window, 4 waits for the confirm dialog. Returns 0 while the
        // menu stays open.
        switch (stp) {
            case 0:
                // Eleven images fill the first slots of 16; their order fixes the indexes used by
                // GMMenu_adrw_Tbl and by im[9] and im[10] below.
                imcnt = 16;

                im = new Bitmap[imcnt];
                i = 0;
                cm.getimg(im, i, 14, 0);
                i++;
                cm.getimg(im, i, 16, 0);
                i++;
                cm.getimg(im, i, 17, 0);
                i++;
                cm.getimg(im, i, 18, 0);
                i++;
                cm.getimg(im, i, 15, 0);
                i++;
                cm.getimg(im, i, 19, 0);
                i++;
                cm.getimg(im, i, 20, 0);
                i++;
                cm.getimg(im, i, 73, 0);
                i++;
                cm.getimg(im, i, 85, 0);
                i++;
                cm.getimg(im, i, 86, 0);
                i++;
                cm.getimg(im, i, 87, 0);

                dpcnt = 20;
                dp = new adrw[dpcnt];

                i = 0;
                for (; i != GMMenu_adrw_Tbl.length; i++) {
                    int[] dd = GMMenu_adrw_Tbl[i];
                    int m = dd[0];
                    int x = dd[1];
                    int y = dd[2];
                    int u = dd[3];
                    int v = dd[4];
                    int w = dd[5];
                    int h = dd[6];
                    dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
                }
                // SelChr 5 means no character panel: dp[15] is not created, and dp[7] to dp[11]
                // and dp[15] are not drawn.
                if (SelChr != 5) {
                    GM_MakeABLStr(SelChr, GameWork[SelChr + 55]);
                    // The value text starts 140 px right of dp[7] and is centered vertically in
                    // its 80-px row, shifted up by faT2.
                    dp[15] = new adrw(cm.io_str, dp[7].x + 140, dp[7].y + ((80 - cm.fhT2) / 2) - cm.faT2, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 4);
                    dp[15].f = 18;
                    // End flags 0 to 3 switch dp[8] to dp[11] to im[9] and im[10] alternately.
                    if (workdata.ChkEndFlg(SelChr, 0) != 0) dp[8].m = im[9];
                    if (workdata.ChkEndFlg(SelChr, 1) != 0) dp[9].m = im[10];
                    if (workdata.ChkEndFlg(SelChr, 2) != 0) dp[10].m = im[9];
                    if (workdata.ChkEndFlg(SelChr, 3) != 0) dp[11].m = im[10];
                }
                wrk = new int[16];

                GMMenu_SetTouch();

                cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
                stp = 1;
                break;
            case 1:
                if (cm.backkey != 0) {
                    play_sysse(1);
                    cm.backkey = 0;
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    wrk[1] = 20;
                    stp = 2;
                } else { // Touch
                    int check = 0;
                    // Touch Enable?
                    if (cm.touch_id_inf == 1) wrk[0] = cm.touch_id_sel;
                    else if (cm.touch_id_inf == 2) wrk[0] = -1;
                    else if (cm.touch_id_inf == 3) check = 1;
                    for (i = 0; i != GMMenu_TouchTbl.length; i++) {
                        if (i == 0) {
                            if (i == wrk[0]) dp[1].setcolorfill(BtnColFill);
                            else dp[1].setcolorfill(null);
                        }
                        if (i == 1) {
                            if (i == wrk[0]) dp[2].setcolorfill(BtnColFill);
                            else dp[2].setcolorfill(null);
                        }
                        if (i == 2) {
                            if (i == wrk[0]) dp[3].setcolorfill(BtnColFill);
                            else dp[3].setcolorfill(null);
                        }
                        if (i == 3) {
                            if (i == wrk[0]) dp[5].setcolorfill(BtnColFill);
                            else dp[5].setcolorfill(null);
                        }
                        if (i == 4) {
                            if (i == wrk[0]) dp[4].setcolorfill(BtnColFill);
                            else dp[4].setcolorfill(null);
                        }
                        if (i == 5) {
                            if (i == wrk[0]) dp[6].setcolorfill(BtnColFill);
                            else dp[6].setcolorfill(null);
                        }
                    }
                    if (check != 0) {
                        // wrk[0] is cleared after a confirm so the next action needs a new press.
                        if (wrk[0] != -1) {
                            // Results: 1 opens the log, 0 goes to scene 23, 2 opens the confirm
                            // dialog (scene 29 on yes), 3 and the back key go to scene 20, 4 and 5
                            // go to scene 28 with SaveFlg 1 or 0.
                            if (wrk[0] == 1) {
                                play_sysse(0);
                                GM_SetLogMsg();
                                stp = 3;
                            }
                            if (wrk[0] == 0) {
                                play_sysse(0);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                wrk[1] = 23;
                                stp = 2;
                            }
                            if (wrk[0] == 2) {
                                play_sysse(0);
                                cm.showseldialog(cm.st[59], cm.st[83]);
                                stp = 4;
                            }
                            if (wrk[0] == 3) {
                                play_sysse(1);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                wrk[1] = 20;
                                stp = 2;
                            }
                            if (wrk[0] == 4) {
                                play_sysse(0);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                SaveFlg = 1;
                                wrk[1] = 28;
                                stp = 2;
                            }
                            if (wrk[0] == 5) {
                                play_sysse(0);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                SaveFlg = 0;
                                wrk[1] = 28;
                                stp = 2;
                            }
                            wrk[0] = -1;
                        }
                    }
                }
                break;
            case 2:
                if (cm.fadecnt == 0) {
                    // wrk[1] is copied before freejob() so the returned value is the one chosen
                    // here, whatever freejob() does to the work arrays.
                    int ret = wrk[1];
                    freejob();
                    return ret;
                }
                break;
            case 4:
                if (cm.dialogok == 1) {
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    wrk[1] = 29;
                    stp = 2;
                    stopbgm();
                }
                // The other dialog answer returns to input.
                if (cm.dialogok == 2) stp = 1;
                break;
            case 3:
                if (cm.dialogok == 1) stp = 1;
                break;
        }

        if (dp != null) {
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);
            cm.dl_set(dp[3]);
            cm.dl_set(dp[4]);
            // dp[4] is drawn before dp[6] and dp[5].
            cm.dl_set(dp[6]);
            cm.dl_set(dp[5]);
            if (SelChr != 5) {
                cm.dl_set(dp[7]);
                cm.dl_set(dp[8]);
                cm.dl_set(dp[9]);
                cm.dl_set(dp[10]);
                cm.dl_set(dp[11]);
                cm.dl_set(dp[15]);
            }
        }
        return 0;
    }

    public void GM_SetLogMsg() {
        cm.java_strcpy(cm.MsgLogBuf);
        // Four line breaks are appended after the log text before it is shown.
        cm.java_strcat("\n\n\n\n");
        cm.showscrolltext(cm.st[55], cm.io_str, 1, 2);
    }

}
