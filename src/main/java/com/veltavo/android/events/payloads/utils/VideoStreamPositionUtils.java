/*
 * Rounds a stream position to two decimals by formatting it as text and parsing the text back, so
 * 12.3456 becomes "12.35" and then 12.35. On any failure the input comes back unrounded.
 */
package com.veltavo.android.events.payloads.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class VideoStreamPositionUtils {

    public static double convertToTwoDecimal(double position) {
        // US symbols keep the decimal separator a dot, which Double.valueOf needs; a comma
        // separator would make the parse fail.
        DecimalFormat twoDecimal = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return VideoStreamPositionUtils.convertToTwoDecimal(position, twoDecimal);
    }

    public static double convertToTwoDecimal(
            double position, DecimalFormat twoDecimal) {
        try {
            String streamPositionTwoDecimal = twoDecimal.format(position);
            position = Double.valueOf(streamPositionTwoDecimal);
        } catch (Exception e) {
            // on any failure the unrounded position is returned
        }
        return position;
    }

}
