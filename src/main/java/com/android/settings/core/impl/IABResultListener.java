package com.android.settings.core.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IABResultListener extends IInterface
{
  public abstract void onCompleted(int paramInt)
    throws RemoteException;

  public abstract void onProgress(int paramInt1, int paramInt2)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IABResultListener
  {
    private static final String DESCRIPTOR = "com.android.settings.core.impl.IABResultListener";
    static final int TRANSACTION_onCompleted = 2;
    static final int TRANSACTION_onProgress = 1;

    public Stub()
    {
      attachInterface(this, "com.android.settings.core.impl.IABResultListener");
    }

    public static IABResultListener asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.android.settings.core.impl.IABResultListener");
      if ((localIInterface != null) && ((localIInterface instanceof IABResultListener)))
        return (IABResultListener)localIInterface;
      return new Proxy(paramIBinder);
    }

    public static IABResultListener getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(IABResultListener paramIABResultListener)
    {
      if (Proxy.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice");
      if (paramIABResultListener != null)
      {
        Proxy.sDefaultImpl = paramIABResultListener;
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
        paramParcel2.writeString("com.android.settings.core.impl.IABResultListener");
        return true;
      case 2:
        paramParcel1.enforceInterface("com.android.settings.core.impl.IABResultListener");
        onCompleted(paramParcel1.readInt());
        paramParcel2.writeNoException();
        return true;
      case 1:
      }
      paramParcel1.enforceInterface("com.android.settings.core.impl.IABResultListener");
      onProgress(paramParcel1.readInt(), paramParcel1.readInt());
      paramParcel2.writeNoException();
      return true;
    }

    private static class Proxy
      implements IABResultListener
    {
      public static IABResultListener sDefaultImpl;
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
        return "com.android.settings.core.impl.IABResultListener";
      }

      public void onCompleted(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.android.settings.core.impl.IABResultListener");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(2, localParcel1, localParcel2, 0);
          if ((!bool) && (IABResultListener.Stub.getDefaultImpl() != null))
          {
            IABResultListener.Stub.getDefaultImpl().onCompleted(paramInt);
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

      public void onProgress(int paramInt1, int paramInt2)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.android.settings.core.impl.IABResultListener");
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          boolean bool = this.mRemote.transact(1, localParcel1, localParcel2, 0);
          if ((!bool) && (IABResultListener.Stub.getDefaultImpl() != null))
          {
            IABResultListener.Stub.getDefaultImpl().onProgress(paramInt1, paramInt2);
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
    implements IABResultListener
  {
    public IBinder asBinder()
    {
      return null;
    }

    public void onCompleted(int paramInt)
      throws RemoteException
    {
    }

    public void onProgress(int paramInt1, int paramInt2)
      throws RemoteException
    {
    }
  }
}
