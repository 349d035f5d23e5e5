package com.fenmelix.sdk.core.service;

import android.content.Context;

import com.fenmelix.sdk.core.ImNative;
import com.fenmelix.sdk.core.chat.ChatServiceImpl;
import com.fenmelix.sdk.core.group.GroupServiceImpl;
import com.fenmelix.sdk.core.meeting.ConfServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider-based factory of the core service binder. Every get call builds a new CoreServiceImpl
 * and hands it the context and the chat, group and conference services.
 */
public final class ServiceFactory implements Factory<CoreServiceImpl> {
    private final Provider<ImNative> imNativeProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ChatServiceImpl> chatServiceProvider;
    private final Provider<GroupServiceImpl> groupServiceProvider;
    private final Provider<ConfServiceImpl> confServiceProvider;

    public ServiceFactory(Provider<ImNative> imNativeProvider, Provider<Context> contextProvider,
                          Provider<ChatServiceImpl> chatServiceProvider,
                          Provider<GroupServiceImpl> groupServiceProvider,
                          Provider<ConfServiceImpl> confServiceProvider) {
        this.imNativeProvider = imNativeProvider;
        this.contextProvider = contextProvider;
        this.chatServiceProvider = chatServiceProvider;
        this.groupServiceProvider = groupServiceProvider;
        this.confServiceProvider = confServiceProvider;
    }

    public static ServiceFactory create(Provider<ImNative> imNativeProvider, Provider<Context> contextProvider,
                                        Provider<ChatServiceImpl> chatServiceProvider,
                                        Provider<GroupServiceImpl> groupServiceProvider,
                                        Provider<ConfServiceImpl> confServiceProvider) {
        return new ServiceFactory(imNativeProvider, contextProvider, chatServiceProvider, groupServiceProvider,
                confServiceProvider);
    }

    @Override
    public CoreServiceImpl get() {
        CoreServiceImpl service = new CoreServiceImpl(imNativeProvider.get());
        service.context = contextProvider.get();
        service.chatManager = chatServiceProvider.get();
        service.mGroupManager = groupServiceProvider.get();
        service.mConfService = confServiceProvider.get();
        return service;
    }
}
