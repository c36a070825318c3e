package com.d3p.senngoku;

/** Stand-in for the native emote (PSB) player library: keeps each slot's player state; draws nothing. */
public class NDKLib {
	/** One slot's player; psb == null means the slot is empty. */
	public static class player {
		public byte[] psb;
		public int pose, x, y, col;
		public float scale;
		public boolean queuing, show = true;
	}

	public static final player[] slot = new player[8];
	static {
		for (int i = 0; i < 8; i++) slot[i] = new player();
	}

	public static void CreateEmotePlayer(int n, byte[] psb, int size) {
		slot[n] = new player();
		slot[n].psb = psb;
	}

	public static void ReleaseEmotePlayer(int n) {
		slot[n] = new player();
	}

	public static void SetEmotePlayerColor(int n, int rgba, float frames, int mode) {
		slot[n].col = rgba;
	}

	/** x == -1000: change the pose only, keep the place. */
	public static void SetEmotePlayerPose(int n, int pose, int x, int y, float scale) {
		slot[n].pose = pose;
		if (x == -1000) return;
		slot[n].x = x;
		slot[n].y = y;
		slot[n].scale = scale;
	}

	public static void SetEmotePlayerQueuing(int n, boolean on) {
		slot[n].queuing = on;
	}

	public static void SetEmotePlayerShow(int n, boolean on) {
		slot[n].show = on;
	}

	/** The renderer's per-frame call. */
	public static void DrawEmotePlayers() {
	}
}
