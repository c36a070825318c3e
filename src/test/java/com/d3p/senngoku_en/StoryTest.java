/*
 * Follows story paths from a fresh install through character select and menu, chapter play, the
 * gallery, purchase, chapter select and an ending. It checks agam fields read directly, dialog
 * text, server files and screen pixels against asset images. go turns a path of tokens into waits
 * and taps: each token first waits for the game state that accepts it, then taps or answers.
 * Purchases go through store.gplay's owned set, which end clears along with closing the rig.
 */
package com.d3p.senngoku_en;

import static org.junit.Assert.*;

import android.graphics.BitmapFactory;
import com.d3p.senngoku.NDKLib;
import com.d3p.store.store;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The story jobs: character select and menu, chapter 1 trial, purchase, gallery, chapters, endings. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
	rig r;
	/**
	 * The game object, cast once in toSelect so its fields can be read without reflection.
	 */
	agam g;

	@After
	public void end() {
		if (r != null) r.close();
		store.gplay.owned.clear();
	}

	/** Waits up to n frames for c. */
	void wait(String what, int n, BooleanSupplier c) {
		for (int i = 0; i < n && !c.getAsBoolean(); i++) r.frames(1);
		// The message names the job and gm_stp where the wait gave up.
		assertTrue("no " + what + ", job " + r.job() + " gm_stp " + g.gm_stp, c.getAsBoolean());
	}

	/** Plays a path of SCRIPTS.md taps: card, adv, advxN, cg, c0/c1 (choice), no (save offer); skip turns skip on. */
	void go(String path) {
		acmn cm = r.ca.cm;
		for (String t : path.split(" ")) {
			// advxN repeats adv N times, so advx8 gives eight presses; every other token runs
			// once.
			int n = t.startsWith("advx") ? Integer.parseInt(t.substring(4)) : 1;
			for (int i = 0; i < n; i++) {
				if (t.equals("card")) wait(t, 900, () -> g.gm_stp == 8 && cm.fadecnt == 0);
				else if (t.equals("cg")) wait(t, 900, () -> g.gm_stp == 1 && g.GameWork[22] == 1 && cm.fadecnt == 0);
				else if (t.startsWith("adv") || t.equals("skip")) wait(t, 900, () -> g.gm_stp == 1 && g.GameWork[21] == 0 && g.GameWork[13] == 0
						&& g.GameWork[22] == 0 && (cm.msg_flg & 0xc) != 0 && cm.fadecnt == 0);
				else if (t.startsWith("c")) wait(t, 900, () -> g.gm_stp == 1 && g.GameWork[13] != 0);
				if (t.equals("no")) r.cancel();
				else if (t.equals("skip")) r.tap(136, 40);
				else r.tap(540, t.matches("c\\d") ? 146 + 140 * (t.charAt(1) - '0') : 400);
			}
		}
	}

	/** Fresh install, main menu start, the prologue to character select. */
	void toSelect() throws Exception {
		r = new rig(aact.class).boot();
		g = (agam) r.ag();
		r.tap(840, 120);
		assertTrue(r.until(20, 300));
		// Dismiss the card, skip to the prologue's choice and take the first option; the prologue
		// then ends at character select, job 30.
		go("card skip c0");
		assertTrue(r.until(30, 600));
		r.frames(20);
	}

	/** Screen pixel (x, y) is the asset image img's pixel (u, v). */
	boolean shows(int img, int x, int y, int u, int v) {
		int p;
		synchronized (r.ca.scr) {
			p = r.ca.scr.getPixel(x, y);
		}
		// An exact match of one pixel; the asset is decoded from the source tree on each call.
		return p == BitmapFactory.decodeFile("src/main/assets/img/" + img + ".png").getPixel(u, v);
	}

	/** The whole screen is the picture name of the download zip. */
	boolean shows(String name) throws Exception {
		// Compares all 1080 by 720 pixels. The zip entry must decode to at least that size or
		// getPixels throws.
		int[] a = new int[1080 * 720], b = new int[a.length];
		synchronized (r.ca.scr) {
			r.ca.scr.getPixels(a, 0, 1080, 0, 0, 1080, 720);
		}
		try (ZipFile z = new ZipFile("stubs/data/senngoku_sd.zip")) {
			byte[] d = z.getInputStream(z.getEntry(name)).readAllBytes();
			BitmapFactory.decodeByteArray(d, 0, d.length).getPixels(b, 0, 1080, 0, 0, 1080, 720);
		}
		return Arrays.equals(a, b);
	}

	adrw dp(int i) {
		return ((adrw[]) r.ag("dp"))[i];
	}

	/** Waits for a line of this user's in the stand-in's action log. */
	void logged(String what) throws Exception {
		// Log lines carry the user id in its Conv_MD5 form, so a match needs both the prefix and
		// that hash.
		String id = g.Conv_MD5(g.workdata.UserID);
		wait("action log " + what, 200, () -> {
			try {
				return rig.srv("actionlog.txt").stream().anyMatch(l -> l.startsWith(what) && l.contains(id));
			} catch (Exception e) {
				// A read error counts as not yet logged, so the wait retries until its 200 frames
				// run out.
				return false;
			}
		});
	}

	/** Character select to BBB's character menu. */
	void toMenu() {
		r.tap(800, 150);
		assertTrue(r.until(27, 100));
		r.frames(20);
	}

	@Test
	public void selectMenuAndIntro() throws Exception {
		toSelect();
		assertEquals("Hanbei Takenaka", dp(21).s);
		assertEquals(r.ca.cm.st[65], dp(27).s);
		r.tap(222, 644);
		assertTrue(r.until(31, 100));
		r.frames(20).tap(70, 360);
		// Tapping prev on the first page must leave image 184 on screen.
		assertTrue("first page, prev inert", shows(184, 540, 100, 540, 100));
		for (int i = 0; i < 6; i++) {
			r.tap(1010, 360);
			// Pages show images 89 to 93. With min(i, 4) the sixth tap, i = 5, still expects 93,
			// since next on the last page changes nothing.
			assertTrue("page " + (i + 1), shows(89 + Math.min(i, 4), 540, 100, 540, 100));
		}
		r.back();
		assertTrue(r.until(30, 100));
		r.frames(20);
		toMenu();
		assertTrue("art", shows(69, 300, 300, 300, 300));
		assertEquals(r.ca.cm.st[80] + "0%", dp(20).s);
		// Four mark slots 55 px apart from x 399, and none shows an ending yet.
		for (int i = 0; i < 4; i++) assertTrue("no end mark", shows(85, 399 + 55 * i, 520, 25, 22));
		assertNotNull(NDKLib.slot[0].psb);
		assertEquals(30 * 4 + 1, NDKLib.slot[0].pose);
		r.tap(870, 385).frames(20);
		assertNull("Sequel locked before an ending", rig.dialog());
		// The locked Sequel tap shows no dialog and leaves stp at 1.
		assertEquals(1, r.stp());
	}

	@Test
	public void trialOfferGalleryAndPurchase() throws Exception {
		toSelect();
		toMenu();
		r.tap(870, 140);
		assertTrue(r.until(20, 100));
		go("card adv cg advx2 c0 advx8");
		assertTrue(r.until(27, 600));
		logged("start\t2\t1");
		assertTrue(r.ca.cm.MsgLogBuf.contains("[BBB-01-2] Thank you!"));
		assertEquals(3, g.workdata.ChrABL_1Syo[1]);
		r.frames(20);
		assertTrue("offer", shows(84, 600, 320, 22, 27));
		// gallery: the picture seen in chapter 1 opens full screen, a locked one does not
		r.tap(335, 644);
		assertTrue(r.until(26, 100));
		r.frames(20).tap(310, 200).frames(5);
		assertTrue(shows("EG_006_000B.jpg"));
		// The first tap closes the picture. 770,200 is a locked one, so stp stays 1 and dp(8) has
		// no image.
		r.tap(540, 360).tap(770, 200).frames(5);
		assertEquals(1, r.stp());
		assertNull(dp(8).m);
		r.back();
		assertTrue(r.until(27, 100));
		r.frames(20);
		// buying item 0: the store answers unpaid, then (owned by the test) paid
		r.tap(870, 265);
		r.waitDialog(200);
		assertEquals(r.ca.cm.st[59] + ": " + r.ca.cm.st[97], rig.dialogText());
		r.ok();
		// Owning nothing, the purchase leaves the buy flag at 0; after own() the same tap sets it.
		assertEquals(0, g.workdata.ChkBuyFlg(1, 0));
		store.gplay.own("bbb_story");
		r.tap(870, 265);
		wait("purchase", 200, () -> g.workdata.ChkBuyFlg(1, 0) != 0);
		logged("buy\t2\t0");
		r.frames(10);
		assertNull(rig.dialog());
		assertTrue("bought button", shows(79, 870, 225, 190, 15));
		assertFalse("offer gone", shows(84, 600, 320, 22, 27));
		r.tap(870, 265);
		assertTrue("item 0 opens chapter select", r.until(33, 100));
	}

	@Test
	public void chapterChangeEndingAndChapterSelect() throws Exception {
		// Owned before the rig starts, so the first buy tap succeeds at once.
		store.gplay.own("bbb_story"); // a player who has bought BBB's full story
		toSelect();
		toMenu();
		r.tap(870, 265);
		wait("purchase", 200, () -> g.workdata.ChkBuyFlg(1, 0) != 0);
		r.tap(870, 140);
		assertTrue(r.until(20, 100));
		// chapter 1 ends at 1SYO and, bought, goes on to chapter 2: the save offer, the save screen, the card
		go("card skip cg c0");
		r.waitDialog(600);
		assertEquals(r.ca.cm.st[59] + ": " + String.format(r.ca.cm.st[86], "Chapter 1"), rig.dialogText());
		r.ok();
		// gm_stp 12 with stp 1 is the save screen being ready for a slot tap.
		wait("save screen", 100, () -> g.gm_stp == 12 && r.stp() == 1);
		r.ready().tap(270, 157).ok();
		r.tap(944, 640);
		wait("card", 100, () -> g.gm_stp == 8 && r.ca.cm.fadecnt == 0);
		assertTrue(shows("titlebg/WCSK_BBB_titlebg002.jpg"));
		assertEquals("wcsk_02_02_01_01", g.SceFileName);
		assertEquals(1, g.workdata.ChkReadFlg(1, 1));
		// the shortest way to ending 1, then its mark, message and upload
		long saves = rig.srvcount("access.log", "/bin/save.php 200");
		go("card skip c1 c0 no card skip no card skip c0");
		r.waitDialog(600);
		assertEquals(1, g.workdata.ChkEndFlg(1, 0));
		assertTrue(rig.dialogText().endsWith(r.ca.cm.st[92]));
		r.ok().waitDialog(600);
		assertEquals(r.ca.cm.st[59] + ": " + r.ca.cm.st[88], rig.dialogText());
		// Exactly one save upload for the ending, compared with the count taken before the path
		// was played.
		assertEquals(saves + 1, rig.srvcount("access.log", "/bin/save.php 200"));
		try (InputStream in = r.act.openFileInput("savework")) {
			// The copy on the server, filed under the hashed user id, must equal the local
			// savework byte for byte.
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(Paths.get("target/stub-server/saves/" + g.Conv_MD5(g.workdata.UserID))));
		}
		r.ok();
		assertTrue(r.until(27, 300));
		r.frames(20);
		assertTrue("end mark", shows(86, 399, 520, 25, 22));
		// 3 * 100 / 34 is 8 by integer division, so the label reads st[80] followed by 8%.
		assertEquals("ability saved with the slot", r.ca.cm.st[80] + (3 * 100 / 34) + "%", dp(20).s);
		r.tap(870, 385);
		assertNotNull("Sequel open after an ending", r.waitDialog(200));
		r.ok();
		// chapter select: an unread chapter is inert; chapter 2 plays with chapter 1's ability
		r.tap(870, 265);
		assertTrue(r.until(33, 100));
		// 540,270 is an unread chapter, so the job stays 33.
		r.frames(20).tap(540, 270).frames(10);
		assertEquals(33, r.job());
		r.tap(345, 270);
		assertTrue(r.until(20, 100));
		go("card");
		wait("message", 600, () -> r.ca.cm.MsgLogBuf.contains("[BBB-02-1]"));
		assertEquals("1SYO ability + 1", 4, g.GameWork[56]);
	}
}
