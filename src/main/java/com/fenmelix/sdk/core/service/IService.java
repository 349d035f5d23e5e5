package com.fenmelix.sdk.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.fenmelix.sdk.core.bean.EMOptions;
import com.fenmelix.sdk.core.cb.IConnectCallBack;
import com.fenmelix.sdk.core.chat.ChatNativeBindings;
import com.fenmelix.sdk.core.group.GroupServiceRemote;
import com.fenmelix.sdk.core.meeting.IConfService;

/**
 * Binder interface of the core service (EMService) that the SDK managers call
 */
public abstract interface IService
  extends IInterface
{
  public abstract boolean init(EMOptions options)
    throws RemoteException;
  
  public abstract void unInitial()
    throws RemoteException;
  
  public abstract void connect(IConnectCallBack callback)
    throws RemoteException;
  
  public abstract void applyConfig(String url, int port)
    throws RemoteException;
  
  public abstract void disconnect()
    throws RemoteException;
  
  public abstract int getState()
    throws RemoteException;
  
  public abstract boolean isLoggedIn()
    throws RemoteException;
  
  public abstract boolean isConnected()
    throws RemoteException;
  
  public abstract ChatNativeBindings getChatService()
    throws RemoteException;
  
  public abstract GroupServiceRemote getGroupService()
    throws RemoteException;
  
  public abstract IConfService getConfService()
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IService
  {
    private static final String DESCRIPTOR = "com.fenmelix.sdk.core.service.IService";
    static final int TRANSACTION_init = 1;
    static final int TRANSACTION_unInitial = 2;
    static final int TRANSACTION_connect = 3;
    static final int TRANSACTION_applyConfig = 4;
    static final int TRANSACTION_disconnect = 5;
    static final int TRANSACTION_getState = 6;
    static final int TRANSACTION_isLoggedIn = 7;
    static final int TRANSACTION_isConnected = 8;
    static final int TRANSACTION_getChatService = 9;
    static final int TRANSACTION_getGroupService = 10;
    static final int TRANSACTION_getConfService = 11;
    
    public Stub()
    {
      attachInterface(this, "com.fenmelix.sdk.core.service.IService");
    }

    public static IService asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.fenmelix.sdk.core.service.IService");
      if ((localInterface != null) && ((localInterface instanceof IService))) {
        return (IService)localInterface;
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
        reply.writeString("com.fenmelix.sdk.core.service.IService");
        return true;
      case 1: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        boolean result = init((0 != data.readInt()) ? EMOptions.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 2: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        unInitial();
        reply.writeNoException();
        return true;
      }
      case 3: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        connect(IConnectCallBack.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
      case 4: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        applyConfig(data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      }
      case 5: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        disconnect();
        reply.writeNoException();
        return true;
      }
      case 6: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        int result = getState();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 7: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        boolean result = isLoggedIn();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 8: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        boolean result = isConnected();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 9: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        ChatNativeBindings result = getChatService();
        reply.writeNoException();
        reply.writeStrongBinder(result != null ? result.asBinder() : null);
        return true;
      }
      case 10: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        GroupServiceRemote result = getGroupService();
        reply.writeNoException();
        reply.writeStrongBinder(result != null ? result.asBinder() : null);
        return true;
      }
      case 11: {
        data.enforceInterface("com.fenmelix.sdk.core.service.IService");
        IConfService result = getConfService();
        reply.writeNoException();
        reply.writeStrongBinder(result != null ? result.asBinder() : null);
        return true;
      }
      }
    }

    private static class Proxy
      implements IService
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
        return "com.fenmelix.sdk.core.service.IService";
      }
      
      public boolean init(EMOptions options)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          if (options != null) { data.writeInt(1); options.writeToParcel(data, 0); } else { data.writeInt(0); }
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return 0 != reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void unInitial()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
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
      
      public void connect(IConnectCallBack callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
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
      
      public void applyConfig(String url, int port)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          data.writeString(url);
          data.writeInt(port);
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
      
      public void disconnect()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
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
      
      public int getState()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isLoggedIn()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          return 0 != reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isConnected()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          return 0 != reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public ChatNativeBindings getChatService()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          return ChatNativeBindings.ChatNativeApi.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public GroupServiceRemote getGroupService()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          return GroupServiceRemote.GroupServiceStub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public IConfService getConfService()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fenmelix.sdk.core.service.IService");
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          return IConfService.Stub.asInterface(reply.readStrongBinder());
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
