/*
 * Dagger-style factory that assembles an SdkCoreImpl from eight dependency providers. The
 * providers are captured at construction and are only asked for values inside createInstance(), so
 * nothing is built until get() is called. Each get() call constructs a new SdkCoreImpl, pulling
 * one value from every provider in the order the SdkCoreImpl constructor takes them. Whether those
 * values are shared between calls depends on the providers, not on this class.
 */
package com.fenmelix.sdk.core;

import android.content.Context;

import com.fenmelix.sdk.component.NetBroadcastReceiver;
import com.fenmelix.sdk.core.meeting.ConfManagerImpl;

/**
 * IMCore实例工程
 */

public final class ImCoreFactory implements dagger.internal.Factory {

    /**
     * These are providers, not values, and each is resolved again on every createInstance() call;
     * msgManagerProvider supplies the SessionStoreImpl.
     */
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<com.fenmelix.sdk.core.login.config.AccountInfo> loginInfoProvider;
    private final javax.inject.Provider<com.fenmelix.sdk.core.login.LoginManagerImpl> loginManagerProvider;
    private final javax.inject.Provider<com.fenmelix.sdk.core.group.GroupManager2> groupManagerProvider;
    private final javax.inject.Provider<ConfManagerImpl> confManagerProvider;
    private final javax.inject.Provider<com.fenmelix.sdk.core.chat.ChatManagerImpl> chatManagerProvider;
    private final javax.inject.Provider<com.fenmelix.sdk.core.session.SessionStoreImpl> msgManagerProvider;
    private final javax.inject.Provider<NetBroadcastReceiver> netReceiverProvider;

    /**
     * Stores the providers as given with no null checks, so a null provider fails only later, with
     * a NullPointerException in createInstance().
     */
    public ImCoreFactory(
            javax.inject.Provider<Context> context,
            javax.inject.Provider<com.fenmelix.sdk.core.login.config.AccountInfo> loginInfoProvider,
            javax.inject.Provider<com.fenmelix.sdk.core.login.LoginManagerImpl> loginManagerProvider,
            javax.inject.Provider<com.fenmelix.sdk.core.group.GroupManager2> groupManagerProvider,
            javax.inject.Provider<ConfManagerImpl> confManagerProvider,
            javax.inject.Provider<com.fenmelix.sdk.core.chat.ChatManagerImpl> chatManagerProvider,
            javax.inject.Provider<com.fenmelix.sdk.core.session.SessionStoreImpl> msgManagerProvider,
            javax.inject.Provider<NetBroadcastReceiver> netReceiverProvider) {
        this.context = context;
        this.loginInfoProvider = loginInfoProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.groupManagerProvider = groupManagerProvider;
        this.confManagerProvider = confManagerProvider;
        this.chatManagerProvider = chatManagerProvider;
        this.msgManagerProvider = msgManagerProvider;
        this.netReceiverProvider = netReceiverProvider;
    }

    /**
     * Static entry point equivalent to the constructor, matching the create(...) shape that
     * NetBroadcastReceiverFactory and ImNativeFactory also expose.
     */
    public static ImCoreFactory create(
            javax.inject.Provider<Context> context,
            javax.inject.Provider<com.fenmelix.sdk.core.login.config.AccountInfo> loginInfoProvider,
            javax.inject.Provider<com.fenmelix.sdk.core.login.LoginManagerImpl> loginManagerProvider,
            javax.inject.Provider<com.fenmelix.sdk.core.group.GroupManager2> groupManagerProvider,
            javax.inject.Provider<ConfManagerImpl> confManagerProvider,
            javax.inject.Provider<com.fenmelix.sdk.core.chat.ChatManagerImpl> chatManagerProvider,
            javax.inject.Provider<com.fenmelix.sdk.core.session.SessionStoreImpl> msgManagerProvider,
            javax.inject.Provider<NetBroadcastReceiver> netReceiverProvider) {
        return new ImCoreFactory(context, loginInfoProvider, loginManagerProvider, groupManagerProvider, confManagerProvider, chatManagerProvider, msgManagerProvider, netReceiverProvider);
    }


    /**
     * Calls get() on all eight providers in turn, so an exception from any one provider aborts the
     * call before an SdkCoreImpl exists.
     */
    public SdkCoreImpl createInstance() {
        return new SdkCoreImpl(
                context.get(),
                loginInfoProvider.get(),
                loginManagerProvider.get(),
                groupManagerProvider.get(),
                confManagerProvider.get(),
                chatManagerProvider.get(),
                msgManagerProvider.get(),
                netReceiverProvider.get());
    }

    /**
     * Untyped Factory entry point; callers receive an Object that is always a freshly built
     * SdkCoreImpl.
     */
    @Override
    public Object get() {
        return createInstance();
    }
}
