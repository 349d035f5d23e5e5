package com.fenmelix.sdk.core.injection;

import android.content.Context;

import com.fenmelix.sdk.core.login.account.AccountInfo;

import d.a.a_2;

/**
 * Adapts LoginModule to the provider type. The Context is resolved anew on each get().
 */
public final class LoginModule_ProvideUserAgentFactory implements b.a.b_2 {
    private final LoginModule loginModule;

    private final a_2<Context> contextProvider;

    public LoginModule_ProvideUserAgentFactory(
            LoginModule loginModule, a_2<Context> contextProvider) {
        this.loginModule = loginModule;
        this.contextProvider = contextProvider;
    }

    public static LoginModule_ProvideUserAgentFactory create(
            LoginModule loginModule, a_2<Context> contextProvider) {
        return new LoginModule_ProvideUserAgentFactory(loginModule, contextProvider);
    }

    /**
     * Per the message passed, a null result from the module is rejected rather than returned.
     */
    public static AccountInfo provideUserAgent(LoginModule instance, Context ctx) {
        return b.a.d_2.a(instance.provideUserAgent(ctx), "Cannot return null from a non-@Nullable @Provides method");
    }

    public AccountInfo provide() {
        // Every call builds a new AccountInfo unless the caller wraps this factory.
        return provideUserAgent(loginModule, contextProvider.get());
    }

    @Override
    public Object get() {
        return provide();
    }
}
