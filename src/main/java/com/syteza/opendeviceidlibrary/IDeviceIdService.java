/*
 * Fetches the OAID string over Binder with one two-way call. Stub.asInterface gives the local
 * service in the same process or a Proxy otherwise. The Proxy sends only the interface token,
 * waits for the reply, rethrows any reported exception and reads the string. The Stub's onTransact
 * writes that string after running getOAID.
 */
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

    public static IDeviceIdService asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof IDeviceIdService)))
        return (IDeviceIdService)iin;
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
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      // This case has no body and leaves the switch. Since every other branch returns, the code
      // after the switch runs only for TRANSACTION_getOAID.
      case TRANSACTION_getOAID:
      }
      data.enforceInterface(DESCRIPTOR);
      String _result = getOAID();
      reply.writeNoException();
      // The result goes after the no-exception marker, which is the order in which the Proxy reads
      // them back.
      reply.writeString(_result);
      return true;
    }

    private static class Proxy
      implements IDeviceIdService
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

      public String getOAID()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(TRANSACTION_getOAID, _data, _reply, 0);
          _reply.readException();
          // The finally block still recycles both parcels after this return, and also when an
          // exception is thrown.
          return _reply.readString();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
