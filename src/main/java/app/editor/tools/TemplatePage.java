/*
 * Drives the editor's template panel, which keeps each reusable snippet as one text file in the
 * book's 模板 folder. initTemplatePage wires the tab, refresh layout, list, both buttons and the
 * item callbacks. All of them share one files list and the caller's listItems, which reload
 * rebuilds from disk after every change, so a position reported by the adapter indexes both lists.
 * Adding writes a new file, deleting removes one, and both finish with reload.
 */
package app.editor.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;
import com.su.srnv.layout_manager.MyLinearLayoutManager;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.main.model.TextModel;

import app.ui.decor.LastItemSpacingDecoration;
import app.adapter.text.TextModelAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 编辑器的模板面板。
 */
public class TemplatePage {

    /**
     * Sets up the template panel for one book. Each template is one file in "<book>/模板/", named
     * "模板_<millis>" after its creation time, and the list shows them oldest first. A tap inserts a
     * template into chapterContent at the cursor, and a long press offers to delete it.
     * addTextFile opens the image picker with request code 1, whose result EditActivity copies to
     * the clipboard as a path to paste into a template.
     */
    public static void initTemplatePage(TabLayout tabLayout, SmartRefreshLayout refresh, RecyclerView recycler,
                                        View addTextModel, NovelItem novelItem, TextModelAdapter adapter,
                                        ArrayList<ListItem> listItems, View addTextFile, EditText chapterContent) {
        Context context = recycler.getContext();
        String templateDir = novelItem.getBookRootPath() + "/模板/";
        // The template files, index for index with listItems; reload rebuilds both together.
        List<File> files = new ArrayList<>();

        // Tabs are cleared first, so calling this again leaves a single 模板 tab instead of adding
        // another.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("模板"));

        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // RecyclerView adds up the offsets of all its decorations, so the decoration is added only
        // once, however often this runs.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new LastItemSpacingDecoration(10, 5, 10, 5));
        }

        refresh.setRefreshHeader(new ClassicsHeader(context));
        // There is nothing to page in, so only pull-to-refresh is enabled.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            // The indicator is closed at once because reload reads from disk synchronously on this
            // thread.
            refreshLayout.finishRefresh();
            reload(templateDir, files, listItems, adapter);
        });

        adapter.setListener(new TextModelAdapter.TextModelListener() {
            @Override
            public void onItemClick(int position, TextModel textModel) {
                // The text comes from the adapter's TextModel, not the file, so it is the text
                // read at the last reload.
                insertAtCursor(chapterContent, textModel.getText());
            }

            @Override
            public void onItemLongClick(int position, TextModel textModel) {
                new AlertDialog.Builder(recycler.getContext())
                        .setTitle("提示")
                        .setMessage("是否删除该模板？")
                        .setCancelable(false)
                        .setPositiveButton("删除", (dialog, which) -> {
                            dialog.dismiss();
                            // position indexes files because reload fills files and listItems in
                            // the same order.
                            FileUtils.deleteRecursively(files.get(position).getAbsolutePath());
                            ToastUtils.showToast("删除成功");
                            reload(templateDir, files, listItems, adapter);
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        });

        addTextModel.setOnClickListener(v -> showAddDialog(v.getContext(), templateDir, files, listItems, adapter));

        addTextFile.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Request code 1 is the one EditActivity.onActivityResult handles.
            Activity activity = findActivity(v.getContext());
            if (activity != null) {
                activity.startActivityForResult(intent, 1);
            }
        });

        // The first load runs after the listeners are set, so the list is filled on opening
        // without a pull.
        reload(templateDir, files, listItems, adapter);
    }

    private static void showAddDialog(Context context, String templateDir, List<File> files,
                                      ArrayList<ListItem> listItems, TextModelAdapter adapter) {
        // The layout's root must be an EditText, or this cast throws.
        EditText input = (EditText) View.inflate(context, R.layout.dialog_input, null);
        // Templates may span several lines, e.g. text around an image path.
        input.setSingleLine(false);
        input.setHint("请输入模板内容");
        new AlertDialog.Builder(context)
                .setTitle("新建模板")
                .setView(input)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("保存", (dialog, which) -> {
                    String text = input.getText().toString();
                    // Blank input is refused; otherwise the text is saved as typed.
                    if (TextUtils.isEmpty(text.trim())) {
                        ToastUtils.showToast("请输入内容");
                        return;
                    }
                    // If 模板_5000 already exists, 模板_5001 is tried next, and so on until a free
                    // name is found.
                    long millis = System.currentTimeMillis();
                    File file = new File(templateDir, "模板_" + millis);
                    // Two templates saved within one millisecond still get two files.
                    while (file.exists()) {
                        file = new File(templateDir, "模板_" + (++millis));
                    }
                    // writeText creates the 模板 folder on the first save.
                    FileUtils.writeText(text, file.getAbsolutePath());
                    dialog.dismiss();
                    ToastUtils.showToast("添加成功");
                    reload(templateDir, files, listItems, adapter);
                })
                .show();
    }

    /**
     * Reads every template file again, so the list matches the folder.
     */
    private static void reload(String templateDir, List<File> files, ArrayList<ListItem> listItems,
                               TextModelAdapter adapter) {
        // A missing folder gives an empty list, so a book without templates shows an empty panel
        // instead of failing.
        List<File> list = FileUtils.listFiles(templateDir);
        // Sorting by the number in the name, not by listFiles' text order, keeps oldest first even
        // when the numbers differ in length. For example, 模板_999 comes before 模板_1000.
        list.sort(Comparator.comparingLong(TemplatePage::createdAt));
        // Both lists are cleared and refilled in place because the listeners hold these same list
        // objects.
        files.clear();
        listItems.clear();
        for (File file : list) {
            String text = FileUtils.readText(file.getAbsolutePath());
            files.add(file);
            // An unreadable file still gets a row with empty text, so rows and files stay index
            // for index.
            listItems.add(new TextModel(text == null ? "" : text));
        }
        adapter.notifyDataSetChanged();
    }

    // The millis after the last '_' of the name; a file named otherwise sorts by its modification time.
    private static long createdAt(File file) {
        String name = file.getName();
        try {
            // A name without '_' gives lastIndexOf -1, so the whole name is parsed. A bare "12"
            // therefore sorts as 12.
            return Long.parseLong(name.substring(name.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            // For example, "模板_x" fails to parse and falls back to its modification time. A file
            // that has since disappeared gives 0.
            return file.lastModified();
        }
    }

    // Replaces the selection, or inserts at the cursor; with no cursor the text goes to the end.
    private static void insertAtCursor(EditText editText, String text) {
        Editable editable = editText.getText();
        // After a backwards selection, start can be greater than end, which is why min and max are
        // used below.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            // -1 means the EditText has no selection.
            start = end = editable.length();
        }
        // For example, with start 7 and end 3, characters 3 to 7 are replaced.
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    private static Activity findActivity(Context context) {
        // The loop stops at the first context that is not a wrapper, which returns null when no
        // Activity was passed through.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
