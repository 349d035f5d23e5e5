package com.fenmelix.sdk.core;

import android.content.Context;

/**
 * im工厂
 */

public final class ImNativeFactory implements b.a.b_2 {

    private final d.a.a_2<Context> context;

    public ImNativeFactory(d.a.a_2<Context> context) {
        this.context = context;
    }

    public static ImNativeFactory create(
            d.a.a_2<Context> context) {
        return new ImNativeFactory(context);
    }


    /**
     * Each call reads the context provider again and builds a new ImNative; nothing is cached
     * here.
     */
    public ImNative createImNative() {
        return new ImNative(context.get());
    }

    @Override
    public Object get() {
        return createImNative();
    }

}
