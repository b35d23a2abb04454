/*
 * initListener may stay null, and DPSdk.init then calls nothing.
 */
package com.bytedance.sdk.dp;

/**
 * Stand-in for the content SDK's init settings: only the init listener is kept, for DPSdk.init to
 * answer; the other settings are dropped.
 */
public final class DPSdkConfig {

    final InitListener initListener;

    private DPSdkConfig(Builder builder) {
        this.initListener = builder.initListener;
    }

    public interface InitListener {

        void onInitComplete(boolean success);
    }

    public static final class Builder {

        private InitListener initListener;

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder needInitAppLog(boolean needInitAppLog) {
            return this;
        }

        public Builder initListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
