/*
 * Models one class session with start and end dates, times, a name and a key, and precomputes
 * display strings when it is built. The constructor turns 24-hour hour and minute values into
 * 12-hour text such as "2:05 pm" and joins each date's parts as month/day/year. The list text
 * comes from toString and the description from getDesc.
 */
package com.brilavia.studentassistant;

import java.text.DecimalFormat;

public class SchoolClass extends AbsEvent {


    /**
     * Raw values as passed in; hours are on a 24-hour clock, and key is handed back as is by
     * getKey.
     */
    int startDay, startMonth, startYear, endDay, endMonth, endYear, startH, startM, endH, endM, key;
    String name, startTime, endTime, startDate, endDate, am, pm;

    public SchoolClass(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear, String name, int startH, int startM, int endH, int endM, int key){
        // The "00" pattern pads to at least two digits, so minute 5 prints as "05" and minute 30
        // as "30".
        DecimalFormat d =  new DecimalFormat("00");
        am = "am";
        pm = "pm";
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
        this.name = name;
        this.startH = startH;
        this.startM = startM;
        this.endH = endH;
        this.endM = endM;
        this.key = key;
        // Converts to a 12-hour clock: hours above 12 drop by 12 and take pm, 12 itself stays
        // 12 with pm, and 0 shows as 12 am. Minutes are padded to two digits, so hour 14, minute 5
        // gives "2:05 pm".
        if(startH > 12)
            startTime = (startH - 12) + ":" + d.format(startM) + " " + pm;
        else startTime = (startH == 0 ? 12 : startH) + ":" + d.format(startM) + " " + (startH == 12 ? pm : am);
        // The end time uses the same rule, so hour 0, minute 30 gives "12:30 am".
        if(endH > 12)
            endTime = (endH - 12) + ":" + d.format(endM) + " " + pm;
        else endTime = (endH == 0 ? 12 : endH) + ":" + d.format(endM) + " " + (endH == 12 ? pm : am);
        // Date parts are not padded and month comes first, so month 3, day 7 prints as "3/7/"
        // followed by the year.
        startDate = startMonth + "/" + startDay + "/" + startYear;
        endDate = endMonth + "/" + endDay + "/" + endYear;
    }

    public int getKey(){
        return key;
    }

    @Override
    public String toString(){
        // Five spaces separate the time range from the name, for example "9:00 am - 10:15 am     "
        // followed by the name.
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
