// Stand-in for the ads SDK's unified native ad mapper interface (implemented by ll).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import client.BinderInterface;
import java.util.List;
import wrapper.ObjectWrapper;

public interface ml {
    List t();
    String v();
    ObjectWrapper n();
    ig k();
    boolean E();
    String d0();
    String l();
    void R0(ObjectWrapper wrapper);
    void G1(ObjectWrapper wrapper, ObjectWrapper secondWrapper, ObjectWrapper thirdWrapper);
    boolean A();
    String w();
    String B();
    void T2(ObjectWrapper wrapper);
    float b();
    ObjectWrapper q();
    ObjectWrapper i();
    double c();
    String u();
    Bundle e();
    BinderInterface j();
    float f();
    mg m();
    float g();
    void L();
}
