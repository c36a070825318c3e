/*
 * Collects draw objects during a frame and paints them into a canvas at its end. dl_set objects
 * are sorted by layer, fn_set objects are drawn after all of them, and drawlist paints both, adds
 * the fade and empties the lists. It also holds the scale and offset from view to the 1080x720
 * virtual screen, the three text paints from font_init, image loading from assets with a language
 * suffix, and the archive slots. font_init must run before any text is queued or measured, since
 * draw and java_GetStringWidth use the paints directly.
 */
package com.d3p.senngoku_en;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Display half of the engine's shared object: draw lists, images, fonts, fades and the data archive.
 * acmn builds on it (through ainp).
 */
public class adsp {
	public acan ca;
	/**
	 * Bit 0 of fg makes drawlist clear to cc instead of black for one frame; bit 0x400 makes acan
	 * finish the activity.
	 */
	public int cc, fg, layflg;
	public float smod = 1;
	public int dx, dy;
	public int fhS, faS, fhT, faT, fhT2, faT2, fwT = 20;
	public int fadecnt, fadetype, fadefr, fadecol;
	public byte[][] dat = {new byte[0]};
	public afile[] filebuf = new afile[2];
	public ArrayList<adrw> dl = new ArrayList<>(), fl = new ArrayList<>();
	public Paint fS, fT, fT2;
	String rsfx = "";
	Paint pt = new Paint(Paint.FILTER_BITMAP_FLAG);
	Rect rs = new Rect(), rd = new Rect();
	BitmapFactory.Options bo = new BitmapFactory.Options();

	public adsp(acan ca) {
		this.ca = ca;
		// Slot 1 is the downloaded zip on external storage; slot 0 is left null here.
		filebuf[1] = new afile(new File(Environment.getExternalStorageDirectory(), ca.context.getPackageName() + "/senngoku_sd.zip"));
		bo.inScaled = false;
	}

	public void dl_set(adrw d) {
		dl.add(d);
	}

	public void fn_set(adrw d) {
		fl.add(d);
	}

	/** Draws this frame's lists (by layer g, then in order), then the fade; empties the lists. */
	public void drawlist(Canvas cv) {
		cv.drawColor((fg & 1) != 0 ? cc : Color.BLACK);
		fg &= ~1;
		// The sort is stable, so objects on the same layer keep their queue order; fl is not
		// sorted.
		Collections.sort(dl, (p, q) -> p.g - q.g);
		for (adrw d : dl) draw(cv, d);
		for (adrw d : fl) draw(cv, d);
		dl.clear();
		fl.clear();
		// Type 0 falls from 255 to 0 as fadecnt counts down and type 1 rises: with fadefr 30 and
		// fadecnt 10, type 0 gives 85 and type 1 gives 170. At 0, type 1 stays fully covered and
		// type 0 draws nothing.
		int a = fadecnt > 0 ? (fadetype == 0 ? 255 * fadecnt / fadefr : 255 * (fadefr - fadecnt) / fadefr) : fadetype * 255;
		if (a > 0) cv.drawColor((fadecol & 0xffffff) | (a << 24));
	}

	void draw(Canvas cv, adrw d) {
		if (d.t == 2) {
			pt.setColor(d.c);
			// The object's alpha scales the colour's own alpha: 128 over a colour alpha of 128
			// gives 64.
			pt.setAlpha(Color.alpha(d.c) * d.a / 255);
			rd.set(d.x, d.y, d.x + d.w, d.y + d.h);
			cv.drawRect(rd, pt);
		} else if (d.t == 1) {
			if (d.s == null || d.s.isEmpty()) return;
			Paint p = d.n == 1 ? fS : d.n == 4 ? fT2 : fT;
			// The paints are shared, so alignment, colour and style are set again for every text
			// object.
			p.setTextAlign((d.f & 1) != 0 ? Paint.Align.CENTER : (d.f & 4) != 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
			if ((d.f & 0x30) != 0) {
				p.setColor(d.c2);
				p.setAlpha(Color.alpha(d.c2) * d.a / 255);
				if ((d.f & 0x10) != 0) {
					// Flag 0x10 draws the edge colour 2 px right and down as a shadow; otherwise
					// 0x20 strokes it 3 px wide under the fill text.
					cv.drawText(d.s, d.x + 2, d.y + 2, p);
				} else {
					p.setStyle(Paint.Style.STROKE);
					p.setStrokeWidth(3);
					cv.drawText(d.s, d.x, d.y, p);
					p.setStyle(Paint.Style.FILL);
				}
			}
			p.setColor(d.c);
			p.setAlpha(Color.alpha(d.c) * d.a / 255);
			cv.drawText(d.s, d.x, d.y, p);
		} else {
			if (d.m == null) return;
			if (d.t == 4) {
				rs.set(d.u, d.v, d.u + d.w, d.v + d.h);
				rd.set(d.x, d.y, d.x + d.w2, d.y + d.h2);
			} else {
				// Type 0 crops are clipped to the bitmap and drawn unscaled; a crop wholly outside
				// it draws nothing.
				int r = Math.min(d.u + d.w, d.m.getWidth()), b = Math.min(d.v + d.h, d.m.getHeight());
				if (r <= d.u || b <= d.v) return;
				rs.set(d.u, d.v, r, b);
				rd.set(d.x, d.y, d.x + r - d.u, d.y + b - d.v);
			}
			pt.setAlpha(d.a);
			pt.setColorFilter(d.cf);
			cv.drawBitmap(d.m, rs, rd, pt);
			// Reset so that the filter does not carry over to the next image.
			pt.setColorFilter(null);
		}
		d.a = Math.min(255, d.a + d.alphaadd);
	}

	public void font_init(int lang) {
		Locale l = new Locale[] {Locale.JAPANESE, Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE}[lang];
		fS = font(18, l);
		fT = font(22, l);
		fT2 = font(22, l);
		// Ascent is negative in font metrics, so each fa value is an offset above the baseline and
		// fh is the full line height.
		Paint.FontMetricsInt m = fS.getFontMetricsInt();
		fhS = m.descent - m.ascent;
		faS = m.ascent;
		m = fT.getFontMetricsInt();
		fhT = m.descent - m.ascent;
		faT = m.ascent;
		m = fT2.getFontMetricsInt();
		fhT2 = m.descent - m.ascent;
		faT2 = m.ascent;
	}

	Paint font(int sz, Locale l) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(Typeface.DEFAULT);
		p.setTextSize(sz);
		p.setTextLocale(l);
		return p;
	}

	/** Width in pixels of s in font T. */
	public int java_GetStringWidth(String s) {
		// Truncated to whole pixels; fT is null until font_init has run.
		return (int)fT.measureText(s);
	}

	public int java_StrDotLength(String s) {
		return java_GetStringWidth(s);
	}

	/** Starts a fade: type 0 in from color, 1 out to color (kept covered until the next fadeinit). */
	public void fadeinit(int type, int frames, int color) {
		fadetype = type;
		fadecnt = frames;
		fadefr = frames;
		fadecol = color;
	}

	public void fadeloop() {
		// Called once a frame to advance the fade; the count stops at 0.
		if (fadecnt > 0) fadecnt--;
	}

	/** Built-in image id from assets img/<id>.png, or the language's own img/<id>_en|_ch.png. */
	public void getimg(Bitmap[] im, int n, int id, int type) {
		im[n] = ldimg("img/" + id + rsfx + ".png");
		// Without a language file the plain name is loaded; if both are missing im[n] is null, and
		// draw() skips objects with no bitmap.
		if (im[n] == null) im[n] = ldimg("img/" + id + ".png");
	}

	Bitmap ldimg(String p) {
		try (InputStream in = ca.context.getAssets().open(p)) {
			return BitmapFactory.decodeStream(in, null, bo);
		} catch (IOException e) {
			return null;
		}
	}

	public void getimgmem(Bitmap[] im, int n, byte[] b) {
		im[n] = b == null ? null : BitmapFactory.decodeByteArray(b, 0, b.length, bo);
	}

	public void clrimg(Bitmap[] im, int n) {
		im[n] = null;
	}

	public void SetResFile(int lang) {
		rsfx = new String[] {"", "_en", "_ch"}[lang];
	}

	/** Opens archive filebuf[n] for UnZipData. */
	public void setreshead(int n) {
		filebuf[n].open();
	}
}
