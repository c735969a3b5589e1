package com.welrovio;

import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 1: the start. */
public class StartTest extends AppTest {

	@Test
	public void firstLaunchDropsTheStoredUserAndOpensSignIn() throws Exception {
		storeUser("s", "u@example.com", "secret");
		start(SplashActivity.class);
		assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertFalse(userFile().exists());
	}
}
