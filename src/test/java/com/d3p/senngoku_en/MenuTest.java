/*
 * Robolectric tests for the main menu: the news and banner pages and their links, the settings
 * screen (restore purchases, rename, language), save upload and restore with a transfer code, the
 * help pages and support links, and the aamz flavour's hosts and store. full() boots a fresh
 * install to the full main menu, and access() and logged() read the server logs only from that
 * point on. Purchases are set on the static store.gplay and store.amzn and cleared after each
 * test.
 */
package com.d3p.senngoku_en;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.d3p.push.push;
import com.d3p.senngoku_en_amazon.aamz;
import com.d3p.store.store;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's news and banners, settings, data transfer, help, and the Amazon flavour. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static final Path SRV = Path.of("target/stub-server");
	rig r;
	int acc0, act0;

	@After
	public void end() {
		if (r != null) r.close();
		// The stores' owned sets outlive a test, so they are emptied here.
		store.gplay.owned.clear();
		store.amzn.owned.clear();
	}

	/** Fresh install -> the full main menu (prologue started, then quit from its menu); the news is up. */
	void full(Class<? extends aact> c) throws Exception {
		// Records the log sizes before boot; access() and logged() skip the lines written earlier.
		acc0 = rig.srv("access.log").size();
		act0 = rig.srv("actionlog.txt").size();
		r = new rig(c).boot();
		r.tap(840, 120);
		assertTrue(r.until(20, 200));
		r.frames(20).tap(540, 360);
		// Taps the menu icon until gm_stp is 3, at most 20 times.
		for (int i = 0; i < 20 && (int) r.ag("gm_stp") != 3; i++) r.tap(1040, 40).frames(10);
		r.ready().tap(826, 194).ok();
		assertTrue(r.until(29, 300));
		assertNotNull(r.waitDialog(200));
	}

	/** The stand-in server's access-log lines since full() began. */
	List<String> access() throws Exception {
		List<String> l = rig.srv("access.log");
		return l.subList(acc0, l.size());
	}

	/** Taps (x, y) and waits for job j's screen to be up. */
	void go(int x, int y, int j) {
		r.tap(x, y);
		assertTrue("job " + j, r.until(j, 100));
		r.frames(20);
	}

	String st(int a, int b) {
		// Builds the dialog text as title, ": ", body, from the current word table.
		return r.ca.cm.st[a] + ": " + r.ca.cm.st[b];
	}

	/** The shown dialog's text, once one is up. */
	String dlg() {
		r.frames(3).waitDialog(300);
		return rig.dialogText();
	}

	Object wd(String f) {
		return rig.get(r.ag("workdata"), f);
	}

	cworkdata wd() {
		return (cworkdata) r.ag("workdata");
	}

	/** The browser page the app opened (ACTION_VIEW), or null. */
	String opened() {
		Intent i = shadowOf(r.act).getNextStartedActivity();
		if (i == null) return null;
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	/** The new action-log line for action a: action, param0, param1, xuuid, host. */
	String[] logged(String a) throws Exception {
		// Polls up to 300 frames for a line starting with the action and a tab; splitting with
		// limit -1 keeps empty trailing fields.
		for (int n = 0; n < 300; n++, r.frames(1))
			for (String l : rig.srv("actionlog.txt").subList(act0, rig.srv("actionlog.txt").size()))
				if (l.startsWith(a + "\t")) return l.split("\t", -1);
		throw new AssertionError("no action log " + a);
	}

	static String md5(String s) throws Exception {
		// %032x keeps the leading zeros that BigInteger would drop, giving a 32-digit hex MD5.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
	}

	static WebView web(View v) {
		// A depth-first search of the view tree for the first WebView.
		if (v instanceof WebView) return (WebView) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = web(((ViewGroup) v).getChildAt(i));
			if (w != null) return w;
		}
		return null;
	}

	@Test
	public void newsAndBannerLinksOpenTheBrowserAndAreLogged() throws Exception {
		full(aact.class);
		String id = (String) wd("UserID"), link = "http://ads.example/page.html?news=1";
		WebView w = web(rig.dialog().getWindow().getDecorView());
		String u = shadowOf(w).getLastLoadedUrl();
		// The news URL carries the MD5 of the user id, not the id itself, and the language last.
		assertTrue(u, u.startsWith("http://ads.example/bin/information_ex.php?") && u.contains("xuuid=" + md5(id)) && u.endsWith("&lang=en"));
		// A link inside the news page asks before opening the browser.
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, link);
		assertEquals(st(59, 102), dlg());
		r.ok();
		assertEquals(link, opened());
		String[] l = logged("info");
		assertEquals(link, l[1]);
		assertEquals(md5(id), l[3]);
		r.ok();
		assertEquals(1, r.stp());
		// banner slot 2: "no" stays; "yes" opens the banner after the one in slot 1 (wrapping)
		r.tap(318, 227).cancel();
		assertNull(opened());
		r.tap(318, 227).ok();
		String[] links = (String[]) r.ag("banner_link_url");
		// For example, with three links and wrk[1] at 2, (2 + 1) % 3 picks index 0.
		String b = links[(((int[]) r.ag("wrk"))[1] + 1) % links.length];
		assertEquals(b, opened());
		assertEquals(b, logged("banner")[1]);
		// the news button shows the page again; a page that fails to load gives its message
		r.tap(990, 594).waitDialog(100);
		w = web(rig.dialog().getWindow().getDecorView());
		// A load error from the WebView replaces the page with an error dialog.
		shadowOf(w).getWebViewClient().onReceivedError(w, -2, "offline", shadowOf(w).getLastLoadedUrl());
		assertEquals(st(53, 105), dlg());
		r.ok();
		assertEquals(1, r.stp());
		// a server with one banner (fetched again after a language change): every slot shows it and opens its link
		Files.writeString(SRV.resolve("banners"), "1");
		try {
			go(690, 594, 32);
			// Picks jp; back on the main menu, the banners are fetched again.
			r.tap(375, 160).frames(5);
			go(944, 640, 29);
		} finally {
			Files.delete(SRV.resolve("banners"));
		}
		assertEquals(1, r.stp());
		r.tap(318, 349).ok();
		assertEquals("http://ads.example/page.html?banner=0", opened());
	}

	@Test
	public void settingsRestorePurchasesRenameAndChangeLanguage() throws Exception {
		full(aact.class);
		r.ok();
		go(690, 594, 32);
		store.gplay.own("bbb_date");
		// Refusing the restore leaves the purchase unapplied.
		r.tap(220, 360).cancel();
		assertEquals(0, wd().ChkBuyFlg(1, 2));
		r.tap(220, 360);
		assertEquals(st(59, 99), dlg());
		r.ok();
		assertEquals(st(59, 100), dlg());
		r.ok();
		// Only the owned item's bit is set: character 1, bit 2, not bit 0.
		assertEquals(1, wd().ChkBuyFlg(1, 2));
		assertEquals(0, wd().ChkBuyFlg(1, 0));
		go(860, 360, 25);
		r.type("Jiro");
		go(540, 616, 32);
		r.tap(375, 160).frames(5);
		assertEquals(0, wd("Lang"));
		long banners = rig.srvcount("access.log", "/banner_ex.php");
		go(944, 640, 29);
		assertEquals("jp", push.topic);
		// Changing the language subscribes the push topic jp and fetches the banners once more.
		assertEquals(banners + 1, rig.srvcount("access.log", "/banner_ex.php"));
		// all three are saved: a restart reads them back
		r.ctl.pause().stop().destroy();
		r.close();
		r = new rig(aact.class);
		assertTrue(r.until(47, 600));
		assertEquals(0, wd("Lang"));
		assertEquals("Jiro", wd("PcFName"));
		assertEquals(1, wd().ChkBuyFlg(1, 2));
	}

	@Test
	public void transferUploadsShowingTheCodeAndRestoresAnotherIdsSave() throws Exception {
		// the old device: renamed, then uploaded
		full(aact.class);
		r.ok();
		go(690, 594, 32);
		go(860, 360, 25);
		r.type("Jiro");
		go(540, 616, 32);
		go(540, 360, 34);
		String old = (String) wd("UserID");
		// The screen shows st[87] followed by the user id, the code the other device enters.
		assertEquals(r.ca.cm.st[87] + old, ((adrw[]) r.ag("dp"))[11].s);
		r.tap(540, 650);
		assertEquals(st(59, 88), dlg());
		r.ok();
		// The server stores the uploaded bytes under the MD5 of the id, and they equal savework.
		assertArrayEquals(r.ca.cm.savework, Files.readAllBytes(SRV.resolve("saves/" + md5(old))));
		// the new device: a fresh install restores with the old id
		r.ctl.pause().stop().destroy();
		r.close();
		// Removing the local save makes the next boot a fresh install with a new id.
		assertTrue(new File(r.act.getFilesDir(), "savework").delete());
		full(aact.class);
		r.ok();
		String own = (String) wd("UserID");
		assertNotEquals(old, own);
		go(690, 594, 32);
		go(540, 360, 34);
		go(540, 270, 35);
		// Empty input, the device's own id and an unknown id each get their own message and change
		// nothing.
		String[][] bad = { { "", st(59, 90) }, { own, st(59, 107) }, { "00000000", st(59, 91) } };
		for (String[] b : bad) {
			r.type(b[0]).tap(540, 530);
			assertEquals(b[0], b[1], dlg());
			r.ok();
			assertEquals("Taro", wd("PcFName"));
		}
		r.type(old).tap(540, 530);
		assertEquals(st(59, 89), dlg());
		r.ok();
		assertEquals("Jiro", wd("PcFName"));
		// The old save is loaded, but the device keeps its own id; the change goes over https.
		assertEquals(own, wd("UserID"));
		assertTrue(access().stream().anyMatch(l -> l.startsWith("GET gameserver.example/bin/change_user.php 200 ") && l.endsWith(" https")));
	}

	@Test
	public void helpPagesAndSupportLinks() throws Exception {
		full(aact.class);
		r.ok();
		go(840, 594, 36);
		go(157, 612, 39);
		r.tap(70, 360);
		assertEquals(0, ((int[]) r.ag("wrk"))[1]);
		// Eight taps right from page 0 stop at 7, the last page.
		for (int i = 0; i < 8; i++) r.tap(1010, 360);
		assertEquals(7, ((int[]) r.ag("wrk"))[1]);
		assertTrue(((adrw[]) r.ag("dp"))[0].m.sameAs(r.ca.cm.ldimg("img/158.png")));
		go(944, 640, 36);
		go(414, 612, 37);
		// Cancelling the question opens nothing.
		r.tap(540, 640).cancel();
		assertNull(opened());
		r.tap(540, 640).ok();
		assertEquals("http://www.publisher.example/support/qa/", opened());
		go(944, 640, 36);
		go(671, 612, 38);
		r.tap(540, 640).ok();
		assertEquals("http://www.publisher.example/s/support/", opened());
	}

	@Test
	public void amazonBootsOnItsOwnHostsFailsAnUnpaidBuyAndRestores() throws Exception {
		// Owned before boot, so the restore later finds it in the history.
		store.amzn.own("ccc_date");
		full(aamz.class);
		r.ok();
		List<String> log = access();
		for (String h : new String[] { "gamehost.example/bin/create_user.php", "save-server.example/bin/get_secret.php",
				"files.example/appli/senngoku_and_en_amazon/data/001/", "app-portal.example/bin/banner_ex.php" })
			assertTrue(h, log.stream().anyMatch(l -> l.contains(h)));
		// No request goes to the default flavour's hosts.
		assertFalse(log.stream().anyMatch(l -> l.matches("\\S+ (api|ads|assets|gameserver)\\.example/.*")));
		// Field 4 of the start log line is the host.
		assertEquals("gamehost.example", logged("start")[4]);
		// the store answers unpaid: the failed purchase, nothing unlocked
		go(840, 260, 30);
		go(273, 157, 27);
		r.tap(870, 265);
		// The purchase fails with st[97], and nothing is unlocked.
		assertEquals(st(59, 97), dlg());
		r.ok();
		assertEquals(0, wd().ChkBuyFlg(0, 0));
		// restore purchases from the Amazon history (ChkRireki)
		go(944, 640, 30);
		go(944, 640, 29);
		go(690, 594, 32);
		r.tap(220, 360).ok();
		assertEquals(st(59, 100), dlg());
		r.ok();
		// The restore sets character 2, bit 2, for the owned item.
		assertEquals(1, wd().ChkBuyFlg(2, 2));
		assertEquals(0, wd().ChkBuyFlg(0, 0));
	}
}
