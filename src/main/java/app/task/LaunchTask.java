package app.task;

import com.su.srnv.app.App;

/**
 * Runnable that hands control to App.runNightMonitor() on whichever thread runs it.
 */
public final class LaunchTask implements Runnable {
    public final App app;

    public LaunchTask(App app) {
        this.app = app;
    }

    @Override public final void run() {
        app.runNightMonitor();
        // reached only if runNightMonitor() returns; throws a NullPointerException
        throw null;
    }
}
