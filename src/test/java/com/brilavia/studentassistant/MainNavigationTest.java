/*
 * Robolectric tests for the home screen: its date header, its list of upcoming assignments, its
 * buttons, the quit dialog and the clear menu items. The clear items are also exercised on the
 * assignments, classes, schedule and calendar screens. fillToday stores one assignment, class and
 * event, dated today where a date matters. counts reports the three table sizes in the order
 * assignments, classes, events, so each clear item can be checked against exactly the tables it
 * should empty.
 */
package com.brilavia.studentassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home, navigation, quit and the clear items. */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {
	private final DatabaseConnector db = new DatabaseConnector(RuntimeEnvironment.getApplication());

	@Test
	public void homeShowsTodayAndTheFirstFiveAssignmentsAgainOnReturn() {
		// Six March 2030 essays, days 7 down to 2, plus a December 2029 exam.
		for (int day = 7; day >= 2; day--) {
			db.addAssignment(day, 3, 2030, "essay " + day, "English");
		}
		db.addAssignment(20, 12, 2029, "exam", "History");
		ActivityController<MainNavigation> controller = Robolectric.buildActivity(MainNavigation.class).setup();
		MainNavigation home = controller.get();
		Calendar c = Calendar.getInstance();
		// The header is month/day/year with a one-based month and no zero padding.
		assertEquals((c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE) + "/" + c.get(Calendar.YEAR),
				((TextView) home.findViewById(R.id.dateText)).getText().toString());
		ListView list = (ListView) home.findViewById(R.id.linearBottom);
		// Home keeps only the five earliest by full date: the 2029 exam comes first even though
		// its row shows no year, and essays 6 and 7 are left out.
		assertEquals(Arrays.asList("12/20      exam\n          History", "3/2      essay 2\n          English",
				"3/3      essay 3\n          English", "3/4      essay 4\n          English",
				"3/5      essay 5\n          English"), Rows.shown(list));

		db.addAssignment(1, 3, 2030, "essay 1", "English");
		// Pausing and resuming reloads the list, so essay 1 on 3/1 now follows the exam and the
		// list still holds five rows.
		controller.pause().resume();
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("3/1      essay 1\n          English", list.getAdapter().getItem(1).toString());
	}

	@Test
	public void homeButtonsOpenTheirScreensAndUpReturnsHome() {
		MainNavigation home = Robolectric.buildActivity(MainNavigation.class).setup().get();
		int[] buttons = {R.id.calendar, R.id.schedule, R.id.classes, R.id.assignments,
				R.id.button_addassign, R.id.button_addevent, R.id.button_addclass};
		Class<?>[] screens = {SchoolCalendar.class, Schedule.class, Classes.class, Assignments.class,
				AddAssignment.class, AddEvent.class, AddClass.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass checks only the
			// screen started by that click.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		for (Class<? extends Activity> screen : Arrays.asList(Assignments.class, Classes.class, Schedule.class,
				SchoolCalendar.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// android.R.id.home is the action bar's up item, and each of these screens answers it
			// by starting the home screen.
			activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			assertEquals(MainNavigation.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backAsksBeforeQuitting() {
		MainNavigation home = Robolectric.buildActivity(MainNavigation.class).setup().get();
		// Back opens a confirmation dialog instead of finishing straight away.
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit", shadowOf(dialog).getTitle().toString());
		assertEquals("Really quit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The negative button only dismisses the dialog, and home stays open.
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming finishes the home screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void clearItemsEmptyTheirTablesAndTheScreensOwnLists() {
		fillToday();
		MainNavigation home = Robolectric.buildActivity(MainNavigation.class).setup().get();
		// clearAssign empties the home list and the assignment table but leaves the class and
		// event tables alone.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.clearAssign));
		assertEquals(Collections.emptyList(), Rows.shown((ListView) home.findViewById(R.id.linearBottom)));
		assertEquals(Arrays.asList(0, 1, 1), counts());
		home.onOptionsItemSelected(new RoboMenuItem(R.id.clearClass));
		assertEquals(Arrays.asList(0, 0, 1), counts());
		home.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvent));
		assertEquals(Arrays.asList(0, 0, 0), counts());
		fillToday();
		// A new home screen is built after the refill so that clearEvery acts on all three kinds
		// of row at once.
		home = Robolectric.buildActivity(MainNavigation.class).setup().get();
		home.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvery));
		assertEquals(0, home.calAdapt.getCount());
		assertEquals(Arrays.asList(0, 0, 0), counts());

		fillToday();
		Assignments assignments = Robolectric.buildActivity(Assignments.class).setup().get();
		Classes classes = Robolectric.buildActivity(Classes.class).setup().get();
		Schedule schedule = Robolectric.buildActivity(Schedule.class).setup().get();
		// Each list screen's own clear item empties its table and its adapter.
		assignments.onOptionsItemSelected(new RoboMenuItem(R.id.clearAssign));
		classes.onOptionsItemSelected(new RoboMenuItem(R.id.clearClass));
		schedule.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvent));
		assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(assignments.calAdapt.getCount(),
				classes.classAdapt.getCount(), schedule.calAdapt.getCount()));
		assertEquals(Arrays.asList(0, 0, 0), counts());
		fillToday();
		assignments = Robolectric.buildActivity(Assignments.class).setup().get();
		classes = Robolectric.buildActivity(Classes.class).setup().get();
		schedule = Robolectric.buildActivity(Schedule.class).setup().get();
		// clearEvery from each list screen also empties that screen's adapter.
		assignments.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvery));
		classes.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvery));
		schedule.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvery));
		assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(assignments.calAdapt.getCount(),
				classes.classAdapt.getCount(), schedule.calAdapt.getCount()));

		fillToday();
		SchoolCalendar calendar = Robolectric.buildActivity(SchoolCalendar.class).setup().get();
		// The calendar opens on today, so the rows added by fillToday fill both of its day lists
		// until these items clear them.
		calendar.onOptionsItemSelected(new RoboMenuItem(R.id.clearAssign));
		calendar.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvent));
		assertEquals(Arrays.asList(0, 0), Arrays.asList(calendar.calAdapt.getCount(), calendar.eveAdapt.getCount()));
		fillToday();
		calendar = Robolectric.buildActivity(SchoolCalendar.class).setup().get();
		calendar.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvery));
		assertEquals(Arrays.asList(0, 0), Arrays.asList(calendar.calAdapt.getCount(), calendar.eveAdapt.getCount()));
		assertEquals(Arrays.asList(0, 0, 0), counts());
	}

	/** One assignment, class and event for today, the day the calendar opens on. */
	private void fillToday() {
		// Calendar.MONTH is zero-based while the stored month is one-based, hence the +1.
		Calendar c = Calendar.getInstance();
		db.addAssignment(c.get(Calendar.DATE), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), "read", "History");
		// The class has fixed dates because only assignments and events are tied to today here.
		db.addClass(1, 9, 2026, 20, 12, 2026, "History", 9, 0, 10, 0);
		db.addEvent(c.get(Calendar.DATE), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), "meeting", 9, 0, 10, 0);
	}

	/** How many assignments, classes and events are stored. */
	private List<Integer> counts() {
		db.open();
		// Each table's size is taken as the number of _id values it returns.
		List<Integer> counts = Arrays.asList(Rows.of(db.getAllAssignments(), "_id").size(),
				Rows.of(db.getClasses(), "_id").size(), Rows.of(db.getEvents(), "_id").size());
		db.close();
		return counts;
	}
}
