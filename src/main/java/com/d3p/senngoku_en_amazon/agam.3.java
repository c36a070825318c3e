package com.d3p.senngoku_en_amazon;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;

public final class agam {

    public acan ca;

    public boolean dbgflg = false;

    //-------------------------------------------------------------------------------------------
    //スクリプト関連
    //-------------------------------------------------------------------------------------------
    public short[] dat;					//スクリプトデータ本体
    //-------------------------------------------------------------------------------------------
    //画像＆psb
    //-------------------------------------------------------------------------------------------
    public byte[][] PsbBuf;						//psbバッファ
    private int imcnt;

    private Bitmap[] im;

    private int dpcnt;
    private adrw[] dp;

    private int fncnt;
    private adrw[] fn;
    private int spcnt;
    private aspr[] sp;
    //-------------------------------------------------------------------------------------------
    //共通ワーク
    //-------------------------------------------------------------------------------------------
    public String[] SPFileName;

    /**
     * Five groups of 15 names in the same suffix order, then three empty entries at positions 75
     * to 77; 78 entries in all.
     */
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
            "WCSK_EEE_titlebg099.jpg" ,

            "" ,//カード絵
            "" ,//カード絵
            ""  //カード絵
    };

    /**
     * UrlLangTbl, LangEvtTbl and LangBgTbl all list languages in the order jp, en, ch. A new
     * language needs an entry at the same position in each.
     */
    public String[] UrlLangTbl = {
            "jp/",
            "en/",
            "ch/"
    };

    public int NewSaveFlg;
    public String SceFileName;

    public int stp, ptm, sk[], job, playtime;	//ステップ・jobスタック

    public int[] GameWork;
    public int[] EvtFlgBuf;

    //-------------------------------------------------------------------------------------------
    //こまごましたアクセス系
    //-------------------------------------------------------------------------------------------
    public acmn cm;
    private int[] wrk;

    //コンストラクタ
    public agam( acmn Acommon ) {
        super();
        this.cm = Acommon;
        // Takes cm.ca once; a later change to cm.ca is not seen through this field.
        this.ca = this.cm.ca;

        this.PsbBuf = new byte[6][];

        //---------------------------------------------------------------------------------------
        //スクリプト
        //---------------------------------------------------------------------------------------
        int i;

        // Expects an even byte count. With an odd length the loop reads one byte past the end and
        // throws ArrayIndexOutOfBoundsException.
        this.dat = new short[ Acommon.dat[0].length/2];

        //下位・上位バイトの順で16bit値に組み立てる
        for( i=0; i<Acommon.dat[0].length; i+=2 ) {
            int c;
            int ld;
            int hd;
            ld = Acommon.dat[0][i+0];
            hd = Acommon.dat[0][i+1];
            // Java bytes are signed, so a low byte of 0x80 or more arrives negative and would fill
            // the upper 24 bits with ones in the OR below. Adding 256 brings it back to 0..255.
            // The high byte is left signed, because the short cast keeps only the low 16 bits
            // anyway.
            if( ld<0 ) ld+=256 ;
            // Little-endian pair: bytes 0x34, 0x92 give 0x34 | (0xFFFFFF92<<8) = 0xFFFF9234, which
            // becomes the short 0x9234 (-28108).
            c = ld | hd<<8;
            this.dat[i/2] = (short)c;
        }

        // Drops the raw bytes once they are converted. A second agam built on the same acmn would
        // then throw NullPointerException on the .length read above.
        Acommon.dat[0] = null;

        //---------------------------------------------------------------------------------------
        //システム系
        //---------------------------------------------------------------------------------------
        this.job = 40;
        // Sizes are fixed here: sk 8, svdt 2048 ints, and retjob 60.
        this.sk =new int[8];
        this.svdt = new int[2048];
        this.retjob = new int[60];

        this.workdata = new cworkdata();
        this.SPFileName = new String[3];
    }

    //-------------------------------------------------------------------------------------------
    //テーブル系
    //-------------------------------------------------------------------------------------------
    String[] actstr = { "start", "buy", "banner", "info" };

    /**
     * LightingColorFilter computes channel*mul/255 + add, clamped. White (255,255,255) becomes
     * about (128,0,128): red is halved, green dropped, and blue is forced to 128.
     */
    LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb( 128, 0, 0 ), Color.rgb( 0, 0, 128 ) );	//ボタン押下で色が変わる
    /**
     * Halves every channel with nothing added. White becomes about (128,128,128).
     */
    LightingColorFilter BtnDIColFill = new LightingColorFilter(Color.rgb( 128, 128, 128 ), Color.rgb( 0, 0, 0 ) );	//ボタン押下で色が変わる(グレー色)

    public int[] msgspdtbl = {1,2,4,0};



    public String[] LangEvtTbl	= {
            "_jp.mdt",
            "_en.mdt",
            "_ch.mdt" };

    public int[] Evt_FadeTbl = {
            60,30,15,2,
    };
    public int[] EvtFadeDPSpdTbl = {
            10,20,40,100,255,
    };

    public String[] LangBgTbl = {
            "",
            "_en.jpg" ,
            "_ch.jpg" ,
    };

    //テクスチャ番号,座標xy,切抜xy,切抜wh
    public int[][] GMMenu_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		150,130,    0,0, 208,128},	//注文
            {2,		436,130,	0,0, 208,128},	//育成
            {3,		722,130,	0,0, 208,128},	//レベル
            {5,		150,318,	0,0, 208,128},	//入替
            {4,		840,576, 	0,0, 208,128},	//戻る
            {6,		436,318,	0,0, 208,128},	//お手伝い
            {7,		260,480,	0,0, 560, 80},	//テロップ
            {8,		579,498,	0,0, 50,45},	//星⚝*4
            {8,		634,498,	0,0, 50,45},
            {8,		689,498,	0,0, 50,45},
            {8,		744,498,	0,0, 50,45},
    };
    /**
     * Rows 4 and 5 are listed in swapped order, matching their column-0 values 5 and 4.
     */
    public int[] GMMenu_TouchTbl = {1,2,3,5,4,6};

    public int[][] Conf_adrw_Tbl = {				//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		 30,185,   0,0,240, 50},	//テキストスピード
            {2,		280,180,   0,0,190, 60},	//テキストスピード
            {3,		480,180,   0,0,190, 60},	//テキストスピード
            {4,		 30,265,   0,0,240, 50},	//ボイス
            {5,		280,260,   0,0,190, 60},	//ボイス
            {6,		480,260,   0,0,190, 60},	//ボイス
            {7,		680,260,   0,0,190, 60},	//ボイス
            {8,		880,260,   0,0,190, 60},	//ボイス
            {9,		840,576,    0,0, 208,128},	//戻る
            {10,	 30,345,  0,0,240, 50},		//オート
            {11,	280,340,  0,0,190, 60},
            {12,	480,340,  0,0,190, 60},
            {13,	680,340,  0,0,190, 60},
            {14,	 30,105,   0,0,240, 50},	//オート
            {15,	280,100,   0,0,400, 50},
            {16,	280, 95,   0,0, 40,60},		//0-9
            {17,	808,82,   0,0, 250,120},	//決定ボタン
            {18,	 32,584, 0,0, 380,120},		//タイトル(hideで消えるから注意)
    };
    /**
     * Touch values here line up with row positions in Conf_adrw_Tbl: 9 is the back row and 18 the
     * title row.
     */
    public int[] Conf_TouchTbl = {9,18};

    public int[][] Name_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		390,552,  0,0, 300,128},	//OKボタン
    };
    public int[] Name_TouchTbl = {1};

    public int[][] Title_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		90,338,  0,0, 276, 64},		//NEW GAME
    };


    public int[][] Gall_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		160,100,   0,0,300,200},
            {2,		620,100,   0,0,300,200},
            {3,		160,330,   0,0,300,200},
            {4,		620,330,   0,0,300,200},
            {5,		840,576,    0,0, 208,128},	//戻る
            {6,		20,310,    0,0,100, 100},
            {7,		960,310,	0,0,100, 100},

            {0,		0,0,   0,0, 1080,720},
    };
    public int[] Gall_TouchTbl = {1,2,3,4,5,6,7};


    public int[][] Save_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		20, 80,  0,0,500,155},
            {1,		560,80,   0,0,500,155},
            {1,		20, 245,   0,0,500,155},
            {1,		560,245,   0,0,500,155},
            {1,		20,410,   0,0,500,155},
            {1,		560,410,   0,0,500,155},
            {2,		840,576,    0,0, 208,128},	//戻る
    };
    public int[] Save_TouchTbl = {1,2,3,4,5,6,7};


    public int[][] Main_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		650, 200,  0,0,380,120},	//右ボタン
            {2,		650, 60,   0,0,380,120},	//右ボタン
            {3,		650,340,  0,0,380,120},	//右ボタン
            {4,		620,530,  0,0,140,128},		//ホーム
            {5,		770,530,	0,0,140,128},	//設定
            {6,			 0,0,		0,0,1080,720},	//フェード
            {7,		920,530,    0,0, 140,128},	//ｶｰﾄﾞ
            {8,		 30,60,    0,0, 576,90},		//ﾒﾆｭｰ上段
            {9,		 30,182,    0,0, 576,90},	//ﾒﾆｭｰ中段
            {10,	 30,304,    0,0, 576,90},		//ﾒﾆｭｰ下段
    };
    public int[] Main_TouchTbl = {1,2,3,4,5,7,8,9,10};


    public int[][] ChrSel_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {2,		840,576, 0,0, 208,128},	//戻る
            {1,		  8, 80,  0,0, 530,155},
            {1,		542, 80,  0,0, 530,155},
            {1,		  8,245,  0,0, 530,155},
            {1,		542,245,  0,0, 530,155},
            {1,		  8,410,  0,0, 530,155},
            {1,		542,410,  0,0, 530,155},
            {9,		 32,584, 0,0, 380,120},	//TOP
    };
    /**
     * Values do not follow column 0. Rows 2 to 7 are the six slots, 1 is back and 8 is TOP.
     */
    public int[] ChrSel_TouchTbl = {2,3,4,5,6,7,1,8};


    public int[][] ChrMenu_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576, 0,0, 208,128},		//戻る
            {2,		680, 80,  0,0, 380,120},	//右ボタン
            {3,		145,584, 0,0, 380,120},		//TOP
            {4,		680,210,  0,0, 380,110},
            {5,		680,330,  0,0, 380,110},
            {6,		680,450,  0,0, 380,110},
            {7,		 55,480,  0,0, 560, 80},	//テロップ
            {8,		374,498, 0,0, 50,45},		//星⚝*4
            {8,		429,498, 0,0, 50,45},
            {8,		484,498, 0,0, 50,45},
            {8,		539,498, 0,0, 50,45},

            {14,	578,293,	0,0, 400,200},	//カード絵

    };
    public int[] ChrMenu_TouchTbl = {1,2,3,4,5,6};


    public int[][] ChrSyo_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576, 0,0, 208,128},	//戻る
            {2,		   20,310,   0,0,100, 100},
            {3,		  960,310,  0,0,100, 100},
    };
    public int[] ChrSyo_TouchTbl = {1,2,3};


    public int[][] ResL_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		290,280, 0,0, 500,50},	//ロードゲージ
            {2,		290,280,  0,0, 500,50},	//ロードゲージ
    };


    public int[][] Conf2_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576,   0,0, 208,128},	//戻る
            {2,		120,260,   0,0, 200,200},
            {3,		440,260,   0,0, 200,200},
            {4,		760,260,   0,0, 200,200},

            {5,		 30,135,   0,0,240, 50},	//テキストスピード
            {6,		280,130,   0,0,190, 60},	//テキストスピード
            {7,		480,130,   0,0,190, 60},	//テキストスピード
            {8,		680,130,   0,0,190, 60},	//テキストスピード

    };
    public int[] Conf2_TouchTbl = {1,2,3,4};


    public int[][] Syousel_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576,   0,0, 208,128},	//戻る
            {2,		60,220,    0,0,180,100},
            {3,		255,220,    0,0,180,100},
            {4,		450,220,    0,0,180,100},
            {5,		645,220,    0,0,180,100},
            {6,		840,220,    0,0,180,100},
            {7,		60,345,    0,0,180,100},
            {8,		255,345,    0,0,180,100},
            {9,		450,345,    0,0,180,100},
            {10,	645,345,    0,0,180,100},
            {11,	840,345,    0,0,180,100},

            {12,	60,470,    0,0,180,100},
            {13,	255,470,    0,0,180,100},
            {14,	450,470,    0,0,180,100},
            {15,	645,470,    0,0,180,100},
            {16,	840,470,    0,0,180,100},
    };
    public int[] Syousel_TouchTbl = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};


    public int[][] Hiki0_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576,    0,0, 208,128},	//戻る
            {2,		340,210,    0,0, 400,120},
            {3,		340,590,    0,0, 400,120},
    };
    public int[] Hiki0_TouchTbl = {1,2,3};


    public int[][] Hiki1_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576,    0,0, 208,128},	//戻る
            {2,		340,470,    0,0, 400,120},
    };
    public int[] Hiki1_TouchTbl = {1,2};


    public int[][] Asobi_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576,    0,0, 208,128},	//戻る
            {2,		57,512,    0,0, 200,200},
            {3,		314,512,    0,0, 200,200},
            {4,		571,512,   0,0, 200,200},
    };
    public int[] Asobi_TouchTbl = {1,2,3,4};

    public int[][] Yoku_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576,    0,0, 208,128},	//戻る
            {2,		340,580,    0,0, 400,120},
    };
    public int[] Yoku_TouchTbl = {1,2};


    public int[][] Otoi_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576,    0,0, 208,128},	//戻る
            {2,		340,580,    0,0, 400,120},
    };
    public int[] Otoi_TouchTbl = {1,2};


    public int[][] Asobi_B_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		840,576,    0,0, 208,128},	//戻る
            {2,		20,310,   0,0,100, 100},
            {3,		960,310,	0,0,100, 100},
    };
    public int[] Asobi_B_TouchTbl = {1,2,3};

    public int[][] Lang_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		30,185,   0,0,240, 50},
            {2,		280,180,   0,0,190, 60},
            {3,		480,180,   0,0,190, 60},
            {4,		680,180,   0,0,190, 60},
            {5,		390,552,  0,0, 300,128},	//OKボタン
    };
    public int[] Lang_TouchTbl = {5};



    public cworkdata workdata;						// セーブとかで保存しなきゃいけないデータ
    public int[] svdt; //セーブデータ
    public int[] retjob;







    //-------------------------------------------------------------------------------------------
//	ゲーム画面(メイン)
//-------------------------------------------------------------------------------------------
    public void main() {
        // Counts every frame, including debug frames. playtime below counts only non-debug frames.
        this.ptm++;

        if( this.dbgflg ) {
            dbg_menu();
        } else
        {
            // Captured before dispatch so the stp reset below can see whether the handler changed
            // job.
            int oldjob = this.job;

            if ( this.job == 20 ) Game_Main();
            else if ( this.job == 23 ) Conf_Main();
            else if ( this.job == 22 ) Title_Main();
            else if ( this.job == 25 ) Name_Main();
            else if ( this.job == 26 ) Gall_Main();
            else if ( this.job == 28 ) Save_Main();

            else if ( this.job == 29 ) Main_Main();
            else if ( this.job == 30 ) ChrSel_Main();
            else if ( this.job == 27 ) ChrMenu_Main();
            else if ( this.job == 31 ) ChrSyo_Main();
            else if ( this.job == 32 ) Conf_Main2();
            else if ( this.job == 33 ) Syousel_Main();
            else if ( this.job == 34 ) Hiki0_Main();
            else if ( this.job == 35 ) Hiki1_Main();
            else if ( this.job == 36 ) Asobi_Main();
            else if ( this.job == 37 ) Yoku_Main();
            else if ( this.job == 38 ) Otoi_Main();
            else if ( this.job == 39 ) Asobi_B_Main();

            else if ( this.job == 10 ) {//test

                this.SceFileName = "test";
                Game_InitGameWork(0);
                // Switches straight to the game screen. Game_Main first runs on the next frame,
                // with stp already reset.
                this.job=20;

            } else if ( this.job == 15 ) Lang_Main();
            else sysmain();

            // Runs after the handler, so any screen switched to starts at step 0 on the next
            // frame.
            if( this.job != oldjob ) this.stp=0;

            this.cm.fadeloop();
            this.playtime++;

            cm.fg |= 0x100;
            cm.fg &= ~2;
        }
    }



    //-------------------------------------------------------------------------------------------
//	画像
//-------------------------------------------------------------------------------------------
    public void freejob() {

        // Bit 0x80 is set both before and after the release.
        cm.fg |= 0x80;

        // Each list is released only when its count is nonzero, and the array and count are then
        // reset together. Because of that a repeated call does nothing, and a count must never be
        // set without its array.
        if( this.imcnt != 0 ) {
            for( int i=0; i!=this.imcnt; i++ ) {
                if( this.im[i] != null ) {
                    cm.clrimg( this.im, i );
                }
            }
            this.im = null;
            this.imcnt = 0;
        }

        if( this.spcnt != 0 ) {
            for( int i=0; i!=this.spcnt; i++ ) {
                if( this.sp[i] != null ) {
                    this.sp[i].delaspr();
                    if( sp[i].wk != null ) sp[i].wk = null;
                    this.sp[i] = null;
                }
            }
            this.sp = null;
            this.spcnt = 0;
        }

        if( this.dpcnt != 0 ) {
            for( int i=0; i!=this.dpcnt; i++ ) {
                if( this.dp[i] != null ) {
                    this.dp[i] = null;
                }
            }
            this.dp = null;
            this.dpcnt = 0;
        }

        if( this.fncnt != 0 ) {
            for( int i=0; i!=this.fncnt; i++ ) {
                if( this.fn[i] != null ) {
                    this.fn[i] = null;
                }
            }
            this.fn = null;
            this.fncnt = 0;
        }


        if( wrk != null ) wrk = null;

        // Touch regions registered by the previous screen are cleared along with its images.
        cm.touch_list_clr();

        cm.fg |= 0x80;
    }

    //------------------------------------------------------------------------------------------------------------
//	セーブせーぶ
//------------------------------------------------------------------------------------------------------------
    public int save() {
        int bi,ai;
        bi=0;
        for( ai=0; ai!=this.svdt.length; ai++ ) {
            this.cm.savework[bi+0] = (byte)( (this.svdt[ai]&   0xff)   );
            this.cm.savework[bi+1] = (byte)( (this.svdt[ai]&0x00ff00)>>8  );
            this.cm.savework[bi+2] = (byte)( (this.svdt[ai]&0xff0000)>>16 );
            this.cm.savework[bi+3] = (byte)( (this.svdt[ai]&0xff000000)>>24 );

            bi+=4;
        }
        // svdt is written four bytes per int, lowest byte first, so savework must hold at least
        // svdt.length*4 = 8192 bytes. For example, 0x12345678 is stored as 78 56 34 12.
        return this.cm.save();
    }
    public int load() {
        int bi,ai;
        bi=0;
        for( ai=0; ai!=this.svdt.length; ai++ ) {
            int c = 0;
            // The 0xff masks undo byte sign extension. Adding is the same as OR here because the
            // four shifted fields never overlap.
            c += (0xff&this.cm.savework[bi+0])    ;
            c += (0xff&this.cm.savework[bi+1])<<8 ;
            c += (0xff&this.cm.savework[bi+2])<<16;
            c += (0xff&this.cm.savework[bi+3])<<24;

            this.svdt[ai] = c;
            bi+=4;
        }
        // Always reports 1; nothing in this method checks the savework contents.
        return 1;

    }
    //-------------------------------------------------------------------------------------------
//	音
//-------------------------------------------------------------------------------------------
    //SE再生（音優先度判定あり
    public void playse(int pos,int n) {
        if( this.workdata.BgmOff != 0 ) return;

        if( this.cm.isplay[pos+1] != 0 ) {
            if( this.cm.seid[pos+1] == n ) return;
            // A sound already on the channel is kept unless the new one's priority, setbl[id*2+1],
            // is strictly higher. Equal priority keeps the current sound, and the same id is never
            // restarted.
            if( cm.setbl[this.cm.seid[pos+1]*2+1] >= cm.setbl[n*2+1] ) return;
        }

        this.cm.se_play(pos+1, n );
    }

    public void playse(int n) {
        int pos = 1;
        if( this.workdata.BgmOff != 0 ) return;

        // Takes channel 1 if idle, else channel 2. When both are busy pos keeps its value 1, so
        // channel 1 is overridden.
        if     ( this.cm.isplay[1] == 0 ) pos=1;
        else if( this.cm.isplay[2] == 0 ) pos=2;

        this.cm.se_play(pos, n);
    }



    public void playbgm(int n) { playbgm( n, 0 ); }
    public void playbgm(int n,int time) {
        //BGM再生
        if( this.workdata.BgmOff == 0 ) {
            this.cm.fg |= 0x20;
            this.cm.bgm_play( n, time );
        } else {
            this.cm.bgmno = n;
        }
    }

    public void stopbgm() {
        // Clears the 0x20 bit that playbgm sets before playing.
        this.cm.fg &= ~0x20;
        this.cm.bgm_play(-1);
    }

    public void play_sysse(int no) {
        if( this.workdata.BgmOff == 0 ) {
            this.cm.se_play( 3,no );
        }
    }

    public void SaveWorkData() {
        this.SaveWorkData(ca.context, this.workdata);
    }




    public void playvoice() {
        int no = cm.getrand(9);

        if( this.workdata.BgmOff != 0 ) return;
        if( this.cm.isplay[3] != 0 ) return;

        this.cm.voice_play(no);
    }



    public void SaveWorkData(Context con, cworkdata data) {
        // Both parameters are ignored; this.workdata is always the object saved.
        workdata.save(this);
    }
    public cworkdata LoadWorkData(Context con) {
        // Returns the in-memory copy; nothing is read here.
        return this.workdata;
    }
    public void LoadSaveData() {
        this.NewSaveFlg = 0;
        // Fresh arrays each call, so earlier GameWork and EvtFlgBuf contents are discarded.
        this.GameWork = new int[80];
        this.EvtFlgBuf = new int[8];
        this.workdata.load(this);
        // Any value other than 1234 counts as no save. The data is then reset, written back at
        // once, and given the starting scenario name.
        if( this.workdata.isSave != 1234 ) {
            this.NewSaveFlg=1;
            workdata.reset();
            workdata.save(this);
            this.SceFileName="HGOY_00_01_01";
        }
        // Runs after load or reset, so the font, word and resource setup all use the final Lang.
        cm.font_init(this.workdata.Lang);
        cm.word_decode(this.workdata.Lang);
        cm.SetResFile(this.workdata.Lang);
    }

}
