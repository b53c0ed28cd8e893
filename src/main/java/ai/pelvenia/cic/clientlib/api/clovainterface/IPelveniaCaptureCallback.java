/*
 * Defines a Binder interface that carries audio capture progress to another process as six one-way
 * calls: capture started, microphone recording completed, recognize request and response
 * completed, energy value, interruption and error. asInterface returns the local Stub within one
 * process and otherwise a Proxy around the IBinder. Each Proxy method writes the interface token
 * and then its arguments into a Parcel and transacts with its code. Stub.onTransact checks the
 * token, reads the arguments back in the same order and calls the matching method. Only onError
 * and onEnergyValue carry data: a nullable Bundle and an int.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface;

public interface IPelveniaCaptureCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaCaptureCallback
  {
    /**
     * Every Proxy call writes this token and onTransact checks it, so both processes must hold the
     * same string or enforceInterface rejects every call.
     */
    private static final java.lang.String DESCRIPTOR = "ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaCaptureCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaCaptureCallback interface,
     * generating a proxy if needed.
     */
    public static ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaCaptureCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Non-null only when a Stub in this process attached itself under DESCRIPTOR; the instanceof
      // test guards against a different object registered under that name.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaCaptureCallback))) {
        return ((ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaCaptureCallback)iin);
      }
      return new ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaCaptureCallback.Stub.Proxy(obj);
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
        // Answers a descriptor query by writing the string to reply; unlike the method codes, it
        // reads nothing from data and skips enforceInterface.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onError:
        {
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          // A leading int flags whether a Bundle follows. The Proxy writes 1 and then the Bundle,
          // or 0 alone for null, so onError(null) arrives here as 0 and _arg0 stays null.
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onError(_arg0);
          return true;
        }
        case TRANSACTION_onInterrupted:
        {
          data.enforceInterface(descriptor);
          this.onInterrupted();
          return true;
        }
        case TRANSACTION_onAudioRecognizeRequestAndResponseCompleted:
        {
          data.enforceInterface(descriptor);
          this.onAudioRecognizeRequestAndResponseCompleted();
          return true;
        }
        case TRANSACTION_onEnergyValue:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // Reads the single int the Proxy wrote after the token, so a value of 42 sent arrives as
          // 42.
          _arg0 = data.readInt();
          this.onEnergyValue(_arg0);
          return true;
        }
        case TRANSACTION_onAudioCaptureStarted:
        {
          data.enforceInterface(descriptor);
          this.onAudioCaptureStarted();
          return true;
        }
        case TRANSACTION_onAudioCaptureMicrophoneRecordCompleted:
        {
          data.enforceInterface(descriptor);
          this.onAudioCaptureMicrophoneRecordCompleted();
          return true;
        }
        default:
        {
          // Codes this interface does not define fall back to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements ai.pelvenia.cic.clientlib.api.clovainterface.IPelveniaCaptureCallback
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
      @Override public void onError(android.os.Bundle errorBundle) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The 1/0 flag must come before the Bundle so onTransact knows whether to read one;
          // dropping it would shift every later read.
          if ((errorBundle!=null)) {
            _data.writeInt(1);
            errorBundle.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // FLAG_ONEWAY with a null reply means the call returns without waiting for the remote
          // onError, and no result or remote exception comes back; every method of this Proxy
          // sends the same way.
          mRemote.transact(Stub.TRANSACTION_onError, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          // Recycled in finally so the pooled Parcel is returned even if transact throws
          // RemoteException.
          _data.recycle();
        }
      }
      @Override public void onInterrupted() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onInterrupted, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onAudioRecognizeRequestAndResponseCompleted() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onAudioRecognizeRequestAndResponseCompleted, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onEnergyValue(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_onEnergyValue, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onAudioCaptureStarted() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onAudioCaptureStarted, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onAudioCaptureMicrophoneRecordCompleted() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onAudioCaptureMicrophoneRecordCompleted, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
    }
    /**
     * Codes follow declaration order from FIRST_CALL_TRANSACTION, with onError at + 0 through
     * onAudioCaptureMicrophoneRecordCompleted at + 5; inserting or reordering a method changes the
     * numbers, and both processes must then agree again.
     */
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onInterrupted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onAudioRecognizeRequestAndResponseCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onEnergyValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onAudioCaptureStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onAudioCaptureMicrophoneRecordCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  }
  public void onError(android.os.Bundle errorBundle) throws android.os.RemoteException;
  public void onInterrupted() throws android.os.RemoteException;
  public void onAudioRecognizeRequestAndResponseCompleted() throws android.os.RemoteException;
  public void onEnergyValue(int value) throws android.os.RemoteException;
  public void onAudioCaptureStarted() throws android.os.RemoteException;
  public void onAudioCaptureMicrophoneRecordCompleted() throws android.os.RemoteException;
}
