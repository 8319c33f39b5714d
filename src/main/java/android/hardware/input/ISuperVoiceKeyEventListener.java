/*
 * Delivers shoulder-key events from one process to a listener in another through Binder.
 * Stub.asInterface turns an IBinder into the local listener when it lives in the same process, and
 * into a Proxy otherwise. Each Proxy call writes the interface token and its arguments into one
 * parcel and sends it with FLAG_ONEWAY, so the sender does not wait and gets no reply. The
 * receiving Stub checks the token, reads the values back in write order and calls the
 * implementation. The raw event carries an extra leading eventType, while click and slide share
 * one parcel layout and one Proxy helper.
 */
package android.hardware.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the input service's shoulder-key (super voice key) listener: the input
 * service calls it with raw, click and slide events. Written in the style of the checked-in
 * IResultListener; the three calls are one-way.
 */
public abstract interface ISuperVoiceKeyEventListener extends IInterface
{
  /**
   * This is the only call with eventType, so its parcel holds five ints before the long timestamp,
   * against four for click and slide.
   */
  public abstract void onSuperVoiceKeyRawEvent(int eventType, int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when)
    throws RemoteException;

  public abstract void onSuperVoiceKeyClick(int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when)
    throws RemoteException;

  public abstract void onSuperVoiceKeySlide(int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ISuperVoiceKeyEventListener
  {
    private static final String DESCRIPTOR = "android.hardware.input.ISuperVoiceKeyEventListener";
    /**
     * Proxy and onTransact must agree on these codes. A code with no matching case falls to
     * Binder's default handling in onTransact.
     */
    static final int TRANSACTION_onSuperVoiceKeyRawEvent = 1;
    static final int TRANSACTION_onSuperVoiceKeyClick = 2;
    static final int TRANSACTION_onSuperVoiceKeySlide = 3;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static ISuperVoiceKeyEventListener asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if ((localIInterface != null) && ((localIInterface instanceof ISuperVoiceKeyEventListener)))
        return (ISuperVoiceKeyEventListener)localIInterface;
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
      // This is Binder's interface query code, which ICoreService names INTERFACE_TRANSACTION. It
      // answers with the descriptor and needs no token check because it reads no arguments.
      case 1598968902:
        paramParcel2.writeString(DESCRIPTOR);
        return true;
      case TRANSACTION_onSuperVoiceKeyRawEvent:
        paramParcel1.enforceInterface(DESCRIPTOR);
        // Arguments are evaluated left to right, so the reads take eventType, action, key code,
        // absolute value and pressure in the order the Proxy wrote them, then the long.
        onSuperVoiceKeyRawEvent(paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readLong());
        // Nothing is written to the reply because the caller of a one-way call gets no reply. For
        // the same reason, an exception from the listener never reaches the caller.
        return true;
      case TRANSACTION_onSuperVoiceKeyClick:
        paramParcel1.enforceInterface(DESCRIPTOR);
        onSuperVoiceKeyClick(paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readLong());
        return true;
      case TRANSACTION_onSuperVoiceKeySlide:
        paramParcel1.enforceInterface(DESCRIPTOR);
        onSuperVoiceKeySlide(paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readLong());
        return true;
      }
    }

    private static class Proxy
      implements ISuperVoiceKeyEventListener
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

      public void onSuperVoiceKeyRawEvent(int eventType, int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when)
        throws RemoteException
      {
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken(DESCRIPTOR);
          localParcel.writeInt(eventType);
          localParcel.writeInt(action);
          localParcel.writeInt(superVoiceKeyCode);
          localParcel.writeInt(absoluteValue);
          localParcel.writeInt(pressure);
          localParcel.writeLong(when);
          // The reply parcel is null because FLAG_ONEWAY returns without waiting for the listener
          // to run. That is why the data parcel can be recycled right after transact.
          this.mRemote.transact(TRANSACTION_onSuperVoiceKeyRawEvent, localParcel, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          localParcel.recycle();
        }
      }

      public void onSuperVoiceKeyClick(int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when)
        throws RemoteException
      {
        transactKey(TRANSACTION_onSuperVoiceKeyClick, action, superVoiceKeyCode, absoluteValue, pressure, when);
      }

      public void onSuperVoiceKeySlide(int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when)
        throws RemoteException
      {
        transactKey(TRANSACTION_onSuperVoiceKeySlide, action, superVoiceKeyCode, absoluteValue, pressure, when);
      }

      /**
       * Click and slide share this helper because their parcels differ only in the transaction
       * code. The write order here must match the reads in onTransact.
       */
      private void transactKey(int code, int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when)
        throws RemoteException
      {
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken(DESCRIPTOR);
          localParcel.writeInt(action);
          localParcel.writeInt(superVoiceKeyCode);
          localParcel.writeInt(absoluteValue);
          localParcel.writeInt(pressure);
          localParcel.writeLong(when);
          this.mRemote.transact(code, localParcel, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          localParcel.recycle();
        }
      }
    }
  }
}
