/*
 * Each widget from the factory wraps its own fragment, which every getFragment call returns
 * unchanged. The params are ignored.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

/**
 * Stand-in for the short-video/news content SDK's entry point. init sets nothing up and answers
 * the config's init listener with success before returning, on the caller's thread; the widgets
 * from factory() each give a plain empty page.
 */
public final class DPSdk {

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createGrid(DPWidgetGridParams params) {
            return blankWidget();
        }

        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return blankWidget();
        }
    };

    private DPSdk() {
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
        if (config != null && config.initListener != null) {
            config.initListener.onInitComplete(true);
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    private static IDPWidget blankWidget() {
        BlankContentFragment fragment = new BlankContentFragment();
        return () -> fragment;
    }
}
