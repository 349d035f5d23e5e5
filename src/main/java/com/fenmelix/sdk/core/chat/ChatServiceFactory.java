package com.fenmelix.sdk.core.chat;

import com.fenmelix.sdk.core.login.config.AccountInfo;

/**
 * Injection factory creating a {@link ChatManagerImpl} from the provided account info.
 */
public final class ChatServiceFactory implements b.a.b_2 {
    private final d.a.a_2<AccountInfo> provider;

    public ChatServiceFactory(d.a.a_2<AccountInfo> provider) {
        this.provider = provider;
    }

    public static ChatServiceFactory create(d.a.a_2<AccountInfo> provider) {
        return new ChatServiceFactory(provider);
    }

    /**
     * Builds a new ChatManagerImpl on every call. The account info is read from the provider at
     * that moment, not when the factory is made.
     */
    public ChatManagerImpl newInstance() {
        return new ChatManagerImpl(provider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
