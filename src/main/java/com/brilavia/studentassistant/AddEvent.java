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
 * Adds an event: a date, a description and a start and end time in 24-hour hours and minutes.
 * Opens on today, on the date sent with "Edit"=1, or filled from an edit with "Edit"=0.
 */
public class AddEvent extends Activity {
	protected DatabaseConnector dBase;
	protected DatePicker date;
	protected EditText desc;
	protected TimePicker startTime;
	protected TimePicker endTime;
	protected Button save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_event);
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
		startTime = (TimePicker)findViewById(R.id.startTime);
		endTime = (TimePicker)findViewById(R.id.endTime);
		save = (Button)findViewById(R.id.save);
		startTime.setIs24HourView(true);
		endTime.setIs24HourView(true);

		// Opens on the date sent, else on today. The month extra is 1 to 12, the picker's month 0 to 11.
		Calendar c = Calendar.getInstance();
		date.updateDate(getIntent().getIntExtra("year", c.get(Calendar.YEAR)),
				getIntent().getIntExtra("month", c.get(Calendar.MONTH) + 1) - 1,
				getIntent().getIntExtra("day", c.get(Calendar.DATE)));
		if(getIntent().getIntExtra("Edit", 1) == 0){
			desc.setText(getIntent().getStringExtra("desc"));
			startTime.setCurrentHour(getIntent().getIntExtra("startH", 0));
			startTime.setCurrentMinute(getIntent().getIntExtra("startM", 0));
			endTime.setCurrentHour(getIntent().getIntExtra("endH", 0));
			endTime.setCurrentMinute(getIntent().getIntExtra("endM", 0));
		}
	}

	/**
	 * Save stores the event and returns to the screen that opened this one
	 */
	public void initListeners(){
		save.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				// An edit sends the key of the row it replaces, which is deleted only when it is saved.
				if(getIntent().hasExtra("key")){
					dBase.open();
					dBase.deleteEvent(getIntent().getIntExtra("key", 0));
					dBase.close();
				}
				dBase.addEvent(date.getDayOfMonth(), date.getMonth() + 1, date.getYear(),
						desc.getText().toString(), startTime.getCurrentHour(), startTime.getCurrentMinute(),
						endTime.getCurrentHour(), endTime.getCurrentMinute());
				finish();
			}
		});
	}
}
