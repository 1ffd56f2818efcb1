// Stand-in for an ads SDK interface that ll1 forwards.
package com.google.android.gms.internal.ads;

public interface en1 {
    int a();
    u1_2 b(int i);
    ry c();
    int y(int i);
    int d();
}
