/*
 * Tests that the night schedule stored in shared preferences flips a book's night flag, and with
 * it the theme of an editor that is already open. Each test makes a fresh book with one chapter
 * and derives that book's night key from its name and creation time. The schedule preferences are
 * then written and initService is called on the App, and waitFor polls until the key changes.
 * setLocalHour moves the default time zone so that the current wall-clock hour is a chosen one.
 * tearDown restores the zone captured when the instance was made.
 */
package com.su.srnv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.su.srnv.app.App;
import com.su.srnv.main.activity.EditActivity;
import com.su.srnv.main.model.NovelItem;

import app.prefs.SharedPrefs;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** With the night schedule on, App's monitor switches an open editor's theme. */
public class NightScheduleTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured at construction, before any test changes the default zone, so tearDown can put it
     * back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private NovelItem book;
    private String nightKey;

    @Before
    public void setUp() throws Exception {
        resetStorage();
        book = createBook("山海");
        createChapter(book, "第1章", "正文");
        // The key has the form "<bookName>_<createTimeMillis>_night", the same form OutLineTest
        // writes literally as "书名_123_night".
        nightKey = book.getBookName() + "_" + book.getCreateTimeMillis() + "_night";
    }

    @After
    public void tearDown() {
        // Without this restore, the GMT offset set by setLocalHour would carry over into later
        // tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    @Test
    public void scheduleFromMidnightTurnsTheOpenEditorToNight() throws Exception {
        EditActivity editor = openEditor(book).get();
        // The editor starts in day mode because no night key has been stored for the book yet.
        assertNight(editor, false);
        // A start of 00:00:00 means every time of day is at or after the start, so the schedule
        // yields night whenever the monitor runs.
        startSchedule(0, 0, 0);
        // The preference is polled rather than asserted at once, because the monitor changes it
        // only after initService returns.
        waitFor(() -> SharedPrefs.getBoolean(context, nightKey));
        assertNight(editor, true);
    }

    @Test
    public void scheduleSwitchesToDayAtNoonAndBackToNightBeforeEight() throws Exception {
        SharedPrefs.putBoolean(context, nightKey, true);
        EditActivity editor = openEditor(book).get();
        assertNight(editor, true);
        // At 12:00 local time a start of 23:59:59 has not been reached, so the schedule yields
        // day.
        setLocalHour(12);
        startSchedule(23, 59, 59);
        waitFor(() -> !SharedPrefs.getBoolean(context, nightKey));
        assertNight(editor, false);

        // Before 08:00 it is night whatever the set time.
        setLocalHour(5);
        ((App) RuntimeEnvironment.getApplication()).initService();
        // The second initService runs with the hour at 05:00 and must turn the key back on, even
        // though 23:59:59 is still ahead.
        waitFor(() -> SharedPrefs.getBoolean(context, nightKey));
        assertNight(editor, true);
    }

    @Test
    public void nightStartsAtTheSetTimeToTheSecond() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The deprecated Date constructor counts years from 1900 and months from zero; only the
        // time of day, 22:30:15, matters here.
        Date date = new Date(124, 0, 1, 22, 30, 15);
        // The comparison is inclusive and goes down to the second: equal to the start counts as
        // after, but a start one second later does not.
        assertTrue(app.isAfterTime(date, 22, 30, 15));
        assertFalse(app.isAfterTime(date, 22, 30, 16));
        assertTrue(app.isAfterTime(date, 22, 29, 59));
        assertFalse(app.isAfterTime(date, 22, 31, 0));
        assertTrue(app.isAfterTime(date, 21, 59, 59));
        assertFalse(app.isAfterTime(date, 23, 0, 0));
    }

    /** Makes the default time zone one where the hour of day is now the given one. */
    private static void setLocalHour(int hour) {
        // Whole hours since the epoch, taken modulo 24, give the current UTC hour; for example, 37
        // hours since the epoch gives hour 13.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        // floorMod keeps the offset in 0..23 even when the wanted hour is below the UTC hour: hour
        // 5 at UTC hour 13 gives floorMod(-8, 24) = 16.
        int offset = Math.floorMod(hour - utcHour, 24);
        // Offsets above 14 are turned into negative ones, so 16 becomes GMT-8; %+d always prints
        // the sign.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
    }

    /** Turns the schedule on as SettingActivity stores it and starts the monitor as App does. */
    private void startSchedule(int hour, int minute, int second) {
        // The flag and all three parts of the time are written before initService, so the monitor
        // starts with the new start time.
        SharedPrefs.putBoolean(context, "night_time", true);
        SharedPrefs.putInt(context, "night_hour", hour);
        SharedPrefs.putInt(context, "night_minute", minute);
        SharedPrefs.putInt(context, "night_second", second);
        TestSystemClock.nightMonitorRuns = true;
        ((App) RuntimeEnvironment.getApplication()).initService();
    }
}
