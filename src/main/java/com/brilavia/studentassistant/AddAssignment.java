package com.brilavia.studentassistant;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adds an assignment: a date, a description and the class it belongs to. Opens on today, on the
 * date sent with "Edit"=1, or filled from an edit with "Edit"=0.
 */
public class AddAssignment extends Activity {
	protected DatabaseConnector dBase;
	protected DatePicker date;
	protected EditText desc;
	protected Spinner sClass;
	protected Button save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_assignment);
		dBase = new DatabaseConnector(this);
		initLayout();
		initListeners();
	}

	/**
	 * Initializes all layout objects in this view and fills them from the intent's extras
	 */
	public void initLayout(){
		date = (DatePicker)findViewById(R.id.date);
		desc = (EditText)findViewById(R.id.desc);
		sClass = (Spinner)findViewById(R.id.sClass);
		save = (Button)findViewById(R.id.save);

		// getClassNames needs the database opened before and closed after.
		ArrayList<String> names = new ArrayList<String>();
		dBase.open();
		Cursor cur = dBase.getClassNames();
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			names.add(cur.getString(cur.getColumnIndex("name")));
			cur.moveToNext();
		}
		cur.close();
		dBase.close();
		sClass.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));

		// Opens on the date sent, else on today. The month extra is 1 to 12, the picker's month 0 to 11.
		Calendar c = Calendar.getInstance();
		date.updateDate(getIntent().getIntExtra("year", c.get(Calendar.YEAR)),
				getIntent().getIntExtra("month", c.get(Calendar.MONTH) + 1) - 1,
				getIntent().getIntExtra("day", c.get(Calendar.DATE)));
		if(getIntent().getIntExtra("Edit", 1) == 0){
			desc.setText(getIntent().getStringExtra("desc"));
		}
	}

	/**
	 * Save stores the assignment and returns to the screen that opened this one
	 */
	public void initListeners(){
		save.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				// An edit sends the key of the row it replaces, which is deleted only when it is saved.
				if(getIntent().hasExtra("key")){
					dBase.open();
					dBase.deleteAssignment(getIntent().getIntExtra("key", 0));
					dBase.close();
				}
				dBase.addAssignment(date.getDayOfMonth(), date.getMonth() + 1, date.getYear(),
						desc.getText().toString(), (String)sClass.getSelectedItem());
				finish();
			}
		});
	}
}
