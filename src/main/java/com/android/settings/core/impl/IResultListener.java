package com.android.settings.core.impl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IResultListener extends IInterface
{
  public abstract void onResultListener(String paramString, boolean paramBoolean, int paramInt, Bundle paramBundle)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IResultListener
  {
    private static final String DESCRIPTOR = "com.android.settings.core.impl.IResultListener";
    static final int TRANSACTION_onResultListener = 1;

    public Stub()
    {
      attachInterface(this, "com.android.settings.core.impl.IResultListener");
    }

    public static IResultListener asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.android.settings.core.impl.IResultListener");
      if ((localIInterface != null) && ((localIInterface instanceof IResultListener)))
        return (IResultListener)localIInterface;
      return new Proxy(paramIBinder);
    }

    public static IResultListener getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(IResultListener paramIResultListener)
    {
      if (Proxy.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice");
      if (paramIResultListener != null)
      {
        Proxy.sDefaultImpl = paramIResultListener;
        return true;
      }
      return false;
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
        paramParcel2.writeString("com.android.settings.core.impl.IResultListener");
        return true;
      case 1:
      }
      paramParcel1.enforceInterface("com.android.settings.core.impl.IResultListener");
      String str = paramParcel1.readString();
      boolean bool = false;
      if (paramParcel1.readInt() != 0)
        bool = true;
      paramInt1 = paramParcel1.readInt();
      Bundle localBundle = paramParcel1.readInt() != 0 ? Bundle.CREATOR.createFromParcel(paramParcel1) : null;
      onResultListener(str, bool, paramInt1, localBundle);
      paramParcel2.writeNoException();
      return true;
    }

    private static class Proxy
      implements IResultListener
    {
      public static IResultListener sDefaultImpl;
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
        return "com.android.settings.core.impl.IResultListener";
      }

      public void onResultListener(String paramString, boolean paramBoolean, int paramInt, Bundle paramBundle)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.android.settings.core.impl.IResultListener");
          localParcel1.writeString(paramString);
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          localParcel1.writeInt(paramInt);
          if (paramBundle != null)
          {
            localParcel1.writeInt(1);
            paramBundle.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          boolean bool = this.mRemote.transact(1, localParcel1, localParcel2, 0);
          if ((!bool) && (IResultListener.Stub.getDefaultImpl() != null))
          {
            IResultListener.Stub.getDefaultImpl().onResultListener(paramString, paramBoolean, paramInt, paramBundle);
            return;
          }
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }

  public static class Default
    implements IResultListener
  {
    public IBinder asBinder()
    {
      return null;
    }

    public void onResultListener(String paramString, boolean paramBoolean, int paramInt, Bundle paramBundle)
      throws RemoteException
    {
    }
  }
}
