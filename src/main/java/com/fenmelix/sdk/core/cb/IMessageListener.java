package com.fenmelix.sdk.core.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the core service hands message bytes (protobuf MsgSt) to the chat manager
 */
public abstract interface IMessageListener
  extends IInterface
{
  public abstract void onAckReceived(byte[] msg)
    throws RemoteException;
  
  public abstract void onMessageRead(byte[] msgs)
    throws RemoteException;
  
  public abstract void onMessageRecalled(byte[] msg)
    throws RemoteException;
  
  public abstract void onCmdMessageReceived(byte[] msg)
    throws RemoteException;
  
  public abstract void onMessageReceived(byte[] msg, int lastMessageIndex)
    throws RemoteException;
  
  public abstract void onMessageChanged(byte[] msg, int state)
    throws RemoteException;
  
  public abstract void onMsgSendFailed(byte[] msg)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IMessageListener
  {
    private static final String DESCRIPTOR = "com.fenmelix.sdk.core.cb.IMessageListener";
    static final int TRANSACTION_onAckReceived = 1;
    static final int TRANSACTION_onMessageRead = 2;
    static final int TRANSACTION_onMessageRecalled = 3;
    static final int TRANSACTION_onCmdMessageReceived = 4;
    static final int TRANSACTION_onMessageReceived = 5;
    static final int TRANSACTION_onMessageChanged = 6;
    static final int TRANSACTION_onMsgSendFailed = 7;
    
    public Stub()
    {
      attachInterface(this, "com.fenmelix.sdk.core.cb.IMessageListener");
    }

    public static IMessageListener asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.fenmelix.sdk.core.cb.IMessageListener");
      if ((localInterface != null) && ((localInterface instanceof IMessageListener))) {
        return (IMessageListener)localInterface;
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
        reply.writeString("com.fenmelix.sdk.core.cb.IMessageListener");
        return true;
      case 1: {
        data.enforceInterface("com.fenmelix.sdk.core.cb.IMessageListener");
        onAckReceived(data.createByteArray());
        reply.writeNoException();
        return true;
      }
      case 2: {
        data.enforceInterface("com.fenmelix.sdk.core.cb.IMessageListener");
        onMessageRead(data.createByteArray());
        reply.writeNoException();
        return true;
      }
      case 3: {
        data.enforceInterface("com.fenmelix.sdk.core.cb.IMessageListener");
        onMessageRecalled(data.createByteArray());
        reply.writeNoException();
        return true;
      }
      case 4: {
        data.enforceInterface("com.fenmelix.sdk.core.cb.IMessageListener");
        onCmdMessageReceived(data.createByteArray());
        reply.writeNoException();
        return true;
      }
      case 5: {
        data.enforceInterface("com.fenmelix.sdk.core.cb.IMessageListener");
        onMessageReceived(data.createByteArray(), data.readInt());
        reply.writeNoException();
        return true;
      }
      case 6: {
        data.enforceInterface("com.fenmelix.sdk.core.cb.IMessageListener");
        onMessageChanged(data.createByteArray(), data.readInt());
        reply.writeNoException();
        return true;
      }
      case 7: {
        data.enforceInterface("com.fenmelix.sdk.core.cb.IMessageListener");
        onMsgSendFailed(data.createByteArray());
        reply.writeNoException();
        return true;
      }
      }
    }

    private static class Proxy
      implements IMessageListener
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
        return "com.fenmelix.sdk.core.cb.IMessageListener";
      }
      
      public void onAckReceived(byte[] msg)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.cb.IMessageListener");
          data.writeByteArray(msg);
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
      
      public void onMessageRead(byte[] msgs)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.cb.IMessageListener");
          data.writeByteArray(msgs);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onMessageRecalled(byte[] msg)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.cb.IMessageListener");
          data.writeByteArray(msg);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onCmdMessageReceived(byte[] msg)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.cb.IMessageListener");
          data.writeByteArray(msg);
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onMessageReceived(byte[] msg, int lastMessageIndex)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.cb.IMessageListener");
          data.writeByteArray(msg);
          data.writeInt(lastMessageIndex);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onMessageChanged(byte[] msg, int state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.cb.IMessageListener");
          data.writeByteArray(msg);
          data.writeInt(state);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onMsgSendFailed(byte[] msg)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.cb.IMessageListener");
          data.writeByteArray(msg);
          this.mRemote.transact(7, data, reply, 0);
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
