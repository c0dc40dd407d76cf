/*
 * Holds one class meeting's start and end date and clock time, its name and its key, and builds
 * display strings in the constructor: 12-hour times and month/day/year dates. toString joins the
 * two times and the name for list display, and getDesc returns the name.
 */
package com.brilavia.studentassistant;

import java.text.DecimalFormat;

public class SchoolClass extends AbsEvent {


    int startDay, startMonth, startYear, endDay, endMonth, endYear, startH, startM, endH, endM, key;
    String name, startTime, endTime, startDate, endDate, am, pm;

    public SchoolClass(int sD, int sM, int sY, int eD, int eM, int eY, String n, int sH, int sM1, int eH, int eM1, int k){
        // The "00" pattern pads single-digit minutes, so minute 5 prints as 05.
        DecimalFormat d =  new DecimalFormat("00");
        am = "am";
        pm = "pm";
        startDay = sD;
        startMonth = sM;
        startYear = sY;
        endDay = eD;
        endMonth = eM;
        endYear = eY;
        name = n;
        startH = sH;
        startM = sM1;
        endH = eH;
        endM = eM1;
        key = k;
        // Converts to a 12-hour clock: hours above 12 drop by 12 and take pm, 12 itself stays
        // 12 with pm, and 0 shows as 12 am. Minutes are padded to two digits, so hour 14, minute 5
        // gives "2:05 pm".
        if(sH > 12)
            startTime = (sH - 12) + ":" + d.format(sM1) + " " + pm;
        else startTime = (sH == 0 ? 12 : sH) + ":" + d.format(sM1) + " " + (sH == 12 ? pm : am);
        // The end time follows the same 12-hour rule as the start time.
        if(eH > 12)
            endTime = (eH - 12) + ":" + d.format(eM1) + " " + pm;
        else endTime = (eH == 0 ? 12 : eH) + ":" + d.format(eM1) + " " + (eH == 12 ? pm : am);
        // Dates are month/day/year with no zero padding, so month 9 and day 3 give "9/3/" followed
        // by the year.
        startDate = sM + "/" + sD + "/" + sY;
        endDate = eM + "/" + eD + "/" + eY;
    }

    public int getKey(){
        return key;
    }

    @Override
    public String toString(){
        // Five spaces separate the time range from the name.
        return startTime + " - " + endTime + "     " + name;
    }

    @Override
    public String getDate() {
        return null;
    }

    @Override
    public String getDesc() {
        return name;
    }
}
