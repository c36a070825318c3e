package com.d3p.store;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the stores' purchase clients: Google Play billing (gplay) and the Amazon Appstore IAP (amzn).
 * Nothing is paid here: a purchase fails and the history is empty, until a test calls own(sku).
 * Answers come on another thread, as the real clients call back.
 */
public class store {
	public static final store gplay = new store(), amzn = new store();
	public final Set<String> owned = ConcurrentHashMap.newKeySet();

	public interface cb {
		void res(int code, Set<String> owned);
	}

	/** Tests: marks sku as bought in this store. */
	public void own(String sku) {
		owned.add(sku);
	}

	/** Connects and reports the owned items; code 0 = ok. */
	public void query(cb c) {
		answer(c, 0);
	}

	/** Buys sku; code 0 = paid, 6 = error (not paid). */
	public void buy(String sku, cb c) {
		answer(c, owned.contains(sku) ? 0 : 6);
	}

	void answer(cb c, int code) {
		Set<String> s = new HashSet<>(owned);
		new Thread(() -> c.res(code, s)).start();
	}
}
