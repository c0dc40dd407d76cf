package com.brilavia.studentassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * This activity shows the list of all events
 */
public class Schedule extends Activity {
	// Stores all events
	protected ArrayList<AbsEvent> eventArrayList;
	
	// These are the UI elements
	protected ListView eventList;
	// Database manager
	protected DatabaseConnector dBase;
	//Custom adapter
	protected CalendarAdapter calAdapt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule);
		
		// Sets up the back button to the main menu
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		dBase = new DatabaseConnector(this);
		// Start the array and event list
		eventArrayList = new ArrayList<AbsEvent>();
		eventList = (ListView)findViewById(R.id.eventList);
		calAdapt = new CalendarAdapter(this,eventArrayList);
		
		// The long-press handler reads eventArrayList by position, so the list must be filled
		// before any press can matter.
		setListener();
		
		// The adapter holds the same list object, so the items that addToList adds below still
		// show on first layout.
		eventList.setAdapter(calAdapt);
		
		// Add the events to the array
		addToList();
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

	// Used for when an item is selected
	public boolean onOptionsItemSelected(MenuItem item){
		// Used for clearing the databases
		if(item.getItemId() == R.id.clearAssign){
			dBase.deleteAllAssignments();
		}
		else if(item.getItemId() == R.id.clearClass){
			dBase.deleteAllClasses();
		}
		else if(item.getItemId() == R.id.clearEvent){
			dBase.deleteAllEvents();
			eventArrayList.clear();
			calAdapt.notifyDataSetChanged();
		}
		else if(item.getItemId() == R.id.clearEvery){
			dBase.deleteAllAssignments();
			dBase.deleteAllClasses();
			dBase.deleteAllEvents();
			eventArrayList.clear();
			calAdapt.notifyDataSetChanged();
		}
		else if(item.getItemId() == android.R.id.home){
			// Return to main menu
			Intent intent = new Intent(this,MainNavigation.class);

			// Up starts MainNavigation with a plain intent, and the call still falls through to
			// the superclass below.
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Listener for long press on an item on
	 * the list.
	 * Long press edits or deletes the item from
	 * the list
	 */
	public void setListener(){
		// Executes when a long click occurs on an item
		eventList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> arg0, View v,
					int pos, long id) {
				// Returning true consumes the long press, so no normal click is delivered for it.
				addDialog(pos);
				return true;
			}	
		});
	}

	/**
	 * Adds a dialog box to select whether to edit or
	 * delete the selected item
	 * @param pos The position in the list to be changed
	 */
	public void addDialog(final int pos){
		// Used for creating the dialog
		final String [] option = new String[] {"Edit Assignment", "Delete Assignment"};
		// The option order fixes the indices: 0 is edit and 1 is delete, matching the values of
		// which below.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, option);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Create dialog box
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Edit the event
				if(which == 0){
					// Every entry comes from addToList as an Event, so the casts below hold.
					AbsEvent editMe = eventArrayList.get(pos);
					// An edit is a delete followed by a new save. AddEvent opens with the old values
					// and key, and removes the old row only when the edit is saved.
					eventArrayList.remove(pos);
					calAdapt.notifyDataSetChanged();
					// Opens the add event screen with the old values
					Intent intent = new Intent(getBaseContext(),AddEvent.class);
					// Send all variables along to the event
					intent.putExtra("Edit",0);
					intent.putExtra("day", ((Event) editMe).getDay());
					intent.putExtra("month", ((Event) editMe).getMonth());
					intent.putExtra("year", ((Event) editMe).getYear());
					intent.putExtra("desc", editMe.getDesc());
					intent.putExtra("startH", ((Event) editMe).getStartH());
					intent.putExtra("startM", ((Event) editMe).getStartM());
					intent.putExtra("endH", ((Event) editMe).getEndH());
					intent.putExtra("endM",((Event) editMe).getEndM());
					intent.putExtra("key", ((Event) editMe).getKey());
					startActivity(intent);
				}
				// Delete event from list
				if(which == 1){
					// This list has no header view, so pos maps straight to the index in
					// eventArrayList.
					AbsEvent delete = eventArrayList.get(pos);
					dBase.open();
					dBase.deleteEvent(((Event) delete).getKey());
					dBase.close();
					// The row is removed from the database first, then from the list, and the view
					// is redrawn.
					eventArrayList.remove(pos);
					calAdapt.notifyDataSetChanged();
				}
		    }
		});
	
		final AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * This method opens the database and accesses all
	 * the events and puts them in to the event list. 
	 */
	public void addToList(){
		dBase.open();
		// Gets the cursor of all events
		Cursor cur = dBase.getEvents();
		cur.moveToFirst();
		while(cur.isAfterLast() == false){
		// Adds the necessary variables to run the event constructor
			int day = cur.getInt(cur.getColumnIndex("day"));
			int month = cur.getInt(cur.getColumnIndex("month"));
			int year = cur.getInt(cur.getColumnIndex("year"));
			String desc = cur.getString(cur.getColumnIndex("desc"));
			int startH = cur.getInt(cur.getColumnIndex("startTimeHour"));
			int startM = cur.getInt(cur.getColumnIndex("startTimeMin"));
			int endH = cur.getInt(cur.getColumnIndex("endTimeHour"));
			int endM = cur.getInt(cur.getColumnIndex("endTimeMin"));
			int key = cur.getInt(cur.getColumnIndex("_id"));
			// Creates a new event
			Event newEvent = new Event(day,month,year,desc,startH,startM,endH,endM,key);
			// Adds it to the list, then moves to the next event
			eventArrayList.add(newEvent);
			cur.moveToNext();
		}
		cur.close();
		dBase.close();
	}	
}
