package com.d3p.senngoku_en;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class agam {

	LightingColorFilter BtnColFill	= new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb(0, 0, 128));

	private Bitmap im[];
	private adrw[] dp;
	private int wrk[];
	private int imcnt, dpcnt;
	public int job, nextjob, stp;

	public	acmn		  cm = null;
	public	acan		  ca = null;
	public	cworkdata	  workdata	  = null;

	public EditText	FirstEditText;
	public String	HikitugiUserID,SecretID;
	public byte[]	tmpsavework;

	public int Hiki1_adrw_Tbl[][] = {
		{0,0,0,0,0,1080,720}, {1,840,576,0,0,208,128}, {2,340,470,0,0,400,120}
	};
	public int Hiki1_TouchTbl[] = {1,2};

	public int Asobi_adrw_Tbl[][] = {
		{0,0,0,0,0,1080,720}, {1,840,576,0,0,208,128}, {2,57,512,0,0,200,200}, {3,314,512,0,0,200,200}, {4,571,512,0,0,200,200}
	};
	public int Asobi_TouchTbl[] = {1,2,3,4};

	public int Yoku_adrw_Tbl[][] = {
		{0,0,0,0,0,1080,720}, {1,840,576,0,0,208,128}, {2,340,580,0,0,400,120}
	};
	public int Yoku_TouchTbl[] = {1,2};

	public int Otoi_adrw_Tbl[][] = {
		{0,0,0,0,0,1080,720}, {1,840,576,0,0,208,128}, {2,340,580,0,0,400,120}
	};
	public int Otoi_TouchTbl[] = {1,2};

	public int Asobi_B_TouchTbl[] = {1,2,3};


	public void Hiki1_Main() {
		int i,m,x,y,u,v,w,h,ln;
		// サブステップ
		int proc = stp;
		switch ( proc ) {
		case 0:
			imcnt = 20;
			im = new Bitmap[ imcnt ];
			cm.getimg( im, 0, 137, 0 );		// 背景
			cm.getimg( im, 1, 15, 0 );
			cm.getimg( im, 2, 140, 0 );		// 次へ
			dpcnt = 20;
			dp = new adrw[dpcnt];
			for(i = 0;i != Hiki1_adrw_Tbl.length;i++){
				m = Hiki1_adrw_Tbl[i][0];		// ページ
				x = Hiki1_adrw_Tbl[i][1];		// X座標
				y = Hiki1_adrw_Tbl[i][2];		// Y座標
				u = Hiki1_adrw_Tbl[i][3];		// 元画像の開始X座標
				v = Hiki1_adrw_Tbl[i][4];		// 元画像の開始Y座標
				w = Hiki1_adrw_Tbl[i][5];		// デフォルト横幅
				h = Hiki1_adrw_Tbl[i][6];		// デフォルト縦幅
				dp[i] = new adrw( im[m],x,y,u,v,w,h,0,0 );
			}
			wrk = new int[16];
			HikitugiUserID = "";
			((Activity) ca.context).runOnUiThread(new Runnable(){ @Override public void run(){ Hiki1_MakeView(); } });
			Hiki1_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0,0,0));
			stp = 1;
			break;
		case 1: // mainloop
			if( cm.backkey != 0 ) {
				//バックキーのとき
				play_sysse( 1 );
				cm.backkey = 0;
				nextjob = 34;
				cm.fadeinit(1, 15, Color.rgb(0,0,0));
				stp = 2;
			} else {
				int ok  = 0;
					//メインの処理
					if( cm.touch_id_inf == 1 ) {
						wrk[0] = cm.touch_id_sel; //押してる
					} else if( cm.touch_id_inf == 2 ) {
						wrk[0] = -1; //何も押していない
					} else if( cm.touch_id_inf == 3 ) {
						ok = 1; //離した
					}
				for(i = 0;i != Hiki1_TouchTbl.length;i++){
					if( i == 0 ) {
						if( i == wrk[0] ) {
							dp[1].setcolorfill( BtnColFill );
						} else {
							dp[1].setcolorfill( null );
						}
					}
					if( i == 1 ) {
						if( i == wrk[0] ) {
							dp[2].setcolorfill( BtnColFill );
						} else {
							dp[2].setcolorfill( null );
						}
					}
				}
				if( ok != 0 ) {
					if( wrk[0] != -1 ) {
						// キャンセル
						if ( wrk[0] == 0 ) {
							play_sysse( 1 );
							nextjob = 34;
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							stp = 2;
						}
						//次へ進む
						if ( wrk[0] == 1 ) {
							play_sysse( 0 );
							Hiki1_GetText();
							stp = 4;
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2://fadeout待ち
			if( cm.fadecnt == 0 ) {
				Hiki1_FreeView();
				freejob();
				job = nextjob;
				return;
			}
			break;
		case 4: //認証
			if( wrk[1] == 1 ) {
				if( cm.java_strequals(workdata.UserID , HikitugiUserID)==0) { //同一ユーザーかチェック
					cm.showdialog(cm.st[59],cm.st[107]);
					stp = 3;
				} else if ( cm.java_strlength(HikitugiUserID)==0 ) { //ユーザーIDの長さが0かチェック
					cm.showdialog(cm.st[59],cm.st[90]);
					stp = 3;
				} else {
					SecretID = GetSecret( HikitugiUserID );
					if( SecretID ==null ){
						if ( cm.herr_ret == -2 ) {
							cm.showdialog(cm.st[59],cm.st[91]);
						} else {
							cm.showdialog(cm.st[53],cm.st[54]);
						}
						stp = 3;
					}else{
						ln = LoadTusin(HikitugiUserID); // ユーザーIDで通信開始
						if ( ln == 0) {
							cm.showdialog(cm.st[53],cm.st[54]);
							stp = 3;
						} else if ( ln == 1 ) {
							String surl;
							surl  = "http://gameserver.example/bin/change_user.php?appid=YOUR_APP_ID&xuuid=" + Conv_MD5(workdata.UserID) + "&xuuid_old=" + Conv_MD5(HikitugiUserID);
							cm.pdlgmflg = 1;
							cm.herr_ret = 0;
							byte[] da = cm.showhttpdialog( surl );
							cm.closepdialog();
							while(true) {
								if( da == null ) {
									cm.herr_ret = -3;
									break;
								}
								String ds = new String( da );
								String[] ss = splitLine(ds,44);
								if( ss == null ) {
									cm.herr_ret = -3;
									break;
								}
								if( cm.java_strequals(ss[0],"OK") == 0 ) {
									for( i = 0;i != tmpsavework.length;i++ ) {
										cm.savework[i] = tmpsavework[i];
									}
									String tmpid = workdata.UserID;
									LoadSaveData();
									workdata.UserID = tmpid;
									SaveWorkData();
									cm.showdialog(cm.st[59],cm.st[89]);
									stp = 3;
								} else {
									cm.herr_ret = -3;
									break;
								}
								break;
							}
							if ( cm.herr_ret == -3 ) {
								cm.showdialog(cm.st[53],cm.st[54]);
								stp = 3;
							}
						} else if ( ln ==  -2) {
							cm.showdialog(cm.st[59],cm.st[106]);
							stp = 3;
						} else {
							cm.showdialog(cm.st[59],cm.st[91]);
							stp = 3;
						}
					}
				}
			}
			break;
		case 3:
			if( cm.dialogok == 1 ) {
				stp = 1;
			}
			break;
		default:
			break;
		}
		if( dp != null ) {
			cm.dl_set( dp[0] );
			cm.dl_set( dp[1] );
			cm.dl_set( dp[2] );
		}
	}

	public void Hiki1_GetText(){
		wrk[1] = 0;
		((Activity) ca.context).runOnUiThread(new Runnable(){ @Override public void run(){
			HikitugiUserID = FirstEditText.getText().toString();
			wrk[1] = 1;
		} });
	}

	public void Hiki1_MakeView(){
		FirstEditText = new EditText( ca.context );
		FirstEditText.setMaxLines(1); 						// 単一行に制限
		FirstEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); // レイアウト
		FirstEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)}); // 12文字に制限
		FirstEditText.setBackgroundColor(Color.TRANSPARENT); // 背景透過
		FirstEditText.setTextColor(Color.rgb(0, 0, 0)); // 文字色
		FirstEditText.setText( HikitugiUserID );
		FirstEditText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
		RelativeLayout.LayoutParams vgl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		vgl3.setMargins((int)(350.0f*cm.smod)+cm.dx, (int)(220.0f*cm.smod)+cm.dy, (int)(230.0f*cm.smod)+cm.dx, (int)(436.0f*cm.smod)+cm.dy);
		ca.am.layout.addView(FirstEditText, vgl3);
		SetTextViewFontSize(FirstEditText, (int)(40.0f*cm.smod));
	}

	public void Hiki1_FreeView(){
		((Activity) ca.context).runOnUiThread(new Runnable(){ @Override public void run(){
			if( FirstEditText != null ) {
				ca.am.layout.removeView(FirstEditText);
				FirstEditText = null;
			}
		} });
	}

	public void Asobi_SetTouch(){
		int i,tid;
		adrw pobj;
		cm.touch_list_clr();
		for( i = 0; i != Asobi_TouchTbl.length; i++ ) {
			tid  = Asobi_TouchTbl[i];
			pobj = dp[tid];
			cm.touch_list_set( pobj.x,pobj.y,pobj.w,pobj.h,i );
		}
		wrk[0] = -1;
	}

	public void Asobi_Main() {
		int	   i,m,x,y,u,v,w,h;
		// サブステップ
		int proc = stp;
		switch ( proc ) {
		case 0:
			imcnt = 20;
			im = new Bitmap[ imcnt ];
			cm.getimg( im, 0, 141, 0 );		// 背景
			cm.getimg( im, 1, 15, 0 );
			cm.getimg( im, 2, 142, 0 );
			cm.getimg( im, 3, 143, 0 );
			cm.getimg( im, 4, 144, 0 );
			dpcnt = 30;
			dp = new adrw[dpcnt];
			for(i = 0;i != Asobi_adrw_Tbl.length;i++){
				m = Asobi_adrw_Tbl[i][0];   // ページ
				x = Asobi_adrw_Tbl[i][1];   // X座標
				y = Asobi_adrw_Tbl[i][2];   // Y座標
				u = Asobi_adrw_Tbl[i][3];   // 元画像の開始X座標
				v = Asobi_adrw_Tbl[i][4];   // 元画像の開始Y座標
				w = Asobi_adrw_Tbl[i][5];   // デフォルト横幅
				h = Asobi_adrw_Tbl[i][6];   // デフォルト縦幅
				dp[i] = new adrw( im[m], x, y, u, v, w, h, 0, 0);
			}
			wrk = new int[16];
			Asobi_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0,0,0));
			stp = 1;
			break;
		case 1: // mainloop
			if( cm.backkey != 0 ) {
				//バックキーのとき
				play_sysse( 1 );
				cm.backkey = 0;
				cm.fadeinit(1, 15, Color.rgb(0,0,0));
				nextjob = 29;
				stp = 2;
			} else {
				int ok  = 0;
				//メインの処理
				if( cm.touch_id_inf == 1 ) {
					wrk[0] = cm.touch_id_sel; //押してる
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1; //何も押していない
				} else if( cm.touch_id_inf == 3 ) {
					ok = 1; //離した
				}
				for(i = 0;i != Asobi_TouchTbl.length;i++){
					if( i == 0 ) {
						if( i == wrk[0] ) {
							dp[1].setcolorfill( BtnColFill );
						} else {
							dp[1].setcolorfill( null );
						}
					}
					if( i == 1 ) {
						if( i == wrk[0] ) {
							dp[2].setcolorfill( BtnColFill );
						} else {
							dp[2].setcolorfill( null );
						}
					}
					if( i == 2 ) {
						if( i == wrk[0] ) {
							dp[3].setcolorfill( BtnColFill );
						} else {
							dp[3].setcolorfill( null );
						}
					}
					if( i == 3 ) {
						if( i == wrk[0] ) {
							dp[4].setcolorfill( BtnColFill );
						} else {
							dp[4].setcolorfill( null );
						}
					}
				}
				if( ok != 0 ) {
					if( wrk[0] != -1 ) {
						// 戻る
						if ( wrk[0] == 0 ) {
							play_sysse( 1 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = 29;
							stp = 2;
						}
						if ( wrk[0] == 1 ) {
							play_sysse( 0 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = 39;
							stp = 2;
						}
						if ( wrk[0] == 2 ) {
							play_sysse( 0 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = 37;
							stp = 2;
						}
						if ( wrk[0] == 3 ) {
							play_sysse( 0 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = 38;
							stp = 2;
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2://fadeout待ち
			if( cm.fadecnt == 0 ) {
				freejob();
				job = nextjob;
			}
			break;
		case 3:
			if( cm.dialogok == 1 ) {
				if ( wrk[1] == 0 ) {
					gosite("http://www.publisher.example/support/qa/");
				} else if ( wrk[1] == 1 ) {
					gosite("http://www.publisher.example/s/support/");
				}
				stp = 1;
			}
			if( cm.dialogok == 2 ) {
				stp = 1;
			}
			break;
		default:
			break;
		}
		if( dp != null ) {
			cm.dl_set( dp[0] );
			cm.dl_set( dp[1] );
			cm.dl_set( dp[2] );
			cm.dl_set( dp[3] );
			cm.dl_set( dp[4] );
	    }
	}


	public void Yoku_SetTouch(){
		int i,tid;
		adrw pobj;
		cm.touch_list_clr();
		for( i = 0; i != Yoku_TouchTbl.length; i++ ) {
			tid  = Yoku_TouchTbl[i];
			pobj = dp[tid];
			cm.touch_list_set( pobj.x,pobj.y,pobj.w,pobj.h,i );
		}
		wrk[0] = -1;
	}

	public void Yoku_Main() {
		int		 i,m,x,y,u,v,w,h;
		// サブステップ
		int proc = stp;
		switch ( proc ) {
		case 0:
			imcnt = 20;
			im = new Bitmap[ imcnt ];
			cm.getimg( im, 0, 147, 0 );			// 背景
			cm.getimg( im, 1, 15, 0 );
			cm.getimg( im, 2, 148, 0 );
			dpcnt = 30;
			dp = new adrw[dpcnt];
			for(i = 0;i != Yoku_adrw_Tbl.length;i++){
				m = Yoku_adrw_Tbl[i][0];	// ページ
				x = Yoku_adrw_Tbl[i][1];	// X座標
				y = Yoku_adrw_Tbl[i][2];	// Y座標
				u = Yoku_adrw_Tbl[i][3];	// 元画像の開始X座標
				v = Yoku_adrw_Tbl[i][4];	// 元画像の開始Y座標
				w = Yoku_adrw_Tbl[i][5];	// デフォルト横幅
				h = Yoku_adrw_Tbl[i][6];	// デフォルト縦幅
				dp[i] = new adrw( im[m], x, y, u, v, w ,h, 0, 0);
			}
			wrk = new int[16];
			Yoku_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0,0,0));
			stp = 1;
			break;
		case 1: // mainloop
			if( cm.backkey != 0 ) {
				//バックキーのとき
				play_sysse( 1 );
				cm.backkey = 0;
				cm.fadeinit(1, 15, Color.rgb(0,0,0));
				nextjob = 36;
				stp = 2;
			} else {
				int ok  = 0;
				//メインの処理
				if( cm.touch_id_inf == 1 ) {
					wrk[0] = cm.touch_id_sel; //押してる
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1; //何も押していない
				} else if( cm.touch_id_inf == 3 ) {
					ok = 1; //離した
				}
				for(i = 0;i != Yoku_TouchTbl.length;i++){
					if( i == 0 ) {
						if( i == wrk[0] ) {
							dp[1].setcolorfill( BtnColFill );
						} else {
							dp[1].setcolorfill( null );
						}
					}
					if( i == 1 ) {
						if( i == wrk[0] ) {
							dp[2].setcolorfill( BtnColFill );
						} else {
							dp[2].setcolorfill( null );
						}
					}
				}
				if( ok != 0 ) {
					if( wrk[0] != -1 ) {
						// キャンセル
						if ( wrk[0] == 0 ) {
							play_sysse( 1 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = 36;
							stp = 2;
						}
						// サイトを開くか確認
						if ( wrk[0] == 1 ) {
							play_sysse( 0 );
							wrk[1] = 0;
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 3;
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2://fadeout待ち
			if( cm.fadecnt == 0 ) {
				freejob();
				job = nextjob;
			}
			break;
		case 3:
			if( cm.dialogok == 1 ) {
				gosite("http://www.publisher.example/support/qa/");
				stp = 1;
			}
			if( cm.dialogok == 2 ) {
				stp = 1;
			}
			break;
		default:
			break;
		}
		if( dp != null ) {
			cm.dl_set( dp[0] );
			cm.dl_set( dp[1] );
			cm.dl_set( dp[2] );
		}
	}

	public void Otoi_SetTouch(){
		int i,tid;
		adrw pobj;
		cm.touch_list_clr();
		for( i = 0; i != Otoi_TouchTbl.length; i++ ) {
			tid  = Otoi_TouchTbl[i];
			pobj = dp[tid];
			cm.touch_list_set( pobj.x,pobj.y,pobj.w,pobj.h,i );
		}
		wrk[0] = -1;
	}

	public void Otoi_Main() {
		int		i,m,x,y,u,v,w,h;
		// サブステップ
		int proc = stp;
		switch ( proc ) {
		case 0:
			imcnt = 20;
			im = new Bitmap[ imcnt ];
			cm.getimg( im, 0, 149, 0 );		// 背景
			cm.getimg( im, 1, 15, 0 );
			cm.getimg( im, 2, 150, 0 );
			dpcnt = 30;
			dp = new adrw[dpcnt];
			for(i = 0;i != Otoi_adrw_Tbl.length;i++){
				m = Otoi_adrw_Tbl[i][0];   // ページ
				x = Otoi_adrw_Tbl[i][1];   // X座標
				y = Otoi_adrw_Tbl[i][2];   // Y座標
				u = Otoi_adrw_Tbl[i][3];   // 元画像の開始X座標
				v = Otoi_adrw_Tbl[i][4];   // 元画像の開始Y座標
				w = Otoi_adrw_Tbl[i][5];   // デフォルト横幅
				h = Otoi_adrw_Tbl[i][6];   // デフォルト縦幅
				dp[i] = new adrw( im[m], x, y, u, v, w ,h, 0, 0);
			}
			wrk = new int[16];
			Otoi_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0,0,0));
			stp = 1;
			break;
		case 1: // mainloop
			if( cm.backkey != 0 ) {
				//バックキーのとき
				play_sysse( 1 );
				cm.backkey = 0;
				cm.fadeinit(1, 15, Color.rgb(0,0,0));
				nextjob = 36;
				stp = 2;
			} else {
				int ok  = 0;
				//メインの処理
				if( cm.touch_id_inf == 1 ) {
					wrk[0] = cm.touch_id_sel; //押してる
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1; //何も押していない
				} else if( cm.touch_id_inf == 3 ) {
					ok = 1; //離した
				}
				for(i = 0;i != Otoi_TouchTbl.length;i++){
					if( i == 0 ) {
						if( i == wrk[0] ) {
							dp[1].setcolorfill( BtnColFill );
						} else {
							dp[1].setcolorfill( null );
						}
					}
					if( i == 1 ) {
						if( i == wrk[0] ) {
							dp[2].setcolorfill( BtnColFill );
						} else {
							dp[2].setcolorfill( null );
						}
					}
				}
				if( ok != 0 ) {
					if( wrk[0] != -1 ) {
						// キャンセル
						if ( wrk[0] == 0 ) {
							play_sysse( 1 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = 36;
							stp = 2;
						}
						// サイトを開くか確認
						if ( wrk[0] == 1 ) {
							play_sysse( 0 );
							wrk[1] = 0;
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 3;
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2://fadeout待ち
			if( cm.fadecnt == 0 ) {
				freejob();
				job = nextjob;
			}
			break;
		case 3:
			if( cm.dialogok == 1 ) {
				gosite("http://www.publisher.example/s/support/");
				stp = 1;
			}
			if( cm.dialogok == 2 ) {
				stp = 1;
			}
			break;
		default:
			break;
		}
		if( dp != null ) {
			cm.dl_set( dp[0] );
			cm.dl_set( dp[1] );
			cm.dl_set( dp[2] );
		}
	}

	public void Asobi_B_SetTouch(){
		int i,tid;
		adrw pobj;
		cm.touch_list_clr();
		for( i = 0; i != Asobi_B_TouchTbl.length; i++ ) {
			tid  = Asobi_B_TouchTbl[i];
			pobj = dp[tid];
			cm.touch_list_set( pobj.x,pobj.y,pobj.w,pobj.h,i );
		}
		wrk[0] = -1;
	}
}
