// Stand-in for the ads SDK's binder proxy base: writes the interface token and transacts each call.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class s9 implements IInterface {
    public final IBinder a;
    public final String b;

    public s9(IBinder remote, String descriptor, int n) {
        this.a = remote;
        this.b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    public final Parcel g0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    public final Parcel n0(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final void p1(Parcel data, int code) {
        n0(data, code).recycle();
    }
}
