package com.d3p.senngoku_en_amazon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class agam
{
	private adrw		dp[];
	private int			dpcnt;
	private Bitmap		im[];
	private int			imcnt;
	public int			stp;
	private int			wrk[];
	public cworkdata	workdata;
	public acmn			cm;
	public acan			ca;
	public int			job;
	public int			retjob[];				// sub job return job no

	/**
	 * Multiplies each channel by (128,0,0) and then adds (0,0,128), so a white pixel becomes
	 * (128,0,128).
	 */
	LightingColorFilter	BtnColFill = new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb(0, 0, 128));	// highlight for the selected button

	public static int ChrABLTbl[] = {32, 34, 33, 30, 27};

	/**
	 * The percentage is cut down by integer division, not rounded. chrno must be 0..4 to index
	 * ChrABLTbl; for example val 16 with a maximum of 32 gives "50%".
	 */
	public void GM_MakeABLStr(int chrno, int val)
	{
		// value as a percentage of the character's maximum
		cm.java_strcpy(cm.st[80]);
		cm.java_int2cat(val * 100 / ChrABLTbl[chrno]);
		cm.java_strcat("%");
	}

	/**
	 * The touch ids are positions in this table: id 0 is dp[9] (END) and id 1 is dp[18] (reset).
	 * wrk[0] holds one of these ids, or -1 when nothing is selected.
	 */
	public int Conf_TouchTbl[] = {9, 18};

	public void Conf_SetTouch()
	{
		adrw s;

		cm.touch_list_clr();
		for(int i = 0; i != Conf_TouchTbl.length; i++){
			s = dp[Conf_TouchTbl[i]];
			cm.touch_list_set(s.x, s.y, s.w, s.h, i);
		}
		wrk[0] = -1;
	}

	/**
	 * Steps: 0 loads and fades in, 1 takes input, 2 waits for the fade-out and then returns, 3
	 * waits for the reset dialog. It returns 0 until step 2 finishes.
	 */
	public int Conf_Main()
	{
		adrw s;
		int w, h, bo, so, lan;
		int x, y;
		int t, ok;

		if(stp == 0){
			Conf_LoadImg();
			Conf_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			stp = 1;
		} else if(stp == 1){
			if(cm.backkey != 0){
				play_sysse(1);
				cm.backkey = 0;
				cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
				// wrk[1] holds the job to return to once the fade-out ends.
				wrk[1] = retjob[23];
				stp = 2;
			} else {
				bo = workdata.BgmOff;
				so = workdata.MsgSpd;						// message speed: 0..3
				lan = workdata.Lang;
				w = dp[2].w;
				h = dp[2].h;
				// bgm ON
				x = dp[2].x;
				y = dp[2].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					bo = 0;
				}
				// bgm OFF
				x = dp[3].x;
				y = dp[3].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					bo = 1;
				}
				// message speed
				x = dp[5].x;
				y = dp[5].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					so = 0;
				}
				x = dp[6].x;
				y = dp[6].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					so = 1;
				}
				x = dp[7].x;
				y = dp[7].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					so = 2;
				}
				x = dp[8].x;
				y = dp[8].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					so = 3;
				}
				// language
				x = dp[11].x;
				y = dp[11].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					lan = 0;
				}
				x = dp[12].x;
				y = dp[12].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					lan = 1;
				}
				x = dp[13].x;
				y = dp[13].y;
				if(cm.touch_area_chk(1, x, y, w, h) != 0){
					lan = 2;
				}
				// select the button images for the current choices
				if(bo == 0){
					dp[2].v = 0;
					dp[3].v = dp[3].h;
				} else {
					dp[3].v = 0;
					dp[2].v = dp[2].h;
				}
				for(int i = 0; i != 4; i++){
					dp[i + 5].v = dp[i + 5].h;
				}
				for(int i = 0; i != 3; i++){
					dp[i + 11].v = dp[i + 11].h;
				}
				// so must be 0..3 and lan 0..2, or these indexes reach other entries. v = 0 shows
				// the selected half of the button image, v = h the unselected half.
				dp[so+5].v = 0;
				dp[lan+11].v = 0;
				// record which setting changed
				t = 0;
				if(workdata.BgmOff != bo){
					workdata.BgmOff = bo;
					t = 1;
				}
				if(workdata.MsgSpd != so){
					workdata.MsgSpd = so;
					t = 2;
				}
				if(workdata.Lang != lan){
					workdata.Lang = lan;
					t = 3;
				}
				// message window alpha slider
				x = dp[15].x-20;
				y = dp[15].y-10;
				w = dp[15].w+40;
				h = dp[15].h+20;
				if(cm.touch_area_chk(7, x, y, w, h) != 0){
					x = cm.touchx;
					if(x < dp[15].x){
						x = dp[15].x;
					}
					// The knob must stay inside the track. Its left edge runs from track x to
					// track x + track w - knob w.
					if(x > dp[15].x+dp[15].w-dp[16].w){
						x = dp[15].x+dp[15].w-dp[16].w;
					}
					dp[16].x = x;
					// For example, a 500 px track and a 50 px knob give a range of 450, so a knob
					// 225 px in gives 225*255/450 = 127.
					workdata.MsgWindAlpha = (x-dp[15].x)*255/(dp[15].w-dp[16].w);
					Conf_SetMsgWindAlpha();
					// The alpha is only saved on exit (step 2), not on every drag.
					wrk[2] = 1;
				}
				// save data
				if(t != 0){
					play_sysse(0);
					SaveWorkData();
					if(t == 1){
						if(workdata.BgmOff != 0){
							stopbgm();
						} else {
							playbgm(cm.bgmno);
						}
					}
					// language changed: reload fonts, texts and images
					if(t == 3){
						cm.font_init(workdata.Lang);
						cm.word_decode(workdata.Lang);
						cm.SetResFile(workdata.Lang);
						SetLangEvtMsg();
						ResetEvtMsgCmd();
						// Conf_LoadImg rebuilds dp and replaces wrk with a zeroed array. wrk[3]
						// must therefore be set after it and Conf_SetTouch called after it, or the
						// flag and the touch ids are lost.
						freejob();
						Conf_LoadImg();
						wrk[3] = 1;
						Conf_SetTouch();
					}
				}
				ok = 0;
				if(cm.touch_id_inf == 1){
					wrk[0] = cm.touch_id_sel;
				} else if(cm.touch_id_inf == 2){
					wrk[0] = -1;
				} else if(cm.touch_id_inf == 3){
					ok = 1;
				}
				for(int i = 0; i != Conf_TouchTbl.length; i++){
					if(i==0){
						// Only id 0 and id 1 exist, so each button is tinted when it is selected
						// and left untinted otherwise.
						if(i == wrk[0]){
							dp[9].setcolorfill(BtnColFill);
						} else {
							dp[9].setcolorfill(null);
						}
					}
					if(i==1){
						if(i == wrk[0]){
							dp[18].setcolorfill(BtnColFill);
						} else {
							dp[18].setcolorfill(null);
						}
					}
				}
				// The action runs only on release (touch_id_inf 3) while a button is still
				// selected.
				if(ok != 0 && wrk[0] != -1){
					// END
					if(wrk[0] == 0){
						play_sysse(1);
						cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
						wrk[1] = retjob[23];
						stp = 2;
					}
					// reset to defaults
					if(wrk[0] == 1){
						play_sysse(0);
						cm.showseldialog(cm.st[59], cm.st[84]);
						stp = 3;
					}
					wrk[0] = -1;
				}
			}
		} else if(stp == 2){
			if(cm.fadecnt == 0){
				if(wrk[2] != 0) SaveWorkData();
				// Set by a language change or a reset; the language-dependent parts outside this
				// screen are updated only on leaving.
				if(wrk[3] != 0){
					ca.am.SetTopic(workdata.Lang);
					ChgEvtModeLang();
					Main_ClrBanner();
				}
				int i = wrk[1];
				freejob();
				// The target job is always returned, but job is set only when it is not 24.
				if(i != 24) job = i;
				return i;
			}
		} else if(stp == 3){
			// reset dialog accepted
			if(cm.dialogok == 1){
				// The defaults are alpha 128 (the knob at 128/255 of its range, shown as 50%), BGM
				// on, speed 1 and language 1.
				workdata.MsgWindAlpha = 128;
				workdata.BgmOff = 0;
				workdata.MsgSpd = 1;
				workdata.Lang = 1;
				SaveWorkData();
				dp[16].x = dp[15].x + workdata.MsgWindAlpha*(dp[15].w-dp[16].w)/255;
				Conf_SetMsgWindAlpha();
				playbgm(cm.bgmno);
				cm.font_init(workdata.Lang);
				cm.word_decode(workdata.Lang);
				cm.SetResFile(workdata.Lang);
				SetLangEvtMsg();
				ResetEvtMsgCmd();
				freejob();
				Conf_LoadImg();
				wrk[3] = 1;
				Conf_SetTouch();
				// This reloads the same way as a language change, so the images match the language
				// reset here.
				stp = 1;
			}
			// reset dialog cancelled
			if(cm.dialogok == 2){
				stp = 1;
			}
		}
		// draw list
		if(dp != null){
			// The button rows are set again here because steps 0, 2 and 3 skip the step-1 code but
			// still draw.
			bo = workdata.BgmOff;
			so = workdata.MsgSpd;
			lan = workdata.Lang;
			if(bo == 0){
				dp[2].v = 0;
				dp[3].v = dp[3].h;
			} else {
				dp[3].v = 0;
				dp[2].v = dp[2].h;
			}
			for(int i = 0; i != 4; i++){
				dp[i + 5].v = dp[i + 5].h;
			}
			for(int i = 0; i != 3; i++){
				dp[i + 11].v = dp[i + 11].h;
			}
			dp[so+5].v = 0;
			dp[lan+11].v = 0;
			cm.dl_set(dp[0]);
			cm.dl_set(dp[14]);
			cm.dl_set(dp[15]);
			cm.dl_set(dp[16]);
			cm.dl_set(dp[17]);
			cm.dl_set(dp[23]);
			cm.dl_set(dp[25]);
			cm.dl_set(dp[1]);
			// BGM
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			// message speed
			cm.dl_set(dp[4]);
			cm.dl_set(dp[5]);
			cm.dl_set(dp[6]);
			cm.dl_set(dp[7]);
			cm.dl_set(dp[8]);
			// language
			cm.dl_set(dp[10]);
			cm.dl_set(dp[11]);
			cm.dl_set(dp[12]);
			cm.dl_set(dp[13]);
			// buttons
			cm.dl_set(dp[9]);
			cm.dl_set(dp[18]);
		}
		return 0;
	}

	// message window alpha as percent text and sample colour
	public void Conf_SetMsgWindAlpha()
	{
		// 128*100/255 gives 50, so the label reads "50%".
		cm.java_int2str(workdata.MsgWindAlpha * 100 / 255);
		cm.java_strcat("%");
		dp[25].s = cm.io_str;
		dp[23].c = Color.argb(workdata.MsgWindAlpha, 0, 0, 0);
	}

	public void Conf_LoadImg()
	{
		// Slot 19 of im is never loaded.
		imcnt = 20;
		im = new Bitmap[imcnt];
		cm.getimg(im, 0, 21, 0);
		cm.getimg(im, 1, 22, 0);
		cm.getimg(im, 2, 25, 0);		// bgm ON
		cm.getimg(im, 3, 24, 0);		// bgm OFF
		cm.getimg(im, 4, 23, 0);
		cm.getimg(im, 5, 26, 0);
		cm.getimg(im, 6, 27, 0);
		cm.getimg(im, 7, 28, 0);
		cm.getimg(im, 8, 29, 0);
		cm.getimg(im, 9, 15, 0);
		cm.getimg(im, 10, 30, 0);
		cm.getimg(im, 11, 31, 0);
		cm.getimg(im, 12, 32, 0);
		cm.getimg(im, 13, 33, 0);
		cm.getimg(im, 14, 34, 0);
		cm.getimg(im, 15, 36, 0);
		cm.getimg(im, 16, 35, 0);
		cm.getimg(im, 17, 37, 0);
		cm.getimg(im, 18, 38, 0);

		dpcnt = 30;
		dp = new adrw[dpcnt];
		// The table must have at most 30 rows and include rows 0..18. Rows 23 and 25, if present,
		// are replaced below.
		for(int i = 0; i != Conf_adrw_Tbl.length; i++){
			int m = Conf_adrw_Tbl[i][0];
			int x = Conf_adrw_Tbl[i][1];
			int y = Conf_adrw_Tbl[i][2];
			int u = Conf_adrw_Tbl[i][3];
			int v = Conf_adrw_Tbl[i][4];
			int w = Conf_adrw_Tbl[i][5];
			int h = Conf_adrw_Tbl[i][6];
			dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
		}

		// alpha percent text
		dp[25] = new adrw(
				"",
				dp[15].x + dp[15].w + cm.fwT*6,
				dp[15].y + (50-cm.fhT)/2 - cm.faT,
				Color.rgb(255, 255, 255),
				Color.rgb(0, 0, 0),
				0
				);
		dp[25].f = 20;

		// alpha sample box
		dp[23] = new adrw(
				dp[17].x+25,
				dp[17].y+35,
				0, 0,
				200,
				80,
				3,
				2,
				Color.rgb(255, 255, 255)
				);
		dp[16].x = dp[15].x + workdata.MsgWindAlpha*(dp[15].w - dp[16].w)/255;
		Conf_SetMsgWindAlpha();

		wrk = new int[16];
	}

	public int Name_adrw_Tbl[][] = 
	{
		// fn, x, y, u, v, w, h
		{  0,   0,   0,   0,   0, 1080,  720},
		{  1, 390, 552,   0,   0,  300,  128},
	};

	public int Name_TouchTbl[] = {1};

	public void Name_SetTouch()
	{
		adrw s;

		cm.touch_list_clr();
		for(int i = 0; i != Name_TouchTbl.length; i++){
			s = dp[Name_TouchTbl[i]];
			cm.touch_list_set(s.x, s.y, s.w, s.h, i);
		}
		wrk[0] = -1;
	}

	public void Name_Main()
	{
		int ok;

		if(stp == 0){
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im, 0, 39, 0);
			cm.getimg(im, 1, 40, 0);

			dpcnt = 20;
			dp = new adrw[dpcnt];
			for(int i = 0; i != Name_adrw_Tbl.length; i++){
				int[] ad = Name_adrw_Tbl[i];
				int m = ad[0];
				int x = ad[1];
				int y = ad[2];
				int u = ad[3];
				int v = ad[4];
				int w = ad[5];
				int h = ad[6];
				dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
			}

			wrk = new int[16];
			// default names when none is set
			if(cm.java_strlength(workdata.PcFName) == 0){
				workdata.PcFName = cm.st[60];
				workdata.PcLName = cm.st[61];
			}
			((Activity)ca.context).runOnUiThread(new Runnable(){
				@Override
				public void run(){
					Name_MakeView();
				}
			});
			Name_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			stp = 1;
		}
		else if(stp == 1){
			ok = 0;
			if(cm.touch_id_inf == 1){
				wrk[0] = cm.touch_id_sel;
			} else if(cm.touch_id_inf == 2){
				wrk[0] = -1;
			} else if(cm.touch_id_inf == 3){
				ok = 1;
			}
			for(int i = 0; i != Name_TouchTbl.length; i++){
				if(i==0){
					if(i == wrk[0]){
						dp[1].setcolorfill(BtnColFill);
					} else {
						dp[1].setcolorfill(null);
					}
				}
			}
			if(ok != 0 && wrk[0] != -1){
				if(wrk[0] == 0){
					// The reading happens later on the UI thread; step 3 polls wrk[1] until it is
					// done.
					Name_GetText();
					stp = 3;
				} 
				wrk[0] = -1;
			}
		}
		else if(stp == 2){
			if(cm.fadecnt == 0){
				Name_FreeView();
				freejob();
				job = retjob[25];
				return;
			}
		}
		// wait for the entered names, then validate them
		else if(stp == 3){
			if(wrk[1] != 0){
				// Both names must be non-empty, otherwise an error dialog is shown and the screen
				// goes back to input.
				if(cm.java_strlength(workdata.PcFName) == 0){
					cm.showdialog(cm.st[56], cm.st[57]);
					stp = 4;
				} else if(cm.java_strlength(workdata.PcLName) == 0){
					cm.showdialog(cm.st[56], cm.st[58]);
					stp = 4;
				} else {
					play_sysse(0);
					SaveWorkData();
					cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
					stp = 2;
				}
			}
		}
		// error dialog
		else if(stp == 4){
			if(cm.dialogok == 1){
				stp = 1;
			}
		}
		// draw list
		if(dp != null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
		}
	}

	// read the names from the edit fields on the UI thread
	public void Name_GetText()
	{
		// This is cleared before the post, so step 3 cannot accept the names of an earlier read.
		wrk[1] = 0;
		((Activity)ca.context).runOnUiThread(new Runnable(){
			@Override
			public void run(){
				workdata.PcFName = FirstEditText.getText().toString();
				workdata.PcLName = LastEditText.getText().toString();
				wrk[1] = 1;
			}
		});
	}

	public EditText FirstEditText;
	public EditText LastEditText;
	public void Name_MakeView()
	{
		// first name
		FirstEditText = new EditText(ca.context);
		FirstEditText.setMaxLines(1);
		FirstEditText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		// This limits the name to 10 chars; Name_TrimName below limits it further by byte length.
		FirstEditText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(10)
		});
		FirstEditText.setBackgroundColor(Color.TRANSPARENT);
		FirstEditText.setTextColor(Color.rgb(0, 0, 0));
		FirstEditText.setText(workdata.PcFName);
		FirstEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		FirstEditText.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, int start, int before, int count){}
			public void afterTextChanged(Editable s){
				if(s != null){
					String ss, ds;
					ss = s.toString();
					ds = Name_TrimName(ss);
					if(cm.java_strequals(ss, ds) != 0){
						// Writing the text back re-enters this watcher. The loop ends because
						// trimming an already trimmed name leaves it unchanged.
						FirstEditText.setText(ds);
						FirstEditText.setSelection(ds.length());
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
		RelativeLayout.LayoutParams vgl3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
				);
		// The margins are in the 1080x720 layout scaled by smod. This field spans x 170..435 and y
		// 214..280, so it is 66 tall.
		vgl3.setMargins(
				(int)(170*cm.smod)+cm.dx,
				(int)(214*cm.smod)+cm.dy,
				(int)(645*cm.smod)+cm.dx,
				(int)(440*cm.smod)+cm.dy
				);
		ca.am.layout.addView(FirstEditText, vgl3);
		SetTextViewFontSize(FirstEditText, (int)(40*cm.smod));

		// last name
		LastEditText = new EditText(ca.context);
		LastEditText.setMaxLines(1);
		LastEditText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		LastEditText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(10)
		});
		LastEditText.setBackgroundColor(Color.TRANSPARENT);
		LastEditText.setTextColor(Color.rgb(0, 0, 0));
		LastEditText.setText(workdata.PcLName);
		LastEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		LastEditText.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, int start, int before, int count){}
			public void afterTextChanged(Editable s){
				if(s != null){
					String ss, ds;
					ss = s.toString();
					ds = Name_TrimName(ss);
					if(cm.java_strequals(ss, ds) != 0){
						LastEditText.setText(ds);
						LastEditText.setSelection(ds.length());
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
		RelativeLayout.LayoutParams vgl4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
				);
		// The last name field spans x 640..910 on the same row.
		vgl4.setMargins(
				(int)(640*cm.smod)+cm.dx,
				(int)(214*cm.smod)+cm.dy,
				(int)(170*cm.smod)+cm.dx,
				(int)(440*cm.smod)+cm.dy
				);
		ca.am.layout.addView(LastEditText, vgl4);
		SetTextViewFontSize(LastEditText, (int)(40*cm.smod));
	}

	// cut the name until its Shift_JIS byte length is at most 10
	public String Name_TrimName(String ss)
	{
		// A null or empty name is returned unchanged. For example, 10 full-width characters (20
		// bytes) are cut to 5.
		if(ss != null && ss.length() >= 1){
			while(true){
				if(cm.java_ByteLength_sjis(ss) <= 10){
					break;
				}
				ss = ss.substring(0, ss.length()-1);
			}
		}
		return ss;
	}

	// remove the edit fields on the UI thread
	public void Name_FreeView()
	{
		((Activity)ca.context).runOnUiThread(new Runnable(){
			@Override
			public void run(){
				if(FirstEditText != null){
					ca.am.layout.removeView(FirstEditText);
					FirstEditText = null;
				}
				if(LastEditText != null){
					ca.am.layout.removeView(LastEditText);
					LastEditText = null;
				}
			}
		});
	}
	
	// shrink the text size until the text fits the view height (minimum 10px)
	private void SetTextViewFontSize(EditText ev, int viewHeight)
	{
		float textSize = ev.getTextSize();
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The height is measured from the top to the descent, in pixels, the same unit as
		// getTextSize.
		float textHeight = Math.abs(fm.top) + Math.abs(fm.descent);
		while(viewHeight < textHeight){
			// The size never drops below 10 px, even when the text still does not fit.
			if(10 >= textSize){
				textSize = 10;
				break;
			}
			textSize--;
			paint.setTextSize(textSize);
			fm = paint.getFontMetrics();
			textHeight = Math.abs(fm.top) + Math.abs(fm.descent);
		}
		ev.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	public void Title_SetTouch()
	{
		cm.touch_list_clr();
		// The whole screen acts as a single button with id 0.
		cm.touch_list_set(0, 0, 1080, 720, 0);	// whole screen
		wrk[0] = -1;
	}

}
