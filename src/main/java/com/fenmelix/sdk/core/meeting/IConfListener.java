/*
 * Binder IPC contract for a listener with one method, onConfMsg, which receives a byte array
 * across process boundaries. The Stub is the receiving side: asInterface returns the local object
 * when the binder lives in this process and otherwise wraps it in a Proxy, and onTransact unpacks
 * transaction 1 into onConfMsg. The Proxy is the sending side: it writes the interface token and
 * the bytes into a Parcel, then blocks on transact until the reply reports success or rethrows the
 * remote exception.
 */
package com.fenmelix.sdk.core.meeting;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IConfListener
  extends IInterface
{
  public abstract void onConfMsg(byte[] message)
    throws RemoteException;
  
  static abstract class Stub
    extends Binder
    implements IConfListener
  {
    private static final String DESCRIPTOR = "com.fenmelix.sdk.core.meeting.IConfListener";
    static final int TRANSACTION_onConfMsg = 1;
    
    public Stub()
    {
      attachInterface(this, "com.fenmelix.sdk.core.meeting.IConfListener");
    }
    
    public static IConfListener asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.fenmelix.sdk.core.meeting.IConfListener");
      // Callers in the same process get the object itself, so no parcel is marshalled.
      if ((localInterface != null) && ((localInterface instanceof IConfListener))) {
        return (IConfListener)localInterface;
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
      // This is Android's IBinder.INTERFACE_TRANSACTION code. The reply is the descriptor, so a
      // caller can ask which interface this binder implements.
      case 1598968902: 
        reply.writeString("com.fenmelix.sdk.core.meeting.IConfListener");
        return true;
      case 1:
        // Checks the token the Proxy wrote first, so a parcel meant for another interface fails
        // here instead of being read as a byte array.
        data.enforceInterface("com.fenmelix.sdk.core.meeting.IConfListener");
        onConfMsg(data.createByteArray());
        // Writing no exception lets the Proxy's readException return normally.
        reply.writeNoException();
        return true;
      }
    }
    
    private static class Proxy
      implements IConfListener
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
        return "com.fenmelix.sdk.core.meeting.IConfListener";
      }
      
      public void onConfMsg(byte[] message)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.meeting.IConfListener");
          data.writeByteArray(message);
          // Flags of 0 make this a two-way call, so the calling thread waits until the remote
          // onConfMsg returns.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          // Both parcels go back to the pool even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
