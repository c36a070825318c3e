/*
 * Keeps the player's settings, name, id and per-character progress, and copies them to or from an
 * int array. io sets the shared cursor v, p and w, then i and s each move one slot in a fixed
 * order, so one list serves both save and load. The Chk/On pairs test and set per-character bit
 * flags.
 */
package com.d3p.senngoku_en;

/**
 * The player's saved data. save/load go through the flavour's agam: its save() packs agam.svdt
 * (2048 ints) into cm.savework and writes it, its load() unpacks cm.savework into svdt.
 * In svdt every int and every string character (UTF-16 unit) takes one int, a string is led by
 * its length, in the order of io().
 */
public class cworkdata {
	public int isSave, Lang, BgmOff, MsgSpd, MsgWindAlpha, DataVer, ProFlg;
	public String UserID, PcFName, PcLName;
	public int[] ChrABL, ChrABL_1Syo;
	public int[][] SaveGameWork;		// [slot][GameWork index]
	public String[][] SaveFileName;		// [slot][script, BU, BG, SP left, centre, right]
	int[] buy, end, gall, read;			// per character, one bit per item, ending, picture, chapter
	int[] v;
	int p;
	boolean w;

	public cworkdata() {
		reset();
	}

	public void reset() {
		isSave = 1234;
		Lang = 1;
		BgmOff = 0;
		MsgSpd = 1;
		MsgWindAlpha = 128;
		DataVer = 0;
		ProFlg = 0;
		UserID = "";
		PcFName = "";
		PcLName = "";
		ChrABL = new int[6];
		ChrABL_1Syo = new int[6];
		SaveGameWork = new int[6][80];
		SaveFileName = new String[6][6];
		buy = new int[6];
		end = new int[6];
		gall = new int[6];
		read = new int[6];
	}

	/**
	 * Fills svdt before a.save() packs it; in the other order stale ints would be written.
	 */
	public void save(agam a) {
		io(a.svdt, true);
		a.save();
	}

	public void save(com.d3p.senngoku_en_amazon.agam a) {
		io(a.svdt, true);
		a.save();
	}

	/**
	 * a.load() must fill svdt first; only then does io copy it into the fields.
	 */
	public void load(agam a) {
		a.load();
		io(a.svdt, false);
	}

	public void load(com.d3p.senngoku_en_amazon.agam a) {
		a.load();
		io(a.svdt, false);
	}

	// Writes every field into sv (wr) or reads it back, one list for both ways.
	void io(int[] sv, boolean wr) {
		v = sv;
		p = 0;
		w = wr;
		// The layout is 7 ints, then 86 ints per character, plus one length slot for each of the
		// 39 strings: 562 fixed slots. So isSave is svdt[0] and Lang is svdt[1].
		isSave = i(isSave);
		Lang = i(Lang);
		BgmOff = i(BgmOff);
		MsgSpd = i(MsgSpd);
		MsgWindAlpha = i(MsgWindAlpha);
		DataVer = i(DataVer);
		ProFlg = i(ProFlg);
		UserID = s(UserID);
		PcFName = s(PcFName);
		PcLName = s(PcLName);
		for (int c = 0; c < 6; c++) {
			ChrABL[c] = i(ChrABL[c]);
			ChrABL_1Syo[c] = i(ChrABL_1Syo[c]);
			buy[c] = i(buy[c]);
			end[c] = i(end[c]);
			gall[c] = i(gall[c]);
			read[c] = i(read[c]);
			for (int k = 0; k < 80; k++) SaveGameWork[c][k] = i(SaveGameWork[c][k]);
			for (int k = 0; k < 6; k++) SaveFileName[c][k] = s(SaveFileName[c][k]);
		}
	}

	/**
	 * Writing stores n first; either way the slot's value is returned and p moves on, so a read
	 * ignores n.
	 */
	int i(int n) {
		if (w) v[p] = n;
		return v[p++];
	}

	// a null string is saved as ""
	String s(String t) {
		if (t == null) t = "";
		char[] c = new char[i(t.length())];
		// On read the length comes from v and the passed char is ignored; the guard only keeps
		// charAt inside t when the lengths differ.
		for (int k = 0; k < c.length; k++) c[k] = (char)i(k < t.length() ? t.charAt(k) : 0);
		return new String(c);
	}

	public int ChkBuyFlg(int c, int n) {
		// Tests bit n of character c's word: OnBuyFlg(1, 2) ORs 4 into buy[1], and ChkBuyFlg(1, 2)
		// then gives 1.
		return buy[c] >> n & 1;
	}

	public void OnBuyFlg(int c, int n) {
		buy[c] |= 1 << n;
	}

	public int ChkEndFlg(int c, int n) {
		return end[c] >> n & 1;
	}

	public void OnEndFlg(int c, int n) {
		end[c] |= 1 << n;
	}

	public int ChkGallFlg(int c, int n) {
		return gall[c] >> n & 1;
	}

	public void OnGallFlg(int c, int n) {
		gall[c] |= 1 << n;
	}

	public int ChkReadFlg(int c, int n) {
		return read[c] >> n & 1;
	}

	public void OnReadFlg(int c, int n) {
		read[c] |= 1 << n;
	}
}
