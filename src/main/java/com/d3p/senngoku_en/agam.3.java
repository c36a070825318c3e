package com.d3p.senngoku_en;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

public final class agam {

	private static final int	JOB_INIT			= 10;
	private static final int	JOB_LANG			= 15;
	private static final int	JOB_GAME			= 20;
	private static final int	JOB_TITLE			= 22;
	private static final int	JOB_CONF			= 23;
	private static final int	JOB_NAME			= 25;
	private static final int	JOB_GALL			= 26;
	private static final int	JOB_CHRMENU			= 27;
	private static final int	JOB_SAVE			= 28;
	private static final int	JOB_MAIN			= 29;
	private static final int	JOB_CHRSEL			= 30;
	private static final int	JOB_CHRSYOUKAI		= 31;
	private static final int	JOB_CONF2			= 32;
	private static final int	JOB_SYOUSOUSA		= 33;
	private static final int	JOB_HIKI0			= 34;
	private static final int	JOB_HIKI1			= 35;
	private static final int	JOB_ASOBI_A			= 36;
	private static final int	JOB_YOKU			= 37;
	private static final int	JOB_OTOI			= 38;
	private static final int	JOB_ASOBI_B			= 39;

	public int[]		EvtFlgBuf;
	public int[]		GameWork;
	public int			NewSaveFlg;
	public String		SceFileName;

	private adrw[]		dp;
	private int			dpcnt;
	private adrw[]		fn;
	private int			fncnt;
	private Bitmap[]	im;
	private int			imcnt;

	public int			playtime;
	public int			ptm;		//経過時間

	private aspr[]		sp;
	private int			spcnt;
	public int			stp;
	private int[]		wrk;

	public boolean	dbgflg = false;

	public String[] TobiraStrTbl = {
		"WCSK_PR_titlebg001.jpg",

		"WCSK_AAA_titlebg001.jpg",
		"WCSK_AAA_titlebg002.jpg",
		"WCSK_AAA_titlebg003.jpg",
		"WCSK_AAA_titlebg004.jpg",
		"WCSK_AAA_titlebg005.jpg",
		"WCSK_AAA_titlebg006.jpg",
		"WCSK_AAA_titlebg007.jpg",
		"WCSK_AAA_titlebg008.jpg",
		"WCSK_AAA_titlebg009.jpg",
		"WCSK_AAA_titlebg010.jpg",
		"WCSK_AAA_titlebg011.jpg",
		"WCSK_AAA_titlebg012.jpg",
		"WCSK_AAA_titlebg090.jpg",
		"WCSK_AAA_titlebg091.jpg",
		"WCSK_AAA_titlebg099.jpg",

		"WCSK_BBB_titlebg001.jpg",
		"WCSK_BBB_titlebg002.jpg",
		"WCSK_BBB_titlebg003.jpg",
		"WCSK_BBB_titlebg004.jpg",
		"WCSK_BBB_titlebg005.jpg",
		"WCSK_BBB_titlebg006.jpg",
		"WCSK_BBB_titlebg007.jpg",
		"WCSK_BBB_titlebg008.jpg",
		"WCSK_BBB_titlebg009.jpg",
		"WCSK_BBB_titlebg010.jpg",
		"WCSK_BBB_titlebg011.jpg",
		"WCSK_BBB_titlebg012.jpg",
		"WCSK_BBB_titlebg090.jpg",
		"WCSK_BBB_titlebg091.jpg",
		"WCSK_BBB_titlebg099.jpg",

		"WCSK_CCC_titlebg001.jpg",
		"WCSK_CCC_titlebg002.jpg",
		"WCSK_CCC_titlebg003.jpg",
		"WCSK_CCC_titlebg004.jpg",
		"WCSK_CCC_titlebg005.jpg",
		"WCSK_CCC_titlebg006.jpg",
		"WCSK_CCC_titlebg007.jpg",
		"WCSK_CCC_titlebg008.jpg",
		"WCSK_CCC_titlebg009.jpg",
		"WCSK_CCC_titlebg010.jpg",
		"WCSK_CCC_titlebg011.jpg",
		"WCSK_CCC_titlebg012.jpg",
		"WCSK_CCC_titlebg090.jpg",
		"WCSK_CCC_titlebg091.jpg",
		"WCSK_CCC_titlebg099.jpg",

		"WCSK_DDD_titlebg001.jpg",
		"WCSK_DDD_titlebg002.jpg",
		"WCSK_DDD_titlebg003.jpg",
		"WCSK_DDD_titlebg004.jpg",
		"WCSK_DDD_titlebg005.jpg",
		"WCSK_DDD_titlebg006.jpg",
		"WCSK_DDD_titlebg007.jpg",
		"WCSK_DDD_titlebg008.jpg",
		"WCSK_DDD_titlebg009.jpg",
		"WCSK_DDD_titlebg010.jpg",
		"WCSK_DDD_titlebg011.jpg",
		"WCSK_DDD_titlebg012.jpg",
		"WCSK_DDD_titlebg090.jpg",
		"WCSK_DDD_titlebg091.jpg",
		"WCSK_DDD_titlebg099.jpg",

		"WCSK_EEE_titlebg001.jpg",
		"WCSK_EEE_titlebg002.jpg",
		"WCSK_EEE_titlebg003.jpg",
		"WCSK_EEE_titlebg004.jpg",
		"WCSK_EEE_titlebg005.jpg",
		"WCSK_EEE_titlebg006.jpg",
		"WCSK_EEE_titlebg007.jpg",
		"WCSK_EEE_titlebg008.jpg",
		"WCSK_EEE_titlebg009.jpg",
		"WCSK_EEE_titlebg010.jpg",
		"WCSK_EEE_titlebg011.jpg",
		"WCSK_EEE_titlebg012.jpg",
		"WCSK_EEE_titlebg090.jpg",
		"WCSK_EEE_titlebg091.jpg",
		"WCSK_EEE_titlebg099.jpg",

		"","",""

	};

	/**
	 * Index order jp, en, ch is shared with LangEvtTbl and LangBgTbl, so all three must grow
	 * together.
	 */
	public String[] UrlLangTbl = {
		"jp/",
		"en/",
		"ch/"
	};

	String[] actstr = {"start", "buy", "banner", "info"};

	/**
	 * Keeps half the red, removes green and blue, then adds 128 to blue: white becomes (128, 0,
	 * 128).
	 */
	LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb(0, 0, 128));
	/**
	 * Halves every channel and adds nothing: white becomes (128, 128, 128).
	 */
	LightingColorFilter BtnDIColFill = new LightingColorFilter(Color.rgb(128, 128, 128), Color.rgb(0, 0, 0));

	public int[]	msgspdtbl = {1, 2, 4, 0};
	public String[]	LangEvtTbl = {"_jp.mdt", "_en.mdt", "_ch.mdt"};
	public int[]	Evt_FadeTbl = {60, 30, 15, 2};
	public int[]	EvtFadeDPSpdTbl = {10, 20, 40, 100, 255};
	public String[]	LangBgTbl = {"", "_en.jpg", "_ch.jpg"};

	// 各画面の描画配置表
	public int[][] GMMenu_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 150, 130, 0, 0, 208, 128},
		{2, 436, 130, 0, 0, 208, 128}, {3, 722, 130, 0, 0, 208, 128}, {5, 150, 318, 0, 0, 208, 128},
		{4, 840, 576, 0, 0, 208, 128}, {6, 436, 318, 0, 0, 208, 128}, {7, 260, 480, 0, 0, 560, 80},
		{8, 579, 498, 0, 0, 50, 45}, {8, 634, 498, 0, 0, 50, 45}, {8, 689, 498, 0, 0, 50, 45},
		{8, 744, 498, 0, 0, 50, 45}
	};
	public int[] GMMenu_TouchTbl = {1, 2, 3, 5, 4, 6};

	public int[][] Conf_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 30, 185, 0, 0, 240, 50},
		{2, 280, 180, 0, 0, 190, 60}, {3, 480, 180, 0, 0, 190, 60}, {4, 30, 265, 0, 0, 240, 50},
		{5, 280, 260, 0, 0, 190, 60}, {6, 480, 260, 0, 0, 190, 60}, {7, 680, 260, 0, 0, 190, 60},
		{8, 880, 260, 0, 0, 190, 60}, {9, 840, 576, 0, 0, 208, 128}, {10, 30, 345, 0, 0, 240, 50},
		{11, 280, 340, 0, 0, 190, 60}, {12, 480, 340, 0, 0, 190, 60}, {13, 680, 340, 0, 0, 190, 60},
		{14, 30, 105, 0, 0, 240, 50}, {15, 280, 100, 0, 0, 400, 50}, {16, 280, 95, 0, 0, 40, 60},
		{17, 808, 82, 0, 0, 250, 120}, {18, 32, 584, 0, 0, 380, 120}
	};
	public int[] Conf_TouchTbl = {9, 18};

	public int[][] Name_adrw_Tbl = {{0, 0, 0, 0, 0, 1080, 720}, {1, 390, 552, 0, 0, 300, 128}};
	public int[] Name_TouchTbl = {1};

	public int[][] Title_adrw_Tbl = {{0, 0, 0, 0, 0, 1080, 720}, {1, 90, 338, 0, 0, 276, 64}};

	public int[][] Gall_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 160, 100, 0, 0, 300, 200},
		{2, 620, 100, 0, 0, 300, 200}, {3, 160, 330, 0, 0, 300, 200}, {4, 620, 330, 0, 0, 300, 200},
		{5, 840, 576, 0, 0, 208, 128}, {6, 20, 310, 0, 0, 100, 100}, {7, 960, 310, 0, 0, 100, 100},
		{0, 0, 0, 0, 0, 1080, 720}
	};
	public int[] Gall_TouchTbl = {1, 2, 3, 4, 5, 6, 7};

	public int[][] Save_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 20, 80, 0, 0, 500, 155},
		{1, 560, 80, 0, 0, 500, 155}, {1, 20, 245, 0, 0, 500, 155}, {1, 560, 245, 0, 0, 500, 155},
		{1, 20, 410, 0, 0, 500, 155}, {1, 560, 410, 0, 0, 500, 155}, {2, 840, 576, 0, 0, 208, 128}
	};
	public int[] Save_TouchTbl = {1, 2, 3, 4, 5, 6, 7};

	public int[][] Main_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 650, 200, 0, 0, 380, 120},
		{2, 650, 60, 0, 0, 380, 120}, {3, 650, 340, 0, 0, 380, 120}, {4, 620, 530, 0, 0, 140, 128},
		{5, 770, 530, 0, 0, 140, 128}, {6, 0, 0, 0, 0, 1080, 720}, {7, 920, 530, 0, 0, 140, 128},
		{8, 30, 60, 0, 0, 576, 90}, {9, 30, 182, 0, 0, 576, 90}, {10, 30, 304, 0, 0, 576, 90}
	};
	public int[] Main_TouchTbl = {1, 2, 3, 4, 5, 7, 8, 9, 10};

	public int[][] ChrSel_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {2, 840, 576, 0, 0, 208, 128},
		{1, 8, 80, 0, 0, 530, 155}, {1, 542, 80, 0, 0, 530, 155}, {1, 8, 245, 0, 0, 530, 155},
		{1, 542, 245, 0, 0, 530, 155}, {1, 8, 410, 0, 0, 530, 155}, {1, 542, 410, 0, 0, 530, 155},
		{9, 32, 584, 0, 0, 380, 120}
	};
	public int[] ChrSel_TouchTbl = {2, 3, 4, 5, 6, 7, 1, 8};

	public int[][] ChrMenu_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 680, 80, 0, 0, 380, 120}, {3, 145, 584, 0, 0, 380, 120}, {4, 680, 210, 0, 0, 380, 110},
		{5, 680, 330, 0, 0, 380, 110}, {6, 680, 450, 0, 0, 380, 110}, {7, 55, 480, 0, 0, 560, 80},
		{8, 374, 498, 0, 0, 50, 45}, {8, 429, 498, 0, 0, 50, 45}, {8, 484, 498, 0, 0, 50, 45},
		{8, 539, 498, 0, 0, 50, 45}, {14, 578, 293, 0, 0, 400, 200}
	};
	public int[] ChrMenu_TouchTbl = {1, 2, 3, 4, 5, 6};

	public int[][] ChrSyo_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 20, 310, 0, 0, 100, 100}, {3, 960, 310, 0, 0, 100, 100}
	};
	public int[] ChrSyo_TouchTbl = {1, 2, 3};

	public int[][] ResL_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 290, 280, 0, 0, 500, 50},
		{2, 290, 280, 0, 0, 500, 50}
	};

	public int[][] Conf2_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 120, 260, 0, 0, 200, 200}, {3, 440, 260, 0, 0, 200, 200}, {4, 760, 260, 0, 0, 200, 200},
		{5, 30, 135, 0, 0, 240, 50}, {6, 280, 130, 0, 0, 190, 60}, {7, 480, 130, 0, 0, 190, 60},
		{8, 680, 130, 0, 0, 190, 60}
	};
	public int[] Conf2_TouchTbl = {1, 2, 3, 4};

	public int[][] Syousel_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 60, 220, 0, 0, 180, 100}, {3, 255, 220, 0, 0, 180, 100}, {4, 450, 220, 0, 0, 180, 100},
		{5, 645, 220, 0, 0, 180, 100}, {6, 840, 220, 0, 0, 180, 100}, {7, 60, 345, 0, 0, 180, 100},
		{8, 255, 345, 0, 0, 180, 100}, {9, 450, 345, 0, 0, 180, 100}, {10, 645, 345, 0, 0, 180, 100},
		{11, 840, 345, 0, 0, 180, 100}, {12, 60, 470, 0, 0, 180, 100}, {13, 255, 470, 0, 0, 180, 100},
		{14, 450, 470, 0, 0, 180, 100}, {15, 645, 470, 0, 0, 180, 100}, {16, 840, 470, 0, 0, 180, 100}
	};
	public int[] Syousel_TouchTbl = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

	public int[][] Hiki0_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 340, 210, 0, 0, 400, 120}, {3, 340, 590, 0, 0, 400, 120}
	};
	public int[] Hiki0_TouchTbl = {1, 2, 3};

	public int[][] Hiki1_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 340, 470, 0, 0, 400, 120}
	};
	public int[] Hiki1_TouchTbl = {1, 2};

	public int[][] Asobi_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 57, 512, 0, 0, 200, 200}, {3, 314, 512, 0, 0, 200, 200}, {4, 571, 512, 0, 0, 200, 200}
	};
	public int[] Asobi_TouchTbl = {1, 2, 3, 4};

	public int[][] Yoku_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 340, 580, 0, 0, 400, 120}
	};
	public int[] Yoku_TouchTbl = {1, 2};

	public int[][] Otoi_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 340, 580, 0, 0, 400, 120}
	};
	public int[] Otoi_TouchTbl = {1, 2};

	public int[][] Asobi_B_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 20, 310, 0, 0, 100, 100}, {3, 960, 310, 0, 0, 100, 100}
	};
	public int[] Asobi_B_TouchTbl = {1, 2, 3};

	public int[][] Lang_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 30, 185, 0, 0, 240, 50},
		{2, 280, 180, 0, 0, 190, 60}, {3, 480, 180, 0, 0, 190, 60}, {4, 680, 180, 0, 0, 190, 60},
		{5, 390, 552, 0, 0, 300, 128}
	};
	public int[] Lang_TouchTbl = {5};

	public acmn			cm;
	public acan			ca;
	public byte[][]		PsbBuf;
	public short[]		dat;
	public int			job;
	public int[]		sk;
	public int[]		svdt;				// セーブ
	public int[]		retjob;
	public cworkdata	workdata;
	public String[]		SPFileName;

	public agam(acmn cm) {
		this.cm = cm;
		ca = cm.ca;
		PsbBuf = new byte[6][];

		// リトルエンディアンのバイト列を short 配列へ変換
		dat = new short[cm.dat[0].length / 2];
		for (int i = 0; i < cm.dat[0].length; i += 2) {
			int ld = cm.dat[0][i + 0];
			int hd = cm.dat[0][i + 1];
			// Only the low byte is made unsigned. The high byte keeps its sign, and the short cast
			// drops the extended bits: bytes 0xFE, 0xFF give 254 | -256 = -2.
			if (ld < 0) {
				ld += 256;
			}
			int c = ld | hd << 8;
			dat[i / 2] = (short) c;
		}
		// Drops the raw bytes once converted, so any later read of cm.dat[0] meets null.
		cm.dat[0] = null;

		// 40 is not one of the JOB_ values, so the first frames go through sysmain().
		job = 40;
		sk = new int[8];
		svdt = new int[2048];
		retjob = new int[60];
		workdata = new cworkdata();
		SPFileName = new String[3];
	}

	public void main() {
		int			old;

		// Counts even in debug mode, while playtime below advances only in the normal path.
		ptm++;
		if(dbgflg) {
			dbg_menu();
		} else {

			old = job;

			if(job == JOB_GAME)			Game_Main();
			else if(job == JOB_CONF)		Conf_Main();
			else if(job == JOB_TITLE)		Title_Main();
			else if(job == JOB_NAME)		Name_Main();
			else if(job == JOB_GALL)		Gall_Main();
			else if(job == JOB_SAVE)		Save_Main();

			else if(job == JOB_MAIN)		Main_Main();
			else if(job == JOB_CHRSEL)		ChrSel_Main();
			else if(job == JOB_CHRMENU)		ChrMenu_Main();
			else if(job == JOB_CHRSYOUKAI)		ChrSyo_Main();

			else if(job == JOB_CONF2)		Conf_Main2();
			else if(job == JOB_SYOUSOUSA)		Syousel_Main();
			else if(job == JOB_HIKI0)		Hiki0_Main();
			else if(job == JOB_HIKI1)		Hiki1_Main();
			else if(job == JOB_ASOBI_A)		Asobi_Main();
			else if(job == JOB_YOKU)		Yoku_Main();
			else if(job == JOB_OTOI)		Otoi_Main();
			else if(job == JOB_ASOBI_B)		Asobi_B_Main();

			else if(job == JOB_INIT) {
				SceFileName = "test";
				Game_InitGameWork(0);
				job = JOB_GAME;
			}
			else if(job == JOB_LANG)		Lang_Main();
			else							sysmain();
			// Runs after the handler, so a handler that changes job starts the new job at stp 0 on
			// its next frame.
			if(job != old) stp = 0;

			cm.fadeloop();
			playtime++;
			cm.fg |= 0x100;
			cm.fg &= ~2;

		}
	}


	//解放
	public void freejob() {
		int i;
		// Set before any release, and again at the end after the touch list is cleared.
		cm.fg |= 0x80;
		// 画像解放
		if(imcnt != 0) {
			// Loops stop at the count, not at the array length, so each count must never exceed
			// its array's length.
			for(i = 0; i != imcnt; i++ ) {
				if( im[i] != null ) cm.clrimg(im, i);
			}
			im = null;
			imcnt = 0;
		}

		if(spcnt != 0) {
			for (i = 0; i != spcnt; i++ ) {
				if (sp[i] != null) {
					sp[i].delaspr();		/* スプライトデータの解放 */
					if (sp[i].wk != null) {
						sp[i].wk = null;
					}
					sp[i] = null;
				}
			}
			sp = null;
			spcnt = 0;
		}

		// オブジェクト配列削除
		if(dpcnt != 0) {
			for(i = 0; i != dpcnt; i++) {
				if(dp[i] != null) {
					dp[i] = null;
				}
			}
			dp = null;
			dpcnt = 0;
		}

		// 描画データ削除
		if(fncnt != 0) {
			for(i = 0; i != fncnt; i++) {
				if(fn[i] != null) {
					fn[i] = null;
				}
			}
			fn = null;
			fncnt = 0;
		}
		wrk = null;

		cm.touch_list_clr();
		cm.fg |= 0x80;
	}


	//
	//
	//	save
	//
	//
	public int save() {
		int		i, k;
		int		ret;

		k = 0;
		// Packs each int as 4 little-endian bytes, so cm.savework must hold at least svdt.length *
		// 4 = 8192 bytes: 0x12345678 is written as 78 56 34 12.
		for(i = 0; i != svdt.length; i++) {
			cm.savework[k + 0] = (byte)((svdt[i] & 0x000000ff)      );
			cm.savework[k + 1] = (byte)((svdt[i] & 0x0000ff00) >>  8);
			cm.savework[k + 2] = (byte)((svdt[i] & 0x00ff0000) >> 16);
			// The shift is arithmetic, but the byte cast keeps only the low 8 bits, so negative
			// values still store their top byte.
			cm.savework[k + 3] = (byte)((svdt[i] & ~0x00ffffff) >> 24);
			k += 4;
		}
		ret = cm.save();
		return ret;
	}
	public int load() {
		int		ret;

		ret = 1;

		int		i, k, c;
		k = 0;
		// Reverses save(). The four masks do not overlap, so += acts as OR and restores negative
		// values as well: 78 56 34 12 gives back 0x12345678.
		for(i = 0; i != svdt.length; i++) {
			c  = cm.savework[k + 0] & 0x000000ff;
			c += cm.savework[k + 1] <<  8 & 0x0000ff00;
			c += cm.savework[k + 2] << 16 & 0x00ff0000;
			c += cm.savework[k + 3] << 24 & ~0x00ffffff;
			svdt[i] = c;
			k += 4;
		}

		// Always 1; nothing in this method reports a short or missing buffer.
		return ret;
	}





    //
    //
    //  ＢＧＭ／ＳＥ／ボイスの再生
    //
    //

    /* 再生中のＳＥと同じか、優先度が低ければ鳴らさない */
    public void playse(int pos, int n) {
		int i;

		if(workdata.BgmOff == 0) {
			// Caller positions are offset by one, so pos 0 uses channel 1.
			i = pos + 1;
			if(cm.isplay[i] != 0) {
				if(cm.seid[i] == n) return;
				// setbl holds pairs per SE id, and the second entry of a pair is compared as
				// priority. An equal priority does not interrupt the sound already playing.
				if(acmn.setbl[cm.seid[i] * 2 + 1] >= acmn.setbl[n * 2 + 1]) return;
			}
			cm.se_play(i, n);
		}
    }
    public void playse(int n) {
		int pos = 1;

		if(workdata.BgmOff == 0) {
			// Takes channel 1 or 2, whichever is free. If both are busy pos stays 1, so the sound
			// on channel 1 is replaced.
			if(cm.isplay[1] == 0) 		pos = 1;
			else if(cm.isplay[2] == 0) 	pos = 2;
			cm.se_play(pos, n);
		}
	}

	public void playbgm(int n) {
		playbgm(n, 0);
	}
	public void playbgm(int n, int time) {
		if(workdata.BgmOff == 0) {
			cm.fg |= 0x20;		// BGM再生中
			cm.bgm_play(n, time);
		} else {
			// With sound off the number is only stored, and flag 0x20 stays unchanged.
			cm.bgmno = n;
		}

	}
	//BGM停止
	public void stopbgm() {
		cm.fg &= ~0x20;
		cm.bgm_play(-1);
	}

	//システムＳＥを鳴らす
	public void play_sysse(int no) {
		if(workdata.BgmOff == 0) {
			// Channel 3 is shared with the voice check in playvoice(), so a system SE blocks
			// voices until it ends.
			cm.se_play(3, no);
		}
	}

	public void SaveWorkData() {
		SaveWorkData(ca.context, workdata);
	}

	//ランダムなボイスを鳴らす
	public void playvoice() {
		// The random number is drawn before the sound checks, so it is taken even when no voice
		// plays.
		int no = cm.getrand(9);
		if(workdata.BgmOff == 0 && cm.isplay[3] == 0) {
			cm.voice_play(no);
		}
	}

	/**
	 * Saves the held workdata; con and data are not read.
	 */
	public void SaveWorkData(Context con, cworkdata data) {
		workdata.save(this);
	}

	/**
	 * Returns the object already held; con is not read.
	 */
	public cworkdata LoadWorkData(Context con) {
		return workdata;
	}

	public void LoadSaveData() {
		NewSaveFlg = 0;
		// Fresh zeroed buffers come before workdata.load(), so values from an earlier session
		// never carry over.
		GameWork = new int[80];
		EvtFlgBuf = new int[8];
		workdata.load(this);
		// セーブデータが無ければ初期化して保存
		if(workdata.isSave != 1234) {
			NewSaveFlg = 1;
			workdata.reset();
			workdata.save(this);
			SceFileName = "HGOY_00_01_01";
		}
		// Runs after the load or reset, so fonts, words and resources use the Lang that is now in
		// effect.
		cm.font_init(workdata.Lang);
		cm.word_decode(workdata.Lang);
		cm.SetResFile(workdata.Lang);
	}
}
