/*
 * Robolectric tests that drive the app from a fresh install through registration, language choice,
 * download, splash, title, name entry and main menu, and check the back key and the failures that
 * close the app. Each test builds a rig, reads agam's fields through it and waits on job numbers.
 * restart() ends the activity and starts a new one on the same stored data. Network failures come
 * from a default ProxySelector pointed at a closed port, which end() puts back after each test.
 */
package com.d3p.senngoku_en;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import com.d3p.push.push;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs from a fresh install to the main menu, the back key and the errors that end the app. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {
	/**
	 * The JVM's own selector, kept so end() can undo offline().
	 */
	static final ProxySelector PS = ProxySelector.getDefault();
	rig r;

	@After
	public void end() {
		ProxySelector.setDefault(PS);
		// A test that fails before building its rig leaves r null.
		if (r == null) return;
		Thread t = (Thread) rig.get(r.ca, "th");	// frees a loop that waits on a retry dialog
		if (t != null) t.interrupt();
		r.close();
	}

	/** Connections to these hosts (all if none) are refused: a proxy on a closed port. */
	static void offline(String... hosts) {
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI u) {
				// Nothing listens on loopback port 1, so each matching request fails at connect,
				// while other hosts go direct; with no hosts given, every URI matches.
				return List.of(hosts.length == 0 || List.of(hosts).contains(u.getHost()) ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
			}

			public void connectFailed(URI u, SocketAddress a, IOException e) {
			}
		});
	}

	/** The same app started again. */
	void restart() throws Exception {
		// Ends the old activity's lifecycle before the next one starts on the same app files.
		r.ctl.pause().stop().destroy();
		r.close();
		r = new rig(aact.class);
	}

	Object wd(String f) {
		return rig.get(r.ag("workdata"), f);
	}

	adrw dp(int i) {
		return ((adrw[]) r.ag("dp"))[i];
	}

	/** Language OK, download and splash, to the title. */
	void title() {
		// Waits up to 300 frames while job 40 or 45 runs; the language screen (15) shows only on a
		// fresh install, so its OK is tapped only then.
		for (int i = 0; i < 300 && (r.job() == 40 || r.job() == 45); i++) r.frames(1);
		if (r.job() == 15) r.ready().tap(540, 616);
		assertTrue(r.until(47, 3000));
		// Taps up to 20 times, 20 frames apart, because the splash takes a tap only on its last
		// picture.
		for (int i = 0; i < 20 && r.job() == 47; i++) r.tap(540, 360).frames(20);
		r.reach(22, 300);
	}

	/** Does what, then waits for the activity to finish (the loop has stopped, so no frames). */
	boolean ends(Runnable what) {
		what.run();
		// Runs up to 2000 looper idles and returns whether finish() was reached.
		for (int i = 0; i < 2000 && !r.act.isFinishing(); i++) r.idle();
		return r.act.isFinishing();
	}

	static Runnable press(int which) {
		return () -> rig.dialog().getButton(which).performClick();
	}

	/** The in-game menu, from its top-right icon. */
	rig menu() {
		r.tap(1040, 40);
		// gm_stp reaching 3 is taken as the menu being up, after which 20 more frames run.
		for (int i = 0; i < 100 && !r.ag("gm_stp").equals(3); i++) r.frames(1);
		return r.frames(20);
	}

	String dlg(int n) {
		assertNotNull(r.waitDialog(n));
		return rig.dialogText();
	}

	@Test
	public void registrationIssuesAnIdAndASecondStartReusesIt() throws Exception {
		r = new rig(aact.class);
		assertTrue(r.until(15, 300));
		String id = (String) wd("UserID");
		assertTrue(id.matches("\\d+"));
		long made = rig.srvcount("access.log", "create_user");
		restart();
		assertTrue(r.until(47, 3000));	// no language screen: on to the download and the splash
		assertEquals(id, wd("UserID"));
		// An unchanged create_user count shows the second start registered nothing and reused the
		// saved id.
		assertEquals(made, rig.srvcount("access.log", "create_user"));
	}

	@Test
	public void languageChoiceSwitchesWordsAndImagesAndIsSaved() throws Exception {
		r = new rig(aact.class);
		assertTrue(r.until(15, 300));
		r.frames(20).tap(375, 210);	// jp
		// Lang is 0 for jp and 2 for ch, and the tag in st[53] shows the word file was reloaded at
		// once.
		assertEquals(0, wd("Lang"));
		assertEquals("[jp] Error", r.ca.cm.st[53]);
		assertEquals(0, dp(2).v);
		assertEquals(60, dp(3).v);
		r.tap(775, 210);	// ch
		assertEquals(2, wd("Lang"));
		assertEquals(2, ((int[]) r.ag("svdt"))[1]);	// saved at once
		assertEquals("[ch] Error", r.ca.cm.st[53]);
		assertEquals("_ch", rig.get(r.ca.cm, "rsfx"));
		assertEquals(0, dp(4).v);
		r.tap(540, 616);
		assertTrue(r.until(41, 100));
		assertEquals("ch", push.topic);
	}

	@Test
	public void downloadShowsItsProgressAndRetriesAfterAFailure() throws Exception {
		r = new rig(aact.class);
		r.reach(15, 300);
		// Only the data host is cut; registration has already passed, so the failure is the
		// download's.
		offline("assets.example");
		r.tap(540, 616);
		assertEquals("Error: Data download failed. Retry?", dlg(600));
		assertEquals("0%", dp(11).s);
		r.ok();	// yes: fails again
		assertEquals("Error: Data download failed. Retry?", dlg(600));
		ProxySelector.setDefault(PS);
		r.ok();
		// Runs frames until the download job is left or reaches step 2, at most 3000.
		for (int i = 0; i < 3000 && r.job() == 41 && r.stp() < 2; i++) r.frames(1);
		assertEquals(41, r.job());
		AsyncDownloadTask t = (AsyncDownloadTask) r.ag("task");
		long n = new File("stubs/data/senngoku_sd.zip").length();
		// Both counters equal the archive's size, so all of it was fetched, and the file under
		// external storage has the same length.
		assertEquals(n, t.nTotalFileSize.get());
		assertEquals(n, t.nFileSizeCount.get());
		assertEquals(500, dp(2).w);
		assertEquals("100%", dp(11).s);
		assertEquals(n, new File(Environment.getExternalStorageDirectory(), "com.d3p.senngoku_en/senngoku_sd.zip").length());
		assertTrue(r.until(47, 100));
		assertEquals(3, wd("DataVer"));
	}

	@Test
	public void splashTakesATapOnlyOnItsLastPictureThenTheTitleBlinks() throws Exception {
		r = new rig(aact.class);
		r.reach(15, 300).tap(540, 616);
		r.reach(47, 3000).tap(540, 360);
		// A tap before the last picture is ignored: the job is still 47 once step 14 is reached
		// with no fade running.
		for (int i = 0; i < 400 && (r.stp() != 14 || r.ca.cm.fadecnt != 0); i++) r.frames(1);
		assertEquals(47, r.job());
		r.tap(540, 360);
		assertTrue(r.until(22, 100));
		r.frames(20);	// the fade-in
		assertEquals(0, r.ca.cm.bgmno);
		HashSet<Integer> px = new HashSet<>();
		// Samples one title pixel for 40 frames under the screen bitmap's lock; exactly two
		// colours means it blinks.
		for (int i = 0; i < 40; i++) {
			r.frames(1);
			synchronized (r.ca.scr) {
				px.add(r.ca.scr.getPixel(100, 345));
			}
		}
		assertEquals(2, px.size());
	}

	@Test
	public void nameEntryWarnsOfEmptyNamesAndSavesTheName() throws Exception {
		r = new rig(aact.class);
		title();
		r.tap(540, 360);
		assertTrue(r.until(25, 100));
		r.frames(20);
		EditText last = (EditText) r.ag("LastEditText");
		assertEquals("Taro", ((EditText) r.ag("FirstEditText")).getText().toString());
		// An empty first name is refused each time OK is tapped.
		r.type("").tap(540, 616);
		assertEquals("Name: Enter a first name.", dlg(100));
		r.ok().tap(540, 616);
		assertEquals("Name: Enter a first name.", dlg(100));	// still on the name screen
		r.ok().type("Hanako");
		last.setText("");
		r.tap(540, 616);
		assertEquals("Name: Enter a last name.", dlg(100));
		r.ok().type("\u3042\u3044\u3046\u3048\u304a\u304b");	// 12 Shift_JIS bytes
		// Six kana make 12 Shift_JIS bytes; only five of them (10 bytes) are kept.
		assertEquals("\u3042\u3044\u3046\u3048\u304a", ((EditText) r.ag("FirstEditText")).getText().toString());
		r.type("Hanako");
		last.setText("Sato");
		r.tap(540, 616);
		assertTrue(r.until(29, 600));
		// The restart proves both names were written to the save.
		restart();
		title();
		r.tap(540, 360);	// a saved name skips name entry
		assertTrue(r.until(29, 100));
		assertEquals("Hanako", wd("PcFName"));
		assertEquals("Sato", wd("PcLName"));
	}

	@Test
	public void mainMenuOffersOnlyStartUntilItHasBeenLeftOnce() throws Exception {
		r = new rig(aact.class);
		r.boot();
		assertEquals(0, wd("ProFlg"));
		// Until ProFlg is 1 these buttons do nothing: the job stays 29 and no dialog opens.
		r.tap(840, 260).tap(840, 400).tap(690, 594).tap(840, 594).frames(20);	// characters, load, config, help
		assertEquals(29, r.job());
		assertNull(rig.dialog());
		r.tap(840, 120);	// start
		assertTrue(r.until(20, 100));
		assertEquals(1, wd("ProFlg"));
		restart();
		title();
		r.tap(540, 360);
		assertTrue(r.until(29, 100));
		// After a restart the news dialog opens once, and the characters button now works.
		assertEquals("News: ", dlg(300));	// the news page, once per run now
		r.ok().tap(840, 260);
		assertTrue(r.until(30, 100));
	}

	@Test
	public void backKeyEndsTheAppOnTitleAndMainMenuAndStepsBackElsewhere() throws Exception {
		r = new rig(aact.class);
		assertTrue(r.until(15, 300));
		r.frames(20).back().frames(20);	// ignored by the language screen
		assertEquals(15, r.job());
		assertFalse(r.act.isFinishing());
		r.boot().tap(840, 120);
		assertTrue(r.until(20, 100));
		r.frames(60).tap(540, 400).frames(30);	// the title card
		menu().back().frames(20);	// the in-game menu goes back to play
		assertEquals(1, r.ag("gm_stp"));
		menu().tap(826, 194).ok();	// quit
		assertTrue(r.until(29, 100));
		r.ok().tap(840, 260);	// news, characters
		assertTrue(r.until(30, 100));
		r.frames(20).back();
		assertTrue(r.until(29, 100));
		// Back on the main menu finishes the activity, and after a restart back on the title does
		// too.
		assertTrue(ends(r.frames(20).act::onBackPressed));
		restart();
		title();
		assertTrue(ends(r.frames(20).act::onBackPressed));
	}

	@Test
	public void failuresEndTheApp() throws Exception {
		offline();	// registration fails: the communication-error screen
		r = new rig(aact.class);
		assertEquals(": Connection failed. Retry?", dlg(300));
		r.cancel();
		// Cancelling the retry leads to job 43 and a final error whose OK finishes the app.
		assertTrue(r.until(43, 100));
		assertEquals("Error: No reply from the server.", dlg(100));
		assertTrue(ends(press(DialogInterface.BUTTON_POSITIVE)));
		assertEquals(4, r.ca.qa);
		ProxySelector.setDefault(PS);
		// filebuf[1] is the download's file; its parent folder is replaced by an empty file.
		File dir = r.ca.cm.filebuf[1].f.getParentFile();
		dir.getParentFile().mkdirs();
		assertTrue(dir.createNewFile());	// a file where the download's folder goes: it cannot be written
		restart();
		assertEquals("Error writing to file: out of storage space", dlg(600));
		assertTrue(ends(press(DialogInterface.BUTTON_POSITIVE)));
		assertTrue(dir.delete());
		offline("assets.example");
		restart();
		assertEquals("Error: Data download failed. Retry?", dlg(600));	// no: quit
		assertTrue(ends(press(DialogInterface.BUTTON_NEGATIVE)));
		// Answering no to the retry leaves no download file behind.
		assertFalse(r.ca.cm.filebuf[1].isexists());
	}
}
