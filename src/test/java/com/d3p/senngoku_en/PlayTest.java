/*
 * Drives the game screen through a rig and checks its state by reading game fields reflectively:
 * the GameWork array, gm_stp, the message log, the screen's message pages and the save file. The
 * helpers build on one another. step runs one frame and detects a stalled loop. page and adv wait
 * for typed-out text before pressing. until, see and gm poll a condition for at most 1500 frames.
 * start leads from the main menu into the prologue's first message. Each test builds its own rig,
 * and end closes it unless the game thread stalled.
 */
package com.d3p.senngoku_en;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game play (job 20): the prologue, taps in play, the in-game menu, save and load, in-game settings. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	rig r;
	/**
	 * Set by step when a frame request produced no new frame; end then leaves the rig unclosed.
	 */
	boolean stalled;

	@After
	public void end() {
		if (r != null && !stalled) r.close();
	}

	int[] gw() {
		// Returns the game's own array object rather than a copy, so a value read later reflects
		// the frame in which it is read.
		return (int[]) r.ag("GameWork");
	}

	int gm() {
		return (Integer) r.ag("gm_stp");
	}

	String log() {
		return r.ca.cm.MsgLogBuf;
	}

	cworkdata wd() {
		return (cworkdata) r.ag("workdata");
	}

	String sp(int i) {
		return ((String[]) r.ag("SPFileName"))[i];
	}

	/** The page of the message on screen. */
	String shown() {
		// Joins the pieces of page pp of pg with no separator, so the check sees exactly the text
		// of the page on screen.
		return String.join("", r.ca.cm.pg.get(r.ca.cm.pp));
	}

	/** BGM n is the one playing. */
	boolean music(int n) {
		// All three must hold. With music switched off mp is null, so this is false even when
		// bgmno still names the track.
		return r.ca.cm.bgmno == n && r.ca.cm.mp != null && r.ca.cm.mp.isPlaying();
	}

	/** The save data as written to the app's file. */
	cworkdata saved() throws Exception {
		// The file is read as little-endian 32-bit ints. capacity/4 drops any trailing bytes that
		// do not make a whole int, and io(sv, false) fills the fresh cworkdata from them.
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(new File(r.act.getFilesDir(), "savework").toPath()));
		int[] sv = new int[b.capacity() / 4];
		b.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(sv);
		cworkdata w = new cworkdata();
		w.io(sv, false);
		return w;
	}

	/** A tap once the screen has set up and its fade has ended. */
	void tap(int x, int y) {
		r.ready().tap(x, y);
	}

	/** One frame; fails when the game thread has stopped (e.g. a script command that loops). */
	void step() {
		// Compares the frame counter before and after. If frames(1) returned on its two-minute
		// limit with no new frame, the loop counts as stalled.
		int f = r.ca.frames;
		r.frames(1);
		stalled = r.ca.frames == f;
		assertFalse("game loop stalled", stalled);
	}

	/** Waits until the page is typed out or a choice is open. */
	void page() {
		// Gives up after 900 frames even if neither condition holds; adv then presses anyway.
		for (int i = 0; i < 900 && gw()[21] != 0 && gw()[13] == 0; i++) step();
	}

	/** n presses in the text area, each once the page is typed out. */
	void adv(int n) {
		for (int k = 0; k < n; k++) {
			page();
			// r.tap rather than tap, so no ready() frames or fade wait run between the page
			// finishing and the press.
			r.tap(540, 500);
		}
	}

	/** Runs frames until c holds (asserts it does). */
	void until(BooleanSupplier c) {
		// At most 1500 frames; the assertTrue after the loop fails if c still does not hold.
		for (int i = 0; i < 1500 && !c.getAsBoolean(); i++) step();
		assertTrue(c.getAsBoolean());
	}

	/** Runs frames until the message log holds s. */
	void see(String s) {
		until(() -> log().contains(s));
	}

	void gm(int s) {
		// Waits for gm_stp to become s, for example 3 once the in-game menu is open and 1 back in
		// play.
		until(() -> gm() == s);
	}

	/** From the main menu: "start" -> the prologue's title card -> its first message. */
	void start() {
		tap(840, 120);
		// Job 20 is game play. gm_stp 8 is the title card that the next tap dismisses.
		assertTrue(r.until(20, 300));
		gm(8);
		tap(540, 400);
		see("[P1] Welcome");
	}

	/** The top-right icon opens the in-game menu. */
	void menu() {
		page();
		r.tap(1040, 40);
		gm(3);
	}

	/**
	 * Depth-first text of a view tree. A TextView gives its own text and is not searched further,
	 * and other non-group views add nothing.
	 */
	static String text(View v) {
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		String s = "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/** Issue 9: from character select, AAA's chapter 1 with "Refuse" runs a CABL whose jump is not taken. */
	void cablNotTaken() {
		// Starts from character select, where both callers leave the game; job 27 is the chosen
		// character's menu.
		tap(270, 157);
		assertTrue(r.until(27, 300));
		tap(870, 140);
		assertTrue(r.until(20, 300));
		gm(8);
		tap(540, 400);
		see("[AAA-01-1] Chapter 1 begins");
		page();
		// The skip icon; skipping runs until GameWork[22] is set, the same state StoryTest's cg
		// step waits for, and the next tap clears it.
		r.tap(136, 40);
		until(() -> gw()[22] != 0);
		tap(540, 400);
		until(() -> gw()[13] == 2);
		// Choice rows start at y 146 and sit 140 apart, so 286 is the second row, as in
		// StoryTest's c1.
		r.tap(540, 286);
		see("[AAA-01-3] BBB is ahead of AAA.");
		see("[AAA-01-3] AAA is below 3.");
		// Chapter 1 must still end back at the character menu, showing play went on past the CABL.
		assertTrue(r.until(27, 900));
	}

	@Test
	public void prologueShowsNamesChoiceScenesMusicAndEndsAtCharacterSelect() throws Exception {
		r = new rig(aact.class).boot();
		// The count is taken before start because the server's log persists for the whole JVM. The
		// check after start is for exactly one new line.
		long n = rig.srvcount("actionlog.txt", "start\t0\t0\t");
		start();
		assertEquals(n + 1, rig.srvcount("actionlog.txt", "start\t0\t0\t"));
		assertTrue(log().startsWith("[P1] Welcome to the prologue, Taro Yamada."));
		assertEquals("BG_SIGN", r.ag("BGFileName"));
		assertTrue(music(1));
		adv(2);
		assertEquals(2, gw()[13]);
		assertEquals("CHR_MONK", r.ag("BUFileName"));
		r.tap(540, 286); // choice 1
		see("[P2] You went to the field.");
		adv(1);
		see("[P3] On the left");
		assertEquals("BG_CASTLE", r.ag("BGFileName"));
		assertEquals("CHR_GUARD", sp(0));
		assertEquals("CHR_MAID", sp(2));
		assertTrue(music(2));
		adv(1);
		see("[P3] On the right");
		until(() -> "CHR_GUARD".equals(sp(2))); // SW with speed 0 swaps them
		assertEquals("CHR_MAID", sp(0));
		adv(3);
		see("[P4] Night falls.");
		adv(1);
		// FadeOut to black, new background, FadeIn
		boolean black = false;
		// Samples every frame, because the black moment lasts only while fadetype is 1 and fadecnt
		// is 0; a check after the loop would miss it.
		for (int i = 0; i < 600 && !log().contains("[P4] The night is quiet."); i++) {
			r.frames(1);
			black |= r.ca.cm.fadetype == 1 && r.ca.cm.fadecnt == 0;
		}
		assertTrue(black);
		assertEquals(0, r.ca.cm.fadetype);
		assertEquals("BG_NIGHT", r.ag("BGFileName"));
		adv(1);
		see("[P5] All flag checks passed.");
		adv(5);
		see("[P10] The music stops.");
		assertTrue(music(3)); // Bgm "" then BGM_003 run in the same frame
		adv(5);
		assertTrue(r.until(30, 300));
		assertTrue(log().contains("[P11] Page two, Taro."));
		// (?s) lets the dot match newlines, so the whole log is searched for ERROR or either
		// marker character.
		assertFalse(log().matches("(?s).*(ERROR|\u25b3|\u25cb).*"));
		cablNotTaken();
	}

	@Test
	public void inPlayHideLogSkipAndAdvance() throws Exception {
		// The amazon activity class, so this path is covered in that flavour too.
		r = new rig(com.d3p.senngoku_en_amazon.aamz.class).boot();
		start();
		page();
		r.tap(944, 40); // hide
		assertEquals(1, gw()[6]);
		r.tap(540, 500); // any tap shows it again, without advancing
		assertEquals(0, gw()[6]);
		r.tap(40, 40); // log
		assertEquals(2, gm());
		assertTrue(text(r.waitDialog(60).getWindow().getDecorView()).contains("[P1] Welcome to the prologue, Taro Yamada."));
		r.ok();
		gm(1);
		// Thirty idle frames must not reach the next message, which shows play waits for a tap
		// when not skipping.
		r.frames(30);
		assertFalse(log().contains("[P1] Where"));
		r.tap(136, 40); // skip: pages turn by themselves up to the choice
		assertEquals(1, gw()[4]);
		until(() -> gw()[13] == 2);
		assertTrue(log().contains("[P1] Where will you go"));
		r.tap(540, 146);
		see("[P3] On the left");
		r.tap(540, 500); // a tap ends skipping; play waits again
		assertEquals(0, gw()[4]);
		// Two log snapshots 60 frames apart must match, so once skipping has ended nothing
		// advances on its own.
		r.frames(60);
		String l = log();
		r.frames(60);
		assertEquals(l, log());
		adv(1);
		r.frames(30);
		assertTrue(log().length() > l.length());
		page();
		r.tap(136, 40); // skip to the end, past P5's flag commands (issue 9)
		assertTrue(r.until(30, 1500));
		assertTrue(log().contains("[P5] All flag checks passed."));
		assertFalse(log().contains("ERROR"));
		cablNotTaken();
	}

	@Test
	public void menuSavesLoadsBackAndQuits() throws Exception {
		r = new rig(aact.class).boot();
		start();
		menu();
		tap(254, 382); // save
		gm(6);
		tap(270, 157); // slot 0, "no"
		// Declining the overwrite leaves slot 0's name empty in the file; confirming writes the
		// scenario name.
		r.cancel();
		assertEquals("", saved().SaveFileName[0][0]);
		tap(270, 157);
		r.ok();
		assertEquals("wcsk_00_01_01_011", saved().SaveFileName[0][0]);
		tap(944, 640); // back to the menu, back to play
		gm(3);
		tap(944, 640);
		gm(1);
		adv(2);
		r.tap(540, 146);
		adv(1);
		see("[P3] On the left");
		assertTrue(music(2));
		menu();
		tap(540, 382); // load: the empty slot 1 does nothing, slot 0 loads
		gm(6);
		// Slot 1 holds no save, so after 20 frames gm_stp must still be 6.
		tap(810, 157);
		r.frames(20);
		assertEquals(6, gm());
		tap(270, 157);
		gm(1);
		// The state at save time comes back: the prologue's first background, no sprite in slot 0
		// and BGM 1, though play had reached P3.
		assertEquals("BG_SIGN", r.ag("BGFileName"));
		assertEquals("", sp(0));
		assertTrue(music(1));
		assertTrue(shown().startsWith("[P1] Welcome"));
		adv(1);
		see("[P1] Where will you go");
		// The load replaces the log, so P2, seen before loading, is gone.
		assertFalse(log().contains("[P2]"));
		menu();
		tap(826, 194); // quit: "no" stays, "yes" goes to the main menu
		r.cancel();
		assertEquals(3, gm());
		tap(826, 194);
		r.ok();
		assertTrue(r.until(29, 300));
		// Quitting to the main menu leaves bgmno at 0.
		assertEquals(0, r.ca.cm.bgmno);
	}

	@Test
	public void mainMenuLoadsASlotSavedInPlayAfterARestart() throws Exception {
		r = new rig(aact.class).boot();
		start();
		adv(2);
		r.tap(540, 146);
		adv(1);
		see("[P3] On the left");
		menu();
		tap(254, 382);
		gm(6);
		tap(810, 157); // slot 1
		r.ok();
		// Pause, stop and destroy the activity as a restart would, and close the old rig before
		// building a new one.
		r.ctl.pause().stop().destroy();
		r.close();
		r = new rig(aact.class);
		// The new rig keeps the earlier app files, so it taps only through jobs 47 and 22, as boot
		// does. It must reach the main menu, job 29, within 60 rounds of 20 frames.
		for (int i = 0; i < 60 && r.job() != 29; i++) {
			if (r.job() == 47 || r.job() == 22) r.tap(540, 360);
			r.frames(20);
		}
		assertEquals(29, r.job());
		while (r.waitDialog(60) != null) r.ok(); // the news
		tap(840, 400); // load
		assertTrue(r.until(28, 300));
		// Slot 1, saved in play before the restart.
		tap(810, 157);
		assertTrue(r.until(20, 300));
		gm(1);
		assertEquals("BG_CASTLE", r.ag("BGFileName"));
		assertEquals("CHR_GUARD", sp(0));
		assertEquals("CHR_MAID", sp(2));
		assertTrue(music(2));
		assertTrue(shown().startsWith("[P3] On the left"));
		adv(1);
		see("[P3] On the right");
	}

	@Test
	public void inGameSettingsMusicSpeedLanguageOpacityAndReset() throws Exception {
		r = new rig(aact.class).boot();
		start();
		menu();
		tap(254, 194); // settings
		gm(5);
		tap(575, 210); // music off, on
		// Each setting is written to the save file as soon as it is tapped, so it is read back
		// from there.
		assertEquals(1, saved().BgmOff);
		assertNull(r.ca.cm.mp);
		tap(375, 210);
		assertEquals(0, saved().BgmOff);
		assertTrue(music(1));
		tap(975, 290); // text speed 3 (at once)
		assertEquals(3, saved().MsgSpd);
		tap(375, 370); // Japanese: the message on screen is shown again in it
		assertEquals(0, saved().Lang);
		assertTrue(shown().startsWith("[P1] \u5e8f\u7ae0"));
		tap(480, 125); // opacity slider, 200 of its 360 px
		// Read from workdata, not the file, because the opacity is written only when the settings
		// screen is left.
		assertEquals(141, wd().MsgWindAlpha);
		// Music off again, so that reset has something to restore.
		tap(575, 210);
		tap(222, 644); // reset: "no" keeps all, "yes" restores the defaults
		r.cancel();
		// Cancel keeps speed 3 and music off.
		assertEquals(3, wd().MsgSpd);
		assertNull(r.ca.cm.mp);
		tap(222, 644);
		r.ok();
		cworkdata w = saved();
		assertEquals(128, w.MsgWindAlpha);
		assertEquals(0, w.BgmOff);
		assertEquals(1, w.MsgSpd);
		assertEquals(1, w.Lang);
		assertTrue(music(1));
		assertTrue(shown().startsWith("[P1] Welcome"));
		tap(480, 125); // the opacity is saved only on leaving
		assertEquals(128, saved().MsgWindAlpha);
		tap(944, 640);
		gm(3);
		assertEquals(141, saved().MsgWindAlpha);
	}
}
