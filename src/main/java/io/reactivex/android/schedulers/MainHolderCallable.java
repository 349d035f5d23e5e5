/*
 * Supplies the default main-thread scheduler; reading MainHolder.DEFAULT here first creates it.
 */
package io.reactivex.android.schedulers;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

final class MainHolderCallable implements Callable<Scheduler> {
    @Override public Scheduler call() throws Exception {
        return AndroidSchedulers.MainHolder.DEFAULT;
    }
}
