/*
 * Tests the service registry of the OneKitApp singleton, and the output of Logger2 as seen through
 * Robolectric's ShadowLog. OneKitApp.instance and Logger2.level are static, so setUp and tearDown
 * both reset them to keep each test independent. initializeApp registers the context, the config,
 * the config's Bundle and an AppInfoProvider, and get looks each one up by class. Logger2 writes
 * every part of a message followed by a space, under the given tag.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.volcengine.onekit.service.AppInfo;

import core.kit.onekit.config.AppConfig;
import core.kit.onekit.info.AppInfoProvider;
import core.kit.log.Logger2;
import core.kit.onekit.OneKitApp;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** OneKitApp and Logger2, which logs once OneKitApp is up. */
public class OneKitTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        OneKitApp.instance = null;
        Logger2.level = 0;
    }

    @After
    public void tearDown() {
        OneKitApp.instance = null;
        Logger2.level = 0;
    }

    @Test
    public void initializeAppServesWhatItRegistered() {
        // getInstance throws before any initializeApp, and its message names the method that has
        // to be called.
        IllegalStateException before = assertThrows(IllegalStateException.class, OneKitApp::getInstance);
        assertTrue(before.getMessage().contains("initializeApp"));

        Bundle options = new Bundle();
        options.putString("channel", "test");
        // AppConfig wraps the Bundle, and get(Bundle.class) later returns that same Bundle
        // instance.
        AppConfig config = new AppConfig(options);
        OneKitApp app = OneKitApp.initializeApp(context, config);
        assertSame(app, OneKitApp.getInstance());
        assertSame(context, app.get(Context.class));
        assertSame(config, app.get(AppConfig.class));
        assertSame(options, app.get(Bundle.class));
        // AppInfo is served by an AppInfoProvider.
        assertTrue(app.get(AppInfo.class) instanceof AppInfoProvider);

        // Later calls keep the first app and ignore their own config.
        assertSame(app, OneKitApp.initializeApp(context, new AppConfig(new Bundle())));
        assertSame(config, OneKitApp.getInstance().get(AppConfig.class));

        // Without a config, AppConfig is registered as null and no options are applied.
        OneKitApp bare = new OneKitApp(context, null);
        assertNull(bare.get(AppConfig.class));
        assertNull(bare.get(Bundle.class));
        assertSame(context, bare.get(Context.class));
    }

    @Test
    public void logger2LogsBeforeAndOnceOneKitAppIsUp() {
        // Before the app is up a call logs all the same.
        OneKitApp.instance = null;
        Logger2.debug("Onekit", "early");
        // Even a message with a single part ends with the trailing space.
        assertEquals("early ", ShadowLog.getLogsForTag("Onekit").get(0).msg);
        ShadowLog.clear();

        // initializeWithDefaults sets up the singleton without a config from the caller.
        OneKitApp.initializeWithDefaults(context);
        Logger2.debug("Onekit", "chapter", 3);
        Logger2.debug("Onekit", "saved");
        // A Throwable is added after a newline as its stack trace, which begins with its class and
        // message.
        Logger2.warn("Onekit", "upload failed", new RuntimeException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Onekit");
        assertEquals(3, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("chapter 3 ", logs.get(0).msg);
        assertEquals("saved ", logs.get(1).msg);
        assertEquals(Log.WARN, logs.get(2).type);
        // The check uses startsWith because the stack frames that follow can vary.
        assertTrue(logs.get(2).msg.startsWith("upload failed \njava.lang.RuntimeException: boom"));

        // Level 1 drops debug and keeps warn.
        Logger2.level = 1;
        Logger2.debug("Onekit", "dropped");
        Logger2.warn("Onekit", "kept");
        logs = ShadowLog.getLogsForTag("Onekit");
        // Only the warn message is added, so the count goes from three to four.
        assertEquals(4, logs.size());
        assertEquals("kept ", logs.get(3).msg);
    }
}
