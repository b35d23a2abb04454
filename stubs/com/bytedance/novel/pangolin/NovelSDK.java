/*
 * Each getNovelFragment call returns a new fragment.
 */
package com.bytedance.novel.pangolin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.BlankContentFragment;

/**
 * Stand-in for the novel SDK: attach sets nothing up and answers the config's init listener with
 * success before returning, on the caller's thread; the novel page is a plain empty page.
 */
public final class NovelSDK {

    public static final NovelSDK INSTANCE = new NovelSDK();

    private NovelSDK() {
    }

    public void attach(PangolinDocker docker, Context context) {
        if (docker != null && docker.config != null && docker.config.initListener != null) {
            docker.config.initListener.onInitResult(true);
        }
    }

    public Fragment getNovelFragment() {
        return new BlankContentFragment();
    }
}
