/*
 * Converts the server's date text into the Indonesian-locale day, month name and year form. Two
 * SimpleDateFormat objects are made on every call, so no formatter state is shared between calls
 * or threads.
 */
package id.ac.gardefen.library.m_librarymaliki.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormat {

    private static final Locale INDONESIA = new Locale("in", "ID");

    /**
     * Makes the server's yyyy-MM-dd date readable: 2026-12-01 becomes 1 Desember 2026. Anything
     * else is returned as it is.
     */
    public static String format(String date) {
        try {
            return new SimpleDateFormat("d MMMM yyyy", INDONESIA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
