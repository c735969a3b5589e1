package com.welrovio;

import android.widget.EditText;

import com.raldatix.watch.R;
import com.welrovio.Launcher1.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Job 2: sign in. */
public class SignInTest extends AppTest {

	@Test
	public void emptyNameThenEmptyPasswordEachToast() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.Login_btn).performClick();
		assertEquals(login.getString(R.string.Login_phone_email), ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.userEdit)).setText("u@example.com");
		login.findViewById(R.id.Login_btn).performClick();
		assertEquals(login.getString(R.string.Login_enter_passwork), ShadowToast.getTextOfLatestToast());
	}
}
