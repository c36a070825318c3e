package com.d3p.senngoku_en_amazon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class agam {
	public EditText FirstEditText;
	public String HikitugiUserID;
	public String SecretID;
	private adrw[] dp;
	private int dpcnt;
	private Bitmap[] im;
	private int imcnt;
	public int nextjob;
	public int stp;
	public byte[] tmpsavework;
	private int[] wrk;
	LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb(0, 0, 128));
	public acmn cm;
	public acan ca;
	public int job;
	public cworkdata workdata;

/**************************************************************************************************
		[ Hiki1 ]
**************************************************************************************************/
public int[][] Hiki1_adrw_Tbl={
	{0,0,0,0,0,1080,720},
	{1,840,576,0,0,208,128},
	{2,340,470,0,0,400,120},
};

public int[] Hiki1_TouchTbl={1,2};

public void Hiki1_Main(){
	if (stp==0){
		imcnt=20;
		im=new Bitmap[imcnt];
		cm.getimg(im,0,137,0);
		cm.getimg(im,1,15,0);
		cm.getimg(im,2,140,0);
		dpcnt=20;
		dp=new adrw[dpcnt];
		for (int i=0;i!=Hiki1_adrw_Tbl.length;i++){
			int m=Hiki1_adrw_Tbl[i][0];int x=Hiki1_adrw_Tbl[i][1];int y=Hiki1_adrw_Tbl[i][2];
			int u=Hiki1_adrw_Tbl[i][3];int v=Hiki1_adrw_Tbl[i][4];int w=Hiki1_adrw_Tbl[i][5];int h=Hiki1_adrw_Tbl[i][6];
			dp[i]=new adrw(im[m],x,y,u,v,w,h,0,0);
		}
		wrk=new int[16];
		HikitugiUserID="";
		((Activity) ca.context).runOnUiThread(new Runnable() { public void run() { Hiki1_MakeView(); }});
		Hiki1_SetTouch();
		cm.fadeinit(0,15,Color.rgb(0, 0, 0));
		stp=1;
	}else if (stp==1){
		if (cm.backkey!=0){
			play_sysse(1);
			cm.backkey=0;
			nextjob=34;
			cm.fadeinit(1,15,Color.rgb(0, 0, 0));
			stp=2;
		}else{
			//touch
			int ok=0;
			if (cm.touch_id_inf==1)wrk[0]=cm.touch_id_sel;
			else if (cm.touch_id_inf==2)wrk[0]=-1;
			else if (cm.touch_id_inf==3)ok=1;
			for (int i=0;i!=Hiki1_TouchTbl.length;i++){
				if (i==0){if (i==wrk[0]){dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}}
				if (i==1){if (i==wrk[0]){dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}}
			}
			if (ok!=0 && wrk[0]!=-1){
				if (wrk[0]==0){
					play_sysse(1);
					nextjob=34;
					cm.fadeinit(1,15,Color.rgb(0, 0, 0));
					stp=2;
				}
				if (wrk[0]==1){
					play_sysse(0);
					Hiki1_GetText();
					stp=4;
				}
				wrk[0]=-1;
			}
		}
	}else if (stp==2){
		if (cm.fadecnt==0){
			Hiki1_FreeView();
			freejob();
			job=nextjob;
			return;
		}
	}
	else if (stp==4){//wait until the entered ID has been read on the UI thread
		if (wrk[1]==1){
			if (cm.java_strequals(workdata.UserID,HikitugiUserID)==0){
				cm.showdialog(cm.st[59], cm.st[107]);
				stp=3;
			}else if (cm.java_strlength(HikitugiUserID)==0){
				cm.showdialog(cm.st[59], cm.st[90]);stp=3;
			}else{
				SecretID=GetSecret(HikitugiUserID);
				if (SecretID==null){
					if (cm.herr_ret==-2)cm.showdialog(cm.st[59], cm.st[91]);
					else cm.showdialog(cm.st[53], cm.st[54]);
					stp=3;
				}else{
					int ret=LoadTusin(HikitugiUserID);
					if (ret==0){
						cm.showdialog(cm.st[53], cm.st[54]);
						stp=3;
					}else if (ret==1){
						String url="http://server.example/bin/change_user.php?"+
							"appid=YOUR_APP_ID"+
							"&xuuid="+Conv_MD5(workdata.UserID)+
							"&xuuid_old="+Conv_MD5(HikitugiUserID);
						cm.pdlgmflg=1;
						cm.herr_ret=0;
						byte[] da=cm.showhttpdialog(url);
						cm.closepdialog();
						if (da==null)cm.herr_ret=-3;
						else{
							String ds=new String(da);
							String[] ss=splitLine(ds,',');
							if (ss==null)cm.herr_ret=-3;
							else if (cm.java_strequals(ss[0], "OK")==0){
								for (int i=0;i!=tmpsavework.length;i++)cm.savework[i]=tmpsavework[i];
								String tmpid = workdata.UserID;
								LoadSaveData();
								workdata.UserID=tmpid;
								SaveWorkData();
								
								cm.showdialog(cm.st[59], cm.st[89]);
								stp=3;
							}
							else cm.herr_ret=-3;
						}
						if (cm.herr_ret==-3){
							cm.showdialog(cm.st[53], cm.st[54]);stp=3;
						}
					}else{
						if (ret==-2)cm.showdialog(cm.st[59], cm.st[106]);
						else cm.showdialog(cm.st[59], cm.st[91]);
						stp=3;
					}
				}
			}
		}
	}else if (stp==3){
		if (cm.dialogok==1){
			stp=1;
		}
	}
	if (dp!=null){cm.dl_set(dp[0]);cm.dl_set(dp[1]);cm.dl_set(dp[2]);}
}
public void Hiki1_GetText(){
	// wrk[1] becomes 1 once the text has been read on the UI thread
	wrk[1]=0;
	((Activity) ca.context).runOnUiThread(new Runnable() { public void run() {
		HikitugiUserID=FirstEditText.getText().toString();
		wrk[1]=1;
	}});
}
public void Hiki1_MakeView(){
	FirstEditText = new EditText(ca.context);
	FirstEditText.setMaxLines(1);
	FirstEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	FirstEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
	FirstEditText.setBackgroundColor(0x00000000);
	FirstEditText.setTextColor(Color.rgb(0, 0, 0));
	FirstEditText.setText(HikitugiUserID);
	FirstEditText.setInputType(InputType.TYPE_CLASS_TEXT
		| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	RelativeLayout.LayoutParams vgl3 = new RelativeLayout.LayoutParams(-1, -1);
	vgl3.setMargins((int)((float)(350f)*cm.smod)+cm.dx,(int)((float)(220f)*cm.smod)+cm.dy,(int)((float)(230f)*cm.smod)+cm.dx,(int)((float)(436f)*cm.smod)+cm.dy);
	ca.am.layout.addView(FirstEditText,vgl3);
	SetTextViewFontSize(FirstEditText,(int)((float)(40f)*cm.smod));
}
public void Hiki1_FreeView(){
	((Activity) ca.context).runOnUiThread(new Runnable() { public void run() {
		if (FirstEditText!=null){ca.am.layout.removeView(FirstEditText);FirstEditText=null;}
	}});
}

/**************************************************************************************************
		[ Asobi ]
**************************************************************************************************/
public void Asobi_SetTouch(){
	cm.touch_list_clr();
	for (int i=0;i!=Asobi_TouchTbl.length;i++){
		adrw d = dp[Asobi_TouchTbl[i]];
		cm.touch_list_set(d.x,d.y,d.w,d.h,i);
	}
	wrk[0]=-1;
}
public int[][] Asobi_adrw_Tbl={
	{0,0,0,0,0,1080,720},
	{1,840,576,0,0,208,128},
	{2,57,512,0,0,200,200},
	{3,314,512,0,0,200,200},
	{4,571,512,0,0,200,200},
};
public int[] Asobi_TouchTbl={1,2,3,4};
public void Asobi_Main(){
	if (stp==0){
		imcnt=20;
		im=new Bitmap[imcnt];
		cm.getimg(im,0,141,0);
		cm.getimg(im,1,15,0);
		cm.getimg(im,2,142,0);
		cm.getimg(im,3,143,0);
		cm.getimg(im,4,144,0);
		dpcnt=30;
		dp=new adrw[dpcnt];
		for (int i=0;i!=Asobi_adrw_Tbl.length;i++){
			int d[]=Asobi_adrw_Tbl[i];
			int m=d[0];int x=d[1];int y=d[2];
			int u=d[3];int v=d[4];int w=d[5];int h=d[6];
			dp[i]=new adrw(im[m],x,y,u,v,w,h,0,0);
		}
		wrk=new int[16];
		Asobi_SetTouch();
		cm.fadeinit(0,15,Color.rgb(0, 0, 0));
		stp=1;
	}else if (stp==1){
		if (cm.backkey!=0){
			play_sysse(1);
			cm.backkey=0;
			cm.fadeinit(1,15,Color.rgb(0, 0, 0));
			nextjob=29;
			stp=2;
		}else{
			//touch
			int ok=0;
			if (cm.touch_id_inf==1)wrk[0]=cm.touch_id_sel;
			else if (cm.touch_id_inf==2)wrk[0]=-1;
			else if (cm.touch_id_inf==3)ok=1;
			for (int i=0;i!=Asobi_TouchTbl.length;i++){
				if (i==0){if (i==wrk[0]){dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}}
				if (i==1){if (i==wrk[0]){dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}}
				if (i==2){if (i==wrk[0]){dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}}
				if (i==3){if (i==wrk[0]){dp[4].setcolorfill(BtnColFill);}else{dp[4].setcolorfill(null);}}
			}
			if (ok!=0 && wrk[0]!=-1){
				if (wrk[0]==0){
					play_sysse(1);
					cm.fadeinit(1,15,Color.rgb(0, 0, 0));
					nextjob=29;
					stp=2;
				}
				if (wrk[0]==1){
					play_sysse(0);
					
					cm.fadeinit(1,15,Color.rgb(0, 0, 0));
					nextjob=39;
					stp=2;
				}
				if (wrk[0]==2){
					play_sysse(0);
					
					cm.fadeinit(1,15,Color.rgb(0, 0, 0));
					nextjob=37;
					stp=2;
				}
				if (wrk[0]==3){
					play_sysse(0);
					
					cm.fadeinit(1,15,Color.rgb(0, 0, 0));
					nextjob=38;
					stp=2;
				}
				wrk[0]=-1;
			}
		}
	}else if (stp==2){
		if (cm.fadecnt==0){
			freejob();
			job=nextjob;
		}
	}else if (stp==3){
		if (cm.dialogok==1){
			if (wrk[1]==0)gosite("http://www.publisher.example/support/qa/");
			else if (wrk[1]==1)gosite("http://www.publisher.example/s/support/");
			stp=1;
		}
		if (cm.dialogok==2)stp=1;
	}
	if (dp!=null){
		cm.dl_set(dp[0]);cm.dl_set(dp[1]);cm.dl_set(dp[2]);
		cm.dl_set(dp[3]);cm.dl_set(dp[4]);
	}
}

/**************************************************************************************************
		[ Yoku ]
**************************************************************************************************/
public void Yoku_SetTouch(){
	cm.touch_list_clr();
	for (int i=0;i!=Yoku_TouchTbl.length;i++){
		adrw d = dp[Yoku_TouchTbl[i]];
		cm.touch_list_set(d.x,d.y,d.w,d.h,i);
	}
	wrk[0]=-1;
}
public int[][] Yoku_adrw_Tbl={
	{0,0,0,0,0,1080,720},
	{1,840,576,0,0,208,128},
	{2,340,580,0,0,400,120},
};
public int[] Yoku_TouchTbl={1,2};
public void Yoku_Main(){
	if (stp==0){
		imcnt=20;
		im=new Bitmap[imcnt];
		cm.getimg(im,0,147,0);
		cm.getimg(im,1,15,0);
		cm.getimg(im,2,148,0);
		dpcnt=30;
		dp=new adrw[dpcnt];
		for (int i=0;i!=Yoku_adrw_Tbl.length;i++){
			int d[]=Yoku_adrw_Tbl[i];
			int m=d[0];int x=d[1];int y=d[2];
			int u=d[3];int v=d[4];int w=d[5];int h=d[6];
			dp[i]=new adrw(im[m],x,y,u,v,w,h,0,0);
		}
		wrk=new int[16];
		Yoku_SetTouch();
		cm.fadeinit(0,15,Color.rgb(0, 0, 0));
		stp=1;
	}else if (stp==1){
		if (cm.backkey!=0){
			play_sysse(1);cm.backkey=0;
			cm.fadeinit(1,15,Color.rgb(0, 0, 0));
			nextjob=36;
			stp=2;
		}else{
			//touch
			int ok=0;
			if (cm.touch_id_inf==1)wrk[0]=cm.touch_id_sel;
			else if (cm.touch_id_inf==2)wrk[0]=-1;
			else if (cm.touch_id_inf==3)ok=1;
			for (int i=0;i!=Yoku_TouchTbl.length;i++){
				if (i==0){if (i==wrk[0]){dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}}
				if (i==1){if (i==wrk[0]){dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}}
			}
			if (ok!=0 && wrk[0]!=-1){
				if (wrk[0]==0){
					play_sysse(1);
					cm.fadeinit(1,15,Color.rgb(0, 0, 0));
					nextjob=36;
					stp=2;
				}
				if (wrk[0]==1){
					play_sysse(0);
					wrk[1]=0;
					cm.showseldialog(cm.st[59], cm.st[102]);
					stp=3;
				}
				wrk[0]=-1;
			}
		}
	}else if (stp==2){
		if (cm.fadecnt==0){
			freejob();
			job=nextjob;
		}
	}else if (stp==3){
		if (cm.dialogok==1){
			gosite("http://www.publisher.example/support/qa/");
			stp=1;
		}
		if (cm.dialogok==2)stp=1;
	}
	if (dp!=null){cm.dl_set(dp[0]);cm.dl_set(dp[1]);cm.dl_set(dp[2]);}
}

/**************************************************************************************************
		[ Otoi ]
**************************************************************************************************/
public void Otoi_SetTouch(){
	cm.touch_list_clr();
	for (int i=0;i!=Otoi_TouchTbl.length;i++){
		adrw d = dp[Otoi_TouchTbl[i]];
		cm.touch_list_set(d.x,d.y,d.w,d.h,i);
	}
	wrk[0]=-1;
}
public int[][] Otoi_adrw_Tbl={
	{0,0,0,0,0,1080,720},
	{1,840,576,0,0,208,128},
	{2,340,580,0,0,400,120},
};
public int[] Otoi_TouchTbl={1,2};
public void Otoi_Main(){
	if (stp==0){
		imcnt=20;
		im=new Bitmap[imcnt];
		cm.getimg(im,0,149,0);
		cm.getimg(im,1,15,0);
		cm.getimg(im,2,150,0);
		dpcnt=30;
		dp=new adrw[dpcnt];
		for (int i=0;i!=Otoi_adrw_Tbl.length;i++){
			int d[]=Otoi_adrw_Tbl[i];
			int m=d[0];int x=d[1];int y=d[2];
			int u=d[3];int v=d[4];int w=d[5];int h=d[6];
			dp[i]=new adrw(im[m],x,y,u,v,w,h,0,0);
		}
		wrk=new int[16];
		Otoi_SetTouch();
		cm.fadeinit(0,15,Color.rgb(0, 0, 0));
		stp=1;
	}else if (stp==1){
		if (cm.backkey!=0){
			play_sysse(1);cm.backkey=0;
			cm.fadeinit(1,15,Color.rgb(0, 0, 0));
			nextjob=36;
			stp=2;
		}else{
			//touch
			int ok=0;
			if (cm.touch_id_inf==1)wrk[0]=cm.touch_id_sel;
			else if (cm.touch_id_inf==2)wrk[0]=-1;
			else if (cm.touch_id_inf==3)ok=1;
			for (int i=0;i!=Otoi_TouchTbl.length;i++){
				if (i==0){if (i==wrk[0]){dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}}
				if (i==1){if (i==wrk[0]){dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}}
			}
			if (ok!=0 && wrk[0]!=-1){
				if (wrk[0]==0){
					play_sysse(1);
					cm.fadeinit(1,15,Color.rgb(0, 0, 0));
					nextjob=36;
					stp=2;
				}
				if (wrk[0]==1){
					play_sysse(0);
					wrk[1]=0;
					cm.showseldialog(cm.st[59], cm.st[102]);
					stp=3;
				}
				wrk[0]=-1;
			}
		}
	}else if (stp==2){
		if (cm.fadecnt==0){
			freejob();
			job=nextjob;
		}
	}else if (stp==3){
		if (cm.dialogok==1){
			gosite("http://www.publisher.example/s/support/");
			stp=1;
		}
		if (cm.dialogok==2)stp=1;
	}
	if (dp!=null){cm.dl_set(dp[0]);cm.dl_set(dp[1]);cm.dl_set(dp[2]);}
}

/**************************************************************************************************
		[ Asobi_B ]
**************************************************************************************************/
public int[] Asobi_B_TouchTbl={1,2,3};
public void Asobi_B_SetTouch(){
	cm.touch_list_clr();
	for (int i=0;i!=Asobi_B_TouchTbl.length;i++){
		adrw d = dp[Asobi_B_TouchTbl[i]];
		cm.touch_list_set(d.x,d.y,d.w,d.h,i);
	}
	wrk[0]=-1;
}

}
