package com.d3p.senngoku_en;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Environment;

import com.d3p.senngoku.NDKLib;

import java.io.File;

public final class agam {
	
	public cworkdata workdata;
	public acmn cm;
	public acan ca;
	public byte[][] PsbBuf;
	public int[] GameWork;
	public int job, nextjob, stp;
	public String SceFileName;
	public int SelChr;
	AsyncDownloadTask task;
	
	private adrw[] dp;
	private int dpcnt;
	private Bitmap[] im;
	private int imcnt;
	private int[] wrk;
	
	
	String[] ChrMenuEmoteTbl = {	"aaa_000.psb", "bbb_000.psb", "ccc_000.psb", "ddd_000.psb", "eee_000.psb", ""};
	public int[][] EmoteChrStartTbl = {	{0, 26, 10, 15, 20, 25}
																		,{30, 26, 35, 40, 45, 50}
																		,{60, 26, 60, 65, 70, 75}
																		,{90, 26, 110, 115, 120, 125}
																		,{120, 26, 85, 90, 95, 100}};
	
	LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb(0, 0, 128));
	LightingColorFilter BtnDIColFill = new LightingColorFilter(Color.rgb(128, 128, 128), Color.rgb(0, 0, 0));
	
	public int[] ChrMenu_TouchTbl = {1,2,3,4,5,6};
	
	public void ChrMenu_Main(){
		int x,y,w,h;
		
		int proc = stp;
		
		cm.layflg = 1;
		if(proc == 0){
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,68+SelChr,0);
			cm.getimg(im,1,  15,0);
			cm.getimg(im,2,  75,0);
			cm.getimg(im,3,  74,0);
			cm.getimg(im,4,  79,0);
			cm.getimg(im,5,  81,0);
			cm.getimg(im,6,  83,0);
			if(SelChr != 5){
				cm.getimg(im,11,  160,  0);
			}
			else{
				cm.getimg(im,11,  159,  0);
			}
			cm.getimg(im,12,  161,  0);
			cm.getimg(im,13,  162,  0);
			cm.getimg(im,7, 73, 0);
			cm.getimg(im,8, 85, 0);
			cm.getimg(im,9, 86, 0);
			cm.getimg(im,10, 87, 0);
			cm.getimg(im,14, 84, 0);
			
			dpcnt = 40;
			dp = new adrw[dpcnt];
			
			for(int i = 0;i != ChrMenu_adrw_Tbl.length;++i){
				int[] ad = ChrMenu_adrw_Tbl[i];
				int m = ad[0];
				x = ad[1];    y = ad[2];
				int u = ad[3];
				int v = ad[4];
				w = ad[5];    h = ad[6];
				dp[i] = new adrw(im[m],x,y, u,v,w,h ,0 ,0);
			}
			
			GM_MakeABLStr(SelChr,workdata.ChrABL[SelChr]);
			dp[20] = new adrw(cm.io_str,dp[7].x+140,dp[7].y +(80-cm.fhT2) /2 -cm.faT2,Color.rgb(255, 255, 255),Color.rgb(0, 0, 0) ,4);
			dp[20].f = 18;
			
			if( workdata.ChkEndFlg(SelChr, 0) != 0){
				dp[8].m = im[9];
			}
			if( workdata.ChkEndFlg(SelChr, 1) != 0){
				dp[9].m = im[10];
			}
			if( workdata.ChkEndFlg(SelChr, 2) != 0){
				dp[10].m = im[9];
			}
			if( workdata.ChkEndFlg(SelChr, 3) != 0){
				dp[11].m = im[10];
			}
			
			dp[2].g = 3;
			dp[3].g = 3;
			dp[7].g = 3;
			dp[8].g = 3;
			dp[9].g = 3;
			dp[10].g = 3;
			dp[11].g = 3;
			dp[20].g = 3;
			
			dp[12].g = 3;
			
			wrk = new int[16];
			
			if(			workdata.ChkEndFlg(SelChr, 0) == 0
						&&		workdata.ChkEndFlg(SelChr, 1) == 0
						&&		workdata.ChkEndFlg(SelChr, 2) == 0
						&&		workdata.ChkEndFlg(SelChr, 3) == 0){
				wrk[1] = 1;
				wrk[2] = 1;
			}
			ChrMenu_SetBuyBtn();
			ChrMenu_SetEmote();
			ChrMenu_SetTouch();
			cm.fadeinit(0, 15,Color.rgb(0,0,0));
			stp = 1;
		}
		else if(proc == 1){
			if(cm.backkey != 0){
				play_sysse(1);
				cm.backkey = 0;
				cm.fadeinit(1, 15,Color.rgb(0,0,0));
				nextjob=30;
				stp = 2;
			}
			else{
				boolean judge = false;
				if(cm.touch_id_inf == 1){wrk[0] = cm.touch_id_sel;}
				else if(cm.touch_id_inf == 2){wrk[0] = -1;}
				else if(cm.touch_id_inf == 3){judge = true;}
				
				for(int i = 0;i != ChrMenu_TouchTbl.length;++i){
					if(i == 0){
						if(i == wrk[0]){dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}
					}
					if(i == 1){
						if(i == wrk[0]){dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}
					}
					if(i == 2){
						if(i == wrk[0]){dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}
					}
					if(i == 3){
						if(i == wrk[0]){dp[4].setcolorfill(BtnColFill);}else{dp[4].setcolorfill(null);}
					}
					if(i == 4){
						if( wrk[1] != 0 ){
							dp[5].setcolorfill(BtnDIColFill);
						}
						else{
							if(i == wrk[0]){dp[5].setcolorfill(BtnColFill);}else{dp[5].setcolorfill(null);}
						}
					}
					if(i == 5){
						if(wrk[2] != 0){
							dp[6].setcolorfill(BtnDIColFill);
						}
						else{
							if(i == wrk[0]){dp[6].setcolorfill(BtnColFill);}else{dp[6].setcolorfill(null);}
						}
					}
				}
				
				if(judge == true && wrk[0] != -1){
					if( wrk[0] == 0 ){
						play_sysse(1);
						cm.fadeinit(1, 15,Color.rgb(0,0,0));
						nextjob=30;
						stp = 2;
					}
					
					if( wrk[0] == 1 ){
						play_sysse(0);
						cm.fadeinit(1, 15,Color.rgb(0,0,0));
						SceFileName = StartScriptTbl[SelChr][0];
						Game_InitGameWork(4);
						nextjob=20;
						stp = 2;
					}
					
					if( wrk[0] == 2 ){
						play_sysse(0);
						cm.fadeinit(1, 15,Color.rgb(0,0,0));
						nextjob=26;
						stp = 2;
					}
					
					if( wrk[0] == 3 ){
						play_sysse(0);
						if( workdata.ChkBuyFlg(SelChr, 0) == 0 ){
							wrk[3] = 0;
							ca.am.IABInit();
							stp = 3;
						}
						else{
							cm.fadeinit(1, 15,Color.rgb(0,0,0));
							nextjob=33;
							stp = 2;
						}
					}
					if( wrk[0] == 4  && wrk[1] == 0){
						play_sysse(0);
						if( workdata.ChkBuyFlg(SelChr, 1) == 0 ){
							wrk[3] = 1;
							ca.am.IABInit();
							stp = 3;
						}
						else{
							cm.fadeinit(1, 15,Color.rgb(0,0,0));
							SceFileName = StartScriptTbl[SelChr][12];
							Game_InitGameWork(0);
							nextjob=20;
							stp = 2;
						}
					}
					if( wrk[0] == 5 && wrk[2] == 0){
						play_sysse(0);
						if( workdata.ChkBuyFlg(SelChr, 2) == 0  ){
							wrk[3] = 2;
							ca.am.IABInit();
							stp = 3;
						}
						else{
							cm.fadeinit(1, 15,Color.rgb(0,0,0));
							SceFileName = StartScriptTbl[SelChr][13];
							Game_InitGameWork(0);
							nextjob=20;
							stp = 2;
						}
					}
					wrk[0] = -1;
				}
				
			}
		}
		else if(proc == 2){
			if(cm.fadecnt == 0  ){
				if(GameWork[29] == 2){GameWork[29] = 0;}
				cm.layflg = 0;
				Evt_DelEmotePlayer(0);
				freejob();
				ca.am.IABFree();
				job = nextjob;
			}
		}
		else if(proc == 3  ){
			if(ca.am.IABInitFlg == 1){
				stp = 5;
			}
			else if(ca.am.IABInitFlg == 2 ){
				stp = 5;
			}
			else if(ca.am.IABInitFlg == 3){
				cm.showdialog(cm.st[94], cm.st[95]);
				stp = 4;
			}
			
		}
		else if(proc == 4  ){
			if(cm.dialogok != 0){
				ca.am.IABFree();
				stp = 1;
			}
		}
		else if(proc == 5  ){
			ca.am.PurchaseFlg = 0;
			ca.am.BuyItem(ca.am.IAB3_ItemIdTbl[SelChr * 3 + wrk[3]]);
			stp = 6;
		}
		else if(proc == 6  ){
			if(ca.am.PurchaseFlg != 0 ){
				if(ca.am.PurchaseFlg == 1 ||  ca.am.PurchaseFlg == 107){
					workdata.OnBuyFlg(SelChr, wrk[3]);
					SaveWorkData();
					ChrMenu_SetBuyBtn();
					if(ca.am.PurchaseFlg == 1 ){
						SetActLog(1, SelChr + 1, wrk[3]);
						ca.am.IABFree();
						stp = 1;
					}
					else{
						cm.showdialog(cm.st[59], cm.st[96]);
						stp = 4;
					}
				}
				else if(ca.am.PurchaseFlg == -905 ){
					cm.showdialog(cm.st[59], cm.st[98]);
					stp = 4;
				}
				else{
					cm.showdialog(cm.st[59], cm.st[97]);
					stp = 4;
				}
			}
		}
		
		if( dp != null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);cm.dl_set(dp[2]);cm.dl_set(dp[3]);cm.dl_set(dp[4]);
			if( dp[5].m != null   ){
				cm.dl_set(dp[5]);
			}
			if( dp[6].m != null ){
				cm.dl_set(dp[6]);
			}
			cm.dl_set(dp[7]);cm.dl_set(dp[8]);cm.dl_set(dp[9]);cm.dl_set(dp[10]);
			cm.dl_set(dp[11]);
			cm.dl_set(dp[20]);
			
			if( GameWork[29] == 2 && workdata.ChkBuyFlg(SelChr, 0) == 0   ){
				cm.dl_set(dp[12]);
			}
			
		}
	}
	
	public void ChrMenu_SetEmote(){
		Evt_DelEmotePlayer(0);
		String ss = ChrMenuEmoteTbl[SelChr];
		cm.filebuf[1].setaes(0);
		PsbBuf[0] = cm.filebuf[1].UnZipData(ss);
		cm.filebuf[1].setaes(1);
		if(PsbBuf[0] != null){
			final int size = (int)PsbBuf[0].length;
			final int fsize = size;
			ca.am.glview.queueEvent(new Runnable(){
				public void run() {
					NDKLib.CreateEmotePlayer(0, PsbBuf[0], fsize);
					NDKLib.SetEmotePlayerQueuing(0, true);
					int sta = EmoteChrStartTbl[SelChr][0] *4;
					NDKLib.SetEmotePlayerPose(0, sta+0+1, (int)(-150*cm.smod), (int)(   60*cm.smod ),0.7f*cm.smod);
					PsbBuf[0] = null;
					System.gc();
				}});
		}
		
	}
	
	public void ChrMenu_SetBuyBtn(){
		if( workdata.ChkBuyFlg(SelChr, 0) == 0 ){
			dp[4].m = im[11];
		}
		else{
			dp[4].m = im[4];
		}
		
		if(SelChr != 5){
			if( workdata.ChkBuyFlg(SelChr, 1) == 0 ){
				dp[5].m = im[12];
			}
			else{
				dp[5].m = im[5];
			}
		}
		else{
			dp[5].m = null;
		}
		
		if(SelChr != 5){
			if( workdata.ChkBuyFlg(SelChr, 2) == 0 ){
				dp[6].m = im[13];
			}
			else{
				dp[6].m = im[6];
			}
		}
		else{
			dp[6].m = null;
		}
		
	}
	
	public int[][] ChrSyo_adrw_Tbl = {
			{0,0,0, 0,0    ,1080,720},
			{1,840,576 ,0,0     , 208,128},
			{2,20,310 ,0,0    ,100,100},
			{3,960,310 ,0,0    ,100,100},
	};
	
	public void ChrSyo_SetGallImg(){
		
		
		cm.clrimg(im,0);
		if( wrk[1]  == 0 ){
			cm.getimg(im,0,184,0);
		}
		else{
			
			cm.getimg(im,0,wrk[1]  +88,0);
			
		}
		dp[0].m = im[0];
		
		wrk[3] = 0;
		wrk[4] = 0;
		wrk[5] = 0;
	}
	
	
	public int[] ChrSyo_TouchTbl = {1,2,3};
	
	public void ChrSyo_SetTouch(){
		cm.touch_list_clr();
		for(int i = 0;i != ChrSyo_TouchTbl.length;++i){
			adrw d =dp[  ChrSyo_TouchTbl[i]  ];
			cm.touch_list_set(  d.x , d.y , d.w , d.h , i );
		}
		wrk[0] = -1;
	}
	
	
	public void ChrSyo_Main(){
		
		int proc = stp;
		
		if(proc == 0){
			imcnt = 10;
			im = new Bitmap[imcnt];
			
			cm.getimg(im,1,  15,0);
			cm.getimg(im,2,  47,0);
			cm.getimg(im,3,  46,0);
			
			dpcnt = 10;
			dp = new adrw[dpcnt];
			
			for(int i = 0;i != ChrSyo_adrw_Tbl.length;++i){
				int[] da = ChrSyo_adrw_Tbl[i];
				int m = da[0];
				int x = da[1];    int y = da[2];
				int u = da[3];
				int v = da[4];
				int w = da[5];    int h = da[6];
				dp[i] = new adrw(im[m],x,y, u,v,w,h ,0,0);
			}
			
			wrk = new int[16];
			
			wrk[2] = 6;
			ChrSyo_SetGallImg();
			ChrSyo_SetTouch();
			
			cm.fadeinit(0, 15,Color.rgb(0,0,0));
			stp = 1;
		}
		else if(proc == 1){
			
			
			if(cm.backkey != 0){
				
				cm.backkey = 0;
				cm.fadeinit(1, 15,Color.rgb(0,0,0));
				nextjob=30;
				stp = 2;
			}
			else{
				boolean gok = false;
				if(cm.touch_id_inf == 1){wrk[0] = cm.touch_id_sel;}
				else if(cm.touch_id_inf == 2){wrk[0] = -1;}
				else if(cm.touch_id_inf == 3){gok = true;}
				
				for(int i = 0;i != ChrSyo_TouchTbl.length;++i){
					if(i == 0){
						if(i == wrk[0]){dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}
					}
					if(i == 1){
						if(i == wrk[0]){dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}
					}
					if(i == 2){
						if(i == wrk[0]){dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}
					}
				}
				
				
				if(gok == true && wrk[0] != -1){
					
					if( wrk[0] == 0 ){
						play_sysse(1);
						cm.fadeinit(1, 15,Color.rgb(0,0,0));
						nextjob=30;
						stp = 2;
					}
					if( wrk[0] == 1 ){
						if( wrk[1] != 0 ){
							play_sysse(0);
							wrk[1] = wrk[1] -1;
							ChrSyo_SetGallImg();
						}
					}
					if( wrk[0] == 2 ){
						if( wrk[1] != wrk[2]-1 ){
							play_sysse(0);
							wrk[1] = wrk[1] + 1;
							ChrSyo_SetGallImg();
						}
					}
					wrk[0] = -1;
				}
				
			}
			
		}
		else if(proc == 2){
			if(cm.fadecnt == 0  ){
				freejob();
				job=nextjob;
			}
		}
		
		if( dp != null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			if( wrk[1] != 0 ){
				cm.dl_set(dp[2]);
			}
			if( wrk[1] != wrk[2]-1 ){
				cm.dl_set(dp[3]);
			}
		}
	}
	
	public int[][] ResL_adrw_Tbl = {
			{0,0,0, 0,0    ,1080,720},
			{1,290,280 ,0,0    ,500,50},
			{2,290,280 ,0,0    ,500,50},
	};
	
	public void ResL_Main(){
		int x,y,w,h;
		int proc = stp;
		
		if(proc == 0){
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,182,0);				//back
			cm.getimg(im,1, 96,0);				//waku
			cm.getimg(im,2, 95,0);				//bar
			
			dpcnt = 20;
			dp = new adrw[dpcnt];
			
			for(int i = 0;i != ResL_adrw_Tbl.length;++i){
				int[] ad = ResL_adrw_Tbl[i];
				int m = ad[0];
				x = ad[1];    y = ad[2];
				int u = ad[3];
				int v = ad[4];
				w = ad[5];    h = ad[6];
				dp[i] = new adrw(im[m],x,y, u,v,w,h ,0 ,0);
			}
			
			dp[11] = new adrw("",540,dp[1].y - cm.fhT*2 + cm.fhT /2+ 4,Color.rgb(255, 255, 255),Color.rgb(0, 0, 0) ,0);
			dp[11].f = 33;
			dp[10] = new adrw(cm.st[85],540,dp[1].y - cm.fhT*3 + cm.fhT /2,Color.rgb(255, 255, 255),Color.rgb(0, 0, 0) ,0);
			dp[10].f = 33;
			
			
			wrk = new int[16];
			// a resource file from another data version is deleted and loaded again
			
			if( cm.filebuf[1].isexists() ){
				if(workdata.DataVer != 3	){
					cm.filebuf[1].delete();
					workdata.DataVer = 3;
					SaveWorkData();
				}
			}
			
			
			if( cm.filebuf[1].isexists() ){ 
				stp = 3;
				return;
			}
			else{
				
				ResL_SetLoad();
				stp = 1;
				
				cm.fadeinit(0, 15,Color.rgb(0,0,0));
				stp = 1;
				
			}
			
		}
		else if(stp == 1){
			
			if(task.state == 1){
				wrk[0] = 100;
				stp = 2;
			}
			else if(task.state == 2){
				cm.showseldialog(cm.st[53], cm.st[109]);
				stp = 5;
			}
			else if(task.state == 3){
				cm.showdialog("Error writing to file", "out of storage space");
				stp = 4;
				
			}
			if(task != null && task.nTotalFileSize.intValue() != 0){
				// download progress in percent
				int v = (task.nFileSizeCount.intValue() / 1024) * 100 / (task.nTotalFileSize.intValue() / 1024) ;
				wrk[0] = v;
			}
			
			
		}
		else if(  stp == 2){
			wrk[1] = wrk[1] + 1;
			if( wrk[1] >= 20 ){
				cm.fadeinit(1, 15,Color.rgb(0,0,0));
				stp = 3;
			}
		}
		else if(  stp == 3){
			if(cm.fadecnt == 0  ){
				freejob();
				workdata.DataVer = 3;
				SaveWorkData();
				cm.setreshead(1);
				job=47;
				return;
			}
		}
		else if(  stp == 4){
			if(cm.dialogok == 1){
				ca.qa = 4;
			}
		}
		else if(  stp == 5){
			if(cm.dialogok == 2){
				ca.qa = 4;
			}
			else if(cm.dialogok == 1){
				ResL_SetLoad();
				stp = 1;
			}
		}
		
		if( dp != null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			dp[2].w = wrk[0] * 500 / 100;
			cm.dl_set(dp[2]);
			dp[11].s = wrk[0] +"%";
			cm.dl_set(dp[10]);
			cm.dl_set(dp[11]);
			
		}
		
	}
	
	public void  ResL_SetLoad(){
		String[] src = {"senngoku_sd.zip"};
		cm.zpress2str(3, 3);
		String to = Environment.getExternalStorageDirectory().getPath() + "/" + ca.context.getPackageName();
		String from = "http://assets.example/appli/senngoku_and_en/data/" + cm.io_str + "/";
		
		task = new AsyncDownloadTask(src, to, from );
		task.execute(0);
		
	}
	
	public boolean isSdCanWrite() {
		boolean bRet = false;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File file = android.os.Environment.getExternalStorageDirectory();
			if (true == file.canWrite()) {
				bRet = true;
			}
		}
		return bRet;
	}
	
	public int[] Conf2_TouchTbl = {1,2,3,4};
	
	public void  Conf2_SetTouch(){
		cm.touch_list_clr();
		for(int i = 0;i != Conf2_TouchTbl.length;++i){
			adrw d =dp[  Conf2_TouchTbl[i]  ];
			cm.touch_list_set(  d.x , d.y , d.w , d.h , i );
		}
		wrk[0] = -1;
	}
		

}
