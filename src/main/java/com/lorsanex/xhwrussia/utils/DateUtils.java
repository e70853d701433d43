/*
 * Formats epoch-millisecond publish times as day.month.year, with or without hours and minutes, in
 * the device's default time zone. A new SimpleDateFormat is made on each call, so no formatter
 * instance is shared between threads.
 */
package com.lorsanex.xhwrussia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Publish times (epoch milliseconds) as Russian-style dates.
 */
public class DateUtils {

    public static String formatDetailTime(long publishTime) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date(publishTime));
    }

    public static String formatSearchTime(long publishTime) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date(publishTime));
    }
}
