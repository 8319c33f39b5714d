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
    static final int TRANSACTION_install = 1;
    static final int TRANSACTION_uninstall = 3;
    static final int TRANSACTION_installApps = 5;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static ICoreService asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if ((localIInterface != null) && ((localIInterface instanceof ICoreService)))
        return (ICoreService)localIInterface;
      return new Proxy(paramIBinder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      switch (paramInt1)
      {
      default:
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      case 1598968902:
        paramParcel2.writeString(DESCRIPTOR);
        return true;
      case TRANSACTION_install:
        paramParcel1.enforceInterface(DESCRIPTOR);
        install(paramParcel1.readString(), IResultListener.Stub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_uninstall:
        paramParcel1.enforceInterface(DESCRIPTOR);
        uninstall(paramParcel1.readString(), IResultListener.Stub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_installApps:
        paramParcel1.enforceInterface(DESCRIPTOR);
        Uri uri = paramParcel1.readInt() != 0 ? Uri.CREATOR.createFromParcel(paramParcel1) : null;
        installApps(uri, paramParcel1.readString(), IResultListener.Stub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      }
    }

    private static class Proxy
      implements ICoreService
    {
      private IBinder mRemote;

      Proxy(IBinder paramIBinder)
      {
        this.mRemote = paramIBinder;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      public void install(String path, IResultListener listener) throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        localParcel1.writeInterfaceToken(DESCRIPTOR);
        localParcel1.writeString(path);
        localParcel1.writeStrongBinder(listener != null ? listener.asBinder() : null);
        call(TRANSACTION_install, localParcel1);
      }

      public void uninstall(String packageName, IResultListener listener) throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        localParcel1.writeInterfaceToken(DESCRIPTOR);
        localParcel1.writeString(packageName);
        localParcel1.writeStrongBinder(listener != null ? listener.asBinder() : null);
        call(TRANSACTION_uninstall, localParcel1);
      }

      public void installApps(Uri uri, String packageName, IResultListener listener) throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        localParcel1.writeInterfaceToken(DESCRIPTOR);
        if (uri != null)
        {
          localParcel1.writeInt(1);
          uri.writeToParcel(localParcel1, 0);
        }
        else
        {
          localParcel1.writeInt(0);
        }
        localParcel1.writeString(packageName);
        localParcel1.writeStrongBinder(listener != null ? listener.asBinder() : null);
        call(TRANSACTION_installApps, localParcel1);
      }

      private void call(int code, Parcel localParcel1) throws RemoteException
      {
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          this.mRemote.transact(code, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      // The app never calls the members below on the remote service.
      private RemoteException notCalled()
      {
        return new RemoteException("not marshalled");
      }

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
