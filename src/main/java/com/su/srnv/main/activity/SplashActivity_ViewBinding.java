/*
 * Butter Knife binding that fills SplashActivity's splashContainer from the inflated view and
 * clears it on unbind; it attaches no click handlers.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.su.srnv.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splashContainer, "field 'splashContainer'",
        RelativeLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity t = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.splashContainer = null;
  }

}
