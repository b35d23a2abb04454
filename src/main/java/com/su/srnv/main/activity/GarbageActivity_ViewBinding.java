/*
 * Assigns GarbageActivity's refresh and recycler fields from the source view by id, failing with
 * the field name if either view is missing or has the wrong type. unbind nulls both fields after
 * clearing target, so a second unbind throws.
 */
package com.su.srnv.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;

public class GarbageActivity_ViewBinding implements Unbinder {
    public GarbageActivity target;

    @UiThread
    public GarbageActivity_ViewBinding(GarbageActivity target, View source) {
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GarbageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.recycler = null;
    }
}
