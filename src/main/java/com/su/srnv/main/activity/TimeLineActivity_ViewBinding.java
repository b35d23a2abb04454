/*
 * Butter Knife binding for TimeLineActivity. It binds the refresh layout and RecyclerView fields
 * and routes debounced taps on the clear view to clear(); unbind nulls the fields and detaches the
 * listener.
 */
package com.su.srnv.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;

public class TimeLineActivity_ViewBinding implements Unbinder {
  public TimeLineActivity target;
  public View clearView;

  @UiThread
  public TimeLineActivity_ViewBinding(TimeLineActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",
      SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'",
      RecyclerView.class);

    // The clear view has no field in the activity, so this class keeps it in clearView in order to
    // detach its listener later.
    clearView = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineActivity t = this.target;
    // A second unbind throws rather than nulling the fields twice.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.refresh = null;
    t.recycler = null;

    clearView.setOnClickListener(null);
    clearView = null;

  }

}
