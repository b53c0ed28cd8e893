/*
 * Defines a Binder interface that carries two one-way notifications, login and logout, across
 * processes. A receiver subclasses Stub and implements both methods. A sender turns an IBinder
 * into this interface with asInterface, which returns the local object directly in the same
 * process and a Proxy otherwise. The Proxy writes the interface token into a Parcel and transacts
 * with a method code, and Stub.onTransact checks the token and dispatches on that code. Both sides
 * must share the descriptor string and the code numbering.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface;

public interface IPelveniaAuthCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaAuthCallback
  {
    private static final java.lang.String DESCRIPTOR = "ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaAuthCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR lets queryLocalInterface in asInterface hand this object back
      // to callers in the same process, so they skip the Proxy and the Parcel work.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaAuthCallback interface,
     * generating a proxy if needed.
     */
    public static ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaAuthCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaAuthCallback))) {
        return ((ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaAuthCallback)iin);
      }
      // Reached when queryLocalInterface finds no matching local object, as for a binder from
      // another process; a new Proxy wraps the binder on every such call.
      return new ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaAuthCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onLogin:
        {
          // enforceInterface checks the token that the Proxy writes first; a Parcel without it is
          // rejected before onLogin runs.
          data.enforceInterface(descriptor);
          this.onLogin();
          return true;
        }
        case TRANSACTION_onLogout:
        {
          data.enforceInterface(descriptor);
          this.onLogout();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaAuthCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onLogin() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // With FLAG_ONEWAY and no reply Parcel, transact returns without waiting for onLogin to
          // run on the other side, and exceptions thrown there do not reach this caller.
          mRemote.transact(Stub.TRANSACTION_onLogin, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          // Recycling in finally returns the Parcel to the pool even when transact throws.
          _data.recycle();
        }
      }
      @Override public void onLogout() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onLogout, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
    }
    /**
     * Codes count up from FIRST_CALL_TRANSACTION in declaration order, so onLogin is
     * FIRST_CALL_TRANSACTION + 0 and onLogout is + 1; both processes must use the same numbers.
     */
    static final int TRANSACTION_onLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onLogout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  public void onLogin() throws android.os.RemoteException;
  public void onLogout() throws android.os.RemoteException;
}
