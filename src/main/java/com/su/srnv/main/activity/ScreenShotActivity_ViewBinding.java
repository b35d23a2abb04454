/*
 * Butter Knife binding for ScreenShotActivity. The constructor assigns the eight required views
 * found by id to the activity's fields and routes taps on the create button to create through a
 * debouncing listener. unbind sets those fields to null, detaches the button's listener and throws
 * if the binding was already cleared.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.srnv.R;

public class ScreenShotActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the binding as cleared.
     */
    public ScreenShotActivity target;

    public View createView;

    @UiThread
    public ScreenShotActivity_ViewBinding(final ScreenShotActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is absent or the view is not of
        // the given class, so a layout change shows up at bind time instead of later.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.bookFrame = Utils.findRequiredViewAsType(source, R.id.bookFrame, "field 'bookFrame'", ImageView.class);
        target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
        target.bookDescription = Utils.findRequiredViewAsType(source, R.id.bookDescription, "field 'bookDescription'", TextView.class);
        target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapterTitle, "field 'chapterTitle'", TextView.class);
        target.chapterContent = Utils.findRequiredViewAsType(source, R.id.chapterContent, "field 'chapterContent'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.create, "method 'create'");
        createView = view;
        // The debouncing listener skips repeat taps until the current one is handled, so a quick
        // double tap doesn't save two screenshots.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.create();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenShotActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scroll = null;
        target.bookFrame = null;
        target.bookName = null;
        target.bookDescription = null;
        target.chapterTitle = null;
        target.chapterContent = null;
        target.time = null;
        target.num = null;

        // Detaching the listener drops the anonymous class that refers to the activity.
        createView.setOnClickListener(null);
        createView = null;
    }
}
