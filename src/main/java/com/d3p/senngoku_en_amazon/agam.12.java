package com.d3p.senngoku_en_amazon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

/**
 * Screen handlers driven once per frame through job/stp. Each handler loads its images at stp 0,
 * handles input at stp 1, and at stp 2 waits for the fade-out before freeing and switching job to
 * nextjob.
 */
public final class agam {
	public acmn cm;
	public acan ca;

	public int job;
	public int nextjob;
	public int[] retjob;
	public int stp;
	public cworkdata workdata;

	private int[] wrk;
	private Bitmap[] im;
	private adrw[] dp;

	private int imcnt;
	private int dpcnt;
		
	public String SceFileName;
	public String SecretID;
	public byte[] tmpsavework;
	public int[] GameWork;
	public int SelChr;

	public void Conf2_LoadImg(){
		imcnt = 20;
		im = new Bitmap[imcnt];

		cm.getimg(im,0,97,0);
		cm.getimg(im,1,15,0);

		cm.getimg(im,2,98,0);
		cm.getimg(im,3,99,0);

		cm.getimg(im,4,100,0);
		cm.getimg(im,5,30,0 );
		cm.getimg(im,6,31,0 );
		cm.getimg(im,7,32,0 );
		cm.getimg(im,8,33,0 );
				
		dpcnt = 30;		
		dp = new adrw[dpcnt];
		// Column 0 of each table row is an index into im. The other columns go to adrw as x, y, u,
		// v, w, h.
		for(int i=0;i!=Conf2_adrw_Tbl.length;i++){
			int m = Conf2_adrw_Tbl[i][0];
			int x = Conf2_adrw_Tbl[i][1];
			int y = Conf2_adrw_Tbl[i][2];
			int u = Conf2_adrw_Tbl[i][3];
			int v = Conf2_adrw_Tbl[i][4];
			int w = Conf2_adrw_Tbl[i][5];
			int h = Conf2_adrw_Tbl[i][6];
			dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);	
		}

		// A fresh wrk drops every flag set before a reload, so callers must set flags after
		// calling this.
		wrk = new int[16];
	}

	LightingColorFilter BtnColFill =new LightingColorFilter(Color.rgb(128,0,0), Color.rgb(0,0,128));

	public int[] Conf2_TouchTbl =
	{
		1,2,3,4
	};

	public void Conf_Main2(){
		if(stp==0){
			Conf2_LoadImg();
			Conf2_SetTouch();
			cm.fadeinit(0,15,Color.rgb(0,0,0));
			stp = 1;
		}else if(stp==1){
			if(cm.backkey!=0){
				play_sysse(1);	// se
				cm.backkey = 0;
				cm.fadeinit(1,15,Color.rgb(0,0,0));
				nextjob = 29;
				stp = 2;
			}else{

				// language select (dp[6..8])
				int lan = workdata.Lang;

				// All three language buttons are hit-tested with dp[7]'s size. If areas overlap,
				// the later button wins.
				int	w = dp[7].w;
				int	h = dp[7].h;
						
				int	x,y;				
			
				x = dp[6].x;
				y = dp[6].y;
				if(cm.touch_area_chk(1,x,y,w,h)!=0 ){
					lan = 0;
				}
				
				x = dp[7].x;
				y = dp[7].y;
				if(cm.touch_area_chk(1,x,y,w,h)!=0 ){
					lan = 1;

				}

				x = dp[8].x;
				y = dp[8].y;
				if(cm.touch_area_chk(1,x,y,w,h)!=0 ){
					lan = 2;

				}
				// The selected language is drawn from source row v=0 and the others from v=h.
				for(int i=0;i!=3;i++) dp[6+i].v = dp[6+i].h;
				dp[6+lan].v = 0;

				int	chg=0;
				if(workdata.Lang!=lan){
					workdata.Lang = lan;
					chg = 3;
				}


				if(chg !=0){
					play_sysse(0);	// se
					SaveWorkData();
					// Fonts, word table, resource file and images all depend on the language, so
					// they are rebuilt in this order.
					if(chg==3){
						cm.font_init(workdata.Lang);
						cm.word_decode(workdata.Lang);
						cm.SetResFile(workdata.Lang);
						freejob();
						Conf2_LoadImg();
						Conf2_SetTouch();
						// Set after Conf2_LoadImg, which recreates wrk. On leaving, this makes stp
						// 2 refresh the topic and clear the banner.
						wrk[2] = 1;
					}

				}


			
				boolean oncheck=false;
				// 1 stores the touched id, 2 clears it and 3 confirms it. Actions run only on 3
				// with a stored id.
				if( cm.touch_id_inf == 1 ){
					wrk[0] = cm.touch_id_sel;
				}
				else if( cm.touch_id_inf == 2 ){
					wrk[0] = -1;
				}
				else if( cm.touch_id_inf == 3 ){
					oncheck = true;
				}

				// highlight the selected button
				for(int i=0;i!=Conf2_TouchTbl.length;i++){

					if( i == 0 ){
						if( i == (int)wrk[0] ) dp[1].setcolorfill(BtnColFill);
						else dp[1].setcolorfill(null);
					}
					if( i == 1 ){
						if( i == (int)wrk[0] ) dp[2].setcolorfill(BtnColFill);
						else dp[2].setcolorfill(null);
					}
					if( i == 2 ){
						if( i == (int)wrk[0] ) dp[3].setcolorfill(BtnColFill);
						else dp[3].setcolorfill(null);
					}
					if( i == 3 ){
						if( i == (int)wrk[0] ) dp[4].setcolorfill(BtnColFill);
						else dp[4].setcolorfill(null);
					}

				}
						
				if( oncheck==true && wrk[0]!=-1 ){
				
					if( wrk[0] == 0 ){
						play_sysse(1);	// se
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						nextjob = 29;
						stp = 2;
					}
					if( wrk[0] == 1 ){
						play_sysse(0);		// se
						cm.showseldialog(cm.st[59],cm.st[99]);
						stp = 6;
					}
					if( wrk[0] == 2 ){
						play_sysse(0);		// se
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						nextjob = 34;
						stp = 2;
					}

					if( wrk[0] == 3 ){
						play_sysse(0);		// se
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						nextjob = 25;
						// Records 32 as the job that job 25 returns to.
						retjob[25] = 32;
						stp = 2;
					}
					wrk[0] = -1;
				}
			
			}

		}else if(stp==2){
			if(cm.fadecnt==0){
				if(wrk[1]!=0) SaveWorkData();
				if(wrk[2]!=0){
					ca.am.SetTopic(workdata.Lang);
					Main_ClrBanner();
				}
				freejob();
				job = nextjob;
			}
		}else if(stp==6){
			// 1 accepts the dialog and 2 cancels it.
			if(cm.dialogok==1){
				ca.am.IABInit();
				// Sets bought flags from the purchase history and saves, then reports through a
				// dialog.
				Conf2_SetBuyItemListAmazon();

				cm.showdialog(cm.st[59],cm.st[100]);
				stp = 5;
			}
			if(cm.dialogok==2){
				stp = 1;
			}
		}else if(stp==3){
			if (ca.am.IABInitFlg == 1 || ca.am.IABInitFlg == 2) {
				ca.am.GetRirekiItem();
				stp = 4;
			} else if (ca.am.IABInitFlg == 3) {
				cm.showdialog(cm.st[94],cm.st[95]);
				stp = 5;				
			}
		}else if(stp==5){
			// Any dialog answer frees the store connection before input resumes.
			if(cm.dialogok!=0){
				ca.am.IABFree();
				stp = 1;
			}
		}else if(stp==4){
			if(ca.am.mInventory!=null){
				Conf2_SetBuyItemList();
				cm.showdialog(cm.st[59],cm.st[100]);
				stp = 5;
			}else if(ca.am.IABInitFlg == 2){
				cm.showdialog(cm.st[59],cm.st[101]);
				stp = 5;				
			}
		}

		if(dp!=null){
			cm.dl_set(dp[0]);

			cm.dl_set(dp[1]);
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			cm.dl_set(dp[4]);

			int lan = workdata.Lang;

			// Re-applied every frame because the language may have changed during this frame.
			for(int i=0;i!=3;i++) dp[6+i].v = dp[6+i].h;
			dp[6+lan].v = 0;

			
			cm.dl_set(dp[5]);
			cm.dl_set(dp[6]);
			cm.dl_set(dp[7]);
			cm.dl_set(dp[8]);

		}

	}
	
	
	public void Conf2_SetBuyItemList(){

		String psl;
		if(ca.am.mInventory!=null){

			// 5 rows of 3 item ids at index i*3+m; row 2, item 1 is id 7. Empty ids are skipped.
			// Flags are only turned on here and the data is saved even if none match.
			for(int i=0;i!=5;i++){
				for(int m=0;m!=3;m++){
					psl = ca.am.IAB3_ItemIdTbl[i*3+m];
					if(cm.java_strlength(psl)==0) continue;
					if(ca.am.mInventory.hasPurchase(psl)==true){
						workdata.OnBuyFlg(i,m);
					}				
				}
			}
			SaveWorkData();
		}
	}

	public void Conf2_SetBuyItemListAmazon(){

		String psl;
		for(int i=0;i!=5;i++){
			for(int m=0;m!=3;m++){
				psl = ca.am.IAB3_ItemIdTbl[i*3+m];
				if(cm.java_strlength(psl)==0) continue;
				if(ca.am.sampleIapManager.ChkRireki(psl)!=0){
					workdata.OnBuyFlg(i,m);
				}				
			}
		}
		SaveWorkData();
	}		

	public int[] Syousel_TouchTbl =
	{
		1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16
	};

	public void Syousel_SetTouch(){
		cm.touch_list_clr();

		for(int i=0;i!=Syousel_TouchTbl.length;i++){
			adrw d = dp[Syousel_TouchTbl[i]];
				
			// chapter buttons are touchable only when loaded and flagged
			if(i>=1 && i<=12){
				// Touch id i (1..12) is chapter i-1, drawn by dp[i+1]. Its wrk[i] is 1 only for a
				// read chapter.
				if( d.m==null || wrk[i+1-1]==0 ) continue;
			}

			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
	
		wrk[0] = -1;
	}

	// Syousel_ Main
	public void Syousel_Main(){
		if(stp==0){
			wrk = new int[20];
			
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,SelChr+101,0);
			cm.getimg(im,1,15,0);
			// Entries with an empty script name leave their im slot unloaded.
			for( int i=0 ; i!=12 ;i++ ){
				if( cm.java_strlength( StartScriptTbl[SelChr][i] ) == 0 ) continue;
				int ofs = 0;
				if( workdata.ChkReadFlg(SelChr,i)!=0 ){
					wrk[i+1] = 1;
					ofs = 1;
				}
				// Unread chapter c uses image 106+c*2 and a read one uses the next image. For
				// example, read chapter 3 uses 113.
				cm.getimg(im,i+2,106+i*2+ofs,0);
			}

			dpcnt = 30;		
			dp = new adrw[dpcnt];
			for(int i=0;i!=Syousel_adrw_Tbl.length;i++){
				int[] ad = Syousel_adrw_Tbl[i];
				int m = ad[0];
				int x = ad[1];
				int y = ad[2];
				int u = ad[3];
				int v = ad[4];
				int w = ad[5];
				int h = ad[6];
				dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);	
			}
								
			Syousel_SetTouch();
						
			cm.fadeinit(0,15,Color.rgb(0,0,0));
			stp = 1;
	
		}else if(stp==1){
			if(cm.backkey!=0){
				play_sysse(1);	// se
				cm.backkey = 0;
				cm.fadeinit(1,15,Color.rgb(0,0,0));
				nextjob = 27;
				stp = 2;
			}else{

				boolean oncheck=false;
				if( cm.touch_id_inf == 1 ){
					wrk[0] = cm.touch_id_sel;
				}
				else if( cm.touch_id_inf == 2 ){
					wrk[0] = -1;
				}
				else if( cm.touch_id_inf == 3 ){
					oncheck = true;
				}
	
				// highlight the selected button
				for(int i=0;i!=Syousel_TouchTbl.length;i++){
					if( i == 0 ){
						if( i == (int)wrk[0] ) dp[1].setcolorfill(BtnColFill);
						else dp[1].setcolorfill(null);
					}
					if( i>=1&&i<=12 ){
						if( i == (int)wrk[0] ) dp[i+2-1].setcolorfill(BtnColFill);
						else dp[i+2-1].setcolorfill(null);
					}
	
				}

				
				if( oncheck==true && wrk[0]!=-1 ){
					if( wrk[0] == 0 ){
						play_sysse(1);	// se
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						nextjob = 27;
						stp = 2;
					}
	
					if( wrk[0]>=1 && wrk[0]<=12 ){
						play_sysse(0);	// se

						cm.fadeinit(1,15,Color.rgb(0,0,0));
	
						// Touch id 1..12 maps to script index id-1.
						SceFileName = StartScriptTbl[SelChr][wrk[0]-1];
	
						Game_InitGameWork(0);

						// Only touch id 2, the second chapter, seeds GameWork[55+SelChr] from the
						// saved first-chapter value.
						if(wrk[0]==2) GameWork[55+SelChr] = workdata.ChrABL_1Syo[SelChr];		
	
						nextjob = 20;
						stp = 2;
					}
					
					wrk[0] = -1;
				}
	
			}
	
		}else if(stp==2){
			if(cm.fadecnt==0){
				freejob();
				job = nextjob;
			}
		}

	
		if(dp!=null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			
			for(int i=0;i!=12;i++){
				if( dp[i+2].m!=null ) cm.dl_set(dp[i+2]);
			}
			
		}
	
	}

	public int[][] Hiki0_adrw_Tbl =
	{
		// Back
		{0,0,0,0,0,1080,720},
		{1,840,576,0,0,208,128},
		{2,340,210,0,0,400,120},
		{3,340,590,0,0,400,120}
	};

	public void Hiki0_SetTouch(){

		cm.touch_list_clr();

		for(int i=0;i!=Hiki0_TouchTbl.length;i++){
			adrw d = dp[Hiki0_TouchTbl[i]];
			
			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
	
		wrk[0] = -1;

	}

	public int[] Hiki0_TouchTbl =
	{
		1,2,3
	};


	public void Hiki0_Main(){
		if(stp==0){
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,136,0);
			cm.getimg(im,1,15,0);

			cm.getimg(im,2,138,0);
			cm.getimg(im,3,139,0);


			dpcnt = 20;
			dp = new adrw[dpcnt];
			for(int i=0;i!=Hiki0_adrw_Tbl.length;i++){
				int[] ad = Hiki0_adrw_Tbl[i];
				int m = ad[0];
				int x = ad[1];
				int y = ad[2];
				int u = ad[3];
				int v = ad[4];
				int w = ad[5];
				int h = ad[6];
				dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);	
			}
			// The box sits 56 px above dp[3]. With dp[3].y 590 that gives y 534, 600x50.
			dp[10] = new adrw(240,dp[3].y-60+4,0,0,600,50,3,2,Color.rgb(255,141,174));

			// user ID label
			dp[11] = new adrw("",540,dp[10].y+(50-cm.fhT)/2-cm.faT,Color.rgb(255,255,255),4);
			dp[11].f=1;
			dp[11].g=3;
			cm.java_strcpy(cm.st[87]);
			cm.java_strcat(workdata.UserID);
			dp[11].s = cm.io_str;


			wrk = new int[16];

			Hiki0_SetTouch();

			cm.fadeinit(0,15,Color.rgb(0,0,0));
			stp = 1;
		
		}else if(stp==1){
			if(cm.backkey!=0){
				play_sysse(1);	// se
				cm.backkey = 0;
				nextjob = 32;
				cm.fadeinit(1,15,Color.rgb(0,0,0));
				stp = 2;
			}else{

				boolean oncheck=false;
				if( cm.touch_id_inf == 1 ){
					wrk[0] = cm.touch_id_sel;
				}
				else if( cm.touch_id_inf == 2 ){
					wrk[0] = -1;
				}
				else if( cm.touch_id_inf == 3 ){
					oncheck = true;
				}

				// highlight the selected button
				for(int i=0;i!=Hiki0_TouchTbl.length;i++){
					if( i == 0 ){
						if( i == (int)wrk[0] ) dp[1].setcolorfill(BtnColFill);
						else dp[1].setcolorfill(null);
					}
					if( i == 1 ){
						if( i == (int)wrk[0] ) dp[2].setcolorfill(BtnColFill);
						else dp[2].setcolorfill(null);
					}
					if( i == 2 ){
						if( i == (int)wrk[0] ) dp[3].setcolorfill(BtnColFill);
						else dp[3].setcolorfill(null);
					}
				
				}
						
				if( oncheck==true && wrk[0]!=-1 ){
				
					if( wrk[0] == 0 ){
						play_sysse(1);	// se
						nextjob = 32;
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						stp = 2;
					}
					if( wrk[0] == 1 ){
						play_sysse(0);	// se
						nextjob = 35;
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						stp = 2;
					}
					if( wrk[0] == 2 ){
						play_sysse(0);	// se

						// Both failure paths show the same dialog. Every outcome waits at stp 3
						// for dialogok 1.
						SecretID = GetSecret(workdata.UserID);
						if(SecretID==null){
							cm.showdialog(cm.st[53],cm.st[54]);
							stp = 3;
						}else{
							if(SaveTusin()==0){
								cm.showdialog(cm.st[53],cm.st[54]);
								stp = 3;
							}else{
								cm.showdialog(cm.st[59],cm.st[88]);
								stp = 3;
							}
						}
					}
				
					wrk[0] = -1;
				}
			
			}
			
		
		}else if(stp==2){
			if(cm.fadecnt==0){
				freejob();
				job = nextjob;
				// Returns so the draw block below does not run after freejob.
				return;
			}
		}else if(stp==3){
			if(cm.dialogok==1){
				stp = 1;
			}
		}

		
		if(dp!=null){

			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			cm.dl_set(dp[10]);
			// ID
			cm.dl_set(dp[11]);

		}
	
	}

	public int[] Hiki1_TouchTbl =
	{
		1,2
	};

	public void Hiki1_SetTouch(){

		cm.touch_list_clr();

		for(int i=0;i!=Hiki1_TouchTbl.length;i++){
			adrw d = dp[Hiki1_TouchTbl[i]];
			
			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
	
		wrk[0] = -1;
	}

	public String GetSecret(String userid ){
		String url = "https://save-server.example/bin/get_secret.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(userid);
		cm.pdlgmflg = 1;
		cm.herr_ret = 0;
		byte[] da = cm.showhttpdialog(url);
		if(da!=null){
			String ds = new String(da);
			String[] ss = splitLine(ds,',');
			// Needs at least two comma fields: the status and the secret.
			if(ss!=null&&(ss==null||ss.length>1)){
				// java_strequals returns 0 when the strings match.
				if( cm.java_strequals(ss[0],"OK")==0 ){
					return(ss[1]);
				}else{
					// Server answered, but not OK.
					cm.herr_ret = -2;
				}
			}
		}
		cm.closepdialog();		
		return(null);
	}
	public int SaveTusin(){
		int ret = 0;
		// The secret parameter is the MD5 of app id, UserID and SecretID concatenated in
		// cm.io_str.
		cm.java_strcpy("YOUR_APP_ID");
		cm.java_strcat(workdata.UserID);
		cm.java_strcat(SecretID);
		String url = "https://save-server.example/bin/save.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&xsecret="+Conv_MD5(cm.io_str);
		cm.herr_ret = 0;
		// Sends cm.savework. Only a reply whose first field is OK counts as success (1).
		byte[] da = cm.showhttpdialog("",url,cm.savework);
		cm.closepdialog();		
		if(da!=null){
			String ds = new String(da);
			String[] ss = splitLine(ds,',');
			if(ss!=null&&cm.java_strequals(ss[0],"OK")==0 ){
				ret = 1;
			}
		}
		return(ret);
	}

	// 1: save data received, -2: server answered NG, -1: bad reply, 0: no reply
	public int LoadTusin(String olduserid){
		int ret = 1;
		cm.java_strcpy("YOUR_APP_ID");
		cm.java_strcat(olduserid);
		cm.java_strcat(SecretID);
		String url = "https://save-server.example/bin/load.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(olduserid)+"&xsecret="+Conv_MD5(cm.io_str);
		cm.pdlgmflg = 1;
		cm.herr_ret = 0;
		byte[] da = cm.showhttpdialog(url);
		if(da!=null){
			// A reply of exactly 8192 bytes is taken as save data. Any other length is parsed as a
			// status line.
			if(da.length==8192){
				tmpsavework = new byte[8192];
				for(int i=0;i!=da.length;i++) tmpsavework[i] = da[i];
			}else{
				if( da.length>=3 ){
					String ds = new String(da);
					String[] ss = splitLine(ds,',');
					if(ss!=null&&cm.java_strequals(ss[0],"NG")==0 ){
						ret = -2;
					}else{
						ret = -1;
					}
				}else{
					ret = -1;
				}
				cm.closepdialog();
			}
		}else{
			ret = 0;
		}
		return(ret);

	}


}
