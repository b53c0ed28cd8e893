/*
 * Holds a request code shared between threads. It starts at INVALID_REQUEST_CODE (-1) until set is
 * called, and get and set both lock the instance.
 */
package jp.co.ralmetro.hmi.event;

public class RequestCode {
    public static final String TAG = "RequestCode";
    public static final int INVALID_REQUEST_CODE = -1;
    private Integer mRequestCode = INVALID_REQUEST_CODE;

    public RequestCode() {
    }

    public Integer get() {
        synchronized (this) {
            String msg = "get mId:" + mRequestCode;

            Integer ret = mRequestCode;

            msg = "get requestCode:" + ret;
            return ret;
        }
    }

    public void set(final Integer requestCode) {
        synchronized (this) {
            String msg = "set requestCode:" + requestCode;

            mRequestCode = requestCode;
        }
    }
}
