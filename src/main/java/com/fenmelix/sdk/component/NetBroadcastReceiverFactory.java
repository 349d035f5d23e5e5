/*
 * Dagger-style factory that returns one shared instance from create() and builds a new
 * NetBroadcastReceiver on every get() or newNetBroadcastReceiver() call.
 */
package com.fenmelix.sdk.component;

import dagger.internal.Factory;

public final class NetBroadcastReceiverFactory implements Factory {
  private static final NetBroadcastReceiverFactory INSTANCE = new NetBroadcastReceiverFactory();

  @Override
  public Object get() {
    return newNetBroadcastReceiver();
  }

  public static NetBroadcastReceiverFactory create() {
    return INSTANCE;
  }

  public NetBroadcastReceiver newNetBroadcastReceiver() {
    return new NetBroadcastReceiver();
  }
}
