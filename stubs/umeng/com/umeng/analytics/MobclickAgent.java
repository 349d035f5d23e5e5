// Stand-in for Umeng's MobclickAgent (page analytics that cannot be had here): screens report resume and pause, and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
