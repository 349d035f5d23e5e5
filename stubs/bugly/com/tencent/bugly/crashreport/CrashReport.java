// Stand-in for Bugly's CrashReport (crash reporting service, cannot be had here): keeps the user id crashes would be reported under.
package com.tencent.bugly.crashreport;

public class CrashReport {
    private static String userId;

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
