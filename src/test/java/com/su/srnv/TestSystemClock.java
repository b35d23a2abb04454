/*
 * Replaces SystemClock.sleep under Robolectric with a real wall-clock wait, cut into slices of at
 * most 10 ms, with a shared stop flag checked between slices. reset clears the shadow clock and
 * raises that flag for 100 ms, ten times the longest slice, so every thread inside sleep sees it
 * and throws. It then lowers the flag and rewrites ButterKnife's static enabled field by
 * reflection.
 */
package com.su.srnv;

import android.os.SystemClock;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test-only clock: SystemClock.sleep really sleeps, so the app's drawing loops on its thread pool
 * (CircleProgressView.spin, SRToggleButton.runAnimation) do not spin hot on the fake clock. After
 * each test (AppTestCase) every such loop ends at its next sleep, so the fixed pool is free for
 * the next test.
 * App's endless night monitor ends at its first sleep unless a test lets it run. Between tests it
 * also turns ButterKnife's click debouncing back on: that switch is static and is turned on again
 * only by a post to the main looper, which a test that ended right after a click never runs.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class TestSystemClock extends ShadowPausedSystemClock {
    /** Set by the night schedule test before it starts the monitor. */
    public static volatile boolean nightMonitorRuns;
    /**
     * Written by the test thread and read by pool threads, hence volatile.
     */
    private static volatile boolean stopping;

    @Implementation
    protected static void sleep(long millis) {
        // The monitor is recognised by a runNightMonitor frame anywhere on the calling thread's
        // stack.
        if (!nightMonitorRuns && onNightMonitor()) {
            throw new IllegalStateException("night monitor stopped by the test clock");
        }
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (stopping) {
                throw new IllegalStateException("loop stopped by the test clock");
            }
            try {
                // Sleeps for the time left, capped at 10 ms, so 25 ms left gives a 10 ms sleep;
                // the floor of 1 keeps Thread.sleep from getting zero or a negative value if the
                // deadline passed between checks.
                Thread.sleep(Math.min(10, Math.max(1, end - System.currentTimeMillis())));
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and ends the wait early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean onNightMonitor() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (element.getMethodName().equals("runNightMonitor")) {
                return true;
            }
        }
        return false;
    }

    public static void reset() {
        ShadowPausedSystemClock.reset();
        nightMonitorRuns = false;
        stopping = true;
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        stopping = false;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
