/*
 * Dagger factory for ConfServiceImpl: get asks the provider for an ImNative each time and wraps it
 * in a new service. The static newConfServiceImpl builds one from an ImNative passed in directly.
 */
package com.fenmelix.sdk.core.meeting;

import com.fenmelix.sdk.core.ImNative;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfServiceImpl_Factory implements Factory<ConfServiceImpl> {
  private final Provider<ImNative> mImNativeProvider;

  public ConfServiceImpl_Factory(Provider<ImNative> mImNativeProvider) {
    this.mImNativeProvider = mImNativeProvider;
  }

  @Override
  public ConfServiceImpl get() {
    return newConfServiceImpl(mImNativeProvider.get());
  }

  public static ConfServiceImpl_Factory create(Provider<ImNative> mImNativeProvider) {
    return new ConfServiceImpl_Factory(mImNativeProvider);
  }

  public static ConfServiceImpl newConfServiceImpl(ImNative mImNative) {
    return new ConfServiceImpl(mImNative);
  }
}
