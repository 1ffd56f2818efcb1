// Stand-in for the ads SDK's native ad image binder interface (call 5).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface mg extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";
}
