/*
 * Stand-in for the Gradle command line (no Gradle distribution that runs AGP 7.x is served here).
 * It does Gradle's part and no more: builds the root project and its `app` project with the real
 * Gradle 7.6 ProjectBuilder, declares the Android Gradle Plugin on the root buildscript classpath as
 * a root build.gradle would, evaluates the app project (which runs app/build.gradle once), then
 * runs the actions of the named tasks in the order given. AGP's own tasks (R8, manifest merge) cannot run here.
 *
 * Usage: GradleLauncher <project folder> [task ...]
 */
package com.huawei.agconnect.launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.gradle.api.Action;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.testfixtures.ProjectBuilder;

public final class GradleLauncher {
    private GradleLauncher() {
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: GradleLauncher <project folder> [task ...]");
            System.exit(2);
        }
        try {
            Project app = evaluate(new File(args[0]));
            String[] tasks = new String[args.length - 1];
            System.arraycopy(args, 1, tasks, 0, tasks.length);
            run(app, tasks);
        } catch (Throwable thrown) {
            Throwable cause = thrown;
            StringBuilder message = new StringBuilder("FAILED: ");
            while (cause != null) {
                message.append(cause.getMessage()).append(cause.getCause() != null ? " <- " : "");
                cause = cause.getCause() == cause ? null : cause.getCause();
            }
            System.err.println(message);
            System.exit(1);
        }
        System.exit(0);
    }

    /**
     * Makes the root and app projects of the folder and evaluates app, which runs app/build.gradle.
     */
    public static Project evaluate(File folder) throws IOException {
        prepareInstallation();
        File dir = folder.getCanonicalFile();
        Project root = ProjectBuilder.builder().withName(dir.getName()).withProjectDir(dir).build();
        root.getBuildscript().getDependencies().add("classpath", "com.android.tools.build:gradle:7.4.2");
        Project app = ProjectBuilder.builder().withName("app").withParent(root)
                .withProjectDir(new File(dir, "app")).build();
        ((ProjectInternal) app).evaluate();
        return app;
    }

    /**
     * Runs the actions of each named task, in the order given.
     */
    public static void run(Project project, String... taskNames) {
        for (String name : taskNames) {
            Task task = project.getTasks().getByName(name);
            System.out.println("> Task :" + project.getName() + ":" + name);
            for (Action<? super Task> action : task.getActions()) {
                action.execute(task);
            }
        }
    }

    /**
     * Gradle looks for its modules beside the API jar, as in an installation: lib/plugins, one
     * gradle-module jar per module (the API jar holds them all) and the runtime jars it names.
     */
    private static void prepareInstallation() throws IOException {
        File jar;
        try {
            jar = new File(ProjectBuilder.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        File lib = jar.getParentFile();
        String version = jar.getName().replaceAll("^gradle-api-(.*)\\.jar$", "$1");
        new File(lib, "plugins").mkdirs();
        try (JarFile jarFile = new JarFile(jar)) {
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                String entry = entries.nextElement().getName();
                if (entry.contains("/") || !entry.endsWith("-classpath.properties")) {
                    continue;
                }
                File module = new File(lib, entry.replace("-classpath.properties", "-" + version + ".jar"));
                if (!module.exists()) {
                    Files.createSymbolicLink(module.toPath(), jar.toPath().getFileName());
                }
                Properties properties = new Properties();
                try (InputStream in = jarFile.getInputStream(jarFile.getEntry(entry))) {
                    properties.load(in);
                }
                for (String runtime : properties.getProperty("runtime", "").split(",")) {
                    File runtimeJar = new File(lib, runtime.trim());
                    if (!runtime.trim().isEmpty() && !runtimeJar.exists()) {
                        Manifest manifest = new Manifest();
                        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
                        new JarOutputStream(new FileOutputStream(runtimeJar), manifest).close();
                    }
                }
            }
        }
    }
}
