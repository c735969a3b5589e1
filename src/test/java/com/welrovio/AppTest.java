/*
 * Gives every test a WatchServer shared by its class, a signed-out state before each test, and
 * helpers that start screens and wait on the app's background work. startServer runs once per
 * class and puts the server's address in the watch.server property before any activity starts.
 * signedOut clears the user file and conn's fields before each test, and resetWatch resets
 * MainService after it. waitFor is the one polling loop: nextScreen and the subclasses' waits all
 * go through it, so every wait ends after 15 seconds with a failed assertion.
 */
package com.welrovio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mtk.service.MainService;
import com.welrovio.Launcher2.conn;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.WatchServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the jobs' tests share: the stand-in server started in-process (the app reaches it through
 * watch.server), a clean user, and waits for the app's worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static WatchServer server;
	/** One external storage for the JVM: the screenshots and the update download go there. */
	private static final File EXTERNAL = new File(System.getProperty("java.io.tmpdir"), "watch-sdcard-" + ProcessHandle.current().pid());

	@BeforeClass
	public static void startServer() throws IOException {
		server = new WatchServer(0);
		// This must be set before any activity runs, because the app takes its server address from
		// this property.
		System.setProperty("watch.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void signedOut() {
		// EXTERNAL's name carries the process id, so test JVMs running side by side never share a
		// directory.
		ShadowEnvironment.setExternalStorageDirectory(EXTERNAL.toPath());
		// Deleting the stored user and blanking conn's fields below makes each test start signed
		// out; tests that need a session set conn.sessionid themselves.
		userFile().delete();
		conn.phone = conn.password = conn.sessionid = conn.nickname = conn.weight = "";
		conn.height = conn.gender = conn.birthday = conn.email = conn.eit = "";
	}

	@After
	public void resetWatch() {
		MainService.reset();
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static <T extends Activity> T start(Class<T> activity) {
		return Robolectric.buildActivity(activity).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Idles the main looper until the condition holds, while the app's workers run. */
	protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 15 seconds. Each round idles the main looper first, so
		// results that worker threads posted to the main thread reach the views before the
		// condition is checked.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out waiting for " + what, false);
	}

	/** The next screen the app starts, waiting for it. */
	protected static Intent nextScreen() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor("a screen to start", new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so successive calls to
				// nextScreen give the screens in the order they were started.
				next[0] = Shadows.shadowOf(app()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertNotNull(next[0]);
		return next[0];
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A new account on the backend, signed in: its session. */
	protected static String session(String name, String password) {
		server.addAccount(name, password);
		// Returns the session the server hands out; SettingsTest relies on signIn returning null
		// for a wrong password.
		return server.signIn(name, password);
	}

	protected static File userFile() {
		return new File(app().getFilesDir(), "rwatchlzj/userInfo.txt");
	}

	/** Stores the user file as the sign-in writes it. */
	protected static void storeUser(String session, String name, String password) throws IOException {
		userFile().getParentFile().mkdirs();
		FileWriter writer = new FileWriter(userFile());
		// The fields are session, name, password, nickname, weight, height, gender and birthday,
		// each followed by a comma. SettingsTest reads the edited file back in this order.
		writer.write(session + "," + name + "," + password + ",Nick,60,170,Male,1990-1-1,\n");
		writer.close();
	}
}
