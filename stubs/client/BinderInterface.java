// Stand-in for the ads SDK's video controller binder interface (call 11 of the native ad mapper).
package client;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IVideoController";
}
