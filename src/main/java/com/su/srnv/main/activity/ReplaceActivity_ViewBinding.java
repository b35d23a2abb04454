/*
 * Butter Knife binding for ReplaceActivity. It finds the four required views by id and assigns
 * them to the activity, then attaches click listeners to six buttons that call last, next,
 * replace, replaceAll, addTag and save. The button views are held here so unbind can remove their
 * listeners and drop the references. unbind also sets the activity's view fields to null and
 * throws if it is run a second time.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.srnv.R;
import com.su.srnv.view.editText.SRReplaceEditText;

public class ReplaceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; that null is how a repeated unbind is
     * detected.
     */
    public ReplaceActivity target;

    public View lastView;
    public View nextView;
    public View replaceView;
    public View replaceAllView;
    public View addTagView;
    public View saveView;

    @UiThread
    public ReplaceActivity_ViewBinding(final ReplaceActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredViewAsType fail with the quoted description, and a view
        // of another class fails its cast check, so layout mismatches show up at bind time.
        target.findText = Utils.findRequiredViewAsType(source, R.id.findText, "field 'findText'", EditText.class);
        target.replaceText = Utils.findRequiredViewAsType(source, R.id.replaceText, "field 'replaceText'", EditText.class);
        target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", RecyclerView.class);
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", SRReplaceEditText.class);
        // view is reused for each button, and its value is stored in the matching field before the
        // next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.last, "method 'last'");
        lastView = view;
        // The debouncing listener ignores further clicks until the current one is handled, so a
        // quick double tap on replaceAll or save doesn't fire the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.last();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'next'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.replace, "method 'replace'");
        replaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.replace();
            }
        });
        view = Utils.findRequiredView(source, R.id.replaceAll, "method 'replaceAll'");
        replaceAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.replaceAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.addTag, "method 'addTag'");
        addTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addTag();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplaceActivity target = this.target;
        // Guards against a second unbind, because by then the stored views below would already be
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.findText = null;
        target.replaceText = null;
        target.tagList = null;
        target.editor = null;

        // Clearing the listeners stops the button views from referring to the activity through the
        // anonymous listener classes.
        lastView.setOnClickListener(null);
        lastView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        replaceView.setOnClickListener(null);
        replaceView = null;
        replaceAllView.setOnClickListener(null);
        replaceAllView = null;
        addTagView.setOnClickListener(null);
        addTagView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
