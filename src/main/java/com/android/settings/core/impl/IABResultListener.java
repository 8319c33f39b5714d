/*
 * Defines a Binder callback that reports progress as two ints and completion as one int across
 * processes. Stub.asInterface returns the local object when it is in the same process and a Proxy
 * otherwise. The Proxy writes the interface token and arguments into a Parcel under a transaction
 * code, and Stub.onTransact checks the token, reads them back in the same order and calls the
 * subclass's method. A default implementation, set at most once, takes over proxy calls that the
 * remote side does not handle.
 */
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
    /**
     * The proxy writes this token first and enforceInterface checks it on the stub side, so both
     * ends must use the same string.
     */
    private static final String DESCRIPTOR = "com.android.settings.core.impl.IABResultListener";
    /**
     * Both sides must agree on these codes: onProgress is 1 and onCompleted is 2, so swapping them
     * would deliver a progress call as completion.
     */
    static final int TRANSACTION_onCompleted = 2;
    static final int TRANSACTION_onProgress = 1;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static IABResultListener asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof IABResultListener)))
        return (IABResultListener)iin;
      return new Proxy(obj);
    }

    public static IABResultListener getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    /**
     * Once a default is installed, any later call throws. Passing null leaves the slot empty and
     * returns false.
     */
    public static boolean setDefaultImpl(IABResultListener impl)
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
      // Code 1 leaves the switch and runs the shared tail below, which reads two ints in the order
      // the proxy wrote them.
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      case TRANSACTION_onCompleted:
        data.enforceInterface(DESCRIPTOR);
        onCompleted(data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_onProgress:
      }
      data.enforceInterface(DESCRIPTOR);
      onProgress(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements IABResultListener
    {
      public static IABResultListener sDefaultImpl;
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

      public void onCompleted(int paramInt)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(paramInt);
          // Flags 0 makes a blocking call that waits for the reply. A false result means the
          // remote did not handle the code, and only then is the default implementation used.
          boolean _status = this.mRemote.transact(TRANSACTION_onCompleted, _data, _reply, 0);
          if ((!_status) && (IABResultListener.Stub.getDefaultImpl() != null))
          {
            IABResultListener.Stub.getDefaultImpl().onCompleted(paramInt);
            return;
          }
          // Rethrows any exception the stub recorded in place of writeNoException.
          _reply.readException();
          return;
        }
        finally
        {
          // Both parcels return to the pool on every path, including the early return and any
          // thrown exception.
          _reply.recycle();
          _data.recycle();
        }
      }

      public void onProgress(int paramInt1, int paramInt2)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(paramInt1);
          _data.writeInt(paramInt2);
          boolean _status = this.mRemote.transact(TRANSACTION_onProgress, _data, _reply, 0);
          if ((!_status) && (IABResultListener.Stub.getDefaultImpl() != null))
          {
            IABResultListener.Stub.getDefaultImpl().onProgress(paramInt1, paramInt2);
            return;
          }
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

  /**
   * A no-op implementation whose asBinder returns null.
   */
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
