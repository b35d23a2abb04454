/*
 * The dialog is made once and kept, so later show() calls reshow it with the values last left in
 * it.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the picker library's base picker, built on the platform: the picker is shown as a
 * Dialog, made on the first show(), and every dismissal of it (confirm, cancel or back) tells the
 * dismiss listener, passing this picker.
 */
public abstract class BasePickerView {

    public interface OnDismissListener {

        void onDismiss(Object picker);
    }

    protected final Context context;
    private OnDismissListener onDismissListener;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the dialog that show() shows. */
    protected abstract Dialog createDialog();

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
            dialog.setOnDismissListener(d -> {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(this);
                }
            });
        }
        dialog.show();
    }
}
