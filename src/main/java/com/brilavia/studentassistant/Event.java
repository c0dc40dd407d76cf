package com.brilavia.studentassistant;

import java.text.DecimalFormat;

/**
 * The int fields hold 24-hour values. startTime, endTime and date are built once in the
 * constructor and do not follow later changes to those fields.
 */
public class Event extends AbsEvent
{
	int day;
	int month;
	int year;
	int startH;
	int startM;
	int endH;
	int endM;
	int key;
	String am = "am";
	String pm = "pm";
	String startTime;
	String endTime;
	String date;
	String desc;

	//An event with a date, a description and a start and end time.
	public Event(int day, int month, int year, String desc, int startH, int startM, int endH, int endM, int key) {
		// "00" pads minutes to two digits: 5 prints as "05".
		DecimalFormat two = new DecimalFormat("00");
		
		this.day = day;
		this.month = month;
		this.year = year;
		this.desc = desc;
		this.startH = startH;
		this.startM = startM;
		this.endH = endH;
		this.endM = endM;
		this.key = key;
		
		// 12-hour form: hour 13 with minute 5 gives "1:05 pm", hour 12 gives "12:xx pm", hour 0
		// gives "12:xx am", and hours 1 to 11 print unchanged with "am".
		if (startH > 12) {
			this.startTime = ((startH - 12) + ":" + two.format(startM) + " " + pm);	
		} else {
			this.startTime = ((startH == 0 ? 12 : startH) + ":" + two.format(startM) + " " + (startH == 12 ? pm : am));
		}

		if (endH > 12) {
			this.endTime = ((endH - 12) + ":" + two.format(endM) + " " + pm);
		} else {
			this.endTime = ((endH == 0 ? 12 : endH) + ":" + two.format(endM) + " " + (endH == 12 ? pm : am));
		}

		// Unlike getDate, this display text has no year.
		this.date = (month + "/" + day + "      ");
	}

	public int getKey() { return key; }

	public int getDay() { return day; }

	public int getMonth() { return month; }

	public int getYear() { return year; }

	public int getStartH() { return startH; }

	public int getStartM() { return startM; }

	public int getEndH() { return endH; }

	public int getEndM() { return endM; }

	@Override
	public String toString() {//Generates a description of the event.
		return date + startTime + " - " + endTime + "\n          " + desc;
	}

	@Override
	public String getDate() {
		return month + "/" + day + "/" + year;
	}
	
	@Override
	public String getDesc() {
		return desc;
	}

}
