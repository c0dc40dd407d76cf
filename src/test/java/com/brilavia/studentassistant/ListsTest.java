/*
 * Robolectric tests for the assignments, events and classes list screens. Rows are stored first,
 * the screen is built, and the list's text is checked for order and formatting. longPress drives
 * the edit or delete dialog, and the storedAssignments and storedEvents helpers read the table
 * back to tell apart a row that is only hidden from the list from one that is actually deleted.
 * The edit path is followed into the add form to show that saving replaces the stored row.
 */
package com.brilavia.studentassistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The assignments, events and classes lists and their long presses. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	private final DatabaseConnector db = new DatabaseConnector(RuntimeEnvironment.getApplication());

	@Test
	public void assignmentsListEditsAndDeletes() {
		// These are inserted out of date order, and the list below shows them sorted by month and
		// day.
		db.addAssignment(20, 5, 2030, "lab report", "Physics");
		db.addAssignment(3, 4, 2030, "essay", "English");
		db.addAssignment(9, 4, 2030, "quiz", "Math");
		Assignments screen = Robolectric.buildActivity(Assignments.class).setup().get();
		ListView list = screen.findViewById(R.id.assignmentList);
		// Each row shows month/day, six spaces and the description, then a new line and ten spaces
		// before the class name.
		assertEquals(Arrays.asList("4/3      essay\n          English", "4/9      quiz\n          Math",
				"5/20      lab report\n          Physics"), Rows.shown(list));

		// Choice 1 deletes quiz, removing it from both the table and the list.
		longPress(list, 1, 1);
		assertEquals(Arrays.asList("essay", "lab report"), storedAssignments());
		assertEquals(Arrays.asList("4/3      essay\n          English", "5/20      lab report\n          Physics"),
				Rows.shown(list));

		// Choice 0 edits: essay leaves the list but stays stored until the form saves, and the
		// extras carry Edit 0 and the one-based month 4.
		longPress(list, 0, 0);
		assertEquals(1, list.getCount());
		assertEquals(Arrays.asList("essay", "lab report"), storedAssignments());
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(AddAssignment.class.getName(), edit.getComponent().getClassName());
		assertEquals(Arrays.asList(0, 3, 4, 2030, "essay"), Arrays.asList(edit.getIntExtra("Edit", -1),
				edit.getIntExtra("day", 0), edit.getIntExtra("month", 0), edit.getIntExtra("year", 0),
				edit.getStringExtra("desc")));
		AddAssignment form = Robolectric.buildActivity(AddAssignment.class, edit).setup().get();
		form.desc.setText("essay draft");
		form.save.performClick();
		// Saving the edit leaves two stored rows, with essay replaced by essay draft rather than
		// added beside it.
		assertEquals(Arrays.asList("essay draft", "lab report"), storedAssignments());
	}

	@Test
	public void scheduleListsEventsInTwelveHourTimeAndEditsAndDeletes() {
		// The club ends at 9:05, before it starts, and the list prints both times as given without
		// reordering them.
		db.addEvent(8, 6, 2030, "club", 12, 30, 9, 5);
		db.addEvent(8, 6, 2030, "seminar", 13, 5, 14, 0);
		Schedule screen = Robolectric.buildActivity(Schedule.class).setup().get();
		ListView list = screen.findViewById(R.id.eventList);
		// The hours are shown in twelve-hour form: 12 stays 12 pm, 13 becomes 1 pm and 9 is am,
		// and minutes are padded to two digits.
		assertEquals(Arrays.asList("6/8      12:30 pm - 9:05 am\n          club",
				"6/8      1:05 pm - 2:00 pm\n          seminar"), Rows.shown(list));

		// Deletes club, the row at position 0.
		longPress(list, 0, 1);
		assertEquals(Collections.singletonList("seminar"), storedEvents());
		assertEquals(1, list.getCount());

		// Editing seminar empties the list, while the table still holds the row for the form to
		// replace.
		longPress(list, 0, 0);
		assertEquals(0, list.getCount());
		assertEquals(Collections.singletonList("seminar"), storedEvents());
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(AddEvent.class.getName(), edit.getComponent().getClassName());
		assertEquals(Arrays.asList(0, 8, 6, 2030, "seminar", 13, 5, 14, 0), Arrays.asList(edit.getIntExtra("Edit", -1),
				edit.getIntExtra("day", 0), edit.getIntExtra("month", 0), edit.getIntExtra("year", 0),
				edit.getStringExtra("desc"), edit.getIntExtra("startH", -1), edit.getIntExtra("startM", -1),
				edit.getIntExtra("endH", -1), edit.getIntExtra("endM", -1)));
		AddEvent form = Robolectric.buildActivity(AddEvent.class, edit).setup().get();
		form.desc.setText("seminar moved");
		form.save.performClick();
		assertEquals(Collections.singletonList("seminar moved"), storedEvents());
	}

	@Test
	public void classesListByStartTimeAndLongPressDeletes() {
		db.addClass(1, 9, 2026, 20, 12, 2026, "Biology", 13, 0, 14, 15);
		// Algebra is added second but listed first, because the classes list sorts by start time:
		// 9:30 comes before 13:00.
		db.addClass(1, 9, 2026, 20, 12, 2026, "Algebra", 9, 30, 10, 45);
		Classes screen = Robolectric.buildActivity(Classes.class).setup().get();
		ListView list = screen.findViewById(R.id.classListView);
		assertEquals(Arrays.asList("9:30 am - 10:45 am     Algebra", "1:00 pm - 2:15 pm     Biology"),
				Rows.shown(list));

		// A long press on this list deletes at once with no dialog, here removing Algebra.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(Collections.singletonList("1:00 pm - 2:15 pm     Biology"), Rows.shown(list));
		db.open();
		assertEquals(Collections.singletonList("Biology"), Rows.of(db.getClasses(), "name"));
		db.close();
	}

	/** Long-presses row pos and picks the dialog's choice: 0 edits, 1 deletes. */
	private static void longPress(ListView list, int pos, int choice) {
		// Calls the listener directly, with no item view and an id equal to the position.
		list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		// Runs the work posted by the dialog click before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> storedAssignments() {
		db.open();
		List<String> descs = Rows.of(db.getAllAssignments(), "desc");
		db.close();
		return descs;
	}

	private List<String> storedEvents() {
		db.open();
		List<String> descs = Rows.of(db.getEvents(), "desc");
		db.close();
		return descs;
	}
}
