/*
 * Boots a flavour's activity under Robolectric and lets tests drive it frame by frame. The game
 * thread counts frames in ca.frames, and frames(n) idles the main looper until that count grows by
 * n; every tap, wait and dialog press runs through it. Taps are sent as touch events scaled to the
 * device screen. Dialogs are found through ShadowDialog, and the game object's fields are read by
 * reflection. step parses one text command for Play. A local server process starts once per JVM,
 * and srv and srvcount read its output files.
 */
package com.d3p.senngoku_en;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test and start harness: brings up the stand-in server, runs a flavour's activity under Robolectric
 * with its real frame loop on the game thread, keeps the main looper idle, and plays steps.
 */
public class rig {
	/**
	 * Shared by every rig in the JVM; null until server() first runs.
	 */
	static Process server;

	public final ActivityController<? extends aact> ctl;
	public final aact act;
	public final acan ca;

	/** Starts the stand-in server process once per JVM; it ends with the JVM. */
	public static synchronized void server() throws Exception {
		if (server != null) return;
		new File("target/stub-server").mkdirs();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StubServer.java", "target/stub-server")
				.redirectErrorStream(true).start();
		BufferedReader r = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// Echoes the server's output until a line contains ready. If the stream ends first the
		// loop simply stops and startup goes on.
		for (String l; (l = r.readLine()) != null && !l.contains("ready");) System.out.println("server: " + l);
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
	}

	public rig(Class<? extends aact> cls) throws Exception {
		server();
		// Every media source reports a 1000 ms duration and no preparation delay, so players can
		// prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ctl = Robolectric.buildActivity(cls).setup();
		act = ctl.get();
		ca = act.ca;
		ca.wait = 5;
	}

	/** From a fresh install to the main menu (job 29): language, download, splash, title, name. */
	public rig boot() {
		// Each reach waits for a job and its fade before the next action. Jobs 47 and 22 take
		// repeated taps, at most 20 rounds each, until the job changes.
		reach(15, 300).tap(540, 616);
		reach(47, 3300);
		for (int i = 0; i < 20 && job() == 47; i++) tap(540, 360).frames(20);
		reach(22, 300);
		for (int i = 0; i < 20 && job() == 22; i++) tap(540, 360).frames(20);
		reach(25, 300).type("Taro");
		tap(540, 616);
		reach(29, 600);
		return frames(30);
	}

	/** The lines of the stand-in server's file f (access.log, actionlog.txt); none before it exists. */
	public static List<String> srv(String f) throws IOException {
		Path p = Paths.get("target/stub-server", f);
		return Files.exists(p) ? Files.readAllLines(p) : List.of();
	}

	/** How many lines of the stand-in server's file f hold s. */
	public static long srvcount(String f, String s) throws IOException {
		return srv(f).stream().filter(l -> l.contains(s)).count();
	}

	/** Keeps the main looper idle until the loop has run n more frames. */
	public rig frames(int n) {
		// end is fixed up front. The wall-clock limit of two minutes ends the wait if the loop
		// stops counting, and callers detect that by comparing ca.frames.
		int end = ca.frames + n;
		long limit = System.currentTimeMillis() + 120000;
		while (ca.frames < end && System.currentTimeMillis() < limit) idle();
		// One more idle runs whatever the last frame posted to the main looper.
		idle();
		return this;
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			// A short sleep gives the game thread time instead of spinning on the looper.
			Thread.sleep(1);
		} catch (InterruptedException e) {
		}
	}

	/** Runs frames until agam's job is j (at most n frames); returns whether it got there. */
	public boolean until(int j, int n) {
		for (int i = 0; i < n && job() != j; i++) frames(1);
		return job() == j;
	}

	/** Runs frames until the screen has set up (its first step has run) and its fade has ended. */
	public rig ready() {
		frames(2);
		// At most 100 extra frames for fadecnt to reach 0; after that it returns anyway.
		for (int i = 0; i < 100 && ca.cm.fadecnt != 0; i++) frames(1);
		return this;
	}

	/** Runs frames until job j's screen is ready (at most n frames); fails with the job it stopped at. */
	public rig reach(int j, int n) {
		if (!until(j, n)) throw new AssertionError("job " + j + " not reached: stopped at job " + job() + " stp " + stp());
		return ready();
	}

	Object ag() {
		return get(act, "ag");
	}

	public int job() {
		return (Integer) get(ag(), "job");
	}

	public int stp() {
		return (Integer) get(ag(), "stp");
	}

	/** A field of agam (or of the given object), public or not. */
	public static Object get(Object o, String name) {
		// Walks up the class chain, because the field may be declared on a superclass; the first
		// declaration found wins.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("no field " + name);
	}

	public Object ag(String name) {
		return get(ag(), name);
	}

	void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Virtual coordinates become device ones as x * smod + dx; with smod 2 and dx 0, virtual
		// 540 becomes 1080.
		MotionEvent e = MotionEvent.obtain(t, t, action, x * ca.cm.smod + ca.cm.dx, y * ca.cm.smod + ca.cm.dy, 0);
		ca.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap at virtual (x, y): press, then release two frames later. */
	public rig tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Two frames between press and release, so the game sees them in separate frames.
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(3);
	}

	public rig back() {
		act.onBackPressed();
		return frames(2);
	}

	/** The dialog on top, or null. */
	public static AlertDialog dialog() {
		AlertDialog top = null;
		// Keeps the last shown dialog that is showing, is an AlertDialog and has a visible
		// positive button; dialogs without one are never returned.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d instanceof AlertDialog && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null
					&& ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE) top = (AlertDialog) d;
		return top;
	}

	public static String dialogText() {
		AlertDialog d = dialog();
		return d == null ? null : shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage();
	}

	/** Waits up to n frames for a dialog. */
	public AlertDialog waitDialog(int n) {
		for (int i = 0; i < n && dialog() == null; i++) frames(1);
		return dialog();
	}

	public rig press(int which) {
		AlertDialog d = waitDialog(300);
		if (d == null) throw new AssertionError("no dialog shown");
		d.getButton(which).performClick();
		// Idling right after the click runs what the click handler posted before any frames pass.
		idle();
		return frames(3);
	}

	public rig ok() {
		return press(DialogInterface.BUTTON_POSITIVE);
	}

	public rig cancel() {
		return press(DialogInterface.BUTTON_NEGATIVE);
	}

	/** Types into the focused text field, or the first one. */
	public rig type(String s) {
		EditText t = edit(act.layout);
		if (t == null) throw new AssertionError("no text field");
		t.setText(s);
		return frames(2);
	}

	static EditText edit(View v) {
		if (v instanceof EditText) return (EditText) v;
		if (v instanceof ViewGroup) {
			EditText first = null;
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText t = edit(((ViewGroup) v).getChildAt(i));
				// A focused field wins at once. Otherwise the first field found in child order is
				// kept, and null means none in the tree.
				if (t != null && t.isFocused()) return t;
				if (first == null) first = t;
			}
			return first;
		}
		return null;
	}

	/** Writes the virtual screen to target/shots/NAME.png. */
	public File shot(String name) throws Exception {
		File f = new File("target/shots/" + name + ".png");
		f.getParentFile().mkdirs();
		Bitmap b;
		synchronized (ca.scr) {
			// Copies the bitmap under its lock, so the PNG is written from a copy.
			b = ca.scr.copy(Bitmap.Config.ARGB_8888, false);
		}
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return f;
	}

	/** Plays one step line; returns what it printed. */
	public String step(String line) throws Exception {
		// Splits into the command and the rest at the first whitespace. tap, wait and shot need
		// that rest, or a[1] throws.
		String[] a = line.trim().split("\\s+", 2);
		String what = "";
		switch (a[0]) {
			case "tap":
				String[] xy = a[1].split("\\s+");
				tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
				break;
			case "back":
				back();
				break;
			case "ok":
				ok();
				break;
			case "cancel":
				cancel();
				break;
			case "type":
				type(a.length > 1 ? a[1] : "");
				break;
			case "wait":
				frames(Integer.parseInt(a[1]));
				break;
			case "shot":
				what = " -> " + shot(a[1]);
				break;
			default:
				// Unknown commands, blank lines included, do nothing and print nothing.
				return "";
		}
		String d = dialogText();
		// For example "job 29 stp 1 | tap 540 616", followed by " | dialog title: message" when a
		// dialog is open.
		return "job " + job() + " stp " + stp() + " | " + line.trim() + what + (d != null ? " | dialog " + d : "");
	}

	public void close() {
		// Stops only the activity's loop; the server process runs until the JVM exits.
		ca.stop();
	}
}
