// Stand-in for the mobile ads SDK's flags: boolean flags read from the app's own preferences, false when unset.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class fe {
    public static final Flag F8 = new Flag("init_on_bg_thread");
    static SharedPreferences prefs;

    public static void b(Context context) {
        prefs = context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE);
    }

    public static final class Flag {
        public final String name;

        public Flag(String name) {
            this.name = name;
        }

        public Object k() {
            return prefs != null && prefs.getBoolean(name, false);
        }
    }
}
