/*
 * Dagger factory that produces a GroupServiceImpl around the ImNative taken from its provider.
 */
package com.fenmelix.sdk.core.group;

import com.fenmelix.sdk.core.ImNative;

public final class GroupServiceImplFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<ImNative> imNativeProvider;

  public GroupServiceImplFactory(javax.inject.Provider<ImNative> imNativeProvider) {
    this.imNativeProvider = imNativeProvider;
  }

  public static GroupServiceImplFactory create(javax.inject.Provider<ImNative> imNativeProvider) {
    return new GroupServiceImplFactory(imNativeProvider);
  }

  public GroupServiceImpl createService() {
    // Every call creates a new GroupServiceImpl, each wrapping whatever ImNative the provider
    // returns at that moment.
    return new GroupServiceImpl(imNativeProvider.get());
  }

  @Override
  public Object get() {
    return createService();
  }
}
