/*
 * Drives the registration, profile and forgot-password screens through their views under
 * Robolectric, then checks what the server object records and what the stored user file holds.
 * Clicks whose outcome comes from a server reply are followed by waitFor on a toast or dialog,
 * while checks that fail before any request are asserted at once. The helpers fill EditTexts by id
 * and wait for toasts by string resource.
 */
package com.welrovio;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.raldatix.watch.R;
import com.welrovio.Launcher1.ForgetpasswordActivity;
import com.welrovio.Launcher1.UserReister;
import com.welrovio.Launcher1.Ziliao;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.conn;

import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Register, the profile form, forgot password. */
public class AccountsTest extends AppTest {

	/**
	 * Runs before each test, granting the permission on the shadow application so code that checks
	 * it finds it granted.
	 */
	@Before
	public void phoneIds() {
		Shadows.shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@Test
	public void registerThenProfileFormSavesOnTheBackendAndOpensTheHomepage() throws Exception {
		storeUser("old", "old@example.com", "secret"); // an earlier user's file, replaced by the form
		UserReister reg = start(UserReister.class);
		fill(reg, "new@example.com", "Newbie", "secret1", "secret1");
		reg.findViewById(R.id.register_btn).performClick();
		Intent next = nextScreen();
		assertEquals(Ziliao.class.getName(), next.getComponent().getClassName());
		assertNotNull(server.profile("new@example.com"));

		Ziliao form = start(Ziliao.class, next);
		((RadioButton) form.findViewById(R.id.radio2)).setChecked(true);
		text(form, R.id.tzEdit, "55");
		text(form, R.id.sgEdit, "165");
		// An invalid address makes the first submit fail with a toast, before any date is picked.
		text(form, R.id.email, "not an address");
		form.findViewById(R.id.zhuceBtn).performClick();
		assertEquals(form.getString(R.string.Ziliao1_email), ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.btriday).requestFocus();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so 4 is May, and the saved birthday below reads 1988-5-17.
		picker.updateDate(1988, 4, 17);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the Runnables posted to the main looper, so the chosen date reaches the form before
		// the next step.
		ShadowLooper.idleMainLooper();
		// Moving focus away and back reopens the picker; month 4 shows it opens on the date chosen
		// before.
		form.findViewById(R.id.email).requestFocus();
		form.findViewById(R.id.btriday).requestFocus();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(4, picker.getDatePicker().getMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		text(form, R.id.email, "new@example.com");
		form.findViewById(R.id.zhuceBtn).performClick();
		assertEquals(LeftsideHomepageActivity.class.getName(), nextScreen().getComponent().getClassName());

		Map<String, String> profile = server.profile("new@example.com");
		// Gender 1 comes from radio2, which the user file writes as Female.
		assertEquals("Newbie,1,55,165,1988-5-17", profile.get("nickname") + "," + profile.get("gender") + ","
				+ profile.get("weight") + "," + profile.get("height") + "," + profile.get("birthday"));
		// The file holds a single line in the order session id, email, password, nickname, weight,
		// height, gender, birthday, email, so storeUser's earlier user is gone.
		assertEquals(conn.sessionid + ",new@example.com,secret1,Newbie,55,165,Female,1988-5-17,new@example.com\n",
				Files.readString(userFile().toPath()));
	}

	@Test
	public void fieldChecksAndATakenNameToast() throws Exception {
		server.addAccount("taken@example.com", "secret1");
		UserReister reg = start(UserReister.class);
		// Each fill breaks one field in turn: empty name, empty nickname, unequal passwords, then
		// a name the server already holds.
		fill(reg, "", "Nick", "secret1", "secret1");
		register(reg, R.string.UserReister_phonenumber_no_null);
		fill(reg, "a@example.com", "", "secret1", "secret1");
		register(reg, R.string.UserReister_nickname_no_null);
		fill(reg, "a@example.com", "Nick", "secret1", "secret2");
		register(reg, R.string.UserReister_passwork_no);
		fill(reg, "taken@example.com", "Nick", "secret1", "secret1");
		register(reg, R.string.UserReister_mobile_phone);
		// None of the failing attempts opened another screen.
		assertEquals(null, Shadows.shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void forgotPasswordResetsAKnownAddressOnly() throws Exception {
		server.addAccount("old@example.com", "secret");
		ForgetpasswordActivity forgot = start(ForgetpasswordActivity.class);
		forgot.findViewById(R.id.forgetpasswrodBtn).performClick();
		// An empty address is rejected before any request, so its toast is checked without
		// waiting.
		assertEquals(forgot.getString(R.string.forget_pwd_enter_mailbox), ShadowToast.getTextOfLatestToast());
		text(forgot, R.id.forgetpasswordEdit, "nobody@example.com");
		forgot.findViewById(R.id.forgetpasswrodBtn).performClick();
		waitForToast(forgot, R.string.UserReister_msg);
		text(forgot, R.id.forgetpasswordEdit, "old@example.com");
		forgot.findViewById(R.id.forgetpasswrodBtn).performClick();
		waitForToast(forgot, R.string.forget_pwd_new_pwd);
		String mail = server.lastMail();
		assertTrue(mail, mail.startsWith("To: old@example.com"));
		// (?s) lets .* cross line breaks; the greedy prefix keeps the non-space run after the last
		// "new password: ", and signing in with it shows the reset took effect.
		assertNotNull(server.signIn("old@example.com", mail.replaceAll("(?s).*new password: (\\S+).*", "$1")));
	}

	private static void register(UserReister reg, int toast) throws Exception {
		// Cleared so the toast waited for must come from this click.
		ShadowToast.reset();
		reg.findViewById(R.id.register_btn).performClick();
		waitForToast(reg, toast);
		// Waiting for the dialog to close lets the next fill start only after this request has
		// finished.
		waitFor("the progress dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private static void waitForToast(Activity activity, int toast) throws Exception {
		// Hands waitFor the toast text as its description and a condition that holds once the
		// latest toast shows that string resource.
		waitFor(activity.getString(toast), () -> activity.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void fill(UserReister reg, String name, String nickname, String password, String again) {
		text(reg, R.id.registerUser, name);
		text(reg, R.id.users, nickname);
		text(reg, R.id.registerPwd, password);
		text(reg, R.id.reregisterPwd, again);
	}

	private static void text(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
