/*
 * Binder IPC contract through which one process hands another an IConfListener to call back. The
 * Stub receives: asInterface returns the local object in the same process or else a Proxy, and
 * onTransact turns transaction 1 into setConfListener. The listener travels as a binder, not as
 * data, so the receiver can later call onConfMsg on it across processes. The Proxy sends: it
 * writes the token and the listener's binder, then waits on transact and rethrows any remote
 * exception from the reply.
 */
package com.fenmelix.sdk.core.meeting;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IConfService
  extends IInterface
{
  public abstract void setConfListener(IConfListener listener)
    throws RemoteException;
  
  static abstract class Stub
    extends Binder
    implements IConfService
  {
    private static final String DESCRIPTOR = "com.fenmelix.sdk.core.meeting.IConfService";
    static final int TRANSACTION_setConfListener = 1;
    
    public Stub()
    {
      attachInterface(this, "com.fenmelix.sdk.core.meeting.IConfService");
    }
    
    public static IConfService asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.fenmelix.sdk.core.meeting.IConfService");
      // A same-process binder is returned as itself, so its calls skip parcels entirely.
      if ((localInterface != null) && ((localInterface instanceof IConfService))) {
        return (IConfService)localInterface;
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
      // Android's IBinder.INTERFACE_TRANSACTION code, answered with the descriptor so a caller can
      // identify the interface.
      case 1598968902: 
        reply.writeString("com.fenmelix.sdk.core.meeting.IConfService");
        return true;
      case 1:
        // Rejects a parcel whose leading token does not match, before the binder is read.
        data.enforceInterface("com.fenmelix.sdk.core.meeting.IConfService");
        // The binder is turned back into an IConfListener, a Proxy when it lives in another
        // process, and a null binder becomes a null listener.
        setConfListener(IConfListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
    }
    
    private static class Proxy
      implements IConfService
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
        return "com.fenmelix.sdk.core.meeting.IConfService";
      }
      
      public void setConfListener(IConfListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.meeting.IConfService");
          // A null listener is sent as a null binder rather than failing on this side.
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // This blocks until the service's setConfListener returns, and readException then
          // rethrows any exception the service reported.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          // Both parcels are recycled on every exit, including when transact throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
