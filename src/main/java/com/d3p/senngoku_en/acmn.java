/*
 * Message window, text, sound, save data and string helpers that the game logic reaches by number
 * and through shared fields, built on the input and display classes. A message runs in steps:
 * msg_ctrl(1) builds the line objects, and msg_ctrl(4) loads an .mdt entry and splits it into
 * pages. msg_ctrl(3) is then called every frame to type characters and queue the lines, and
 * msg_ctrl(6) turns the page once the page-end flag is set. Effects and voices are SoundPool
 * samples loaded at construction; music is one looping MediaPlayer.
 */
package com.d3p.senngoku_en;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The engine's shared object that agam reaches as cm: the message window and log, words, strings,
 * sound and save data, on top of input (ainp) and display (adsp).
 */
public class acmn extends ainp {
	// message window
	public int msg_flg;			// 0x04 message end, 0x08 page end, 0x10 window open (0x02 is agam's)
	public int[] msg_wrk = new int[20];
	public adrw[] msgfn;		// one text line each
	public byte[] txtbuf;		// .mdt file: u32 N, u32 off[N], then UTF-8 entries ending in 0
	public byte[] wordbuf2;
	public String word_str = "";
	public String PcFName = "", PcLName = "";
	ArrayList<String[]> pg;		// pages of the current body, each up to msg_wrk[10] lines
	int pp, mc;					// page shown, characters typed on it

	// log
	public String MsgLogBuf = "";
	public int MsgLogFlg;

	// words and strings
	public String[] st = new String[110];
	public String io_str = "";

	// sound: SE n is snd/se_n.wav, voice n snd/voice_n.wav, BGM n snd/BGM_00n.wav
	public int[] isplay = new int[4];		// stream playing on each channel, 0 when none
	public int[] seid = new int[4];
	public static int[] setbl = {0, 1, 1, 1};	// per SE id: sound number, priority
	public int bgmno = -1;
	MediaPlayer mp;
	SoundPool sp;
	int[] sesnd = new int[2], vosnd = new int[9];
	Timer tm = new Timer(true);

	// save data
	public byte[] savework = new byte[8192];
	Random rnd = new Random();

	public acmn(acan ca) {
		super(ca);
		// A missing file leaves savework all zero; only one read call is made, so the block is
		// filled as far as that call returns.
		try (FileInputStream in = ca.context.openFileInput("savework")) {
			in.read(savework);
		} catch (IOException e) {
		}
		sp = new SoundPool.Builder().setMaxStreams(4).build();
		try {
			// A missing asset ends loading there, leaving that sound id and the later ones at 0.
			for (int i = 0; i < sesnd.length; i++) sesnd[i] = sndload("snd/se_" + i + ".wav");
			for (int i = 0; i < vosnd.length; i++) vosnd[i] = sndload("snd/voice_" + i + ".wav");
		} catch (IOException e) {
		}
	}

	//
	//	message window
	//
	public void msg_ctrl(int n) {
		switch (n) {
		case 2:
			msgfn = null;
			pg = null;
			break;
		case 0:
			// Entry -1 makes mdt() return "" later, and the mask 0x1c clears the end, page-end and
			// window-open flags.
			msg_wrk[3] = -1;
			msg_flg &= ~0x1c;
			pg = null;
			break;
		case 1:
			mkfn();
			break;
		case 13:
			pg = null;
			msg_flg |= 0x10;
			break;
		case 11:
			word_str = mdt(wordbuf2, msg_wrk[18]);
			break;
		case 4:
			// Message m has its name in entry m and its body in entry m+1 = msg_wrk[3]. The Chinese
			// title cards (msg_wrk[0] 186) come from their own file in the download zip.
			String s = mdt(msg_wrk[0] == 186 ? filebuf[1].UnZipData("script/tobira_ch.mdt") : txtbuf, msg_wrk[3]);
			// The run of four triangles and the run of four circles are replaced with PcFName and
			// PcLName.
			s = s.replace("\u25b3\u25b3\u25b3\u25b3", PcFName).replace("\u25cb\u25cb\u25cb\u25cb", PcLName);
			if (MsgLogFlg != 0) SetMsgLog(s);
			mkfn();		// the colours may have changed since msg_ctrl(1)
			pg = layout(s);
			pp = 0;
			mc = 0;
			// Clearing 0x0c lets msg_ctrl(3) start typing the new body.
			msg_flg &= ~0xc;
			break;
		case 3:
			if (pg == null) break;
			String[] p = pg.get(pp);
			int t = 0;
			for (String l : p) t += l.length();
			// Typing advances only while neither end flag is set: speed msg_wrk[8] of 0 shows the
			// whole page at once, otherwise that many characters are added per call. A
			// 50-character page at speed 3 reaches 51 on the 17th call, is clamped to 50 and sets
			// 8 if another page follows, or 4 on the last page.
			if ((msg_flg & 0xc) == 0) {
				mc = msg_wrk[8] == 0 ? t : mc + msg_wrk[8];
				if (mc >= t) {
					mc = t;
					msg_flg |= pp + 1 < pg.size() ? 8 : 4;
				}
			}
			// c counts the typed characters still to place as the lines are filled in order: lines
			// of 20 and 30 characters with mc 25 show 20 and 5, and lines past the page show
			// empty.
			int c = mc;
			for (int i = 0; i < msgfn.length; i++) {
				String l = i < p.length ? p[i] : "";
				msgfn[i].s = l.substring(0, Math.max(0, Math.min(l.length(), c)));
				c -= l.length();
				dl_set(msgfn[i]);
			}
			break;
		case 6:
			msg_flg &= ~8;
			// Callers turn the page only after flag 8, which msg_ctrl(3) sets only when pp + 1 is
			// a valid page.
			pp++;
			mc = 0;
			break;
		case 5:
			pg = null;
			msg_wrk[3] = -1;
			msg_flg &= ~0xc;
			break;
		}
	}

	// Layer 3, the window's (gm_dp[5]): msg_ctrl(3) registers the lines after it, so they are drawn on it.
	void mkfn() {
		// msg_wrk[10] lines at x msg_wrk[12], the first at y msg_wrk[13] and each fhT + 4 below
		// the last, so font_init must have run; colour, edge colour and font come from msg_wrk[6],
		// [7] and [9].
		msgfn = new adrw[msg_wrk[10]];
		for (int i = 0; i < msgfn.length; i++) {
			msgfn[i] = new adrw("", msg_wrk[12], msg_wrk[13] + i * (fhT + 4), msg_wrk[6], msg_wrk[7], msg_wrk[9]);
			msgfn[i].g = 3;
		}
	}

	// entry k of an .mdt file, "" when missing
	String mdt(byte[] b, int k) {
		// An out-of-range k, such as the -1 set by msg_ctrl(0) and (5), gives "" without reading
		// the offset table.
		if (b == null || k < 0 || k >= u32(b, 0)) return "";
		int o = u32(b, 4 + k * 4), e = o;
		while (b[e] != 0) e++;
		return new String(b, o, e - o, StandardCharsets.UTF_8);
	}

	int u32(byte[] b, int i) {
		// Little-endian: the lowest byte comes first.
		return (b[i] & 255) | (b[i + 1] & 255) << 8 | (b[i + 2] & 255) << 16 | (b[i + 3] & 255) << 24;
	}

	// Splits the body into pages: U+000C ends a page, "\n" a line, and a line wider than msg_wrk[14]
	// wraps at its last space that fits, or at the last character that fits.
	ArrayList<String[]> layout(String s) {
		ArrayList<String[]> r = new ArrayList<>();
		for (String p : s.split("\f")) {
			ArrayList<String> l = new ArrayList<>();
			for (String ln : p.split("\r?\n")) {
				// The length test stops the loop on a single character that is wider than the
				// limit.
				while (ln.length() > 1 && java_GetStringWidth(ln) > msg_wrk[14]) {
					int k = ln.length() - 1;
					while (k > 1 && java_GetStringWidth(ln.substring(0, k)) > msg_wrk[14]) k--;
					int sp = ln.lastIndexOf(' ', k);
					// A space at index 0 is not used, as it would give an empty line; a space that
					// is used is dropped from both parts.
					if (sp > 0) {
						l.add(ln.substring(0, sp));
						ln = ln.substring(sp + 1);
					} else {
						l.add(ln.substring(0, k));
						ln = ln.substring(k);
					}
				}
				l.add(ln);
			}
			// Lines are cut into pages of msg_wrk[10]: 7 lines at 3 a page give pages of 3, 3 and
			// 1, and a form feed always starts a new page even after a short one.
			for (int i = 0; i < l.size(); i += msg_wrk[10]) {
				r.add(l.subList(i, Math.min(i + msg_wrk[10], l.size())).toArray(new String[0]));
			}
		}
		return r;
	}

	//
	//	log
	//
	public void InitMsgLog() {
		MsgLogBuf = "";
	}

	public void SetMsgLog(String s) {
		// The log grows with every message while MsgLogFlg is set, until InitMsgLog() empties it.
		MsgLogBuf += s + "\n";
	}

	//
	//	words: words/<jp|en|ch>.txt in assets, one st[] entry a line
	//
	public void word_decode(int lang) {
		String f = "words/" + new String[] {"jp", "en", "ch"}[lang] + ".txt";
		try (BufferedReader r = new BufferedReader(new InputStreamReader(ca.context.getAssets().open(f), StandardCharsets.UTF_8))) {
			// Reads up to 110 lines; when the file is shorter readLine returns null for the rest,
			// and a missing asset keeps the old strings.
			for (int i = 0; i < st.length; i++) st[i] = r.readLine();
		} catch (IOException e) {
		}
	}

	public void zpress2str(int n, int w) {
		// Zero-padded to w digits: n 7 with w 3 gives "007".
		io_str = String.format("%0" + w + "d", n);
	}

	//
	//	strings
	//
	public void java_strcpy(String s) {
		io_str = s;
	}

	public void java_strcat(String s) {
		io_str = io_str + s;
	}

	public void java_int2str(int n) {
		io_str = Integer.toString(n);
	}

	public void java_int2cat(int n) {
		io_str = io_str + n;
	}

	public void java_substring(String s, int b, int e) {
		io_str = s.substring(b, e);
	}

	// 0 when equal
	public int java_strequals(String a, String b) {
		// Either argument may be null; two nulls count as equal.
		return Objects.equals(a, b) ? 0 : 1;
	}

	public int java_strlength(String s) {
		return s == null ? 0 : s.length();
	}

	public int java_indexOf(String s, String t, int from) {
		return s.indexOf(t, from);
	}

	// Shift_JIS length: 1 for ASCII and half-width katakana, 2 for anything else
	public int java_ByteLength_sjis(String s) {
		int n = 0;
		// Counts UTF-16 units, so a character outside the BMP counts as 4.
		for (char c : s.toCharArray()) n += c < 0x80 || (c >= 0xff61 && c <= 0xff9f) ? 1 : 2;
		return n;
	}

	//
	//	sound
	//
	int sndload(String f) throws IOException {
		try (AssetFileDescriptor fd = ca.context.getAssets().openFd(f)) {
			return sp.load(fd, 1);
		}
	}

	// Starts SE n on channel ch in place of what plays there; isplay[ch] clears when it ends (0.3 s).
	public void se_play(int ch, int n) {
		// The channel's earlier stream is stopped first, so one channel never plays two effects.
		sp.stop(isplay[ch]);
		int id = sp.play(sesnd[n], 1, 1, 1, 0, 1);
		isplay[ch] = id;
		seid[ch] = n;
		// After 300 ms isplay[ch] is cleared only if no later se_play has replaced it, which the
		// id comparison checks; seid keeps its value.
		tm.schedule(new TimerTask() {
			public void run() {
				if (isplay[ch] == id) isplay[ch] = 0;
			}
		}, 300);
	}

	public void voice_play(int n) {
		sp.play(vosnd[n], 1, 1, 1, 0, 1);
	}

	public void bgm_play(int n) {
		bgm_play(n, 0);
	}

	// -1 stops and keeps bgmno, so that turning music back on plays it again; time is not used.
	public void bgm_play(int n, int time) {
		if (mp != null) {
			// Asking for the track that is already playing keeps it going instead of restarting
			// it.
			if (n == bgmno && mp.isPlaying()) return;
			mp.release();
			mp = null;
		}
		if (n < 0) return;
		bgmno = n;
		try (AssetFileDescriptor fd = ca.context.getAssets().openFd(String.format("snd/BGM_%03d.wav", n))) {
			mp = new MediaPlayer();
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			mp.setLooping(true);
			mp.prepare();
			mp.start();
		} catch (IOException e) {
			// A missing track leaves no player, while bgmno already holds the new number.
			mp = null;
		}
	}

	public void sndpause() {
		if (mp != null) mp.pause();
	}

	public void sndresume() {
		if (mp != null) mp.start();
	}

	//
	//	save data: savework is the file "savework" in the app's files dir
	//
	public int save() {
		// Mode 0 is private to the app; the whole 8192-byte block is rewritten each time.
		try (FileOutputStream out = ca.context.openFileOutput("savework", 0)) {
			out.write(savework);
			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	public int getrand(int n) {
		// Returns 0 to n-1; n must be positive, or nextInt throws IllegalArgumentException.
		return rnd.nextInt(n);
	}
}
