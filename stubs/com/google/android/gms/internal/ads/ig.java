// Stand-in for an ads SDK binder interface returned by the native ad mapper (call 12).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface ig extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.IAttributionInfo";
}
