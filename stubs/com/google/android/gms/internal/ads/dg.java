// Stand-in for the ads SDK's mg proxy: turns a binder into an mg.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class dg extends s9 implements mg {
    public dg(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }

    public static mg s3(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof mg ? (mg) local : new dg(binder);
    }
}
