/*
 * The builder keeps only initListener, and build copies it into the field that NovelSDK.attach
 * reads through PangolinDocker.
 */
package com.bytedance.novel.pangolin;

/**
 * Stand-in for the novel SDK's settings: only the init listener is kept, for NovelSDK.attach to
 * answer; the other settings are dropped.
 */
public final class NovelConfig {

    final InitListener initListener;

    private NovelConfig(Builder builder) {
        this.initListener = builder.initListener;
    }

    public interface InitListener {

        void onInitResult(boolean success);
    }

    public static final class Builder {

        private InitListener initListener;

        public Builder appName(String appName) {
            return this;
        }

        public Builder appVersionName(String versionName) {
            return this;
        }

        public Builder appVersionCode(int versionCode) {
            return this;
        }

        public Builder channel(String channel) {
            return this;
        }

        public Builder initInnerApplog(boolean init) {
            return this;
        }

        public Builder initInnerOpenAdSdk(boolean init) {
            return this;
        }

        public Builder jsonFileName(String fileName) {
            return this;
        }

        public Builder normalFontSize(String size) {
            return this;
        }

        public Builder readerFontSize(int size) {
            return this;
        }

        public Builder initListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public NovelConfig build() {
            return new NovelConfig(this);
        }
    }
}
