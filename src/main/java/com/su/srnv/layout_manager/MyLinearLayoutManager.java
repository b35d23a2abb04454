/*
 * Adds no behaviour to LinearLayoutManager. Its one constructor passes context, orientation and
 * the reverse-layout flag straight through.
 */
package com.su.srnv.layout_manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager the app's lists are laid out with.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
