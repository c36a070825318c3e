/*
 * Game view that runs the frame loop on its own thread and shows the result on the UI thread. Each
 * frame() latches input, runs one game step and draws the draw lists into the 1080x720 bitmap scr,
 * then asks for a redraw. onDraw scales scr into a letterboxed rectangle. Both threads lock scr,
 * so onDraw never copies a half-drawn frame.
 */
package com.d3p.senngoku_en;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/** The game view and its frame loop. */
public class acan extends View {
	public Context context;
	public volatile int qa;
	public aact am;
	public acmn cm;
	/** The 1080x720 virtual screen. */
	public Bitmap scr = Bitmap.createBitmap(1080, 720, Bitmap.Config.ARGB_8888);
	public volatile int frames;
	public int wait = 33;
	Canvas cv = new Canvas(scr);
	Paint pt = new Paint(Paint.FILTER_BITMAP_FLAG);
	Rect rd = new Rect();
	volatile boolean run;
	Thread th;

	public acan(aact am) {
		super(am);
		this.am = am;
		this.context = am;
		cm = new acmn(this);
	}

	/** One frame: input latch, agam.main(), draw the list to scr, input unlatch. */
	public void frame() {
		cm.latch();
		am.agmain();
		synchronized (scr) {
			cm.drawlist(cv);
		}
		cm.unlatch();
		if (qa == 4 || (cm.fg & 0x400) != 0) {	// 4 = quit; 0x400 = back on the title or main menu
			// Clearing run ends the loop after this frame; finish() has to run on the UI thread.
			run = false;
			am.runOnUiThread(am::finish);
		}
		frames++;
		postInvalidate();
	}

	public void start() {
		// A second start is ignored while a thread exists; stop() clears th, so every pause and
		// resume makes a fresh thread.
		if (th != null) return;
		run = true;
		th = new Thread(() -> {
			while (run) {
				// The deadline is taken before the frame, so frames start every wait ms (33, about
				// 30 a second); a frame that overruns is followed at once by the next.
				long t = System.currentTimeMillis() + wait;
				frame();
				t -= System.currentTimeMillis();
				if (t > 0) try {
					Thread.sleep(t);
				} catch (InterruptedException e) {
				}
			}
		});
		th.start();
	}

	public void stop() {
		run = false;
		if (th == null) return;
		try {
			// Waits for the current frame to end, so no frame touches cm after stop() returns.
			th.join();
		} catch (InterruptedException e) {
		}
		th = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		// Uniform scale that fits the virtual screen: on 1920x1080 it is min(1.778, 1.5) = 1.5,
		// giving a 1620x1080 image with dx 150 and dy 0.
		cm.smod = Math.min(w / 1080f, h / 720f);
		cm.dx = (int)((w - 1080 * cm.smod) / 2);
		cm.dy = (int)((h - 720 * cm.smod) / 2);
	}

	@Override
	protected void onDraw(Canvas c) {
		c.drawColor(Color.BLACK);
		rd.set(cm.dx, cm.dy, cm.dx + (int)(1080 * cm.smod), cm.dy + (int)(720 * cm.smod));
		synchronized (scr) {
			c.drawBitmap(scr, null, rd, pt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		cm.touchev(e);
		return true;
	}
}
