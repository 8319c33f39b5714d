/*
 * Carries game start and exit notices across Binder as two calls, each passing a target process
 * name and an options string. A caller holding an IBinder goes through Stub.asInterface, which
 * returns the local object in the same process or a Proxy otherwise. The Proxy packs the interface
 * token and both strings into a parcel, and the remote Stub's onTransact checks the token, unpacks
 * the strings in the same order and runs the implementation. Both calls are two-way, so the caller
 * waits for the reply and sees any exception the remote side reports.
 */
package android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The ZUI game-mode service's callback for game start and exit (vendor AIDL; on a ZUI device the
 * framework's copy of this class is the one loaded).
 */
public abstract interface IZuiGameAppStateListener extends IInterface
{
  public abstract void onGameAppStart(String targetProcess, String options)
    throws RemoteException;

  public abstract void onGameAppExit(String targetProcess, String options)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IZuiGameAppStateListener
  {
    private static final String DESCRIPTOR = "android.app.IZuiGameAppStateListener";
    /**
     * Proxy and onTransact share codes 1 and 2. Changing one on only one side sends calls to the
     * wrong method or to Binder's default handling.
     */
    static final int TRANSACTION_onGameAppStart = 1;
    static final int TRANSACTION_onGameAppExit = 2;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static IZuiGameAppStateListener asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if ((localIInterface != null) && ((localIInterface instanceof IZuiGameAppStateListener)))
        return (IZuiGameAppStateListener)localIInterface;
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
      case TRANSACTION_onGameAppStart:
        paramParcel1.enforceInterface(DESCRIPTOR);
        // Java evaluates arguments left to right, so the first readString gives targetProcess and
        // the second gives options, matching the write order in call.
        onGameAppStart(paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_onGameAppExit:
        paramParcel1.enforceInterface(DESCRIPTOR);
        onGameAppExit(paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        return true;
      }
    }

    private static class Proxy
      implements IZuiGameAppStateListener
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

      public void onGameAppStart(String targetProcess, String options)
        throws RemoteException
      {
        call(TRANSACTION_onGameAppStart, targetProcess, options);
      }

      public void onGameAppExit(String targetProcess, String options)
        throws RemoteException
      {
        call(TRANSACTION_onGameAppExit, targetProcess, options);
      }

      /**
       * Both public calls funnel here. The finally block recycles both parcels even when transact
       * or readException throws.
       */
      private void call(int code, String targetProcess, String options)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken(DESCRIPTOR);
          localParcel1.writeString(targetProcess);
          localParcel1.writeString(options);
          this.mRemote.transact(code, localParcel1, localParcel2, 0);
          localParcel2.readException();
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
