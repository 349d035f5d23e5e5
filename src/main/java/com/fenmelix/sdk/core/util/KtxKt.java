/*
 * Moves an Observable's subscription onto the IO scheduler and its emissions onto the main thread.
 */
package com.fenmelix.sdk.core.util;

import io.reactivex.Observable;

public final class KtxKt {

    @SuppressWarnings("unchecked")
    public static final <T> Observable<T> compose(Observable<T> receiver) {
        return receiver.compose(ComposeTransformer.INSTANCE);
    }
}
