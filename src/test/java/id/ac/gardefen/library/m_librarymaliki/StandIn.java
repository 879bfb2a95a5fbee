/*
 * Starts a LibraryStub HTTP server before each test and stops it after, on the port taken from the
 * app's own api_base_url, so the app's APIRequest reaches it unchanged. Helpers start MainActivity
 * the way the launcher does and follow an activity's next started intent. waitFor pumps the main
 * looper so that answers from APIRequest's background threads are delivered. Subclasses may stop
 * and restart the server mid-test.
 */
package id.ac.gardefen.library.m_librarymaliki;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import id.ac.gardefen.library.m_librarymaliki.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.LibraryStub;

/**
 * Base of the tests: runs the stand-in of the library's web API (stubs/) at the app's api_base_url
 * around each test.
 */
public abstract class StandIn {

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        startServer("stubs/library.txt");
    }

    /** Serves the given data file. */
    protected void startServer(String dataFile) throws IOException {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // Only the port is taken from the URL; the data file is passed on to LibraryStub.
        server = LibraryStub.start(URI.create(baseUrl).getPort(), dataFile);
    }

    @After
    public void stopServer() {
        // Setting null makes a second call harmless, as when a test stops the server itself and
        // @After runs again.
        if (server != null) server.stop(0);
        server = null;
    }

    /** Runs the main looper, and so the answers of background calls, until condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The sleep gives the request thread time to work; idleFor then runs whatever it
            // posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Starts the app as the launcher does. */
    protected static ActivityController<MainActivity> startMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher activity is no longer MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so onCreate's first load
        // has been requested by the time this returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** Starts the activity that from has just asked for, which must be of the given type. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
