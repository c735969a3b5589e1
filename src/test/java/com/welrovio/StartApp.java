/*
 * Starts the app's launcher activity as the home screen would and prints the visible view tree of
 * the splash and of the first screen it opens. start finds the launcher by querying the package
 * manager for a MAIN/LAUNCHER activity in the app's own package and builds it. It then pumps the
 * main looper every 100 ms, for up to 20 seconds, until a started activity is recorded. The print
 * pair walks views depth first, indenting two spaces per level.
 */
package com.welrovio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start, not a test: starts the manifest's launcher activity as the phone
 * would, lets the splash go on, and prints the screen it reaches. Run it with the README's start
 * command (-Dtest=StartApp); a plain `mvn test` does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first match; if the package had no launcher activity, get(0) would throw
		// IndexOutOfBoundsException.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name)
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
		print(splash);

		Intent next = null;
		// Stops as soon as one activity start is recorded or once 20000 ms have passed. The sleep
		// gives other threads time between looper idles, and each idle runs whatever they posted
		// to the main thread.
		for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (next == null) {
			System.out.println("The splash started no other screen.");
			return;
		}
		// The recorded intent is only a request, so it is built into a real activity here; that
		// way its onCreate runs and its layout exists to print.
		Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(nextClass, next).setup().get();
		// Idles once more so tasks posted during setup have filled the views before they are
		// printed.
		ShadowLooper.idleMainLooper();
		print(screen);
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// Returning here, before the child loop, skips a hidden or gone view's whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view without an id prints no #name; otherwise the id is turned into its resource entry
		// name.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = "";
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			text = " \"" + textView.getText() + "\"";
			// EditText is a TextView, so its text is printed first and any hint is appended. An
			// empty field with a hint "Email" prints as EditText #userEdit "" hint "Email".
			if (view instanceof EditText && textView.getHint() != null) {
				text += " hint \"" + textView.getHint() + "\"";
			}
		}
		// Layouts with neither an id nor text print nothing, but their children are still visited
		// one indent deeper.
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
