/*
 * Runs a touch-driven story game one frame at a time: main() is called once per frame and
 * dispatches on job to a screen handler. Each handler is a step machine on stp that builds its
 * bitmaps, draw objects and wrk array in step 0, reacts to touches reported through cm, fades out,
 * then calls freejob() and sets the next job. The story screen Game_Main has its own step gm_stp
 * and its own gm_im/gm_dp. That lets the in-game menu, config and save screens borrow stp, im and
 * dp and return the code 24 instead of switching job. Scripts are zipped bytecode loaded into
 * BaseEvtData and interpreted by ChkEvt and ChkEvtCmd from the position in EvtData[1], while story
 * state lives in the 80-int GameWork array copied into save slots of workdata; animated characters
 * are native players driven through NDKLib calls queued on the GL thread, and registration, save
 * transfer, banners and action logs go over HTTP.
 */
package com.d3p.senngoku_en_amazon;
import com.d3p.senngoku_en.AsyncDownloadTask;
import com.d3p.senngoku_en.acan;
import com.d3p.senngoku_en.acmn;
import com.d3p.senngoku_en.adrw;
import com.d3p.senngoku_en.aspr;
import com.d3p.senngoku_en.cworkdata;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import com.d3p.senngoku.NDKLib;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import java.util.Calendar;
import java.util.Date;
import android.os.Environment;
import java.io.File;


/**
 * Final class built from one acmn; apart from the static tables every field belongs to the
 * instance, so one object carries the whole session from start-up to the story screens.
 */
public final class agam {

  /**
   * Debug menu labels, created by dbg_menu on its first frame and dropped again once an entry is
   * picked.
   */
  private adrw[] dbgfn;
  /**
   * Index of the highlighted debug entry, or -1 while nothing is held.
   */
  private int dbgsel;
  /**
   * Step of dbg_menu: 0 builds the labels and touch rows, 1 tracks touches and draws.
   */
  private int dbgstp;
  private static String[] dbgstr = { "甲テスト", "乙テスト" };
  /**
   * Job assigned when the matching dbgstr entry is picked; entry 1 gives job 10, which main()
   * turns into the test script run through Game_Main.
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

  public static int[] ChrMaskTbl = { 0, 1, 2, 3, 4, 5 };
  /**
   * Per-character divisor for GM_MakeABLStr, indexed like SelChr; a value of 16 stored for
   * character 0 is shown as 16*100/32 = 50%.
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
  /**
   * Secret returned by GetSecret; SaveTusin and LoadTusin hash it together with the app id and a
   * user id to sign save uploads and downloads.
   */
  public String SecretID;
  /**
   * User ID typed on the transfer screen, read from FirstEditText on the UI thread by
   * Hiki1_GetText.
   */
  public String HikitugiUserID;
  /**
   * banner_url, banner_img and banner_link_url are parallel arrays of banner_max entries filled by
   * Main_Main steps 8 and 9; banner_max of 0 makes the next Main_Main visit fetch them again.
   */
  public String[] banner_url; // バナーＵＲＬ
  public byte[][] banner_img; // バナー画像
  public int banner_max;      // バナー数
  public String[] banner_link_url; // バナーリンク先ＵＲＬ
  public String inwebviewurl;       // 内部ＷＥＢＶＩＥＷＵＲＬ
  public String webviewurl; // 遷移先ＨＰＵＲＬ
  /**
   * Text shown by GetApiErrSt when cm.herr_ret is -1.
   */
  public String HttpErrMsg;
  public String DebugURL;
  public int webloadflg;
  public int resstp;
  public int webviewendflg;
  public View layoutview;
  /**
   * While true, main() runs dbg_menu instead of the job dispatch; dbg_menu clears it once an entry
   * is chosen.
   */
  public boolean dbgflg = false;
  /**
   * Resource download started by ResL_SetLoad; ResL_Main polls its state and byte counters every
   * frame.
   */
  AsyncDownloadTask task;

  /**
   * imcnt and im hold the current screen's bitmaps; freejob walks only the first imcnt entries, so
   * a handler that allocates im must set imcnt to its length.
   */
  private int imcnt;
  private Bitmap[] im;
  public Bitmap[] optim;
  private adrw bgdp;
  private Bitmap[] bgim;
  /**
   * Background currently shown by the script, stored in a save slot by Save_SaveGameWork and
   * reapplied by SetLoadGame.
   */
  public String BGFileName;
  /**
   * Bust picture currently shown by the BU command, saved and restored like BGFileName.
   */
  public String BUFileName;
  // 選択キャラクタ
  public int SelChr;
  // BGM番号
  private int bgmno;

  /**
   * dpcnt and dp are the current screen's draw objects; indices are fixed per screen by its
   * *_adrw_Tbl rows plus extra text objects placed at higher slots.
   */
  private int dpcnt;
  private adrw[] dp;
  private int flg;
  public int rno;

  private int seno;
  /**
   * ScriptTbl row of the script that ran before the current one; Game_Main step 10 uses it to name
   * the finished chapter in the save prompt.
   */
  public int OldScrNo;
  // セーブ・ロードフラグ
  public int SaveFlg;
  /**
   * Set by Save_LoadGameWork so the next Game_Main init restores the scene through SetLoadGame;
   * SaveFlg above selects save (1) or load (0) mode for Save_Main.
   */
  public int LoadGameFlg;

  private int spcnt;
  private aspr[] sp;
  /**
   * Base name of the running script: SetEvtRes appends ".bin" for the bytecode and SetLangEvtMsg
   * appends a LangEvtTbl suffix for the message file.
   */
  public String SceFileName;
  /**
   * Message text for the current script and language, handed to cm as txtbuf and wordbuf2 by
   * SetEvtMsg.
   */
  public byte[] SceMsgBuf;

  private int fncnt;
  public String MsgName;

  public byte[] SysMsgBuf;

  /**
   * 8192-byte save received by LoadTusin; Hiki1_Main copies it into cm.savework only after the
   * server confirms the user change.
   */
  public byte[] tmpsavework;

  public int PrgVer;
  /**
   * Set by LoadSaveData when no valid save existed; GetUserID then routes to language selection
   * (job 15) before resource loading.
   */
  public int NewSaveFlg;
  // ゲームワーク
  public int[] GameWork;

  /**
   * Story-screen draw objects and bitmaps; they stay alive while the in-game menu, config and save
   * screens use dp and im, and only Game_Free releases them.
   */
  private int gm_dpcnt;
  private adrw[] gm_dp;

  private int gm_imcnt;
  private Bitmap[] gm_im;
  public String[] EndScriptTbl = { "" };
  // ニュース
  public int NewsViewFlg;

  /**
   * Three entries per character, one per language index, read as ChrNameTbl[3*chr+Lang]; the sixth
   * group is used for character number 5.
   */
  public String[] ChrNameTbl = {
    "真田 幸村", "Yukimura Sanada", "真田 幸村",
    "竹中 半兵衛", "Hanbei Takenaka", "竹中 半兵卫",
    "伊達 政宗", "Masamune Date", "伊达 政宗",
    "風魔 小太郎", "Kotaro Fuma", "风魔 小太郎",
    "織田 信長", "Nobunaga Oda", "织田 信长",
    "プロローグ", "Prologue", "序章" };

  private adrw[] fn;

  /**
   * Event record currently run by ChkEvtCmd; End, Next and the demo exit clear elements 1 and 3,
   * which stops the script.
   */
  private int[] pCurEvtData;
  String[] ChrSyoTbl = { "aaa_", "bbb_", "ccc_", "ddd_", "eee_", "" };   // キャラ初期画像名テーブル
  /**
   * Emote file loaded by ChrMenu_SetEmote for each SelChr value.
   */
  String[] ChrMenuEmoteTbl = { "aaa_000.psb", "bbb_000.psb", "ccc_000.psb", "ddd_000.psb", "eee_000.psb", "" }; // メニュー画面エモート画像名

  // イベントデータ
  private byte[] BaseEvtData;
  /**
   * Interpreter state: [0] bit 0 pauses execution, [1] byte position in BaseEvtData (0 stops the
   * script), [2] Wait counter, [3] the number passed to SetCapEvt; Save_SaveGameWork copies the
   * four into GameWork[30..33].
   */
  private int[] EvtData;
  /**
   * Eight ints give 256 bit flags for the FlgOn, FlgOff and flag-jump opcodes, addressed through
   * WorkBitOn/Off/Chk.
   */
  public int[] EvtFlgBuf;
  /**
   * 0 in normal play; Next sets 1 when chaining straight into another script, FadeOut moves it to
   * 2, and BG may move it to 3 while it fades before replacing the background.
   */
  public int EvtNextFlg;
  /**
   * Set to -1 by Next and back to 0 by any BU or sprite command; EvtSetNextFlgChk clears
   * characters when it is still -1, otherwise it shows the emote players again.
   */
  public int EvtSPBUFlg;
  /**
   * Counts how many frames a two- or three-pass sprite command (SP, SL, SR, SW) has run; it
   * returns to 0 when the command finishes.
   */
  public int EvtSPWCnt;
  /**
   * Frames ChkEvtCmd should skip; BU and sprite commands set 4 and BG sets 1 so queued GL work and
   * fades can settle before the next command runs.
   */
  public int evtcmd_eflg;

  /**
   * Step of Game_Main, kept apart from stp so menus that use stp can run on top of the story
   * screen.
   */
  public int gm_stp;
  /**
   * Per-screen scratch ints; most screens use wrk[0] as the highlighted touch id (-1 for none) and
   * higher slots for page numbers, counters and flags.
   */
  private int[] wrk;
  /**
   * Job to switch to after the current screen's fade-out finishes.
   */
  public int nextjob;
  // テキスト入力エリア
  public EditText FirstEditText;
  /**
   * FirstEditText and LastEditText are created on the UI thread by Name_MakeView (Hiki1_MakeView
   * reuses FirstEditText) and set to null when removed.
   */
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
   * Expression codes in blocks of 30 (26 codes then 4 blanks); Evt_SetEmoteFile compares the last
   * three letters of a sprite name against them and the index found becomes the requested
   * expression, with the search ending at the first empty entry and falling back to 0.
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
   * Per character 14 script names: indices 0 to 11 are chapter starts used by read flags and
   * chapter select, 12 is started by the second bonus button and 13 by the third in ChrMenu_Main.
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
    	/**
    	 * When non-empty, Title_Main starts this script in demo mode after 160 idle frames.
    	 */
    	public String DemoScript = "";


    // 脚本数组
    public String[] ScriptTbl = {"wcsk_00_01_01_011", "WCSK_PR_titlebg001.jpg", "第零幕", "Prologue", "序章",
            "wcsk_00_01_01_012", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_01_013", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_01_014", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_02_011", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_02_012", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_02_013", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_02_014", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_03_011", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_03_012", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_04_011", "", "第零幕", "Prologue", "序章",
            "wcsk_00_01_04_012", "", "第零幕", "Prologue", "序章",
            "wcsk_01_01_01_01", "WCSK_AAA_titlebg001.jpg", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_01_02_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_01_03_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_01_06_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_01_07_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_01_08_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_01_10_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_01_11_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_01_12_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_01_02_01_01", "WCSK_AAA_titlebg002.jpg", "第二幕", "Chapter 2", "第二章",
            "wcsk_01_02_03_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_01_02_04_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_01_02_06_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_01_02_07_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_01_02_09_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_01_03_01_01", "WCSK_AAA_titlebg003.jpg", "第三幕", "Chapter 3", "第三章",
            "wcsk_01_03_03_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_01_03_04_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_01_03_06_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_01_03_07_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_01_03_09_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_01_03_11_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_01_04_01_01", "WCSK_AAA_titlebg004.jpg", "第四幕", "Chapter 4", "第四章",
            "wcsk_01_04_03_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_01_04_04_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_01_04_06_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_01_04_07_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_01_04_08_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_01_04_09_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_01_04_12_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_01_05_01_01", "WCSK_AAA_titlebg005.jpg", "第五幕", "Chapter 5", "第五章",
            "wcsk_01_05_02_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_01_05_03_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_01_05_05_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_01_05_06_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_01_05_09_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_01_06_01_01", "WCSK_AAA_titlebg006.jpg", "第六幕", "Chapter 6", "第六章",
            "wcsk_01_06_03_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_01_06_05_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_01_06_06_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_01_06_07_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_01_06_08_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_01_07_01_01", "WCSK_AAA_titlebg007.jpg", "第七幕", "Chapter 7", "第七章",
            "wcsk_01_07_03_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_01_07_04_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_01_07_06_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_01_07_08_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_01_07_09_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_01_07_11_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_01_07_12_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_01_08_01_01", "WCSK_AAA_titlebg008.jpg", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_02_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_03_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_04_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_05_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_06_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_07_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_08_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_09_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_11_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_08_12_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_01_09_01_01", "WCSK_AAA_titlebg009.jpg", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_01_09_02_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_01_09_03_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_01_09_04_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_01_09_04_02", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_01_10_01_01", "WCSK_AAA_titlebg010.jpg", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_01_10_02_01", "", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_01_10_03_01", "", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_01_10_05_01", "", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_01_10_06_01", "", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_01_11_01_01", "WCSK_AAA_titlebg011.jpg", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_01_11_02_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_01_11_04_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_01_11_05_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_01_11_05_02", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_01_12_01_01", "WCSK_AAA_titlebg012.jpg", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_01_12_02_01", "", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_01_D_01_01", "WCSK_AAA_titlebg090.jpg", "デート", "Date", "约会",
            "wcsk_01_D_01_02", "", "デート", "Date", "约会",
            "wcsk_01_D_01_03", "", "デート", "Date", "约会",
            "wcsk_01_D_01_04", "", "デート", "Date", "约会",
            "wcsk_01_D_01_05", "", "デート", "Date", "约会",
            "wcsk_01_D_01_06", "", "デート", "Date", "约会",
            "wcsk_01_D_01_07", "", "デート", "Date", "约会",
            "wcsk_01_D_02_01", "", "デート", "Date", "约会",
            "wcsk_01_D_02_02", "", "デート", "Date", "约会",
            "wcsk_01_D_02_03", "", "デート", "Date", "约会",
            "wcsk_01_D_02_04", "", "デート", "Date", "约会",
            "wcsk_01_G_01_01", "WCSK_AAA_titlebg099.jpg", "後日談", "Sequel", "后话",
            "wcsk_01_G_01_02", "", "後日談", "Sequel", "后话",
            "wcsk_01_G_01_03", "", "後日談", "Sequel", "后话",
            "wcsk_01_G_01_04", "", "後日談", "Sequel", "后话",
            "wcsk_01_G_01_05", "", "後日談", "Sequel", "后话",
            "wcsk_01_G_01_06", "", "後日談", "Sequel", "后话",
            "wcsk_01_G_01_07", "", "後日談", "Sequel", "后话",
            "wcsk_02_01_01_01", "WCSK_BBB_titlebg001.jpg", "第一幕", "Chapter 1", "第一章",
            "wcsk_02_01_02_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_02_01_04_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_02_01_05_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_02_01_06_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_02_01_08_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_02_01_09_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_02_01_10_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_02_02_01_01", "WCSK_BBB_titlebg002.jpg", "第二幕", "Chapter 2", "第二章",
            "wcsk_02_02_02_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_02_02_03_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_02_02_05_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_02_02_06_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_02_02_08_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_02_02_10_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_02_02_11_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_02_03_01_01", "WCSK_BBB_titlebg003.jpg", "第三幕", "Chapter 3", "第三章",
            "wcsk_02_03_02_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_02_03_03_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_02_03_05_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_02_03_06_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_02_03_07_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_02_03_09_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_02_03_11_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_02_04_01_01", "WCSK_BBB_titlebg004.jpg", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_02_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_04_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_05_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_06_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_07_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_08_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_09_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_10_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_11_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_12_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_04_13_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_02_05_01_01", "WCSK_BBB_titlebg005.jpg", "第五幕", "Chapter 5", "第五章",
            "wcsk_02_05_03_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_02_05_04_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_02_05_06_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_02_05_07_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_02_05_08_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_02_06_01_01", "WCSK_BBB_titlebg006.jpg", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_02_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_03_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_05_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_06_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_07_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_08_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_09_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_10_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_11_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_06_12_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_02_07_01_01", "WCSK_BBB_titlebg007.jpg", "第七幕", "Chapter 7", "第七章",
            "wcsk_02_07_02_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_02_07_04_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_02_07_05_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_02_07_06_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_02_07_08_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_02_07_09_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_02_07_10_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_02_08_01_01", "WCSK_BBB_titlebg008.jpg", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_08_02_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_08_03_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_08_04_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_08_05_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_08_06_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_08_07_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_08_09_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_08_11_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_02_09_01_01", "WCSK_BBB_titlebg009.jpg", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_02_09_02_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_02_09_02_02", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_02_10_01_01", "WCSK_BBB_titlebg010.jpg", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_02_10_03_01", "", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_02_11_01_01", "WCSK_BBB_titlebg011.jpg", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_02_11_03_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_02_11_03_02", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_02_12_01_01", "WCSK_BBB_titlebg012.jpg", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_02_12_02_01", "", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_02_12_03_01", "", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_02_12_04_01", "", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_02_D_01_01", "WCSK_BBB_titlebg090.jpg", "デート", "Date", "约会",
            "wcsk_02_D_01_02", "", "デート", "Date", "约会",
            "wcsk_02_D_01_03", "", "デート", "Date", "约会",
            "wcsk_02_D_01_04", "", "デート", "Date", "约会",
            "wcsk_02_D_02_01", "", "デート", "Date", "约会",
            "wcsk_02_D_02_02", "", "デート", "Date", "约会",
            "wcsk_02_D_02_03", "", "デート", "Date", "约会",
            "wcsk_02_D_02_05", "", "デート", "Date", "约会",
            "wcsk_02_D_02_06", "", "デート", "Date", "约会",
            "wcsk_02_G_01_01", "WCSK_BBB_titlebg099.jpg", "後日談", "Sequel", "后话",
            "wcsk_02_G_01_02", "", "後日談", "Sequel", "后话",
            "wcsk_02_G_01_03", "", "後日談", "Sequel", "后话",
            "wcsk_02_G_01_04", "", "後日談", "Sequel", "后话",
            "wcsk_02_G_01_05", "", "後日談", "Sequel", "后话",
            "wcsk_03_01_01_01", "WCSK_CCC_titlebg001.jpg", "第一幕", "Chapter 1", "第一章",
            "wcsk_03_01_02_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_03_01_03_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_03_01_05_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_03_01_06_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_03_01_08_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_03_01_09_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_03_01_10_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_03_02_01_01", "WCSK_CCC_titlebg002.jpg", "第二幕", "Chapter 2", "第二章",
            "wcsk_03_02_03_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_03_02_04_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_03_02_05_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_03_02_06_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_03_02_07_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_03_02_10_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_03_03_01_01", "WCSK_CCC_titlebg003.jpg", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_03_03_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_03_04_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_03_06_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_03_07_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_03_08_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_03_09_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_03_10_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_03_11_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_03_04_01_01", "WCSK_CCC_titlebg004.jpg", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_04_02_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_04_04_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_04_05_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_04_07_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_04_09_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_04_10_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_04_11_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_04_12_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_03_05_01_01", "WCSK_CCC_titlebg005.jpg", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_05_03_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_05_04_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_05_05_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_05_06_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_05_08_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_05_09_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_05_10_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_05_12_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_03_06_01_01", "WCSK_CCC_titlebg006.jpg", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_06_02_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_06_03_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_06_04_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_06_05_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_06_06_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_06_07_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_06_09_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_06_10_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_03_07_01_01", "WCSK_CCC_titlebg007.jpg", "第七幕", "Chapter 7", "第七章",
            "wcsk_03_07_03_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_03_07_05_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_03_07_06_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_03_07_07_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_03_07_09_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_03_07_10_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_03_08_01_01", "WCSK_CCC_titlebg008.jpg", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_02_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_03_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_04_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_05_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_06_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_07_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_09_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_10_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_11_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_12_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_08_13_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_03_09_01_01", "WCSK_CCC_titlebg009.jpg", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_03_09_02_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_03_09_03_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_03_09_04_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_03_09_05_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_03_09_06_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_03_09_06_02", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_03_10_01_01", "WCSK_CCC_titlebg010.jpg", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_03_10_02_01", "", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_03_11_01_01", "WCSK_CCC_titlebg011.jpg", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_03_11_02_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_03_11_04_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_03_11_05_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_03_11_06_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_03_11_09_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_03_11_09_02", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_03_12_01_01", "WCSK_CCC_titlebg012.jpg", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_03_D_01_01", "WCSK_CCC_titlebg090.jpg", "デート", "Date", "约会",
            "wcsk_03_D_01_02", "", "デート", "Date", "约会",
            "wcsk_03_D_01_03", "", "デート", "Date", "约会",
            "wcsk_03_D_01_04", "", "デート", "Date", "约会",
            "wcsk_03_D_01_06", "", "デート", "Date", "约会",
            "wcsk_03_D_02_01", "", "デート", "Date", "约会",
            "wcsk_03_D_02_02", "", "デート", "Date", "约会",
            "wcsk_03_D_02_03", "", "デート", "Date", "约会",
            "wcsk_03_D_02_04", "", "デート", "Date", "约会",
            "wcsk_03_D_02_05", "", "デート", "Date", "约会",
            "wcsk_03_D_02_06", "", "デート", "Date", "约会",
            "wcsk_03_G_01_01", "WCSK_CCC_titlebg099.jpg", "後日談", "Sequel", "后话",
            "wcsk_03_G_01_02", "", "後日談", "Sequel", "后话",
            "wcsk_03_G_01_03", "", "後日談", "Sequel", "后话",
            "wcsk_03_G_01_04", "", "後日談", "Sequel", "后话",
            "wcsk_03_G_01_05", "", "後日談", "Sequel", "后话",
            "wcsk_03_G_01_06", "", "後日談", "Sequel", "后话",
            "wcsk_03_G_01_07", "", "後日談", "Sequel", "后话",
            "wcsk_03_G_01_09", "", "後日談", "Sequel", "后话",
            "wcsk_04_01_01_01", "WCSK_DDD_titlebg001.jpg", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_01_02_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_01_03_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_01_04_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_01_05_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_01_06_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_01_07_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_01_08_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_01_09_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_04_02_01_01", "WCSK_DDD_titlebg002.jpg", "第二幕", "Chapter 2", "第二章",
            "wcsk_04_02_02_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_04_02_03_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_04_02_04_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_04_02_05_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_04_02_06_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_04_02_07_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_04_02_08_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_04_03_01_01", "WCSK_DDD_titlebg003.jpg", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_03_02_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_03_03_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_03_04_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_03_05_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_03_06_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_03_07_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_03_08_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_03_09_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_04_04_01_01", "WCSK_DDD_titlebg004.jpg", "第四幕", "Chapter 4", "第四章",
            "wcsk_04_04_02_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_04_04_03_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_04_04_04_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_04_04_05_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_04_04_06_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_04_04_07_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_04_05_01_01", "WCSK_DDD_titlebg005.jpg", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_02_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_03_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_04_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_05_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_06_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_07_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_08_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_09_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_10_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_05_11_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_04_06_01_01", "WCSK_DDD_titlebg006.jpg", "第六幕", "Chapter 6", "第六章",
            "wcsk_04_06_02_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_04_06_03_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_04_06_04_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_04_06_05_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_04_06_06_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_04_07_01_01", "WCSK_DDD_titlebg007.jpg", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_07_02_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_07_03_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_07_04_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_07_05_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_07_06_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_07_07_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_07_08_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_07_09_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_04_08_01_01", "WCSK_DDD_titlebg008.jpg", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_02_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_03_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_04_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_05_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_06_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_07_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_08_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_09_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_10_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_11_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_12_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_08_13_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_04_09_01_01", "WCSK_DDD_titlebg009.jpg", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_04_09_02_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_04_09_03_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_04_09_04_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_04_09_05_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_04_09_05_02", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_04_10_01_01", "WCSK_DDD_titlebg010.jpg", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_04_10_02_01", "", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_04_11_01_01", "WCSK_DDD_titlebg011.jpg", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_04_11_02_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_04_11_03_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_04_11_04_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_04_11_05_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_04_11_05_02", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_04_12_01_01", "WCSK_DDD_titlebg012.jpg", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_04_12_02_01", "", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_04_D_01_01", "WCSK_DDD_titlebg090.jpg", "デート", "Date", "约会",
            "wcsk_04_D_01_02", "", "デート", "Date", "约会",
            "wcsk_04_D_01_03", "", "デート", "Date", "约会",
            "wcsk_04_D_01_04", "", "デート", "Date", "约会",
            "wcsk_04_D_01_05", "", "デート", "Date", "约会",
            "wcsk_04_D_01_06", "", "デート", "Date", "约会",
            "wcsk_04_D_02_01", "", "デート", "Date", "约会",
            "wcsk_04_D_02_02", "", "デート", "Date", "约会",
            "wcsk_04_D_02_03", "", "デート", "Date", "约会",
            "wcsk_04_D_02_04", "", "デート", "Date", "约会",
            "wcsk_04_D_02_05", "", "デート", "Date", "约会",
            "wcsk_04_D_02_06", "", "デート", "Date", "约会",
            "wcsk_04_D_02_08", "", "デート", "Date", "约会",
            "wcsk_04_D_02_09", "", "デート", "Date", "约会",
            "wcsk_04_G_01_01", "WCSK_DDD_titlebg099.jpg", "後日談", "Sequel", "后话",
            "wcsk_04_G_01_02", "", "後日談", "Sequel", "后话",
            "wcsk_04_G_01_03", "", "後日談", "Sequel", "后话",
            "wcsk_04_G_01_04", "", "後日談", "Sequel", "后话",
            "wcsk_04_G_01_05", "", "後日談", "Sequel", "后话",
            "wcsk_04_G_01_06", "", "後日談", "Sequel", "后话",
            "wcsk_05_01_01_01", "WCSK_EEE_titlebg001.jpg", "第一幕", "Chapter 1", "第一章",
            "wcsk_05_01_02_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_05_01_03_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_05_01_04_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_05_01_05_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_05_01_06_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_05_01_07_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_05_01_08_01", "", "第一幕", "Chapter 1", "第一章",
            "wcsk_05_02_01_01", "WCSK_EEE_titlebg002.jpg", "第二幕", "Chapter 2", "第二章",
            "wcsk_05_02_02_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_05_02_03_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_05_02_04_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_05_02_05_01", "", "第二幕", "Chapter 2", "第二章",
            "wcsk_05_03_01_01", "WCSK_EEE_titlebg003.jpg", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_03_02_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_03_03_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_03_04_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_03_05_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_03_06_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_03_07_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_03_08_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_03_09_01", "", "第三幕", "Chapter 3", "第三章",
            "wcsk_05_04_01_01", "WCSK_EEE_titlebg004.jpg", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_04_02_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_04_03_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_04_04_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_04_05_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_04_06_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_04_07_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_04_08_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_04_09_01", "", "第四幕", "Chapter 4", "第四章",
            "wcsk_05_05_01_01", "WCSK_EEE_titlebg005.jpg", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_02_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_03_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_04_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_05_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_06_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_07_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_08_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_09_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_10_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_05_11_01", "", "第五幕", "Chapter 5", "第五章",
            "wcsk_05_06_01_01", "WCSK_EEE_titlebg006.jpg", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_02_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_03_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_04_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_05_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_06_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_07_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_08_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_09_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_10_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_11_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_12_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_06_13_01", "", "第六幕", "Chapter 6", "第六章",
            "wcsk_05_07_01_01", "WCSK_EEE_titlebg007.jpg", "第七幕", "Chapter 7", "第七章",
            "wcsk_05_07_02_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_05_07_03_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_05_07_05_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_05_07_06_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_05_07_07_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_05_07_08_01", "", "第七幕", "Chapter 7", "第七章",
            "wcsk_05_08_01_01", "WCSK_EEE_titlebg008.jpg", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_02_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_03_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_04_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_05_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_06_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_07_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_08_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_09_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_10_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_11_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_12_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_13_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_14_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_08_15_01", "", "第八幕", "Chapter 8", "第八章",
            "wcsk_05_09_01_01", "WCSK_EEE_titlebg009.jpg", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_02_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_03_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_04_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_05_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_06_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_07_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_08_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_09_01", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_09_09_02", "", "最終幕 甲", "Final Chapter A", "最終幕　甲",
            "wcsk_05_10_01_01", "WCSK_EEE_titlebg010.jpg", "最終幕 甲 ｴﾋﾟﾛｰｸﾞ", "Final Chapter A Epilogue", "最終幕　甲　尾声",
            "wcsk_05_11_01_01", "WCSK_EEE_titlebg011.jpg", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_05_11_02_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_05_11_03_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_05_11_04_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_05_11_05_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_05_11_06_01", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_05_11_06_02", "", "最終幕 乙", "Final Chapter B", "最終幕　乙",
            "wcsk_05_12_01_01", "WCSK_EEE_titlebg012.jpg", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_05_12_02_01", "", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_05_12_03_01", "", "最終幕 乙 ｴﾋﾟﾛｰｸﾞ", "Final Chapter B Epilogue", "最終幕　乙　尾声",
            "wcsk_05_D_01_01", "WCSK_EEE_titlebg090.jpg", "デート", "Date", "约会",
            "wcsk_05_D_01_02", "", "デート", "Date", "约会",
            "wcsk_05_D_01_03", "", "デート", "Date", "约会",
            "wcsk_05_D_01_04", "", "デート", "Date", "约会",
            "wcsk_05_D_01_05", "", "デート", "Date", "约会",
            "wcsk_05_D_01_06", "", "デート", "Date", "约会",
            "wcsk_05_D_01_07", "", "デート", "Date", "约会",
            "wcsk_05_D_01_08", "", "デート", "Date", "约会",
            "wcsk_05_D_01_09", "", "デート", "Date", "约会",
            "wcsk_05_D_02_01", "", "デート", "Date", "约会",
            "wcsk_05_D_02_02", "", "デート", "Date", "约会",
            "wcsk_05_D_02_03", "", "デート", "Date", "约会",
            "wcsk_05_D_02_04", "", "デート", "Date", "约会",
            "wcsk_05_D_02_05", "", "デート", "Date", "约会",
            "wcsk_05_D_02_06", "", "デート", "Date", "约会",
            "wcsk_05_D_02_07", "", "デート", "Date", "约会",
            "wcsk_05_G_01_01", "WCSK_EEE_titlebg099.jpg", "後日談", "Sequel", "后话",
            "wcsk_05_G_01_02", "", "後日談", "Sequel", "后话",
            "wcsk_05_G_01_03", "", "後日談", "Sequel", "后话",
            "wcsk_05_G_01_04", "", "後日談", "Sequel", "后话",
            "", ""};

    /**
     * Activity-side object; gives access to the Android context, the GL view for queueEvent, the
     * layout for edit fields and the in-app purchase helpers.
     */
    public acan ca;


    //-------------------------------------------------------------------------------------------
    //スクリプト関連
    //-------------------------------------------------------------------------------------------
    public short[] dat;					//スクリプトデータ本体
    //-------------------------------------------------------------------------------------------
    //画像＆psb
    //-------------------------------------------------------------------------------------------
    public byte[][] PsbBuf;						//psbバッファ

    //-------------------------------------------------------------------------------------------
    //共通ワーク
    //-------------------------------------------------------------------------------------------
    public String[] SPFileName;

    /**
     * Title-card backgrounds in the order used for their captions; for language 2 SetEvtRes finds
     * the index of the current card here and passes it to SetTobiMsg as the message number, so the
     * order must match the message data.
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

    public String[] UrlLangTbl = {
            "jp/",
            "en/",
            "ch/"
    };

    /**
     * job picks the handler in main(), stp is that handler's step, ptm counts main() calls and
     * playtime counts dispatched frames.
     */
    public int stp, ptm, sk[], job, playtime;	//ステップ・jobスタック

    //-------------------------------------------------------------------------------------------
    //こまごましたアクセス系
    //-------------------------------------------------------------------------------------------
    public acmn cm;

    //コンストラクタ
    public agam( acmn Acommon ) {
        // Takes cm and ca from the shared acmn before anything else reads them.
        super();
        this.cm = Acommon;
        this.ca = this.cm.ca;

        // One buffer per emote slot (0 is the bust, 1 to 3 the sprites); each is set to null on
        // the GL thread once the native player has been created from it.
        this.PsbBuf = new byte[6][];

        //---------------------------------------------------------------------------------------
        //スクリプト
        //---------------------------------------------------------------------------------------
        int i;

        // Script bytes are packed into 16-bit values, two bytes per entry, low byte first.
        this.dat = new short[ Acommon.dat[0].length/2];

        //下位・上位バイトの順で16bit値に組み立てる
        for( i=0; i<Acommon.dat[0].length; i+=2 ) {
            int c;
            int ld;
            int hd;
            ld = Acommon.dat[0][i+0];
            hd = Acommon.dat[0][i+1];
            if( ld<0 ) ld+=256 ;
            // The low byte is made unsigned first so it cannot spread sign bits; bytes 0xFF then
            // 0x01 give 255 | 256 = 0x01FF, and a negative high byte is cut back to 16 bits by the
            // short cast.
            c = ld | hd<<8;
            this.dat[i/2] = (short)c;
        }

        // Drops the raw bytes held by acmn once the packed copy exists.
        Acommon.dat[0] = null;

        //---------------------------------------------------------------------------------------
        //システム系
        //---------------------------------------------------------------------------------------
        this.job = 40;
        this.sk =new int[8];
        // 2048 ints, which save() and load() pack as 8192 bytes of cm.savework, four bytes each.
        this.svdt = new int[2048];
        // Return job per screen, indexed by that screen's job number: retjob[23] for config,
        // retjob[25] for name entry, retjob[28] for save/load; the value 24 means hand the result
        // back to Game_Main without switching job.
        this.retjob = new int[60];

        this.workdata = new cworkdata();
        // Sprite names for the left, centre and right positions, saved with a slot and reapplied
        // by SetLoadGame.
        this.SPFileName = new String[3];
    }

    //-------------------------------------------------------------------------------------------
    //テーブル系
    //-------------------------------------------------------------------------------------------
    String[] actstr = { "start", "buy", "banner", "info" };

    /**
     * Highlight filter: each pixel's red is multiplied by 128/255, green and blue by 0, then 128
     * is added to blue, so a pressed white button turns into a dark purple.
     */
    LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb( 128, 0, 0 ), Color.rgb( 0, 0, 128 ) );	//ボタン押下で色が変わる
    /**
     * Disabled filter: every channel is multiplied by 128/255 with nothing added, so white becomes
     * mid grey.
     */
    LightingColorFilter BtnDIColFill = new LightingColorFilter(Color.rgb( 128, 128, 128 ), Color.rgb( 0, 0, 0 ) );	//ボタン押下で色が変わる(グレー色)

    /**
     * Maps workdata.MsgSpd 0..3 to cm.msg_wrk[8]; setting 3 gives 0, the same value skip mode
     * writes.
     */
    public int[] msgspdtbl = {1,2,4,0};

    /**
     * Message file suffix per language index; SetLangEvtMsg falls back to index 0 when the file is
     * missing.
     */
    public String[] LangEvtTbl	= {
            "_jp.mdt",
            "_en.mdt",
            "_ch.mdt" };

    /**
     * Fade lengths picked by the speed byte of FadeIn and FadeOut commands and passed straight to
     * cm.fadeinit; gallery pictures use index 2.
     */
    public int[] Evt_FadeTbl = {
            60,30,15,2,
    };
    /**
     * Alpha added per frame by SetEvtFadeDP; speed 0 takes 26 frames to go from 0 to 255, and
     * speed 4 shows the picture at once.
     */
    public int[] EvtFadeDPSpdTbl = {
            10,20,40,100,255,
    };

    /**
     * Localised background suffixes; Evt_SetBGFile only tries them when the language is not 0, so
     * the first entry is not read there.
     */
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
    public int[] GMMenu_TouchTbl = {1,2,3,5,4,6};

    /**
     * Conf_Main reads dp[2] and dp[3] as BGM on/off, dp[5..8] as message speed, dp[11..13] as
     * language, dp[15] as the alpha slider track and dp[16] as its knob; button rows switch image
     * through their v offset.
     */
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
    public int[] Conf_TouchTbl = {9,18};

    public int[][] Name_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		390,552,  0,0, 300,128},	//OKボタン
    };
    /**
     * Only the OK button is a touch id; the two names are typed into Android edit fields laid over
     * the screen.
     */
    public int[] Name_TouchTbl = {1};

    public int[][] Title_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		90,338,  0,0, 276, 64},		//NEW GAME
    };


    /**
     * Rows 1 to 4 are thumbnail frames, 5 is back, 6 and 7 are page arrows, and the last row fills
     * dp[8], whose picture is set only in the enlarged view.
     */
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
    /**
     * Touch ids 0 to 3 are thumbnails, 4 back, 5 previous page and 6 next page.
     */
    public int[] Gall_TouchTbl = {1,2,3,4,5,6,7};


    /**
     * Rows 1 to 6 are the six save slots, all drawn from im[1], and row 7 is the back button.
     */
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


    /**
     * Rows 8 to 10 are banner slots whose images arrive from the network; row 6 is the full-screen
     * overlay drawn until workdata.ProFlg is set.
     */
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
    /**
     * Touch ids 0 to 4 map to dp[1..5], id 5 to dp[7] and ids 6 to 8 to the three banners,
     * matching the actions in Main_Main.
     */
    public int[] Main_TouchTbl = {1,2,3,4,5,7,8,9,10};


    /**
     * Row 1 is back, rows 2 to 7 are character panels and row 8 the top button;
     * ChrSel_SetChrSelInf adds portraits and text at dp[10..] and dp[20..].
     */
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
     * Touch ids 0 to 5 are the character panels, 6 is back and 7 the extra button that opens
     * ChrSyo_Main.
     */
    public int[] ChrSel_TouchTbl = {2,3,4,5,6,7,1,8};


    /**
     * The last row, at index 12, is drawn only while GameWork[29] is 2 and the first purchase is
     * missing; dp[20] is added later for the progress text.
     */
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


    /**
     * Both rows sit at the same place; ResL_Main resizes dp[2]'s width every frame to show
     * download progress over dp[1].
     */
    public int[][] ResL_adrw_Tbl = {			//PSB番号,sprite,dxy,drendpos,dwh
            {0,		0,0,   0,0, 1080,720},
            {1,		290,280, 0,0, 500,50},	//ロードゲージ
            {2,		290,280,  0,0, 500,50},	//ロードゲージ
    };


    /**
     * Rows 6 to 8 are the language buttons read directly with touch_area_chk; rows 1 to 4 are
     * touch ids.
     */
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


    /**
     * Rows 2 to 13 are the twelve chapter buttons; Syousel_Main loads their images from the read
     * flags.
     */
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


    /**
     * Rows 2 and 3 are the transfer and upload buttons; Hiki0_Main adds a coloured bar and the
     * user ID text at dp[10] and dp[11].
     */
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


    /**
     * Rows 2 to 4 lead to the three help pages, handled as touch ids 1 to 3.
     */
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


    /**
     * Rows 2 and 3 are the page arrows; Asobi_B_SetMenu swaps the background image per page.
     */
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
    /**
     * Only the OK button is a touch id; the three language buttons are polled with touch_area_chk.
     */
    public int[] Lang_TouchTbl = {5};

    /**
     * Persistent settings, names, flags and save slots, written through SaveWorkData.
     */
    public cworkdata workdata;						// セーブとかで保存しなきゃいけないデータ
    public int[] svdt; //セーブデータ
    public int[] retjob;

    //-------------------------------------------------------------------------------------------
//	ゲーム画面(メイン)
//-------------------------------------------------------------------------------------------
    public void main() {
        // Counts every call, including frames spent in the debug menu.
        this.ptm++;

        if( this.dbgflg ) {
            dbg_menu();
        } else
        {
            // Remembered so a job change made by the handler can be detected after it returns.
            int oldjob = this.job;

            // Each handler runs one step per frame; job numbers not listed here go to sysmain for
            // the start-up, loading and error jobs.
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

                // Job 10 starts the script named "test" in game mode 0 and moves to the story
                // screen.
                this.SceFileName = "test";
                Game_InitGameWork(0);
                this.job=20;

            } else if ( this.job == 15 ) Lang_Main();
            else sysmain();

            // Every handler builds its screen in step 0, so stp must be reset whenever the job
            // changed; Game_Main keeps its own gm_stp and is not affected.
            if( this.job != oldjob ) this.stp=0;

            // The fade advances after the handler, so a handler sees cm.fadecnt reach 0 one frame
            // after the last fade step.
            this.cm.fadeloop();
            this.playtime++;

            // cm.fg bit 0x100 is set and bit 2 cleared after every dispatched frame.
            cm.fg |= 0x100;
            cm.fg &= ~2;
        }
    }

    //-------------------------------------------------------------------------------------------
//	画像
//-------------------------------------------------------------------------------------------
    public void freejob() {

        // Bit 0x80 of cm.fg is set before and after the release.
        cm.fg |= 0x80;

        if( this.imcnt != 0 ) {
            // Loops stop at the stored counts, not the array lengths, and the counts drop to 0, so
            // a second call does nothing.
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


        // wrk goes too, so every handler recreates it in its first step before touching wrk[0].
        if( wrk != null ) wrk = null;

        // Touch areas belong to the screen being left; the next screen registers its own in its
        // *_SetTouch.
        cm.touch_list_clr();

        cm.fg |= 0x80;
    }

    //------------------------------------------------------------------------------------------------------------
//	セーブせーぶ
//------------------------------------------------------------------------------------------------------------
    public int save() {
        // Packs svdt into cm.savework four bytes per int, lowest byte first: 0x01020304 is stored
        // as 04 03 02 01, so savework must hold at least 8192 bytes.
        int bi,ai;
        bi=0;
        for( ai=0; ai!=this.svdt.length; ai++ ) {
            this.cm.savework[bi+0] = (byte)( (this.svdt[ai]&   0xff)   );
            this.cm.savework[bi+1] = (byte)( (this.svdt[ai]&0x00ff00)>>8  );
            this.cm.savework[bi+2] = (byte)( (this.svdt[ai]&0xff0000)>>16 );
            this.cm.savework[bi+3] = (byte)( (this.svdt[ai]&0xff000000)>>24 );

            bi+=4;
        }
        // The actual write and its result come from cm.save().
        return this.cm.save();
    }
    /**
     * Reverses save(): each byte is masked with 0xff so Java's signed bytes do not sign-extend
     * before shifting; the method reports 1 without checking anything.
     */
    public int load() {
        int bi,ai;
        bi=0;
        for( ai=0; ai!=this.svdt.length; ai++ ) {
            int c = 0;
            c += (0xff&this.cm.savework[bi+0])    ;
            c += (0xff&this.cm.savework[bi+1])<<8 ;
            c += (0xff&this.cm.savework[bi+2])<<16;
            c += (0xff&this.cm.savework[bi+3])<<24;

            this.svdt[ai] = c;
            bi+=4;
        }
        return 1;

    }
    //-------------------------------------------------------------------------------------------
//	音
//-------------------------------------------------------------------------------------------
    //SE再生（音優先度判定あり
    public void playse(int pos,int n) {
        // With BGM and sound switched off no effect is started.
        if( this.workdata.BgmOff != 0 ) return;

        // Uses channel pos+1; if it is busy with the same effect the request is dropped.
        if( this.cm.isplay[pos+1] != 0 ) {
            if( this.cm.seid[pos+1] == n ) return;
            // Priorities come from cm.setbl[id*2+1]; the new effect replaces the running one only
            // when its priority is strictly higher, so priority 2 cannot interrupt priority 3 or
            // another 2.
            if( cm.setbl[this.cm.seid[pos+1]*2+1] >= cm.setbl[n*2+1] ) return;
        }

        this.cm.se_play(pos+1, n );
    }

    /**
     * Picks channel 1 if idle, else channel 2 if idle; with both busy it still plays on channel 1.
     */
    public void playse(int n) {
        int pos = 1;
        if( this.workdata.BgmOff != 0 ) return;

        if     ( this.cm.isplay[1] == 0 ) pos=1;
        else if( this.cm.isplay[2] == 0 ) pos=2;

        this.cm.se_play(pos, n);
    }

    public void playbgm(int n) { playbgm( n, 0 ); }
    /**
     * When sound is off the number is only kept in cm.bgmno, which Conf_Main passes back to
     * playbgm when sound is switched on again.
     */
    public void playbgm(int n,int time) {
        //BGM再生
        if( this.workdata.BgmOff == 0 ) {
            this.cm.fg |= 0x20;
            this.cm.bgm_play( n, time );
        } else {
            this.cm.bgmno = n;
        }
    }

    /**
     * Clears cm.fg bit 0x20, which playbgm sets, and asks cm to stop with track -1.
     */
    public void stopbgm() {
        this.cm.fg &= ~0x20;
        this.cm.bgm_play(-1);
    }

    /**
     * System sounds use channel 3 and have no priority check.
     */
    public void play_sysse(int no) {
        if( this.workdata.BgmOff == 0 ) {
            this.cm.se_play( 3,no );
        }
    }

    /**
     * Shortcut that saves this.workdata.
     */
    public void SaveWorkData() {
        this.SaveWorkData(ca.context, this.workdata);
    }

    public void playvoice() {
        int no = cm.getrand(9);

        if( this.workdata.BgmOff != 0 ) return;
        if( this.cm.isplay[3] != 0 ) return;

        this.cm.voice_play(no);
    }

    /**
     * Both arguments are ignored; the data always goes through workdata.save(this).
     */
    public void SaveWorkData(Context con, cworkdata data) {
        workdata.save(this);
    }
    /**
     * Returns the copy already in memory; nothing is read from storage.
     */
    public cworkdata LoadWorkData(Context con) {
        return this.workdata;
    }
    /**
     * Runs at start-up and after a save transfer; allocates fresh GameWork and EvtFlgBuf before
     * workdata.load so both exist for the screens that follow.
     */
    public void LoadSaveData() {
        this.NewSaveFlg = 0;
        this.GameWork = new int[80];
        this.EvtFlgBuf = new int[8];
        this.workdata.load(this);
        // 1234 marks valid data; anything else resets workdata, writes it back and flags a new
        // player.
        if( this.workdata.isSave != 1234 ) {
            this.NewSaveFlg=1;
            workdata.reset();
            workdata.save(this);
            this.SceFileName="HGOY_00_01_01";
        }
        // Fonts, decoded word data and resource files all depend on the loaded language and are
        // set here.
        cm.font_init(this.workdata.Lang);
        cm.word_decode(this.workdata.Lang);
        cm.SetResFile(this.workdata.Lang);
    }

	//将字符串按换行和最大宽度分割为lmax行
	public String[] SplitLine(String inf,int lmax,int wmax)
	{
		// Always returns exactly lmax entries; lines not filled by text are left as "" once the
		// text has run out.
		String[] tmp = new String[lmax]; 
		int m2;

		// Carriage returns are dropped so only '\n' ends a line.
		String s = inf.replaceAll("\r","");

		//超过宽度的部分被截短。也加入了换行的判断
		int st = 0;
		int ed = 0;
		int m = 0;
		// Grows a window [st,ed) one character at a time and cuts when its dot width passes wmax;
		// with lmax 3 and a wide wmax, "ab\ncd" becomes "ab", "cd", "".
		while(true){
			if(m == lmax){break;}
			// End of text: the rest becomes one line, trimmed by one character if it is too wide;
			// later iterations find st == ed and emit "".
			if(ed >= s.length()){
				if(st == ed){
					tmp[m] = "";
				}
				else if(cm.java_StrDotLength(s.substring(st,ed))>wmax){
					tmp[m] = s.substring(st,ed-1);
					st = ed-1;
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
				// The newline is consumed, and the next line's first character is checked too.
				ed = ed+1;
				m++;
			}
			else{
				// Measured with cm.java_StrDotLength, the pixel-width measure used for text
				// layout.
				String ss = s.substring(st, ed);
				m2 = cm.java_StrDotLength(ss);
				if(m2>wmax){		//长度大于规定长度
					// The window already includes the character that made it too wide, so that
					// character is left out and starts the next line.
					tmp[m] = s.substring(st,ed-1);
					st = ed-1;
					m++;
				}else if(m2==wmax){	//长度和规定长度相同
					// An exact fit is emitted as is and the next line starts after it.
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
		// First pass counts delimiters to size the array; only text followed by a delimiter
		// becomes an entry.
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
		// "OK,123," gives {"OK","123"} while "OK,123" gives {"OK"}; that is why callers require
		// length > 1 before reading a second field. Input with no delimiter gives an empty array,
		// not null.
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

	public void PrintMem(){
	}

	/**
	 * Shows dbgstr as a touch list in the middle of the screen; picking an entry and releasing on
	 * it jumps to the matching dbgjob.
	 */
	private void dbg_menu()
	{
		int ok = 0;
		if(dbgstp == 0){
			dbgstp = 1;
			dbgfn = new adrw[dbgstr.length];
			int x = 540;
			// Labels start three small-font heights above the screen centre (y 360) and are spaced
			// six heights apart.
			int y = 360 - cm.fhS*3;
			cm.touch_list_clr();
			for(int i=0;i<dbgstr.length;i++){
				dbgfn[i] = new adrw(dbgstr[i], x, y, Color.rgb(255,255,255), 1);
				// Each row's touch area spans the full width, starts two font heights above the
				// label and is four heights tall; its id is the entry index.
				cm.touch_list_set(0, y-cm.fhS*2, 1080, cm.fhS*4, i);
				y += cm.fhS*6;
			}
			dbgsel = -1;
		}
		else if(dbgstp == 1){
			// touch_id_inf reports 1 while pressing on an area (id in touch_id_sel), 2 when the
			// finger leaves it and 3 on release.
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
				// The labels are released before leaving so nothing from the menu is drawn by the
				// next job.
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
		// Selected entry is drawn white, the others grey.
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
	
	/**
	 * Start-up chain: 40 loads the save and goes to 45 (user ID), which leads to 15 (language,
	 * first run) or 41 (resource download), then 47 (splash) and the title job 22; 43 shows a
	 * communication error.
	 */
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
	
	/**
	 * Reads the save, then moves on to user registration.
	 */
	private void sysstart(){
		LoadSaveData();
		job = 45;
	}
	/**
	 * Hands the URL to whatever Android app handles ACTION_VIEW, started from the activity
	 * context.
	 */
	public void gosite(String url)
	{
		Uri uri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW,uri);
		cm.ca.context.startActivity(i);
	}
	/**
	 * Opens the site once in step 0 and moves straight on to nextjob.
	 */
	private void sitemain(){
		if(stp==0){
			gosite("");
		
			job = nextjob;
		}
	}
	/**
	 * Shows im[0], then im[2], then im[1] with white fades in between; the last image waits for
	 * bit 2 of cm.kt before fading into the title.
	 */
	public void splashmain(){
		if(stp==0){
			imcnt = 3;		//画像枚数分配準備
			im = new Bitmap[imcnt];
			dpcnt = 2;		//スプライト枚数分配準備
			dp = new adrw[dpcnt];

			// Only dp[0] is drawn; later steps swap its bitmap rather than creating new draw
			// objects.
			cm.getimg(im,0,41,0);
			cm.getimg(im,1,145,0);
			cm.getimg(im,2,146,0);
			
			dp[0] = new adrw(im[0],0,0,0,0,1080,720,0,0);
			
			wrk = new int[1];
			
			cm.fadeinit(0, 30, Color.rgb(255,255,255));
			// The 40-frame hold counter in step 2 starts together with the 30-frame fade-in, so
			// the first image is fully visible for about 10 frames.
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
			// Each swap waits for cm.fadecnt to reach 0 so the change happens while the screen is
			// fully white.
			if(cm.fadecnt==0){
				dp[0].m = im[2];
				cm.fadeinit(0, 30, Color.rgb(255,255,255));
				// The counter is reset because wrk[0] still holds 40 from the first hold.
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
			// Leaves only after the fade-in has finished and bit 2 of cm.kt is set.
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
		// Drawn on a white clear colour so the screen stays white around the 1080x720 image during
		// fades.
		if(dp!=null){
			cm.dl_set(dp[0]);
		}
		cm.cc = Color.rgb(255, 255, 255);
		cm.fg |= 1;
	}
	/**
	 * Action log request: the user ID is sent only as its MD5 hash, the action name comes from
	 * actstr (0 start, 1 buy, 2 banner, 3 info), and the millisecond time is appended.
	 */
	public void SetActLog(int actno,int param0,int param1){
		String url = 
			"http://gamehost.example/bin/actionlog.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&action="+actstr[actno]
			+"&param0="+param0+"&param1="+param1+"&msec="+System.currentTimeMillis();
		SetActLog(url);
	}
	/**
	 * Same as SetActLog but with a link URL as param0, URL-encoded in UTF-8; if encoding fails an
	 * empty value is sent.
	 */
	public void SetActLogUrl(int actno,String linkurl){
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
		// The AsyncTask is created and started from the UI thread through runOnUiThread; the HTTP
		// work itself runs in doInBackground.
		Activity activity = (Activity)cm.ca.context;
		activity.runOnUiThread(new Runnable() {
	        public void run() {
	        	new AsyncTask<Void,Void,String>(){
	        		@Override
	        		protected void onPreExecute(){ }
	        		@Override
	        		protected String doInBackground(Void... params){
	        			byte[] bv = null;
	        			// Up to three attempts; after a failed one the worker sleeps 2 seconds,
	        			// and the reply is discarded.
	        			for(int i=0;i!=3;i++){
	        				cm.http.start(url,null);
	        				// cm.http has no callback here, so the worker yields in a loop until
	        				// isDone() reports the request finished.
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
		// Maps cm.herr_ret to dialog text: -3 uses st[104], -2 st[103], -1 the stored HttpErrMsg,
		// and any other value st[105].
		String ss;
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

	/**
	 * Shows the error once in step 0; after OK it sets ca.qa to 4 and stays in step 1.
	 */
	public void tushierrmain()
	{
		if(stp == 0){
			cm.closepdialog();
			cm.showdialog(cm.st[53], GetApiErrSt());
			stp = 1;
		}
		else if(stp == 1){
			if(cm.dialogok == 1){
				ca.qa = 4;
			}
		}
	}

	//UserID取得（未取得时向服务器申请）
	public void GetUserID()
	{
		// Step 0 makes sure a user ID exists, step 1 fetches the secret for it; any failure sets
		// cm.herr_ret to -3 and sends the game to the error job 43.
		int proc = stp;
		if(proc == 0){
			// An ID already stored in workdata skips registration; step 1 then runs on the next
			// frame.
			if(cm.java_strlength(workdata.UserID) != 0){
				stp = 1;
				return;
			}
			String url = "http://gamehost.example/bin/create_user.php?appid=YOUR_APP_ID";
			cm.herr_ret = 0;
			// Expects a reply of the form "OK,<id>,"; the ID is saved at once so a restart does
			// not register again.
			byte[] da = cm.showretryhttpdialog(url);
			if(da == null){
				cm.herr_ret = -3;
			}
			else{
				String ds = new String(da);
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
			// GetSecret leaves its progress dialog open on success, so it is closed here in both
			// cases.
			SecretID = GetSecret(workdata.UserID);
			cm.closepdialog();
			if(SecretID != null){
				job = 41;
				// A freshly created save goes to language selection first; that screen continues
				// to job 41 itself.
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
	 * Reads a zero-terminated byte string from BaseEvtData; a command's string operand therefore
	 * occupies its length plus one byte, which the handlers add when computing the next position.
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
			// Decoded with the platform default charset.
			s = new String(ss);
		}
		return s;
	}
	/**
	 * Drops the old script and messages; EvtData is replaced with eight zeros so nothing runs
	 * until SetCapEvt sets a position.
	 */
	private void ClrEvtRes(){				//事件资源
		BaseEvtData = null;
		SceMsgBuf = null;
		EvtData = new int[8];
		EvtSPWCnt = 0;
		cm.fg |= 0x80;
	}
	/**
	 * Starts execution at byte 1 of the script and records capno in EvtData[3].
	 */
	private void SetCapEvt(int capno){
		for(int i=0;i!=8;i++) EvtData[i] = 0;
		EvtData[1] = 1;
		EvtData[3] = capno;
	}
	/**
	 * The skip badge image depends on the language, so after a language change it is reloaded into
	 * gm_im[12] and rebound to gm_dp[20].
	 */
	public void ChgEvtModeLang(){
		cm.clrimg(gm_im, 12);
		cm.getimg(gm_im, 12, 13, 0);
		gm_dp[20].m = gm_im[12];
	}
		
	/**
	 * gm_stp: 0 init, 1 run script, 2 log dialog, 3 in-game menu, 4 fade into the menu, 5 config,
	 * 6 save/load, 7 leave the game, 8 title card, 9 title card end, 10 to 12 save prompt between
	 * scripts, 13 to 16 ending dialogs and cloud upload.
	 */
	public void Game_Main()
	{
		
		int i;
		int ret;
		String s;
		
		
		int proc = gm_stp;
	
		// layflg is cleared every frame and set back to 1 only in states where the script or menu
		// is active.
		cm.layflg = 0;
		
		if(proc == 0){
			// 128 draw slots and 32 bitmaps are reserved; EvtInit fixes which slot holds what.
			gm_dpcnt = 128;
			gm_dp = new adrw[gm_dpcnt];
			
			gm_imcnt = 32;	//游戏画像枚数
			gm_im = new Bitmap[gm_imcnt];
			
			// Any music from the previous screen stops; the script starts its own with the Bgm
			// command.
			stopbgm();
			
			//初始化
			EvtInit();
			
			ClrEvtRes();
			
			// May switch gm_stp to 8 when the script opens with a title card.
			SetEvtRes();
			
			//读取游戏时
			if(LoadGameFlg != 0){
				LoadGameFlg = 0;
				// When a load lands on a title card (gm_stp 8) the scene is not restored yet; it
				// continues from the card.
				if(gm_stp != 8){
					SetLoadGame();
				}
			}

			
			cm.InitMsgLog();
			// Messages shown from now on are added to the log that the LOG button displays.
			cm.MsgLogFlg = 1;
			
			if(gm_stp==0){
				gm_stp=1;
			}
			
		}
		
		if(proc == 8){
			// Waits for the fade-in and then a release anywhere on the full-screen touch area.
			if(cm.fadecnt == 0 && cm.touch_id_inf == 3){
				// GameWork[34] marks that a title card is pending; it is cleared once the card is
				// dismissed.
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
				// After the fade the card picture is dropped and the normal touch areas and
				// message window come back.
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
			
			// Offers to save between scripts; the yes/no result arrives in cm.dialogok.
			cm.showseldialog(cm.st[59],s);
			gm_stp = 11;
		}else if(proc == 11){
			if(cm.dialogok==1){
				// 24 makes Save_Main return to this screen instead of switching job, and SaveFlg 1
				// puts it in save mode.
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
			// Save_Main runs inside the story screen; when it returns 24 the title card is shown
			// again.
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
				// Emote players are hidden while the menu covers the screen; they are shown again
				// when the menu returns 20.
				if(cm.fadecnt == 0){
					Evt_ShowEmotePlayer(-1,false);
					
					stp = 0;
					gm_stp = 3;
				}
			}
			
			if(proc == 3){
				// GMMenu_Main returns 20 to resume, 23 for config, 28 for save/load and 29 to
				// leave to the main menu; 0 means still running.
				ret = GMMenu_Main();
				
				if(ret == 20){
					cm.layflg = 1;
					// The menu changed the touch list, so the story's touch areas are rebuilt
					// before play resumes.
					SetEvtTouchDef();
					Evt_ShowEmotePlayer(-1,true);
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					gm_stp = 1;
				}
				if(ret == 23){
					// Config then returns 24, which brings gm_stp 5 back to the menu at gm_stp 3.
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
				// Leaving to the main menu releases all story resources and restarts the menu
				// music.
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
					// Config is run from here because its job is not switched while retjob[23] is
					// 24.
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
						// In load mode a return of 20 restarts the story screen from gm_stp 0,
						// where LoadGameFlg makes init restore the loaded scene.
						if(ret==20){
							stopbgm();
							Game_Free();
							stp = 0;
							gm_stp = 0;
						}
					}
				}
				
				else if(proc == 7 && cm.fadecnt == 0){

					// Leaves the story; the next job depends on the game mode in GameWork[27] set
					// by Game_InitGameWork: 1 (demo) goes to the title, 2 and 3 to character
					// select, 4 back to the character menu with GameWork[29] set to 2, anything
					// else to the character menu.
					stopbgm();
					Game_Free();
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
						// Reached from Evt_SetEndFlg on a character's first ending; the text
						// depends on GameWork[0].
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
						// After the ending, the save is uploaded: a secret is fetched and
						// SaveTusin sends cm.savework; success and failure both end in a dialog
						// and then state 7.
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
					
					// Draw order: background, the three sprites, the bust, then message window,
					// buttons, choices and the choice labels on top.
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
					
					// GameWork[6] hides the whole message layer; GameWork[22] suppresses it while
					// a gallery picture is shown.
					if(GameWork[6]==0){
						if(GameWork[22]==0){
							// GameWork[3] says the message window is open; GameWork[9] adds the
							// speaker label gm_dp[6] while a message is displayed.
							if(GameWork[3]!=0){
								if(GameWork[9]!=0){
									cm.dl_set(gm_dp[6]);
								}
								gm_dp[5].c=Color.argb(workdata.MsgWindAlpha, 0, 0, 0);
								cm.dl_set(gm_dp[5]);
							}
							// In demo mode (GameWork[27] 1) none of the four buttons is drawn;
							// otherwise skip mode (GameWork[4]) replaces them with the skip badge.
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
							// While choices are open the screen is dimmed by the translucent
							// gm_dp[21].
							if(GameWork[13]!=0){
								cm.dl_set(gm_dp[21]);
							}
						}
						// Choice buttons 7..10 and their labels 11..14 are drawn as pairs,
						// GameWork[13] of them.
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
	/**
	 * Releases only story resources; the per-screen im/dp of a menu are freed separately by
	 * freejob.
	 */
	public void Game_Free()
	{
		int i;

		cm.fg |= 0x80;
		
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
		
		// All four emote slots and both native players of each are released.
		Evt_DelEmotePlayer(-1);		//エモパー全消去
		
		cm.layflg = 0;
		cm.MsgLogFlg = 0;
	}
	
	//Web通信用
	public String Conv_MD5(String s)
	{
		// Returns the digest as 32 lowercase hex digits, or "" if MD5 is not available; server
		// requests use it so raw user IDs are not sent.
		String str = "";		
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// Bytes come from the platform default charset.
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i=0;i < messageDigest.length;i++) {
				// %02x keeps leading zeros, so byte 0x0a becomes "0a" and every digest is exactly
				// 32 characters.
				hexString.append(String.format("%02x",
						0xFF&messageDigest[i]));
			}
			str = hexString.toString();
			
		}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} 
		return str;
	}
	
	/**
	 * Starts a new story run: GameWork is replaced by 80 zeros, so flags, ability values and event
	 * state from the previous run are gone.
	 */
	void Game_InitGameWork(int gamemode)
	{
		GameWork = new int[80];
		
		GameWork[0] = SelChr;
		
		GameWork[27] = gamemode;

		// Mode 4 is the story started from the character menu; GameWork[29] 1 is turned into 2
		// when the story exits.
		if(gamemode == 4)
		{
			GameWork[29] = 1;
		}
		
		gm_stp = 0;
		BUFileName=null;
		BGFileName=null;
		// File names are cleared so a following Save_SaveGameWork does not record pictures of the
		// previous run.
		SPFileName=new String[3];
	}
	void Game_DrawTitleBG(){
		if(gm_dp[0].m != null){
			cm.dl_set(gm_dp[0]);
		}
		// Only language 2 shows a caption under the title card, set up by SetTobiMsg.
		if(workdata.Lang==2){
			gm_dp[5].c=Color.argb(workdata.MsgWindAlpha, 0, 0, 0);
			cm.dl_set(gm_dp[5]);
			cm.msg_ctrl(3);
		}
	}

	// resources used by the event

	public void EvtInit() {

		// Loads the story UI bitmaps into gm_im[5..12] and places every fixed draw slot; this must
		// run before SetEvtRes and SetLoadGame, which assign pictures to those slots.
		cm.getimg(gm_im, 6,7,0);
		cm.getimg(gm_im, 5,6,0);
		cm.getimg(gm_im, 7,8,0);
		cm.getimg(gm_im, 8,9,0);
		cm.getimg(gm_im, 9,10,0);
		cm.getimg(gm_im, 10,11,0);
		cm.getimg(gm_im, 11,12,0);
		cm.getimg(gm_im, 12,13,0);
	
		// gm_dp[5] is the 1080x130 message window at y 590, coloured with the saved window alpha.
		gm_dp[5]=new adrw(0, 590, 0, 0, 1080, 130, 3, 2	, Color.argb(workdata.MsgWindAlpha, 0, 0, 0));
		// gm_dp[15..18] are the 64x64 buttons in the top corners; their touch areas come from
		// SetEvtTouch.
		gm_dp[15]=new adrw(gm_im[7]	, 1008	, 8						, 0, 0, 64, 64, 4, 0);
		gm_dp[16]=new adrw(gm_im[8]	, 912	, 8						, 0, 0, 64, 64, 4, 0);
		gm_dp[17]=new adrw(gm_im[9]	,                  8, 8						, 0, 0, 64, 64, 4, 0);
		gm_dp[18]=new adrw(gm_im[10]	, 104, 8						, 0, 0, 64, 64, 4, 0);

		// The skip badge is 300 wide and centred: (1080-300)/2 = 390.
		gm_dp[20]=new adrw(gm_im[12]	, (1080-300)/2		, 210		, 0, 0, 300, 200, 3, 0);

		gm_dp[0]=new adrw(null	, 0					, 0							, 0, 0, 1080, 720	, 0, 0);
		gm_dp[1]=new adrw(null	, 0					, 0							, 0, 0, 1080, 720	, 1, 0);
		// Sprite slots start with zero size; Evt_SetSPFile sets their size from the loaded
		// picture.
		for( int loopi = 0 ; loopi != 3 ; loopi++ ) {
			gm_dp[2+loopi]=new adrw(null,0					,0							, 0, 0, 0	  , 0	, 1, 0);
		}

		// The speaker label sits 206 px right of the window's left edge, with the text centred
		// vertically in a 28 px band.
		gm_dp[6]=new adrw("", gm_dp[5].x+206, gm_dp[5].y+26+((28-cm.fhT)/2)-cm.faT, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 0);
		gm_dp[6].f=1;
		gm_dp[6].g=4;

		// choice buttons and their labels
		for( int loopi = 0 ; loopi != 4 ; loopi++ ) {
			// Choice buttons are 640x80 at x 220 and 140 px apart, from y 106 down to y 526; each
			// label is centred in its button with (80 - font height)/2 minus the ascent.
			gm_dp[7+loopi]=new adrw(gm_im[6]	, 220				, 106+(140*loopi)	, 0, 0, 640, 80, 4, 0);
			gm_dp[11+loopi]=new adrw("", 540, gm_dp[7+loopi].y+((80-cm.fhT)/2)-cm.faT, Color.rgb(255, 255, 255), 4);
			gm_dp[11+loopi].f=1;
			gm_dp[11+loopi].g=4;
		}

		// Half-transparent black overlay dimming the scene while choices are shown.
		gm_dp[21]=new adrw(0					, 0				, 0									, 0, 0, 1080	, 720	, 3, 2, Color.argb(128, 0, 0, 0));

		cm.PcFName = workdata.PcFName;
		cm.PcLName = workdata.PcLName;
		// Title-card caption text, centred vertically in the 130 px message window.
		gm_dp[23]=new adrw("", 540, (gm_dp[5].y+((130-cm.fhT)/2))-cm.faT, Color.rgb(255, 255, 255), 0);
		gm_dp[23].f=1;
		gm_dp[23].g=4;

		cm.fg |= 0x80;

	}
	/**
	 * Loads SceFileName's bytecode, prepares messages and the first command, finds the script's
	 * ScriptTbl row and, for a new script, shows its title card and logs chapter starts.
	 */
	private void SetEvtRes() {
		cm.java_strcpy(SceFileName) ;
		cm.java_strcat(".bin") ;
		// cm.io_str serves as a shared string builder here and in many other calls, so it must be
		// read immediately after being built.
		BaseEvtData=cm.filebuf[1].UnZipData("script/"+cm.io_str);

		SetLangEvtMsg();
		SetCapEvt(0);
		SetEvtTouchDef();

		// find the current script in ScriptTbl
		int ssno=0;
		// ScriptTbl has five columns per row (script, title background, three chapter names); an
		// unknown name ends on the terminating row.
		while( cm.java_strlength(ScriptTbl[ssno*5+0])!=0 ) {
			if( cm.java_strequals(SceFileName,ScriptTbl[ssno*5+0])==0 ) {
				break;
			}
			ssno++;
		}
		// The previous row stays in OldScrNo for the save prompt and GameWork[20] gets the new
		// one, so save slots can show the chapter name.
		OldScrNo=GameWork[20];
		GameWork[20]=ssno;

		// A load normally skips the title card; it is shown when GameWork[34] says the save was
		// made while a card was pending.
		if( LoadGameFlg==0 || GameWork[34]!=0 && LoadGameFlg!=0 ) { 
			String DefBG=ScriptTbl[ssno*5+1];
			// the script has a title background: show it first
			if( cm.java_strlength(DefBG)!=0 ) {
				cm.getimgmem(gm_im,0,cm.filebuf[1].UnZipData("titlebg/"+DefBG));
				gm_dp[0].m=gm_im[0];
				gm_dp[23].s = "";

				// For language 2 the caption is the TobiraStrTbl index of this background.
				if( workdata.Lang == 2 ) {
					for(ssno = 0 ; cm.java_strlength(TobiraStrTbl[ssno]) != 0 ; ssno++) {
						if( cm.java_strequals(DefBG, TobiraStrTbl[ssno]) == 0 ) {
							SetTobiMsg(ssno);
							break;
						}
					}
				}

				// Only the full-screen touch id 0 stays active while the card is shown.
				gm_stp=8;
				cm.touch_list_clr();
				cm.touch_list_set(0, 0, 1080, 720, 0);
				cm.fadeinit(0,15,Color.rgb(0,0,0));
				// Chapter starts of real characters (not character 5) are logged as action 0 with
				// character and chapter numbers counted from 1.
				if( LoadGameFlg == 0 && GameWork[0] != 5 ) {
					for( int lp = 0 ; lp != 12 ; lp++ ) {
						if( cm.java_strequals(SceFileName, StartScriptTbl[ GameWork[0] ][lp]) == 0 ) {
							SetActLog(0, GameWork[0]+1, lp+1);
						}
					}
				}
			}
		}
	}

	/**
	 * Does nothing without a script name; otherwise loads the message file for the current
	 * language and points cm at it through SetEvtMsg.
	 */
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
				// The fallback also changes the saved language setting in memory.
				workdata.Lang=0;
				SetLangEvtMsg();
			}
			else {
				SetEvtMsg();
			}
		}
	}
	/**
	 * Touch ids after this call: 0 to 3 the corner buttons, then either 7 (whole screen, demo) or
	 * 5 (area below y 100, used to advance messages), or 10+i for each open choice.
	 */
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
			// Choices replace the message area, so the player can only press a choice while they
			// are shown.
			for( int loopi=0; loopi!=GameWork[13]; loopi++ ) {
				adrw d_obj=gm_dp[7+loopi];
				cm.touch_list_set(d_obj.x, d_obj.y, d_obj.w, d_obj.h, 10+loopi);
			}
		}
	}
	/**
	 * Rebuilds what the player sees after a language change: the current message and any open
	 * choices are shown again in the new language.
	 */
	public void ResetEvtMsgCmd() {
		byte[] byteBaseEvtData = new byte[32];
		
		// replay the last message through a temporary message command
		if( GameWork[9] != 0 ) {
			// A 3-byte Msg command (opcode 15, then the message number low byte first) is written
			// into a scratch buffer and run through EvtCmd_Msg; GameWork[11] 301 becomes bytes 15,
			// 44, 1 for message 300.
			byte[] bBaseEvtData=BaseEvtData;
			BaseEvtData=byteBaseEvtData;
			int svno=GameWork[11]-1;
			byteBaseEvtData[0]=15;
			byteBaseEvtData[1]=(byte) (svno&0xff);
			byteBaseEvtData[2]=(byte) (svno/256);
			// Logging is paused so the repeated message is not added to the log twice.
			cm.MsgLogFlg = 0;
			EvtCmd_Msg(0);
			cm.MsgLogFlg = 1;
			// The real script buffer is restored before choices are rebuilt, because EvtCmd_Select
			// reads their message numbers from it.
			BaseEvtData=bBaseEvtData;
		}

		// Clearing GameWork[13] lets EvtCmd_Select build the choices again from the saved position
		// in GameWork[25].
		if( GameWork[13]!=0 ) {
			GameWork[13]=0;
			EvtCmd_Select(GameWork[25]);
		}
	}
	/**
	 * Restores a loaded scene from GameWork and the saved file names, using the same
	 * scratch-buffer trick as ResetEvtMsgCmd for the message.
	 */
	public void SetLoadGame() {
		byte[] byteBaseEvtData = new byte[32];
		byte[] byteTempData;
		byteTempData = BaseEvtData;
		BaseEvtData = byteBaseEvtData;

		// GameWork[12] holds the last BGM index, with -1 meaning none was playing.
		if( GameWork[12] != -1 ) {
			playbgm(GameWork[12]);
		}
		if( BGFileName != null && cm.java_strlength(BGFileName) != 0 ) {
			Evt_SetBGFile(BGFileName);
		}
		if( BUFileName != null && cm.java_strlength(BUFileName) != 0 ) {
			// GameWork[38+slot] is cleared so Evt_SetEmoteFile treats the character as new and
			// creates its player again.
			GameWork[38]=0;
			Evt_SetBUFile(BUFileName);
		}

		for( int loopi=0; loopi!=3; loopi++ ) {
			if( SPFileName[loopi] != null && cm.java_strlength(SPFileName[loopi]) != 0 ) {
				GameWork[39+loopi]=0;
				Evt_SetSPFile(SPFileName[loopi], loopi);
				try {
				// A 200 ms pause between sprite slots blocks this thread while the GL thread
				// creates each player.
				Thread.sleep(200);
				} catch(Exception e) {
				}
			}
		}

		if( GameWork[9] != 0 ) {
			int svno=GameWork[11]-1;
			// Message numbers are stored plus one, so 0 (no message yet) is skipped.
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

		// The interpreter position and flags come from GameWork[30..33], written by
		// Save_SaveGameWork.
		EvtData[0]=GameWork[30];
		EvtData[1]=GameWork[31];
		EvtData[2]=GameWork[32];
		EvtData[3]=GameWork[33];
		// BaseEvtData must end as the real script, whichever branch ran above.
		BaseEvtData=byteTempData;

		cm.fadeinit(0, 15, Color.rgb(0, 0, 0));

	}
	/**
	 * Registers the four corner buttons as touch ids 0 to 3, except in demo mode.
	 */
	public void SetEvtTouch() {
		cm.touch_list_clr();

		if( GameWork[27] != 1 ) {
			adrw d_obj=gm_dp[15];
			// Each button's area is enlarged by 12 px on every side: the 64x64 button at (1008, 8)
			// gets an 88x88 area at (996, -4).
			cm.touch_list_set(d_obj.x-12,d_obj.y-12,d_obj.w+24,d_obj.h+24,0);
			d_obj=gm_dp[16];
			cm.touch_list_set(d_obj.x-12,d_obj.y-12,d_obj.w+24,d_obj.h+24,1);
			d_obj=gm_dp[17];
			cm.touch_list_set(d_obj.x-12,d_obj.y-12,d_obj.w+24,d_obj.h+24,2);
			d_obj=gm_dp[18];
			cm.touch_list_set(d_obj.x-12,d_obj.y-12,d_obj.w+24,d_obj.h+24,3);
		}
		// GameWork[10] is the currently pressed touch id; -1 means none.
		GameWork[10]=-1;
	}
	/**
	 * Opcode handlers return the next byte position, or 0 to stop for this frame and run the same
	 * command again next frame.
	 */
	private int ChkEvtFadeEnd() {
		return cm.fadecnt==0?1:0;

	}
	// event command handlers
	private int EvtCmd_End(int psp) {
		// Clearing the position stops the script; returning 0 also ends the command loop for this
		// frame.
		pCurEvtData[1] = 0;
		pCurEvtData[3] = 0;
		return 0;
	}
	private int EvtCmd_FlgOn(int psp) {
		// Operand byte is a flag number 0..255 in EvtFlgBuf.
		WorkBitOn( EvtFlgBuf , 0 , BaseEvtData[psp+1]&0xff );				// Flg On
		return psp+2;
	}
	private int EvtCmd_FlgOff(int psp) {
		WorkBitOff( EvtFlgBuf , 0 , BaseEvtData[psp+1]&0xff );				// Flg Off
		return psp+2;
	}
	private int EvtCmd_FlgOnJp(int psp) {
		// Jumps to the 16-bit absolute address after the flag byte when the flag is set, else
		// skips the 4-byte command; bytes 03 05 10 02 jump to 0x0210 = 528 if flag 5 is on.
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
		// The first call sets pCurEvtData[2] to 10 + operand/3 frames, halved in skip mode;
		// operand 60 waits 30 frames, or 15 while skipping.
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
		// Two-byte command with no effect.
		return psp+2;
	}
	/**
	 * First ending for this character (no ending flags yet) goes to the first-clear dialog at
	 * gm_stp 13, later endings straight to the upload at 15; character 5 has no ending flags and
	 * leaves via 7.
	 */
	public void Evt_SetEndFlg( int endno ) {
		int cno=GameWork[0];
		if( cno != 5 ) { 
			if( workdata.ChkEndFlg(cno, 0)==0 && workdata.ChkEndFlg(cno, 1)==0 && workdata.ChkEndFlg(cno, 2)==0 && workdata.ChkEndFlg(cno, 3)==0 ) {
				gm_stp=13;
			} else {
				gm_stp=15;
			}
			// The flag is set after the check, so the check sees the state before this ending.
			workdata.OnEndFlg(cno, endno);
			SaveWorkData();
		} else {
			gm_stp=7;
		}
	}
	/**
	 * Operand is a script name or one of END, END1..END4 and 1SYO; a script name chains into that
	 * script.
	 */
	private int EvtCmd_Next(int psp) {
		String EvacChr = GetStringData(psp + 1);

		if( cm.java_strequals(EvacChr,"1SYO") == 0 ) {
			// 1SYO stores the ability value reached so far for replaying chapter 2, and if the
			// first item is bought it continues into chapter 2 instead of ending.
			workdata.ChrABL_1Syo[SelChr]=GameWork[SelChr+55];
			if( workdata.ChkBuyFlg(SelChr, 0)!=0 ) {
				EvacChr=StartScriptTbl[GameWork[0]][1];
			}
			SaveWorkData();
		}

		// Only reached as END or as 1SYO without that purchase.
		if( cm.java_strequals(EvacChr,"END")==0 || cm.java_strequals(EvacChr,"1SYO")==0 ) {
			Evt_SetSkipModeOff();

			// A fade-out is started only if none is running and the screen is not already faded
			// out.
			if( cm.fadecnt == 0 && cm.fadetype != 1 ) {
				cm.fadeinit(1,15,Color.rgb(0,0,0));
			}

			pCurEvtData[1] = 0;
			pCurEvtData[3] = 0;
			gm_stp = 7 ;
			return 0;
		}

		// END1..END4 fade out over 120 frames and record ending 0..3.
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

		// Reaching a chapter start marks it read, which unlocks it in chapter select.
		if( GameWork[0] != 5 ) {
			for( int lp=0; lp!=12; lp++ ) {
				if( cm.java_strequals(EvacChr,StartScriptTbl[GameWork[0]][lp])==0 ) {
					workdata.OnReadFlg(GameWork[0], lp);
				}
			}
		}
		SaveWorkData();

		SceFileName = EvacChr;

		// The new script replaces the old one before returning, so the next frame executes its
		// first command.
		ClrEvtRes();
		SetEvtRes();
		// If the next script opens with a title card, the save prompt (gm_stp 10) comes first and
		// the old scene is cleared and the music stopped.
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
			// Otherwise the new script continues on the same screen and the flags let its first
			// FadeOut and BG keep the current picture continuous.
			EvtNextFlg = 1;												// next script
			EvtSPBUFlg = -1;
		}

		return 0;
	}
	private int EvtCmd_Quake(int psp) {
		// The operand goes to GameWork[7] and the counter GameWork[8] restarts at 0.
		GameWork[7] = BaseEvtData[psp + 1]&0xff;
		GameWork[8] = 0;

		return psp+2;
	}
	/**
	 * Sets up cm's message window for the two-line title caption and starts message MsgNo.
	 */
	private void SetTobiMsg( int MsgNo ) {
		cm.msg_ctrl(2);
		cm.msg_ctrl(0);
		cm.msg_wrk[0] = 186;
		cm.msg_wrk[1] = 4;
		cm.msg_wrk[10] = 2;
		cm.msg_wrk[12] = 90;
		cm.msg_wrk[13] = 590 + cm.fhT;
		cm.msg_wrk[14] = 900;
		// Height is a 4 px margin and 4 px padding around two font heights.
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
	/**
	 * Lays out the story message window for the current language and gives cm this script's
	 * message buffer.
	 */
	private void SetEvtMsg() {
		cm.msg_ctrl(2);
		cm.msg_ctrl(0);
		cm.msg_wrk[0] = 0x01;
		cm.msg_wrk[1] = -1;
		// Language 1 uses two 900 px lines starting at x 90.
		if( workdata.Lang == 1 ) {
			cm.msg_wrk[10] = 2;
			cm.msg_wrk[12] = 90;
			cm.msg_wrk[13] = 590 + cm.fhT + (cm.fhT/2);
			cm.msg_wrk[14] = 900;
			cm.msg_wrk[15] = 8 + (cm.fhT*2) +4;		// 2 lines
			cm.msg_wrk[6] = Color.rgb(0xff, 0xff, 0xff);
			cm.msg_wrk[7] = Color.rgb(0x00, 0x00, 0x00);
			cm.msg_wrk[9] = 0x22;
		} else{
			cm.msg_wrk[10] = 3;
			// Other languages use three lines centred on fwT*2*16 pixels; with fwT 20 that is 640
			// px starting at x 220.
			cm.msg_wrk[12] = (1080-cm.fwT*2*16)/2;
			cm.msg_wrk[13] = 590 + cm.fhT;
			cm.msg_wrk[14] = 641;
			cm.msg_wrk[15] = 8 + (cm.fhT*3) +4;		// 3 lines
			cm.msg_wrk[6] = Color.rgb(0xff, 0xff, 0xff);
			cm.msg_wrk[7] = Color.rgb(0x00, 0x00, 0x00);
			cm.msg_wrk[9] = 0x22;
		}
		// Starts at the saved speed setting; Evt_SetEvtMsgSpd later replaces it with the msgspdtbl
		// value.
		cm.msg_wrk[8] = workdata.MsgSpd;

		cm.msg_flg |= 2;
		cm.msg_ctrl(1);
		cm.txtbuf=SceMsgBuf;
		cm.wordbuf2=SceMsgBuf;
	}
	/**
	 * Returns 1 when no message is pending (msg_wrk[3] is -1), or when the page has ended and was
	 * clicked or auto-advanced; otherwise 0 so the calling command waits.
	 */
	private int ChkEvtMsgEnd() {
		int Flg=1;
		if( cm.msg_wrk[3] != -1 ) {
			Evt_SetEvtMsgSpd();
			if( (cm.msg_flg & 1) == 0 ) {
				int DefClkMode = 0;
				// Skip mode sets speed field msg_wrk[8] to 0 and advances without a click.
				if( GameWork[4] != 0 ) {
					cm.msg_wrk[8] = 0;
					DefClkMode = 1;
				}
				// In demo mode a finished page advances on its own after 20 checks; EvtCmd_Msg
				// resets the counter.
				if( (cm.msg_flg & 0xc) != 0 && GameWork[27]==1 ) {
					if( ++GameWork[28] >= 20 ) {
						DefClkMode = 1;
					}
				}
				if( (cm.msg_flg & 8) != 0 ) {
					// With msg_flg bit 8 set, cm is told to continue (msg_ctrl 6) when
					// click-waiting is off, the message area was just pressed (GameWork[5] 1) or
					// advancing is automatic; GameWork[5] 2 marks the press as used.
					if( ((cm.msg_flg & 2)==0) || ((cm.msg_flg & 2) != 0 && GameWork[5]==1) || DefClkMode == 1 ) {
						cm.msg_ctrl(6);
						GameWork[5] = 2;
					} else {
						// GameWork[21] 0 tells ChkEvt the script is waiting for input, which is
						// when the menu, hide and log buttons are accepted.
						GameWork[21] = 0 ;
					}
					Evt_StopEmoteMouth();
				} else if( (cm.msg_flg & 4) != 0 ) {
					// With bit 4 set, the message is finished only on a fresh press or automatic
					// advance.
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
	 * Starts the talking pose of the first displayed character whose name, in the current
	 * language, appears in the message text.
	 */
	public void Evt_SetEmoteMouth(String chrname) {
		GameWork[23]=0;
		for( int loopi=0; loopi!=4; loopi++ ) {
			// The table has six columns per row: ID, file, three names and a tint flag, and ends
			// at an empty ID.
			for( int loopj=0; cm.java_strlength(EmoteChrTbl[loopj*6+0])!=0; loopj++ ) {
				if( cm.java_indexOf(chrname,EmoteChrTbl[loopj*6+2+workdata.Lang],0) != -1 ) {
					// A row matches only if it is the character currently loaded in that slot
					// (GameWork[38+slot] stores row+1).
					if( GameWork[loopi+38] == loopj+1 ) {
						final int fpos=loopi;
						// Each slot has two native players, slot and slot+4; GameWork[50+slot]
						// selects which one is current.
						final int ppos=loopi+GameWork[loopi+50]*4;
						ca.am.glview.queueEvent(new Runnable() {
							@Override
							public void run() {
								// Pose numbers are expression*4 plus a step: +2 while talking, +1
								// at rest, as Evt_StopEmoteMouth sets back.
								NDKLib.SetEmotePlayerPose(ppos, (GameWork[fpos+42]*4)+2, -1000, 0, 0.0F); 
							}
						});
						GameWork[23]=loopi+1;
						// GameWork[23] remembers slot+1 for Evt_StopEmoteMouth, and the
						// interpreter pauses four frames.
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
			// Rebuilds the same player index used when the mouth pose was started.
			final int ppos=GameWork[23]-1+GameWork[GameWork[23]-1+50]*4;
			ca.am.glview.queueEvent(new Runnable() {
				@Override
				public void run() {
					// Queuing is switched off around the pose change and on again afterwards.
					NDKLib.SetEmotePlayerQueuing(ppos, false); 
					NDKLib.SetEmotePlayerPose(ppos, (GameWork[fpos+42]*4)+1, -1000, 0, 0.0F); 
					NDKLib.SetEmotePlayerQueuing(ppos, true); 
				}
			});
			GameWork[23]=0;
		}
	}

	/**
	 * Three-byte command: opcode then a 16-bit message number, low byte first; returns 0 until the
	 * fade and the previous message have finished.
	 */
	private int EvtCmd_Msg(int psp) {
		int msgno = (BaseEvtData[psp + 2] & 0xff) * 256 + (BaseEvtData[psp + 1] & 0xff);
		if (ChkEvtFadeEnd() != 0) {
			if (ChkEvtMsgEnd() != 0) {
				// Stored plus one so 0 can mean no message; ResetEvtMsgCmd and SetLoadGame
				// subtract one.
				GameWork[11] = msgno + 1;
				cm.msg_flg |= 2;
				cm.msg_ctrl(13);
				cm.msg_wrk[3] = msgno + 1;
				cm.msg_wrk[6] = Color.rgb(0xf8,0xf8,0xf8);
				cm.msg_wrk[7] = Color.rgb(4,4,4);
				GameWork[9] = 1;
				cm.msg_wrk[18] = msgno;
				// msg_ctrl(11) fetches the message text into cm.word_str for the speaker label,
				// mouth animation and log.
				cm.msg_ctrl(11);
				// Player name placeholders are replaced with the names entered on the name screen.
				cm.word_str = cm.word_str.replaceAll("△△△△", workdata.PcFName);
				cm.word_str = cm.word_str.replaceAll("○○○○", workdata.PcLName);
				// Language 1 places the speaker label at the text's left edge and a line above it;
				// other languages put it two character widths left of the text on the first line.
				if (workdata.Lang == 1) {
					gm_dp[6].x = cm.msg_wrk[12];
					gm_dp[6].f = 34;
					gm_dp[6].s = cm.word_str;
				} else {
					gm_dp[6].x = cm.msg_wrk[12] - cm.fwT*2;
					gm_dp[6].y = cm.msgfn[0].y;
					gm_dp[6].f = 36;
					gm_dp[6].s = cm.word_str;
				}

				// No mouth animation in skip mode or at speed setting 3.
				if (GameWork[4] == 0 && workdata.MsgSpd != 3) {
					Evt_SetEmoteMouth(cm.word_str);
				}
				// A message consisting of a single full-width space is not logged.
				if (cm.java_strequals(cm.word_str, "　") != 0 && cm.MsgLogFlg != 0) {
					cm.SetMsgLog(cm.word_str);
				}

				Evt_SetEvtMsgSpd();
				cm.txtbuf = SceMsgBuf;
				cm.msg_ctrl(4);
				GameWork[28] = 0;
				if (workdata.Lang == 1) {
					gm_dp[6].y = cm.msgfn[0].y - cm.fhT - 4;
				} else {
					gm_dp[6].y = cm.msgfn[0].y;
				}
				GameWork[3] = 1;
				return psp + 3;
			}
		}
		return 0;
	}

	/**
	 * Shortens a name wider than 123 px and ends it with "…"; characters are removed one at a time
	 * until the text plus the ellipsis is narrower than 124.
	 */
	public String Evt_MakeNameTrim(String ss) {
		int len = cm.java_GetStringWidth(ss);
		if (len >= 124) {
			do {
				cm.java_substring(ss,0,cm.java_strlength(ss)-1);
				ss = cm.io_str;
			} while (cm.java_GetStringWidth(ss+"…") >= 124);
			ss = cm.io_str + "…";
		}
		return ss;
	}

	public void Evt_SetEvtMsgSpd() {
		// Demo mode uses speed value 1 whatever the setting.
		if (GameWork[27] == 1) {
			cm.msg_wrk[8] = 1;
		} else {
			cm.msg_wrk[8] = msgspdtbl[workdata.MsgSpd];
		}
	}

	/**
	 * Waits for the current message to finish, then closes the window and adds a line break to the
	 * log.
	 */
	private int EvtCmd_MsgClose(int psp) {
		if (ChkEvtMsgEnd() != 0) {
			cm.msg_ctrl(5);
			cm.msg_flg &= ~16;
			GameWork[9] = 0;
			cm.SetMsgLog("\n");
			return psp + 1;
		}
		return 0;
	}

	private int EvtCmd_MsgWait(int psp) {
		if (ChkEvtMsgEnd() == 0) {
			return 0;
		}
		// Clears msg_flg bit 2, which EvtCmd_Msg set, once the message has ended.
		cm.msg_flg &= ~2;
		return psp + 1;
	}

	/**
	 * Layout: opcode, choice count, 16-bit first message number, then one 16-bit jump address per
	 * choice; the handler always returns 0 and ChkEvt moves the position when a choice is picked.
	 */
	private int EvtCmd_Select(int psp) {
		if (ChkEvtMsgEnd() != 0) {
			// Choices are built only once; GameWork[13] stays non-zero until one is chosen.
			if (GameWork[13] == 0) {
				for (int i=0;i!=4;i++) {
					gm_dp[i+11].s = "";
				}
				// Consecutive message numbers supply the labels, so choice i shows message
				// first+i.
				int msgno = (BaseEvtData[psp + 3] & 0xff) * 256 + (BaseEvtData[psp + 2] & 0xff);
				int smax = BaseEvtData[psp + 1] & 0xff;
				for (int i=0;i!=smax;i++) {
					cm.msg_wrk[18] = msgno;
					cm.msg_ctrl(11);
					gm_dp[i+11].s = cm.word_str;
					msgno++;
				}
				GameWork[13] = smax;
				// The command position is saved so choices can be rebuilt after a load or language
				// change.
				GameWork[25] = psp;
				SetEvtTouchDef();
				GameWork[21] = 0;
			}
		}
		return 0; //選択処理が終わるまで処理を途中で抜ける
	}

	private int EvtCmd_MOF(int psp) {
		// MOF and MON only switch the message window flag GameWork[3]; both are one-byte commands.
		GameWork[3] = 0;
		return psp + 1;
	}

	private int EvtCmd_MON(int psp) {
		GameWork[3] = 1;
		return psp + 1;
	}

	/**
	 * Plays the BGM named in the operand and records its index in GameWork[12] for saves; an empty
	 * name stops music and records -1.
	 */
	private int EvtCmd_Bgm(int psp) {
		String ss = GetStringData(psp + 1);
		int len = cm.java_strlength(ss);
		int i;
		if (len == 0) {
			if (EvtNextFlg == 0) {
				stopbgm();
			}
			i = -1;
		} else {
			// Names are matched against the six entries of BgmFileNameTbl.
			for (i=0;i!=6;i++) {
				if (cm.java_strequals(ss, BgmFileNameTbl[i]) == 0) {
					break;
				}
			}
			// While a chained script is starting, playback is left to EvtSetNextFlgChk, which
			// plays GameWork[12].
			if (EvtNextFlg == 0) {
				playbgm(i);
			}
		}

		GameWork[12] = i;
		// Skips opcode, string and terminator.
		return psp + (len + 1) + 1;
	}

	/**
	 * Runs once when a chained script's first fade-in starts: plays its BGM and either clears
	 * characters (if no BU or sprite command came) or shows the emote players again.
	 */
	public void EvtSetNextFlgChk() {
		if (EvtNextFlg != 0) {
			playbgm(GameWork[12]);
			if (EvtSPBUFlg == -1) {
				ClrBU(1);
				ClrSP(1);
			} else {
				Evt_ShowEmotePlayer(-1, true);
			}
			EvtNextFlg = 0;
		}
	}
	/**
	 * Waits seven frames using GameWork[26] before starting the fade-in, calling EvtSetNextFlgChk
	 * on the first of them; on the eighth call it fades in if the screen is faded out and returns
	 * psp+3.
	 */
	private int EvtCmd_FadeIn(int psp) {
		if (GameWork[26] == 0) {
			EvtSetNextFlgChk();
		}
		if (GameWork[26] <= 6) {
			GameWork[26]++;
		} else {
			GameWork[26] = 0;
			int no = BaseEvtData[psp + 1] & 0xff;
			int spd = BaseEvtData[psp + 2] & 0xff;
			if (cm.fadecnt==0) {
				// Fades in only from a faded-out screen (fadetype 1); operand 0 selects black,
				// anything else white.
				if (cm.fadetype ==1) {
					if (no == 0) {
						cm.fadeinit(0, Evt_FadeTbl[spd], Color.rgb(0,0,0));
					} else {
						cm.fadeinit(0, Evt_FadeTbl[spd], Color.rgb(255,255,255));
					}
				}
			}
			return psp + 3;
		}
		return 0;
	}

	/**
	 * The first call starts the fade-out and returns 0 with GameWork[24] set, so ChkEvt holds the
	 * script until the fade ends; the second call clears GameWork[26] and moves on.
	 */
	private int EvtCmd_FadeOut(int psp) {
		// A chained script keeps the current picture: no fade, and EvtNextFlg moves to 2 for the
		// following BG command.
		if (EvtNextFlg == 1) {
			EvtNextFlg = 2;
		} else {
			if (GameWork[26] == 0) {
				GameWork[26] = 1;
				int no = BaseEvtData[psp + 1] & 0xff;
				int spd = BaseEvtData[psp + 2] & 0xff;
				if (cm.fadecnt==0) {
					if (cm.fadetype ==0) {
						if (no == 0) {
							cm.fadeinit(1, Evt_FadeTbl[spd], Color.rgb(0, 0, 0));
						} else {
							cm.fadeinit(1, Evt_FadeTbl[spd], Color.rgb(255, 255, 255));
						}
					}
				}
				GameWork[24] = 1;
				return 0;
			} else {
				GameWork[26] = 0;
			}
		}
		return psp + 3;
	}

	/**
	 * The slot becomes transparent and gains EvtFadeDPSpdTbl[spd] alpha per frame.
	 */
	public void SetEvtFadeDP(int dp, int spd) {
		gm_dp[dp].setalpha(0);
		gm_dp[dp].alphaadd = EvtFadeDPSpdTbl[spd];
	}

	/**
	 * Layout: opcode, speed byte, name string; returns opcode+speed+string+terminator, or 0 to
	 * hold while a fade or gallery picture is in progress.
	 */
	private int EvtCmd_BG(int psp) {
		// While a gallery picture is on screen the command is held until the player closes it.
		if (GameWork[22] == 1) { //ギャラリー制限中
			return 0;
		}
		int spd = BaseEvtData[psp + 1] & 0xff;
		String ss = GetStringData(psp + 2);
		int len = cm.java_strlength(ss);
		// A chained script whose background is unchanged skips the command; a different background
		// first fades out.
		if (EvtNextFlg != 2 || cm.java_strequals(BGFileName, ss) != 0) {
			if (EvtNextFlg == 2 && (cm.java_strequals(BGFileName, ss) != 0 || Gall_SetGallFlg(GameWork[0], ss) != 0)) {
				// After the fade, EvtNextFlg 3 lets the command re-run and load the new picture.
				cm.fadeinit(1, 30, Color.rgb(0, 0, 0));
				GameWork[24] = 1;
				evtcmd_eflg = 1;
				EvtNextFlg = 3;
				return 0;
			}

			cm.clrimg(gm_im, 0);
			gm_dp[0].m = null;
			BGFileName = null;

			if (len != 0) {

				// Gallery unlocks are not done in demo mode.
				if (GameWork[27] != 1) {

					// Gall_SetGallFlg returns 1 only when this picture is newly unlocked; the "B"
					// variant is then shown full screen and only touch id 4 closes it.
					if (Gall_SetGallFlg(GameWork[0], ss) != 0 && GameWork[22] == 0) {
						GameWork[22] = 1;
						cm.touch_list_clr();
						cm.touch_list_set(0, 0, 1080, 720, 4);
						cm.java_strcpy(ss);
						cm.java_strcat("B");
						ss = cm.io_str;
						if (cm.fadetype==1 && cm.fadecnt==0) {
							cm.fadeinit(0, Evt_FadeTbl[2], Color.rgb(0, 0, 0));
						}
						GameWork[24] = 1;
						EvtSetNextFlgChk();
					} else {
						SetEvtTouchDef();
						// GameWork[22] 2 was set by ChkEvt when the gallery picture was closed;
						// the normal background fades back in.
						if (GameWork[22] == 2) {
							cm.fadeinit(0, Evt_FadeTbl[2], Color.rgb(0, 0, 0));
						}
						GameWork[22] = 0;
					}
				}

				BGFileName = ss;
				Evt_SetBGFile(ss);
				// The new background fades in with the command's speed unless a screen fade or a
				// chained start is running.
				if (cm.fadecnt==0 && EvtNextFlg == 0) {
					SetEvtFadeDP(0, spd);
				}

				// Holding here keeps the script from continuing under the gallery picture.
				if (GameWork[22] == 1) {
					return 0;
				}
			}
		}
		return psp + (len + 1) + 1 + 1;
	}

	/**
	 * Upper-cases the name; for languages other than 0 a localised file (name plus LangBgTbl
	 * suffix) is used if it exists, else name + ".jpg".
	 */
	public void Evt_SetBGFile(String ss) {
		String s = ss.toUpperCase();
		byte[] d;
		if (workdata.Lang != 0) {
			cm.java_strcpy(s);
			cm.java_strcat(LangBgTbl[workdata.Lang]);
			d = cm.filebuf[1].UnZipData(cm.io_str);
			if (d != null) {
				cm.getimgmem(gm_im, 0, d);
				gm_dp[0].m = gm_im[0];
				return;
			}
		}
		cm.java_strcpy(s);
		cm.java_strcat(".jpg");
		d = cm.filebuf[1].UnZipData(cm.io_str);
		cm.getimgmem(gm_im, 0, d);
		gm_dp[0].m = gm_im[0];
}

/**
 * type non-zero also releases the bust's emote players; the PNG bust is cleared either way.
 */
private void ClrBU(int type) {
	if (type != 0) {
		Evt_DelEmotePlayer(0);
	}
	cm.clrimg(gm_im, 1);
	gm_dp[1].m = null;
	BUFileName = null;
}

/**
 * type non-zero also releases the emote players of sprite slots 1 to 3.
 */
private void ClrSP(int type) {
	if (type != 0) {
		for (int i=0;i!=3;i++) {
			Evt_DelEmotePlayer(i+1);
		}
	}
	for (int i=0;i!=3;i++) {
		cm.clrimg(gm_im, i + 2);
		gm_dp[i+2].m = null;
		SPFileName[i] = null;
	}
}

/**
 * Clears one PNG sprite position (0 left, 1 centre, 2 right) and its saved name, leaving emote
 * players alone.
 */
private void ClrSPPos(int pos) {
	cm.clrimg(gm_im, pos + 2);
	gm_dp[pos+2].m = null;
	SPFileName[pos] = null;
}

/**
 * Layout: opcode, speed, name string; shows a bust and removes all sprites.
 */
private int EvtCmd_BU(int psp) {
	EvtSPBUFlg = 0;
	int spd = BaseEvtData[psp + 1] & 0xff;
	String ss = GetStringData(psp + 2);

	// The bust's own players are kept so Evt_SetEmoteFile can see the same character is still
	// loaded and change only the expression.
	ClrSP(1);
	ClrBU(0);

	int len = cm.java_strlength(ss);
	if (len != 0) {
		BUFileName = ss;
		Evt_SetBUFile(ss);
		SetEvtFadeDP(1, spd);
	} else {
		Evt_DelEmotePlayer(0);
	}
	// Pauses the interpreter four frames so the GL thread can apply the queued player changes.
	evtcmd_eflg = 4;
	return psp + (len + 1) + 1 + 1;
}

/**
 * Uses an emote player when the name matches EmoteChrTbl, otherwise loads name + ".png" into
 * gm_im[1].
 */
public void Evt_SetBUFile(String ss) {
	if (Evt_SetEmoteFile(0, ss) != 0) {
		// Slot 0 player index is GameWork[50]*4, so 0 or 4.
		final int ppos = 1 * 0 + GameWork[50]*4;
		ca.am.glview.queueEvent(new Runnable() {
			@Override
			public void run() {
				// On an expression change the old one gets pose +3 and the new one pose +0, then
				// the settled pose +1 follows; GameWork is read on the GL thread when this runs.
				if (GameWork[42] != GameWork[46]) {
					if (GameWork[42] != 0) {
						NDKLib.SetEmotePlayerQueuing(ppos, false);
						NDKLib.SetEmotePlayerPose(ppos, GameWork[42]*4+3, 0, (int)(cm.smod * 250), cm.smod * 1.2f);
					}
					if (GameWork[46] != 0) {
						NDKLib.SetEmotePlayerQueuing(ppos, true);
						NDKLib.SetEmotePlayerPose(ppos, GameWork[46]*4+0, 0, (int)(cm.smod * 250), cm.smod * 1.2f);
					}
				}
				GameWork[42] = GameWork[46];
				NDKLib.SetEmotePlayerPose(ppos, GameWork[42]*4+1, 0, (int)(cm.smod * 250), cm.smod * 1.2f);
			}
		});
	} else {
		cm.java_strcpy(ss.toUpperCase());
		cm.java_strcat(".png");
		byte[] d = cm.filebuf[1].UnZipData(cm.io_str);
		cm.getimgmem(gm_im, 1, d);
		gm_dp[1].m = gm_im[1];

		int w = gm_im[1].getWidth();
		// The PNG bust is centred horizontally: a 400 px picture gets x 340.
		gm_dp[1].x = (1080 - w) / 2;
	}
}

/**
 * Returns 1 when the name contains an ID from EmoteChrTbl's first column (e.g. "AAA_000_BBB"
 * matches row AAA_000 and expression code "BBB"); a new character is loaded into the other player
 * of the pair, the old one fades out, and the requested expression goes to GameWork[46+pos].
 * Returns 0 after releasing the slot when no ID matches.
 */
public int Evt_SetEmoteFile(int pos, String ss) {
		final String s1 = ss.toUpperCase();
		int i=0;
		String ef;
		String colchg;
		while (cm.java_strlength(EmoteChrTbl[i*6+0]) != 0) {
			if (cm.java_indexOf(s1, EmoteChrTbl[i*6+0], 0) != -1) {
				// The same character already loaded only changes expression; no new player is
				// created.
				if (GameWork[38+pos] != i+1) {
					System.gc();
					PrintMem();
					// The emote file is read with setaes(0) and the archive set back to setaes(1)
					// before any other read.
					cm.filebuf[1].setaes(0);
					ef = EmoteChrTbl[i*6+1];
					colchg = EmoteChrTbl[i*6+5];
					// Rows with a non-empty sixth column get a different tint, applied when the
					// player fades in.
					GameWork[65+pos] = 0x808080FF;
					if (cm.java_strlength(colchg) != 0) {
						GameWork[65+pos] = 0x8A847BFF;
					}
					// Sprite slots use the "_sp.psb" variant of the file.
					if (pos != 0) {
						ef = ef.replaceAll(".psb", "_sp.psb");
						PsbBuf[1 * pos] = cm.filebuf[1].UnZipData(ef);
					} else {
						PsbBuf[1 * pos] = cm.filebuf[1].UnZipData(ef);
					}
					final int size = PsbBuf[1 * pos].length;
					cm.filebuf[1].setaes(1);
					// The old player fades out before the pair is toggled, so it still uses the
					// old player index.
					Evt_FadeOutEmotePlayer(pos);
					GameWork[50+pos] ^= 1;
					final int ppos = 1 * pos + GameWork[50+pos]*4;
					final int fcol = GameWork[65+pos];
					ca.am.glview.queueEvent(new Runnable() {
						@Override
						public void run() {
							synchronized (this) {
								NDKLib.CreateEmotePlayer(ppos, PsbBuf[1 * pos], size);
								NDKLib.SetEmotePlayerQueuing(ppos, true);
								NDKLib.SetEmotePlayerColor(ppos, 0x80808000, 0, 0);
								// A chained script creates the player hidden; EvtSetNextFlgChk
								// shows it when the new scene fades in.
								if (EvtNextFlg != 0) {
									NDKLib.SetEmotePlayerShow(ppos, false);
								} else {
									NDKLib.SetEmotePlayerColor(ppos, fcol, 30.0f, 0);
								}
								PsbBuf[1 * pos] = null;
								System.gc();
							}
						}
					});
					// Row+1 is stored so 0 can mean empty; the expressions restart at 0 for the
					// new character.
					GameWork[38+pos] = i+1;
					GameWork[42+pos] = 0;
					GameWork[46+pos] = 0;
				}
				int hno = 0;
				int _len = cm.java_strlength(s1);
				// The last three characters of the name select the expression.
				String s2 = s1.substring(_len - 3, _len);
				while (true) {
					if (cm.java_strlength(EmoteChrHyojoTbl[hno]) == 0) {
						hno = 0;
						break;
					}
					if (cm.java_indexOf(s2, EmoteChrHyojoTbl[hno], 0) != -1) {
						break;
					}
					hno++;
				}
				GameWork[46+pos] = hno;
				return 1;
			}
			i++;
		}
		Evt_DelEmotePlayer(pos);
		return 0;
	}

	/**
	 * Fades the current player of a slot to transparent and forgets its character and expressions;
	 * -1 does all four slots.
	 */
	public void Evt_FadeOutEmotePlayer(int pos) {
		if (pos == -1) {
            for (int i=0;i!=4;i++) {
                Evt_FadeOutEmotePlayer(i);
            }
			return;
		}
		if (GameWork[38+pos] != 0) {
			final int ppos = 1 * pos + GameWork[50+pos]*4;
			ca.am.glview.queueEvent(new Runnable() {
				@Override
				public void run() {
					NDKLib.SetEmotePlayerColor(ppos, 0x80808000, 30.0f, 0);
				}
			});
		}
		GameWork[38+pos] = 0;
		GameWork[42+pos] = 0;
		GameWork[46+pos] = 0;
	}

	public void Evt_ShowEmotePlayer(int pos, final boolean state) {
		if (pos == -1) {
            for (int i=0;i!=4;i++) {
                Evt_ShowEmotePlayer(i, state);
				// With -1, each slot is queued 200 ms apart, blocking this thread for 800 ms in
				// total.
				try{Thread.sleep(200);}catch(Exception e){}
			}
			return;
		}
		ca.am.glview.queueEvent(new Runnable() {
			@Override
			public void run() {
				synchronized (this) {
					NDKLib.SetEmotePlayerShow(pos, state);
					// Both players of the pair are shown or hidden; when shown, the current one
					// gets its saved tint back.
					NDKLib.SetEmotePlayerShow(pos + 4, state);
					if (state) {
						int ppos = 1 * pos + GameWork[50+pos]*4;
						NDKLib.SetEmotePlayerColor(ppos, GameWork[65+pos], 30.0f, 0);
					}
				}
			}
		});
	}

	/**
	 * Releases both native players of a slot on the GL thread and clears its bookkeeping at once;
	 * -1 releases all four.
	 */
	public void Evt_DelEmotePlayer(final int pos) {
		if (pos == -1) {
            for (int i=0;i!=4;i++) {
                Evt_DelEmotePlayer(i);
            }
			return;
		}
		ca.am.glview.queueEvent(new Runnable() {
			@Override
			public void run() {
				NDKLib.ReleaseEmotePlayer(pos);
				NDKLib.ReleaseEmotePlayer(pos+4);
				System.gc();
			}
		});
		GameWork[38+pos] = 0;
		GameWork[42+pos] = 0;
		GameWork[46+pos] = 0;
	}

	/**
	 * Centre sprite over two calls: the first clears bust, sprites and the side players and
	 * returns 0; the second places the sprite and advances.
	 */
	private int EvtCmd_SP(int psp) {
		EvtSPBUFlg = 0;
		EvtSPWCnt += 1;
		if (EvtSPWCnt == 1) {
			ClrBU(1);
			ClrSP(0);
			// The centre player is kept so the same character can stay while only its expression
			// changes.
			Evt_DelEmotePlayer(1);
			Evt_DelEmotePlayer(3);

			evtcmd_eflg = 4;
		} else {
			if (EvtSPWCnt == 2) {
				int spd = BaseEvtData[psp + 1] & 0xff;
				psp = SetEvtSP(psp + 2, 1, spd);
				evtcmd_eflg = 4;
			}
			EvtSPWCnt = 0;
			return psp;
		}
		return 0;
	}

	/**
	 * Left sprite over two calls; the first removes bust and centre sprite, the second places the
	 * left one.
	 */
	private int EvtCmd_SL(int psp) {
		EvtSPBUFlg = 0;
		EvtSPWCnt += 1;
		if (EvtSPWCnt == 1) {
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);

			evtcmd_eflg = 4;
		} else {
			if (EvtSPWCnt == 2) {
				int spd = BaseEvtData[psp + 1] & 0xff;
				psp = SetEvtSP(psp + 2, 0, spd);
				evtcmd_eflg = 4;
			}
			EvtSPWCnt = 0;
			return psp;
		}
		return 0;
	}

	/**
	 * Right sprite over two calls, as SL but placing position 2.
	 */
	private int EvtCmd_SR(int psp) {
		EvtSPBUFlg = 0;
		EvtSPWCnt += 1;
		if (EvtSPWCnt == 1) {
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);
			evtcmd_eflg = 4;
		} else {
			if (EvtSPWCnt == 2) {
				int spd = BaseEvtData[psp + 1] & 0xff;
				psp = SetEvtSP(psp + 2, 2, spd);
				evtcmd_eflg = 4;
			}
			EvtSPWCnt = 0;
			return psp;
		}
		return 0;
	}

	/**
	 * Two sprites over three calls: clear, place left from the first string, then place right from
	 * the second string and advance past both.
	 */
	private int EvtCmd_SW(int psp) {
		EvtSPBUFlg = 0;
		EvtSPWCnt += 1;
		int spd = BaseEvtData[psp + 1] & 0xff;
		if (EvtSPWCnt == 1) {
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);
			evtcmd_eflg = 4;
		} else if (EvtSPWCnt == 2) {
			SetEvtSP(psp + 2, 0, spd);
			evtcmd_eflg = 4;
		} else {
			String ss = GetStringData(psp + 2);
			int len = cm.java_strlength(ss);
			psp = SetEvtSP(psp + 2 + (len + 1), 2, spd);
			evtcmd_eflg = 4;
			EvtSPWCnt = 0;
			return psp;
		}
		return 0;
	}

	/**
	 * Shows string operand ss at position pos (0 left, 1 centre, 2 right) and returns the position
	 * after its terminator.
	 */
	private int SetEvtSP(int psp, int pos, int spd) {
		String ss = GetStringData(psp);

		// Re-showing the same file uses speed 4, so it appears at full alpha at once instead of
		// fading in again.
		if (SPFileName[pos] != null) {
			if (!(cm.java_strequals(SPFileName[pos], ss) != 0)) {
				spd = 4;
			}
		}

		cm.clrimg(gm_im, pos + 2);
		gm_dp[pos+2].m = null;
		SPFileName[pos] = null;

		int len = cm.java_strlength(ss);
		if (len != 0) {
			SPFileName[pos] = ss;
			Evt_SetSPFile(ss, pos);
			SetEvtFadeDP(pos + 2, spd);
		} else {
			// An empty name removes the emote players of that slot.
			Evt_DelEmotePlayer(pos+1);
		}
		return psp+(len+1);
	}


//---------------------------------------------------------------------
// イベントコマンド
// Runs event bytecode from BaseEvtData and the in-game menu. GameWork slots used here: 35 to 42
// flag bits, 43 to 45 current and 47 to 49 requested poses, 51 to 53 per-slot player offsets, 55
// to 59 values per JinIdTbl id.

    //===================
    // 演出

    public void Evt_SetSPFile(String fnm, final int n) {
        // Emote slot n+1 belongs to sprite position n; the player is shifted 260 px (scaled by
        // cm.smod) left or right of centre for the side positions.
        if (Evt_SetEmoteFile(n + 1, fnm) != 0) {
            int x = 0;
            if (n == 0) x = (int) (-260 * cm.smod);
            else if (n == 1) x = 0;
            else if (n == 2) x = (int) (260 * cm.smod);
            final int fx = x;
            // Player index is n+1 or n+5, chosen by GameWork[n+51].
            final int ppos = n + 1 + (GameWork[n + 51] * 4);
            ca.am.glview.queueEvent(new Runnable() {
                @Override
                public void run() {

                    // Expression change uses the same +3 then +0 poses as the bust, then settles
                    // at +1.
                    if (GameWork[n + 43] != GameWork[n + 47]) {

                        if (GameWork[n + 43] != 0) {
                            NDKLib.SetEmotePlayerQueuing(ppos, false);
                            NDKLib.SetEmotePlayerPose(ppos, (GameWork[n + 43] * 4) + 3, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                        }
                        if (GameWork[n + 47] != 0) {
                            NDKLib.SetEmotePlayerQueuing(ppos, true);
                            NDKLib.SetEmotePlayerPose(ppos, GameWork[n + 47] * 4, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                        }
                    }
                    GameWork[n + 43] = GameWork[n + 47];
                    NDKLib.SetEmotePlayerPose(ppos, (GameWork[n + 43] * 4) + 1, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                }
            });
        } else {
            fnm = fnm.toUpperCase();
            cm.java_strcpy(fnm);
            cm.java_strcat(".png");
            byte[] da = cm.filebuf[1].UnZipData(cm.io_str);
            cm.getimgmem(gm_im, n + 2, da);
            adrw d = gm_dp[n + 2];
            d.m = gm_im[n + 2];
            d.w = gm_im[n + 2].getWidth();
            d.h = gm_im[n + 2].getHeight();
            // PNG sprites are centred on x 270, 540 or 810; a 300 px wide left sprite gets x 120.
            if (n == 0) {
                d.x = (270 - (d.w / 2));
            } else if (n == 1) {
                d.x = (1080 - d.w) / 2;
            } else {
                d.x = (810 - (d.w / 2));
            }
            d.y = 0;
        }
    }

    //-- XABL
    private int EvtCmd_XABL(int psp) {
        // Layout: opcode, ID string, signed delta byte; adds the delta to the value of the
        // JinIdTbl entry in GameWork[55+index], never going below 0.
        int len = 0, val, i;
        String ss;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            // The byte is read as signed: 0xFE (254) becomes -2.
            if (val >= 128) val = 0 - (256 - val);
            GameWork[55 + i] += val;
            if (GameWork[55 + i] < 0) GameWork[55 + i] = 0;
        }
        return (psp + (1 + len + 1) + 1);
    }

    //-- GABL
    private int EvtCmd_GABL(int psp) {
        // Layout: opcode, ID string, threshold byte, 16-bit address; jumps when the value is at
        // least the threshold, else skips the whole command.
        int len = 0, val, i;
        String ss;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            if (GameWork[55 + i] >= val) {
                psp = (BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + 1 + 1] & 0xff) * 256);
            } else {
                psp += (1 + len + 1) + 1 + 2;
            }
        }
        return psp;
    }

    //-- CABL
    private int EvtCmd_CABL(int psp) {
        // Compares the values of two IDs and jumps when the first is at least the second.
        int len = 0, len2 = 0, i, i2;
        String ss, ss2;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        ss2 = GetStringData(psp + 1 + len + 1);
        len2 = cm.java_strlength(ss2);
        if (len != 0 && len2 != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            for (i2 = 0; i2 != JinIdTbl.length; i2++) {
                if (cm.java_strequals(ss2, JinIdTbl[i2]) == 0) break;
            }
            if (GameWork[55 + i] >= GameWork[55 + i2]) {
                psp = (BaseEvtData[psp + 1 + len + 1 + len2 + 2] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + len2 + 2 + 1] & 0xff) * 256);
            } else {
                psp += (1 + len + 1) + (len2 + 2 + 2);
            }
        }
        return psp;
    }

    //-- Go
    private int EvtCmd_Go(int psp) {
        // Unconditional jump to the 16-bit address, low byte first.
        return (BaseEvtData[psp + 1] & 0xff) + ((BaseEvtData[psp + 1 + 1] & 0xff) * 256);
    }

    //-- CLR
    private int EvtCmd_Clr(int psp) {
        // One-byte command with no effect.
        return psp + 1;
    }

    //-- FG
    private int EvtCmd_FG(int psp) {
        // Story flag n lives in GameWork[35 + n/32] bit n%32, so flag 40 is bit 8 of GameWork[36].
        int fno;

        fno = BaseEvtData[psp + 1] & 0xff;
        WorkBitOn(GameWork, 35, fno);
        return psp + 2;
    }

    //-- FCG
    private int EvtCmd_FCG(int psp) {
        int fno;

        fno = BaseEvtData[psp + 1] & 0xff;
        WorkBitOff(GameWork, 35, fno);
        return psp + 2;
    }

    //-- FGG
    private int EvtCmd_FGG(int psp) {
        // Jumps when the story flag is on; FNG below is the opposite test.
        int fno;

        fno = BaseEvtData[psp + 1] & 0xff;
        if (WorkBitChk(GameWork, 35, fno) != 0) {
            return (BaseEvtData[psp + 2] & 0xff) + ((BaseEvtData[psp + 2 + 1] & 0xff) * 256);
        } else {
            return psp + 2 + 2;
        }
    }

    //-- FNG
    private int EvtCmd_FNG(int psp) {
        int fno;

        fno = BaseEvtData[psp + 1] & 0xff;
        if (WorkBitChk(GameWork, 35, fno) == 0) {
            return (BaseEvtData[psp + 2] & 0xff) + ((BaseEvtData[psp + 2 + 1] & 0xff) * 256);
        } else {
            return psp + 2 + 2;
        }
    }

    //-- XABL2
    private int EvtCmd_XABL2(int psp) {
        // As XABL but the delta is 16 bits, signed: 0xFFF6 adds -10.
        int len = 0, val, i;
        String ss;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            val = (BaseEvtData[psp + 1 + len + 1] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) * 256);
            if (val >= 0x8000) val = 0 - (65536 - val);
            GameWork[55 + i] += val;
            if (GameWork[55 + i] < 0) GameWork[55 + i] = 0;
        }
        return (psp + (1 + len + 1) + 2);
    }

    //-- GABL2
    private int EvtCmd_GABL2(int psp) {
        // As GABL but the threshold is 16 bits.
        int len = 0, val, i;
        String ss;

        ss = GetStringData(psp + 1);
        len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) break;
            }
            val = (BaseEvtData[psp + 1 + len + 1] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) * 256);
            if (GameWork[55 + i] >= val) {
                // jump address follows the 2-byte value
                psp = (BaseEvtData[psp + 1 + len + 1 + 2] & 0xff) + ((BaseEvtData[psp + 1 + len + 1 + 2 + 1] & 0xff) * 256);
            } else {
                psp += (1 + len + 1) + 2 + 2;
            }
        }
        return psp;
    }

    //---------------------------------------------------------------------------
    // イベント処理

    //----------------
    // カレントイベントをチェック..
    private void ChkEvtCmd(final int[] pevt) {
        // Runs commands back to back within one frame until a handler returns 0 or sets
        // evtcmd_eflg; every non-zero result is stored as the new position.
        int psp;

        pCurEvtData = pevt;
        psp = pevt[1];

        // A pause set by a command is counted down one per call; a value of 4 skips the next four
        // frames and commands resume on the fifth.
        if (evtcmd_eflg == 0) {
            do {
                switch (BaseEvtData[psp] & 0xff) {
                    case 0x00:    // End        :
                        psp = EvtCmd_End(psp);
                        break;
                    case 0x01:
                        psp = EvtCmd_FlgOn(psp);
                        break;
                    case 0x02:
                        psp = EvtCmd_FlgOff(psp);
                        break;
                    case 0x03:
                        psp = EvtCmd_FlgOnJp(psp);
                        break;
                    case 0x04:
                        psp = EvtCmd_FlgOffJp(psp);
                        break;
                    case 0x05:    // FadeIn     :
                        psp = EvtCmd_FadeIn(psp);
                        break;
                    case 0x06:    // FadeOut    :
                        psp = EvtCmd_FadeOut(psp);
                        break;
                    case 0x07:    // BG         :
                        psp = EvtCmd_BG(psp);
                        break;
                    case 0x08:    // BU         :
                        psp = EvtCmd_BU(psp);
                        break;
                    case 0x09:    // SP           :
                        psp = EvtCmd_SP(psp);
                        break;
                    case 0x0a:    // SW          :
                        psp = EvtCmd_SW(psp);
                        break;
                    case 0x0b:    // SL          :
                        psp = EvtCmd_SL(psp);
                        break;
                    case 0x0c:    // SR          :
                        psp = EvtCmd_SR(psp);
                        break;
                    case 0x0d:    // Next        :
                        psp = EvtCmd_Next(psp);
                        break;
                    case 0x0e:    // Bgm            :
                        psp = EvtCmd_Bgm(psp);
                        break;
                    case 0x0f:     // msg            :
                        psp = EvtCmd_Msg(psp);
                        break;
                    case 0x10:    // MsgClose  :
                        psp = EvtCmd_MsgClose(psp);
                        break;
                    case 0x11:    // Wait      :
                        psp = EvtCmd_Wait(psp);
                        break;
                    case 0x12:    // Quake      :
                        psp = EvtCmd_Quake(psp);
                        break;
                    case 0x13:    // XABL        :
                        psp = EvtCmd_XABL(psp);
                        break;
                    case 0x14:    // GABL        :
                        psp = EvtCmd_GABL(psp);
                        break;
                    case 0x15:    // CABL        :
                        psp = EvtCmd_CABL(psp);
                        break;
                    case 0x16:    // Go      :
                        psp = EvtCmd_Go(psp);
                        break;
                    case 0x17:    // Select      :
                        psp = EvtCmd_Select(psp);
                        break;
                    case 0x18:    // MON      :
                        psp = EvtCmd_MON(psp);
                        break;
                    case 0x19:    // MOF      :
                        psp = EvtCmd_MOF(psp);
                        break;

                    case 0x1a:    // CLR      :
                        psp = EvtCmd_Clr(psp);
                        break;
                    case 0x1b:    // FG      :
                        psp = EvtCmd_FG(psp);
                        break;
                    case 0x1c:    // FCG     :
                        psp = EvtCmd_FCG(psp);
                        break;
                    case 0x1d:    // FGG     :
                        psp = EvtCmd_FGG(psp);
                        break;
                    case 0x1e:    // FNG     :
                        psp = EvtCmd_FNG(psp);
                        break;
                    case 0x1f:    // XABL2    :
                        psp = EvtCmd_XABL2(psp);
                        break;
                    case 0x20:    // GABL2    :
                        psp = EvtCmd_GABL2(psp);
                        break;
                    default:
                        // An unknown opcode returns 0, so the script stops advancing on that byte.
                        psp = 0;
                        break;
                }
                // Returning here leaves pevt[1] at the command that asked to wait, so it runs
                // again next frame.
                if (psp == 0) return;
                pevt[1] = psp;

            } while (evtcmd_eflg == 0);
        } else {
            evtcmd_eflg--;
            return;
        }
    }

    //------------------
    // イベント処理 :主処理

    private void ChkEvt() {
        // Per-frame story input and command step: tracks the pressed touch id in GameWork[10],
        // acts on releases, handles choices and then runs the interpreter.
        int ok = 0;

        // touch_id_inf 1 is a press on touch_id_sel, 2 leaving the area and 3 a release, which is
        // when buttons act.
        if (cm.touch_id_inf == 1) GameWork[10] = cm.touch_id_sel;
        else if (cm.touch_id_inf == 2) GameWork[10] = -1;
        else if (cm.touch_id_inf == 3) ok = 1;

        //--------------------------------------------------
        if (GameWork[6] != 0) {
            // While the message layer is hidden, any touch shows it again and is consumed.
            if (cm.touch_area_chk(4, 0, 0, 1080, 720) != 0) {
                play_sysse(0);
                GameWork[6] = 0;
                GameWork[5] = 0;
                GameWork[10] = -1;
            }
        } else {
            //--------------------------
            // 画面タッチでｽｷｯﾌﾟﾓｰﾄﾞOFF
            if (GameWork[4] != 0
                    && GameWork[13] == 0
                    && GameWork[22] == 0
                    && cm.touch_area_chk(4, 0, 0, 1080, 720) != 0) {
                // Touching anywhere ends skip mode, except while choices or a gallery picture are
                // shown.
                play_sysse(0);
                Evt_SetSkipModeOff();
                GameWork[10] = -1;
            }

            //--------------------------
            // システムメニューボタンチェック
            if (GameWork[10] == 5) {
                // Holding the message area sets GameWork[5] to 1 on the first frame, then 2; only
                // the frame with 1 counts as a click for ChkEvtMsgEnd, and release clears it.
                if (ok == 0) {
                    if (GameWork[5] == 0) GameWork[5] = 1;
                    else if (GameWork[5] == 1) GameWork[5] = 2;
                } else {
                    // クリアする
                    GameWork[10] = -1;
                    GameWork[5] = 0;
                }
            } else {
                if (GameWork[5] != 0) GameWork[5] = 0;
            }

            //--------------------------
            // システムメニューボタンチェック
            if (ok != 0) {
                // Menu, hide and log buttons work only while the script waits for input
                // (GameWork[21] 0) and skip mode is off.
                if (GameWork[10] == 0
                        && GameWork[21] == 0
                        && GameWork[4] == 0) {
                    play_sysse(0);
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    GameWork[10] = -1;//ボタンクリア
                    gm_stp = 4;
                    return;
                } else if (GameWork[10] == 1
                        && GameWork[21] == 0
                        && GameWork[4] == 0) {
                    play_sysse(0);
                    GameWork[6] = 1;
                    GameWork[10] = -1;//ボタンクリア
                    return;
                } else if (GameWork[10] == 2
                        && GameWork[21] == 0
                        && GameWork[4] == 0) {
                    // ＬＯＧ
                    play_sysse(0);
                    GM_SetLogMsg();
                    gm_stp = 2;
                    GameWork[10] = -1;//ボタンクリア
                    return;
                } else if (GameWork[10] == 3
                        && GameWork[4] == 0) {
                    // スキップ
                    play_sysse(0);
                    Evt_SetSkipModeOn();
                    GameWork[10] = -1;
                }
                // Id 4 only exists while a gallery picture is shown; closing it fades out and lets
                // the held BG command finish.
                if (GameWork[10] == 4) {
                    play_sysse(0);
                    GameWork[22] = 2;
                    GameWork[10] = -1;//ボタンクリア
                    cm.fadeinit(1, Evt_FadeTbl[2], Color.rgb(0, 0, 0));
                    GameWork[24] = 1;
                    return;
                } else if (GameWork[10] == 7) {
                    play_sysse(0);
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    pCurEvtData[1] = 0;
                    pCurEvtData[3] = 0;
                    gm_stp = 7;
                    GameWork[10] = -1;
                }
            }
            //--------------------------------------------
            // 選択肢
            if (GameWork[13] != 0) {
                // The pressed choice is highlighted with BtnColFill.
                for (int i = 0; i != GameWork[13]; i++) {
                    if (GameWork[10] == i + 10) {
                        gm_dp[i + 7].setcolorfill(BtnColFill);
                    } else {
                        gm_dp[i + 7].setcolorfill(null);
                    }
                }
                if (ok != 0) {
                    if (GameWork[10] >= 10 && GameWork[10] < (10 + 4)) {
                        play_sysse(0);
                        GameWork[13] = 0;
                        // The choice's jump address is read from the Select command at EvtData[1]:
                        // bytes 4+2i and 5+2i.
                        int psp = EvtData[1];
                        psp = (BaseEvtData[psp + 4 + ((GameWork[10] - 10) * 2)] & 0xff) +
                                ((BaseEvtData[psp + 4 + ((GameWork[10] - 10) * 2) + 1] & 0xff) * 256);
                        EvtData[1] = psp;
                        SetEvtTouchDef();
                    }
                }
            } else {
                //----------------------------
                // イベント選択肢無い場合
                //----------------------------
                if (GameWork[24] != 0) {
                    // After a script fade (GameWork[24]) nothing runs until the fade ends.
                    if (ChkEvtFadeEnd() == 0) return;
                    GameWork[24] = 0;
                }

                if (EvtData[1] != 0) {
                    if ((EvtData[0] & 1) == 0) {
                        // GameWork[21] 1 marks the script as busy; a command waiting for a click
                        // sets it back to 0.
                        GameWork[21] = 1;
                        ChkEvtCmd(EvtData);
                    }
                }
            }
        }
    }

//-----------------
// ﾜｰｸBIT ON
// ar  = src array
// ofs = array num(1work 32bit)
// flg = ON bit no

    private void WorkBitOn(int[] ar, int ofs, int flg) {
        // ofs selects the first word and each word holds 32 flags: flag 33 sets bit 1 of
        // ar[ofs+1].
        ar[ofs + flg / 32] |= (1 << (flg % 32));
    }

//-----------------
// ﾜｰｸBIT OFF

    private void WorkBitOff(int[] ar, int ofs, int flg) {
        ar[ofs + flg / 32] &= ~(1 << (flg % 32));
    }

//-----------------
// ﾜｰｸBIT CHK
// 戻り値：0=OFF 0以外=ON

    private int WorkBitChk(int[] ar, int ofs, int flg) {
        // Returns the masked bit itself, so a set flag 31 gives a negative number; callers only
        // compare with 0.
        return ar[ofs + flg / 32] & (1 << (flg % 32));
    }


//------------------
// ｽｷｯﾌﾟﾓｰﾄﾞ開始

    public void Evt_SetSkipModeOn() {
        // GameWork[4] non-zero is skip mode: messages advance on their own, waits are halved and
        // the skip badge replaces the buttons.
        GameWork[4] = 1;
    }

    //------------------
    // ｽｷｯﾌﾟﾓｰﾄﾞ解除

    public void Evt_SetSkipModeOff() {
        GameWork[4] = 0;
    }

// =====================
// ＧＭ用メニュー


    public void GMMenu_SetTouch() {
        // Touch ids are positions in GMMenu_TouchTbl; wrk[0] -1 means no button is pressed.
        cm.touch_list_clr();
        adrw d;
        for (int i = 0; i != GMMenu_TouchTbl.length; i++) {
            d = dp[GMMenu_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        wrk[0] = -1;
    }

    /**
     * GMMenu_TouchTbl maps touch id to dp index; ids 3 and 4 point at dp[5] and dp[4], and the
     * highlight loop and the actions below use the same ids.
     */
    public int GMMenu_Main() {
        // Returns 0 while running, otherwise the code chosen by the player after the fade-out: 20
        // resume, 23 config, 28 save/load, 29 main menu.
        int i;

        switch (stp) {
            case 0:
                imcnt = 16;

                im = new Bitmap[imcnt];
                i = 0;
                // Eleven bitmaps go into im[0..10]; the table rows pick them by index.
                cm.getimg(im, i, 14, 0);
                i++;
                cm.getimg(im, i, 16, 0);
                i++;
                cm.getimg(im, i, 17, 0);
                i++;
                cm.getimg(im, i, 18, 0);
                i++;
                cm.getimg(im, i, 15, 0);
                i++;
                cm.getimg(im, i, 19, 0);
                i++;
                cm.getimg(im, i, 20, 0);
                i++;
                cm.getimg(im, i, 73, 0);
                i++;
                cm.getimg(im, i, 85, 0);
                i++;
                cm.getimg(im, i, 86, 0);
                i++;
                cm.getimg(im, i, 87, 0);

                dpcnt = 20;
                dp = new adrw[dpcnt];

                i = 0;
                for (; i != GMMenu_adrw_Tbl.length; i++) {
                    int[] dd = GMMenu_adrw_Tbl[i];
                    int m = dd[0];
                    int x = dd[1];
                    int y = dd[2];
                    int u = dd[3];
                    int v = dd[4];
                    int w = dd[5];
                    int h = dd[6];
                    dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
                }
                // For real characters the menu shows the ability percentage and four stars.
                if (SelChr != 5) {
                    GM_MakeABLStr(SelChr, GameWork[SelChr + 55]);
                    dp[15] = new adrw(cm.io_str, dp[7].x + 140, dp[7].y + ((80 - cm.fhT2) / 2) - cm.faT2, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 4);
                    dp[15].f = 18;
                    // A star shows im[9] or im[10] once the matching ending is reached; endings 0
                    // and 2 use im[9], endings 1 and 3 im[10].
                    if (workdata.ChkEndFlg(SelChr, 0) != 0) dp[8].m = im[9];
                    if (workdata.ChkEndFlg(SelChr, 1) != 0) dp[9].m = im[10];
                    if (workdata.ChkEndFlg(SelChr, 2) != 0) dp[10].m = im[9];
                    if (workdata.ChkEndFlg(SelChr, 3) != 0) dp[11].m = im[10];
                }
                wrk = new int[16];

                GMMenu_SetTouch();

                cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
                stp = 1;
                break;
            case 1:
                if (cm.backkey != 0) {
                    play_sysse(1);
                    cm.backkey = 0;
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    // Back key acts like the resume button, returning 20.
                    wrk[1] = 20;
                    stp = 2;
                } else { // Touch
                    int check = 0;
                    // Touch Enable?
                    if (cm.touch_id_inf == 1) wrk[0] = cm.touch_id_sel;
                    else if (cm.touch_id_inf == 2) wrk[0] = -1;
                    else if (cm.touch_id_inf == 3) check = 1;
                    for (i = 0; i != GMMenu_TouchTbl.length; i++) {
                        if (i == 0) {
                            if (i == wrk[0]) dp[1].setcolorfill(BtnColFill);
                            else dp[1].setcolorfill(null);
                        }
                        if (i == 1) {
                            if (i == wrk[0]) dp[2].setcolorfill(BtnColFill);
                            else dp[2].setcolorfill(null);
                        }
                        if (i == 2) {
                            if (i == wrk[0]) dp[3].setcolorfill(BtnColFill);
                            else dp[3].setcolorfill(null);
                        }
                        if (i == 3) {
                            if (i == wrk[0]) dp[5].setcolorfill(BtnColFill);
                            else dp[5].setcolorfill(null);
                        }
                        if (i == 4) {
                            if (i == wrk[0]) dp[4].setcolorfill(BtnColFill);
                            else dp[4].setcolorfill(null);
                        }
                        if (i == 5) {
                            if (i == wrk[0]) dp[6].setcolorfill(BtnColFill);
                            else dp[6].setcolorfill(null);
                        }
                    }
                    if (check != 0) {
                        if (wrk[0] != -1) {
                            // Id 1 opens the message log in a scroll dialog and waits in step 3.
                            if (wrk[0] == 1) {
                                play_sysse(0);
                                GM_SetLogMsg();
                                stp = 3;
                            }
                            // Id 0 opens config.
                            if (wrk[0] == 0) {
                                play_sysse(0);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                wrk[1] = 23;
                                stp = 2;
                            }
                            // Id 2 asks for confirmation before leaving to the main menu.
                            if (wrk[0] == 2) {
                                play_sysse(0);
                                cm.showseldialog(cm.st[59], cm.st[83]);
                                stp = 4;
                            }
                            if (wrk[0] == 3) {
                                play_sysse(1);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                wrk[1] = 20;
                                stp = 2;
                            }
                            if (wrk[0] == 4) {
                                play_sysse(0);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                // Ids 4 and 5 open the save screen in save or load mode.
                                SaveFlg = 1;
                                wrk[1] = 28;
                                stp = 2;
                            }
                            if (wrk[0] == 5) {
                                play_sysse(0);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                SaveFlg = 0;
                                wrk[1] = 28;
                                stp = 2;
                            }
                            wrk[0] = -1;
                        }
                    }
                }
                break;
            case 2:
                if (cm.fadecnt == 0) {
                    // The code is kept in wrk[1] because freejob releases wrk.
                    int ret = wrk[1];
                    freejob();
                    return ret;
                }
                break;
            case 4:
                if (cm.dialogok == 1) {
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    // Confirmed exit: music stops and 29 is returned.
                    wrk[1] = 29;
                    stp = 2;
                    stopbgm();
                }
                if (cm.dialogok == 2) stp = 1;
                break;
            case 3:
                if (cm.dialogok == 1) stp = 1;
                break;
        }

        // Menu buttons are drawn in a fixed order; the stars and percentage only for real
        // characters.
        if (dp != null) {
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);
            cm.dl_set(dp[3]);
            cm.dl_set(dp[4]);
            cm.dl_set(dp[6]);
            cm.dl_set(dp[5]);
            if (SelChr != 5) {
                cm.dl_set(dp[7]);
                cm.dl_set(dp[8]);
                cm.dl_set(dp[9]);
                cm.dl_set(dp[10]);
                cm.dl_set(dp[11]);
                cm.dl_set(dp[15]);
            }
        }
        return 0;
    }

    /**
     * The log text gets four blank lines at the end before going to the scroll dialog.
     */
    public void GM_SetLogMsg() {
        cm.java_strcpy(cm.MsgLogBuf);
        cm.java_strcat("\n\n\n\n");
        cm.showscrolltext(cm.st[55], cm.io_str, 1, 2);
    }

	public void GM_MakeABLStr(int chrno, int val)
	{
		// value as a percentage of the character's maximum
		cm.java_strcpy(cm.st[80]);
		// Result is left in cm.io_str as st[80], the integer percent and "%"; integer division
		// truncates, so 20 of 27 gives 74%.
		cm.java_int2cat(val * 100 / ChrABLTbl[chrno]);
		cm.java_strcat("%");
	}

	/**
	 * The touch ids are positions in Conf_TouchTbl: id 0 is dp[9] (END) and id 1 is dp[18] (reset).
	 * wrk[0] holds one of these ids, or -1 when nothing is selected.
	 */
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
	 * Returns 0 while open; after the fade-out returns wrk[1], the value of retjob[23], and
	 * switches job unless it is 24.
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
				// Back leaves with retjob[23], which is 24 when opened from the story.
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
				// touch_area_chk with mode 1 tests each option directly; all option buttons share
				// dp[2]'s width and height.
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
					// Buttons come from two-row sheets: v 0 shows the selected frame, v equal to
					// the height the other one.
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
				// record which setting changed
				t = 0;
				// Changes are written into workdata at once; t remembers the last kind of change,
				// and a language change wins over the others.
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
				// The slider's area extends 20 px beyond the track on each side and 10 px above
				// and below; mode 7 is used here.
				if(cm.touch_area_chk(7, x, y, w, h) != 0){
					x = cm.touchx;
					if(x < dp[15].x){
						x = dp[15].x;
					}
					// The knob stays inside the track: x from dp[15].x to dp[15].x + track width -
					// knob width.
					if(x > dp[15].x+dp[15].w-dp[16].w){
						x = dp[15].x+dp[15].w-dp[16].w;
					}
					dp[16].x = x;
					// Alpha is the knob offset scaled to 0..255: with a 400 px track and 40 px
					// knob the range is 360, so a knob 180 px in gives 127.
					workdata.MsgWindAlpha = (x-dp[15].x)*255/(dp[15].w-dp[16].w);
					Conf_SetMsgWindAlpha();
					// wrk[2] makes the exit save the alpha once instead of on every drag frame.
					wrk[2] = 1;
				}
				// save data
				if(t != 0){
					play_sysse(0);
					SaveWorkData();
					// Switching sound off stops the music; switching it on resumes the last
					// requested track from cm.bgmno.
					if(t == 1){
						if(workdata.BgmOff != 0){
							stopbgm();
						} else {
							playbgm(cm.bgmno);
						}
					}
					// language changed: reload fonts, texts and images
					if(t == 3){
						// A language change reloads fonts, texts, resources and the script's
						// messages, shows the current message again and rebuilds this screen,
						// whose images depend on the language.
						cm.font_init(workdata.Lang);
						cm.word_decode(workdata.Lang);
						cm.SetResFile(workdata.Lang);
						SetLangEvtMsg();
						ResetEvtMsgCmd();
						freejob();
						Conf_LoadImg();
						// wrk[3] makes the exit update the topic, the story skip badge and the
						// banners for the new language.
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
						// Id 1 asks before resetting settings to defaults.
						cm.showseldialog(cm.st[59], cm.st[84]);
						stp = 3;
					}
					wrk[0] = -1;
				}
			}
		} else if(stp == 2){
			if(cm.fadecnt == 0){
				// The alpha is saved here if it was dragged.
				if(wrk[2] != 0) SaveWorkData();
				if(wrk[3] != 0){
					ca.am.SetTopic(workdata.Lang);
					ChgEvtModeLang();
					Main_ClrBanner();
				}
				int i = wrk[1];
				freejob();
				// Returning 24 hands control back to Game_Main without changing job.
				if(i != 24) job = i;
				return i;
			}
		} else if(stp == 3){
			// reset dialog accepted
			if(cm.dialogok == 1){
				// Defaults: alpha 128, sound on, speed 1, language 1; the screen is rebuilt as
				// after a language change.
				workdata.MsgWindAlpha = 128;
				workdata.BgmOff = 0;
				workdata.MsgSpd = 1;
				workdata.Lang = 1;
				SaveWorkData();
				// Knob position is the inverse of the alpha formula: 128 gives 280 + 128*360/255 =
				// 460.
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
				stp = 1;
			}
			// reset dialog cancelled
			if(cm.dialogok == 2){
				stp = 1;
			}
		}
		// draw list
		if(dp != null){
			// Button frames are set from workdata every frame, so the screen also reflects changes
			// made by the reset.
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
		// Shows the alpha as a percentage (128 gives 50%) and tints the sample box with it.
		cm.java_int2str(workdata.MsgWindAlpha * 100 / 255);
		cm.java_strcat("%");
		dp[25].s = cm.io_str;
		dp[23].c = Color.argb(workdata.MsgWindAlpha, 0, 0, 0);
	}

	/**
	 * Builds the config screen's bitmaps and draw objects; used at start and again after a
	 * language change.
	 */
	public void Conf_LoadImg()
	{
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
		// The percentage text sits six character widths to the right of the slider track.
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
		// The knob is placed from the saved alpha before the first frame.
		dp[16].x = dp[15].x + workdata.MsgWindAlpha*(dp[15].w - dp[16].w)/255;
		Conf_SetMsgWindAlpha();

		wrk = new int[16];
	}

	/**
	 * Only the OK button is a touch id (0).
	 */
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

	/**
	 * Name entry: Android edit fields are laid over the screen; OK reads them, then empty names
	 * are refused with a dialog.
	 */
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
				// Both names get defaults from cm.st when the first name is empty.
				workdata.PcFName = cm.st[60];
				workdata.PcLName = cm.st[61];
			}
			((Activity)ca.context).runOnUiThread(new Runnable(){
				@Override
				public void run(){
					Name_MakeView();
				}
			});
			// The edit fields are created later on the UI thread; the game thread does not wait
			// for them.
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
					// The names are read on the UI thread; step 3 waits until wrk[1] reports they
					// arrived.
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
				// Leaves to the job stored by the caller in retjob[25].
				job = retjob[25];
				return;
			}
		}
		// wait for the entered names, then validate them
		else if(stp == 3){
			if(wrk[1] != 0){
				// Each empty name gets its own error message, then the player can edit again.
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
		// wrk[1] becomes 1 when the UI thread has copied both names into workdata.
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

	/**
	 * Creates the first and last name fields on the UI thread, each limited to 10 characters and
	 * trimmed by TextWatcher.
	 */
	public void Name_MakeView()
	{
		// first name
		FirstEditText = new EditText(ca.context);
		FirstEditText.setMaxLines(1);
		FirstEditText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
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
					// setText re-enters afterTextChanged, but the second pass finds nothing to
					// trim, so it stops there.
					if(cm.java_strequals(ss, ds) != 0){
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
		// Margins are design coordinates scaled by cm.smod plus the screen offsets cm.dx and
		// cm.dy.
		vgl3.setMargins(
				(int)(170*cm.smod)+cm.dx,
				(int)(214*cm.smod)+cm.dy,
				(int)(645*cm.smod)+cm.dx,
				(int)(440*cm.smod)+cm.dy
				);
		ca.am.layout.addView(FirstEditText, vgl3);
		// The text size is reduced until it fits 40 design pixels.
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
		// Cuts one character at a time until the Shift_JIS length is at most 10 bytes; six
		// full-width characters (12 bytes) become five.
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
		// Starts at the field's current size and lowers it 1 px at a time until top plus descent
		// fits; the result is at least 10 px.
		float textSize = ev.getTextSize();
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float textHeight = Math.abs(fm.top) + Math.abs(fm.descent);
		while(viewHeight < textHeight){
			if(10 >= textSize){
				textSize = 10;
				break;
			}
			textSize--;
			paint.setTextSize(textSize);
			fm = paint.getFontMetrics();
			textHeight = Math.abs(fm.top) + Math.abs(fm.descent);
		}
		// Set in raw pixels so density scaling is not applied again.
		ev.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * The whole screen is touch id 0.
	 */
	public void Title_SetTouch()
	{
		cm.touch_list_clr();
		cm.touch_list_set(0, 0, 1080, 720, 0);	// whole screen
		wrk[0] = -1;
	}

	//タイトル画面
	
	public void Title_Main(){
		// Title screen: any release goes to name entry when no name is stored, or to the main
		// menu; with a demo script set, 160 idle frames start the demo.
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
				// The idle counter is not reset by touches.
				wrk[2]++;
				if(wrk[2]>=160){
					cm.fadeinit(1, 15,Color.rgb(0, 0, 0));
					// Demo runs as character 5 in game mode 1.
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
				// Back key sets cm.fg bit 0x400 and stays on this screen.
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
						if (cm.java_strlength(workdata.PcFName)==0) {
							// The name screen returns to the main menu (29) afterwards.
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
			// Bit 4 of the counter hides the prompt: it is shown for 16 frames and hidden for 16.
			if((wrk[1]&0x17)<=7){
				cm.dl_set(dp[1]); 	//キーワード
			}
			
		}
	}
	
	//ギャラリーフラグセット(新たに閲覧済になった時1を返す)
	public int Gall_SetGallFlg(int chrno,String fname){
		// Returns 1 only when fname is one of the character's gallery pictures and was not yet
		// unlocked; the flag is saved immediately.
		if(chrno>=5)chrno=0;
		int ok=0;
		int GallCnt=Gall_Data[chrno];
		for(int i=0;i!=GallCnt;i++){
			// java_strequals returns 0 on a match, so non-matching entries are skipped.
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
	
	/**
	 * Touch ids are positions in Gall_TouchTbl; empty thumbnails are skipped, leaving gaps in the
	 * ids.
	 */
	public void Gall_SetTouch(){
		cm.touch_list_clr();
		for (int i = 0; i != Gall_TouchTbl.length; i++) {
			adrw d = dp[Gall_TouchTbl[i]];
			int w, h;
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
			cm.touch_list_set(d.x, d.y,w,h,i);
		}
		wrk[0] = -1;
	}
	
	//ギャラリーメイン
	public int Gall_Main(){
		// Gallery for SelChr, four thumbnails a page; wrk[1] is the page, wrk[2] the page count,
		// wrk[3] 1 while one picture is enlarged.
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
			// Page count rounds up: 25 pictures give 6 full pages plus one, 7 in total.
			wrk[2]=Gall_Data[SelChr]/4;
			if(Gall_Data[SelChr]%4!=0)wrk[2]++;	//ページカウント取得
			
			// Page number text centred at the bottom.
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
							// Only unlocked thumbnails (t 4) open; the enlarged picture is the "B"
							// file, and a full-screen touch closes it.
							if(dp[wrk[0]+1].m!=null){		//サムネイルが表示されてれば
								if(dp[wrk[0]+1].t==4){
									//額装表示 & 画像読み込み
									play_sysse(0);
									cm.touch_list_clr();
									cm.touch_list_set(0, 0,1080, 720,0);
									// The picture index is page*4 + thumbnail.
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
							// Page buttons do nothing on the first or last page; a page change
							// reloads thumbnails and touch areas.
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
				// Releases the enlarged picture and returns to the thumbnail grid.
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
			
			// Thumbnails and arrows are drawn only while no picture is enlarged.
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
				// Arrows move outwards by 2, 4 then 8 px, three frames each, repeating every 9
				// frames.
				int[] tbl={2,2,2,4,4,4,8,8,8};
				
				if(wrk[1]!=0){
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
		// Loads the four thumbnails of page wrk[1]: locked pictures show placeholder image 44 at
		// 300x200, unlocked ones the full picture drawn scaled.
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
			// The last page may have fewer than four thumbnails; the rest stay empty.
			if(o>=Gall_Data[chrno])break;
			ok=workdata.ChkGallFlg(chrno, o);
			if(ok==0){
				cm.getimg(im, i+1, 44, 0);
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
			
			// Header image: save mode, load from the main menu (retjob[28] 29) or load from the
			// story.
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
				// Text objects for all six slots are created before the first frame.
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
						// In save mode a slot asks for confirmation; in load mode only slots with
						// data react.
						if((wrk[0]>=0)&&(wrk[0]<=5)){	//セーブスロット
							if(SaveFlg!=0){
								play_sysse(0);
								wrk[2]=wrk[0];
								cm.showseldialog(cm.st[59], cm.st[82]);
								stp=3;
							}else{
								//セーブしている場合のみジャンプ
								if(Save_LoadGameWork(wrk[0])!=0){
									// A successful load returns 20 after the fade.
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
				// The slot's text is refreshed right after saving.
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

				// Per slot: name and chapter, time saved and ability text, at dp[20+slot],
				// dp[26+slot] and dp[32+slot].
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

		// The local time is stored as numbers in GameWork[14..18] for the slot display.
		cal1.setTime(new Date(System.currentTimeMillis()));
		GameWork[14]=cal1.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added.
		GameWork[15]=cal1.get(Calendar.MONTH)+1;
		GameWork[16]=cal1.get(Calendar.DAY_OF_MONTH);
		GameWork[17]=cal1.get(Calendar.HOUR_OF_DAY);
		GameWork[18]=cal1.get(Calendar.MINUTE);
		
	//	2)イベントデータ
		GameWork[30]=EvtData[0];
		// Interpreter state goes into GameWork so the slot holds everything needed by SetLoadGame.
		GameWork[31]=EvtData[1];
		GameWork[32]=EvtData[2];
		GameWork[33]=EvtData[3];
		
	//	3)セーブデータ
		for(int i=0;i!=80;i++){
			// A full copy of the 80 ints, not a reference.
			svwk[i]=GameWork[i];
		}
		
		//保存ファイル名セット
		String[] flName=workdata.SaveFileName[sltno];
		// Script and picture names go into the slot's name list: script, bust, background, then
		// the three sprites.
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
		// Returns 1 and prepares a load when the slot has a script name, else 0 and nothing
		// changes.
		int ok=0;
		
		String ss=workdata.SaveFileName[sltno][0];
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
			
			// Game_Main's next init sees LoadGameFlg and restores the scene.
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
		// Text is placed inside the slot's button.
		adrw bd=dp[sltno+1];
		// The three text lines are created on first use at dp[20+slot], dp[26+slot] and
		// dp[32+slot], 36 px apart.
		if(dp[sltno+20]==null){
			//セーブデータ表示オブジェクトがなければ作る
			for(int i=0;i!=3;i++){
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
			cm.java_strcat(ScriptTbl[5*svwk[20]+2+workdata.Lang]);	//シナリオ名
			d.s=cm.io_str;
			
			//保存時間
			d=dp[sltno+26];
			int y=svwk[14];
			int mo=svwk[15];
			int dd=svwk[16];
			int h=svwk[17];
			int m=svwk[18];
			// Format is a 4-digit year, then 2-digit month, day, hour and minute.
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
	
	/**
	 * Until workdata.ProFlg is set only dp[2] (touch id 1, the prologue) is touchable; banners use
	 * their scaled size w2 x h2.
	 */
	public void Main_SetTouch(){
		cm.touch_list_clr();
		for (int i = 0; i != Main_TouchTbl.length; i++) {
			adrw d = dp[Main_TouchTbl[i]];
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

    //============================================================
    // メインメニューデータ
    //============================================================
    
    public void Main_Main() {
    	// Main menu: steps 8 and 9 download the banner list and pictures when none are held, step
    	// 1 handles buttons, steps 4 to 7 handle the news and link dialogs.
    	if( stp == 0 ) {									// Phase 0: 初期化
    		imcnt = 20;
    		im = new Bitmap[imcnt];
    		cm.getimg( im,  0,  181,0 );
    		cm.getimg( im,  1,   53,0 );
    		cm.getimg( im,  2,   54,0 );
    		cm.getimg( im,  3,   55,0 );
    		cm.getimg( im,  4,   58,0 );
    		cm.getimg( im,  5,   56,0 );
    		cm.getimg( im,  6,   59,0 );
    		cm.getimg( im,  7,   57,0 );
    		
	        dpcnt = 40;
	        dp = new adrw[dpcnt];
	        // スプライト
	        for(int i=0;i!=Main_adrw_Tbl.length;i++) {
	        	final int[] ad = Main_adrw_Tbl[i];
	        	final int m = ad[0];
	        	final int x = ad[1];
	        	final int y = ad[2];
				final int u = ad[3];
				final int v = ad[4];
				final int w = ad[5];
				final int h = ad[6];
	        	dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);
	        }
	        
	        wrk = new int[16];
	        
	        Main_SetBanner();
	        Main_SetTouch();
	        
	        cm.fadeinit(0,15,Color.rgb(0,0,0));
	        cm.herr_ret = 0;
	       	// Without banners the menu goes to the download steps; the touch areas and fade are
	       	// already set up.
	       	if( banner_max == 0 ){
	       		stp = 8;
	       		return;
	       	} else {
  		        // The news dialog opens once per run, and only after the prologue was played.
  		        if( NewsViewFlg == 0 && workdata.ProFlg == 1 ){
  		        	NewsViewFlg++;
	  	        	Main_SetNewDialog();
  		        } else {
  			        stp = 1;
  		        }
	       	}
    	} else if( stp == 1 ) {							// Phase 1: キー待ち
			// Back key sets cm.fg bit 0x400 and stays here.
			if( cm.backkey != 0 ) {									// 戻るがおされたら
				cm.backkey =0;
				cm.fg |= 0x0400;
	    	} else {
	    		boolean fl=false;
	    		if( cm.touch_id_inf == 1 ) {						// なにかをタッチ
					wrk[0] = cm.touch_id_sel;
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1;
				} else if( cm.touch_id_inf == 3 ) {
					fl = true;
				}
				for(int i=0;i!=Main_TouchTbl.length;i++) {
					// Only the first six ids are highlighted; banners are not.
					if(i==0) if( i==wrk[0]) {dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}
					if(i==1) if( i==wrk[0]) {dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}
					if(i==2) if( i==wrk[0]) {dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}
					if(i==3) if( i==wrk[0]) {dp[4].setcolorfill(BtnColFill);}else{dp[4].setcolorfill(null);}
					if(i==4) if( i==wrk[0]) {dp[5].setcolorfill(BtnColFill);}else{dp[5].setcolorfill(null);}
					if(i==5) if( i==wrk[0]) {dp[7].setcolorfill(BtnColFill);}else{dp[7].setcolorfill(null);}
				}
				if( fl ) {
					if( wrk[0] != -1 ) {
						if( wrk[0] == 0 ) {
		    	    		play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							nextjob = 30;
					        stp++;
		    	    	}
		    	    	// Id 1 starts the prologue as character 5 in game mode 3.
		    	    	if( wrk[0] == 1 ) {
		    	    		play_sysse(0);
		    	    		SetActLog( 0,0,0 );
							cm.fadeinit(1,15,Color.rgb(0,0,0));
					    	SelChr = 5;
					        SceFileName = ScriptTbl[0];
					    	Game_InitGameWork(3);
							nextjob = 20;
					        stp++;
		    	    	}
		    	    	// Id 2 opens the save screen in load mode, returning to the main menu.
		    	    	if( wrk[0] == 2 ) {
		    	    		play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							retjob[28]=29;
					    	nextjob = 28;
					    	SaveFlg = 0;
					        stp++;
		    	    	}
		    	    	if( wrk[0] == 3 ) {
		    	    		play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							nextjob = 32;
					        stp++;
		    	    	}
		    	    	if( wrk[0] == 4 ) {
		    	    		play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							nextjob = 36;
					        stp++;
		    	    	}
		    	    	if( wrk[0] == 5 ) {
		    	    		play_sysse(0);
		    	    		Main_SetNewDialog();
		    	    	}
		    	    	// Ids 6 to 8 open banners (wrk[1]+0, +1 or +2, wrapping at banner_max)
		    	    	// after a confirmation dialog.
		    	    	if( wrk[0] == 6 ) {
		    	    		play_sysse(0);
		    	    		wrk[3] = wrk[1];
		    	    		cm.showseldialog(cm.st[59],cm.st[102]);
		    	    		stp = 5;
		    	    	}
		    	    	if( wrk[0] == 7 ) {
		    	    		play_sysse(0);
		    	    		int bpos = wrk[1] + 1;
		    	    		if( bpos >= banner_max ){ bpos = 0; }
		    	    		wrk[3] = bpos;
		    	    		cm.showseldialog(cm.st[59],cm.st[102]);
		    	    		stp = 5;
		    	    	}
		    	    	if( wrk[0] == 8 ) {
		    	    		play_sysse(0);
		    	    		int bpos = wrk[1] + 2;
		    	    		bpos %= banner_max;
		    	    		wrk[3] = bpos;
		    	    		cm.showseldialog(cm.st[59],cm.st[102]);
		    	    		stp = 5;
		    	    	}
		    	    	wrk[0]=-1;
					}
				}
			}
    	} else if( stp == 2 ) {
			if( cm.fadecnt == 0 ) {		// フェードが終わったら
				// Leaving through any button marks the prologue as played, which unlocks the other
				// buttons.
				workdata.ProFlg = 1;
				SaveWorkData();
				freejob();
		        job = nextjob;
			}
		} else if( stp == 4 ) {						// Phase 4: 新着を閉じるのを待つ
			// dialogok -1 from the news dialog asks to open cm.WebLinkUrl; 1 closes it and 3 shows
			// an error.
			if( cm.dialogok == -1 ){
	    		cm.showseldialog(cm.st[59],cm.st[102]);
	    		stp = 6;
			}
			if( cm.dialogok != 1 ) {
			} else {
				stp = 1;
			}
			if( cm.dialogok != 3 ) {
			} else {
		    	cm.showdialog(cm.st[53],cm.st[105]);
		    	stp = 7;
			}
		} else if( stp == 5 ) {						// Phase 5: バナーのURLジャンプ選択を待つ
			if( cm.dialogok != 1 ) {
			} else {
				// The chosen banner link is logged as action 2 and opened in the browser.
				SetActLogUrl( 2, banner_link_url[wrk[3]] );
				gosite( banner_link_url[wrk[3]] );
				stp = 1;
			}
			if( cm.dialogok != 2 ) {
			} else {
				stp = 1;
			}
		} else if( stp == 6 ) {						// Phase 6: URLジャンプ選択を待つ
			if( cm.dialogok != 1 ) {
			} else {
				cm.dialogok = 0;
				SetActLogUrl( 3, cm.WebLinkUrl );
				gosite( cm.WebLinkUrl );
				stp = 4;
			}
			if( cm.dialogok != 2 ) {
			} else {
				cm.dialogok = 0;
				stp = 4;
			}
		} else if( stp == 7 ) {						// Phase 7: ダイアログを閉じるのを待つ
			if( cm.dialogok == 1 ) {
				stp = 1;
			}
		} else if( stp == 8 ) {						// Phase 8: バナーの読み込み
			String[] _lang = new String[3];
			_lang[0] = "jp";
			_lang[1] = "en";
			_lang[2] = "ch";
			// Banner list request with the hashed user ID and the language code.
			final String url = "http://app-portal.example/bin/banner_ex.php?appid=APP_ID&max=8&xuuid="+Conv_MD5(workdata.UserID)+"&lang="+_lang[workdata.Lang];
			cm.pdlgmflg = 1;
			cm.herr_ret = 0;
			final byte[] da = cm.showretryhttpdialog(url);
			if( da == null ) {
				cm.herr_ret = -3;
			} else {
				final String ds = new String(da);
				String[] ss = splitLine(ds,',');
				// The reply is "OK," followed by picture and link pairs, each followed by a comma;
				// "OK,a,b,c,d," gives five fields and (5-1)/2 = 2 banners.
				if( ss==null || ss!=null && ss.length<=2 ) {
					cm.herr_ret = -3;
				} else {
					if( cm.java_strequals(ss[0],"OK") == 0 ) {
						banner_max = (ss.length-1)/2;
						banner_url = new String[banner_max];
						banner_link_url = new String[banner_max];
				    	banner_img = new byte[banner_max][];
						for(int i=0;i!=banner_max;i++) {
							banner_url[i] = ss[i*2+0+1];
							banner_link_url[i] = ss[i*2+1+1];
						}
						stp = 9;
						return;
					} else {
						cm.herr_ret = -3;
					}
				}
			}
		} else if( stp == 9 ) {						// Phase 9: バナー画像ダウンロード
			int i;
			// Each picture is fetched with its own retry dialog; only the first is required.
			for(i=0;i!=banner_max;i++) {
				cm.pdlgmflg = 1;
				cm.herr_ret = 0;
				banner_img[i] = cm.showretryhttpdialog(banner_url[i]);
			}
			cm.closepdialog();
			if( banner_img[0] == null ){
				cm.herr_ret = -3;
			} else {
				Main_SetBanner();
		        if( NewsViewFlg == 0 && workdata.ProFlg == 1 ){
		        	NewsViewFlg++;
		        	Main_SetNewDialog();
		        } else {
		        	stp = 1;
		        }
			}
		}
    	
    	if( dp != null ) {
    		cm.dl_set(dp[0]);
        	cm.dl_set(dp[1]);
    		cm.dl_set(dp[2]);
    		cm.dl_set(dp[3]);
    		cm.dl_set(dp[4]);
    		cm.dl_set(dp[5]);
    		cm.dl_set(dp[7]);
        
	        // 読み込めたバナーだけ描く
	        if( dp[8].m != null ){
	        	cm.dl_set(dp[8]);
	        }
	        if( dp[9].m != null ){
	        	cm.dl_set(dp[9]);
	        }
	        if( dp[10].m != null ){
	        	cm.dl_set(dp[10]);
	        }
    		if( workdata.ProFlg == 0 ){
        		cm.dl_set(dp[6]);
    		}
    	}
    	// Any error code set in this frame sends the game to the error screen.
    	if( cm.herr_ret != 0 ) {
    		job = 43;
    	}
    }
    
    /**
     * Opens the news page in a web dialog and waits for it in step 4.
     */
    public void Main_SetNewDialog() {
		String[] _lang = new String[3];
		_lang[0] = "jp";
		_lang[1] = "en";
		_lang[2] = "ch";
    	cm.showwebdialog( cm.st[81], "http://app-portal.example/bin/information_ex.php?appid=APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&lang="+_lang[workdata.Lang]);
        stp = 4;
    }

    public void Main_SetBanner(){
        if( banner_max != 0 ){
			// A random starting banner is chosen each time; with five banners and start 4 the
			// slots show banners 4, 0 and 1.
			wrk[1] = cm.getrand(banner_max);
			for(int i=0;i!=3;i++){
				int bpos = wrk[1]+i;
				bpos %= banner_max;
				if( banner_img[bpos] != null ){
					dp[i+8].m=null;
					cm.clrimg(im, i+8);
					cm.getimgmem(im,i+8,banner_img[bpos]);
					dp[i+8].m=im[i+8];
					// Pictures are drawn scaled to 576x90 (t 4); w and h keep the picture's own
					// size.
					dp[i+8].w2=576;
					dp[i+8].h2=90;
					dp[i+8].t=4;
					dp[i+8].w=im[i+8].getWidth();
					dp[i+8].h=im[i+8].getHeight();
				}
			}
        }
    }

    /**
     * Dropping the banners makes the next main menu visit download them again, in the new
     * language.
     */
    public void Main_ClrBanner(){
    	for(int i=0;i!=banner_max;i++){
    		banner_url = null;
    		banner_link_url = null;
    		banner_img = null;
    	}
    	banner_max = 0;
    }
    
    //============================================================
    // キャラクター選択データ
    //============================================================
    
    public void ChrSel_SetChrSelInf( int pos ) {
    	// Builds the portrait and four text lines of character panel pos on first use, then
    	// refreshes the texts.
    	adrw bd = dp[pos+2];
    	if( dp[pos+10] == null ){
    		final int x = bd.x+10;
    		final int y = bd.y+20;
			final int u = 0;
			final int v = 0;
			final int w = 112;
			final int h = 112;
        	dp[pos+10] = new adrw(im[pos+3],x,y,u,v,w,h,0,0);
        	for(int i=0;i!=4;i++) {
        		// Text line i of panel pos goes to dp[20+pos+6i], 30 px apart.
        		int m=i*6+pos;
	            dp[m+20]
	            = new adrw("",
	                bd.x+112+10+8-4,bd.y+20+(22-cm.fhS)/2-cm.faS+i*30,
	                Color.rgb(255,255,255),Color.rgb(0,0,0),
	                1 );
	            dp[m+20].f=18;
        	}
    	}
    	adrw d = dp[pos+20];
    	// Language 1 shows one name; other languages add the second name column in brackets.
    	if( workdata.Lang == 1 ){
        	d.s = ChrNameTbl[pos*3+workdata.Lang];
    	} else {
    		d.s = ChrNameTbl[pos*3+workdata.Lang] + "(" + ChrNameTbl[pos*3+1] + ")";
    	}
        d = dp[pos+26];
        // The other three lines come from cm.st starting at 62+pos*3.
        d.s = cm.st[pos*3+62];
        d = dp[pos+32];
        d.s = cm.st[pos*3+63];
        d = dp[pos+38];
        d.s = cm.st[pos*3+64];
    }
    
    public void ChrSel_SetTouch() {
    	cm.touch_list_clr();
		for(int i=0;i!=ChrSel_TouchTbl.length;i++) {
			final adrw d = dp[ChrSel_TouchTbl[i]];
			// A panel is touchable only with a portrait and no mask; panel 6 has no portrait, so
			// it is left out.
			if( (ChrSel_TouchTbl[i]<=7 && ChrSel_TouchTbl[i]>=2 && (dp[i+48]!=null || dp[i+10]==null)) == false ) {
		    	cm.touch_list_set(d.x,d.y,d.w,d.h,i);
			}
		}
    	wrk[0] = -1;
    }
    
	/**
	 * Character select: panels 0 to 4 open the character menu, 6 returns to the main menu, 7 opens
	 * ChrSyo_Main.
	 */
	public void ChrSel_Main() {
		if( stp == 0 ) {									// Phase 0: 初期化
    		imcnt = 10;
    		im = new Bitmap[imcnt];
    		cm.getimg( im,  0,  60,0 );
    		cm.getimg( im,  1,  61,0 );
    		// Portraits of the five characters go to im[3..7].
    		for( int i=0; i!=5; i++ ) {
    			cm.getimg( im,  i+3,  62+i,0 );
    		}
    		cm.getimg( im,  2, 15, 0 );
	        cm.getimg( im,  9,  67,0 );
	        
	        dpcnt = 60;
	        dp = new adrw[dpcnt];
	        for(int i=0;i!=ChrSel_adrw_Tbl.length;i++) {
	        	final int[] ad = ChrSel_adrw_Tbl[i];
	        	final int m = ad[0];
	        	final int x = ad[1];
	        	final int y = ad[2];
				final int u = ad[3];
				final int v = ad[4];
				final int w = ad[5];
				final int h = ad[6];
	        	dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);
	        }
	        
	        wrk = new int[16];
	        
	        for(int i=0;i!=5;i++) {
	        	ChrSel_SetChrSelInf(i);
	        }
	        
	        for(int i=0; i!=5; i++) {
	        	if( i>=5 ) {
		        	int cno = ChrMaskTbl[i];
		        	dp[cno+48]
		        	= new adrw(dp[cno+2].x,dp[cno+2].y,0,0,dp[7].w,dp[7].h,3,2,Color.argb(128,0,0,0));
	        	} else {
	        		if( i==5 ) {
	        			if( workdata.ChkEndFlg(0,0)==0 && workdata.ChkEndFlg(0,1)==0 ) {
	        				dp[53] = new adrw(dp[7].x,dp[7].y,0,0,dp[7].w,dp[7].h,3,2,Color.argb(128,0,0,0));
	        			}
	        		}
	        	}
	        }

			ChrSel_SetTouch();
	        cm.fadeinit(0,15,Color.rgb(0,0,0));
	        
	        stp++;
	    } else if( stp == 1 ) {							// Phase 1: キー待ち
			if( cm.backkey != 0 ) {									// 戻るがおされたら
	    		play_sysse(1);
				cm.backkey =0;
				cm.fadeinit(1,15,Color.rgb(0,0,0));
				nextjob = 29;
		        stp++;
	    	} else {
	    		boolean fl=false;
	    		if( cm.touch_id_inf == 1 ) {						// なにかをタッチ
					wrk[0] = cm.touch_id_sel;
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1;
				} else if( cm.touch_id_inf == 3 ) {
					fl = true;
				}
				for(int i=0;i!=ChrSel_TouchTbl.length;i++) {
					if(i==0) if( dp[48]==null ) if( i==wrk[0]) {dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}
					if(i==1) if( dp[49]==null ) if( i==wrk[0]) {dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}
					if(i==2) if( dp[50]==null ) if( i==wrk[0]) {dp[4].setcolorfill(BtnColFill);}else{dp[4].setcolorfill(null);}
					if(i==3) if( dp[51]==null ) if( i==wrk[0]) {dp[5].setcolorfill(BtnColFill);}else{dp[5].setcolorfill(null);}
					if(i==4) if( dp[52]==null ) if( i==wrk[0]) {dp[6].setcolorfill(BtnColFill);}else{dp[6].setcolorfill(null);}
					if(i==5) if( dp[53]==null ) if( i==wrk[0]) {dp[7].setcolorfill(BtnColFill);}else{dp[7].setcolorfill(null);}
					if(i==6) if( i==wrk[0]) {dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}
					if(i==7) if( i==wrk[0]) {dp[8].setcolorfill(BtnColFill);}else{dp[8].setcolorfill(null);}
				}
				if( fl ) {
					if( wrk[0] != -1 ) {
						if( wrk[0]>=0 && wrk[0]<=5 ) {			// キャラクター選択
		    	    		play_sysse(0);
		    	    		// The touch id becomes SelChr directly.
		    	    		SelChr = wrk[0];
		    	    		cm.fadeinit(1,15,Color.rgb(0,0,0));
		    	    		nextjob = 27;
		    		        stp++;
		    	    	}
						if( wrk[0] == 6 ) {
		    	    		play_sysse(1);
		    	    		cm.fadeinit(1,15,Color.rgb(0,0,0));
		    	    		nextjob = 29;
		    		        stp++;
		    	    	}
						if( wrk[0] == 7 ) {
		    	    		play_sysse(0);
		    	    		cm.fadeinit(1,15,Color.rgb(0,0,0));
		    	    		nextjob = 31;
		    		        stp++;
		    	    	}
						wrk[0]=-1;
					}
				}

			}
    	} else if( stp == 2 ) {
			if( cm.fadecnt == 0 ) {		// フェードが終わったら
				freejob();
		        job = nextjob;
			}
		}
		if( dp != null ) {
			cm.dl_set(dp[0]);
			for(int i=0;i!=5;i++) {
				cm.dl_set(dp[i+2]);
				cm.dl_set(dp[i+10]);				// Chr絵
				cm.dl_set(dp[i+20]);				// Chr_1段め
				cm.dl_set(dp[i+26]);				// Chr_　2段め
				cm.dl_set(dp[i+32]);				// Chr_　3段め
				cm.dl_set(dp[i+38]);				// Chr_　4段め
			}
			cm.dl_set(dp[1]);
			cm.dl_set(dp[8]);
			
			// Mask overlays are drawn over panels that have one.
			for(int i=0;i!=5;i++) {
				if( dp[i+48] != null ) {
					cm.dl_set(dp[i+48]);			// マスク
				}
			}
		}
	}

    //============================================================
    // キャラクターメニューデータ
    //============================================================
    
    public void ChrMenu_SetTouch() {
    	// Buttons without an image (the bonus buttons of character 5) get no touch area.
    	cm.touch_list_clr();
    	for(int i=0;i!=ChrMenu_TouchTbl.length;i++) {
	    	adrw d = dp[ChrMenu_TouchTbl[i]];
	    	if( d.m != null ) {
		    	cm.touch_list_set(d.x,d.y,d.w,d.h,i);
	    	}
    	}
    	wrk[0] = -1;
    }

    public void ChrMenu_Main(){
    int i ;


    int proc = stp ;

        // While layflg is 1 the emote character is drawn with this menu.
        cm.layflg = 1;

        if       ( proc == 0 ){
            imcnt = 20 ;
            im	  = new Bitmap	[imcnt];    //イメージ


            // Background image depends on SelChr.
            cm.getimg(im,0,68+SelChr,0);
            cm.getimg(im,1,15,0);

            cm.getimg(im,2, 75,0);
            cm.getimg(im,3, 74,0);
            cm.getimg(im,4,79,0);
            cm.getimg(im,5,81,0);
            cm.getimg(im,6,83,0);

            if( SelChr != 5 ){
                cm.getimg(im,11,160,0);
            }else{
                cm.getimg(im,11,159,0);
            }
            cm.getimg(im,12,161,0);
            cm.getimg(im,13,162,0);



            cm.getimg(im,7,73,0);
            cm.getimg(im,8,85,0);
            cm.getimg(im,9,86,0);
            cm.getimg(im,10,87,0);

            cm.getimg(im,14,84,0);


            dpcnt = 40;
            dp  = new adrw[dpcnt];		//Drawオブジェクト

            for( i = 0 ; i != ChrMenu_adrw_Tbl.length ; i++ ){
                int[] ad = ChrMenu_adrw_Tbl[i] ;
            int a,x,y,u,v,w,h ;
                a=ad[0];x=ad[1];y=ad[2];u=ad[3];v=ad[4];w=ad[5];h=ad[6];
                dp [i] = new adrw(im[a], x, y, u, v, w, h, 0, 0) ; ;
            }

            // The percentage shown is the saved value from workdata, not a running story's
            // GameWork.
            GM_MakeABLStr(SelChr,workdata.ChrABL[SelChr]) ;
            dp[20] = new adrw(cm.io_str,dp[7].x+140,dp[7].y+(80-cm.fhT2)/2-cm.faT2,
                Color.rgb(255,255,255),Color.rgb(0,0,0), 4 );
            dp[20].f = 18 ;

            if( workdata.ChkEndFlg(SelChr,0) != 0 )  dp[8].m  = im[9] ;
            if( workdata.ChkEndFlg(SelChr,1) != 0 )  dp[9].m  = im[10] ;
            if( workdata.ChkEndFlg(SelChr,2) != 0 )  dp[10].m = im[9] ;
            if( workdata.ChkEndFlg(SelChr,3) != 0 )  dp[11].m = im[10] ;

            // Field g of these objects is set to 3.
            dp[2].g  = 3 ;
            dp[3].g  = 3 ;
            dp[7].g  = 3 ;
            dp[8].g  = 3 ;
            dp[9].g  = 3 ;
            dp[10].g = 3 ;
            dp[11].g = 3 ;
            dp[20].g = 3 ;
            dp[12].g = 3 ;

            wrk = new int[16];
            // Until any ending is reached wrk[1] and wrk[2] lock the two bonus buttons; they are
            // greyed and ignored.
            if( workdata.ChkEndFlg(SelChr,0) == 0 && workdata.ChkEndFlg(SelChr,1) == 0
            &&  workdata.ChkEndFlg(SelChr,2) == 0 && workdata.ChkEndFlg(SelChr,3) == 0 ){
                wrk[1] = 1 ;
                wrk[2] = 1 ;
            }

            // Button images reflect what is bought, then the character's emote player is created.
            ChrMenu_SetBuyBtn() ;
            ChrMenu_SetEmote() ;
            ChrMenu_SetTouch() ;
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp=1;
        }else if ( proc == 1 ){
        int ok = 0 ;

            if( cm.backkey != 0 ){
                play_sysse(1) ;
                cm.backkey = 0 ;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                nextjob=30;
                stp=2;
            }else{

            if       ( cm.touch_id_inf == 1 ){
                wrk[0] = cm.touch_id_sel ;
            }else if ( cm.touch_id_inf == 2 ){
                wrk[0] = -1 ;
            }else if ( cm.touch_id_inf == 3 ){
                ok = 1 ;
            }
            for( i = 0 ; i != ChrMenu_TouchTbl.length ; i++ ){
                if( i == 0 ){
                if( i == wrk[0] ){
                    dp[1].setcolorfill(BtnColFill);
                }else{
                    dp[1].setcolorfill(null);
                }
            }
            if( i == 1 ){
                if( i == wrk[0] ){
                    dp[2].setcolorfill(BtnColFill);
                }else{
                    dp[2].setcolorfill(null);
                }
            }
            if( i == 2 ){
                if( i == wrk[0] ){
                    dp[3].setcolorfill(BtnColFill);
                }else{
                    dp[3].setcolorfill(null);
                }
            }
            if( i == 3 ){
                if( i == wrk[0] ){
                    dp[4].setcolorfill(BtnColFill);
                }else{
                    dp[4].setcolorfill(null);
                }
            }
            if( i == 4 ){
                if( wrk[1] != 0 ){
                    dp[5].setcolorfill(BtnDIColFill);
                }else{
                    if( i == wrk[0] ){
                        dp[5].setcolorfill(BtnColFill);
                    }else{
                        dp[5].setcolorfill(null);
                    }
                }
            }
            if( i == 5 ){
                if( wrk[2] != 0 ){
                    dp[6].setcolorfill(BtnDIColFill);
                }else{
                    if( i == wrk[0] ){
                        dp[6].setcolorfill(BtnColFill);
                    }else{
                        dp[6].setcolorfill(null);
                        }
                    }
                }
            }

            if( ok != 0 && wrk[0] != -1 ){

                if( wrk[0] == 0 ){
                    play_sysse(1) ;
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    nextjob=30;
                    stp=2;
                }

                // Id 1 starts the story from chapter 1 in game mode 4.
                if( wrk[0] == 1 ){
                    play_sysse(0) ;
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    SceFileName = StartScriptTbl[SelChr][0] ;
                    Game_InitGameWork(4) ;
                    nextjob=20;
                    stp=2;
                }

                if( wrk[0] == 2 ){
                    play_sysse(0) ;
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    nextjob=26;
                    stp=2;
                }

                // Id 3 opens chapter select if the first item is bought, otherwise starts the
                // purchase with kind 0.
                if( wrk[0] == 3 ){
                play_sysse(0) ;
                    if( workdata.ChkBuyFlg(SelChr,0) == 0 ){
                        wrk[3] = 0 ;
                        ca.am.IABInit() ;
                        stp = 3 ;
                    }else{
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob=33;
                        stp=2;
                    }
                }
                // Id 4 plays the script at index 12 if bought, otherwise buys kind 1.
                if( wrk[0] == 4 && wrk[1] == 0 ){
                    play_sysse(0) ;
                    if( workdata.ChkBuyFlg(SelChr,1) == 0 ){
                        wrk[3] = 1 ;
                        ca.am.IABInit() ;
                        stp = 3 ;
                    }else{
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        SceFileName = StartScriptTbl[SelChr][12] ;
                        Game_InitGameWork(0) ;
                        nextjob=20;
                        stp=2;
                    }
                }
                // Id 5 plays the script at index 13 if bought, otherwise buys kind 2.
                if( wrk[0] == 5 && wrk[2] == 0 ){
                    play_sysse(0) ;
                    if( workdata.ChkBuyFlg(SelChr,2) == 0 ){
                        wrk[3] = 2 ;
                        ca.am.IABInit() ;
                        stp = 3 ;
                    }else{
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        SceFileName = StartScriptTbl[SelChr][13] ;
                        Game_InitGameWork(0) ;
                        nextjob=20;
                        stp=2;
                    }
                }

                wrk[0] = -1;
                }
            }

        }else if ( proc == 2 ){
            if( cm.fadecnt == 0 ){
                // GameWork[29] 2 (set when a mode 4 story ends) is cleared on leaving.
                if( GameWork[29] == 2 )  GameWork[29] = 0 ;
                cm.layflg = 0 ;
                Evt_DelEmotePlayer(0) ;
                freejob() ;
                ca.am.IABFree();
                job = nextjob ;
            }
        }else if( proc == 3 ){
            // Waits for the purchase helper: 1 or 2 continue, 3 shows an error.
            if       ( ca.am.IABInitFlg == 1 ){
                stp = 5 ;
            }else if ( ca.am.IABInitFlg == 2 ){
                stp = 5 ;
            }else if ( ca.am.IABInitFlg == 3 ){
                cm.showdialog(cm.st[94],cm.st[95]);
                stp = 4;
        }
        }else if( proc == 4 ){
            if( cm.dialogok != 0 ){
                ca.am.IABFree();
                stp = 1 ;
            }
        }else if( proc == 5 ){
            wrk[4] = 0 ;
            ca.am.PurchaseFlg = 0 ;
            // Item ID is IAB3_ItemIdTbl[SelChr*3 + kind].
            ca.am.BuyItem( ca.am.IAB3_ItemIdTbl[SelChr*3 + wrk[3]] );
            stp    = 6 ;
        }else if( proc == 6 ){
            // Counts frames while no result has arrived and AppMartBuyFlg is 2; after 20 it gives
            // up and returns to step 1.
            if( ca.am.AppMartBuyFlg == 2 && ca.am.PurchaseFlg == 0 ){
                wrk[4]++ ;
                //タイムアウト
                if( wrk[4] >= 20 )  stp = 1 ;
            }

            if( ca.am.PurchaseFlg != 0 ){

                // 1 and 107 both mark the item as bought; only 1 is logged as a purchase, 107
                // shows a message instead.
                if( ca.am.PurchaseFlg == 1 || ca.am.PurchaseFlg == 107 ){
                    workdata.OnBuyFlg(SelChr,wrk[3]) ;
                    SaveWorkData();
                    ChrMenu_SetBuyBtn();
                    if( ca.am.PurchaseFlg == 1 ){
                        SetActLog(1,SelChr+1,wrk[3]) ;
                        ca.am.IABFree() ;
                        stp = 1 ;
                    }else{
                        cm.showdialog(cm.st[59],cm.st[96]);
                        stp = 4;
                    }
                }else{
                    // -905 and other failures show different messages.
                    if( ca.am.PurchaseFlg == -905 ){
                        cm.showdialog(cm.st[59],cm.st[98]);
                    }else{
                        cm.showdialog(cm.st[59],cm.st[97]);
                    }
                    stp = 4 ;
                }

            }
        }


        if( dp != null ){
                cm.dl_set( dp[0] );

                cm.dl_set( dp[1] );
                cm.dl_set( dp[2] );
                cm.dl_set( dp[3] );
                cm.dl_set( dp[4] );
                if( dp[5].m != null )  cm.dl_set( dp[5] );
                if( dp[6].m != null )  cm.dl_set( dp[6] );

                cm.dl_set( dp[7] );
                cm.dl_set( dp[8] );
                cm.dl_set( dp[9] );
                cm.dl_set( dp[10] );
                cm.dl_set( dp[11] );
                cm.dl_set( dp[20] );
                // The extra picture is shown after a mode 4 story while chapter select is still
                // unbought.
                if( GameWork[29] == 2 && workdata.ChkBuyFlg(SelChr,0) == 0 )  cm.dl_set( dp[12] );
            }


    }

    /**
     * Creates native player 0 for the character shown in the menu; the file is read with setaes(0)
     * like story emotes.
     */
    public void ChrMenu_SetEmote(){

    final int    size ;

        Evt_DelEmotePlayer(0) ;

        String ss = ChrMenuEmoteTbl[SelChr];
        cm.filebuf[1].setaes(0);
        PsbBuf[0] = cm.filebuf[1].UnZipData(ss) ;
        cm.filebuf[1].setaes(1);

        if( PsbBuf[0] != null ){
            size = PsbBuf[0].length;

            ca.am.glview.queueEvent(new Runnable() {
                @Override
                public void run() {
                    NDKLib.CreateEmotePlayer( 0 , PsbBuf[0] ,size );
                    NDKLib.SetEmotePlayerQueuing( 0 , true);

                    // Starting pose is EmoteChrStartTbl[SelChr][0]*4+1, placed 150 px left and 60
                    // px down (scaled) at 0.7 times the screen scale.
                    int base 	= EmoteChrStartTbl[SelChr][0]*4 ;
                    NDKLib.SetEmotePlayerPose( 0 , base+0+1 ,(int)(-150*cm.smod), (int)(60*cm.smod) , 0.7f*cm.smod ) ;

                    PsbBuf[0] = null ;
                    System.gc();
                }
            });
        }
    }


    /**
     * Unbought buttons use im[11..13], bought ones im[4..6]; character 5 has no bonus buttons.
     */
    public void ChrMenu_SetBuyBtn(){

        if( workdata.ChkBuyFlg(SelChr,0) == 0 ){
            dp[4].m = im[11] ;
        }else{
            dp[4].m = im[4] ;
        }

        if( SelChr != 5 ){
            if( workdata.ChkBuyFlg(SelChr,1) == 0 ){
                dp[5].m = im[12] ;
            }else{
                dp[5].m = im[5] ;
            }
        }else{
            dp[5].m = null ;
        }

        if( SelChr != 5 ){
            if( workdata.ChkBuyFlg(SelChr,2) == 0 ){
                dp[6].m = im[13] ;
            }else{
                dp[6].m = im[6] ;
            }
        }else{
            dp[6].m = null ;
        }

    }

    public void ChrSyo_SetTouch(){
        cm.touch_list_clr();

            for( int i = 0 ; i != ChrSyo_TouchTbl.length ; i++ ){
            adrw d = dp[ChrSyo_TouchTbl[i]] ;
            cm.touch_list_set(d.x,d.y,d.w,d.h,i) ;
        }
        wrk[0] = -1 ;
    }

    public void ChrSyo_Main(){


    int proc = stp ;

        // Six pages of pictures with arrows; back returns to character select.
        if( proc == 0 ){
            imcnt = 10 ;
            im	  = new Bitmap	[imcnt];    //イメージ

            cm.getimg(im,1,15,0);


            cm.getimg(im,2,47,0);
            cm.getimg(im,3,46,0);

            dpcnt = 10;
            dp  = new adrw[dpcnt];		//Drawオブジェクト
            for( int i = 0 ; i != ChrSyo_adrw_Tbl.length ; i++ ){
                int[] da = ChrSyo_adrw_Tbl[i] ;
                int a,x,y,u,v,w,h ;
                a=da[0];x=da[1];y=da[2];u=da[3];v=da[4];w=da[5];h=da[6];
                dp [i] = new adrw(im[a], x, y, u, v, w, h, 0, 0) ; ;
            }

            wrk = new int[16];

            wrk[2] = 6 ;
            ChrSyo_SetGallImg();
            ChrSyo_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp=1;
        }else if ( proc == 1 ){
        int ok = 0 ;

            if( cm.backkey != 0 ){
                cm.backkey = 0 ;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                nextjob=30;
                stp=2;
            }else{

            if       ( cm.touch_id_inf == 1 ){
                wrk[0] = cm.touch_id_sel ;
            }else if ( cm.touch_id_inf == 2 ){
                wrk[0] = -1 ;
            }else if ( cm.touch_id_inf == 3 ){
                ok = 1 ;
            }

            for( int i = 0 ; i != ChrSyo_TouchTbl.length ; i++ ){
            if( i == 0 ){
                if( i == wrk[0] ){
                    dp[1].setcolorfill(BtnColFill);
                }else{
                    dp[1].setcolorfill(null);
                }
            }

            if( i == 1 ){
                if( i == wrk[0] ){
                    dp[2].setcolorfill(BtnColFill);
                }else{
                    dp[2].setcolorfill(null);
                }
            }

            if( i == 2 ){
                if( i == wrk[0] ){
                    dp[3].setcolorfill(BtnColFill);
                }else{
                    dp[3].setcolorfill(null);
                }
            }

            }

            if( ok != 0 && wrk[0] != -1 ){
                if( wrk[0] == 0 ){
                    play_sysse(1);
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    nextjob=30;
                    stp=2;
                }
                if( wrk[0] == 1 && wrk[1] != 0 ){
                    play_sysse(0);
                    wrk[1]--;
                    ChrSyo_SetGallImg();
                }
                if( wrk[0] == 2 && wrk[1] != wrk[2]-1 ){
                    play_sysse(0);
                    wrk[1]++;
                    ChrSyo_SetGallImg();
                }
                wrk[0] = -1;
            }
            }

        }else if ( proc == 2){
            if( cm.fadecnt == 0 ){
                freejob() ;
                job = nextjob ;
            }
        }

        if( dp != null ){
            cm.dl_set( dp[0] );
            cm.dl_set( dp[1] );

            // Arrows are hidden on the first and last page.
            if( wrk[1] != 0 )  cm.dl_set( dp[2] );
            if( wrk[1] != wrk[2]-1 )  cm.dl_set( dp[3] );
        }

        return ;
    }

    /**
     * Page 0 uses image 184, later pages 88+page.
     */
    public void ChrSyo_SetGallImg(){
        cm.clrimg(im,0);
        if	   ( wrk[1] == 0 ){
            cm.getimg(im,0,184,0);
        }else{
            cm.getimg(im,0,88+wrk[1],0);
        }
        dp[0].m = im[0] ;
        wrk[3] = 0 ;
        wrk[4] = 0 ;
        wrk[5] = 0 ;
    }

    /**
     * Resource download: an outdated archive is deleted, missing data is downloaded with a
     * progress bar, and then the splash screen follows.
     */
    public void ResL_Main(){


        int proc = stp ;
        if       ( proc == 0 ){
            imcnt = 20 ;
            im	  = new Bitmap	[imcnt];    //イメージ

            cm.getimg(im,0,182,0);
            cm.getimg(im,1,96,0);
            cm.getimg(im,2,95,0);

            dpcnt = 20;
            dp  = new adrw[dpcnt];		//Drawオブジェクト

            for( int i = 0 ; i != ResL_adrw_Tbl.length ; i++ ){
                int[] ad = ResL_adrw_Tbl[i] ;
                int a,x,y,u,v,w,h ;
                a=ad[0];x=ad[1];y=ad[2];u=ad[3];v=ad[4];w=ad[5];h=ad[6];
                dp [i] = new adrw(im[a], x, y, u, v, w, h, 0, 0) ;
            }
            dp[11] = new adrw
            ("",540,dp[1].y-cm.fhT*2+cm.fhT/2+4 ,Color.rgb(255,255,255),Color.rgb(0,0,0),0);
            dp[11].f = 33 ;
            dp[10] = new adrw
            (cm.st[85],540,dp[1].y-cm.fhT*3+cm.fhT/2 ,Color.rgb(255,255,255),Color.rgb(0,0,0),0);
            dp[10].f = 33 ;

            wrk = new int[16];


            // DataVer 1 marks the current archive; an older one is deleted before download.
            if( cm.filebuf[1].isexists() && workdata.DataVer != 1 ){
                cm.filebuf[1].delete() ;
                workdata.DataVer = 1 ;
                SaveWorkData() ;
            }

            if( !cm.filebuf[1].isexists() ){
                ResL_SetLoad();
                stp = 1 ;
                cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
                stp = 1;
            }else{
                // Data present: go straight to the fade-out step.
                stp = 3;
                return ;
            }

        }else if( proc == 1 ){

            // task.state 1 is done, 2 a failure that offers retry, 3 a storage error that ends the
            // app.
            if	   ( task.state == 1 ){
                wrk[0] = 100 ;
                stp = 2 ;
            }else if ( task.state == 2 ){
                cm.showseldialog(cm.st[53],cm.st[109]);
                stp = 5 ;
            }else if ( task.state == 3 ){
                cm.showdialog("Error writing to file","out of storage space");
                stp = 4 ;
            }

            if( task != null && task.nTotalFileSize.intValue() != 0 ){
                // Sizes are divided by 1024 first so count*100 stays within int; 5120 KB of 20480
                // KB gives 25.
                wrk[0] = task.nFileSizeCount.intValue()/1024*100/(task.nTotalFileSize.intValue()/1024) ;
            }
        }else if( proc == 2 ){
            wrk[1]++ ;
            if( wrk[1] >= 20 ){
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                stp = 3 ;
            }

        }else if( proc == 3 ){
            if( cm.fadecnt == 0 ){
                freejob();
                workdata.DataVer = 1 ;
                SaveWorkData();
                // The archive header is read before the splash screen uses its images.
                cm.setreshead(1);
                job = 47 ;
                return ;
            }
        }else if( proc == 4 ){
            if( cm.dialogok == 1 ){
                ca.qa = 4 ;
            }
        }else if( stp == 5 ){
            if( cm.dialogok == 2 ){
                ca.qa = 4 ;
            }else if( cm.dialogok == 1 ){
                ResL_SetLoad();
                stp = 1 ;
            }
        }


        if( dp != null ){

            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            // The bar width is the percent of 500 px: 25% gives 125.
            dp[2].w	= wrk[0]*500/100 ;
            cm.dl_set(dp[2]);
            dp[11].s = wrk[0]+"%";
            cm.dl_set(dp[10]);
            cm.dl_set(dp[11]);

        }

    }

    /**
     * Downloads the archive into a folder named after the package on external storage; the URL
     * path comes from cm.zpress2str via cm.io_str.
     */
    public void ResL_SetLoad() {
        String sAryFile[] = {"senngoku_sd.zip"};
        cm.zpress2str(1,3) ;
        String path = Environment.getExternalStorageDirectory().getPath() + "/"
            + ca.context.getPackageName();

        String sUrl = "http://files.example/appli/senngoku_and_en_amazon/data/"+cm.io_str+"/";

        task = new AsyncDownloadTask(sAryFile, path, sUrl);
        task.execute(0);

    }

    /**
     * True only when external storage is mounted and writable.
     */
    public boolean isSdCanWrite(){
        boolean bCanWrite= false;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File sd =Environment.getExternalStorageDirectory();
            if(sd.canWrite()){
                bCanWrite= true;
            }
        }
        return bCanWrite;
    }

    /**
     * Touch ids 0 to 3 are back, restore purchases, transfer and name change.
     */
    public void Conf2_SetTouch(){
        cm.touch_list_clr();

        for( int i = 0 ; i != Conf2_TouchTbl.length ; i++ ){
            adrw d = dp[Conf2_TouchTbl[i]] ;
            cm.touch_list_set(d.x,d.y,d.w,d.h,i) ;
        }
        wrk[0] = -1 ;

    }

	// Screen handlers run once per frame through job and stp: stp 0 loads the images, stp 1
	// handles input, and stp 2 waits for the fade-out before freeing and switching job.

	public void Conf2_LoadImg(){
		imcnt = 20;
		im = new Bitmap[imcnt];

		cm.getimg(im,0,97,0);
		cm.getimg(im,1,15,0);

		cm.getimg(im,2,98,0);
		cm.getimg(im,3,99,0);

		cm.getimg(im,4,100,0);
		cm.getimg(im,5,30,0 );
		cm.getimg(im,6,31,0 );
		cm.getimg(im,7,32,0 );
		cm.getimg(im,8,33,0 );
				
		dpcnt = 30;		
		dp = new adrw[dpcnt];
		for(int i=0;i!=Conf2_adrw_Tbl.length;i++){
			int m = Conf2_adrw_Tbl[i][0];
			int x = Conf2_adrw_Tbl[i][1];
			int y = Conf2_adrw_Tbl[i][2];
			int u = Conf2_adrw_Tbl[i][3];
			int v = Conf2_adrw_Tbl[i][4];
			int w = Conf2_adrw_Tbl[i][5];
			int h = Conf2_adrw_Tbl[i][6];
			dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);	
		}

		wrk = new int[16];
	}

	/**
	 * Settings from the main menu: language buttons are polled directly; the four buttons are
	 * touch ids.
	 */
	public void Conf_Main2(){
		if(stp==0){
			Conf2_LoadImg();
			Conf2_SetTouch();
			cm.fadeinit(0,15,Color.rgb(0,0,0));
			stp = 1;
		}else if(stp==1){
			if(cm.backkey!=0){
				play_sysse(1);	// se
				cm.backkey = 0;
				cm.fadeinit(1,15,Color.rgb(0,0,0));
				nextjob = 29;
				stp = 2;
			}else{

				// language select (dp[6..8])
				int lan = workdata.Lang;

				int	w = dp[7].w;
				int	h = dp[7].h;
						
				int	x,y;				
			
				x = dp[6].x;
				y = dp[6].y;
				if(cm.touch_area_chk(1,x,y,w,h)!=0 ){
					lan = 0;
				}
				
				x = dp[7].x;
				y = dp[7].y;
				if(cm.touch_area_chk(1,x,y,w,h)!=0 ){
					lan = 1;

				}

				x = dp[8].x;
				y = dp[8].y;
				if(cm.touch_area_chk(1,x,y,w,h)!=0 ){
					lan = 2;

				}
				for(int i=0;i!=3;i++) dp[6+i].v = dp[6+i].h;
				dp[6+lan].v = 0;

				int	chg=0;
				// A language change reloads fonts, texts and resources and rebuilds this screen;
				// wrk[2] makes the exit update the topic and banners.
				if(workdata.Lang!=lan){
					workdata.Lang = lan;
					chg = 3;
				}


				if(chg !=0){
					play_sysse(0);	// se
					SaveWorkData();
					if(chg==3){
						cm.font_init(workdata.Lang);
						cm.word_decode(workdata.Lang);
						cm.SetResFile(workdata.Lang);
						freejob();
						Conf2_LoadImg();
						Conf2_SetTouch();
						wrk[2] = 1;
					}

				}


			
				boolean oncheck=false;
				if( cm.touch_id_inf == 1 ){
					wrk[0] = cm.touch_id_sel;
				}
				else if( cm.touch_id_inf == 2 ){
					wrk[0] = -1;
				}
				else if( cm.touch_id_inf == 3 ){
					oncheck = true;
				}

				// highlight the selected button
				for(int i=0;i!=Conf2_TouchTbl.length;i++){

					if( i == 0 ){
						if( i == wrk[0] ) dp[1].setcolorfill(BtnColFill);
						else dp[1].setcolorfill(null);
					}
					if( i == 1 ){
						if( i == wrk[0] ) dp[2].setcolorfill(BtnColFill);
						else dp[2].setcolorfill(null);
					}
					if( i == 2 ){
						if( i == wrk[0] ) dp[3].setcolorfill(BtnColFill);
						else dp[3].setcolorfill(null);
					}
					if( i == 3 ){
						if( i == wrk[0] ) dp[4].setcolorfill(BtnColFill);
						else dp[4].setcolorfill(null);
					}

				}
						
				if( oncheck==true && wrk[0]!=-1 ){
				
					if( wrk[0] == 0 ){
						play_sysse(1);	// se
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						nextjob = 29;
						stp = 2;
					}
					// Id 1 asks before restoring purchases.
					if( wrk[0] == 1 ){
						play_sysse(0);		// se
						cm.showseldialog(cm.st[59],cm.st[99]);
						stp = 6;
					}
					if( wrk[0] == 2 ){
						play_sysse(0);		// se
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						nextjob = 34;
						stp = 2;
					}

					// The name screen returns here through retjob[25].
					if( wrk[0] == 3 ){
						play_sysse(0);		// se
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						nextjob = 25;
						retjob[25] = 32;
						stp = 2;
					}
					wrk[0] = -1;
				}
			
			}

		}else if(stp==2){
			if(cm.fadecnt==0){
				if(wrk[1]!=0) SaveWorkData();
				if(wrk[2]!=0){
					ca.am.SetTopic(workdata.Lang);
					Main_ClrBanner();
				}
				freejob();
				job = nextjob;
			}
		}else if(stp==6){
			// Confirmed: the purchase helper starts and bought flags are restored from the
			// purchase history.
			if(cm.dialogok==1){
				ca.am.IABInit();
				Conf2_SetBuyItemListAmazon();

				cm.showdialog(cm.st[59],cm.st[100]);
				stp = 5;
			}
			if(cm.dialogok==2){
				stp = 1;
			}
		}else if(stp==3){
			if (ca.am.IABInitFlg == 1 || ca.am.IABInitFlg == 2) {
				ca.am.GetRirekiItem();
				stp = 4;
			} else if (ca.am.IABInitFlg == 3) {
				cm.showdialog(cm.st[94],cm.st[95]);
				stp = 5;				
			}
		}else if(stp==5){
			if(cm.dialogok!=0){
				ca.am.IABFree();
				stp = 1;
			}
		}else if(stp==4){
			if(ca.am.mInventory!=null){
				Conf2_SetBuyItemList();
				cm.showdialog(cm.st[59],cm.st[100]);
				stp = 5;
			}else if(ca.am.IABInitFlg == 2){
				cm.showdialog(cm.st[59],cm.st[101]);
				stp = 5;				
			}
		}

		if(dp!=null){
			cm.dl_set(dp[0]);

			cm.dl_set(dp[1]);
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			cm.dl_set(dp[4]);

			int lan = workdata.Lang;

			for(int i=0;i!=3;i++) dp[6+i].v = dp[6+i].h;
			dp[6+lan].v = 0;

			
			cm.dl_set(dp[5]);
			cm.dl_set(dp[6]);
			cm.dl_set(dp[7]);
			cm.dl_set(dp[8]);

		}

	}
	
	
	/**
	 * Marks every item found in ca.am.mInventory as bought; empty item IDs are skipped.
	 */
	public void Conf2_SetBuyItemList(){

		String psl;
		if(ca.am.mInventory!=null){

			for(int i=0;i!=5;i++){
				for(int m=0;m!=3;m++){
					psl = ca.am.IAB3_ItemIdTbl[i*3+m];
					if(cm.java_strlength(psl)==0) continue;
					if(ca.am.mInventory.hasPurchase(psl)==true){
						workdata.OnBuyFlg(i,m);
					}				
				}
			}
			SaveWorkData();
		}
	}

	/**
	 * Same as Conf2_SetBuyItemList but checks each item ID through the purchase history helper.
	 */
	public void Conf2_SetBuyItemListAmazon(){

		String psl;
		for(int i=0;i!=5;i++){
			for(int m=0;m!=3;m++){
				psl = ca.am.IAB3_ItemIdTbl[i*3+m];
				if(cm.java_strlength(psl)==0) continue;
				if(ca.am.sampleIapManager.ChkRireki(psl)!=0){
					workdata.OnBuyFlg(i,m);
				}				
			}
		}
		SaveWorkData();
	}		


	public void Syousel_SetTouch(){
		cm.touch_list_clr();

		for(int i=0;i!=Syousel_TouchTbl.length;i++){
			adrw d = dp[Syousel_TouchTbl[i]];
				
			// chapter buttons are touchable only when loaded and flagged
			if(i>=1 && i<=12){
				// Chapter buttons are touchable only when loaded and read; id i is chapter i-1,
				// whose read flag is wrk[i].
				if( d.m==null || wrk[i+1-1]==0 ) continue;
			}

			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
	
		wrk[0] = -1;
	}

	// Syousel_ Main
	public void Syousel_Main(){
		if(stp==0){
			// 20 ints because wrk[1..12] hold the read flags.
			wrk = new int[20];
			
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,SelChr+101,0);
			cm.getimg(im,1,15,0);
			for( int i=0 ; i!=12 ;i++ ){
				if( cm.java_strlength( StartScriptTbl[SelChr][i] ) == 0 ) continue;
				int ofs = 0;
				if( workdata.ChkReadFlg(SelChr,i)!=0 ){
					wrk[i+1] = 1;
					ofs = 1;
				}
				// Chapter i uses image 106+2i, or 107+2i once read; chapter 3 (i 2) read gives
				// 111.
				cm.getimg(im,i+2,106+i*2+ofs,0);
			}

			dpcnt = 30;		
			dp = new adrw[dpcnt];
			for(int i=0;i!=Syousel_adrw_Tbl.length;i++){
				int[] ad = Syousel_adrw_Tbl[i];
				int m = ad[0];
				int x = ad[1];
				int y = ad[2];
				int u = ad[3];
				int v = ad[4];
				int w = ad[5];
				int h = ad[6];
				dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);	
			}
								
			Syousel_SetTouch();
						
			cm.fadeinit(0,15,Color.rgb(0,0,0));
			stp = 1;
	
		}else if(stp==1){
			if(cm.backkey!=0){
				play_sysse(1);	// se
				cm.backkey = 0;
				cm.fadeinit(1,15,Color.rgb(0,0,0));
				nextjob = 27;
				stp = 2;
			}else{

				boolean oncheck=false;
				if( cm.touch_id_inf == 1 ){
					wrk[0] = cm.touch_id_sel;
				}
				else if( cm.touch_id_inf == 2 ){
					wrk[0] = -1;
				}
				else if( cm.touch_id_inf == 3 ){
					oncheck = true;
				}
	
				// highlight the selected button
				for(int i=0;i!=Syousel_TouchTbl.length;i++){
					if( i == 0 ){
						if( i == wrk[0] ) dp[1].setcolorfill(BtnColFill);
						else dp[1].setcolorfill(null);
					}
					if( i>=1&&i<=12 ){
						if( i == wrk[0] ) dp[i+2-1].setcolorfill(BtnColFill);
						else dp[i+2-1].setcolorfill(null);
					}
	
				}

				
				if( oncheck==true && wrk[0]!=-1 ){
					if( wrk[0] == 0 ){
						play_sysse(1);	// se
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						nextjob = 27;
						stp = 2;
					}
	
					if( wrk[0]>=1 && wrk[0]<=12 ){
						play_sysse(0);	// se

						cm.fadeinit(1,15,Color.rgb(0,0,0));
	
						// Starts the chosen chapter in game mode 0.
						SceFileName = StartScriptTbl[SelChr][wrk[0]-1];
	
						Game_InitGameWork(0);

						// Chapter 2 starts with the ability value saved at the end of chapter 1 by
						// the 1SYO command.
						if(wrk[0]==2) GameWork[55+SelChr] = workdata.ChrABL_1Syo[SelChr];		
	
						nextjob = 20;
						stp = 2;
					}
					
					wrk[0] = -1;
				}
	
			}
	
		}else if(stp==2){
			if(cm.fadecnt==0){
				freejob();
				job = nextjob;
			}
		}

	
		if(dp!=null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			
			for(int i=0;i!=12;i++){
				if( dp[i+2].m!=null ) cm.dl_set(dp[i+2]);
			}
			
		}
	
	}


	public void Hiki0_SetTouch(){

		cm.touch_list_clr();

		for(int i=0;i!=Hiki0_TouchTbl.length;i++){
			adrw d = dp[Hiki0_TouchTbl[i]];
			
			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
	
		wrk[0] = -1;

	}

	public void Hiki0_Main(){
		if(stp==0){
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,136,0);
			cm.getimg(im,1,15,0);

			cm.getimg(im,2,138,0);
			cm.getimg(im,3,139,0);


			dpcnt = 20;
			dp = new adrw[dpcnt];
			for(int i=0;i!=Hiki0_adrw_Tbl.length;i++){
				int[] ad = Hiki0_adrw_Tbl[i];
				int m = ad[0];
				int x = ad[1];
				int y = ad[2];
				int u = ad[3];
				int v = ad[4];
				int w = ad[5];
				int h = ad[6];
				dp[i] = new adrw(im[m],x,y,u,v,w,h,0,0);	
			}
			// A coloured bar 60 px above the upload button carries the user ID text.
			dp[10] = new adrw(240,dp[3].y-60+4,0,0,600,50,3,2,Color.rgb(255,141,174));

			// user ID label
			dp[11] = new adrw("",540,dp[10].y+(50-cm.fhT)/2-cm.faT,Color.rgb(255,255,255),4);
			dp[11].f=1;
			dp[11].g=3;
			cm.java_strcpy(cm.st[87]);
			cm.java_strcat(workdata.UserID);
			dp[11].s = cm.io_str;


			wrk = new int[16];

			Hiki0_SetTouch();

			cm.fadeinit(0,15,Color.rgb(0,0,0));
			stp = 1;
		
		}else if(stp==1){
			if(cm.backkey!=0){
				play_sysse(1);	// se
				cm.backkey = 0;
				nextjob = 32;
				cm.fadeinit(1,15,Color.rgb(0,0,0));
				stp = 2;
			}else{

				boolean oncheck=false;
				if( cm.touch_id_inf == 1 ){
					wrk[0] = cm.touch_id_sel;
				}
				else if( cm.touch_id_inf == 2 ){
					wrk[0] = -1;
				}
				else if( cm.touch_id_inf == 3 ){
					oncheck = true;
				}

				// highlight the selected button
				for(int i=0;i!=Hiki0_TouchTbl.length;i++){
					if( i == 0 ){
						if( i == wrk[0] ) dp[1].setcolorfill(BtnColFill);
						else dp[1].setcolorfill(null);
					}
					if( i == 1 ){
						if( i == wrk[0] ) dp[2].setcolorfill(BtnColFill);
						else dp[2].setcolorfill(null);
					}
					if( i == 2 ){
						if( i == wrk[0] ) dp[3].setcolorfill(BtnColFill);
						else dp[3].setcolorfill(null);
					}
				
				}
						
				if( oncheck==true && wrk[0]!=-1 ){
				
					if( wrk[0] == 0 ){
						play_sysse(1);	// se
						nextjob = 32;
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						stp = 2;
					}
					// Id 1 opens the transfer input screen.
					if( wrk[0] == 1 ){
						play_sysse(0);	// se
						nextjob = 35;
						cm.fadeinit(1,15,Color.rgb(0,0,0));
						stp = 2;
					}
					if( wrk[0] == 2 ){
						play_sysse(0);	// se

						// Id 2 uploads the current save; any failure shows the error dialog.
						SecretID = GetSecret(workdata.UserID);
						if(SecretID==null){
							cm.showdialog(cm.st[53],cm.st[54]);
							stp = 3;
						}else{
							if(SaveTusin()==0){
								cm.showdialog(cm.st[53],cm.st[54]);
								stp = 3;
							}else{
								cm.showdialog(cm.st[59],cm.st[88]);
								stp = 3;
							}
						}
					}
				
					wrk[0] = -1;
				}
			
			}
			
		
		}else if(stp==2){
			if(cm.fadecnt==0){
				freejob();
				job = nextjob;
				return;
			}
		}else if(stp==3){
			if(cm.dialogok==1){
				stp = 1;
			}
		}

		
		if(dp!=null){

			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			cm.dl_set(dp[10]);
			// ID
			cm.dl_set(dp[11]);

		}
	
	}


	public void Hiki1_SetTouch(){

		cm.touch_list_clr();

		for(int i=0;i!=Hiki1_TouchTbl.length;i++){
			adrw d = dp[Hiki1_TouchTbl[i]];
			
			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
	
		wrk[0] = -1;
	}

	/**
	 * Asks the server for the user's secret with the hashed ID; reply "OK,<secret>," returns the
	 * secret, any other parsed reply sets herr_ret -2.
	 */
	public String GetSecret(String userid ){
		String url = "https://save-server.example/bin/get_secret.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(userid);
		cm.pdlgmflg = 1;
		cm.herr_ret = 0;
		byte[] da = cm.showhttpdialog(url);
		if(da!=null){
			String ds = new String(da);
			String[] ss = splitLine(ds,',');
			if(ss!=null&&(ss==null||ss.length>1)){
				if( cm.java_strequals(ss[0],"OK")==0 ){
					return(ss[1]);
				}else{
					cm.herr_ret = -2;
				}
			}
		}
		// The progress dialog is closed only on failure; callers close it after success.
		cm.closepdialog();		
		return(null);
	}
	public int SaveTusin(){
		int ret = 0;
		// The signature is MD5 of app id, user ID and secret joined together.
		cm.java_strcpy("YOUR_APP_ID");
		cm.java_strcat(workdata.UserID);
		cm.java_strcat(SecretID);
		String url = "https://save-server.example/bin/save.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&xsecret="+Conv_MD5(cm.io_str);
		cm.herr_ret = 0;
		// Uploads cm.savework; returns 1 when the reply starts with "OK".
		byte[] da = cm.showhttpdialog("",url,cm.savework);
		cm.closepdialog();		
		if(da!=null){
			String ds = new String(da);
			String[] ss = splitLine(ds,',');
			if(ss!=null&&cm.java_strequals(ss[0],"OK")==0 ){
				ret = 1;
			}
		}
		return(ret);
	}

	// 1: save data received, -2: server answered NG, -1: bad reply, 0: no reply
	public int LoadTusin(String olduserid){
		int ret = 1;
		cm.java_strcpy("YOUR_APP_ID");
		cm.java_strcat(olduserid);
		cm.java_strcat(SecretID);
		String url = "https://save-server.example/bin/load.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(olduserid)+"&xsecret="+Conv_MD5(cm.io_str);
		cm.pdlgmflg = 1;
		cm.herr_ret = 0;
		byte[] da = cm.showhttpdialog(url);
		if(da!=null){
			// A reply of exactly 8192 bytes is taken as save data and copied; the progress dialog
			// stays open for the caller.
			if(da.length==8192){
				tmpsavework = new byte[8192];
				for(int i=0;i!=da.length;i++) tmpsavework[i] = da[i];
			}else{
				// Shorter replies are parsed: "NG" gives -2, anything else -1.
				if( da.length>=3 ){
					String ds = new String(da);
					String[] ss = splitLine(ds,',');
					if(ss!=null&&cm.java_strequals(ss[0],"NG")==0 ){
						ret = -2;
					}else{
						ret = -1;
					}
				}else{
					ret = -1;
				}
				cm.closepdialog();
			}
		}else{
			ret = 0;
		}
		return(ret);

	}

/**************************************************************************************************
		[ Hiki1 ]
**************************************************************************************************/


public void Hiki1_Main(){
	// Transfer input: the entered old ID is checked, its save downloaded, the server told about
	// the change, then the save is applied on this device.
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
		// The field starts empty and is created on the UI thread.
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
			// Entering this device's own ID is refused.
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
					// LoadTusin returns 1 for data, 0 for no reply, -2 for NG and -1 for other
					// replies.
					int ret=LoadTusin(HikitugiUserID);
					if (ret==0){
						cm.showdialog(cm.st[53], cm.st[54]);
						stp=3;
					}else if (ret==1){
						// The server is told that the old ID's data moved to this ID before
						// anything local changes.
						String url="https://server.example/bin/change_user.php?"+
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
								// Only now is the downloaded save copied over cm.savework.
								for (int i=0;i!=tmpsavework.length;i++)cm.savework[i]=tmpsavework[i];
								String tmpid = workdata.UserID;
								// LoadSaveData can replace workdata.UserID, so this device's ID is
								// kept in tmpid and put back before saving.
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
/**
 * One field limited to 12 characters, using the visible-password input variation.
 */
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
	vgl3.setMargins((int)(350f*cm.smod)+cm.dx,(int)(220f*cm.smod)+cm.dy,(int)(230f*cm.smod)+cm.dx,(int)(436f*cm.smod)+cm.dy);
	ca.am.layout.addView(FirstEditText,vgl3);
	SetTextViewFontSize(FirstEditText,(int)(40f*cm.smod));
}
/**
 * Removes the field on the UI thread.
 */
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
/**
 * Help menu: ids 1 to 3 open the three help screens, 0 or back returns to the main menu.
 */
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
/**
 * Help page with one button that opens a support page after confirmation.
 */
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
/**
 * Same as Yoku_Main with a different image and support page.
 */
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
public void Asobi_B_SetTouch(){
	cm.touch_list_clr();
	for (int i=0;i!=Asobi_B_TouchTbl.length;i++){
		adrw d = dp[Asobi_B_TouchTbl[i]];
		cm.touch_list_set(d.x,d.y,d.w,d.h,i);
	}
	wrk[0]=-1;
}

	/**
	 * Eight help pages; wrk[1] is the page and arrows change it, with the same moving arrow
	 * animation as the gallery.
	 */
	public void Asobi_B_Main(){
		switch(stp){
		case 0:
			imcnt=20;
			im=new Bitmap[imcnt];
			cm.getimg(im,  1,  15, 0);
			cm.getimg(im,  2,  47, 0);
			cm.getimg(im,  3,  46, 0);

			dpcnt=30;
			dp=new adrw[dpcnt];
			for(int i = 0; i != Asobi_B_adrw_Tbl.length; i++){
				int m = Asobi_B_adrw_Tbl[i][0];
				int x = Asobi_B_adrw_Tbl[i][1];
				int y = Asobi_B_adrw_Tbl[i][2];
				int u = Asobi_B_adrw_Tbl[i][3];
				int v = Asobi_B_adrw_Tbl[i][4];
				int w = Asobi_B_adrw_Tbl[i][5];
				int h = Asobi_B_adrw_Tbl[i][6];
				dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
			}

			wrk = new int[16];
			
			Asobi_B_SetTouch();
			
			wrk[2]=8;//メニュー数8
			Asobi_B_SetMenu(wrk[1]);//wrk[1]はメニュー選択項目のこと 0～7
			
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			stp++;
			break;
		case 1://1:標準
			if(cm.backkey!=0){//バックキーを押したとき
				play_sysse(1);
		    	cm.backkey=0;
		    	cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
		    	nextjob=29;
		    	stp=2;
			}else{//普通の処理
				boolean ok=false;//タッチが確定したかどうか
				if(cm.touch_id_inf==1){
					wrk[0]=cm.touch_id_sel;
				}else if(cm.touch_id_inf==2){
					wrk[0]=-1;
				}else if(cm.touch_id_inf==3){
					ok=true;
				}
				for(int i = 0; i != Asobi_B_TouchTbl.length; i++){//Touchエリアの数だけループさせる
					if(i == 0){
						if(i == wrk[0] ){//ボタンに選択フィルタをかける
							dp[1].setcolorfill(BtnColFill);
						}else{
							dp[1].setcolorfill(null);
						}
					}
					if(i == 1){
						if(i == wrk[0] ){//反映
							dp[2].setcolorfill(BtnColFill);
						}else{//クリア
							dp[2].setcolorfill(null);
						}
					}

					if(i == 2){
						if(i == wrk[0] ){//反映
							dp[3].setcolorfill(BtnColFill);
						}else{//クリア
							dp[3].setcolorfill(null);
						}
					}
				}

				if(ok && wrk[0]!=-1){
					switch (wrk[0]) {
					case 0:
						play_sysse(1);
						cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
						nextjob=36;
						stp=2;
						break;
					case 1:
						if(wrk[1]!=0){
							play_sysse(0);
						    wrk[1]--;//カーソルが選択しているメニュー項目Pageを前に変更
						    Asobi_B_SetMenu(wrk[1]);
						}
						break;
					case 2:
						if(wrk[1]!=wrk[2]-1){
							play_sysse(0);
						    wrk[1]++;//カーソルが選択しているメニュー項目Pageを次に変更
						    Asobi_B_SetMenu(wrk[1]);
						}
						break;
					}
					wrk[0]=-1;
				}
			}
			break;
		case 2:
			if(cm.fadecnt==0){
				freejob();
				job=nextjob;
			}
			break;
		}

		if (dp != null) {
			cm.dl_set(dp[0]);// 背景画像
			cm.dl_set(dp[1]);

			wrk[6]++;
			if (wrk[6] >= 9) {//左右の矢印スプライト
				wrk[6] = 0;
			}
			int[] tbl = new int[] {
					2, 2, 2, // 0,1,2
					4, 4, 4, // 3,4,5
					8, 8, 8  // 6,7,8
			};
			if(wrk[1]!=0){//0番を選択してないとき左矢印を表示
				dp[2].x=Asobi_B_adrw_Tbl[2][1]-tbl[wrk[6]];
				cm.dl_set(dp[2]);//左矢印
			}
			if(wrk[1]!=wrk[2]-1){//7番を選択してないとき右矢印を表示
				dp[3].x=Asobi_B_adrw_Tbl[3][1]+tbl[wrk[6]];
				cm.dl_set(dp[3]);//右矢印
			}

		}
	
	}

	
	/**
	 * Replaces the background with image 151+page.
	 */
	public void Asobi_B_SetMenu(int page){
		cm.clrimg(im,0);
		dp[0].m=null;
		cm.getimg(im,0,151+page,0);
		dp[0].m=im[0]; 
	}

	
	/**
	 * Only the OK button is a touch id.
	 */
	public void Lang_SetTouch(){
		cm.touch_list_clr();
		for(int i=0;i!=Lang_TouchTbl.length;i++){
			adrw d=dp[Lang_TouchTbl[i]];
			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
		wrk[0]=-1;
	}
	/**
	 * First-run language selection; OK always continues to the resource download job 41.
	 */
	public void Lang_Main(){
		switch(stp){
		case 0:
			Lang_LoadImg();
			Lang_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			stp++;
			break;
		case 1:
			      // Back key is consumed and ignored.
			      if(cm.backkey!=0){//バックキーを押したとき
				    	cm.backkey=0;
			   }else{

			      int Lang=workdata.Lang;

			      //設定同期
			      int sw=dp[3].w;
			      // All three language buttons use dp[3]'s size.
			      int sh=dp[3].h;
			      int sx=dp[2].x;
			      int sy=dp[2].y;
			      if(cm.touch_area_chk(1,sx,sy,sw,sh)!=0){
				        Lang=0;
			      }
			      sx=dp[3].x;
			      sy=dp[3].y;
			      if(cm.touch_area_chk(1,sx,sy,sw,sh)!=0){
				        Lang=1;
			      }
			      sx=dp[4].x;
			      sy=dp[4].y;
			      if(cm.touch_area_chk(1,sx,sy,sw,sh)!=0){
				        Lang=2;
			      }
			      int i;
			      for(i=0;i!=3;i++){
				        dp[i+2].v=dp[i+2].h;
			      }
			      dp[Lang+2].v=0;


			      int chg=0;

			      // A change sets both bits, so the reload below runs for every change.
			      if(workdata.Lang!=Lang){//変更あり
				       workdata.Lang=Lang;
				       chg|=3;
			      }

			      //設定
			      if(chg!=0){//変更あり
				       play_sysse(0);

				       SaveWorkData();

				       // Fonts, texts and resources are reloaded and the screen rebuilt in the new
				       // language.
				       if((chg&2)!=0){
					        cm.font_init(workdata.Lang);
					        cm.word_decode(workdata.Lang);
					        cm.SetResFile(workdata.Lang);
					        freejob();
					        Lang_LoadImg();
					        Lang_SetTouch();
					        wrk[3]=1;
				       }
			      }




			      	boolean ok=false;
				    if(cm.touch_id_inf==1){
					    wrk[0]=cm.touch_id_sel;
				    }else if(cm.touch_id_inf==2){
					    wrk[0]=-1;
				    }else if(cm.touch_id_inf==3){
					    ok=true;
				    }

					for(i = 0; i != Lang_TouchTbl.length; i++){
						switch (i) {
						case 0:
							if(i == wrk[0] ){//ボタンに選択フィルタをかける
								dp[5].setcolorfill(BtnColFill);
							}else{
								dp[5].setcolorfill(null);
							}
							break;
						}
					}
					
					if(ok&&wrk[0]!=-1){
						switch(wrk[0]){
						case 0:
							play_sysse(0);
					    	cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
					    	stp=2;
						    break;
						}
					    wrk[0]=-1;
				    }
				}
			      break;
		case 2:
			if(cm.fadecnt == 0){
				// wrk[2] is never set on this screen, so no save happens here; the language was
				// saved when changed.
				if (wrk[2] != 0) {//処理終了後にセーブする
					SaveWorkData();
				}
				if(wrk[3]!=0){
					ca.am.SetTopic(workdata.Lang);
				}
				freejob();
				      job=41;
				      return;
			}
		}

		// The selected language's button shows its v 0 frame.
		if(dp!=null){
			int Lang=workdata.Lang;
			int i;
			for(i=0;i!=3;i++){
				dp[i+2].v=dp[i+2].h;
			}
			dp[Lang+2].v=0;

			//背景
			cm.dl_set(dp[0]);
			cm.dl_set(dp[5]);

			cm.dl_set(dp[1]);
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			cm.dl_set(dp[4]);
		}
	}

	/**
	 * Reuses several config images for the language buttons and OK.
	 */
	public void Lang_LoadImg(){
		imcnt=20;
		im=new Bitmap[imcnt];
		cm.getimg(im,  0,  21, 0);
		cm.getimg(im,  1,  30, 0);
		cm.getimg(im,  2,  31, 0);
		cm.getimg(im,  3,  32, 0);
		cm.getimg(im,  4,  33, 0);
		cm.getimg(im,  5,  40, 0);

		dpcnt=30;
		dp=new adrw[dpcnt];
		for(int i = 0; i != Lang_adrw_Tbl.length; i++){
			int m = Lang_adrw_Tbl[i][0];
			int x = Lang_adrw_Tbl[i][1];
			int y = Lang_adrw_Tbl[i][2];
			int u = Lang_adrw_Tbl[i][3];
			int v = Lang_adrw_Tbl[i][4];
			int w = Lang_adrw_Tbl[i][5];
			int h = Lang_adrw_Tbl[i][6];
			dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
		}

		wrk = new int[16];

	}
}
