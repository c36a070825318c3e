package com.d3p.senngoku_en_amazon;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

public final class agam {
	private adrw[] dp;
	private int dpcnt;
	private Bitmap[] im;
	private int imcnt;
	public int nextjob;
	public int stp;
	private int[] wrk;
	
	/**
	 * Multiplies red by 128/255 and drops green and blue, then adds 128 to blue, so a white pixel
	 * (255,255,255) draws as (128,0,128) to mark the pressed button.
	 */
	LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128,0,0), Color.rgb(0,0,128));//ボタンに選択

	/**
	 * Columns are image slot, x, y, u, v, w, h; row i becomes dp[i], so the arrows sit at x=20 and
	 * x=960.
	 */
	public int[][] Asobi_B_adrw_Tbl=new int[][]{
		{0,   0,   0,0,0,1080,720},
		{1, 840, 576,0,0, 208, 128},
		{2,  20,310,0,0,  100,100},
		{3, 960,310,0,0,  100,100},
	};
	/**
	 * Touch id i lights dp[TouchTbl[i]]: id 0 is dp[1], id 1 the left arrow, id 2 the right arrow.
	 */
	public int[] Asobi_B_TouchTbl=new int[]{1,2,3};
	public int[] Lang_TouchTbl=new int[]{5};
	public acmn cm;
	public acan ca;
	public int job;
	public cworkdata workdata;

	/**
	 * wrk[0] is the pressed touch id or -1, wrk[1] the page, wrk[2] the page count, and wrk[6] the
	 * arrow animation frame.
	 */
	public void Asobi_B_Main(){
		switch(stp){
		case 0:
			imcnt=20;
			im=new Bitmap[imcnt];
			cm.getimg(im,  1,  15, 0);
			cm.getimg(im,  2,  47, 0);
			cm.getimg(im,  3,  46, 0);

			dpcnt=30;
			dp=new adrw[dpcnt];
			for(int i = 0; i != Asobi_B_adrw_Tbl.length; i++){
				int m = Asobi_B_adrw_Tbl[i][0];
				int x = Asobi_B_adrw_Tbl[i][1];
				int y = Asobi_B_adrw_Tbl[i][2];
				int u = Asobi_B_adrw_Tbl[i][3];
				int v = Asobi_B_adrw_Tbl[i][4];
				int w = Asobi_B_adrw_Tbl[i][5];
				int h = Asobi_B_adrw_Tbl[i][6];
				dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
			}

			wrk = new int[16];
			
			Asobi_B_SetTouch();
			
			wrk[2]=8;//メニュー数8
			Asobi_B_SetMenu(wrk[1]);//wrk[1]はメニュー選択項目のこと 0～7
			
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			stp++;
			break;
		case 1://1:標準
			if(cm.backkey!=0){//バックキーを押したとき
				play_sysse(1);
		    	cm.backkey=0;
		    	cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
		    	nextjob=29;
		    	stp=2;
			}else{//普通の処理
				boolean ok=false;//タッチが確定したかどうか
				// touch_id_inf 1 records the press, 2 cancels it, and 3 acts on it, so an action
				// runs only on release over a recorded button.
				if(cm.touch_id_inf==1){
					wrk[0]=cm.touch_id_sel;
				}else if(cm.touch_id_inf==2){
					wrk[0]=-1;
				}else if(cm.touch_id_inf==3){
					ok=true;
				}
				for(int i = 0; i != Asobi_B_TouchTbl.length; i++){//Touchエリアの数だけループさせる
					if(i == 0){
						if(i == wrk[0] ){//ボタンに選択フィルタをかける
							dp[1].setcolorfill(BtnColFill);
						}else{
							dp[1].setcolorfill(null);
						}
					}
					if(i == 1){
						if(i == wrk[0] ){//反映
							dp[2].setcolorfill(BtnColFill);
						}else{//クリア
							dp[2].setcolorfill(null);
						}
					}

					if(i == 2){
						if(i == wrk[0] ){//反映
							dp[3].setcolorfill(BtnColFill);
						}else{//クリア
							dp[3].setcolorfill(null);
						}
					}
				}

				if(ok && wrk[0]!=-1){
					switch (wrk[0]) {
					case 0:
						play_sysse(1);
						cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
						nextjob=36;
						stp=2;
						break;
					case 1:
						// The bounds checks keep the page within 0 to wrk[2]-1, which is 0 to 7.
						if(wrk[1]!=0){
							play_sysse(0);
						    wrk[1]--;//カーソルが選択しているメニュー項目Pageを前に変更
						    Asobi_B_SetMenu(wrk[1]);
						}
						break;
					case 2:
						if(wrk[1]!=wrk[2]-1){
							play_sysse(0);
						    wrk[1]++;//カーソルが選択しているメニュー項目Pageを次に変更
						    Asobi_B_SetMenu(wrk[1]);
						}
						break;
					}
					wrk[0]=-1;
				}
			}
			break;
		case 2:
			// The job switches only once the fade-out started above has finished.
			if(cm.fadecnt==0){
				freejob();
				job=nextjob;
			}
			break;
		}

		if (dp != null) {
			cm.dl_set(dp[0]);// 背景画像
			cm.dl_set(dp[1]);

			// wrk[6] cycles 0 to 8, and each offset holds for three frames: frame 4 gives 4, so
			// the left arrow is drawn at x=16.
			wrk[6]++;
			if (wrk[6] >= 9) {//左右の矢印スプライト
				wrk[6] = 0;
			}
			int[] tbl = new int[] {
					2, 2, 2, // 0,1,2
					4, 4, 4, // 3,4,5
					8, 8, 8  // 6,7,8
			};
			if(wrk[1]!=0){//0番を選択してないとき左矢印を表示
				dp[2].x=Asobi_B_adrw_Tbl[2][1]-tbl[wrk[6]];
				cm.dl_set(dp[2]);//左矢印
			}
			if(wrk[1]!=wrk[2]-1){//7番を選択してないとき右矢印を表示
				dp[3].x=Asobi_B_adrw_Tbl[3][1]+tbl[wrk[6]];
				cm.dl_set(dp[3]);//右矢印
			}

		}
	
	}

	
	public void Asobi_B_SetMenu(int page){
		cm.clrimg(im,0);
		dp[0].m=null;
		// Page 0 to 7 loads background image 151 to 158 into slot 0.
		cm.getimg(im,0,151+page,0);
		dp[0].m=im[0]; 
	}

	
	public void Lang_SetTouch(){
		cm.touch_list_clr();
		for(int i=0;i!=Lang_TouchTbl.length;i++){
			adrw d=dp[Lang_TouchTbl[i]];
			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
		wrk[0]=-1;
	}
	public void Lang_Main(){
		switch(stp){
		case 0:
			Lang_LoadImg();
			Lang_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			stp++;
			break;
		case 1:
			      if(cm.backkey!=0){//バックキーを押したとき
				    	cm.backkey=0;
			   }else{

			      int Lang=workdata.Lang;

			      //設定同期
			      int sw=dp[3].w;
			      int sh=dp[3].h;
			      int sx=dp[2].x;
			      int sy=dp[2].y;
			      if(cm.touch_area_chk(1,sx,sy,sw,sh)!=0){
				        Lang=0;
			      }
			      sx=dp[3].x;
			      sy=dp[3].y;
			      if(cm.touch_area_chk(1,sx,sy,sw,sh)!=0){
				        Lang=1;
			      }
			      sx=dp[4].x;
			      sy=dp[4].y;
			      if(cm.touch_area_chk(1,sx,sy,sw,sh)!=0){
				        Lang=2;
			      }
			      int i;
			      for(i=0;i!=3;i++){
				        // The chosen language's sprite uses source row v=0, the others v=h.
				        dp[i+2].v=dp[i+2].h;
			      }
			      dp[Lang+2].v=0;


			      int chg=0;

			      if(workdata.Lang!=Lang){//変更あり
				       workdata.Lang=Lang;
				       chg|=3;
			      }

			      //設定
			      if(chg!=0){//変更あり
				       play_sysse(0);

				       SaveWorkData();

				       if((chg&2)!=0){
					        cm.font_init(workdata.Lang);
					        cm.word_decode(workdata.Lang);
					        cm.SetResFile(workdata.Lang);
					        // Reloading images rebuilds wrk, so wrk[3] must be set afterwards or
					        // it is lost.
					        freejob();
					        Lang_LoadImg();
					        Lang_SetTouch();
					        wrk[3]=1;
				       }
			      }




			      	boolean ok=false;
				    if(cm.touch_id_inf==1){
					    wrk[0]=cm.touch_id_sel;
				    }else if(cm.touch_id_inf==2){
					    wrk[0]=-1;
				    }else if(cm.touch_id_inf==3){
					    ok=true;
				    }

					for(i = 0; i != Lang_TouchTbl.length; i++){
						switch (i) {
						case 0:
							if(i == wrk[0] ){//ボタンに選択フィルタをかける
								dp[5].setcolorfill(BtnColFill);
							}else{
								dp[5].setcolorfill(null);
							}
							break;
						}
					}
					
					if(ok&&wrk[0]!=-1){
						switch(wrk[0]){
						case 0:
							play_sysse(0);
					    	cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
					    	stp=2;
						    break;
						}
					    wrk[0]=-1;
				    }
				}
			      break;
		case 2:
			if(cm.fadecnt == 0){
				if (wrk[2] != 0) {//処理終了後にセーブする
					SaveWorkData();
				}
				// wrk[3] marks that the language changed during this screen.
				if(wrk[3]!=0){
					ca.am.SetTopic(workdata.Lang);
				}
				freejob();
				      job=41;
				      return;
			}
		}

		if(dp!=null){
			int Lang=workdata.Lang;
			int i;
			for(i=0;i!=3;i++){
				dp[i+2].v=dp[i+2].h;
			}
			dp[Lang+2].v=0;

			//背景
			cm.dl_set(dp[0]);
			cm.dl_set(dp[5]);

			cm.dl_set(dp[1]);
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			cm.dl_set(dp[4]);
		}
	}

	public void Lang_LoadImg(){
		imcnt=20;
		im=new Bitmap[imcnt];
		cm.getimg(im,  0,  21, 0);
		cm.getimg(im,  1,  30, 0);
		cm.getimg(im,  2,  31, 0);
		cm.getimg(im,  3,  32, 0);
		cm.getimg(im,  4,  33, 0);
		cm.getimg(im,  5,  40, 0);

		dpcnt=30;
		dp=new adrw[dpcnt];
		for(int i = 0; i != Lang_adrw_Tbl.length; i++){
			int m = Lang_adrw_Tbl[i][0];
			int x = Lang_adrw_Tbl[i][1];
			int y = Lang_adrw_Tbl[i][2];
			int u = Lang_adrw_Tbl[i][3];
			int v = Lang_adrw_Tbl[i][4];
			int w = Lang_adrw_Tbl[i][5];
			int h = Lang_adrw_Tbl[i][6];
			dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
		}

		wrk = new int[16];

	}
}
