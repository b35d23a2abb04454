/*
 * Binds the editor's views to the public fields of an EditActivity by id, and unbind clears them
 * again. The constructor looks up each id under source with butterknife's Utils helpers, which
 * fail with the quoted field description when a view is missing or has the wrong type. After
 * unbind, every bound field of the target is null, and unbind may be called only once.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;
import com.su.srnv.view.circleProgress.CircleProgressView;

public class EditActivity_ViewBinding implements Unbinder {
    public EditActivity target;

    @UiThread
    public EditActivity_ViewBinding(EditActivity target, View source) {
        this.target = target;

        // Typed lookups cast the view to the declared field type, while the three plain View
        // fields below use the untyped lookup.
        target.saveProgress = Utils.findRequiredViewAsType(source, R.id.saveProgress, "field 'saveProgress'", CircleProgressView.class);
        target.softEdge = Utils.findRequiredViewAsType(source, R.id.softEdge, "field 'softEdge'", SmartRefreshLayout.class);
        target.characterNumber = Utils.findRequiredViewAsType(source, R.id.characterNumber, "field 'characterNumber'", TextView.class);
        target.toolList = Utils.findRequiredViewAsType(source, R.id.toolList, "field 'toolList'", RecyclerView.class);
        target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapterTitle, "field 'chapterTitle'", EditText.class);
        target.chapterContent = Utils.findRequiredViewAsType(source, R.id.chapterContent, "field 'chapterContent'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.addTextModel = Utils.findRequiredView(source, R.id.addTextModel, "field 'addTextModel'");
        target.addTextFile = Utils.findRequiredView(source, R.id.addTextFile, "field 'addTextFile'");
        target.panel = Utils.findRequiredView(source, R.id.panel, "field 'panel'");
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditActivity target = this.target;
        // Clearing target before nulling the fields makes any second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All sixteen fields set in the constructor are reset, so the activity no longer holds
        // references to its views.
        target.saveProgress = null;
        target.softEdge = null;
        target.characterNumber = null;
        target.toolList = null;
        target.chapterTitle = null;
        target.chapterContent = null;
        target.tabLayout = null;
        target.refresh = null;
        target.recycler = null;
        target.addTextModel = null;
        target.addTextFile = null;
        target.panel = null;
        target.icon = null;
        target.appName = null;
        target.toolBar = null;
        target.scroll = null;
    }
}
