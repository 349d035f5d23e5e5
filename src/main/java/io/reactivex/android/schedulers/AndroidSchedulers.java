/*
 * Builds the main-thread scheduler once through the init hook, and runs it through the per-call
 * hook on each mainThread() call.
 */
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD =
            RxAndroidPlugins.initMainThreadScheduler(new MainHolderCallable());

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    static final class MainHolder {
        /**
         * Nested so this Handler is built only when DEFAULT is first read, via MainHolderCallable.
         */
        static final Scheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
