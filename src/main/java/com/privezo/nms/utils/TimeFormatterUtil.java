package com.privezo.nms.utils;

import java.util.Locale;

/**
 * Formats a duration in seconds as "mm:ss" (minutes keep counting past 59, e.g. "75:03").
 */
public class TimeFormatterUtil {

    private static final TimeFormatterUtil INSTANCE = new TimeFormatterUtil();

    private TimeFormatterUtil() {
    }

    public static TimeFormatterUtil getInstance() {
        return INSTANCE;
    }

    public String formatter(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
