package app.lockscreen.handlers;

import java.util.ArrayList;

/**
 * Callbacks for one pattern gesture. The detected pattern arrives as a raw ArrayList.
 */
public interface PatternListener {
    void onPatternCleared();

    void onPatternCompleted();

    void onPatternDetected(ArrayList pattern);

    void onPatternStarted();
}
