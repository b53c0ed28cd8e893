// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy;

import java.util.Hashtable;

public class RPCStruct {
    protected final Hashtable<String, Object> store = new Hashtable<>();

    public Hashtable<String, Object> getStore() {
        return store;
    }

    public Object getValue(String key) {
        return store.get(key);
    }

    public void setValue(String key, Object value) {
        if (value == null) store.remove(key); else store.put(key, value);
    }

    @Override
    public String toString() {
        return store.toString();
    }
}
