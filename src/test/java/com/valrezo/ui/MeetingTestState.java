package com.valrezo.ui;

import com.valrezo.Utils;
import com.valrezo.ui.db.ConferenceDbManager;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.view.FloatWindowManage;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.valrezo.ui.utils.UserInfomation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

/** Test support: a fresh meeting state per test, and the IM SDK's edge (it is not started in these tests). */
public final class MeetingTestState {
    private MeetingTestState() {
    }

    public static void reset() throws Exception {
        MeetingActivity.mConferenOpen = false;
        MeetingActivity.mIsConfStart = false;
        MeetingActivity.mIsWallShown = false;
        FloatWindowManage.mIswindowMin = false;
        set(ConferenceManager.class, "mConferenceInstance", null);
        set(ConferenceDbManager.class, "instance", null);
        set(Utils.class, "lastClickTime", Long.MIN_VALUE / 2);
        set(EventBus.class, "defaultInstance", null);
    }

    public static UserInfomation user(String id, String name) {
        UserInfomation info = new UserInfomation();
        info.setUserId(id);
        info.setUserName(name);
        info.setPhoto("http://photo/" + id);
        return info;
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs a step until it calls the IM SDK; answers the meeting code's method that called it, or null. */
    public static String untilImSdk(Runnable step) {
        try {
            step.run();
        } catch (UninitializedPropertyAccessException e) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().startsWith("com.valrezo.")) {
                    return element.getMethodName();
                }
            }
        }
        return null;
    }

    /** Records the session events that the meeting hands to the chat side. */
    public static class ChatRecorder implements ConferenceManager.IConferenceSessionListener {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void conferenceSessionCallBack(int type, String sessionId, int sessionType, String createId, int conType) {
            calls.add(type + " " + sessionId + " " + sessionType + " " + createId + " " + conType);
        }

        @Override
        public void getFileFromCloud(Context context, String sessionId) {
        }

        @Override
        public void getFileFromIMBox(Context context, String sessionId) {
        }

        @Override
        public void getInviteUser(String sessionId, List<UserInfomation> users, int type) {
        }
    }
}
