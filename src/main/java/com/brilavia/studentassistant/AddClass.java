package com.brilavia.studentassistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Adds a class: a name, a start and end date and a start and end time in 24-hour hours and minutes.
 */
public class AddClass extends Activity {
	protected DatabaseConnector dBase;
	protected EditText name;
	protected DatePicker startDate;
	protected DatePicker endDate;
	protected TimePicker startTime;
	protected TimePicker endTime;
	protected Button save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_class);
		dBase = new DatabaseConnector(this);
		initLayout();
		initListeners();
	}

	/**
	 * Initializes all layout objects in this view
	 */
	public void initLayout(){
		name = (EditText)findViewById(R.id.name);
		startDate = (DatePicker)findViewById(R.id.startDate);
		endDate = (DatePicker)findViewById(R.id.endDate);
		startTime = (TimePicker)findViewById(R.id.startTime);
		endTime = (TimePicker)findViewById(R.id.endTime);
		save = (Button)findViewById(R.id.save);
		startTime.setIs24HourView(true);
		endTime.setIs24HourView(true);
		// Both dates open on today.
		Calendar c = Calendar.getInstance();
		startDate.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		endDate.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
	}

	/**
	 * Save stores the class and returns to the screen that opened this one
	 */
	public void initListeners(){
		save.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				// The pickers' months are 0 to 11, the stored months 1 to 12.
				dBase.addClass(startDate.getDayOfMonth(), startDate.getMonth() + 1, startDate.getYear(),
						endDate.getDayOfMonth(), endDate.getMonth() + 1, endDate.getYear(),
						name.getText().toString(), startTime.getCurrentHour(), startTime.getCurrentMinute(),
						endTime.getCurrentHour(), endTime.getCurrentMinute());
				finish();
			}
		});
	}
}
