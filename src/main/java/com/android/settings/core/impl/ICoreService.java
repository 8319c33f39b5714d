/*
 * Declares the settings core service's calls and marshals three of them over Binder. Install and
 * uninstall each send a string plus a result listener, and installApps sends an optional Uri, a
 * package name and a listener. Stub.asInterface yields the local object in the same process or a
 * Proxy. The Proxy writes the interface token and arguments, sends a two-way transaction through
 * call, and rethrows any exception the service reported. On the receiving side, onTransact checks
 * the token, rebuilds the arguments in the same order and runs the implementation, while every
 * other Proxy member throws a RemoteException without touching the binder.
 */
package com.android.settings.core.impl;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * The settings core service (com.android.settings/.core.CoreService). Transaction codes follow
 * the order of the members; only install, uninstall and installApps, the calls the app makes,
 * cross the binder.
 */
public abstract interface ICoreService extends IInterface
{
  public abstract void install(String path, IResultListener listener) throws RemoteException;

  public abstract void installPreApp(String packageName, String path) throws RemoteException;

  public abstract void uninstall(String packageName, IResultListener listener) throws RemoteException;

  public abstract void clearAppData(String packageName, int userId, IResultListener listener) throws RemoteException;

  public abstract void installApps(Uri uri, String packageName, IResultListener listener) throws RemoteException;

  public abstract List<String> getinstallPreApps() throws RemoteException;

  public abstract void getDeviceId(IResultListener listener) throws RemoteException;

  public abstract String getOtaInformation(String path, int informationType) throws RemoteException;

  public abstract void setIABResultListener(IABResultListener listener) throws RemoteException;

  public abstract void unIABResultListener() throws RemoteException;

  public abstract void setiResultListener(IResultListener listener) throws RemoteException;

  public abstract void uniResultListener() throws RemoteException;

  public abstract void setThemeWallPaper(String themePackageName, IResultListener listener) throws RemoteException;

  public abstract boolean isSecure() throws RemoteException;

  public abstract void putSettingsValueforUser(int functionType, int paramType, String key, Bundle bundle, int userId) throws RemoteException;

  public abstract void updateSystem(String path) throws RemoteException;

  public abstract void BindUpdateEngine() throws RemoteException;

  public abstract void setIBackABResultListener(IABResultListener listener) throws RemoteException;

  public abstract void unIBackABResultListener() throws RemoteException;

  public abstract void unBindUpdateEngine() throws RemoteException;

  public abstract void startUpdateEngine(String path) throws RemoteException;

  public abstract void isOemUnlock(IResultListener listener) throws RemoteException;

  public abstract void reboot() throws RemoteException;

  public abstract void RecoveryMode() throws RemoteException;

  public abstract void SecretRecoveryMode(IResultListener listener) throws RemoteException;

  public abstract void SecretRecoveryWipeMode(IResultListener listener, boolean wipe) throws RemoteException;

  public abstract void startUpdateWipeEngine(String path, boolean wipe) throws RemoteException;

  public abstract void copyFile(String filePath, String newPath, IResultListener listener) throws RemoteException;

  public static abstract class Stub extends Binder
    implements ICoreService
  {
    private static final String DESCRIPTOR = "com.android.settings.core.impl.ICoreService";
    /**
     * These values come from member order: install is the first member, so 1; uninstall the third,
     * so 3; installApps the fifth, so 5. Reordering the members above does not change these
     * constants, so the two must be kept in step by hand.
     */
    static final int TRANSACTION_install = 1;
    static final int TRANSACTION_uninstall = 3;
    static final int TRANSACTION_installApps = 5;

    public Stub()
    {
      // Registers this object under DESCRIPTOR, so asInterface in the same process returns it
      // instead of a Proxy.
      attachInterface(this, DESCRIPTOR);
    }

    public static ICoreService asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      // queryLocalInterface finds an object only when it sits in this process and was attached
      // with the same descriptor. In that case calls run directly, without parcels.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof ICoreService)))
        return (ICoreService)iin;
      return new Proxy(obj);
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
        // Codes without a case, such as 2 or 4, go to Binder's default handling rather than to any
        // member.
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION:
        // Answers the interface query with the descriptor. It needs no token check because no
        // arguments are read.
        reply.writeString(DESCRIPTOR);
        return true;
      case TRANSACTION_install:
        data.enforceInterface(DESCRIPTOR);
        // A null listener crosses as a null binder, and asInterface(null) returns null, so the
        // implementation must accept a null listener.
        install(data.readString(), IResultListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case TRANSACTION_uninstall:
        data.enforceInterface(DESCRIPTOR);
        uninstall(data.readString(), IResultListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case TRANSACTION_installApps:
        data.enforceInterface(DESCRIPTOR);
        // The leading int says whether a Uri follows. A 0 means null and no Uri bytes; anything
        // else means Uri.CREATOR reads one, mirroring the 1 or 0 written by Proxy.installApps.
        Uri uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
        // The parameters are read in the order they were written: the Uri first, then the package
        // name, then the listener binder.
        installApps(uri, data.readString(), IResultListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
    }

    private static class Proxy
      implements ICoreService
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
        return DESCRIPTOR;
      }

      /**
       * This data parcel is handed to call, which recycles it together with the reply.
       */
      public void install(String path, IResultListener listener) throws RemoteException
      {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(path);
        // listener.asBinder() is either a local Stub or a remote Proxy's binder, and the service
        // calls back through it.
        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        call(TRANSACTION_install, data);
      }

      public void uninstall(String packageName, IResultListener listener) throws RemoteException
      {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(packageName);
        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        call(TRANSACTION_uninstall, data);
      }

      public void installApps(Uri uri, String packageName, IResultListener listener) throws RemoteException
      {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // Writing 1 and then the Uri, or only 0, lets the Stub tell a null Uri from one it must
        // read. Dropping the flag would shift every later field.
        if (uri != null)
        {
          data.writeInt(1);
          uri.writeToParcel(data, 0);
        }
        else
        {
          data.writeInt(0);
        }
        data.writeString(packageName);
        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        call(TRANSACTION_installApps, data);
      }

      /**
       * Takes ownership of data and sends it with flags 0, so the caller blocks until the service
       * returns. It recycles both parcels in finally, even when transact or readException throws.
       */
      private void call(int code, Parcel data) throws RemoteException
      {
        Parcel reply = Parcel.obtain();
        try
        {
          this.mRemote.transact(code, data, reply, 0);
          // Rethrows an exception that the service wrote into the reply. After writeNoException on
          // the service side, it returns quietly.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      // The app never calls the members below on the remote service.
      private RemoteException notCalled()
      {
        // A new exception is built for each call, so each failure carries its own stack trace.
        return new RemoteException("not marshalled");
      }

      /**
       * These throw before any parcel is obtained, so no transaction reaches the service and
       * nothing needs recycling.
       */
      public void installPreApp(String packageName, String path) throws RemoteException { throw notCalled(); }
      public void clearAppData(String packageName, int userId, IResultListener listener) throws RemoteException { throw notCalled(); }
      public List<String> getinstallPreApps() throws RemoteException { throw notCalled(); }
      public void getDeviceId(IResultListener listener) throws RemoteException { throw notCalled(); }
      public String getOtaInformation(String path, int informationType) throws RemoteException { throw notCalled(); }
      public void setIABResultListener(IABResultListener listener) throws RemoteException { throw notCalled(); }
      public void unIABResultListener() throws RemoteException { throw notCalled(); }
      public void setiResultListener(IResultListener listener) throws RemoteException { throw notCalled(); }
      public void uniResultListener() throws RemoteException { throw notCalled(); }
      public void setThemeWallPaper(String themePackageName, IResultListener listener) throws RemoteException { throw notCalled(); }
      public boolean isSecure() throws RemoteException { throw notCalled(); }
      public void putSettingsValueforUser(int functionType, int paramType, String key, Bundle bundle, int userId) throws RemoteException { throw notCalled(); }
      public void updateSystem(String path) throws RemoteException { throw notCalled(); }
      public void BindUpdateEngine() throws RemoteException { throw notCalled(); }
      public void setIBackABResultListener(IABResultListener listener) throws RemoteException { throw notCalled(); }
      public void unIBackABResultListener() throws RemoteException { throw notCalled(); }
      public void unBindUpdateEngine() throws RemoteException { throw notCalled(); }
      public void startUpdateEngine(String path) throws RemoteException { throw notCalled(); }
      public void isOemUnlock(IResultListener listener) throws RemoteException { throw notCalled(); }
      public void reboot() throws RemoteException { throw notCalled(); }
      public void RecoveryMode() throws RemoteException { throw notCalled(); }
      public void SecretRecoveryMode(IResultListener listener) throws RemoteException { throw notCalled(); }
      public void SecretRecoveryWipeMode(IResultListener listener, boolean wipe) throws RemoteException { throw notCalled(); }
      public void startUpdateWipeEngine(String path, boolean wipe) throws RemoteException { throw notCalled(); }
      public void copyFile(String filePath, String newPath, IResultListener listener) throws RemoteException { throw notCalled(); }
    }
  }
}
