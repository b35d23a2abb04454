/*
 * Connects the editor's night-mode toggle button to EditorTools.applyNightMode. The constructor
 * captures the screen's views, tool list, adapter and book once. Every onToggle call forwards all
 * of them together with the button's new state, so the switch keeps no state of its own beyond
 * these references.
 */
package app.editor.tools;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.view.button.SRToggleButton;

import java.util.ArrayList;

import app.adapter.tool.ToolAdapter;

/**
 * The editor's 夜间 switch. It holds the views EditorTools.applyNightMode recolours and hands them
 * over with the new state on every toggle.
 */
public class NightModeSwitch implements SRToggleButton.ToggleListener {
    private final Activity activity;
    private final View rootView;
    private final TextView bookNameTv;
    private final TextView subtitleTv;
    private final Toolbar toolbar;
    private final EditText titleEdit;
    private final EditText contentEdit;
    private final ImageView logoImg;
    private final ArrayList<ListItem> toolItems;
    private final NovelItem novel;
    private final ToolAdapter adapter;

    public NightModeSwitch(Activity activity, View rootView, TextView bookNameTv, TextView subtitleTv,
                           Toolbar toolbar, EditText titleEdit, EditText contentEdit, ImageView logoImg,
                           ArrayList<ListItem> toolItems, NovelItem novel, ToolAdapter adapter) {
        this.activity = activity;
        this.rootView = rootView;
        this.bookNameTv = bookNameTv;
        this.subtitleTv = subtitleTv;
        this.toolbar = toolbar;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.logoImg = logoImg;
        this.toolItems = toolItems;
        this.novel = novel;
        this.adapter = adapter;
    }

    @Override
    public void onToggle(boolean on) {
        // Each toggle passes the full set again with on as true or false. Nothing about the
        // previous state is remembered here.
        EditorTools.applyNightMode(activity, rootView, bookNameTv, subtitleTv, toolbar, titleEdit, contentEdit,
                logoImg, toolItems, novel, adapter, on);
    }
}
