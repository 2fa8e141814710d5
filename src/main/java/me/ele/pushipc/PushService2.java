/*
 * Declares a Binder interface with the descriptor me.ele.tacosocket.PushService and a Stub base
 * class for the service side. asInterface returns the local Stub when the binder lives in the same
 * process and otherwise wraps it in Proxy2, which exposes only the binder and the descriptor. The
 * Stub answers one transaction code by writing the descriptor and passes every other code to
 * Binder.
 */
package me.ele.pushipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PushService2 extends IInterface {
    public static abstract class Stub extends Binder implements PushService2 {
        private static final String DESCRIPTOR = "me.ele.tacosocket.PushService";

        private static class Proxy2 implements PushService2 {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "me.ele.tacosocket.PushService";
            }
        }

        public Stub() {
            // Attaching itself under the descriptor lets queryLocalInterface in asInterface find
            // this local object.
            attachInterface(this, "me.ele.tacosocket.PushService");
        }

        public static PushService2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("me.ele.tacosocket.PushService");
            // A null or non-PushService2 local result falls back to the proxy, so callers in
            // another process get Proxy2.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof PushService2)) ? new Proxy2(iBinder) : (PushService2) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                // Writes the descriptor into the reply and reports the call as handled.
                case 1598968902:
                    parcel2.writeString("me.ele.tacosocket.PushService");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
