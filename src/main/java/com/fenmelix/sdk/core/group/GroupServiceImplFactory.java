package com.fenmelix.sdk.core.group;

import com.fenmelix.sdk.core.ImNative;

/**
 * Creates a new GroupServiceImpl on every get call, reading ImNative from the provider each time.
 */
public final class GroupServiceImplFactory implements b.a.b_2 {
  private final d.a.a_2<ImNative> imNativeProvider;

  public GroupServiceImplFactory(d.a.a_2<ImNative> imNativeProvider) {
    this.imNativeProvider = imNativeProvider;
  }

  public static GroupServiceImplFactory create(d.a.a_2<ImNative> imNativeProvider) {
    return new GroupServiceImplFactory(imNativeProvider);
  }

  public GroupServiceImpl createService() {
    return new GroupServiceImpl(imNativeProvider.get());
  }

  @Override
  public Object get() {
    return createService();
  }
}
