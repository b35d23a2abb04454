/*
 * Lists the saved timeline snapshots of one chapter, reading them page by page from ChapterDao
 * into the timelines list that the adapter displays. initViews takes the table name, chapter id,
 * novel and chapter from the launching intent, wires pull-to-refresh and load-more to onRefresh
 * and onLoadMore, and loads the first page. A refresh resets pageIndex to 0 and replaces the list,
 * while load-more advances pageIndex and appends. Tapping a row opens TimeLineDetailActivity with
 * the same extras plus that row's entry. The clear button deletes the chapter's timelines after a
 * confirm dialog.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.su.srnv.R;
import com.su.srnv.layout_manager.MyLinearLayoutManager;
import com.su.srnv.main.db.data.TimeLine;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.NovelItem;

import app.ui.base.BaseActivity;
import app.ui.decor.LastItemSpacingDecoration;
import app.adapter.chapter.ChapterAdapter;
import app.db.dao.ChapterDao;
import app.editor.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLineActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public String novelTableName;

    public String chapterId;
    public NovelItem novel;
    public ChapterItem chapter;

    /**
     * Rows per page and the zero-based page last requested; onRefresh and onLoadMore are the only
     * methods that change pageIndex.
     */
    public int pageSize = 30;
    public int pageIndex = 0;

    /**
     * The adapter holds this same list instance, so every change here must be followed by a notify
     * call on the adapter.
     */
    public final List<TimeLine> timelines = new ArrayList<>();
    public final ChapterAdapter adapter = new ChapterAdapter(timelines);

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.clear)
    public void clear(){
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("是否删除？（不可恢复）")
                .setPositiveButton("清空", (dialog, which) -> clearTimelines(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Runs after the confirm dialog. It calls ChapterDao.delete for this table and chapter first,
     * then empties the in-memory list and redraws, so the screen shows no rows.
     */
    private void clearTimelines(DialogInterface dialog, int which){

        dialog.dismiss();
        ChapterDao.delete(novelTableName,chapterId);
        timelines.clear();
        adapter.notifyDataSetChanged();

        ToastUtils.showToast("清空成功");

    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_time_line;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        Intent intent = getIntent();
        novelTableName = intent.getStringExtra("tableName");
        chapterId = intent.getStringExtra("chapterId");
        novel = (NovelItem) intent.getSerializableExtra("novel");
        chapter = (ChapterItem) intent.getSerializableExtra("chapter");

        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        recycler.setAdapter(adapter);

        //点击跳转到时间线详情界面
        adapter.setListener(this::openDetail);

        recycler.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL,false));

        //recycler设置装饰者
        if (recycler.getItemDecorationCount() == 0) {
            // The guard keeps a second decoration from being added, which would double the
            // spacing, if initViews runs again on the same RecyclerView.
            recycler.addItemDecoration(new LastItemSpacingDecoration(10, 5, 10, 5));
        }

        loadTimelines(true);
    }

    private void openDetail(int position){

        TimeLine timeline = timelines.get(position);

        Intent intent = new Intent(this,TimeLineDetailActivity.class);
        intent.putExtra("tableName",novelTableName);
        intent.putExtra("chapterId",chapterId);
        intent.putExtra("timeline",timeline);
        intent.putExtra("novel",novel);
        intent.putExtra("chapter",chapter);


        startActivity(intent);

    }

    /**
     * With refresh true the list is rebuilt and fully redrawn; otherwise the new page is appended
     * and only the inserted range is announced. For example, with 30 rows and a next page of 12,
     * sizeOld is 30 and rows 30 to 41 are reported as inserted.
     */
    public final void loadTimelines(boolean refresh) {
        if (refresh) {
            timelines.clear();
        }
        //从数据库分页读取时间线
        int sizeOld = timelines.size();
        timelines.addAll(ChapterDao.queryPage(novelTableName, chapterId, pageSize, pageIndex));

        if (refresh) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(sizeOld, timelines.size() - sizeOld);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // The indicator is closed at once, and the first page is then read and shown within this
        // same call.
        refreshLayout.finishRefresh();

        pageIndex = 0;
        loadTimelines(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        refreshLayout.finishLoadMore();

        pageIndex++;
        loadTimelines(false);
    }
}
