/*
 * Turns a millisecond timestamp into a relative phrase, or into whole hours, measured from the
 * current time. It relies on the spans and labels in Constants.
 */
package com.dradalin.mehndidesign.online.extraction.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtility {

  public static String getTimeDifference(long dateTime) {

    Calendar calendar = Calendar.getInstance();
    // The difference is truncated to whole seconds, and abs makes a future timestamp read as "ago"
    // too. For example, 90,500 ms gives 90 s, which reaches the minute branch as "1 minute ago".
    int diff = (int) ((calendar.getTimeInMillis() - dateTime) / Constants.SECONDS);
    diff = Math.abs(diff);

    if (diff < Constants.MINUTES) {
      return diff + " " + Constants.SECONDS_AGO;
    } else if (diff / Constants.HOUR < 1) {
      return diff / Constants.MINUTES + " " + Constants.MINUTES_AGO;
    } else if (diff / Constants.DAY < 1) {
      return diff / Constants.HOUR + " " + Constants.HOURS_AGO;
    } else if (diff / Constants.WEEK < 1) {
      return diff / Constants.DAY + " " + Constants.DAYS_AGO;
    } else if (diff / Constants.MONTH < 1) {
      return diff / Constants.WEEK + " " + Constants.WEEK_AGO;
    } else if (diff / Constants.YEAR < 1) {
      return diff / Constants.MONTH + " " + Constants.MONTHS_AGO;
    } else {
      Calendar calendar1 = Calendar.getInstance();
      calendar1.setTimeInMillis(dateTime);
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      return simpleDateFormat.format(calendar1.getTime());
    }

  }

  /**
   * Truncates to whole hours, so 7,199 seconds gives 1.
   */
  public static long getTimeDifferenceInHours(long dateTime) {

    Calendar calendar = Calendar.getInstance();
    int diff = (int) ((calendar.getTimeInMillis() - dateTime) / Constants.SECONDS);
    diff = Math.abs(diff);

    return diff / Constants.HOUR;
  }
}
