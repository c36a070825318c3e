package com.d3p.senngoku_en;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class agam {
	public acan          ca;
	public acmn          cm;

	public int           gm_stp;
	public byte[]        SceMsgBuf;
	public int[]         GameWork;
	public cworkdata     workdata;

	public int           SelChr;
	public int           OldScrNo;
	public int           EvtSPWCnt;
	
	public int           SaveFlg;
	public int           LoadGameFlg;
	public int           NewSaveFlg;


	// Draw Object
	private adrw[]       dp;
	private int          dpcnt;
	private Bitmap[]     im;
	private int          imcnt;

	private adrw[]       gm_dp;
	private int          gm_dpcnt;
	private Bitmap[]     gm_im;
	private int          gm_imcnt;

	private int[]  wrk;
	public int[]   retjob;
	public int     nextjob;
	public int job;
	public int stp;

	public String BGFileName;
	public String BUFileName;
	public String[] SPFileName;

	public String           HttpErrMsg;

	// ID
	public String SecretID;
	String[] actstr = {"start", "buy", "banner", "info"};


	// Event Data
	private byte[]       BaseEvtData;
	private int[]        EvtData;




	private int   dbgsel;
	private int   dbgstp;
    private adrw[] dbgfn;
    private static String[] dbgstr = {
       "\u5c71\u7530\u30c6\u30b9\u30c8",
       "\u7530\u4e2d\u30c6\u30b9\u30c8",
    };
    private static int[]  dbgjob = {
    	  0, 10
    };
    
    public boolean dbgflg = false;

	/**
	 * Always returns exactly lmax entries, each no wider than wmax by java_StrDotLength. A '\n'
	 * ends a line early, text beyond lmax lines is dropped, and slots left after the text runs out
	 * hold "".
	 */
	public String[] SplitLine(String inf, int lmax, int wmax) {
		String   tmp[] = new String[lmax];
		int      i, j;
		int      m;
		String   ss;
		String   sss;
		
		ss = inf.replaceAll("\r", "");
		i = 0; j = 1; m = 0;
		while(m != lmax) {
			while(true) {
				if(j >= ss.length()) {
					// 残りの文字列（なければ空文字）
					if(j > ss.length()) {
						j = ss.length();
					}
					// Once the remainder has been taken, i equals j, so every later slot gets "".
					if(i == j) {
						tmp[m] = "";
					} else {
						tmp[m] = ss.substring(i, j);
						i = j;
					}
					break;
				}
				if(ss.charAt(j) == '\n') {
					tmp[m] = ss.substring(i, j);
					// Skips the '\n' and sets j to i + 1, so the next candidate holds one
					// character.
					i = j + 1; j = j + 2;
					break;
				}
				sss = ss.substring(i, j);
				if(cm.java_StrDotLength(sss) > wmax) {
					// The last added character overflowed the width, so it is left out here and
					// starts the next line.
					tmp[m] = ss.substring(i, j - 1);
					i = j - 1;
					break;
				} else {
					if(cm.java_StrDotLength(sss) == wmax) {
						tmp[m] = ss.substring(i, j);
						i = j; j++;
						break;
					}
					j++;
				}
			}
			m++;
		}
		return(tmp);
	}
	
    // 区切り文字で分割する（最後の区切り文字以降は含まない）
    public String[] splitLine(String _str, int _delim){
        int num = 0;
        int pos_s = 0;
        int pos_e = -1;
        while(true){
            pos_e = _str.indexOf(_delim, pos_e + 1);
            if(pos_e == -1){
                break;
            }
            num++;
        }
        
        String[] list = new String[num];
        num =0;
        pos_s = 0;
        pos_e = 0;
        while(true){
            pos_e = _str.indexOf(_delim, pos_s);
            if(pos_e == -1){
                break;
            }
            list[num] = _str.substring(pos_s, pos_e);
            pos_s = pos_e + 1;
            num++;
        }
        return list;
    }

    public void PrintMem() {
    }
    

	private void dbg_menu() {
	    int msk = 0;
	    
	    if(dbgstp == 0) {
	        dbgstp = 1;
	        
	        dbgfn = new adrw[dbgstr.length];
	        int dp = 540;
	        int dy = (720 / 2) - (cm.fhS * 3);
	        cm.touch_list_clr();
	        for(int i = 0; i < dbgstr.length; i++) {
	            dbgfn[i] = new adrw(dbgstr[i], dp, dy ,
	                                         Color.rgb(255, 255, 255), 1);
	            // The touch area for item i reports i as touch_id_sel, which is then used to index
	            // dbgfn.
	            cm.touch_list_set(0, dy - (cm.fhS * 2), 1080, cm.fhS * 4, i);
	            dy += (cm.fhS * 6);
	        }
	        dbgsel = -1;
	        
	    } else
	    if(dbgstp == 1) {
	        if(cm.touch_id_inf == 1) {
	            dbgsel = cm.touch_id_sel;
	        } else
	        if(cm.touch_id_inf == 2) {
	            dbgsel = -1;
	        } else
	        if(cm.touch_id_inf == 3) {
	            msk = 1;
	        }
	        
            // Confirming does nothing until an item is selected. Touch info 1 selects, 2 clears
            // and 3 confirms.
            if(msk != 0 && dbgsel >= 0) {
                for(int i = dbgfn.length - 1; i >= 0; i--) {
                    if(dbgfn[i] != null) {
                        dbgfn[i].s = null;
                        dbgfn[i] = null;
                    }
                }
                dbgfn = null;
                dbgflg = false;
                dbgstp = 0;
                
                // dbgjob is indexed in parallel with dbgstr, so both must keep the same length.
                job = dbgjob[dbgsel];
                stp = 0;
                cm.touch_list_clr();
                return;
            }
	    }
        cm.fg |= 1;
        cm.cc = Color.rgb(0, 0, 0);	
        for(int i = 0; i < dbgfn.length; i++) {
            if(i == dbgsel) {
                dbgfn[i].c = Color.rgb(255, 255, 255);
            } else {
                dbgfn[i].c = Color.rgb(128, 128, 128);
            }
            cm.fn_set(dbgfn[i]);
        }
	}


	// システムジョブの振り分け
	private void sysmain() {
		if(job == 40) {
			sysstart();
		} else
		if(job == 41) {
			ResL_Main();
		} else
		if(job == 43) {
			tushierrmain();
		} else
		if(job == 45) {
			GetUserID();
		} else
		if(job == 46) {
			sitemain();
		} else
		if(job == 47) {
			splashmain();
		}
	}

	private void sysstart() {
		// Save data must be loaded first so GetUserID can see a stored UserID.
		LoadSaveData();
		job = 45;
	}
	
	private void sitemain() {
		if(stp == 0) {
			Uri uri = Uri.parse("");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			cm.ca.context.startActivity(i);

			job = nextjob;
		}
		return;
	}
	
	
	public void gosite(String url) {
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        cm.ca.context.startActivity(i);
	}
	
	public void splashmain() {
		if(stp == 0) {
			imcnt  = 3;
			im      = new Bitmap[imcnt];
			dpcnt  = 2;
			dp      = new adrw[dpcnt];

			// Display order is im[0], then im[2], then im[1]. Each image fades in over 30 frames
			// and is held for 40 frames.
			cm.getimg(im, 0, 41,  0);
			cm.getimg(im, 1, 145, 0);
			cm.getimg(im, 2, 146, 0);
			
			dp[0] = new adrw(im[0], 0, 0, 0, 0, 1080, 720, 0, 0);

			wrk = new int[1];
			wrk[0] = 0;
			cm.fadeinit(0, 30, Color.rgb(255, 255, 255));

			stp = 2;
		} else
		if(stp == 2) {
			wrk[0]++;
			if(wrk[0] >= 40) {
				cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
				stp = 3;
			}
		} else
			// フェードアウト後に画像切り替え
			if(stp == 3) {
				// The image is swapped only after the fade-out has finished, so the change is
				// never visible.
				if(cm.fadecnt == 0) {
					dp[0].m = im[2];
					cm.fadeinit(0, 30, Color.rgb(255, 255, 255));
					wrk[0] = 0;
					stp = 4;
				}
			} else
				if(stp == 4) {
					wrk[0]++;
					if(wrk[0] >= 40) {
						cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
						stp = 13;
					}
				} else
					if(stp == 13) {
						if(cm.fadecnt == 0) {
							dp[0].m = im[1];
							cm.fadeinit(0, 30, Color.rgb(255, 255, 255));
							stp = 14;
						}
					} else
						if(stp == 14) {
							if(cm.fadecnt == 0) {
								// 画面タッチ待ち
								int kt = cm.kt;
								
								// Bit 2 of kt is the touch that ends the splash.
								if((kt & 2) != 0) {
									stp = 23;
									cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
								}
							}
						} else
							if(stp == 23) {
								if(cm.fadecnt == 0) {
									job = 22;
									freejob();
									return;
								}
							}

		if(dp != null) {
			cm.dl_set(dp[0]);
		}

		cm.cc = Color.rgb(255, 255, 255);
		cm.fg |= 1;
	}
	
	public void dispbg() {
		
	}


	public String GetApiErrSt() {
		String ss;
		// -1 shows HttpErrMsg. Every value other than -3, -2 and -1 shows the generic message.
		switch(cm.herr_ret) {
		case -3:ss = cm.st[104];break;
		case -2:ss = cm.st[103];break;
		case -1:ss = HttpErrMsg;     break;
		default:ss = cm.st[105];break;
		}
		return(ss);
	}

	// 通信エラー表示
	public void tushierrmain() {
		if(stp == 0) {
			cm.closepdialog();
			cm.showdialog(cm.st[53], GetApiErrSt());
			stp = 1;
		} else
		if(stp == 1) {
			if(cm.dialogok == 1) {
				ca.qa = 4;
			}
		}
		return;
	}

	// ユーザーID取得
	public void GetUserID() {
		String useid; String pass;
		String url;
		byte[] da;
		String ds;
		String[] ss;

		switch(stp) {
		case 0:
			// A server request is made only when no UserID is stored. Otherwise the next call goes
			// straight to case 1.
			if(cm.java_strlength(workdata.UserID) == 0) {
				url = "http://api.example/bin/create_user.php?appid=YOUR_APP_ID";
				cm.herr_ret = 0;
				da = cm.showretryhttpdialog(url);
				if(da == null) {
					cm.herr_ret = -3;
				} else {
					ds = new String(da);
					// Because splitLine drops the tail, the reply must end with a comma after the
					// ID for ss.length to exceed 1.
					ss = splitLine(ds, ',');
					if((ss != null) && (ss.length > 1)) {
						// java_strequals returns 0 on a match.
						if(cm.java_strequals(ss[0], "OK") == 0) {
							workdata.UserID = ss[1];
							SaveWorkData();
							stp = 1;
						} else {
							cm.herr_ret = -3;
						}
					} else {
						cm.herr_ret = -3;
					}
				}
			} else {
				stp = 1;
				return;
			}
			break;
		case 1:
	        useid = Conv_MD5("YOUR_APP_ID" +  workdata.UserID);
	        pass = Conv_MD5("YOUR_APP_ID" +  workdata.UserID + "pass");
	        
	        ca.am.SetKillSys(useid, pass, workdata.Lang);
	        
	        SecretID = GetSecret(workdata.UserID);
	        
			cm.closepdialog();
			if(SecretID != null) {
				job = 41;
				// A new save goes to job 15 instead of 41.
				if(NewSaveFlg != 0) {
					job = 15;
				}
				return;
			} else {
				cm.herr_ret = -3;
			}
			break;
		}
		// Any failure above leaves a non-zero herr_ret and moves to the communication error job.
		if(cm.herr_ret != 0) {
			job = 43;
		}
	}

	// MD5のハッシュ化(小文字ver）
	public String Conv_MD5(String s) {
		String ss = "";
		
	    try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset.
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// The mask keeps negative bytes at two digits, so -1 prints as "ff". The result is
				// 32 lowercase hex characters, or "" if MD5 is unavailable.
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
			}
			ss = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return(ss);
	}

	// アクションログ
	public void SetActLog(int actno, int param0, int param1) {
		String url;
		String uuid;

		uuid = Conv_MD5(workdata.UserID);
		url = "http://api.example/bin/actionlog.php?appid=YOUR_APP_ID" + "&xuuid=" + uuid + "&action=" + actstr[actno] + "&param0=" + param0 + "&param1=" + param1 + "&msec=" + System.currentTimeMillis();
		SetActLog(url);
	}
	public void SetActLogUrl(int actno, String linkurl) {
		String url;
		String uuid;
		String uurl = "";
		try {
			uurl = URLEncoder.encode(linkurl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// If encoding failed, param0 is sent empty.
		uuid = Conv_MD5(workdata.UserID);
		url = "http://api.example/bin/actionlog.php?appid=YOUR_APP_ID" + "&xuuid=" + uuid + "&action=" + actstr[actno] + "&param0=" + uurl + "&msec=" + System.currentTimeMillis();
		SetActLog(url);
	}

	// アクションログ送信
	public void SetActLog(final String url) {
		((Activity)cm.ca.context).runOnUiThread(new Runnable(){
			 public void run() {
				 // HTTPリクエストの送信
				 new AsyncTask<Void, Void, String>() {
					@Override
					protected void onPreExecute() {

					}
					@Override
					protected String doInBackground(Void... params) {
						int i = 0;
						byte[] data = null;

						// 失敗時は２秒間隔で最大３回まで送信する
						while(i != 3) {
							cm.http.start(url, null);
							for(;;) {
								//　HTTP通信は更に完了するまで待つ
								if(cm.http.isDone() == true) {
									if(cm.http.isOK() == true) {
										data = cm.http.get();
									}
									break;
								}
								try { Thread.yield(); }   catch(Exception e) { }
							}
							if(data != null) {
								break;
							} else {
								try { Thread.sleep(2000); } catch(Exception ee){ };
								i++;
							}
						}
						return(null);
					}
			 		 @Override
				 	 protected void onPostExecute(String rs) {
				 	 }
			 	}.execute();
		     }
	    });
	}


	// ゲームメイン
	public void Game_Main() {
		int   proc;
		int   i;
		int   ret;
		// Snapshot of gm_stp. A step change made during this frame is only dispatched on the next
		// call.
		proc = gm_stp;

		cm.layflg = 0;
		if(proc == 0) {
			gm_dpcnt  = 128;
			gm_dp      = new adrw[gm_dpcnt];
			gm_imcnt  = 32;
			gm_im      = new Bitmap[gm_imcnt];
			stopbgm();
			EvtInit();
			ClrEvtRes();
			SetEvtRes();
			if(LoadGameFlg != 0) {
				LoadGameFlg = 0;
				if(gm_stp != 8) SetLoadGame();
			}
			
			
			cm.InitMsgLog();
			cm.MsgLogFlg = 1;

			// Advances only if nothing above has already set another step.
			if(gm_stp == 0) gm_stp = 1;
		}

		if(proc == 8) {
			if(cm.fadecnt == 0) {
				int ret1 = cm.touch_id_inf;
				if(ret1 == 3) {
					GameWork[34] = 0;
					play_sysse(0);
					cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
					gm_stp = 9;
				}
			}
			Game_DrawTitleBG();
			cm.fg |= 1;
			cm.cc = Color.rgb(0, 0, 0);
		} else
		if(proc == 9) {
			if(cm.fadecnt == 0) {
				cm.clrimg(gm_im, 0);
				gm_dp[0].m = null;
				SetEvtTouchDef();
				cm.msg_ctrl(5);
				cm.msg_flg &= ~0x10;
				SetLangEvtMsg();
				gm_stp = 1;
			}
			Game_DrawTitleBG();
		} else
		if(proc == 10) {
			String ss;
			// Each script takes 5 entries in ScriptTbl. The shown text sits at offset 2 plus
			// workdata.Lang.
			ss = String.format(cm.st[86], ScriptTbl[
			                                            OldScrNo * 5 + 2 + workdata.Lang
			                                           ]);
			cm.showseldialog(cm.st[59], ss);
			gm_stp = 11;
		} else
		if(proc == 11) {
			if(cm.dialogok == 1) {
				// yes
				retjob[28] = 24;
				stp = 0;
				SaveFlg = 1;
				gm_stp = 12;
			}
			if(cm.dialogok == 2) {
				// no
				gm_dp[0].m = gm_im[0];
				cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
				gm_stp = 8;
			}
		} else
		if(proc == 12) {
			ret = Save_Main();
			if(ret == 24) {
				stp = 0;
				gm_dp[0].m = gm_im[0];
				gm_stp = 8;
				cm.touch_list_set(0, 0, 1080, 720, 0);
				cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			}
		} else {
			if(proc == 1) {
				// イベントチェック
				cm.layflg = 1;
				ChkEvt();

			} else
			if(proc == 4 && cm.fadecnt == 0) {
				Evt_ShowEmotePlayer(-1, false);
				stp = 0;
				gm_stp = 3;
			}
			// Only the menu state, plus states 5, 6 and 7, skip the layer drawing below. State 4
			// has already switched gm_stp to 3 but still draws this frame.
			if(proc == 3) {
				ret = GMMenu_Main();
				if(ret == 20) {
					cm.layflg = 1;
					SetEvtTouchDef();
					Evt_ShowEmotePlayer(-1, true);
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					gm_stp = 1;
				}
				if(ret == 23) {
					retjob[23] = 24;
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					stp = 0;
					gm_stp = 5;
				}
				if(ret == 28) {
					// セーブ画面へ
					retjob[28] = 24;
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					stp = 0;
					gm_stp = 6;
				}
				if(ret == 29) {
					stopbgm();
					Game_Free();
					playbgm(0);
					job = 29;
				}
			} else {
				if(proc == 2) {
					cm.layflg = 1;
					if(cm.dialogok == 1) {
						// OK
						gm_stp = 1;
					}
				}
				if(proc == 5) {
					ret = Conf_Main();
					if(ret == 24) {
						// 終了：メインへ
						cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
						stp = 0;
						gm_stp = 3;
					}
				} else
				if(proc == 6) {
					ret = Save_Main();
					if(ret == 24) {
						// 終了：メインへ
						cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
						stp = 0;
						gm_stp = 3;
					}
					if(LoadGameFlg != 0) {
						gm_stp = 6;
					}
					// Game_Free nulls gm_dp, so the only way back is gm_stp 0, which reallocates
					// it. This branch never reaches the drawing code.
					if(SaveFlg == 0 && ret == 20) {
						stopbgm();
						Game_Free();
						stp = 0;
						gm_stp = 0;
					}
				} else
				if(proc == 7 && cm.fadecnt == 0) {
					stopbgm();
					Game_Free();
					job = 27;
					if(GameWork[27] == 2) {
						job = 30;
					}
					if(GameWork[27] == 3) {
						job = 30;
					}
					if(GameWork[27] == 4) {
						GameWork[29] = 2;
						job = 27;
					}
					if(GameWork[27] == 1) {
						job = 22;
					}
					playbgm(0);
				} else {
					if(proc == 13) {
						if(cm.fadecnt == 0) {
							stopbgm();
							
							if(GameWork[0] == 5)cm.showdialog("", cm.st[93]);
							else {
								cm.showdialog("", cm.st[92]);
							}
							gm_stp = 14;
						}
					} else if(proc == 14) {
						if(cm.dialogok != 0) {
							gm_stp = 15;
						}
					} else if(proc == 15) {
						// SecretID取得
						SecretID = GetSecret(workdata.UserID);
						if(SecretID != null) {
							// A result of 0 gets the same dialog as a missing SecretID.
							if(SaveTusin() == 0) {
								cm.showdialog(cm.st[53], cm.st[54]);
								gm_stp = 16;
							} else {
								cm.showdialog(cm.st[59], cm.st[88]);
								gm_stp = 16;
							}
						} else {
							cm.showdialog(cm.st[53], cm.st[54]);
							gm_stp = 16;
						}
					} else if(proc == 16) {
						if(cm.dialogok == 1) {
							gm_stp = 7;
						}
					}
					if(gm_dp[0].m != null) cm.dl_set(gm_dp[0]);

					for(i = 0; i != 3; i++) {
						if(gm_dp[2 + i].m != null) {
							cm.dl_set(gm_dp[2 + i]);
						}
					}
					if(gm_dp[1].m != null) {
						cm.dl_set(gm_dp[1]);
					}
					if(GameWork[6] == 0) {
						if(GameWork[22] == 0) {
							if(GameWork[3] != 0) {
								if(GameWork[9] != 0) {
									cm.dl_set(gm_dp[6]);
								}
								gm_dp[5].c = Color.argb(workdata.MsgWindAlpha, 0, 0, 0); // 半透明
								cm.dl_set(gm_dp[5]);
							}
							if(GameWork[27] != 1) {
								if(GameWork[4] == 0) {
									cm.dl_set(gm_dp[15]);
									cm.dl_set(gm_dp[16]);
									cm.dl_set(gm_dp[17]);
									cm.dl_set(gm_dp[18]);
								} else {
									cm.dl_set(gm_dp[20]);
								}
							}
							if(GameWork[13] != 0) {
								cm.dl_set(gm_dp[21]);
							}
						}
						// The pairs use indices 7-10 and 11-14, so a count above 4 would make the
						// two ranges overlap.
						for(i = 0; i != GameWork[13]; i++) {
							cm.dl_set(gm_dp[7 + i]);
							cm.dl_set(gm_dp[11 + i]);
						}
						cm.msg_ctrl(3);
					}
					cm.fg |= 1;
					cm.cc = Color.rgb(0, 0, 0);
				}
			}
		}
	}

	// ゲーム解放
	public void Game_Free() {
		int   i;

		cm.fg |= 0x80;
		// The loops rely on gm_imcnt and gm_dpcnt matching the array lengths. Zeroing them makes a
		// second call skip the arrays.
		if(gm_imcnt != 0) {
			for(i = 0; i != gm_imcnt; i++) {
				if(gm_im[i] != null) {
					cm.clrimg(gm_im, i);
				}
			}
			gm_im  = null;
			gm_imcnt = 0;
		}
		if(gm_dpcnt != 0) {
			for(i = 0; i != gm_dpcnt; i++) {
				if(gm_dp[i] != null) {
					gm_dp[i] = null;
				}
			}
			gm_dp     = null;
			gm_dpcnt = 0;
		}
		Evt_DelEmotePlayer(-1);
		cm.layflg   = 0;
		cm.MsgLogFlg = 0;
	}

	void Game_InitGameWork(int gamemode) {
		// Resetting gm_stp to 0 makes the next Game_Main call reallocate and reinitialise.
		GameWork = new int[80];
		GameWork[0] = SelChr;
		GameWork[27] = gamemode;
		if(gamemode == 4) {
			// Game_Main sets this to 2 when the game ends.
			GameWork[29] = 1;
		}
		gm_stp = 0;
		BUFileName = null;
		BGFileName = null;
		SPFileName  = new String[3];
	}

	// タイトル背景表示
	void Game_DrawTitleBG() {
		if(gm_dp[0].m != null) {
			cm.dl_set(gm_dp[0]);
		}
		if(workdata.Lang == 2) {
			gm_dp[5].c = Color.argb(workdata.MsgWindAlpha, 0, 0, 0);
			cm.dl_set(gm_dp[5]);
			cm.msg_ctrl(3);
		}
	}

	// イベントデータから0終端の文字列を取得する
	private String GetStringData(int dpos) {
		int    max;
		int    i;
		byte[] ss;
		String s;

		// Reads until a 0 byte and decodes with the platform default charset. A 0 byte at dpos
		// gives "".
		max = 0;
		while((BaseEvtData[dpos + max] & 0xff) != 0) {
			max++;
		}
		if(max == 0) {
			s = "";
		} else {
			ss = new byte[max];
			for(i = 0; i != max; i++) {
				ss[i] = (byte)(BaseEvtData[dpos + i] & 0xff);
			}
			s = new String(ss);
		}
		return(s);
	}

	// イベントリソースのクリア
	private void ClrEvtRes() {
		BaseEvtData = null;
		SceMsgBuf   = null;
		EvtData     = new int[8];
		EvtSPWCnt   = 0;
		cm.fg |= 0x80;
	}

	private void SetCapEvt(int capno) {
		int   i;

		// Clears all 8 slots so no value from a previous event survives.
		for(i = 0; i != 8; i++) {
			EvtData[i] = 0;
		}
		EvtData[1] = 1;
		EvtData[3] = capno;
	}

	public void ChgEvtModeLang() {
		cm.clrimg(gm_im, 12);
		cm.getimg(gm_im, 12, 13, 0);
		// gm_dp[20] still refers to the old bitmap, so it must be repointed to the new one.
		gm_dp[20].m = gm_im[12];
	}
}
