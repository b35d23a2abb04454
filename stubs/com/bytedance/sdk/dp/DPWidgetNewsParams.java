/*
 * Each obtain returns a new instance.
 */
package com.bytedance.sdk.dp;

/**
 * Stand-in for the news tabs widget's settings. The listener is accepted and dropped: the empty
 * page never refreshes.
 */
public final class DPWidgetNewsParams {

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        return this;
    }
}
