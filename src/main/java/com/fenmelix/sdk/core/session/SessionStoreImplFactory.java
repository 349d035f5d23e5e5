/*
 * Dagger factory that builds a SessionStoreImpl from the current AccountInfo.
 */
package com.fenmelix.sdk.core.session;

import com.fenmelix.sdk.core.login.config.AccountInfo;

import javax.inject.Provider;

public final class SessionStoreImplFactory implements dagger.internal.Factory {
    private final Provider<AccountInfo> userAgentProvider;

    public SessionStoreImplFactory(Provider<AccountInfo> userAgentProvider) {
        this.userAgentProvider = userAgentProvider;
    }

    public static SessionStoreImplFactory create(Provider<AccountInfo> userAgentProvider) {
        return new SessionStoreImplFactory(userAgentProvider);
    }

    public SessionStoreImpl createSessionStore() {
        // Each call makes a new store and reads the provider again; SdkComponentImpl wraps this
        // factory in DoubleCheck, so there it runs once.
        return new SessionStoreImpl(userAgentProvider.get());
    }

    @Override
    public Object get() {
        return createSessionStore();
    }

}
