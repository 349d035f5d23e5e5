package com.fenmelix.sdk.core;

import android.content.Context;

import com.fenmelix.sdk.component.NetBroadcastReceiver;
import com.fenmelix.sdk.core.meeting.ConfManagerImpl;

/**
 * IMCore实例工程
 */

public final class ImCoreFactory implements b.a.b_2 {

    private final d.a.a_2<Context> context;
    private final d.a.a_2<com.fenmelix.sdk.core.login.config.AccountInfo> loginInfoProvider;
    private final d.a.a_2<com.fenmelix.sdk.core.login.LoginManagerImpl> loginManagerProvider;
    private final d.a.a_2<com.fenmelix.sdk.core.group.GroupManagerImpl> groupManagerProvider;
    private final d.a.a_2<ConfManagerImpl> confManagerProvider;
    private final d.a.a_2<com.fenmelix.sdk.core.chat.ChatManagerImpl> chatManagerProvider;
    private final d.a.a_2<com.fenmelix.sdk.core.session.SessionStoreImpl> msgManagerProvider;
    private final d.a.a_2<NetBroadcastReceiver> netReceiverProvider;

    /**
     * No argument is checked for null; a null provider fails only when createInstance calls it.
     */
    public ImCoreFactory(
            d.a.a_2<Context> context,
            d.a.a_2<com.fenmelix.sdk.core.login.config.AccountInfo> loginInfoProvider,
            d.a.a_2<com.fenmelix.sdk.core.login.LoginManagerImpl> loginManagerProvider,
            d.a.a_2<com.fenmelix.sdk.core.group.GroupManagerImpl> groupManagerProvider,
            d.a.a_2<ConfManagerImpl> confManagerProvider,
            d.a.a_2<com.fenmelix.sdk.core.chat.ChatManagerImpl> chatManagerProvider,
            d.a.a_2<com.fenmelix.sdk.core.session.SessionStoreImpl> msgManagerProvider,
            d.a.a_2<NetBroadcastReceiver> netReceiverProvider) {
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
     * Same as the constructor: stores the providers without calling any, so nothing is built until
     * createInstance.
     */
    public static ImCoreFactory create(
            d.a.a_2<Context> context,
            d.a.a_2<com.fenmelix.sdk.core.login.config.AccountInfo> loginInfoProvider,
            d.a.a_2<com.fenmelix.sdk.core.login.LoginManagerImpl> loginManagerProvider,
            d.a.a_2<com.fenmelix.sdk.core.group.GroupManagerImpl> groupManagerProvider,
            d.a.a_2<ConfManagerImpl> confManagerProvider,
            d.a.a_2<com.fenmelix.sdk.core.chat.ChatManagerImpl> chatManagerProvider,
            d.a.a_2<com.fenmelix.sdk.core.session.SessionStoreImpl> msgManagerProvider,
            d.a.a_2<NetBroadcastReceiver> netReceiverProvider) {
        return new ImCoreFactory(context, loginInfoProvider, loginManagerProvider, groupManagerProvider, confManagerProvider, chatManagerProvider, msgManagerProvider, netReceiverProvider);
    }


    /**
     * Java evaluates arguments left to right, so each provider is asked exactly once per call, in
     * this order from context to netReceiverProvider. Whether a provider returns a shared or a
     * fresh object is up to that provider.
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
     * Typed as Object, so callers must cast the result to SdkCoreImpl.
     */
    @Override
    public Object get() {
        return createInstance();
    }
}
