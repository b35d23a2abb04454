/*
 * Shows the trash directory in a recycler backed by the files list, which the adapter shares by
 * reference. initViews sets up pull-to-refresh first and then the recycler, and the recycler setup
 * ends with the first loadFiles. Each refresh or deletion calls loadFiles again to rescan the
 * directory, sort it and refill the same list.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;
import com.su.srnv.layout_manager.MyLinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import app.storage.StoragePaths;
import app.ui.decor.LastItemSpacingDecoration;
import app.ui.base.BaseActivity;
import app.ui.lists.BackupFileAdapter;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files in StoragePaths.trashDir, newest first. A tap opens a file and a long press
 * deletes it.
 */
public class GarbageActivity extends BaseActivity {

    @BindView(R.id.refresh)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView recycler;

    /**
     * loadFiles clears and refills this list in place, because the adapter keeps this list
     * instance.
     */
    public final List<File> files = new ArrayList<>();
    public final BackupFileAdapter adapter = new BackupFileAdapter(files);

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_garbage;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Any exception during setup is printed and dropped, which leaves the later steps undone.
        // This includes a NumberFormatException from the sort in loadFiles when the part of a name
        // after the last '_' is not a number.
        try {
            setupRefresh();
            setupRecycler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }   public final void setupRefresh() {
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(this::reloadOnRefresh);
    }    private void reloadOnRefresh(RefreshLayout refreshLayout) {
        // The refresh animation ends at once, and the reload then runs within the same call.
        refreshLayout.finishRefresh();
        loadFiles();
    }    public final void loadFiles() {
        List<File> list = FileUtils.listFiles(StoragePaths.trashDir);
        // 按文件名中最后一个"_"后的时间戳降序排列（章节标题本身可含"_"）
        list.sort((f1, f2) -> -Long.compare(Long.parseLong(f1.getName().substring(f1.getName().lastIndexOf('_') + 1)), Long.parseLong(f2.getName().substring(f2.getName().lastIndexOf('_') + 1))));
        files.clear();
        files.addAll(list);
        adapter.notifyDataSetChanged();
    }    public final void setupRecycler() {
        recycler.setAdapter(adapter);
        adapter.setListener(new BackupFileAdapter.OnBackupActionListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(GarbageActivity.this, ChapterGarbageDetailActivity.class);
                // The File is put into the intent as a Serializable extra under the key "file".
                intent.putExtra("file", files.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
                new AlertDialog.Builder(GarbageActivity.this)
                        .setTitle("提示").setMessage("是否删除该文件？").setCancelable(false)
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("删除", (dialog, which) -> deleteFile(position, dialog, which))
                        .show();

            }

            private void deleteFile(int position, DialogInterface dialog, int which) {
                dialog.dismiss();
                // The position is the one captured when the dialog opened. The list is rescanned
                // right after the deletion so its indexes match the directory again.
                FileUtils.deleteRecursively(files.get(position).getAbsolutePath());
                ToastUtils.showToast("删除成功");
                loadFiles();
            }
        });
        recycler.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // This check keeps the spacing from being added twice if setup runs again on the same
        // recycler.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new LastItemSpacingDecoration(10, 5, 10, 5));
        }
        loadFiles();
    }




}
