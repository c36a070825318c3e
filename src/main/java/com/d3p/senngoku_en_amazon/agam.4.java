package com.d3p.senngoku_en_amazon;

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
	private adrw[] dbgfn;																				//调试菜单的文字
	public boolean dbgflg = false;																		//调试模式
	private int dbgstp;
	private int dbgsel;
	private static String[] dbgstr = {"山田テスト","中村テスト"};
	private static int[] dbgjob = {0,10};

	//启动画面用
	private Bitmap[] im;
	private int imcnt;

	private adrw[] dp;
	private int dpcnt;

	private int[] wrk;

	//游戏处理
	public int gm_stp;
	private adrw[] gm_dp;
	private int gm_dpcnt;
	private Bitmap[] gm_im;
	private int gm_imcnt;

	public int		stp;																				//步骤值
	public int[]	retjob;																			//处理结束时要跳转到的任务
	public int SelChr;
	public int job;
	public int nextjob;
	private byte[] BaseEvtData;
	public byte[] SceMsgBuf;
	private int[] EvtData;																					//事件数据（8个）
	public int EvtSPWCnt;
	public String BUFileName;
	public String BGFileName;
	public String[] SPFileName;	//人物图片文件名称

	//下面是为保存读取而分配的。
	public int[] GameWork;																//推进游戏用的工作
	public int LoadGameFlg;
	public int NewSaveFlg;
	public int SaveFlg;
	public int OldScrNo;
	public cworkdata workdata;

	//Web通信用
	public String SecretID;
	public String HttpErrMsg;
	
	public acmn cm;
	public acan ca;

	//将字符串按换行和最大宽度分割为lmax行
	public String[] SplitLine(String inf,int lmax,int wmax)
	{
		String[] tmp = new String[lmax]; 
		int m2;

		String s = inf.replaceAll("\r","");

		//超过宽度的部分被截短。也加入了换行的判断
		int st = 0;
		int ed = 1;
		int m = 0;
		while(true){
			if(m == lmax){break;}
			if(ed >= s.length()){
				if(st == ed){
					tmp[m] = "";
				}
				else{
					tmp[m] = s.substring(st,ed);
					st = ed;
				}
				m++;
			}
			else if(s.charAt(ed)=='\n'){
				tmp[m] = s.substring(st,ed);
				st = ed+1;
				// The newline is consumed, and the next line already holds its first character.
				ed = ed+2;
				m++;
			}
			else{
				String ss = s.substring(st, ed);
				m2 = cm.java_StrDotLength(ss);
				// The last added character overflowed, so the line ends before it and that
				// character starts the next line. ed stays put, so the next line is measured from
				// one character.
				if(m2>wmax){		//长度大于规定长度
					tmp[m] = s.substring(st,ed-1);
					st = ed-1;
					m++;
				}else if(m2==wmax){	//长度和规定长度相同
					tmp[m] = s.substring(st, ed);
					st = ed;
					ed = ed + 1;
					m++;
				}else{				//长度小于规定长度
					ed = ed + 1;
				}
			}
		}
		
		return tmp;
	}

	//按分隔符分割字符串（最后一个分隔符之后的部分不包含在内）
	public String[] splitLine(String _str,int _delim) {
		int num;
		int pos_e;
		int pos_s;

		num = 0;
		pos_e = -1;
		while (true) {
			pos_e = _str.indexOf(_delim, pos_e + 1);
			if (pos_e == -1)
				break;
			num = num + 1;
		}
		String[] list = new String[num];

		pos_s = 0;
		num = 0;
		while (true) {
			pos_e = _str.indexOf(_delim, pos_s);
			if (pos_e == -1)
				break;
			list[num] = _str.substring(pos_s, pos_e);
			pos_s = pos_e + 1;
			num = num + 1;
		}
		return list;
	}

	String[] actstr = new String[]{"start","buy","banner","info"};
	public void PrintMem(){
	}

	private void dbg_menu()
	{
		int ok = 0;
		// Step 0 builds the menu rows and their touch areas once, with touch id equal to the row
		// index. Rows are fhS*6 apart, and each hit box spans fhS*2 above and below the text.
		if(dbgstp == 0){
			dbgstp = 1;
			dbgfn = new adrw[dbgstr.length];
			int x = 540;
			int y = 360 - cm.fhS*3;
			cm.touch_list_clr();
			for(int i=0;i<dbgstr.length;i++){
				dbgfn[i] = new adrw(dbgstr[i], x, y, Color.rgb(255,255,255), 1);
				cm.touch_list_set(0, y-cm.fhS*2, 1080, cm.fhS*4, i);
				y += cm.fhS*6;
			}
			dbgsel = -1;
		}
		else if(dbgstp == 1){
			if(cm.touch_id_inf == 1){
				dbgsel = cm.touch_id_sel;
			}
			else if(cm.touch_id_inf == 2){
				dbgsel = -1;
			}
			else if(cm.touch_id_inf == 3){
				ok = 1;
			}
			//选择决定后转移到对应的任务
			if(ok != 0 && dbgsel >= 0){
				for(int i=dbgfn.length-1;i>=0;i--){
					if(dbgfn[i] != null){
						dbgfn[i].s = null;
						dbgfn[i] = null;
					}
				}
				dbgfn = null;
				dbgflg = false;
				dbgstp = 0;
				job = dbgjob[dbgsel];
				stp = 0;
				cm.touch_list_clr();
				return;
			}
		}
		cm.fg |= 1;
		cm.cc = Color.rgb(0, 0, 0);
		for(int i=0;i<dbgfn.length;i++){
			if(i == dbgsel){
				dbgfn[i].c = Color.rgb(255, 255, 255);
			}
			else{
				dbgfn[i].c = Color.rgb(128, 128, 128);
			}
			cm.fn_set(dbgfn[i]);
		}
	}
	
	private void sysmain()
	{
		if(job == 40){
			sysstart();
		}
		else if(job == 41){
			ResL_Main();
		}
		else if(job == 43){
			tushierrmain();
		}
		else if (job == 45) GetUserID();
		else if (job == 46) sitemain();
		else if (job == 47) splashmain();
	}
	
	private void sysstart(){
		LoadSaveData();
		job = 45;
	}
	public void gosite(String url)
	{
		Uri uri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW,uri);
		cm.ca.context.startActivity(i);
	}
	private void sitemain(){
		if(stp==0){
			gosite("");
		
			job = nextjob;
		}
	}
	/**
	 * Splash sequence with white fades: im[0], then im[2], then im[1]. The first two hold 40
	 * frames each. The last one waits for a touch. Images are swapped only after a fade-out
	 * finishes, so the swap is never visible.
	 */
	public void splashmain(){
		if(stp==0){
			imcnt = 3;		//画像枚数分配準備
			im = new Bitmap[imcnt];
			dpcnt = 2;		//スプライト枚数分配準備
			dp = new adrw[dpcnt];

			cm.getimg(im,0,41,0);
			cm.getimg(im,1,145,0);
			cm.getimg(im,2,146,0);
			
			dp[0] = new adrw(im[0],0,0,0,0,1080,720,0,0);
			
			wrk = new int[1];
			
			cm.fadeinit(0, 30, Color.rgb(255,255,255));
			stp = 2;
		}
		else if(stp==2){
			wrk[0]++;
			if(wrk[0]>=40){
				cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
				stp=3;
			}
		}
		else if(stp==3){
			if(cm.fadecnt==0){
				dp[0].m = im[2];
				cm.fadeinit(0, 30, Color.rgb(255,255,255));
				wrk[0]=0;
				stp=4;
			}
		}
		else if(stp==4){
			wrk[0]++;
			if(wrk[0]>=40){
				cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
				stp=13;
			}
		}
		else if(stp==13){
			if(cm.fadecnt==0){
				dp[0].m = im[1];
				cm.fadeinit(0, 30, Color.rgb(255,255,255));
				stp=14;				
			}
		}
		else if(stp==14){
			// Input is accepted only after the fade-in has ended.
			if(cm.fadecnt==0 && (cm.kt & 2)!=0){
				stp=23;
				cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
			}
		}
		else if(stp==23){
			if(cm.fadecnt==0){
				job = 22;
				freejob();
				return;
			}
		}
		if(dp!=null){
			cm.dl_set(dp[0]);
		}
		cm.cc = Color.rgb(255, 255, 255);
		cm.fg |= 1;
	}
	public void SetActLog(int actno,int param0,int param1){
		// The user is identified only by the MD5 of UserID. actno must be 0..3 to index actstr.
		String url = 
			"http://gamehost.example/bin/actionlog.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&action="+actstr[actno]
			+"&param0="+param0+"&param1="+param1+"&msec="+System.currentTimeMillis();
		SetActLog(url);
	}
	public void SetActLogUrl(int actno,String linkurl){
		// If encoding fails, param0 is sent empty.
		String uurl = "";
		try {
			uurl = URLEncoder.encode(linkurl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = "http://gamehost.example/bin/actionlog.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&action="+actstr[actno]
			+"&param0="+uurl+"&msec="+System.currentTimeMillis();
		
		SetActLog(url);
	}
	//在后台发送，失败时最多重试3次
	public void SetActLog(String url){
		Activity activity = (Activity)cm.ca.context;
		// The AsyncTask is created and started on the UI thread. The request itself runs in the
		// background and its result is discarded.
		activity.runOnUiThread(new Runnable() {
	        public void run() {
	        	new AsyncTask<Void,Void,String>(){
	        		@Override
	        		protected void onPreExecute(){ }
	        		@Override
	        		protected String doInBackground(Void... params){
	        			byte[] bv = null;
	        			// Up to 3 attempts. After each failed attempt it waits 2 seconds,
	        			// including after the last one.
	        			for(int i=0;i!=3;i++){
	        				cm.http.start(url,null);
	        				while(!cm.http.isDone()){ try{Thread.yield();}catch(Exception e){} }
	        				if(cm.http.isOK()) bv = cm.http.get();
	        				if(bv==null){
	        					try{Thread.sleep(2000);}catch(Exception e){}
	        				}
	        				else{
	        					break;
	        				}
	        			}
	        			return null;
	        		}
	        		@Override
	        		protected void onPostExecute(String msg){ }
	        	}.execute();
	        }
		});
	}
	
	public void dispbg()
	{
	}

	//通信错误信息
	public String GetApiErrSt()
	{
		String ss;
		// -1 shows the message kept in HttpErrMsg. Any value other than -3..-1, including 0, gets
		// the generic text.
		switch(cm.herr_ret){
		case -3:
			ss = cm.st[104];
			break;
		case -2:
			ss = cm.st[103];
			break;
		case -1:
			ss = HttpErrMsg;
			break;
		default:
			ss = cm.st[105];
			break;
		}
		return ss;
	}

	public void tushierrmain()
	{
		if(stp == 0){
			cm.closepdialog();
			cm.showdialog(cm.st[53], GetApiErrSt());
			stp = 1;
		}
		else if(stp == 1){
			// Stays in step 1 until the dialog is accepted.
			if(cm.dialogok == 1){
				ca.qa = 4;
			}
		}
	}

	//UserID取得（未取得时向服务器申请）
	public void GetUserID()
	{
		int proc = stp;
		if(proc == 0){
			// A stored UserID skips the server request.
			if(cm.java_strlength(workdata.UserID) != 0){
				stp = 1;
				return;
			}
			String url = "http://gamehost.example/bin/create_user.php?appid=YOUR_APP_ID";
			// Cleared first so that the check at the end reacts only to errors from this call.
			cm.herr_ret = 0;
			byte[] da = cm.showretryhttpdialog(url);
			if(da == null){
				cm.herr_ret = -3;
			}
			else{
				String ds = new String(da);
				// The response must end with a delimiter, because splitLine drops the text after
				// the last one. "OK,abc," gives ["OK","abc"], but "OK,abc" gives only ["OK"] and
				// ends in herr_ret -3.
				String[] ss = splitLine(ds, ',');
				if(ss != null && ss.length > 1){
					if(cm.java_strequals(ss[0], "OK") == 0){
						workdata.UserID = ss[1];
						SaveWorkData();
						stp = 1;
					}
					else{
						cm.herr_ret = -3;
					}
				}
				else{
					cm.herr_ret = -3;
				}
			}
		}
		else if(proc == 1){
			SecretID = GetSecret(workdata.UserID);
			cm.closepdialog();
			if(SecretID != null){
				job = 41;
				// A new save goes to job 15, otherwise to job 41.
				if(NewSaveFlg != 0){
					job = 15;
				}
				return;
			}
			cm.herr_ret = -3;
		}
		if(cm.herr_ret != 0){
			job = 43;
		}
	}

	/**
	 * Reads bytes from dpos up to the first 0 byte and decodes them with the platform default
	 * charset.
	 */
	private String GetStringData(int dpos){	// 0x00结束
		int max = 0;
		while(true){
			int da = BaseEvtData[dpos+max]&0xff;
			if(da == 0x00){break;}
			max++;
		}
		String s;
		if(max == 0){
			s = "";
		}
		else{
			byte[] ss = new byte[max];
			for(int i=0;i!=max;i++){
				ss[i] = (byte)(BaseEvtData[dpos+i]&0xff);
			}
			s = new String(ss);
		}
		return s;
	}
	private void ClrEvtRes(){				//事件资源
		BaseEvtData = null;
		SceMsgBuf = null;
		EvtData = new int[8];
		EvtSPWCnt = 0;
		cm.fg |= 0x80;
	}
	private void SetCapEvt(int capno){
		for(int i=0;i!=8;i++) EvtData[i] = 0;
		EvtData[1] = 1;
		EvtData[3] = capno;
	}
	public void ChgEvtModeLang(){
		cm.clrimg(gm_im, 12);
		cm.getimg(gm_im, 12, 13, 0);
		// The sprite still refers to the old bitmap, so it must be rebound after reloading slot
		// 12.
		gm_dp[20].m = gm_im[12];
	}
		
	public void Game_Main()
	{
		
		int i;
		int ret;
		String s;
		
		
		// The step is captured once, so a transition made in this frame runs from the next frame.
		// Step 0 also falls through to the drawing branch below in the same frame.
		int proc = gm_stp;
	
		cm.layflg = 0;
		
		if(proc == 0){
			gm_dpcnt = 128;
			gm_dp = new adrw[gm_dpcnt];
			
			gm_imcnt = 32;	//游戏画像枚数
			gm_im = new Bitmap[gm_imcnt];
			
			stopbgm();
			
			//初始化
			EvtInit();
			
			ClrEvtRes();
			
			SetEvtRes();
			
			//读取游戏时
			if(LoadGameFlg != 0){
				LoadGameFlg = 0;
				// gm_stp is read again here, so a step set by the calls above (such as 8) is kept.
				// Only a step that is still 0 becomes 1.
				if(gm_stp != 8){
					SetLoadGame();
				}
			}

			
			cm.InitMsgLog();
			cm.MsgLogFlg = 1;
			
			if(gm_stp==0){
				gm_stp=1;
			}
			
		}
		
		if(proc == 8){
			if(cm.fadecnt == 0 && cm.touch_id_inf == 3){
				GameWork[34] = 0;
				play_sysse(0);
				cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
				gm_stp=9;
			}
			Game_DrawTitleBG();
			cm.fg |= 1;
			cm.cc = Color.rgb(0, 0, 0);
		}
		else if(proc == 9){
			if(cm.fadecnt == 0){
				cm.clrimg(gm_im, 0);
				gm_dp[0].m = null;
				SetEvtTouchDef();
				cm.msg_ctrl(5);
				cm.msg_flg &= ~0x10;
				SetLangEvtMsg();
				gm_stp=1;
			}
			Game_DrawTitleBG();
		}
		else if(proc == 10){
			//SAVE
			s = String.format(cm.st[86], ScriptTbl[OldScrNo*5+2+workdata.Lang]);
			
			cm.showseldialog(cm.st[59],s);
			gm_stp = 11;
		}else if(proc == 11){
			if(cm.dialogok==1){
				retjob[28] = 24;
				stp = 0;
				SaveFlg = 1;
				gm_stp = 12;
			}
			if(cm.dialogok==2){
				gm_dp[0].m = gm_im[0];
				cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
				gm_stp = 8;
			}
		}else if(proc == 12){
			ret = Save_Main();
			if(ret == 24){
				stp = 0;
				gm_dp[0].m = gm_im[0];
				gm_stp = 8;
				cm.touch_list_set(0, 0, 1080, 720, 0);
				cm.fadeinit(0, 15, Color.rgb(0, 0, 0));

			}
		}
		else{			
			if(proc == 1){
				cm.layflg = 1;
				ChkEvt();
			}
			
			if(proc == 4){
				if(cm.fadecnt == 0){
					Evt_ShowEmotePlayer(-1,false);
					
					stp = 0;
					gm_stp = 3;
				}
			}
			
			if(proc == 3){
				ret = GMMenu_Main();
				
				if(ret == 20){
					cm.layflg = 1;
					SetEvtTouchDef();
					Evt_ShowEmotePlayer(-1,true);
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					gm_stp = 1;
				}
				if(ret == 23){
					retjob[23] = 24;
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					stp = 0;
					gm_stp = 5;
				}
				if(ret == 28){
					retjob[28] = 24;
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					stp = 0;
					gm_stp = 6;
				}
				if(ret==29){
					stopbgm();
					Game_Free();
					playbgm(0);
					job = 29;
					
				}
			}else{
				
				if(proc == 2){
					cm.layflg = 1;
					if(cm.dialogok==1){
						gm_stp=1;
					}
				}
				if(proc == 5){
					ret = Conf_Main();
					if(ret==24){
						cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
						stp = 0;
						gm_stp = 3;
					}
				}
				else if(proc == 6){
					ret = Save_Main();
					if(ret==24){
						cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
						stp = 0;
						gm_stp = 3;
					}
					//ロードゲームの場合は
					if(LoadGameFlg != 0){
						gm_stp = 6;
					}
					if(SaveFlg == 0){
						if(ret==20){
							stopbgm();
							Game_Free();
							stp = 0;
							gm_stp = 0;
						}
					}
				}
				
				else if(proc == 7 && cm.fadecnt == 0){

					stopbgm();
					Game_Free();
					// GameWork[27] holds the game mode from Game_InitGameWork. Mode 1 goes to job
					// 22, 2 and 3 go to 30, 4 goes to 27 with GameWork[29] moved from 1 to 2, and
					// any other mode goes to 27.
					job = 27;
					if(GameWork[27]==2)
					{
						job =30;
					}

					if(GameWork[27]==3)
					{
						job =30;
					}
					
					if(GameWork[27]==4)
					{
						GameWork[29]=2;
						job =27;
					}
					
					if(GameWork[27]==1)
					{
						job =22;
					}
					
					
					playbgm(0);
				}
				else{
					if(proc == 13){
						if(cm.fadecnt == 0){
							stopbgm();
							
							if(GameWork[0]==5){
								cm.showdialog("", cm.st[93]);
							}else{
								cm.showdialog("", cm.st[92]);
							}

							gm_stp = 14;
						}
					}
					if(proc == 14){
						if(cm.dialogok != 0){
							gm_stp = 15;						
						}
					}
					if(proc == 15){
						SecretID = GetSecret(workdata.UserID);
					
						if(SecretID == null){
							cm.showdialog(cm.st[53], cm.st[54]);
							gm_stp = 16;
						}
						else{
							ret = SaveTusin();
							if(ret == 0)
							{
								cm.showdialog(cm.st[53], cm.st[54]);
								gm_stp = 16;
							}
							else
							{
								cm.showdialog(cm.st[59], cm.st[88]);
								gm_stp = 16;
							}
							
						}
					}
					if(proc == 16){
						if(cm.dialogok == 1){
							gm_stp = 7;
						}
					}
					
					// Draw order sets layering: sprite 0 at the back, then 2..4, then 1 above
					// them.
					if(gm_dp[0].m != null){
						cm.dl_set(gm_dp[0]);
					}
					for(i=0;i!=3;i++){
						if(gm_dp[2+i].m != null){
							cm.dl_set(gm_dp[2+i]);
						}
					}
					
					if(gm_dp[1].m != null){
						cm.dl_set(gm_dp[1]);
					}
					
					if(GameWork[6]==0){
						if(GameWork[22]==0){
							if(GameWork[3]!=0){
								if(GameWork[9]!=0){
									cm.dl_set(gm_dp[6]);
								}
								gm_dp[5].c=Color.argb(workdata.MsgWindAlpha, 0, 0, 0);
								cm.dl_set(gm_dp[5]);
							}
							if(GameWork[27]!=1)
							{
								if(GameWork[4]==0){
									cm.dl_set(gm_dp[15]);
									cm.dl_set(gm_dp[16]);
									cm.dl_set(gm_dp[17]);
									cm.dl_set(gm_dp[18]);
								}else{
									cm.dl_set(gm_dp[20]);
								}
							}
							if(GameWork[13]!=0){
								cm.dl_set(gm_dp[21]);
							}
						}
						// Each entry draws the pair 7+i and 11+i. The two ranges stay apart only
						// while GameWork[13] is at most 4.
						for(i=0;i!=GameWork[13];i++){
							cm.dl_set(gm_dp[7+i]);
							cm.dl_set(gm_dp[11+i]);
						}
						cm.msg_ctrl(3);
					}
					
					cm.fg |= 1;
					cm.cc = Color.rgb(0, 0, 0);
				}
			}
		}
		
	}
	public void Game_Free()
	{
		int i;

		cm.fg |= 0x80;
		
		// The counts are reset to 0 together with the arrays, so a second call does nothing.
		if(gm_imcnt != 0){
			for(i=0;i!=gm_imcnt;i++){
				if(gm_im[i] != null){
					cm.clrimg(gm_im,i);
				}
			}
			gm_im = null;
			gm_imcnt = 0;
		}
		
		if(gm_dpcnt != 0){
			for(i=0;i!=gm_dpcnt;i++){
				if(gm_dp[i] != null){
					gm_dp[i]=null;	
				}
			}
			gm_dp = null;	
			gm_dpcnt = 0;
		}
		
		Evt_DelEmotePlayer(-1);		//エモパー全消去
		
		cm.layflg = 0;
		cm.MsgLogFlg = 0;
	}
	
	//Web通信用
	public String Conv_MD5(String s)
	{
		// Returns 32 lowercase hex digits, or "" if MD5 is unavailable. The input uses the
		// platform default charset.
		String str = "";		
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i=0;i < messageDigest.length;i++) {
				hexString.append(String.format("%02x",
						0xFF&messageDigest[i]));
			}
			str = hexString.toString();
			
		}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} 
		return str;
	}
	
	void Game_InitGameWork(int gamemode)
	{
		// All other work slots start at 0.
		GameWork = new int[80];
		
		GameWork[0] = SelChr;
		
		GameWork[27] = gamemode;

		if(gamemode == 4)
		{
			GameWork[29] = 1;
		}
		
		// Step 0 makes the next Game_Main call build resources.
		gm_stp = 0;
		BUFileName=null;
		BGFileName=null;
		SPFileName=new String[3];
	}
	void Game_DrawTitleBG(){
		if(gm_dp[0].m != null){
			cm.dl_set(gm_dp[0]);
		}
		// In language 2 the title screen also shows the message window.
		if(workdata.Lang==2){
			gm_dp[5].c=Color.argb(workdata.MsgWindAlpha, 0, 0, 0);
			cm.dl_set(gm_dp[5]);
			cm.msg_ctrl(3);
		}
	}
}
