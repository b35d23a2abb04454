/*
 * Each onCreateView returns a new, childless FrameLayout.
 */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Not a vendor class: the plain empty page that the content SDK stand-ins (DPSdk's widgets and
 * NovelSDK's novel page) hand out in place of their content.
 */
public class BlankContentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
