package io.reactivex.android;

/**
 * Posted by MainThreadDisposable.dispose() when called off the main thread; it runs the owner's
 * onDispose() there.
 */
class a_2 implements Runnable {
    final MainThreadDisposable a;

    a_2(MainThreadDisposable owner) {
        this.a = owner;
    }

    @Override
    public void run() {
        a.onDispose();
    }
}
