package com.d3p.senngoku_en;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.RelativeLayout;
import com.d3p.push.push;
import com.d3p.senngoku.NDKLib;
import com.d3p.store.store;
import java.util.HashSet;
import java.util.Set;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The activity: hosts the game view, the emote surface and the store and push clients. */
public class aact extends Activity {
	public acan ca;
	public GLSurfaceView glview;
	public RelativeLayout layout;
	agam ag;

	/** Store SKUs: character*3 + item (0 story, 1 sequel, 2 date). */
	public String[] IAB3_ItemIdTbl = {
		"aaa_story", "aaa_sequel", "aaa_date",
		"bbb_story", "bbb_sequel", "bbb_date",
		"ccc_story", "ccc_sequel", "ccc_date",
		"ddd_story", "ddd_sequel", "ddd_date",
		"eee_story", "eee_sequel", "eee_date",
	};
	/** This flavour's store client. */
	protected store shop = store.gplay;
	public volatile int IABInitFlg, PurchaseFlg, AppMartBuyFlg;
	public volatile inv mInventory, sampleIapManager = new inv(new HashSet<>());

	/** Owned SKUs as the store last reported them. */
	public static class inv {
		final Set<String> s;

		inv(Set<String> s) {
			this.s = s;
		}

		public boolean hasPurchase(String sku) {
			return s.contains(sku);
		}

		public int ChkRireki(String sku) {
			return s.contains(sku) ? 1 : 0;
		}
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		layout = new RelativeLayout(this);
		ca = new acan(this);
		layout.addView(ca, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		glview = new GLSurfaceView(this);
		glview.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		glview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		glview.setZOrderMediaOverlay(true);
		glview.setRenderer(new GLSurfaceView.Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig c) {
			}

			public void onSurfaceChanged(GL10 gl, int w, int h) {
			}

			public void onDrawFrame(GL10 gl) {
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
				NDKLib.DrawEmotePlayers();
			}
		});
		layout.addView(glview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);
		newagam();
	}

	/** Creates this flavour's agam; the Amazon start overrides it. */
	protected void newagam() {
		ag = new agam(ca.cm);
	}

	/** One call of this flavour's agam.main(). */
	protected void agmain() {
		ag.main();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glview.onResume();
		shop.query((code, s) -> sampleIapManager = new inv(s));
		ca.cm.sndresume();
		ca.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ca.stop();
		ca.cm.sndpause();
		glview.onPause();
	}

	@Override
	public void onBackPressed() {
		ca.cm.backev();
	}

	public void IABInit() {
		IABInitFlg = 0;
		shop.query((code, s) -> {
			sampleIapManager = new inv(s);
			IABInitFlg = code == 0 ? 1 : 3;
		});
	}

	public void IABFree() {
	}

	public void BuyItem(String sku) {
		// the store's code + 100: 107 = already owned
		shop.buy(sku, (code, s) -> PurchaseFlg = code == 0 ? 1 : 100 + code);
	}

	public void GetRirekiItem() {
		mInventory = null;
		shop.query((code, s) -> mInventory = new inv(s));
	}

	public void SetKillSys(String id, String pass, int lang) {
		push.signin(id, pass);
		SetTopic(lang);
	}

	public void SetTopic(int lang) {
		push.subscribe(new String[] { "jp", "en", "ch" }[lang]);
	}
}
