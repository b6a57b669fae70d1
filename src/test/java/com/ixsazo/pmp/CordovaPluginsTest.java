/*
 * Runs the app's two Cordova plug-ins under Robolectric the way Cordova would. The feature list
 * comes from the config.xml resource, and each plug-in is built from its class name and
 * initialised against a CordovaInterfaceImpl backed by a one-thread pool. Capture records the
 * single result a plug-in sends and the thread it arrives on. The cases pin each action's success
 * and error results, check that getVersion answers from the pool thread, and check that an unknown
 * action returns false without answering.
 */
package com.ixsazo.pmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.oaid.AdjustOaid;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CordovaPluginsTest {

    /** An activity whose application context can be taken away. */
    public static class TestActivity extends AppCompatActivity {
        /**
         * When true, getApplicationContext returns null, so a test can see how a plug-in copes
         * without an application context.
         */
        boolean noAppContext;

        @Override
        public Context getApplicationContext() {
            return noAppContext ? null : super.getApplicationContext();
        }
    }

    /** Captures the one result a plug-in sends, and the thread it was sent on. */
    static class Capture extends CallbackContext {
        /**
         * Released by the first result. await waits on it, and otherActionsAreRejected checks that
         * its count stays at 1.
         */
        final CountDownLatch done = new CountDownLatch(1);
        PluginResult result;
        Thread thread;

        Capture() {
            // Only the callback id matters here; sendPluginResult is overridden, so the null web
            // view is not used to deliver results.
            super("cb1", null);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            // Both fields are set before countDown, so a thread returning from await sees them.
            result = pluginResult;
            thread = Thread.currentThread();
            done.countDown();
        }

        PluginResult await() throws InterruptedException {
            // The ten-second bound makes a plug-in that never answers fail the test instead of
            // hanging it.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return result;
        }
    }

    private TestActivity activity;
    private CordovaInterfaceImpl cordova;
    private List<PluginEntry> entries;

    @Before
    public void setUp() {
        // Attached to its context but not created: AppCompat's onCreate needs its R classes,
        // which an AAR's classes.jar does not carry.
        activity = Robolectric.buildActivity(TestActivity.class).get();
        // A single-thread pool, so all of a test's pool work runs on one thread that poolThread
        // can name.
        cordova = new CordovaInterfaceImpl(activity, Executors.newSingleThreadExecutor());
        ConfigXmlParser parser = new ConfigXmlParser();
        // Feature entries come from the app's config.xml resource, in file order.
        parser.parse(activity.getResources().getXml(Resources.xml.config));
        entries = parser.getPluginEntries();
    }

    @After
    public void tearDown() {
        // shutdownNow stops the pool thread, so each test's executor ends with the test.
        cordova.getThreadPool().shutdownNow();
    }

    private Thread poolThread() throws Exception {
        // Submits a task that returns its own thread; with a single pool thread, that is the
        // thread that ran the plug-in's work.
        return cordova.getThreadPool().submit(Thread::currentThread).get();
    }

    /**
     * Builds a new plug-in on each call from the first entry with that service name, using its
     * no-argument constructor, and initialises it with a null web view and null preferences. An
     * unknown service fails the test.
     */
    private CordovaPlugin plugin(String service) throws Exception {
        for (PluginEntry entry : entries) {
            if (entry.service.equals(service)) {
                CordovaPlugin plugin = (CordovaPlugin) Class.forName(entry.pluginClass)
                        .getDeclaredConstructor().newInstance();
                plugin.privateInitialize(service, cordova, null, null);
                return plugin;
            }
        }
        throw new AssertionError("no feature " + service);
    }

    @Test
    public void configDeclaresBothPlugins() {
        // The constant the tests use must equal the id that the resources give for xml/config in
        // package com.ixsazo.pmp.
        assertEquals(Resources.xml.config,
                activity.getResources().getIdentifier("config", "xml", "com.ixsazo.pmp"));
        // There must be exactly two features, in config.xml order, each mapped to its plug-in
        // class.
        assertEquals(2, entries.size());
        assertEquals("AdjustOAID", entries.get(0).service);
        assertEquals("com.ixsazo.adjust.oaid.AdjustOAID", entries.get(0).pluginClass);
        assertEquals("GooglePlayInfo", entries.get(1).service);
        assertEquals("com.ixsazo.cordova.googleplayinfo.GooglePlayInfo", entries.get(1).pluginClass);
    }

    @Test
    public void readOaidSucceeds() throws Exception {
        Capture cb = new Capture();
        // execute returns true for a known action, and the answer arrives later through the
        // callback.
        assertTrue(plugin("AdjustOAID").execute("readOaid", "[]", cb));
        // getStatus returns an int, so it is compared with the status's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), cb.await().getStatus());
        assertEquals("success", cb.result.getStrMessage());
    }

    @Test
    public void readOaidReportsTheFailure() throws Exception {
        // The expected text is whatever NullPointerException message readOaid gives for a null
        // context on this JVM, so the assertion does not hard-code it.
        String expected = null;
        try {
            AdjustOaid.readOaid(null);
        } catch (NullPointerException e) {
            expected = e.getMessage();
        }
        assertNotNull(expected);
        // Without an application context, the plug-in must answer with an error that carries that
        // same message.
        activity.noAppContext = true;
        Capture cb = new Capture();
        assertTrue(plugin("AdjustOAID").execute("readOaid", "[]", cb));
        assertEquals(PluginResult.Status.ERROR.ordinal(), cb.await().getStatus());
        assertEquals(expected, cb.result.getStrMessage());
    }

    @Test
    public void getVersionAnswersFromThreadPoolWithInstalledVersion() throws Exception {
        // Registers the com.android.vending package with versionName 38.1.23 in Robolectric's
        // package manager, and the plug-in must report that version.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.vending";
        info.versionName = "38.1.23";
        shadowOf(activity.getPackageManager()).installPackage(info);
        Capture cb = new Capture();
        assertTrue(plugin("GooglePlayInfo").execute("getVersion", "[]", cb));
        assertEquals(PluginResult.Status.OK.ordinal(), cb.await().getStatus());
        assertEquals("38.1.23", cb.result.getStrMessage());
        // The answer comes from the pool thread, not from the test thread.
        assertNotSame(Thread.currentThread(), cb.thread);
        assertSame(poolThread(), cb.thread);
    }

    @Test
    public void getVersionReportsMissingPackage() throws Exception {
        // Nothing is installed under com.android.vending here, so the plug-in answers with an
        // error whose message is that package name.
        Capture cb = new Capture();
        assertTrue(plugin("GooglePlayInfo").execute("getVersion", "[]", cb));
        assertEquals(PluginResult.Status.ERROR.ordinal(), cb.await().getStatus());
        assertNotSame(Thread.currentThread(), cb.thread);
        assertSame(poolThread(), cb.thread);
        assertEquals("com.android.vending", cb.result.getStrMessage());
    }

    @Test
    public void otherActionsAreRejected() throws Exception {
        Capture cb = new Capture();
        // Each plug-in returns false for the other's action. One callback serves both calls, and
        // its latch count of 1 shows that neither call sent a result.
        assertFalse(plugin("AdjustOAID").execute("getVersion", "[]", cb));
        assertFalse(plugin("GooglePlayInfo").execute("readOaid", "[]", cb));
        assertEquals(1, cb.done.getCount());
    }
}
