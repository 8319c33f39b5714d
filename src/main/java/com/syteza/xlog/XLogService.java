package com.syteza.xlog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface of the analytics app's service (com.syteza.xlog, action
 * com.syteza.xlog.StartService): a client starts a session, sends events and page pause/resume,
 * and releases its session. Written in the style of the checked-in IResultListener.
 */
public abstract interface XLogService extends IInterface
{
  public abstract void startSession(String appId, String appKey, int appType, String channel, int sessionId, int visitCount)
    throws RemoteException;

  public abstract void trackEvent(String appId, int sessionId, String category, String action, String label, int value, Map params)
    throws RemoteException;

  public abstract void trackPause(String appId, int sessionId, String page)
    throws RemoteException;

  public abstract void trackResume(String appId, int sessionId, String page)
    throws RemoteException;

  public abstract void release(String appId)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements XLogService
  {
    private static final String DESCRIPTOR = "com.syteza.xlog.XLogService";
    static final int TRANSACTION_startSession = 1;
    static final int TRANSACTION_trackEvent = 2;
    static final int TRANSACTION_trackPause = 3;
    static final int TRANSACTION_trackResume = 4;
    static final int TRANSACTION_release = 5;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static XLogService asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if ((localIInterface != null) && ((localIInterface instanceof XLogService)))
        return (XLogService)localIInterface;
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
      case TRANSACTION_startSession:
        paramParcel1.enforceInterface(DESCRIPTOR);
        startSession(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt(), paramParcel1.readString(), paramParcel1.readInt(), paramParcel1.readInt());
        break;
      case TRANSACTION_trackEvent:
        paramParcel1.enforceInterface(DESCRIPTOR);
        trackEvent(paramParcel1.readString(), paramParcel1.readInt(), paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt(), paramParcel1.readHashMap(getClass().getClassLoader()));
        break;
      case TRANSACTION_trackPause:
        paramParcel1.enforceInterface(DESCRIPTOR);
        trackPause(paramParcel1.readString(), paramParcel1.readInt(), paramParcel1.readString());
        break;
      case TRANSACTION_trackResume:
        paramParcel1.enforceInterface(DESCRIPTOR);
        trackResume(paramParcel1.readString(), paramParcel1.readInt(), paramParcel1.readString());
        break;
      case TRANSACTION_release:
        paramParcel1.enforceInterface(DESCRIPTOR);
        release(paramParcel1.readString());
        break;
      }
      paramParcel2.writeNoException();
      return true;
    }

    private static class Proxy
      implements XLogService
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

      private void call(int code, Parcel data)
        throws RemoteException
      {
        Parcel reply = Parcel.obtain();
        try
        {
          this.mRemote.transact(code, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      private Parcel obtain()
      {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
      }

      public void startSession(String appId, String appKey, int appType, String channel, int sessionId, int visitCount)
        throws RemoteException
      {
        Parcel data = obtain();
        data.writeString(appId);
        data.writeString(appKey);
        data.writeInt(appType);
        data.writeString(channel);
        data.writeInt(sessionId);
        data.writeInt(visitCount);
        call(TRANSACTION_startSession, data);
      }

      public void trackEvent(String appId, int sessionId, String category, String action, String label, int value, Map params)
        throws RemoteException
      {
        Parcel data = obtain();
        data.writeString(appId);
        data.writeInt(sessionId);
        data.writeString(category);
        data.writeString(action);
        data.writeString(label);
        data.writeInt(value);
        data.writeMap(params);
        call(TRANSACTION_trackEvent, data);
      }

      public void trackPause(String appId, int sessionId, String page)
        throws RemoteException
      {
        Parcel data = obtain();
        data.writeString(appId);
        data.writeInt(sessionId);
        data.writeString(page);
        call(TRANSACTION_trackPause, data);
      }

      public void trackResume(String appId, int sessionId, String page)
        throws RemoteException
      {
        Parcel data = obtain();
        data.writeString(appId);
        data.writeInt(sessionId);
        data.writeString(page);
        call(TRANSACTION_trackResume, data);
      }

      public void release(String appId)
        throws RemoteException
      {
        Parcel data = obtain();
        data.writeString(appId);
        call(TRANSACTION_release, data);
      }
    }
  }
}
