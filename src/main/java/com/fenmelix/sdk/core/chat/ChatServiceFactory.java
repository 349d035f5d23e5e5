/*
 * Supplies ChatManagerImpl instances for injection; each get() or newInstance() builds a fresh
 * instance from the AccountInfo the provider yields at that moment, with nothing cached.
 */
package com.fenmelix.sdk.core.chat;

import com.fenmelix.sdk.core.login.config.AccountInfo;

/**
 * Injection factory creating a {@link ChatManagerImpl} from the provided account info.
 */
public final class ChatServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AccountInfo> provider;

    public ChatServiceFactory(javax.inject.Provider<AccountInfo> provider) {
        this.provider = provider;
    }

    public static ChatServiceFactory create(javax.inject.Provider<AccountInfo> provider) {
        return new ChatServiceFactory(provider);
    }

    public ChatManagerImpl newInstance() {
        return new ChatManagerImpl(provider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
