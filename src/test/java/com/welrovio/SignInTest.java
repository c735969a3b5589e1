/*
 * Drives LoginActivity against the test backend held in AppTest's server field. One test signs in
 * and checks the user file and conn.sessionid it leaves behind. One runs the validation toasts in
 * a fixed order: empty name, empty password, wrong password, then no network. One checks where
 * each link leads. The tests read conn's static fields and the user file that the sign-in writes,
 * so each assertion checks state left by the click just before it.
 */
package com.welrovio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.raldatix.watch.R;
import com.welrovio.Launcher1.ForgetpasswordActivity;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.UserReister;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.conn;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Sign in. */
public class SignInTest extends AppTest {

	@Test
	public void goodCredentialsStoreTheUserFileAndOpenTheHomepage() throws Exception {
		server.addAccount("u@example.com", "secret");
		LoginActivity login = start(LoginActivity.class);
		// Holds the login click back until the version check that starts when the screen opens has
		// set conn.eit to "0".
		waitFor("the version check", () -> conn.eit.equals("0"));
		type(login, "u@example.com", "secret");
		login.findViewById(R.id.Login_btn).performClick();
		assertEquals(LeftsideHomepageActivity.class.getName(), nextScreen().getComponent().getClassName());
		// The user file holds one comma-separated line of session id, name and password. Trim
		// drops trailing whitespace such as a newline before the split, so the password field
		// compares exactly.
		String[] user = Files.readString(userFile().toPath()).trim().split(",");
		assertEquals(conn.sessionid, user[0]);
		assertEquals("u@example.com,secret", user[1] + "," + user[2]);
	}

	@Test
	public void emptyFieldsWrongPasswordAndNoNetworkEachToast() throws Exception {
		server.addAccount("w@example.com", "secret");
		LoginActivity login = start(LoginActivity.class);
		// Each later step reads only the latest toast, so the cases run from the emptiest input
		// up. An empty name is caught before the password is looked at.
		login.findViewById(R.id.Login_btn).performClick();
		assertEquals(login.getString(R.string.Login_phone_email), ShadowToast.getTextOfLatestToast());
		type(login, "w@example.com", "");
		login.findViewById(R.id.Login_btn).performClick();
		assertEquals(login.getString(R.string.Login_enter_passwork), ShadowToast.getTextOfLatestToast());
		type(login, "w@example.com", "wrong");
		login.findViewById(R.id.Login_btn).performClick();
		// The wrong-password reply arrives off the click's thread, so this waits until the latest
		// toast equals the forgetpassword string.
		waitFor("the wrong-password toast", () -> login.getString(R.string.forgetpassword).equals(ShadowToast.getTextOfLatestToast()));
		// A refused sign-in writes no user file and leaves the session id empty.
		assertFalse(userFile().exists());
		assertEquals("", conn.sessionid);
		// With the active network removed, the next click toasts the no-network text. It is read
		// right after the click with no wait, while the wrong password is still typed.
		Shadows.shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		login.findViewById(R.id.Login_btn).performClick();
		assertEquals(login.getString(R.string.SettingChangepassActivity_inter), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenRegisterForgotPasswordAndHomepage() throws Exception {
		// The two arrays pair by index: Zhuce_btn opens UserReister, passwordText opens
		// ForgetpasswordActivity and loginText opens the homepage. Each round starts a new
		// LoginActivity.
		int[] links = { R.id.Zhuce_btn, R.id.passwordText, R.id.loginText };
		Class<?>[] screens = { UserReister.class, ForgetpasswordActivity.class, LeftsideHomepageActivity.class };
		for (int i = 0; i < links.length; i++) {
			start(LoginActivity.class).findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), nextScreen().getComponent().getClassName());
		}
	}

	/**
	 * Overwrites both fields; passing "" leaves that field empty.
	 */
	private static void type(LoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.userEdit)).setText(name);
		((EditText) login.findViewById(R.id.pwdEdit)).setText(password);
	}
}
