/*
 * Dagger factory that builds a GroupManager2 from a Context and an AccountInfo, each supplied by
 * its own provider.
 */
package com.fenmelix.sdk.core.group;

import android.content.Context;

import com.fenmelix.sdk.core.login.config.AccountInfo;

public final class GroupManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AccountInfo> loginProvider;

    public GroupManagerFactory(javax.inject.Provider<Context> contextProvider,
                                javax.inject.Provider<AccountInfo> loginProvider) {
        this.contextProvider = contextProvider;
        this.loginProvider = loginProvider;
    }

    public static GroupManagerFactory create(javax.inject.Provider<Context> contextProvider,
                                                javax.inject.Provider<AccountInfo> loginProvider
                                                ) {
        return new GroupManagerFactory(contextProvider, loginProvider);
    }

    public GroupManager2 createService() {
        // Both providers are read on each call and a new GroupManager2 is constructed every time,
        // so no instance is shared between calls.
        return new GroupManager2(
                contextProvider.get(),loginProvider.get());
    }

    @Override
    public Object get() {
        // Satisfies the raw Factory interface by returning what createService builds.
        return createService();
    }
}
