/*
 * Defines the cross-process Binder contract of the chat service: send an encoded packet,
 * disconnect, register an IMessageListener and query the connection. ChatNativeApi is the service
 * side: it unpacks each incoming transaction and calls the abstract methods a subclass implements.
 * Its private Proxy is the client side and packs the same calls into Parcels. Both sides must
 * agree on the descriptor string, the transaction codes and the order in which arguments and
 * results are written and read.
 */
package com.fenmelix.sdk.core.chat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.fenmelix.sdk.core.cb.IMessageListener;

/**
 * Binder interface of the chat service ("com.fenmelix.sdk.core.chat.IChatService").
 */
public interface ChatNativeBindings extends IInterface {

    /**
     * Receives the packet as raw bytes, so callers serialize the message before it crosses the
     * process boundary.
     */
    int nativeSendMessage(byte[] data) throws RemoteException;

    void disConnect() throws RemoteException;

    /**
     * The listener travels as a Binder so the service can call back into the client process; the
     * boolean crosses as 1 or 0.
     */
    boolean setMessageListener(IMessageListener listener) throws RemoteException;

    boolean isConnected() throws RemoteException;

    abstract class ChatNativeApi extends Binder implements ChatNativeBindings {

        /**
         * Registering under the descriptor lets queryLocalInterface find this object, so
         * same-process callers use it directly instead of a Proxy.
         */
        public ChatNativeApi() {
            this.attachInterface(this, "com.fenmelix.sdk.core.chat.IChatService");
        }


        /**
         * Returns null for a null binder, this object itself when it lives in the caller's
         * process, and otherwise a new Proxy that marshals every call.
         */
        public static ChatNativeBindings asInterface(IBinder obj) {
            if (obj == null) return null;
            else {
                IInterface iface = obj.queryLocalInterface("com.fenmelix.sdk.core.chat.IChatService");
                if (iface != null && iface instanceof ChatNativeBindings) {
                    return (ChatNativeBindings) iface;
                }
                return new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // Transaction codes: 1 register listener, 2 connection state, 3 send packet, 4 disConnect
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the token written by Proxy, so a Parcel built for another
            // descriptor throws instead of being misread. writeNoException comes before any result
            // because Proxy calls readException before reading the result.
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.fenmelix.sdk.core.chat.IChatService");
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.fenmelix.sdk.core.chat.IChatService");
                    boolean state = setMessageListener(IMessageListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(state ? 1 : 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.fenmelix.sdk.core.chat.IChatService");
                    boolean connectState = isConnected();
                    reply.writeNoException();
                    reply.writeInt(connectState ? 1 : 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.fenmelix.sdk.core.chat.IChatService");
                    // The status from nativeSendMessage is passed back to the caller unchanged as an int.
                    int sendState = nativeSendMessage(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(sendState);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.fenmelix.sdk.core.chat.IChatService");
                    disConnect();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than these go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side that forwards each call to the remote binder; flag 0 makes the transaction
         * synchronous, so the caller blocks until the reply arrives.
         */
        private static class Proxy implements ChatNativeBindings {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }


            @Override
            public int nativeSendMessage(byte[] data) throws RemoteException {
                // Parcels come from a shared pool and go back in finally even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenmelix.sdk.core.chat.IChatService");
                    // Written after the token to match the service's
                    // enforceInterface-then-createByteArray order; a null array is sent as length
                    // -1 and read back as null.
                    _data.writeByteArray(data);
                    remote.transact(3, _data, _reply, 0);
                    // Rethrows any exception the service recorded before the result is read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void disConnect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenmelix.sdk.core.chat.IChatService");
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setMessageListener(IMessageListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenmelix.sdk.core.chat.IChatService");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Any non-zero int counts as true, mirroring the 1 or 0 the service writes.
                    return _result != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public boolean isConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenmelix.sdk.core.chat.IChatService");
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
