/*
 * Hosts the chapter editor: title and content fields, a tool bar, a template tab panel and a save
 * spinner. initViews wires these up by handing views and shared lists to EditorTools, ReaderHelper
 * and TemplatePage. From initViews until onDestroy the activity listens on the default EventBus
 * for night-mode toggles, replacement text and timeline restores, and each handler updates the
 * fields on the main thread. The night and day themes recolor the views, set the night state of
 * every tool item and store the choice per book in SharedPrefs. On destroy the chapter is saved
 * through EditorTools before the bus subscription is dropped.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.main.model.SwitchToolItem;
import com.su.srnv.main.model.ToolItem;
import com.su.srnv.view.circleProgress.CircleProgressView;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.base.BaseActivity;
import app.adapter.text.TextModelAdapter;
import app.model.ToggleHolder;
import app.model.TitleHolder;
import app.model.TextPair;
import app.editor.tools.ReaderHelper;
import app.editor.tools.ClipboardHelper;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.editor.tools.TemplatePage;
import app.editor.tools.EditorTools;

import app.storage.StoragePaths;
import app.prefs.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在编辑界面
 */
public class EditActivity extends BaseActivity {

    /**
     * The adapter holds this same list instance, and it is also passed to TemplatePage, so changes
     * made to it there reach the adapter directly.
     */
    public final ArrayList<ListItem> listItems = new ArrayList<>();
    public final TextModelAdapter adapter = new TextModelAdapter(listItems);


    @BindView(R.id.addTextModel)
    @SuppressLint("NonConstantResourceId")
    public View addTextModel;

    @BindView(R.id.addTextFile)
    @SuppressLint("NonConstantResourceId")
    public View addTextFile;

    @BindView(R.id.panel)
    @SuppressLint("NonConstantResourceId")
    public View panel;

    @BindView(R.id.scroll)
    @SuppressLint("NonConstantResourceId")
    public NestedScrollView scroll;


    @BindView(R.id.softEdge)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout softEdge;

    @BindView(R.id.toolBar)
    @SuppressLint("NonConstantResourceId")
    public Toolbar toolBar;


    @BindView(R.id.chapterTitle)
    @SuppressLint("NonConstantResourceId")
    public EditText chapterTitle;

    @BindView(R.id.chapterContent)
    @SuppressLint("NonConstantResourceId")
    public EditText chapterContent;

    @BindView(R.id.characterNumber)
    @SuppressLint("NonConstantResourceId")
    public TextView characterNumber;

    @BindView(R.id.appName)
    @SuppressLint("NonConstantResourceId")
    public TextView appName;

    @BindView(R.id.icon)
    @SuppressLint("NonConstantResourceId")
    public ImageView icon;

    @BindView(R.id.saveProgress)
    @SuppressLint("NonConstantResourceId")
    public CircleProgressView saveProgress;

    @BindView(R.id.toolList)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView toolList;

    @BindView(R.id.recycler)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView recycler;

    @BindView(R.id.refresh)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout refresh;

    @BindView(R.id.tabLayout)
    @SuppressLint("NonConstantResourceId")
    public TabLayout tabLayout;

    /**
     * Read from the "novel" intent extra in initViews. The night handlers build their preference
     * key from its book name and creation time, so it must be set before any ToggleHolder event
     * arrives.
     */
    public NovelItem novelItem;

    /**
     * Handed to EditorTools.setupToolbar together with toolList. Both theme methods cast every
     * element to ToolItem, so only ToolItem instances may be placed here.
     */
    public final ArrayList<ListItem> toolItems = new ArrayList<>();

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_edit;
    }


    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        // 注册EventBus，接收夜间模式、替换文本和时间线恢复事件
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // This stop callback is the only finish call in this class, and onBackPressed relies on it
        // instead of the default back handling.
        saveProgress.setStopCallback(EditActivity.this::finish);

        // Must be read before setupToolbar and initTemplatePage run, because both receive
        // novelItem.
        novelItem = (NovelItem) getIntent().getSerializableExtra("novel");

        EditorTools.setupToolbar(this, toolList, chapterTitle, chapterContent, panel, icon, appName, characterNumber, toolBar, novelItem, toolItems);


        ReaderHelper.setupReader(chapterTitle, chapterContent, getIntent(), characterNumber, saveProgress);


        TemplatePage.initTemplatePage(tabLayout, refresh, recycler, addTextModel, novelItem, adapter, listItems, addTextFile, chapterContent);

        softEdge.setRefreshHeader(new FalsifyHeader(this));
        softEdge.setRefreshFooter(new ClassicsFooter(this));

        // 设置自定义字体
        String fontName = SharedPrefs.getString(EditActivity.this, "font");
        if (!TextUtils.isEmpty(fontName)) {
            // The stored font name is appended directly to StoragePaths.fontDir, so the preference
            // holds a file name relative to that directory. An empty or missing value keeps the
            // default typeface.
            Typeface typeface = Typeface.createFromFile(StoragePaths.fontDir + fontName);
            chapterTitle.setTypeface(typeface);
            chapterContent.setTypeface(typeface);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getData() == null) return;
        // Only request code 1 with RESULT_OK is handled. The URI is resolved to a file path by
        // FileUtils and copied to the clipboard, and the toast asks the user to paste it.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();
            String realPath = FileUtils.getFilePath(this, uri);
            ClipboardHelper.copyText(this, realPath);
            ToastUtils.showToast("图片路径已经保存到剪切板，请粘贴");
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling is skipped, so the activity closes only through the stop
        // callback set in initViews, which calls finish.
        saveProgress.stopSpinning();
    }

    /**
     * saveChapter runs before super.onDestroy, while the EditText fields are still set.
     */
    @Override
    public void onDestroy() {
        EditorTools.saveChapter(this, chapterTitle, chapterContent);
        // Unregistering matches the registration in initViews; without it the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightEvent(ToggleHolder holder) {
        // The key joins book name, creation time and "_night"; for example, book "A" created at 42
        // gives "A_42_night". A theme is applied only when the event's state differs from the
        // stored flag, so repeating the same toggle does nothing, and each theme method writes the
        // new flag back.
        if (holder.isEnabled() && !SharedPrefs.getBoolean(this, novelItem.getBookName() + "_" + novelItem.getCreateTimeMillis() + "_night")) {
            applyNightTheme(this, chapterTitle, chapterContent, panel, icon, appName, characterNumber, toolBar, novelItem);
        } else if (!holder.isEnabled() && SharedPrefs.getBoolean(this, novelItem.getBookName() + "_" + novelItem.getCreateTimeMillis() + "_night")) {
            applyDayTheme(this, chapterTitle, chapterContent, panel, icon, appName, characterNumber, toolBar, novelItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveReplaceTextEvent(TitleHolder titleHolder) {
        // The holder's title carries the full replacement text and overwrites the whole content
        // field, not a selection.
        chapterContent.setText(titleHolder.getTitle());
        ToastUtils.showToast("替换成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLineRestoreEvent(TextPair textPair) {
        // The first value of the pair restores the title and the second restores the content.
        chapterTitle.setText(textPair.getFirst());
        chapterContent.setText(textPair.getSecond());
        ToastUtils.showToast("恢复成功");
    }


    /**
     * Restores the light look: silver backgrounds on the panel and both fields, a white tool bar,
     * template panel and tab bar, black text and a dark status-bar font. Every tool item is marked
     * as day and switch items are closed, then the flag is stored as false. The template panel and
     * tab bar are looked up by id in the window's decor view, so the layout must contain both.
     */
    public final void applyDayTheme(Activity activity, EditText chapterTitle, EditText chapterContent, View panel,
                               ImageView icon, TextView appName, TextView characterNumber, Toolbar toolBar, NovelItem novelItem) {
        View textModelPanel = activity.getWindow().getDecorView().findViewById(R.id.textModelPanel);
        View tabBar = activity.getWindow().getDecorView().findViewById(R.id.tabLayout);
        int color = activity.getResources().getColor(R.color.silver);
        panel.setBackgroundColor(color);
        appName.setTextColor(Color.BLACK);
        characterNumber.setTextColor(Color.GRAY);
        toolBar.setBackgroundColor(Color.WHITE);
        chapterTitle.setBackgroundColor(color);
        chapterContent.setBackgroundColor(color);
        chapterTitle.setTextColor(Color.BLACK);
        chapterContent.setTextColor(Color.BLACK);
        icon.setImageResource(R.drawable.logo_small);
        for (ListItem item : this.toolItems) {
            ToolItem toolItem = (ToolItem) item;
            toolItem.setNight(false);
            if (item instanceof SwitchToolItem) {
                ((SwitchToolItem) item).setOpen(false);
            }
        }
        textModelPanel.setBackgroundColor(Color.WHITE);
        tabBar.setBackgroundColor(Color.WHITE);
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
        // The adapter may not be set yet. The items were changed in place, so a full data-set
        // refresh is needed before the list redraws them.
        if (this.toolList.getAdapter() != null) {
            this.toolList.getAdapter().notifyDataSetChanged();
        }
        SharedPrefs.putBoolean(activity, novelItem.getBookName() + "_" + novelItem.getCreateTimeMillis() + "_night", Boolean.FALSE);
    }

    /**
     * Counterpart of applyDayTheme: black backgrounds including the tool bar, white text, the
     * sleep icon and a light status-bar font. Every tool item is marked as night and switch items
     * are opened, and the flag is stored as true. Any view recolored here should also be reset in
     * applyDayTheme.
     */
    public final void applyNightTheme(Activity activity, EditText chapterTitle, EditText chapterContent, View panel,
                                 ImageView icon, TextView appName, TextView characterNumber, Toolbar toolBar, NovelItem novelItem) {
        View textModelPanel = activity.getWindow().getDecorView().findViewById(R.id.textModelPanel);
        View tabBar = activity.getWindow().getDecorView().findViewById(R.id.tabLayout);
        int color = Color.BLACK;
        panel.setBackgroundColor(color);
        appName.setTextColor(Color.WHITE);
        characterNumber.setTextColor(Color.WHITE);
        toolBar.setBackgroundColor(color);
        chapterTitle.setBackgroundColor(color);
        chapterContent.setBackgroundColor(color);
        chapterTitle.setTextColor(Color.WHITE);
        chapterContent.setTextColor(Color.WHITE);
        icon.setImageResource(R.drawable.ic_sleep);
        textModelPanel.setBackgroundColor(color);
        tabBar.setBackgroundColor(color);
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
        for (ListItem item : this.toolItems) {
            ToolItem toolItem = (ToolItem) item;
            toolItem.setNight(true);
            if (item instanceof SwitchToolItem) {
                ((SwitchToolItem) item).setOpen(true);
            }
        }
        if (this.toolList.getAdapter() != null) {
            this.toolList.getAdapter().notifyDataSetChanged();
        }
        SharedPrefs.putBoolean(activity, novelItem.getBookName() + "_" + novelItem.getCreateTimeMillis() + "_night", Boolean.TRUE);
    }


}
