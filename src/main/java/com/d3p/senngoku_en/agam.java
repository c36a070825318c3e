package com.d3p.senngoku_en;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

/**
 * Holds the game's shared lookup tables as static arrays and its running state as instance fields.
 * There are no methods, so every size rule between the tables lives in the data and must be kept
 * by hand when a table is edited.
 */
public final class agam {

	//-----------------------------------------------------------------
	//--- デバッグ用
	//-----------------------------------------------------------------
	private static String[] dbgstr = { "山田テスト" , "中村テスト" };
	/**
	 * Kept to the same length as dbgstr, two entries each.
	 */
	private static int [] dbgjob = { 0,10 };

	//-----------------------------------------------------------------
	//--- 各キャラ用テーブル
	//-----------------------------------------------------------------
	public  static int [] ChrMaskTbl = {   0,1 , 2,3 , 4,5   };
	/**
	 * ChrMaskTbl holds six values written as three pairs, while ChrABLTbl holds five. An index
	 * that is valid for one table is not always valid for the other.
	 */
	public  static int [] ChrABLTbl	= {  32,34 , 33,30 , 27   };

	//-----------------------------------------------------------------
	//--- ギャラリー用変数群
	//-----------------------------------------------------------------
	public  static String[][] Gall_FileData = { {"EG_030_000" , "EG_030_001" , "EG_000_000" , "EG_000_001" , "EG_000_002" , "EG_001_000" , "EG_001_001" , "EG_001_002" , "EG_001_003" , "EG_001_004" , "EG_001_005" , "EG_001_006" , "EG_001_007" , "EG_001_008" , "EG_001_010" , "EG_001_011" , "EG_002_000" , "EG_002_002" , "EG_002_003" , "EG_004_000" , "EG_005_000" , "EG_005_001" , "EG_005_002" , "EG_005_003" , "EG_005_004"},
											{"EG_006_000" , "EG_006_001" , "EG_007_000" , "EG_007_001" , "EG_007_002" , "EG_007_003" , "EG_008_000" , "EG_009_000" , "EG_010_000" , "EG_010_001" , "EG_010_002" , "EG_011_000" , "EG_011_001"},
											{"EG_012_000" , "EG_012_001" , "EG_013_000" , "EG_013_001" , "EG_013_002" , "EG_013_003" , "EG_013_004" , "EG_015_000" , "EG_015_001" , "EG_016_000" , "EG_016_001" , "EG_017_000"},
											{"EG_018_000" , "EG_018_001" , "EG_018_002" , "EG_018_003" , "EG_019_000" , "EG_019_001" , "EG_020_000" , "EG_020_001" , "EG_020_002" , "EG_021_000" , "EG_022_000" , "EG_023_000" , "EG_023_001"},
											{"EG_024_000" , "EG_024_001" , "EG_024_007" , "EG_024_008" , "EG_025_000" , "EG_026_000" , "EG_026_001" , "EG_027_000" , "EG_027_001" , "EG_028_000" , "EG_029_000" } };
	/**
	 * Each count must equal the length of the matching Gall_FileData row, which is 25, 13, 12, 13
	 * and 11 here. When a file name is added to or removed from a row, change its count here at
	 * the same time, or the two tables will disagree.
	 */
	public  static int [] Gall_Data = { 25 , 13 , 12 , 13 , 11 };		//Gall_FileData各行のファイル数

	//-----------------------------------------------------------------
	//--- 仁WEB用
	//-----------------------------------------------------------------
	public  static String[] JinIdTbl = { "AAA" , "BBB" , "CCC" , "DDD" , "EEE" };

	//-----------------------------------------------------------------
	//--- BGMファイル名
	//-----------------------------------------------------------------
	public  static String[] BgmFileNameTbl = { "BGM_000" , "BGM_001" , "BGM_002" , "BGM_003" , "BGM_004" , "BGM_005" };

	//-----------------------------------------------------------------
	//--- 通常フィールド部分
	//-----------------------------------------------------------------
	public String DataURL = "";																//画像・音楽データを取ってくるサーバー
	public String PhpURL = "http://gameserver.example/";									//PHPスクリプトの置いてあるURL

	private int gm_dpcnt;																	//DrawObjectカウンタ
	private adrw[] dp;																		//描画用オブジェクトの集合
	private int dpcnt;
	private adrw[] fn;
	private int fncnt;
	private adrw[] gm_dp;
	private adrw bgdp;
	private aspr[] sp;
	private int spcnt;
	private Bitmap[] im;
	private int imcnt;
	private Bitmap[] bgim;
	private Bitmap[] gm_im;																	//ピース画像
	public Bitmap[] optim;																	//操作用画像
	private int[] wrk;																		//汎用ワーク
	public int rno;																			//メッセージの行番号
	private int flg;
	private int[] pCurEvtData;																//現在のyomiオブジェクト
	private byte[] BaseEvtData;																//読み込んだyomi全体のデータ
	private int[] EvtData;																	//実際に実行するyomi番号のyomiオブジェクト
	public int evtcmd_eflg;																	//yomiオブジェクト処理結果の返り値
	private int gm_imcnt;																	//ピースカウンター
	private int seno;																		//効果音の実行ナンバー
	public int stp;																			//場面実行管理
	public int resstp;
	private int dbgstp;
	public int gm_stp;
	public int ptm;
	public boolean dbgflg = false;															//デバッグモード
	private int dbgsel;																		//デバッグシーン指定用
	private adrw[] dbgfn;
	private int bgmno;																		//BGMのナンバー
	public int SelChr;																		//プレイヤーキャラ
	public int PrgVer;																		//作品ナンバー
	public int SaveFlg;																		//セーブの時の処理番号
	public int NewSaveFlg;
	public int OldScrNo;
	public String SceFileName;
	public String MsgName;																	//メッセージウィンドウに書き込む名前
	public byte[] SceMsgBuf;
	public int EvtNextFlg;																	//選択肢の流れを遷移させるナンバー
	public String BGFileName;																//背景画像ファイル名
	public String BUFileName;																//本文部分背景ファイル名
	public int[] GameWork;
	public int LoadGameFlg;
	public EditText FirstEditText;
	public EditText LastEditText;

	AsyncDownloadTask task;																	//通信クラス
	public View layoutview;

	public int[] EvtFlgBuf;																	//エピソードフラグ
	public int EvtSPBUFlg;
	public int EvtSPWCnt;

	public int nextjob;																		//タイトルから各モードへの移行フラグ

	public int NewsViewFlg;																	//最新ニュースモード

	public int webloadflg;
	public String webviewurl;																//webviewactに移る場合に表示したいURL
	public int webviewendflg;																//webviewactでwebviewを閉じる時に立つフラグ
	public String inwebviewurl;
	public String HikitugiUserID;															//WEBに移動する時、引き継ぐユーザーID
	public String SecretID;

	public String[] banner_link_url;
	public String[] banner_url;																//イベントバナーのURL
	public int banner_max;																	//イベントバナーの数
	public byte[][] banner_img;

	public String DebugURL;

	public int playtime;

	public byte[] tmpsavework;
	public byte[] SysMsgBuf;
	public String HttpErrMsg;																//うまく読み込めなかった時のエラーメッセージ

	//-----------------------------------------------------------------
	//--- キャラ表情・スクリプト用テーブル
	//-----------------------------------------------------------------
	String[] ChrMenuEmoteTbl = { "aaa_000.psb" , "bbb_000.psb" , "ccc_000.psb" , "ddd_000.psb" , "eee_000.psb" , "" };
	/**
	 * Five prefixes plus one empty entry, parallel to ChrMenuEmoteTbl. Each menu file there is the
	 * prefix at the same index here followed by "000.psb".
	 */
	String[] ChrSyoTbl = { "aaa_" , "bbb_" , "ccc_" , "ddd_" , "eee_" , "" };
	/**
	 * Five rows of six numbers. The first number of each row (0, 30, 60, 90 and 120) is where one
	 * 30-entry block starts in EmoteChrHyojoTbl and EmoteChrHyojoStrTbl. The second number, always
	 * 26, is how many named entries each block holds. If the block size changes, both of these
	 * columns must change with it.
	 */
	public int[][] EmoteChrStartTbl = { {0, 26, 10, 15, 20, 25}, {30, 26, 35, 40, 45, 50}, {60, 26, 60, 65, 70, 75},
			{90, 26, 110, 115, 120, 125}, {120, 26, 85, 90, 95, 100} };
	/**
	 * Flat records of six strings each: an id, a .psb file, three name fields with the middle one
	 * in Latin letters, and a flag. The flag is empty for the _000 ids and "1" for the _020 ids.
	 * The _020 ids reuse the .psb files of the _000 ids, so AAA_020 and AAA_000 both use
	 * aaa_000.psb. Record n starts at index 6*n. The table ends with three empty strings, so its
	 * length of 339 is not a multiple of six.
	 */
	public String[] EmoteChrTbl = {"AAA_000", "aaa_000.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "", "AAA_001",
			"aaa_001.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "", "AAA_002", "aaa_002.psb", "\u5e78\u6751",
			"Yukimura", "\u5e78\u6751", "", "AAA_003", "aaa_003.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "",
			"AAA_004", "aaa_004.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "", "AAA_005", "aaa_005.psb",
			"\u5e78\u6751", "Yukimura", "\u5e78\u6751", "", "AAA_006", "aaa_006.psb", "\u5e78\u6751", "Yukimura",
			"\u5e78\u6751", "", "AAA_007", "aaa_007.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "", "AAA_008",
			"aaa_008.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "", "AAA_009", "aaa_009.psb", "\u5e78\u6751",
			"Yukimura", "\u5e78\u6751", "", "AAA_010", "aaa_010.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "",
			"AAA_011", "aaa_011.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "", "AAA_020", "aaa_000.psb",
			"\u5e78\u6751", "Yukimura", "\u5e78\u6751", "1", "AAA_021", "aaa_001.psb", "\u5e78\u6751", "Yukimura",
			"\u5e78\u6751", "1", "AAA_022", "aaa_002.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "1", "AAA_023",
			"aaa_003.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "1", "AAA_024", "aaa_004.psb", "\u5e78\u6751",
			"Yukimura", "\u5e78\u6751", "1", "AAA_025", "aaa_005.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "1",
			"AAA_026", "aaa_006.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "1", "AAA_027", "aaa_007.psb",
			"\u5e78\u6751", "Yukimura", "\u5e78\u6751", "1", "AAA_028", "aaa_008.psb", "\u5e78\u6751", "Yukimura",
			"\u5e78\u6751", "1", "AAA_029", "aaa_009.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "1", "AAA_030",
			"aaa_010.psb", "\u5e78\u6751", "Yukimura", "\u5e78\u6751", "1", "AAA_031", "aaa_011.psb", "\u5e78\u6751",
			"Yukimura", "\u5e78\u6751", "1", "BBB_000", "bbb_000.psb", "\u534a\u5175\u885b", "Hanbei",
			"\u534a\u5175\u536b", "", "BBB_001", "bbb_001.psb", "\u534a\u5175\u885b", "Hanbei", "\u534a\u5175\u536b",
			"", "BBB_002", "bbb_002.psb", "\u534a\u5175\u885b", "Hanbei", "\u534a\u5175\u536b", "", "BBB_003",
			"bbb_003.psb", "\u534a\u5175\u885b", "Hanbei", "\u534a\u5175\u536b", "", "BBB_020", "bbb_000.psb",
			"\u534a\u5175\u885b", "Hanbei", "\u534a\u5175\u536b", "1", "BBB_021", "bbb_001.psb", "\u534a\u5175\u885b",
			"Hanbei", "\u534a\u5175\u536b", "1", "BBB_022", "bbb_002.psb", "\u534a\u5175\u885b", "Hanbei",
			"\u534a\u5175\u536b", "1", "BBB_023", "bbb_003.psb", "\u534a\u5175\u885b", "Hanbei", "\u534a\u5175\u536b",
			"1", "CCC_000", "ccc_000.psb", "\u653f\u5b97", "Masamune", "\u653f\u5b97", "", "CCC_001", "ccc_001.psb",
			"\u653f\u5b97", "Masamune", "\u653f\u5b97", "", "CCC_002", "ccc_002.psb", "\u653f\u5b97", "Masamune",
			"\u653f\u5b97", "", "CCC_003", "ccc_003.psb", "\u653f\u5b97", "Masamune", "\u653f\u5b97", "", "CCC_020",
			"ccc_000.psb", "\u653f\u5b97", "Masamune", "\u653f\u5b97", "1", "CCC_021", "ccc_001.psb", "\u653f\u5b97",
			"Masamune", "\u653f\u5b97", "1", "CCC_022", "ccc_002.psb", "\u653f\u5b97", "Masamune", "\u653f\u5b97", "1",
			"CCC_023", "ccc_003.psb", "\u653f\u5b97", "Masamune", "\u653f\u5b97", "1", "DDD_000", "ddd_000.psb",
			"\u5c0f\u592a\u90ce", "Kotaro", "\u5c0f\u592a\u90ce", "", "DDD_001", "ddd_001.psb", "\u5c0f\u592a\u90ce",
			"Kotaro", "\u5c0f\u592a\u90ce", "", "DDD_002", "ddd_002.psb", "\u5c0f\u592a\u90ce", "Kotaro",
			"\u5c0f\u592a\u90ce", "", "DDD_003", "ddd_003.psb", "\u5c0f\u592a\u90ce", "Kotaro", "\u5c0f\u592a\u90ce",
			"", "DDD_020", "ddd_000.psb", "\u5c0f\u592a\u90ce", "Kotaro", "\u5c0f\u592a\u90ce", "1", "DDD_021",
			"ddd_001.psb", "\u5c0f\u592a\u90ce", "Kotaro", "\u5c0f\u592a\u90ce", "1", "DDD_022", "ddd_002.psb",
			"\u5c0f\u592a\u90ce", "Kotaro", "\u5c0f\u592a\u90ce", "1", "DDD_023", "ddd_003.psb", "\u5c0f\u592a\u90ce",
			"Kotaro", "\u5c0f\u592a\u90ce", "1", "EEE_000", "eee_000.psb", "\u4fe1\u9577", "Nobunaga", "\u4fe1\u957f",
			"", "EEE_001", "eee_001.psb", "\u4fe1\u9577", "Nobunaga", "\u4fe1\u957f", "", "EEE_002", "eee_002.psb",
			"\u4fe1\u9577", "Nobunaga", "\u4fe1\u957f", "", "EEE_003", "eee_003.psb", "\u4fe1\u9577", "Nobunaga",
			"\u4fe1\u957f", "", "EEE_020", "eee_000.psb", "\u4fe1\u9577", "Nobunaga", "\u4fe1\u957f", "1", "EEE_021",
			"eee_001.psb", "\u4fe1\u9577", "Nobunaga", "\u4fe1\u957f", "1", "EEE_022", "eee_002.psb", "\u4fe1\u9577",
			"Nobunaga", "\u4fe1\u957f", "1", "EEE_023", "eee_003.psb", "\u4fe1\u9577", "Nobunaga", "\u4fe1\u957f", "1",
			"", "", ""};
	/**
	 * Five identical blocks of 26 labels and 4 empty slots, then one extra empty entry. The codes
	 * at the same indexes are in EmoteChrHyojoTbl.
	 */
	public String[] EmoteChrHyojoStrTbl = {"\u771f\u5263", "\u4e0d\u6575\u7b11", "\u4e0d\u6575\u7b11\u53e3\u958b\u3051",
			"\u7b11\u3044", "\u7b11\u3044\u76ee\u9589\u3058", "\u7b11\u3044\u76ee\u9589\u3058\uff12",
			"\u4e0d\u6a5f\u5acc", "\u4e0d\u6a5f\u5acc\u76ee\u9589\u3058", "\u60b2\u3057\u3044",
			"\u60b2\u3057\u3044\u76ee\u9589\u3058", "\u4e0d\u5b89", "\u306f\u3042\uff1f\u7591\u554f", "\u9a5a\u304d",
			"\u6012\u308a", "\u7167\u308c", "\u7167\u308c\u9a5a\u304d", "\u7167\u308c\u7b11\u3044", "\u82e6\u7b11",
			"\u3080\u304b", "\u4f5c\u308a\u7b11\u3044", "\u6109\u5feb", "\u4e0d\u5be9", "\u3061\u3047", "\u5446\u308c",
			"\u601d\u8003", "\u3046\u3056\u3044", "", "", "", "", "\u771f\u5263", "\u4e0d\u6575\u7b11",
			"\u4e0d\u6575\u7b11\u53e3\u958b\u3051", "\u7b11\u3044", "\u7b11\u3044\u76ee\u9589\u3058",
			"\u7b11\u3044\u76ee\u9589\u3058\uff12", "\u4e0d\u6a5f\u5acc", "\u4e0d\u6a5f\u5acc\u76ee\u9589\u3058",
			"\u60b2\u3057\u3044", "\u60b2\u3057\u3044\u76ee\u9589\u3058", "\u4e0d\u5b89",
			"\u306f\u3042\uff1f\u7591\u554f", "\u9a5a\u304d", "\u6012\u308a", "\u7167\u308c",
			"\u7167\u308c\u9a5a\u304d", "\u7167\u308c\u7b11\u3044", "\u82e6\u7b11", "\u3080\u304b",
			"\u4f5c\u308a\u7b11\u3044", "\u6109\u5feb", "\u4e0d\u5be9", "\u3061\u3047", "\u5446\u308c", "\u601d\u8003",
			"\u3046\u3056\u3044", "", "", "", "", "\u771f\u5263", "\u4e0d\u6575\u7b11",
			"\u4e0d\u6575\u7b11\u53e3\u958b\u3051", "\u7b11\u3044", "\u7b11\u3044\u76ee\u9589\u3058",
			"\u7b11\u3044\u76ee\u9589\u3058\uff12", "\u4e0d\u6a5f\u5acc", "\u4e0d\u6a5f\u5acc\u76ee\u9589\u3058",
			"\u60b2\u3057\u3044", "\u60b2\u3057\u3044\u76ee\u9589\u3058", "\u4e0d\u5b89",
			"\u306f\u3042\uff1f\u7591\u554f", "\u9a5a\u304d", "\u6012\u308a", "\u7167\u308c",
			"\u7167\u308c\u9a5a\u304d", "\u7167\u308c\u7b11\u3044", "\u82e6\u7b11", "\u3080\u304b",
			"\u4f5c\u308a\u7b11\u3044", "\u6109\u5feb", "\u4e0d\u5be9", "\u3061\u3047", "\u5446\u308c", "\u601d\u8003",
			"\u3046\u3056\u3044", "", "", "", "", "\u771f\u5263", "\u4e0d\u6575\u7b11",
			"\u4e0d\u6575\u7b11\u53e3\u958b\u3051", "\u7b11\u3044", "\u7b11\u3044\u76ee\u9589\u3058",
			"\u7b11\u3044\u76ee\u9589\u3058\uff12", "\u4e0d\u6a5f\u5acc", "\u4e0d\u6a5f\u5acc\u76ee\u9589\u3058",
			"\u60b2\u3057\u3044", "\u60b2\u3057\u3044\u76ee\u9589\u3058", "\u4e0d\u5b89",
			"\u306f\u3042\uff1f\u7591\u554f", "\u9a5a\u304d", "\u6012\u308a", "\u7167\u308c",
			"\u7167\u308c\u9a5a\u304d", "\u7167\u308c\u7b11\u3044", "\u82e6\u7b11", "\u3080\u304b",
			"\u4f5c\u308a\u7b11\u3044", "\u6109\u5feb", "\u4e0d\u5be9", "\u3061\u3047", "\u5446\u308c", "\u601d\u8003",
			"\u3046\u3056\u3044", "", "", "", "", "\u771f\u5263", "\u4e0d\u6575\u7b11",
			"\u4e0d\u6575\u7b11\u53e3\u958b\u3051", "\u7b11\u3044", "\u7b11\u3044\u76ee\u9589\u3058",
			"\u7b11\u3044\u76ee\u9589\u3058\uff12", "\u4e0d\u6a5f\u5acc", "\u4e0d\u6a5f\u5acc\u76ee\u9589\u3058",
			"\u60b2\u3057\u3044", "\u60b2\u3057\u3044\u76ee\u9589\u3058", "\u4e0d\u5b89",
			"\u306f\u3042\uff1f\u7591\u554f", "\u9a5a\u304d", "\u6012\u308a", "\u7167\u308c",
			"\u7167\u308c\u9a5a\u304d", "\u7167\u308c\u7b11\u3044", "\u82e6\u7b11", "\u3080\u304b",
			"\u4f5c\u308a\u7b11\u3044", "\u6109\u5feb", "\u4e0d\u5be9", "\u3061\u3047", "\u5446\u308c", "\u601d\u8003",
			"\u3046\u3056\u3044", "", "", "", "", ""};
	/**
	 * This has the same layout as EmoteChrHyojoStrTbl: five blocks of 26 codes plus 4 empty slots,
	 * then one final empty entry, for 151 entries in all. An entry here belongs with the entry at
	 * the same index there, so edit the two tables together.
	 */
	public String[] EmoteChrHyojoTbl = {"AAA", "BBB", "CCC", "DDD", "EEE", "FFF", "GGG", "HHH", "III", "JJJ", "KKK",
			"LLL", "MMM", "NNN", "OOO", "PPP", "QQQ", "RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "",
			"", "", "", "AAA", "BBB", "CCC", "DDD", "EEE", "FFF", "GGG", "HHH", "III", "JJJ", "KKK", "LLL", "MMM",
			"NNN", "OOO", "PPP", "QQQ", "RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "",
			"AAA", "BBB", "CCC", "DDD", "EEE", "FFF", "GGG", "HHH", "III", "JJJ", "KKK", "LLL", "MMM", "NNN", "OOO",
			"PPP", "QQQ", "RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "", "AAA", "BBB",
			"CCC", "DDD", "EEE", "FFF", "GGG", "HHH", "III", "JJJ", "KKK", "LLL", "MMM", "NNN", "OOO", "PPP", "QQQ",
			"RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "", "AAA", "BBB", "CCC", "DDD",
			"EEE", "FFF", "GGG", "HHH", "III", "JJJ", "KKK", "LLL", "MMM", "NNN", "OOO", "PPP", "QQQ", "RRR", "SSS",
			"TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "", ""};
	public String[] EndScriptTbl = {""};
	/**
	 * Groups of three names with the Latin form in the middle. Group k starts at index 3*k, so k =
	 * 1 covers indexes 3 to 5. The sixth group, at index 15, is not a character name; its Latin
	 * form is "Prologue".
	 */
	public String[] ChrNameTbl = {"\u771f\u7530 \u5e78\u6751", "Yukimura Sanada", "\u771f\u7530 \u5e78\u6751",
			"\u7af9\u4e2d \u534a\u5175\u885b", "Hanbei Takenaka", "\u7af9\u4e2d \u534a\u5175\u536b",
			"\u4f0a\u9054 \u653f\u5b97", "Masamune Date", "\u4f0a\u8fbe \u653f\u5b97",
			"\u98a8\u9b54 \u5c0f\u592a\u90ce", "Kotaro Fuma", "\u98ce\u9b54 \u5c0f\u592a\u90ce",
			"\u7e54\u7530 \u4fe1\u9577", "Nobunaga Oda", "\u7ec7\u7530 \u4fe1\u957f", "\u30d7\u30ed\u30ed\u30fc\u30b0",
			"Prologue", "\u5e8f\u7ae0"};
	/**
	 * Five rows of fourteen script names. Row r uses the prefix wcsk_ followed by r+1 in two
	 * digits. Columns 0 to 11 carry 01 to 12, column 12 carries G and column 13 carries D. For
	 * example, StartScriptTbl[2][12] is "wcsk_03_G_01_01".
	 */
	public String[][] StartScriptTbl = {{"wcsk_01_01_01_01", "wcsk_01_02_01_01", "wcsk_01_03_01_01", "wcsk_01_04_01_01",
			"wcsk_01_05_01_01", "wcsk_01_06_01_01", "wcsk_01_07_01_01", "wcsk_01_08_01_01", "wcsk_01_09_01_01",
			"wcsk_01_10_01_01", "wcsk_01_11_01_01", "wcsk_01_12_01_01", "wcsk_01_G_01_01", "wcsk_01_D_01_01"},
			{"wcsk_02_01_01_01", "wcsk_02_02_01_01", "wcsk_02_03_01_01", "wcsk_02_04_01_01", "wcsk_02_05_01_01",
			"wcsk_02_06_01_01", "wcsk_02_07_01_01", "wcsk_02_08_01_01", "wcsk_02_09_01_01", "wcsk_02_10_01_01",
			"wcsk_02_11_01_01", "wcsk_02_12_01_01", "wcsk_02_G_01_01", "wcsk_02_D_01_01"},
			{"wcsk_03_01_01_01", "wcsk_03_02_01_01", "wcsk_03_03_01_01", "wcsk_03_04_01_01", "wcsk_03_05_01_01",
			"wcsk_03_06_01_01", "wcsk_03_07_01_01", "wcsk_03_08_01_01", "wcsk_03_09_01_01", "wcsk_03_10_01_01",
			"wcsk_03_11_01_01", "wcsk_03_12_01_01", "wcsk_03_G_01_01", "wcsk_03_D_01_01"},
			{"wcsk_04_01_01_01", "wcsk_04_02_01_01", "wcsk_04_03_01_01", "wcsk_04_04_01_01", "wcsk_04_05_01_01",
			"wcsk_04_06_01_01", "wcsk_04_07_01_01", "wcsk_04_08_01_01", "wcsk_04_09_01_01", "wcsk_04_10_01_01",
			"wcsk_04_11_01_01", "wcsk_04_12_01_01", "wcsk_04_G_01_01", "wcsk_04_D_01_01"},
			{"wcsk_05_01_01_01", "wcsk_05_02_01_01", "wcsk_05_03_01_01", "wcsk_05_04_01_01", "wcsk_05_05_01_01",
			"wcsk_05_06_01_01", "wcsk_05_07_01_01", "wcsk_05_08_01_01", "wcsk_05_09_01_01", "wcsk_05_10_01_01",
			"wcsk_05_11_01_01", "wcsk_05_12_01_01", "wcsk_05_G_01_01", "wcsk_05_D_01_01"}};
	public String DemoScript = "";

}
