package com.d3p.senngoku_en;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

/**
 * Holds the state shared across jobs. Each screen method runs once per frame and uses stp as its
 * step counter. A job change happens only after a fade-out, by setting job from nextjob.
 */
public final class agam {
	//共有物
	public int job;
	public int nextjob;
	public int[] retjob;
	public int stp;
	public int SaveFlg;

	//選択キャラクタ
	public int SelChr;
	//シナリオファイル名
	public String SceFileName;

	//共有物
	public acmn cm;
	public cworkdata workdata;

	//キャラマスクテーブル
	public static int[] ChrMaskTbl = {0, 1, 2, 3, 4, 5};

	//ジョブ用ワーク(最大16)
	private int[] wrk;

	//新着広告用
	public int NewsViewFlg;
	
	//広告用画像
	public byte[][] banner_img;
	public String[] banner_url;
	public String[] banner_link_url;
	public int banner_max;
	
	//ボタン選択時の配色
    LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb(0, 0, 128));
    
	private adrw dp[];
	private int dpcnt;
	private Bitmap im[];
	private int imcnt;
	
	//タッチリストフォーマット(dlidx:描画リスト番号)
	public int[] Main_TouchTbl = {1, 2, 3, 4, 5
			, 7, 8, 9, 10
			};
			
	public void Main_Main(){
		switch (stp) {
		case	0:
			//画像読み込み
			imcnt = 20;
			im = new Bitmap[imcnt];
			
			// Images are loaded into slots 0-7 only. Slots 8-10 are filled later by
			// Main_SetBanner, once banner data exists.
			cm.getimg(im, 0, 181, 0);
			cm.getimg(im, 1, 53, 0);
			cm.getimg(im, 2, 54, 0);
			cm.getimg(im, 3, 55, 0);
			cm.getimg(im, 4, 58, 0);
			cm.getimg(im, 5, 56, 0);
			cm.getimg(im, 6, 59, 0);
			cm.getimg(im, 7, 57, 0);
    
			dpcnt = 40;
			dp = new adrw[dpcnt];
			
			for(int i = 0; i != Main_adrw_Tbl.length; ++i) {
				int opta[] = Main_adrw_Tbl[i];
				int m = opta[0];
				int x = opta[1];
				int y = opta[2];
				int u = opta[3];
				int v = opta[4];
				int w = opta[5];
				int h = opta[6];
			    dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
			}
			// Reallocated on every entry to this screen, so the selection and banner indexes start
			// at zero.
			wrk = new int[16];
			//広告画像の準備及び配置
			Main_SetBanner();
			//タッチリストの設定
			Main_SetTouch();
			//フェードイン
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			//エラー状態解除
			cm.herr_ret = 0;
			
			// With no banner data yet, step 8 fetches it. The return skips this frame's drawing
			// and error check.
			if (banner_max == 0) {
				stp = 8;
				return;
			} else {
				//新着未表示かつ、プロファイル作成済みなら
				if(NewsViewFlg == 0 && workdata.ProFlg == 1) {
					//新着情報をＷＥＢビューで表示
					NewsViewFlg = 1;
					Main_SetNewDialog();
					
				} else {
					stp = 1;
				}
			}
			break;
		case	1:
			if(cm.backkey != 0) {
				//バックキーを消費してフラグを立てる
				cm.backkey = 0;
				cm.fg |= 0x400;
			} else {
				boolean bbtn = false;
				// touch_id_inf 1 updates the highlighted index, 2 clears it, and 3 commits
				// whatever index is highlighted.
				if (cm.touch_id_inf == 1) {
					wrk[0] = cm.touch_id_sel;
				} else if (cm.touch_id_inf == 2) {
					wrk[0] = -1;
				} else if (cm.touch_id_inf == 3) {
					bbtn = true;
				}
				//タッチチェックとボタン描画
				for (int i = 0; i != Main_TouchTbl.length; ++i){
					if (i == 0) {
						if(i == wrk[0]) {
							dp[1].setcolorfill(BtnColFill);
						} else {
							dp[1].setcolorfill(null);
						}
					}
					if (i == 1) {
						if(i == wrk[0]) {
							dp[2].setcolorfill(BtnColFill);
						} else {
							dp[2].setcolorfill(null);
						}
					}
					if (i == 2) {
						if(i == wrk[0]) {
							dp[3].setcolorfill(BtnColFill);
						} else {
							dp[3].setcolorfill(null);
						}
					}
					if (i == 3) {
						if(i == wrk[0]) {
							dp[4].setcolorfill(BtnColFill);
						} else {
							dp[4].setcolorfill(null);
						}
					}
					if (i == 4) {
						if(i == wrk[0]) {
							dp[5].setcolorfill(BtnColFill);
						} else {
							dp[5].setcolorfill(null);
						}
					}
					if (i == 5) {
						if(i == wrk[0]) {
							dp[7].setcolorfill(BtnColFill);
						} else {
							dp[7].setcolorfill(null);
						}
					}
				}
				if (bbtn) {
					if(wrk[0] != -1) {
						//ジョブ分岐
						if (wrk[0] == 0) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = 30;
							stp = 2;
						}
						if (wrk[0] == 1) {
							play_sysse(0);
							//アクションログを送信(スタート)
							SetActLog(0, 0, 0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							//最初から開始時はキャラ5固定
							SelChr = 5;
							//ジョブ開始時に指定するスクリプト名指定
							SceFileName = ScriptTbl[0];
							Game_InitGameWork(3);
							nextjob = 20;
							stp = 2;
						}
						if (wrk[0] == 2) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							// Sets the job that job 28 returns to before switching.
							retjob[28] = 29;
							nextjob = 28;
							SaveFlg = 0;
							stp = 2;
						}
						if (wrk[0] == 3) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = 32;
							stp = 2;
						}
						if (wrk[0] == 4) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = 36;
							stp = 2;
						}
						if (wrk[0] == 5) {
							play_sysse(0);
							Main_SetNewDialog();
						}
						if (wrk[0] == 6) {
							play_sysse(0);
							// wrk[3] records which banner's link step 5 opens. wrk[1] is the
							// random start index chosen in Main_SetBanner.
							wrk[3] = wrk[1];
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 5;
						}
						if (wrk[0] == 7) {
							play_sysse(0);
							// The second slot shows the next banner with wraparound. For example,
							// with banner_max 3 and wrk[1] 2, the index becomes 0.
							int bpos = wrk[1] + 1;
							if (bpos >= banner_max) bpos = 0;
							wrk[3] = bpos;
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 5;
						}
						if (wrk[0] == 8) {
							play_sysse(0);
							// The third slot is two ahead. With banner_max 3 and wrk[1] 2, the
							// index is 4, which wraps to 1.
							int bpos = wrk[1] + 2;
							if (bpos >= banner_max) bpos -= banner_max;
							wrk[3] = bpos;
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 5;
						}
						//選択解除
						wrk[0] = -1;
					}
				}
			}
			break;
		case	2:	//フェードアウト
			if(cm.fadecnt == 0) {
				//プロファイル作成済みフラグ
				workdata.ProFlg = 1;
				SaveWorkData();
				freejob();
				job = nextjob;
			}
			break;
		case	4:	//WEB新着確認
			// Result of the web dialog: -1 asks whether to open its link, 1 returns to the menu, 3
			// shows a message first.
			if(cm.dialogok == -1) {
				cm.showseldialog(cm.st[59], cm.st[102]);
				stp = 6;
			}
			if(cm.dialogok == 1) {
				stp = 1;
			}
			if(cm.dialogok == 3) {
				cm.showdialog(cm.st[53], cm.st[105]);
				stp = 7;
			}
			break;
		case	5:	//スポンサーサイトへ移動
			if(cm.dialogok == 1) {
				SetActLogUrl(2, banner_link_url[wrk[3]]);
				gosite(banner_link_url[wrk[3]] );
				stp = 1;
			}
			if(cm.dialogok == 2) {
				stp = 1;
			}
			break;
		case	6:	//web新着から外部ページに移動
			if(cm.dialogok == 1) {
				// Cleared before going back to step 4, so the same result is not read again as a
				// new answer.
				cm.dialogok = 0;
				SetActLogUrl(3, cm.WebLinkUrl);
				gosite(cm.WebLinkUrl);
				stp = 4;
			}
			if(cm.dialogok == 2) {
				cm.dialogok = 0;
				stp = 4;
			}
			break;
		case	7:	//ダイアログ確認後に戻る
			if(cm.dialogok == 1) {
				stp = 1;
			}
			break;
		case	8:	//広告データ取得
			// Indexed by workdata.Lang, which must be 0, 1 or 2.
			String[] langtbl = {"jp", "en", "ch"};
			String url = "http://ads.example/bin/banner_ex.php?appid=YOUR_APP_ID&max=8&xuuid=" + Conv_MD5(workdata.UserID) + "&lang=" + langtbl[workdata.Lang];
			// The progress flag and error state are reset before each request. A failed fetch
			// leaves herr_ret at -3, which sends the screen to job 43 below.
			cm.pdlgmflg = 1;
			cm.herr_ret = 0;
			byte[] da = cm.showretryhttpdialog(url);
			if (da == null) {
				cm.herr_ret = -3;
			} else {
				String ds = new String(da);
				String[] ss = splitLine(ds, ',');
				if(ss != null && ss.length > 1) {
					if (cm.java_strequals(ss[0], "OK") == 0) {
						// The reply is "OK" followed by pairs of image URL and link URL. For
						// example, 5 fields give 2 banners, and an odd leftover field is ignored.
						banner_max = (ss.length - 1) / 2;
						banner_url = new String[banner_max];
						banner_link_url = new String[banner_max];
						banner_img = new byte[banner_max][];
						for (int i = 0; i != banner_max; ++i) {
							banner_url[i] = ss[i * 2 + 0 + 1];
							banner_link_url[i] = ss[i * 2 + 1 + 1];
						}
						stp = 9;
						return;
					} else {
						cm.herr_ret = -3;
					}
				} else {
					cm.herr_ret = -3;
				}
			}
			break;
		case	9:	//広告画像取得
			for (int i = 0; i != banner_max; ++i) {
				cm.pdlgmflg = 1;
				cm.herr_ret = 0;
				banner_img[i] = cm.showretryhttpdialog(banner_url[i]);
			}
			cm.closepdialog();
			// Only the first image must arrive. Slots whose image is null keep their previous
			// drawing.
			if (banner_img[0] == null) {
				cm.herr_ret = -3;
			} else {
				Main_SetBanner();
				//新着未表示かつ、プロファイル作成済みなら
				if(NewsViewFlg == 0 && workdata.ProFlg == 1) {
					//新着情報をＷＥＢビューで表示
					NewsViewFlg = 1;
					Main_SetNewDialog();
					
				} else {
					stp = 1;
				}
			}
			break;
		}
		//描画リストへのセット
		if(dp != null) {
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			cm.dl_set(dp[4]);
			cm.dl_set(dp[5]);
			cm.dl_set(dp[7]);
			// Banner slots are drawn only after an image has been attached.
			if(dp[8].m != null) {
				cm.dl_set(dp[8]);
			}
			if(dp[9].m != null) {
				cm.dl_set(dp[9]);				
			}
			if(dp[10].m != null) {
				cm.dl_set(dp[10]);				
			}
			//プロフ未作成なら
			if(workdata.ProFlg == 0) {
				cm.dl_set(dp[6]);
			}
		}
		//エラー時はエラー画面へ
		if (cm.herr_ret != 0) {
			job = 43;
		}
	}
	public void Main_SetNewDialog(){
		//新着情報をＷＥＢビューで表示
		String[] langtbl = {"jp", "en", "ch"};
		cm.showwebdialog(cm.st[81]
			, "http://ads.example/bin/information_ex.php?appid=YOUR_APP_ID&xuuid=" + Conv_MD5(workdata.UserID) + "&lang=" + langtbl[workdata.Lang]
			);
		stp = 4;
	}

	public void Main_SetBanner(){
		if(banner_max != 0) {
			int bannerpos = cm.getrand(banner_max);
			wrk[1] = bannerpos;
			for (int i = 0; i != 3; ++i) {
				int bpos = bannerpos + i;
				// The three slots show consecutive banners from a random start. With 5 banners and
				// a start of 4, they show 4, 0 and 1.
				if (bpos >= banner_max) bpos -= banner_max;
				//データが正常
				if (banner_img[bpos] != null) {
					//古い画像を解放して再読み込み
					dp[i + 8].m = null;
					cm.clrimg(im, i + 8);
					cm.getimgmem(im, i + 8, banner_img[bpos]);
					//参照を付け替え
					adrw d = dp[i + 8];
					d.m = im[i + 8];
					// Display size is fixed at 576x90, while w and h take the source size.
					d.w2 = 576;
					d.h2 = 90;
					d.t = 4;
					d.w = im[i + 8].getWidth();
					d.h = im[i + 8].getHeight();
				}
			}
		}
	}
	public void Main_ClrBanner(){
		for (int i = 0; i != banner_max; ++i) {
			banner_url = null;
			banner_link_url = null;
			banner_img = null;
		}
		banner_max = 0;
	}
	public int[] ChrSel_TouchTbl = {2, 3, 4, 5, 6, 7, 1, 8};

	public void ChrSel_SetTouch(){
		cm.touch_list_clr();
		for(int i = 0; i != ChrSel_TouchTbl.length; ++i) {
			adrw d = dp[ChrSel_TouchTbl[i]];
			if(ChrSel_TouchTbl[i] <= 7 && ChrSel_TouchTbl[i] >= 2) {
				// Character buttons (dp 2-7) get no touch area when they are covered by an overlay
				// or have no portrait. Touch indexes stay fixed, so a skipped button leaves a gap
				// instead of shifting the others.
				if(dp[i + 48] != null || dp[i + 10] == null) {
					continue;
				}
			}
			cm.touch_list_set(d.x, d.y, d.w, d.h, i);
		}
		wrk[0] = -1;
	}
	public void ChrSel_Main(){
		switch (stp){
		case	0:
			//画像読み込み
			imcnt = 10;
			im = new Bitmap[imcnt];
			cm.getimg(im, 0, 60, 0);
			cm.getimg(im, 1, 61, 0);
			for (int i = 0; i != 5; ++i) {
				cm.getimg(im, i + 3, i + 62, 0);
			}
			cm.getimg(im, 2, 15, 0);
			cm.getimg(im, 9, 67, 0);
			
			dpcnt = 60;
			dp = new adrw[dpcnt];
			
			for(int i = 0; i != ChrSel_adrw_Tbl.length; ++i) {
				int opta[] = ChrSel_adrw_Tbl[i];
				int m = opta[0];
				int x = opta[1];
				int y = opta[2];
				int u = opta[3];
				int v = opta[4];
				int w = opta[5];
				int h = opta[6];
			    dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
			}
			wrk = new int[16];
			
			//キャラクタ情報
			for (int i = 0; i != 5; ++i) {
				ChrSel_SetChrSelInf(i);
			}
			//エピソード終端情報
			for (int i = 0; i != 5; ++i) {
				if(i >= 5) {
					int cno = ChrMaskTbl[i];
					dp[cno + 48] = new adrw(dp[cno + 2].x, dp[cno + 2].y, 0, 0
						, dp[7].w, dp[7].h
						, 3, 2, Color.argb(128, 0, 0, 0));
				} else {
					//未終端なら
					if (i == 5) {
						if (workdata.ChkEndFlg(0, 0) == 0 && workdata.ChkEndFlg(0, 1) == 0) {
							dp[53] = new adrw(dp[7].x, dp[7].y, 0, 0
								, dp[7].w, dp[7].h
								, 3, 2, Color.argb(128, 0, 0, 0));
						}
					}
				}
			}
			//タッチリストの設定
			ChrSel_SetTouch();
			//フェードイン
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			stp = 1;
			break;
		case	1:
			if (cm.backkey != 0) {
				play_sysse(1);
				cm.backkey = 0;
    			cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
				nextjob = 29;
				stp = 2;
			} else {
				boolean bbtn = false;
				if(cm.touch_id_inf == 1) {
					wrk[0] = cm.touch_id_sel;
				} else if(cm.touch_id_inf == 2) {
					wrk[0] = -1;
				} else if(cm.touch_id_inf == 3) {
					bbtn = true;
				}
				//タッチチェックとボタン描画
				for (int i = 0; i != ChrSel_TouchTbl.length; ++i){
					if(i == 0) {
						if(dp[48] == null) {
							if(i == wrk[0]) {
								dp[2].setcolorfill(BtnColFill);
							} else {
								dp[2].setcolorfill(null);
							}
						}
					}
					if(i == 1) {
						if(dp[49] == null) {
							if(i == wrk[0]) {
								dp[3].setcolorfill(BtnColFill);
							} else {
								dp[3].setcolorfill(null);
							}
						}
					}
					if(i == 2) {
						if(dp[50] == null) {
							if(i == wrk[0]) {
								dp[4].setcolorfill(BtnColFill);
							} else {
								dp[4].setcolorfill(null);
							}
						}
					}
					if(i == 3) {
						if(dp[51] == null) {
							if(i == wrk[0]) {
								dp[5].setcolorfill(BtnColFill);
							} else {
								dp[5].setcolorfill(null);
							}
						}
					}
					if(i == 4) {
						if(dp[52] == null) {
							if(i == wrk[0]) {
								dp[6].setcolorfill(BtnColFill);
							} else {
								dp[6].setcolorfill(null);
							}
						}
					}
					if(i == 5) {
						if(dp[53] == null) {
							if(i == wrk[0]) {
								dp[7].setcolorfill(BtnColFill);
							} else {
								dp[7].setcolorfill(null);
							}
						}
					}
					if (i == 6) {
						if(i == wrk[0]) {
							dp[1].setcolorfill(BtnColFill);
						} else {
							dp[1].setcolorfill(null);
						}
					}
					if (i == 7) {
						if(i == wrk[0]) {
							dp[8].setcolorfill(BtnColFill);
						} else {
							dp[8].setcolorfill(null);
						}
					}
				}
				if(bbtn) {
					if(wrk[0] != -1) {
						// Touch indexes 0-5 select the character with that same number.
						if (wrk[0] >= 0 && wrk[0] <= 5) {
							play_sysse(0);
							SelChr = wrk[0];
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = 27;
							stp = 2;
						}
						if (wrk[0] == 6) {
							play_sysse(1);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = 29;
							stp = 2;
						}
						if (wrk[0] == 7) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = 31;
							stp = 2;
						}
						//選択解除
						wrk[0] = -1;
					}
				}
			}
			break;
		case	2:	//フェードアウト
			if(cm.fadecnt == 0) {
				freejob();
				job = nextjob;
			}
			break;
		}
		if(dp != null) {
			cm.dl_set(dp[0]);
			for (int i = 0; i != 5; ++i) {
				cm.dl_set(dp[i + 2]);
				cm.dl_set(dp[i + 10]);
				cm.dl_set(dp[i + 20]);
				cm.dl_set(dp[i + 26]);
				cm.dl_set(dp[i + 32]);
				cm.dl_set(dp[i + 38]);
			}
			cm.dl_set(dp[1]);
			cm.dl_set(dp[8]);
			// Overlays are drawn last so they cover their buttons.
			for (int i = 0; i != 5; ++i) {
				if (dp[i + 48] != null) {
					cm.dl_set(dp[i + 48]);
				}
			}
	    }
	}
	public void ChrSel_SetChrSelInf(int pos){
		//キャラクタ基準グラフィック
		adrw bd = dp[pos+2];
		
		// Entries are built only once. Later calls just refresh the text.
		if (dp[pos+10] == null) {
			int x = bd.x + 10;
			int y = bd.y + 20;
			int u = 0;
			int v = 0;
			int w = 112;
			int h = 112;
			dp[pos+10] = new adrw(im[pos+3], x, y, u, v, w, h, 0, 0);
			//キャラクタ名・説明文字列
			for (int i = 0; i != 4; ++i) {
				// Text rows lie 6 apart: name 20-25, then descriptions 26-31, 32-37 and 38-43. For
				// pos 2, the rows are 22, 28, 34 and 40.
				int m = i * 6 + pos;
				// Rows start 126 px right of the base and 30 px apart. Each one is centred in a 22
				// px band using the font height and ascent.
				dp[m + 20] = new adrw("", bd.x + 112 + 10 + 8 - 4, bd.y + 20 + (22 - cm.fhS) / 2 - cm.faS + i * 30, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 1);
				dp[m + 20].f = 18;
			}
		}
		adrw d = dp[pos + 20];
		// Three names are stored per character. Language 1 shows its own name only; the others add
		// the language 1 name in parentheses.
		if (workdata.Lang == 1) {
			d.s = ChrNameTbl[pos * 3 + workdata.Lang];
		} else {
			d.s = ChrNameTbl[pos * 3 + workdata.Lang] + "(" + ChrNameTbl[pos * 3 + 1] + ")";
		}
		d = dp[pos + 26];
		// Three description strings per character start at st index 62. For pos 1, they are 65, 66
		// and 67.
		d.s = cm.st[pos * 3 + 62];
		d = dp[pos + 32];
		d.s = cm.st[pos * 3 + 63];
		d = dp[pos + 38];
		d.s = cm.st[pos * 3 + 64];
	}
	//タッチリストフォーマット(dlidx:描画リスト番号)
	public int[] ChrMenu_TouchTbl = {1, 2, 3, 4, 5, 6
			};
	public void ChrMenu_SetTouch(){
		cm.touch_list_clr();
		for(int i = 0; i != ChrMenu_TouchTbl.length; ++i) {
			adrw d = dp[ChrMenu_TouchTbl[i]];
			// Only entries with an image get a touch area, and each keeps its table index as its
			// touch id.
			if(d.m != null) {
				cm.touch_list_set(d.x, d.y, d.w, d.h, i);
			}
		}
		wrk[0] = -1;
	}
}
