package io.reactivex.android;

/**
 * Posted by MainThreadDisposable.dispose() when called off the main thread; it runs the owner's
 * onDispose() there.
 */
class OnDisposeRunnable implements Runnable {
    final MainThreadDisposable owner;

    OnDisposeRunnable(MainThreadDisposable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onDispose();
    }
}
