// Stand-in for the mobile ads SDK's mediation adapter source (no adapters here).
package com.google.android.gms.internal.ads;

public final class xk {
}
