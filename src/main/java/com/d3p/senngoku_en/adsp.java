package com.d3p.senngoku_en;

/**
 * Display half of the engine's shared object: draw lists, images, fonts, fades and the data archive.
 * acmn builds on it (through ainp).
 */
public class adsp {
	public acan ca;

	public adsp(acan ca) {
		this.ca = ca;
	}
}
