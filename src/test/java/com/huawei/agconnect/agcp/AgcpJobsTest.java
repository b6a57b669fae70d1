/*
 * Drives the plug-in's Gradle tasks end to end against a local HTTPS upload server that is started
 * once for the class. Each test writes a fresh root/app project from the sample build script and
 * services json, with the json's host pointed at the server and any pair edits applied. It
 * evaluates the project through GradleLauncher, runs chosen tasks, and checks the generated
 * resources, the rewritten manifest, files the server stored, task dependencies, or lines caught
 * by the Recorder on AGCLogger. GradleLauncher.run executes only the named tasks' actions, so
 * inputs that AGP tasks would produce are written by hand with put.
 */
package com.huawei.agconnect.agcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.build.gradle.AppExtension;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.huawei.agconnect.crash.symbol.lib.log.Recorder;
import com.huawei.agconnect.launcher.GradleLauncher;
import com.huawei.agconnect.stub.UploadServiceStub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.gradle.api.Project;
import org.gradle.api.Task;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in's jobs through the real Gradle and AGP, joined as the launcher joins them.
 */
public class AgcpJobsTest {
    /**
     * Shared by every test and removed after the last one. It holds the server's key store, its
     * upload store and each project that project() makes.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One server serves the whole class: it starts before the first test and stops after the last.
     */
    private static UploadServiceStub server;
    /**
     * The folder where the server saves uploads; tests look for files under paths that begin with
     * the app id and the version.
     */
    private static File store;
    /**
     * Holds the lines caught by the recorder. As an instance field it starts empty for each test,
     * because JUnit makes a fresh instance per test, and tests also clear it between sub-cases.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * The app folder of the project made last. put writes relative to it, so files must be put
     * after the sample() call whose project they feed.
     */
    private File app;

    @BeforeClass
    public static void startServer() throws Exception {
        File keyStore = new File(tmp.getRoot(), "stub.p12");
        store = tmp.newFolder("store");
        // Port 0 is passed here, and project() later points the json at whatever getPort reports.
        server = UploadServiceStub.start(0, "sample-client", "sample-secret", store, keyStore, "changeit");
        // The PKCS12 file handed to the server becomes the JVM's default trust store, so the
        // plug-in's HTTPS calls accept the server's certificate. It is set before any test opens a
        // connection.
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The sample project with its json pointed at the server; each pair replaces text in the json. */
    private Project project(String buildScript, String... jsonEdits) throws Exception {
        // A fresh folder per call gives the root/app layout that GradleLauncher.evaluate expects,
        // with no build output left from earlier calls.
        File root = tmp.newFolder();
        app = new File(root, "app");
        app.mkdirs();
        // The sample json is read relative to the working directory, which must be the module
        // root, and its localhost:8443 host is swapped for the server's port.
        String json = read(new File("sample/app/agconnect-services.json"))
                .replace("localhost:8443", "localhost:" + server.getPort());
        // Edits come as from/to pairs, applied in order with String.replace, which changes every
        // match. For example, "sample-secret", "other-secret" gives the server a wrong secret.
        for (int i = 0; i < jsonEdits.length; i += 2) {
            json = json.replace(jsonEdits[i], jsonEdits[i + 1]);
        }
        Files.write(new File(app, "agconnect-services.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(app, "build.gradle").toPath(), buildScript.getBytes(StandardCharsets.UTF_8));
        // Evaluation runs app/build.gradle once, which applies the plug-in and creates its tasks.
        Project project = GradleLauncher.evaluate(root);
        // The recorder is installed after evaluation, so lines logged while the project is
        // evaluated do not reach this test's log. Because AGCLogger is static, this replaces any
        // earlier test's recorder.
        AGCLogger.setRecorder(new Recorder() {
            public void debug(String message) { log.add(message); }
            public void info(String message) { log.add(message); }
            public void warn(String message) { log.add(message); }
            public void error(String message) { log.add(message); }
        });
        return project;
    }

    private Project sample(String agcp, String... jsonEdits) throws Exception {
        // For example, sample("manifest = false") appends "\nagcp {\nmanifest = false\n}\n" to the
        // sample script, so the block comes after whatever the sample already sets.
        return project(read(new File("sample/app/build.gradle")) + "\nagcp {\n" + agcp + "\n}\n", jsonEdits);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private File put(String path, String text) throws Exception {
        File file = new File(app, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Matches a substring against each line, so the check passes if any line since the last clear
     * contains the text.
     */
    private boolean logged(String part) {
        return log.stream().anyMatch(line -> line.contains(part));
    }

    private static boolean dependsOn(Task task, String name) {
        // Uses Gradle's resolved direct dependencies of the task, matched by name; a dependency
        // reached only through another task does not count.
        return task.getTaskDependencies().getDependencies(task).stream().anyMatch(t -> t.getName().equals(name));
    }

    @Test
    public void protectedResourcesAreGeneratedAndMerged() throws Exception {
        Project project = sample("");
        // Only the plug-in's action runs, and it writes the release values.xml under
        // build/generated/res/agc.
        GradleLauncher.run(project, "processReleaseAGCPlugin");
        String values = read(new File(app, "build/generated/res/agc/release/values/values.xml"));
        // With default settings the app_id entry is present under its converted name, while the
        // plain app id and the client secret appear nowhere in the file.
        assertTrue(values.contains(ConfigParser.toName("/client/app_id")));
        assertFalse(values.contains("104000001") || values.contains("sample-secret"));
        // The generated resources reach the build because mergeReleaseResources depends on the
        // plug-in task.
        assertTrue(dependsOn(project.getTasks().getByName("mergeReleaseResources"), "processReleaseAGCPlugin"));
    }

    @Test
    public void filterAndPlainValues() throws Exception {
        // encryption = false writes the values as plain text. The filter lists one real path and
        // one path that the json lacks.
        Project project = sample("encryption = false\nparamFilter = '[\"/client/product_id\", \"/no/such\"]'");
        GradleLauncher.run(project, "processDebugAGCPlugin");
        String values = read(new File(app, "build/generated/res/agc/debug/values/values.xml"));
        // The app id now appears as a plain string value, while none of the other strings checked
        // here appear, including the name of the filtered product_id entry.
        assertTrue(values.contains(">104000001<"));
        assertFalse(values.contains("sample-secret") || values.contains("sample-client")
                || values.contains("sample-api-key") || values.contains("736430079245800001\"")
                || values.contains(ConfigParser.toName("/client/product_id")));
        // A filter path missing from the json is logged and does not stop the task.
        assertTrue(logged("Can not find the param '/no/such'"));

        // A filter that parses as a json object rather than an array makes the task throw, and the
        // message says so.
        Project notArray = sample("paramFilter = '{\"a\": 1}'");
        try {
            GradleLauncher.run(notArray, "processDebugAGCPlugin");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("ParamFilter is not a json array"));
        }
    }

    @Test
    public void keyPartsFollowPackageAndVersion() throws Exception {
        // Two evaluations of the same sample must give identical key-part lines, and raising
        // versionCode from 404000 to 404001 must change them.
        String first = keyParts(sample(""));
        assertEquals(first, keyParts(sample("")));
        assertFalse(first.equals(keyParts(project(read(new File("sample/app/build.gradle"))
                .replace("versionCode 404000", "versionCode 404001")))));
    }

    private String keyParts(Project project) throws Exception {
        GradleLauncher.run(project, "processReleaseAGCPlugin");
        StringBuilder parts = new StringBuilder();
        // Keeps the lines whose resource name begins with one of the four agc_ names in the
        // pattern. Splitting on "<string" and counting the pieces minus one then checks that
        // exactly four string elements were found.
        for (String line : read(new File(app, "build/generated/res/agc/release/values/values.xml")).split("\n")) {
            if (line.matches(".*name=\"agc_(D96112F0|1F79ACBA|B9EAB77A|F56D9E20).*")) {
                parts.append(line);
            }
        }
        assertEquals(4, parts.toString().split("<string").length - 1);
        return parts.toString();
    }

    @Test
    public void olderPluginChecksPackageAndAddsResValues() throws Exception {
        // Applies AGCPluginBak by class and removes everything from "agcp {" to the end of the
        // script, because the regex runs in dot-all mode.
        String script = read(new File("sample/app/build.gradle"))
                .replace("apply plugin: 'com.huawei.agconnect.agcp'", "apply plugin: com.huawei.agconnect.agcp.AGCPluginBak")
                .replaceAll("(?s)agcp \\{.*", "");
        Project project = project(script);
        AppExtension android = project.getExtensions().getByType(AppExtension.class);
        // This plug-in adds its values to defaultConfig's resValues during evaluation, so no task
        // needs to run.
        assertTrue(android.getDefaultConfig().getResValues().containsKey(ConfigParser.toName("/client/app_id")));
        try {
            // Swapping the json's package name for another one makes evaluation itself fail, and
            // the check message arrives as the cause of the thrown exception.
            project(script, "\"com.ixsazo.pmp\"", "\"com.other\"");
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains("Failed to verify AGConnect-Config"));
        }
    }

    @Test
    public void manifestGainsAppId() throws Exception {
        Project project = sample("");
        // AGP's merge task does not run, so a minimal merged manifest is written by hand. It goes
        // under merged_manifest, the folder VersionAdapter gives for 4.1.0 and later, which covers
        // the 7.4.2 plug-in that GradleLauncher declares.
        File manifest = put("build/intermediates/merged_manifest/release/AndroidManifest.xml",
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.ixsazo.pmp\">"
                        + "<application/></manifest>");
        GradleLauncher.run(project, "processReleaseAGCManifest");
        // The task adds the app_id meta-data, with value 104000001, to that file in place.
        assertTrue(read(manifest).contains("android:name=\"com.huawei.agconnect.app_id\" android:value=\"104000001\""));
        // With manifest = false the task is never created.
        assertNull(sample("manifest = false").getTasks().findByName("processReleaseAGCManifest"));
    }

    @Test
    public void mappingIsUploaded() throws Exception {
        Project project = sample("");
        // A one-line mapping file is written where R8 would write it, because run does not execute
        // minifyReleaseWithR8.
        put("build/outputs/mapping/release/mapping.txt", "com.ixsazo.pmp.Main -> a:\n");
        GradleLauncher.run(project, "processReleaseMappingUpload");
        // The server stores the upload under app id 104000001 and the appVersion 4.4.0 taken from
        // the sample, and the success line names the variant.
        assertTrue(new File(store, "104000001/4.4.0/1/mapping.zip").exists());
        assertTrue(logged("Upload mapping file success, appVersion is 4.4.0, appid is 104000001, variantName is release"));
        // The upload task runs after R8 and assembleRelease pulls it in, while debug gets no
        // upload task at all.
        assertTrue(dependsOn(project.getTasks().getByName("processReleaseMappingUpload"), "minifyReleaseWithR8"));
        assertTrue(dependsOn(project.getTasks().getByName("assembleRelease"), "processReleaseMappingUpload"));
        assertNull(project.getTasks().findByName("processDebugMappingUpload"));
    }

    @Test
    public void mappingUploadErrors() throws Exception {
        // No mapping file is put for this project, so the task logs that the file is missing
        // without failing the run.
        GradleLauncher.run(sample(""), "processReleaseMappingUpload");
        assertTrue(logged("can not find mapping file"));

        // A wrong secret makes the token request fail. The mapping is put after sample() because
        // put writes into the newest app folder.
        Project wrongSecret = sample("", "sample-secret", "other-secret");
        put("build/outputs/mapping/release/mapping.txt", "a -> b:\n");
        GradleLauncher.run(wrongSecret, "processReleaseMappingUpload");
        assertTrue(logged("Can not get client token"));

        // Cleared so that later checks cannot match lines from the cases above.
        log.clear();
        // Every "url" entry that pointed at localhost now names a host under the reserved .invalid
        // domain, which cannot resolve. The upload still lands, under appVersion 9.9, through a
        // host the edit left alone.
        Project fallBack = sample("appVersion = '9.9'", "\"url\": \"localhost", "\"url\": \"no-such-host.invalid");
        put("build/outputs/mapping/release/mapping.txt", "a -> b:\n");
        GradleLauncher.run(fallBack, "processReleaseMappingUpload");
        assertTrue(new File(store, "104000001/9.9/1/mapping.zip").exists());

        log.clear();
        // collector_url gains a /missing path, which the server answers with 404, and the task
        // logs both the code and the failure.
        Project notFound = sample("", "\"collector_url\": \"localhost:" + server.getPort(),
                "\"collector_url\": \"localhost:" + server.getPort() + "/missing");
        put("build/outputs/mapping/release/mapping.txt", "a -> b:\n");
        GradleLauncher.run(notFound, "processReleaseMappingUpload");
        assertTrue(logged("code:404") && logged("Upload mapping file failed"));
    }

    @Test
    public void symbolsAreUploaded() throws Exception {
        Project project = sample("appVersion = '7.0'");
        // A small C source is built into a shared library with gcc, which must be on the PATH; the
        // test fails if gcc exits with a non-zero code.
        File source = put("native.c", "int add_numbers(int a, int b) { return a + b; }\n");
        File so = new File(app, "build/native-libs/arm64-v8a/libnative.so");
        so.getParentFile().mkdirs();
        assertEquals(0, new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", so.getPath(), source.getPath())
                .inheritIO().start().waitFor());
        GradleLauncher.run(project, "processReleaseSymbolUpload");
        // With appVersion 7.0, the server stores symbol.zip under that version.
        File zip = new File(store, "104000001/7.0/0/symbol.zip");
        try (ZipFile zipFile = new ZipFile(zip)) {
            // Only the first zip entry is read, and it must hold a line of two hex numbers
            // followed by add_numbers.
            String txt = new String(zipFile.getInputStream(zipFile.entries().nextElement()).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(txt, txt.matches("(?s).*[0-9a-f]+ [0-9a-f]+ add_numbers\n.*"));
        }
        // The working folder under intermediates must exist and be empty once the upload finishes.
        assertEquals(0, new File(app, "build/intermediates/agcp/symbol/release").list().length);
    }
}
