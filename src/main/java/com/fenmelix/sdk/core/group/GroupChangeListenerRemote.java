/*
 * Binder interface through which group-change events cross processes as an action number plus a
 * raw byte payload. On the listener's side, the stub receives transaction 1 and calls
 * onGroupChange. A caller in another process holds the proxy, which packs the same two values in
 * the same order. asInterface chooses between the local object and a proxy.
 */
package com.fenmelix.sdk.core.group;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GroupChangeListenerRemote extends IInterface {
  void onGroupChange(long action, byte[] data) throws RemoteException;

  public static abstract class GroupChangeListenerStub extends Binder
      implements GroupChangeListenerRemote {
    public GroupChangeListenerStub() {
      this.attachInterface(this, "com.fenmelix.sdk.core.group.IGroupChangeListener");
    }

    public static GroupChangeListenerRemote asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // A non-null local interface means the binder lives in this process, so calls go straight to
      // the object without parceling. Otherwise a proxy is wrapped around the binder.
      IInterface iin = obj.queryLocalInterface("com.fenmelix.sdk.core.group.IGroupChangeListener");
      if (iin != null && iin instanceof GroupChangeListenerRemote) {
        return (GroupChangeListenerRemote) iin;
      } else {
        return new GroupChangeListenerProxy(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString("com.fenmelix.sdk.core.group.IGroupChangeListener");
          return true;
        }

        case 1: {
          data.enforceInterface("com.fenmelix.sdk.core.group.IGroupChangeListener");
          // The read order, long then byte array, must match the proxy's write order. Swapping
          // either side would corrupt both values.
          long action = data.readLong();
          byte[] payload = data.createByteArray();
          this.onGroupChange(action, payload);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class GroupChangeListenerProxy implements GroupChangeListenerRemote {
      private IBinder remote;

      GroupChangeListenerProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public void onGroupChange(long action, byte[] data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.fenmelix.sdk.core.group.IGroupChangeListener");
          _data.writeLong(action);
          _data.writeByteArray(data);
          // Flag 0 makes this a two-way call that waits for the reply. readException then rethrows
          // any exception the stub reported.
          this.remote.transact(1, _data, _reply, 0);
          _reply.readException();
        } finally {
          // Both parcels are recycled even when transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }
    }
  }
}
