/*
 * Connects CreateBookFrameActivity to its layout through Butter Knife. The constructor finds five
 * required views by id and stores them in the activity's public fields, then routes clicks on the
 * finish view to finishCreate. unbind clears those fields and the click listener, and may run only
 * once.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.srnv.R;
import com.su.srnv.view.button.SRToggleButton;
import com.su.srnv.view.imageView.frameCreator.BookFrameCreator;

public class CreateBookFrameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public CreateBookFrameActivity target;

  public View finishView;

  @UiThread
  public CreateBookFrameActivity_ViewBinding(final CreateBookFrameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or of the wrong type; the quoted text
    // names the field in that error.
    target.toolList = Utils.findRequiredViewAsType(source, R.id.toolList, "field 'toolList'", RecyclerView.class);
    target.layerList = Utils.findRequiredViewAsType(source, R.id.layerList, "field 'layerList'", RecyclerView.class);
    target.creator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'creator'", BookFrameCreator.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", SRToggleButton.class);
    target.ranValue = Utils.findRequiredViewAsType(source, R.id.ranValue, "field 'ranValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishCreate'");
    finishView = view;
    // A DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCreate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBookFrameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolList = null;
    target.layerList = null;
    target.creator = null;
    target.toggle = null;
    target.ranValue = null;

    // The listener is cleared so the view no longer holds a reference to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
