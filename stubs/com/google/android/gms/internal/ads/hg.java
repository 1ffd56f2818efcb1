// Stand-in for the ads SDK's ig proxy: turns a binder into an ig.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class hg extends s9 implements ig {
    public hg(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }

    public static ig s3(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ig ? (ig) local : new hg(binder);
    }
}
