/*
 * Robolectric tests for the assignment, event and class forms. Each test builds a form, fills or
 * changes its widgets, clicks save, checks that the form is finishing and then reads the stored
 * row back through DatabaseConnector. Rows are added through db without an open call, but every
 * read sits between open and close. firstRow turns the single expected row into strings so that a
 * whole record can be compared with one list.
 */
package com.brilavia.studentassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each add screen saves exactly the row its form holds, then returns. */
@RunWith(RobolectricTestRunner.class)
public class AddScreensTest {
	private final DatabaseConnector db = new DatabaseConnector(RuntimeEnvironment.getApplication());

	@Test
	public void addAssignmentOffersStoredClassesAndSavesTheChosenOne() {
		// These two classes give the spinner its entries, and Art is added after Physics.
		db.addClass(1, 9, 2026, 20, 12, 2026, "Physics", 9, 0, 10, 0);
		db.addClass(1, 9, 2026, 20, 12, 2026, "Art", 11, 0, 12, 0);
		AddAssignment form = Robolectric.buildActivity(AddAssignment.class).setup().get();
		Spinner classes = form.findViewById(R.id.sClass);
		assertEquals(2, classes.getCount());
		// The spinner lists class names alphabetically rather than in insertion order, so Art is
		// at position 0 and Physics at 1.
		assertEquals(Arrays.asList("Art", "Physics"), Arrays.asList(classes.getItemAtPosition(0), classes.getItemAtPosition(1)));

		Calendar today = Calendar.getInstance();
		// A new form starts on today's date with an empty description, and the picker's month is
		// zero-based like Calendar.MONTH.
		assertEquals(Arrays.asList(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), ""),
				Arrays.asList(form.date.getYear(), form.date.getMonth(), form.date.getDayOfMonth(), form.desc.getText().toString()));
		// Month 0 is January in the picker, so the stored month below is "1", one more than the
		// picker value.
		form.date.updateDate(2027, 0, 15);
		form.desc.setText("problem set");
		// Position 1 selects Physics, given the alphabetical order checked above.
		classes.setSelection(1);
		form.save.performClick();
		assertTrue(form.isFinishing());
		db.open();
		assertEquals(Arrays.asList("15", "1", "2027", "problem set", "Physics"), firstRow(db.getAllAssignments(),
				"day", "month", "year", "desc", "sClass"));
		db.close();
	}

	@Test
	public void addAssignmentOpensFilledFromAnEdit() {
		// Stored months are one-based, so month 4 in the extras opens the picker at month index 3.
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddAssignment.class).putExtra("Edit", 0)
				.putExtra("day", 3).putExtra("month", 4).putExtra("year", 2030).putExtra("desc", "essay");
		AddAssignment form = Robolectric.buildActivity(AddAssignment.class, edit).setup().get();
		assertEquals(Arrays.asList(3, 3, 2030, "essay"), Arrays.asList(form.date.getDayOfMonth(),
				form.date.getMonth(), form.date.getYear(), form.desc.getText().toString()));
	}

	@Test
	public void addEventOpensFilledFromAnEditAndSavesTheEditedRow() {
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddEvent.class).putExtra("Edit", 0)
				.putExtra("day", 8).putExtra("month", 6).putExtra("year", 2030).putExtra("desc", "seminar")
				.putExtra("startH", 13).putExtra("startM", 5).putExtra("endH", 14).putExtra("endM", 0);
		AddEvent form = Robolectric.buildActivity(AddEvent.class, edit).setup().get();
		// Only the end hour is changed, so every other column of the saved row must come from the
		// extras, with the end hour 15 replacing 14.
		form.endTime.setCurrentHour(15);
		form.save.performClick();
		assertTrue(form.isFinishing());
		db.open();
		assertEquals(Arrays.asList("8", "6", "2030", "seminar", "13", "5", "15", "0"), firstRow(db.getEvents(),
				"day", "month", "year", "desc", "startTimeHour", "startTimeMin", "endTimeHour", "endTimeMin"));
		db.close();
	}

	@Test
	public void addClassSavesNameDatesAndTimes() {
		AddClass form = Robolectric.buildActivity(AddClass.class).setup().get();
		form.name.setText("Chemistry");
		form.startDate.updateDate(2027, 0, 10);
		// Picker months 0 and 4 are stored as months 1 and 5.
		form.endDate.updateDate(2027, 4, 30);
		form.startTime.setCurrentHour(8);
		form.startTime.setCurrentMinute(15);
		form.endTime.setCurrentHour(17);
		form.endTime.setCurrentMinute(45);
		form.save.performClick();
		assertTrue(form.isFinishing());
		db.open();
		assertEquals(Arrays.asList("Chemistry", "10", "1", "2027", "30", "5", "2027", "8", "15", "17", "45"),
				firstRow(db.getClasses(), "name", "startDay", "startMonth", "startYear", "endDay", "endMonth",
						"endYear", "startH", "startM", "endH", "endM"));
		db.close();
	}

	/**
	 * Checks that the cursor holds exactly one row, then reads the named columns as strings in the
	 * order given and closes the cursor.
	 */
	private static List<String> firstRow(Cursor cur, String... columns) {
		assertEquals(1, cur.getCount());
		cur.moveToFirst();
		String[] row = new String[columns.length];
		for (int i = 0; i < columns.length; i++) {
			row[i] = cur.getString(cur.getColumnIndex(columns[i]));
		}
		cur.close();
		return Arrays.asList(row);
	}
}
