/*
 * Collects a map key, time spans in seconds and the "ago" labels that TimeUtility uses to turn an
 * elapsed time into a short phrase.
 */
package com.dradalin.mehndidesign.online.extraction.utils;

public class Constants {


    public static final String DATA = "data";

    /**
     * Spans are counted in seconds: HOUR is 3600 and DAY 86400, MONTH is a flat 30 days and YEAR
     * is 360 days (31,104,000).
     */
    static int MINUTES = 60;
    static int HOUR = 60 * 60;
    static int DAY = HOUR * 24;
    static int WEEK = DAY * 7;
    static int MONTH = DAY * 30;
    static int YEAR = MONTH * 12;
    /**
     * Milliseconds per second, used as a divisor rather than as a span.
     */
    static int SECONDS = 1000;
    static final String WEEK_AGO = "week ago";
    static final String SECONDS_AGO = "seconds ago";
    static final String MINUTES_AGO = "minute ago";
    static final String HOURS_AGO = "hours ago";
    static final String DAYS_AGO = "days ago";
    static final String MONTHS_AGO = "month ago";
}
