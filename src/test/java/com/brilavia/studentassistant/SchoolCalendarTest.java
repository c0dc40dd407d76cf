/*
 * Robolectric tests for the month calendar screen. They check that the CaldroidFragment is
 * attached, that the day lists start on today and change to the selected date, and that a long
 * press on a date offers new assignment or event forms for it. They also check the background
 * colour map the fragment keeps for each date: red for the selected day, blue for days with
 * entries and white for a day that was selected before. background reads that map for a day in
 * 2031.
 */
package com.brilavia.studentassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;

import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CaldroidFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The month calendar, its day lists, its colours and its long press. */
@RunWith(RobolectricTestRunner.class)
public class SchoolCalendarTest {
	private final DatabaseConnector db = new DatabaseConnector(RuntimeEnvironment.getApplication());

	@Test
	public void calendarListsTodayThenTheSelectedDayAndAddsFromALongPress() {
		Calendar c = Calendar.getInstance();
		// An assignment dated today gives the list something to show before any date is picked.
		db.addAssignment(c.get(Calendar.DATE), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), "today's essay", "English");
		db.addAssignment(12, 3, 2031, "report", "Biology");
		db.addEvent(12, 3, 2031, "fair", 13, 5, 14, 0);
		SchoolCalendar calendar = Robolectric.buildActivity(SchoolCalendar.class).setup().get();
		CaldroidFragment month = (CaldroidFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.calendar1);
		assertTrue(month.isAdded());
		ListView assignments = (ListView) calendar.findViewById(R.id.AssignListView);
		// The list has a header, which takes adapter position 0, so the first assignment is at
		// position 1.
		assertEquals(1, assignments.getHeaderViewsCount());
		assertEquals(Arrays.asList("Assignments", "today's essay"), Arrays.asList(
				((android.widget.TextView) assignments.getAdapter().getView(0, null, assignments)).getText().toString(),
				((AbsEvent) assignments.getAdapter().getItem(1)).getDesc()));

		// The deprecated Date constructor counts years from 1900 and months from 0, so this is 12
		// March 2031.
		Date day = new Date(2031 - 1900, 2, 12);
		month.getCaldroidListener().onSelectDate(day, null);
		assertEquals("report", calendar.dayAssign.get(0).getDesc());
		assertEquals("3/12      1:05 pm - 2:00 pm\n          fair", calendar.eventAssign.get(0).toString());

		// Item 0 of the long-press dialog opens AddAssignment carrying the pressed date, so the
		// saved poster is stored on 12/3/2031 beside report.
		month.getCaldroidListener().onLongClickDate(day, null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		Intent add = shadowOf(calendar).getNextStartedActivity();
		assertEquals(AddAssignment.class.getName(), add.getComponent().getClassName());
		AddAssignment form = Robolectric.buildActivity(AddAssignment.class, add).setup().get();
		form.desc.setText("poster");
		form.save.performClick();
		db.open();
		assertEquals(Arrays.asList("poster", "report"), Rows.of(db.getDayAssignments(12, 3, 2031), "desc"));
		db.close();

		month.getCaldroidListener().onLongClickDate(day, null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		add = shadowOf(calendar).getNextStartedActivity();
		assertEquals(AddEvent.class.getName(), add.getComponent().getClassName());
		// Item 1 opens AddEvent with Edit 1 and the pressed date as one-based day, month and year.
		assertEquals(Arrays.asList(1, 12, 3, 2031), Arrays.asList(add.getIntExtra("Edit", -1),
				add.getIntExtra("day", 0), add.getIntExtra("month", 0), add.getIntExtra("year", 0)));
	}

	@Test
	public void selectedDayIsRedAndDaysWithEntriesAreBlue() {
		db.addAssignment(5, 7, 2031, "essay", "English");
		db.addEvent(9, 7, 2031, "trip", 8, 0, 17, 0);
		db.addEvent(9, 8, 2031, "next month", 8, 0, 17, 0);
		SchoolCalendar calendar = Robolectric.buildActivity(SchoolCalendar.class).setup().get();
		CaldroidFragment month = (CaldroidFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.calendar1);
		int red = calendar.getResources().getColor(R.color.red);
		int white = calendar.getResources().getColor(R.color.white);
		int blue = calendar.getResources().getColor(R.color.blue);

		// Shows July 2031, with zero-based month 6.
		month.moveToDate(new Date(2031 - 1900, 6, 1));
		// July days with an assignment or an event turn blue, while the August event's day has no
		// entry in the map.
		assertEquals(Arrays.asList(blue, blue, null), Arrays.asList(background(month, 5, 7), background(month, 9, 7),
				background(month, 9, 8)));

		month.getCaldroidListener().onSelectDate(new Date(2031 - 1900, 6, 20), null);
		assertEquals(Integer.valueOf(red), background(month, 20, 7));
		month.getCaldroidListener().onSelectDate(new Date(2031 - 1900, 6, 5), null);
		// The day selected before turns white, and a selected day that has entries still shows
		// blue.
		assertEquals(Arrays.asList(white, blue), Arrays.asList(background(month, 20, 7), background(month, 5, 7)));

		// Clearing takes the blue off the days left without entries.
		calendar.onOptionsItemSelected(new RoboMenuItem(R.id.clearAssign));
		// Once 5 July has no entries it shows the selected-day red, while 9 July keeps its event
		// and stays blue.
		assertEquals(Arrays.asList(red, blue), Arrays.asList(background(month, 5, 7), background(month, 9, 7)));
		calendar.onOptionsItemSelected(new RoboMenuItem(R.id.clearEvery));
		// clearEvery removes the last entry, so 9 July loses its colour altogether.
		assertEquals(Arrays.asList(red, null), Arrays.asList(background(month, 5, 7), background(month, 9, 7)));
	}

	/** The background colour the calendar holds for a day of 2031, or null. */
	private static Integer background(CaldroidFragment month, int day, int monthOfYear) {
		// Takes a one-based month and converts the date to the DateTime key that the fragment's
		// map uses.
		ColorDrawable drawable = (ColorDrawable) month.getBackgroundForDateTimeMap().get(
				CalendarHelper.convertDateToDateTime(new Date(2031 - 1900, monthOfYear - 1, day)));
		return drawable == null ? null : drawable.getColor();
	}
}
