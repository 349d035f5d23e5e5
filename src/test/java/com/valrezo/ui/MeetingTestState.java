package com.valrezo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.calnovan.testsupport.Host;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.calnovan.hio.BaseDataInit;
import com.calnovan.hio.data.net.ResultCallback;
import com.calnovan.hio.data.repository.LoginModel;
import com.calnovan.hio.data.user.LoginDTO;
import com.calnovan.hio.im.ImSdkManager;
import com.calnovan.server.State;
import com.fenmelix.sdk.EMClient;
import com.fenmelix.sdk.component.EMService;
import com.fenmelix.sdk.core.bean.EMOptions;
import com.fenmelix.sdk.core.cb.BaseEMCallBack;
import com.fenmelix.sdk.core.http.ImApi;
import com.fenmelix.sdk.core.login.config.AccountInfo;
import com.fenmelix.sdk.core.meeting.ConfManager;
import com.fenmelix.sdk.core.meeting.cb.EMConfListener;
import com.fenmelix.sdk.core.meeting.modal.Conference;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.fenmelix.sdk.core.service.IService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrezo.Utils;
import com.valrezo.ui.db.ConferenceDbManager;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;
import com.valrezo.ui.view.FloatWindowManage;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Test support: a fresh meeting state per test; users registered over HTTP and logged in through EMClient. */
public final class MeetingTestState {
    private static final List<IService> SERVICES = new ArrayList<>();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private MeetingTestState() {
    }

    public static void reset() throws Exception {
        resetMeetings();
        set(EventBus.class, "defaultInstance", null);
    }

    /** The meeting part's own state only, for tests that run the app's other parts (whose EventBus subscribers stay). */
    public static void resetMeetings() throws Exception {
        MeetingActivity.mConferenOpen = false;
        MeetingActivity.mIsConfStart = false;
        MeetingActivity.mIsWallShown = false;
        FloatWindowManage.mIswindowMin = false;
        set(ConferenceManager.class, "mConferenceInstance", null);
        set(ConferenceDbManager.class, "instance", null);
        forgetLastTap();
        // a meeting the engine still holds from an earlier test
        MeetingEngine.getInstance().destroySdk();
    }

    /** Utils.isFastClick drops a tap less than a second (wall clock) after the last one. */
    public static void forgetLastTap() throws Exception {
        set(Utils.class, "lastClickTime", Long.MIN_VALUE / 2);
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

    /** A logged-in user: their IM id, their core's meeting manager and what its conference listener heard. */
    public static final class Device {
        public final String userId;
        public final ConfManager meetings = EMClient.meetingManager();
        public final List<String> heard = new CopyOnWriteArrayList<>();

        Device(String userId) {
            this.userId = userId;
        }
    }

    /** A meeting test's start, fresh meeting state with the meeting manager bound to the test's Application, and its end (shutDown). */
    public static final class FreshMeetings extends ExternalResource {
        @Override
        protected void before() throws Throwable {
            reset();
            ConferenceManager.getInstance().initData(RuntimeEnvironment.getApplication());
        }

        @Override
        protected void after() {
            try {
                shutDown();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Closes every core's connection, so that none reconnects during a later test. */
    public static void shutDown() throws Exception {
        awaitSdkCalls();
        for (IService service : SERVICES) service.unInitial();
        SERVICES.clear();
    }

    /**
     * Waits until the meeting requests a test left running (a join the call screen sent off before a hang-up or the
     * test's end) have been answered: their callbacks then wait on this test's main looper, which the test's end
     * clears, instead of landing in a later test.
     */
    private static void awaitSdkCalls() throws Exception {
        Object handler = Proxy.getInvocationHandler(ImApi.ApiClient.Companion.getApi());
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        // a call screen's worker thread may still be about to send its request: the calls must stay done a moment
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + Host.DEADLINE_MILLIS; System.currentTimeMillis() - quietSince < 300; Thread.sleep(10)) {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() > end) throw new AssertionError("meeting requests still running");
        }
    }

    /** Registers a user over HTTP, starts a core with its own service as EMClient.init does and logs the user in. */
    public static Device logIn() throws Exception {
        return logIn(register());
    }

    /** Registers a user over HTTP: their IM id, IM password, mobile and password. */
    public static String[] register() throws Exception {
        String mobile = "137" + (10000000 + new Random().nextInt(89999999));
        String password = State.md5("secret");
        platform("smscode", "mobile", mobile);
        String code = json(HTTP.newCall(new Request.Builder().url("http://sms.example/" + mobile).build()).execute()
                .body().string()).get("code").getAsString();
        platform("register", "mobile", mobile, "smscode", code, "password", password);
        JsonObject info = platform("parkLogin", "mobile", mobile, "password", password).getAsJsonObject("userInfo");
        return new String[]{info.get("userIdIM").getAsString(), info.get("hxPassword").getAsString(), mobile, password};
    }

    /** The app's user: the app's IM core started as ImSdkManager starts it, then the app's log in (LoginModel). */
    public static void appLogIn(String[] account) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        newCore(app);
        ImSdkManager.Companion.getInstance().init(app);
        await(EMClient::isInitialized);
        String[] result = new String[1];
        new LoginModel().login(new LoginDTO(account[2], account[3], null, BaseDataInit.Companion.getInstance().getDeviceId()), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                result[0] = "ok";
            }

            @Override
            public void onError(int code, String message) {
                result[0] = "error " + code + " " + message;
            }
        });
        await(() -> result[0] != null);
        assertEquals("ok", result[0]);
    }

    /** A core of its own with its own service, as EMClient.init binds it; the account stored by the last user is dropped. */
    private static void newCore(Application app) {
        new AccountInfo(app).clearLoginInfo();
        IBinder binder = Robolectric.buildService(EMService.class).create().get().onBind(new Intent());
        SERVICES.add((IService) binder);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, EMService.class), binder);
    }

    /** Starts a core and logs the registered user in. */
    public static Device logIn(String[] account) throws Exception {
        String userId = account[0];
        String hxPassword = account[1];
        Application app = RuntimeEnvironment.getApplication();
        newCore(app);
        EMOptions options = new EMOptions();
        options.setRestServer("http://im.example");
        options.setAppKey(State.APP_KEY);
        // the app's init listener (set by an earlier test's app start) would hang the app's own listeners on this device's core
        EMClient.setInitListener(new EMClient.InitListener() {
            @Override
            public void onInit() {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        EMClient.init(app, options);
        await(EMClient::isInitialized);
        Device device = new Device(userId);
        // records "method confId userId" of each conference event
        device.meetings.addConfListener((EMConfListener) Proxy.newProxyInstance(Device.class.getClassLoader(),
                new Class<?>[]{EMConfListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? (Object) (proxy == args[0]) : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "listener";
                    }
                    StringBuilder heard = new StringBuilder(method.getName());
                    for (Object arg : args) {
                        if (arg instanceof Conference) heard.append(' ').append(((Conference) arg).getConfId());
                        if (arg instanceof UserInfo) heard.append(' ').append(((UserInfo) arg).getUserId());
                    }
                    device.heard.add(heard.toString());
                    return null;
                }));
        String[] result = new String[1];
        EMClient.login(device.userId, hxPassword, new BaseEMCallBack() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(int code, String error) {
                result[0] = "error " + code + " " + error;
            }
        });
        await(() -> result[0] != null);
        assertEquals("ok", result[0]);
        return device;
    }

    private static JsonObject platform(String path, String... fields) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) body.addProperty(fields[i], fields[i + 1]);
        JsonObject reply = json(HTTP.newCall(new Request.Builder().url("http://api.example/platform-app/platform/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute().body().string());
        assertEquals(path + ": " + reply, 200, reply.get("status").getAsInt());
        return reply.get("result").isJsonObject() ? reply.getAsJsonObject("result") : null;
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** Runs the main looper (where the SDK posts its callbacks) until the condition holds. */
    public static void await(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + Host.DEADLINE_MILLIS; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
