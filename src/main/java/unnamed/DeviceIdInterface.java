/*
 * Binder contract for reaching a system device-id service. Callers wrap the service's IBinder with
 * Stub.asInterface and then call getDeviceId or isSupported. When the binder lives in another
 * process, Proxy marshals each call into a Parcel tagged with the interface descriptor. It sends
 * the call by transaction code: 1 for the id and 3 for the support check.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 和系统的deviceid服务建立连接的Binder接口
 */
public interface DeviceIdInterface extends IInterface {

    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceIdInterface {

        /**
         * Returns null for a null binder. It returns the local object itself when
         * queryLocalInterface finds one implementing this interface, and otherwise a new Proxy for
         * cross-process calls.
         */
        public static DeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (iin == null || !(iin instanceof DeviceIdInterface)) {
                return new Proxy(binder);
            }
            return (DeviceIdInterface) iin;
        }

        /**
         * Client-side stub that turns each method call into a synchronous transact on the held
         * binder.
         */
        private static class Proxy implements DeviceIdInterface {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Flags 0 makes the call block until the service writes its reply.
                    remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the service wrote into the reply before
                    // the result is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The service encodes the boolean as an int; any non-zero value means
                    // supported.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

        }

    }
}
