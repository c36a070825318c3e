/*
 * Entry activity of the senngoku_en_amazon package: uses the store.amzn client and builds and runs
 * that package's agam.
 */
package com.d3p.senngoku_en_amazon;

import com.d3p.store.store;

/** The Amazon flavour's start: the Amazon agam and the Amazon store client. */
public class aamz extends com.d3p.senngoku_en.aact {
	agam ag;

	public aamz() {
		shop = store.amzn;
	}

	@Override
	protected void newagam() {
		ag = new agam(ca.cm);
	}

	@Override
	protected void agmain() {
		ag.main();
	}
}
