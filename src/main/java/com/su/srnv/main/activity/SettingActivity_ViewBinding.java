/*
 * Butter Knife binding for SettingActivity. The constructor looks up each required view by id,
 * casts it into the activity's fields, and attaches debounced click handlers that call saveTime
 * and timelineSaveTime. unbind reverses all of this, and it may run only once.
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
import com.su.srnv.view.button.SRToggleButton;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the activity's fields have been
   * cleared.
   */
  public View saveTimeView;
  public View timelineSaveTimeView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", SRToggleButton.class);
    target.happy = Utils.findRequiredViewAsType(source, R.id.happy, "field 'happy'", SRToggleButton.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", SRToggleButton.class);

    // The message names both the field and the method because this one view serves both; a missing
    // id makes the lookup throw with that message.
    View saveTimeSource = Utils.findRequiredView(source, R.id.saveTime, "field 'saveTime' and method 'saveTime'");
    target.saveTime = Utils.castView(saveTimeSource, R.id.saveTime, "field 'saveTime'", TextView.class);
    saveTimeView = saveTimeSource;
    // The debouncing listener drops taps that arrive before the previous tap is handled, so a
    // quick double tap opens only one dialog.
    saveTimeSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveTime();
      }
    });

    View timelineSaveTimeSource = Utils.findRequiredView(source, R.id.timelineSaveTime,
        "field 'timelineSaveTime' and method 'timelineSaveTime'");
    target.timelineSaveTime = Utils.castView(timelineSaveTimeSource, R.id.timelineSaveTime,
        "field 'timelineSaveTime'", TextView.class);
    timelineSaveTimeView = timelineSaveTimeSource;
    timelineSaveTimeSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timelineSaveTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity t = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.group = null;
    t.happy = null;
    t.time = null;
    t.saveTime = null;
    t.timelineSaveTime = null;

    // Listeners are detached so the views stop referencing the activity through the anonymous
    // handlers.
    saveTimeView.setOnClickListener(null);
    saveTimeView = null;
    timelineSaveTimeView.setOnClickListener(null);
    timelineSaveTimeView = null;

  }

}
