package com.d3p.senngoku_en_amazon;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

/**
 * Holds the game's fixed lookup tables and its mutable screen, script and network state. Most
 * tables are parallel arrays, so adding a character means extending every table in the same order.
 */
public final class agam {

  private adrw[] dbgfn;
  private int dbgsel;
  private int dbgstp;
  /**
   * Paired by index with dbgjob, so both arrays must keep the same length (two entries now).
   */
  private static String[] dbgstr = { "甲テスト", "乙テスト" };
  /**
   * Value at index i belongs to the label at the same index in dbgstr.
   */
  private static int[] dbgjob = { 0, 10 };

  // BGMファイル名テーブル
  public static String[] BgmFileNameTbl =
  {
    "BGM_000",
    "BGM_001",
    "BGM_002",
    "BGM_003",
    "BGM_004",
    "BGM_005"
  };

  /**
   * Six entries mapping each index to itself, one more than ChrABLTbl has. This matches the
   * six-entry ChrSyoTbl and ChrMenuEmoteTbl, whose last slot is empty.
   */
  public static int[] ChrMaskTbl = { 0, 1, 2, 3, 4, 5 };
  /**
   * Five entries, one per character in JinIdTbl order. An index of 5 would run past the end.
   */
  public static int[] ChrABLTbl = { 32, 34, 33, 30, 27 };

  // ギャラリー対応ファイル
  public static String[][] Gall_FileData = {
    {
      "EG_030_000", "EG_030_001", "EG_000_000", "EG_000_001", "EG_000_002", "EG_001_000", "EG_001_001",
      "EG_001_002", "EG_001_003", "EG_001_004", "EG_001_005", "EG_001_006", "EG_001_007", "EG_001_008",
      "EG_001_010", "EG_001_011", "EG_002_000", "EG_002_002", "EG_002_003", "EG_004_000", "EG_005_000",
      "EG_005_001", "EG_005_002", "EG_005_003", "EG_005_004" },
    {
      "EG_006_000", "EG_006_001", "EG_007_000", "EG_007_001", "EG_007_002", "EG_007_003", "EG_008_000",
      "EG_009_000", "EG_010_000", "EG_010_001", "EG_010_002", "EG_011_000", "EG_011_001" },
    {
      "EG_012_000", "EG_012_001", "EG_013_000", "EG_013_001", "EG_013_002",
      "EG_013_003", "EG_013_004", "EG_015_000", "EG_015_001", "EG_016_000",
      "EG_016_001", "EG_017_000" },
    {
      "EG_018_000", "EG_018_001", "EG_018_002", "EG_018_003", "EG_019_000",
      "EG_019_001", "EG_020_000", "EG_020_001", "EG_020_002", "EG_021_000",
      "EG_022_000", "EG_023_000", "EG_023_001" },
    {
      "EG_024_000", "EG_024_001", "EG_024_007", "EG_024_008", "EG_025_000", "EG_026_000", "EG_026_001",
      "EG_027_000", "EG_027_001", "EG_028_000", "EG_029_000" } };

  // 各ギャラリー一覧のファイル数
  public static int[] Gall_Data = { 25, 13, 12, 13, 11 };

  // 人物ID
  public static String[] JinIdTbl =
  {
    "AAA",        // 幸村
    "BBB",        // 半兵衛
    "CCC",        // 政宗
    "DDD",        // 小太郎
    "EEE"         // 信長
  };

  // ネット用ＵＲＬ
  public String DataURL = "";
  public String PhpURL = "http://server.example/";
  public String SecretID;
  public String HikitugiUserID;
  public String[] banner_url; // バナーＵＲＬ
  public byte[][] banner_img; // バナー画像
  public int banner_max;      // バナー数
  public String[] banner_link_url; // バナーリンク先ＵＲＬ
  public String inwebviewurl;       // 内部ＷＥＢＶＩＥＷＵＲＬ
  public String webviewurl; // 遷移先ＨＰＵＲＬ
  public String HttpErrMsg;
  public String DebugURL;
  public int webloadflg;
  public int resstp;
  public int webviewendflg;
  public View layoutview;
  public boolean dbgflg = false;
  AsyncDownloadTask task;

  private int imcnt;
  private Bitmap[] im;
  public Bitmap[] optim;
  private adrw bgdp;
  private Bitmap[] bgim;
  public String BGFileName;
  public String BUFileName;
  // 選択キャラクタ
  public int SelChr;
  // BGM番号
  private int bgmno;

  private int dpcnt;
  private adrw[] dp;
  private int flg;
  public int stp;
  public int rno;
  public int ptm;

  private int seno;
  public int OldScrNo;
  // セーブ・ロードフラグ
  public int SaveFlg;
  public int LoadGameFlg;

  private int spcnt;
  private aspr[] sp;
  public String SceFileName;
  public byte[] SceMsgBuf;

  private int fncnt;
  public String MsgName;

  public byte[] SysMsgBuf;

  public byte[] tmpsavework;

  public int PrgVer;
  public int NewSaveFlg;
  // ゲームワーク
  public int[] GameWork;

  private int gm_dpcnt;
  private adrw[] gm_dp;
  public int playtime;

  private int gm_imcnt;
  private Bitmap[] gm_im;
  public String[] EndScriptTbl = { "" };
  // ニュース
  public int NewsViewFlg;

  /**
   * Three names per entry in the order Japanese, English, Chinese, so the index is entry * 3 +
   * language. For example, the English name of entry 0 is at 1, and the prologue's Chinese title
   * is at 5 * 3 + 2 = 17. The first five entries follow JinIdTbl order, and the sixth is the
   * prologue.
   */
  public String[] ChrNameTbl = {
    "真田 幸村", "Yukimura Sanada", "真田 幸村",
    "竹中 半兵衛", "Hanbei Takenaka", "竹中 半兵卫",
    "伊達 政宗", "Masamune Date", "伊达 政宗",
    "風魔 小太郎", "Kotaro Fuma", "风魔 小太郎",
    "織田 信長", "Nobunaga Oda", "织田 信长",
    "プロローグ", "Prologue", "序章" };

  private adrw[] fn;

  private int[] pCurEvtData;
  /**
   * Prefixes follow JinIdTbl order (aaa_ for AAA). The sixth slot is empty, keeping the length
   * equal to ChrMenuEmoteTbl.
   */
  String[] ChrSyoTbl = { "aaa_", "bbb_", "ccc_", "ddd_", "eee_", "" };   // キャラ初期画像名テーブル
  /**
   * Each name equals the file of that character's _000 entry in EmoteChrTbl.
   */
  String[] ChrMenuEmoteTbl = { "aaa_000.psb", "bbb_000.psb", "ccc_000.psb", "ddd_000.psb", "eee_000.psb", "" }; // メニュー画面エモート画像名

  // イベントデータ
  private byte[] BaseEvtData;
  private int[] EvtData;
  public int[] EvtFlgBuf;
  public int EvtNextFlg;
  public int EvtSPBUFlg;
  public int EvtSPWCnt;
  public int evtcmd_eflg;

  public int gm_stp;
  private int[] wrk;
  public int nextjob;
  // テキスト入力エリア
  public EditText FirstEditText;
  public EditText LastEditText;

  // エモートキャラテーブル（ID、画像ファイル名、名前（日・英・中）、フラグ の6項目ずつ）
  public String[] EmoteChrTbl = {
  "AAA_000","aaa_000.psb","幸村","Yukimura","幸村","","AAA_001","aaa_001.psb","幸村","Yukimura","幸村","",
  "AAA_002","aaa_002.psb","幸村","Yukimura","幸村","","AAA_003","aaa_003.psb","幸村","Yukimura","幸村","",
  "AAA_004","aaa_004.psb","幸村","Yukimura","幸村","","AAA_005","aaa_005.psb","幸村","Yukimura","幸村","",
  "AAA_006","aaa_006.psb","幸村","Yukimura","幸村","","AAA_007","aaa_007.psb","幸村","Yukimura","幸村","",
  "AAA_008","aaa_008.psb","幸村","Yukimura","幸村","","AAA_009","aaa_009.psb","幸村","Yukimura","幸村","",
  "AAA_010","aaa_010.psb","幸村","Yukimura","幸村","","AAA_011","aaa_011.psb","幸村","Yukimura","幸村","",

  "AAA_020","aaa_000.psb","幸村","Yukimura","幸村","1","AAA_021","aaa_001.psb","幸村","Yukimura","幸村","1",
  "AAA_022","aaa_002.psb","幸村","Yukimura","幸村","1","AAA_023","aaa_003.psb","幸村","Yukimura","幸村","1",
  "AAA_024","aaa_004.psb","幸村","Yukimura","幸村","1","AAA_025","aaa_005.psb","幸村","Yukimura","幸村","1",
  "AAA_026","aaa_006.psb","幸村","Yukimura","幸村","1","AAA_027","aaa_007.psb","幸村","Yukimura","幸村","1",
  "AAA_028","aaa_008.psb","幸村","Yukimura","幸村","1","AAA_029","aaa_009.psb","幸村","Yukimura","幸村","1",
  "AAA_030","aaa_010.psb","幸村","Yukimura","幸村","1","AAA_031","aaa_011.psb","幸村","Yukimura","幸村","1",

  "BBB_000","bbb_000.psb","半兵衛","Hanbei","半兵卫","","BBB_001","bbb_001.psb","半兵衛","Hanbei","半兵卫","",
  "BBB_002","bbb_002.psb","半兵衛","Hanbei","半兵卫","","BBB_003","bbb_003.psb","半兵衛","Hanbei","半兵卫","",

  "BBB_020","bbb_000.psb","半兵衛","Hanbei","半兵卫","1","BBB_021","bbb_001.psb","半兵衛","Hanbei","半兵卫","1",
  "BBB_022","bbb_002.psb","半兵衛","Hanbei","半兵卫","1","BBB_023","bbb_003.psb","半兵衛","Hanbei","半兵卫","1",

  "CCC_000","ccc_000.psb","政宗","Masamune","政宗","","CCC_001","ccc_001.psb","政宗","Masamune","政宗","",
  "CCC_002","ccc_002.psb","政宗","Masamune","政宗","","CCC_003","ccc_003.psb","政宗","Masamune","政宗","",

  "CCC_020","ccc_000.psb","政宗","Masamune","政宗","1","CCC_021","ccc_001.psb","政宗","Masamune","政宗","1",
  "CCC_022","ccc_002.psb","政宗","Masamune","政宗","1","CCC_023","ccc_003.psb","政宗","Masamune","政宗","1",

  "DDD_000","ddd_000.psb","小太郎","Kotaro","小太郎","","DDD_001","ddd_001.psb","小太郎","Kotaro","小太郎","",
  "DDD_002","ddd_002.psb","小太郎","Kotaro","小太郎","","DDD_003","ddd_003.psb","小太郎","Kotaro","小太郎","",

  "DDD_020","ddd_000.psb","小太郎","Kotaro","小太郎","1","DDD_021","ddd_001.psb","小太郎","Kotaro","小太郎","1",
  "DDD_022","ddd_002.psb","小太郎","Kotaro","小太郎","1","DDD_023","ddd_003.psb","小太郎","Kotaro","小太郎","1",

  "EEE_000","eee_000.psb","信長","Nobunaga","信长","","EEE_001","eee_001.psb","信長","Nobunaga","信长","",
  "EEE_002","eee_002.psb","信長","Nobunaga","信长","","EEE_003","eee_003.psb","信長","Nobunaga","信长","",

  "EEE_020","eee_000.psb","信長","Nobunaga","信长","1","EEE_021","eee_001.psb","信長","Nobunaga","信长","1",
  "EEE_022","eee_002.psb","信長","Nobunaga","信长","1","EEE_023","eee_003.psb","信長","Nobunaga","信长","1",
  "","","" };

  // 表情表示テーブル
  public int[][] EmoteChrStartTbl = {
    { 0, 26, 10, 15, 20, 25, }, { 30, 26, 35, 40, 45, 50, }, { 60, 26, 60, 65, 70, 75, },
    { 90, 26, 110, 115, 120, 125, }, { 120, 26, 85, 90, 95, 100, }, };
  /**
   * Five blocks of 30 slots, one per character, plus a final empty slot, for 151 entries in all.
   * Each block holds 26 codes followed by 4 empty slots, so character n starts at n * 30. This is
   * the value in the first column of EmoteChrStartTbl, whose second column is the count of 26.
   * EmoteChrHyojoStrTbl uses the same layout, so both tables must be edited together to keep
   * labels aligned with codes.
   */
  public String[] EmoteChrHyojoTbl = {
    "AAA", "BBB", "CCC", "DDD", "EEE", "FFF", "GGG",
    "HHH", "III", "JJJ", "KKK", "LLL", "MMM", "NNN", "OOO", "PPP", "QQQ",
    "RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "",
    "AAA", "BBB", "CCC", "DDD", "EEE", "FFF", "GGG",
    "HHH", "III", "JJJ", "KKK", "LLL", "MMM", "NNN", "OOO", "PPP", "QQQ",
    "RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "",
    "AAA", "BBB", "CCC", "DDD", "EEE", "FFF", "GGG",
    "HHH", "III", "JJJ", "KKK", "LLL", "MMM", "NNN", "OOO", "PPP", "QQQ",
    "RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "",
    "AAA", "BBB", "CCC", "DDD", "EEE", "FFF", "GGG",
    "HHH", "III", "JJJ", "KKK", "LLL", "MMM", "NNN", "OOO", "PPP", "QQQ",
    "RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "",
    "AAA", "BBB", "CCC", "DDD", "EEE", "FFF", "GGG",
    "HHH", "III", "JJJ", "KKK", "LLL", "MMM", "NNN", "OOO", "PPP", "QQQ",
    "RRR", "SSS", "TTT", "UUU", "VVV", "WWW", "XXX", "YYY", "ZZZ", "", "", "", "",
    "" };

  // 表情表示文字列テーブル
  public String[] EmoteChrHyojoStrTbl = {
    "真剣", "不敵笑", "不敵笑口開け", "笑い", "笑い目閉じ",
    "笑い目閉じ２", "不機嫌", "不機嫌目閉じ", "悲しい",
    "悲しい目閉じ", "不安", "はあ？疑問", "驚き", "怒り",
    "照れ", "照れ驚き", "照れ笑い", "苦笑", "むか", "作り笑い",
    "愉快", "不審", "ちぇ", "呆れ", "思考", "うざい",
    "", "", "", "", "真剣", "不敵笑",
    "不敵笑口開け", "笑い", "笑い目閉じ", "笑い目閉じ２", "不機嫌",
    "不機嫌目閉じ", "悲しい", "悲しい目閉じ", "不安",
    "はあ？疑問", "驚き", "怒り", "照れ", "照れ驚き",
    "照れ笑い", "苦笑", "むか", "作り笑い", "愉快", "不審",
    "ちぇ", "呆れ", "思考", "うざい", "", "", "", "",
    "真剣", "不敵笑", "不敵笑口開け", "笑い", "笑い目閉じ",
    "笑い目閉じ２", "不機嫌", "不機嫌目閉じ", "悲しい",
    "悲しい目閉じ", "不安", "はあ？疑問", "驚き", "怒り",
    "照れ", "照れ驚き", "照れ笑い", "苦笑", "むか", "作り笑い",
    "愉快", "不審", "ちぇ", "呆れ", "思考", "うざい",
    "", "", "", "", "真剣", "不敵笑",
    "不敵笑口開け", "笑い", "笑い目閉じ", "笑い目閉じ２", "不機嫌",
    "不機嫌目閉じ", "悲しい", "悲しい目閉じ", "不安",
    "はあ？疑問", "驚き", "怒り", "照れ", "照れ驚き",
    "照れ笑い", "苦笑", "むか", "作り笑い", "愉快", "不審",
    "ちぇ", "呆れ", "思考", "うざい", "", "", "", "",
    "真剣", "不敵笑", "不敵笑口開け", "笑い", "笑い目閉じ",
    "笑い目閉じ２", "不機嫌", "不機嫌目閉じ", "悲しい",
    "悲しい目閉じ", "不安", "はあ？疑問", "驚き", "怒り",
    "照れ", "照れ驚き", "照れ笑い", "苦笑", "むか", "作り笑い",
    "愉快", "不審", "ちぇ", "呆れ", "思考", "うざい",
    "", "", "", "",
    "" };

  /**
   * Five rows in the same order as JinIdTbl, 14 names per row. Row n uses the prefix wcsk_0(n +
   * 1), and its columns run 01 to 12, then G, then D.
   */
  public String[][] StartScriptTbl = { {
    "wcsk_01_01_01_01", "wcsk_01_02_01_01", "wcsk_01_03_01_01", "wcsk_01_04_01_01", "wcsk_01_05_01_01",
    "wcsk_01_06_01_01", "wcsk_01_07_01_01", "wcsk_01_08_01_01", "wcsk_01_09_01_01", "wcsk_01_10_01_01",
    "wcsk_01_11_01_01", "wcsk_01_12_01_01", "wcsk_01_G_01_01", "wcsk_01_D_01_01" }, {
    "wcsk_02_01_01_01", "wcsk_02_02_01_01", "wcsk_02_03_01_01", "wcsk_02_04_01_01", "wcsk_02_05_01_01",
    "wcsk_02_06_01_01", "wcsk_02_07_01_01", "wcsk_02_08_01_01", "wcsk_02_09_01_01", "wcsk_02_10_01_01",
    "wcsk_02_11_01_01", "wcsk_02_12_01_01", "wcsk_02_G_01_01", "wcsk_02_D_01_01" }, {
    "wcsk_03_01_01_01", "wcsk_03_02_01_01", "wcsk_03_03_01_01", "wcsk_03_04_01_01", "wcsk_03_05_01_01",
    "wcsk_03_06_01_01", "wcsk_03_07_01_01", "wcsk_03_08_01_01", "wcsk_03_09_01_01", "wcsk_03_10_01_01",
    "wcsk_03_11_01_01", "wcsk_03_12_01_01", "wcsk_03_G_01_01", "wcsk_03_D_01_01" }, {
    "wcsk_04_01_01_01", "wcsk_04_02_01_01", "wcsk_04_03_01_01", "wcsk_04_04_01_01", "wcsk_04_05_01_01",
    "wcsk_04_06_01_01", "wcsk_04_07_01_01", "wcsk_04_08_01_01", "wcsk_04_09_01_01", "wcsk_04_10_01_01",
    "wcsk_04_11_01_01", "wcsk_04_12_01_01", "wcsk_04_G_01_01", "wcsk_04_D_01_01" }, {
    "wcsk_05_01_01_01", "wcsk_05_02_01_01", "wcsk_05_03_01_01", "wcsk_05_04_01_01", "wcsk_05_05_01_01",
    "wcsk_05_06_01_01", "wcsk_05_07_01_01", "wcsk_05_08_01_01", "wcsk_05_09_01_01", "wcsk_05_10_01_01",
    "wcsk_05_11_01_01", "wcsk_05_12_01_01", "wcsk_05_G_01_01", "wcsk_05_D_01_01" } };
    	public String DemoScript = "";
    }
