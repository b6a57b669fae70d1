/*
 * Adds or updates a meta-data entry holding the config's app id in a variant's merged manifest.
 * process registers a task whose action, writeAppId, parses the config, reads the manifest as a
 * namespace-aware DOM, sets the entry's android:value and writes the file back in place. The task
 * is hung after the variant's manifest task, so it edits the output that task has just written.
 * setConfigFile must be called before the task runs.
 */
package com.huawei.agconnect.agcp;

import com.android.build.gradle.api.ApplicationVariant;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.codehaus.groovy.runtime.StringGroovyMethods;
import org.gradle.api.GradleException;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Carries the config's app id into the variant's merged manifest, as a meta-data entry under
 * application, once AGP's manifest task for the variant has written that manifest.
 */
public class AGCManifestProcess {
    static final String APP_ID_META_DATA = "com.huawei.agconnect.app_id";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Project project;
    private final ApplicationVariant variant;
    private final VersionAdapter versionAdapter;
    private ConfigFile configFile;

    public AGCManifestProcess(Project project, ApplicationVariant variant, VersionAdapter versionAdapter) {
        this.project = project;
        this.variant = variant;
        this.versionAdapter = versionAdapter;
    }

    public void setConfigFile(ConfigFile configFile) {
        this.configFile = configFile;
    }

    public void process() {
        // The name wraps the capitalized variant name, so variant freeDebug yields
        // processFreeDebugAGCManifest.
        Task task = project.getTasks().create(
                "process" + StringGroovyMethods.capitalize(variant.getName()) + "AGCManifest");
        task.setGroup("agcp");
        task.doLast(t -> writeAppId());
        Task manifestTask = project.getTasks().findByName(versionAdapter.getManifestTaskName());
        if (manifestTask != null) {
            task.dependsOn(manifestTask);
            // dependsOn orders this task after the manifest task, and finalizedBy makes it run
            // whenever that task runs; when no manifest task is found, the task is registered but
            // not wired to anything.
            manifestTask.finalizedBy(task);
        }
    }

    private void writeAppId() {
        // Parsing happens at execution time, so it reads the config file as it is when the task
        // runs.
        configFile.process();
        String appId = configFile.getPathValues().get(UploadKey.KEY_APP_ID);
        File manifest = versionAdapter.getMergedManifest();
        if (appId == null || !manifest.exists()) {
            AGCLogger.warn("No app id or merged manifest, the manifest is not changed: " + manifest);
            return;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for getAttributeNS to match the android-prefixed name
            // attribute.
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(manifest);
            Element application = (Element) document.getElementsByTagName("application").item(0);
            if (application == null) {
                throw new GradleException("No <application> in " + manifest);
            }
            Element metaData = null;
            NodeList entries = application.getElementsByTagName("meta-data");
            // The loop does not stop at a match, so when several entries carry the name the last
            // one is updated; reusing an existing entry keeps reruns from adding duplicates.
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                if (APP_ID_META_DATA.equals(entry.getAttributeNS(ANDROID_NS, "name"))) {
                    metaData = entry;
                }
            }
            if (metaData == null) {
                metaData = document.createElement("meta-data");
                metaData.setAttributeNS(ANDROID_NS, "android:name", APP_ID_META_DATA);
                application.appendChild(metaData);
            }
            metaData.setAttributeNS(ANDROID_NS, "android:value", appId);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Writes over the same merged manifest that was read, with indentation.
            transformer.transform(new DOMSource(document), new StreamResult(manifest));
            AGCLogger.info("Manifest of " + variant.getName() + " has app id " + appId);
        } catch (GradleException e) {
            throw e;
        } catch (Exception e) {
            throw new GradleException("Failed to write the app id into " + manifest + ": " + e.getMessage(), e);
        }
    }
}
