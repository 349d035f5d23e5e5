/*
 * Assembles the SDK core from one Android Context: it derives a shared AccountInfo, then login,
 * group, conference, chat, session store and network receiver objects, and hands them all to the
 * factory that builds SdkCoreImpl. Every provider is wrapped by DoubleCheck, so each object is
 * made once per component, lazily, on first request through getSdk.
 */
package com.fenmelix.sdk.core.injection;

import android.content.Context;

import com.fenmelix.sdk.component.NetBroadcastReceiver;
import com.fenmelix.sdk.core.SdkCoreImpl;
import com.fenmelix.sdk.core.chat.ChatManagerImpl;
import com.fenmelix.sdk.core.group.GroupManager2;
import com.fenmelix.sdk.core.group.GroupManagerFactory;
import com.fenmelix.sdk.core.login.LoginManagerImpl;
import com.fenmelix.sdk.core.login.LoginSettingsFactory;
import com.fenmelix.sdk.core.login.config.AccountInfo;
import com.fenmelix.sdk.core.meeting.ConfManagerImpl;
import com.fenmelix.sdk.core.session.SessionStoreImpl;
import com.fenmelix.sdk.core.session.SessionStoreImplFactory;

import javax.inject.Provider;

public final class SdkComponentImpl implements SdkComponent {
    private Provider<Context> contextProvider;

    private Provider<AccountInfo> userAgentProvider;

    private Provider<LoginManagerImpl> loginProvider;

    private Provider<GroupManager2> groupProvider;

    private Provider<ConfManagerImpl> confManagerProvider;

    private Provider<ChatManagerImpl> chatProvider;

    private Provider<SessionStoreImpl> sessionStoreProvider;

    private Provider<NetBroadcastReceiver> netReceiverProvider;

    private Provider<SdkCoreImpl> sdkProvider;

    private SdkComponentImpl(LoginModule loginModuleParam, Context contextParam) {
        initialize(loginModuleParam, contextParam);
    }

    /**
     * Providers are created in dependency order, since each factory captures the provider fields
     * already assigned; moving a line above the one that sets its input would pass null.
     */
    private void initialize(final LoginModule loginModuleParam, final Context contextParam) {
        this.contextProvider = dagger.internal.InstanceFactory.create(contextParam);
        // Memoizing this provider means the login, group, conference, chat and session objects are
        // all handed the same provider and see the same AccountInfo whenever they ask for it.
        this.userAgentProvider =
                dagger.internal.DoubleCheck.provider(LoginModule_ProvideUserAgentFactory.create(loginModuleParam, contextProvider));
        this.loginProvider = dagger.internal.DoubleCheck.provider(LoginSettingsFactory.create(contextProvider, userAgentProvider));
        this.groupProvider = dagger.internal.DoubleCheck.provider(GroupManagerFactory.create(contextProvider, userAgentProvider));
        this.confManagerProvider = dagger.internal.DoubleCheck
                .provider(com.fenmelix.sdk.core.meeting.ConfManagerImpl_Factory.create(userAgentProvider));
        this.chatProvider = dagger.internal.DoubleCheck.provider(com.fenmelix.sdk.core.chat.ChatServiceFactory.create(userAgentProvider));
        this.sessionStoreProvider =
                dagger.internal.DoubleCheck.provider(SessionStoreImplFactory.create(userAgentProvider));
        this.netReceiverProvider = dagger.internal.DoubleCheck.provider(com.fenmelix.sdk.component.NetBroadcastReceiverFactory.create());
        // Built last because it takes every other provider as input.
        this.sdkProvider = dagger.internal.DoubleCheck.provider(com.fenmelix.sdk.core.ImCoreFactory.create(contextProvider,
                userAgentProvider, loginProvider, groupProvider, confManagerProvider, chatProvider,
                sessionStoreProvider, netReceiverProvider));
    }

    public static SdkComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public SdkCoreImpl getSdk() {
        // The first call builds the whole graph needed for SdkCoreImpl; later calls return that
        // same instance.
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
            // The builder has no setter for the module, so the first build creates one; calling
            // build again on the same builder reuses that module.
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            // Checked after the module is made; a builder without a context throws
            // NullPointerException here.
            dagger.internal.Preconditions.checkNotNull(context, Context.class.getCanonicalName() + " must be set");
            return new SdkComponentImpl(loginModule, context);
        }

        public Builder setContextChecked(Context context) {
            dagger.internal.Preconditions.checkNotNull(context);
            this.context = context;
            return this;
        }

    }
}
