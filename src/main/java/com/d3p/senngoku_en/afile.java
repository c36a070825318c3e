/*
 * Wraps a zip file on disk: open() must run before UnZipData, which reads one named entry fully
 * into a byte array. The aes field only stores what setaes gets; nothing here reads it.
 */
package com.d3p.senngoku_en;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** A data archive file (plain zip) behind cm.filebuf[]. */
public class afile {
	public File f;
	public int aes = 1;
	ZipFile z;

	public afile(File f) {
		this.f = f;
	}

	public boolean isexists() {
		return f.exists();
	}

	public boolean delete() {
		return f.delete();
	}

	public void open() {
		try {
			z = new ZipFile(f);
		} catch (IOException e) {
			z = null;
		}
	}

	/** The bytes of entry name, or null when there is none. */
	public byte[] UnZipData(String name) {
		try {
			ZipEntry e = z.getEntry(name);
			if (e == null) return null;
			// readFully fills the array exactly; a stream shorter than the recorded size throws
			// EOFException, which becomes null below.
			byte[] b = new byte[(int)e.getSize()];
			try (InputStream in = z.getInputStream(e)) {
				new DataInputStream(in).readFully(b);
			}
			return b;
		} catch (IOException e) {
			return null;
		}
	}

	/** Records the mode only: the archive is stored plain. */
	public void setaes(int on) {
		aes = on;
	}
}
