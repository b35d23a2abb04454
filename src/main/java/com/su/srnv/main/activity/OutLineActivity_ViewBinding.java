package com.su.srnv.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.b.c_2;

import com.su.srnv.R;
import com.su.srnv.view.outline.OutLineView;

/**
 * Looks up the five views by id under source. outLineParent is taken as a plain View, so no class
 * is passed.
 */
public class OutLineActivity_ViewBinding implements Unbinder {
  public OutLineActivity target;

  @UiThread
  public OutLineActivity_ViewBinding(OutLineActivity target, View source) {
    this.target = target;

    target.outLineView = c_2.c(source, R.id.outLineView, "field 'outLineView'", OutLineView.class);
    target.outLineParent = c_2.b(source, R.id.outLineParent, "field 'outLineParent'");
    target.toolBar = c_2.c(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.icon = c_2.c(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = c_2.c(source, R.id.title, "field 'title'", TextView.class);
  }

  /**
   * Nulls all five fields and drops the target. A second call throws IllegalStateException,
   * because target is then null.
   */
  @Override
  @CallSuper
  public void a() {
    OutLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outLineView = null;
    target.outLineParent = null;
    target.toolBar = null;
    target.icon = null;
    target.title = null;
  }
}
