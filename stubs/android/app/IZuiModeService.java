/*
 * Stand-in for the vendor ROM's game-mode service interface (binder "zuimode",
 * android.app.IZuiModeService), with the members the app calls by reflection: the user- and
 * system-managed game lists and the game start/exit listener. On a ZUI device the framework's
 * class is loaded instead. ZuiModeManagerService is the service side.
 */
package android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder interface whose Stub dispatches transaction codes 1 to 4 to the four package-name
 * methods and code 5 to registering the listener, while other codes go to Binder's own handling.
 * Its Proxy writes the interface token and string arguments, sends the code, rethrows any reported
 * exception and reads back an int as a boolean. asInterface returns the local object when the
 * binder lives in this process, otherwise a Proxy.
 */
public interface IZuiModeService extends IInterface {

    boolean addUserManagedApp(String packageName, String type, String flags) throws RemoteException;

    boolean removeUserManagedApp(String packageName) throws RemoteException;

    boolean isContainedInUserManagedApps(String packageName) throws RemoteException;

    boolean isContainedInSystemManagedApps(String packageName) throws RemoteException;

    void registerZuiGameAppStateListener(IZuiGameAppStateListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IZuiModeService {
        private static final String DESCRIPTOR = "android.app.IZuiModeService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IZuiModeService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IZuiModeService) return (IZuiModeService) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < 1 || code > 5) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            if (code == 5) {
                registerZuiGameAppStateListener(IZuiGameAppStateListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            String packageName = data.readString();
            boolean result;
            switch (code) {
                case 1: result = addUserManagedApp(packageName, data.readString(), data.readString()); break;
                case 2: result = removeUserManagedApp(packageName); break;
                case 3: result = isContainedInUserManagedApps(packageName); break;
                default: result = isContainedInSystemManagedApps(packageName); break;
            }
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        private static class Proxy implements IZuiModeService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private boolean call(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) data.writeString(arg);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean addUserManagedApp(String packageName, String type, String flags) throws RemoteException {
                return call(1, packageName, type, flags);
            }

            public boolean removeUserManagedApp(String packageName) throws RemoteException {
                return call(2, packageName);
            }

            public boolean isContainedInUserManagedApps(String packageName) throws RemoteException {
                return call(3, packageName);
            }

            public boolean isContainedInSystemManagedApps(String packageName) throws RemoteException {
                return call(4, packageName);
            }

            public void registerZuiGameAppStateListener(IZuiGameAppStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
