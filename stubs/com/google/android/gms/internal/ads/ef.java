// Stand-in for the mobile ads SDK's start-up thread flags (see fe).
package com.google.android.gms.internal.ads;

public final class ef {
    public static final fe.Flag a = new fe.Flag("init_on_thread_pool");
    public static final fe.Flag b = new fe.Flag("init_on_serial_executor");
}
