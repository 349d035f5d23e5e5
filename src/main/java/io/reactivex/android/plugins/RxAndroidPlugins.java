package io.reactivex.android.plugins;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class RxAndroidPlugins {
    private static volatile Function<Callable<Scheduler>, Scheduler> a;

    /**
     * A null argument throws at once. If a hook is installed it receives the callable and decides
     * whether to call it. A null scheduler from either path throws.
     */
    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile hook is read once into a local, so the null check and the call see the same
        // hook.
        Function<Callable<Scheduler>, Scheduler> f = a;
        if (f == null) {
            return a(scheduler);
        }
        return a(f, scheduler);
    }

    private static volatile Function<Scheduler, Scheduler> b;

    /**
     * With no hook installed, the scheduler passed in is returned unchanged.
     */
    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = b;
        if (f == null) {
            return scheduler;
        }
        return a(f, scheduler);
    }

    static Scheduler a(Callable<Scheduler> scheduler) {
        try {
            Scheduler s = scheduler.call();
            if (s == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return s;
        } catch (Throwable ex) {
            // Every failure leaves through propagate, so callers see an unchecked exception. This
            // includes the null result thrown just above.
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler a(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> scheduler) {
        // The Object argument selects the generic overload below.
        Scheduler s = (Scheduler) a((Function) f, (Object) scheduler);
        if (s == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return s;
    }

    static <T, R> R a(Function<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }
}
