/*
 * Turns touch events from the UI thread into touch state for the game thread, and runs dialogs and
 * network calls for the game. touchev queues events under the tq lock. Before each game step
 * latch() takes one event, finds the first registered area under it and sets the one-frame fields,
 * and unlatch() clears them afterwards, so each event lasts exactly one frame. Dialogs are built
 * on the UI thread and answer only through volatile fields such as dialogok, which the game thread
 * polls.
 */
package com.d3p.senngoku_en;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Input half of the engine's shared object: touch areas, the back key, dialogs and network calls.
 */
public class ainp extends adsp {
	/** This frame's touch event: 1 down on area touch_id_sel, 2 left or off every area, 3 released on an area. */
	public int touch_id_inf, touch_id_sel;
	/** Mask 2 (bit 1): the screen was touched this frame. */
	public int kt;
	/** x of this frame's touch, virtual pixels. */
	public int touchx;
	/** 1 for one frame after the activity's back press (queued in backq, so a press during a frame is not lost). */
	public volatile int backkey;
	volatile int backq;
	/** Dialog answer: 0 none yet, 1 OK/yes/closed, 2 no, -1 web link tapped (WebLinkUrl), 3 web page failed. */
	public volatile int dialogok;
	public volatile String WebLinkUrl;
	/** 1 = the next http call shows the progress dialog, which stays until closepdialog(). */
	public int pdlgmflg;
	/** Owned by agam. */
	public int herr_ret;
	/** For the action log, on its own thread. */
	public ahttp http = new ahttp();

	/**
	 * latch() takes the first area that holds the point, so earlier entries win where areas
	 * overlap.
	 */
	final ArrayList<int[]> tl = new ArrayList<>();	// x, y, w, h, id
	final ArrayDeque<int[]> tq = new ArrayDeque<>();	// phase, x, y from touchev
	int tph, tx, ty, tcur = -1;	// phase this frame (1 down, 2 move, 4 up, 8 cancel), point, area under the pointer
	boolean pdon;
	AlertDialog pd;
	volatile int rty;

	public ainp(acan ca) {
		super(ca);
	}

	public void touch_list_clr() {
		tl.clear();
	}

	public void touch_list_set(int x, int y, int w, int h, int id) {
		tl.add(new int[] { x, y, w, h, id });
	}

	/** mode bits: 1 down, 2 move, 4 up this frame. */
	public int touch_area_chk(int mode, int x, int y, int w, int h) {
		return (tph & mode) != 0 && tx >= x && tx < x + w && ty >= y && ty < y + h ? 1 : 0;
	}

	/** UI thread: queues the event in virtual coordinates. */
	public boolean touchev(MotionEvent e) {
		int a = e.getActionMasked();
		int p = a == MotionEvent.ACTION_DOWN ? 1 : a == MotionEvent.ACTION_MOVE ? 2 : a == MotionEvent.ACTION_UP ? 4 : a == MotionEvent.ACTION_CANCEL ? 8 : 0;
		if (p != 0) {
			synchronized (tq) {
				// Undoes acan's scale: with smod 1.5 and dx 150, a touch at view x 300 maps to
				// virtual x 100.
				tq.add(new int[] { p, (int) ((e.getX() - dx) / smod), (int) ((e.getY() - dy) / smod) });
			}
		}
		return true;
	}

	/** Before agam.main(): one queued event (moves merged) becomes this frame's touch state. */
	public void latch() {
		if (backq != 0) {
			backq = 0;
			backkey = 1;
		}
		int[] e;
		synchronized (tq) {
			e = tq.poll();
			while (e != null && e[0] == 2 && tq.peek() != null && tq.peek()[0] == 2) e = tq.poll();
		}
		// With no event, tph stays 0 from unlatch() and touch_id_sel keeps its last value.
		if (e == null) return;
		tph = e[0];
		tx = touchx = e[1];
		ty = e[2];
		int a = -1;
		for (int[] t : tl) {
			if (tx >= t[0] && tx < t[0] + t[2] && ty >= t[1] && ty < t[1] + t[3]) {
				a = t[4];
				break;
			}
		}
		if (tph == 1) kt = 2;
		if (tph >= 4) {
			// A release over an area gives 3, and a cancel or a release elsewhere gives 2: down on
			// area 5 sets 1 with sel 5, moving off every area sets 2 with sel -1, and releasing
			// there gives 2.
			touch_id_inf = tph == 4 && a >= 0 ? 3 : 2;
			tcur = -1;
		} else if (tph == 1 || a != tcur) {
			touch_id_inf = a >= 0 ? 1 : 2;
			touch_id_sel = tcur = a;
		}
	}

	/** After agam.main(): clears the one-frame state. */
	public void unlatch() {
		touch_id_inf = 0;
		kt = 0;
		tph = 0;
		backkey = 0;
	}

	void ui(Runnable r) {
		((Activity) ca.context).runOnUiThread(r);
	}

	AlertDialog.Builder dlg(String title, String msg) {
		return new AlertDialog.Builder(ca.context).setTitle(title).setMessage(msg).setCancelable(false);
	}

	public void showdialog(final String title, final String msg) {
		dialogok = 0;
		// dialogok is reset before the dialog is posted, so the game's poll never sees an earlier
		// dialog's answer.
		ui(() -> dlg(title, msg).setPositiveButton("OK", (d, w) -> dialogok = 1).show());
	}

	public void showseldialog(final String title, final String msg) {
		dialogok = 0;
		ui(() -> dlg(title, msg).setPositiveButton("Yes", (d, w) -> dialogok = 1).setNegativeButton("No", (d, w) -> dialogok = 2).show());
	}

	/** Stays open when a link is tapped (dialogok -1); closes on a failed page (3) or OK (1). */
	public void showwebdialog(final String title, final String url) {
		dialogok = 0;
		ui(() -> {
			WebView v = new WebView(ca.context);
			// show() returns the dialog, so the page-error handler can close it.
			final AlertDialog d = dlg(title, null).setView(v).setPositiveButton("OK", (x, w) -> dialogok = 1).show();
			v.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView wv, String u) {
					// Every link is handed to the game instead of loading, so the dialog stays on
					// its first page.
					WebLinkUrl = u;
					dialogok = -1;
					return true;
				}

				@Override
				public void onReceivedError(WebView wv, int c, String s, String u) {
					dialogok = 3;
					d.dismiss();
				}
			});
			v.loadUrl(url);
		});
	}

	/** Opens scrolled to the end; a and b are unused. */
	public void showscrolltext(final String title, final String text, int a, int b) {
		dialogok = 0;
		ui(() -> {
			final ScrollView s = new ScrollView(ca.context);
			TextView t = new TextView(ca.context);
			t.setText(text);
			s.addView(t);
			dlg(title, null).setView(s).setPositiveButton("OK", (d, w) -> dialogok = 1).show();
			// Posted so that the scroll runs after layout, once the text height is known.
			s.post(() -> s.fullScroll(View.FOCUS_DOWN));
		});
	}

	public void closepdialog() {
		pdlgmflg = 0;
		// pdon tracks whether the progress dialog is up; pdlgmflg is cleared even when it is not.
		if (!pdon) return;
		pdon = false;
		ui(() -> pd.dismiss());
	}

	/** Blocking request on the game thread, under the progress dialog if pdlgmflg is set. */
	byte[] hreq(String url, byte[] body) {
		if (pdlgmflg != 0 && !pdon) {
			pdon = true;
			// Posted without waiting; closepdialog's dismiss is also posted to the UI thread,
			// after this, so pd is set by the time it runs.
			ui(() -> pd = dlg(null, "Connecting...").show());
		}
		return ahttp.req(url, body);
	}

	public byte[] showhttpdialog(String url) {
		return showhttpdialog("", url, null);
	}

	/** POST of body (GET if null); null on failure, which also closes the progress dialog. */
	public byte[] showhttpdialog(String s, String url, byte[] body) {
		byte[] b = hreq(url, body);
		// On success the progress dialog stays up until the caller calls closepdialog().
		if (b == null) closepdialog();
		return b;
	}

	/** GET; on failure asks whether to retry; null when the player says no. */
	public byte[] showretryhttpdialog(String url) {
		for (;;) {
			byte[] b = hreq(url, null);
			if (b != null) return b;
			// Reset before asking; the game thread checks it every 20 ms, so the frame loop waits
			// until the player answers.
			rty = 0;
			ui(() -> dlg(null, "Connection failed. Retry?").setPositiveButton("Yes", (d, w) -> rty = 1).setNegativeButton("No", (d, w) -> rty = 2).show());
			while (rty == 0) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return null;
				}
			}
			// Yes loops back to a new request under the same progress dialog.
			if (rty == 2) {
				closepdialog();
				return null;
			}
		}
	}
}
