/*
 * Defines a Binder interface with five void calls and its two sides: Stub, which a service extends
 * to receive the calls, and Proxy, which a client gets from Stub.asInterface to send them. Each
 * Proxy method writes the interface token and its arguments into a Parcel in a fixed order, then
 * transacts with that method's numbered code. Stub.onTransact checks the token, reads the
 * arguments back in the same order and calls the matching method. Replies carry only the exception
 * status, so each call blocks until the service returns and yields no value.
 */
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
    /**
     * Both sides must use this same string: writeInterfaceToken sends it, and enforceInterface
     * rejects a parcel carrying a different one.
     */
    private static final String DESCRIPTOR = "com.syteza.xlog.XLogService";
    /**
     * Both ends must agree on these codes; if one side changes a number, calls from a peer using
     * the other fail.
     */
    static final int TRANSACTION_startSession = 1;
    static final int TRANSACTION_trackEvent = 2;
    static final int TRANSACTION_trackPause = 3;
    static final int TRANSACTION_trackResume = 4;
    static final int TRANSACTION_release = 5;

    public Stub()
    {
      // Registers this object as the local interface for DESCRIPTOR, which is what lets
      // asInterface skip the Proxy within one process.
      attachInterface(this, DESCRIPTOR);
    }

    public static XLogService asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      // In the same process the binder is the Stub itself and is returned directly; across
      // processes this gives null, and a Proxy wraps the binder.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof XLogService)))
        return (XLogService)iin;
      return new Proxy(obj);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Unknown codes go to Binder's default handling, and INTERFACE_TRANSACTION answers with the
      // descriptor. The five known codes break out of the switch to the shared success reply.
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      case TRANSACTION_startSession:
        data.enforceInterface(DESCRIPTOR);
        // Read order mirrors Proxy.startSession: appId, appKey, appType, channel, sessionId,
        // visitCount.
        startSession(data.readString(), data.readString(), data.readInt(), data.readString(), data.readInt(), data.readInt());
        break;
      case TRANSACTION_trackEvent:
        data.enforceInterface(DESCRIPTOR);
        // readHashMap rebuilds the params map with this class's loader, which must be able to load
        // every value class that writeMap wrote.
        trackEvent(data.readString(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
        break;
      case TRANSACTION_trackPause:
        data.enforceInterface(DESCRIPTOR);
        trackPause(data.readString(), data.readInt(), data.readString());
        break;
      case TRANSACTION_trackResume:
        data.enforceInterface(DESCRIPTOR);
        trackResume(data.readString(), data.readInt(), data.readString());
        break;
      case TRANSACTION_release:
        data.enforceInterface(DESCRIPTOR);
        release(data.readString());
        break;
      }
      // Reached only after one of the five calls returns normally, and Proxy.call's readException
      // then finds no error.
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements XLogService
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

      /**
       * Returns the constant instead of asking the remote side, so it reports what this client
       * expects.
       */
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      /**
       * Transacts with flags 0, so it waits for the reply, and readException rethrows an error the
       * service reported. Both parcels are recycled even on failure, so callers must not touch
       * data afterwards.
       */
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

      /**
       * Every request starts with the token that Stub's enforceInterface checks.
       */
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
        // writeMap sends each entry through writeValue, so keys and values must be types Parcel
        // can write, or the call throws before any transaction.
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
