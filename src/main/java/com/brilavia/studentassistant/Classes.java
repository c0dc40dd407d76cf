/*
 * Lists every stored class in a ListView and deletes a class on long press. onCreate fills
 * classList from the database through addToList, then builds a CalendarAdapter on that same list,
 * so removing from or clearing classList and then calling notifyDataSetChanged is what updates the
 * screen. Deletions go to the database first through DatabaseConnector, then to the list.
 */
package com.brilavia.studentassistant;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class Classes extends Activity
{
	protected DatabaseConnector dBase;		//The database connector.
	protected ArrayList<AbsEvent> classList;//Used to hold classes.
	protected ListView classes;				//The list view used to display the classes.
	protected CalendarAdapter classAdapt;	//The array adapter to be used with the ListView classes.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_classes);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		classes = (ListView) this.findViewById(R.id.classListView);
		dBase = new DatabaseConnector(this);
		classList = new ArrayList<AbsEvent>();

		// The list is filled before the adapter is built, so the adapter shows the rows at once.
		addToList();
		setListeners();
		classAdapt = new CalendarAdapter(this, classList);
		classes.setAdapter(classAdapt);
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
			// Clearing assignments or events leaves classList as it is, because this screen shows
			// only classes. Each deleteAll method opens and closes the database itself.
			dBase.deleteAllAssignments();
		} else if (item.getItemId() == R.id.clearClass) {
			dBase.deleteAllClasses();
			classList.clear();
			classAdapt.notifyDataSetChanged();
		} else if (item.getItemId() == R.id.clearEvent) {
			dBase.deleteAllEvents();
		} else if (item.getItemId() == R.id.clearEvery) {
			dBase.deleteAllAssignments();
			dBase.deleteAllClasses();
			dBase.deleteAllEvents();
			classList.clear();
			classAdapt.notifyDataSetChanged();
		} else if (item.getItemId() == android.R.id.home) {
			Intent intent = new Intent(this, MainNavigation.class);
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}

	public void setListeners() {
		//If the class is deleted, we need to remove it from the database and the array
		//adapter.
		classes.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes classList directly because the adapter shows that list in order. The
				// cast holds because addToList adds only SchoolClass objects.
				AbsEvent delete = classList.get(pos);

				// deleteClass uses the connector's database without opening it, so the open and
				// close calls around it are required.
				dBase.open();
				dBase.deleteClass(((SchoolClass) delete).getKey());
				dBase.close();
				
				classList.remove(pos);
				classAdapt.notifyDataSetChanged();

				return true;
			}
		});	
	}

	public void addToList() {
		dBase.open();
		// open must come first because getClasses queries the opened database. Rows arrive sorted
		// by start hour, then minute, so 9:30 comes before 13:00, and the list keeps that order.
		Cursor cur = dBase.getClasses();
		cur.moveToFirst();

		//Using a cursor, pull out the name, dates and times of each class.
		//Then create the classes and add them to the list.
		while (!cur.isAfterLast()) {			
			String name = cur.getString(cur.getColumnIndex("name"));
			int startDay = cur.getInt(cur.getColumnIndex("startDay"));
			int startMonth = cur.getInt(cur.getColumnIndex("startMonth"));
			int startYear = cur.getInt(cur.getColumnIndex("startYear"));
			int endDay = cur.getInt(cur.getColumnIndex("endDay"));
			int endMonth = cur.getInt(cur.getColumnIndex("endMonth"));
			int endYear = cur.getInt(cur.getColumnIndex("endYear"));
			int startH = cur.getInt(cur.getColumnIndex("startH"));
			int startM = cur.getInt(cur.getColumnIndex("startM"));
			int endH = cur.getInt(cur.getColumnIndex("endH"));
			int endM = cur.getInt(cur.getColumnIndex("endM"));
			int key = cur.getInt(cur.getColumnIndex("_id"));

			SchoolClass newClass = new SchoolClass(startDay, startMonth, startYear, endDay, endMonth, endYear, name, startH, startM, endH, endM, key);
			classList.add(newClass);
			cur.moveToNext();
		}

		// The cursor is closed before the database it reads from.
		cur.close();
		dBase.close();
	}
}
