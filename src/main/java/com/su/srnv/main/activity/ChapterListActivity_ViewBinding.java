/*
 * Connects ChapterListActivity's three view fields to its layout and clears them again on unbind.
 * The constructor looks up refresh, recycler and toolList by id, each required and checked against
 * its expected type by ButterKnife's Utils. unbind nulls those fields and its own activity
 * reference.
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

public class ChapterListActivity_ViewBinding implements Unbinder {
    public ChapterListActivity chapterListActivity;

    @UiThread
    public ChapterListActivity_ViewBinding(ChapterListActivity chapterListActivity, View view) {
        this.chapterListActivity = chapterListActivity;
        chapterListActivity.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        chapterListActivity.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        chapterListActivity.toolList = Utils.findRequiredViewAsType(view, R.id.toolList, "field 'toolList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterListActivity chapterListActivity = this.chapterListActivity;
        // The first unbind clears the reference, so a second call throws IllegalStateException
        // instead of silently doing nothing.
        if (chapterListActivity !=null) {
            this.chapterListActivity = null;
            chapterListActivity.refresh = null;
            chapterListActivity.recycler = null;
            chapterListActivity.toolList = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
