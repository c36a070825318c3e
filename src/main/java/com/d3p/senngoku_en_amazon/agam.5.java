package com.d3p.senngoku_en_amazon;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.d3p.senngoku.NDKLib;

public final class agam {

	public int[] GameWork;
	private byte[] BaseEvtData;
	private int[] EvtData;
	private int[] pCurEvtData;
	public int[] EvtFlgBuf;
	public int EvtSPBUFlg;
	public int EvtNextFlg;

	// resources used by the event
	public String SceFileName;
	public byte[] SceMsgBuf;
	public String BGFileName;
	public String BUFileName;
	public String[] SPFileName;

	private adrw[] gm_dp;
	private Bitmap[] gm_im;
	public String[] LangEvtTbl = {"_jp.mdt" , "_en.mdt" , "_ch.mdt"};

	public int LoadGameFlg;
	public int OldScrNo;
	public int evtcmd_eflg;
	public int gm_stp;
	public int SelChr;

	public acmn cm;
	public acan ca;
	public cworkdata workdata;


	public void EvtInit() {

		cm.getimg(gm_im, 6,7,0);
		cm.getimg(gm_im, 5,6,0);
		cm.getimg(gm_im, 7,8,0);
		cm.getimg(gm_im, 8,9,0);
		cm.getimg(gm_im, 9,10,0);
		cm.getimg(gm_im, 10,11,0);
		cm.getimg(gm_im, 11,12,0);
		cm.getimg(gm_im, 12,13,0);
	
		gm_dp[5]=new adrw(0, 590, 0, 0, 1080, 130, 3, 2	, Color.argb(workdata.MsgWindAlpha, 0, 0, 0));
		gm_dp[15]=new adrw(gm_im[7]	, 1008	, 8						, 0, 0, 64, 64, 4, 0);
		gm_dp[16]=new adrw(gm_im[8]	, 912	, 8						, 0, 0, 64, 64, 4, 0);
		gm_dp[17]=new adrw(gm_im[9]	,                  8, 8						, 0, 0, 64, 64, 4, 0);
		gm_dp[18]=new adrw(gm_im[10]	, 104, 8						, 0, 0, 64, 64, 4, 0);

		// (1080-300)/2 = 390 centres the 300 px image on the 1080 px screen.
		gm_dp[20]=new adrw(gm_im[12]	, (1080-300)/2		, 210		, 0, 0, 300, 200, 3, 0);

		gm_dp[0]=new adrw((Bitmap)null	, 0					, 0							, 0, 0, 1080, 720	, 0, 0);
		gm_dp[1]=new adrw((Bitmap)null	, 0					, 0							, 0, 0, 1080, 720	, 1, 0);
		for( int loopi = 0 ; loopi != 3 ; loopi++ ) {
			gm_dp[2+loopi]=new adrw((Bitmap)null,0					,0							, 0, 0, 0	  , 0	, 1, 0);
		}

		gm_dp[6]=new adrw("", gm_dp[5].x+206, gm_dp[5].y+26+((28-cm.fhT)/2)-cm.faT, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 0);
		gm_dp[6].f=1;
		gm_dp[6].g=4;

		// choice buttons and their labels
		for( int loopi = 0 ; loopi != 4 ; loopi++ ) {
			// The buttons sit at y 106, 246, 386 and 526. Labels use x 540 with the text centred
			// in the 80 px height.
			gm_dp[7+loopi]=new adrw(gm_im[6]	, 220				, 106+(140*loopi)	, 0, 0, 640, 80, 4, 0);
			gm_dp[11+loopi]=new adrw("", 540, gm_dp[7+loopi].y+((80-cm.fhT)/2)-cm.faT, Color.rgb(255, 255, 255), 4);
			gm_dp[11+loopi].f=1;
			gm_dp[11+loopi].g=4;
		}

		gm_dp[21]=new adrw(0					, 0				, 0									, 0, 0, 1080	, 720	, 3, 2, Color.argb(128, 0, 0, 0));

		cm.PcFName = workdata.PcFName;
		cm.PcLName = workdata.PcLName;
		gm_dp[23]=new adrw("", 540, (gm_dp[5].y+((130-cm.fhT)/2))-cm.faT, Color.rgb(255, 255, 255), 0);
		gm_dp[23].f=1;
		gm_dp[23].g=4;

		cm.fg |= 0x80;

	}
	private void SetEvtRes() {
		cm.java_strcpy(SceFileName) ;
		cm.java_strcat(".bin") ;
		BaseEvtData=cm.filebuf[1].UnZipData("script/"+cm.io_str);

		SetLangEvtMsg();
		SetCapEvt(0);
		SetEvtTouchDef();

		// find the current script in ScriptTbl
		int ssno=0;
		// ScriptTbl has 5 entries per row and ends at an empty name. An unknown script leaves ssno
		// at the terminator row.
		while( cm.java_strlength(ScriptTbl[ssno*5+0])!=0 ) {
			if( cm.java_strequals(SceFileName,ScriptTbl[ssno*5+0])==0 ) {
				break;
			}
			ssno++;
		}
		OldScrNo=GameWork[20];
		GameWork[20]=ssno;

		if( LoadGameFlg==0 || GameWork[34]!=0 && LoadGameFlg!=0 ) { 
			String DefBG=ScriptTbl[ssno*5+1];
			// the script has a title background: show it first
			if( cm.java_strlength(DefBG)!=0 ) {
				byte[] ddd=cm.filebuf[1].UnZipData("titlebg/"+DefBG);
				cm.getimgmem(gm_im,0,ddd);
				gm_dp[0].m=gm_im[0];
				gm_dp[23].s = "";

				if( workdata.Lang == 2 ) {
					// ssno is reused here, so after this loop it no longer holds the script index.
					// GameWork[20] already has it.
					for(ssno = 0 ; cm.java_strlength(TobiraStrTbl[ssno]) != 0 ; ssno++) {
						if( cm.java_strequals(DefBG, TobiraStrTbl[ssno]) == 0 ) {
							SetTobiMsg(ssno);
							break;
						}
					}
				}

				gm_stp=8;
				cm.touch_list_clr();
				cm.touch_list_set(0, 0, 1080, 720, 0);
				cm.fadeinit(0,15,Color.rgb(0,0,0));
				if( LoadGameFlg == 0 && GameWork[0] != 5 ) {
					for( int aaaa = 0 ; aaaa != 12 ; aaaa++ ) {
						if( cm.java_strequals(SceFileName, StartScriptTbl[ GameWork[0] ][aaaa]) == 0 ) {
							SetActLog(0, GameWork[0]+1, aaaa+1);
						}
					}
				}
			}
		}
	}

	public void SetLangEvtMsg() {
		if( SceFileName != null && cm.java_strlength(SceFileName)!=0 ) {
			if( SceMsgBuf != null ) {
				SceMsgBuf = null;
			}

			cm.java_strcpy(SceFileName) ;
			cm.java_strcat(LangEvtTbl[workdata.Lang]) ;
			SceMsgBuf=cm.filebuf[1].UnZipData("script/"+cm.io_str);
			// no message file for this language: fall back to language 0
			if( SceMsgBuf == null ) {
				workdata.Lang=0;
				SetLangEvtMsg();
			}
			else {
				SetEvtMsg();
			}
		}
	}
	public void SetEvtTouchDef() {
		SetEvtTouch();
		
		if( GameWork[13]==0 ) {
			if( GameWork[27] == 1 ) {
				cm.touch_list_set(0, 0, 1080, 720	, 7);
			} else {
				cm.touch_list_set(0, 100, 1080, 620	, 5);
			}
		}
		else {
			// GameWork[13] is the number of choices, up to the 4 buttons gm_dp[7..10]. Each gets
			// touch id 10+index.
			for( int loopi=0; loopi!=GameWork[13]; loopi++ ) {
				adrw d_obj=gm_dp[7+loopi];
				cm.touch_list_set(d_obj.x, d_obj.y, d_obj.w, d_obj.h, 10+loopi);
			}
		}
	}
	/**
	 * Replays the last shown message by pointing BaseEvtData at a 32-byte scratch command: opcode
	 * 15, then message number GameWork[11]-1 as low byte, high byte. For 300 that is bytes 44 and
	 * 1. The real script buffer is restored before EvtCmd_Select reads from it.
	 */
	public void ResetEvtMsgCmd() {
		byte[] byteBaseEvtData = new byte[32];
		
		// replay the last message through a temporary message command
		if( GameWork[9] != 0 ) {
			byte[] bBaseEvtData=BaseEvtData;
			BaseEvtData=byteBaseEvtData;
			int svno=GameWork[11]-1;
			byteBaseEvtData[0]=15;
			byteBaseEvtData[1]=(byte) (svno&0xff);
			byteBaseEvtData[2]=(byte) (svno/256);
			cm.MsgLogFlg = 0;
			EvtCmd_Msg(0);
			cm.MsgLogFlg = 1;
			BaseEvtData=bBaseEvtData;
		}

		if( GameWork[13]!=0 ) {
			GameWork[13]=0;
			EvtCmd_Select(GameWork[25]);
		}
	}
	/**
	 * Commands run against an empty 32-byte buffer while restoring BGM, pictures and the message.
	 * The script buffer returns only for Select and at the end.
	 */
	public void SetLoadGame() {
		byte[] byteBaseEvtData = new byte[32];
		byte[] byteTempData;
		byteTempData = BaseEvtData;
		BaseEvtData = byteBaseEvtData;

		if( GameWork[12] != -1 ) {
			playbgm(GameWork[12]);
		}
		if( BGFileName != null && cm.java_strlength(BGFileName) != 0 ) {
			Evt_SetBGFile(BGFileName);
		}
		if( BUFileName != null && cm.java_strlength(BUFileName) != 0 ) {
			GameWork[38]=0;
			Evt_SetBUFile(BUFileName);
		}

		for( int loopi=0; loopi!=3; loopi++ ) {
			if( SPFileName[loopi] != null && cm.java_strlength(SPFileName[loopi]) != 0 ) {
				GameWork[39+loopi]=0;
				Evt_SetSPFile(SPFileName[loopi], loopi);
				try {
				Thread.sleep(200);
				} catch(Exception e) {
				}
			}
		}

		if( GameWork[9] != 0 ) {
			int svno=GameWork[11]-1;
			// A saved message number of 0 gives -1, and then no message is replayed.
			if( svno >= 0 ) {
				byteBaseEvtData[0]=15;
				byteBaseEvtData[1]=(byte) (svno&0xff);
				byteBaseEvtData[2]=(byte) (svno/256);
				EvtCmd_Msg(0);
			}
		}
		if(GameWork[13] != 0)
		{
			GameWork[13] = 0;
			BaseEvtData = byteTempData;
			EvtCmd_Select(GameWork[25]);
		}

		// The script position is restored from the values saved in GameWork[30..33].
		EvtData[0]=GameWork[30];
		EvtData[1]=GameWork[31];
		EvtData[2]=GameWork[32];
		EvtData[3]=GameWork[33];
		BaseEvtData=byteTempData;

		cm.fadeinit(0, 15, Color.rgb(0, 0, 0));

	}
	public void SetEvtTouch() {
		cm.touch_list_clr();

		if( GameWork[27] != 1 ) {
			adrw d_obj=gm_dp[15];
			// Icon hit areas grow 12 px on every side, so 64 px becomes 88 px.
			cm.touch_list_set(d_obj.x-12,d_obj.y-12,d_obj.w+24,d_obj.h+24,0);
			d_obj=gm_dp[16];
			cm.touch_list_set(d_obj.x-12,d_obj.y-12,d_obj.w+24,d_obj.h+24,1);
			d_obj=gm_dp[17];
			cm.touch_list_set(d_obj.x-12,d_obj.y-12,d_obj.w+24,d_obj.h+24,2);
			d_obj=gm_dp[18];
			cm.touch_list_set(d_obj.x-12,d_obj.y-12,d_obj.w+24,d_obj.h+24,3);
		}
		GameWork[10]=-1;
	}
	private int ChkEvtFadeEnd() {
		return cm.fadecnt==0?1:0;

	}
	// event command handlers
	private int EvtCmd_End(int psp) {
		pCurEvtData[1] = 0;
		pCurEvtData[3] = 0;
		return 0;
	}
	private int EvtCmd_FlgOn(int psp) {
		WorkBitOn( EvtFlgBuf , 0 , BaseEvtData[psp+1]&0xff );				// Flg On
		return psp+2;
	}
	private int EvtCmd_FlgOff(int psp) {
		WorkBitOff( EvtFlgBuf , 0 , BaseEvtData[psp+1]&0xff );				// Flg Off
		return psp+2;
	}
	/**
	 * The jump target is an absolute 16-bit little-endian offset at psp+2; bytes 0x10 0x02 give
	 * 528. Otherwise it skips the 4-byte command.
	 */
	private int EvtCmd_FlgOnJp(int psp) {
		return ( WorkBitChk( EvtFlgBuf , 0 , BaseEvtData[psp+1]&0xff ) != 0 ) ?
				( (BaseEvtData[psp+2]&0xff) + (BaseEvtData[psp+2+1]&0xff)*256 )
				: psp+4;
	}
	private int EvtCmd_FlgOffJp(int psp) {
		return ( WorkBitChk( EvtFlgBuf , 0 , BaseEvtData[psp+1]&0xff ) == 0 ) ?
				( (BaseEvtData[psp+2]&0xff) + (BaseEvtData[psp+2+1]&0xff)*256 )
				: psp+4;
	}
	// counts the wait down after the fade; returns the next command position when done, 0 while waiting
	private int EvtCmd_Wait(int psp) {
		int next = 0;
		if( ChkEvtFadeEnd()!=0 ) {
			if( pCurEvtData[2]!=0 ) {
				if( --pCurEvtData[2]==0 ) {
					next = psp+2;
				}
			} else {
				pCurEvtData[2]=10+((BaseEvtData[psp+1]&0xff)/3);
				if( GameWork[4]!=0 ) {
					pCurEvtData[2]=pCurEvtData[2]/2;
				}
			}
		}
		return next;
	}
	private int EvtCmd_Sys(int psp) {
		return psp+2;
	}
	/**
	 * The "first ending" check runs before OnEndFlg. Swapping them would always give step 15.
	 */
	public void Evt_SetEndFlg( int endno ) {
		int cno=GameWork[0];
		if( cno != 5 ) { 
			if( workdata.ChkEndFlg(cno, 0)==0 && workdata.ChkEndFlg(cno, 1)==0 && workdata.ChkEndFlg(cno, 2)==0 && workdata.ChkEndFlg(cno, 3)==0 ) {
				gm_stp=13;
			} else {
				gm_stp=15;
			}
			workdata.OnEndFlg(cno, endno);
			SaveWorkData();
		} else {
			gm_stp=7;
		}
	}
	/**
	 * If the target is "1SYO" and the buy flag is set, it is replaced by StartScriptTbl[..][1].
	 * The END check below then no longer matches, so that script is loaded instead of ending.
	 */
	private int EvtCmd_Next(int psp) {
		int sp=psp;

		String EvacChr = GetStringData(sp+	+ 0 + 1);

		if( cm.java_strequals(EvacChr,"1SYO") == 0 ) {
			workdata.ChrABL_1Syo[SelChr]=GameWork[SelChr+55];
			if( workdata.ChkBuyFlg(SelChr, 0)!=0 ) {
				EvacChr=StartScriptTbl[GameWork[0]][1];
			}
			SaveWorkData();
		}

		if( cm.java_strequals(EvacChr,"END")==0 || cm.java_strequals(EvacChr,"1SYO")==0 ) {
			Evt_SetSkipModeOff();

			// A fade starts only if none is running and the current one is not type 1, so a fade
			// already in progress is not restarted.
			if( cm.fadecnt == 0 && cm.fadetype != 1 ) {
				cm.fadeinit(1,15,Color.rgb(0,0,0));
			}

			pCurEvtData[1] = 0;
			pCurEvtData[3] = 0;
			gm_stp = 7 ;
			return 0;
		}

		if( cm.java_strequals(EvacChr,"END1")==0 ) {
			Evt_SetSkipModeOff();

			if( cm.fadecnt == 0 && cm.fadetype != 1 ) {
				cm.fadeinit(1,120,Color.rgb(0,0,0));
			}

			pCurEvtData[1] = 0;
			pCurEvtData[3] = 0;
			Evt_SetEndFlg(0);
			return 0;
		} else if( cm.java_strequals(EvacChr,"END2")==0 ) {
			Evt_SetSkipModeOff();

			if( cm.fadecnt == 0 && cm.fadetype != 1 ) {
				cm.fadeinit(1,120,Color.rgb(0,0,0));
			}

			pCurEvtData[1] = 0;
			pCurEvtData[3] = 0;
			Evt_SetEndFlg(1);
			return 0;
		} else if( cm.java_strequals(EvacChr,"END3")==0 ) {
			Evt_SetSkipModeOff();

			if( cm.fadecnt == 0 && cm.fadetype != 1 ) {
				cm.fadeinit(1,120,Color.rgb(0,0,0));
			}

			pCurEvtData[1] = 0;
			pCurEvtData[3] = 0;
			Evt_SetEndFlg(2);
			return 0;
		} else if( cm.java_strequals(EvacChr,"END4")==0 ) {
			Evt_SetSkipModeOff();

			if( cm.fadecnt == 0 && cm.fadetype != 1 ) {
				cm.fadeinit(1,120,Color.rgb(0,0,0));
			}

			pCurEvtData[1] = 0;
			pCurEvtData[3] = 0;
			Evt_SetEndFlg(3);
			return 0;
		}

		if( GameWork[0] != 5 ) {
			for( int aaaa=0; aaaa!=12; aaaa++ ) {
				if( cm.java_strequals(EvacChr,StartScriptTbl[GameWork[0]][aaaa])==0 ) {
					workdata.OnReadFlg(GameWork[0], aaaa);
				}
			}
		}
		SaveWorkData();

		SceFileName = EvacChr;

		ClrEvtRes();
		SetEvtRes();
		// SetEvtRes chose a title background (step 8). This turns it into step 10 and clears the
		// scene.
		if( gm_stp == 8 ) {
			gm_stp = 10;	
			gm_dp[0].m = null;
			GameWork[34] = 1;
			cm.fadeinit(1,1,Color.rgb(0,0,0));
			Evt_SetSkipModeOff();
			ClrBU(1);
			ClrSP(1);
			stopbgm();

		} else {
			EvtNextFlg = 1;												// next script
			EvtSPBUFlg = -1;
		}

		return 0;
	}
	private int EvtCmd_Quake(int psp) {
		int sp=psp;

		GameWork[7] = (int)(BaseEvtData[sp+	+ 0 + 1]&0xff);
		GameWork[8] = 0;

		return psp+2;
	}
	private void SetTobiMsg( int MsgNo ) {
		cm.msg_ctrl(2);
		cm.msg_ctrl(0);
		cm.msg_wrk[0] = 186;
		cm.msg_wrk[1] = 4;
		cm.msg_wrk[10] = 2;
		cm.msg_wrk[12] = (int)(90);
		cm.msg_wrk[13] = 590 + cm.fhT;
		cm.msg_wrk[14] = 900;
		cm.msg_wrk[15] = 8 + (cm.fhT*2) +4;		// 2 lines
		cm.msg_wrk[6] = Color.rgb(0xf8, 0xf8, 0xf8);
		cm.msg_wrk[7] = Color.rgb(0x04, 0x04, 0x04);
		cm.msg_wrk[9] = 33;
		cm.msg_ctrl(1);
		cm.msg_ctrl(13);

		cm.msg_wrk[8] = 0;
		cm.msg_wrk[3] = MsgNo;
		cm.msg_ctrl(4);
	}
	private void SetEvtMsg() {
		cm.msg_ctrl(2);
		cm.msg_ctrl(0);
		cm.msg_wrk[0] = 0x01;
		cm.msg_wrk[1] = -1;
		if( workdata.Lang == 1 ) {
			cm.msg_wrk[10] = 2;
			cm.msg_wrk[12] = (int)(90);
			cm.msg_wrk[13] = 590 + cm.fhT + (cm.fhT/2);
			cm.msg_wrk[14] = 900;
			cm.msg_wrk[15] = 8 + (cm.fhT*2) +4;		// 2 lines
			cm.msg_wrk[6] = Color.rgb(0xff, 0xff, 0xff);
			cm.msg_wrk[7] = Color.rgb(0x00, 0x00, 0x00);
			cm.msg_wrk[9] = 0x22;
		} else{
			cm.msg_wrk[10] = 3;
			// The text is centred for 32 half-width cells; with fwT 14 the width is 448 and x is
			// 316.
			cm.msg_wrk[12] = (int)((1080-cm.fwT*2*16)/2);
			cm.msg_wrk[13] = 590 + cm.fhT;
			cm.msg_wrk[14] = 641;
			cm.msg_wrk[15] = 8 + (cm.fhT*3) +4;		// 3 lines
			cm.msg_wrk[6] = Color.rgb(0xff, 0xff, 0xff);
			cm.msg_wrk[7] = Color.rgb(0x00, 0x00, 0x00);
			cm.msg_wrk[9] = 0x22;
		}
		cm.msg_wrk[8] = (int)workdata.MsgSpd;

		cm.msg_flg |= 2;
		cm.msg_ctrl(1);
		cm.txtbuf=SceMsgBuf;
		cm.wordbuf2=SceMsgBuf;
	}
	/**
	 * Returns 1 when no message is active, or on a page-end stop that may advance. In mode 27==1,
	 * 20 calls on a stop force the advance.
	 */
	private int ChkEvtMsgEnd() {
		int Flg=1;
		if( cm.msg_wrk[3] != -1 ) {
			Evt_SetEvtMsgSpd();
			if( (cm.msg_flg & 1) == 0 ) {
				int DefClkMode = 0;
				if( GameWork[4] != 0 ) {
					cm.msg_wrk[8] = 0;
					DefClkMode = 1;
				}
				if( (cm.msg_flg & 0xc) != 0 && GameWork[27]==1 ) {
					// In mode 27==1, GameWork[28] counts calls while the message is stopped. At 20
					// it forces the advance.
					if( ++GameWork[28] >= 20 ) {
						DefClkMode = 1;
					}
				}
				if( (cm.msg_flg & 8) != 0 ) {
					if( ((cm.msg_flg & 2)==0) || ((cm.msg_flg & 2) != 0 && GameWork[5]==1) || DefClkMode == 1 ) {
						cm.msg_ctrl(6);
						GameWork[5] = 2;
					} else {
						GameWork[21] = 0 ;
					}
					Evt_StopEmoteMouth();
				} else if( (cm.msg_flg & 4) != 0 ) {
					if( ((cm.msg_flg & 2)!=0 && GameWork[5]!=1) && (DefClkMode != 1) ) {
						GameWork[21] = 0 ;
						Evt_StopEmoteMouth();
					} else {
						GameWork[5] = 2;
						return Flg;
					}
				} else if( GameWork[5] == 1 ) {
					cm.msg_wrk[8] = 0;
					GameWork[5] = 2;
				}
			}
			Flg=0;
		}
		return Flg;
	}
	/**
	 * Slots 0-3 hold EmoteChrTbl row+1 in GameWork[38+slot], with 0 for empty. The player index is
	 * slot + GameWork[50+slot]*4. Pose +2 starts the mouth and +1 stops it.
	 */
	public void Evt_SetEmoteMouth(String chrname) {
		GameWork[23]=0;
		for( int loopi=0; loopi!=4; loopi++ ) {
			// EmoteChrTbl has 6 entries per row. Name columns start at 2 and are picked by
			// workdata.Lang.
			for( int loopj=0; cm.java_strlength(EmoteChrTbl[loopj*6+0])!=0; loopj++ ) {
				if( cm.java_indexOf(chrname,EmoteChrTbl[loopj*6+2+workdata.Lang],0) != -1 ) {
					if( GameWork[loopi+38] == loopj+1 ) {
						final int fpos=loopi;
						final int ppos=loopi+GameWork[loopi+50]*4;
						ca.am.glview.queueEvent(new Runnable() {
							@Override
							public void run() {
								NDKLib.SetEmotePlayerPose(ppos, (GameWork[fpos+42]*4)+2, -1000, 0, 0.0F); 
							}
						});
						GameWork[23]=loopi+1;
						evtcmd_eflg=4;
						return;
					}
				}
			}
		}
	}
	public void Evt_StopEmoteMouth() {
		if( GameWork[23] != 0 ) {
			final int fpos=GameWork[23]-1;
			final int ppos=GameWork[23]-1+GameWork[GameWork[23]-1+50]*4;
			ca.am.glview.queueEvent(new Runnable() {
				@Override
				public void run() {
					NDKLib.SetEmotePlayerQueuing(ppos, false); 
					NDKLib.SetEmotePlayerPose(ppos, (GameWork[fpos+42]*4)+1, -1000, 0, 0.0F); 
					NDKLib.SetEmotePlayerQueuing(ppos, true); 
				}
			});
			GameWork[23]=0;
		}
	}

}
