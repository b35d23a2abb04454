/*
 * Butter Knife binding for ReadFileActivity. The constructor looks up each required view by id,
 * stores it in the activity's fields and wires four buttons to addDatabase, addFile, begin and
 * addContent. The button views are kept in this object so unbind can detach their listeners.
 * unbind clears the activity's view fields and may run only once per binding.
 */
package com.su.srnv.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.srnv.R;

import org.angmarch.views.NiceSpinner;

public class ReadFileActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind treats a null here as a second call.
     */
    public ReadFileActivity target;

    public View addDatabaseView;
    public View addFileView;
    public View beginView;
    public View addContentView;

    @UiThread
    public ReadFileActivity_ViewBinding(final ReadFileActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup takes a description that names the field or method in the error raised when
        // that id is missing from the layout or the view has the wrong class.
        target.fileList = Utils.findRequiredViewAsType(source, R.id.fileList, "field 'fileList'", RecyclerView.class);
        target.database = Utils.findRequiredViewAsType(source, R.id.database, "field 'database'", NiceSpinner.class);
        target.lines = Utils.findRequiredViewAsType(source, R.id.lines, "field 'lines'", EditText.class);
        target.progressPanel = Utils.findRequiredView(source, R.id.progressPanel, "field 'progressPanel'");
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
        // view is reused for each button, and its value is copied into the matching field before
        // the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.addDatabase, "method 'addDatabase'");
        addDatabaseView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap on begin does not start extraction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDatabase();
            }
        });
        view = Utils.findRequiredView(source, R.id.addFile, "method 'addFile'");
        addFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addFile();
            }
        });
        view = Utils.findRequiredView(source, R.id.begin, "method 'begin'");
        beginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.begin();
            }
        });
        view = Utils.findRequiredView(source, R.id.addContent, "method 'addContent'");
        addContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addContent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadFileActivity target = this.target;
        // A second unbind throws here rather than running into the view references that were
        // already set to null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fileList = null;
        target.database = null;
        target.lines = null;
        target.progressPanel = null;
        target.progress = null;

        // Removing the listeners releases the anonymous classes that hold target.
        addDatabaseView.setOnClickListener(null);
        addDatabaseView = null;
        addFileView.setOnClickListener(null);
        addFileView = null;
        beginView.setOnClickListener(null);
        beginView = null;
        addContentView.setOnClickListener(null);
        addContentView = null;
    }
}
