// Stand-in for the Play review library's error when the Play Store app is missing.
package playerror;

public class PlayStoreMissingException extends Exception {
    public PlayStoreMissingException() {
        super("Play Store app is not installed.");
    }
}
