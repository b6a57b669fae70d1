/*
 * A static front for logging that forwards each level to whichever Recorder was installed last,
 * and drops the line when none is set.
 */
package com.huawei.agconnect.crash.symbol.lib.log;

/**
 * Hands every line to the recorder set last. Without one, lines are dropped.
 */
public final class AGCLogger {
    /**
     * Volatile, so a recorder set on one thread is seen by logging calls made on other threads.
     */
    private static volatile Recorder recorder;

    private AGCLogger() {
    }

    public static void setRecorder(Recorder newRecorder) {
        recorder = newRecorder;
    }

    public static void debug(String message) {
        // The field is read once into a local, so a recorder set to null between the check and the
        // call cannot cause a NullPointerException.
        Recorder current = recorder;
        if (current != null) {
            current.debug(message);
        }
    }

    public static void info(String message) {
        Recorder current = recorder;
        if (current != null) {
            current.info(message);
        }
    }

    public static void warn(String message) {
        Recorder current = recorder;
        if (current != null) {
            current.warn(message);
        }
    }

    public static void error(String message) {
        Recorder current = recorder;
        if (current != null) {
            current.error(message);
        }
    }
}
