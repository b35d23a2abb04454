/*
 * attach tolerates a null config.
 */
package com.bytedance.novel.pangolin;

/**
 * Stand-in for the novel SDK's docker: it only carries the config to NovelSDK.attach.
 */
public final class PangolinDocker {

    final NovelConfig config;

    public PangolinDocker(NovelConfig config) {
        this.config = config;
    }
}
