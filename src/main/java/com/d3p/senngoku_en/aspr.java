/*
 * Holds one sprite object in wk; delaspr drops that reference.
 */
package com.d3p.senngoku_en;

/** A sprite; agam only frees them (its sprite table is never filled). */
public class aspr {
	public Object wk;

	public void delaspr() {
		wk = null;
	}
}
