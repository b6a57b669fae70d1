/*
 * Routes Recorder logging calls to the Gradle project's logger, prefixing error, warn and info
 * messages with a level tag. Info is emitted at warn level, so it appears without Gradle's info
 * flag. Null messages print as "null object", and with a null project every call does nothing.
 */
package com.huawei.agconnect.agcp;

import com.huawei.agconnect.crash.symbol.lib.log.Recorder;

import org.gradle.api.Project;

public class AgcpRecorder implements Recorder {
    private static final String TAG_INFO = "--I- ";
    private static final String TAG_WARN = "--W- ";
    private static final String TAG_ERROR = "--E- ";
    private Project project;

    public AgcpRecorder(Project project) {
        this.project = project;
    }

    private String parseNull(String s) {
        return s == null ? "null object" : s;
    }


    @Override
    public void debug(String message) {
        if (null != project) {
            String msg = parseNull(message);
            // Debug output carries no tag and appears only when Gradle runs at debug level.
            project.getLogger().debug(msg);
        }
    }

    @Override
    public void error(String message) {
        if (null != project) {
            String msg = parseNull(message);
            project.getLogger().error(TAG_ERROR + msg);
        }
    }

    @Override
    public void info(String message) {
        if (null != project) {
            String msg = parseNull(message);
            project.getLogger().warn(TAG_INFO + msg);
        }
    }

    @Override
    public void warn(String message) {
        if (null != project) {
            String msg = parseNull(message);
            project.getLogger().warn(TAG_WARN + msg);
        }
    }
}
