package com.fenmelix.sdk.core.chat;

import android.content.Context;

import com.fenmelix.sdk.core.ImNative;

/**
 * Injection factory creating a {@link ChatServiceImpl} from a context and the native IM layer.
 */
public final class ContextChatFactory implements b.a.b_2 {
    private final d.a.a_2<Context> contextProvider;
    private final d.a.a_2<ImNative> imNativeProvider;

    public ContextChatFactory(d.a.a_2<Context> contextProvider, d.a.a_2<ImNative> imNativeProvider) {
        this.contextProvider = contextProvider;

        this.imNativeProvider = imNativeProvider;
    }

    public static ContextChatFactory create(d.a.a_2<Context> contextProvider, d.a.a_2<ImNative> imNativeProvider) {
        return new ContextChatFactory(contextProvider, imNativeProvider);
    }

    /**
     * Returns a fresh ChatServiceImpl on every call. The context and ImNative are both pulled from
     * their providers at call time, so the factory holds no instance.
     */
    public ChatServiceImpl newInstance() {
        return new ChatServiceImpl(contextProvider.get(), imNativeProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
