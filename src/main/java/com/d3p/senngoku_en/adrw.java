/*
 * One queued drawing command: adsp.draw() reads t to decide which fields count, so each
 * constructor fills only its own kind's fields and leaves the rest 0. Alpha a scales the drawing
 * and rises by alphaadd after each draw, up to 255, so an object queued every frame fades in.
 */
package com.d3p.senngoku_en;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;

/** One draw object: an image crop (t 0), a scaled image (t 4), a filled rectangle (t 2) or a text (t 1). */
public class adrw {
	public Bitmap m;
	/**
	 * w2 and h2 are the destination size for t 4 and start equal to the crop; f holds text flags:
	 * 1 centre, 4 right, 0x10 shadow, 0x20 outline.
	 */
	public int x, y, u, v, w, h, w2, h2, t, g, c, c2, n, f;
	public String s;
	public int a = 255, alphaadd;
	public ColorFilter cf;

	/** Image: crop (u, v, w, h) of m drawn at (x, y) on layer g with draw type t. */
	public adrw(Bitmap m, int x, int y, int u, int v, int w, int h, int g, int t) {
		this.m = m; this.x = x; this.y = y; this.u = u; this.v = v;
		this.w = w; this.h = h; w2 = w; h2 = h; this.g = g; this.t = t;
	}

	/** Text with an edge colour c2; n picks the font (1 S, 4 T2, else T). */
	public adrw(String s, int x, int y, int c, int c2, int n) {
		this.s = s; this.x = x; this.y = y; this.c = c; this.c2 = c2; this.n = n; t = 1;
	}

	public adrw(String s, int x, int y, int c, int n) {
		this(s, x, y, c, Color.BLACK, n);
	}

	/** Filled rectangle (x, y, w, h) in ARGB c. */
	public adrw(int x, int y, int u, int v, int w, int h, int g, int t, int c) {
		this.x = x; this.y = y; this.u = u; this.v = v; this.w = w; this.h = h;
		w2 = w; h2 = h; this.g = g; this.t = t; this.c = c;
	}

	/** The same rectangle; the leading int (0 at the one Amazon call) is not used. */
	public adrw(int k, int x, int y, int u, int v, int w, int h, int g, int t, int c) {
		this(x, y, u, v, w, h, g, t, c);
	}

	public void setalpha(int a) {
		this.a = a;
	}

	public void setcolorfill(ColorFilter cf) {
		this.cf = cf;
	}
}
