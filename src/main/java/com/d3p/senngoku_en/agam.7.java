package com.d3p.senngoku_en;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import com.d3p.senngoku.NDKLib;

public final class agam {

    public static String[] JinIdTbl = {"AAA", "BBB", "CCC", "DDD", "EEE"};

    // 選択中のボタンに掛ける色
    LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(0x80, 0x00, 0x00), Color.rgb(0x00, 0x00, 0x80));

    // フェード速度設定
    public int[] Evt_FadeTbl = {60, 30, 15, 2};

    /**
     * Touch id i selects dp[GMMenu_TouchTbl[i]]. The highlight loop in GMMenu_Main repeats this
     * mapping by hand, so the two must be changed together.
     */
    public int[] GMMenu_TouchTbl = {1, 2, 3, 5, 4, 6};

    public int stp;

    private int dpcnt;

    public int gm_stp, SelChr, SaveFlg;

    private Bitmap[] gm_im;
    private Bitmap[] im;
    private int imcnt;
    private adrw[] dp;
    private adrw[] gm_dp;
    private int[] wrk;

    // 共通
    public acmn cm;

    public acan ca;

    // 作業ゲームデータ
    public cworkdata workdata;
    private int[] EvtData;
    public int evtcmd_eflg;
    private int[] pCurEvtData;
    private byte[] BaseEvtData;
    public int[] GameWork;

    // 立ち絵指定
    public void Evt_SetSPFile(String ss, int pos) {
        if (Evt_SetEmoteFile(pos + 1, ss) != 0) {
            int x = 0;
            // Only pos 0..2 get an offset; any other pos stays at x = 0.
            if (pos == 0) {
                x = (int) (-260 * cm.smod);
            } else if (pos == 1) {
                x = 0;
            } else if (pos == 2) {
                x = (int) (260 * cm.smod);
            }

            final int fx = x;
            // Player slot for this position: pos 2 with GameWork[53] == 1 gives 2 + 1 + 4 = 7.
            final int ppos = pos + 1 + GameWork[pos + 51] * 4;

            // The Emote calls are queued to the GL thread. GameWork is read when the Runnable
            // runs, not at this point.
            ca.am.glview.queueEvent(new Runnable() {

                @Override
                public void run() {
                    // GameWork[43..45] hold the current pose base per position and [47..49] the
                    // requested one. When they differ, pose base*4+3 is set on the old base and
                    // base*4 is queued for the new one. Pose base*4+1 is always set last.
                    if (GameWork[pos + 43] != GameWork[pos + 47]) {
                        if (GameWork[pos + 43] != 0) {
                            NDKLib.SetEmotePlayerQueuing(ppos, false);
                            NDKLib.SetEmotePlayerPose(ppos, GameWork[pos + 43] * 4 + 3, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                        }
                        if (GameWork[pos + 47] != 0) {
                            NDKLib.SetEmotePlayerQueuing(ppos, true);
                            NDKLib.SetEmotePlayerPose(ppos, GameWork[pos + 47] * 4, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                        }
                    }
                    GameWork[pos + 43] = GameWork[pos + 47];
                    NDKLib.SetEmotePlayerPose(ppos, GameWork[pos + 43] * 4 + 1, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                }
            });
        } else {
            // The file name is upper-cased and ".png" is appended in cm.io_str, which is then
            // looked up in the archive in cm.filebuf[1]. Images go to slots pos + 2.
            String s1 = ss.toUpperCase();
            cm.java_strcpy(s1);
            cm.java_strcat(".png");
            byte[] da = cm.filebuf[1].UnZipData(cm.io_str);
            cm.getimgmem(gm_im, pos + 2, da);
            adrw d = gm_dp[pos + 2];
            d.m = gm_im[pos + 2];
            d.w = gm_im[pos + 2].getWidth();
            d.h = gm_im[pos + 2].getHeight();
            // Left, centre and right are centred on x = 270, 540 and 810. For a 400-wide image at
            // pos 0, x = 70. Any pos other than 0 or 1 is placed on the right.
            if (pos == 0) {
                d.x = 270 - (d.w / 2);
            } else if (pos == 1) {
                d.x = (1080 - d.w) / 2;
            } else {
                d.x = 810 - (d.w / 2);
            }
            d.y = 0;
        }
    }

    private int EvtCmd_XABL(int psp) {
        int i;
        int val;
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        if (len != 0) {
            // The index where the name matches JinIdTbl selects the value kept at GameWork[i +
            // 55].
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                    break;
                }
            }
            // Layout from the offsets: opcode, then the name of len bytes plus one more byte, then
            // a signed byte. 0xFF adds -1 and 0x80 adds -128.
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            if (val >= 128) {
                val -= 256;
            }
            GameWork[i + 55] += val;
            // The value never goes below 0, whatever the delta.
            if (GameWork[i + 55] < 0) {
                GameWork[i + 55] = 0;
            }
        }
        // With a 3-character name the next command starts 6 bytes on.
        return psp + (1 + len + 1 + 1);
    }

    private int EvtCmd_GABL(int psp) {
        int i;
        int val;
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                    break;
                }
            }
            // The threshold byte is unsigned (0..255). When the value reaches it, the script
            // jumps. Otherwise it moves on past the threshold and the 2-byte target.
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            if (GameWork[i + 55] >= val) {
                val = BaseEvtData[psp + 1 + len + 1 + 1] & 0xff;
                val += (BaseEvtData[psp + 1 + len + 1 + 1 + 1] & 0xff) * 256;
                psp = val;
            } else {
                psp += 1 + len + 1 + 1 + 2;
            }
        }
        return psp;
    }

    private int EvtCmd_CABL(int psp) {
        int i;
        int i2;
        int val;
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        String ss2 = GetStringData(psp + 1 + len + 1);
        int len2 = cm.java_strlength(ss2);
        if (len == 0 || len2 == 0) {
            return psp;
        }

        for (i = 0; i != 6; i++) {
            if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                break;
            }
        }
        for (i2 = 0; i2 != 6; i2++) {
            if (cm.java_strequals(ss2, JinIdTbl[i2]) == 0) {
                break;
            }
        }
        // A tie counts as reaching the other value, so the jump is taken when both are equal.
        if (GameWork[i + 55] >= GameWork[i2 + 55]) {
            val = BaseEvtData[psp + 1 + len + 1 + len2 + 2] & 0xff;
            val += (BaseEvtData[psp + 1 + len + 1 + len2 + 2 + 1] & 0xff) * 256;
            psp = val;
        } else {
            psp += 1 + len + 1 + 1 + len2 + 2 + 2;
        }

        return psp;
    }

    // EVTCMD_GO
    private int EvtCmd_Go(int psp) {
        // Jump targets are absolute positions in BaseEvtData, stored low byte first: bytes 0x34
        // 0x12 give 0x1234.
        int val = BaseEvtData[psp + 1] & 0xff;
        val += (BaseEvtData[psp + 1 + 1] & 0xff) * 256;
        return val;
    }

    private int EvtCmd_Clr(int psp) {
        return psp + 1;
    }

    private int EvtCmd_FG(int psp) {
        int fno = BaseEvtData[psp + 1] & 0xff;
        WorkBitOn(GameWork, 35, fno);
        return psp + 1 + 1;
    }

    private int EvtCmd_FCG(int psp) {
        int fno = BaseEvtData[psp + 1] & 0xff;
        WorkBitOff(GameWork, 35, fno);
        return psp + 1 + 1;
    }

    private int EvtCmd_FGG(int psp) {
        int fno = BaseEvtData[psp + 1] & 0xff;
        if (WorkBitChk(GameWork, 35, fno) != 0) {
            int val = BaseEvtData[psp + 2] & 0xff;
            val += (BaseEvtData[psp + 2 + 1] & 0xff) * 256;
            return val;
        }
        return psp + 1 + 1 + 2;
    }

    private int EvtCmd_FNG(int psp) {
        int fno = BaseEvtData[psp + 1] & 0xff;
        if (WorkBitChk(GameWork, 35, fno) == 0) {
            int val = BaseEvtData[psp + 2] & 0xff;
            val += (BaseEvtData[psp + 2 + 1] & 0xff) * 256;
            return val;
        }
        return psp + 1 + 1 + 2;
    }

    private int EvtCmd_XABL2(int psp) {
        int i;
        int val;
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                    break;
                }
            }
            // Same as XABL, but the delta is a signed 16-bit value stored low byte first: 0xFF
            // 0xFF adds -1, and 0x00 0x80 adds -32768.
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            val += (BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) * 256;
            if (val >= 0x8000) {
                val -= 0x10000;
            }
            GameWork[i + 55] += val;
            if (GameWork[i + 55] < 0) {
                GameWork[i + 55] = 0;
            }
        }
        return psp + (1 + len + 1 + 2);
    }

    private int EvtCmd_GABL2(int psp) {
        int i;
        int val;
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != 6; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                    break;
                }
            }
            // Here the threshold is unsigned 16-bit, 0..65535.
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            val += (BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) * 256;
            if (GameWork[i + 55] >= val) {
                // 飛び先は2バイトの値の後ろ
                val = BaseEvtData[psp + 1 + len + 1 + 2] & 0xff;
                val += (BaseEvtData[psp + 1 + len + 1 + 2 + 1] & 0xff) * 256;
                psp = val;
            } else {
                psp += 1 + len + 1 + 2 + 2;
            }
        }
        return psp;
    }

    /**
     * Runs event commands from the read position in pevt[1] until a handler returns 0 or sets
     * evtcmd_eflg. While evtcmd_eflg is nonzero, each call only counts it down by one, so a
     * handler can hold the script for that many calls.
     */
    private void ChkEvtCmd(int[] pevt) {
        int psp;
        pCurEvtData = pevt;
        psp = pevt[1];
        if (evtcmd_eflg == 0) {
            while (true) {
                int cmd = BaseEvtData[psp] & 0xff;
                switch (cmd) {
                    case 0x00: // END
                        psp = EvtCmd_End(psp);
                        break;
                    case 0x01:
                    case 0x02:
                    case 0x03:
                    case 0x04:
                        break;
                    case 0x05: // Evt_FadeIn
                        psp = EvtCmd_FadeIn(psp);
                        break;
                    case 0x06: // Evt_FadeOut
                        psp = EvtCmd_FadeOut(psp);
                        break;
                    case 0x07: // Evt_BG
                        psp = EvtCmd_BG(psp);
                        break;
                    case 0x08: // Evt_BU
                        psp = EvtCmd_BU(psp);
                        break;
                    case 0x09: // Evt_SP
                        psp = EvtCmd_SP(psp);
                        break;
                    case 0x0a: // Evt_SW
                        psp = EvtCmd_SW(psp);
                        break;
                    case 0x0b: // Evt_SL
                        psp = EvtCmd_SL(psp);
                        break;
                    case 0x0c: // Evt_SR
                        psp = EvtCmd_SR(psp);
                        break;
                    case 0x0d: // Evt_Next
                        psp = EvtCmd_Next(psp);
                        break;
                    case 0x0e: // Evt_Bgm
                        psp = EvtCmd_Bgm(psp);
                        break;
                    case 0x0f: // Evt_Msg
                        psp = EvtCmd_Msg(psp);
                        break;
                    case 0x10: // Evt_MsgClose
                        psp = EvtCmd_MsgClose(psp);
                        break;
                    case 0x11: // Evt_Wait
                        psp = EvtCmd_Wait(psp);
                        break;
                    case 0x12: // Evt_Quake
                        psp = EvtCmd_Quake(psp);
                        break;
                    case 0x13: // EVTCMD_XABL
                        psp = EvtCmd_XABL(psp);
                        break;
                    case 0x14: // EVTCMD_GABL
                        psp = EvtCmd_GABL(psp);
                        break;
                    case 0x15: // EVTCMD_CABL
                        psp = EvtCmd_CABL(psp);
                        break;
                    case 0x16: // EVTCMD_GO
                        psp = EvtCmd_Go(psp);
                        break;
                    case 0x17: // Evt_Select
                        psp = EvtCmd_Select(psp);
                        break;
                    case 0x18: // Evt_MON
                        psp = EvtCmd_MON(psp);
                        break;
                    case 0x19: // Evt_MOF
                        psp = EvtCmd_MOF(psp);
                        break;
                    case 0x1a: // EVTCMD_CLR
                        psp = EvtCmd_Clr(psp);
                        break;
                    case 0x1b: // EVTCMD_FG
                        psp = EvtCmd_FG(psp);
                        break;
                    case 0x1c: // EVTCMD_FCG
                        psp = EvtCmd_FCG(psp);
                        break;
                    case 0x1d: // EVTCMD_FGG
                        psp = EvtCmd_FGG(psp);
                        break;
                    case 0x1e: // EVTCMD_FNG
                        psp = EvtCmd_FNG(psp);
                        break;
                    case 0x1f: // EVTCMD_XABL2
                        psp = EvtCmd_XABL2(psp);
                        break;
                    case 0x20: // EVTCMD_GABL2
                        psp = EvtCmd_GABL2(psp);
                        break;
                    default:
                        psp = 0;

                }
                // A zero position ends the run before it is stored, so pevt[1] keeps the last
                // nonzero position. An unknown opcode, or a jump to address 0, stops the script
                // the same way.
                if (psp == 0) {
                    break;
                }
                pevt[1] = psp;
                if (evtcmd_eflg != 0) {
                    break;
                }
            }
        } else {
            evtcmd_eflg--;
        }
    }

    private void ChkEvt() {
        int v;
        int i;

        boolean ok = false;
        // touch_id_inf: 1 records the touched button in GameWork[10], 2 clears it to -1, and 3
        // confirms the held button for this call only.
        if (cm.touch_id_inf == 1) {
            GameWork[10] = cm.touch_id_sel;
        } else if (cm.touch_id_inf == 2) {
            GameWork[10] = -1;
        } else if (cm.touch_id_inf == 3) {
            ok = true;
        }

        // While GameWork[6] is set, a touch anywhere on the 1080x720 screen only clears it, and
        // nothing else runs this call.
        if (GameWork[6] != 0) {
            if (cm.touch_area_chk(4, 0, 0, 1080, 720) != 0) {
                play_sysse(0);
                GameWork[6] = 0;
                GameWork[5] = 0;
                GameWork[10] = -1;
            }
        } else {
            // スキップの解除
            if (GameWork[4] != 0 && GameWork[13] == 0 && GameWork[22] == 0) {
                if (cm.touch_area_chk(4, 0, 0, 1080, 720) != 0) {
                    play_sysse(0);
                    Evt_SetSkipModeOff();
                    GameWork[10] = -1;
                }
            }

            // Holding button 5 steps GameWork[5] 0 -> 1 -> 2, and it stays 2. Releasing it, or any
            // other button, resets it to 0.
            if (GameWork[10] == 5) {
                if (ok == false) {
                    if (GameWork[5] == 0) {
                        GameWork[5] = 1;
                    } else if (GameWork[5] == 1) {
                        GameWork[5] = 2;
                    }
                } else {
                    GameWork[10] = -1;
                    GameWork[5] = 0;
                }
            } else {
                GameWork[5] = 0;
            }

            if (ok) {
                if (GameWork[10] == 0) {
                    // GameWork[21] is set whenever script commands run, so buttons 0, 1 and 2 do
                    // nothing from then on. They are also blocked in skip mode.
                    if (GameWork[21] == 0) {
                        if (GameWork[4] == 0) {
                            play_sysse(0);
                            cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                            GameWork[10] = -1;
                            gm_stp = 4;
                            return;
                        }
                    }
                }
                if (GameWork[10] == 1) {
                    if (GameWork[21] == 0) {
                        if (GameWork[4] == 0) {
                            play_sysse(0);
                            GameWork[6] = 1;
                            GameWork[10] = -1;
                            return;
                        }
                    }
                }
                if (GameWork[10] == 2) {
                    if (GameWork[21] == 0) {
                        if (GameWork[4] == 0) {
                            play_sysse(0);
                            GM_SetLogMsg();
                            gm_stp = 2;
                            GameWork[10] = -1;
                            return;
                        }
                    }
                }
                if (GameWork[10] == 3) {
                    if (GameWork[4] == 0) {
                        play_sysse(0);
                        Evt_SetSkipModeOn();
                        GameWork[10] = -1;
                    }
                }
                if (GameWork[10] == 4) {
                    play_sysse(0);
                    GameWork[22] = 2;
                    GameWork[10] = -1;
                    // Evt_FadeTbl[2] is 15. GameWork[24] holds back the script until ChkEvtFadeEnd
                    // reports the fade done.
                    cm.fadeinit(1, Evt_FadeTbl[2], Color.rgb(0, 0, 0));
                    GameWork[24] = 1;
                    return;
                }
                if (GameWork[10] == 7) {
                    play_sysse(0);
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    // Clearing the position stops the script: ChkEvt runs commands only while
                    // EvtData[1] is nonzero.
                    pCurEvtData[1] = 0; // イベント終了
                    pCurEvtData[3] = 0;
                    gm_stp = 7;
                    GameWork[10] = -1;
                }
            }

            // 選択肢のイベント処理
            if (GameWork[13] != 0) {
                // Choice k uses button id 10 + k and image gm_dp[7 + k]. Only ids 10..13 are
                // accepted, so at most four choices work.
                for (i = 0; i != GameWork[13]; i++) {
                    if (GameWork[10] == i + 10) {
                        gm_dp[i + 7].setcolorfill(BtnColFill);
                    } else {
                        gm_dp[i + 7].setcolorfill(null);
                    }
                }
                if (ok) {
                    if (GameWork[10] >= 10 && GameWork[10] < 14) {
                        play_sysse(0);
                        GameWork[13] = 0;
                        v = EvtData[1];
                        // The jump table sits 4 bytes after the current command, with 2 bytes per
                        // choice, low byte first. Choice id 11 at position 0x100 reads 0x106 and
                        // 0x107.
                        v = (BaseEvtData[(GameWork[10] - 10) * 2 + 4 + v] & 0xff)
                                + (BaseEvtData[(GameWork[10] - 10) * 2 + 4 + v + 1] & 0xff) * 256;
                        EvtData[1] = v;
                        SetEvtTouchDef();
                    }
                }
                // While choices are shown the script does not advance. The fade wait and the
                // command run below are skipped.
                return;
            }

            if (GameWork[24] != 0) {
                if (ChkEvtFadeEnd() != 0) {
                    GameWork[24] = 0;
                } else {
                    return;
                }
            }

            if (EvtData[1] != 0) {
                // Bit 0 of EvtData[0] pauses the script without losing its position.
                if ((EvtData[0] & 0x01) == 0) {
                    GameWork[21] = 1;
                    ChkEvtCmd(EvtData);
                }
            }
        }
    }

    /**
     * Flag n lives in GameWork[ofs + n / 32], bit n % 32. Flag 40 is GameWork[36], bit 8. Byte
     * flag numbers 0..255 use GameWork[35..42], right below the pose slots at 43.
     */
    private void WorkBitOn(int[] ar, int ofs, int flg) {
        int idx = flg / 32;
        int bno = flg % 32;
        ar[idx + ofs] |= 1 << bno;
    }

    private void WorkBitOff(int[] ar, int ofs, int flg) {
        int idx = flg / 32;
        int bno = flg % 32;
        ar[idx + ofs] &= ~(1 << bno);
    }

    private int WorkBitChk(int[] ar, int ofs, int flg) {
        int ret;
        int idx = flg / 32;
        int bno = flg % 32;
        // For bit 31 the result is negative, so callers must test it with != 0, never > 0.
        ret = ar[idx + ofs] & (1 << bno);
        return ret;
    }

    // スキップモード開始
    public void Evt_SetSkipModeOn() {
        GameWork[4] = 1;
    }

    // スキップモード終了
    public void Evt_SetSkipModeOff() {
        GameWork[4] = 0;
    }

    // メニューのタッチ領域設定
    public void GMMenu_SetTouch() {
        // This needs dp to be built first. Resetting wrk[0] drops any half-made selection.
        cm.touch_list_clr();
        int i;
        adrw d;
        for (i = 0; i != GMMenu_TouchTbl.length; i++) {
            d = dp[GMMenu_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        wrk[0] = -1;
    }

    // ゲームメニュー
    public int GMMenu_Main() {
        int i;
        boolean ok;
        Bitmap m;
        int mx, my, mu, mv, mw, mh;
        int[] dd;

        // proc is taken once, so a state set in this call only takes effect on the next call.
        int proc = stp;
        if (proc == 0) {
            imcnt = 16;
            im = new Bitmap[imcnt];
            cm.getimg(im, 0, 14, 0);
            cm.getimg(im, 1, 16, 0);
            cm.getimg(im, 2, 17, 0);
            cm.getimg(im, 3, 18, 0);
            cm.getimg(im, 4, 15, 0);
            cm.getimg(im, 5, 19, 0);
            cm.getimg(im, 6, 20, 0);
            cm.getimg(im, 7, 73, 0);
            cm.getimg(im, 8, 85, 0);
            cm.getimg(im, 9, 86, 0);
            cm.getimg(im, 10, 87, 0);

            dpcnt = 20;
            dp = new adrw[dpcnt];

            for (i = 0; i != GMMenu_adrw_Tbl.length; i++) {
                dd = GMMenu_adrw_Tbl[i];
                m = im[dd[0]];
                mx = dd[1];
                my = dd[2];
                mu = dd[3];
                mv = dd[4];
                mw = dd[5];
                mh = dd[6];
                dp[i] = new adrw(m, mx, my, mu, mv, mw, mh, 0, 0);
            }

            // SelChr 5 means no character panel. Otherwise GameWork[SelChr + 55] is shown as text
            // in dp[15], and end flags 0..3 swap images 9 or 10 into dp[8..11].
            if (SelChr != 5) {
                GM_MakeABLStr(SelChr, GameWork[SelChr + 55]);
                dp[15] = new adrw(cm.io_str, dp[7].x + 140, dp[7].y + ((80 - cm.fhT2) / 2) - cm.faT2, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 4);
                dp[15].f = 18;

                if (workdata.ChkEndFlg(SelChr, 0) != 0) {
                    dp[8].m = im[9];
                }
                if (workdata.ChkEndFlg(SelChr, 1) != 0) {
                    dp[9].m = im[10];
                }
                if (workdata.ChkEndFlg(SelChr, 2) != 0) {
                    dp[10].m = im[9];
                }
                if (workdata.ChkEndFlg(SelChr, 3) != 0) {
                    dp[11].m = im[10];
                }
            }

            wrk = new int[16];
            GMMenu_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp = 1;
        }

        if (proc == 1) {
            // The back key takes the same exit as button 3: sound 1, fade, result 20.
            if (cm.backkey != 0) {
                play_sysse(1);
                cm.backkey = 0;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                wrk[1] = 20;
                stp = 2;
            } else {
                ok = false;
                if (cm.touch_id_inf == 1) {
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) {
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) {
                    ok = true;
                }

                for (i = 0; i != GMMenu_TouchTbl.length; i++) {
                    if (i == 0) {
                        if (i == wrk[0]) {
                            dp[1].setcolorfill(BtnColFill);
                        } else {
                            dp[1].setcolorfill(null);
                        }
                    }
                    if (i == 1) {
                        if (i == wrk[0]) {
                            dp[2].setcolorfill(BtnColFill);
                        } else {
                            dp[2].setcolorfill(null);
                        }
                    }
                    if (i == 2) {
                        if (i == wrk[0]) {
                            dp[3].setcolorfill(BtnColFill);
                        } else {
                            dp[3].setcolorfill(null);
                        }
                    }
                    if (i == 3) {
                        if (i == wrk[0]) {
                            dp[5].setcolorfill(BtnColFill);
                        } else {
                            dp[5].setcolorfill(null);
                        }
                    }
                    if (i == 4) {
                        if (i == wrk[0]) {
                            dp[4].setcolorfill(BtnColFill);
                        } else {
                            dp[4].setcolorfill(null);
                        }
                    }
                    if (i == 5) {
                        if (i == wrk[0]) {
                            dp[6].setcolorfill(BtnColFill);
                        } else {
                            dp[6].setcolorfill(null);
                        }
                    }
                }

                if (ok == true && wrk[0] != -1) {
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

        if (proc == 2) {
            if (cm.fadecnt == 0) {
                i = wrk[1];
                freejob();
                return i;
            }
        }

        // Dialog answer 1 fades out, stops the BGM and returns 29. Answer 2 reopens the menu
        // without a fade.
        if (proc == 4) {
            if (cm.dialogok == 1) {
                // はい
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                wrk[1] = 29;
                stp = 2;
                stopbgm();
            }
            if (cm.dialogok == 2) {
                // いいえ
                stp = 1;
            }
        }

        // The log window returns to the menu only on dialogok == 1.
        if (proc == 3) {
            if (cm.dialogok == 1) {
                stp = 1;
            }
        }

        // The draw list is rebuilt on every call. dp[6] is drawn before dp[5].
        if (dp != null) {
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);
            cm.dl_set(dp[3]);
            cm.dl_set(dp[4]);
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

    // メッセージログの設定
    public void GM_SetLogMsg() {
        // The log is copied into cm.io_str with four blank lines added at the end before it is
        // shown.
        cm.java_strcpy(cm.MsgLogBuf);
        cm.java_strcat("\n\n\n\n");
        cm.showscrolltext(cm.st[55], cm.io_str, 1, 2);
    }
}
