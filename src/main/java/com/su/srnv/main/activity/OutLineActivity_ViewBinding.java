/*
 * Assigns OutLineActivity's five annotated view fields from source by ID and clears them again on
 * unbind. Each lookup uses the required-view helpers, which throw if an ID is missing; the typed
 * variant also throws when the view is not of the stated class.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.su.srnv.R;
import com.su.srnv.view.outline.OutLineView;

public class OutLineActivity_ViewBinding implements Unbinder {
  public OutLineActivity target;

  @UiThread
  public OutLineActivity_ViewBinding(OutLineActivity target, View source) {
    this.target = target;

    target.outLineView = Utils.findRequiredViewAsType(source, R.id.outLineView, "field 'outLineView'", OutLineView.class);
    // outLineParent is used only for its background, so it is looked up as a plain View with no
    // type check.
    target.outLineParent = Utils.findRequiredView(source, R.id.outLineParent, "field 'outLineParent'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  /**
   * Nulls target before clearing the fields, so a second call throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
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
