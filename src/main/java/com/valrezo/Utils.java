/*
 * Static helpers: loading a bundled network properties file, debouncing taps, converting dp and
 * durations, shortening text, labelling roles, and checking or switching SDK level, connectivity,
 * speakerphone, file size and picked file paths.
 */
package com.valrezo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

public class Utils {
    public static Properties getNetConfigProperties(){
        Properties prop = new Properties();
        // The resource is looked up at the classpath root. A missing file gives null, while a read
        // error still returns the Properties object, with whatever it loaded before failing.
        InputStream in = Utils.class.getResourceAsStream("/netconfig.properties");
        if(in == null)
            return null;

        try {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return prop;
    }

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This value is shared by every caller of isFastClick, and the synchronized method keeps two
     * concurrent calls from both passing. It starts at 0, so the first call passes.
     */
    private static long lastClickTime;

    /** True when this call comes less than a second after the last one that passed. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected call does not move the window. For example, after a pass at T, a tap at T+600
        // is rejected and a tap at T+1100 passes.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Milliseconds as HH:mm:ss. */
    public static String getFormatHMS(long time) {
        // Integer division drops the milliseconds. For example, 3725000 ms becomes 3725 s, which
        // prints as 01:02:05. Hours do not wrap, so 100 hours prints as 100.
        long seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** The text cut to limit characters, with "..." when it was longer. */
    public static String getLimitSubstring(String text, int limit) {
        // The limit counts UTF-16 chars. With the suffix, a cut result is limit + 3 chars long.
        if (text == null || text.length() <= limit) {
            return text;
        }
        return text.substring(0, limit) + "...";
    }

    /** Label of a member role: 1 and 3 host, 2 presenter, 4 guest. */
    public static String getRoleString(int role) {
        switch (role) {
            case 1:
            case 3:
                return "主持人";
            case 2:
                return "主讲人";
            case 4:
                return "参会人";
            default:
                return "";
        }
    }

    /** The overlay permission is asked from Android 6 on. */
    public static boolean needCheckPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void OpenSpeaker(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The mode is set before the speakerphone is turned on. CloseSpeaker only turns the
        // speaker off and leaves the mode as it is.
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(true);
    }

    public static void CloseSpeaker(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(false);
    }

    public static boolean isGreaterThan10M(String path) {
        return isGreaterThan10M(new File(path).length());
    }

    public static boolean isGreaterThan10M(long size) {
        // The threshold is 10 × 1024 × 1024 = 10485760 bytes, and a file of exactly that size is
        // not greater. File.length() returns 0 for a missing path.
        return size > 10L * 1024 * 1024;
    }

    /** The file path of a picked document: file uris as they are, content uris through the media store. */
    public static String getFilePath(Activity activity, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested, and a cursor with no rows gives null. The finally
        // block closes the cursor on every path once it is obtained.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
