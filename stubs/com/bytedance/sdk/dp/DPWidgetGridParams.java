/*
 * Each obtain returns a new instance.
 */
package com.bytedance.sdk.dp;

/**
 * Stand-in for the video grid widget's settings. The listener is accepted and dropped: the empty
 * page never refreshes.
 */
public final class DPWidgetGridParams {

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener listener) {
        return this;
    }
}
