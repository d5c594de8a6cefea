/*
 * Binder interface with a single call, getName, written in the shape the AIDL tool produces. Stub
 * is the service-side base. Its asInterface returns the local object when the binder lives in this
 * process and otherwise wraps it in Proxy. Proxy sends a getName transaction, which
 * Stub.onTransact answers. Both sides identify the interface by DESCRIPTOR and must agree on
 * TRANSACTION_getName.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IListenerSerivce extends IInterface {

    public abstract static class Stub extends Binder implements IListenerSerivce {
        private static final String DESCRIPTOR = "com.belrivo.qingmozhai.readveiw.listener.listener.IListenerSerivce";

        static final int TRANSACTION_getName = (FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null, and a binder from the same process is returned as is, so
         * calls skip parceling.
         */
        public static IListenerSerivce asInterface(IBinder b) {

            if (b == null) {
                return null;
            }

            IInterface iin = b.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IListenerSerivce) {
                return (IListenerSerivce) iin;
            }
            return new Proxy(b);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                case INTERFACE_TRANSACTION:

                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_getName:
                    // Rejects a call whose interface token differs from DESCRIPTOR. The
                    // no-exception header written next is what the proxy's readException expects
                    // to find before the string.
                    data.enforceInterface(DESCRIPTOR);
                    String name = this.getName();
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
            }

            // Codes other than these two fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        private static class Proxy implements IListenerSerivce {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getName, _data, _reply, 0);
                    // Rethrows any exception sent back by the remote side before the name is read;
                    // the finally block recycles both parcels whether or not the call throws.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    public String getName() throws RemoteException;
}
