/*
 * Client-side proxy that turns each IUnifiedNativeAdMapper method into a binder transaction on the
 * remote object given to the constructor. Each getter passes the parcel from g0() and a
 * transaction code to n0, reads one value from the returned parcel, recycles it and returns the
 * value. The void methods hand their parcel and code to p1 and read no reply. The numeric codes,
 * from 2 to 25, must match what the remote side dispatches on, so changing one breaks that call.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import client.BinderInterface;
import client.BinderInterfaceStub;

import java.util.ArrayList;
import java.util.List;

import wrapper.ObjectWrapper;

public final class ll extends s9 implements ml {
    public ll(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper", 0);
    }

    @Override
    public final List t() {
        // Code 3 returns a list read with the class loader held in u9.a; the reply is recycled
        // only after the list has been read out.
        Parcel parcel = n0(g0(), 3);
        ArrayList list = parcel.readArrayList(u9.a);
        parcel.recycle();
        return list;
    }

    @Override
    public final String v() {
        Parcel parcel = n0(g0(), 4);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final ObjectWrapper n() {
        // Code 15; the reply parcel goes straight to f_2.t to build the wrapper and is not
        // recycled in this method.
        return androidx.activity.f_2.t(n0(g0(), 15));
    }

    @Override
    public final ig k() {
        Parcel parcel = n0(g0(), 12);
        // The reply carries a strong binder, which hg.s3 turns into an ig before the parcel is
        // recycled.
        ig result = hg.s3(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean E() {
        Parcel parcel = n0(g0(), 17);
        // Booleans travel as ints: a reply of 1 gives true and 0 gives false.
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final String d0() {
        Parcel parcel = n0(g0(), 9);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String l() {
        Parcel parcel = n0(g0(), 7);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final void R0(ObjectWrapper wrapper) {
        Parcel parcel = g0();
        u9.e(parcel, wrapper);
        p1(parcel, 22);
    }

    @Override
    public final void G1(ObjectWrapper wrapper, ObjectWrapper secondWrapper, ObjectWrapper thirdWrapper) {
        Parcel parcel = g0();
        // Written in argument order; swapping these lines would change which wrapper lands in each
        // slot of code 21.
        u9.e(parcel, wrapper);
        u9.e(parcel, secondWrapper);
        u9.e(parcel, thirdWrapper);
        p1(parcel, 21);
    }

    @Override
    public final boolean A() {
        Parcel parcel = n0(g0(), 18);
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final String w() {
        Parcel parcel = n0(g0(), 2);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String B() {
        Parcel parcel = n0(g0(), 10);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final void T2(ObjectWrapper wrapper) {
        Parcel parcel = g0();
        u9.e(parcel, wrapper);
        p1(parcel, 20);
    }

    @Override
    public final float b() {
        // Codes 23, 24 and 25 each return a single float read from the reply.
        Parcel parcel = n0(g0(), 23);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final ObjectWrapper q() {
        return androidx.activity.f_2.t(n0(g0(), 13));
    }

    @Override
    public final ObjectWrapper i() {
        return androidx.activity.f_2.t(n0(g0(), 14));
    }

    @Override
    public final double c() {
        Parcel parcel = n0(g0(), 8);
        double readDouble = parcel.readDouble();
        parcel.recycle();
        return readDouble;
    }

    @Override
    public final String u() {
        Parcel parcel = n0(g0(), 6);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final Bundle e() {
        Parcel parcel = n0(g0(), 16);
        // The Bundle is read through u9.a with Bundle.CREATOR.
        Bundle bundle = (Bundle) u9.a(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    @Override
    public final BinderInterface j() {
        Parcel parcel = n0(g0(), 11);
        // asInterface wraps the returned binder as a BinderInterface.
        BinderInterface binderInterface = BinderInterfaceStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return binderInterface;
    }

    @Override
    public final float f() {
        Parcel parcel = n0(g0(), 24);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final mg m() {
        Parcel parcel = n0(g0(), 5);
        mg result = dg.s3(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    @Override
    public final float g() {
        Parcel parcel = n0(g0(), 25);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final void L() {
        // Sends code 19 with only the parcel from g0() and reads nothing back.
        p1(g0(), 19);
    }
}
