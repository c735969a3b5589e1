/*
 * Checks which screen SplashActivity opens and what it does with a stored user. On a first launch
 * it deletes the stored user and opens sign-in. On later launches it opens the homepage whether
 * the sign-in succeeds, has no network or gets no reply. notFirstLaunch must run before start,
 * because it writes the preference that marks the launch as not the first.
 */
package com.welrovio;

import android.content.Context;
import android.net.ConnectivityManager;

import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.SplashActivity;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.conn;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The start. */
public class StartTest extends AppTest {

	@Test
	public void firstLaunchDropsTheStoredUserAndOpensSignIn() throws Exception {
		storeUser("s", "u@example.com", "secret");
		start(SplashActivity.class);
		assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertFalse(userFile().exists());
	}

	@Test
	public void storedUserWithNetworkChecksVersionSignsInFetchesProfileThenHomepage() throws Exception {
		notFirstLaunch();
		server.addAccount("start@example.com", "secret");
		// Stores a session id the server itself issued, so the splash's sign-in with the stored
		// user succeeds and goes on to fetch the profile.
		storeUser(server.signIn("start@example.com", "secret"), "start@example.com", "secret");
		start(SplashActivity.class);
		assertEquals(LeftsideHomepageActivity.class.getName(), nextScreen().getComponent().getClassName());
		// "0" in conn.eit shows the version check ran before the homepage opened.
		assertEquals("0", conn.eit);
		// the stored nickname "Nick" gave way to the backend's profile
		assertEquals("start@example.com", conn.nickname);
	}

	@Test
	public void storedUserWithoutNetworkOpensTheHomepage() throws Exception {
		notFirstLaunch();
		storeUser("s", "u@example.com", "secret");
		Shadows.shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start(SplashActivity.class);
		assertEquals(LeftsideHomepageActivity.class.getName(), nextScreen().getComponent().getClassName());
		// With no network the splash fills conn from the stored user file alone.
		assertEquals("u@example.com", conn.phone);
		assertEquals("Nick", conn.nickname);
	}

	@Test
	public void storedUserWhoseSignInGetsNoReplyOpensTheHomepage() throws Exception {
		notFirstLaunch();
		storeUser("s", "u@example.com", "secret");
		// Port 1 on loopback normally refuses connections, so the sign-in gets no reply. The
		// property is process-wide, so the finally block points it back at the server for later
		// tests.
		System.setProperty("watch.server", "http://127.0.0.1:1");
		try {
			start(SplashActivity.class);
			assertEquals(LeftsideHomepageActivity.class.getName(), nextScreen().getComponent().getClassName());
		} finally {
			System.setProperty("watch.server", server.url());
		}
	}

	private static void notFirstLaunch() {
		// Sets record_key to 1 in the preferences file opened with a null name; the splash then
		// treats the launch as not the first.
		app().getSharedPreferences((String) null, Context.MODE_PRIVATE).edit().putInt("record_key", 1).commit();
	}
}
