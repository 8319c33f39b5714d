/*
 * Defines a one-method Binder callback that carries a package name, a success flag, an int code
 * and an optional Bundle to another process. Stub.asInterface gives the local object in the same
 * process, or wraps the IBinder in a Proxy otherwise. The Proxy marshals the four arguments under
 * transaction code 1, and Stub.onTransact reads them back in the same order before calling the
 * subclass's onResultListener. A default installed once through setDefaultImpl receives calls that
 * the remote side reports as unhandled.
 */
package com.android.settings.core.impl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IResultListener extends IInterface
{
  public abstract void onResultListener(String packageName, boolean result, int code, Bundle data)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IResultListener
  {
    private static final String DESCRIPTOR = "com.android.settings.core.impl.IResultListener";
    static final int TRANSACTION_onResultListener = 1;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static IResultListener asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof IResultListener)))
        return (IResultListener)iin;
      return new Proxy(obj);
    }

    public static IResultListener getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    /**
     * Throws if a default is already installed. A null argument is ignored and returns false.
     */
    public static boolean setDefaultImpl(IResultListener impl)
    {
      if (Proxy.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice");
      if (impl != null)
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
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
      // This is the only method code, so it leaves the switch and is handled by the code after it.
      case TRANSACTION_onResultListener:
      }
      data.enforceInterface(DESCRIPTOR);
      String _arg0 = data.readString();
      // Booleans travel as ints. Any nonzero value reads as true, which matches the 1 or 0 that
      // the proxy writes.
      boolean _arg1 = false;
      if (data.readInt() != 0)
        _arg1 = true;
      int _arg2 = data.readInt();
      // A leading int says whether a Bundle follows: 0 yields null, and any nonzero value parses a
      // Bundle from the remaining data.
      Bundle _arg3 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
      onResultListener(_arg0, _arg1, _arg2, _arg3);
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements IResultListener
    {
      public static IResultListener sDefaultImpl;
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

      public void onResultListener(String packageName, boolean result, int code, Bundle data)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeInt(result ? 1 : 0);
          _data.writeInt(code);
          // The presence flag lets a null Bundle cross the call. Without it, the stub could not
          // tell an absent Bundle from one that follows.
          if (data != null)
          {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else
          {
            _data.writeInt(0);
          }
          boolean _status = this.mRemote.transact(TRANSACTION_onResultListener, _data, _reply, 0);
          // If the transaction is unhandled and a default exists, the original arguments go to the
          // default directly, in process.
          if ((!_status) && (IResultListener.Stub.getDefaultImpl() != null))
          {
            IResultListener.Stub.getDefaultImpl().onResultListener(packageName, result, code, data);
            return;
          }
          // Rethrows an exception recorded by the remote stub.
          _reply.readException();
          return;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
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

    public void onResultListener(String packageName, boolean result, int code, Bundle data)
      throws RemoteException
    {
    }
  }
}
