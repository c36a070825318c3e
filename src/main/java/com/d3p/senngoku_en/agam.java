/*
 * Runs the game as one object whose main() is called once per frame: it dispatches on job to a
 * screen handler, and each handler walks its own stp sub-steps of loading images into im and dp,
 * registering touch areas, fading in, reacting to touches, fading out, calling freejob and setting
 * the next job. main() resets stp to 0 whenever job changes, so every handler's step 0 is its
 * set-up. Game_Main drives a bytecode interpreter: SetEvtRes loads a script into BaseEvtData, and
 * ChkEvt and ChkEvtCmd execute it with EvtData[1] as the byte offset of the next command. GameWork
 * holds the 80-int play state that save slots copy, while workdata holds settings and progress
 * flags.
 */
package com.d3p.senngoku_en;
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
 * Holds the game's shared lookup tables as static arrays and its running state as instance fields.
 */
public final class agam {

	//-----------------------------------------------------------------
	//--- デバッグ用
	//-----------------------------------------------------------------
	private static String[] dbgstr = { "山田テスト" , "中村テスト" };
	/**
	 * Parallel to dbgstr: choosing row i in dbg_menu sets job to dbgjob[i], so both arrays must
	 * keep the same length.
	 */
	private static int [] dbgjob = { 0,10 };

	//-----------------------------------------------------------------
	//--- 各キャラ用テーブル
	//-----------------------------------------------------------------
	public  static int [] ChrMaskTbl = {   0,1 , 2,3 , 4,5   };
	/**
	 * Divisors for GM_MakeABLStr, indexed by chrno, so chrno must be 0 to 4.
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
	 * Each value must equal the length of the matching Gall_FileData row (25, 13, 12, 13 and 11
	 * here), because Gall_SetGallFlg and Gall_SetGallImg bound their loops with it instead of the
	 * row length. A file added to a row without raising its count is never reached.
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

	/**
	 * Size of gm_dp; Game_Free loops up to it and sets it to 0 after release.
	 */
	private int gm_dpcnt;																	//DrawObjectカウンタ
	/**
	 * dp, im, fn, sp and wrk belong to the current menu screen: each screen's first step allocates
	 * them and freejob releases them, so a handler must not read them after calling freejob.
	 */
	private adrw[] dp;																		//描画用オブジェクトの集合
	private int dpcnt;
	private adrw[] fn;
	private int fncnt;
	/**
	 * gm_dp and gm_im belong to the script screen and survive freejob, so the in-game menu,
	 * settings and save screens can use dp and im on top of a running scene; only Game_Free
	 * releases them.
	 */
	private adrw[] gm_dp;
	private adrw bgdp;
	private aspr[] sp;
	private int spcnt;
	private Bitmap[] im;
	private int imcnt;
	private Bitmap[] bgim;
	private Bitmap[] gm_im;																	//ピース画像
	public Bitmap[] optim;																	//操作用画像
	/**
	 * Per-screen scratch: by convention wrk[0] holds the touch id under the finger (-1 for none)
	 * and wrk[1] the job to enter after the fade-out, with later entries specific to each screen.
	 */
	private int[] wrk;																		//汎用ワーク
	public int rno;																			//メッセージの行番号
	private int flg;
	/**
	 * Points at the same array as EvtData while a command runs; handlers use slot 1 as the program
	 * counter and slot 2 as the EvtCmd_Wait countdown.
	 */
	private int[] pCurEvtData;																//現在のyomiオブジェクト
	private byte[] BaseEvtData;																//読み込んだyomi全体のデータ
	/**
	 * Interpreter state: [0] bit 0 suspends execution, [1] is the byte offset in BaseEvtData of
	 * the next command and 0 means stopped, [2] is the wait countdown, [3] the chapter number set
	 * by SetCapEvt. Save slots copy the four values into GameWork[30..33].
	 */
	private int[] EvtData;																	//実際に実行するyomi番号のyomiオブジェクト
	/**
	 * Frames to skip before the interpreter runs again; handlers that start an animation set it,
	 * often to 4, which ends the current frame's command loop, and ChkEvtCmd counts it down by one
	 * per frame.
	 */
	public int evtcmd_eflg;																	//yomiオブジェクト処理結果の返り値
	private int gm_imcnt;																	//ピースカウンター
	private int seno;																		//効果音の実行ナンバー
	/**
	 * Sub-step of the current job; main() resets it to 0 whenever job changes.
	 */
	public int stp;																			//場面実行管理
	public int resstp;
	private int dbgstp;
	/**
	 * Sub-step of Game_Main, kept apart from stp because the in-game menu, settings and save
	 * screens reuse stp while the scene waits in gm_stp.
	 */
	public int gm_stp;
	public int ptm;
	public boolean dbgflg = false;															//デバッグモード
	private int dbgsel;																		//デバッグシーン指定用
	private adrw[] dbgfn;
	private int bgmno;																		//BGMのナンバー
	/**
	 * Character index 0 to 4, or 5 for the prologue, which has no StartScriptTbl row, no chapter
	 * list and no ability value.
	 */
	public int SelChr;																		//プレイヤーキャラ
	public int PrgVer;																		//作品ナンバー
	/**
	 * 1 opens Save_Main as a save screen, 0 as a load screen.
	 */
	public int SaveFlg;																		//セーブの時の処理番号
	public int NewSaveFlg;
	/**
	 * ScriptTbl row of the script that ran before SetEvtRes loaded the current one; Game_Main uses
	 * it to name the finished chapter in the save prompt.
	 */
	public int OldScrNo;
	public String SceFileName;
	public String MsgName;																	//メッセージウィンドウに書き込む名前
	public byte[] SceMsgBuf;
	/**
	 * 0 runs normally. EvtCmd_Next sets 1 when it chains into another script without a title card,
	 * so BGM and character changes are held back; EvtCmd_FadeOut then moves it to 2, EvtCmd_BG to
	 * 3 while it fades out, and EvtSetNextFlgChk applies the held changes and returns it to 0.
	 */
	public int EvtNextFlg;																	//選択肢の流れを遷移させるナンバー
	public String BGFileName;																//背景画像ファイル名
	public String BUFileName;																//本文部分背景ファイル名
	/**
	 * Per-play state of 80 ints copied whole into a save slot. Indices used here include [0]
	 * character, [3] message window on, [4] skip mode, [6] window hidden, [9] message shown, [10]
	 * touch id, [11] message number + 1, [12] BGM number, [13] choice count, [20] ScriptTbl row,
	 * [21] interpreter busy, [22] gallery picture state, [24] waiting for a fade, [25] choice
	 * command offset, [27] game mode.
	 */
	public int[] GameWork;
	public int LoadGameFlg;
	public EditText FirstEditText;
	public EditText LastEditText;

	/**
	 * Resource download started by ResL_SetLoad and polled by ResL_Main through its state and byte
	 * counters.
	 */
	AsyncDownloadTask task;																	//通信クラス
	public View layoutview;

	/**
	 * 256 script flags as 8 ints of 32 bits, set and tested by script opcodes 0x01 to 0x04; they
	 * are not part of a save slot.
	 */
	public int[] EvtFlgBuf;																	//エピソードフラグ
	/**
	 * -1 after EvtCmd_Next chains to a script, telling EvtSetNextFlgChk to clear the bust-up and
	 * sprites; the character commands set it to 0 so the held players are shown instead.
	 */
	public int EvtSPBUFlg;
	/**
	 * Call counter for the multi-phase character commands SP, SL, SR and SW, reset to 0 when the
	 * command finishes.
	 */
	public int EvtSPWCnt;

	/**
	 * Job entered after a screen's fade-out completes.
	 */
	public int nextjob;																		//タイトルから各モードへの移行フラグ

	/**
	 * Set once the news dialog has been shown, so Main_Main opens it at most once per run.
	 */
	public int NewsViewFlg;																	//最新ニュースモード

	public int webloadflg;
	public String webviewurl;																//webviewactに移る場合に表示したいURL
	public int webviewendflg;																//webviewactでwebviewを閉じる時に立つフラグ
	public String inwebviewurl;
	/**
	 * Id typed on the transfer screen; Hiki1_Main fetches that account's secret and save data with
	 * it.
	 */
	public String HikitugiUserID;															//WEBに移動する時、引き継ぐユーザーID
	public String SecretID;

	public String[] banner_link_url;
	public String[] banner_url;																//イベントバナーのURL
	/**
	 * 0 makes Main_Main download the banner list; Main_ClrBanner resets it after a language change
	 * so the list is fetched again.
	 */
	public int banner_max;																	//イベントバナーの数
	public byte[][] banner_img;

	public String DebugURL;

	public int playtime;

	/**
	 * Save data received by LoadTusin, held until the account change succeeds and then copied into
	 * cm.savework.
	 */
	public byte[] tmpsavework;
	public byte[] SysMsgBuf;
	public String HttpErrMsg;																//うまく読み込めなかった時のエラーメッセージ

	//-----------------------------------------------------------------
	//--- キャラ表情・スクリプト用テーブル
	//-----------------------------------------------------------------
	String[] ChrMenuEmoteTbl = { "aaa_000.psb" , "bbb_000.psb" , "ccc_000.psb" , "ddd_000.psb" , "eee_000.psb" , "" };
	String[] ChrSyoTbl = { "aaa_" , "bbb_" , "ccc_" , "ddd_" , "eee_" , "" };
	/**
	 * Row per character; only column 0 is read, by ChrMenu_SetEmote, which multiplies it by 4 and
	 * adds 1 to get the menu pose.
	 */
	public int[][] EmoteChrStartTbl = { {0, 26, 10, 15, 20, 25}, {30, 26, 35, 40, 45, 50}, {60, 26, 60, 65, 70, 75},
			{90, 26, 110, 115, 120, 125}, {120, 26, 85, 90, 95, 100} };
	/**
	 * Records of six strings: [0] key looked for in an upper-cased image name, [1] the data file
	 * to load, [2..4] the speaker name per language, read at 2 + Lang, [5] non-empty to use the
	 * second player color. Loops stop at the first record whose key is empty, which the three
	 * trailing empty strings provide, so a new record must go before them and keep six fields.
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
	 * Expression codes matched against the last three characters of an upper-cased image name; the
	 * match position becomes the expression number. Evt_SetEmoteFile scans from index 0 and stops
	 * at the first empty string, so only indices 0 to 25 are reachable; a name ending in CCC gives
	 * expression 2, which the pose calls use as 2 * 4 plus an offset.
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
	 * Three names per character, one per language, read at chr * 3 + Lang; the sixth group serves
	 * SelChr 5, the prologue, in save slot titles.
	 */
	public String[] ChrNameTbl = {"\u771f\u7530 \u5e78\u6751", "Yukimura Sanada", "\u771f\u7530 \u5e78\u6751",
			"\u7af9\u4e2d \u534a\u5175\u885b", "Hanbei Takenaka", "\u7af9\u4e2d \u534a\u5175\u536b",
			"\u4f0a\u9054 \u653f\u5b97", "Masamune Date", "\u4f0a\u8fbe \u653f\u5b97",
			"\u98a8\u9b54 \u5c0f\u592a\u90ce", "Kotaro Fuma", "\u98ce\u9b54 \u5c0f\u592a\u90ce",
			"\u7e54\u7530 \u4fe1\u9577", "Nobunaga Oda", "\u7ec7\u7530 \u4fe1\u957f", "\u30d7\u30ed\u30ed\u30fc\u30b0",
			"Prologue", "\u5e8f\u7ae0"};
	/**
	 * Row per character 0 to 4, fourteen columns: 0 to 11 are the chapter start scripts listed by
	 * Syousel_Main, 12 and 13 the scripts opened by touch ids 4 and 5 of ChrMenu_Main. Code that
	 * indexes it by GameWork[0] checks for character 5 first, since there is no row for it.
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
	/**
	 * Title_Main starts this script as a demo after a spell without input, but only while it is
	 * non-empty.
	 */
	public String DemoScript = "";

	/**
	 * Holds the public table of script entries: each script's name, title image
	 * and chapter labels, stored as one flat string array.
	 * Each record is five consecutive strings, so record n starts at index n * 5; for example, the
	 * first "Chapter 1" row follows the 12 prologue rows and starts at index 60, with its title
	 * image at index 61. The title image is filled in only on the first row of each chapter group
	 * and is left empty on the rows after it, so a new group must carry its image on its first
	 * row, while a row added inside a group should keep that field empty. Every row in a group
	 * repeats the same three labels, and these must be changed together when a group is renamed.
	 * The array ends with a two-string tail of empty strings instead of a full record, so its
	 * length is five times the record count plus two. A reader that stops at an empty script name
	 * ends cleanly at index 5 * N, but one that reads all five fields of the tail runs past the
	 * end. The field is public and not final, so any holder of an agam can replace the array or
	 * edit its entries.
	 */
	public String[] ScriptTbl =
	//パターン
	//script,titlebg,title(ja),title(en),title(zh)
	{
		"wcsk_00_01_01_011","WCSK_PR_titlebg001.jpg","第零幕","Prologue","序章",
		"wcsk_00_01_01_012","","第零幕","Prologue","序章",
		"wcsk_00_01_01_013","","第零幕","Prologue","序章",
		"wcsk_00_01_01_014","","第零幕","Prologue","序章",
		"wcsk_00_01_02_011","","第零幕","Prologue","序章",
		"wcsk_00_01_02_012","","第零幕","Prologue","序章",
		"wcsk_00_01_02_013","","第零幕","Prologue","序章",
		"wcsk_00_01_02_014","","第零幕","Prologue","序章",
		"wcsk_00_01_03_011","","第零幕","Prologue","序章",
		"wcsk_00_01_03_012","","第零幕","Prologue","序章",
		"wcsk_00_01_04_011","","第零幕","Prologue","序章",
		"wcsk_00_01_04_012","","第零幕","Prologue","序章",
		
		"wcsk_01_01_01_01","WCSK_AAA_titlebg001.jpg","第一幕","Chapter 1","第一章",
		"wcsk_01_01_02_01","","第一幕","Chapter 1","第一章",
		"wcsk_01_01_03_01","","第一幕","Chapter 1","第一章",
		"wcsk_01_01_06_01","","第一幕","Chapter 1","第一章",
		"wcsk_01_01_07_01","","第一幕","Chapter 1","第一章",
		"wcsk_01_01_08_01","","第一幕","Chapter 1","第一章",
		"wcsk_01_01_10_01","","第一幕","Chapter 1","第一章",
		"wcsk_01_01_11_01","","第一幕","Chapter 1","第一章",
		"wcsk_01_01_12_01","","第一幕","Chapter 1","第一章",
		
		"wcsk_01_02_01_01","WCSK_AAA_titlebg002.jpg","第二幕","Chapter 2","第二章",
		"wcsk_01_02_03_01","","第二幕","Chapter 2","第二章",
		"wcsk_01_02_04_01","","第二幕","Chapter 2","第二章",
		"wcsk_01_02_06_01","","第二幕","Chapter 2","第二章",
		"wcsk_01_02_07_01","","第二幕","Chapter 2","第二章",
		"wcsk_01_02_09_01","","第二幕","Chapter 2","第二章",
		
		"wcsk_01_03_01_01","WCSK_AAA_titlebg003.jpg","第三幕","Chapter 3","第三章",
		"wcsk_01_03_03_01","","第三幕","Chapter 3","第三章",
		"wcsk_01_03_04_01","","第三幕","Chapter 3","第三章",
		"wcsk_01_03_06_01","","第三幕","Chapter 3","第三章",
		"wcsk_01_03_07_01","","第三幕","Chapter 3","第三章",
		"wcsk_01_03_09_01","","第三幕","Chapter 3","第三章",
		"wcsk_01_03_11_01","","第三幕","Chapter 3","第三章",
		
		"wcsk_01_04_01_01","WCSK_AAA_titlebg004.jpg","第四幕","Chapter 4","第四章",
		"wcsk_01_04_03_01","","第四幕","Chapter 4","第四章",
		"wcsk_01_04_04_01","","第四幕","Chapter 4","第四章",
		"wcsk_01_04_06_01","","第四幕","Chapter 4","第四章",
		"wcsk_01_04_07_01","","第四幕","Chapter 4","第四章",
		"wcsk_01_04_08_01","","第四幕","Chapter 4","第四章",
		"wcsk_01_04_09_01","","第四幕","Chapter 4","第四章",
		"wcsk_01_04_12_01","","第四幕","Chapter 4","第四章",
		
		"wcsk_01_05_01_01","WCSK_AAA_titlebg005.jpg","第五幕","Chapter 5","第五章",
		"wcsk_01_05_02_01","","第五幕","Chapter 5","第五章",
		"wcsk_01_05_03_01","","第五幕","Chapter 5","第五章",
		"wcsk_01_05_05_01","","第五幕","Chapter 5","第五章",
		"wcsk_01_05_06_01","","第五幕","Chapter 5","第五章",
		"wcsk_01_05_09_01","","第五幕","Chapter 5","第五章",
		
		"wcsk_01_06_01_01","WCSK_AAA_titlebg006.jpg","第六幕","Chapter 6","第六章",
		"wcsk_01_06_03_01","","第六幕","Chapter 6","第六章",
		"wcsk_01_06_05_01","","第六幕","Chapter 6","第六章",
		"wcsk_01_06_06_01","","第六幕","Chapter 6","第六章",
		"wcsk_01_06_07_01","","第六幕","Chapter 6","第六章",
		"wcsk_01_06_08_01","","第六幕","Chapter 6","第六章",
		
		"wcsk_01_07_01_01","WCSK_AAA_titlebg007.jpg","第七幕","Chapter 7","第七章",
		"wcsk_01_07_03_01","","第七幕","Chapter 7","第七章",
		"wcsk_01_07_04_01","","第七幕","Chapter 7","第七章",
		"wcsk_01_07_06_01","","第七幕","Chapter 7","第七章",
		"wcsk_01_07_08_01","","第七幕","Chapter 7","第七章",
		"wcsk_01_07_09_01","","第七幕","Chapter 7","第七章",
		"wcsk_01_07_11_01","","第七幕","Chapter 7","第七章",
		"wcsk_01_07_12_01","","第七幕","Chapter 7","第七章",
		
		"wcsk_01_08_01_01","WCSK_AAA_titlebg008.jpg","第八幕","Chapter 8","第八章",
		"wcsk_01_08_02_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_03_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_04_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_05_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_06_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_07_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_08_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_09_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_11_01","","第八幕","Chapter 8","第八章",
		"wcsk_01_08_12_01","","第八幕","Chapter 8","第八章",
		
		"wcsk_01_09_01_01","WCSK_AAA_titlebg009.jpg","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_01_09_02_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_01_09_03_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_01_09_04_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_01_09_04_02","","最終幕 甲","Final Chapter A","最終幕　甲",
		
		"wcsk_01_10_01_01","WCSK_AAA_titlebg010.jpg","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		"wcsk_01_10_02_01","","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		"wcsk_01_10_03_01","","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		"wcsk_01_10_05_01","","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		"wcsk_01_10_06_01","","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		
		"wcsk_01_11_01_01","WCSK_AAA_titlebg011.jpg","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_01_11_02_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_01_11_04_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_01_11_05_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_01_11_05_02","","最終幕 乙","Final Chapter B","最終幕　乙",
		
		"wcsk_01_12_01_01","WCSK_AAA_titlebg012.jpg","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		"wcsk_01_12_02_01","","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		
		"wcsk_01_D_01_01","WCSK_AAA_titlebg090.jpg","デート","Date","约会",
		"wcsk_01_D_01_02","","デート","Date","约会",
		"wcsk_01_D_01_03","","デート","Date","约会",
		"wcsk_01_D_01_04","","デート","Date","约会",
		"wcsk_01_D_01_05","","デート","Date","约会",
		"wcsk_01_D_01_06","","デート","Date","约会",
		"wcsk_01_D_01_07","","デート","Date","约会",
		"wcsk_01_D_02_01","","デート","Date","约会",
		"wcsk_01_D_02_02","","デート","Date","约会",
		"wcsk_01_D_02_03","","デート","Date","约会",
		"wcsk_01_D_02_04","","デート","Date","约会",
		
		"wcsk_01_G_01_01","WCSK_AAA_titlebg099.jpg","後日談","Sequel","后话",
		"wcsk_01_G_01_02","","後日談","Sequel","后话",
		"wcsk_01_G_01_03","","後日談","Sequel","后话",
		"wcsk_01_G_01_04","","後日談","Sequel","后话",
		"wcsk_01_G_01_05","","後日談","Sequel","后话",
		"wcsk_01_G_01_06","","後日談","Sequel","后话",
		"wcsk_01_G_01_07","","後日談","Sequel","后话",
		
		"wcsk_02_01_01_01","WCSK_BBB_titlebg001.jpg","第一幕","Chapter 1","第一章",
		"wcsk_02_01_02_01","","第一幕","Chapter 1","第一章",
		"wcsk_02_01_04_01","","第一幕","Chapter 1","第一章",
		"wcsk_02_01_05_01","","第一幕","Chapter 1","第一章",
		"wcsk_02_01_06_01","","第一幕","Chapter 1","第一章",
		"wcsk_02_01_08_01","","第一幕","Chapter 1","第一章",
		"wcsk_02_01_09_01","","第一幕","Chapter 1","第一章",
		"wcsk_02_01_10_01","","第一幕","Chapter 1","第一章",
		
		"wcsk_02_02_01_01","WCSK_BBB_titlebg002.jpg","第二幕","Chapter 2","第二章",
		"wcsk_02_02_02_01","","第二幕","Chapter 2","第二章",
		"wcsk_02_02_03_01","","第二幕","Chapter 2","第二章",
		"wcsk_02_02_05_01","","第二幕","Chapter 2","第二章",
		"wcsk_02_02_06_01","","第二幕","Chapter 2","第二章",
		"wcsk_02_02_08_01","","第二幕","Chapter 2","第二章",
		"wcsk_02_02_10_01","","第二幕","Chapter 2","第二章",
		"wcsk_02_02_11_01","","第二幕","Chapter 2","第二章",
		
		"wcsk_02_03_01_01","WCSK_BBB_titlebg003.jpg","第三幕","Chapter 3","第三章",
		"wcsk_02_03_02_01","","第三幕","Chapter 3","第三章",
		"wcsk_02_03_03_01","","第三幕","Chapter 3","第三章",
		"wcsk_02_03_05_01","","第三幕","Chapter 3","第三章",
		"wcsk_02_03_06_01","","第三幕","Chapter 3","第三章",
		"wcsk_02_03_07_01","","第三幕","Chapter 3","第三章",
		"wcsk_02_03_09_01","","第三幕","Chapter 3","第三章",
		"wcsk_02_03_11_01","","第三幕","Chapter 3","第三章",
		
		"wcsk_02_04_01_01","WCSK_BBB_titlebg004.jpg","第四幕","Chapter 4","第四章",
		"wcsk_02_04_02_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_04_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_05_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_06_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_07_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_08_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_09_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_10_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_11_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_12_01","","第四幕","Chapter 4","第四章",
		"wcsk_02_04_13_01","","第四幕","Chapter 4","第四章",
		
		"wcsk_02_05_01_01","WCSK_BBB_titlebg005.jpg","第五幕","Chapter 5","第五章",
		"wcsk_02_05_03_01","","第五幕","Chapter 5","第五章",
		"wcsk_02_05_04_01","","第五幕","Chapter 5","第五章",
		"wcsk_02_05_06_01","","第五幕","Chapter 5","第五章",
		"wcsk_02_05_07_01","","第五幕","Chapter 5","第五章",
		"wcsk_02_05_08_01","","第五幕","Chapter 5","第五章",
		
		"wcsk_02_06_01_01","WCSK_BBB_titlebg006.jpg","第六幕","Chapter 6","第六章",
		"wcsk_02_06_02_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_03_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_05_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_06_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_07_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_08_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_09_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_10_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_11_01","","第六幕","Chapter 6","第六章",
		"wcsk_02_06_12_01","","第六幕","Chapter 6","第六章",
		
		"wcsk_02_07_01_01","WCSK_BBB_titlebg007.jpg","第七幕","Chapter 7","第七章",
		"wcsk_02_07_02_01","","第七幕","Chapter 7","第七章",
		"wcsk_02_07_04_01","","第七幕","Chapter 7","第七章",
		"wcsk_02_07_05_01","","第七幕","Chapter 7","第七章",
		"wcsk_02_07_06_01","","第七幕","Chapter 7","第七章",
		"wcsk_02_07_08_01","","第七幕","Chapter 7","第七章",
		"wcsk_02_07_09_01","","第七幕","Chapter 7","第七章",
		"wcsk_02_07_10_01","","第七幕","Chapter 7","第七章",
		
		"wcsk_02_08_01_01","WCSK_BBB_titlebg008.jpg","第八幕","Chapter 8","第八章",
		"wcsk_02_08_02_01","","第八幕","Chapter 8","第八章",
		"wcsk_02_08_03_01","","第八幕","Chapter 8","第八章",
		"wcsk_02_08_04_01","","第八幕","Chapter 8","第八章",
		"wcsk_02_08_05_01","","第八幕","Chapter 8","第八章",
		"wcsk_02_08_06_01","","第八幕","Chapter 8","第八章",
		"wcsk_02_08_07_01","","第八幕","Chapter 8","第八章",
		"wcsk_02_08_09_01","","第八幕","Chapter 8","第八章",
		"wcsk_02_08_11_01","","第八幕","Chapter 8","第八章",
		
		"wcsk_02_09_01_01","WCSK_BBB_titlebg009.jpg","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_02_09_02_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_02_09_02_02","","最終幕 甲","Final Chapter A","最終幕　甲",
		
		"wcsk_02_10_01_01","WCSK_BBB_titlebg010.jpg","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		"wcsk_02_10_03_01","","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		
		"wcsk_02_11_01_01","WCSK_BBB_titlebg011.jpg","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_02_11_03_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_02_11_03_02","","最終幕 乙","Final Chapter B","最終幕　乙",
		
		"wcsk_02_12_01_01","WCSK_BBB_titlebg012.jpg","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		"wcsk_02_12_02_01","","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		"wcsk_02_12_03_01","","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		"wcsk_02_12_04_01","","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		
		"wcsk_02_D_01_01","WCSK_BBB_titlebg090.jpg","デート","Date","约会",
		"wcsk_02_D_01_02","","デート","Date","约会",
		"wcsk_02_D_01_03","","デート","Date","约会",
		"wcsk_02_D_01_04","","デート","Date","约会",
		"wcsk_02_D_02_01","","デート","Date","约会",
		"wcsk_02_D_02_02","","デート","Date","约会",
		"wcsk_02_D_02_03","","デート","Date","约会",
		"wcsk_02_D_02_05","","デート","Date","约会",
		"wcsk_02_D_02_06","","デート","Date","约会",
		
		"wcsk_02_G_01_01","WCSK_BBB_titlebg099.jpg","後日談","Sequel","后话",
		"wcsk_02_G_01_02","","後日談","Sequel","后话",
		"wcsk_02_G_01_03","","後日談","Sequel","后话",
		"wcsk_02_G_01_04","","後日談","Sequel","后话",
		"wcsk_02_G_01_05","","後日談","Sequel","后话",
		
		"wcsk_03_01_01_01","WCSK_CCC_titlebg001.jpg","第一幕","Chapter 1","第一章",
		"wcsk_03_01_02_01","","第一幕","Chapter 1","第一章",
		"wcsk_03_01_03_01","","第一幕","Chapter 1","第一章",
		"wcsk_03_01_05_01","","第一幕","Chapter 1","第一章",
		"wcsk_03_01_06_01","","第一幕","Chapter 1","第一章",
		"wcsk_03_01_08_01","","第一幕","Chapter 1","第一章",
		"wcsk_03_01_09_01","","第一幕","Chapter 1","第一章",
		"wcsk_03_01_10_01","","第一幕","Chapter 1","第一章",
		
		"wcsk_03_02_01_01","WCSK_CCC_titlebg002.jpg","第二幕","Chapter 2","第二章",
		"wcsk_03_02_03_01","","第二幕","Chapter 2","第二章",
		"wcsk_03_02_04_01","","第二幕","Chapter 2","第二章",
		"wcsk_03_02_05_01","","第二幕","Chapter 2","第二章",
		"wcsk_03_02_06_01","","第二幕","Chapter 2","第二章",
		"wcsk_03_02_07_01","","第二幕","Chapter 2","第二章",
		"wcsk_03_02_10_01","","第二幕","Chapter 2","第二章",
		
		"wcsk_03_03_01_01","WCSK_CCC_titlebg003.jpg","第三幕","Chapter 3","第三章",
		"wcsk_03_03_03_01","","第三幕","Chapter 3","第三章",
		"wcsk_03_03_04_01","","第三幕","Chapter 3","第三章",
		"wcsk_03_03_06_01","","第三幕","Chapter 3","第三章",
		"wcsk_03_03_07_01","","第三幕","Chapter 3","第三章",
		"wcsk_03_03_08_01","","第三幕","Chapter 3","第三章",
		"wcsk_03_03_09_01","","第三幕","Chapter 3","第三章",
		"wcsk_03_03_10_01","","第三幕","Chapter 3","第三章",
		"wcsk_03_03_11_01","","第三幕","Chapter 3","第三章",
		
		"wcsk_03_04_01_01","WCSK_CCC_titlebg004.jpg","第四幕","Chapter 4","第四章",
		"wcsk_03_04_02_01","","第四幕","Chapter 4","第四章",
		"wcsk_03_04_04_01","","第四幕","Chapter 4","第四章",
		"wcsk_03_04_05_01","","第四幕","Chapter 4","第四章",
		"wcsk_03_04_07_01","","第四幕","Chapter 4","第四章",
		"wcsk_03_04_09_01","","第四幕","Chapter 4","第四章",
		"wcsk_03_04_10_01","","第四幕","Chapter 4","第四章",
		"wcsk_03_04_11_01","","第四幕","Chapter 4","第四章",
		"wcsk_03_04_12_01","","第四幕","Chapter 4","第四章",
		
		"wcsk_03_05_01_01","WCSK_CCC_titlebg005.jpg","第五幕","Chapter 5","第五章",
		"wcsk_03_05_03_01","","第五幕","Chapter 5","第五章",
		"wcsk_03_05_04_01","","第五幕","Chapter 5","第五章",
		"wcsk_03_05_05_01","","第五幕","Chapter 5","第五章",
		"wcsk_03_05_06_01","","第五幕","Chapter 5","第五章",
		"wcsk_03_05_08_01","","第五幕","Chapter 5","第五章",
		"wcsk_03_05_09_01","","第五幕","Chapter 5","第五章",
		"wcsk_03_05_10_01","","第五幕","Chapter 5","第五章",
		"wcsk_03_05_12_01","","第五幕","Chapter 5","第五章",
		
		"wcsk_03_06_01_01","WCSK_CCC_titlebg006.jpg","第六幕","Chapter 6","第六章",
		"wcsk_03_06_02_01","","第六幕","Chapter 6","第六章",
		"wcsk_03_06_03_01","","第六幕","Chapter 6","第六章",
		"wcsk_03_06_04_01","","第六幕","Chapter 6","第六章",
		"wcsk_03_06_05_01","","第六幕","Chapter 6","第六章",
		"wcsk_03_06_06_01","","第六幕","Chapter 6","第六章",
		"wcsk_03_06_07_01","","第六幕","Chapter 6","第六章",
		"wcsk_03_06_09_01","","第六幕","Chapter 6","第六章",
		"wcsk_03_06_10_01","","第六幕","Chapter 6","第六章",
		
		"wcsk_03_07_01_01","WCSK_CCC_titlebg007.jpg","第七幕","Chapter 7","第七章",
		"wcsk_03_07_03_01","","第七幕","Chapter 7","第七章",
		"wcsk_03_07_05_01","","第七幕","Chapter 7","第七章",
		"wcsk_03_07_06_01","","第七幕","Chapter 7","第七章",
		"wcsk_03_07_07_01","","第七幕","Chapter 7","第七章",
		"wcsk_03_07_09_01","","第七幕","Chapter 7","第七章",
		"wcsk_03_07_10_01","","第七幕","Chapter 7","第七章",
		
		"wcsk_03_08_01_01","WCSK_CCC_titlebg008.jpg","第八幕","Chapter 8","第八章",
		"wcsk_03_08_02_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_03_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_04_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_05_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_06_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_07_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_09_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_10_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_11_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_12_01","","第八幕","Chapter 8","第八章",
		"wcsk_03_08_13_01","","第八幕","Chapter 8","第八章",
		
		"wcsk_03_09_01_01","WCSK_CCC_titlebg009.jpg","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_03_09_02_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_03_09_03_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_03_09_04_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_03_09_05_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_03_09_06_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_03_09_06_02","","最終幕 甲","Final Chapter A","最終幕　甲",
		
		"wcsk_03_10_01_01","WCSK_CCC_titlebg010.jpg","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		"wcsk_03_10_02_01","","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		
		"wcsk_03_11_01_01","WCSK_CCC_titlebg011.jpg","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_03_11_02_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_03_11_04_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_03_11_05_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_03_11_06_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_03_11_09_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_03_11_09_02","","最終幕 乙","Final Chapter B","最終幕　乙",
		
		"wcsk_03_12_01_01","WCSK_CCC_titlebg012.jpg","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		
		"wcsk_03_D_01_01","WCSK_CCC_titlebg090.jpg","デート","Date","约会",
		"wcsk_03_D_01_02","","デート","Date","约会",
		"wcsk_03_D_01_03","","デート","Date","约会",
		"wcsk_03_D_01_04","","デート","Date","约会",
		"wcsk_03_D_01_06","","デート","Date","约会",
		"wcsk_03_D_02_01","","デート","Date","约会",
		"wcsk_03_D_02_02","","デート","Date","约会",
		"wcsk_03_D_02_03","","デート","Date","约会",
		"wcsk_03_D_02_04","","デート","Date","约会",
		"wcsk_03_D_02_05","","デート","Date","约会",
		"wcsk_03_D_02_06","","デート","Date","约会",
		
		"wcsk_03_G_01_01","WCSK_CCC_titlebg099.jpg","後日談","Sequel","后话",
		"wcsk_03_G_01_02","","後日談","Sequel","后话",
		"wcsk_03_G_01_03","","後日談","Sequel","后话",
		"wcsk_03_G_01_04","","後日談","Sequel","后话",
		"wcsk_03_G_01_05","","後日談","Sequel","后话",
		"wcsk_03_G_01_06","","後日談","Sequel","后话",
		"wcsk_03_G_01_07","","後日談","Sequel","后话",
		"wcsk_03_G_01_09","","後日談","Sequel","后话",
		
		"wcsk_04_01_01_01","WCSK_DDD_titlebg001.jpg","第一幕","Chapter 1","第一章",
		"wcsk_04_01_02_01","","第一幕","Chapter 1","第一章",
		"wcsk_04_01_03_01","","第一幕","Chapter 1","第一章",
		"wcsk_04_01_04_01","","第一幕","Chapter 1","第一章",
		"wcsk_04_01_05_01","","第一幕","Chapter 1","第一章",
		"wcsk_04_01_06_01","","第一幕","Chapter 1","第一章",
		"wcsk_04_01_07_01","","第一幕","Chapter 1","第一章",
		"wcsk_04_01_08_01","","第一幕","Chapter 1","第一章",
		"wcsk_04_01_09_01","","第一幕","Chapter 1","第一章",
		
		"wcsk_04_02_01_01","WCSK_DDD_titlebg002.jpg","第二幕","Chapter 2","第二章",
		"wcsk_04_02_02_01","","第二幕","Chapter 2","第二章",
		"wcsk_04_02_03_01","","第二幕","Chapter 2","第二章",
		"wcsk_04_02_04_01","","第二幕","Chapter 2","第二章",
		"wcsk_04_02_05_01","","第二幕","Chapter 2","第二章",
		"wcsk_04_02_06_01","","第二幕","Chapter 2","第二章",
		"wcsk_04_02_07_01","","第二幕","Chapter 2","第二章",
		"wcsk_04_02_08_01","","第二幕","Chapter 2","第二章",
		
		"wcsk_04_03_01_01","WCSK_DDD_titlebg003.jpg","第三幕","Chapter 3","第三章",
		"wcsk_04_03_02_01","","第三幕","Chapter 3","第三章",
		"wcsk_04_03_03_01","","第三幕","Chapter 3","第三章",
		"wcsk_04_03_04_01","","第三幕","Chapter 3","第三章",
		"wcsk_04_03_05_01","","第三幕","Chapter 3","第三章",
		"wcsk_04_03_06_01","","第三幕","Chapter 3","第三章",
		"wcsk_04_03_07_01","","第三幕","Chapter 3","第三章",
		"wcsk_04_03_08_01","","第三幕","Chapter 3","第三章",
		"wcsk_04_03_09_01","","第三幕","Chapter 3","第三章",
		
		"wcsk_04_04_01_01","WCSK_DDD_titlebg004.jpg","第四幕","Chapter 4","第四章",
		"wcsk_04_04_02_01","","第四幕","Chapter 4","第四章",
		"wcsk_04_04_03_01","","第四幕","Chapter 4","第四章",
		"wcsk_04_04_04_01","","第四幕","Chapter 4","第四章",
		"wcsk_04_04_05_01","","第四幕","Chapter 4","第四章",
		"wcsk_04_04_06_01","","第四幕","Chapter 4","第四章",
		"wcsk_04_04_07_01","","第四幕","Chapter 4","第四章",
		
		"wcsk_04_05_01_01","WCSK_DDD_titlebg005.jpg","第五幕","Chapter 5","第五章",
		"wcsk_04_05_02_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_03_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_04_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_05_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_06_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_07_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_08_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_09_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_10_01","","第五幕","Chapter 5","第五章",
		"wcsk_04_05_11_01","","第五幕","Chapter 5","第五章",
		
		"wcsk_04_06_01_01","WCSK_DDD_titlebg006.jpg","第六幕","Chapter 6","第六章",
		"wcsk_04_06_02_01","","第六幕","Chapter 6","第六章",
		"wcsk_04_06_03_01","","第六幕","Chapter 6","第六章",
		"wcsk_04_06_04_01","","第六幕","Chapter 6","第六章",
		"wcsk_04_06_05_01","","第六幕","Chapter 6","第六章",
		"wcsk_04_06_06_01","","第六幕","Chapter 6","第六章",
		
		"wcsk_04_07_01_01","WCSK_DDD_titlebg007.jpg","第七幕","Chapter 7","第七章",
		"wcsk_04_07_02_01","","第七幕","Chapter 7","第七章",
		"wcsk_04_07_03_01","","第七幕","Chapter 7","第七章",
		"wcsk_04_07_04_01","","第七幕","Chapter 7","第七章",
		"wcsk_04_07_05_01","","第七幕","Chapter 7","第七章",
		"wcsk_04_07_06_01","","第七幕","Chapter 7","第七章",
		"wcsk_04_07_07_01","","第七幕","Chapter 7","第七章",
		"wcsk_04_07_08_01","","第七幕","Chapter 7","第七章",
		"wcsk_04_07_09_01","","第七幕","Chapter 7","第七章",
		
		"wcsk_04_08_01_01","WCSK_DDD_titlebg008.jpg","第八幕","Chapter 8","第八章",
		"wcsk_04_08_02_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_03_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_04_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_05_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_06_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_07_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_08_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_09_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_10_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_11_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_12_01","","第八幕","Chapter 8","第八章",
		"wcsk_04_08_13_01","","第八幕","Chapter 8","第八章",
		
		"wcsk_04_09_01_01","WCSK_DDD_titlebg009.jpg","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_04_09_02_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_04_09_03_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_04_09_04_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_04_09_05_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_04_09_05_02","","最終幕 甲","Final Chapter A","最終幕　甲",
		
		"wcsk_04_10_01_01","WCSK_DDD_titlebg010.jpg","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		"wcsk_04_10_02_01","","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		
		"wcsk_04_11_01_01","WCSK_DDD_titlebg011.jpg","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_04_11_02_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_04_11_03_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_04_11_04_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_04_11_05_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_04_11_05_02","","最終幕 乙","Final Chapter B","最終幕　乙",
		
		"wcsk_04_12_01_01","WCSK_DDD_titlebg012.jpg","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		"wcsk_04_12_02_01","","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		
		"wcsk_04_D_01_01","WCSK_DDD_titlebg090.jpg","デート","Date","约会",
		"wcsk_04_D_01_02","","デート","Date","约会",
		"wcsk_04_D_01_03","","デート","Date","约会",
		"wcsk_04_D_01_04","","デート","Date","约会",
		"wcsk_04_D_01_05","","デート","Date","约会",
		"wcsk_04_D_01_06","","デート","Date","约会",
		"wcsk_04_D_02_01","","デート","Date","约会",
		"wcsk_04_D_02_02","","デート","Date","约会",
		"wcsk_04_D_02_03","","デート","Date","约会",
		"wcsk_04_D_02_04","","デート","Date","约会",
		"wcsk_04_D_02_05","","デート","Date","约会",
		"wcsk_04_D_02_06","","デート","Date","约会",
		"wcsk_04_D_02_08","","デート","Date","约会",
		"wcsk_04_D_02_09","","デート","Date","约会",
		
		"wcsk_04_G_01_01","WCSK_DDD_titlebg099.jpg","後日談","Sequel","后话",
		"wcsk_04_G_01_02","","後日談","Sequel","后话",
		"wcsk_04_G_01_03","","後日談","Sequel","后话",
		"wcsk_04_G_01_04","","後日談","Sequel","后话",
		"wcsk_04_G_01_05","","後日談","Sequel","后话",
		"wcsk_04_G_01_06","","後日談","Sequel","后话",
		
		"wcsk_05_01_01_01","WCSK_EEE_titlebg001.jpg","第一幕","Chapter 1","第一章",
		"wcsk_05_01_02_01","","第一幕","Chapter 1","第一章",
		"wcsk_05_01_03_01","","第一幕","Chapter 1","第一章",
		"wcsk_05_01_04_01","","第一幕","Chapter 1","第一章",
		"wcsk_05_01_05_01","","第一幕","Chapter 1","第一章",
		"wcsk_05_01_06_01","","第一幕","Chapter 1","第一章",
		"wcsk_05_01_07_01","","第一幕","Chapter 1","第一章",
		"wcsk_05_01_08_01","","第一幕","Chapter 1","第一章",
		
		"wcsk_05_02_01_01","WCSK_EEE_titlebg002.jpg","第二幕","Chapter 2","第二章",
		"wcsk_05_02_02_01","","第二幕","Chapter 2","第二章",
		"wcsk_05_02_03_01","","第二幕","Chapter 2","第二章",
		"wcsk_05_02_04_01","","第二幕","Chapter 2","第二章",
		"wcsk_05_02_05_01","","第二幕","Chapter 2","第二章",
		
		"wcsk_05_03_01_01","WCSK_EEE_titlebg003.jpg","第三幕","Chapter 3","第三章",
		"wcsk_05_03_02_01","","第三幕","Chapter 3","第三章",
		"wcsk_05_03_03_01","","第三幕","Chapter 3","第三章",
		"wcsk_05_03_04_01","","第三幕","Chapter 3","第三章",
		"wcsk_05_03_05_01","","第三幕","Chapter 3","第三章",
		"wcsk_05_03_06_01","","第三幕","Chapter 3","第三章",
		"wcsk_05_03_07_01","","第三幕","Chapter 3","第三章",
		"wcsk_05_03_08_01","","第三幕","Chapter 3","第三章",
		"wcsk_05_03_09_01","","第三幕","Chapter 3","第三章",
		
		"wcsk_05_04_01_01","WCSK_EEE_titlebg004.jpg","第四幕","Chapter 4","第四章",
		"wcsk_05_04_02_01","","第四幕","Chapter 4","第四章",
		"wcsk_05_04_03_01","","第四幕","Chapter 4","第四章",
		"wcsk_05_04_04_01","","第四幕","Chapter 4","第四章",
		"wcsk_05_04_05_01","","第四幕","Chapter 4","第四章",
		"wcsk_05_04_06_01","","第四幕","Chapter 4","第四章",
		"wcsk_05_04_07_01","","第四幕","Chapter 4","第四章",
		"wcsk_05_04_08_01","","第四幕","Chapter 4","第四章",
		"wcsk_05_04_09_01","","第四幕","Chapter 4","第四章",
		
		"wcsk_05_05_01_01","WCSK_EEE_titlebg005.jpg","第五幕","Chapter 5","第五章",
		"wcsk_05_05_02_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_03_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_04_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_05_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_06_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_07_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_08_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_09_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_10_01","","第五幕","Chapter 5","第五章",
		"wcsk_05_05_11_01","","第五幕","Chapter 5","第五章",
		
		"wcsk_05_06_01_01","WCSK_EEE_titlebg006.jpg","第六幕","Chapter 6","第六章",
		"wcsk_05_06_02_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_03_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_04_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_05_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_06_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_07_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_08_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_09_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_10_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_11_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_12_01","","第六幕","Chapter 6","第六章",
		"wcsk_05_06_13_01","","第六幕","Chapter 6","第六章",
		
		"wcsk_05_07_01_01","WCSK_EEE_titlebg007.jpg","第七幕","Chapter 7","第七章",
		"wcsk_05_07_02_01","","第七幕","Chapter 7","第七章",
		"wcsk_05_07_03_01","","第七幕","Chapter 7","第七章",
		"wcsk_05_07_05_01","","第七幕","Chapter 7","第七章",
		"wcsk_05_07_06_01","","第七幕","Chapter 7","第七章",
		"wcsk_05_07_07_01","","第七幕","Chapter 7","第七章",
		"wcsk_05_07_08_01","","第七幕","Chapter 7","第七章",
		
		"wcsk_05_08_01_01","WCSK_EEE_titlebg008.jpg","第八幕","Chapter 8","第八章",
		"wcsk_05_08_02_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_03_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_04_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_05_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_06_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_07_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_08_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_09_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_10_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_11_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_12_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_13_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_14_01","","第八幕","Chapter 8","第八章",
		"wcsk_05_08_15_01","","第八幕","Chapter 8","第八章",
		
		"wcsk_05_09_01_01","WCSK_EEE_titlebg009.jpg","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_02_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_03_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_04_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_05_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_06_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_07_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_08_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_09_01","","最終幕 甲","Final Chapter A","最終幕　甲",
		"wcsk_05_09_09_02","","最終幕 甲","Final Chapter A","最終幕　甲",
		
		"wcsk_05_10_01_01","WCSK_EEE_titlebg010.jpg","最終幕 甲 ｴﾋﾟﾛｰｸﾞ","Final Chapter A Epilogue","最終幕　甲　尾声",
		
		"wcsk_05_11_01_01","WCSK_EEE_titlebg011.jpg","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_05_11_02_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_05_11_03_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_05_11_04_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_05_11_05_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_05_11_06_01","","最終幕 乙","Final Chapter B","最終幕　乙",
		"wcsk_05_11_06_02","","最終幕 乙","Final Chapter B","最終幕　乙",
		
		"wcsk_05_12_01_01","WCSK_EEE_titlebg012.jpg","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		"wcsk_05_12_02_01","","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		"wcsk_05_12_03_01","","最終幕 乙 ｴﾋﾟﾛｰｸﾞ","Final Chapter B Epilogue","最終幕　乙　尾声",
		
		"wcsk_05_D_01_01","WCSK_EEE_titlebg090.jpg","デート","Date","约会",
		"wcsk_05_D_01_02","","デート","Date","约会",
		"wcsk_05_D_01_03","","デート","Date","约会",
		"wcsk_05_D_01_04","","デート","Date","约会",
		"wcsk_05_D_01_05","","デート","Date","约会",
		"wcsk_05_D_01_06","","デート","Date","约会",
		"wcsk_05_D_01_07","","デート","Date","约会",
		"wcsk_05_D_01_08","","デート","Date","约会",
		"wcsk_05_D_01_09","","デート","Date","约会",
		"wcsk_05_D_02_01","","デート","Date","约会",
		"wcsk_05_D_02_02","","デート","Date","约会",
		"wcsk_05_D_02_03","","デート","Date","约会",
		"wcsk_05_D_02_04","","デート","Date","约会",
		"wcsk_05_D_02_05","","デート","Date","约会",
		"wcsk_05_D_02_06","","デート","Date","约会",
		"wcsk_05_D_02_07","","デート","Date","约会",
		
		"wcsk_05_G_01_01","WCSK_EEE_titlebg099.jpg","後日談","Sequel","后话",
		"wcsk_05_G_01_02","","後日談","Sequel","后话",
		"wcsk_05_G_01_03","","後日談","Sequel","后话",
		"wcsk_05_G_01_04","","後日談","Sequel","后话",
		"",""
	};


	/**
	 * Job numbers dispatched by main(); 40, 41, 43, 45, 46 and 47 are system jobs handled in
	 * sysmain without constants. retjob is indexed by these numbers, which is why it has 60
	 * entries.
	 */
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

	/**
	 * Title-card images in message order: SetEvtRes looks up a script's title image here and, for
	 * language 2, passes the position to SetTobiMsg as the message number. The search ends at the
	 * first empty string.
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
		"WCSK_EEE_titlebg099.jpg",

		"","",""

	};

	public String[] UrlLangTbl = {
		"jp/",
		"en/",
		"ch/"
	};

	/**
	 * Action names for SetActLog, indexed by actno: 0 start, 1 purchase, 2 banner link, 3 news
	 * link.
	 */
	String[] actstr = {"start", "buy", "banner", "info"};

	/**
	 * Highlight for a pressed button. A LightingColorFilter multiplies each channel by the first
	 * color over 255 and adds the second, so a white pixel (255,255,255) becomes about (128,0,128)
	 * and a black pixel (0,0,128).
	 */
	LightingColorFilter BtnColFill = new LightingColorFilter(Color.rgb(128, 0, 0), Color.rgb(0, 0, 128));
	/**
	 * Disabled look: every channel is halved and nothing is added, so white becomes mid grey.
	 */
	LightingColorFilter BtnDIColFill = new LightingColorFilter(Color.rgb(128, 128, 128), Color.rgb(0, 0, 0));

	/**
	 * Message speed per workdata.MsgSpd 0 to 3, written to cm.msg_wrk[8] by Evt_SetEvtMsgSpd;
	 * index 3 gives 0, the value ChkEvtMsgEnd also writes in skip mode.
	 */
	public int[]	msgspdtbl = {1, 2, 4, 0};
	/**
	 * File suffix per language for the message data that SetLangEvtMsg loads beside a script.
	 */
	public String[]	LangEvtTbl = {"_jp.mdt", "_en.mdt", "_ch.mdt"};
	/**
	 * Fade length in frames, indexed by the speed byte of the script fade commands; speed 0 is the
	 * slowest at 60.
	 */
	public int[]	Evt_FadeTbl = {60, 30, 15, 2};
	/**
	 * Alpha added per frame when a background, bust-up or sprite appears, indexed by a script
	 * speed byte: speed 1 adds 20 and reaches 255 after 13 steps, speed 4 adds 255 and shows the
	 * image at once.
	 */
	public int[]	EvtFadeDPSpdTbl = {10, 20, 40, 100, 255};
	/**
	 * Background name suffix tried first for languages 1 and 2; language 0 never reads it.
	 */
	public String[]	LangBgTbl = {"", "_en.jpg", "_ch.jpg"};

	// 各画面の描画配置表
	public int[][] GMMenu_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 150, 130, 0, 0, 208, 128},
		{2, 436, 130, 0, 0, 208, 128}, {3, 722, 130, 0, 0, 208, 128}, {5, 150, 318, 0, 0, 208, 128},
		{4, 840, 576, 0, 0, 208, 128}, {6, 436, 318, 0, 0, 208, 128}, {7, 260, 480, 0, 0, 560, 80},
		{8, 579, 498, 0, 0, 50, 45}, {8, 634, 498, 0, 0, 50, 45}, {8, 689, 498, 0, 0, 50, 45},
		{8, 744, 498, 0, 0, 50, 45}
	};
	/**
	 * Layout rows, here and in each *_adrw_Tbl below, are {im index, x, y, u, v, w, h} on the 1080
	 * by 720 screen. Touch tables map touch id to dp index: id 0 is dp[1], id 3 is dp[5] and id 4
	 * is dp[4], so GMMenu_Main's button checks follow this order, not the dp order.
	 */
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
	/**
	 * Only the close button dp[9] and the reset button dp[18] get touch ids; the setting buttons
	 * are tested directly with cm.touch_area_chk.
	 */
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
	/**
	 * Ids 0 to 3 are the four thumbnails, 4 back, 5 and 6 the page arrows.
	 */
	public int[] Gall_TouchTbl = {1, 2, 3, 4, 5, 6, 7};

	public int[][] Save_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 20, 80, 0, 0, 500, 155},
		{1, 560, 80, 0, 0, 500, 155}, {1, 20, 245, 0, 0, 500, 155}, {1, 560, 245, 0, 0, 500, 155},
		{1, 20, 410, 0, 0, 500, 155}, {1, 560, 410, 0, 0, 500, 155}, {2, 840, 576, 0, 0, 208, 128}
	};
	/**
	 * Ids 0 to 5 are the six slots, 6 the back button.
	 */
	public int[] Save_TouchTbl = {1, 2, 3, 4, 5, 6, 7};

	public int[][] Main_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 650, 200, 0, 0, 380, 120},
		{2, 650, 60, 0, 0, 380, 120}, {3, 650, 340, 0, 0, 380, 120}, {4, 620, 530, 0, 0, 140, 128},
		{5, 770, 530, 0, 0, 140, 128}, {6, 0, 0, 0, 0, 1080, 720}, {7, 920, 530, 0, 0, 140, 128},
		{8, 30, 60, 0, 0, 576, 90}, {9, 30, 182, 0, 0, 576, 90}, {10, 30, 304, 0, 0, 576, 90}
	};
	/**
	 * Ids 0 to 8 map to dp 1, 2, 3, 4, 5, 7, 8, 9 and 10, the last three being banners;
	 * Main_SetTouch registers only id 1 (dp[2]) until workdata.ProFlg is set.
	 */
	public int[] Main_TouchTbl = {1, 2, 3, 4, 5, 7, 8, 9, 10};

	public int[][] ChrSel_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {2, 840, 576, 0, 0, 208, 128},
		{1, 8, 80, 0, 0, 530, 155}, {1, 542, 80, 0, 0, 530, 155}, {1, 8, 245, 0, 0, 530, 155},
		{1, 542, 245, 0, 0, 530, 155}, {1, 8, 410, 0, 0, 530, 155}, {1, 542, 410, 0, 0, 530, 155},
		{9, 32, 584, 0, 0, 380, 120}
	};
	/**
	 * Ids 0 to 5 are the six character panels dp[2..7], 6 the back button and 7 the introduction
	 * button.
	 */
	public int[] ChrSel_TouchTbl = {2, 3, 4, 5, 6, 7, 1, 8};

	public int[][] ChrMenu_adrw_Tbl = {
		{0, 0, 0, 0, 0, 1080, 720}, {1, 840, 576, 0, 0, 208, 128},
		{2, 680, 80, 0, 0, 380, 120}, {3, 145, 584, 0, 0, 380, 120}, {4, 680, 210, 0, 0, 380, 110},
		{5, 680, 330, 0, 0, 380, 110}, {6, 680, 450, 0, 0, 380, 110}, {7, 55, 480, 0, 0, 560, 80},
		{8, 374, 498, 0, 0, 50, 45}, {8, 429, 498, 0, 0, 50, 45}, {8, 484, 498, 0, 0, 50, 45},
		{8, 539, 498, 0, 0, 50, 45}, {14, 578, 293, 0, 0, 400, 200}
	};
	/**
	 * Ids: 0 back, 1 start, 2 gallery, 3 chapter select, 4 and 5 the two extra scripts.
	 */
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
	/**
	 * Id 0 is back; ids 1 to 12 are chapters 0 to 11 in dp[2..13].
	 */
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
	/**
	 * Only the OK button is a touch id; the three language buttons are tested with
	 * cm.touch_area_chk.
	 */
	public int[] Lang_TouchTbl = {5};

	public acmn			cm;
	public acan			ca;
	/**
	 * Data handed to NDKLib.CreateEmotePlayer, one entry per character position; the GL-thread
	 * task drops it once the player is built.
	 */
	public byte[][]		PsbBuf;
	public short[]		dat;
	public int			job;
	public int[]		sk;
	/**
	 * 2048 ints, written to cm.savework as 8192 bytes by save().
	 */
	public int[]		svdt;				// セーブ
	/**
	 * Job to return to, indexed by the job that reads it (JOB_CONF, JOB_SAVE, JOB_NAME). The value
	 * 24 is not a job: Conf_Main and Save_Main then return 24 and leave job unchanged, which
	 * Game_Main uses to get control back.
	 */
	public int[]		retjob;
	public cworkdata	workdata;
	public String[]		SPFileName;

	/**
	 * Converts the first block of cm.dat into dat, releases the block and starts at system job 40.
	 */
	public agam(acmn cm) {
		this.cm = cm;
		ca = cm.ca;
		PsbBuf = new byte[6][];

		// リトルエンディアンのバイト列を short 配列へ変換
		dat = new short[cm.dat[0].length / 2];
		for (int i = 0; i < cm.dat[0].length; i += 2) {
			int ld = cm.dat[0][i + 0];
			int hd = cm.dat[0][i + 1];
			// Only the low byte is made unsigned: the high byte's sign bits land above bit 15 and
			// the short cast drops them, so bytes 0x34 and 0xF2 give 0xF234. The block is read in
			// pairs, so its length is taken as even.
			if (ld < 0) {
				ld += 256;
			}
			int c = ld | hd << 8;
			dat[i / 2] = (short) c;
		}
		// Releases the source bytes now that dat holds them.
		cm.dat[0] = null;

		// The first frame runs sysstart through sysmain, which loads settings and then goes to job
		// 45 for the user id.
		job = 40;
		sk = new int[8];
		svdt = new int[2048];
		retjob = new int[60];
		workdata = new cworkdata();
		SPFileName = new String[3];
	}

	public void main() {
		int			old;

		// Frame counter, advanced even while the debug menu runs.
		ptm++;
		// The debug menu replaces the whole frame, including the fade update and flag changes
		// below.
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
			// Any handler that switched job in this frame makes the next handler start at its step
			// 0.
			if(job != old) stp = 0;

			// The shared fade advances once per frame after the handler; playtime counts frames
			// outside the debug menu.
			cm.fadeloop();
			playtime++;
			cm.fg |= 0x100;
			cm.fg &= ~2;

		}
	}


	//解放
	public void freejob() {
		// Releases only the per-screen arrays im, sp, dp, fn and wrk and the touch list; gm_im and
		// gm_dp stay, so a menu opened over the scene can free itself without touching the scene.
		int i;
		cm.fg |= 0x80;
		// 画像解放
		if(imcnt != 0) {
			// cm.clrimg receives the array and index, not the bitmap.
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
		// Packs each svdt value little-endian into cm.savework, four bytes per value: 0x01020304
		// is stored as 04 03 02 01. The return value is whatever cm.save() reports.
		int		i, k;

		k = 0;
		for(i = 0; i != svdt.length; i++) {
			cm.savework[k + 0] = (byte)((svdt[i] & 0x000000ff)      );
			cm.savework[k + 1] = (byte)((svdt[i] & 0x0000ff00) >>  8);
			cm.savework[k + 2] = (byte)((svdt[i] & 0x00ff0000) >> 16);
			// The mask ~0x00ffffff keeps the top byte with its sign and the byte cast keeps the
			// low 8 bits, so -1 is stored as FF FF FF FF.
			cm.savework[k + 3] = (byte)((svdt[i] & ~0x00ffffff) >> 24);
			k += 4;
		}
		return cm.save();
	}
	public int load() {
		// Reverses save(): each group of four bytes is rebuilt little-endian, each byte masked
		// into its own position so the sign bits of one byte cannot spill into the others. Always
		// returns 1.
		int		i, k, c;
		k = 0;
		for(i = 0; i != svdt.length; i++) {
			c  = cm.savework[k + 0] & 0x000000ff;
			c += cm.savework[k + 1] <<  8 & 0x0000ff00;
			c += cm.savework[k + 2] << 16 & 0x00ff0000;
			c += cm.savework[k + 3] << 24 & ~0x00ffffff;
			svdt[i] = c;
			k += 4;
		}

		return 1;
	}

    //
    //
    //  ＢＧＭ／ＳＥ／ボイスの再生
    //
    //

    /* 再生中のＳＥと同じか、優先度が低ければ鳴らさない */
    public void playse(int pos, int n) {
		// Plays sound n on channel pos + 1. If that channel is busy, the sound is dropped when it
		// is already playing there or when the playing sound's priority in acmn.setbl (entry id *
		// 2 + 1) is at least the new one's: a playing priority of 5 blocks a new 3 but gives way
		// to a new 6. With workdata.BgmOff set, nothing plays.
		int i;

		if(workdata.BgmOff == 0) {
			i = pos + 1;
			if(cm.isplay[i] != 0) {
				if(cm.seid[i] == n) return;
				if(acmn.setbl[cm.seid[i] * 2 + 1] >= acmn.setbl[n * 2 + 1]) return;
			}
			cm.se_play(i, n);
		}
    }
    public void playse(int n) {
		// Uses channel 1 if free, else channel 2 if free; when both are busy pos stays 1 and the
		// sound is started on channel 1 anyway.
		int pos = 1;

		if(workdata.BgmOff == 0) {
			if(cm.isplay[1] == 0) 		pos = 1;
			else if(cm.isplay[2] == 0) 	pos = 2;
			cm.se_play(pos, n);
		}
	}

	public void playbgm(int n) {
		playbgm(n, 0);
	}
	/**
	 * With BGM switched off the number is only stored in cm.bgmno, so turning BGM back on in
	 * Conf_Main can start the tune that should be playing.
	 */
	public void playbgm(int n, int time) {
		if(workdata.BgmOff == 0) {
			cm.fg |= 0x20;		// BGM再生中
			cm.bgm_play(n, time);
		} else {
			cm.bgmno = n;
		}

	}
	//BGM停止
	public void stopbgm() {
		// Clears the playing bit set by playbgm and sends -1 to stop the music.
		cm.fg &= ~0x20;
		cm.bgm_play(-1);
	}

	//システムＳＥを鳴らす
	public void play_sysse(int no) {
		// System sounds always use channel 3; the handlers pass 0 on confirm and 1 on back.
		if(workdata.BgmOff == 0) {
			cm.se_play(3, no);
		}
	}

	public void SaveWorkData() {
		SaveWorkData(ca.context, workdata);
	}

	//ランダムなボイスを鳴らす
	public void playvoice() {
		// The voice only starts while channel 3, also used by play_sysse, is idle.
		int no = cm.getrand(9);
		if(workdata.BgmOff == 0 && cm.isplay[3] == 0) {
			cm.voice_play(no);
		}
	}

	/**
	 * Both arguments are ignored; the object's own workdata is written through workdata.save.
	 */
	public void SaveWorkData(Context con, cworkdata data) {
		workdata.save(this);
	}

	/**
	 * Returns the in-memory workdata; nothing is read from storage here.
	 */
	public cworkdata LoadWorkData(Context con) {
		return workdata;
	}

	public void LoadSaveData() {
		// Resets GameWork and EvtFlgBuf, then loads settings. Without the marker value 1234 in
		// workdata.isSave there are no stored settings: defaults are written back at once and
		// NewSaveFlg sends GetUserID to the language screen first. Fonts, words and resource names
		// are then set for the loaded language.
		NewSaveFlg = 0;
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
		cm.font_init(workdata.Lang);
		cm.word_decode(workdata.Lang);
		cm.SetResFile(workdata.Lang);
	}

	public String[] SplitLine(String inf, int lmax, int wmax) {
		// Breaks text into exactly lmax lines no wider than wmax dots as measured by
		// cm.java_StrDotLength, dropping \r and breaking at \n. Lines after the end of the text
		// are empty strings, and text beyond lmax lines is dropped. With wmax 20 and 10-dot
		// characters, "abcd" gives "ab" then "cd", because a width of 20 equals wmax and closes
		// the line.
		String   tmp[] = new String[lmax];
		int      i, j;
		int      m;
		String   ss;
		String   sss;
		
		ss = inf.replaceAll("\r", "");
		i = 0; j = 0; m = 0;
		while(m != lmax) {
			while(true) {
				// End of text: whatever remains from i becomes this line, and once i reaches j
				// every further line is empty.
				if(j >= ss.length()) {
					// 残りの文字列（なければ空文字）
					if(j > ss.length()) {
						j = ss.length();
					}
					if(i == j) {
						tmp[m] = "";
					} else if(cm.java_StrDotLength(ss.substring(i, j)) > wmax) {
						// The last character overflowed the width, so it starts the next line.
						tmp[m] = ss.substring(i, j - 1);
						i = j - 1;
					} else {
						tmp[m] = ss.substring(i, j);
						i = j;
					}
					break;
				}
				if(ss.charAt(j) == '\n') {
					tmp[m] = ss.substring(i, j);
					// Skips the '\n' and sets j to i, so the next line's first character is
					// checked for a '\n' too.
					i = j + 1; j = j + 1;
					break;
				}
				// sss is the text before position j, so a width over wmax means the character at j
				// - 1 no longer fits and starts the next line.
				sss = ss.substring(i, j);
				if(cm.java_StrDotLength(sss) > wmax) {
					tmp[m] = ss.substring(i, j - 1);
					i = j - 1;
					break;
				} else {
					// An exact fit closes the line, and j is set one past the new i so the next
					// check already includes the next line's first character.
					if(cm.java_StrDotLength(sss) == wmax) {
						tmp[m] = ss.substring(i, j);
						i = j; j++;
						break;
					}
					j++;
				}
			}
			m++;
		}
		return(tmp);
	}
	
    // 区切り文字で分割する（最後の区切り文字以降は含まない）
    public String[] splitLine(String _str, int _delim){
        // Returns the pieces before each delimiter; text after the last delimiter is dropped, so
        // server replies must end with the delimiter for their last field to count. "OK,abc,"
        // gives [OK, abc], "OK,abc" gives only [OK], and text with no delimiter gives an empty
        // array, never null. The first pass only counts delimiters to size the array.
        int num = 0;
        int pos_s = 0;
        int pos_e = -1;
        while(true){
            pos_e = _str.indexOf(_delim, pos_e + 1);
            if(pos_e == -1){
                break;
            }
            num++;
        }
        
        String[] list = new String[num];
        num =0;
        pos_s = 0;
        pos_e = 0;
        while(true){
            pos_e = _str.indexOf(_delim, pos_s);
            if(pos_e == -1){
                break;
            }
            list[num] = _str.substring(pos_s, pos_e);
            pos_s = pos_e + 1;
            num++;
        }
        return list;
    }

    public void PrintMem() {
    }
    

	private void dbg_menu() {
	    // Step 0 builds one label per dbgstr entry centred at x 540, six font heights apart, each
	    // with a full-width touch strip four font heights tall. Later frames track the pressed row
	    // and, on release over a row, free the labels, leave debug mode and jump to that row's
	    // dbgjob.
	    int msk = 0;
	    
	    if(dbgstp == 0) {
	        dbgstp = 1;
	        
	        dbgfn = new adrw[dbgstr.length];
	        int dx = 540;
	        int dy = (720 / 2) - (cm.fhS * 3);
	        cm.touch_list_clr();
	        for(int i = 0; i < dbgstr.length; i++) {
	            dbgfn[i] = new adrw(dbgstr[i], dx, dy ,
	                                         Color.rgb(255, 255, 255), 1);
	            cm.touch_list_set(0, dy - (cm.fhS * 2), 1080, cm.fhS * 4, i);
	            dy += (cm.fhS * 6);
	        }
	        dbgsel = -1;
	        
	    } else
	    if(dbgstp == 1) {
	        // touch_id_inf 1 means an area is pressed, with its id in touch_id_sel, 2 that nothing
	        // is pressed and 3 a release; every screen below follows this convention.
	        if(cm.touch_id_inf == 1) {
	            dbgsel = cm.touch_id_sel;
	        } else
	        if(cm.touch_id_inf == 2) {
	            dbgsel = -1;
	        } else
	        if(cm.touch_id_inf == 3) {
	            msk = 1;
	        }
	        
            if(msk != 0 && dbgsel >= 0) {
                for(int i = dbgfn.length - 1; i >= 0; i--) {
                    if(dbgfn[i] != null) {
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
        // Drawing runs every frame: the selected row is white and the others grey.
        cm.fg |= 1;
        cm.cc = Color.rgb(0, 0, 0);	
        for(int i = 0; i < dbgfn.length; i++) {
            if(i == dbgsel) {
                dbgfn[i].c = Color.rgb(255, 255, 255);
            } else {
                dbgfn[i].c = Color.rgb(128, 128, 128);
            }
            cm.fn_set(dbgfn[i]);
        }
	}


	// システムジョブの振り分け
	private void sysmain() {
		// System jobs without constants: 40 load settings, 41 resource check and download, 43
		// network error, 45 user id, 46 open a page, 47 splash.
		if(job == 40) {
			sysstart();
		} else
		if(job == 41) {
			ResL_Main();
		} else
		if(job == 43) {
			tushierrmain();
		} else
		if(job == 45) {
			GetUserID();
		} else
		if(job == 46) {
			sitemain();
		} else
		if(job == 47) {
			splashmain();
		}
	}

	private void sysstart() {
		LoadSaveData();
		job = 45;
	}
	
	private void sitemain() {
		// Opens the view intent on the first frame only, then returns to nextjob.
		if(stp == 0) {
			Uri uri = Uri.parse("");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			cm.ca.context.startActivity(i);

			job = nextjob;
		}
		return;
	}
	
	
	public void gosite(String url) {
        // Hands the address to whatever app handles an ACTION_VIEW intent; the game keeps running
        // behind it.
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        cm.ca.context.startActivity(i);
	}
	
	public void splashmain() {
		if(stp == 0) {
			// Shows im[0], then im[2], then im[1], each faded in and out through white over 30
			// frames; the first two hold for 40 frames, and the last waits for a touch before the
			// title screen.
			imcnt  = 3;
			im      = new Bitmap[imcnt];
			dpcnt  = 2;
			dp      = new adrw[dpcnt];

			cm.getimg(im, 0, 41,  0);
			cm.getimg(im, 1, 145, 0);
			cm.getimg(im, 2, 146, 0);
			
			dp[0] = new adrw(im[0], 0, 0, 0, 0, 1080, 720, 0, 0);

			wrk = new int[1];
			wrk[0] = 0;
			cm.fadeinit(0, 30, Color.rgb(255, 255, 255));

			stp = 2;
		} else
		if(stp == 2) {
			wrk[0]++;
			// wrk[0] counts frames since the fade-in began; at 40 the fade-out starts.
			if(wrk[0] >= 40) {
				cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
				stp = 3;
			}
		} else
			// フェードアウト後に画像切り替え
			if(stp == 3) {
				// The picture is swapped only once the fade-out has finished, while the screen is
				// fully white.
				if(cm.fadecnt == 0) {
					dp[0].m = im[2];
					cm.fadeinit(0, 30, Color.rgb(255, 255, 255));
					wrk[0] = 0;
					stp = 4;
				}
			} else
				if(stp == 4) {
					wrk[0]++;
					if(wrk[0] >= 40) {
						cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
						stp = 13;
					}
				} else
					if(stp == 13) {
						if(cm.fadecnt == 0) {
							dp[0].m = im[1];
							cm.fadeinit(0, 30, Color.rgb(255, 255, 255));
							stp = 14;
						}
					} else
						if(stp == 14) {
							if(cm.fadecnt == 0) {
								// 画面タッチ待ち
								// Mask 2 of kt is the touch that ends the splash.
								if((cm.kt & 2) != 0) {
									stp = 23;
									cm.fadeinit(1, 30, Color.rgb(255, 255, 255));
								}
							}
						} else
							if(stp == 23) {
								if(cm.fadecnt == 0) {
									// job is set before freejob, and the return skips the drawing
									// below, since dp has just been released.
									job = JOB_TITLE;
									freejob();
									return;
								}
							}

		if(dp != null) {
			cm.dl_set(dp[0]);
		}

		cm.cc = Color.rgb(255, 255, 255);
		cm.fg |= 1;
	}
	
	public void dispbg() {
		
	}


	/**
	 * Picks the message for the last HTTP failure: -3 and -2 have fixed texts, -1 uses HttpErrMsg,
	 * and any other code a generic text.
	 */
	public String GetApiErrSt() {
		String ss;
		switch(cm.herr_ret) {
		case -3:ss = cm.st[104];break;
		case -2:ss = cm.st[103];break;
		case -1:ss = HttpErrMsg;     break;
		default:ss = cm.st[105];break;
		}
		return(ss);
	}

	// 通信エラー表示
	public void tushierrmain() {
		// Shows the error once; after OK it sets ca.qa to 4 and stays on this job.
		if(stp == 0) {
			cm.closepdialog();
			cm.showdialog(cm.st[53], GetApiErrSt());
			stp = 1;
		} else
		if(stp == 1) {
			if(cm.dialogok == 1) {
				ca.qa = 4;
			}
		}
		return;
	}

	// ユーザーID取得
	public void GetUserID() {
		String useid; String pass;
		String url;
		byte[] da;
		String ds;
		String[] ss;

		// Step 0 creates an account when UserID is empty: the reply is split on commas and must
		// start with OK and carry the id as the second field, which needs a trailing comma for
		// splitLine to keep it. Step 1 derives two MD5 strings from the app id and user id for
		// ca.am.SetKillSys, then fetches the account secret. Without a secret, or on any earlier
		// failure, herr_ret -3 sends the game to job 43.
		switch(stp) {
		case 0:
			if(cm.java_strlength(workdata.UserID) == 0) {
				url = "http://api.example/bin/create_user.php?appid=YOUR_APP_ID";
				cm.herr_ret = 0;
				da = cm.showretryhttpdialog(url);
				if(da == null) {
					cm.herr_ret = -3;
				} else {
					ds = new String(da);
					ss = splitLine(ds, ',');
					if((ss != null) && (ss.length > 1)) {
						if(cm.java_strequals(ss[0], "OK") == 0) {
							workdata.UserID = ss[1];
							SaveWorkData();
							stp = 1;
						} else {
							cm.herr_ret = -3;
						}
					} else {
						cm.herr_ret = -3;
					}
				}
			} else {
				stp = 1;
				// An existing id skips the request and continues with step 1 on the next frame.
				return;
			}
			break;
		case 1:
	        useid = Conv_MD5("YOUR_APP_ID" +  workdata.UserID);
	        pass = Conv_MD5("YOUR_APP_ID" +  workdata.UserID + "pass");
	        
	        ca.am.SetKillSys(useid, pass, workdata.Lang);
	        
	        SecretID = GetSecret(workdata.UserID);
	        
			cm.closepdialog();
			if(SecretID != null) {
				job = 41;
				// A fresh install goes to language selection first; Lang_Main then continues to
				// job 41.
				if(NewSaveFlg != 0) {
					job = JOB_LANG;
				}
				return;
			} else {
				cm.herr_ret = -3;
			}
			break;
		}
		if(cm.herr_ret != 0) {
			job = 43;
		}
	}

	// MD5のハッシュ化(小文字ver）
	public String Conv_MD5(String s) {
		// Returns the 32-character lower-case hex MD5 of the string's bytes in the platform
		// charset. The 0xFF mask stops a negative byte from printing as a sign-extended int, so
		// byte -1 gives "ff". If MD5 is unavailable the result is an empty string.
		String ss = "";
		
	    try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
			}
			ss = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return(ss);
	}

	// アクションログ
	public void SetActLog(int actno, int param0, int param1) {
		String url;
		String uuid;

		// The user id is sent only as its MD5, the action name comes from actstr, and the
		// millisecond time makes each URL distinct.
		uuid = Conv_MD5(workdata.UserID);
		url = "http://api.example/bin/actionlog.php?appid=YOUR_APP_ID" + "&xuuid=" + uuid + "&action=" + actstr[actno] + "&param0=" + param0 + "&param1=" + param1 + "&msec=" + System.currentTimeMillis();
		SetActLog(url);
	}
	public void SetActLogUrl(int actno, String linkurl) {
		String url;
		String uuid;
		String uurl = "";
		// The link is URL-encoded because it travels inside another URL's query; if UTF-8 were
		// unsupported the field would stay empty.
		try {
			uurl = URLEncoder.encode(linkurl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		uuid = Conv_MD5(workdata.UserID);
		url = "http://api.example/bin/actionlog.php?appid=YOUR_APP_ID" + "&xuuid=" + uuid + "&action=" + actstr[actno] + "&param0=" + uurl + "&msec=" + System.currentTimeMillis();
		SetActLog(url);
	}

	// アクションログ送信
	public void SetActLog(final String url) {
		((Activity)cm.ca.context).runOnUiThread(new Runnable(){
			 // The task is created and started on the UI thread, as AsyncTask requires, so this
			 // method can be called from the game loop.
			 public void run() {
				 // HTTPリクエストの送信
				 new AsyncTask<Void, Void, String>() {
					@Override
					protected void onPreExecute() {

					}
					@Override
					protected String doInBackground(Void... params) {
						// Up to three attempts with a 2-second pause after each failure; each
						// attempt spins with Thread.yield until cm.http reports done. The reply is
						// discarded.
						int i = 0;
						byte[] data = null;

						// 失敗時は２秒間隔で最大３回まで送信する
						while(i != 3) {
							cm.http.start(url, null);
							for(;;) {
								//　HTTP通信は更に完了するまで待つ
								if(cm.http.isDone() == true) {
									if(cm.http.isOK() == true) {
										data = cm.http.get();
									}
									break;
								}
								try { Thread.yield(); }   catch(Exception e) { }
							}
							if(data != null) {
								break;
							} else {
								try { Thread.sleep(2000); } catch(Exception ee){ };
								i++;
							}
						}
						return(null);
					}
			 		 @Override
				 	 protected void onPostExecute(String rs) {
				 	 }
			 	}.execute();
		     }
	    });
	}


	// ゲームメイン
	public void Game_Main() {
		// Runs the script screen through gm_stp: 0 sets up, 1 runs the script, 2 waits on the log
		// dialog, 3 the in-game menu, 4 fades into the menu, 5 settings, 6 save or load, 7 leaves
		// the scene, 8 and 9 show a title card, 10 to 12 offer a save at a chapter change, 13 to
		// 16 handle an ending. proc is read once, so most step changes take effect on the next
		// frame.
		int   proc;
		int   i;
		int   ret;
		proc = gm_stp;

		cm.layflg = 0;
		if(proc == 0) {
			// Fixed slots: gm_dp[0] background, 1 bust-up, 2 to 4 sprites, 5 message window, 6
			// speaker name, 7 to 10 choice buttons, 11 to 14 choice texts, 15 to 18 top buttons,
			// 20 skip-mode panel, 21 dim mask, 23 title text. gm_im uses 0 for the background, 1
			// for the bust-up, 2 to 4 for sprites and 5 to 12 for interface images.
			gm_dpcnt  = 128;
			gm_dp      = new adrw[gm_dpcnt];
			gm_imcnt  = 32;
			gm_im      = new Bitmap[gm_imcnt];
			// EvtInit must fill gm_dp before SetEvtRes, which may put a title image into gm_dp[0]
			// and set gm_stp to 8.
			stopbgm();
			EvtInit();
			ClrEvtRes();
			SetEvtRes();
			if(LoadGameFlg != 0) {
				LoadGameFlg = 0;
				// SetEvtRes leaves gm_stp at 8 when it shows a title card; the saved scene is
				// restored only when it did not.
				if(gm_stp != 8) SetLoadGame();
			}
			
			
			cm.InitMsgLog();
			cm.MsgLogFlg = 1;

			// Starts the script unless SetEvtRes already chose the title-card step.
			if(gm_stp == 0) gm_stp = 1;
		}

		if(proc == 8) {
			if(cm.fadecnt == 0) {
				// Waits for a release after the card has faded in; clearing GameWork[34] ends the
				// chapter-change state set by EvtCmd_Next.
				if(cm.touch_id_inf == 3) {
					GameWork[34] = 0;
					play_sysse(0);
					cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
					gm_stp = 9;
				}
			}
			Game_DrawTitleBG();
			cm.fg |= 1;
			cm.cc = Color.rgb(0, 0, 0);
		} else
		if(proc == 9) {
			// After the fade-out, drops the card and returns to the script with its touch areas
			// and the message set-up of the current language.
			if(cm.fadecnt == 0) {
				cm.clrimg(gm_im, 0);
				gm_dp[0].m = null;
				SetEvtTouchDef();
				cm.msg_ctrl(5);
				cm.msg_flg &= ~0x10;
				SetLangEvtMsg();
				gm_stp = 1;
			}
			Game_DrawTitleBG();
		} else
		if(proc == 10) {
			String ss;
			// Names the chapter that just ended: ScriptTbl row OldScrNo, field 2 + Lang. Row 12
			// with Lang 1 reads index 12 * 5 + 3 = 63, "Chapter 1".
			ss = String.format(cm.st[86], ScriptTbl[
			                                            OldScrNo * 5 + 2 + workdata.Lang
			                                           ]);
			cm.showseldialog(cm.st[59], ss);
			gm_stp = 11;
		} else
		if(proc == 11) {
			if(cm.dialogok == 1) {
				// yes
				retjob[JOB_SAVE] = 24;
				// retjob 24 makes Save_Main return control here without changing job.
				stp = 0;
				SaveFlg = 1;
				gm_stp = 12;
			}
			if(cm.dialogok == 2) {
				// no
				gm_dp[0].m = gm_im[0];
				// Declining shows the new chapter's title card, as step 8 does.
				cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
				gm_stp = 8;
			}
		} else
		if(proc == 12) {
			// Runs the save screen inside this job; 24 comes back once it has faded out.
			ret = Save_Main();
			if(ret == 24) {
				stp = 0;
				gm_dp[0].m = gm_im[0];
				gm_stp = 8;
				cm.touch_list_set(0, 0, 1080, 720, 0);
				cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			}
		} else {
			if(proc == 1) {
				// イベントチェック
				cm.layflg = 1;
				// Reads input and steps the interpreter for this frame.
				ChkEvt();

			} else
			if(proc == 4 && cm.fadecnt == 0) {
				// Hides every character player before the menu, which draws with its own dp and
				// im.
				Evt_ShowEmotePlayer(-1, false);
				stp = 0;
				gm_stp = 3;
			}
			if(proc == 3) {
				// GMMenu_Main returns 0 while open and the chosen job after its fade-out.
				ret = GMMenu_Main();
				if(ret == JOB_GAME) {
					cm.layflg = 1;
					SetEvtTouchDef();
					// Back to the scene: touch areas and character players are restored.
					Evt_ShowEmotePlayer(-1, true);
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					gm_stp = 1;
				}
				if(ret == JOB_CONF) {
					retjob[JOB_CONF] = 24;
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					stp = 0;
					gm_stp = 5;
				}
				if(ret == JOB_SAVE) {
					// セーブ画面へ
					retjob[JOB_SAVE] = 24;
					cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
					stp = 0;
					gm_stp = 6;
				}
				if(ret == JOB_MAIN) {
					// Leaving for the main menu frees the whole scene.
					stopbgm();
					Game_Free();
					playbgm(0);
					job = JOB_MAIN;
				}
			} else {
				// Log dialog open; OK returns to the script.
				if(proc == 2) {
					cm.layflg = 1;
					if(cm.dialogok == 1) {
						// OK
						gm_stp = 1;
					}
				}
				if(proc == 5) {
					ret = Conf_Main();
					// 24 means the settings screen has faded out and handed control back.
					if(ret == 24) {
						// 終了：メインへ
						cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
						stp = 0;
						gm_stp = 3;
					}
				} else
				if(proc == 6) {
					ret = Save_Main();
					if(ret == 24) {
						// 終了：メインへ
						cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
						stp = 0;
						gm_stp = 3;
					}
					// Save_LoadGameWork sets LoadGameFlg and gm_stp 0; holding gm_stp at 6 until
					// Save_Main returns JOB_GAME after its fade delays the restart to that frame,
					// and the branch below then frees the scene and sets gm_stp 0 so step 0
					// rebuilds it from the loaded slot.
					if(LoadGameFlg != 0) {
						gm_stp = 6;
					}
					if(SaveFlg == 0 && ret == JOB_GAME) {
						stopbgm();
						Game_Free();
						stp = 0;
						gm_stp = 0;
					}
				} else
				if(proc == 7 && cm.fadecnt == 0) {
					// Leaving the scene: the game mode in GameWork[27] picks the screen to return
					// to. Mode 1 (demo) goes to the title, 2 and 3 to character select, 4 to the
					// character menu with GameWork[29] set to 2, and any other mode to the
					// character menu.
					stopbgm();
					Game_Free();
					job = JOB_CHRMENU;
					if(GameWork[27] == 2) {
						job = JOB_CHRSEL;
					}
					if(GameWork[27] == 3) {
						job = JOB_CHRSEL;
					}
					if(GameWork[27] == 4) {
						GameWork[29] = 2;
						job = JOB_CHRMENU;
					}
					if(GameWork[27] == 1) {
						job = JOB_TITLE;
					}
					playbgm(0);
				} else {
					if(proc == 13) {
						if(cm.fadecnt == 0) {
							// Ending reached: a dialog first, with its own text for the prologue
							// character 5.
							stopbgm();
							
							if(GameWork[0] == 5)cm.showdialog("", cm.st[93]);
							else {
								cm.showdialog("", cm.st[92]);
							}
							gm_stp = 14;
						}
					} else if(proc == 14) {
						if(cm.dialogok != 0) {
							gm_stp = 15;
						}
					} else if(proc == 15) {
						// SecretID取得
						SecretID = GetSecret(workdata.UserID);
						// Uploads the save through SaveTusin once a secret is available; a failure
						// only shows an error, and the ending continues to step 7 either way.
						if(SecretID != null) {
							if(SaveTusin() == 0) {
								cm.showdialog(cm.st[53], cm.st[54]);
								gm_stp = 16;
							} else {
								cm.showdialog(cm.st[59], cm.st[88]);
								gm_stp = 16;
							}
						} else {
							cm.showdialog(cm.st[53], cm.st[54]);
							gm_stp = 16;
						}
					} else if(proc == 16) {
						if(cm.dialogok == 1) {
							gm_stp = 7;
						}
					}
					// Draw order: background, sprites 2 to 4, then the bust-up above them, then
					// the interface.
					if(gm_dp[0].m != null) cm.dl_set(gm_dp[0]);

					for(i = 0; i != 3; i++) {
						if(gm_dp[2 + i].m != null) {
							cm.dl_set(gm_dp[2 + i]);
						}
					}
					if(gm_dp[1].m != null) {
						cm.dl_set(gm_dp[1]);
					}
					// GameWork[6] hides the whole interface, and GameWork[22] hides it while a
					// gallery picture fills the screen.
					if(GameWork[6] == 0) {
						if(GameWork[22] == 0) {
							if(GameWork[3] != 0) {
								if(GameWork[9] != 0) {
									cm.dl_set(gm_dp[6]);
								}
								// The window is drawn black with the alpha chosen in settings.
								gm_dp[5].c = Color.argb(workdata.MsgWindAlpha, 0, 0, 0); // 半透明
								cm.dl_set(gm_dp[5]);
							}
							// Demo mode has no top buttons; in skip mode only gm_dp[20] is drawn
							// in their place.
							if(GameWork[27] != 1) {
								if(GameWork[4] == 0) {
									cm.dl_set(gm_dp[15]);
									cm.dl_set(gm_dp[16]);
									cm.dl_set(gm_dp[17]);
									cm.dl_set(gm_dp[18]);
								} else {
									cm.dl_set(gm_dp[20]);
								}
							}
							if(GameWork[13] != 0) {
								cm.dl_set(gm_dp[21]);
							}
						}
						// Choice buttons and their texts are drawn even while GameWork[22] hides
						// the rest of the interface.
						for(i = 0; i != GameWork[13]; i++) {
							cm.dl_set(gm_dp[7 + i]);
							cm.dl_set(gm_dp[11 + i]);
						}
						cm.msg_ctrl(3);
					}
					cm.fg |= 1;
					cm.cc = Color.rgb(0, 0, 0);
				}
			}
		}
	}

	// ゲーム解放
	public void Game_Free() {
		// Releases the script screen's images and slots and all four character positions, and ends
		// message logging; afterwards gm_dp is null, so Game_Main must start again at gm_stp 0.
		int   i;

		cm.fg |= 0x80;
		if(gm_imcnt != 0) {
			for(i = 0; i != gm_imcnt; i++) {
				if(gm_im[i] != null) {
					cm.clrimg(gm_im, i);
				}
			}
			gm_im  = null;
			gm_imcnt = 0;
		}
		if(gm_dpcnt != 0) {
			for(i = 0; i != gm_dpcnt; i++) {
				if(gm_dp[i] != null) {
					gm_dp[i] = null;
				}
			}
			gm_dp     = null;
			gm_dpcnt = 0;
		}
		Evt_DelEmotePlayer(-1);
		cm.layflg   = 0;
		cm.MsgLogFlg = 0;
	}

	void Game_InitGameWork(int gamemode) {
		// Further indices: [14..18] save time, [23] talking position + 1, [26] fade-in delay, [28]
		// auto-advance counter, [29] chapter-select hint, [30..33] copy of EvtData, [35..] script
		// flag bits, [38..41] loaded character per position, [42..45] shown expression, [46..49]
		// wanted expression, [50..53] player slot toggle, [55..59] ability values, [65..68] player
		// colors. A new array resets all of them to 0.
		GameWork = new int[80];
		GameWork[0] = SelChr;
		GameWork[27] = gamemode;
		// Mode 4 (start from the character menu) sets GameWork[29] to 1, and leaving the scene
		// raises it to 2 so the character menu can show its hint.
		if(gamemode == 4) {
			GameWork[29] = 1;
		}
		// Clearing gm_stp makes Game_Main rebuild the scene on its next frame.
		gm_stp = 0;
		BUFileName = null;
		BGFileName = null;
		SPFileName  = new String[3];
	}

	// タイトル背景表示
	void Game_DrawTitleBG() {
		// For language 2 the title text written by SetTobiMsg is drawn in a message window over
		// the card.
		if(gm_dp[0].m != null) {
			cm.dl_set(gm_dp[0]);
		}
		if(workdata.Lang == 2) {
			gm_dp[5].c = Color.argb(workdata.MsgWindAlpha, 0, 0, 0);
			cm.dl_set(gm_dp[5]);
			cm.msg_ctrl(3);
		}
	}

	// イベントデータから0終端の文字列を取得する
	private String GetStringData(int dpos) {
		// Reads a zero-terminated string at dpos in BaseEvtData, decoding the bytes with the
		// platform charset. Commands use it for the names after the opcode and then step over len
		// + 1 bytes for the terminator.
		int    max;
		int    i;
		byte[] ss;
		String s;

		max = 0;
		while((BaseEvtData[dpos + max] & 0xff) != 0) {
			max++;
		}
		if(max == 0) {
			s = "";
		} else {
			ss = new byte[max];
			for(i = 0; i != max; i++) {
				ss[i] = (byte)(BaseEvtData[dpos + i] & 0xff);
			}
			s = new String(ss);
		}
		return(s);
	}

	// イベントリソースのクリア
	private void ClrEvtRes() {
		BaseEvtData = null;
		SceMsgBuf   = null;
		EvtData     = new int[8];
		EvtSPWCnt   = 0;
		cm.fg |= 0x80;
	}

	private void SetCapEvt(int capno) {
		int   i;

		// The start position is byte offset 1, since 0 in EvtData[1] means stopped, so byte 0 of
		// the script never runs; [3] records the chapter number.
		for(i = 0; i != 8; i++) {
			EvtData[i] = 0;
		}
		EvtData[1] = 1;
		EvtData[3] = capno;
	}

	public void ChgEvtModeLang() {
		// Reloads the image in slot 12 for the new language and points gm_dp[20] at it.
		cm.clrimg(gm_im, 12);
		cm.getimg(gm_im, 12, 13, 0);
		gm_dp[20].m = gm_im[12];
	}

    /**
     * Loads the fixed interface images into gm_im 5 to 12 and builds the fixed gm_dp slots. The
     * message window is 130 high at y 590, so it ends at 720; the four choice buttons are 640 by
     * 80 at x 220 and y 106, 246, 386 and 526.
     */
    public void EvtInit(){
        // _常用SP画像
        cm.getimg(gm_im,6, 7,0);
        cm.getimg(gm_im,5, 6,0);

        // 上部ボタン
        cm.getimg(gm_im, 7, 8, 0);
        cm.getimg(gm_im, 8, 9, 0);
        cm.getimg(gm_im, 9, 10, 0);
        cm.getimg(gm_im, 10, 11, 0);

        // ダブル選択肢  背景
        cm.getimg(gm_im, 11, 12, 0);
        cm.getimg(gm_im, 12, 13, 0);

        // メッセージウインドウテンプレート
        gm_dp[5] = new adrw(0,590,0,0,1080,130, 3,
                2,Color.argb(workdata.MsgWindAlpha,0,0,0));

        // 上部ボタン
        gm_dp[15] = new adrw(gm_im[7], 1080-64-8, 8, 0,0,64,64, 4,0);
        // Top buttons are 64 by 64 at y 8: gm_dp[15] at x 1008 on the right, 16 at 912, 17 at 8
        // and 18 at 104 on the left.
        gm_dp[16] = new adrw(gm_im[8], 912, 8, 0,0,64,64, 4,0);
        gm_dp[17] = new adrw(gm_im[9], 8, 8, 0,0,64,64, 4,0);
        gm_dp[18] = new adrw(gm_im[10], 8+64+32, 8, 0,0,64,64, 4,0);

        // ダブル選択肢  背景
        gm_dp[20] = new adrw(gm_im[12], (1080-300)/2, 210, 0, 0, 300,200, 3, 0);

        // 背景描画用オブジェクト
        gm_dp[0] = new adrw(null,0,0,0,0,1080,720, 0,0);

        // 背景描画用オブジェクト
        gm_dp[1] = new adrw(null,0,0,0,0,1080,720, 1,0);

        // 背景差分描画用オブジェクト(3個同時)
        for(int lp=0;lp != 3;lp++){
            gm_dp[2+lp] = new adrw(null,0,0,0,0,0,0, 1,0);
        }

        // 文字
        gm_dp[6] = new adrw ("",gm_dp[5].x + 206,(28-cm.fhT)/2 +  gm_dp[5].y + 26 - cm.faT, Color.WHITE,Color.BLACK,0);
        gm_dp[6].f = 1;
        gm_dp[6].g = 4;

        // 選択肢文字、選択肢ボタン
        for(int lp=0;lp != 4;lp++){
            // 選択肢４個同時
            gm_dp[7+lp] = new adrw(gm_im[6], 220,106+(140*lp), 0, 0, 640,80, 4, 0);
            gm_dp[11+lp] = new adrw("", 540,(80-cm.fhT)/2 + gm_dp[7+lp].y - cm.faT, Color.WHITE,4);
            gm_dp[11+lp].f = 1;
            gm_dp[11+lp].g = 4;
        }

        // 半透明の画面全体マスク
        gm_dp[21] = new adrw(0,0,0,0,1080,720, 3,2,Color.argb(0x80,0x00,0x00,0x00));

        // The player's names are copied to cm for message substitution.
        cm.PcFName = workdata.PcFName;
        cm.PcLName = workdata.PcLName;

        // 文字
        gm_dp[23] = new adrw ("",540,(130-cm.fhT)/2 +  gm_dp[5].y - cm.faT, Color.WHITE,0);
        gm_dp[23].f = 1;
        gm_dp[23].g = 4;

        cm.fg |= 0x80;
    }
    private void SetEvtRes(){

        // Loads the compiled script SceFileName + ".bin" and its message file, starts at offset 1
        // and resets touch areas; cm.java_strcpy and java_strcat build each file name in
        // cm.io_str.
        cm.java_strcpy(SceFileName);
        cm.java_strcat(".bin");
        BaseEvtData = cm.filebuf[1].UnZipData("script/" + cm.io_str);

        SetLangEvtMsg();
        SetCapEvt(0);
        SetEvtTouchDef();

        // スクリプト番号を検索（見つからない場合は終端の番号）
        int lp;
        // Finds this script's ScriptTbl row; an unknown name stops at the empty terminator row N,
        // whose title field is also empty, so no card is shown.
        for(lp=0;cm.java_strlength(ScriptTbl[lp*5+0]) != 0
                && cm.java_strequals(SceFileName,ScriptTbl[lp*5+0]) != 0;lp++){
        }
        // The previous row is kept for the save prompt in Game_Main step 10.
        OldScrNo = GameWork[20];
        GameWork[20] = lp;

        // A title card is shown for a fresh start, or for a load when GameWork[34] marks a chapter
        // change, and only when the row has an image, which ScriptTbl gives only to the first row
        // of each chapter.
        if(LoadGameFlg == 0 || ((GameWork[34] != 0)
        && (LoadGameFlg != 0))){
            final String ss = ScriptTbl[lp*5+1];
            if(cm.java_strlength(ss) != 0){
                byte [] d = cm.filebuf[1].UnZipData("titlebg/"  + ss);
                cm.getimgmem(gm_im, 0, d);
                gm_dp[0].m = gm_im[0];
                gm_dp[23].s = "";
                // For language 2 the card's text is the message whose number is the image's
                // position in TobiraStrTbl.
                if(workdata.Lang == 2){
                    for(lp=0;cm.java_strlength(TobiraStrTbl[lp]) != 0;lp++){
                        if (cm.java_strequals(ss, TobiraStrTbl[lp]) == 0) {
                            SetTobiMsg(lp);
                            break;
                        }
                    }
                }

                // Step 8 waits for a tap anywhere, hence the single full-screen touch area.
                gm_stp = 8;
                cm.touch_list_clr();
                cm.touch_list_set(0,0,1080,720,0);
                cm.fadeinit(0,15, Color.BLACK);

                // Logs a start action when the script is one of the character's twelve chapter
                // starts; the prologue character 5 has no StartScriptTbl row and is skipped.
                if(LoadGameFlg == 0 && GameWork[0] != 5){
                    for(lp=0;lp != 12;lp++){
                        if(cm.java_strequals(SceFileName,StartScriptTbl[GameWork[0]][lp]) == 0){
                            SetActLog(0, GameWork[0] + 1, lp + 1);
                        }
                    }
                }
            }
        }
    }
    public void SetLangEvtMsg(){
        // Loads the message file for the current language; when it is missing the language falls
        // back to 0 and the call repeats, which relies on the language 0 file being present.
        // SetEvtMsg then points cm's text buffers at the new data.
        if(SceFileName != null){
            if(cm.java_strlength(SceFileName) != 0){
                if(SceMsgBuf != null){
                    SceMsgBuf = null;
                }
                cm.java_strcpy(SceFileName);
                cm.java_strcat(LangEvtTbl[workdata.Lang]);
                SceMsgBuf = cm.filebuf[1].UnZipData("script/" + cm.io_str);
                if(SceMsgBuf == null){
                    // ファイルが無い場合は、日本語テキストへ変える！！！
                    workdata.Lang = 0;
                    SetLangEvtMsg();
                }
                else{
                    SetEvtMsg();
                }
            }
        }
    }
    public void SetEvtTouchDef(){
        // デフォルトのタッチ検出
        SetEvtTouch();

        // Without choices, demo mode gets one full-screen area with id 7, which ChkEvt treats as
        // ending the scene, and other modes get id 5 over the screen below y 100 for advancing
        // text. With choices, each button's rectangle gets id 10 + its index.
        if(GameWork[13] == 0){
            if (GameWork[27] ==  1) {
                cm.touch_list_set(0,0,1080,720, 7);
            }
            else {
                cm.touch_list_set(0,100,1080,620, 5);
            }
        }
        else{
            for(int lp=0;lp != GameWork[13];lp++){
                adrw d = gm_dp[7+lp];
                cm.touch_list_set(d.x,d.y,d.w,d.h,10+lp);
            }
        }
    }
    public void ResetEvtMsgCmd(){
        // Rebuilds the shown message and choices after a language change. A fake Msg command,
        // opcode 15 with the message number in two little-endian bytes, goes into a scratch buffer
        // swapped in for BaseEvtData, because EvtCmd_Msg reads its operand from there.
        // GameWork[11] holds the number plus one: 300 gives message 299, stored as 15, 43, 1.
        // Logging is paused so the line is not logged twice.
        byte sty[] = new byte[32];

        if(GameWork[9] != 0){
            byte stk[] = BaseEvtData;
            BaseEvtData = sty;
            int mno = GameWork[11]-1;

            sty[0] =  (byte)15;
            sty[1] = (byte)(mno&255);
            sty[2] = (byte)(mno/256);
            cm.MsgLogFlg = 0;
            EvtCmd_Msg(0);
            cm.MsgLogFlg = 1;
            BaseEvtData = stk;
        }

        // Choices are rebuilt from the real script at their saved offset, after BaseEvtData has
        // been restored.
        if(GameWork[13] != 0){
            GameWork[13] = 0;
            EvtCmd_Select(GameWork[25]);
        }
    }
    public void SetLoadGame(){

        // Rebuilds a loaded scene from saved names and GameWork: BGM, background, bust-up,
        // sprites, the last message and any open choices, then the interpreter position from
        // GameWork[30..33]. GameWork[38 + position] is cleared first so Evt_SetEmoteFile reloads
        // the player instead of treating it as already shown.
        byte sty[] = new byte[32];
        byte stk[] = BaseEvtData;
        BaseEvtData = sty;

        if(GameWork[12] != -1){playbgm(GameWork[12]);}

        if (BGFileName != null) {
            if (cm.java_strlength(BGFileName) != 0) {
                Evt_SetBGFile(BGFileName);
            }
        }

        if (BUFileName != null) {
            if (cm.java_strlength(BUFileName) != 0) {
                GameWork[38] = 0;
                Evt_SetBUFile(BUFileName);
            }
        }

        for (int lp = 0; lp != 3; lp++) {
            if (SPFileName[lp] != null) {
                if (cm.java_strlength(SPFileName[lp]) != 0) {
                    GameWork[39+lp] = 0;
                    Evt_SetSPFile(SPFileName[lp], lp);

                    try {
                        // Each sprite load is followed by a 200 ms pause on this thread.
                        Thread.sleep(200);
                    } catch (Exception e) {
                    }
                }
            }
        }

        if(GameWork[9] != 0){
            int mno = GameWork[11]-1; // 前ページ分

            // Message number -1 means nothing had been shown yet, so nothing is replayed.
            if(mno >= 0){
                sty[0] =  (byte)15;
                sty[1] = (byte)(mno&255);
                sty[2] = (byte)(mno/256);

                EvtCmd_Msg(0);
            }
        }

        if(GameWork[13] != 0){
            GameWork[13] = 0; // 選択肢ワークリセット
            // The real script must be in place before EvtCmd_Select reads the choice data at
            // GameWork[25].
            BaseEvtData = stk;
            EvtCmd_Select(GameWork[25]);
        }

        // イベント進行状態を復元
        EvtData[0] = GameWork[30];
        EvtData[1] = GameWork[31];
        EvtData[2] = GameWork[32];
        EvtData[3] = GameWork[33];
        BaseEvtData = stk;

        cm.fadeinit(0,15,Color.BLACK);
    }
    public void SetEvtTouch(){

        // Registers the four top buttons as ids 0 to 3, each enlarged by 12 pixels on every side:
        // a 64-pixel button at x 8 gets an area from x -4, 88 wide. ChkEvt reads 0 as menu, 1 hide
        // window, 2 log and 3 skip. Demo mode registers none.
        cm.touch_list_clr();

        // オート時はボタンのタッチを登録しない
        if(GameWork[27] !=  1){

            adrw d = gm_dp[15];
            cm.touch_list_set(d.x - 12, d.y - 12, d.w + 24, d.h + 24, 0);
            d = gm_dp[16];
            cm.touch_list_set(d.x - 12, d.y - 12, d.w + 24, d.h + 24,1);
            d = gm_dp[17];
            cm.touch_list_set(d.x-12,d.y-12,d.w+24, d.h+24, 2);
            d = gm_dp[18];
            cm.touch_list_set(d.x-12,d.y-12,d.w+24, d.h+24, 3);

        }

        GameWork[10] = -1;
    }

    // フェード終了チェック
    private int ChkEvtFadeEnd(){
        return cm.fadecnt == 0 ? 1 : 0;
    }

////////////////////////////////
// プロセスコマンド
////////////////////////////////
    // フラグをＯＮ（処理終了）
    private int EvtCmd_FlgOn(int psp){
        // The operand is one byte, flag 0 to 255 in EvtFlgBuf; the command is 2 bytes long.
        int flgno = BaseEvtData[psp+1]&0xff;
        WorkBitOn(EvtFlgBuf, 0, flgno);
        return psp + 2;
    }
    // フラグをＯＦＦ（処理終了）
    private int EvtCmd_FlgOff(int psp){
        int flgno = BaseEvtData[psp+1]&0xff;
        WorkBitOff(EvtFlgBuf, 0, flgno);
        return psp + 2;
    }
    // フラグをチェックして、ＯＮならばジャンプ（処理終了）
    private int EvtCmd_FlgOnJp(int psp){
        int flgno = BaseEvtData[psp+1]&0xff;
        if(WorkBitChk(EvtFlgBuf, 0, flgno) != 0){
            // Jump targets are absolute byte offsets in two little-endian bytes: 0x34 0x01 gives
            // 0x0134 = 308. Without the jump the 4-byte command is passed.
            return (BaseEvtData[psp+2]&0xff)+(BaseEvtData[(psp+2)+1]&0xff)*256;
        }
        return psp + 4;
    }
    // フラグをチェックして、ＯＦＦならばジャンプ（処理終了）
    private int EvtCmd_FlgOffJp(int psp){
        int flgno = BaseEvtData[psp+1]&0xff;
        if(WorkBitChk(EvtFlgBuf, 0, flgno)==0){
            return (BaseEvtData[psp+2]&0xff)+(BaseEvtData[(psp+2)+1]&0xff)*256;
        }
        return psp + 4;
    }
    // 処理待ち
    private int EvtCmd_Wait(int psp){
        int maxcnt;
        int opsp = 0;

        // Returns 0 to stay on this command. While no fade runs, the first call turns the operand
        // into frames as operand / 3 + 10, halved in skip mode: 60 gives 30, or 15 when skipping.
        // Later calls count down and move past the 2-byte command when the count reaches 0.
        if(ChkEvtFadeEnd() !=  0){
            if(pCurEvtData[2] != 0){
                if((--pCurEvtData[2]) == 0){
                    opsp = psp + 2;
                }
            }
            else{
                // 始めての時（カウント作成）
                maxcnt = BaseEvtData[psp+1]&0xff;
                pCurEvtData[2] = maxcnt/3 +10;

                if(GameWork[4] != 0){
                    pCurEvtData[2] = pCurEvtData[2]/2;
                }
            }
        }
        return opsp;
    }

    // イベント終了
    private int EvtCmd_End(int psp){
        // Clearing the program counter makes ChkEvt stop calling the interpreter.
        pCurEvtData[1] = 0;
        pCurEvtData[3] = 0;
        return 0;
    }

    // システム処理
    private int EvtCmd_Sys(int psp){
        // Passes the opcode and one operand byte without effect.
        psp += 2;
        return psp;
    }

    public void Evt_SetEndFlg(int no){
        // Records ending no (0 to 3) for the current character and saves. The check runs before
        // the flag is set: a character's first ending goes through the dialog in gm_stp 13 before
        // the upload, later ones straight to the upload in 15. The prologue character 5 has no
        // endings and just leaves the scene.
        int chrno = GameWork[0];
        if(chrno != 5){
            if ((workdata.ChkEndFlg(chrno, 0)==0)
             && (workdata.ChkEndFlg(chrno, 1)==0)
             && (workdata.ChkEndFlg(chrno, 2)==0)
             && (workdata.ChkEndFlg(chrno, 3)==0)) {
                gm_stp = 13;
            }
            else{
                gm_stp = 15;
            }
            {
                workdata.OnEndFlg(chrno, no);
                SaveWorkData();
            }
        }
        else{gm_stp = 7;}
    }
    // 次のイベント
    private int EvtCmd_Next(int psp){
        // The operand is the next script's name. 1SYO stores the ability reached in chapter 1 for
        // Syousel_Main and, if item 0 is bought, continues with chapter 2's start script;
        // otherwise the name stays 1SYO and the scene ends as for END. END1 to END4 record endings
        // 0 to 3, END ends the scene, and any other name chains to that script.
        String ss = GetStringData(psp+1);

        if(cm.java_strequals(ss,"1SYO") == 0){
            workdata.ChrABL_1Syo[SelChr] = GameWork[SelChr+55];

            if (workdata.ChkBuyFlg(SelChr, 0)!=0) {
                ss = StartScriptTbl[GameWork[0]][1];
            }
            SaveWorkData();
        }

        // java_strequals returns 0 on a match, so this branch runs for names other than END and
        // 1SYO.
        if((cm.java_strequals(ss,"END") != 0) && (cm.java_strequals(ss,"1SYO") != 0)){

            if(cm.java_strequals(ss,"END1") == 0){
                // ＥＮＤフラグ１
                Evt_SetSkipModeOff();
                // A 120-frame fade-out starts only if no fade runs and the last fade was not a
                // fade-out.
                if(cm.fadecnt == 0){
                    if(cm.fadetype != 1){
                        cm.fadeinit(1, 120, Color.BLACK);
                    }
                }
                // Clearing EvtData[1] and [3] stops the interpreter, as EvtCmd_End does.
                pCurEvtData[1] = 0;
                pCurEvtData[3] = 0;
                Evt_SetEndFlg(0);
            }
            else if(cm.java_strequals(ss,"END2") == 0){
                // ＥＮＤフラグ２
                Evt_SetSkipModeOff();
                if(cm.fadecnt == 0){
                    if(cm.fadetype != 1){
                        cm.fadeinit(1,120, Color.BLACK);
                    }
                }
                pCurEvtData[1] = 0;
                pCurEvtData[3] = 0;
                Evt_SetEndFlg(1);
            }
            else if(cm.java_strequals(ss,"END3") == 0){
                // ＥＮＤフラグ３
                Evt_SetSkipModeOff();
                if(cm.fadecnt == 0){
                    if(cm.fadetype != 1){
                        cm.fadeinit(1,120, Color.BLACK);
                    }
                }
                pCurEvtData[1] = 0;
                pCurEvtData[3] = 0;
                Evt_SetEndFlg(2);
            }
            else if(cm.java_strequals(ss,"END4") == 0){
                // ＥＮＤフラグ４
                Evt_SetSkipModeOff();
                if(cm.fadecnt == 0){
                    if(cm.fadetype != 1){
                        cm.fadeinit(1,120, Color.BLACK);
                    }
                }
                pCurEvtData[1] = 0;
                pCurEvtData[3] = 0;
                Evt_SetEndFlg(3);
            }
            else{
                // 読み込みフラグＯＮ
                if(GameWork[0] != 5){
                    // Marks the target chapter as read for Syousel_Main.
                    for(int lp=0;lp != 12;lp++){
                        if (cm.java_strequals(ss, StartScriptTbl[GameWork[0]][lp])==0){
                            workdata.OnReadFlg(GameWork[0],lp);
                        }
                    }
                }
                SaveWorkData();

                // ロードと同じ処理を行う
                SceFileName = ss;
                // SetEvtRes sets gm_stp to 8 when the new script has a title card.
                ClrEvtRes();
                SetEvtRes();

                // A title card means a chapter change: step 10 offers a save first, GameWork[34]
                // keeps the card for a load from that save, and the scene is cleared behind an
                // instant one-frame fade-out.
                if(gm_stp == 8){

                    gm_stp = 10;

                    gm_dp[0].m = null;
                    GameWork[34] = 1;

                    cm.fadeinit(1,1, Color.BLACK);
                    Evt_SetSkipModeOff();
                    ClrBU(1);
                    ClrSP(1);
                    stopbgm();
                }
                else{
                    // Without a card the new script starts at once, but BGM and character changes
                    // wait for EvtSetNextFlgChk, and EvtSPBUFlg -1 clears the characters unless a
                    // character command comes first.
                    EvtNextFlg = 1;
                    EvtSPBUFlg = -1;
                }
            }
        }
        else{
            // END
            Evt_SetSkipModeOff();
            if(cm.fadecnt == 0){
                if(cm.fadetype != 1){
                    cm.fadeinit(1, 15,Color.BLACK);
                }
            }
            pCurEvtData[1] = 0;
            pCurEvtData[3] = 0;

            gm_stp = 7;
        }
        // Always returns 0: a chained script has already reset EvtData[1] to 1, and an ending has
        // cleared it.
        return 0;
    }
    // 画面クエイク
    private int EvtCmd_Quake(int psp){
        // quake
        GameWork[7] = BaseEvtData[psp+1]&0xff; // 揺れ具合
        GameWork[8] = 0; // カウント
        return psp + 2; // コマンド処理終了
    }
/////////////////////////////////////
// メッセージ処理関係
/////////////////////////////////////
    private void SetTobiMsg(int spos){
        // Sets up cm's message engine for the title text with its own layout and starts message
        // spos with msg_wrk[8] at 0, the value skip mode uses.
        cm.msg_ctrl(2);
        cm.msg_ctrl(0);

        cm.msg_wrk[0] = 186;
        cm.msg_wrk[1] = 4;
        cm.msg_wrk[10] = 2;
        cm.msg_wrk[12] = 90;
        cm.msg_wrk[13] = cm.fhT + 590;
        cm.msg_wrk[14] = 900;
        cm.msg_wrk[15] =  (cm.fhT*2)+8+4;
        cm.msg_wrk[6] = Color.rgb(248,248,248);
        cm.msg_wrk[7] = Color.rgb(4,4,4);
        cm.msg_wrk[9] = 33;

        cm.msg_ctrl(1);
        cm.msg_ctrl(13);

        cm.msg_wrk[8] = 0;
        cm.msg_wrk[3] = spos;
        cm.msg_ctrl(4);
    }
    private void SetEvtMsg(){

        cm.msg_ctrl(2);
        cm.msg_ctrl(0);

        cm.msg_wrk[0] = 1;
        cm.msg_wrk[1] = -1;

        if(workdata.Lang == 1){
            cm.msg_wrk[10] = 2;
            cm.msg_wrk[12] = 90;
            cm.msg_wrk[13] = cm.fhT + 590 + cm.fhT/2;
            cm.msg_wrk[14] = 900;
            cm.msg_wrk[15] =  (cm.fhT*2)+8+4;
            cm.msg_wrk[6] = Color.WHITE;
            cm.msg_wrk[7] = Color.BLACK;
            cm.msg_wrk[9] = 34;
        }
        else{
            cm.msg_wrk[10] = 3;
            cm.msg_wrk[12] = (1080-(2*cm.fwT*16))/2;
            cm.msg_wrk[13] = cm.fhT + 590;
            cm.msg_wrk[14] = 641;
            cm.msg_wrk[15] =  (cm.fhT*3)+8+4;
            cm.msg_wrk[6] = Color.WHITE;
            cm.msg_wrk[7] = Color.BLACK;
            cm.msg_wrk[9] = 34;
        }

        cm.msg_wrk[8] = workdata.MsgSpd;
        cm.msg_flg |= 2;
        cm.msg_ctrl(1);
        cm.txtbuf = SceMsgBuf;
        cm.wordbuf2 = SceMsgBuf;
    }
    private int ChkEvtMsgEnd(){
        // Returns 1 when the interpreter may go past a message: at once when none is pending
        // (msg_wrk[3] is -1), otherwise once msg_flg bit 1 is clear and the player, skip mode or
        // auto mode advances. GameWork[5] is the tap state from ChkEvt, where 1 means a fresh tap;
        // auto mode advances after 20 frames.
        int opsp = 0;

        if(cm.msg_wrk[3] != -1){
            Evt_SetEvtMsgSpd();
            if((cm.msg_flg & 1)==0){

                boolean bFlg = false;

                if(GameWork[4] != 0){
                    cm.msg_wrk[8] = 0;
                    bFlg = true;
                }
                // The auto counter runs only while bit 4 or 8 of msg_flg is set.
                if(((cm.msg_flg & 0xc)!=0) && (GameWork[27] ==  1)){
                    GameWork[28]++;
                    // オートは一定時間後に進ませる
                    if(GameWork[28] >= 20){
                        bFlg = true;
                    }
                }

                if((cm.msg_flg & 8)!=0){
                    // １文ごと
                    if(((cm.msg_flg & 2)!=0) && (((cm.msg_flg & 2)==0) || (GameWork[5] != 1)) && (bFlg == false)){
                        GameWork[21] = 0; // 文カウンターを戻す！
                    }
                    else{
                        cm.msg_ctrl(6);
                        GameWork[5] = 2;
                    }
                    Evt_StopEmoteMouth();
                }
                else if((cm.msg_flg & 4)!=0){
                    // Simplifies to: bit 2 clear, a fresh tap, or a forced advance; only then does
                    // the page end and the interpreter move on.
                    if(((cm.msg_flg & 2)==0) || (((cm.msg_flg & 2)!=0) && (GameWork[5] == 1)) || (bFlg == true)){
                        GameWork[5] = 2;
                        return 1;
                    }
                    GameWork[21] = 0; // 文カウンターを戻す！
                    Evt_StopEmoteMouth();
                }
                else if(GameWork[5] == 1){
                    cm.msg_wrk[8] = 0;
                    GameWork[5] = 2;
                }
            }
        }
        else{
            opsp = 1;
        }
        return opsp;
    }

    // 表情付
    public void Evt_SetEmoteMouth(final String name){
        // Finds which of the four positions shows the speaker: for each position it looks for an
        // EmoteChrTbl record whose name in the current language appears in the message text and
        // whose record number + 1 is loaded there. The match gets pose expression * 4 + 2 on the
        // GL thread, GameWork[23] remembers position + 1, and evtcmd_eflg 4 pauses the interpreter
        // for four frames.
        GameWork[23] = 0;
        for(int lp=0;lp != 4;lp++){
            for(int lp2=0;cm.java_strlength(EmoteChrTbl[lp2*6+0]) != 0;lp2++){
                if(cm.java_indexOf(name, EmoteChrTbl[lp2*6+2 + workdata.Lang],0) != -1){
                    if(GameWork[38+lp] == lp2+1){
                        final int fpos = lp;
                        // Each position has two player slots, pos and pos + 4, chosen by
                        // GameWork[50 + pos]; position 2 with toggle 1 is slot 6.
                        final int ppos = lp+(GameWork[50+lp]*4);
                        ca.am.glview.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                NDKLib.SetEmotePlayerPose(ppos,(GameWork[42+fpos]*4) + 2,-1000,0,0.0f);
                            }
                        });

                        GameWork[23] = 1+lp;
                        evtcmd_eflg = 4;

                        return; // 終了
                    }
                }
            }
        }
    }
    public void Evt_StopEmoteMouth(){
        // Returns the talking player to pose expression * 4 + 1, with queuing off while that pose
        // is set.
        if(GameWork[23] != 0){
            final int fpos2 = GameWork[23]-1;
            final int ppos = fpos2+(GameWork[50+fpos2]*4);
            ca.am.glview.queueEvent(new Runnable() {
                @Override
                public void run() {
                    NDKLib.SetEmotePlayerQueuing(ppos,false);
                    NDKLib.SetEmotePlayerPose(ppos,(GameWork[42+fpos2]*4) + 1,-1000,0,0.0f);
                    NDKLib.SetEmotePlayerQueuing(ppos,true);
                }
            });
            GameWork[23]=0;
        }
    }


	// Event-script handling: message display, background, bust and sprite images,
	// emote players, fades and BGM commands.

	private int EvtCmd_Msg(int psp) {
		// The operand is a 2-byte little-endian message number: 0x2B 0x01 gives 299. The command
		// returns 0 until any fade and the previous message are done, then shows the message and
		// moves past its 3 bytes.
		int msgno=((BaseEvtData[psp+2]&0xff)*256)+(BaseEvtData[psp+1]&0xff);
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
		// The two placeholder runs in a message are replaced by the player's first and last name.
		cm.word_str= cm.word_str.replaceAll("\u25b3\u25b3\u25b3\u25b3", workdata.PcFName);
		cm.word_str= cm.word_str.replaceAll("\u25cb\u25cb\u25cb\u25cb", workdata.PcLName);
		// Language 1 puts the speaker name one line above the text; the others two character
		// widths left of the text start.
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

		// Mouth movement is skipped in skip mode and at message speed 3.
		if(GameWork[4]==0 && workdata.MsgSpd!=3){
			Evt_SetEmoteMouth(cm.word_str);
		}
		// A message that is only an ideographic space is not logged.
		if(cm.java_strequals(cm.word_str,"\u3000")!=0){
			if(cm.MsgLogFlg!=0){
				cm.SetMsgLog(cm.word_str);
			}
		}
		Evt_SetEvtMsgSpd();
		cm.txtbuf=SceMsgBuf;
		cm.msg_ctrl(4);
		// Restarts the auto-advance counter for the new message.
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
		// Shortens a name whose drawn width is 124 or more, one character at a time, until name
		// plus ellipsis is under 124, then appends the ellipsis; cm.java_substring writes its
		// result to cm.io_str.
		int len=cm.java_GetStringWidth(ss);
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
		// Demo mode always uses speed 1; otherwise the table value for workdata.MsgSpd.
		if(GameWork[27]==1){
			cm.msg_wrk[8]=1;
		}else{
			cm.msg_wrk[8]=msgspdtbl[workdata.MsgSpd];
		}
	}
	
	private int EvtCmd_MsgClose(int psp) {
		// Closes the window once the message is done and adds a line break to the log; 1 byte.
		if(ChkEvtMsgEnd()==0) return 0;
		cm.msg_ctrl(5);

		cm.msg_flg &= ~(0x00010);
		GameWork[9]=0;
		cm.SetMsgLog("\n");
		psp+=1;
		return psp;
	}

	private int EvtCmd_MsgWait(int psp) {
		// Clears msg_flg bit 2 once the message is done, so ChkEvtMsgEnd stops holding each
		// sentence for a tap until the next Msg sets it again; 1 byte.
		if(ChkEvtMsgEnd()==0) return 0;
		cm.msg_flg &= ~(0x00002);
		psp+=1;
		return psp;
	}

	private int EvtCmd_Select(int psp) {
		// Layout: opcode, choice count, first message number in two bytes, then a 2-byte target
		// per choice; choice texts are consecutive messages. Always returns 0, so the interpreter
		// stays here; ChkEvt reads the chosen target at (id - 10) * 2 + 4 past the opcode, so
		// choice 1 at offset 100 reads bytes 106 and 107. A non-zero GameWork[13] keeps the texts
		// from being rebuilt each frame.
		if(ChkEvtMsgEnd()==0) return 0;
		if(GameWork[13]!=0) return 0;
		{
			for(int i=0; i!=4; i++){
				gm_dp[i+11].s="";
			}
			int msgno=((BaseEvtData[(psp+3)]&0xff)*256)+(BaseEvtData[(psp+2)]&0xff);
			int smax=(BaseEvtData[(psp+1)]&0xff);

			for(int i=0; i!=smax; i++){
				cm.msg_wrk[18]=msgno++;
				cm.msg_ctrl(11);
				gm_dp[i+11].s=cm.word_str;
			}
			GameWork[13]=smax;
			// Kept so a load or language change can rebuild the choices.
			GameWork[25]=psp;
			SetEvtTouchDef();
			// Clears the busy flag so top buttons work while choosing.
			GameWork[21]=0;
		}
		return 0;
	}
	private int EvtCmd_MOF(int psp) {
		// Hides the message window; 1 byte.
		GameWork[3]=0;
		psp+=1;
		return psp;
	}

	private int EvtCmd_MON(int psp) {
		// Shows the message window; 1 byte.
		GameWork[3]=1;
		psp+=1;
		return psp;
	}

	private int EvtCmd_Bgm(int psp) {
		// The operand is a zero-terminated BGM name; an empty name stops the music. While
		// EvtNextFlg is set the change is only recorded in GameWork[12] for EvtSetNextFlgChk and
		// for save slots.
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
		// EvtSPBUFlg -1 means no character command ran in the new script, so the old characters
		// are cleared; otherwise the newly loaded players are shown.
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
		// Waits seven frames before fading in: the first call applies held BGM and character
		// changes, GameWork[26] runs 1 to 7 over the waiting calls, and the eighth call resets it
		// and starts the fade. The fade starts only when none runs and the last one was a
		// fade-out. Layout: opcode, color (0 black, else white), speed index into Evt_FadeTbl.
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
	// Right after a chained script the fade-out is passed over and EvtNextFlg moves to 2 for
	// EvtCmd_BG.
	if(EvtNextFlg==1){
		EvtNextFlg=2;
		psp+=3;
		return psp;
	}
	// Two calls: the first starts the fade-out and returns 0, with GameWork[24] making ChkEvt wait
	// for it to finish; the second resets the counter and moves past the 3 bytes.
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
		// Makes slot dp appear from alpha 0, adding the table step each frame.
		gm_dp[dp].setalpha(0);
		gm_dp[dp].alphaadd=EvtFadeDPSpdTbl[spd];
	}

	private int EvtCmd_BG(int psp) {
		// GameWork[22] 1 means a gallery picture is on screen waiting for a tap, so the command
		// holds.
		if(GameWork[22] == 1){
			return 0;
		}

		int spd=BaseEvtData[(psp+1)]&0xff;
		String ss=GetStringData(psp+2);
		int len=cm.java_strlength(ss);
		// After a chained script (EvtNextFlg 2) a different background first fades the screen out:
		// EvtNextFlg becomes 3, the command returns 0, and the next call loads it. The same
		// background is kept and the command passed.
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
				// Demo mode never unlocks gallery pictures. A background seen for the first time
				// unlocks its gallery entry and is shown full screen as name + "B" with one touch
				// area 4, and the command holds. A tap sets GameWork[22] to 2; the command then
				// runs again, finds the entry already unlocked, loads the plain background, fades
				// in and continues.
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
				// Fades the new background in only when no screen fade runs and no chained script
				// is pending.
				if(cm.fadecnt==0 && EvtNextFlg==0){
					SetEvtFadeDP(0,spd);
				}
				if(GameWork[22] == 1){
					return 0;
				}
			}
		}
		// Opcode, speed byte, name and terminator.
		psp+=1+len+1+1;
		return psp;
	}

	public void Evt_SetBGFile(String ss) {
		// Background names are upper-cased before lookup; languages 1 and 2 try a suffixed file
		// first, so "bg01" in language 1 tries "BG01_en.jpg" and then "BG01.jpg".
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
	
	
	/**
	 * Position 0 of the character players is the bust-up; a non-zero type also deletes its player.
	 */
	private void ClrBU(int type) {
		if(type!=0){
			Evt_DelEmotePlayer(0);
		}
		cm.clrimg(gm_im,1);
		gm_dp[1].m=null;
		BUFileName=null;		 
	}

	/**
	 * Sprite positions 0 to 2 are players 1 to 3 and gm_im and gm_dp slots 2 to 4.
	 */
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
		// Replaces every character with one bust-up: sprites and their players go, then the
		// bust-up image, while the bust-up player is kept so Evt_SetEmoteFile can compare against
		// it. An empty name deletes that player. evtcmd_eflg 4 pauses four frames.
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
		// Uses a character player when the name matches EmoteChrTbl, otherwise a PNG centred
		// horizontally, so 600 wide gives x 240. On the GL thread the old expression gets pose
		// offset 3 and the new one offset 0, only when they differ, and then offset 1; position
		// and scale are multiplied by cm.smod.
		if(Evt_SetEmoteFile(0, ss)!=0){
			final int ppos=0+(GameWork[50]*4);
			ca.am.glview.queueEvent(new Runnable() {
				@Override
				public void run() {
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
			gm_dp[1].x=(1080-w)/2;

		}
	}

	public int Evt_SetEmoteFile(int pos, String ss){
		// Returns 1 when the upper-cased name contains an EmoteChrTbl key, else deletes the player
		// at pos and returns 0. A character other than the one loaded (GameWork[38 + pos] holds
		// record + 1) is loaded fresh: sprite positions use the _sp variant of the file, the old
		// player fades out, and the slot toggle flips so the new player is built in the other slot
		// while the old one fades.
		String s1=ss.toUpperCase();
		for(int i=0; cm.java_strlength(EmoteChrTbl[(i*6)+0])!=0; i++){
			if(cm.java_indexOf(s1, EmoteChrTbl[(i*6)+0], 0)!=-1){
				if(GameWork[pos+38]!=(i+1)){
					System.gc();PrintMem();
					int size=0;
					// The archive read runs with setaes(0), and the setting is restored to 1
					// afterwards.
					cm.filebuf[1].setaes(0);
					
					String ef=EmoteChrTbl[(i*6)+1];
					String colchg=EmoteChrTbl[(i*6)+5];
					
					// Color for this position; a non-empty field 5 picks the second value.
					GameWork[pos+65]=0x808080ff;
					if(cm.java_strlength(colchg)!=0){
						GameWork[pos+65]=0x8a847bff;
					}
					
					if(pos!=0){
						ef=ef.replaceAll(".psb", "_sp.psb");
						PsbBuf[pos]=cm.filebuf[1].UnZipData( ef );
					}else{
						PsbBuf[pos]=cm.filebuf[1].UnZipData( ef );
					}
					size=PsbBuf[pos].length;			
					
					cm.filebuf[1].setaes(1);
					Evt_FadeOutEmotePlayer(pos);
					// alternate between the two player slots of this position
					GameWork[pos+50]^=1;

					final int fsize=size;
					final int ppos=pos+(GameWork[pos+50]*4);
					final int fcol=GameWork[pos+65];

					ca.am.glview.queueEvent(new Runnable() {
						@Override
						public void run() {
							// Created fully transparent, then faded to its color over 30 frames;
							// during a chained script it is hidden instead until EvtSetNextFlgChk
							// shows it.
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
				// The expression comes from the last three characters of the name, looked up in
				// EmoteChrHyojoTbl; no match gives expression 0.
				int hno=0;
				int _len=cm.java_strlength(s1);
				// The name must be at least three characters long.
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
		Evt_DelEmotePlayer(pos);
		return 0;
	}

	public void Evt_FadeOutEmotePlayer(int pos){
		// pos -1 means all four positions. The player fades to transparent over 30 frames, and the
		// position's state is cleared at once so the next load starts over.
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
		// pos -1 shows or hides all four positions, sleeping 200 ms after each, which blocks the
		// calling thread for 800 ms. Both slots of a position are switched; on show the active
		// slot's color is set again.
		if(pos==-1){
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
		// Releases both slots of a position on the GL thread and clears its state right away.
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
			
			
			GameWork[pos+38]=0;
			GameWork[pos+42]=0;
			GameWork[pos+46]=0;
		}
	}

	private int EvtCmd_SP(int psp) {
		// Centre sprite in two calls. The first clears the bust-up and all sprite images, deletes
		// the left and right players, pauses four frames and returns 0; the second reads speed and
		// name and places the sprite at position 1. The centre player is left in place so an
		// unchanged character can stay.
		EvtSPBUFlg=0;
		EvtSPWCnt++;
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
		// Left sprite: the first call clears the bust-up and the centre sprite; the second places
		// the sprite at position 0.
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
		// Right sprite: the first call clears the bust-up and the centre sprite; the second places
		// the sprite at position 2.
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
		// Left and right sprites in three calls: clear the bust-up and centre, place the left
		// name, then step past it and place the right name. Only the third call returns a new
		// offset.
		int next=0;
		EvtSPBUFlg=0;
		EvtSPWCnt++;
		int spd=BaseEvtData[psp+1]&0xff;
		if(EvtSPWCnt==1){
			ClrBU(1);
			Evt_DelEmotePlayer(2);
			ClrSPPos(1);
			evtcmd_eflg=4;
		}else if(EvtSPWCnt==2){
			SetEvtSP(psp+2,0,spd);
			evtcmd_eflg=4;
		}else{
			String ss=GetStringData(psp+2);
			int len=cm.java_strlength(ss);
			next=SetEvtSP(psp+2+(len+1),2,spd);
			evtcmd_eflg=4;
			EvtSPWCnt=0;
		}
		return next;
	}

	private int SetEvtSP(int psp, int pos,int spd) {
		// Places sprite ss at position pos and returns the offset past its terminator. Showing the
		// same file again uses speed 4, which adds 255 alpha, so it appears at full alpha in one
		// step.
		String ss=GetStringData(psp);

		// same sprite as before: show it at once
		if(SPFileName[pos]!=null && cm.java_strequals(SPFileName[pos],ss)==0){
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
		return psp+(len+1);
	}

    // 立ち絵指定
    public void Evt_SetSPFile(String ss, int pos) {
        // Players are offset -260, 0 and 260 from the centre, scaled by cm.smod; PNG sprites are
        // centred on x 270, 540 and 810, so a 400-wide left sprite sits at x 70.
        if (Evt_SetEmoteFile(pos + 1, ss) != 0) {
            int x = 0;
            if (pos == 0) {
                x = (int) (-260 * cm.smod);
            } else if (pos == 1) {
                x = 0;
            } else if (pos == 2) {
                x = (int) (260 * cm.smod);
            }

            final int fx = x;
            // Uses the toggle and expression entries of player position pos + 1.
            final int ppos = pos + 1 + GameWork[pos + 51] * 4;

            ca.am.glview.queueEvent(new Runnable() {

                @Override
                public void run() {
                    if (GameWork[pos + 43] != GameWork[pos + 47]) {
                        if (GameWork[pos + 43] != 0) {
                            NDKLib.SetEmotePlayerQueuing(ppos, false);
                            NDKLib.SetEmotePlayerPose(ppos, GameWork[pos + 43] * 4 + 3, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                        }
                        if (GameWork[pos + 47] != 0) {
                            NDKLib.SetEmotePlayerQueuing(ppos, true);
                            NDKLib.SetEmotePlayerPose(ppos, GameWork[pos + 47] * 4, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                        }
                    }
                    GameWork[pos + 43] = GameWork[pos + 47];
                    NDKLib.SetEmotePlayerPose(ppos, GameWork[pos + 43] * 4 + 1, fx, (int) (cm.smod * 60), cm.smod * 1.2f);
                }
            });
        } else {
            String s1 = ss.toUpperCase();
            cm.java_strcpy(s1);
            cm.java_strcat(".png");
            byte[] da = cm.filebuf[1].UnZipData(cm.io_str);
            cm.getimgmem(gm_im, pos + 2, da);
            adrw d = gm_dp[pos + 2];
            d.m = gm_im[pos + 2];
            d.w = gm_im[pos + 2].getWidth();
            d.h = gm_im[pos + 2].getHeight();
            if (pos == 0) {
                d.x = 270 - (d.w / 2);
            } else if (pos == 1) {
                d.x = (1080 - d.w) / 2;
            } else {
                d.x = 810 - (d.w / 2);
            }
            d.y = 0;
        }
    }

    private int EvtCmd_XABL(int psp) {
        int i;
        int val;
        // Adds a signed byte to the ability named by the operand, never going below 0: 0xFB adds
        // -5. Layout: opcode, name, terminator, value byte.
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                    break;
                }
            }
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            if (val >= 128) {
                val -= 256;
            }
            GameWork[i + 55] += val;
            if (GameWork[i + 55] < 0) {
                GameWork[i + 55] = 0;
            }
        }
        return psp + (1 + len + 1 + 1);
    }

    private int EvtCmd_GABL(int psp) {
        int i;
        int val;
        // Jumps to the 2-byte target when the ability is at least the unsigned threshold byte;
        // otherwise passes opcode, name, terminator, threshold and target.
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                    break;
                }
            }
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            if (GameWork[i + 55] >= val) {
                val = BaseEvtData[psp + 1 + len + 1 + 1] & 0xff;
                val += (BaseEvtData[psp + 1 + len + 1 + 1 + 1] & 0xff) * 256;
                psp = val;
            } else {
                psp += 1 + len + 1 + 1 + 2;
            }
        }
        return psp;
    }

    private int EvtCmd_CABL(int psp) {
        int i;
        int i2;
        int val;
        // Jumps when the first ability is at least the second. The target is read at 1 + len + 1 +
        // len2 + 2, and the whole command spans 1 + len + 1 + len2 + 4 bytes.
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        String ss2 = GetStringData(psp + 1 + len + 1);
        int len2 = cm.java_strlength(ss2);
        if (len == 0 || len2 == 0) {
            return psp;
        }

        for (i = 0; i != JinIdTbl.length; i++) {
            if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                break;
            }
        }
        for (i2 = 0; i2 != JinIdTbl.length; i2++) {
            if (cm.java_strequals(ss2, JinIdTbl[i2]) == 0) {
                break;
            }
        }
        if (GameWork[i + 55] >= GameWork[i2 + 55]) {
            val = BaseEvtData[psp + 1 + len + 1 + len2 + 2] & 0xff;
            val += (BaseEvtData[psp + 1 + len + 1 + len2 + 2 + 1] & 0xff) * 256;
            psp = val;
        } else {
            psp += 1 + len + 1 + len2 + 2 + 2;
        }

        return psp;
    }

    // EVTCMD_GO
    private int EvtCmd_Go(int psp) {
        // Unconditional jump to an absolute 2-byte target.
        int val = BaseEvtData[psp + 1] & 0xff;
        val += (BaseEvtData[psp + 1 + 1] & 0xff) * 256;
        return val;
    }

    private int EvtCmd_Clr(int psp) {
        // One byte, no effect.
        return psp + 1;
    }

    private int EvtCmd_FG(int psp) {
        // Script flags kept in GameWork from index 35: flag n is bit n % 32 of GameWork[35 + n /
        // 32], so flag 40 is bit 8 of GameWork[36]. Unlike EvtFlgBuf they travel with save slots.
        int fno = BaseEvtData[psp + 1] & 0xff;
        WorkBitOn(GameWork, 35, fno);
        return psp + 1 + 1;
    }

    private int EvtCmd_FCG(int psp) {
        int fno = BaseEvtData[psp + 1] & 0xff;
        WorkBitOff(GameWork, 35, fno);
        return psp + 1 + 1;
    }

    private int EvtCmd_FGG(int psp) {
        int fno = BaseEvtData[psp + 1] & 0xff;
        if (WorkBitChk(GameWork, 35, fno) != 0) {
            int val = BaseEvtData[psp + 2] & 0xff;
            val += (BaseEvtData[psp + 2 + 1] & 0xff) * 256;
            return val;
        }
        return psp + 1 + 1 + 2;
    }

    private int EvtCmd_FNG(int psp) {
        int fno = BaseEvtData[psp + 1] & 0xff;
        if (WorkBitChk(GameWork, 35, fno) == 0) {
            int val = BaseEvtData[psp + 2] & 0xff;
            val += (BaseEvtData[psp + 2 + 1] & 0xff) * 256;
            return val;
        }
        return psp + 1 + 1 + 2;
    }

    private int EvtCmd_XABL2(int psp) {
        int i;
        int val;
        // As XABL with a signed 16-bit value: bytes 0xFE 0xFF give -2.
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                    break;
                }
            }
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            val += (BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) * 256;
            if (val >= 0x8000) {
                val -= 0x10000;
            }
            GameWork[i + 55] += val;
            if (GameWork[i + 55] < 0) {
                GameWork[i + 55] = 0;
            }
        }
        return psp + (1 + len + 1 + 2);
    }

    /**
     * As GABL with a 16-bit threshold.
     */
    private int EvtCmd_GABL2(int psp) {
        int i;
        int val;
        String ss = GetStringData(psp + 1);
        int len = cm.java_strlength(ss);
        if (len != 0) {
            for (i = 0; i != JinIdTbl.length; i++) {
                if (cm.java_strequals(ss, JinIdTbl[i]) == 0) {
                    break;
                }
            }
            val = BaseEvtData[psp + 1 + len + 1] & 0xff;
            val += (BaseEvtData[psp + 1 + len + 1 + 1] & 0xff) * 256;
            if (GameWork[i + 55] >= val) {
                // 飛び先は2バイトの値の後ろ
                val = BaseEvtData[psp + 1 + len + 1 + 2] & 0xff;
                val += (BaseEvtData[psp + 1 + len + 1 + 2 + 1] & 0xff) * 256;
                psp = val;
            } else {
                psp += 1 + len + 1 + 2 + 2;
            }
        }
        return psp;
    }

    private void ChkEvtCmd(int[] pevt) {
        // Runs script commands from EvtData[1] until one blocks or pauses. Each handler returns
        // the next offset: 0 means stay, so the loop ends without storing it and the same command
        // runs again next frame. A handler that sets evtcmd_eflg ends the frame after its offset
        // is stored, and the next evtcmd_eflg frames only count down.
        int psp;
        pCurEvtData = pevt;
        psp = pevt[1];
        if (evtcmd_eflg == 0) {
            while (true) {
                int cmd = BaseEvtData[psp] & 0xff;
                switch (cmd) {
                    case 0x00: // END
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
                    case 0x05: // Evt_FadeIn
                        psp = EvtCmd_FadeIn(psp);
                        break;
                    case 0x06: // Evt_FadeOut
                        psp = EvtCmd_FadeOut(psp);
                        break;
                    case 0x07: // Evt_BG
                        psp = EvtCmd_BG(psp);
                        break;
                    case 0x08: // Evt_BU
                        psp = EvtCmd_BU(psp);
                        break;
                    case 0x09: // Evt_SP
                        psp = EvtCmd_SP(psp);
                        break;
                    case 0x0a: // Evt_SW
                        psp = EvtCmd_SW(psp);
                        break;
                    case 0x0b: // Evt_SL
                        psp = EvtCmd_SL(psp);
                        break;
                    case 0x0c: // Evt_SR
                        psp = EvtCmd_SR(psp);
                        break;
                    case 0x0d: // Evt_Next
                        psp = EvtCmd_Next(psp);
                        break;
                    case 0x0e: // Evt_Bgm
                        psp = EvtCmd_Bgm(psp);
                        break;
                    case 0x0f: // Evt_Msg
                        psp = EvtCmd_Msg(psp);
                        break;
                    case 0x10: // Evt_MsgClose
                        psp = EvtCmd_MsgClose(psp);
                        break;
                    case 0x11: // Evt_Wait
                        psp = EvtCmd_Wait(psp);
                        break;
                    case 0x12: // Evt_Quake
                        psp = EvtCmd_Quake(psp);
                        break;
                    case 0x13: // EVTCMD_XABL
                        psp = EvtCmd_XABL(psp);
                        break;
                    case 0x14: // EVTCMD_GABL
                        psp = EvtCmd_GABL(psp);
                        break;
                    case 0x15: // EVTCMD_CABL
                        psp = EvtCmd_CABL(psp);
                        break;
                    case 0x16: // EVTCMD_GO
                        psp = EvtCmd_Go(psp);
                        break;
                    case 0x17: // Evt_Select
                        psp = EvtCmd_Select(psp);
                        break;
                    case 0x18: // Evt_MON
                        psp = EvtCmd_MON(psp);
                        break;
                    case 0x19: // Evt_MOF
                        psp = EvtCmd_MOF(psp);
                        break;
                    case 0x1a: // EVTCMD_CLR
                        psp = EvtCmd_Clr(psp);
                        break;
                    case 0x1b: // EVTCMD_FG
                        psp = EvtCmd_FG(psp);
                        break;
                    case 0x1c: // EVTCMD_FCG
                        psp = EvtCmd_FCG(psp);
                        break;
                    case 0x1d: // EVTCMD_FGG
                        psp = EvtCmd_FGG(psp);
                        break;
                    case 0x1e: // EVTCMD_FNG
                        psp = EvtCmd_FNG(psp);
                        break;
                    case 0x1f: // EVTCMD_XABL2
                        psp = EvtCmd_XABL2(psp);
                        break;
                    case 0x20: // EVTCMD_GABL2
                        psp = EvtCmd_GABL2(psp);
                        break;
                    default:
                        // An unknown opcode stays where it is and is tried again every frame.
                        psp = 0;

                }
                if (psp == 0) {
                    break;
                }
                pevt[1] = psp;
                if (evtcmd_eflg != 0) {
                    break;
                }
            }
        } else {
            evtcmd_eflg--;
        }
    }

    private void ChkEvt() {
        int v;
        int i;

        // Per-frame input and script step for gm_stp 1: a press stores its area in GameWork[10], a
        // no-press clears it, and a release sets ok for the checks below.
        boolean ok = false;
        if (cm.touch_id_inf == 1) {
            GameWork[10] = cm.touch_id_sel;
        } else if (cm.touch_id_inf == 2) {
            GameWork[10] = -1;
        } else if (cm.touch_id_inf == 3) {
            ok = true;
        }

        // With the window hidden, a tap anywhere only shows it again.
        if (GameWork[6] != 0) {
            if (cm.touch_area_chk(4, 0, 0, 1080, 720) != 0) {
                play_sysse(0);
                GameWork[6] = 0;
                GameWork[5] = 0;
                GameWork[10] = -1;
            }
        } else {
            // スキップの解除
            if (GameWork[4] != 0 && GameWork[13] == 0 && GameWork[22] == 0) {
                // In skip mode a tap anywhere, outside choices and gallery pictures, ends
                // skipping.
                if (cm.touch_area_chk(4, 0, 0, 1080, 720) != 0) {
                    play_sysse(0);
                    Evt_SetSkipModeOff();
                    GameWork[10] = -1;
                }
            }

            if (GameWork[10] == 5) {
                if (ok == false) {
                    if (GameWork[5] == 0) {
                        GameWork[5] = 1;
                    } else if (GameWork[5] == 1) {
                        GameWork[5] = 2;
                    }
                } else {
                    GameWork[10] = -1;
                    GameWork[5] = 0;
                }
            } else {
                GameWork[5] = 0;
            }

            if (ok) {
                if (GameWork[10] == 0) {
                    if (GameWork[21] == 0) {
                        if (GameWork[4] == 0) {
                            play_sysse(0);
                            cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                            GameWork[10] = -1;
                            gm_stp = 4;
                            return;
                        }
                    }
                }
                if (GameWork[10] == 1) {
                    if (GameWork[21] == 0) {
                        if (GameWork[4] == 0) {
                            play_sysse(0);
                            GameWork[6] = 1;
                            GameWork[10] = -1;
                            return;
                        }
                    }
                }
                if (GameWork[10] == 2) {
                    if (GameWork[21] == 0) {
                        if (GameWork[4] == 0) {
                            play_sysse(0);
                            GM_SetLogMsg();
                            gm_stp = 2;
                            GameWork[10] = -1;
                            return;
                        }
                    }
                }
                if (GameWork[10] == 3) {
                    if (GameWork[4] == 0) {
                        play_sysse(0);
                        Evt_SetSkipModeOn();
                        GameWork[10] = -1;
                    }
                }
                if (GameWork[10] == 4) {
                    play_sysse(0);
                    GameWork[22] = 2;
                    GameWork[10] = -1;
                    cm.fadeinit(1, Evt_FadeTbl[2], Color.rgb(0, 0, 0));
                    GameWork[24] = 1;
                    return;
                }
                if (GameWork[10] == 7) {
                    play_sysse(0);
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    pCurEvtData[1] = 0; // イベント終了
                    pCurEvtData[3] = 0;
                    gm_stp = 7;
                    GameWork[10] = -1;
                }
            }

            // 選択肢のイベント処理
            if (GameWork[13] != 0) {
                for (i = 0; i != GameWork[13]; i++) {
                    if (GameWork[10] == i + 10) {
                        gm_dp[i + 7].setcolorfill(BtnColFill);
                    } else {
                        gm_dp[i + 7].setcolorfill(null);
                    }
                }
                if (ok) {
                    if (GameWork[10] >= 10 && GameWork[10] < 14) {
                        play_sysse(0);
                        GameWork[13] = 0;
                        v = EvtData[1];
                        v = (BaseEvtData[(GameWork[10] - 10) * 2 + 4 + v] & 0xff)
                                + (BaseEvtData[(GameWork[10] - 10) * 2 + 4 + v + 1] & 0xff) * 256;
                        EvtData[1] = v;
                        SetEvtTouchDef();
                    }
                }
                return;
            }

            if (GameWork[24] != 0) {
                if (ChkEvtFadeEnd() != 0) {
                    GameWork[24] = 0;
                } else {
                    return;
                }
            }

            if (EvtData[1] != 0) {
                if ((EvtData[0] & 0x01) == 0) {
                    GameWork[21] = 1;
                    ChkEvtCmd(EvtData);
                }
            }
        }
    }

    private void WorkBitOn(int[] ar, int ofs, int flg) {
        int idx = flg / 32;
        int bno = flg % 32;
        ar[idx + ofs] |= 1 << bno;
    }

    private void WorkBitOff(int[] ar, int ofs, int flg) {
        int idx = flg / 32;
        int bno = flg % 32;
        ar[idx + ofs] &= ~(1 << bno);
    }

    private int WorkBitChk(int[] ar, int ofs, int flg) {
        int idx = flg / 32;
        int bno = flg % 32;
        return ar[idx + ofs] & (1 << bno);
    }

    // スキップモード開始
    public void Evt_SetSkipModeOn() {
        GameWork[4] = 1;
    }

    // スキップモード終了
    public void Evt_SetSkipModeOff() {
        GameWork[4] = 0;
    }

    // メニューのタッチ領域設定
    public void GMMenu_SetTouch() {
        cm.touch_list_clr();
        int i;
        adrw d;
        for (i = 0; i != GMMenu_TouchTbl.length; i++) {
            d = dp[GMMenu_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        wrk[0] = -1;
    }

    // ゲームメニュー
    public int GMMenu_Main() {
        int i;
        boolean ok;
        Bitmap m;
        int mx, my, mu, mv, mw, mh;
        int[] dd;

        int proc = stp;
        if (proc == 0) {
            imcnt = 16;
            im = new Bitmap[imcnt];
            cm.getimg(im, 0, 14, 0);
            cm.getimg(im, 1, 16, 0);
            cm.getimg(im, 2, 17, 0);
            cm.getimg(im, 3, 18, 0);
            cm.getimg(im, 4, 15, 0);
            cm.getimg(im, 5, 19, 0);
            cm.getimg(im, 6, 20, 0);
            cm.getimg(im, 7, 73, 0);
            cm.getimg(im, 8, 85, 0);
            cm.getimg(im, 9, 86, 0);
            cm.getimg(im, 10, 87, 0);

            dpcnt = 20;
            dp = new adrw[dpcnt];

            for (i = 0; i != GMMenu_adrw_Tbl.length; i++) {
                dd = GMMenu_adrw_Tbl[i];
                m = im[dd[0]];
                mx = dd[1];
                my = dd[2];
                mu = dd[3];
                mv = dd[4];
                mw = dd[5];
                mh = dd[6];
                dp[i] = new adrw(m, mx, my, mu, mv, mw, mh, 0, 0);
            }

            if (SelChr != 5) {
                GM_MakeABLStr(SelChr, GameWork[SelChr + 55]);
                dp[15] = new adrw(cm.io_str, dp[7].x + 140, dp[7].y + ((80 - cm.fhT2) / 2) - cm.faT2, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 4);
                dp[15].f = 18;

                if (workdata.ChkEndFlg(SelChr, 0) != 0) {
                    dp[8].m = im[9];
                }
                if (workdata.ChkEndFlg(SelChr, 1) != 0) {
                    dp[9].m = im[10];
                }
                if (workdata.ChkEndFlg(SelChr, 2) != 0) {
                    dp[10].m = im[9];
                }
                if (workdata.ChkEndFlg(SelChr, 3) != 0) {
                    dp[11].m = im[10];
                }
            }

            wrk = new int[16];
            GMMenu_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp = 1;
        }

        if (proc == 1) {
            if (cm.backkey != 0) {
                play_sysse(1);
                cm.backkey = 0;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                wrk[1] = JOB_GAME;
                stp = 2;
            } else {
                ok = false;
                if (cm.touch_id_inf == 1) {
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) {
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) {
                    ok = true;
                }

                for (i = 0; i != GMMenu_TouchTbl.length; i++) {
                    if (i == 0) {
                        if (i == wrk[0]) {
                            dp[1].setcolorfill(BtnColFill);
                        } else {
                            dp[1].setcolorfill(null);
                        }
                    }
                    if (i == 1) {
                        if (i == wrk[0]) {
                            dp[2].setcolorfill(BtnColFill);
                        } else {
                            dp[2].setcolorfill(null);
                        }
                    }
                    if (i == 2) {
                        if (i == wrk[0]) {
                            dp[3].setcolorfill(BtnColFill);
                        } else {
                            dp[3].setcolorfill(null);
                        }
                    }
                    if (i == 3) {
                        if (i == wrk[0]) {
                            dp[5].setcolorfill(BtnColFill);
                        } else {
                            dp[5].setcolorfill(null);
                        }
                    }
                    if (i == 4) {
                        if (i == wrk[0]) {
                            dp[4].setcolorfill(BtnColFill);
                        } else {
                            dp[4].setcolorfill(null);
                        }
                    }
                    if (i == 5) {
                        if (i == wrk[0]) {
                            dp[6].setcolorfill(BtnColFill);
                        } else {
                            dp[6].setcolorfill(null);
                        }
                    }
                }

                if (ok == true && wrk[0] != -1) {
                    if (wrk[0] == 1) {
                        play_sysse(0);
                        GM_SetLogMsg();
                        stp = 3;
                    }
                    if (wrk[0] == 0) {
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        wrk[1] = JOB_CONF;
                        stp = 2;
                    }
                    if (wrk[0] == 2) {
                        play_sysse(0);
                        cm.showseldialog(cm.st[59], cm.st[83]);
                        stp = 4;
                    }
                    if (wrk[0] == 3) {
                        play_sysse(1);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        wrk[1] = JOB_GAME;
                        stp = 2;
                    }
                    if (wrk[0] == 4) {
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        SaveFlg = 1;
                        wrk[1] = JOB_SAVE;
                        stp = 2;
                    }
                    if (wrk[0] == 5) {
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        SaveFlg = 0;
                        wrk[1] = JOB_SAVE;
                        stp = 2;
                    }
                    wrk[0] = -1;
                }
            }
        }

        if (proc == 2) {
            if (cm.fadecnt == 0) {
                i = wrk[1];
                freejob();
                return i;
            }
        }

        if (proc == 4) {
            if (cm.dialogok == 1) {
                // はい
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                wrk[1] = JOB_MAIN;
                stp = 2;
                stopbgm();
            }
            if (cm.dialogok == 2) {
                // いいえ
                stp = 1;
            }
        }

        if (proc == 3) {
            if (cm.dialogok == 1) {
                stp = 1;
            }
        }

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

    // メッセージログの設定
    public void GM_SetLogMsg() {
        cm.java_strcpy(cm.MsgLogBuf);
        cm.java_strcat("\n\n\n\n");
        cm.showscrolltext(cm.st[55], cm.io_str, 1, 2);
    }

    public void GM_MakeABLStr(int chrno, int val) {
        //能力値を%表記の文字列にする
        cm.java_strcpy(cm.st[80]);
        cm.java_int2cat(val * 100 / ChrABLTbl[chrno]);
        cm.java_strcat("%");
    }


    public void Conf_SetTouch() {
        //ﾀｯﾁﾘｽﾄを設定する
        cm.touch_list_clr();
        for (int i = 0; i != Conf_TouchTbl.length; i++) {
            adrw ro = dp[Conf_TouchTbl[i]];
            cm.touch_list_set(ro.x, ro.y, ro.w, ro.h, i);
        }
        wrk[0] = -1;
    }

    public int Conf_Main() {
        if (stp == 0) {
            //初期化
            Conf_LoadImg();         //画像ﾛｰﾄﾞ
            Conf_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｲﾝ初期化
            stp = 1;
        } else if (stp == 1) {
            if (cm.backkey != 0) {
                //戻るﾎﾞﾀﾝ
                play_sysse(1);
                cm.backkey = 0;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｱｳﾄ初期化
                wrk[1] = retjob[JOB_CONF];
                stp = 2;
            } else {
                //画面ｷｰ処理
                //BGM設定処理
                int newBgmOff = workdata.BgmOff;        //BGM無し初期値
                //MSG速度設定処理
                int newMsgSpd = workdata.MsgSpd;        //MSG速度初期値
                //ALPHA3設定処理は別処理
                //Language設定処理
                int newLang = workdata.Lang;            //言語初期値
                //タッチ判定
                int btnw, btnh, btnx, btny;
                btnw = dp[2].w;        //クリックできるボタンの幅（共通）
                btnh = dp[2].h;        //クリックできるボタンの高さ（共通）
                btnx = dp[2].x;        //クリックできるボタンのX（BGM設定ON標準）
                btny = dp[2].y;        //クリックできるボタンのY（BGM設定ON標準）
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newBgmOff = 0;      //BGMON決定
                }
                btnx = dp[3].x;
                btny = dp[3].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newBgmOff = 1;      //BGMOFF決定
                }
                btnx = dp[5].x;
                btny = dp[5].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newMsgSpd = 0;
                }
                btnx = dp[6].x;
                btny = dp[6].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newMsgSpd = 1;
                }
                btnx = dp[7].x;
                btny = dp[7].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newMsgSpd = 2;
                }
                btnx = dp[8].x;
                btny = dp[8].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newMsgSpd = 3;
                }
                btnx = dp[11].x;
                btny = dp[11].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newLang = 0;
                }
                btnx = dp[12].x;
                btny = dp[12].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newLang = 1;
                }
                btnx = dp[13].x;
                btny = dp[13].y;
                if (cm.touch_area_chk(1, btnx, btny, btnw, btnh) != 0) {
                    newLang = 2;
                }
                //決定後の表示更新
                if (newBgmOff == 0) {
                    dp[2].v = 0;
                    dp[3].v = dp[3].h;
                } else {
                    dp[3].v = 0;
                    dp[2].v = dp[2].h;
                }
                for (int i = 0; i != 4; i++) {
                    dp[i + 5].v = dp[i + 5].h;
                }
                for (int i = 0; i != 3; i++) {
                    dp[i + 11].v = dp[i + 11].h;
                }
                dp[newMsgSpd + 5].v = 0;
                dp[newLang + 11].v =0;
                //変更処理
                int changeCase = 0;
                if (workdata.BgmOff != newBgmOff) {
                    workdata.BgmOff = newBgmOff;
                    changeCase = 1;
                }
                if (workdata.MsgSpd != newMsgSpd) {
                    workdata.MsgSpd = newMsgSpd;
                    changeCase = 2;
                }
                if (workdata.Lang != newLang) {
                    workdata.Lang = newLang;
                    changeCase = 3;
                }
                //ALPHA3処理
                btnx = dp[15].x - 20;
                btny = dp[15].y - 10;
                btnw = dp[15].w + 40;
                btnh = dp[15].h + 20;      //ALPHAｷｰ反応ｴﾘｱ
                if (cm.touch_area_chk(7, btnx, btny, btnw, btnh) != 0) {
                    btnx = cm.touchx;
                    if (btnx < dp[15].x) {
                        btnx = dp[15].x;
                    }
                    if (btnx > dp[15].x + dp[15].w - dp[16].w) {
                        btnx = dp[15].x + dp[15].w - dp[16].w;
                    }
                    dp[16].x = btnx;
                    workdata.MsgWindAlpha = 255 * (btnx - dp[15].x) / (dp[15].w - dp[16].w);
                    Conf_SetMsgWindAlpha();
                    wrk[2] = 1;    //ﾒｯｾｰｼﾞA値変更有りﾌﾗｸﾞ
                }
                //変更処理実行
                if (changeCase != 0) {
                    play_sysse(0);
                    SaveWorkData();     //ﾜｰｸﾃﾞｰﾀ保存
                    if (changeCase == 1) {
                        if(workdata.BgmOff != 0) {
                            stopbgm();      //BGM停止
                        } else {
                            playbgm(cm.bgmno);      //BGM再生
                        }
                    }
                    if (changeCase == 3) {
                        cm.font_init(workdata.Lang);        //ﾌｫﾝﾄ再初期化
                        cm.word_decode(workdata.Lang);
                        cm.SetResFile(workdata.Lang);
                        SetLangEvtMsg();
                        ResetEvtMsgCmd();
                        freejob();
                        Conf_LoadImg();
                        wrk[3] = 1;    //言語変更有りﾌﾗｸﾞ
                        Conf_SetTouch();        //ﾀｯﾁのﾘｾｯﾄ
                    }
                }//changeCase
                //タッチ判定
                boolean touchEnd = false;
                if (cm.touch_id_inf == 1) { //タッチ開始
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) { //タッチ終了
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) { //クリックイベント
                    touchEnd = true;
                }
                //タッチ表示
                for (int i = 0; i != Conf_TouchTbl.length; i++) {
                    if (i == 0) {
                        //修了ボタンのタッチ
                        if (i == wrk[0]) {
                            dp[9].setcolorfill(BtnColFill);
                        } else {
                            dp[9].setcolorfill(null);
                        }
                    }
                    if (i == 1) {
                        //設定ﾘｾｯﾄボタンのタッチ
                        if (i == wrk[0]) {
                            dp[18].setcolorfill(BtnColFill);   //設定ﾘｾｯﾄボタン
                        } else {
                            dp[18].setcolorfill(null);
                        }
                    }
                }//i
                //タッチイベント
                if ((touchEnd) && (wrk[0] != -1)) {
                    if (wrk[0] == 0) {
                        //修了ボタン
                        play_sysse(1);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｱｳﾄ初期化
                        wrk[1] = retjob[JOB_CONF];
                        stp = 2;
                    }
                    if (wrk[0] == 1) {
                        //設定ﾘｾｯﾄボタン
                        play_sysse(0);
                        cm.showseldialog(cm.st[59], cm.st[84]);
                        stp = 3;
                    }
                    wrk[0] = -1;
                }
            }//cm.backkey==0
        } else if (stp == 2) {
            //ﾌｪｰﾄﾞｱｳﾄ完了待ち
            if (cm.fadecnt == 0) {
                if (wrk[2] != 0) {
                    SaveWorkData();     //ﾜｰｸﾃﾞｰﾀ保存
                }
                if (wrk[3] != 0) {
                    //言語変更時のみ処理
                    ca.am.SetTopic(workdata.Lang);        //ﾄﾋﾟｯｸ更新
                    ChgEvtModeLang();
                    Main_ClrBanner();       //ﾊﾞﾅｰ破棄
                }
                //画像ｸﾘｱ
                int jobno = wrk[1];        //次画面ｼｰﾝNO
                freejob();
                if (jobno != 24) {
                    job = jobno;
                }
                return jobno;
            }
        } else if (stp == 3) {
            int dres = cm.dialogok;
            if (dres == 1) {
                //ﾃﾞﾌｫﾙﾄ設定を復帰
                workdata.MsgWindAlpha = 128;
                workdata.BgmOff = 0;
                workdata.MsgSpd = 1;
                workdata.Lang = 1;
                SaveWorkData();     //ﾜｰｸﾃﾞｰﾀ保存
                dp[16].x = dp[15].x + (workdata.MsgWindAlpha * (dp[15].w - dp[16].w) / 255);
                Conf_SetMsgWindAlpha();
                playbgm(cm.bgmno);      //BGM再生
                cm.font_init(workdata.Lang);        //ﾌｫﾝﾄ再初期化
                cm.word_decode(workdata.Lang);
                cm.SetResFile(workdata.Lang);
                SetLangEvtMsg();
                ResetEvtMsgCmd();
                freejob();
                Conf_LoadImg();
                wrk[3] = 1;    //言語変更有りﾌﾗｸﾞ
                Conf_SetTouch();        //ﾀｯﾁのﾘｾｯﾄ
                stp = 1;
            }
            if (dres == 2) {
                stp = 1;
            }
        }
        //画面描画
        if (dp != null) {
            //現在値反映
            int newBgmOff = workdata.BgmOff;
            int newMsgSpd = workdata.MsgSpd;
            int newLang = workdata.Lang;
            if (newBgmOff == 0) {
                dp[2].v = 0;
                dp[3].v = dp[3].h;
            } else {
                dp[3].v = 0;
                dp[2].v = dp[2].h;
            }
            for (int i = 0; i != 4; i++) {
                dp[i + 5].v = dp[i + 5].h;
            }
            for (int i = 0; i != 3; i++) {
                dp[i + 11].v = dp[i + 11].h;
            }
            dp[newMsgSpd + 5].v = 0;
            dp[newLang + 11].v =0;
            //表示処理
            cm.dl_set(dp[0]);      //背景画像
            cm.dl_set(dp[14]);
            cm.dl_set(dp[15]);
            cm.dl_set(dp[16]);
            cm.dl_set(dp[17]);
            cm.dl_set(dp[23]);    //ﾒｯｾｰｼﾞウィンドウ
            cm.dl_set(dp[25]);   //A値
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);      //BGMON標準ﾎﾞﾀﾝ
            cm.dl_set(dp[3]);      //BGMOFF標準ﾎﾞﾀﾝ
            cm.dl_set(dp[4]);
            cm.dl_set(dp[5]);      //ﾒｯｾｰｼﾞｽﾋﾟｰﾄﾞ設定ﾎﾞﾀﾝ
            cm.dl_set(dp[6]);
            cm.dl_set(dp[7]);
            cm.dl_set(dp[8]);
            cm.dl_set(dp[10]);
            cm.dl_set(dp[11]);     //ﾗﾝｹﾞｰｼﾞ設定ﾎﾞﾀﾝ
            cm.dl_set(dp[12]);
            cm.dl_set(dp[13]);
            cm.dl_set(dp[9]);      //修了ﾎﾞﾀﾝ
            cm.dl_set(dp[18]);     //設定ﾘｾｯﾄﾎﾞﾀﾝ
        }
        return 0;
    }

    public void Conf_SetMsgWindAlpha() {
        //A値の表示文字列を初期化する
        cm.java_int2str(workdata.MsgWindAlpha * 100 / 255);       //%指定に変換
        cm.java_strcat("%");
        dp[25].s = cm.io_str;
        dp[23].c = Color.argb(workdata.MsgWindAlpha, 0, 0, 0);     //ｶﾗｰ値設定
    }

    public void Conf_LoadImg() {
        //画像ﾛｰﾄﾞ
        imcnt = 20;        //画像枚数
        im = new Bitmap[imcnt];
        cm.getimg(im, 0, 21, 0);
        cm.getimg(im, 1, 22, 0);
        cm.getimg(im, 2, 25, 0);
        cm.getimg(im, 3, 24, 0);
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
        dpcnt = 30;       //最大の配列数ぐらい
        dp = new adrw[dpcnt];      //ｽﾌﾟﾗｲﾄ配列生成
        for (int i = 0; i != Conf_adrw_Tbl.length; i++) {
            int imgno = Conf_adrw_Tbl[i][0];
            int x = Conf_adrw_Tbl[i][1];
            int y = Conf_adrw_Tbl[i][2];
            int u = Conf_adrw_Tbl[i][3];
            int v = Conf_adrw_Tbl[i][4];
            int w = Conf_adrw_Tbl[i][5];
            int h = Conf_adrw_Tbl[i][6];
            dp[i] = new adrw(im[imgno], x, y, u, v, w, h, 0, 0);
        }
        //A値文字列表示用のｽﾌﾟﾗｲﾄを設定する
        dp[25] = new adrw("", dp[15].x + dp[15].w + 6 * cm.fwT, dp[15].y + (50 - cm.fhT) / 2 - cm.faT, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 0);
        dp[25].f = 20;
        //ﾒｯｾｰｼﾞｳｨﾝﾄﾞｳ表示用のｽﾌﾟﾗｲﾄを設定する
        dp[23] = new adrw(dp[17].x + 25, dp[17].y + 35, 0, 0, 200, 80, 3, 2, Color.rgb(255, 255, 255));
        //ﾒｯｾｰｼﾞALPHA3の調節位置を決定する
        dp[16].x = dp[15].x + (workdata.MsgWindAlpha * (dp[15].w - dp[16].w) / 255);
        Conf_SetMsgWindAlpha();
        //作業用ﾜｰｸの領域を構築する
        wrk = new int[16];     //0:ｶｰｿﾙ 1:遷移ﾀｰｹﾞｯﾄ 2:ALPHA変更有りﾌﾗｸﾞ 3:言語変更有りﾌﾗｸﾞ
    }


    public void Title_SetTouch() {
        //ﾀｯﾁﾘｽﾄを設定する
        cm.touch_list_clr();
        cm.touch_list_set(0, 0, 1080, 720, 0);
        wrk[0] = -1;
    }

    public void Name_SetTouch() {
        //ﾀｯﾁﾘｽﾄを設定する
        cm.touch_list_clr();
        for (int i = 0; i != Name_TouchTbl.length; i++) {
            adrw ro = dp[Name_TouchTbl[i]];
            cm.touch_list_set(ro.x, ro.y, ro.w, ro.h, i);
        }
        wrk[0] = -1;
    }

    public void Name_Main() {
        if (stp == 0) {
            //初期化
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im, 0, 39, 0);
            cm.getimg(im, 1, 40, 0);
            dpcnt = 20;       //最大の配列数
            dp = new adrw[dpcnt];
            for (int i = 0; i != Name_adrw_Tbl.length; i++) {
                int[] tmp = Name_adrw_Tbl[i];
                int imgno = tmp[0];
                int x = tmp[1];
                int y = tmp[2];
                int u = tmp[3];
                int v = tmp[4];
                int w = tmp[5];
                int h = tmp[6];
                dp[i] = new adrw(im[imgno], x, y, u, v, w, h, 0, 0);
            }
            //作業用ﾜｰｸの領域を構築する
            wrk = new int[16];     //0:ｶｰｿﾙ 1:Java側ｾｯｼｮﾝﾌﾗｸﾞ
            if (cm.java_strlength(workdata.PcFName) == 0) {
                //ﾜｰｸに設定情報が存在しない場合
                workdata.PcFName = cm.st[60];
                workdata.PcLName = cm.st[61];
            }
            //Java側のｾｯｼｮﾝを準備する
            ((Activity) ca.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Name_MakeView();        //EditViewを構築する
                }
            });
            Name_SetTouch();    //ﾀｯﾁﾘｽﾄ設定
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｲﾝ初期化
            stp = 1;
        } else if (stp == 1) {
            //画面ｷｰ処理
            //タッチ判定
            boolean touchEnd = false;
            if (cm.touch_id_inf == 1) { //タッチ開始
                wrk[0] = cm.touch_id_sel;
            } else if (cm.touch_id_inf == 2) { //タッチ終了
                wrk[0] = -1;
            } else if (cm.touch_id_inf == 3) { //クリックイベント
                touchEnd = true;
            }
            //タッチ表示
            for (int i = 0; i != Name_TouchTbl.length; i++) {
                if (i == 0) {
                    if (i == wrk[0]) {
                        dp[1].setcolorfill(BtnColFill);
                    } else {
                        dp[1].setcolorfill(null);
                    }
                }
            }
            //タッチイベント
            if ((touchEnd) && (wrk[0] != -1)) {
                if (wrk[0] == 0) {
                    Name_GetText();     //OK決定時の処理
                    stp = 3;
                }
                wrk[0] = -1;
            }//touchEnd
        } else if (stp == 2) {
            //ﾌｪｰﾄﾞｱｳﾄ完了待ち
            if (cm.fadecnt == 0) {
                Name_FreeView();
                freejob();
                job = retjob[JOB_NAME];
                return;
            }//cm.fadecnt
        } else if (stp == 3) {
            //名前保存待ち
            if (wrk[1] != 0) {
                boolean isOK = true;
                if (cm.java_strlength(workdata.PcFName) == 0) {
                    cm.showdialog(cm.st[56], cm.st[57]);
                    stp = 4;
                    isOK = false;
                } else if (cm.java_strlength(workdata.PcLName) == 0) {
                    cm.showdialog(cm.st[56], cm.st[58]);
                    stp = 4;
                    isOK = false;
                }
                if (isOK) {
                    play_sysse(0);     //SE再生
                    SaveWorkData();     //ワークデータ保存
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));     //ﾌｪｰﾄﾞｱｳﾄ初期化
                    stp = 2;
                }
            }//wrk[1]
        } else if (stp == 4) {
            if (cm.dialogok == 1) {
                stp = 1;
            }
        }
        //画面描画
        if (dp != null) {
            cm.dl_set(dp[0]);      //背景画面
            cm.dl_set(dp[1]);      //OKボタン
        }
    }

    public void Name_GetText() {
        wrk[1] = 0;  //Java側処理ﾌﾗｸﾞ
        ((Activity) ca.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                workdata.PcFName = FirstEditText.getText().toString();
                workdata.PcLName = LastEditText.getText().toString();
                wrk[1] = 1;
            }
        });
    }


    public void Name_MakeView() {
        FirstEditText = new EditText(ca.context);
        FirstEditText.setMaxLines(1);		//行
        FirstEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);        //左詰に設定する
        FirstEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)});
        FirstEditText.setBackgroundColor(Color.TRANSPARENT);
        FirstEditText.setTextColor(Color.rgb(0, 0, 0));
        FirstEditText.setText(workdata.PcFName);        //現在ﾌｧｰｽﾄﾈｰﾑをｾｯﾄ
        FirstEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        FirstEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(s != null) {
                    String ds = s.toString();
                    String ss = Name_TrimName(ds);
                    if(cm.java_strequals(ds, ss) != 0) {
                        FirstEditText.setText(ss);
                        FirstEditText.setSelection(ss.length());
                    }
                }
            }
        });
        RelativeLayout.LayoutParams vgl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        vgl3.setMargins((int) (170 * cm.smod) + cm.dx, (int) (214 * cm.smod) + cm.dy, (int) (645 * cm.smod) + cm.dx, (int) (440 * cm.smod) + cm.dy);
        ca.am.layout.addView(FirstEditText, vgl3);
        SetTextViewFontSize(FirstEditText, (int)(40 * cm.smod));
        LastEditText = new EditText(ca.context);
        LastEditText.setMaxLines(1);		//行
        LastEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);        //左詰に設定する
        LastEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)});
        LastEditText.setBackgroundColor(Color.TRANSPARENT);
        LastEditText.setTextColor(Color.rgb(0, 0, 0));
        LastEditText.setText(workdata.PcLName);        //現在ﾗｽﾄﾈｰﾑをｾｯﾄ
        LastEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        LastEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(s != null) {
                    String ds = s.toString();
                    String ss = Name_TrimName(ds);
                    if(cm.java_strequals(ds, ss) != 0) {
                        LastEditText.setText(ss);
                        LastEditText.setSelection(ss.length());
                    }
                }
            }
        });
        RelativeLayout.LayoutParams vgl4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        vgl4.setMargins((int) (640 * cm.smod) + cm.dx, (int) (214 * cm.smod) + cm.dy, (int) (170 * cm.smod) + cm.dx, (int) (440 * cm.smod) + cm.dy);
        ca.am.layout.addView(LastEditText, vgl4);
        SetTextViewFontSize(LastEditText, (int)(40 * cm.smod));
    }

    public String Name_TrimName(String pName) {
        if(pName == null) {
            return pName;
        }
        String ss = pName;
        if(ss.length() < 1) {
            return pName;
        }
        while (cm.java_ByteLength_sjis(ss) > 10) {
            ss = ss.substring(0, ss.length() - 1);
        }//while
        return ss;
    }

    public void Name_FreeView() {
        ((Activity) ca.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //ビューの開放のみ
                if(FirstEditText != null) {
                    ca.am.layout.removeView(FirstEditText);
                    FirstEditText = null;
                }
                if(LastEditText != null) {
                    ca.am.layout.removeView(LastEditText);
                    LastEditText = null;
                }
            }
        });
    }

    /**
     * EditTextの高さに合わせて、フォントサイズを調整します。
     * @param ev 調整したいビューを指定します。
     * @param viewHeight 設定する高さ（ピクセル数）を指定します。この高さ以下にフォントサイズは調整されます。
     */
    private void SetTextViewFontSize(EditText ev, int viewHeight){
        //---フォントサイズを取得---
        float currentSize = ev.getTextSize();		//ピクセル数
        //---調整中に使用するペイントを用意---
        Paint fontpaint = new Paint();
        fontpaint.setTextSize(currentSize);
        //---調整中に使用するペイントから高さを取得---
        Paint.FontMetrics fontMetrics = fontpaint.getFontMetrics();
        float textHeight = Math.abs(fontMetrics.top) + Math.abs(fontMetrics.descent);
        //---フォントサイズを段階的に下げていく---
        while (viewHeight < textHeight) {
            //---10ピクセル以下になったら終了---
            if (10 >= currentSize){
                currentSize = 10;
                break;
            }
            //---フォントサイズを-1---
            currentSize = currentSize - 1;
            fontpaint.setTextSize(currentSize);
            fontMetrics = fontpaint.getFontMetrics();
            textHeight = Math.abs(fontMetrics.top) + Math.abs(fontMetrics.descent);
        }
        ev.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
    }

    //////////////////////////////////////////////////////////////////////////////
    ////
    ////  Title Main process
    ////  stp : 0: Initilize 1: Main 2: Release Work
    public void Title_Main() {
        if (stp == 0) {
            /// Graphics image Pattern Load
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im, 0, 183, 0);
            cm.getimg(im, 1, 43, 0);
            /// Sprite Instance
            dpcnt = 20;
            dp = new adrw[dpcnt];
            /// Sprite define work table
            for (int i = 0; i != Title_adrw_Tbl.length; i++) {
                int[] ad=Title_adrw_Tbl[i];
                int m = ad[0]; int x = ad[1]; int y = ad[2];
                int u = ad[3]; int v = ad[4]; int w = ad[5]; int h = ad[6];
                dp[i] = new adrw(im[m],x,y,u,v,w,h, 0,0);
            }
            /// setup work
            wrk = new int[16];
            /// set touch
            Title_SetTouch();
            playbgm(0);
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp = 1;
        } else if (stp == 1) {
            /// demo script starts after a while without input
            if(cm.java_strlength(DemoScript)!=0) {
                wrk[2]++;
                if(wrk[2]>=10*16) {
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    SelChr=5;
                    SceFileName=DemoScript;
                    Game_InitGameWork(1);
                    nextjob = JOB_GAME;
                    stp = 2;
                    return;
                }
            }
            /// Back key check
            if(cm.backkey!=0) {
                cm.backkey=0;
                cm.fg|=0x400;
            } else {
                /// Touched Object check
                boolean OnDown = false;
                if (cm.touch_id_inf == 1) {
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) {
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) {
                    OnDown = true;
                }
                if(OnDown && wrk[0]!=-1) {
                    /// Menu Procedure
                    if(cm.java_strlength(workdata.PcFName)==0) {
                        nextjob = JOB_NAME;
                        retjob[JOB_NAME] = JOB_MAIN;
                    } else {
                        nextjob = JOB_MAIN;
                    }
                    play_sysse(0);
                    stp = 2;
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                }
            }
        } else if(stp == 2) {
            if(cm.fadecnt==0) {
                freejob();
                job = nextjob;
            }
        }
        /// Display objects construct
        if(dp!=null) {
            /// image
            cm.dl_set(dp[0]);
            wrk[1]++;
            if((wrk[1]&0x17)<=7) cm.dl_set(dp[1]);
        }
        return;
    }


    //////////////////////////////////////////////////////////////////////////////
    ////
    ////  Gallery Main process
    ////
    public int Gall_SetGallFlg(int selchr, String flgname) {
        int res=0;
        if(selchr>=5) {
            selchr=0;
        }
        int rmax= Gall_Data[selchr];
        int i=0;
        for(; i!=rmax; i++) {
            if(cm.java_strequals(Gall_FileData[selchr][i], flgname)!=0) continue;
            if(workdata.ChkGallFlg(selchr,i)==0) {
                workdata.OnGallFlg(selchr,i);
                SaveWorkData();
                res=1;
            }
            break;
        }
        return res;
    }

    public void Gall_SetTouch() {
        cm.touch_list_clr();
        for (int i = 0; i != Gall_TouchTbl.length; i++) {
            adrw d = dp[Gall_TouchTbl[i]];
            int w;
            int h;
            if (Gall_TouchTbl[i] >= 1 && Gall_TouchTbl[i] <= 4) {
                /// empty photo slots get no touch area
                if (d.m == null) continue;
                if (d.t == 4) {
                    w = d.w2;
                    h = d.h2;
                } else {
                    w = d.w;
                    h = d.h;
                }
            } else {
                w = d.w;
                h = d.h;
            }
            cm.touch_list_set(d.x, d.y, w, h, i);
        }
        wrk[0] = -1;
    }

    public int Gall_Main() {
        if(stp==0) {
            /// Graphics image Pattern Load
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im, 0, 45, 0);
            cm.getimg(im, 5, 15, 0);
            cm.getimg(im, 6, 47, 0);
            cm.getimg(im, 7, 46, 0);
            /// Sprite Instance
            dpcnt = 20;
            dp = new adrw[dpcnt];
            /// Sprite define work table
            for (int i = 0; i != Gall_adrw_Tbl.length; i++) {
                int[] da=Gall_adrw_Tbl[i];
                int m=da[0]; int x=da[1]; int y=da[2];
                int u = da[3]; int v = da[4]; int w = da[5]; int h = da[6];
                dp[i] = new adrw(im[m], x, y, u, v, w, h, 0,0);
            }
            /// setup Work define
            wrk = new int[16];
            wrk[2]=Gall_Data[SelChr]/4;
            if(Gall_Data[SelChr]%4!=0) wrk[2]++;
            /// paging sprite
            dp[18] = new adrw("",540,660, Color.rgb(255,255,255), Color.rgb(0,0,0) ,2);
            dp[18].f=33;
            dp[18].g=3;
            /// Load Gallery Main images
            Gall_SetGallImg();
            /// Set Touch List Table
            Gall_SetTouch();
            /// Effector
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp = 1;
        } else if(stp==1) {
            if(cm.backkey!=0) {
                play_sysse(1);
                cm.backkey=0;
                cm.fadeinit(1,15,Color.rgb(0,0,0));
                nextjob = JOB_CHRMENU;
                stp = 2;
            } else {
                /// Touched Object check
                boolean OnDown = false;
                if (cm.touch_id_inf == 1) {
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) {
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) {
                    OnDown = true;
                }
                for (int i = 0; i != Gall_TouchTbl.length; i++) {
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
                        if (i == wrk[0]) dp[4].setcolorfill(BtnColFill);
                        else dp[4].setcolorfill(null);
                    }
                    if (i == 4) {
                        if (i == wrk[0]) dp[5].setcolorfill(BtnColFill);
                        else dp[5].setcolorfill(null);
                    }
                    if (i == 5) {
                        if (i == wrk[0]) dp[6].setcolorfill(BtnColFill);
                        else dp[6].setcolorfill(null);
                    }
                    if (i == 6) {
                        if (i == wrk[0]) dp[7].setcolorfill(BtnColFill);
                        else dp[7].setcolorfill(null);
                    }
                }
                if(OnDown && wrk[0]!=-1) {
                    if(wrk[0]>=0 && wrk[0]<=3) {
                        if(dp[wrk[0]+1].m!=null) {
                            if(dp[wrk[0]+1].t==4) {
                                /// View Gallery
                                play_sysse(0);
                                cm.touch_list_clr();
                                cm.touch_list_set(0,0,1080,720,0);
                                cm.java_strcpy(Gall_FileData[SelChr][wrk[1] * 4 + wrk[0]]);
                                cm.java_strcat("B.jpg");
                                byte[] da=cm.filebuf[1].UnZipData(cm.io_str);
                                cm.getimgmem(im,8,da);
                                dp[8].m=im[8];
                                wrk[3]=1;
                                stp=3;
                            }
                        }
                    }
                    if(wrk[0]==4) {
                        play_sysse(1);
                        cm.fadeinit(1,15,Color.rgb(0,0,0));
                        nextjob = JOB_CHRMENU;
                        stp = 2;
                    }
                    if(wrk[0]==5) {
                        if(wrk[1]!=0) {
                            play_sysse(0);
                            wrk[1]--;
                            Gall_SetGallImg();
                            Gall_SetTouch();
                        }
                    }
                    if(wrk[0]==6) {
                        if(wrk[1]!=wrk[2]-1) {
                            play_sysse(0);
                            wrk[1]++;
                            Gall_SetGallImg();
                            Gall_SetTouch();
                        }
                    }
                    wrk[0]=-1;
                }
            }
        } else if(stp==2) {
            /// Engine Job Shift
            if(cm.fadecnt==0) {
                freejob();
                job=nextjob;
            }
        } else if(stp==3) {
            if(cm.touch_id_inf == 3) {
                cm.clrimg(im,8);
                dp[8].m=null;
                wrk[3]=0;
                Gall_SetTouch();
                stp=1;
            }
        }
        /// Display objects construct
        if(dp!=null) {
            cm.dl_set(dp[0]);
            if(wrk[3]==0) {
                for(int i=0;i!=4;i++) {
                    if(dp[i+1].m!=null) {
                        cm.dl_set(dp[i+1]);
                    }
                }
                cm.dl_set(dp[5]);
                /// animation
                wrk[4]++;
                if (wrk[4]>= 9) wrk[4] = 0;
                int[] da = {2, 2, 2, 4, 4, 4, 8, 8, 8};
                if(wrk[1]!=0) {
                    dp[6].x = Gall_adrw_Tbl[6][1] - da[wrk[4]];
                    cm.dl_set(dp[6]);   /// leftA
                }
                if(wrk[1]!=wrk[2]-1) {
                    dp[7].x = Gall_adrw_Tbl[7][1] + da[wrk[4]];
                    cm.dl_set(dp[7]);   /// rightA
                }
                cm.dl_set(dp[18]);
            }
            if(wrk[3]==1) {
                cm.dl_set(dp[8]);
            }
        }
        return 0;
    }

    public void Gall_SetGallImg() {
        /// delete sprite
        int i=0;
        for (; i!=4; i++) {
            cm.clrimg(im, i + 1);
            dp[i + 1].m = null;
        }
        int chrno=SelChr;
        i=wrk[1]*4;
        for (int m=0; m!=4; m++) {
            if(i>= Gall_Data[chrno]) {
                break;
            }
            /// Memo Bitmap & flag set
            if(workdata.ChkGallFlg(chrno, i+0)==0) {
                cm.getimg(im, m + 1, 44, 0);
                adrw d = dp[m + 1];
                d.m=im[m+1];
                d.t=0;
                d.w=300;
                d.h=200;
            } else {
                cm.java_strcpy(Gall_FileData[chrno][i]);
                cm.java_strcat(".jpg");
                byte[] da=cm.filebuf[1].UnZipData(cm.io_str);
                cm.getimgmem(im, m + 1, da);
                adrw d = dp[m + 1];
                d.m=im[m+1];
                d.t=4;
                d.w=1080;
                d.h=720;
                d.w2=300;
                d.h2=200;
            }
            i++;
        }
        dp[18].s=(wrk[1]+1)+"/"+wrk[2];
    }

    public void Save_SetTouch() {
        /// Set Touch List Table
        cm.touch_list_clr();
        for (int i = 0; i != Save_TouchTbl.length; i++) {
            adrw d = dp[Save_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        wrk[0] = -1;
    }

    public int Save_Main() {
        if(stp==0) {
            /// Graphics image Pattern Load
            imcnt = 10;
            im = new Bitmap[imcnt];
            if(SaveFlg!=0) {    /// save menu
                cm.getimg(im, 0, 48, 0);
            } else if(retjob[JOB_SAVE] == JOB_MAIN) {
                cm.getimg(im, 0, 49, 0);
            } else {
                cm.getimg(im, 0, 50, 0);
            }
            cm.getimg(im, 1, 51, 0);
            cm.getimg(im, 2, 15, 0);

            /// Sprite Instance
            dpcnt = 50;
            dp = new adrw[dpcnt];

            /// Sprite define work table
            for (int i = 0; i != Save_adrw_Tbl.length; i++) {
                int[] ad=Save_adrw_Tbl[i];
                int m = ad[0]; int x=ad[1]; int y=ad[2];
                int u = ad[3]; int v = ad[4]; int w = ad[5]; int h = ad[6];
                dp[i] = new adrw(im[m],x,y,u,v,w,h, 0,0);
            }

            /// work init
            wrk = new int[16];

            /// Save/Load menu set
            for(int i=0; i!=6; i++) {
                Save_SetSaveInf(i);
            }
            /// Set Touch List Table
            Save_SetTouch();
            /// Effector
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp = 1;
        } else if(stp==1) {
            if(cm.backkey!=0) {
                play_sysse(1);
                cm.backkey=0;
                cm.fadeinit(1,15,Color.rgb(0,0,0));
                wrk[1]=retjob[JOB_SAVE];
                stp = 2;
            } else {
                /// Touched Object check
                boolean OnDown = false;
                if (cm.touch_id_inf == 1) {
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) {
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) {
                    OnDown = true;
                }
                for (int i = 0; i != Save_TouchTbl.length; i++) {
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
                        if (i == wrk[0]) dp[4].setcolorfill(BtnColFill);
                        else dp[4].setcolorfill(null);
                    }
                    if (i == 4) {
                        if (i == wrk[0]) dp[5].setcolorfill(BtnColFill);
                        else dp[5].setcolorfill(null);
                    }
                    if (i == 5) {
                        if (i == wrk[0]) dp[6].setcolorfill(BtnColFill);
                        else dp[6].setcolorfill(null);
                    }
                    if (i == 6) {
                        if (i == wrk[0]) dp[7].setcolorfill(BtnColFill);
                        else dp[7].setcolorfill(null);
                    }
                }
                if(OnDown && wrk[0]!=-1) {
                    if(wrk[0]>=0 && wrk[0]<=5) {
                        if(SaveFlg!=0) { /// save
                            play_sysse(0);
                            wrk[2]=wrk[0];
                            cm.showseldialog(cm.st[59], cm.st[82]);
                            stp = 3;
                        } else {
                            if(Save_LoadGameWork(wrk[0])!=0) {
                                play_sysse(0);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                wrk[1] = JOB_GAME;
                                stp = 2;
                            }
                        }
                    }
                    if(wrk[0]==6) {
                        play_sysse(1);
                        cm.fadeinit(1,15,Color.rgb(0,0,0));
                        wrk[1]=retjob[JOB_SAVE];
                        stp = 2;
                    }
                    wrk[0]=-1;
                }
            }
        } else if(stp==2) {
            /// Engine Job Shift
            if(cm.fadecnt==0) {
                /// Returned Number Set
                int realjob=wrk[1];
                freejob();
                if(realjob!=24) {
                    job=realjob;
                }
                return realjob;
            }
        } else if(stp==3) {
            if(cm.dialogok==1) {
                Save_SaveGameWork(wrk[2]);
                Save_SetSaveInf(wrk[2]);
                stp = 1;
            } else if(cm.dialogok==2) {
                stp = 1;
            }
        }
        /// Set Table
        if(dp!=null) {
            /// image
            cm.dl_set(dp[0]);
            for(int i=0; i!=6; i++) {     //// menu
                cm.dl_set(dp[i + 1]);
                cm.dl_set(dp[i + 1 + 19]);
                cm.dl_set(dp[i + 1 + 25]);
                cm.dl_set(dp[i + 1 + 31]);
            }
            cm.dl_set(dp[7]);
        }
        return 0;
    }

    public void Save_SaveGameWork(int selno) {
        int[] sg=workdata.SaveGameWork[selno];

        /// Date
        Calendar cl = Calendar.getInstance();
        cl.setTime(new Date(System.currentTimeMillis()));
        GameWork[14]=cl.get(Calendar.YEAR);
        GameWork[15]=cl.get(Calendar.MONTH)+1;
        GameWork[16]=cl.get(Calendar.DATE);
        GameWork[17]=cl.get(Calendar.HOUR_OF_DAY);
        GameWork[18]=cl.get(Calendar.MINUTE);
        /// BackEvent Setup
        GameWork[30]=EvtData[0];
        GameWork[31]=EvtData[1];
        GameWork[32]=EvtData[2];
        GameWork[33]=EvtData[3];
        for(int i=0;i!=80;i++) {
            sg[i]=GameWork[i];
        }
        /// File Name copy
        String[] sl=workdata.SaveFileName[selno];
        sl[0] = SceFileName;
        sl[1] = BUFileName;
        sl[2] = BGFileName;
        for(int i=0; i!=3; i++) {
            sl[i + 3] = SPFileName[i];
        }
        workdata.ChrABL[SelChr]=GameWork[SelChr+55];

        SaveWorkData();
        return;
    }

    public int Save_LoadGameWork(int selno) {
        int res=0;
        String s=workdata.SaveFileName[selno][0];
        if(cm.java_strlength(s)!=0) {
            int[] sg=workdata.SaveGameWork[selno];
            for(int i=0;i!=80;i++) {
                GameWork[i]=sg[i];
            }
            /// Filename Access
            String[] sl=workdata.SaveFileName[selno];
            SceFileName = sl[0];
            BUFileName = sl[1];
            BGFileName = sl[2];
            for(int i=0; i!=3; i++) {
                SPFileName[i] = sl[i + 3];
            }
            SelChr=GameWork[0];
            workdata.ChrABL[SelChr]=GameWork[SelChr+55];

            LoadGameFlg = 1;
            gm_stp = 0;
            res = 1;
        }
        return res;
    }

    public void Save_SetSaveInf(int slotno) {
        String s=workdata.SaveFileName[slotno][0];
        adrw bd= dp[slotno+1];
        if(dp[slotno+1+19]==null) {
            for(int i=0; i!=3; i++) {
                int m=i*6+slotno;
                dp[m + 1 + 19] = new adrw("", bd.x + 10, bd.y + 20 + (28 - cm.fhT) / 2 - cm.faT + i * 36,
                        Color.rgb(0, 0, 0), 4);
                dp[m + 1 + 19].f = 2;
            }
        }
        if(cm.java_strlength(s)!=0) {
            int[] sg=workdata.SaveGameWork[slotno];
            adrw d=dp[slotno+1+19];
            cm.java_strcpy(ChrNameTbl[sg[0]*3+workdata.Lang]);
            cm.java_strcat("\u3000");
            cm.java_strcat(ScriptTbl[sg[20]*5+2+workdata.Lang]);
            d.s=cm.io_str;
            d=dp[slotno+1+25];
            int y=sg[14];
            int m=sg[15];
            int dd=sg[16];
            int h=sg[17];
            int mi=sg[18];
            s=String.format("%4d/%02d/%02d %02d:%02d", y, m, dd, h, mi);
            d.s=s;
            if(sg[0]!=5) {
                d=dp[slotno+1+31];
                GM_MakeABLStr(sg[0], sg[sg[0]+55]);
                d.s=cm.io_str;
            }
        }
        return;
    }

    public void Main_SetTouch() {
        cm.touch_list_clr();
        for (int i = 0; i != Main_TouchTbl.length; i++) {
            adrw d = dp[Main_TouchTbl[i]];
            if(workdata.ProFlg!=0 || Main_TouchTbl[i]==2) {
                if (d.t == 4) {
                    cm.touch_list_set(d.x, d.y, d.w2, d.h2, i);
                } else {
                    cm.touch_list_set(d.x, d.y, d.w, d.h, i);
                }
            }
        }
        wrk[0] = -1;
    }

	public void Main_Main(){
		switch (stp) {
		case	0:
			//画像読み込み
			imcnt = 20;
			im = new Bitmap[imcnt];
			
			cm.getimg(im, 0, 181, 0);
			cm.getimg(im, 1, 53, 0);
			cm.getimg(im, 2, 54, 0);
			cm.getimg(im, 3, 55, 0);
			cm.getimg(im, 4, 58, 0);
			cm.getimg(im, 5, 56, 0);
			cm.getimg(im, 6, 59, 0);
			cm.getimg(im, 7, 57, 0);
    
			dpcnt = 40;
			dp = new adrw[dpcnt];
			
			for(int i = 0; i != Main_adrw_Tbl.length; ++i) {
				int opta[] = Main_adrw_Tbl[i];
				int m = opta[0];
				int x = opta[1];
				int y = opta[2];
				int u = opta[3];
				int v = opta[4];
				int w = opta[5];
				int h = opta[6];
			    dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
			}
			wrk = new int[16];
			//広告画像の準備及び配置
			Main_SetBanner();
			//タッチリストの設定
			Main_SetTouch();
			//フェードイン
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			//エラー状態解除
			cm.herr_ret = 0;
			
			if (banner_max == 0) {
				stp = 8;
				return;
			} else {
				//新着未表示かつ、プロファイル作成済みなら
				if(NewsViewFlg == 0 && workdata.ProFlg == 1) {
					//新着情報をＷＥＢビューで表示
					NewsViewFlg = 1;
					Main_SetNewDialog();
					
				} else {
					stp = 1;
				}
			}
			break;
		case	1:
			if(cm.backkey != 0) {
				//バックキーを消費してフラグを立てる
				cm.backkey = 0;
				cm.fg |= 0x400;
			} else {
				boolean bbtn = false;
				if (cm.touch_id_inf == 1) {
					wrk[0] = cm.touch_id_sel;
				} else if (cm.touch_id_inf == 2) {
					wrk[0] = -1;
				} else if (cm.touch_id_inf == 3) {
					bbtn = true;
				}
				//タッチチェックとボタン描画
				for (int i = 0; i != Main_TouchTbl.length; ++i){
					if (i == 0) {
						if(i == wrk[0]) {
							dp[1].setcolorfill(BtnColFill);
						} else {
							dp[1].setcolorfill(null);
						}
					}
					if (i == 1) {
						if(i == wrk[0]) {
							dp[2].setcolorfill(BtnColFill);
						} else {
							dp[2].setcolorfill(null);
						}
					}
					if (i == 2) {
						if(i == wrk[0]) {
							dp[3].setcolorfill(BtnColFill);
						} else {
							dp[3].setcolorfill(null);
						}
					}
					if (i == 3) {
						if(i == wrk[0]) {
							dp[4].setcolorfill(BtnColFill);
						} else {
							dp[4].setcolorfill(null);
						}
					}
					if (i == 4) {
						if(i == wrk[0]) {
							dp[5].setcolorfill(BtnColFill);
						} else {
							dp[5].setcolorfill(null);
						}
					}
					if (i == 5) {
						if(i == wrk[0]) {
							dp[7].setcolorfill(BtnColFill);
						} else {
							dp[7].setcolorfill(null);
						}
					}
				}
				if (bbtn) {
					if(wrk[0] != -1) {
						//ジョブ分岐
						if (wrk[0] == 0) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = JOB_CHRSEL;
							stp = 2;
						}
						if (wrk[0] == 1) {
							play_sysse(0);
							//アクションログを送信(スタート)
							SetActLog(0, 0, 0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							//最初から開始時はキャラ5固定
							SelChr = 5;
							//ジョブ開始時に指定するスクリプト名指定
							SceFileName = ScriptTbl[0];
							Game_InitGameWork(3);
							nextjob = JOB_GAME;
							stp = 2;
						}
						if (wrk[0] == 2) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							retjob[JOB_SAVE] = JOB_MAIN;
							nextjob = JOB_SAVE;
							SaveFlg = 0;
							stp = 2;
						}
						if (wrk[0] == 3) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = JOB_CONF2;
							stp = 2;
						}
						if (wrk[0] == 4) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = JOB_ASOBI_A;
							stp = 2;
						}
						if (wrk[0] == 5) {
							play_sysse(0);
							Main_SetNewDialog();
						}
						if (wrk[0] == 6) {
							play_sysse(0);
							wrk[3] = wrk[1];
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 5;
						}
						if (wrk[0] == 7) {
							play_sysse(0);
							int bpos = wrk[1] + 1;
							if (bpos >= banner_max) bpos = 0;
							wrk[3] = bpos;
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 5;
						}
						if (wrk[0] == 8) {
							play_sysse(0);
							int bpos = wrk[1] + 2;
							bpos %= banner_max;
							wrk[3] = bpos;
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 5;
						}
						//選択解除
						wrk[0] = -1;
					}
				}
			}
			break;
		case	2:	//フェードアウト
			if(cm.fadecnt == 0) {
				//プロファイル作成済みフラグ
				workdata.ProFlg = 1;
				SaveWorkData();
				freejob();
				job = nextjob;
			}
			break;
		case	4:	//WEB新着確認
			if(cm.dialogok == -1) {
				cm.showseldialog(cm.st[59], cm.st[102]);
				stp = 6;
			}
			if(cm.dialogok == 1) {
				stp = 1;
			}
			if(cm.dialogok == 3) {
				cm.showdialog(cm.st[53], cm.st[105]);
				stp = 7;
			}
			break;
		case	5:	//スポンサーサイトへ移動
			if(cm.dialogok == 1) {
				SetActLogUrl(2, banner_link_url[wrk[3]]);
				gosite(banner_link_url[wrk[3]] );
				stp = 1;
			}
			if(cm.dialogok == 2) {
				stp = 1;
			}
			break;
		case	6:	//web新着から外部ページに移動
			if(cm.dialogok == 1) {
				cm.dialogok = 0;
				SetActLogUrl(3, cm.WebLinkUrl);
				gosite(cm.WebLinkUrl);
				stp = 4;
			}
			if(cm.dialogok == 2) {
				cm.dialogok = 0;
				stp = 4;
			}
			break;
		case	7:	//ダイアログ確認後に戻る
			if(cm.dialogok == 1) {
				stp = 1;
			}
			break;
		case	8:	//広告データ取得
			String[] langtbl = {"jp", "en", "ch"};
			String url = "http://ads.example/bin/banner_ex.php?appid=YOUR_APP_ID&max=8&xuuid=" + Conv_MD5(workdata.UserID) + "&lang=" + langtbl[workdata.Lang];
			cm.pdlgmflg = 1;
			cm.herr_ret = 0;
			byte[] da = cm.showretryhttpdialog(url);
			if (da == null) {
				cm.herr_ret = -3;
			} else {
				String ds = new String(da);
				String[] ss = splitLine(ds, ',');
				if(ss != null && ss.length > 2) {
					if (cm.java_strequals(ss[0], "OK") == 0) {
						// The reply is "OK" followed by one or more pairs of image URL and link URL.
						// For example, 5 fields give 2 banners, and an odd leftover field is ignored.
						banner_max = (ss.length - 1) / 2;
						banner_url = new String[banner_max];
						banner_link_url = new String[banner_max];
						banner_img = new byte[banner_max][];
						for (int i = 0; i != banner_max; ++i) {
							banner_url[i] = ss[i * 2 + 0 + 1];
							banner_link_url[i] = ss[i * 2 + 1 + 1];
						}
						stp = 9;
						return;
					} else {
						cm.herr_ret = -3;
					}
				} else {
					cm.herr_ret = -3;
				}
			}
			break;
		case	9:	//広告画像取得
			for (int i = 0; i != banner_max; ++i) {
				cm.pdlgmflg = 1;
				cm.herr_ret = 0;
				banner_img[i] = cm.showretryhttpdialog(banner_url[i]);
			}
			cm.closepdialog();
			if (banner_img[0] == null) {
				cm.herr_ret = -3;
			} else {
				Main_SetBanner();
				//新着未表示かつ、プロファイル作成済みなら
				if(NewsViewFlg == 0 && workdata.ProFlg == 1) {
					//新着情報をＷＥＢビューで表示
					NewsViewFlg = 1;
					Main_SetNewDialog();
					
				} else {
					stp = 1;
				}
			}
			break;
		}
		//描画リストへのセット
		if(dp != null) {
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			cm.dl_set(dp[2]);
			cm.dl_set(dp[3]);
			cm.dl_set(dp[4]);
			cm.dl_set(dp[5]);
			cm.dl_set(dp[7]);
			if(dp[8].m != null) {
				cm.dl_set(dp[8]);
			}
			if(dp[9].m != null) {
				cm.dl_set(dp[9]);				
			}
			if(dp[10].m != null) {
				cm.dl_set(dp[10]);				
			}
			//プロフ未作成なら
			if(workdata.ProFlg == 0) {
				cm.dl_set(dp[6]);
			}
		}
		//エラー時はエラー画面へ
		if (cm.herr_ret != 0) {
			job = 43;
		}
	}
	public void Main_SetNewDialog(){
		//新着情報をＷＥＢビューで表示
		String[] langtbl = {"jp", "en", "ch"};
		cm.showwebdialog(cm.st[81]
			, "http://ads.example/bin/information_ex.php?appid=YOUR_APP_ID&xuuid=" + Conv_MD5(workdata.UserID) + "&lang=" + langtbl[workdata.Lang]
			);
		stp = 4;
	}

	public void Main_SetBanner(){
		if(banner_max != 0) {
			int bannerpos = cm.getrand(banner_max);
			wrk[1] = bannerpos;
			for (int i = 0; i != 3; ++i) {
				int bpos = bannerpos + i;
				bpos %= banner_max;
				//データが正常
				if (banner_img[bpos] != null) {
					//古い画像を解放して再読み込み
					dp[i + 8].m = null;
					cm.clrimg(im, i + 8);
					cm.getimgmem(im, i + 8, banner_img[bpos]);
					//参照を付け替え
					adrw d = dp[i + 8];
					d.m = im[i + 8];
					d.w2 = 576;
					d.h2 = 90;
					d.t = 4;
					d.w = im[i + 8].getWidth();
					d.h = im[i + 8].getHeight();
				}
			}
		}
	}
	public void Main_ClrBanner(){
		for (int i = 0; i != banner_max; ++i) {
			banner_url = null;
			banner_link_url = null;
			banner_img = null;
		}
		banner_max = 0;
	}

	public void ChrSel_SetTouch(){
		cm.touch_list_clr();
		for(int i = 0; i != ChrSel_TouchTbl.length; ++i) {
			adrw d = dp[ChrSel_TouchTbl[i]];
			if(ChrSel_TouchTbl[i] <= 7 && ChrSel_TouchTbl[i] >= 2) {
				if(dp[i + 48] != null || dp[i + 10] == null) {
					continue;
				}
			}
			cm.touch_list_set(d.x, d.y, d.w, d.h, i);
		}
		wrk[0] = -1;
	}
	public void ChrSel_Main(){
		switch (stp){
		case	0:
			//画像読み込み
			imcnt = 10;
			im = new Bitmap[imcnt];
			cm.getimg(im, 0, 60, 0);
			cm.getimg(im, 1, 61, 0);
			for (int i = 0; i != 5; ++i) {
				cm.getimg(im, i + 3, i + 62, 0);
			}
			cm.getimg(im, 2, 15, 0);
			cm.getimg(im, 9, 67, 0);
			
			dpcnt = 60;
			dp = new adrw[dpcnt];
			
			for(int i = 0; i != ChrSel_adrw_Tbl.length; ++i) {
				int opta[] = ChrSel_adrw_Tbl[i];
				int m = opta[0];
				int x = opta[1];
				int y = opta[2];
				int u = opta[3];
				int v = opta[4];
				int w = opta[5];
				int h = opta[6];
			    dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
			}
			wrk = new int[16];
			
			//キャラクタ情報
			for (int i = 0; i != 5; ++i) {
				ChrSel_SetChrSelInf(i);
			}
			//エピソード終端情報
			for (int i = 0; i != 5; ++i) {
				if(i >= 5) {
					int cno = ChrMaskTbl[i];
					dp[cno + 48] = new adrw(dp[cno + 2].x, dp[cno + 2].y, 0, 0
						, dp[7].w, dp[7].h
						, 3, 2, Color.argb(128, 0, 0, 0));
				} else {
					//未終端なら
					if (i == 5) {
						if (workdata.ChkEndFlg(0, 0) == 0 && workdata.ChkEndFlg(0, 1) == 0) {
							dp[53] = new adrw(dp[7].x, dp[7].y, 0, 0
								, dp[7].w, dp[7].h
								, 3, 2, Color.argb(128, 0, 0, 0));
						}
					}
				}
			}
			//タッチリストの設定
			ChrSel_SetTouch();
			//フェードイン
			cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
			stp = 1;
			break;
		case	1:
			if (cm.backkey != 0) {
				play_sysse(1);
				cm.backkey = 0;
    			cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
				nextjob = JOB_MAIN;
				stp = 2;
			} else {
				boolean bbtn = false;
				if(cm.touch_id_inf == 1) {
					wrk[0] = cm.touch_id_sel;
				} else if(cm.touch_id_inf == 2) {
					wrk[0] = -1;
				} else if(cm.touch_id_inf == 3) {
					bbtn = true;
				}
				//タッチチェックとボタン描画
				for (int i = 0; i != ChrSel_TouchTbl.length; ++i){
					if(i == 0) {
						if(dp[48] == null) {
							if(i == wrk[0]) {
								dp[2].setcolorfill(BtnColFill);
							} else {
								dp[2].setcolorfill(null);
							}
						}
					}
					if(i == 1) {
						if(dp[49] == null) {
							if(i == wrk[0]) {
								dp[3].setcolorfill(BtnColFill);
							} else {
								dp[3].setcolorfill(null);
							}
						}
					}
					if(i == 2) {
						if(dp[50] == null) {
							if(i == wrk[0]) {
								dp[4].setcolorfill(BtnColFill);
							} else {
								dp[4].setcolorfill(null);
							}
						}
					}
					if(i == 3) {
						if(dp[51] == null) {
							if(i == wrk[0]) {
								dp[5].setcolorfill(BtnColFill);
							} else {
								dp[5].setcolorfill(null);
							}
						}
					}
					if(i == 4) {
						if(dp[52] == null) {
							if(i == wrk[0]) {
								dp[6].setcolorfill(BtnColFill);
							} else {
								dp[6].setcolorfill(null);
							}
						}
					}
					if(i == 5) {
						if(dp[53] == null) {
							if(i == wrk[0]) {
								dp[7].setcolorfill(BtnColFill);
							} else {
								dp[7].setcolorfill(null);
							}
						}
					}
					if (i == 6) {
						if(i == wrk[0]) {
							dp[1].setcolorfill(BtnColFill);
						} else {
							dp[1].setcolorfill(null);
						}
					}
					if (i == 7) {
						if(i == wrk[0]) {
							dp[8].setcolorfill(BtnColFill);
						} else {
							dp[8].setcolorfill(null);
						}
					}
				}
				if(bbtn) {
					if(wrk[0] != -1) {
						if (wrk[0] >= 0 && wrk[0] <= 5) {
							play_sysse(0);
							SelChr = wrk[0];
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = JOB_CHRMENU;
							stp = 2;
						}
						if (wrk[0] == 6) {
							play_sysse(1);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = JOB_MAIN;
							stp = 2;
						}
						if (wrk[0] == 7) {
							play_sysse(0);
							cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
							nextjob = JOB_CHRSYOUKAI;
							stp = 2;
						}
						//選択解除
						wrk[0] = -1;
					}
				}
			}
			break;
		case	2:	//フェードアウト
			if(cm.fadecnt == 0) {
				freejob();
				job = nextjob;
			}
			break;
		}
		if(dp != null) {
			cm.dl_set(dp[0]);
			for (int i = 0; i != 5; ++i) {
				cm.dl_set(dp[i + 2]);
				cm.dl_set(dp[i + 10]);
				cm.dl_set(dp[i + 20]);
				cm.dl_set(dp[i + 26]);
				cm.dl_set(dp[i + 32]);
				cm.dl_set(dp[i + 38]);
			}
			cm.dl_set(dp[1]);
			cm.dl_set(dp[8]);
			for (int i = 0; i != 5; ++i) {
				if (dp[i + 48] != null) {
					cm.dl_set(dp[i + 48]);
				}
			}
	    }
	}
	public void ChrSel_SetChrSelInf(int pos){
		//キャラクタ基準グラフィック
		adrw bd = dp[pos+2];
		
		if (dp[pos+10] == null) {
			int x = bd.x + 10;
			int y = bd.y + 20;
			int u = 0;
			int v = 0;
			int w = 112;
			int h = 112;
			dp[pos+10] = new adrw(im[pos+3], x, y, u, v, w, h, 0, 0);
			//キャラクタ名・説明文字列
			for (int i = 0; i != 4; ++i) {
				int m = i * 6 + pos;
				dp[m + 20] = new adrw("", bd.x + 112 + 10 + 8 - 4, bd.y + 20 + (22 - cm.fhS) / 2 - cm.faS + i * 30, Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), 1);
				dp[m + 20].f = 18;
			}
		}
		adrw d = dp[pos + 20];
		if (workdata.Lang == 1) {
			d.s = ChrNameTbl[pos * 3 + workdata.Lang];
		} else {
			d.s = ChrNameTbl[pos * 3 + workdata.Lang] + "(" + ChrNameTbl[pos * 3 + 1] + ")";
		}
		d = dp[pos + 26];
		d.s = cm.st[pos * 3 + 62];
		d = dp[pos + 32];
		d.s = cm.st[pos * 3 + 63];
		d = dp[pos + 38];
		d.s = cm.st[pos * 3 + 64];
	}
	//タッチリストフォーマット(dlidx:描画リスト番号)
	public void ChrMenu_SetTouch(){
		cm.touch_list_clr();
		for(int i = 0; i != ChrMenu_TouchTbl.length; ++i) {
			adrw d = dp[ChrMenu_TouchTbl[i]];
			if(d.m != null) {
				cm.touch_list_set(d.x, d.y, d.w, d.h, i);
			}
		}
		wrk[0] = -1;
	}

	public void ChrMenu_Main(){
		int x,y,w,h;
		
		int proc = stp;
		
		cm.layflg = 1;
		if(proc == 0){
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,68+SelChr,0);
			cm.getimg(im,1,  15,0);
			cm.getimg(im,2,  75,0);
			cm.getimg(im,3,  74,0);
			cm.getimg(im,4,  79,0);
			cm.getimg(im,5,  81,0);
			cm.getimg(im,6,  83,0);
			if(SelChr != 5){
				cm.getimg(im,11,  160,  0);
			}
			else{
				cm.getimg(im,11,  159,  0);
			}
			cm.getimg(im,12,  161,  0);
			cm.getimg(im,13,  162,  0);
			cm.getimg(im,7, 73, 0);
			cm.getimg(im,8, 85, 0);
			cm.getimg(im,9, 86, 0);
			cm.getimg(im,10, 87, 0);
			cm.getimg(im,14, 84, 0);
			
			dpcnt = 40;
			dp = new adrw[dpcnt];
			
			for(int i = 0;i != ChrMenu_adrw_Tbl.length;++i){
				int[] ad = ChrMenu_adrw_Tbl[i];
				int m = ad[0];
				x = ad[1];    y = ad[2];
				int u = ad[3];
				int v = ad[4];
				w = ad[5];    h = ad[6];
				dp[i] = new adrw(im[m],x,y, u,v,w,h ,0 ,0);
			}
			
			GM_MakeABLStr(SelChr,workdata.ChrABL[SelChr]);
			dp[20] = new adrw(cm.io_str,dp[7].x+140,dp[7].y +(80-cm.fhT2) /2 -cm.faT2,Color.rgb(255, 255, 255),Color.rgb(0, 0, 0) ,4);
			dp[20].f = 18;
			
			if( workdata.ChkEndFlg(SelChr, 0) != 0){
				dp[8].m = im[9];
			}
			if( workdata.ChkEndFlg(SelChr, 1) != 0){
				dp[9].m = im[10];
			}
			if( workdata.ChkEndFlg(SelChr, 2) != 0){
				dp[10].m = im[9];
			}
			if( workdata.ChkEndFlg(SelChr, 3) != 0){
				dp[11].m = im[10];
			}
			
			dp[2].g = 3;
			dp[3].g = 3;
			dp[7].g = 3;
			dp[8].g = 3;
			dp[9].g = 3;
			dp[10].g = 3;
			dp[11].g = 3;
			dp[20].g = 3;
			
			dp[12].g = 3;
			
			wrk = new int[16];
			
			if(			workdata.ChkEndFlg(SelChr, 0) == 0
						&&		workdata.ChkEndFlg(SelChr, 1) == 0
						&&		workdata.ChkEndFlg(SelChr, 2) == 0
						&&		workdata.ChkEndFlg(SelChr, 3) == 0){
				wrk[1] = 1;
				wrk[2] = 1;
			}
			ChrMenu_SetBuyBtn();
			ChrMenu_SetEmote();
			ChrMenu_SetTouch();
			cm.fadeinit(0, 15,Color.rgb(0,0,0));
			stp = 1;
		}
		else if(proc == 1){
			if(cm.backkey != 0){
				play_sysse(1);
				cm.backkey = 0;
				cm.fadeinit(1, 15,Color.rgb(0,0,0));
				nextjob=JOB_CHRSEL;
				stp = 2;
			}
			else{
				boolean judge = false;
				if(cm.touch_id_inf == 1){wrk[0] = cm.touch_id_sel;}
				else if(cm.touch_id_inf == 2){wrk[0] = -1;}
				else if(cm.touch_id_inf == 3){judge = true;}
				
				for(int i = 0;i != ChrMenu_TouchTbl.length;++i){
					if(i == 0){
						if(i == wrk[0]){dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}
					}
					if(i == 1){
						if(i == wrk[0]){dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}
					}
					if(i == 2){
						if(i == wrk[0]){dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}
					}
					if(i == 3){
						if(i == wrk[0]){dp[4].setcolorfill(BtnColFill);}else{dp[4].setcolorfill(null);}
					}
					if(i == 4){
						if( wrk[1] != 0 ){
							dp[5].setcolorfill(BtnDIColFill);
						}
						else{
							if(i == wrk[0]){dp[5].setcolorfill(BtnColFill);}else{dp[5].setcolorfill(null);}
						}
					}
					if(i == 5){
						if(wrk[2] != 0){
							dp[6].setcolorfill(BtnDIColFill);
						}
						else{
							if(i == wrk[0]){dp[6].setcolorfill(BtnColFill);}else{dp[6].setcolorfill(null);}
						}
					}
				}
				
				if(judge == true && wrk[0] != -1){
					if( wrk[0] == 0 ){
						play_sysse(1);
						cm.fadeinit(1, 15,Color.rgb(0,0,0));
						nextjob=JOB_CHRSEL;
						stp = 2;
					}
					
					if( wrk[0] == 1 ){
						play_sysse(0);
						cm.fadeinit(1, 15,Color.rgb(0,0,0));
						SceFileName = StartScriptTbl[SelChr][0];
						Game_InitGameWork(4);
						nextjob=JOB_GAME;
						stp = 2;
					}
					
					if( wrk[0] == 2 ){
						play_sysse(0);
						cm.fadeinit(1, 15,Color.rgb(0,0,0));
						nextjob=JOB_GALL;
						stp = 2;
					}
					
					if( wrk[0] == 3 ){
						play_sysse(0);
						if( workdata.ChkBuyFlg(SelChr, 0) == 0 ){
							wrk[3] = 0;
							ca.am.IABInit();
							stp = 3;
						}
						else{
							cm.fadeinit(1, 15,Color.rgb(0,0,0));
							nextjob=33;
							stp = 2;
						}
					}
					if( wrk[0] == 4  && wrk[1] == 0){
						play_sysse(0);
						if( workdata.ChkBuyFlg(SelChr, 1) == 0 ){
							wrk[3] = 1;
							ca.am.IABInit();
							stp = 3;
						}
						else{
							cm.fadeinit(1, 15,Color.rgb(0,0,0));
							SceFileName = StartScriptTbl[SelChr][12];
							Game_InitGameWork(0);
							nextjob=20;
							stp = 2;
						}
					}
					if( wrk[0] == 5 && wrk[2] == 0){
						play_sysse(0);
						if( workdata.ChkBuyFlg(SelChr, 2) == 0  ){
							wrk[3] = 2;
							ca.am.IABInit();
							stp = 3;
						}
						else{
							cm.fadeinit(1, 15,Color.rgb(0,0,0));
							SceFileName = StartScriptTbl[SelChr][13];
							Game_InitGameWork(0);
							nextjob=20;
							stp = 2;
						}
					}
					wrk[0] = -1;
				}
				
			}
		}
		else if(proc == 2){
			if(cm.fadecnt == 0  ){
				if(GameWork[29] == 2){GameWork[29] = 0;}
				cm.layflg = 0;
				Evt_DelEmotePlayer(0);
				freejob();
				ca.am.IABFree();
				job = nextjob;
			}
		}
		else if(proc == 3  ){
			if(ca.am.IABInitFlg == 1){
				stp = 5;
			}
			else if(ca.am.IABInitFlg == 2 ){
				stp = 5;
			}
			else if(ca.am.IABInitFlg == 3){
				cm.showdialog(cm.st[94], cm.st[95]);
				stp = 4;
			}
			
		}
		else if(proc == 4  ){
			if(cm.dialogok != 0){
				ca.am.IABFree();
				stp = 1;
			}
		}
		else if(proc == 5  ){
			ca.am.PurchaseFlg = 0;
			ca.am.BuyItem(ca.am.IAB3_ItemIdTbl[SelChr * 3 + wrk[3]]);
			stp = 6;
		}
		else if(proc == 6  ){
			if(ca.am.PurchaseFlg != 0 ){
				if(ca.am.PurchaseFlg == 1 ||  ca.am.PurchaseFlg == 107){
					workdata.OnBuyFlg(SelChr, wrk[3]);
					SaveWorkData();
					ChrMenu_SetBuyBtn();
					if(ca.am.PurchaseFlg == 1 ){
						SetActLog(1, SelChr + 1, wrk[3]);
						ca.am.IABFree();
						stp = 1;
					}
					else{
						cm.showdialog(cm.st[59], cm.st[96]);
						stp = 4;
					}
				}
				else if(ca.am.PurchaseFlg == -905 ){
					cm.showdialog(cm.st[59], cm.st[98]);
					stp = 4;
				}
				else{
					cm.showdialog(cm.st[59], cm.st[97]);
					stp = 4;
				}
			}
		}
		
		if( dp != null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);cm.dl_set(dp[2]);cm.dl_set(dp[3]);cm.dl_set(dp[4]);
			if( dp[5].m != null   ){
				cm.dl_set(dp[5]);
			}
			if( dp[6].m != null ){
				cm.dl_set(dp[6]);
			}
			cm.dl_set(dp[7]);cm.dl_set(dp[8]);cm.dl_set(dp[9]);cm.dl_set(dp[10]);
			cm.dl_set(dp[11]);
			cm.dl_set(dp[20]);
			
			if( GameWork[29] == 2 && workdata.ChkBuyFlg(SelChr, 0) == 0   ){
				cm.dl_set(dp[12]);
			}
			
		}
	}
	
	public void ChrMenu_SetEmote(){
		Evt_DelEmotePlayer(0);
		String ss = ChrMenuEmoteTbl[SelChr];
		cm.filebuf[1].setaes(0);
		PsbBuf[0] = cm.filebuf[1].UnZipData(ss);
		cm.filebuf[1].setaes(1);
		if(PsbBuf[0] != null){
			final int fsize = PsbBuf[0].length;
			ca.am.glview.queueEvent(new Runnable(){
				public void run() {
					NDKLib.CreateEmotePlayer(0, PsbBuf[0], fsize);
					NDKLib.SetEmotePlayerQueuing(0, true);
					int sta = EmoteChrStartTbl[SelChr][0] *4;
					NDKLib.SetEmotePlayerPose(0, sta+0+1, (int)(-150*cm.smod), (int)(   60*cm.smod ),0.7f*cm.smod);
					PsbBuf[0] = null;
					System.gc();
				}});
		}
		
	}
	
	public void ChrMenu_SetBuyBtn(){
		if( workdata.ChkBuyFlg(SelChr, 0) == 0 ){
			dp[4].m = im[11];
		}
		else{
			dp[4].m = im[4];
		}
		
		if(SelChr != 5){
			if( workdata.ChkBuyFlg(SelChr, 1) == 0 ){
				dp[5].m = im[12];
			}
			else{
				dp[5].m = im[5];
			}
		}
		else{
			dp[5].m = null;
		}
		
		if(SelChr != 5){
			if( workdata.ChkBuyFlg(SelChr, 2) == 0 ){
				dp[6].m = im[13];
			}
			else{
				dp[6].m = im[6];
			}
		}
		else{
			dp[6].m = null;
		}
		
	}
	
	
	public void ChrSyo_SetGallImg(){
		
		
		cm.clrimg(im,0);
		if( wrk[1]  == 0 ){
			cm.getimg(im,0,184,0);
		}
		else{
			
			cm.getimg(im,0,wrk[1]  +88,0);
			
		}
		dp[0].m = im[0];
		
		wrk[3] = 0;
		wrk[4] = 0;
		wrk[5] = 0;
	}
	
	
	
	public void ChrSyo_SetTouch(){
		cm.touch_list_clr();
		for(int i = 0;i != ChrSyo_TouchTbl.length;++i){
			adrw d =dp[  ChrSyo_TouchTbl[i]  ];
			cm.touch_list_set(  d.x , d.y , d.w , d.h , i );
		}
		wrk[0] = -1;
	}
	
	
	public void ChrSyo_Main(){
		
		int proc = stp;
		
		if(proc == 0){
			imcnt = 10;
			im = new Bitmap[imcnt];
			
			cm.getimg(im,1,  15,0);
			cm.getimg(im,2,  47,0);
			cm.getimg(im,3,  46,0);
			
			dpcnt = 10;
			dp = new adrw[dpcnt];
			
			for(int i = 0;i != ChrSyo_adrw_Tbl.length;++i){
				int[] da = ChrSyo_adrw_Tbl[i];
				int m = da[0];
				int x = da[1];    int y = da[2];
				int u = da[3];
				int v = da[4];
				int w = da[5];    int h = da[6];
				dp[i] = new adrw(im[m],x,y, u,v,w,h ,0,0);
			}
			
			wrk = new int[16];
			
			wrk[2] = 6;
			ChrSyo_SetGallImg();
			ChrSyo_SetTouch();
			
			cm.fadeinit(0, 15,Color.rgb(0,0,0));
			stp = 1;
		}
		else if(proc == 1){
			
			
			if(cm.backkey != 0){
				
				cm.backkey = 0;
				cm.fadeinit(1, 15,Color.rgb(0,0,0));
				nextjob=JOB_CHRSEL;
				stp = 2;
			}
			else{
				boolean gok = false;
				if(cm.touch_id_inf == 1){wrk[0] = cm.touch_id_sel;}
				else if(cm.touch_id_inf == 2){wrk[0] = -1;}
				else if(cm.touch_id_inf == 3){gok = true;}
				
				for(int i = 0;i != ChrSyo_TouchTbl.length;++i){
					if(i == 0){
						if(i == wrk[0]){dp[1].setcolorfill(BtnColFill);}else{dp[1].setcolorfill(null);}
					}
					if(i == 1){
						if(i == wrk[0]){dp[2].setcolorfill(BtnColFill);}else{dp[2].setcolorfill(null);}
					}
					if(i == 2){
						if(i == wrk[0]){dp[3].setcolorfill(BtnColFill);}else{dp[3].setcolorfill(null);}
					}
				}
				
				
				if(gok == true && wrk[0] != -1){
					
					if( wrk[0] == 0 ){
						play_sysse(1);
						cm.fadeinit(1, 15,Color.rgb(0,0,0));
						nextjob=JOB_CHRSEL;
						stp = 2;
					}
					if( wrk[0] == 1 ){
						if( wrk[1] != 0 ){
							play_sysse(0);
							wrk[1] = wrk[1] -1;
							ChrSyo_SetGallImg();
						}
					}
					if( wrk[0] == 2 ){
						if( wrk[1] != wrk[2]-1 ){
							play_sysse(0);
							wrk[1] = wrk[1] + 1;
							ChrSyo_SetGallImg();
						}
					}
					wrk[0] = -1;
				}
				
			}
			
		}
		else if(proc == 2){
			if(cm.fadecnt == 0  ){
				freejob();
				job=nextjob;
			}
		}
		
		if( dp != null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			if( wrk[1] != 0 ){
				cm.dl_set(dp[2]);
			}
			if( wrk[1] != wrk[2]-1 ){
				cm.dl_set(dp[3]);
			}
		}
	}
	
	
	public void ResL_Main(){
		int x,y,w,h;
		int proc = stp;
		
		if(proc == 0){
			imcnt = 20;
			im = new Bitmap[imcnt];
			cm.getimg(im,0,182,0);				//back
			cm.getimg(im,1, 96,0);				//waku
			cm.getimg(im,2, 95,0);				//bar
			
			dpcnt = 20;
			dp = new adrw[dpcnt];
			
			for(int i = 0;i != ResL_adrw_Tbl.length;++i){
				int[] ad = ResL_adrw_Tbl[i];
				int m = ad[0];
				x = ad[1];    y = ad[2];
				int u = ad[3];
				int v = ad[4];
				w = ad[5];    h = ad[6];
				dp[i] = new adrw(im[m],x,y, u,v,w,h ,0 ,0);
			}
			
			dp[11] = new adrw("",540,dp[1].y - cm.fhT*2 + cm.fhT /2+ 4,Color.rgb(255, 255, 255),Color.rgb(0, 0, 0) ,0);
			dp[11].f = 33;
			dp[10] = new adrw(cm.st[85],540,dp[1].y - cm.fhT*3 + cm.fhT /2,Color.rgb(255, 255, 255),Color.rgb(0, 0, 0) ,0);
			dp[10].f = 33;
			
			
			wrk = new int[16];
			// a resource file from another data version is deleted and loaded again
			
			if( cm.filebuf[1].isexists() ){
				if(workdata.DataVer != 3	){
					cm.filebuf[1].delete();
					workdata.DataVer = 3;
					SaveWorkData();
				}
			}
			
			
			if( cm.filebuf[1].isexists() ){ 
				stp = 3;
				return;
			}
			else{
				
				ResL_SetLoad();
				stp = 1;
				
				cm.fadeinit(0, 15,Color.rgb(0,0,0));
				stp = 1;
				
			}
			
		}
		else if(stp == 1){
			
			if(task.state == 1){
				wrk[0] = 100;
				stp = 2;
			}
			else if(task.state == 2){
				cm.showseldialog(cm.st[53], cm.st[109]);
				stp = 5;
			}
			else if(task.state == 3){
				cm.showdialog("Error writing to file", "out of storage space");
				stp = 4;
				
			}
			if(task != null && task.nTotalFileSize.intValue() != 0){
				// download progress in percent
				wrk[0] = (task.nFileSizeCount.intValue() / 1024) * 100 / (task.nTotalFileSize.intValue() / 1024) ;
			}
			
			
		}
		else if(  stp == 2){
			wrk[1] = wrk[1] + 1;
			if( wrk[1] >= 20 ){
				cm.fadeinit(1, 15,Color.rgb(0,0,0));
				stp = 3;
			}
		}
		else if(  stp == 3){
			if(cm.fadecnt == 0  ){
				freejob();
				workdata.DataVer = 3;
				SaveWorkData();
				cm.setreshead(1);
				job=47;
				return;
			}
		}
		else if(  stp == 4){
			if(cm.dialogok == 1){
				ca.qa = 4;
			}
		}
		else if(  stp == 5){
			if(cm.dialogok == 2){
				ca.qa = 4;
			}
			else if(cm.dialogok == 1){
				ResL_SetLoad();
				stp = 1;
			}
		}
		
		if( dp != null){
			cm.dl_set(dp[0]);
			cm.dl_set(dp[1]);
			dp[2].w = wrk[0] * 500 / 100;
			cm.dl_set(dp[2]);
			dp[11].s = wrk[0] +"%";
			cm.dl_set(dp[10]);
			cm.dl_set(dp[11]);
			
		}
		
	}
	
	public void  ResL_SetLoad(){
		String[] src = {"senngoku_sd.zip"};
		cm.zpress2str(3, 3);
		String to = Environment.getExternalStorageDirectory().getPath() + "/" + ca.context.getPackageName();
		String from = "http://assets.example/appli/senngoku_and_en/data/" + cm.io_str + "/";
		
		task = new AsyncDownloadTask(src, to, from );
		task.execute(0);
		
	}
	
	public boolean isSdCanWrite() {
		boolean bRet = false;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File file = android.os.Environment.getExternalStorageDirectory();
			if (true == file.canWrite()) {
				bRet = true;
			}
		}
		return bRet;
	}
	
	
	public void  Conf2_SetTouch(){
		cm.touch_list_clr();
		for(int i = 0;i != Conf2_TouchTbl.length;++i){
			adrw d =dp[  Conf2_TouchTbl[i]  ];
			cm.touch_list_set(  d.x , d.y , d.w , d.h , i );
		}
		wrk[0] = -1;
	}

    public void Conf_Main2(){
        int chg;
        if (stp==0){
            Conf2_LoadImg();
            Conf2_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp++;
        }
        else if (stp==1){
            if (cm.backkey!=0){
                play_sysse(1);
                cm.backkey = 0;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                nextjob = JOB_MAIN;
                stp++;
            }
            else {
                /* 言語選択処理 */
                int Lang = workdata.Lang;
                int w = dp[7].w;
                int h = dp[7].h;
                int x = dp[6].x;
                int y = dp[6].y;
                if (cm.touch_area_chk(1, x, y, w, h)!=0) Lang = 0;
                x = dp[7].x;
                y = dp[7].y;
                if (cm.touch_area_chk(1, x, y, w, h)!=0) Lang = 1;
                x = dp[8].x;
                y = dp[8].y;
                if (cm.touch_area_chk(1, x, y, w, h)!=0) Lang = 2;
                for (int i=0; i!=3; i++) dp[i+6].v = dp[i+6].h;
                dp[Lang+6].v = 0;
                chg = 0;
                if (workdata.Lang!=Lang){
                    workdata.Lang = Lang;
                    chg = 3;
                }
                if (chg!=0){
                    play_sysse(0);
                    SaveWorkData();
                    if (chg == 3){
                        cm.font_init(workdata.Lang);
                        cm.word_decode(workdata.Lang);
                        cm.SetResFile(workdata.Lang);

                        freejob();
                        Conf2_LoadImg();
                        Conf2_SetTouch();
                        wrk[2] = 1;
                    }
                }

                int ok = 0;
                if (cm.touch_id_inf == 1){
                    wrk[0] = cm.touch_id_sel;
                }
                else if (cm.touch_id_inf == 2){
                    wrk[0] = -1;
                }
                else if (cm.touch_id_inf == 3){
                    ok = 1;
                }

                for (int i=0; i!=Conf2_TouchTbl.length; i++){
                    if (i == 0)
                        if (i==wrk[0]) dp[1].setcolorfill(BtnColFill);
                        else dp[1].setcolorfill(null);
                    if (i == 1)
                        if (i==wrk[0]) dp[2].setcolorfill(BtnColFill);
                        else dp[2].setcolorfill(null);
                    if (i == 2)
                        if(i==wrk[0]) dp[3].setcolorfill(BtnColFill);
                        else dp[3].setcolorfill(null);
                    if (i == 3)
                        if (i==wrk[0]) dp[4].setcolorfill(BtnColFill);
                        else dp[4].setcolorfill(null);
                }

                if (ok != 0 && wrk[0]!=-1){
                    if (wrk[0]==0){
                        play_sysse(1);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob = JOB_MAIN;
                        stp++;
                    }
                    if (wrk[0]==1){
                        play_sysse(0);
                        cm.showseldialog(cm.st[59], cm.st[99]);
                        stp = 6;
                    }
                    if (wrk[0]==2){
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob = JOB_HIKI0;
                        stp++;
                    }
                    if (wrk[0]==3){
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob = JOB_NAME;
                        retjob[JOB_NAME] = JOB_CONF2;
                        stp++;
                    }
                    wrk[0] = -1;
                }
            }
        }
        else if (stp==2){
            if (cm.fadecnt==0){
                if (wrk[1] != 0){
                    SaveWorkData();
                }
                if (wrk[2] != 0){
                    ca.am.SetTopic(workdata.Lang);
                    Main_ClrBanner();
                }
                freejob();
                job = nextjob;
            }
         }
        /* 課金アイテム購入 */
        else if (stp==6){
            if (cm.dialogok==1){
                ca.am.IABInit();
                stp = 3;
            }
            if (cm.dialogok==2) stp = 1;
        }
        else if (stp==3){
            if (ca.am.IABInitFlg == 1 || ca.am.IABInitFlg == 2){
                ca.am.GetRirekiItem();
                stp = 4;
            }
            else if (ca.am.IABInitFlg == 3){
                cm.showdialog(cm.st[94], cm.st[95]);
                stp = 5;
            }
        }
        else if (stp==5){
            if (cm.dialogok != 0){
                ca.am.IABFree();
                stp=1;
            }
        }
        else if (stp==4){
            if (ca.am.mInventory != null){
                Conf2_SetBuyItemList();
                cm.showdialog(cm.st[59], cm.st[100]);
                stp=5;
            } else if (ca.am.IABInitFlg == 2){
                cm.showdialog(cm.st[59], cm.st[101]);
                stp=5;
            }
        }

        if (dp != null){
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);
            cm.dl_set(dp[3]);
            cm.dl_set(dp[4]);

            int Lang = workdata.Lang;
            for (int i=0; i!=3; i++) dp[i+6].v = dp[i+6].h;
            dp[Lang+6].v = 0;
            cm.dl_set(dp[5]);
            cm.dl_set(dp[6]);
            cm.dl_set(dp[7]);
            cm.dl_set(dp[8]);
        }
    }

    public void Conf2_SetBuyItemList() {
        if (ca.am.mInventory == null) return;
        for (int i=0; i!=5; i++){
            for (int m=0; m!=3; m++){
                String s = ca.am.IAB3_ItemIdTbl[i*3+m];
                if (cm.java_strlength(s)!=0) {
                    if (ca.am.mInventory.hasPurchase(s)) {
                        workdata.OnBuyFlg(i, m);
                    }
                }
            }
        }
        SaveWorkData();
    }

    public void Conf2_LoadImg() {
        int i, m, x, y, u, v, w, h;

        imcnt = 20;
        im = new Bitmap[imcnt];
        cm.getimg(im,    0,  97, 0);            // 背景
        cm.getimg(im,    1,  15, 0);            // 戻る
        cm.getimg(im,    2,  98, 0);
        cm.getimg(im,    3,  99, 0);
        cm.getimg(im,    4, 100, 0);
        cm.getimg(im,    5,  30, 0);
        cm.getimg(im,    6,  31, 0);
        cm.getimg(im,    7,  32, 0);
        cm.getimg(im,    8,  33, 0);

        dpcnt = 30;
        dp = new adrw[dpcnt];
        for (i=0; i!=Conf2_adrw_Tbl.length; i++){
            m = Conf2_adrw_Tbl[i][0];
            x = Conf2_adrw_Tbl[i][1];
            y = Conf2_adrw_Tbl[i][2];
            u = Conf2_adrw_Tbl[i][3];
            v = Conf2_adrw_Tbl[i][4];
            w = Conf2_adrw_Tbl[i][5];
            h = Conf2_adrw_Tbl[i][6];
            dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
        }

        wrk = new int[16];
    }


    public void Syousel_SetTouch(){
        cm.touch_list_clr();
        for (int i=0; i!=Syousel_TouchTbl.length; i++){
            adrw d = dp[Syousel_TouchTbl[i]];
            if (i<1 || i>12 || (d.m!=null && wrk[(i+1)-1] != 0)){
                cm.touch_list_set(d.x, d.y, d.w, d.h, i);
            }
        }
        wrk[0] = -1;
    }

    public void Syousel_Main() {
        if (stp==0){
            wrk = new int[20];
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im,    0, SelChr+101, 0);
            cm.getimg(im,    1,  15, 0);
            for (int i=0; i!=12; i++){
                if (cm.java_strlength(StartScriptTbl[SelChr][i])!=0){
                    int m = 0;
                    if (workdata.ChkReadFlg(SelChr, i)!=0){
                        wrk[i+1] = 1;
                        m = 1;
                    }
                    cm.getimg(im,    i+2,  106+i*2+m, 0);
                }
            }

            dpcnt = 30;
            dp = new adrw[dpcnt];
            for (int i=0; i!=Syousel_adrw_Tbl.length; i++){
                int[] ad = Syousel_adrw_Tbl[i];
                int m = ad[0];
                int x = ad[1];
                int y = ad[2];
                int u = ad[3];
                int v = ad[4];
                int w = ad[5];
                int h = ad[6];
                dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
            }
            Syousel_SetTouch();

            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp++;
        }
        else if (stp==1){
            if (cm.backkey!=0){
                play_sysse(1);
                cm.backkey = 0;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                nextjob = JOB_CHRMENU;
                stp++;
            }
            else {
                int ok = 0;
                if (cm.touch_id_inf == 1){
                    wrk[0] = cm.touch_id_sel;
                }
                else if (cm.touch_id_inf == 2){
                    wrk[0] = -1;
                }
                else if (cm.touch_id_inf == 3){
                    ok = 1;
                }

                for (int i=0; i!=Syousel_TouchTbl.length; i++){
                    if (i == 0){
                        if (i==wrk[0]) dp[1].setcolorfill(BtnColFill);
                        else dp[1].setcolorfill(null);
                    }
                    if (i>=1 && i<=12){
                        if (i==wrk[0]) dp[i+2-1].setcolorfill(BtnColFill);
                        else dp[i+2-1].setcolorfill(null);
                    }
                }

                if (ok != 0 && wrk[0]!=-1){
                    if (wrk[0]==0){
                        play_sysse(1);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        nextjob = JOB_CHRMENU;
                        stp++;
                    }
                    if (wrk[0]>=1 && wrk[0]<=12){
                        play_sysse(0);
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        SceFileName = StartScriptTbl[SelChr][wrk[0]-1];
                        Game_InitGameWork(0);
                        if (wrk[0]==2) GameWork[55+SelChr] = workdata.ChrABL_1Syo[SelChr];
                        nextjob = JOB_GAME;
                        stp++;
                    }
                    wrk[0] = -1;
                }
            }
        }
        else if (stp==2){
            if (cm.fadecnt==0){
                freejob();
                job = nextjob;
            }
        }

        if (dp != null){
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            for (int i=0; i!=12; i++){
                if (dp[i+2].m!=null) cm.dl_set(dp[i+2]);
            }
        }
    }


    public void Hiki0_SetTouch(){
        cm.touch_list_clr();
        for (int i=0; i!=Hiki0_TouchTbl.length; i++){
            adrw d = dp[Hiki0_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        wrk[0] = -1;
    }

    public void Hiki0_Main() {
        if (stp==0){
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im,    0, 136, 0);
            cm.getimg(im,    1,  15, 0);
            cm.getimg(im,    2, 138, 0);
            cm.getimg(im,    3, 139, 0);

            dpcnt = 20;
            dp = new adrw[dpcnt];
            for (int i=0; i!=Hiki0_adrw_Tbl.length; i++){
                int[] ad = Hiki0_adrw_Tbl[i];
                int m = ad[0];
                int x = ad[1];
                int y = ad[2];
                int u = ad[3];
                int v = ad[4];
                int w = ad[5];
                int h = ad[6];
                dp[i] = new adrw(im[m], x, y, u, v, w, h, 0, 0);
            }

            dp[10] = new adrw(240, dp[3].y-60+4, 0, 0, 600, 50, 3, 2, Color.rgb(255, 141, 174));
            dp[11] = new adrw("", 540, dp[10].y+(50-cm.fhT)/2-cm.faT, Color.rgb(255, 255, 255), 4);
            dp[11].f = 1;
            dp[11].g = 3;
            cm.java_strcpy(cm.st[87]);
            cm.java_strcat(workdata.UserID);
            dp[11].s = cm.io_str;

            wrk = new int[16];
            Hiki0_SetTouch();
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp++;
        }
        else if (stp==1){
            if (cm.backkey!=0){
                play_sysse(1);
                cm.backkey = 0;
                nextjob = JOB_CONF2;
                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                stp++;
            }
            else {
                int ok = 0;
                if (cm.touch_id_inf == 1){
                    wrk[0] = cm.touch_id_sel;
                }
                else if (cm.touch_id_inf == 2){
                    wrk[0] = -1;
                }
                else if (cm.touch_id_inf == 3){
                    ok = 1;
                }

                for (int i=0; i!=Hiki0_TouchTbl.length; i++){
                    if (i == 0){
                        if (i==wrk[0]) dp[1].setcolorfill(BtnColFill);
                        else dp[1].setcolorfill(null);
                    }
                    if (i == 1){
                        if (i==wrk[0]) dp[2].setcolorfill(BtnColFill);
                        else dp[2].setcolorfill(null);
                    }
                    if (i == 2){
                        if (i==wrk[0]) dp[3].setcolorfill(BtnColFill);
                        else dp[3].setcolorfill(null);
                    }
                }

                if (ok != 0 && wrk[0]!=-1){
                    if (wrk[0]==0){
                        play_sysse(1);
                        nextjob = JOB_CONF2;
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        stp++;
                    }
                    if (wrk[0]==1){
                        play_sysse(0);
                        nextjob = JOB_HIKI1;
                        cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                        stp++;
                    }
                    if (wrk[0]==2){
                        play_sysse(0);
                        SecretID = GetSecret(workdata.UserID);
                        if (SecretID == null){
                            cm.showdialog(cm.st[53], cm.st[54]);
                            stp = 3;
                        }
                        else {
                            // セーブデータ登録
                            if (SaveTusin() == 0){
                                cm.showdialog(cm.st[53], cm.st[54]);
                                stp = 3;
                            }
                            else {
                                cm.showdialog(cm.st[59], cm.st[88]);
                                stp = 3;
                            }
                        }
                    }
                    wrk[0] = -1;
                }
            }
        }
        else if (stp==2){
            if (cm.fadecnt==0){
                freejob();
                job = nextjob;
                return;
            }
        }
        else if (stp==3){
            if (cm.dialogok==1){
                stp = 1;
            }        }

        if (dp != null){
            cm.dl_set(dp[0]);
            cm.dl_set(dp[1]);
            cm.dl_set(dp[2]);
            cm.dl_set(dp[3]);
            cm.dl_set(dp[10]);
            cm.dl_set(dp[11]);
        }
    }

    public String GetSecret(String userid) {
        String[] ss;
        String url = "https://api.example/bin/get_secret.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(userid);
        cm.pdlgmflg = 1;                    // プログレスダイアログ表示
        cm.herr_ret = 0;
        byte[] da = cm.showhttpdialog(url);
        if (da != null){
            String ds = new String(da);
            ss = splitLine(ds, ',');
            if (ss != null && (ss == null || ss.length > 1)){
                if (cm.java_strequals(ss[0], "OK")==0){
                    return ss[1];
                }
                cm.herr_ret = -2;
            }
        }
        cm.closepdialog();
        return null;
    }

    public int SaveTusin() {
        int ret = 0;
        cm.java_strcpy("YOUR_APP_ID");
        cm.java_strcat(workdata.UserID);
        cm.java_strcat(SecretID);
        String url = "https://api.example/bin/save.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(workdata.UserID)+"&xsecret="+Conv_MD5(cm.io_str);
        cm.herr_ret = 0;
        byte[] da = cm.showhttpdialog("", url, cm.savework);
        cm.closepdialog();
        if (da != null){
            String ds = new String(da);
            String[] ss = splitLine(ds, ',');
            if (ss != null){
                if (cm.java_strequals(ss[0], "OK")==0){
                    ret = 1;
                }
            }
        }
        return ret;
    }

    public int LoadTusin(String olduserid) {
        int ret;
        cm.java_strcpy("YOUR_APP_ID");
        cm.java_strcat(olduserid);
        cm.java_strcat(SecretID);
        String url = "https://api.example/bin/load.php?appid=YOUR_APP_ID&xuuid="+Conv_MD5(olduserid)+"&xsecret="+Conv_MD5(cm.io_str);
        cm.pdlgmflg = 1;                    // プログレスダイアログ表示
        cm.herr_ret = 0;
        byte[] da = cm.showhttpdialog(url);
        if (da != null){
            if (da.length == 8192){
                tmpsavework = new byte[8192];
                for (int i=0; i!=da.length; i++) tmpsavework[i] = da[i];
                ret = 1;
            }
            else {
                if (da.length>=3){
                    String ds = new String(da);
                    String[] ss = splitLine(ds, ',');
                    if (ss != null){
                        if (cm.java_strequals(ss[0], "NG")==0){
                            ret = -2;
                        }
                        else {
                            ret = -1;
                        }
                    }
                    else ret = -1;
                }
                else ret = -1;
                cm.closepdialog();
            }
        }
        else {
            ret = 0;
        }
        return ret;
    }


    public void Hiki1_SetTouch(){
        cm.touch_list_clr();
        for (int i=0; i!=Hiki1_TouchTbl.length; i++){
            adrw d = dp[Hiki1_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        wrk[0] = -1;
    }

	public void Hiki1_Main() {
		int i,m,x,y,u,v,w,h,ln;
		// サブステップ
		int proc = stp;
		switch ( proc ) {
		case 0:
			imcnt = 20;
			im = new Bitmap[ imcnt ];
			cm.getimg( im, 0, 137, 0 );		// 背景
			cm.getimg( im, 1, 15, 0 );
			cm.getimg( im, 2, 140, 0 );		// 次へ
			dpcnt = 20;
			dp = new adrw[dpcnt];
			for(i = 0;i != Hiki1_adrw_Tbl.length;i++){
				m = Hiki1_adrw_Tbl[i][0];		// ページ
				x = Hiki1_adrw_Tbl[i][1];		// X座標
				y = Hiki1_adrw_Tbl[i][2];		// Y座標
				u = Hiki1_adrw_Tbl[i][3];		// 元画像の開始X座標
				v = Hiki1_adrw_Tbl[i][4];		// 元画像の開始Y座標
				w = Hiki1_adrw_Tbl[i][5];		// デフォルト横幅
				h = Hiki1_adrw_Tbl[i][6];		// デフォルト縦幅
				dp[i] = new adrw( im[m],x,y,u,v,w,h,0,0 );
			}
			wrk = new int[16];
			HikitugiUserID = "";
			((Activity) ca.context).runOnUiThread(new Runnable(){ @Override public void run(){ Hiki1_MakeView(); } });
			Hiki1_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0,0,0));
			stp = 1;
			break;
		case 1: // mainloop
			if( cm.backkey != 0 ) {
				//バックキーのとき
				play_sysse( 1 );
				cm.backkey = 0;
				nextjob = JOB_HIKI0;
				cm.fadeinit(1, 15, Color.rgb(0,0,0));
				stp = 2;
			} else {
				int ok  = 0;
					//メインの処理
					if( cm.touch_id_inf == 1 ) {
						wrk[0] = cm.touch_id_sel; //押してる
					} else if( cm.touch_id_inf == 2 ) {
						wrk[0] = -1; //何も押していない
					} else if( cm.touch_id_inf == 3 ) {
						ok = 1; //離した
					}
				for(i = 0;i != Hiki1_TouchTbl.length;i++){
					if( i == 0 ) {
						if( i == wrk[0] ) {
							dp[1].setcolorfill( BtnColFill );
						} else {
							dp[1].setcolorfill( null );
						}
					}
					if( i == 1 ) {
						if( i == wrk[0] ) {
							dp[2].setcolorfill( BtnColFill );
						} else {
							dp[2].setcolorfill( null );
						}
					}
				}
				if( ok != 0 ) {
					if( wrk[0] != -1 ) {
						// キャンセル
						if ( wrk[0] == 0 ) {
							play_sysse( 1 );
							nextjob = JOB_HIKI0;
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							stp = 2;
						}
						//次へ進む
						if ( wrk[0] == 1 ) {
							play_sysse( 0 );
							Hiki1_GetText();
							stp = 4;
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2://fadeout待ち
			if( cm.fadecnt == 0 ) {
				Hiki1_FreeView();
				freejob();
				job = nextjob;
				return;
			}
			break;
		case 4: //認証
			if( wrk[1] == 1 ) {
				if( cm.java_strequals(workdata.UserID , HikitugiUserID)==0) { //同一ユーザーかチェック
					cm.showdialog(cm.st[59],cm.st[107]);
					stp = 3;
				} else if ( cm.java_strlength(HikitugiUserID)==0 ) { //ユーザーIDの長さが0かチェック
					cm.showdialog(cm.st[59],cm.st[90]);
					stp = 3;
				} else {
					SecretID = GetSecret( HikitugiUserID );
					if( SecretID ==null ){
						if ( cm.herr_ret == -2 ) {
							cm.showdialog(cm.st[59],cm.st[91]);
						} else {
							cm.showdialog(cm.st[53],cm.st[54]);
						}
						stp = 3;
					}else{
						ln = LoadTusin(HikitugiUserID); // ユーザーIDで通信開始
						if ( ln == 0) {
							cm.showdialog(cm.st[53],cm.st[54]);
							stp = 3;
						} else if ( ln == 1 ) {
							String surl;
							surl  = "https://gameserver.example/bin/change_user.php?appid=YOUR_APP_ID&xuuid=" + Conv_MD5(workdata.UserID) + "&xuuid_old=" + Conv_MD5(HikitugiUserID);
							cm.pdlgmflg = 1;
							cm.herr_ret = 0;
							byte[] da = cm.showhttpdialog( surl );
							cm.closepdialog();
							while(true) {
								if( da == null ) {
									cm.herr_ret = -3;
									break;
								}
								String ds = new String( da );
								String[] ss = splitLine(ds,44);
								if( ss == null ) {
									cm.herr_ret = -3;
									break;
								}
								if( cm.java_strequals(ss[0],"OK") == 0 ) {
									for( i = 0;i != tmpsavework.length;i++ ) {
										cm.savework[i] = tmpsavework[i];
									}
									String tmpid = workdata.UserID;
									LoadSaveData();
									workdata.UserID = tmpid;
									SaveWorkData();
									cm.showdialog(cm.st[59],cm.st[89]);
									stp = 3;
								} else {
									cm.herr_ret = -3;
									break;
								}
								break;
							}
							if ( cm.herr_ret == -3 ) {
								cm.showdialog(cm.st[53],cm.st[54]);
								stp = 3;
							}
						} else if ( ln ==  -2) {
							cm.showdialog(cm.st[59],cm.st[106]);
							stp = 3;
						} else {
							cm.showdialog(cm.st[59],cm.st[91]);
							stp = 3;
						}
					}
				}
			}
			break;
		case 3:
			if( cm.dialogok == 1 ) {
				stp = 1;
			}
			break;
		default:
			break;
		}
		if( dp != null ) {
			cm.dl_set( dp[0] );
			cm.dl_set( dp[1] );
			cm.dl_set( dp[2] );
		}
	}

	public void Hiki1_GetText(){
		wrk[1] = 0;
		((Activity) ca.context).runOnUiThread(new Runnable(){ @Override public void run(){
			HikitugiUserID = FirstEditText.getText().toString();
			wrk[1] = 1;
		} });
	}

	public void Hiki1_MakeView(){
		FirstEditText = new EditText( ca.context );
		FirstEditText.setMaxLines(1); 						// 単一行に制限
		FirstEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); // レイアウト
		FirstEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)}); // 12文字に制限
		FirstEditText.setBackgroundColor(Color.TRANSPARENT); // 背景透過
		FirstEditText.setTextColor(Color.rgb(0, 0, 0)); // 文字色
		FirstEditText.setText( HikitugiUserID );
		FirstEditText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
		RelativeLayout.LayoutParams vgl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		vgl3.setMargins((int)(350.0f*cm.smod)+cm.dx, (int)(220.0f*cm.smod)+cm.dy, (int)(230.0f*cm.smod)+cm.dx, (int)(436.0f*cm.smod)+cm.dy);
		ca.am.layout.addView(FirstEditText, vgl3);
		SetTextViewFontSize(FirstEditText, (int)(40.0f*cm.smod));
	}

	public void Hiki1_FreeView(){
		((Activity) ca.context).runOnUiThread(new Runnable(){ @Override public void run(){
			if( FirstEditText != null ) {
				ca.am.layout.removeView(FirstEditText);
				FirstEditText = null;
			}
		} });
	}

	public void Asobi_SetTouch(){
		int i;
		adrw pobj;
		cm.touch_list_clr();
		for( i = 0; i != Asobi_TouchTbl.length; i++ ) {
			pobj = dp[Asobi_TouchTbl[i]];
			cm.touch_list_set( pobj.x,pobj.y,pobj.w,pobj.h,i );
		}
		wrk[0] = -1;
	}

	public void Asobi_Main() {
		int	   i,m,x,y,u,v,w,h;
		// サブステップ
		int proc = stp;
		switch ( proc ) {
		case 0:
			imcnt = 20;
			im = new Bitmap[ imcnt ];
			cm.getimg( im, 0, 141, 0 );		// 背景
			cm.getimg( im, 1, 15, 0 );
			cm.getimg( im, 2, 142, 0 );
			cm.getimg( im, 3, 143, 0 );
			cm.getimg( im, 4, 144, 0 );
			dpcnt = 30;
			dp = new adrw[dpcnt];
			for(i = 0;i != Asobi_adrw_Tbl.length;i++){
				m = Asobi_adrw_Tbl[i][0];   // ページ
				x = Asobi_adrw_Tbl[i][1];   // X座標
				y = Asobi_adrw_Tbl[i][2];   // Y座標
				u = Asobi_adrw_Tbl[i][3];   // 元画像の開始X座標
				v = Asobi_adrw_Tbl[i][4];   // 元画像の開始Y座標
				w = Asobi_adrw_Tbl[i][5];   // デフォルト横幅
				h = Asobi_adrw_Tbl[i][6];   // デフォルト縦幅
				dp[i] = new adrw( im[m], x, y, u, v, w, h, 0, 0);
			}
			wrk = new int[16];
			Asobi_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0,0,0));
			stp = 1;
			break;
		case 1: // mainloop
			if( cm.backkey != 0 ) {
				//バックキーのとき
				play_sysse( 1 );
				cm.backkey = 0;
				cm.fadeinit(1, 15, Color.rgb(0,0,0));
				nextjob = JOB_MAIN;
				stp = 2;
			} else {
				int ok  = 0;
				//メインの処理
				if( cm.touch_id_inf == 1 ) {
					wrk[0] = cm.touch_id_sel; //押してる
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1; //何も押していない
				} else if( cm.touch_id_inf == 3 ) {
					ok = 1; //離した
				}
				for(i = 0;i != Asobi_TouchTbl.length;i++){
					if( i == 0 ) {
						if( i == wrk[0] ) {
							dp[1].setcolorfill( BtnColFill );
						} else {
							dp[1].setcolorfill( null );
						}
					}
					if( i == 1 ) {
						if( i == wrk[0] ) {
							dp[2].setcolorfill( BtnColFill );
						} else {
							dp[2].setcolorfill( null );
						}
					}
					if( i == 2 ) {
						if( i == wrk[0] ) {
							dp[3].setcolorfill( BtnColFill );
						} else {
							dp[3].setcolorfill( null );
						}
					}
					if( i == 3 ) {
						if( i == wrk[0] ) {
							dp[4].setcolorfill( BtnColFill );
						} else {
							dp[4].setcolorfill( null );
						}
					}
				}
				if( ok != 0 ) {
					if( wrk[0] != -1 ) {
						// 戻る
						if ( wrk[0] == 0 ) {
							play_sysse( 1 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = JOB_MAIN;
							stp = 2;
						}
						if ( wrk[0] == 1 ) {
							play_sysse( 0 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = JOB_ASOBI_B;
							stp = 2;
						}
						if ( wrk[0] == 2 ) {
							play_sysse( 0 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = JOB_YOKU;
							stp = 2;
						}
						if ( wrk[0] == 3 ) {
							play_sysse( 0 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = JOB_OTOI;
							stp = 2;
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2://fadeout待ち
			if( cm.fadecnt == 0 ) {
				freejob();
				job = nextjob;
			}
			break;
		case 3:
			if( cm.dialogok == 1 ) {
				if ( wrk[1] == 0 ) {
					gosite("http://www.publisher.example/support/qa/");
				} else if ( wrk[1] == 1 ) {
					gosite("http://www.publisher.example/s/support/");
				}
				stp = 1;
			}
			if( cm.dialogok == 2 ) {
				stp = 1;
			}
			break;
		default:
			break;
		}
		if( dp != null ) {
			cm.dl_set( dp[0] );
			cm.dl_set( dp[1] );
			cm.dl_set( dp[2] );
			cm.dl_set( dp[3] );
			cm.dl_set( dp[4] );
	    }
	}


	public void Yoku_SetTouch(){
		int i;
		adrw pobj;
		cm.touch_list_clr();
		for( i = 0; i != Yoku_TouchTbl.length; i++ ) {
			pobj = dp[Yoku_TouchTbl[i]];
			cm.touch_list_set( pobj.x,pobj.y,pobj.w,pobj.h,i );
		}
		wrk[0] = -1;
	}

	public void Yoku_Main() {
		int		 i,m,x,y,u,v,w,h;
		// サブステップ
		int proc = stp;
		switch ( proc ) {
		case 0:
			imcnt = 20;
			im = new Bitmap[ imcnt ];
			cm.getimg( im, 0, 147, 0 );			// 背景
			cm.getimg( im, 1, 15, 0 );
			cm.getimg( im, 2, 148, 0 );
			dpcnt = 30;
			dp = new adrw[dpcnt];
			for(i = 0;i != Yoku_adrw_Tbl.length;i++){
				m = Yoku_adrw_Tbl[i][0];	// ページ
				x = Yoku_adrw_Tbl[i][1];	// X座標
				y = Yoku_adrw_Tbl[i][2];	// Y座標
				u = Yoku_adrw_Tbl[i][3];	// 元画像の開始X座標
				v = Yoku_adrw_Tbl[i][4];	// 元画像の開始Y座標
				w = Yoku_adrw_Tbl[i][5];	// デフォルト横幅
				h = Yoku_adrw_Tbl[i][6];	// デフォルト縦幅
				dp[i] = new adrw( im[m], x, y, u, v, w ,h, 0, 0);
			}
			wrk = new int[16];
			Yoku_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0,0,0));
			stp = 1;
			break;
		case 1: // mainloop
			if( cm.backkey != 0 ) {
				//バックキーのとき
				play_sysse( 1 );
				cm.backkey = 0;
				cm.fadeinit(1, 15, Color.rgb(0,0,0));
				nextjob = JOB_ASOBI_A;
				stp = 2;
			} else {
				int ok  = 0;
				//メインの処理
				if( cm.touch_id_inf == 1 ) {
					wrk[0] = cm.touch_id_sel; //押してる
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1; //何も押していない
				} else if( cm.touch_id_inf == 3 ) {
					ok = 1; //離した
				}
				for(i = 0;i != Yoku_TouchTbl.length;i++){
					if( i == 0 ) {
						if( i == wrk[0] ) {
							dp[1].setcolorfill( BtnColFill );
						} else {
							dp[1].setcolorfill( null );
						}
					}
					if( i == 1 ) {
						if( i == wrk[0] ) {
							dp[2].setcolorfill( BtnColFill );
						} else {
							dp[2].setcolorfill( null );
						}
					}
				}
				if( ok != 0 ) {
					if( wrk[0] != -1 ) {
						// キャンセル
						if ( wrk[0] == 0 ) {
							play_sysse( 1 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = JOB_ASOBI_A;
							stp = 2;
						}
						// サイトを開くか確認
						if ( wrk[0] == 1 ) {
							play_sysse( 0 );
							wrk[1] = 0;
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 3;
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2://fadeout待ち
			if( cm.fadecnt == 0 ) {
				freejob();
				job = nextjob;
			}
			break;
		case 3:
			if( cm.dialogok == 1 ) {
				gosite("http://www.publisher.example/support/qa/");
				stp = 1;
			}
			if( cm.dialogok == 2 ) {
				stp = 1;
			}
			break;
		default:
			break;
		}
		if( dp != null ) {
			cm.dl_set( dp[0] );
			cm.dl_set( dp[1] );
			cm.dl_set( dp[2] );
		}
	}

	public void Otoi_SetTouch(){
		int i;
		adrw pobj;
		cm.touch_list_clr();
		for( i = 0; i != Otoi_TouchTbl.length; i++ ) {
			pobj = dp[Otoi_TouchTbl[i]];
			cm.touch_list_set( pobj.x,pobj.y,pobj.w,pobj.h,i );
		}
		wrk[0] = -1;
	}

	public void Otoi_Main() {
		int		i,m,x,y,u,v,w,h;
		// サブステップ
		int proc = stp;
		switch ( proc ) {
		case 0:
			imcnt = 20;
			im = new Bitmap[ imcnt ];
			cm.getimg( im, 0, 149, 0 );		// 背景
			cm.getimg( im, 1, 15, 0 );
			cm.getimg( im, 2, 150, 0 );
			dpcnt = 30;
			dp = new adrw[dpcnt];
			for(i = 0;i != Otoi_adrw_Tbl.length;i++){
				m = Otoi_adrw_Tbl[i][0];   // ページ
				x = Otoi_adrw_Tbl[i][1];   // X座標
				y = Otoi_adrw_Tbl[i][2];   // Y座標
				u = Otoi_adrw_Tbl[i][3];   // 元画像の開始X座標
				v = Otoi_adrw_Tbl[i][4];   // 元画像の開始Y座標
				w = Otoi_adrw_Tbl[i][5];   // デフォルト横幅
				h = Otoi_adrw_Tbl[i][6];   // デフォルト縦幅
				dp[i] = new adrw( im[m], x, y, u, v, w ,h, 0, 0);
			}
			wrk = new int[16];
			Otoi_SetTouch();
			cm.fadeinit(0, 15, Color.rgb(0,0,0));
			stp = 1;
			break;
		case 1: // mainloop
			if( cm.backkey != 0 ) {
				//バックキーのとき
				play_sysse( 1 );
				cm.backkey = 0;
				cm.fadeinit(1, 15, Color.rgb(0,0,0));
				nextjob = JOB_ASOBI_A;
				stp = 2;
			} else {
				int ok  = 0;
				//メインの処理
				if( cm.touch_id_inf == 1 ) {
					wrk[0] = cm.touch_id_sel; //押してる
				} else if( cm.touch_id_inf == 2 ) {
					wrk[0] = -1; //何も押していない
				} else if( cm.touch_id_inf == 3 ) {
					ok = 1; //離した
				}
				for(i = 0;i != Otoi_TouchTbl.length;i++){
					if( i == 0 ) {
						if( i == wrk[0] ) {
							dp[1].setcolorfill( BtnColFill );
						} else {
							dp[1].setcolorfill( null );
						}
					}
					if( i == 1 ) {
						if( i == wrk[0] ) {
							dp[2].setcolorfill( BtnColFill );
						} else {
							dp[2].setcolorfill( null );
						}
					}
				}
				if( ok != 0 ) {
					if( wrk[0] != -1 ) {
						// キャンセル
						if ( wrk[0] == 0 ) {
							play_sysse( 1 );
							cm.fadeinit(1, 15, Color.rgb(0,0,0));
							nextjob = JOB_ASOBI_A;
							stp = 2;
						}
						// サイトを開くか確認
						if ( wrk[0] == 1 ) {
							play_sysse( 0 );
							wrk[1] = 0;
							cm.showseldialog(cm.st[59], cm.st[102]);
							stp = 3;
						}
						wrk[0] = -1;
					}
				}
			}
			break;
		case 2://fadeout待ち
			if( cm.fadecnt == 0 ) {
				freejob();
				job = nextjob;
			}
			break;
		case 3:
			if( cm.dialogok == 1 ) {
				gosite("http://www.publisher.example/s/support/");
				stp = 1;
			}
			if( cm.dialogok == 2 ) {
				stp = 1;
			}
			break;
		default:
			break;
		}
		if( dp != null ) {
			cm.dl_set( dp[0] );
			cm.dl_set( dp[1] );
			cm.dl_set( dp[2] );
		}
	}

	public void Asobi_B_SetTouch(){
		int i;
		adrw pobj;
		cm.touch_list_clr();
		for( i = 0; i != Asobi_B_TouchTbl.length; i++ ) {
			pobj = dp[Asobi_B_TouchTbl[i]];
			cm.touch_list_set( pobj.x,pobj.y,pobj.w,pobj.h,i );
		}
		wrk[0] = -1;
	}

	public void Asobi_B_Main()
	{
		switch(stp)
		{
			case 0:
			
				imcnt = 20;
				im = new Bitmap[imcnt];
				cm.getimg(im, 1, 15, 0);	//戻るボタン
				cm.getimg(im, 2, 47, 0);	//前ページボタン
				cm.getimg(im, 3, 46, 0);	//次ページボタン
			
				dpcnt = 30;
				dp = new adrw[dpcnt];
				for(int ii=0;ii!=Asobi_B_adrw_Tbl.length;ii++)
				{
					int[] d = Asobi_B_adrw_Tbl[ii];
					int m=d[0],x=d[1],y=d[2],u=d[3],v=d[4],w=d[5],h=d[6];
					dp[ii] = new adrw(im[m],x,y,u,v,w,h, 0, 0);
				}
				wrk = new int[16];
				Asobi_B_SetTouch();
				
				wrk[2] = 8;	//MAXページ
				Asobi_B_SetMenu(wrk[1]);
				
				cm.fadeinit(0,15,Color.rgb(0,0,0));
				stp=1;
				break;
			case 1:
				
				if(cm.backkey != 0)
				{
					play_sysse(1);
					cm.backkey = 0;
					cm.fadeinit(1,15,Color.rgb(0,0,0));
					nextjob=JOB_MAIN;
					stp=2;
					break;
				}

				boolean flg = false;
				if(cm.touch_id_inf==1) wrk[0]=cm.touch_id_sel;
				else if(cm.touch_id_inf==2) wrk[0]=-1;
				else if(cm.touch_id_inf==3) flg = true;
				
				for(int i=0;i!=Asobi_B_TouchTbl.length;i++)
				{
					if(i==0) if(i==wrk[0]) dp[1].setcolorfill(BtnColFill);
								else dp[1].setcolorfill(null);
					if(i==1) if(i==wrk[0]) dp[2].setcolorfill(BtnColFill);
								else dp[2].setcolorfill(null);
					if(i==2) if(i==wrk[0]) dp[3].setcolorfill(BtnColFill);
								else dp[3].setcolorfill(null);
				}
				
				if(flg)
				{
					if(wrk[0] != -1)
					{
						if(wrk[0] == 0)
						{
							play_sysse(1);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							nextjob=JOB_ASOBI_A;
							stp=2;
						}
						
						if(wrk[0] == 1)
						{
							if(wrk[1] != 0)
							{
								play_sysse(0);
								wrk[1]--;
								Asobi_B_SetMenu(wrk[1]);
							}
						}
						if(wrk[0] == 2)
						{
							if(wrk[1] != wrk[2] - 1)
							{
								play_sysse(0);
								wrk[1]++;
								Asobi_B_SetMenu(wrk[1]);
							}
						}
						wrk[0]=-1;
					}
				}
				
				break;
			case 2:
				if(cm.fadecnt!=0) break;
				freejob();
				job=nextjob;
				break;
		}
		
		/////////描画////////
		if(dp==null) return;
		cm.dl_set(dp[0]);
		cm.dl_set(dp[1]);
		
		wrk[6]++;
		if(wrk[6] >= 9) wrk[6] = 0;
		int[] tp={2,2,2,4,4,4,8,8,8};
		
		if(wrk[1] != 0)
		{
			dp[2].x = Asobi_B_adrw_Tbl[2][1] - tp[wrk[6]];
			cm.dl_set(dp[2]);
		}
		if(wrk[1] != wrk[2] - 1)
		{
			dp[3].x = Asobi_B_adrw_Tbl[3][1] + tp[wrk[6]];
			cm.dl_set(dp[3]);
		}
		
	}
	public void Asobi_B_SetMenu(int pg)
	{
		cm.clrimg(im, 0);
		dp[0].m = null;
		cm.getimg(im, 0, pg+151, 0);	//ページ画像
		dp[0].m = im[0];
	}

///////////////////////////////////////////////////////////////////////////////
//////////////////////////////言語選択画面(共通)//////////////////////////////////
///////////////////////////////////////////////////////////////////////////////

	public void Lang_SetTouch()
	{
		cm.touch_list_clr();
		for(int i=0;i!=Lang_TouchTbl.length;i++)
		{
			adrw d = dp[Lang_TouchTbl[i]];
			cm.touch_list_set(d.x,d.y,d.w,d.h,i);
		}
		wrk[0] = -1;
	}
	
	public void Lang_Main()
	{
		switch(stp)
		{
			case 0:
				Lang_LoadImg();
				Lang_SetTouch();
				
				cm.fadeinit(0,15,Color.rgb(0,0,0));
				stp=1;
				break;
			case 1:
				
				if(cm.backkey != 0)
				{
					cm.backkey = 0;
					break;
				}
				
				
				
				int chg = 0;
				int tp = workdata.Lang;
				
				int w = dp[3].w;
				int h = dp[3].h;
				
				int x = dp[2].x;
				int y = dp[2].y;
				if(cm.touch_area_chk(1, x,y,w,h) != 0) tp = 0;
				
				x = dp[3].x;
				y = dp[3].y;
				if(cm.touch_area_chk(1, x,y,w,h) != 0) tp = 1;
				
				x = dp[4].x;
				y = dp[4].y;
				if(cm.touch_area_chk(1, x,y,w,h) != 0) tp = 2;
				
				for(int ii = 0;ii != 3;ii++)
				{
					dp[ii+2].v = dp[ii+2].h;
				}
				dp[tp+2].v = 0;
				
				if(workdata.Lang != tp)
				{
					workdata.Lang = tp;
					chg = 3;
				}
				
				if(chg != 0)
				{
					play_sysse(0);
					
					SaveWorkData();
					
					if(chg == 3)
					{
						cm.font_init(workdata.Lang);	//言語データ変更
						cm.word_decode(workdata.Lang);	//言語データ変更
						cm.SetResFile(workdata.Lang);
						
						freejob();
						Lang_LoadImg();
						Lang_SetTouch();
						
						wrk[3] = 1;
					}
					
					
					
				}
				
				boolean flg = false;
				if(cm.touch_id_inf==1) wrk[0]=cm.touch_id_sel;
				else if(cm.touch_id_inf==2) wrk[0]=-1;
				else if(cm.touch_id_inf==3) flg = true;
				
				for(int i=0;i!=Lang_TouchTbl.length;i++)
				{
					if(i==0) if(i==wrk[0]) dp[5].setcolorfill(BtnColFill);
								else dp[5].setcolorfill(null);
				}
				
				if(flg)
				{
					if(wrk[0] != -1)
					{
						if(wrk[0] == 0)
						{
							play_sysse(0);
							cm.fadeinit(1,15,Color.rgb(0,0,0));
							stp=2;
						}
						
						wrk[0]=-1;
					}
				}
				
				break;
			case 2:
				if(cm.fadecnt!=0) break;
				
				if(wrk[2] != 0) SaveWorkData();
				if(wrk[3] != 0) ca.am.SetTopic(workdata.Lang);
				
				freejob();
				job=41;
				return;
		}
		
		
		
		
	/////////描画////////
		if(dp==null) return;
		
		int tp = workdata.Lang;
		
		for(int ii = 0;ii != 3;ii++)
		{
			dp[ii+2].v = dp[ii+2].h;
		}
		dp[tp+2].v = 0;
		
		cm.dl_set(dp[0]);
		
		cm.dl_set(dp[5]);
		cm.dl_set(dp[1]);
		
		
		cm.dl_set(dp[2]);
		cm.dl_set(dp[3]);
		cm.dl_set(dp[4]);
	}
	public void Lang_LoadImg()
	{
		imcnt = 20;
		im = new Bitmap[imcnt];
		cm.getimg(im, 0, 21, 0);	//背景
		cm.getimg(im, 1, 30, 0);	//パーツ
		
		cm.getimg(im, 2, 31, 0);	//選択肢１専用パーツ
		cm.getimg(im, 3, 32, 0);	//選択肢２専用パーツ
		cm.getimg(im, 4, 33, 0);	//選択肢３専用パーツ
		
		cm.getimg(im, 5, 40, 0);	//パーツ
		
		dpcnt = 30;
		dp = new adrw[dpcnt];
		for(int ii=0;ii!=Lang_adrw_Tbl.length;ii++)
		{					
			int m=Lang_adrw_Tbl[ii][0],x=Lang_adrw_Tbl[ii][1],y=Lang_adrw_Tbl[ii][2],u=Lang_adrw_Tbl[ii][3],v=Lang_adrw_Tbl[ii][4],w=Lang_adrw_Tbl[ii][5],h=Lang_adrw_Tbl[ii][6];
			dp[ii] = new adrw(im[m],x,y,u,v,w,h, 0, 0);
		}

		wrk = new int[16];
	
	}
	
}
