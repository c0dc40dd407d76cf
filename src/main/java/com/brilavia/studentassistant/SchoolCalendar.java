package com.brilavia.studentassistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar built with Caldroid, with two lists under it for the selected day's assignments
 * and events. Days that have entries are shown blue, and the selected day is shown red.
 */
public class SchoolCalendar extends ActionBarActivity {
	// Used for updating the fragment
	private CaldroidFragment caldroidFragment;
	
	// The view objects, calllists
	protected ListView assignments;
	protected ListView events;
	protected CalendarView calendar;
	
	// Arraylists and adapters
	protected ArrayList<AbsEvent> dayAssign;
	protected ArrayList<AbsEvent> eventAssign;
	protected CalendarAdapter calAdapt;
	protected CalendarAdapter eveAdapt;
	protected DatabaseConnector dBase;
	
	// This is used for monitoring the state of the calendar
	protected Calendar c;
	protected  Date curDate;
	protected  Date prevDate;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		
		// Sets up the back button to the main menu
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		caldroidFragment = new CaldroidFragment();

		// Restores the saved state, or starts at the current month
		if (savedInstanceState != null) {
		    // The key has to match the one the Caldroid state was stored under, or nothing is
		    // restored.
		    caldroidFragment.restoreStatesFromKey(savedInstanceState,
		            "CALDROID_SAVED_STATE");
		} else {
		    Bundle args = new Bundle();
		    Calendar cal = Calendar.getInstance();
		    // Caldroid takes a 1-based month, while Calendar.MONTH is zero-based.
		    args.putInt("month", cal.get(Calendar.MONTH) + 1);
		    args.putInt("year", cal.get(Calendar.YEAR));
		    args.putBoolean("enableSwipe", true);
		    args.putBoolean("sixWeeksInCalendar", true);

		    caldroidFragment.setArguments(args);
		}

		// Today's cell is styled before the fragment is attached.
		setCustomResourceForDates();
		
		// Attach to the activity
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.calendar1, caldroidFragment);
		t.commit();
		
		// Sets up a CalDroid listener
		final CaldroidListener listener = new CaldroidListener() {
			// Used for selecting a date
			public void onSelectDate(Date date, View view) {
				// Makes the date the cooler red color, and the text on top white
				caldroidFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.red), date);
				caldroidFragment.setTextColorForDate(R.color.white, date);
				caldroidFragment.refreshView();
				
				// c is assigned later in onCreate. Selections only arrive after onCreate returns,
				// so c is set by then.
				c.setTime(date);
				// addToLists expects a zero-based month and adds 1 itself, unlike getDay and
				// getEvent, which take it 1-based.
				addToLists(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
				
				// Swaps the color of the cell back when selecting a new day
				if(prevDate != null){
					// The previous cell is redrawn by the refreshView at the end of setColorDate
					// below.
					caldroidFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.white), prevDate);
					caldroidFragment.setTextColorForDate(R.color.black, prevDate);
				}
				// Remembers the selected date
				curDate = date;
				prevDate = date;
				// These calls run after the red marking, so a selected day that has entries ends
				// up blue. Date.getMonth() is zero-based, and getYear() counts from 1900, so 100
				// becomes 2000.
				setColorDate(date.getMonth()+1, date.getYear()+1900);
				setColorEvent(date.getMonth()+1, date.getYear()+1900);
			}

			// Used for getting a new month
			@Override
			public void onChangeMonth(int month, int year) {
				// setColorDate and setColorEvent take a 1-based month and a full year, the same
				// form as the Caldroid arguments.
				setColorDate(month, year);
				setColorEvent(month,year);
			}
			
			// This is used on a long click
	        public void onLongClickDate(Date date, View view) {
	            buildAlert(date);
	        }
	        
	        @Override
	        public void onCaldroidViewCreated() {
	            caldroidFragment.getLeftArrowButton();
	        }
		 };
		 caldroidFragment.setCaldroidListener(listener);
		 
		 // Sets both headers forthe list views
		 View headerAssign = View.inflate(this,R.layout.assign_head,null);
		 View headerEvent = View.inflate(this,R.layout.event_head,null);
		 // Creates and sets the listviews, headerviews, adapters
		 assignments = (ListView)findViewById(R.id.AssignListView);
		 // Headers are added before setAdapter, which older platform versions require. Each header
		 // takes list position 0.
		 assignments.addHeaderView(headerAssign);
		 events = (ListView)findViewById(R.id.EventListView);
		 events.addHeaderView(headerEvent);
		 dayAssign = new ArrayList<AbsEvent>();
		 eventAssign = new ArrayList<AbsEvent>();
		 dBase = new DatabaseConnector(this);
		 // Initialize the calendar
	     c = Calendar.getInstance();
	     // Get the list for the current date
	     getDay(c.get(Calendar.DATE),c.get(Calendar.MONTH)+1,c.get(Calendar.YEAR));
	     getEvent(c.get(Calendar.DATE),c.get(Calendar.MONTH)+1,c.get(Calendar.YEAR));
	     // Create a new calendar adapter
	     calAdapt = new CalendarAdapter(this,dayAssign);
	     eveAdapt = new CalendarAdapter(this,eventAssign);
	     // Sets the adapters
	     assignments.setAdapter(calAdapt);
	     events.setAdapter(eveAdapt);
	}

	/**
	 * Builds a dialog box that allows the user to choose either
	 * an assignment or an event
	 * @param date The date for either the assignment or the event
	 */
	public void buildAlert(final Date date){
		// Used for creating the dialog
		final String [] option = new String[] {"Add Assignment", "AddEvent"};
		// Index 0 opens AddAssignment and index 1 opens AddEvent, matching which below.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, option);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Create dialog box
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Used to add an assignment
				if(which == 0){
					// Used for the correct activity for each one
					Intent intent = new Intent(getBaseContext(),AddAssignment.class);
					// Used for determining if the date is passed or not
					intent.putExtra("Edit",1);
					intent.putExtra("day", date.getDate());
					intent.putExtra("month", date.getMonth()+1);
					intent.putExtra("year", date.getYear()+1900);
					startActivity(intent);
				}
				// Used to add an event
				if(which == 1){
					// Used for the correct activity for each one
					Intent intent = new Intent(getBaseContext(),AddEvent.class);
					// Used for determining if the date is passed or not
					intent.putExtra("Edit",1);
					intent.putExtra("day", date.getDate());
					intent.putExtra("month", date.getMonth()+1);
					intent.putExtra("year", date.getYear()+1900);
					startActivity(intent);
				}
		    }
		});
	
		final AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	@Override
	/**
	 * Inflates the options menu
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_navigation, menu);
        // Returning true is what makes the inflated menu visible.
        return true;
	}

	/**
	 * This is used to handle any button that is pressed.
	 * This is mainly used to handle a clear button actions
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		// Used for clearing the databases
		if(item.getItemId() == R.id.clearAssign){
			dBase.deleteAllAssignments();
			dayAssign.clear();
			calAdapt.notifyDataSetChanged();
			// The days stay blue only where the shown month still has events.
			clearColors();
			setColorEvent(caldroidFragment.getMonth(), caldroidFragment.getYear());
		}
		else if(item.getItemId() == R.id.clearClass){
			dBase.deleteAllClasses();
		}
		else if(item.getItemId() == R.id.clearEvent){
			dBase.deleteAllEvents();
			eventAssign.clear();
			eveAdapt.notifyDataSetChanged();
			clearColors();
			setColorDate(caldroidFragment.getMonth(), caldroidFragment.getYear());
		}
		else if(item.getItemId() == R.id.clearEvery){
			dBase.deleteAllAssignments();
			dBase.deleteAllClasses();
			dBase.deleteAllEvents();
			dayAssign.clear();
			eventAssign.clear();
			calAdapt.notifyDataSetChanged();
			eveAdapt.notifyDataSetChanged();
			clearColors();
			caldroidFragment.refreshView();
		}
		else if(item.getItemId() == android.R.id.home){
			// Return to main menu
			Intent intent = new Intent(this,MainNavigation.class);

			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * This is used to add the values to the list of assignments
	 * and events
	 * @param dayOfMonth The day of the month
	 * @param month The month
	 * @param year The year
	 */
	public void addToLists(final int dayOfMonth,final int month,final int year){
		// Clears the assignments and events every time
		dayAssign.clear();
		eventAssign.clear();
		calAdapt.notifyDataSetChanged();
		eveAdapt.notifyDataSetChanged();
		
		// Gets the day assignemnts and events
		getDay(dayOfMonth,month+1,year);
		getEvent(dayOfMonth,month+1,year);
		
		// Notifies the adapter that the list has changed
		calAdapt.notifyDataSetChanged();
		eveAdapt.notifyDataSetChanged();
	}
	
	/**
	 * This method opens the database and accesses all
	 * the assignments for the given day. It then puts
	 * the assignments in to the assignment list.
	 * @param day The day of the month
	 * @param month The month
	 * @param year The year
	 */
	public void getDay(final int day, final int month, final int year){
		dBase.open();
		// Gets the cursor of the day's assignments
		Cursor cur = dBase.getDayAssignments(day, month, year);
		cur.moveToFirst();
		while(cur.isAfterLast() == false){
			// Adds the necessary variables to run the assignment constructor
			String desc = cur.getString(cur.getColumnIndex("desc"));
			String sClass = cur.getString(cur.getColumnIndex("sClass"));
			int key = cur.getInt(cur.getColumnIndex("_id"));

			// Creates a new assignment
			Assignment newAssig = new Assignment(day,month,year,desc,sClass,key);
			// Adds it to the list, then moves to the next assignment
			dayAssign.add(newAssig);
			cur.moveToNext();
		}
		cur.close();
		dBase.close();
	}
	
	/**
	 * This method opens the database and accesses all
	 * the events for the given day. It then puts
	 * the events in to the event list.
	 * @param day
	 * @param month
	 * @param year
	 */
	public void getEvent(final int day, final int month, final int year){
		dBase.open();
		// Gets the cursor of the day's events
		Cursor cur = dBase.getDayEvents(day, month, year);
		cur.moveToFirst();
		while(cur.isAfterLast() == false){
		// Adds the necessary variables to run the event constructor
			String desc = cur.getString(cur.getColumnIndex("desc"));
			int startH = cur.getInt(cur.getColumnIndex("startTimeHour"));
			int startM = cur.getInt(cur.getColumnIndex("startTimeMin"));
			int endH = cur.getInt(cur.getColumnIndex("endTimeHour"));
			int endM = cur.getInt(cur.getColumnIndex("endTimeMin"));
			int key = cur.getInt(cur.getColumnIndex("_id"));
			
			// Creates a new event
			Event newEvent = new Event(day,month,year,desc,startH,startM,endH,endM,key);
			// Adds it to the list, then moves to the next event
			eventAssign.add(newEvent);
			cur.moveToNext();
		}
		cur.close();
		dBase.close();
	}
	
	
	/**
	 * This is a method that swaps the color of the current date 
	 */
	private void setCustomResourceForDates() {
		Calendar cal = Calendar.getInstance();

		Date today = cal.getTime();
		// Today's cell gets a white background with black text, like an unselected day.
		caldroidFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.white), today);
		caldroidFragment.setTextColorForDate(R.color.black, today);
	}
	
	/**
	 * This takes the blue off every marked day, leaving today and the selected day as they were
	 * first shown
	 */
	private void clearColors() {
		caldroidFragment.getBackgroundForDateTimeMap().clear();
		caldroidFragment.getTextColorForDateTimeMap().clear();
		setCustomResourceForDates();
		if(curDate != null){
			caldroidFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.red), curDate);
			caldroidFragment.setTextColorForDate(R.color.white, curDate);
		}
	}
	
	/**
	 * This sets the color for the days that have assignments for
	 * each day of the month
	 * @param month The month
	 * @param year The year
	 */
	private void setColorDate(final int month,final int year){
		int curDay;
		// Opens the database and gets the assignments of the month
		dBase.open();
		Cursor cur = dBase.getMonthAssign(month,year);
		cur.moveToFirst();
		while(cur.isAfterLast() == false){
			// Gets the day
			curDay = cur.getInt(cur.getColumnIndex("day"));
			// Creates a new date with the current day, and makes it blue
			Date thisDate = new Date(year-1900, month-1, curDay);
			// Assignments and events use the same blue, so one color marks a day that has either.
			caldroidFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.blue), thisDate);
			caldroidFragment.setTextColorForDate(R.color.white, thisDate);
            caldroidFragment.refreshView();

			cur.moveToNext();
		}
		cur.close();
		dBase.close();
		// This runs even when the month has no rows, so an empty month still gets redrawn.
		caldroidFragment.refreshView();
	}
	
	/**
	 * This method sets all the color for days that have events
	 * for every day in a month
	 * @param month The month
	 * @param year The year
	 */
	private void setColorEvent(final int month,final int year){
		int curDay;
		dBase.open();
		Cursor cur = dBase.getMonthEvent(month,year);
		cur.moveToFirst();
		while(cur.isAfterLast() == false){
			curDay = cur.getInt(cur.getColumnIndex("day"));
			Date thisDate = new Date(year-1900, month-1, curDay);
			caldroidFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.blue), thisDate);
			caldroidFragment.setTextColorForDate(R.color.white, thisDate);
            caldroidFragment.refreshView();

			cur.moveToNext();
		}
		cur.close();
		dBase.close();
		caldroidFragment.refreshView();
	}
}
