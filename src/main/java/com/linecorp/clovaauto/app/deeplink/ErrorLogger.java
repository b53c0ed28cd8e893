package com.linecorp.clovaauto.app.deeplink;

import e.c.e0.g_2;
import k.a.a_2;

/**
 * Has no fields, so the one shared INSTANCE can be reused by every caller.
 */
final class ErrorLogger<T> implements g_2<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public final void accept(Throwable it) {
        a_2.b(it);
    }
}
