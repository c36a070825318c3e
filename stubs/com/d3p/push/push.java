package com.d3p.push;

/** Stand-in for the push-notification service's sign-in and topic subscription: records them. */
public class push {
	public static volatile String user, pass, topic;

	public static void signin(String id, String pw) {
		user = id;
		pass = pw;
	}

	public static void subscribe(String t) {
		topic = t;
	}
}
