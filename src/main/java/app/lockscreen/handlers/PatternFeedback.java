package app.lockscreen.handlers;

/**
 * Declaration order fixes ordinal() and values(), so reordering changes both.
 */
public enum PatternFeedback {Correct, Animate, Wrong}
