/*
 * Service-side binder object whose only remote call hands the supplied group-change listener to
 * ImNative.
 */
package com.fenmelix.sdk.core.group;

import com.fenmelix.sdk.core.ImNative;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoLogger;

public final class GroupServiceImpl extends GroupServiceRemote.GroupServiceStub implements AnkoLogger {
  private final ImNative imNative;

  public GroupServiceImpl(ImNative mImNative) {
    Intrinsics.checkParameterIsNotNull(mImNative, "mImNative");
    imNative = mImNative;
  }

  @Override
  public void setGroupChangeListener(GroupChangeListenerRemote listener) {
    // A null listener, such as one sent as a null binder through transaction 1, is rejected here
    // before ImNative sees it.
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    imNative.setGroupChangeListener(listener);
  }

  @Override
  public String getLoggerTag() {
    return AnkoLogger.DefaultImpls.getLoggerTag(this);
  }
}
