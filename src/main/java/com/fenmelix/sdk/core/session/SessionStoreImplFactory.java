package com.fenmelix.sdk.core.session;

import com.fenmelix.sdk.core.login.account.AccountInfo;

import d.a.a_2;

/**
 * Builds a new store on every call. Each store gets whatever AccountInfo the provider returns at
 * that moment.
 */
public final class SessionStoreImplFactory implements b.a.b_2 {
    private final a_2<AccountInfo> userAgentProvider;

    public SessionStoreImplFactory(a_2<AccountInfo> userAgentProvider) {
        this.userAgentProvider = userAgentProvider;
    }

    public static SessionStoreImplFactory create(a_2<AccountInfo> userAgentProvider) {
        return new SessionStoreImplFactory(userAgentProvider);
    }

    /**
     * Calls get() on the provider each time rather than caching the result, so the provider
     * decides whether the AccountInfo is shared.
     */
    public SessionStoreImpl createSessionStore() {
        return new SessionStoreImpl(userAgentProvider.get());
    }

    @Override
    public Object get() {
        return createSessionStore();
    }

}
