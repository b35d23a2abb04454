package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.android.material.tabs.TabLayout;
import com.su.srnv.main.activity.MainActivity;
import com.su.srnv.main.activity.SettingActivity;
import com.su.srnv.view.button.SRToggleButton;

import app.editor.tools.AppDirInitializer;
import app.editor.tools.FileUtils;
import app.storage.StoragePaths;
import e.j.a.prefs.SharedPrefs;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the settings screen, started the way the 设置 tools start it (no extras). */
public class SettingTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        FileUtils.deleteRecursively(StoragePaths.rootDir);
        AppDirInitializer.createAppDirs();
    }

    private SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(context, SettingActivity.class)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the switch and waits for its thumb to reach the other end and tell the screen. */
    private static void toggle(SRToggleButton button) throws InterruptedException {
        button.performClick();
        long end = System.currentTimeMillis() + 5_000;
        while (button.animating && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(button.animating);
        idle();
    }

    /** Clicks an interval, enters the value and confirms; returns the toast. */
    private static String enterInterval(View interval, String value) {
        interval.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intervalsAndSwitchesAreStoredAndHappyShowsFourTabs() throws Exception {
        SettingActivity activity = open();
        assertEquals("5秒", activity.saveTime.getText().toString());
        assertEquals("60秒", activity.timelineSaveTime.getText().toString());

        assertEquals("设置成功", enterInterval(activity.saveTime, "8"));
        assertEquals(8, (int) SharedPrefs.getInt2(context, "saveTime"));
        assertEquals("8秒", activity.saveTime.getText().toString());
        assertEquals("设置成功", enterInterval(activity.timelineSaveTime, "90"));
        assertEquals(90, (int) SharedPrefs.getInt2(context, "timelineSaveTime"));
        assertEquals("90秒", activity.timelineSaveTime.getText().toString());

        toggle(activity.group);
        assertTrue(SharedPrefs.getBoolean2(context, "group"));
        toggle(activity.happy);
        assertTrue(SharedPrefs.getBoolean2(context, "happy"));

        SettingActivity reopened = open();
        assertEquals("8秒", reopened.saveTime.getText().toString());
        assertTrue(reopened.group.isOpen);
        assertTrue(reopened.happy.isOpen);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class)).setup().get();
        idle();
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
        assertEquals("0", ((EditText) shadowOf(openDialog(activity.saveTime)).getView()).getText().toString());
        assertEquals("请大于3秒", enterInterval(activity.saveTime, "2"));
        assertEquals("请大于3秒", enterInterval(activity.saveTime, ""));
        assertEquals(0, (int) SharedPrefs.getInt2(context, "saveTime"));
        assertEquals("5秒", activity.saveTime.getText().toString());
        assertEquals("请大于3秒", enterInterval(activity.timelineSaveTime, "2"));
        assertEquals(0, (int) SharedPrefs.getInt2(context, "timelineSaveTime"));
        assertEquals("设置成功", enterInterval(activity.timelineSaveTime, "3"));
        assertEquals(3, (int) SharedPrefs.getInt2(context, "timelineSaveTime"));
    }

    private static AlertDialog openDialog(View interval) {
        interval.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        idle();
        return dialog;
    }

    @Test
    public void nightTimeIsPickedAndCancellingWithoutATimeTurnsItOff() throws Exception {
        SettingActivity activity = open();
        toggle(activity.time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        View columns = picker.getWindow().getDecorView();
        ((NumberPicker) columns.findViewWithTag("hour")).setValue(22);
        ((NumberPicker) columns.findViewWithTag("minute")).setValue(30);
        ((NumberPicker) columns.findViewWithTag("second")).setValue(15);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(22, (int) SharedPrefs.getInt2(context, "night_hour"));
        assertEquals(30, (int) SharedPrefs.getInt2(context, "night_minute"));
        assertEquals(15, (int) SharedPrefs.getInt2(context, "night_second"));
        assertTrue(SharedPrefs.getBoolean2(context, "night_time"));
        assertTrue(activity.time.isOpen);

        // A new screen: switching off stores off; switching on and cancelling without a time keeps it off.
        SettingActivity again = open();
        assertTrue(again.time.isOpen);
        toggle(again.time);
        assertFalse(SharedPrefs.getBoolean2(context, "night_time"));
        toggle(again.time);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(SharedPrefs.getBoolean2(context, "night_time"));
        assertFalse(again.time.isOpen);
        assertEquals(22, (int) SharedPrefs.getInt2(context, "night_hour"));
    }
}
