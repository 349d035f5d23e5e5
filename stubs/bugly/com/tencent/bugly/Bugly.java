// Stand-in for Tencent Bugly's entry point (crash reporting service, cannot be had here; the served SDK fails bytecode verification on the JVM): keeps what init was given.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    static Context context;
    static String appId;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.context = context;
        Bugly.appId = appId;
    }
}
