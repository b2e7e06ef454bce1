/*
 * Binder IPC contract for passing download MessageSnapshot objects between processes. The proxy
 * writes an interface token, a presence flag and the parcelled snapshot, then sends transaction 1;
 * the stub checks the token, rebuilds the snapshot and hands it to MessageSnapshotFlow. Both sides
 * must agree on the descriptor string and on the flag-then-payload layout, or enforceInterface or
 * unparcelling fails.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface FileDownloadIpcCallback extends IInterface {
    void deliverSnapshot(MessageSnapshot snapshot) throws RemoteException;

    static abstract class FileDownloadIpcCallbackStub extends Binder implements FileDownloadIpcCallback {
        public FileDownloadIpcCallbackStub() {
            attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
        }

        /**
         * Returns the local object when the binder lives in this process, so calls skip
         * parcelling; otherwise the binder is wrapped in a proxy. A null binder gives null.
         */
        public static FileDownloadIpcCallback asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
            return (iInterface != null && iInterface instanceof FileDownloadIpcCallback) ? (FileDownloadIpcCallback)iInterface : new FileDownloadIpcCallbackProxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MessageSnapshot messageSnapshot;
            // Only code 1 carries a snapshot; code 1598968902 is answered with the descriptor, and
            // every other code goes to the default Binder handling.
            if (code != 1) {
                if (code != 1598968902)
                    return super.onTransact(code, data, reply, flags);
                reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                return true;
            }
            data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
            // A zero flag means the sender passed null, and that null is still forwarded to
            // inflow.
            if (data.readInt() != 0) {
                messageSnapshot = MessageSnapshot.CREATOR.createFromParcel(data);
            } else {
                messageSnapshot = null;
            }
            // The stub sends incoming snapshots straight to MessageSnapshotFlow rather than
            // through its own deliverSnapshot.
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(messageSnapshot);
            return true;
        }

        private static class FileDownloadIpcCallbackProxy implements FileDownloadIpcCallback {
            private IBinder remote;

            FileDownloadIpcCallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void deliverSnapshot(MessageSnapshot snapshot) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    if (snapshot != null) {
                        parcel.writeInt(1);
                        snapshot.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Flag 1 is Binder's one-way flag and the reply parcel is null, so the call
                    // returns without waiting for the other side.
                    this.remote.transact(1, parcel, null, 1);
                    return;
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws RemoteException.
                    parcel.recycle();
                }
            }
        }
    }
}
