package com.d3p.senngoku_en_amazon;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.d3p.senngoku.NDKLib;

public final class agam {

	public acmn cm;
	public acan ca;
	public cworkdata workdata;
	private byte[] BaseEvtData;	//メインエベントデータ
	public int evtcmd_eflg;
	public byte[] SceMsgBuf;	//メッセージ生成バッファ
	private adrw[] gm_dp;
	private Bitmap[] gm_im;
	public int[] msgspdtbl = { 1, 2, 4, 0 };
	public int[] Evt_FadeTbl = { 60, 30, 15, 2, };
	public String BGFileName;	//現在セットしてるＢＧファイル名
	public String BUFileName;	//現在セットしてるＢＵファイル名
	public String[] SPFileName; //現在セットしてるＳＰファイル名
	public String[] LangBgTbl = { "", "_en.jpg", "_ch.jpg", };
	public static String[] BgmFileNameTbl = {
		"BGM_000",
		"BGM_001",
		"BGM_002",
		"BGM_003",
		"BGM_004",
		"BGM_005",
	};
	public int[] GameWork;	//汎用ワークメモリ
	public int EvtNextFlg;
	public int EvtSPBUFlg;
	public int EvtSPWCnt;	//連続通常配置カウンタ
	public int[] EvtFadeDPSpdTbl = { 10, 20, 40, 100, 0xff, }; //フェードスピード
	public byte[][] PsbBuf; //エモートファイルバッファ

	/**
	 * Each EvtCmd_ handler returns the offset of the next command, or 0 to stay on this command
	 * and run it again next call.
	 */
	private int EvtCmd_Msg(int psp) {
		// The 16-bit message number is little-endian: bytes 0x34,0x12 give 0x1234.
		int msgno = (((int)BaseEvtData[psp + 2])&0xff) * 256 + (((int)BaseEvtData[psp + 1])&0xff);
		if (ChkEvtFadeEnd() != 0) {
			if (ChkEvtMsgEnd() != 0) {
				GameWork[11] = msgno + 1;
				cm.msg_flg |= 2;
				cm.msg_ctrl(13);
				cm.msg_wrk[3] = msgno + 1;
				cm.msg_wrk[6] = Color.rgb(0xf8,0xf8,0xf8);
				cm.msg_wrk[7] = Color.rgb(4,4,4);
				GameWork[9] = 1;
				cm.msg_wrk[18] = msgno;
				cm.msg_ctrl(11);
				cm.word_str = cm.word_str.replaceAll("△△△△", workdata.PcFName);
				cm.word_str = cm.word_str.replaceAll("○○○○", workdata.PcLName);
				if (workdata.Lang == 1) {
					gm_dp[6].x = cm.msg_wrk[12];
					gm_dp[6].f = 34;
					gm_dp[6].s = cm.word_str;
				} else {
					gm_dp[6].x = cm.msg_wrk[12] - cm.fwT*2;
					gm_dp[6].y = cm.msgfn[0].y;
					gm_dp[6].f = 36;
					gm_dp[6].s = cm.word_str;
				}

				// Mouth motion is skipped at MsgSpd 3, whose msgspdtbl entry is 0.
				if (GameWork[4] == 0 && workdata.MsgSpd != 3) {
					Evt_SetEmoteMouth(cm.word_str);
				}
				// A message that is only a full-width space is not logged.
				if (cm.java_strequals(cm.word_str, "　") != 0 && cm.MsgLogFlg != 0) {
					cm.SetMsgLog(cm.word_str);
				}

				Evt_SetEvtMsgSpd();
				cm.txtbuf = SceMsgBuf;
				cm.msg_ctrl(4);
				GameWork[28] = 0;
				if (workdata.Lang == 1) {
					gm_dp[6].y = cm.msgfn[0].y - cm.fhT - 4;
				} else {
					gm_dp[6].y = cm.msgfn[0].y;
				}
				GameWork[3] = 1;
				return psp + 3;
			}
		}
		return 0;
	}

	public String Evt_MakeNameTrim(String ss) {
		int len = cm.java_GetStringWidth(ss);
		if (len >= 124) {
			// java_substring leaves its result in cm.io_str. Characters are dropped until the name
			// plus "…" is under 124 wide.
			do {
				cm.java_substring(ss,0,cm.java_strlength(ss)-1);
				ss = cm.io_str;
			} while (cm.java_GetStringWidth(ss+"…") >= 124);
			ss = cm.io_str + "…";
		}
		return ss;
	}

	public void Evt_SetEvtMsgSpd() {
		// GameWork[27] == 1 forces speed 1 whatever the setting.
		if (GameWork[27] == 1) {
			cm.msg_wrk[8] = 1;
		} else {
			cm.msg_wrk[8] = msgspdtbl[workdata.MsgSpd];
		}
	}

	private int EvtCmd_MsgClose(int psp) {
		if (ChkEvtMsgEnd() != 0) {
			cm.msg_ctrl(5);
			cm.msg_flg &= ~16;
			GameWork[9] = 0;
			cm.SetMsgLog("\n");
			return psp + 1;
		}
		return 0;
	}

	private int EvtCmd_MsgWait(int psp) {
		if (ChkEvtMsgEnd() == 0) {
			return 0;
		}
		cm.msg_flg &= ~2;
		return psp + 1;
	}

	private int EvtCmd_Select(int psp) {
		if (ChkEvtMsgEnd() != 0) {
			if (GameWork[13] == 0) {
				for (int i=0;i!=4;i++) {
					// Choice labels are in gm_dp[11..14]. All four are cleared before smax are
					// filled.
					gm_dp[i+11].s = "";
				}
				int msgno = (((int)BaseEvtData[psp + 3])&0xff) * 256 + (((int)BaseEvtData[psp + 2])&0xff);
				int smax = ((int)BaseEvtData[psp + 1])&0xff;
				for (int i=0;i!=smax;i++) {
					cm.msg_wrk[18] = msgno;
					cm.msg_ctrl(11);
					gm_dp[i+11].s = cm.word_str;
					adrw drawObj = gm_dp[i+7];
					msgno++;
				}
				GameWork[13] = smax;
				GameWork[25] = psp;
				SetEvtTouchDef();
				GameWork[21] = 0;
			}
		}
		// Always holds here. GameWork[25] keeps the command offset so the choice can resume from
		// it.
		return 0; //選択処理が終わるまで処理を途中で抜ける
	}

	private int EvtCmd_MOF(int psp) {
		GameWork[3] = 0;
		return psp + 1;
	}

	private int EvtCmd_MON(int psp) {
		GameWork[3] = 1;
		return psp + 1;
	}

	private int EvtCmd_Bgm(int psp) {
		String ss = GetStringData(psp + 1);
		int len = cm.java_strlength(ss);
		int i;
		if (len == 0) {
			if (EvtNextFlg == 0) {
				stopbgm();
			}
			i = -1;
		} else {
			// If no name matches, the loop ends with i = 6, and that value is passed on and
			// stored.
			for (i=0;i!=6;i++) {
				// A java_strequals result of 0 is treated as a match here and elsewhere in this
				// class.
				if (cm.java_strequals(ss, BgmFileNameTbl[i]) == 0) {
					break;
				}
			}
			if (EvtNextFlg == 0) {
				playbgm(i);
			}
		}

		GameWork[12] = i;
		// Skips the command byte, the string and one byte after it. For "BGM_003" (len 7), psp+9.
		return psp + (len + 1) + 1;
	}

	public void EvtSetNextFlgChk() {
		if (EvtNextFlg != 0) {
			playbgm(GameWork[12]);
			if (EvtSPBUFlg == -1) {
				ClrBU(1);
				ClrSP(1);
			} else {
				Evt_ShowEmotePlayer(-1, true);
			}
			EvtNextFlg = 0;
		}
	}
	private int EvtCmd_FadeIn(int psp) {
		if (GameWork[26] == 0) {
			EvtSetNextFlgChk();
		}
		// Waits 7 extra calls before the fade starts. The first call also restores a skipped scene
		// through EvtSetNextFlgChk.
		if (GameWork[26] <= 6) {
			GameWork[26]++;
		} else {
			GameWork[26] = 0;
			int no = ((int)BaseEvtData[psp + 1])&0xff;
			int spd = ((int)BaseEvtData[psp + 2])&0xff;
			if (cm.fadecnt==0) {
				if (cm.fadetype ==1) {
					if (no == 0) {
						cm.fadeinit(0, Evt_FadeTbl[spd], Color.rgb(0,0,0));
					} else {
						cm.fadeinit(0, Evt_FadeTbl[spd], Color.rgb(255,255,255));
					}
				}
			}
			return psp + 3;
		}
		return 0;
	}

	private int EvtCmd_FadeOut(int psp) {
		if (EvtNextFlg == 1) {
			EvtNextFlg = 2;
		} else {
			// Takes two calls: the first starts the fade and holds, the second clears GameWork[26]
			// and moves on.
			if (GameWork[26] == 0) {
				GameWork[26] = 1;
				int no = ((int)BaseEvtData[psp + 1])&0xff;
				int spd = ((int)BaseEvtData[psp + 2])&0xff;
				if (cm.fadecnt==0) {
					if (cm.fadetype ==0) {
						if (no == 0) {
							cm.fadeinit(1, Evt_FadeTbl[spd], Color.rgb(0, 0, 0));
						} else {
							cm.fadeinit(1, Evt_FadeTbl[spd], Color.rgb(255, 255, 255));
						}
					}
				}
				GameWork[24] = 1;
				return 0;
			} else {
				GameWork[26] = 0;
			}
		}
		return psp + 3;
	}

	public void SetEvtFadeDP(int dp, int spd) {
		gm_dp[dp].setalpha(0);
		gm_dp[dp].alphaadd = EvtFadeDPSpdTbl[spd];
	}

	private int EvtCmd_BG(int psp) {
		// While GameWork[22] is 1 the command holds and the script does not advance.
		if (GameWork[22] == 1) { //ギャラリー制限中
			return 0;
		}
		int spd = ((int)BaseEvtData[psp + 1])&0xff;
		String ss = GetStringData(psp + 2);
		int len = cm.java_strlength(ss);
		if (EvtNextFlg != 2 || cm.java_strequals(BGFileName, ss) != 0) {
			if (EvtNextFlg == 2 && (cm.java_strequals(BGFileName, ss) != 0 || Gall_SetGallFlg(GameWork[0], ss) != 0)) {
				cm.fadeinit(1, 30, Color.rgb(0, 0, 0));
				GameWork[24] = 1;
				evtcmd_eflg = 1;
				EvtNextFlg = 3;
				return 0;
			}

			cm.clrimg(gm_im, 0);
			gm_dp[0].m = null;
			BGFileName = null;

			if (len != 0) {

				if (GameWork[27] != 1) {

					// Appends "B" to the file name and turns the whole 1080x720 screen into one
					// touch area.
					if (Gall_SetGallFlg(GameWork[0], ss) != 0 && GameWork[22] == 0) {
						GameWork[22] = 1;
						cm.touch_list_clr();
						cm.touch_list_set(0, 0, 1080, 720, 4);
						cm.java_strcpy(ss);
						cm.java_strcat("B");
						ss = cm.io_str;
						if (cm.fadetype==1 && cm.fadecnt==0) {
							cm.fadeinit(0, Evt_FadeTbl[2], Color.rgb(0, 0, 0));
						}
						GameWork[24] = 1;
						EvtSetNextFlgChk();
					} else {
						SetEvtTouchDef();
						if (GameWork[22] == 2) {
							cm.fadeinit(0, Evt_FadeTbl[2], Color.rgb(0, 0, 0));
						}
						GameWork[22] = 0;
					}
				}

				BGFileName = ss;
				Evt_SetBGFile(ss);
				if (cm.fadecnt==0 && EvtNextFlg == 0) {
					SetEvtFadeDP(0, spd);
				}

				if (GameWork[22] == 1) {
					return 0;
				}
			}
		}
		// One more byte than Bgm for the speed byte. An 8-character name gives psp+11.
		return psp + (len + 1) + 1 + 1;
	}

	public void Evt_SetBGFile(String ss) {
		String s = ss.toUpperCase();
		byte[] d;
		// Tries the language image (LangBgTbl suffix) first and falls back to the plain .jpg when
		// it is absent.
		if (workdata.Lang != 0) {
			cm.java_strcpy(s);
			cm.java_strcat(LangBgTbl[workdata.Lang]);
			d = cm.filebuf[1].UnZipData(cm.io_str);
			if (d != null) {
				cm.getimgmem(gm_im, 0, d);
				gm_dp[0].m = gm_im[0];
				return;
			}
		}
		cm.java_strcpy(s);
		cm.java_strcat(".jpg");
		d = cm.filebuf[1].UnZipData(cm.io_str);
		cm.getimgmem(gm_im, 0, d);
		gm_dp[0].m = gm_im[0];
}

private void ClrBU(int type) {
	if (type != 0) {
		Evt_DelEmotePlayer(0);
	}
	cm.clrimg(gm_im, 1);
	gm_dp[1].m = null;
	BUFileName = null;
}

private void ClrSP(int type) {
	if (type != 0) {
		for (int i=0;i!=3;i++) {
			Evt_DelEmotePlayer(i+1);
		}
	}
	for (int i=0;i!=3;i++) {
		cm.clrimg(gm_im, i + 2);
		gm_dp[i+2].m = null;
		SPFileName[i] = null;
	}
}

private void ClrSPPos(int pos) {
	cm.clrimg(gm_im, pos + 2);
	gm_dp[pos+2].m = null;
	SPFileName[pos] = null;
}

private int EvtCmd_BU(int psp) {
	EvtSPBUFlg = 0;
	int spd = ((int)BaseEvtData[psp + 1])&0xff;
	String ss = GetStringData(psp + 2);

	ClrSP(1);
	ClrBU(0);

	int len = cm.java_strlength(ss);
	if (len != 0) {
		BUFileName = ss;
		Evt_SetBUFile(ss);
		SetEvtFadeDP(1, spd);
	} else {
		Evt_DelEmotePlayer(0);
	}
	evtcmd_eflg = 4;
	return psp + (len + 1) + 1 + 1;
}

public void Evt_SetBUFile(String ss) {
	if (Evt_SetEmoteFile(0, ss) != 0) {
		// Position 0 (BU) uses slot GameWork[50]*4. Pose indices are expression*4 plus an offset.
		final int ppos = 1 * 0 + GameWork[50]*4;
		ca.am.glview.queueEvent(new Runnable() {
			@Override
			public void run() {
				// Ends the old expression's pose before queuing the new one, then stores the new
				// one as current.
				if (GameWork[42] != GameWork[46]) {
					if (GameWork[42] != 0) {
						NDKLib.SetEmotePlayerQueuing(ppos, false);
						NDKLib.SetEmotePlayerPose(ppos, GameWork[42]*4+3, 0, (int)(cm.smod * 250), cm.smod * 1.2f);
					}
					if (GameWork[46] != 0) {
						NDKLib.SetEmotePlayerQueuing(ppos, true);
						NDKLib.SetEmotePlayerPose(ppos, GameWork[46]*4+0, 0, (int)(cm.smod * 250), cm.smod * 1.2f);
					}
				}
				GameWork[42] = GameWork[46];
				NDKLib.SetEmotePlayerPose(ppos, GameWork[42]*4+1, 0, (int)(cm.smod * 250), cm.smod * 1.2f);
			}
		});
	} else {
		String s1 = ss.toUpperCase();
		cm.java_strcpy(s1);
		cm.java_strcat(".png");
		byte[] d = cm.filebuf[1].UnZipData(cm.io_str);
		cm.getimgmem(gm_im, 1, d);
		gm_dp[1].m = gm_im[1];

		int w = gm_im[1].getWidth();
		gm_dp[1].x = (1080 - w) / 2;
	}
}

public int Evt_SetEmoteFile(int pos, String ss) {
		final String s1 = ss.toUpperCase();
		int i=0;
		String ef;
		String colchg;
		// EmoteChrTbl has 6 entries per row: column 0 is the name key, 1 the psb file, 5 the tint
		// switch. A row with an empty key ends the table.
		while (cm.java_strlength(EmoteChrTbl[i*6+0]) != 0) {
			if (cm.java_indexOf(s1, EmoteChrTbl[i*6+0], 0) != -1) {
				// GameWork[38+pos] holds the row plus 1, with 0 meaning no player. The psb is
				// reloaded only when the row changes, and only the expression is updated
				// otherwise.
				if (GameWork[38+pos] != i+1) {
					System.gc();
					PrintMem();
					// The psb is read with setaes(0), and setaes(1) is set again before any other
					// file is read.
					cm.filebuf[1].setaes(0);
					ef = EmoteChrTbl[i*6+1];
					colchg = EmoteChrTbl[i*6+5];
					GameWork[65+pos] = 0x808080FF;
					if (cm.java_strlength(colchg) != 0) {
						GameWork[65+pos] = 0x8A847BFF;
					}
					if (pos != 0) {
						ef = ef.replaceAll(".psb", "_sp.psb");
						PsbBuf[1 * pos] = cm.filebuf[1].UnZipData(ef);
					} else {
						PsbBuf[1 * pos] = cm.filebuf[1].UnZipData(ef);
					}
					final int size = PsbBuf[1 * pos].length;
					cm.filebuf[1].setaes(1);
					Evt_FadeOutEmotePlayer(pos);
					GameWork[50+pos] ^= 1;
					final int fsize = size;
					// GameWork[50+pos] flips between 0 and 1, so each position has two player
					// slots, pos and pos+4. The new player is built in the other slot while the
					// old one fades out.
					final int ppos = 1 * pos + GameWork[50+pos]*4;
					final int fcol = GameWork[65+pos];
					ca.am.glview.queueEvent(new Runnable() {
						@Override
						public void run() {
							synchronized (this) {
								NDKLib.CreateEmotePlayer(ppos, PsbBuf[1 * pos], fsize);
								NDKLib.SetEmotePlayerQueuing(ppos, true);
								// The player starts with the same RGB and a zero low byte, then
								// moves to fcol over 30.0f, unless a skip (EvtNextFlg) keeps it
								// hidden.
								NDKLib.SetEmotePlayerColor(ppos, 0x80808000, 0, 0);
								if (EvtNextFlg != 0) {
									NDKLib.SetEmotePlayerShow(ppos, false);
								} else {
									NDKLib.SetEmotePlayerColor(ppos, fcol, 30.0f, 0);
								}
								// Drops the psb buffer once the native player is created, so it is
								// held only until the GL thread runs this.
								PsbBuf[1 * pos] = null;
								System.gc();
							}
						}
					});
					GameWork[38+pos] = i+1;
					GameWork[42+pos] = 0;
					GameWork[46+pos] = 0;
				}
				int hno = 0;
				int _len = cm.java_strlength(s1);
				// The expression code is taken from the last 3 characters of the name. A name
				// shorter than 3 characters throws here. With no match, hno falls back to 0.
				String s2 = s1.substring(_len - 3, _len);
				while (true) {
					if (cm.java_strlength(EmoteChrHyojoTbl[hno]) == 0) {
						hno = 0;
						break;
					}
					if (cm.java_indexOf(s2, EmoteChrHyojoTbl[hno], 0) != -1) {
						break;
					}
					hno++;
				}
				GameWork[46+pos] = hno;
				return 1;
			}
			i++;
		}
		Evt_DelEmotePlayer(pos);
		return 0;
	}

	public void Evt_FadeOutEmotePlayer(int pos) {
		if (pos == -1) {
            for (int i=0;i!=4;i++) {
                Evt_FadeOutEmotePlayer(i);
            }
			return;
		}
		if (GameWork[38+pos] != 0) {
			final int ppos = 1 * pos + GameWork[50+pos]*4;
			ca.am.glview.queueEvent(new Runnable() {
				@Override
				public void run() {
					NDKLib.SetEmotePlayerColor(ppos, 0x80808000, 30.0f, 0);
				}
			});
		}
		GameWork[38+pos] = 0;
		GameWork[42+pos] = 0;
		GameWork[46+pos] = 0;
	}

	public void Evt_ShowEmotePlayer(int pos, final boolean state) {
		if (pos == -1) {
            for (int i=0;i!=4;i++) {
                Evt_ShowEmotePlayer(i, state);
				// Blocks the calling thread 200 ms per position, 800 ms for all four.
				try{Thread.sleep(200);}catch(Exception e){}
			}
			return;
		}
		ca.am.glview.queueEvent(new Runnable() {
			@Override
			public void run() {
				synchronized (this) {
					// Both slots are set because either one may hold the active player.
					NDKLib.SetEmotePlayerShow(pos, state);
					NDKLib.SetEmotePlayerShow(pos + 4, state);
					if (state) {
						int ppos = 1 * pos + GameWork[50+pos]*4;
						NDKLib.SetEmotePlayerColor(ppos, GameWork[65+pos], 30.0f, 0);
					}
				}
			}
		});
	}

	public void Evt_DelEmotePlayer(final int pos) {
		if (pos == -1) {
            for (int i=0;i!=4;i++) {
                Evt_DelEmotePlayer(i);
            }
			return;
		}
		ca.am.glview.queueEvent(new Runnable() {
			@Override
			public void run() {
				// Releases both slots of the position, since the active one depends on
				// GameWork[50+pos].
				NDKLib.ReleaseEmotePlayer(pos);
				NDKLib.ReleaseEmotePlayer(pos+4);
				System.gc();
			}
		});
		GameWork[38+pos] = 0;
		GameWork[42+pos] = 0;
		GameWork[46+pos] = 0;
	}

	private int EvtCmd_SP(int psp) {
		EvtSPBUFlg = 0;
		EvtSPWCnt += 1;
		// EvtSPWCnt splits placement over calls: the first clears the old sprites and holds, the
		// second places this one and resets the counter.
		if (EvtSPWCnt == 1) {
			ClrBU(1);
			ClrSP(0);
			Evt_DelEmotePlayer(1);
			Evt_DelEmotePlayer(3);

			evtcmd_eflg = 4;
		} else {
			if (EvtSPWCnt == 2) {
				int spd = ((int)BaseEvtData[psp + 1])&0xff;
				psp = SetEvtSP(psp + 2, 1, spd);
				evtcmd_eflg = 4;
			}
			EvtSPWCnt = 0;
			return psp;
		}
		return 0;
	}

	private int EvtCmd_SL(int psp) {
		EvtSPBUFlg = 0;
		EvtSPWCnt += 1;
		if (EvtSPWCnt == 1) {
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);

			evtcmd_eflg = 4;
		} else {
			if (EvtSPWCnt == 2) {
				int spd = ((int)BaseEvtData[psp + 1])&0xff;
				psp = SetEvtSP(psp + 2, 0, spd);
				evtcmd_eflg = 4;
			}
			EvtSPWCnt = 0;
			return psp;
		}
		return 0;
	}

	private int EvtCmd_SR(int psp) {
		EvtSPBUFlg = 0;
		EvtSPWCnt += 1;
		if (EvtSPWCnt == 1) {
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);
			evtcmd_eflg = 4;
		} else {
			if (EvtSPWCnt == 2) {
				int spd = ((int)BaseEvtData[psp + 1])&0xff;
				psp = SetEvtSP(psp + 2, 2, spd);
				evtcmd_eflg = 4;
			}
			EvtSPWCnt = 0;
			return psp;
		}
		return 0;
	}

	/**
	 * SW needs three calls: clear, place left without advancing, then place right and advance past
	 * both strings.
	 */
	private int EvtCmd_SW(int psp) {
		EvtSPBUFlg = 0;
		EvtSPWCnt += 1;
		int spd = ((int)BaseEvtData[psp + 1])&0xff;
		if (EvtSPWCnt == 1) {
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);
			evtcmd_eflg = 4;
		} else if (EvtSPWCnt == 2) {
			SetEvtSP(psp + 2, 0, spd);
			evtcmd_eflg = 4;
		} else {
			String ss = GetStringData(psp);
			int len = cm.java_strlength(ss);
			psp = SetEvtSP(psp + (len + 1), 2, spd);
			evtcmd_eflg = 4;
			EvtSPWCnt = 0;
			return psp;
		}
		return 0;
	}

	private int SetEvtSP(int psp, int pos, int spd) {
		String ss = GetStringData(psp);

		// Replacing a different file forces speed 4, the 0xff step of EvtFadeDPSpdTbl, instead of
		// a gradual fade.
		if (SPFileName[pos] != null) {
			if (!(cm.java_strequals(SPFileName[pos], ss) != 0)) {
				spd = 4;
			}
		}

		cm.clrimg(gm_im, pos + 2);
		gm_dp[pos+2].m = null;
		SPFileName[pos] = null;

		int len = cm.java_strlength(ss);
		if (len != 0) {
			SPFileName[pos] = ss;
			Evt_SetSPFile(ss, pos);
			SetEvtFadeDP(pos + 2, spd);
		} else {
			Evt_DelEmotePlayer(pos+1);
		}
		return psp+(len+1);
	}

}
