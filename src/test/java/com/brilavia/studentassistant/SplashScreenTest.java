/*
 * A Robolectric test of the app's start-up. It checks that the launcher intent opens SplashScreen
 * and that its first content view shows the app title. It then sets SplashScreen's day, month and
 * year to 15/6/2026 and calls its two delete methods, checking that only rows dated before that
 * day are removed. Last, it advances the main looper so the splash screen starts home and
 * finishes.
 */
package com.brilavia.studentassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start the README names: the launcher opens SplashScreen, which opens home. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	@Test
	public void launcherCleansPastRowsThenOpensHome() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("Student Assistant", ((TextView) content.getChildAt(0)).getText().toString());

		// Rows dated before today are deleted, whatever their day number.
		DatabaseConnector db = new DatabaseConnector(app);
		db.addAssignment(14, 6, 2026, "earlier", "Math");
		db.addAssignment(20, 5, 2026, "last month", "Math");
		db.addAssignment(15, 6, 2026, "same day", "Math");
		db.addEvent(14, 6, 2026, "earlier", 9, 0, 10, 0);
		db.addEvent(31, 12, 2025, "last year", 9, 0, 10, 0);
		db.addEvent(16, 6, 2026, "later", 9, 0, 10, 0);
		// A fixed date keeps the outcome independent of the real clock.
		splash.day = 15;
		splash.month = 6;
		splash.year = 2026;
		// 20/5/2026 is removed even though its day 20 is past 15, and 31/12/2025 is removed even
		// though its day and month are both larger; same-day and later rows stay.
		splash.deleteOldAssign();
		splash.deleteOldEvent();
		db.open();
		assertEquals(Arrays.asList("same day"), Rows.of(db.getAllAssignments(), "desc"));
		assertEquals(Arrays.asList("later"), Rows.of(db.getEvents(), "desc"));
		db.close();

		// Moving the main looper clock forward by 3000 ms runs the delayed step that starts home.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainNavigation.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
