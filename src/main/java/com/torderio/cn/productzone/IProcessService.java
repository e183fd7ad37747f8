/*
 * Defines a Binder contract with one call, getServiceName, in a Stub and a Proxy form. A service
 * returns a Stub subclass as its binder, and asInterface hands back that same object inside its
 * own process and a Proxy elsewhere. The Proxy writes the descriptor token and sends a blocking
 * transaction. The Stub's onTransact checks the token, calls getServiceName and writes the string
 * back.
 */
package com.torderio.cn.productzone;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the keep-alive services, in the form the AIDL compiler generates.
 */
public interface IProcessService extends IInterface {

    String getServiceName() throws RemoteException;

    abstract class Stub extends Binder implements IProcessService {
        /**
         * Proxy and Stub must agree on this string, because enforceInterface rejects a call whose
         * token differs.
         */
        private static final String DESCRIPTOR = "com.torderio.cn.productzone.IProcessService";
        static final int TRANSACTION_getServiceName = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and a binder from another process gets a new Proxy on each
         * call.
         */
        public static IProcessService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IProcessService) {
                return (IProcessService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getServiceName) {
                data.enforceInterface(DESCRIPTOR);
                String result = getServiceName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProcessService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getServiceName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getServiceName, data, reply, 0);
                    // An exception that the Stub side reported is rethrown here, before the string
                    // is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // The parcels are recycled in finally so they go back to the pool even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
