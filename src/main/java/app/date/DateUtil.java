/*
 * Formats an epoch-millisecond timestamp as year-month-day hour:minute:second text in the default
 * time zone.
 */
package app.date;

import java.text.SimpleDateFormat;

public class DateUtil {
  public static String formatTime(long time) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(time);
  }
}
