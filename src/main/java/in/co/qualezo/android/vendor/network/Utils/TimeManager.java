/*
 * Static helpers that format the current time as strings, parse day-month-year strings to epoch
 * milliseconds, shift a date by days, compare a date with now, and turn a timestamp into a
 * relative phrase. Every formatter and parser is built fresh per call with the default locale and
 * time zone. The patterns here must therefore agree with the strings callers pass in; a mismatch
 * makes parse throw ParseException, except in getAddDate, which catches it.
 */
package in.co.qualezo.android.vendor.network.Utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeManager {
    /**
     * A day in milliseconds is 86,400,000, which fits in an int; the largest threshold below, 48
     * hours, is 172,800,000 and also fits.
     */
    private static final int TIME_DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final int TIME_HOUR_MILLIS = 60 * 60 * 1000;
    private static final int TIME_MINUTE_MILLIS = 60 * 1000;
    private static final int TIME_SECOND_MILLIS = 1000;

    public static String getTimeAgo(long time, Context ctx) {
        // values below 10^12 are taken as seconds
        if (time < 1000000000000L) {
            // For example, 1,600,000,000 seconds becomes 1,600,000,000,000 milliseconds; a genuine
            // millisecond value below the cutoff would be scaled as well and would likely land in
            // the future, giving null.
            time *= TIME_SECOND_MILLIS;
        }
        long now = System.currentTimeMillis();
        // Future or non-positive times give null, so callers must handle a null phrase.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Any gap under one minute, including zero, reads as just now.
        if (diff < TIME_MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * TIME_MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * TIME_MINUTE_MILLIS) {
            return diff / TIME_MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * TIME_MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * TIME_HOUR_MILLIS) {
            return diff / TIME_HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * TIME_HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / TIME_DAY_MILLIS + " days ago";
        }
    }

    //method for current milli sec to compare with booking with current milli sec
    public static long getCurrentMilliSec(String date, String time) throws ParseException {
        // The date and time are joined with a space, so date must be dd/MM/yyyy and time HH:mm:ss;
        // the result is read in the device's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.parse(date + " " + time).getTime();
    }
    //method for current milli sec from original date with formate
    public static long getCurrentMilliSecWithFormet(String currentDate) throws ParseException {
        // Uses the same pattern as above, for a string that already holds both parts.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.parse(currentDate).getTime();
    }


    /**
     * Each of these helpers formats the instant of its own call, so calling getCurrentDate and
     * getCurrentTime separately around midnight can pair parts from two different days.
     */
    public static String getCurrentTime() {
        Date today = new Date();
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        String currTime = df.format(today);
        return currTime;
    }

    public static String getCurrentDate() {
        Date today = new Date();
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String currDate = df.format(today);
        return currDate;
    }
    public static String getCurrentDateWithDashes() {
        Date today = new Date();
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String currDate = df.format(today);
        return currDate;
    }
    public static String getCurrentTimeHH() {
        Date today = new Date();
        DateFormat df = new SimpleDateFormat("HH:mm");
        String currTime = df.format(today);
        return currTime;
    }
    public static String getCurrentDateFormat() {
        Date today = new Date();
        // The pattern ends with a space, so the returned string carries a trailing space, unlike
        // getCurrentDateWithDashes.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy ");
        String currDate = df.format(today);
        return currDate;
    }

    /**
     * Adds days to slotDate as read with currentFormat and returns month-day-year with dashes,
     * whatever the input format was. A negative count moves back, and month ends roll over, so one
     * day after the 31st gives the 1st of the next month.
     */
    public static String getAddDate(int days, String slotDate,String currentFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(currentFormat);

        //Create Calendar-Object
        Calendar c = Calendar.getInstance();

        try {
            //Setting the date to the given date
            c.setTime(sdf.parse(slotDate));
        } catch (ParseException e) {
            // On a parse failure the calendar keeps the current instant, so the days are added to
            // today rather than to slotDate.
            e.printStackTrace();
        }

        //Add your values for days here
        c.add(Calendar.DAY_OF_MONTH, days);

        //Put it back in the DateFormat
        return ""+new SimpleDateFormat("MM-dd-yyyy").format(c.getTime());

    }
    /**
     * Parsing gives midnight at the start of the named day, so the result is true for any earlier
     * day and also for today once midnight has passed; only a later day gives false.
     */
    public static boolean getDateCheckFuture(String currenDate) throws ParseException {
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // into the next year instead of throwing.
        Date date = sdf1.parse(currenDate);
        Date today = new Date();
        if (today.after(date)) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Runs the same test as getDateCheckFuture, but for a slash-separated day-month-year string.
     */
    public static boolean CompareDatePass(String currentDate) throws ParseException {
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        Date date = sdf1.parse(currentDate);
        Date today = new Date();
        if (today.after(date)) {
            return true;

        } else {
            return false;
        }
    }
}
