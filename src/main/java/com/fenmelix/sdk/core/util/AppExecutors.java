/*
 * Holds three executors, one each for disk, network and main-thread work, fixed at construction
 * and read back through getters. The no-argument constructor supplies defaults, and the
 * three-argument one takes any executors.
 */
package com.fenmelix.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    private final Executor diskIO;

    private final Executor networkIO;

    private final Executor mainThread;

    public final Executor getDiskIO() {
        return diskIO;
    }


    public final Executor getMainThread() {
        return mainThread;
    }


    public final Executor getNetworkIO() {
        return networkIO;
    }


    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }



    public static final class MainThreadExecutor implements Executor {
        /**
         * The handler is bound to the main looper when the executor is created, so each command
         * runs on the main thread, in the order it was posted.
         */
        private final Handler handler =  new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NotNull Runnable command) {
            handler.post(command);
        }
    }

    public AppExecutors() {

        // Defaults are one background thread for disk work, a pool of THREAD_COUNT (3) threads for
        // network work, and posting to the main thread.
        this(new DiskIOThreadExecutor() ,Executors.newFixedThreadPool(AppExecutorsKt.THREAD_COUNT), new MainThreadExecutor());

    }


}
