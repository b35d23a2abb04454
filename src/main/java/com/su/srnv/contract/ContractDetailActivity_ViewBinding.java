/*
 * Sets ContractDetailActivity's webView field from the layout and clears it again in unbind. The
 * lookup throws if the id is missing or the view is not a WebView, and a second unbind throws.
 */
package com.su.srnv.contract;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.su.srnv.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
    public ContractDetailActivity target;

    @UiThread
    public ContractDetailActivity_ViewBinding(ContractDetailActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so this.target can be nulled before the field is cleared.
        ContractDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
