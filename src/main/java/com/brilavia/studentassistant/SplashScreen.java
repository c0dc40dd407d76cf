/*
 * Shows a splash layout, reads today's day, month and year, and deletes the assignments and events
 * that DatabaseConnector returns as old for that date. Both deletes run in onCreate on the main
 * thread before the timer is set. After three seconds it opens MainNavigation and closes itself.
 */
package com.brilavia.studentassistant;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import java.util.Calendar;

public class SplashScreen extends Activity {


    /**
     * Delay in milliseconds before the main screen opens.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private DatabaseConnector dBase;
    protected int day, month, year;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);
        dBase = new DatabaseConnector(this);
        Calendar c = Calendar.getInstance();
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so adding one makes January 1.
        month = c.get(Calendar.MONTH) + 1;
        year = c.get(Calendar.YEAR);
        deleteOldAssign();
        deleteOldEvent();

        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                Intent i = new Intent(getBaseContext(), MainNavigation.class);
                startActivity(i);
                // Finishing the splash means Back from the main screen does not return to it.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Opens the connection, walks every row returned for today's date, deletes each row by its
     * "_id" column, and then closes the cursor before the connection.
     */
    public void deleteOldAssign(){
        dBase.open();
        Cursor cur = dBase.getOldAssignments(day, month, year);
        // On an empty result, isAfterLast is already true here, so the loop deletes nothing.
        cur.moveToFirst();
        while(!cur.isAfterLast()){
            int key = cur.getInt(cur.getColumnIndex("_id"));
            dBase.deleteAssignment(key);
            cur.moveToNext();
        }
        cur.close();
        dBase.close();
    }

    /**
     * Uses the same open, walk, delete and close steps as deleteOldAssign, but for events.
     */
    public void deleteOldEvent(){
        dBase.open();
        Cursor cur = dBase.getOldEvents(day, month, year);
        cur.moveToFirst();
        while(!cur.isAfterLast()){
            int key = cur.getInt(cur.getColumnIndex("_id"));
            dBase.deleteEvent(key);
            cur.moveToNext();
        }
        cur.close();
        dBase.close();
    }
}
