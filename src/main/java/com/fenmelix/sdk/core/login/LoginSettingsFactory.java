/*
 * Dagger factory that builds a LoginManagerImpl from a Context and an AccountInfo, each taken from
 * its own provider. get and newLoginSettings both construct a fresh manager on every call, so any
 * sharing comes only from what the providers return.
 */
package com.fenmelix.sdk.core.login;

import android.content.Context;

import com.fenmelix.sdk.core.login.config.AccountInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSettingsFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  public LoginSettingsFactory(Provider<Context> contextProvider, Provider<AccountInfo> accountInfoProvider) {
    this.contextProvider = contextProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  @Override
  public LoginManagerImpl get() {
    return newLoginSettings();
  }

  public static LoginSettingsFactory create(Provider<Context> contextProvider, Provider<AccountInfo> accountInfoProvider) {
    return new LoginSettingsFactory(contextProvider, accountInfoProvider);
  }

  /**
   * Calls each provider once per invocation, so a provider that builds new objects gives every
   * manager its own Context or AccountInfo.
   */
  public LoginManagerImpl newLoginSettings() {
    return new LoginManagerImpl(contextProvider.get(), accountInfoProvider.get());
  }
}
