package com.valrezo.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrezo.ui.MeetingActivity;
import com.valrezo.ui.event.FloatClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The small floating window that stands for a minimised meeting: it shows the meeting time, and a
 * tap on it brings the meeting screen back.
 */
public class FloatWindowManage {
    /** True while the meeting is minimised to the floating window. */
    public static boolean mIswindowMin = false;

    private static TextView mSmallWindow;
    private static WindowManager mWindowManager;

    public static void createSmallWindow(final Context context) {
        final Context app = context.getApplicationContext();
        if (mSmallWindow == null) {
            mWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            mSmallWindow = new TextView(app);
            mSmallWindow.setBackgroundColor(Color.DKGRAY);
            mSmallWindow.setTextColor(Color.WHITE);
            mSmallWindow.setPadding(24, 24, 24, 24);
            mSmallWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFloatWindow(app);
                    Intent intent = new Intent(app, MeetingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    app.startActivity(intent);
                    EventBus.getDefault().post(new FloatClickEvent(true));
                }
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.TOP;
            mWindowManager.addView(mSmallWindow, params);
        }
        mIswindowMin = true;
    }

    public static void removeFloatWindow(Context context) {
        if (mSmallWindow != null) {
            mWindowManager.removeView(mSmallWindow);
            mSmallWindow = null;
        }
        mIswindowMin = false;
    }

    public static void updateTime(String time) {
        if (mSmallWindow != null) {
            mSmallWindow.setText(time);
        }
    }
}
