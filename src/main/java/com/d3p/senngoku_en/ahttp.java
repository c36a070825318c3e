/*
 * Runs HTTP requests with 10-second connect and read timeouts. start() resets the result fields
 * and runs req() on a new thread, which sets data and ok before done. A poller that sees isDone()
 * true therefore also sees the final ok and data. The dialog code calls req() directly for
 * blocking requests.
 */
package com.d3p.senngoku_en;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One HTTP request on its own thread (cm.http), and the blocking request the dialogs use. */
public class ahttp {
	volatile boolean done, ok;
	volatile byte[] data;

	/** Starts a request on a new thread; body null = GET, else POST of the raw bytes. */
	public void start(final String url, final byte[] body) {
		done = false;
		ok = false;
		data = null;
		new Thread(() -> {
			data = req(url, body);
			ok = data != null;
			// done is written last and is volatile, so the earlier writes are visible once it
			// reads true.
			done = true;
		}).start();
	}

	public boolean isDone() {
		return done;
	}

	public boolean isOK() {
		return ok;
	}

	public byte[] get() {
		return data;
	}

	/** Blocking request; returns the body, or null on any failure (error status, timeout). */
	static byte[] req(String url, byte[] body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/octet-stream");
				OutputStream o = c.getOutputStream();
				o.write(body);
				o.close();
			}
			// A status outside 200 to 299 gives null before any body is read.
			if (c.getResponseCode() / 100 != 2) return null;
			InputStream in = c.getInputStream();
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
			in.close();
			c.disconnect();
			return b.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
