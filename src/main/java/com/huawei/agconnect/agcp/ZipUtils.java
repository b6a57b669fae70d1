/*
 * Packs files into a zip for the plug-in's Gradle tasks, and turns any I/O failure into a
 * GradleException that names the source.
 */
package com.huawei.agconnect.agcp;

import com.google.common.io.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.gradle.api.GradleException;

final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Zips a file, or the files directly inside a folder, other than the zip itself.
     */
    static void zip(File source, File zip) {
        // Only one level is read: sub-folders fail the isFile check below and are skipped, and
        // each entry is named by its bare file name.
        File[] files = source.isDirectory() ? source.listFiles() : new File[]{source};
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                // Skipping the zip itself keeps it out of its own entries when it is written
                // inside the folder being zipped.
                if (file.isFile() && !file.equals(zip)) {
                    out.putNextEntry(new ZipEntry(file.getName()));
                    Files.copy(file, out);
                    out.closeEntry();
                }
            }
        } catch (IOException e) {
            throw new GradleException("Failed to zip " + source + ": " + e.getMessage(), e);
        }
    }
}
