/*
 * Turns query cursors and list adapters into lists of strings, so a test compares a whole result
 * in one assertion. of walks a cursor from the first row to past the last, giving an empty list
 * for no rows, and closes it. shown reads each adapter item's toString().
 */
package com.brilavia.studentassistant;

import android.database.Cursor;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Reads test expectations out of a query's cursor or a list's adapter. */
final class Rows {
	static List<String> of(Cursor cur, String column) {
		List<String> out = new ArrayList<String>();
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			out.add(cur.getString(cur.getColumnIndex(column)));
		}
		cur.close();
		return out;
	}

	static List<String> shown(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(list.getAdapter().getItem(i).toString());
		}
		return out;
	}
}
