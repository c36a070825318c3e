package com.d3p.senngoku_en_amazon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

public final class agam {
    public acmn cm;
    public cworkdata workdata;
    private int imcnt;
    private Bitmap[] im;
    private int dpcnt;
    private adrw[] dp;
    private int[] wrk;
    
    public String SceFileName;
    
    public int job;
    public int nextjob;
    public int stp;
    public int[] retjob;
    
    //============================================================
    // メインメニューデータ
    //============================================================
    LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128,0,0),Color.rgb(0,0,128));
    
    public int NewsViewFlg;
    public int SaveFlg;
    
	public int banner_max;
	public String[] banner_url;
	public String[] banner_link_url;
    public byte[][] banner_img;
    
    public int[] Main_TouchTbl = new int[]{
    	1,2,3,4,5,7,8,9,10
    };
	
    public void Main_Main() {
    	if( stp == 0 ) {									// Phase 0: 初期化
    		imcnt = 20;
    		im = new Bitmap[imcnt];
    		cm.getimg( im,  0,  181,0 );
    		cm.getimg( im,  1,   53,0 );
    		cm.getimg( im,  2,   54,0 );
    		cm.getimg( im,  3,   55,0 );
    		cm.getimg( im,  4,   58,0 );
    		cm.getimg( im,  5,   56,0 );
    		cm.getimg( im,  6,   59,0 );
    		cm.getimg( im,  7,   57,0 );
    		
	        dpcnt = 40;
	        dp = new adrw[dpcnt];
	        // スプライト
	        for(int i=0;i!=Main_adrw_Tbl.length;i++) {
	        	final int[] ad = Main_adrw_Tbl[i];
	        	final int m = ad[0];
	        	final int x = ad[1];
	        	final int y = ad[2];
				final int u = ad[3];
				final int v = ad[4];
				final int w = ad[5];
				final int h = ad[6];
	        	dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);
	        }
	        
	        wrk = new int[16];
	        
	        Main_SetBanner();
	        Main_SetTouch();
	        
	        cm.fadeinit(0,15,Color.rgb(0,0,0));
	        cm.herr_ret = 0;
	       	if( banner_max == 0 ){
	       		stp = 8;
	       		return;
	       	} else {
  		        if( NewsViewFlg == 0 && workdata.ProFlg == 1 ){
  		        	NewsViewFlg++;
	  	        	Main_SetNewDialog();
  		        } else {
  			        stp = 1;
  		        }
	       	}
    	} else if( stp == 1 ) {							// Phase 1: キー待ち
			if( cm.backkey != 0 ) {									// 戻るがおされたら
				cm.backkey =0;
				cm.fg |= 0x0400;
	    	} else {
	    		boolean fl=false;
	    		if( cm.touch_id_inf == 1 ) {						// なにかをタッチ
					wrk[0] = cm.touch_id_sel;
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1;
				} else if( cm.touch_id_inf == 3 ) {
					fl = true;
				}
				for(int i=0;i!=Main_TouchTbl.length;i++) {
					if(i==0) if( i==wrk[0]) {dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}
					if(i==1) if( i==wrk[0]) {dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}
					if(i==2) if( i==wrk[0]) {dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}
					if(i==3) if( i==wrk[0]) {dp[4].setcolorfill(BtnColFill);}else{dp[4].setcolorfill(null);}
					if(i==4) if( i==wrk[0]) {dp[5].setcolorfill(BtnColFill);}else{dp[5].setcolorfill(null);}
					if(i==5) if( i==wrk[0]) {dp[7].setcolorfill(BtnColFill);}else{dp[7].setcolorfill(null);}
				}
				if( fl ) {
					if( wrk[0] != -1 ) {
						if( wrk[0] == 0 ) {
		    	    		play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							nextjob = 30;
					        stp++;
		    	    	}
		    	    	if( wrk[0] == 1 ) {
		    	    		play_sysse(0);
		    	    		SetActLog( 0,0,0 );
							cm.fadeinit(1,15,Color.rgb(0,0,0));
					    	SelChr = 5;
					        SceFileName = ScriptTbl[0];
					    	Game_InitGameWork(3);
							nextjob = 20;
					        stp++;
		    	    	}
		    	    	if( wrk[0] == 2 ) {
		    	    		play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							retjob[28]=29;
					    	nextjob = 28;
					    	SaveFlg = 0;
					        stp++;
		    	    	}
		    	    	if( wrk[0] == 3 ) {
		    	    		play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							nextjob = 32;
					        stp++;
		    	    	}
		    	    	if( wrk[0] == 4 ) {
		    	    		play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							nextjob = 36;
					        stp++;
		    	    	}
		    	    	if( wrk[0] == 5 ) {
		    	    		play_sysse(0);
		    	    		Main_SetNewDialog();
		    	    	}
		    	    	if( wrk[0] == 6 ) {
		    	    		play_sysse(0);
		    	    		wrk[3] = wrk[1];
		    	    		cm.showseldialog(cm.st[59],cm.st[102]);
		    	    		stp = 5;
		    	    	}
		    	    	if( wrk[0] == 7 ) {
		    	    		play_sysse(0);
		    	    		int bpos = wrk[1] + 1;
		    	    		if( bpos >= banner_max ){ bpos = 0; }
		    	    		wrk[3] = bpos;
		    	    		cm.showseldialog(cm.st[59],cm.st[102]);
		    	    		stp = 5;
		    	    	}
		    	    	if( wrk[0] == 8 ) {
		    	    		play_sysse(0);
		    	    		int bpos = wrk[1] + 2;
		    	    		if( bpos >= banner_max ){ bpos = bpos - banner_max; }
		    	    		wrk[3] = bpos;
		    	    		cm.showseldialog(cm.st[59],cm.st[102]);
		    	    		stp = 5;
		    	    	}
		    	    	wrk[0]=-1;
					}
				}
			}
    	} else if( stp == 2 ) {
			if( cm.fadecnt == 0 ) {		// フェードが終わったら
				workdata.ProFlg = 1;
				SaveWorkData();
				freejob();
		        job = nextjob;
			}
		} else if( stp == 4 ) {						// Phase 4: 新着を閉じるのを待つ
			if( cm.dialogok == -1 ){
	    		cm.showseldialog(cm.st[59],cm.st[102]);
	    		stp = 6;
			}
			if( cm.dialogok != 1 ) {
			} else {
				stp = 1;
			}
			if( cm.dialogok != 3 ) {
			} else {
		    	cm.showdialog(cm.st[53],cm.st[105]);
		    	stp = 7;
			}
		} else if( stp == 5 ) {						// Phase 5: バナーのURLジャンプ選択を待つ
			if( cm.dialogok != 1 ) {
			} else {
				SetActLogUrl( 2, banner_link_url[wrk[3]] );
				gosite( banner_link_url[wrk[3]] );
				stp = 1;
			}
			if( cm.dialogok != 2 ) {
			} else {
				stp = 1;
			}
		} else if( stp == 6 ) {						// Phase 6: URLジャンプ選択を待つ
			if( cm.dialogok != 1 ) {
			} else {
				cm.dialogok = 0;
				SetActLogUrl( 3, cm.WebLinkUrl );
				gosite( cm.WebLinkUrl );
				stp = 4;
			}
			if( cm.dialogok != 2 ) {
			} else {
				cm.dialogok = 0;
				stp = 4;
			}
		} else if( stp == 7 ) {						// Phase 7: ダイアログを閉じるのを待つ
			if( cm.dialogok == 1 ) {
				stp = 1;
			}
		} else if( stp == 8 ) {						// Phase 8: バナーの読み込み
			String[] _lang = new String[3];
			_lang[0] = "jp";
			_lang[1] = "en";
			_lang[2] = "ch";
			final String url = "http://app-portal.example/bin/banner_ex.php?appid=APP_ID&max=8&xuuid="+Conv_MD5(workdata.UserID)+"&lang="+_lang[workdata.Lang];
			cm.pdlgmflg = 1;
			cm.herr_ret = 0;
			final byte[] da = cm.showretryhttpdialog(url);
			if( da == null ) {
				cm.herr_ret = -3;
			} else {
				final String ds = new String(da);
				String[] ss = splitLine(ds,(int)',');
				if( ss==null || ss!=null && ss.length<=1 ) {
					cm.herr_ret = -3;
				} else {
					if( cm.java_strequals(ss[0],"OK") == 0 ) {
						banner_max = (ss.length-1)/2;
						banner_url = new String[banner_max];
						banner_link_url = new String[banner_max];
				    	banner_img = new byte[banner_max][];
						for(int i=0;i!=banner_max;i++) {
							banner_url[i] = ss[i*2+0+1];
							banner_link_url[i] = ss[i*2+1+1];
						}
						stp = 9;
						return;
					} else {
						cm.herr_ret = -3;
					}
				}
			}
		} else if( stp == 9 ) {						// Phase 9: バナー画像ダウンロード
			int i;
			for(i=0;i!=banner_max;i++) {
				cm.pdlgmflg = 1;
				cm.herr_ret = 0;
				banner_img[i] = cm.showretryhttpdialog(banner_url[i]);
			}
			cm.closepdialog();
			if( banner_img[0] == null ){
				cm.herr_ret = -3;
			} else {
				Main_SetBanner();
		        if( NewsViewFlg == 0 && workdata.ProFlg == 1 ){
		        	NewsViewFlg++;
		        	Main_SetNewDialog();
		        } else {
		        	stp = 1;
		        }
			}
		}
    	
    	if( dp != null ) {
    		cm.dl_set(dp[0]);
        	cm.dl_set(dp[1]);
    		cm.dl_set(dp[2]);
    		cm.dl_set(dp[3]);
    		cm.dl_set(dp[4]);
    		cm.dl_set(dp[5]);
    		cm.dl_set(dp[7]);
        
	        // 読み込めたバナーだけ描く
	        if( dp[8].m != null ){
	        	cm.dl_set(dp[8]);
	        }
	        if( dp[9].m != null ){
	        	cm.dl_set(dp[9]);
	        }
	        if( dp[10].m != null ){
	        	cm.dl_set(dp[10]);
	        }
    		if( workdata.ProFlg == 0 ){
        		cm.dl_set(dp[6]);
    		}
    	}
    	if( cm.herr_ret != 0 ) {
    		job = 43;
    	}
    }
    
    public void Main_SetNewDialog() {
		String[] _lang = new String[3];
		_lang[0] = "jp";
		_lang[1] = "en";
		_lang[2] = "ch";
    	cm.showwebdialog( cm.st[81], "http://app-portal.example/bin/information_ex.php?appid=APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&lang="+_lang[workdata.Lang]);
        stp = 4;
    }

    public void Main_SetBanner(){
        if( banner_max != 0 ){
			wrk[1] = cm.getrand(banner_max);
			for(int i=0;i!=3;i++){
				int bpos = wrk[1]+i;
				if( bpos >= banner_max ){ bpos -= banner_max; }
				if( banner_img[bpos] != null ){
					dp[i+8].m=null;
					cm.clrimg(im, i+8);
					cm.getimgmem(im,i+8,banner_img[bpos]);
					dp[i+8].m=im[i+8];
					dp[i+8].w2=576;
					dp[i+8].h2=90;
					dp[i+8].t=4;
					dp[i+8].w=im[i+8].getWidth();
					dp[i+8].h=im[i+8].getHeight();
				}
			}
        }
    }

    public void Main_ClrBanner(){
    	for(int i=0;i!=banner_max;i++){
    		banner_url = null;
    		banner_link_url = null;
    		banner_img = null;
    	}
    	banner_max = 0;
    }
    
    //============================================================
    // キャラクター選択データ
    //============================================================
    public int SelChr;
    public static int[] ChrMaskTbl = new int[]{0,1,2,3,4,5};
    public int[] ChrSel_TouchTbl = new int[]{
        2,3,4,5,6,7,1,8
    };
    
    public void ChrSel_SetChrSelInf( int pos ) {
    	adrw bd = dp[pos+2];
    	if( dp[pos+10] == null ){
    		final int x = bd.x+10;
    		final int y = bd.y+20;
			final int u = 0;
			final int v = 0;
			final int w = 112;
			final int h = 112;
        	dp[pos+10] = new adrw(im[pos+3],x,y,u,v,w,h,0,0);
        	for(int i=0;i!=4;i++) {
        		int m=i*6+pos;
	            dp[m+20]
	            = new adrw("",
	                bd.x+112+10+8-4,bd.y+20+(22-cm.fhS)/2-cm.faS+i*30,
	                Color.rgb(255,255,255),Color.rgb(0,0,0),
	                1 );
	            dp[m+20].f=18;
        	}
    	}
    	adrw d = dp[pos+20];
    	if( workdata.Lang == 1 ){
        	d.s = ChrNameTbl[pos*3+workdata.Lang];
    	} else {
    		d.s = ChrNameTbl[pos*3+workdata.Lang] + "(" + ChrNameTbl[pos*3+1] + ")";
    	}
        d = dp[pos+26];
        d.s = cm.st[pos*3+62];
        d = dp[pos+32];
        d.s = cm.st[pos*3+63];
        d = dp[pos+38];
        d.s = cm.st[pos*3+64];
    }
    
    public void ChrSel_SetTouch() {
    	cm.touch_list_clr();
		for(int i=0;i!=ChrSel_TouchTbl.length;i++) {
			final adrw d = dp[ChrSel_TouchTbl[i]];
			if( (ChrSel_TouchTbl[i]<=7 && ChrSel_TouchTbl[i]>=2 && (dp[i+48]!=null || dp[i+10]==null)) == false ) {
		    	cm.touch_list_set(d.x,d.y,d.w,d.h,i);
			}
		}
    	wrk[0] = -1;
    }
    
	public void ChrSel_Main() {
		if( stp == 0 ) {									// Phase 0: 初期化
    		imcnt = 10;
    		im = new Bitmap[imcnt];
    		cm.getimg( im,  0,  60,0 );
    		cm.getimg( im,  1,  61,0 );
    		for( int i=0; i!=5; i++ ) {
    			cm.getimg( im,  i+3,  62+i,0 );
    		}
    		cm.getimg( im,  2, 15, 0 );
	        cm.getimg( im,  9,  67,0 );
	        
	        dpcnt = 60;
	        dp = new adrw[dpcnt];
	        for(int i=0;i!=ChrSel_adrw_Tbl.length;i++) {
	        	final int[] ad = ChrSel_adrw_Tbl[i];
	        	final int m = ad[0];
	        	final int x = ad[1];
	        	final int y = ad[2];
				final int u = ad[3];
				final int v = ad[4];
				final int w = ad[5];
				final int h = ad[6];
	        	dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);
	        }
	        
	        wrk = new int[16];
	        
	        for(int i=0;i!=5;i++) {
	        	ChrSel_SetChrSelInf(i);
	        }
	        
	        for(int i=0; i!=5; i++) {
	        	if( i>=5 ) {
		        	int cno = ChrMaskTbl[i];
		        	dp[cno+48]
		        	= new adrw(dp[cno+2].x,dp[cno+2].y,0,0,dp[7].w,dp[7].h,3,2,Color.argb(128,0,0,0));
	        	} else {
	        		if( i==5 ) {
	        			if( workdata.ChkEndFlg(0,0)==0 && workdata.ChkEndFlg(0,1)==0 ) {
	        				dp[53] = new adrw(dp[7].x,dp[7].y,0,0,dp[7].w,dp[7].h,3,2,Color.argb(128,0,0,0));
	        			}
	        		}
	        	}
	        }

			ChrSel_SetTouch();
	        cm.fadeinit(0,15,Color.rgb(0,0,0));
	        
	        stp++;
	    } else if( stp == 1 ) {							// Phase 1: キー待ち
			if( cm.backkey != 0 ) {									// 戻るがおされたら
	    		play_sysse(1);
				cm.backkey =0;
				cm.fadeinit(1,15,Color.rgb(0,0,0));
				nextjob = 29;
		        stp++;
	    	} else {
	    		boolean fl=false;
	    		if( cm.touch_id_inf == 1 ) {						// なにかをタッチ
					wrk[0] = cm.touch_id_sel;
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1;
				} else if( cm.touch_id_inf == 3 ) {
					fl = true;
				}
				for(int i=0;i!=ChrSel_TouchTbl.length;i++) {
					if(i==0) if( dp[48]==null ) if( i==wrk[0]) {dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}
					if(i==1) if( dp[49]==null ) if( i==wrk[0]) {dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}
					if(i==2) if( dp[50]==null ) if( i==wrk[0]) {dp[4].setcolorfill(BtnColFill);}else{dp[4].setcolorfill(null);}
					if(i==3) if( dp[51]==null ) if( i==wrk[0]) {dp[5].setcolorfill(BtnColFill);}else{dp[5].setcolorfill(null);}
					if(i==4) if( dp[52]==null ) if( i==wrk[0]) {dp[6].setcolorfill(BtnColFill);}else{dp[6].setcolorfill(null);}
					if(i==5) if( dp[53]==null ) if( i==wrk[0]) {dp[7].setcolorfill(BtnColFill);}else{dp[7].setcolorfill(null);}
					if(i==6) if( i==wrk[0]) {dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}
					if(i==7) if( i==wrk[0]) {dp[8].setcolorfill(BtnColFill);}else{dp[8].setcolorfill(null);}
				}
				if( fl ) {
					if( wrk[0] != -1 ) {
						if( wrk[0]>=0 && wrk[0]<=5 ) {			// キャラクター選択
		    	    		play_sysse(0);
		    	    		SelChr = wrk[0];
		    	    		cm.fadeinit(1,15,Color.rgb(0,0,0));
		    	    		nextjob = 27;
		    		        stp++;
		    	    	}
						if( wrk[0] == 6 ) {
		    	    		play_sysse(1);
		    	    		cm.fadeinit(1,15,Color.rgb(0,0,0));
		    	    		nextjob = 29;
		    		        stp++;
		    	    	}
						if( wrk[0] == 7 ) {
		    	    		play_sysse(0);
		    	    		cm.fadeinit(1,15,Color.rgb(0,0,0));
		    	    		nextjob = 31;
		    		        stp++;
		    	    	}
						wrk[0]=-1;
					}
				}

			}
    	} else if( stp == 2 ) {
			if( cm.fadecnt == 0 ) {		// フェードが終わったら
				freejob();
		        job = nextjob;
			}
		}
		if( dp != null ) {
			cm.dl_set(dp[0]);
			for(int i=0;i!=5;i++) {
				cm.dl_set(dp[i+2]);
				cm.dl_set(dp[i+10]);				// Chr絵
				cm.dl_set(dp[i+20]);				// Chr_1段め
				cm.dl_set(dp[i+26]);				// Chr_　2段め
				cm.dl_set(dp[i+32]);				// Chr_　3段め
				cm.dl_set(dp[i+38]);				// Chr_　4段め
			}
			cm.dl_set(dp[1]);
			cm.dl_set(dp[8]);
			
			for(int i=0;i!=5;i++) {
				if( dp[i+48] != null ) {
					cm.dl_set(dp[i+48]);			// マスク
				}
			}
		}
	}

    //============================================================
    // キャラクターメニューデータ
    //============================================================
    public int[] ChrMenu_TouchTbl = new int[]{
    	1,2,3,4,5,6
    };
    
    public void ChrMenu_SetTouch() {
    	cm.touch_list_clr();
    	for(int i=0;i!=ChrMenu_TouchTbl.length;i++) {
	    	adrw d = dp[ChrMenu_TouchTbl[i]];
	    	if( d.m != null ) {
		    	cm.touch_list_set(d.x,d.y,d.w,d.h,i);
	    	}
    	}
    	wrk[0] = -1;
    }
}
