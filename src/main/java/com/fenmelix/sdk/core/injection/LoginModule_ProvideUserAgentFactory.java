/*
 * Dagger factory that turns the login module and a context provider into AccountInfo objects; each
 * get or provide call reads the context and asks the module for a new one.
 */
package com.fenmelix.sdk.core.injection;

import android.content.Context;

import com.fenmelix.sdk.core.login.config.AccountInfo;

import javax.inject.Provider;

public final class LoginModule_ProvideUserAgentFactory implements dagger.internal.Factory {
    private final LoginModule loginModule;

    private final Provider<Context> contextProvider;

    public LoginModule_ProvideUserAgentFactory(
            LoginModule loginModule, Provider<Context> contextProvider) {
        this.loginModule = loginModule;
        this.contextProvider = contextProvider;
    }

    public static LoginModule_ProvideUserAgentFactory create(
            LoginModule loginModule, Provider<Context> contextProvider) {
        return new LoginModule_ProvideUserAgentFactory(loginModule, contextProvider);
    }

    public static AccountInfo provideUserAgent(LoginModule instance, Context ctx) {
        // Throws NullPointerException with this message if the module ever returns null.
        return dagger.internal.Preconditions.checkNotNull(instance.provideUserAgent(ctx), "Cannot return null from a non-@Nullable @Provides method");
    }

    public AccountInfo provide() {
        return provideUserAgent(loginModule, contextProvider.get());
    }

    @Override
    public Object get() {
        // Implemented against the raw Factory type, so the result is typed Object here while
        // provide returns AccountInfo.
        return provide();
    }
}
