/*
 * Downloads each name in src, from the URL prefix from, into the directory to on a background
 * thread. Progress goes out through two atomic counters and the outcome through the volatile state
 * field, which the caller polls after execute(). st records whether the step in progress is
 * network (2) or a local write (3), so the catch reports which kind failed.
 */
package com.d3p.senngoku_en;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

// downloads from+src[i] to to/src[i] on its own thread; state 0 running, 1 done, 2 download failed, 3 could not write
public class AsyncDownloadTask extends Thread {
	String[] src;
	String to, from;
	public volatile int state;
	public AtomicInteger nFileSizeCount = new AtomicInteger(), nTotalFileSize = new AtomicInteger();

	public AsyncDownloadTask(String[] src, String to, String from) {
		this.src = src;
		this.to = to;
		this.from = from;
	}

	public void execute(int n) {
		start();
	}

	public void run() {
		int st = 2, tot = 0;
		File f = null;
		try {
			for (String s : src) {
				java.net.URLConnection c = new URL(from + s).openConnection();
				c.setConnectTimeout(10000);		// a server that stops answering is a failure (2), not a download forever
				c.setReadTimeout(10000);
				InputStream in = c.getInputStream();
				// Lengths add up across files, with an unknown length (-1) counted as 0; the total
				// is published only once it reaches 1024, so a tiny or unknown total leaves
				// nTotalFileSize unchanged.
				tot += Math.max(c.getContentLength(), 0);
				if (tot >= 1024) nTotalFileSize.set(tot);
				st = 3;
				new File(to).mkdirs();
				OutputStream out = new FileOutputStream(f = new File(to, s));
				st = 2;
				byte[] b = new byte[65536];
				for (int r; (r = in.read(b)) > 0; nFileSizeCount.addAndGet(r)) {
					st = 3;
					out.write(b, 0, r);
					st = 2;
				}
				st = 3;
				out.close();
				in.close();
				f = null;
				st = 2;
			}
			state = 1;
		} catch (Exception e) {
			// Only a partly written file is removed: f is reset to null after each complete file,
			// so earlier files stay.
			if (f != null) f.delete();
			state = st;
		}
	}
}
