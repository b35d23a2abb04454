/*
 * Builds the chapter editor's horizontal tool strip and carries out what each tool does, from
 * opening other screens to reformatting text, searching article tables and switching night colors.
 * setupToolbar wraps the caller's list in a ToolAdapter and fills it from buildToolItems.
 * buildToolItems creates one item per tool, each holding a callback that reads the title and
 * content EditTexts when tapped, and ends by reapplying any stored night mode. Night state is
 * stored per novel under the key bookName_createTimeMillis_night, which applyNightMode writes and
 * restoreNightMode reads. saveChapter writes the editor text back to the chapter file named in the
 * activity's intent.
 */
package app.editor.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;
import com.su.srnv.layout_manager.MyLinearLayoutManager;
import com.su.srnv.main.activity.OutLineActivity;
import com.su.srnv.main.activity.ReadFileActivity;
import com.su.srnv.main.activity.ReplaceActivity;
import com.su.srnv.main.activity.ScreenShotActivity;
import com.su.srnv.main.activity.SettingActivity;
import com.su.srnv.main.activity.TimeLineActivity;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.main.model.SwitchToolItem;
import com.su.srnv.main.model.ToolItem;
import com.su.srnv.view.seek.SRSeekBar;

import com.gyf.immersionbar.ImmersionBar;
import org.greenrobot.eventbus.EventBus;
import app.filter.NameFilter;
import app.adapter.search.SearchResultAdapter;
import app.adapter.tool.ToolAdapter;
import app.prefs.SharedPrefs;
import app.callback.ResultCallback;
import app.data.article.Article;
import app.db.dao.ArticleDao;
import app.db.dao.ArticleSearch;
import app.db.dao.TableDao;
import app.model.ModelBase;
import app.model.ModelStub;
import app.storage.StoragePaths;
import app.ui.decor.LastItemSpacingDecoration;
import app.ui.decor.SpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * 编辑器工具栏构建与操作。
 */
public class EditorTools {

    /**
     * Written only by the time machine tool, which copies the title field here just before opening
     * the timeline screen; the value stays until the next tap.
     */
    public static String title;
    /**
     * Set together with title by the time machine tool, holding the content text as it was at that
     * moment.
     */
    public static String content;

    /**
     * 构建所有工具栏条目（大纲、替换、模板、夜间模式、字号、字体、排版、复制、截图、时光机、检索、抽取、设置）。
     */
    public static ArrayList<ListItem> buildToolItems(Activity activity,
                                                     EditText titleEdit, EditText contentEdit,
                                                     View rootView, ImageView logoImg,
                                                     TextView bookNameTv, TextView subtitleTv,
                                                     Toolbar toolbar, ToolAdapter adapter,
                                                     NovelItem novel) {
        // Items are added in the order they appear on the strip; this local list is also handed to
        // NightModeSwitch, so it holds the same item objects that setupToolbar later appends to
        // the adapter's list.
        ArrayList<ListItem> list = new ArrayList<>();

        // 大纲
        ResultCallback outlineResult = (toolPosition, toolName) -> {
            Intent intent = new Intent(activity, OutLineActivity.class);
            // Passes the novel itself, so the outline screen needs no lookup of its own.
            intent.putExtra("novel", novel);
            activity.startActivity(intent);
        };
        list.add(new ToolItem("大纲", R.drawable.ic_kecheng, outlineResult));

        // 替换
        ResultCallback replaceResult = (toolPosition, toolName) -> {
            Intent intent = new Intent(activity, ReplaceActivity.class);
            // Sends the unsaved editor text, so replacement starts from what is on screen rather
            // than from the chapter file.
            intent.putExtra("content", contentEdit.getText().toString());
            activity.startActivity(intent);
        };
        list.add(new ToolItem("替换", R.drawable.ic_exchange_four, replaceResult));

        // 模板
        ResultCallback modelResult = (toolPosition, toolName) -> {
            View textModelPanel = activity.getWindow().getDecorView().findViewById(R.id.textModelPanel);
            // Any state other than GONE counts as shown, so an INVISIBLE panel is hidden on the
            // next tap.
            if (textModelPanel.getVisibility() == View.GONE) {
                textModelPanel.setVisibility(View.VISIBLE);
            } else {
                textModelPanel.setVisibility(View.GONE);
            }
        };
        list.add(new ToolItem("模板", R.drawable.ic_intersection, modelResult));

        // 夜间模式开关
        NightModeSwitch nightModeSwitch = new NightModeSwitch(activity, rootView, bookNameTv, subtitleTv, toolbar,
                titleEdit, contentEdit, logoImg, list, novel, adapter);
        // Same key layout as applyNightMode uses, e.g. book "A" created at 1000 gives
        // "A_1000_night"; the value only sets the switch's starting position.
        boolean isNight = SharedPrefs.getBoolean(activity, novel.getBookName() + "_" + novel.getCreateTimeMillis() + "_night");
        list.add(new SwitchToolItem("夜间", nightModeSwitch, isNight));

        // 字号
        ResultCallback textSizeResult = (toolPosition, toolName) -> {
            View root = LayoutInflater.from(activity).inflate(R.layout.dialog_text_size, null);
            TextView textSize = root.findViewById(R.id.textSize);
            // getTextSize returns pixels, which matches the COMPLEX_UNIT_PX unit used when the
            // listener sets the size.
            textSize.setText(contentEdit.getTextSize() + "");
            SRSeekBar seekBar = root.findViewById(R.id.seekBar);
            seekBar.setRange(new SRSeekBar.Range(20f, 70f));
            // Maps the current pixel size onto the bar's 0 to 1 span over 20 to 70, e.g. 45px
            // gives (45 - 20) / 50 = 0.5.
            seekBar.setProgress((contentEdit.getTextSize() - 20f) / 50f);
            seekBar.setOnSeekListener((seekParams, progressFloat) -> {
                // The fraction is dropped, so the applied size is a whole number of pixels within
                // 20 to 70.
                int progress = (int) progressFloat;
                contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                textSize.setText(progress + "");
                // Saved on every move of the bar, so the last position reached is what is stored
                // under "textSize".
                SharedPrefs.putFloat(activity, "textSize", progress);
            });
            new AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setTitle("字号")
                    .setView(root)
                    .show();
        };
        list.add(new ToolItem("字号", R.drawable.ic_text, textSizeResult));

        // 字体
        ResultCallback fontResult = (toolPosition, toolName) -> {
            View root = LayoutInflater.from(activity).inflate(R.layout.dialog_font_type, null);
            NiceSpinner spinner = root.findViewById(R.id.spinner);
            // Every file in the font directory is offered by its bare name; the full path is
            // rebuilt from that name on selection.
            List<File> files = FileUtils.listFiles(StoragePaths.fontDir);
            List<String> fontNames = new ArrayList<>();
            for (File file : files) {
                fontNames.add(file.getName());
            }
            spinner.attachDataSource(fontNames);
            final String[] selectedItem = new String[1];
            spinner.setOnSpinnerItemSelectedListener((parent, view, position, id) -> {
                // The one-element array lets the lambda store the selection into a variable
                // declared outside it.
                selectedItem[0] = fontNames.get(position);
                if (TextUtils.isEmpty(selectedItem[0])) {
                    return;
                }
                SharedPrefs.putString(activity, "font", selectedItem[0]);
                // The directory and name are joined with no separator added, so fontDir must
                // already end with one for the path to resolve.
                Typeface font = Typeface.createFromFile(StoragePaths.fontDir + selectedItem[0]);
                titleEdit.setTypeface(font);
                contentEdit.setTypeface(font);
            });

            new AlertDialog.Builder(activity)
                    .setTitle("字体")
                    .setView(root)
                    .show();
        };
        list.add(new ToolItem("字体", R.drawable.ic_text, fontResult));

        // 排版
        ResultCallback paragraphResult = (toolPosition, toolName) -> {
            String text = contentEdit.getText().toString();
            String temp = text;
            // Strips line breaks, spaces and tabs only to test whether any visible text remains;
            // the original text is what gets reformatted below.
            temp = temp.replace("\n", "");
            temp = temp.replace(" ", "");
            temp = temp.replace("\t", "");
            if (temp.length() == 0) {
                // Content made only of whitespace is cleared, leaving an empty field with the
                // cursor at the start.
                contentEdit.setText("");
                contentEdit.setSelection(0);
                return;
            }
            String[] texts = text.split("\n");
            StringBuilder sb = new StringBuilder();
            for (String s : texts) {
                if (!TextUtils.isEmpty(s) && !s.equals("\n") && s.replace(" ", "").length() != 0) {
                    // Each kept line loses every space, gets an eight-space indent and is followed
                    // by a blank line, e.g. "a b\n\n c" becomes "        ab\n\n        c\n\n".
                    sb.append("        ").append(s.replace(" ", "")).append("\n\n");
                }
            }
            contentEdit.setText(sb.toString());
            ToastUtils.showToast("排版完成");
        };
        list.add(new ToolItem("排版", R.drawable.ic_view_grid_detail, paragraphResult));

        // 复制标题
        ResultCallback copyTitleResult = (toolPosition, toolName) -> {
            // Copies the title as currently typed, saved or not.
            ClipboardHelper.copyText(activity, titleEdit.getText().toString());
            ToastUtils.showToast("已经复制章节标题");
        };
        list.add(new ToolItem("标题", R.drawable.ic_copy, copyTitleResult));

        // 复制内容
        ResultCallback copyContentResult = (toolPosition, toolName) -> {
            ClipboardHelper.copyText(activity, contentEdit.getText().toString());
            ToastUtils.showToast("已经复制章节内容");
        };
        list.add(new ToolItem("内容", R.drawable.ic_copy, copyContentResult));

        // 截图
        ResultCallback screenshotResult = (toolPosition, toolName) -> {
            String chapterTitle = titleEdit.getText().toString();
            String chapterContent = contentEdit.getText().toString();
            // Builds a chapter from the current unsaved title and content, so the screenshot shows
            // what is on screen rather than the stored file.
            ChapterItem screenshotChapter = new ChapterItem.ChapterItemBuilder()
                    .withChapterTitle(chapterTitle)
                    .withChapterContent(chapterContent)
                    .build();
            Intent intent = new Intent(activity, ScreenShotActivity.class);
            intent.putExtra("novel", novel);
            intent.putExtra("chapter", screenshotChapter);
            activity.startActivity(intent);
        };
        list.add(new ToolItem("截图", R.drawable.ic_pic, screenshotResult));

        // 时光机
        ResultCallback timeMachineResult = (toolPosition, toolName) -> {
            title = titleEdit.getText().toString();
            content = contentEdit.getText().toString();
            // Relies on the activity having been started with a "chapter" extra; its creation time
            // forms the id sent below, e.g. 500 gives "chapter_500".
            ChapterItem chapter = (ChapterItem) activity.getIntent().getSerializableExtra("chapter");
            Intent intent = new Intent(activity, TimeLineActivity.class);
            // The table name is the night key without its "_night" suffix, tying the timeline to
            // this novel.
            intent.putExtra("tableName", novel.getBookName() + "_" + novel.getCreateTimeMillis());
            intent.putExtra("chapterId", "chapter_" + chapter.getCreateTime());
            intent.putExtra("chapter", chapter);
            intent.putExtra("novel", novel);
            activity.startActivity(intent);
        };
        list.add(new ToolItem("时光机", R.drawable.ic_timeline, timeMachineResult));

        // 检索
        ResultCallback searchResult = (toolPosition, toolName) -> {
            View root = View.inflate(activity, R.layout.dialog_search, null);
            EditText keyword = root.findViewById(R.id.input);
            View doSearch = root.findViewById(R.id.search);
            NiceSpinner dbSpinner = root.findViewById(R.id.database);
            // The prompt entry is inserted at index 0, so the list is never empty and the prompt
            // is the starting selection.
            List<String> dbNames = TableDao.queryAll();
            dbNames.add(0, "请选择数据库");
            dbSpinner.attachDataSource(dbNames);
            final String[] selectedDb = new String[1];
            // Holds the table of the last search that actually ran, kept apart from selectedDb so
            // edits go to the table the shown results came from even after the spinner changes.
            final String[] database = new String[1];
            if (dbNames.size() > 0) {
                selectedDb[0] = dbNames.get(0);
            }
            dbSpinner.setOnSpinnerItemSelectedListener((spinner, view, position, id) -> selectedDb[0] = dbNames.get(position));

            RecyclerView recyclerView = root.findViewById(R.id.recycler);
            // The adapter shares this list, so filling it in the search handler and notifying is
            // what updates the results.
            List<Article> articles = new ArrayList<>();
            SearchResultAdapter searchResultAdapter = new SearchResultAdapter(articles);
            recyclerView.setAdapter(searchResultAdapter);
            searchResultAdapter.setListener(new SearchResultAdapter.SearchResultListener() {
                @Override
                public void onItemClick(int position) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_article, null);
                    EditText textEdit = view.findViewById(R.id.text);
                    EditText keywordEdit = view.findViewById(R.id.keywords);
                    textEdit.setText(articles.get(position).getArticleText());
                    keywordEdit.setText(articles.get(position).getKeywords());
                    new AlertDialog.Builder(activity)
                            .setTitle("文本内容")
                            .setCancelable(false)
                            .setView(view)
                            .setPositiveButton("修改", (dialog, which) -> {
                                String text = textEdit.getText().toString();
                                // Keywords are trimmed but the text is not, so a text of only
                                // spaces still passes the empty check below.
                                String keywords = keywordEdit.getText().toString().trim();
                                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keywords)) {
                                    articles.get(position).setArticleText(text);
                                    articles.get(position).setKeywords(keywords);
                                    // The in-memory article and the row are both changed, keeping
                                    // the list in step with the table without searching again.
                                    searchResultAdapter.notifyItemChanged(position);
                                    // Writes to the table recorded at search time, matching the
                                    // row by the article's id.
                                    ArticleDao.update(database[0], articles.get(position), articles.get(position).getId());
                                    ToastUtils.showToast("修改成功");
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showToast("请输入内容");
                                }
                            })
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .show();
                }

                @Override
                public void onItemLongClick(int position) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // A long press copies only the article text, not its keywords.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", articles.get(position).getArticleText()));
                    ToastUtils.showToast("已经复制改内容");
                }
            });
            recyclerView.setLayoutManager(new MyLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            // Adds the spacing decoration just once, so it does not pile up extra gaps.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new LastItemSpacingDecoration(10, 5, 10, 5));
            }
            keyword.setHint("请输入检索关键词");
            doSearch.setOnClickListener(view -> {
                String text = keyword.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                // 第一项是提示文字，不是数据库
                if (TextUtils.isEmpty(selectedDb[0]) || selectedDb[0].equals("请选择数据库")) {
                    ToastUtils.showToast("请选择数据库");
                    return;
                }
                articles.clear();
                // Results of the true search come first, followed by those of the false search, in
                // one list.
                articles.addAll(ArticleSearch.search(true, selectedDb[0], text));
                articles.addAll(ArticleSearch.search(false, selectedDb[0], text));
                searchResultAdapter.notifyDataSetChanged();
                // Recorded only after both searches finish, so a rejected search leaves the
                // previous table in place.
                database[0] = selectedDb[0];
            });
            // The dialog cannot be cancelled by tapping outside or by back; the close view below
            // is its only way out.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(root)
                    .setCancelable(false)
                    .show();
            root.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        };
        list.add(new ToolItem("检索", R.drawable.ic_graphic_design, searchResult));

        // 抽取
        ResultCallback extractResult = (toolPosition, toolName) -> activity.startActivity(new Intent(activity, ReadFileActivity.class));
        list.add(new ToolItem("抽取", R.drawable.ic_intersection, extractResult));

        // 设置
        ResultCallback settingResult = (toolPosition, toolName) -> activity.startActivity(new Intent(activity, SettingActivity.class));
        list.add(new ToolItem("设置", R.drawable.ic_setting, settingResult));

        // 恢复使用夜间模式
        restoreNightMode(activity, titleEdit, contentEdit, rootView, logoImg, bookNameTv, subtitleTv, toolbar, novel, list);

        return list;
    }

    /**
     * 设置 toolbar RecyclerView 的 adapter 和 layoutManager，并填充工具条目。
     */
    public static void setupToolbar(Activity activity, RecyclerView toolBarRecyclerView,
                                    EditText titleEdit, EditText contentEdit, View rootView,
                                    ImageView logoImg, TextView bookNameTv, TextView subtitleTv,
                                    Toolbar toolbar, NovelItem novel,
                                    ArrayList<ListItem> toolItems) {
        // The adapter wraps the caller's list, so appending to toolItems below is how its content
        // changes.
        ToolAdapter toolBarAdapter = new ToolAdapter(toolItems);
        toolBarRecyclerView.setAdapter(toolBarAdapter);
        toolBarRecyclerView.setLayoutManager(new MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // Adds the spacing decoration only once, so calling this again on the same RecyclerView
        // does not stack gaps.
        if (toolBarRecyclerView.getItemDecorationCount() == 0) {
            toolBarRecyclerView.addItemDecoration(new SpacingDecoration(10, 5, 10, 5));
        }
        // 构建工具列表并加入 adapter 的数据
        ArrayList<ListItem> newToolItems = buildToolItems(activity, titleEdit, contentEdit,
                rootView, logoImg, bookNameTv, subtitleTv, toolbar, toolBarAdapter, novel);
        // The new items already carry restored night flags from buildToolItems, so one refresh
        // draws them in the right colors.
        toolItems.addAll(newToolItems);
        toolBarAdapter.notifyDataSetChanged();
    }

    /**
     * 应用或移除夜间模式，根据 isNight 更新 UI、工具栏状态和持久化偏好。
     */
    public static void applyNightMode(Activity activity, View rootView, TextView bookNameTv, TextView subtitleTv,
                                      Toolbar toolbar, EditText titleEdit, EditText contentEdit, ImageView logoImg,
                                      ArrayList<ListItem> toolItems, NovelItem novel,
                                      ToolAdapter toolBarAdapter, boolean isNight) {
        // Both views are looked up from the window, so the activity layout must contain
        // textModelPanel and tabLayout or the color calls below fail.
        View textModelPanel = activity.getWindow().getDecorView().findViewById(R.id.textModelPanel);
        View tabLayout = activity.getWindow().getDecorView().findViewById(R.id.tabLayout);
        if (isNight) {
            int color = Color.BLACK;
            rootView.setBackgroundColor(color);
            bookNameTv.setTextColor(Color.WHITE);
            subtitleTv.setTextColor(Color.WHITE);
            toolbar.setBackgroundColor(color);
            titleEdit.setBackgroundColor(color);
            contentEdit.setBackgroundColor(color);
            titleEdit.setTextColor(Color.WHITE);
            contentEdit.setTextColor(Color.WHITE);
            logoImg.setImageResource(R.drawable.ic_sleep);
            // Every item must be castable to ToolItem; switch items also get their open state set
            // so the switch matches the mode.
            for (ListItem item : toolItems) {
                ((ToolItem) item).setNight(true);
                if (item instanceof SwitchToolItem) {
                    ((SwitchToolItem) item).setOpen(true);
                }
            }
            textModelPanel.setBackgroundColor(color);
            tabLayout.setBackgroundColor(color);
            // Light status bar icons are chosen to stay visible over the black background.
            ImmersionBar.with(activity).statusBarDarkFont(false).init();
            // Persisting here is what restoreNightMode and the switch's starting position read on
            // the next build.
            SharedPrefs.putBoolean(activity, novel.getBookName() + "_" + novel.getCreateTimeMillis() + "_night", true);
        } else {
            // The light theme uses the app's silver color for the page and text fields but plain
            // white for the toolbar, panel and tabs.
            int color = activity.getResources().getColor(R.color.silver);
            rootView.setBackgroundColor(color);
            bookNameTv.setTextColor(Color.BLACK);
            subtitleTv.setTextColor(Color.GRAY);
            toolbar.setBackgroundColor(Color.WHITE);
            titleEdit.setBackgroundColor(color);
            contentEdit.setBackgroundColor(color);
            titleEdit.setTextColor(Color.BLACK);
            contentEdit.setTextColor(Color.BLACK);
            logoImg.setImageResource(R.drawable.logo_small);
            for (ListItem item : toolItems) {
                ((ToolItem) item).setNight(false);
                if (item instanceof SwitchToolItem) {
                    ((SwitchToolItem) item).setOpen(false);
                }
            }
            textModelPanel.setBackgroundColor(Color.WHITE);
            tabLayout.setBackgroundColor(Color.WHITE);
            // Dark status bar icons keep them readable on the white toolbar.
            ImmersionBar.with(activity).statusBarDarkFont(true).init();
            SharedPrefs.putBoolean(activity, novel.getBookName() + "_" + novel.getCreateTimeMillis() + "_night", false);
        }
        // Redraws the strip so each item shows its new night flag.
        toolBarAdapter.notifyDataSetChanged();
    }

    /**
     * 根据已存储的偏好恢复之前设置的夜间模式。
     */
    public static void restoreNightMode(Activity activity, EditText titleEdit, EditText contentEdit, View rootView,
                                        ImageView logoImg, TextView bookNameTv, TextView subtitleTv,
                                        Toolbar toolbar, NovelItem novel,
                                        ArrayList<ListItem> toolItems) {
        // Reads the key applyNightMode writes; when the value is false nothing changes and the
        // views keep their current colors.
        boolean isNight = SharedPrefs.getBoolean(activity, novel.getBookName() + "_" + novel.getCreateTimeMillis() + "_night");
        if (isNight) {
            // Only flags are set on the items; no adapter refresh happens here, so the caller
            // refreshes, as setupToolbar does.
            for (ListItem item : toolItems) {
                ((ToolItem) item).setNight(true);
                if (item instanceof SwitchToolItem) {
                    ((SwitchToolItem) item).setOpen(true);
                }
            }
            View textModelPanel = activity.getWindow().getDecorView().findViewById(R.id.textModelPanel);
            View tabLayout = activity.getWindow().getDecorView().findViewById(R.id.tabLayout);
            int color = Color.BLACK;
            rootView.setBackgroundColor(color);
            bookNameTv.setTextColor(Color.WHITE);
            subtitleTv.setTextColor(Color.WHITE);
            toolbar.setBackgroundColor(color);
            titleEdit.setBackgroundColor(color);
            contentEdit.setBackgroundColor(color);
            titleEdit.setTextColor(Color.WHITE);
            contentEdit.setTextColor(Color.WHITE);
            logoImg.setImageResource(R.drawable.ic_sleep);
            textModelPanel.setBackgroundColor(color);
            tabLayout.setBackgroundColor(color);
            // Applies the same dark styling as applyNightMode but writes no preference, since the
            // stored value is already true.
            ImmersionBar.with(activity).statusBarDarkFont(false).init();
        }
    }

    /**
     * 保存当前章节；标题变化时按新标题重命名章节文件。
     * @param activity       activity 上下文
     * @param titleEdit      标题 EditText
     * @param contentEdit    内容 EditText
     */
    public static void saveChapter(Activity activity, EditText titleEdit, EditText contentEdit) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        // Relies on the intent having a "chapter" extra; only the null intent case returns early.
        ChapterItem chapter = (ChapterItem) intent.getSerializableExtra("chapter");
        FileUtils.prepareFile(chapter.getChapterPath());
        String text = contentEdit.getText().toString();
        String newTitle = titleEdit.getText().toString();
        // Blank title or blank content stops the save with a prompt, and nothing is written.
        if (TextUtils.isEmpty(newTitle) || TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        NameFilter nameFilter = new NameFilter();
        if (nameFilter.hasIllegalChars(newTitle)) {
            // The cleaned title is put back in the field without saving, so the user sees the
            // change and must save again.
            titleEdit.setText(nameFilter.filter(newTitle));
            ToastUtils.showToast("章节标题包含非法符号，已经过滤");
            return;
        }
        long time = System.currentTimeMillis();
        String chapterPath = chapter.getChapterPath();
        // The part after the last underscore of the path is kept across renames, e.g.
        // ".../book/Start_ab12" gives "ab12".
        String hashId = chapterPath.substring(chapterPath.lastIndexOf("_") + 1);
        if (!chapter.getChapterTitle().equals(newTitle)) {
            // Keeps the folder and the kept suffix and swaps in the new title, e.g. renaming to
            // "End" gives ".../book/End_ab12".
            String newPath = chapter.getChapterPath().substring(0, chapter.getChapterPath().lastIndexOf("/")) + "/" + newTitle + "_" + hashId;
            // The old file is removed before the new one is written, so the chapter exists only
            // under the new path afterwards.
            FileUtils.deleteRecursively(chapter.getChapterPath());
            FileUtils.writeText(text, newPath);
            // The chapter object is updated so a later save in this screen compares with the new
            // title and path.
            chapter.setChapterPath(newPath);
            chapter.setChapterTitle(newTitle);
        } else {
            FileUtils.writeText(text, chapter.getChapterPath());
        }
        // 更新的时间
        FileUtils.writeText(time + "", chapter.getNovelRootPath() + "/更新时间");
        // Two events are posted after the write, so subscribers for either type react only once
        // the file has been saved.
        EventBus.getDefault().post(new ModelBase());
        EventBus.getDefault().post(new ModelStub());
    }
}
