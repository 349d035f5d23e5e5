/*
 * Dagger factory for ConfManagerImpl: get asks the provider for an AccountInfo each time and
 * builds a new manager from it. The static newConfManagerImpl does the same with an AccountInfo
 * passed in directly.
 */
package com.fenmelix.sdk.core.meeting;

import com.fenmelix.sdk.core.login.config.AccountInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfManagerImpl_Factory implements Factory<ConfManagerImpl> {
  private final Provider<AccountInfo> uaProvider;

  public ConfManagerImpl_Factory(Provider<AccountInfo> uaProvider) {
    this.uaProvider = uaProvider;
  }

  @Override
  public ConfManagerImpl get() {
    return newConfManagerImpl(uaProvider.get());
  }

  public static ConfManagerImpl_Factory create(Provider<AccountInfo> uaProvider) {
    return new ConfManagerImpl_Factory(uaProvider);
  }

  public static ConfManagerImpl newConfManagerImpl(AccountInfo ua) {
    return new ConfManagerImpl(ua);
  }
}
