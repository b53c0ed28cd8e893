// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.util;

import java.util.concurrent.atomic.AtomicInteger;

public final class CorrelationIdGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    public static int generateId() {
        return NEXT.getAndIncrement();
    }
}
