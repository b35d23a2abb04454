/*
 * Sets ChapterGarbageDetailActivity's title and content fields from the layout, wires the copy
 * buttons to copyTitle and copyContent, and undoes all of it in unbind. Clicks go through
 * DebouncingOnClickListener. If a view is missing, or a field view is not an EditText, the
 * constructor throws.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.srnv.R;

public class ChapterGarbageDetailActivity_ViewBinding implements Unbinder {
    public ChapterGarbageDetailActivity target;

    public View copyTitleView;
    public View copyContentView;

    @UiThread
    public ChapterGarbageDetailActivity_ViewBinding(ChapterGarbageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapterTitle, "field 'chapterTitle'", EditText.class);
        target.chapterContent = Utils.findRequiredViewAsType(source, R.id.chapterContent, "field 'chapterContent'", EditText.class);
        // The copy buttons are only click targets; their views are kept so unbind can remove the
        // listeners.
        view = Utils.findRequiredView(source, R.id.copyTitle, "method 'copyTitle'");
        copyTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyTitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.copyContent, "method 'copyContent'");
        copyContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyContent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so this.target can be nulled before the fields are cleared; a second
        // unbind throws at the null check.
        ChapterGarbageDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chapterTitle = null;
        target.chapterContent = null;

        copyTitleView.setOnClickListener(null);
        copyTitleView = null;
        copyContentView.setOnClickListener(null);
        copyContentView = null;
    }
}
