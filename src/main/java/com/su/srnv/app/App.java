/*
 * Keeps the application context in a static field for code that has no Context of its own, and on
 * start hands a LaunchTask to the shared thread pool. It also holds a blocking loop that rereads
 * the night schedule from SharedPrefs every 30 seconds and posts a ToggleHolder on the default
 * EventBus. isAfterTime does the time-of-day test for that loop.
 */
package com.su.srnv.app;

import android.content.Context;
import android.os.SystemClock;

import androidx.multidex.MultiDexApplication;

import app.model.ToggleHolder;
import app.task.LaunchTask;

import app.prefs.SharedPrefs;
import app.thread.ThreadPoolManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

public class App extends MultiDexApplication {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initService, so getAppContext already returns this context when the
        // LaunchTask is queued.
        appContext = getApplicationContext();
        initService();
    }

    // Never returns; meant to be run on a background thread.
    public void runNightMonitor() {
        monitorNightMode();
    }

    // Every 30 seconds, while the night schedule is enabled, posts whether night mode should be on.
    private void monitorNightMode() {
        while (true) {
            boolean nightScheduleEnabled = SharedPrefs.getBoolean(App.this, "night_time");
            if (nightScheduleEnabled) {
                int hour = SharedPrefs.getInt(App.this, "night_hour");
                int minute = SharedPrefs.getInt(App.this, "night_minute");
                int second = SharedPrefs.getInt(App.this, "night_second");
                Date date = new Date(System.currentTimeMillis());
                // True after the configured time or in any hour from 0 to 7. With 22:00:00 set,
                // 23:10 is after it and 06:30 has hour 6, so both post true; 08:00 posts false.
                if (isAfterTime(date, hour, minute, second) || date.getHours() <= 7) {
                    EventBus.getDefault().post(new ToggleHolder(true));
                } else {
                    EventBus.getDefault().post(new ToggleHolder(false));
                }
            }
            SystemClock.sleep(1000 * 30);
        }
    }

    // True if the time of day of date is at or after hour:minute:second.
    public final boolean isAfterTime(Date date, int hour, int minute, int second) {
        // Compares the hour, then the minute, then the second. With 21:30:00 set, 21:30:00 gives
        // true and 21:29:59 gives false.
        if (date.getHours() > hour) {
            return true;
        }
        if (date.getHours() == hour) {
            if (date.getMinutes() > minute) {
                return true;
            }
            if (date.getMinutes() == minute) {
                return date.getSeconds() >= second;
            }
        }
        return false;
    }

    public final void initService() {
        ThreadPoolManager.getInstance().execute(new LaunchTask(this));
    }
}
