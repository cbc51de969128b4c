/*
 * Declares one callback method that takes an arbitrary argument together with a CallbackHolder.
 */
package com.google.android.gms.internal.ads;

public interface ll {
    void e(Object arg, CallbackHolder holder);
}
