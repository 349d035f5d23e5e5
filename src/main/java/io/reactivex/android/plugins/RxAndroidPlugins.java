/*
 * Holds optional hooks that can replace the main-thread scheduler, once when it is first built and
 * again on each request. Both public methods reject null input and read their hook. With no hook
 * they pass the input through; otherwise they run the hook. Failures from a callable or hook leave
 * through Exceptions.propagate, so checked exceptions come out unchecked.
 */
package io.reactivex.android.plugins;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class RxAndroidPlugins {
    private static volatile Function<Callable<Scheduler>, Scheduler> onInitMainThreadHandler;

    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once into a local, so the null check and the call use the
        // same hook even if it is replaced meanwhile.
        Function<Callable<Scheduler>, Scheduler> f = onInitMainThreadHandler;
        if (f == null) {
            return callRequireNonNull(scheduler);
        }
        // The hook receives the Callable itself, not its result, so the hook decides whether the
        // default scheduler is ever built.
        return applyRequireNonNull(f, scheduler);
    }

    private static volatile Function<Scheduler, Scheduler> onMainThreadHandler;

    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = onMainThreadHandler;
        if (f == null) {
            return scheduler;
        }
        return apply(f, scheduler);
    }

    /**
     * The null-result exception is thrown inside the try, so it also passes through
     * Exceptions.propagate, which rethrows unchecked exceptions unchanged.
     */
    static Scheduler callRequireNonNull(Callable<Scheduler> scheduler) {
        try {
            Scheduler s = scheduler.call();
            if (s == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return s;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler applyRequireNonNull(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> scheduler) {
        Scheduler s = apply(f, scheduler);
        if (s == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return s;
    }

    static <T, R> R apply(Function<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }
}
