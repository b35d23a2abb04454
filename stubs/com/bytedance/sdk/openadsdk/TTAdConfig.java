/*
 * directDownloadNetworkType takes any number of network types and keeps none. build returns a new,
 * empty TTAdConfig.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's init settings. The builder accepts every setting the project passes
 * and drops it, since TTAdSdk.init sets nothing up.
 */
public final class TTAdConfig {

    private TTAdConfig() {
    }

    public static final class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
