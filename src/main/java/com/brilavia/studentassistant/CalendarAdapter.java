package com.brilavia.studentassistant;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each entry's toString() as a row. It wraps the given list itself, so later clear() and
 * add() calls on that list show after notifyDataSetChanged().
 */
public class CalendarAdapter extends ArrayAdapter<AbsEvent>
{
	public CalendarAdapter(Context context, ArrayList<AbsEvent> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
