/*
 * Android-style static logging calls that all funnel into a single native logger. Each method
 * writes `tag:msg` through `info` and returns 0. For example, tag `"Net"` with msg `"up"` logs
 * `"Net:up"`.
 */
package com.telnevio;

public class Log {
	/**
	 * Fetched once when the class loads, so the main instance must be reachable before `Log` is
	 * first used.
	 */
	private static IHioLogger loger = telnevioWrapper.getHioMainInstance()
			.getLogger();
	public static int d(String tag, String msg) {
		loger.info(tag+":"+msg);
		return 0;
	}

	public static int e(String tag, String msg) {
		loger.info(tag+":"+msg);
		return 0;
	}

	public static int i(String tag, String msg) {
		loger.info(tag+":"+msg);
		return 0;
	}

	public static int println(int priority, String tag, String msg) {
		loger.info(tag+":"+msg);
		return 0;
	}

	public static int v(String tag, String msg) {
		loger.info(tag+":"+msg);
		return 0;
	}

	public static int w(String tag, String msg) {
		loger.info(tag+":"+msg);
		return 0;
	}

}
