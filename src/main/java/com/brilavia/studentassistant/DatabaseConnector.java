package com.brilavia.studentassistant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Two calling rules. The add methods and the deleteAll methods open and close the database
 * themselves. The query methods and single-row delete methods need the caller to call open() first
 * and close() afterwards. Calling an add method between open() and close() also closes the
 * caller's connection, since it ends with close().
 */
public class DatabaseConnector {
	private static final String DATABASE_NAME = "StuAgen";
	private SQLiteDatabase database; 			//The database.
	private DatabaseOpenHelper databaseOpenHelper; //Helper class.

	/**
	 * Version is 1 and onUpgrade is empty. The helper only calls onCreate when the database file
	 * does not exist, so schema edits reach fresh installs only.
	 */
	public DatabaseConnector(Context context) {
		//Constructor, used to create a connection to the database.
		databaseOpenHelper = new DatabaseOpenHelper(context, DATABASE_NAME, null, 1);
	}

	public void open() throws SQLException {//Open the database
		database = databaseOpenHelper.getWritableDatabase();
	}

	public void close() {
		//Close the database if it has been opened.
		if (database != null) {
			database.close();
		}
	}

	public void addAssignment(int day, int month, int year, String desc, String sClass) {
		//Adds an assignment to the database using the information contained in the passed in parametes.
		//Label the table and insert the information into the database and the according columns.
		ContentValues newAssignment = new ContentValues();
		newAssignment.put("day", day);
		newAssignment.put("month", month);
		newAssignment.put("year", year);
		newAssignment.put("desc", desc);
		newAssignment.put("sClass", sClass);

		open();
		database.insert("assignCalendar", null, newAssignment);
		close();
	}

	public void addEvent(int day, int month, int year, String desc, int startTH, int startTM,
			int endTH, int endTM) {
		//Adds an event to the database using the information contained in the passed in parameters.
		//Label the table and insert the information into the database and the according columns.
		ContentValues newEvent = new ContentValues();
		newEvent.put("day", day);
		newEvent.put("month", month);
		newEvent.put("year", year);
		newEvent.put("desc", desc);
		newEvent.put("startTimeHour", startTH);
		newEvent.put("startTimeMin", startTM);
		newEvent.put("endTimeHour", endTH);
		newEvent.put("endTimeMin", endTM);

		open();
		database.insert("eventCalendar", null, newEvent);
		close();
	}

	public void addClass(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear,
			String name, int startH, int startM, int endH, int endM) {
		//Adds a class to the database using the information passed in as parameters.
		//Label the table and insert the information into the database and the according columns.
		ContentValues newClass = new ContentValues();
		newClass.put("name", name);
		newClass.put("startDay", startDay);
		newClass.put("startMonth", startMonth);
		newClass.put("startYear", startYear);
		newClass.put("endDay", endDay);
		newClass.put("endMonth", endMonth);
		newClass.put("endYear", endYear);
		newClass.put("startH", startH);
		newClass.put("startM", startM);
		newClass.put("endH", endH);
		newClass.put("endM", endM);

		open();
		database.insert("classSchedule", null, newClass);
		close();
	}

	/**
	 * SQLite matches table names without regard to case, so "ClassSchedule" reaches classSchedule.
	 * The first column of the sort is the hour, so 9:30 lists before 13:00.
	 */
	public Cursor getClasses() {
		//We need the class name and then the starts of the classes and all the rest
		//to determine the times. The classes are sorted by start hour and then start minute.
		//
		//All time fields are integers, the times are broken into 24 hour hours and minutes.
		//This makes them easier to work with.

		//You can sort by multiple keys if you walk down the index literaly like so.
		//ASC (ascending) means oldest day at top and DESC is newest at top.
		return database.query("ClassSchedule", new String[] {
				"_id", "name", "startDay", "startMonth", "startYear", "endDay", "endMonth", "endYear",
				"startH", "startM", "endH", "endM"},
				null, null, null, null, "startH ASC, startM ASC");
	}

	/**
	 * Needs an open database. Only the name column is returned.
	 */
	public Cursor getClassNames() {
		//We need to pull the names and sort them alphabetically.
		//10-11 is sorted before 2-3 because it sorts by index and 1 comes before 2  :(
		return database.query("ClassSchedule", new String[] {"name"}, 
				null, null, null, null, "name");
	}

	/**
	 * Sorted by year, month, day, then start time, so 12/1 of one year comes before 1/5 of the next.
	 */
	public Cursor getEvents() {
		//We need day and month and have them sorted by year/month/day.
		//We also need the rest of the settings to determine the hour creation.
		//Note, we now sort by hour and then minute so writing them out makes sense.

		//You can sort by multiple keys if you walk down the index literaly like so.
		//ASC (ascending) means oldest day at top and DESC is newest at top.
		return database.query("eventCalendar", new String[] {"_id", "day", "month", "year", 
				"desc", "startTimeHour", "startTimeMin", "endTimeHour", "endTimeMin"},
				null, null, null, null, "year ASC, month ASC, day ASC, startTimeHour ASC, startTimeMin ASC");
	}

	/**
	 * Only ints are joined into the WHERE text, so it holds nothing but digits, minus signs and
	 * the fixed keywords.
	 */
	public Cursor getDayEvents(int day, int month, int year) {
		//Sort by multiple keys. first the day, we only pull events from this day.
		//And then pull and sort in increasing time (hour first, then min).
		String whereClause = "day = " + day + " AND month = " + month + " AND year = " + year;

		//You can sort by multiple keys if you walk down the index literaly like so.
		//ASC (ascending) means oldest day at top and DESC is newest at top.
		//To pull multiple specific keys you need to use SQLite querys with a WHERE clause. as seen above.
		return database.query("eventCalendar", new String[] {"_id", "day", "month", "year", 
				"desc", "startTimeHour", "startTimeMin", "endTimeHour", "endTimeMin"},
				whereClause, null, null, null, "startTimeHour ASC, startTimeMin ASC");
	}

	public Cursor getDayAssignments(int day, int month, int year) {
		//We only pull the assignments with a specific day.
		//And then sort them by class.
		String whereClause = "day = " + day + " AND month = " + month + " AND year = " + year;

		// The projection leaves out year. Reading "year" from this cursor gives column index -1.
		return database.query("assignCalendar",	new String[] {"_id", "day", "month", 
				"desc", "sClass"}, whereClause, null, null, null, "sClass");
	}

	/**
	 * Sorted by year, then month and day, so rows from different years do not interleave.
	 */
	public Cursor getAllAssignments() {
		//We want to display all the assignments as a list. We return all the assignments sorted
		//by year, month and day, oldest at the front.

		//You can sort by multiple keys if you walk down the index literaly like so.
		//ASC (ascending) means oldest day at top and DESC is newest at top.
		return database.query("assignCalendar",	new String[] {"_id", "day", "month", "year",
				"desc", "sClass"}, null, null, null, null, "year ASC, month ASC, day ASC");
	}

	/**
	 * The limit "5" applies after the year, month, day sort. Fewer rows come back when fewer exist,
	 * and none on an empty table.
	 */
	public Cursor getFive() {
		//We want to get the first five assignments by date.
		//In order to get the five we pull all the assignments then sort by date, and then limit
		//to only give us the first five.
		return database.query("assignCalendar", new String[] {"_id", "day", "month", "year",
				"desc", "sClass"}, null, null, null, null, "year ASC, month ASC, day ASC", "5");
	}

	public Cursor getOldAssignments(int day, int month, int year) {
		//To delete all old or existing assignments, we search for all assignments that are below
		//our current date, we get the keys of the old assignments and thus can delete them later.
		String whereClause = "year * 10000 + month * 100 + day <" + (year * 10000 + month * 100 + day);

		//To pull multiple specific keys you need to use SQLite querys with a WHERE clause. as seen above.
		return database.query("assignCalendar", new String[] {"_id"}, 
				whereClause, null, null, null, null);
	}

	public Cursor getOldEvents(int day, int month, int year) {
		//To delete all old or existing events, we search for all events that are below
		//our current date, we get the keys of the old events and thus can delete them later.
		String whereClause = "year * 10000 + month * 100 + day <" + (year * 10000 + month * 100 + day);

		//To pull multiple specific keys you need to use SQLite querys with a WHERE clause. as seen above.
		return database.query("eventCalendar", new String[] {"_id"}, 
				whereClause, null, null, null, null);
	}

	/**
	 * No ORDER BY, so day order is left to SQLite. A day with two assignments appears twice.
	 */
	public Cursor getMonthAssign(int month, int year) {
		//This will be used to find assignments for specific months to mark them on the calendar.
		//We just need to walk through all the assignments and return any ones that exist for
		//this month in this year. We need month and year to find it.

		String whereClause = "month =" + month + " AND year =" + year;

		//To pull multiple specific keys you need to use SQLite querys with a WHERE clause. as seen above.
		return database.query("assignCalendar", new String[] {"day"}, 
				whereClause, null, null, null, null);
	}

	/**
	 * Days come back ascending, one row per event, so a day with two events appears twice.
	 */
	public Cursor getMonthEvent(int month, int year) {
		//This will be used to find events for specific months to mark them on the calendar.
		//We just need to walk through all the events and return any ones that exist for
		//this month in this year. We need month and year to find it.

		String whereClause = "month =" + month + " AND year =" + year;

		//To pull multiple specific keys you need to use SQLite querys with a WHERE clause. as seen above.
		return database.query("eventCalendar", new String[] {"day"}, 
				whereClause, null, null, null, "day");
	}

	/**
	 * Returns true only when a row with that key was removed; needs an open database.
	 */
	public boolean deleteEvent(int key) {
		//Delete an event from the database.
		return database.delete("eventCalendar", "_id = " + key, null) > 0;
	}

	public boolean deleteAssignment(int key) {
		//Delete assignment with the labeled key from the database.
		return database.delete("assignCalendar", "_id = " + key, null) > 0;
	}

	public boolean deleteClass(int key) {
		//Delete class with the labeled key from the database.
		return database.delete("classSchedule", "_id = " + key, null) > 0;
	}

	/**
	 * DELETE FROM keeps the AUTOINCREMENT counter, so later rows get keys above any used before.
	 */
	public void deleteAllAssignments() {
		open();
		database.execSQL("DELETE FROM assignCalendar");
		close();
	}

	public void deleteAllClasses() {
		open();
		database.execSQL("DELETE FROM classSchedule");
		close();
	}

	public void deleteAllEvents() {
		open();
		database.execSQL("DELETE FROM eventCalendar");
		close();
	}

	private class DatabaseOpenHelper extends SQLiteOpenHelper {
		public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		/**
		 * Runs once, when the database file is first created. All three tables use AUTOINCREMENT
		 * keys, which SQLite does not reuse after deletes.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			//Creates database with the following schemas.

			//Autoincrement the key.
			String createClasses = "CREATE TABLE classSchedule(" +
					"_id integer primary key autoincrement,"+
					"name TEXT, startDay INTEGER, startMonth INTEGER, startYear INTEGER, "+
					"endDay INTEGER, endMonth INTEGER, endYear INTEGER, "+
					"startH INTEGER, startM INTEGER, " +
					"endH INTEGER, endM INTEGER);";

			//Autoincrement the key. Set up our schema.
			String createEvent = "CREATE TABLE eventCalendar(" +
					"_id integer primary key autoincrement,"+
					"day INTEGER, month INTEGER, year INTEGER, " +
					"desc TEXT, startTimeHour INTEGER, startTimeMin INTEGER, " +
					"endTimeHour INTEGER, endTimeMin INTEGER);";

			//Autoincrement the key. Set up the schema.
			String createAssig = "CREATE TABLE assignCalendar(" +
					"_id integer primary key autoincrement,"+
					"day INTEGER, month INTEGER, year INTEGER, " +
					"desc TEXT, sClass TEXT);";

			//Execute the creates.
			db.execSQL(createClasses);

			db.execSQL(createEvent);

			db.execSQL(createAssig);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			//Do nothing.
		}
	}
}
