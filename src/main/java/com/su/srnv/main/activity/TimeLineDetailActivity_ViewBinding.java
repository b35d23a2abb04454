/*
 * Butter Knife binding for TimeLineDetailActivity. It fills the chapterTitle and chapterContent
 * fields and routes debounced taps on the restore view to restore(); unbind reverses both.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.srnv.R;

public class TimeLineDetailActivity_ViewBinding implements Unbinder {
  public TimeLineDetailActivity target;
  public View restoreView;

  @UiThread
  public TimeLineDetailActivity_ViewBinding(TimeLineDetailActivity target, View source) {
    this.target = target;

    target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapterTitle, "field 'chapterTitle'",
      TextView.class);
    target.chapterContent = Utils.findRequiredViewAsType(source, R.id.chapterContent, "field 'chapterContent'",
      TextView.class);
    // Kept only in this class so that unbind can detach the listener, since the activity has no
    // field for the restore view.
    restoreView = Utils.findRequiredView(source, R.id.restore, "method 'restore'");
    restoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineDetailActivity t = this.target;
    // A second unbind throws, because target is already null after the first.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.chapterTitle = null;
    t.chapterContent = null;

    restoreView.setOnClickListener(null);
    restoreView = null;

  }

}
