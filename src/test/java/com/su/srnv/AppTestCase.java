package com.su.srnv;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests. After each test it ends the app's loops on the thread pool (editor
 * spinners, the night monitor) through TestSystemClock: Robolectric does not call the resetters of
 * shadows named in robolectric.properties, and loops that outlive their test fill the pool.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @After
    public void stopLoops() {
        TestSystemClock.reset();
    }
}
