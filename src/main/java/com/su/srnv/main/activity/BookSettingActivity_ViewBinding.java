/*
 * Binds BookSettingActivity's five view fields and four click handlers from its layout, and undoes
 * both in unbind. Each handler goes through DebouncingOnClickListener, and each clickable view is
 * kept here so unbind can remove its listener. If a required view is missing from the layout or
 * has the wrong type, the constructor throws.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.srnv.R;

public class BookSettingActivity_ViewBinding implements Unbinder {
    public BookSettingActivity target;

    public View bookFrameView;
    public View copyBookNameView;
    public View copyBookDescriptionView;
    public View finishView;

    @UiThread
    public BookSettingActivity_ViewBinding(BookSettingActivity target, View source) {
        this.target = target;

        View view;
        // bookFrame is both a field and a click target, so the view is found once and then cast to
        // ImageView for the field.
        view = Utils.findRequiredView(source, R.id.bookFrame, "field 'bookFrame' and method 'bookFrame'");
        target.bookFrame = Utils.castView(view, R.id.bookFrame, "field 'bookFrame'", ImageView.class);
        bookFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bookFrame();
            }
        });
        // These four are fields only, with no click handler.
        target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
        target.bookDescription = Utils.findRequiredViewAsType(source, R.id.bookDescription, "field 'bookDescription'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.updateTime, "field 'updateTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copyBookName, "method 'copyBookName'");
        copyBookNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyBookName();
            }
        });
        view = Utils.findRequiredView(source, R.id.copyBookDescription, "method 'copyBookDescription'");
        copyBookDescriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyBookDescription();
            }
        });
        // The view with id finish calls finishEdit, whose name differs from the id.
        view = Utils.findRequiredView(source, R.id.finish, "method 'finishEdit'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so this.target can be nulled first; a second unbind then fails at the
        // null check.
        BookSettingActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared first; then each listener is removed and its view
        // reference dropped.
        target.bookFrame = null;
        target.bookName = null;
        target.bookDescription = null;
        target.createTime = null;
        target.updateTime = null;

        bookFrameView.setOnClickListener(null);
        bookFrameView = null;
        copyBookNameView.setOnClickListener(null);
        copyBookNameView = null;
        copyBookDescriptionView.setOnClickListener(null);
        copyBookDescriptionView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
