package com.d3p.senngoku_en;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.d3p.senngoku.NDKLib;

// Event-script handling: message display, background, bust and sprite images,
// emote players, fades and BGM commands.
public final class agam
{
	public acmn cm;
	public acan ca;
	private adrw[] gm_dp;
	public static String[] BgmFileNameTbl={"BGM_000","BGM_001","BGM_002","BGM_003","BGM_004","BGM_005"};
	private Bitmap[] gm_im;
	public int[] GameWork;
	
	public int EvtSPWCnt;
	public int EvtSPBUFlg;
	public int EvtNextFlg;
	public int evtcmd_eflg;

	public cworkdata workdata;

	public String BGFileName,BUFileName;
	public String[] SPFileName;
	public byte[][] PsbBuf;

	public byte[] SceMsgBuf;
	private byte[] BaseEvtData;
	public int[] msgspdtbl={1,2,4,0};
	
	public int[] Evt_FadeTbl={60,30,15,2};
	public int[] EvtFadeDPSpdTbl={10,20,40,100,0xff};

	private int EvtCmd_Msg(int psp) {
		// The message number is stored low byte first. For example, bytes 0x34,0x12 give 0x1234.
		int msgno=((BaseEvtData[psp+2]&0xff)*256)+(BaseEvtData[psp+1]&0xff);
		// Returns 0 while a fade or the previous message is still running. Otherwise returns the
		// offset past this 3-byte command.
		if(ChkEvtFadeEnd()==0) return 0;
		if(ChkEvtMsgEnd()==0) return 0;

		// open the message window
		GameWork[11]=msgno+1;

		cm.msg_flg |= 2;
		cm.msg_ctrl(13);

		cm.msg_wrk[3]=(msgno+1);
		cm.msg_wrk[6]=Color.rgb(0xf8,0xf8,0xf8);
		cm.msg_wrk[7]=Color.rgb(0x04,0x04,0x04);

		GameWork[9]=1;

		// fetch the message text and substitute the player's names
		cm.msg_wrk[18]=msgno;
		cm.msg_ctrl(11);
		// Both placeholder runs are replaced with the player's first and last name.
		cm.word_str= cm.word_str.replaceAll("\u25b3\u25b3\u25b3\u25b3", workdata.PcFName);
		cm.word_str= cm.word_str.replaceAll("\u25cb\u25cb\u25cb\u25cb", workdata.PcLName);
		if(workdata.Lang==1){
			gm_dp[6].x=cm.msg_wrk[12];
			gm_dp[6].f=34;
			gm_dp[6].s=cm.word_str;
		}else{
			gm_dp[6].x=(cm.msg_wrk[12]-(cm.fwT*2));
			gm_dp[6].y=cm.msgfn[0].y;
			gm_dp[6].f=36;
			gm_dp[6].s=cm.word_str;
		}

		if(GameWork[4]==0 && workdata.MsgSpd!=3){
			Evt_SetEmoteMouth(cm.word_str);
		}
		// A message that is only a full-width space is not logged.
		if(cm.java_strequals(cm.word_str,"\u3000")!=0){
			if(cm.MsgLogFlg!=0){
				cm.SetMsgLog(cm.word_str);
			}
		}
		Evt_SetEvtMsgSpd();
		cm.txtbuf=SceMsgBuf;
		cm.msg_ctrl(4);
		GameWork[28]=0;
		if(workdata.Lang==1){
			gm_dp[6].y=cm.msgfn[0].y-cm.fhT-4;
		}else{
			gm_dp[6].y=cm.msgfn[0].y;
		}
		GameWork[3]=1;
		psp+=3;
		return psp;
	}

	public String Evt_MakeNameTrim(String ss){
		int len=cm.java_GetStringWidth(ss);
		// Drops trailing characters until the text plus an ellipsis is narrower than 124, then
		// appends the ellipsis.
		if(len >=124){
			do{
				cm.java_substring(ss, 0, (cm.java_strlength(ss)-1));
				ss=cm.io_str;
				len=cm.java_GetStringWidth(ss+"\u2026");
			}while(len >=124);
			ss=cm.io_str+"\u2026";
		}
		return ss;
	}
	
	// sets the message display speed
	public void Evt_SetEvtMsgSpd(){
		// GameWork[27]==1 forces speed 1. Otherwise MsgSpd 0 to 3 maps to 1, 2, 4 or 0.
		if(GameWork[27]==1){
			cm.msg_wrk[8]=1;
		}else{
			cm.msg_wrk[8]=msgspdtbl[workdata.MsgSpd];
		}
	}
	
	private int EvtCmd_MsgClose(int psp) {
		if(ChkEvtMsgEnd()==0) return 0;
		cm.msg_ctrl(5);

		cm.msg_flg &= ~(0x00010);
		GameWork[9]=0;
		cm.SetMsgLog("\n");
		psp+=1;
		return psp;
	}

	private int EvtCmd_MsgWait(int psp) {
		if(ChkEvtMsgEnd()==0) return 0;
		cm.msg_flg &= ~(0x00002);
		psp+=1;
		return psp;
	}

	private int EvtCmd_Select(int psp) {
		if(ChkEvtMsgEnd()==0) return 0;
		if(GameWork[13]!=0) return 0;
		{
			// All four option slots are cleared first, so options past smax show empty text.
			for(int i=0; i!=4; i++){
				gm_dp[i+11].s="";
			}
			int msgno=((BaseEvtData[(psp+3)]&0xff)*256)+(BaseEvtData[(psp+2)]&0xff);
			int smax=(BaseEvtData[(psp+1)]&0xff);

			// Each option takes the next consecutive message number.
			for(int i=0; i!=smax; i++){
				cm.msg_wrk[18]=msgno++;
				cm.msg_ctrl(11);
				gm_dp[i+11].s=cm.word_str;
				adrw selDisp=gm_dp[i+7];
			}
			GameWork[13]=smax;
			GameWork[25]=psp;
			SetEvtTouchDef();
			GameWork[21]=0;
		}
		// Always returns 0. The select state in GameWork[13] blocks re-entry until it is cleared.
		return 0;
	}
	private int EvtCmd_MOF(int psp) {
		GameWork[3]=0;
		psp+=1;
		return psp;
	}

	private int EvtCmd_MON(int psp) {
		GameWork[3]=1;
		psp+=1;
		return psp;
	}

	private int EvtCmd_Bgm(int psp) {
		String ss=GetStringData(psp+1);
		int len=cm.java_strlength(ss);
		int ch=-1;
		if(len!=0){
			// java_strequals returns 0 when the strings match
			for(ch=0; ch!=6; ch++){
				if(cm.java_strequals(ss,BgmFileNameTbl[ch])==0){
					break;
				}
			}
			// While the next flag is set, only the track is recorded, and EvtSetNextFlgChk plays
			// it later.
			if(EvtNextFlg==0){playbgm(ch);}
		}else{
			if(EvtNextFlg==0){stopbgm();}
		}
		GameWork[12]=ch;
		// Opcode, name and terminator.
		psp+=1+len+1;
		return psp;
	}

	// applies the BGM and character display that were held back while the next flag was set
	public void EvtSetNextFlgChk(){
		if(EvtNextFlg!=0){
			playbgm(GameWork[12]);
			if(EvtSPBUFlg==-1){
				ClrBU(1);
				ClrSP(1);
			}else{
				Evt_ShowEmotePlayer(-1, true);
			}
			EvtNextFlg=0;
		}
	}

	private int EvtCmd_FadeIn(int psp) {
		// GameWork[26] counts calls. The first call applies the held-back BGM and characters, the
		// next seven calls return 0, and the eighth starts the fade-in and advances.
		if(GameWork[26] == 0){
			EvtSetNextFlgChk();
		}
	if(GameWork[26] <= 6){
		GameWork[26]++;
		return 0;
	}
	GameWork[26]=0;
		
		int no=BaseEvtData[(psp+1)]&0xff;
		int spd=BaseEvtData[(psp+2)]&0xff;
		if(cm.fadecnt==0 && cm.fadetype==1){
			if(no==0){
				cm.fadeinit(0,Evt_FadeTbl[spd],Color.rgb(0, 0, 0));
			}else{
				cm.fadeinit(0,Evt_FadeTbl[spd],Color.rgb(0xff, 0xff, 0xff));
			}
		}
		psp+=3;
		return psp;
	}

	private int EvtCmd_FadeOut(int psp) {
	// With the next flag at 1 the fade-out is skipped and the flag moves to 2. Otherwise the first
	// call starts the fade and returns 0, and the second call moves past the 3-byte command.
	if(EvtNextFlg==1){
		EvtNextFlg=2;
		psp+=3;
		return psp;
	}
	if(GameWork[26] == 0){
		GameWork[26]=1;
	}else{
		GameWork[26]=0;
		psp+=3;
		return psp;
	}
	
		int no=BaseEvtData[(psp+1)]&0xff;
		int spd=BaseEvtData[(psp+2)]&0xff;
		if(cm.fadecnt==0 && cm.fadetype==0){
			if(no==0){
				cm.fadeinit(1,Evt_FadeTbl[spd],Color.rgb(0, 0, 0));
			}else{
				cm.fadeinit(1,Evt_FadeTbl[spd],Color.rgb(0xff, 0xff, 0xff));
			}
		}
		GameWork[24]=1;			// fade-out in progress
		return 0;
	}

	public void SetEvtFadeDP(int dp,int spd){
		gm_dp[dp].setalpha(0);
		gm_dp[dp].alphaadd=EvtFadeDPSpdTbl[spd];
	}

	private int EvtCmd_BG(int psp) {
		if(GameWork[22] == 1){
			return 0;
		}

		int spd=BaseEvtData[(psp+1)]&0xff;
		String ss=GetStringData(psp+2);
		int len=cm.java_strlength(ss);
		// When the next flag is 2 and the name matches the current background, nothing is
		// reloaded. A different name, or a gallery image, fades to black, sets the flag to 3 and
		// returns 0 so this command runs again.
		if(EvtNextFlg!=2 || cm.java_strequals(BGFileName,ss)!=0){
			if(EvtNextFlg==2 && (cm.java_strequals(BGFileName,ss)!=0 || Gall_SetGallFlg(GameWork[0],ss)!=0)){
				cm.fadeinit(1,30,Color.rgb(0, 0,0));
				GameWork[24]=1;
				evtcmd_eflg=1;
				EvtNextFlg=3;
				return 0;
			}
			cm.clrimg(gm_im,0);
			gm_dp[0].m=null;
			BGFileName=null;
			if(len!=0){
				if(GameWork[27]==1){
				}else if(Gall_SetGallFlg(GameWork[0],ss)!=0 && GameWork[22]==0){
					GameWork[22] = 1;
					cm.touch_list_clr();
						cm.touch_list_set(0, 0, 1080, 720, 4);
					cm.java_strcpy(ss);
					cm.java_strcat("B");
					ss=cm.io_str;
					
					if(cm.fadetype==1 && cm.fadecnt==0){
						cm.fadeinit(0,Evt_FadeTbl[0x2],Color.rgb(0, 0, 0));
					}
					GameWork[24]=1;
					EvtSetNextFlgChk();
				}else{
					SetEvtTouchDef();
					if(GameWork[22]==2){
						cm.fadeinit(0,Evt_FadeTbl[0x2],Color.rgb(0, 0, 0));
					}
					GameWork[22] = 0;
				}
				BGFileName=ss;
				Evt_SetBGFile(ss);
				if(cm.fadecnt==0 && EvtNextFlg==0){
					SetEvtFadeDP(0,spd);
				}
				if(GameWork[22] == 1){
					return 0;
				}
			}
		}
		// Opcode, speed byte, name and terminator. For example, a 4-character name moves psp by 7.
		psp+=1+len+1+1;
		return psp;
	}

	public void Evt_SetBGFile(String ss) {
		// The name is upper-cased. With Lang 1, "bg01" tries "BG01_en.jpg" first, then "BG01.jpg".
		String s=ss.toUpperCase();
		if(workdata.Lang!=0){
			// try the language-specific background first
			cm.java_strcpy(s);
			cm.java_strcat(LangBgTbl[workdata.Lang]);

			byte[] d=cm.filebuf[1].UnZipData( cm.io_str );
			if(d!=null){
				cm.getimgmem( gm_im, 0, d );
				gm_dp[0].m=gm_im[0];
				return;
			}					
		}
		cm.java_strcpy(s);
		cm.java_strcat(".jpg");
		byte[] d=cm.filebuf[1].UnZipData( cm.io_str );
		cm.getimgmem( gm_im, 0, d );
		gm_dp[0].m=gm_im[0];
	}
	
	public String[] LangBgTbl={"","_en.jpg","_ch.jpg"};
	
	private void ClrBU(int type) {
		if(type!=0){
			Evt_DelEmotePlayer(0);
		}
		cm.clrimg(gm_im,1);
		gm_dp[1].m=null;
		BUFileName=null;		 
	}

	private void ClrSP(int type){
		if(type!=0){
			for(int i=0; i!=3; i++){
				Evt_DelEmotePlayer(i+1);
			}
		}
		for(int i=0; i!=3; i++){
			cm.clrimg(gm_im,i+2);
			gm_dp[i+2].m=null;
			SPFileName[i]=null;
		}		 
	}

	private void ClrSPPos(int pos){
		cm.clrimg(gm_im,pos+2);
		gm_dp[pos+2].m=null;
		SPFileName[pos]=null;
	}

	private int EvtCmd_BU(int psp) {
		EvtSPBUFlg=0;
		int spd=BaseEvtData[psp+1]&0xff;
		String ss=GetStringData(psp+2);
			ClrSP(1);
			ClrBU(0);
		int len=cm.java_strlength(ss);
		if(len!=0){
			BUFileName=ss;
			Evt_SetBUFile(ss);
			SetEvtFadeDP(1,spd);
		}else{
			Evt_DelEmotePlayer(0);
		}
		evtcmd_eflg=4;
		psp+=1+len+1+1;
		return psp;
	}

	public void Evt_SetBUFile(String ss){
		if(Evt_SetEmoteFile(0, ss)!=0){
			// The player slot is 0 or 4, depending on which slot bit is set for the bust.
			final int ppos=0+(GameWork[50]*4);
			ca.am.glview.queueEvent(new Runnable() {
				@Override
				public void run() {
					// On a change of expression, the old expression gets pose n*4+3 and the new
					// one gets pose n*4+0 in the queue. Pose n*4+1 is then always set.
					if(GameWork[42]!=GameWork[46]){
						if(GameWork[42]!=0){
							NDKLib.SetEmotePlayerQueuing(ppos, false);
							NDKLib.SetEmotePlayerPose(ppos, GameWork[42]*4+3, 0,(int)(250*cm.smod),1.2f*cm.smod);
						}
						if(GameWork[46]!=0){
							NDKLib.SetEmotePlayerQueuing(ppos, true);
							NDKLib.SetEmotePlayerPose(ppos, GameWork[46]*4+0, 0,(int)(250*cm.smod),1.2f*cm.smod);
						}
					}
					GameWork[42]=GameWork[46];
					NDKLib.SetEmotePlayerPose(ppos, GameWork[42]*4+1, 0,(int)(250*cm.smod),1.2f*cm.smod);
				}
			});			
		}else{
			String s=ss.toUpperCase();
			cm.java_strcpy(s);
			cm.java_strcat(".png");
			byte[] d=cm.filebuf[1].UnZipData( cm.io_str );
			cm.getimgmem( gm_im, 1, d );

			gm_dp[1].m=gm_im[1];
			int w=gm_im[1].getWidth();
			// The bust is centred horizontally. For example, w=480 gives x=(1080-480)/2=300.
			gm_dp[1].x=(1080-w)/2;

		}
	}

	public int Evt_SetEmoteFile(int pos, String ss){
		String s1=ss.toUpperCase();
		for(int i=0; cm.java_strlength(EmoteChrTbl[(i*6)+0])!=0; i++){
			if(cm.java_indexOf(s1, EmoteChrTbl[(i*6)+0], 0)!=-1){
				// GameWork[pos+38] holds the matched table row plus 1, or 0 for none. The player
				// is rebuilt only when the row changes.
				if(GameWork[pos+38]!=(i+1)){
					System.gc();PrintMem();
					int size=0;
					cm.filebuf[1].setaes(0);
					
					String ef=EmoteChrTbl[(i*6)+1];
					String colchg=EmoteChrTbl[(i*6)+5];
					
					GameWork[pos+65]=0x808080ff;
					if(cm.java_strlength(colchg)!=0){
						GameWork[pos+65]=0x8a847bff;
					}
					
					if(pos!=0){
						// Sprite positions (pos 1 to 3) load the "_sp.psb" variant, and the bust
						// (pos 0) loads the plain file.
						ef=ef.replaceAll(".psb", "_sp.psb");
						PsbBuf[pos]=cm.filebuf[1].UnZipData( ef );
					}else{
						PsbBuf[pos]=cm.filebuf[1].UnZipData( ef );
					}
					size=PsbBuf[pos].length;			
					
					cm.filebuf[1].setaes(1);
					// The old player fades out before the slot bit flips, so the new player is
					// created in the other slot, pos or pos+4.
					Evt_FadeOutEmotePlayer(pos);
					// alternate between the two player slots of this position
					GameWork[pos+50]^=1;

					final int fsize=size;
					final int ppos=pos+(GameWork[pos+50]*4);
					final int fcol=GameWork[pos+65];

					ca.am.glview.queueEvent(new Runnable() {
						@Override
						public void run() {
							synchronized (this) {
								NDKLib.CreateEmotePlayer(ppos, PsbBuf[pos], fsize);
								NDKLib.SetEmotePlayerQueuing(ppos, true);
								NDKLib.SetEmotePlayerColor(ppos, 0x80808000, 0,0);
								if(EvtNextFlg!=0){
									NDKLib.SetEmotePlayerShow(ppos, false);
								}else{
									NDKLib.SetEmotePlayerColor(ppos, fcol, 30,0);
								}
								PsbBuf[pos]=null;System.gc();
							}
						}
					});
					GameWork[pos+38]=(i+1);
					GameWork[pos+42]=0;
					GameWork[pos+46]=0;
				}
				int hno=0;
				int _len=cm.java_strlength(s1);
				// The expression is taken from the last three characters of the name.
				String s2=s1.substring(_len-3,_len);

				while(cm.java_strlength(EmoteChrHyojoTbl[hno])!=0){
					if(cm.java_indexOf(s2,EmoteChrHyojoTbl[hno],0)!=-1){
						break;
					}
					hno++;
				}
				// no matching expression: use the default one
				if(cm.java_strlength(EmoteChrHyojoTbl[hno])==0){
					hno=0;
				}
				
				GameWork[pos+46]=hno;
				return 1;
			}
		}
		// No table row matched, so the player is released and 0 tells the caller to load a plain
		// image instead.
		Evt_DelEmotePlayer(pos);
		return 0;
	}

	public void Evt_FadeOutEmotePlayer(int pos){
		if(pos==-1){
			for(int i=0; i!=4; i++){
				Evt_FadeOutEmotePlayer(i);
			}
		}else{
			if(GameWork[pos+38]!=0){
				final int ppos=pos+(GameWork[pos+50]*4);
				ca.am.glview.queueEvent(new Runnable() {
					@Override
					public void run() {
						NDKLib.SetEmotePlayerColor(ppos, 0x80808000, 30,0);
					}
				});							
			}
			GameWork[pos+38]=0;
			GameWork[pos+42]=0;
			GameWork[pos+46]=0;
		}
	}

	public void Evt_ShowEmotePlayer(int pos, boolean state){
		if(pos==-1){
			// The 200 ms pause between the four positions runs on the calling thread.
			for(int i=0; i!=4; i++){
				Evt_ShowEmotePlayer(i, state);
				try {
					Thread.sleep(200);
				} catch (Exception e) {
				}						
			}
		}else{
				ca.am.glview.queueEvent(new Runnable() {
					@Override
					public void run() {
						synchronized (this) {
							NDKLib.SetEmotePlayerShow(pos, state);
							NDKLib.SetEmotePlayerShow(pos+4, state);
							if(state){
								final int ppos=pos+(GameWork[pos+50]*4);
								NDKLib.SetEmotePlayerColor(ppos, GameWork[pos+65], 30,0);
							}
						}
					}
				});							
		}
	}

	public void Evt_DelEmotePlayer(int pos){
		if(pos==-1){
			for(int i=0; i!=4; i++){
				Evt_DelEmotePlayer(i);
			}
		}else{
			ca.am.glview.queueEvent(new Runnable() {
				@Override
				public void run() {
					NDKLib.ReleaseEmotePlayer(pos);
					NDKLib.ReleaseEmotePlayer(pos+4);
					System.gc();
				}
			});			
			
			
			// The state is reset at once, before the queued release runs on the GL thread.
			GameWork[pos+38]=0;
			GameWork[pos+42]=0;
			GameWork[pos+46]=0;
		}
	}

	private int EvtCmd_SP(int psp) {
		EvtSPBUFlg=0;
		EvtSPWCnt++;
		// The first call clears the bust and sprites and returns 0. The second call loads the
		// sprite and advances.
		if(EvtSPWCnt==1){
			ClrBU(1);
			ClrSP(0);
			Evt_DelEmotePlayer(1);
			Evt_DelEmotePlayer(3);
			evtcmd_eflg=4;
			return 0;
		}
		if(EvtSPWCnt==2){
			int spd=BaseEvtData[psp+1]&0xff;
			psp=SetEvtSP(psp+2,1,spd);
			evtcmd_eflg=4;
		}
		EvtSPWCnt=0;
		return psp;
	}

	private int EvtCmd_SL(int psp) {
		EvtSPBUFlg=0;
		EvtSPWCnt++;
		if(EvtSPWCnt==1){
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);
			evtcmd_eflg=4;
			return 0;
		}
		if(EvtSPWCnt==2){
			int spd=BaseEvtData[psp+1]&0xff;
			psp=SetEvtSP(psp+2,0,spd);
			evtcmd_eflg=4;
		}
		EvtSPWCnt=0;
		return psp;
	}

	private int EvtCmd_SR(int psp) {
		EvtSPBUFlg=0;
		EvtSPWCnt++;
		if(EvtSPWCnt==1){
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);
			evtcmd_eflg=4;
			return 0;
		}
		if(EvtSPWCnt==2){
			int spd=BaseEvtData[psp+1]&0xff;
			psp=SetEvtSP(psp+2,2,spd);
			evtcmd_eflg=4;
		}
		EvtSPWCnt=0;
		return psp;
	}

	private int EvtCmd_SW(int psp) {
		int next=0;
		EvtSPBUFlg=0;
		EvtSPWCnt++;
		int spd=BaseEvtData[psp+1]&0xff;
		// Three calls are needed: clear, left sprite, then right sprite. Only the third call
		// returns a non-zero offset.
		if(EvtSPWCnt==1){
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);
			evtcmd_eflg=4;
		}else if(EvtSPWCnt==2){
			SetEvtSP(psp+2,0,spd);
			evtcmd_eflg=4;
		}else{
			String ss=GetStringData(psp);
			int len=cm.java_strlength(ss);
			next=SetEvtSP(psp+(len+1),2,spd);
			evtcmd_eflg=4;
			EvtSPWCnt=0;
		}
		return next;
	}

	private int SetEvtSP(int psp, int pos,int spd) {
		String ss=GetStringData(psp);

		// same sprite as before: show it at once
		if(SPFileName[pos]!=null && cm.java_strequals(SPFileName[pos],ss)==0){
			// Index 4 in EvtFadeDPSpdTbl adds 0xff, so the same sprite is redrawn fully opaque at
			// once.
			spd=4;
		}
		cm.clrimg(gm_im,pos+2);
		gm_dp[pos+2].m=null;
		SPFileName[pos]=null;

		int len=cm.java_strlength(ss);
		if(len!=0){
			SPFileName[pos]=ss;
			Evt_SetSPFile(ss,pos);
			SetEvtFadeDP(pos+2,spd);
		}else{
			Evt_DelEmotePlayer(pos+1);
		}
		// Offset past the name and its terminator. For example, "ABC" at 100 gives 104.
		return psp+(len+1);
	}
}
