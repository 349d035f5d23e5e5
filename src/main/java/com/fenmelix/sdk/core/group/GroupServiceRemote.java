/*
 * Binder interface for the group service, whose single transaction registers a group-change
 * listener across processes. A caller holding the proxy writes the listener's binder. The stub
 * reads that binder back and converts it into a GroupChangeListenerRemote, so the receiving side
 * holds a listener it can call.
 */
package com.fenmelix.sdk.core.group;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GroupServiceRemote extends IInterface {
  void setGroupChangeListener(GroupChangeListenerRemote listener) throws RemoteException;

  public static abstract class GroupServiceStub extends Binder implements GroupServiceRemote {
    public GroupServiceStub() {
      this.attachInterface(this, "com.fenmelix.sdk.core.group.IGroupService");
    }

    public static GroupServiceRemote asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // Callers in the same process get the stub object itself and skip parceling.
      IInterface iin = obj.queryLocalInterface("com.fenmelix.sdk.core.group.IGroupService");
      if (iin != null && iin instanceof GroupServiceRemote) {
        return (GroupServiceRemote) iin;
      } else {
        return new GroupServiceProxy(obj);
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
          reply.writeString("com.fenmelix.sdk.core.group.IGroupService");
          return true;
        }

        case 1: {
          data.enforceInterface("com.fenmelix.sdk.core.group.IGroupService");
          GroupChangeListenerRemote listener;
          // asInterface returns null for a null binder, and the local listener object when that
          // listener lives in this process. Otherwise it returns a proxy whose calls travel back
          // over Binder.
          listener = GroupChangeListenerRemote.GroupChangeListenerStub
              .asInterface(data.readStrongBinder());
          this.setGroupChangeListener(listener);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class GroupServiceProxy implements GroupServiceRemote {
      private IBinder remote;

      GroupServiceProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public void setGroupChangeListener(GroupChangeListenerRemote listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.fenmelix.sdk.core.group.IGroupService");
          // A null listener is sent as a null binder rather than failing here.
          _data.writeStrongBinder((listener != null ? listener.asBinder() : null));
          // Two-way call; readException rethrows any exception raised by the service's
          // setGroupChangeListener.
          this.remote.transact(1, _data, _reply, 0);
          _reply.readException();
        } finally {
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
