package com.fenmelix.sdk.core.group;

import android.content.Context;

import com.fenmelix.sdk.core.login.account.AccountInfo;

/**
 * Provider-based factory. Every get call builds a new GroupManager2, so callers wanting one shared
 * instance must cache it.
 */
public final class GroupManagerFactory implements b.a.b_2 {
    private final d.a.a_2<Context> contextProvider;
    private final d.a.a_2<AccountInfo> loginProvider;

    public GroupManagerFactory(d.a.a_2<Context> contextProvider,
                                d.a.a_2<AccountInfo> loginProvider) {
        this.contextProvider = contextProvider;
        this.loginProvider = loginProvider;
    }

    public static GroupManagerFactory create(d.a.a_2<Context> contextProvider,
                                                d.a.a_2<AccountInfo> loginProvider
                                                ) {
        return new GroupManagerFactory(contextProvider, loginProvider);
    }

    /**
     * Both providers are read at creation time, so the manager captures the context and account
     * current at that moment.
     */
    public GroupManager2 createService() {
        return new GroupManager2(
                contextProvider.get(),loginProvider.get());
    }

    @Override
    public Object get() {
        return createService();
    }
}
