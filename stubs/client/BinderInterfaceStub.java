// Stand-in for the ads SDK's BinderInterface proxy: turns a binder into a BinderInterface.
package client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.s9;

public final class BinderInterfaceStub extends s9 implements BinderInterface {
    public BinderInterfaceStub(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }

    public static BinderInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof BinderInterface ? (BinderInterface) local : new BinderInterfaceStub(binder);
    }
}
