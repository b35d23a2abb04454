/*
 * Opens the settings screen afresh for each check and drives its interval dialogs, switches and
 * night-time picker, reading the results back from SharedPrefs and from a reopened screen.
 * Interval labels show a default while nothing is stored. Values under 3 are refused without
 * touching prefs, and switch states persist across screens. The night-time switch opens a
 * three-column picker: submitting stores hour, minute and second along with the flag, while
 * cancelling leaves both the switch and the flag off. The happy switch is checked by starting the
 * main screen and counting its tabs.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.google.android.material.tabs.TabLayout;
import com.su.srnv.main.activity.MainActivity;
import com.su.srnv.main.activity.SettingActivity;

import app.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen, started the way the 设置 tools start it (no extras). */
public class SettingTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        resetStorage();
    }

    /**
     * Each call builds a new activity, so its labels and switches come from whatever the prefs
     * hold at that moment.
     */
    private SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(context, SettingActivity.class)).setup().get();
        idle();
        return activity;
    }

    /** Clicks an interval, enters the value and confirms; returns the toast. */
    private static String enterInterval(View interval, String value) {
        interval.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        input(dialog).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This toast is how callers tell an accepted value from a refused one.
        return toast();
    }

    @Test
    public void intervalsAndSwitchesAreStoredAndHappyShowsFourTabs() throws Exception {
        SettingActivity activity = open();
        // The labels show 5秒 and 60秒 while the prefs hold nothing, which getInt reads as 0 in the
        // next test.
        assertEquals("5秒", activity.saveTime.getText().toString());
        assertEquals("60秒", activity.timelineSaveTime.getText().toString());

        assertEquals("设置成功", enterInterval(activity.saveTime, "8"));
        assertEquals(8, (int) SharedPrefs.getInt(context, "saveTime"));
        assertEquals("8秒", activity.saveTime.getText().toString());
        assertEquals("设置成功", enterInterval(activity.timelineSaveTime, "90"));
        assertEquals(90, (int) SharedPrefs.getInt(context, "timelineSaveTime"));
        assertEquals("90秒", activity.timelineSaveTime.getText().toString());

        // Toggling stores the new switch state straight away, with no confirm step.
        toggle(activity.group);
        assertTrue(SharedPrefs.getBoolean(context, "group"));
        toggle(activity.happy);
        assertTrue(SharedPrefs.getBoolean(context, "happy"));

        SettingActivity reopened = open();
        assertEquals("8秒", reopened.saveTime.getText().toString());
        assertTrue(reopened.group.isOpen);
        assertTrue(reopened.happy.isOpen);

        // With happy stored on, the main screen shows the tab bar with four pages in this order.
        MainActivity main = startMain();
        TabLayout tabs = main.tabLayout;
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, main.viewPager.getAdapter().getCount());
        String[] titles = {"写作", "小说", "视频", "新闻"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
    }

    @Test
    public void intervalsBelowThreeAreRefused() {
        SettingActivity activity = open();
        // The dialog's input starts at the stored value, 0 here since nothing was saved, and the
        // dialog is dismissed without submitting.
        assertEquals("0", input(openDialog(activity.saveTime)).getText().toString());
        assertEquals("请大于3秒", enterInterval(activity.saveTime, "2"));
        assertEquals("请大于3秒", enterInterval(activity.saveTime, ""));
        assertEquals(0, (int) SharedPrefs.getInt(context, "saveTime"));
        assertEquals("5秒", activity.saveTime.getText().toString());
        assertEquals("请大于3秒", enterInterval(activity.timelineSaveTime, "2"));
        assertEquals(0, (int) SharedPrefs.getInt(context, "timelineSaveTime"));
        // 3 is the lowest accepted value: 2 and an empty input both give 请大于3秒 and leave the
        // stored 0 and the 5秒 label unchanged.
        assertEquals("设置成功", enterInterval(activity.timelineSaveTime, "3"));
        assertEquals(3, (int) SharedPrefs.getInt(context, "timelineSaveTime"));
    }

    /**
     * Opens an interval dialog only to read its prefilled input, dismissing it so no value is
     * submitted.
     */
    private static AlertDialog openDialog(View interval) {
        interval.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        idle();
        return dialog;
    }

    /** Switches the night time on and submits the time in its picker. */
    private static void pickNightTime(SettingActivity activity, int hour, int minute, int second)
            throws InterruptedException {
        // Toggling the switch on opens the picker; its columns are found by their tags and set
        // before the positive button is pressed.
        toggle(activity.time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        View columns = picker.getWindow().getDecorView();
        ((NumberPicker) columns.findViewWithTag("hour")).setValue(hour);
        ((NumberPicker) columns.findViewWithTag("minute")).setValue(minute);
        ((NumberPicker) columns.findViewWithTag("second")).setValue(second);
        confirm(picker);
    }

    @Test
    public void nightTimeIsPickedAndCancellingWithoutATimeTurnsItOff() throws Exception {
        SettingActivity activity = open();
        pickNightTime(activity, 22, 30, 15);
        assertEquals(22, (int) SharedPrefs.getInt(context, "night_hour"));
        assertEquals(30, (int) SharedPrefs.getInt(context, "night_minute"));
        assertEquals(15, (int) SharedPrefs.getInt(context, "night_second"));
        assertTrue(SharedPrefs.getBoolean(context, "night_time"));
        assertTrue(activity.time.isOpen);

        // A new screen: switching off stores off; switching on and cancelling without a time keeps it off.
        SettingActivity again = open();
        assertTrue(again.time.isOpen);
        toggle(again.time);
        // Switching off stores off at once, yet the stored hour is kept, as the 22 read after the
        // cancel shows.
        assertFalse(SharedPrefs.getBoolean(context, "night_time"));
        cancelNightTime(again);
        assertEquals(22, (int) SharedPrefs.getInt(context, "night_hour"));

        // Midnight is a time like any other; a cancel after a submit on the same screen turns it off.
        pickNightTime(again, 0, 5, 0);
        assertTrue(SharedPrefs.getBoolean(context, "night_time"));
        assertTrue(again.time.isOpen);
        assertEquals(0, (int) SharedPrefs.getInt(context, "night_hour"));
        // The switch goes off, then on with 23:00:00, then off again, so the cancel below starts
        // from a screen that has already submitted a time.
        toggle(again.time);
        pickNightTime(again, 23, 0, 0);
        toggle(again.time);
        cancelNightTime(again);
    }

    /** Switches the night time on and cancels its picker: the switch and the flag are off. */
    private void cancelNightTime(SettingActivity activity) throws InterruptedException {
        toggle(activity.time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        // The negative button is the cancel path; after idling, both the stored flag and the
        // switch must read off.
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(SharedPrefs.getBoolean(context, "night_time"));
        assertFalse(activity.time.isOpen);
    }
}
