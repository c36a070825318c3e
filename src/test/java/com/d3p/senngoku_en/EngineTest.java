/*
 * Unit tests for acmn's message window, word files, touch latch, dialogs and HTTP helpers, for
 * drawing and images, and for afile, cworkdata and AsyncDownloadTask. Each test gets a freshly
 * created aact whose game loop is never advanced, takes its acmn and calls methods one at a time.
 * Results are read from acmn's fields, from a Canvas bitmap or from files. The helpers build .mdt
 * data, open the message window in the order agam does, and latch single frames of input.
 */
package com.d3p.senngoku_en;

import static android.content.DialogInterface.*;
import static android.view.MotionEvent.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.*;
import android.os.Looper;
import android.view.MotionEvent;
import java.io.*;
import java.lang.reflect.*;
import java.net.ServerSocket;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the engine parts keep for agam, called directly on an activity whose loop is not running. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	aact a;
	acmn cm;

	@Before
	public void up() {
		a = Robolectric.buildActivity(aact.class).create().get();
		cm = a.ca.cm;
		cm.font_init(1);
	}

	// ---- acmn: message window, names, log, strings

	/** An .mdt file: u32 N, u32 offsets, entries in UTF-8 ending in 0. */
	static byte[] mdt(String... e) {
		// Offsets are written with absolute putInt, which leaves the position at the next entry.
		// For mdt("A", "B"): count 2 at byte 0, offsets 12 and 14 at bytes 4 and 8, "A\0" at 12
		// and "B\0" at 14, 16 bytes in all. The buffer holds at most 500 bytes.
		ByteBuffer b = ByteBuffer.allocate(500).order(ByteOrder.LITTLE_ENDIAN).putInt(e.length).position(4 + 4 * e.length);
		for (int i = 0; i < e.length; i++) b.putInt(4 + 4 * i, b.position()).put(e[i].getBytes(UTF_8)).put((byte) 0);
		return Arrays.copyOf(b.array(), b.position());
	}

	/** SetEvtMsg's calls (English layout). */
	void open(int lines, int width) {
		cm.msg_ctrl(2);
		cm.msg_ctrl(0);
		int[] w = cm.msg_wrk;
		w[10] = lines;
		w[12] = 90;
		w[13] = 640;
		w[14] = width;
		w[6] = Color.WHITE;
		cm.msg_flg |= 2;
		cm.msg_ctrl(1);
	}

	/** EvtCmd_Msg's calls for message m: name entry m, body m+1. */
	void msg(int m) {
		cm.msg_ctrl(13);
		cm.msg_wrk[3] = m + 1;
		cm.msg_ctrl(4);
	}

	/** The lines msg_ctrl(3) puts up this frame at speed spd, then the stop bits (8 page end, 4 message end). */
	String shown(int spd) {
		cm.msg_wrk[8] = spd;
		cm.msg_ctrl(3);
		StringBuilder s = new StringBuilder();
		for (adrw d : cm.dl) s.append(d.s).append('|');
		// Emptying the draw list makes each call return only that frame's lines.
		cm.dl.clear();
		return s.toString() + (cm.msg_flg & 0xc);
	}

	@Test
	public void messageTypesPagesAndStopsUntilAgamAdvances() {
		cm.txtbuf = mdt("A", "ab\ncd\nef", "B", "xy\fz");
		// 0x1c plus the 2 set inside open() gives 0x1e; opening clears 4, 8 and 16 and keeps 2.
		cm.msg_flg = 0x1c;
		cm.msg_wrk[3] = 5;
		open(2, 900);
		assertEquals(-1, cm.msg_wrk[3]);	// M1: the next Msg need not wait
		assertEquals(2, cm.msg_flg);	// agam's click-wait bit stays
		assertEquals(640, cm.msgfn[0].y);
		msg(0);
		assertEquals("a||0", shown(1));
		// Speed counts characters per call: one, then two more, so a, b and c are up.
		assertEquals("ab|c|0", shown(2));	// the speed is read at each call
		assertEquals("ab|cd|8", shown(0));	// M4: 0 shows the rest of the page
		assertEquals("ab|cd|8", shown(0));	// M5: no page turn of its own
		cm.msg_ctrl(6);
		// After msg_ctrl(6) the page turns, and the last line ends the message, raising 4.
		assertEquals("ef||4", shown(0));
		msg(2);	// M3: the new message types again
		assertEquals("xy||8", shown(0));	// a form feed ends the page
		cm.msg_ctrl(5);
		assertEquals(-1, cm.msg_wrk[3]);	// M2
		assertEquals("0", shown(0));
		msg(0);	// on the window (layer 3, registered first as in Game_Main) the text shows
		Bitmap b = Bitmap.createBitmap(300, 720, Bitmap.Config.ARGB_8888);
		// A black window on layer 3; white text drawn over it in the message area is counted.
		cm.dl_set(new adrw(0, 590, 0, 0, 300, 130, 3, 2, Color.BLACK));
		cm.msg_wrk[8] = 0;
		cm.msg_ctrl(3);
		cm.drawlist(new Canvas(b));
		int lit = 0;
		for (int x = 90; x < 200; x++) for (int y = 600; y < 650; y++) if (b.getPixel(x, y) == Color.WHITE) lit++;
		assertTrue(lit > 0);
	}

	@Test
	public void bodyGetsNamesLiterallyAndIsLoggedWhileLogging() {
		cm.txtbuf = cm.wordbuf2 = mdt("\u25b3\u25b3\u25b3\u25b3", "Hi \u25b3\u25b3\u25b3\u25b3 \u25cb\u25cb\u25cb\u25cb!");
		// $ and backslash are special in String.replaceAll replacements; the body must show them
		// as typed.
		cm.PcFName = "J$1";
		cm.PcLName = "K\\0";
		open(2, 900);
		cm.msg_wrk[18] = 0;
		// msg_wrk[18] picks the word that msg_ctrl(11) copies into word_str.
		cm.msg_ctrl(11);
		assertEquals("\u25b3\u25b3\u25b3\u25b3", cm.word_str);	// agam replaces in the name itself
		cm.msg_wrk[18] = 7;	// none: ""
		cm.msg_ctrl(11);
		assertEquals("", cm.word_str);
		cm.InitMsgLog();
		// With MsgLogFlg 1 the shown body is appended to MsgLogBuf with a newline; with 0 nothing
		// is added.
		cm.MsgLogFlg = 1;
		msg(0);
		assertEquals("Hi J$1 K\\0!||4", shown(0));
		assertEquals("Hi J$1 K\\0!\n", cm.MsgLogBuf);
		cm.MsgLogFlg = 0;	// a replay after a language change or load
		msg(0);
		assertEquals("Hi J$1 K\\0!\n", cm.MsgLogBuf);
	}

	@Test
	public void longLinesWrapAtTheLastSpaceThatFits() {
		cm.txtbuf = mdt("", "one two three", "", "xxxxxxxxxx");
		// The width fits "one tw" but not "one two", so the break falls at the space after "one".
		open(3, cm.java_GetStringWidth("one tw"));
		msg(0);
		assertEquals("one|two|three|4", shown(0));
		cm.msg_wrk[14] = cm.java_GetStringWidth("xxxx");
		msg(2);
		// With no space to break at, ten x characters split 4, 4 and 2 by width.
		assertEquals("xxxx|xxxx|xx|4", shown(0));
	}

	/** The Amazon agam's SplitLine: each newline ends a line, blank lines and a closing newline included. */
	@Test
	public void splitLineEndsALineAtEachNewline() {
		cm.dat[0] = new byte[0]; // the activity's agam has taken the table
		com.d3p.senngoku_en_amazon.agam g = new com.d3p.senngoku_en_amazon.agam(cm);
		assertArrayEquals(new String[] { "ab", "", "c", "" }, g.SplitLine("ab\n\nc\n", 4, 1000));
		assertArrayEquals(new String[] { "", "" }, g.SplitLine("", 2, 1000));
	}

	@Test
	public void stringHelpersAndWords() {
		// Pads 3 to three digits.
		cm.zpress2str(3, 3);
		assertEquals("003", cm.io_str);	// the Google data folder
		// strequals gives 0 for equal strings, both null included, and 1 otherwise; strlength of
		// null is 0.
		assertEquals("0 0 1 1 0", cm.java_strequals("OK", new String("OK")) + " " + cm.java_strequals(null, null) + " "
				+ cm.java_strequals(null, "a") + " " + cm.java_strequals("a", null) + " " + cm.java_strlength(null));
		assertEquals(12, cm.java_ByteLength_sjis("\u536b\u8fbe\u98ce\u7ec7\u957f\u3042"));	// simplified Chinese counts 2
		// ASCII and half-width katakana take one byte each; other characters take two, as in the
		// previous line.
		assertEquals(3, cm.java_ByteLength_sjis("a\uff711"));
		String[] tag = {"[jp] ", "", "[ch] "};
		// Index l picks the tag: 1 has none, 0 is jp and 2 is ch.
		for (int l : new int[] {1, 0, 2}) {	// line n of the language's file is st[n]
			cm.word_decode(l);
			assertEquals(tag[l] + "Error", cm.st[53]);
			assertEquals(tag[l] + "Data download failed. Retry?", cm.st[109]);
		}
	}

	// ---- ainp: touch latch, back key, dialogs, network failures

	void ev(int act, int x, int y) {
		// Maps game coordinates to screen ones for smod 2 and offset (100, 10); ev(ACTION_DOWN,
		// 50, 50) sends (200, 110) and touchx reads 50 again.
		MotionEvent e = MotionEvent.obtain(0, 0, act, x * 2 + 100, y * 2 + 10, 0);
		cm.touchev(e);
		e.recycle();
	}

	/** One frame's touch_id_inf, touch_id_sel, backkey. */
	String frame() {
		// latch fixes one frame's input and unlatch ends the frame; an event arriving between them
		// waits for the next frame.
		cm.latch();
		String s = cm.touch_id_inf + "," + cm.touch_id_sel + "," + cm.backkey;
		cm.unlatch();
		return s;
	}

	@Test
	public void touchesAndBackBecomeOneEventAFrame() {
		cm.smod = 2;
		cm.dx = 100;
		cm.dy = 10;
		cm.touch_list_set(0, 0, 100, 100, 7);
		cm.touch_list_set(200, 0, 100, 100, 9);
		ev(ACTION_DOWN, 50, 50);	// a tap quicker than a frame
		ev(ACTION_UP, 50, 50);
		cm.latch();
		// The first latch reports 1 with area 7; the next frames give 3, then 0.
		assertEquals(1, cm.touch_id_inf);
		assertEquals(7, cm.touch_id_sel);
		assertEquals(2, cm.kt & 2);
		assertEquals(50, cm.touchx);
		assertEquals(1, cm.touch_area_chk(1, 0, 0, 100, 100));
		assertEquals(0, cm.touch_area_chk(4, 0, 0, 100, 100));
		cm.unlatch();
		assertEquals("3,7,0", frame());
		assertEquals("0,7,0", frame());	// an edge, seen once
		ev(ACTION_DOWN, 10, 10);	// pressed on 7, slid onto 9, let go off every area
		ev(ACTION_MOVE, 20, 10);
		ev(ACTION_MOVE, 210, 10);
		ev(ACTION_MOVE, 220, 10);
		ev(ACTION_UP, 500, 10);
		assertEquals("1,7,0", frame());
		// The selection follows the finger from 7 to 9 and stays 9 after release off every area.
		assertEquals("1,9,0", frame());
		assertEquals("2,9,0", frame());
		a.onBackPressed();
		assertEquals("0,9,1", frame());	// back: one frame
		cm.latch();
		a.onBackPressed();	// pressed while a frame runs: the next frame has it
		cm.unlatch();
		assertEquals("0,9,1", frame());
		assertEquals("0,9,0", frame());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog next(AlertDialog old) throws Exception {
		// Polls up to 1000 rounds, 10 ms apart, for a dialog other than old.
		for (int i = 0; i < 1000; i++) {
			idle();
			AlertDialog d = rig.dialog();
			if (d != null && d != old) return d;
			Thread.sleep(10);
		}
		throw new AssertionError("no dialog");
	}

	static void press(AlertDialog d, int b) {
		d.getButton(b).performClick();
		idle();
	}

	@Test
	public void dialogAnswersStartAtZeroAndComeFromButtons() throws Exception {
		cm.dialogok = 1;
		cm.showseldialog("t", "m");
		assertEquals(0, cm.dialogok);	// a stale 1 is never read as the answer
		AlertDialog d = next(null);
		// The back key does not dismiss the question.
		d.onBackPressed();
		idle();
		assertTrue(d.isShowing());
		press(d, BUTTON_NEGATIVE);
		// No gives 2 and Yes gives 1; each new dialog first sets 0.
		assertEquals(2, cm.dialogok);
		cm.showdialog("", null);	// GetApiErrSt can give a null message
		assertEquals(0, cm.dialogok);
		press(next(d), BUTTON_POSITIVE);
		assertEquals(1, cm.dialogok);
	}

	/**
	 * Nothing listens on loopback port 1, so every request to it fails at connect.
	 */
	static final String BAD = "http://127.0.0.1:1/x";

	@Test
	public void failedRequestsGiveNullAndCloseProgress() throws Exception {
		cm.pdlgmflg = 1;
		assertNull(cm.showhttpdialog("", BAD, new byte[8192]));
		idle();
		assertFalse(cm.pd.isShowing());
		assertEquals(0, cm.pdlgmflg);
		cm.closepdialog();	// closing again is harmless
		cm.dialogok = 1;
		// Runs on its own thread because it waits for the dialog answers, which are clicked here
		// through the main looper.
		FutureTask<byte[]> t = new FutureTask<>(() -> cm.showretryhttpdialog(BAD));
		new Thread(t).start();
		AlertDialog d = next(null);
		press(d, BUTTON_POSITIVE);	// Yes asks again after another try
		press(next(d), BUTTON_NEGATIVE);
		assertNull(t.get(20, TimeUnit.SECONDS));
		assertEquals(1, cm.dialogok);	// the question leaves the caller's answer alone
	}

	// ---- adsp: fades, draw list, images

	@Test
	public void fadeOutStaysCoveredUntilTheNextFade() {
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		String s = "";
		for (int k = 0; k < 2; k++) {
			// k 0 starts a fade out and k 1 a fade in, both with white; frames 1, 4 and 30 are
			// sampled.
			cm.fadeinit(1 - k, 4, Color.WHITE);	// out, then in
			for (int i = 1; i <= 30; i++) {
				cm.dl_set(new adrw(0, 0, 0, 0, 40, 40, 0, 2, Color.BLUE));
				cm.fadeloop();	// agam's main() ends with it
				cm.drawlist(new Canvas(b));
				int p = b.getPixel(20, 20);
				if (i == 1 || i == 4 || i == 30) s += p == Color.WHITE ? "W" : p == Color.BLUE ? "B" : "-";
			}
		}
		// Fading out shows neither colour at frame 1 and white by 4, still white at 30; fading in
		// shows blue by 4 and keeps it.
		assertEquals("-WW-BB", s);
	}

	@Test
	public void drawListPaintsByLayerAndEmpties() {
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		cm.dl_set(new adrw(0, 0, 0, 0, 10, 10, 1, 2, Color.RED));
		cm.dl_set(new adrw(0, 0, 0, 0, 10, 10, 0, 2, Color.BLUE));
		cm.drawlist(new Canvas(b));
		assertEquals(Color.RED, b.getPixel(5, 5));	// layer before registration order
		cm.drawlist(new Canvas(b));
		assertEquals(Color.BLACK, b.getPixel(5, 5));	// the lists are emptied each frame
	}

	@Test
	public void imagesByIdPreferTheLanguageUnknownIsNull() throws Exception {
		Bitmap[] im = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)};
		// An unknown id sets the slot to null instead of leaving the old bitmap.
		cm.getimg(im, 0, 99999, 0);
		assertNull(im[0]);
		for (int l = 0; l < 3; l++) {
			cm.SetResFile(l);
			cm.getimg(im, 0, 13, 0);
			// Languages 0, 1 and 2 choose no suffix, _en and _ch.
			assertTrue(im[0].sameAs(png("img/13" + new String[] {"", "_en", "_ch"}[l] + ".png")));
			cm.getimg(im, 0, 10, 0);	// no language image: the plain one
			assertTrue(im[0].sameAs(png("img/10.png")));
		}
	}

	Bitmap png(String p) throws IOException {
		try (InputStream in = a.getAssets().open(p)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	// ---- afile: the data archive

	@Test
	public void archiveEntriesOrNullAndTitleCards() throws Exception {
		File f = new File(a.getFilesDir(), "d.zip");
		// An archive with a single title-card entry.
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
			z.putNextEntry(new ZipEntry("script/tobira_ch.mdt"));
			z.write(mdt("\u5e8f\u7ae0"));
		}
		afile z = cm.filebuf[1] = new afile(f);
		assertTrue(z.isexists());
		cm.setreshead(1);
		assertNull(z.UnZipData("script/none.bin"));
		assertArrayEquals(mdt("\u5e8f\u7ae0"), z.UnZipData("script/tobira_ch.mdt"));
		open(2, 900);	// SetTobiMsg: title card 0 from the archive
		cm.msg_wrk[0] = 186;
		cm.msg_wrk[3] = 0;
		cm.msg_ctrl(4);
		assertEquals("\u5e8f\u7ae0||4", shown(0));
		z.delete();
		assertFalse(z.isexists());
	}

	// ---- cworkdata: save data

	/** Every field of the record (not io's cursor v, p, w). */
	static List<Field> fields() {
		List<Field> r = new ArrayList<>();
		// v, p and w are io's cursor and differ after a save or load, so they are left out.
		for (Field f : cworkdata.class.getDeclaredFields()) if (!Set.of("v", "p", "w").contains(f.getName())) {
			f.setAccessible(true);
			r.add(f);
		}
		return r;
	}

	static String dump(cworkdata w) throws Exception {
		StringBuilder s = new StringBuilder();
		// Wrapping each value in an Object[] lets deepToString print ints, strings and nested
		// arrays alike.
		for (Field f : fields()) s.append(f.getName()).append(Arrays.deepToString(new Object[] {f.get(w)}));
		return s.toString();
	}

	@Test
	public void everySaveFieldComesBackAfterRestartOrTransfer() throws Exception {
		cworkdata w = new cworkdata();
		int n = -3;
		for (Field f : fields()) {	// a distinct value everywhere, negatives and Japanese too
			Object v = f.get(w);
			// n only decreases, so every int differs, and strings carry n too.
			if (v instanceof Integer) f.setInt(w, n -= 7);
			else if (v instanceof String) f.set(w, "\u592a\u90ce$" + n--);
			else if (v instanceof int[]) for (int i = 0; i < ((int[]) v).length; i++) ((int[]) v)[i] = n -= 11;
			else if (v instanceof int[][]) for (int[] r : (int[][]) v) for (int i = 0; i < r.length; i++) r[i] = n -= 3;
			else for (String[] r : (String[][]) v) for (int i = 0; i < r.length; i++) r[i] = "F" + n--;
		}
		w.SaveFileName[2][1] = null;	// BUFileName may be null
		w.save(a.ag);
		aact b = Robolectric.buildActivity(aact.class).create().get();	// a new start reads the file
		cworkdata l = new cworkdata();
		l.load(b.ag);
		// The null was saved as "", so the expected record holds "" too.
		w.SaveFileName[2][1] = "";
		assertEquals(dump(w), dump(l));
		byte[] got = cm.savework.clone();	// a transfer puts the bytes in savework
		new cworkdata().save(a.ag);
		// Puts the earlier bytes back over a fresh record's save, then loads them as a transfer
		// would.
		System.arraycopy(got, 0, cm.savework, 0, got.length);
		l = new cworkdata();
		l.load(a.ag);
		assertEquals(dump(w), dump(l));
		l.reset();	// reset gives the fresh record, valid after saving
		assertEquals(dump(new cworkdata()), dump(l));
		l.save(a.ag);
		w.load(a.ag);
		assertEquals(1234, w.isSave);
	}

	// ---- AsyncDownloadTask

	AsyncDownloadTask fetch(String to, String from, String f) throws Exception {
		AsyncDownloadTask t = new AsyncDownloadTask(new String[] {f}, to, from);
		// Runs the task, then waits on it for up to 60000 ms.
		t.execute(0);
		t.join(60000);
		return t;
	}

	@Test
	public void downloadEndStates() throws Exception {
		File src = new File(a.getFilesDir(), "src"), to = new File(a.getFilesDir(), "to");
		src.mkdirs();
		byte[] big = new byte[5000], small = new byte[100];
		new Random(1).nextBytes(big);
		Files.write(new File(src, "big").toPath(), big);
		Files.write(new File(src, "small").toPath(), small);
		String from = src.toURI().toString();
		String d = to.getPath();
		AsyncDownloadTask t = fetch(d, from, "big");
		// A finished download ends in state 1, with the file copied and both counters at 5000.
		assertEquals(1, t.state);
		assertArrayEquals(big, Files.readAllBytes(new File(to, "big").toPath()));
		assertEquals(5000, t.nFileSizeCount.get());
		assertEquals(5000, t.nTotalFileSize.get());
		assertEquals(0, fetch(d, from, "small").nTotalFileSize.get());	// under 1 KiB ResL would divide by 0
		// A missing source and a server that never replies both end in state 2; a target folder
		// that is a file ends in 3.
		assertEquals(2, fetch(d, from, "none").state);
		assertEquals(3, fetch(new File(src, "big").getPath(), from, "big").state);	// the folder is a file
		// Nothing calls accept, so the connection is queued and no reply ever comes.
		try (ServerSocket s = new ServerSocket(0)) {	// a server that never answers
			assertEquals(2, fetch(d, "http://127.0.0.1:" + s.getLocalPort() + "/", "big").state);
		}
	}
}
