/*
 * Converts prayer time strings to 12-hour "hh:mm a" text, and that text back to milliseconds.
 * parseTimeString strips a trailing bracketed offset such as "(+08)", reads "HH:mm" and reformats
 * it. If that fails, it tries bare 3- or 4-digit times, and it returns "--:-- --" for empty or
 * unreadable input. getTimeInMillis and isCurrentTimeBetween read the 12-hour text back onto a
 * single base date, so only times of day are compared.
 */
package com.GarreLix.FilQurba.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrayerTimeParser {
    /**
     * Both formats use the default locale, so the AM/PM markers follow it, and the parsing methods
     * below need text produced in that same locale.
     */
    private static final SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    private static final SimpleDateFormat inputFormat24h = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Example: "06:59 (+08)" matches with group 1 "06:59"; the lazy group stops before the
     * optional spaces and the bracketed signed number.
     */
    private static final Pattern timezonePattern = Pattern.compile("(.+?)\\s*\\([+-]\\d+\\)");

    /**
     * Example: "18:05 (+08)" gives "06:05 PM" in an English locale, while null or "" gives "--:--
     * --".
     */
    public static String parseTimeString(String inputTime) {
        if (inputTime == null || inputTime.isEmpty()) {
            return "--:-- --";
        }

        // inputFormat24h.parse reads a leading HH:mm and ignores any trailing text; input without
        // one throws ParseException and goes to the fallback.
        try {
            // Extract time from format like "06:59 (+08)"
            String time24h = extractTimeFromTimezoneString(inputTime);

            // Parse the 24-hour format time
            Date date = inputFormat24h.parse(time24h);

            // Format to 12-hour format
            return outputFormat.format(date);

        } catch (ParseException e) {
            // Try alternative parsing if the main format fails
            return parseAlternativeFormats(inputTime);
        }
    }

    private static String extractTimeFromTimezoneString(String input) {
        // Try to match the pattern "HH:mm (+/-XX)"
        Matcher matcher = timezonePattern.matcher(input);
        if (matcher.matches()) {
            return matcher.group(1).trim();
        }

        // If no timezone marker found, try the original string
        return input;
    }

    /**
     * Example: "659" becomes "6:59" and "0659" becomes "06:59", both formatted as 06:59 AM. Any
     * other shape, or a failed parse, returns the placeholder.
     */
    private static String parseAlternativeFormats(String inputTime) {
        try {
            // Try parsing without timezone
            if (inputTime.matches("^\\d{3,4}$")) {
                // Handle times like "659" or "0659"
                String time24h = inputTime.length() == 3 ?
                        inputTime.substring(0, 1) + ":" + inputTime.substring(1) :
                        inputTime.substring(0, 2) + ":" + inputTime.substring(2);

                Date date = inputFormat24h.parse(time24h);
                return outputFormat.format(date);
            }
        } catch (Exception e) {
        }

        return "--:-- --";
    }

    /**
     * Parses the text onto 1 January 1970 in the default time zone, so the result only orders
     * times of day. Unreadable text prints the stack trace and returns 0.
     */
    public static long getTimeInMillis(String timeString) {
        try {
            Date date = outputFormat.parse(timeString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Both bounds are strict, so a current time equal to start or end gives false. A range across
     * midnight, such as 10:00 PM to 04:00 AM, never holds, and any unreadable input gives false.
     */
    public static boolean isCurrentTimeBetween(String currentTimeStr, String startTimeStr, String endTimeStr) {
        try {
            Date currentTime = outputFormat.parse(currentTimeStr);
            Date startTime = outputFormat.parse(startTimeStr);
            Date endTime = outputFormat.parse(endTimeStr);

            return currentTime.after(startTime) && currentTime.before(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
