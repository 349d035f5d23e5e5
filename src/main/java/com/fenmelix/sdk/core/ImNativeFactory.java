/*
 * Dagger-style factory that keeps a Context provider and, on each get() or createImNative() call,
 * resolves it and builds a new ImNative from that Context.
 */
package com.fenmelix.sdk.core;

import android.content.Context;

/**
 * im工厂
 */

public final class ImNativeFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> context;

    public ImNativeFactory(javax.inject.Provider<Context> context) {
        this.context = context;
    }

    public static ImNativeFactory create(
            javax.inject.Provider<Context> context) {
        return new ImNativeFactory(context);
    }


    public ImNative createImNative() {
        return new ImNative(context.get());
    }

    @Override
    public Object get() {
        return createImNative();
    }

}
