/*
 * Declares three no-argument accessors, returning a qn0, a uo0 and a zz.
 */
package com.google.android.gms.internal.ads;

public interface o00 {
    qn0 b();

    uo0 g();

    zz h();
}
