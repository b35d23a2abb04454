/*
 * ButterKnife binding for NovelListFragment: the constructor looks up its four view fields in the
 * source view by id and type, and unbind sets them back to null.
 */
package com.su.srnv.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;

import org.angmarch.views.NiceSpinner;

public class NovelListFragment_ViewBinding implements Unbinder {
    public NovelListFragment target;

    @UiThread
    public NovelListFragment_ViewBinding(NovelListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or the view has another type, and
        // names the field in its message.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.toolList = Utils.findRequiredViewAsType(source, R.id.toolList, "field 'toolList'", RecyclerView.class);
        target.groupSpinner = Utils.findRequiredViewAsType(source, R.id.groupSpinner, "field 'groupSpinner'", NiceSpinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NovelListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the IllegalStateException above.
        this.target = null;

        target.refresh = null;
        target.recycler = null;
        target.toolList = null;
        target.groupSpinner = null;
    }
}
