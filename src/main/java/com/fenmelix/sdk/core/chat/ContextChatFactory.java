/*
 * Supplies ChatServiceImpl instances for injection, built from a Context and an ImNative taken
 * from two providers.
 */
package com.fenmelix.sdk.core.chat;

import android.content.Context;

import com.fenmelix.sdk.core.ImNative;

/**
 * Injection factory creating a {@link ChatServiceImpl} from a context and the native IM layer.
 */
public final class ContextChatFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ImNative> imNativeProvider;

    public ContextChatFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ImNative> imNativeProvider) {
        this.contextProvider = contextProvider;

        this.imNativeProvider = imNativeProvider;
    }

    public static ContextChatFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ImNative> imNativeProvider) {
        return new ContextChatFactory(contextProvider, imNativeProvider);
    }

    /**
     * Both providers are queried on every call, so each result is a new ChatServiceImpl; nothing
     * is cached here.
     */
    public ChatServiceImpl newInstance() {
        return new ChatServiceImpl(contextProvider.get(), imNativeProvider.get());
    }

    /**
     * Untyped entry point used by the injection framework; it only delegates to newInstance.
     */
    @Override
    public Object get() {
        return newInstance();
    }
}
