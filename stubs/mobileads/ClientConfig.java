// Stand-in for the mobile ads SDK's client configuration: reads the loaded flags.
package mobileads;

import com.google.android.gms.internal.ads.fe;

public final class ClientConfig {
    public static final ClientConfig INSTANCE = new ClientConfig();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(fe.Flag flag) {
            return flag.k();
        }
    }
}
