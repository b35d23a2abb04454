/*
 * Shows one saved timeline entry's title and content. On a confirmed restore, it backs up the
 * editor's current text as a new timeline entry and then publishes the saved entry's text over
 * EventBus for subscribers to apply. All of its data comes from intent extras set by
 * TimeLineActivity.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.srnv.R;
import com.su.srnv.main.db.data.TimeLine;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.NovelItem;

import app.ui.base.BaseActivity;
import app.db.dao.ChapterDao;
import app.editor.tools.EditorTools;
import app.model.TextPair;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TimeLineDetailActivity extends BaseActivity {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.chapterTitle)
    public TextView chapterTitle;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.chapterContent)
    public TextView chapterContent;

    public TimeLine timeline;
    public String novelTableName;
    public String chapterId;
    public NovelItem novel;
    public ChapterItem chapter;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_time_line_detail;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        Intent intent = getIntent();
        // The timeline extra is required; if it is missing, timeline is null and the setText calls
        // below throw.
        timeline = (TimeLine) intent.getSerializableExtra("timeline");
        novelTableName = intent.getStringExtra("tableName");
        chapterId = intent.getStringExtra("chapterId");
        novel = (NovelItem) intent.getSerializableExtra("novel");
        chapter = (ChapterItem) intent.getSerializableExtra("chapter");

        chapterTitle.setText(timeline.getChapterTitle());
        chapterContent.setText(timeline.getChapterContent());

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.restore)
    public void restore() {
        //恢复
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否恢复并覆盖章节内容？")
                .setCancelable(false)
                .setPositiveButton("恢复", (dialog, which) -> restoreChapter(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void restoreChapter(DialogInterface dialog, int which) {

        dialog.dismiss();
        // The table name and chapter id are rebuilt from the novel and chapter extras, e.g. book
        // name "A" with create time 100 gives "A_100", and chapter time 200 gives "chapter_200".
        String tableName = novel.getBookName() + "_" + novel.getCreateTimeMillis();
        String currentChapterId = "chapter_" + chapter.getCreateTime();
        //保存内容到数据库、刷新界面
        List<TimeLine> timelines = new ArrayList<>();

        // The backup captures the current EditorTools title and content before the restored text
        // is posted, so the overwritten text remains available as its own timeline entry stamped
        // with the current time.
        TimeLine backup = new TimeLine(currentChapterId, EditorTools.title, EditorTools.content, System.currentTimeMillis(), "恢复前保存内容");

        //保存内容
        timelines.add(backup);
        // The TextPair below is posted only after this insert returns, and it carries the saved
        // entry's title and content for whichever subscriber replaces the chapter text.
        ChapterDao.insertAll(tableName, timelines);

        //发送消息
        EventBus.getDefault().post(new TextPair(timeline.getChapterTitle(), timeline.getChapterContent()));

    }

}
