package com.fenmelix.sdk.core.injection;

import android.content.Context;

import com.fenmelix.sdk.component.NetBroadcastReceiver;
import com.fenmelix.sdk.core.SdkCoreImpl;
import com.fenmelix.sdk.core.chat.ChatManagerImpl;
import com.fenmelix.sdk.core.group.GroupManager2;
import com.fenmelix.sdk.core.group.GroupManagerFactory;
import com.fenmelix.sdk.core.login.LoginManagerImpl;
import com.fenmelix.sdk.core.login.LoginManagerImplFactory;
import com.fenmelix.sdk.core.login.account.AccountInfo;
import com.fenmelix.sdk.core.meeting.ConfManagerImpl;
import com.fenmelix.sdk.core.session.SessionStoreImpl;
import com.fenmelix.sdk.core.session.SessionStoreImplFactory;

import d.a.a_2;

public final class SdkComponentImpl implements SdkComponent {
    private a_2<Context> contextProvider;

    private a_2<AccountInfo> userAgentProvider;

    private a_2<LoginManagerImpl> loginProvider;

    private a_2<GroupManager2> groupProvider;

    private a_2<ConfManagerImpl> confManagerProvider;

    private a_2<ChatManagerImpl> chatProvider;

    private a_2<SessionStoreImpl> sessionStoreProvider;

    private a_2<NetBroadcastReceiver> netReceiverProvider;

    private a_2<SdkCoreImpl> sdkProvider;

    /**
     * Private, so instances only come from builder().
     */
    private SdkComponentImpl(LoginModule loginModuleParam, Context contextParam) {
        initialize(loginModuleParam, contextParam);
    }

    /**
     * The assignment order matters. userAgentProvider feeds every manager below and must come
     * right after the context. sdkProvider consumes all the other providers and must stay last.
     */
    private void initialize(final LoginModule loginModuleParam, final Context contextParam) {
        this.contextProvider = b.a.c_2.a(contextParam);
        // The LoginModule is passed in from the builder, which always supplies a default when none
        // was given.
        this.userAgentProvider =
                b.a.a_2.a(LoginModule_ProvideUserAgentFactory.create(loginModuleParam, contextProvider));
        this.loginProvider = b.a.a_2.a(LoginManagerImplFactory.create(contextProvider, userAgentProvider));
        this.groupProvider = b.a.a_2.a(GroupManagerFactory.create(contextProvider, userAgentProvider));
        this.confManagerProvider = b.a.a_2
                .a(com.fenmelix.sdk.core.meeting.ConfManagerImpl_Factory.create(userAgentProvider));
        this.chatProvider = b.a.a_2.a(com.fenmelix.sdk.core.chat.ChatManagerImplFactory.create(userAgentProvider));
        // Uses the same userAgentProvider as the login, group, conf and chat managers.
        this.sessionStoreProvider =
                b.a.a_2.a(SessionStoreImplFactory.create(userAgentProvider));
        // Takes no inputs, so its position only needs to come before sdkProvider.
        this.netReceiverProvider = b.a.a_2.a(com.fenmelix.sdk.component.NetBroadcastReceiverFactory.create());
        this.sdkProvider = b.a.a_2.a(com.fenmelix.sdk.core.SdkCoreImplFactory.create(contextProvider,
                userAgentProvider, loginProvider, groupProvider, confManagerProvider, chatProvider,
                sessionStoreProvider, netReceiverProvider));
    }

    public static SdkComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public SdkCoreImpl getSdk() {
        // Each call goes through get() on sdkProvider.
        return sdkProvider.get();
    }

    private static final class Builder implements SdkComponent.Builder {
        private LoginModule loginModule;

        private Context context;

        @Override
        public SdkComponent.Builder setContext(Context context) {
            return setContextChecked(context);
        }

        @Override
        public SdkComponent build() {
            // The builder has no setter for the module, so a fresh LoginModule is always created
            // here.
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            // Fails when setContext was never called. The setter itself also checks for null.
            b.a.d_2.a(context, Context.class);
            return new SdkComponentImpl(loginModule, context);
        }

        public Builder setContextChecked(Context context) {
            b.a.d_2.a(context);
            this.context = context;
            return this;
        }

    }
}
