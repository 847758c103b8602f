/*
 * Tells day from night by the hour on the device clock, in the default time zone.
 */
package time;

import java.util.Calendar;

public final class TimeUtil {

    /** Day runs from 6:00 to 17:59. */
    public static boolean isDayTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }
}
