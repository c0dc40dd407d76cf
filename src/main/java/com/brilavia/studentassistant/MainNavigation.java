package com.brilavia.studentassistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Home screen. It shows up to five assignments from getFive() and has buttons that open the other
 * activities. Pressing Back asks for confirmation before finishing.
 */
public class MainNavigation extends ActionBarActivity {
	// Used for populating the list
	protected ArrayList<AbsEvent> assignmentList;
	protected DatabaseConnector dBase;
	protected CalendarAdapter calAdapt;
	
	// Current date shown at the top
	protected String date;
	protected Calendar c;
	
	// UI objects and widgets
	protected Button calendar;
	protected Button schedule;
	protected Button classes;
	protected Button assignments;
	protected Button addAssign;
	protected Button addEvent;
	protected Button addClass;
	protected TextView dateView;
	protected ListView nextFive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_navigation);
		dBase = new DatabaseConnector (this);
		assignmentList = new ArrayList<AbsEvent>();
		// initLayout must run before initListeners, because the listeners are attached to the
		// buttons that initLayout looks up.
		initLayout();
		addToList();
		initListeners();
		// The adapter wraps assignmentList itself, so later clear() and add() calls on that list
		// show up after notifyDataSetChanged.
		calAdapt = new CalendarAdapter(this, assignmentList);
		nextFive.setAdapter(calAdapt);
	}
	
	/**
	 * This is called when the user returns to the app
	 * so that any changes made are reflected in the
	 * lists. 
	 */
	@Override
	protected void onResume(){
		super.onResume();
		// onResume also runs right after onCreate. Clearing first stops the first load from
		// appearing twice and stops each return to this screen from appending duplicates.
		assignmentList.clear();
		addToList();
		calAdapt.notifyDataSetChanged();
	}
	
	/**
	 * Initializes all layout objects in this view
	 */
	public void initLayout(){
		// The layout is inflated here as well, so every view lookup below reads from this
		// inflation.
		setContentView(R.layout.activity_main_navigation);
		calendar = (Button)findViewById(R.id.calendar);
		schedule = (Button)findViewById(R.id.schedule);
		classes = (Button)findViewById(R.id.classes);
		assignments = (Button)findViewById(R.id.assignments);

		addAssign = (Button)findViewById(R.id.button_addassign);
		addEvent = (Button)findViewById(R.id.button_addevent);
		addClass = (Button)findViewById(R.id.button_addclass);
		
		nextFive = (ListView)findViewById(R.id.linearBottom);
		
		dateView = (TextView)findViewById(R.id.dateText);
		
		// Used for getting the current date
		c = Calendar.getInstance();
		
		// Calendar.MONTH is zero-based (January is 0), hence the +1. The text has no zero padding,
		// so the fifth of March shows as 3/5/ followed by the year.
		date = ((c.get(Calendar.MONTH)+1) + "/" +
				c.get(Calendar.DATE) + "/" +
				c.get(Calendar.YEAR));
		
		dateView.setText(date);
	}
	
	/**
	 * Sets up all the listeners for the activity
	 */
	public void initListeners(){
		calendar.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				launchCalendar(v);
			}
		});
		
		schedule.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				launchSchedule(v);
			}
		});

		classes.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				launchClasses(v);
			}
		});

		assignments.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				launchAssignments(v);
			}
		});

		addAssign.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				launchAddAssign(v);
			}
		});
		
		addEvent.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				launchAddEvent(v);
			}
		});

		addClass.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				launchAddClass(v);
			}
		});
	}
	
	// Launch the calendar portion
	public void launchCalendar(View v){
		Intent intent = new Intent(this,SchoolCalendar.class);

		startActivity(intent);
	}
	
	// Launch the schedule activity
	public void launchSchedule(View v){
		Intent intent = new Intent(this,Schedule.class);

		startActivity(intent);
	}
	
	// Launch classes activity
	public void launchClasses(View v){
		Intent intent = new Intent(this,Classes.class);

		startActivity(intent);
	}
	
	// Launch to the assignments activity
	public void launchAssignments(View v){
		Intent intent = new Intent(this,Assignments.class);
		
		startActivity(intent);
	}
	
	// Launch to the activity that adds an assignment
	public void launchAddAssign(View v){
		Intent intent = new Intent(this,AddAssignment.class);

		startActivity(intent);
	}
	
	// Launch to the activity that adds an event
	public void launchAddEvent(View v){
		Intent intent = new Intent(this,AddEvent.class);

		startActivity(intent);
	}
	
	// Launch to the activity that adds a class
	public void launchAddClass(View v){
		Intent intent = new Intent(this,AddClass.class);

		startActivity(intent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_navigation, menu);
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	/**
	 * This method deals with what happens when the menu options
	 * are selected
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
        // Handle item selection
        switch (item.getItemId()) {
            // The up item is consumed here and never reaches the superclass.
            case R.id.up:
                handled = true; 
                break;
            default:
            	if(item.getItemId() == R.id.clearAssign){
            		dBase.deleteAllAssignments();
            		assignmentList.clear();
            		calAdapt.notifyDataSetChanged();
            	}
            	else if(item.getItemId() == R.id.clearClass){
            		dBase.deleteAllClasses();
            	}
            	else if(item.getItemId() == R.id.clearEvent){
            		dBase.deleteAllEvents();
            	}
            	else if(item.getItemId() == R.id.clearEvery){
            		dBase.deleteAllAssignments();
            		dBase.deleteAllClasses();
            		dBase.deleteAllEvents();
            		assignmentList.clear();
            		calAdapt.notifyDataSetChanged();
            	}
                // Every item except up falls through to the superclass, including the clear items,
                // and its result is returned.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
	}
	
	/**
	 * This method builds an alert dialog to confirm
	 * the user's intentions to quit or not.
	 * Pressing Yes closes the program and pressing
	 * no returns the user to the main navigation of the
	 * app
	 */
	public void onBackPressed() {
		// Yes calls finish() on this activity. No only dismisses the dialog and leaves the screen
		// as it was.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Quit");
		builder.setMessage("Really quit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
 
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * This method opens the database and accesses all
	 * the assignments for the next five. It then puts
	 * the assignments in to the assignment list.
	 */
	public void addToList(){
		// The database stays open while the cursor is read and is closed only after the cursor.
		dBase.open();
		// Gets the cursor of five items
		Cursor cur = dBase.getFive();
		// On an empty cursor, isAfterLast() is already true, so the loop body never runs and the
		// list stays empty.
		cur.moveToFirst();
		while(cur.isAfterLast() == false){
		// Adds the necessary variables to run the assignment constructor
			int day = cur.getInt(cur.getColumnIndex("day"));
			int month = cur.getInt(cur.getColumnIndex("month"));
			int year = cur.getInt(cur.getColumnIndex("year"));
			String desc = cur.getString(cur.getColumnIndex("desc"));
			String sClass = cur.getString(cur.getColumnIndex("sClass"));
			int key = cur.getInt(cur.getColumnIndex("_id"));
			
			// Creates a new assignment
			Assignment newAssig = new Assignment(day,month,year,desc,sClass,key);
			// Adds it to the list, then moves to the next assignment
			assignmentList.add(newAssig);
			cur.moveToNext();
		}
		cur.close();
		dBase.close();
	}
}
