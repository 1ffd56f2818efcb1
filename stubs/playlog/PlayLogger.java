// Stand-in for the Play review library's logger: prefixed lines under the "PlayCore" tag.
package playlog;

import android.util.Log;

import java.util.Locale;

public class PlayLogger {
    public final String prefix;

    public PlayLogger(String prefix) {
        this.prefix = prefix;
    }

    public void log(String fmt, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(prefix, fmt, args));
        }
    }

    public static String format(String prefix, String fmt, Object[] args) {
        return prefix + " : " + String.format(Locale.US, fmt, args);
    }
}
