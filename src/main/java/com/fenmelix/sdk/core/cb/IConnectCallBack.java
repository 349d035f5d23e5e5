package com.fenmelix.sdk.core.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the core service reports connection state changes (LoginState and KickTypeEnum ordinals)
 */
public abstract interface IConnectCallBack
  extends IInterface
{
  public abstract void onConnectState(int loginStateId, int kickTypeId)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IConnectCallBack
  {
    private static final String DESCRIPTOR = "com.fenmelix.sdk.core.cb.IConnectCallBack";
    static final int TRANSACTION_onConnectState = 1;
    
    public Stub()
    {
      attachInterface(this, "com.fenmelix.sdk.core.cb.IConnectCallBack");
    }

    public static IConnectCallBack asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.fenmelix.sdk.core.cb.IConnectCallBack");
      if ((localInterface != null) && ((localInterface instanceof IConnectCallBack))) {
        return (IConnectCallBack)localInterface;
      }
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      case 1598968902: 
        reply.writeString("com.fenmelix.sdk.core.cb.IConnectCallBack");
        return true;
      case 1: {
        data.enforceInterface("com.fenmelix.sdk.core.cb.IConnectCallBack");
        onConnectState(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      }
      }
    }

    private static class Proxy
      implements IConnectCallBack
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.fenmelix.sdk.core.cb.IConnectCallBack";
      }
      
      public void onConnectState(int loginStateId, int kickTypeId)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.cb.IConnectCallBack");
          data.writeInt(loginStateId);
          data.writeInt(kickTypeId);
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
