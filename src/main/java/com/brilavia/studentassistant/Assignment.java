package com.brilavia.studentassistant;

/**
 * An assignment with a date, a description and the class it belongs to.
 */
public class Assignment extends AbsEvent
{
	int day;
	int month;
	int year;
	int key;
	String desc;
	String sClass;

	public Assignment(int day, int month, int year, String desc, String sClass, int key) {
		this.day = day;
		this.month = month;
		this.year = year;
		this.desc = desc;
		this.sClass = sClass;
		this.key = key;
	}

	public int getKey() { return key; }

	public int getDay() { return day; }

	public int getMonth() { return month; }

	public int getYear() { return year; }

	@Override
	public String toString() {//Generates a description of the assignment.
		return month + "/" + day + "      " + desc + "\n          " + sClass;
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
