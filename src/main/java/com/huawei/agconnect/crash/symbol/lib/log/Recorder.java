/*
 * One method per level, and AGCLogger calls the matching one for each message.
 */
package com.huawei.agconnect.crash.symbol.lib.log;

/**
 * Where AGCLogger's lines go.
 */
public interface Recorder {
    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message);
}
