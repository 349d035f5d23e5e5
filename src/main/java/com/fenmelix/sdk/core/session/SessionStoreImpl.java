/*
 * Keeps the AccountInfo given at construction and supplies a logger tag through AnkoLogger's
 * default implementation; it defines no other behaviour.
 */
package com.fenmelix.sdk.core.session;

import com.fenmelix.sdk.core.login.config.AccountInfo;

import org.jetbrains.anko.AnkoLogger;

public final class SessionStoreImpl implements SessionStore, AnkoLogger {
    /** 用户代理 */
    private final AccountInfo userAgent;

    public SessionStoreImpl(AccountInfo ua) {
        userAgent = ua;
    }

    @Override
    public String getLoggerTag() {
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }
}
