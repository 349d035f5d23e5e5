/*
 * Builds a fresh AccountInfo from a Context on every provideUserAgent call.
 */
package com.fenmelix.sdk.core.injection;

import android.content.Context;

import com.fenmelix.sdk.core.login.config.AccountInfo;

public final class LoginModule {
    public final AccountInfo provideUserAgent(Context ctx) {
        return new AccountInfo(ctx);
    }
}
