package io.reactivex.android;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link Disposable} which performs an action on the main thread when {@link #dispose()} is called.
 * <p>
 * If {@link #dispose()} is called on the main thread the action is run immediately.
 */
public abstract class MainThreadDisposable implements Disposable {
    private final AtomicBoolean unsubscribed = new AtomicBoolean();

    @Override public final void dispose() {
        // Only the first caller flips the flag, so onDispose() runs at most once, even when dispose()
        // is called concurrently.
        if (unsubscribed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Off the main thread onDispose() is queued, so isDisposed() already returns true
                // before onDispose() has run.
                AndroidSchedulers.mainThread().scheduleDirect(new OnDisposeRunnable(this));
            }
        }
    }

    @Override public final boolean isDisposed() {
        return unsubscribed.get();
    }

    /** Called on the main thread once this disposable is disposed. */
    protected abstract void onDispose();
}
