package com.brilavia.studentassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists every stored assignment; a long press opens an edit/delete dialog. Entries in
 * assignmentList are always Assignment objects built in addToList, which the casts in addDialog
 * rely on.
 */
public class Assignments extends Activity
{
	protected ArrayList<AbsEvent> assignmentList;		//Holds the assignments.
	protected CalendarAdapter calAdapt;					//Show the assignments in a list view.
	protected DatabaseConnector dBase;					//The database.
	protected ListView assigList;						//The list view to display the assignments.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.activity_assignments);

		dBase = new DatabaseConnector(this);
		assignmentList = new ArrayList<AbsEvent>();

		// The list is filled before the adapter is built. onResume runs right after onCreate and
		// clears and refills it, so the first load runs twice but leaves one copy of each row.
		addToList();
		assigList = (ListView) this.findViewById(R.id.assignmentList);

		// Use CalendarAdapter and ListViews to display the assignments.
		calAdapt = new CalendarAdapter(this, assignmentList);
		setListener();
		assigList.setAdapter(calAdapt);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_navigation, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.clearAssign) {
			// The deleteAll methods open and close the database themselves, so no open() is needed
			// here. Only the items that remove assignments also empty the in-memory list.
			dBase.deleteAllAssignments();

			assignmentList.clear();
			calAdapt.notifyDataSetChanged();
		} else if (item.getItemId() == R.id.clearClass) {
			dBase.deleteAllClasses();
		} else if (item.getItemId() == R.id.clearEvent) {
			dBase.deleteAllEvents();
		} else if (item.getItemId() == R.id.clearEvery) {
			dBase.deleteAllAssignments();
			dBase.deleteAllClasses();
			dBase.deleteAllEvents();

			assignmentList.clear();
			calAdapt.notifyDataSetChanged();
		} else if (item.getItemId() == android.R.id.home) {
			Intent intent = new Intent(this, MainNavigation.class);
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onResume() {
		//Since new assignments may have been added we need to clear the arraylist and
		//refill it and notify the adapter.
		super.onResume();
		assignmentList.clear();
		addToList();
		calAdapt.notifyDataSetChanged();
	}

	public void setListener() {
		//Create an onItemLongClick listener for the assignments list, allows for editing and deleting.
		assigList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
				addDialog(pos);
				return true;
			}});
	}

	public void addDialog(final int pos) {
		//Create our dialog box to allow for editing and deleting assignments.
		String[] option = {"Edit Assignment", "Delete Assignment"};
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>
		(this, android.R.layout.select_dialog_item, option);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					//We need to copy out the assignment we are editing and send its key, so the
					//edit activity deletes the old one when the edit is saved, and backing out
					//keeps it. onResume rebuilds the list when this activity comes back.
					AbsEvent editMe = assignmentList.get(pos);

					assignmentList.remove(pos);
					calAdapt.notifyDataSetChanged();
					//Simple transfer with an intent.
					Intent intent = new Intent(getBaseContext(), AddAssignment.class);
					intent.putExtra("Edit", 0);
					intent.putExtra("day", ((Assignment) editMe).getDay());
					intent.putExtra("month", ((Assignment) editMe).getMonth());
					intent.putExtra("year", ((Assignment) editMe).getYear());
					intent.putExtra("desc", editMe.getDesc());
					intent.putExtra("key", ((Assignment) editMe).getKey());
					startActivity(intent);
				}

				if (which == 1) {
					//Delete an assignments with their key.
					AbsEvent delete = assignmentList.get(pos);

					dBase.open();
					dBase.deleteAssignment(((Assignment) delete).getKey());
					dBase.close();

					assignmentList.remove(pos);
					
					calAdapt.notifyDataSetChanged();
				}
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void addToList() {
		dBase.open();
		Cursor cur = dBase.getAllAssignments();
		// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
		// runs.
		cur.moveToFirst();
		
		//Using a cursor, pull out the days month and year and description of the assignments.
		//Then add the assignments to the list.
		while (!cur.isAfterLast()) {
			// These names must match the projection in getAllAssignments. For an absent column
			// getColumnIndex returns -1, and the read then throws.
			int day = cur.getInt(cur.getColumnIndex("day"));
			int month = cur.getInt(cur.getColumnIndex("month"));
			int year = cur.getInt(cur.getColumnIndex("year"));
			String desc = cur.getString(cur.getColumnIndex("desc"));
			String sClass = cur.getString(cur.getColumnIndex("sClass"));
			int key = cur.getInt(cur.getColumnIndex("_id"));

			Assignment newAssig = new Assignment(day, month, year, desc, sClass, key);
			assignmentList.add(newAssig);
			cur.moveToNext();
		}

		cur.close();
		dBase.close();
	}
}
