/*
 * Connects the four clickable views of ContractActivity's layout to the activity's methods of the
 * same names, and undoes that in unbind. No fields of the activity are set. The views are kept
 * here only so unbind can remove their listeners. If the layout lacks any of these views, the
 * constructor throws.
 */
package com.su.srnv.contract;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.srnv.R;

public class ContractActivity_ViewBinding implements Unbinder {
    public ContractActivity target;

    public View secretView;
    public View userView;
    public View agreeView;
    public View disagreeView;

    @UiThread
    public ContractActivity_ViewBinding(final ContractActivity target, View source) {
        this.target = target;

        View view;
        // The string names this binding in the error thrown when the id is absent from source.
        view = Utils.findRequiredView(source, R.id.secret, "method 'secret'");
        secretView = view;
        // DebouncingOnClickListener drops clicks that arrive before the pending one has been
        // handled, so a quick double tap opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.secret();
            }
        });
        view = Utils.findRequiredView(source, R.id.user, "method 'user'");
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.user();
            }
        });
        view = Utils.findRequiredView(source, R.id.agree, "method 'agree'");
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.agree();
            }
        });
        view = Utils.findRequiredView(source, R.id.disagree, "method 'disagree'");
        disagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.disagree();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. target is cleared first, so any later call fails at this check.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        secretView.setOnClickListener(null);
        secretView = null;
        userView.setOnClickListener(null);
        userView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        disagreeView.setOnClickListener(null);
        disagreeView = null;
    }
}
