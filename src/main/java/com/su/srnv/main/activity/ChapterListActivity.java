/*
 * Shows one book's chapters as a vertical list read from the book's chapter directory, with a
 * horizontal toolbar for creating a chapter, opening book settings, clearing the chapter history
 * cache and opening the trash. The book arrives as the serializable "novel" intent extra in
 * initViews, and chapter paths are built from it, so initViews must run before any list refresh.
 * refreshChapterList rebuilds the list from disk after a chapter is created or deleted, on
 * pull-to-refresh, and whenever a ModelBase event is posted on the EventBus. Tapping a chapter
 * opens the editor, and long-pressing offers deletion, which first copies the content into the
 * trash directory.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;
import com.su.srnv.layout_manager.MyLinearLayoutManager;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.main.model.ToolItem;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.ui.base.BaseActivity;
import app.ui.lists.ChapterListAdapter;
import app.adapter.tool.ToolAdapter;
import app.db.dao.ChapterDao;
import app.model.ModelBase;
import app.model.ModelStub;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.storage.StoragePaths;
import app.ui.decor.LastItemSpacingDecoration;
import app.ui.decor.SpacingDecoration;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChapterListActivity extends BaseActivity implements OnRefreshListener, ChapterListAdapter.OnChapterActionListener {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.toolList)
    public RecyclerView toolList;


    /**
     * Shared by reference with chapterAdapter; refreshChapterList clears and refills it in place,
     * and the adapter shows the new contents only after notifyDataSetChanged.
     */
    public final ArrayList<ListItem> chapterItems = new ArrayList<>();
    public final ChapterListAdapter chapterAdapter = new ChapterListAdapter(chapterItems);


    /**
     * Filled once with the four toolbar entries in initViews.
     */
    public final ArrayList<ListItem> toolItems = new ArrayList<>();
    public final ToolAdapter toolAdapter = new ToolAdapter(toolItems);

    public NovelItem novelItem = null;


    private void clearChapterCache(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The cache key is the book name and its creation millis joined by an underscore, e.g.
        // "Book" and 123 give "Book_123".
        ChapterDao.deleteAll(novelItem.getBookName() + "_" + novelItem.getCreateTimeMillis());
        ToastUtils.showToast("清空成功");
    }

    private void showCreateChapterDialog(int position, String name) {
        View dialogView = LayoutInflater.from(ChapterListActivity.this).inflate(R.layout.dialog_create_chapter, null);
        EditText chapterName = dialogView.findViewById(R.id.chapterName);
        // Prefills the next chapter number from the current count: with 3 chapters listed, the
        // field reads "第4章 ".
        chapterName.setText("第" + (chapterItems.size() + 1) + "章 ");
        new AlertDialog.Builder(ChapterListActivity.this)
                .setTitle("创建章节")
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton("创建", (DialogInterface dialog, int which) -> createChapter(chapterName, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void openBookSettings(int position, String name) {
        Intent intent = new Intent(ChapterListActivity.this, BookSettingActivity.class);
        intent.putExtra("novel", novelItem);
        startActivity(intent);
    }

    private void showClearCacheDialog(int position, String name) {
        new AlertDialog.Builder(ChapterListActivity.this)
                .setTitle("提示")
                .setMessage("是否清空这本书的章节时光机缓存？")
                .setCancelable(false)
                .setPositiveButton("清空", (DialogInterface dialog, int which) -> clearChapterCache(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void openGarbageBin(int position, String name) {
        startActivity(new Intent(ChapterListActivity.this, GarbageActivity.class));
    }

    private void deleteChapter(ChapterItem item, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The trash copy gets a fresh timestamp suffix, so deleting two chapters with the same
        // title yields two distinct trash files.
        String fileName = StoragePaths.trashDir + item.getChapterTitle() + "_" + System.currentTimeMillis();
        // The content is written to the trash before the chapter file is removed, so the text
        // still exists somewhere if the delete step runs.
        FileUtils.writeText(item.getChapterContent(), fileName);
        FileUtils.deleteRecursively(item.getChapterPath());
        ToastUtils.showToast("删除成功,章节内容已经放入垃圾桶");
        refreshChapterList();
    }

    private void createChapter(EditText chapterName, DialogInterface dialog, int which) {
        String title = chapterName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入内容");
            return;
        }

        // This "<title>_<millis>" form is what refreshChapterList parses back: the part after the
        // last underscore becomes the creation time and sort key.
        String path = title + "_" + System.currentTimeMillis();

        FileUtils.writeText("", novelItem.getBookRootPath() + "/章节/" + path);

        String updateTimePath = novelItem.getBookRootPath() + "/更新时间";

        // Records the current time as the book's last update in its 更新时间 file.
        FileUtils.writeText(String.valueOf(System.currentTimeMillis()), updateTimePath);

        dialog.dismiss();
        ToastUtils.showToast("创建成功");
        refreshChapterList();
        // Notifies other subscribers that book data on disk has changed.
        EventBus.getDefault().post(new ModelStub());

        // The list is sorted by creation time ascending and the new file has the latest timestamp,
        // so the last entry is normally the chapter just created.
        openChapterEditor(chapterItems.size() - 1);
    }

    @Override
    public void onItemClick(int position) {
        // Only entries of the chapter view type react to taps.
        if (chapterItems.get(position).viewType() == ChapterItem.viewType) {
            openChapterEditor(position);
        }
    }


    @Override
    public void onItemLongClick(int position) {
        if (chapterItems.get(position).viewType() == ChapterItem.viewType) {
            // The item is captured before the dialog opens, so the delete acts on this chapter
            // even if the list is rebuilt meanwhile.
            ChapterItem item = (ChapterItem) chapterItems.get(position);
            new AlertDialog.Builder(ChapterListActivity.this)
                    .setTitle("提示")
                    .setMessage("是否删除章节？（删除后不可恢复!!!）")
                    .setCancelable(false)
                    .setPositiveButton("确认删除", (DialogInterface dialog, int which) -> deleteChapter(item, dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        novelItem = (NovelItem) getIntent().getSerializableExtra("novel");

        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(this);

        recycler.setAdapter(chapterAdapter);
        chapterAdapter.setListener(this);
        recycler.setLayoutManager(new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false));
        // Guards against stacking a second decoration if initViews runs again on the same view.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new LastItemSpacingDecoration(10, 5, 10, 5));
        }

        // Needs novelItem from the line above, since the chapter directory comes from the book
        // root path.
        refreshChapterList();


        toolList.setAdapter(toolAdapter);
        toolList.setLayoutManager(new MyLinearLayoutManager(this, MyLinearLayoutManager.HORIZONTAL, false));
        if (toolList.getItemDecorationCount() == 0) {
            toolList.addItemDecoration(new SpacingDecoration(10, 5, 5, 10));
        }


        toolItems.add(new ToolItem("新增", R.drawable.ic_newlybuild, (int position, String name) -> showCreateChapterDialog(position, name)));
        toolItems.add(new ToolItem("设置", R.drawable.ic_setting, (int position, String name) -> openBookSettings(position, name)));
        toolItems.add(new ToolItem("清理", R.drawable.ic_delete, (int position, String name) -> showClearCacheDialog(position, name)));
        toolItems.add(new ToolItem("垃圾桶", R.drawable.ic_delete_themes, (int position, String name) -> openGarbageBin(position, name)));
        // A single notification after all four entries are added.
        toolAdapter.notifyDataSetChanged();

    }


    /**
     * MAIN thread mode keeps the list rebuild and adapter notification on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterListRefreshEvent(ModelBase base) {
        refreshChapterList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_chapter_list;
    }

    public final void refreshChapterList() {
        chapterItems.clear();
        List<File> list = FileUtils.listFiles(novelItem.getBookRootPath() + "/章节/");

        // chapter files are named "<title>_<creation time>"; sort by the creation time
        list.sort((file1, file2) -> {
            // Every file in the directory must end in "_<digits>"; otherwise Long.parseLong throws
            // NumberFormatException while sorting. For "a_b_1700" the split gives ["a", "b",
            // "1700"] and the key is 1700.
            String[] split1 = file1.getName().split("_");
            long time1 = Long.parseLong(split1[split1.length - 1]);
            String[] split2 = file2.getName().split("_");
            long time2 = Long.parseLong(split2[split2.length - 1]);
            return Long.compare(time1, time2);
        });


        for (File chapterFile : list) {
            // the title itself may contain '_', the creation time follows the last one
            String name = chapterFile.getName();
            // A name with no underscore gives -1 here, and substring(0, -1) throws.
            int separator = name.lastIndexOf('_');
            // For "第2章_上_1712345678901" the title is "第2章_上" and the creation time is
            // 1712345678901.
            String title = name.substring(0, separator);

            ChapterItem chapterItem = new ChapterItem.ChapterItemBuilder()
                    .withUpdateTime(0L)
                    .withCreateTime(Long.parseLong(name.substring(separator + 1)))
                    .withChapterTitle(title)
                    .withChapterPath(chapterFile.getAbsolutePath())
                    .withNovelRootPath(novelItem.getBookRootPath())
                    .withChapterContent(FileUtils.readText(chapterFile.getAbsolutePath()))
                    .build();
            chapterItems.add(chapterItem);
        }

        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Loading is synchronous, so the refresh animation is ended at once rather than after the
        // reload.
        refreshLayout.finishRefresh();
        refreshChapterList();
    }

    public final void openChapterEditor(int position) {
        // The cast holds because refreshChapterList only ever adds ChapterItem entries.
        ChapterItem item = (ChapterItem) chapterItems.get(position);

        Intent intent = new Intent(ChapterListActivity.this, EditActivity.class);
        intent.putExtra("novel", novelItem);
        intent.putExtra("chapter", item);
        startActivity(intent);
    }
}
