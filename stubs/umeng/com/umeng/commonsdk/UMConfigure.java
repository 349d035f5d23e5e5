// Stand-in for Umeng's UMConfigure (an analytics service that cannot be had here; the served SDK fails bytecode verification on the JVM): keeps what init was given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static Context context;
    static int deviceType;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.context = context;
        UMConfigure.deviceType = deviceType;
    }
}
