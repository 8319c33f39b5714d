package com.syteza.opendeviceidlibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the device's id service: the OAID (open anonymous device id). Written in
 * the style of the checked-in IResultListener.
 */
public abstract interface IDeviceIdService extends IInterface
{
  public abstract String getOAID()
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IDeviceIdService
  {
    private static final String DESCRIPTOR = "com.syteza.opendeviceidlibrary.IDeviceIdService";
    static final int TRANSACTION_getOAID = 1;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static IDeviceIdService asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if ((localIInterface != null) && ((localIInterface instanceof IDeviceIdService)))
        return (IDeviceIdService)localIInterface;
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
      case TRANSACTION_getOAID:
      }
      paramParcel1.enforceInterface(DESCRIPTOR);
      String str = getOAID();
      paramParcel2.writeNoException();
      paramParcel2.writeString(str);
      return true;
    }

    private static class Proxy
      implements IDeviceIdService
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

      public String getOAID()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(TRANSACTION_getOAID, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return localParcel2.readString();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
