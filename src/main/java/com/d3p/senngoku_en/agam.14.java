package com.d3p.senngoku_en;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

public final class agam
{
	
	public acan ca;
	public acmn cm;
	public cworkdata workdata;
	public int stp;
	public int job,nextjob;
	private int[] wrk;
	private Bitmap[] im;
	private int imcnt;
	private adrw[] dp;
	private int dpcnt;
	
	
	public void Asobi_B_Main()
	{
		switch(stp)
		{
			case 0:
			
				imcnt = 20;
				im = new Bitmap[imcnt];
				cm.getimg(im, 1, 15, 0);	//戻るボタン
				cm.getimg(im, 2, 47, 0);	//前ページボタン
				cm.getimg(im, 3, 46, 0);	//次ページボタン
			
				dpcnt = 30;
				dp = new adrw[dpcnt];
				for(int ii=0;ii!=Asobi_B_adrw_Tbl.length;ii++)
				{
					int[] d = Asobi_B_adrw_Tbl[ii];
					int m=d[0],x=d[1],y=d[2],u=d[3],v=d[4],w=d[5],h=d[6];
					dp[ii] = new adrw(im[m],x,y,u,v,w,h, 0, 0);
				}
				wrk = new int[16];
				Asobi_B_SetTouch();
				
				wrk[2] = 8;	//MAXページ
				Asobi_B_SetMenu(wrk[1]);
				
				cm.fadeinit(0,15,Color.rgb(0,0,0));
				stp=1;
				break;
			case 1:
				
				if(cm.backkey != 0)
				{
					play_sysse(1);
					cm.backkey = 0;
					cm.fadeinit(1,15,Color.rgb(0,0,0));
					nextjob=29;
					stp=2;
					break;
				}

				boolean flg = false;
				// 1 holds a touch id as the selection, 2 cancels it, and 3 (release) acts on
				// whatever is still held.
				if(cm.touch_id_inf==1) wrk[0]=cm.touch_id_sel;
				else if(cm.touch_id_inf==2) wrk[0]=-1;
				else if(cm.touch_id_inf==3) flg = true;
				
				for(int i=0;i!=Asobi_B_TouchTbl.length;i++)
				{
					if(i==0) if(i==wrk[0]) dp[1].setcolorfill(BtnColFill);
								else dp[1].setcolorfill(null);
					if(i==1) if(i==wrk[0]) dp[2].setcolorfill(BtnColFill);
								else dp[2].setcolorfill(null);
					if(i==2) if(i==wrk[0]) dp[3].setcolorfill(BtnColFill);
								else dp[3].setcolorfill(null);
				}
				
				if(flg)
				{
					if(wrk[0] != -1)
					{
						if(wrk[0] == 0)
						{
							play_sysse(1);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							nextjob=36;
							stp=2;
						}
						
						if(wrk[0] == 1)
						{
							if(wrk[1] != 0)
							{
								play_sysse(0);
								wrk[1]--;
								Asobi_B_SetMenu(wrk[1]);
							}
						}
						if(wrk[0] == 2)
						{
							if(wrk[1] != wrk[2] - 1)
							{
								play_sysse(0);
								wrk[1]++;
								Asobi_B_SetMenu(wrk[1]);
							}
						}
						wrk[0]=-1;
					}
				}
				
				break;
			case 2:
				if(cm.fadecnt!=0) break;
				freejob();
				job=nextjob;
				break;
		}
		
		/////////描画////////
		if(dp==null) return;
		cm.dl_set(dp[0]);
		cm.dl_set(dp[1]);
		
		// wrk[6] cycles 0..8, so each arrow nudges outward by 2, 4, then 8 pixels for three frames
		// each; for example, the previous arrow's X of 20 becomes 18, 16, 12.
		wrk[6]++;
		if(wrk[6] >= 9) wrk[6] = 0;
		int[] tp={2,2,2,4,4,4,8,8,8};
		
		// The previous arrow is hidden on page 0 and the next arrow on the last page (wrk[2] - 1 =
		// 7).
		if(wrk[1] != 0)
		{
			dp[2].x = Asobi_B_adrw_Tbl[2][1] - tp[wrk[6]];
			cm.dl_set(dp[2]);
		}
		if(wrk[1] != wrk[2] - 1)
		{
			dp[3].x = Asobi_B_adrw_Tbl[3][1] + tp[wrk[6]];
			cm.dl_set(dp[3]);
		}
		
	}
	public void Asobi_B_SetMenu(int pg)
	{
		cm.clrimg(im, 0);
		// dp[0] drops the bitmap before clrimg frees slot 0, and only gets the newly loaded one
		// back.
		dp[0].m = null;
		// Pages 0..7 load image ids 151..158.
		cm.getimg(im, 0, pg+151, 0);	//ページ画像
		dp[0].m = im[0];
	}
	/**
	 * Pressed tint: red is roughly halved, green is dropped, and blue becomes 128.
	 */
	LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128,0,0),Color.rgb(0,0,128));
	
	public int[][] Asobi_B_adrw_Tbl = new int[][]
	{
		//番号,   X,   Y,  U,  V,  W,  H
		new int[]{   0,   0,   0,   0,   0, 1080, 720},	//背景パーツ
		new int[]{   1, 840, 576,   0,   0,  208, 128},	//戻るボタン
		new int[]{   2,  20, 310,   0,   0,  100, 100},	//前ページボタン
		new int[]{   3, 960, 310,   0,   0,  100, 100},	//次ページボタン
	};	
	public int[] Asobi_B_TouchTbl = new int[]
	{
		1,2,3
	};



///////////////////////////////////////////////////////////////////////////////
//////////////////////////////言語選択画面(共通)//////////////////////////////////
///////////////////////////////////////////////////////////////////////////////

	public void Lang_SetTouch()
	{
		cm.touch_list_clr();
		for(int i=0;i!=Lang_TouchTbl.length;i++)
		{
			// Touch id i is the area of dp[Lang_TouchTbl[i]], so dp must already be built.
			adrw d = dp[Lang_TouchTbl[i]];
			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
		wrk[0] = -1;
	}
	
	public int[] Lang_TouchTbl = new int[]
	{
		5
	};
	
	
	public void Lang_Main()
	{
		switch(stp)
		{
			case 0:
				Lang_LoadImg();
				Lang_SetTouch();
				
				cm.fadeinit(0,15,Color.rgb(0,0,0));
				stp=1;
				break;
			case 1:
				
				if(cm.backkey != 0)
				{
					cm.backkey = 0;
					break;
				}
				
				
				
				int chg = 0;
				int tp = workdata.Lang;
				
				int w = dp[3].w;
				int h = dp[3].h;
				
				int x = dp[2].x;
				int y = dp[2].y;
				// Every language button is hit-tested with dp[3]'s size; a later match overrides
				// an earlier one, and with no hit tp keeps the current language.
				if(cm.touch_area_chk(1, x,y,w,h) != 0) tp = 0;
				
				x = dp[3].x;
				y = dp[3].y;
				if(cm.touch_area_chk(1, x,y,w,h) != 0) tp = 1;
				
				x = dp[4].x;
				y = dp[4].y;
				if(cm.touch_area_chk(1, x,y,w,h) != 0) tp = 2;
				
				for(int ii = 0;ii != 3;ii++)
				{
					// Source row v = 0 draws a button as chosen, v = h as not chosen.
					dp[ii+2].v = dp[ii+2].h;
				}
				dp[tp+2].v = 0;
				
				if(workdata.Lang != tp)
				{
					workdata.Lang = tp;
					chg = 3;
				}
				
				if(chg != 0)
				{
					play_sysse(0);
					
					SaveWorkData();
					
					// Fonts, words and resources switch to the new language first, then images and
					// touch areas are rebuilt, because the rebuilt dp replaces the one the old
					// areas came from.
					if(chg == 3)
					{
						cm.font_init(workdata.Lang);	//言語データ変更
						cm.word_decode(workdata.Lang);	//言語データ変更
						cm.SetResFile(workdata.Lang);
						
						freejob();
						// Lang_LoadImg replaces wrk with a zeroed array, so this flag must be set
						// after the reload or it is lost.
						Lang_LoadImg();
						Lang_SetTouch();
						
						// Remembered so the topic is reset for the new language when the screen
						// closes.
						wrk[3] = 1;
					}
					
					
					
				}
				
				boolean flg = false;
				if(cm.touch_id_inf==1) wrk[0]=cm.touch_id_sel;
				else if(cm.touch_id_inf==2) wrk[0]=-1;
				else if(cm.touch_id_inf==3) flg = true;
				
				for(int i=0;i!=Lang_TouchTbl.length;i++)
				{
					if(i==0) if(i==wrk[0]) dp[5].setcolorfill(BtnColFill);
								else dp[5].setcolorfill(null);
				}
				
				if(flg)
				{
					if(wrk[0] != -1)
					{
						if(wrk[0] == 0)
						{
							play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							stp=2;
						}
						
						wrk[0]=-1;
					}
				}
				
				break;
			case 2:
				if(cm.fadecnt!=0) break;
				
				if(wrk[2] != 0) SaveWorkData();
				if(wrk[3] != 0) ca.am.SetTopic(workdata.Lang);
				
				freejob();
				job=41;
				// Returning skips drawing after freejob.
				return;
		}
		
		
		
		
	/////////描画////////
		if(dp==null) return;
		
		int tp = workdata.Lang;
		
		for(int ii = 0;ii != 3;ii++)
		{
			dp[ii+2].v = dp[ii+2].h;
		}
		dp[tp+2].v = 0;
		
		cm.dl_set(dp[0]);
		
		cm.dl_set(dp[5]);
		cm.dl_set(dp[1]);
		
		
		cm.dl_set(dp[2]);
		cm.dl_set(dp[3]);
		cm.dl_set(dp[4]);
	}
	public void Lang_LoadImg()
	{
		imcnt = 20;
		im = new Bitmap[imcnt];
		cm.getimg(im, 0, 21, 0);	//背景
		cm.getimg(im, 1, 30, 0);	//パーツ
		
		cm.getimg(im, 2, 31, 0);	//選択肢１専用パーツ
		cm.getimg(im, 3, 32, 0);	//選択肢２専用パーツ
		cm.getimg(im, 4, 33, 0);	//選択肢３専用パーツ
		
		cm.getimg(im, 5, 40, 0);	//パーツ
		
		dpcnt = 30;
		dp = new adrw[dpcnt];
		for(int ii=0;ii!=Lang_adrw_Tbl.length;ii++)
		{					
			int m=Lang_adrw_Tbl[ii][0],x=Lang_adrw_Tbl[ii][1],y=Lang_adrw_Tbl[ii][2],u=Lang_adrw_Tbl[ii][3],v=Lang_adrw_Tbl[ii][4],w=Lang_adrw_Tbl[ii][5],h=Lang_adrw_Tbl[ii][6];
			dp[ii] = new adrw(im[m],x,y,u,v,w,h, 0, 0);
		}

		wrk = new int[16];
	
	}
	
}
