package com.d3p.senngoku_en_amazon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import java.util.Calendar;
import java.util.Date;

public final class agam {
    
	public acmn cm;
	public cworkdata workdata;
	private Bitmap[] im;
	private int imcnt;
	private adrw[] dp;
	private int dpcnt;
	private int[] wrk;
    private int[] EvtData;		//スクリプトイベント情報
    public int[] GameWork;
    
	public int stp;
	public int job;
	public int nextjob;
	public int[] retjob;

	public int gm_stp;

	public int SelChr;

	//使用するリソースファイル名
	public String SceFileName;
	public String BUFileName;
	public String BGFileName;
	public String[] SPFileName;

	LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb( 0, 0,128));
	
	//初期デモ用ファイル名
	public String DemoScript="";
	
	//タイトル画面
	public int[][] Title_adrw_Tbl={
		{ 0,   0,   0,   0,   0,1080, 720},
		{ 1,  90, 338,   0,   0, 276,  64},
		
	};
	
	public void Title_Main(){
		switch(stp){
		case 0:
			{
			//画像の読込
			imcnt = 20;
			im = new Bitmap[imcnt];
			
			cm.getimg(im,0,183, 0);
			cm.getimg(im,1,43, 0);
			
			dpcnt = 20;
			dp = new adrw[dpcnt];
			
			for(int i=0;i!=Title_adrw_Tbl.length;i++){
				int m=Title_adrw_Tbl[i][0];
				int x=Title_adrw_Tbl[i][1];
				int y=Title_adrw_Tbl[i][2];
				int u=Title_adrw_Tbl[i][3];
				int v=Title_adrw_Tbl[i][4];
				int w=Title_adrw_Tbl[i][5];
				int h=Title_adrw_Tbl[i][6];
				dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);
			}
			wrk = new int[16];
			
			
			//タッチ処理セットアップ
			Title_SetTouch();
			
			//BGM
			playbgm(0); 
			
			//フェードイン
			cm.fadeinit(0, 15,Color.rgb(0, 0, 0));
			
			stp++;
			}
			break;
		case 1:
			//入力待ち
			if(cm.java_strlength(DemoScript)!=0){
				// With a demo script set, 160 idle frames start the demo as character 5.
				wrk[2]++;
				if(wrk[2]>=160){
					cm.fadeinit(1, 15,Color.rgb(0, 0, 0));
					SelChr = 5;
					SceFileName = DemoScript;
					Game_InitGameWork(1);
					nextjob = 20;
					stp++;
					return;
				}
			}
			if(cm.backkey!=0){
				cm.backkey = 0;
				cm.fg |= 0x400;
			}else{
				boolean o = false;
				//入力
				if (cm.touch_id_inf == 1) {								//タッチ情報
					wrk[0] = cm.touch_id_sel;
				} else if (cm.touch_id_inf == 2) {
					wrk[0] = -1;
				} else if (cm.touch_id_inf == 3) {
					o = true;
				}
				if (o) {
					if (wrk[0] != -1) {
						// With no player name, the title goes to job 25 first, and 25 then returns
						// to job 29.
						if (cm.java_strlength(workdata.PcFName)==0) {
							nextjob = 25;
							retjob[25] = 29;
						} else {
							nextjob = 29;
						}
						play_sysse(0);
						stp=2;
						cm.fadeinit(1, 15,Color.rgb(0, 0, 0));
					}
				}
			}
			break;
		case 2:
			// Resources are freed only after the fade-out ends, because the frame below still
			// draws dp.
			if(cm.fadecnt==0){
				//解放
				freejob();
				job = nextjob;
			}
			break;
		}
		
		if(dp!=null){
			//描画処理
			cm.dl_set(dp[0]); 	//背景

			wrk[1]++;
			// Mask 0x17 ignores bit 3, so the result is at most 7 exactly when bit 4 is clear: the
			// keyword shows for frames 0-15 and hides for 16-31 of each 32-frame cycle.
			if((wrk[1]&0x17)<=7){
				cm.dl_set(dp[1]); 	//キーワード
			}
			
		}
	}
	
	//ギャラリーフラグセット(新たに閲覧済になった時1を返す)
	public int Gall_SetGallFlg(int chrno,String fname){
		// Gall_Data has five entries, so character 5 (the demo character) and above share the
		// gallery of character 0.
		if(chrno>=5)chrno=0;
		int ok=0;
		int GallCnt=Gall_Data[chrno];
		// Only the first matching file name counts. It returns 1 and saves at once only when the
		// flag was not set before; it returns 0 for an unknown name.
		for(int i=0;i!=GallCnt;i++){
			if(cm.java_strequals(Gall_FileData[chrno][i],fname)!=0){
				continue;
			}
			if(workdata.ChkGallFlg(chrno,i)==0){
				workdata.OnGallFlg(chrno,i);
				SaveWorkData();
				ok=1;
			}
			break;
		}
		return ok;
	}
	
	//登場人物ごとのギャラリー枚数
	public static int[] Gall_Data={
		 25,13,12,13,11,
	};
	
	public void Gall_SetTouch(){
		cm.touch_list_clr();
		for (int i = 0; i != Gall_TouchTbl.length; i++) {
			adrw d = dp[Gall_TouchTbl[i]];
			int w, h;
			// Thumbnails hold full 1080x720 sizes once unlocked (t==4), so their touch area uses
			// the 300x200 w2/h2. Empty slots get no area at all.
			if ((Gall_TouchTbl[i] >= 1) && (Gall_TouchTbl[i] <= 4)){
				if (d.m == null) {
					continue;
				} else if (d.t == 4) {
					w = d.w2;
					h = d.h2;
				} else{
					w = d.w;
					h = d.h;
				}
			} else {
				w = d.w;
				h = d.h;
			}
			// The touch id is the position in Gall_TouchTbl, not the dp index, so id k controls
			// dp[k+1].
			cm.touch_list_set(d.x, d.y,w,h,i);
		}
		wrk[0] = -1;
	}
	
	
	public int[] Gall_TouchTbl={1,2,3,4,5,6,7,
	};
	
	//ギャラリーメイン
	public int Gall_Main(){
		switch(stp){
		case 0:
    		//画像の読込
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,45, 0);
			cm.getimg(im,5,15, 0);
			cm.getimg(im,6,47, 0);
			cm.getimg(im,7,46, 0);
			
			dpcnt = 20;
			dp = new adrw[dpcnt];
			
			for(int i=0;i!=Gall_adrw_Tbl.length;i++){
				int m=Gall_adrw_Tbl[i][0];
				int x=Gall_adrw_Tbl[i][1];
				int y=Gall_adrw_Tbl[i][2];
				int u=Gall_adrw_Tbl[i][3];
				int v=Gall_adrw_Tbl[i][4];
				int w=Gall_adrw_Tbl[i][5];
				int h=Gall_adrw_Tbl[i][6];
				dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);
			}
			
			//ワークデータ初期化
			wrk = new int[16];
			// Page count rounds up at four thumbnails per page, e.g. 25 images give 6 pages plus 1
			// for the remainder, so 7 pages.
			wrk[2]=Gall_Data[SelChr]/4;
			if(Gall_Data[SelChr]%4!=0)wrk[2]++;	//ページカウント取得
			
			dp[18] = new adrw("",540, 720-60,Color.rgb(255, 255, 255),Color.rgb(0, 0, 0),2);
			dp[18].f=0x21;
			dp[18].g=0x03;
			//ギャラ画像セット
			Gall_SetGallImg();
			
			//タッチ処理セットアップ
			Gall_SetTouch();
			
			//フェードイン
			cm.fadeinit(0, 15,Color.rgb(0, 0, 0));
			
			stp++;
			break;
		case 1:
			if(cm.backkey!=0){
				play_sysse(1);
				cm.backkey = 0;
				cm.fadeinit(1, 15,Color.rgb(0, 0, 0));
				nextjob = 27;
				stp=2;
			}else{
				boolean o = false;
				//入力
				if (cm.touch_id_inf == 1) {								//タッチ情報
					wrk[0] = cm.touch_id_sel;
				} else if (cm.touch_id_inf == 2) {
					wrk[0] = -1;
				} else if (cm.touch_id_inf == 3) {
					o = true;
				}
				for (int i = 0; i != Gall_TouchTbl.length; i++) {
					if (i == 0) {
						if (i == wrk[0]) {
							dp[1].setcolorfill(BtnColFill);
						} else {
							dp[1].setcolorfill(null);
						}
					}
					if (i == 1)  {
							if (i == wrk[0]) {
								dp[2].setcolorfill(BtnColFill);
							} else {
								dp[2].setcolorfill(null);
							}
					}
					if (i == 2)  {
							if (i == wrk[0]) {
								dp[3].setcolorfill(BtnColFill);
							} else {
								dp[3].setcolorfill(null);
							}
					}
					if (i == 3)  {
							if (i == wrk[0]) {
								dp[4].setcolorfill(BtnColFill);
							} else {
								dp[4].setcolorfill(null);
							}
					}
					if (i == 4) {
						if (i == wrk[0]) {
							dp[5].setcolorfill(BtnColFill);
						} else {
							dp[5].setcolorfill(null);
						}
					}
					if (i == 5) {
						if (i == wrk[0]) {
							dp[6].setcolorfill(BtnColFill);
						} else {
							dp[6].setcolorfill(null);
						}
					}
					if (i == 6) {
						if (i == wrk[0]) {
							dp[7].setcolorfill(BtnColFill);
						} else {
							dp[7].setcolorfill(null);
						}
					}
				}
				if (o) {
					if (wrk[0] != -1) {
						if((wrk[0]>=0)&&(wrk[0]<=3)){		//サムネイル
							if(dp[wrk[0]+1].m!=null){		//サムネイルが表示されてれば
								// Only unlocked thumbnails (t==4) open the enlarged view. Locked
								// ones show the placeholder image and do nothing.
								if(dp[wrk[0]+1].t==4){
									//額装表示 & 画像読み込み
									play_sysse(0);
									cm.touch_list_clr();
									// One full-screen area replaces the list, so any release in
									// state 3 returns to the list. Gall_SetTouch restores the list
									// there.
									cm.touch_list_set(0, 0,1080, 720,0);
									// Gallery index is page*4+slot, e.g. page 2, slot 1 is image
									// 9.
									cm.java_strcpy(Gall_FileData[SelChr][wrk[1]*4+wrk[0]]);	//ファイル名
									cm.java_strcat("B.jpg");							//拡張子
									byte[] da=cm.filebuf[1].UnZipData(cm.io_str);
									cm.getimgmem(im, 8, da);
									dp[8].m=im[8];
									wrk[3]=1;		//額装表示モード
									stp=3;
								}
							}
						}
							
						if (wrk[0] == 4) {								//戻る
							play_sysse(1);
							cm.fadeinit(1, 15,Color.rgb(0, 0, 0));
							nextjob = 27;
							stp=2;
						}
						if (wrk[0] == 5) {								//前ページ移動
							if(wrk[1]!=0){
								play_sysse(0);
								wrk[1]--;
								Gall_SetGallImg();
								Gall_SetTouch();
							}
						}
						if (wrk[0] == 6) {								//次ページ移動
							if(wrk[1]!=wrk[2]-1){
								play_sysse(0);
								wrk[1]++;
								Gall_SetGallImg();
								Gall_SetTouch();
							}
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2:
			if(cm.fadecnt==0){
				//解放
				freejob();
				job = nextjob;
			}
			break;
		case 3:
			//拡大表示からタッチで一覧へ戻る
			if(cm.touch_id_inf == 3){
				cm.clrimg(im, 8);
				dp[8].m = null;
				wrk[3]=0;
				Gall_SetTouch();
				stp=1;
			}
			break;
		}
		

		if(dp!=null){
			//描画処理
			cm.dl_set(dp[0]); 	//背景
			
			if(wrk[3]==0){
				for(int i=0;i!=4;i++){
					if(dp[i+1].m!=null){
						cm.dl_set(dp[i+1]);
					}
				}
				cm.dl_set(dp[5]);
				
				//アニメーション座標制御
				wrk[4]++;
				if(wrk[4]>=9)wrk[4]=0;
				int[] tbl={2,2,2,4,4,4,8,8,8};
				
				if(wrk[1]!=0){
					// Offset is taken from the table x each frame, so the arrow sways by 2, 4 or 8
					// pixels without drifting.
					dp[6].x = Gall_adrw_Tbl[6][1] - tbl[wrk[4]];	//前
					cm.dl_set(dp[6]);
				}
				if(wrk[1]!=wrk[2]-1){
					dp[7].x = Gall_adrw_Tbl[7][1] + tbl[wrk[4]];	//次
					cm.dl_set(dp[7]);
				}
				cm.dl_set(dp[18]); //ページ数
			}
			if(wrk[3]==1){
				cm.dl_set(dp[8]); 	//拡大表示額装
			}
			
		}
	
		return 0;
	}
	
	
	//サムネイルセット
	public void Gall_SetGallImg(){
		int i;
		int ok;
		//ギャラリーセット
		for(i=0;i!=4;i++){
			cm.clrimg(im, i+1);
			dp[i+1].m=null;
		}
		int chrno=SelChr;
		//画像部
		int o=wrk[1]*4;
		i=0;
		while(i!=4){
			if(o>=Gall_Data[chrno])break;
			ok=workdata.ChkGallFlg(chrno, o);
			if(ok==0){
				int m=44;
				cm.getimg(im, i+1, m, 0);
				dp[i+1].m=im[i+1];
				dp[i+1].t=0;
				dp[i+1].w=300;
				dp[i+1].h=200;
			}else{
				cm.java_strcpy(Gall_FileData[chrno][o]);	//ファイル名
				cm.java_strcat(".jpg");						//拡張子

				byte[] da=cm.filebuf[1].UnZipData(cm.io_str);
				cm.getimgmem(im, i+1, da);
				dp[i+1].m=im[i+1];
				dp[i+1].t=4;
				dp[i+1].w=1080;
				dp[i+1].h=720;
				dp[i+1].w2=300;
				dp[i+1].h2=200;
			}
			i++;o++;
		}
		//ページ番号
		dp[18].s = ((wrk[1]+1)+"/"+wrk[2]);
	
	}
	
	public int LoadGameFlg;
	public int SaveFlg;
	
	public int[] Save_TouchTbl={
1,2,3,4,5,6,7,
	};
	
	
	public void Save_SetTouch(){
		cm.touch_list_clr();
		for (int i = 0; i != Save_TouchTbl.length; i++) {
			adrw d = dp[Save_TouchTbl[i]];
			cm.touch_list_set(d.x, d.y,d.w,d.h, i);
		}
		wrk[0] = -1;
	}
	
	public int Save_Main(){
		switch(stp){
		case 0:
    		//画像の読込
			imcnt = 10;
			im = new Bitmap[imcnt];
			
			if(SaveFlg!=0){
				cm.getimg(im,0,48,0);
			}else{
				if(retjob[28]==29){
					cm.getimg(im,0,49,0);
				}else{
					cm.getimg(im,0,50,0);
				}
			}	
			cm.getimg(im,1,51, 0);
			cm.getimg(im,2,15, 0);
			
			//オブジェクトリスト作成
			dpcnt = 50;
			dp = new adrw[dpcnt];
			
			for(int i=0;i!=Save_adrw_Tbl.length;i++){
				int m=Save_adrw_Tbl[i][0];
				int x=Save_adrw_Tbl[i][1];
				int y=Save_adrw_Tbl[i][2];
				int u=Save_adrw_Tbl[i][3];
				int v=Save_adrw_Tbl[i][4];
				int w=Save_adrw_Tbl[i][5];
				int h=Save_adrw_Tbl[i][6];
				dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);
			}
			wrk = new int[16];
			
			//セーブ情報表示
			for(int i=0;i!=6;i++){
				Save_SetSaveInf(i);
			}

			//タッチ処理セットアップ
			Save_SetTouch();
			//フェードイン
			cm.fadeinit(0, 15,Color.rgb(0, 0, 0));
			
			stp++;
			break;
		case 1:
			if(cm.backkey!=0){
				play_sysse(1);
				cm.backkey = 0;
				cm.fadeinit(1, 15,Color.rgb(0, 0, 0));
				wrk[1] = retjob[28];
				stp=2;
			}else{
				boolean o = false;
				//入力
				if (cm.touch_id_inf == 1) {								//タッチ情報
					wrk[0] = cm.touch_id_sel;
				} else if (cm.touch_id_inf == 2) {
					wrk[0] = -1;
				} else if (cm.touch_id_inf == 3) {
					o = true;
				}
				
				//ボタンのハイライト
				for (int i = 0; i != Save_TouchTbl.length; i++) {
					if (i == 0) {
						if (i == wrk[0]) {
							dp[1].setcolorfill(BtnColFill);
						} else {
							dp[1].setcolorfill(null);
						}
					}
					if (i == 1)  {
							if (i == wrk[0]) {
								dp[2].setcolorfill(BtnColFill);
							} else {
								dp[2].setcolorfill(null);
							}
					}
					if (i == 2)  {
							if (i == wrk[0]) {
								dp[3].setcolorfill(BtnColFill);
							} else {
								dp[3].setcolorfill(null);
							}
					}
					if (i == 3)  {
							if (i == wrk[0]) {
								dp[4].setcolorfill(BtnColFill);
							} else {
								dp[4].setcolorfill(null);
							}
					}
					if (i == 4) {
						if (i == wrk[0]) {
							dp[5].setcolorfill(BtnColFill);
						} else {
							dp[5].setcolorfill(null);
						}
					}
					if (i == 5) {
						if (i == wrk[0]) {
							dp[6].setcolorfill(BtnColFill);
						} else {
							dp[6].setcolorfill(null);
						}
					}
					if (i == 6) {
						if (i == wrk[0]) {
							dp[7].setcolorfill(BtnColFill);
						} else {
							dp[7].setcolorfill(null);
						}
					}

				}
				
				if (o) {
					if (wrk[0] != -1) {
						if((wrk[0]>=0)&&(wrk[0]<=5)){	//セーブスロット
							if(SaveFlg!=0){
								play_sysse(0);
								wrk[2]=wrk[0];
								cm.showseldialog(cm.st[59], cm.st[82]);
								stp=3;
							}else{
								//セーブしている場合のみジャンプ
								if(Save_LoadGameWork(wrk[0])!=0){
									play_sysse(0);
									cm.fadeinit(1, 15,Color.rgb(0, 0, 0));
									wrk[1] = 20;
									stp=2;
								}
							}
						}
							
						if (wrk[0] == 6) {					//戻る
							play_sysse(1);
							cm.fadeinit(1, 15,Color.rgb(0, 0, 0));
							wrk[1] = retjob[28];
							stp=2;
						}
						
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2:
			if(cm.fadecnt==0){
				//解放
				int jobno=wrk[1];
				freejob();
				//ジョブの切替え
				if(jobno!=24){
					job = jobno;
				}
				return jobno;
			}
			break;
		case 3:
			if(cm.dialogok==1){
				Save_SaveGameWork(wrk[2]);
				Save_SetSaveInf(wrk[2]);
				stp=1;
			}
			if(cm.dialogok==2){
				stp=1;
			}
			break;
		}


		if(dp!=null){
			//描画処理
			cm.dl_set(dp[0]); 	//背景
			
			for(int i=0;i!=6;i++){
				cm.dl_set(dp[i+1]);

				cm.dl_set(dp[i+20]);
				cm.dl_set(dp[i+26]);
				cm.dl_set(dp[i+32]);
			}
			cm.dl_set(dp[7]);
		}
	
		return 0;
	}
	
	
	//ゲームデータのセーブ
	public void Save_SaveGameWork(int sltno){
		//データセーブ
		int[] svwk=workdata.SaveGameWork[sltno];
		
		//	1)日時
		Calendar cal1 = Calendar.getInstance();

		cal1.setTime(new Date(System.currentTimeMillis()));
		// The timestamp and event data are written into GameWork before the 80-word copy below so
		// that they go into the slot. Calendar months are zero-based, hence +1.
		GameWork[14]=cal1.get(Calendar.YEAR);
		GameWork[15]=cal1.get(Calendar.MONTH)+1;
		GameWork[16]=cal1.get(Calendar.DAY_OF_MONTH);
		GameWork[17]=cal1.get(Calendar.HOUR_OF_DAY);
		GameWork[18]=cal1.get(Calendar.MINUTE);
		
	//	2)イベントデータ
		GameWork[30]=EvtData[0];
		GameWork[31]=EvtData[1];
		GameWork[32]=EvtData[2];
		GameWork[33]=EvtData[3];
		
	//	3)セーブデータ
		for(int i=0;i!=80;i++){
			svwk[i]=GameWork[i];
		}
		
		//保存ファイル名セット
		String[] flName=workdata.SaveFileName[sltno];
		// Name layout per slot: 0 scene, 1 BU, 2 BG, 3-5 the three SP files.
		flName[0]=SceFileName;
		flName[1]=BUFileName;
		flName[2]=BGFileName;
		for(int i=0;i!=3;i++){
			flName[3+i]=SPFileName[i];
		}
	//	4)キャラABL(個別処理)
		workdata.ChrABL[SelChr]=GameWork[55+SelChr];
		
		//保存処理
		SaveWorkData();
}
	
	//ゲームデータのロード(1..ロードできた 0..失敗 )
	public int Save_LoadGameWork(int sltno){
		int ok=0;
		
		String ss=workdata.SaveFileName[sltno][0];
		// A slot counts as used only when its scene file name is non-empty. An empty name leaves
		// GameWork untouched and returns 0.
		if(cm.java_strlength(ss)!=0){
			//データロード
			int[] svwk=workdata.SaveGameWork[sltno];
			
			for(int i=0;i!=80;i++){
				GameWork[i]=svwk[i];
			}
			
			String[] flName=workdata.SaveFileName[sltno];
			SceFileName=flName[0];
			BUFileName=flName[1];
			BGFileName=flName[2];
			for(int i=0;i!=3;i++){
				SPFileName[i]=flName[3+i];
			}

			//	キャラABL(個別処理)
			SelChr=GameWork[0];
			workdata.ChrABL[SelChr]=GameWork[55+SelChr];
			
			// Leaves gm_stp at 0 so the game job restarts its steps from the loaded data.
			LoadGameFlg=1;	//ロードです・・
			gm_stp=0;
			ok=1;
		}
		return ok;
	}

	//セーブ情報表示
	public void Save_SetSaveInf(int sltno){
		//データがあれば表示
		String ss=workdata.SaveFileName[sltno][0];
		adrw bd=dp[sltno+1];
		if(dp[sltno+20]==null){
			//セーブデータ表示オブジェクトがなければ作る
			for(int i=0;i!=3;i++){
				// Three text rows per slot, grouped in blocks of six: dp[20..25] name, dp[26..31]
				// time, dp[32..37] ABL. They are created only once, when dp[sltno+20] is still
				// null.
				int idx=sltno+6*i;
				dp[idx+20] = new adrw("",
						bd.x+10,bd.y+20+(28-cm.fhT)/2-cm.faT+36*i,Color.rgb(0, 0, 0),4);
				dp[idx+20].f=0x02;
			}
		}
		if(cm.java_strlength(ss)!=0){
			int[] svwk=workdata.SaveGameWork[sltno];
			
			adrw d=dp[sltno+20];
			//キャラ名+シナリオ名
			cm.java_strcpy(ChrNameTbl[3*svwk[0]+workdata.Lang]);	//キャラ名
			cm.java_strcat("　");		//空白
			// ScriptTbl has five columns per scenario, with the names at column 2+Lang. ChrNameTbl
			// has three per character.
			cm.java_strcat(ScriptTbl[5*svwk[20]+2+workdata.Lang]);	//シナリオ名
			d.s=cm.io_str;
			
			//保存時間
			d=dp[sltno+26];
			int y=svwk[14];
			int mo=svwk[15];
			int dd=svwk[16];
			int h=svwk[17];
			int m=svwk[18];
			ss=String.format("%4d/%02d/%02d %02d:%02d",y,mo,dd,h,m);
			d.s=ss;
			
			//キャラABL
			if(svwk[0]!=5){
				d=dp[sltno+32];
				GM_MakeABLStr(svwk[0],svwk[55+svwk[0]]);
				d.s=cm.io_str;
			}
		}
	}
	
	
	public int[] Main_TouchTbl={1,2,3,4,5,7,8,9,10};
	
	public void Main_SetTouch(){
		cm.touch_list_clr();
		for (int i = 0; i != Main_TouchTbl.length; i++) {
			adrw d = dp[Main_TouchTbl[i]];
			// Without ProFlg only dp[2] is touchable. The ids still follow the table position, so
			// id 1 is dp[2].
			if((workdata.ProFlg!=0)||(Main_TouchTbl[i]==2)){
				if(d.t==4){
					cm.touch_list_set(d.x, d.y,d.w2,d.h2,i);
				}else{
					cm.touch_list_set(d.x, d.y,d.w,d.h,i);
				}
			}
		}
		wrk[0] = -1;
	}
}
