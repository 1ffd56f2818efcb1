// Stand-in for the ads SDK's reply reader: a reply's binder as an ObjectWrapper.
package androidx.activity;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.ObjectWrapper;

public final class f_2 {
    // A binder from another process is wrapped as the object it stands for.
    public static ObjectWrapper t(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null || binder instanceof ObjectWrapper ? (ObjectWrapper) binder : new ObjectWrapper(binder);
    }
}
