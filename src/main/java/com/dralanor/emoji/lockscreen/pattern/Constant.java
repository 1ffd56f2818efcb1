/*
 * Holds a process-wide lock flag that lives only in memory and resets whenever the process
 * restarts.
 */
package com.dralanor.emoji.lockscreen.pattern;

public class Constant {
    // The lock's on/off flag in memory.
    public static boolean lockScreenOn = false;
}
