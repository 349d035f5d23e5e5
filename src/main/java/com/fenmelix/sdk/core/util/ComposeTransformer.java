package com.fenmelix.sdk.core.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stateless, so one shared INSTANCE serves every stream.
 */
final class ComposeTransformer<Upstream, Downstream> implements ObservableTransformer {

    static final ComposeTransformer INSTANCE = new ComposeTransformer();

    @Override
    public ObservableSource apply(Observable upstream) {
        // Subscription work goes to the Schedulers.io() scheduler; the result is then observed
        // on the main-thread scheduler.
        return upstream
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
    }

}
