/*
 * Exercises the editor's 时光机 tool on snapshots inserted directly into the book's table. The tool's
 * intent names the table and the chapter id, and the timeline lists that chapter's snapshots
 * newest first, in pages of 30. Clear removes only that chapter's rows, and a detail page restores
 * a snapshot into the open editor. Refresh and load more are called directly on the activity
 * instead of through gestures. Each test starts from emptied storage.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.su.srnv.main.activity.EditActivity;
import com.su.srnv.main.activity.TimeLineActivity;
import com.su.srnv.main.activity.TimeLineDetailActivity;
import com.su.srnv.main.db.data.TimeLine;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.NovelItem;

import app.db.dao.ChapterDao;
import app.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's 时光机 tool: a chapter's snapshots, paging, clearing and restoring. */
public class TimeMachineTest extends AppTestCase {
    /**
     * Fixed times make the derived names predictable: the table is the book name, an underscore
     * and BOOK_TIME, and the chapter id is chapter_ followed by CHAPTER_TIME.
     */
    private static final long BOOK_TIME = 1700000000000L;
    private static final long CHAPTER_TIME = 1700000001000L;
    private static final String TABLE = "测试书_1700000000000";
    private static final String CHAPTER_ID = "chapter_1700000001000";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshStorage() {
        resetStorage();
    }

    @Test
    public void timeMachineToolListsPagesOfThirtyAndClears() {
        NovelItem novel = createBook("测试书", BOOK_TIME);
        createChapter(novel, "第1章", "现在的内容", CHAPTER_TIME);
        saveSnapshots(CHAPTER_ID, 35);
        // A snapshot of another chapter in the same table, which clear must leave in place.
        saveSnapshots("chapter_42", 1);
        ActivityController<EditActivity> edit = openEditor(novel);
        Intent toTimeLine = pressTool(edit.get(), "时光机", TimeLineActivity.class);
        assertEquals(TABLE, toTimeLine.getStringExtra("tableName"));
        assertEquals(CHAPTER_ID, toTimeLine.getStringExtra("chapterId"));

        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class, toTimeLine).setup().get();
        idle();
        assertEquals(30, timeLine.recycler.getAdapter().getItemCount());
        TextView newest = timeLine.recycler.getChildAt(0).findViewById(R.id.updateTime);
        // Snapshot times are 1800000000000 plus the index, so with 35 snapshots the newest is
        // index 34 at 1800000000034.
        assertEquals(DateUtil.formatTime(1800000000034L), newest.getText().toString());
        timeLine.onLoadMore(timeLine.refresh);
        idle();
        // Load more appends the remaining 5; the last row is the oldest, 第0版, and a further load
        // adds nothing.
        assertEquals(35, timeLine.recycler.getAdapter().getItemCount());
        assertEquals(CHAPTER_ID + "第0版", timeLine.timelines.get(34).getChapterContent());
        timeLine.onLoadMore(timeLine.refresh);
        assertEquals(35, timeLine.recycler.getAdapter().getItemCount());

        click(timeLine, R.id.clear);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, timeLine.recycler.getAdapter().getItemCount());
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        // Only this chapter's rows are removed; chapter_42 keeps its one snapshot.
        assertEquals(0, ChapterDao.queryPage(TABLE, CHAPTER_ID, 30, 0).size());
        assertEquals(1, ChapterDao.queryPage(TABLE, "chapter_42", 30, 0).size());
        edit.pause().stop().destroy();
    }

    @Test
    public void detailRestoreSavesTheCurrentTextAndRestoresTheSnapshot() {
        NovelItem novel = createBook("测试书", BOOK_TIME);
        createChapter(novel, "第1章", "现在的内容", CHAPTER_TIME);
        saveSnapshots(CHAPTER_ID, 3);
        ActivityController<EditActivity> edit = openEditor(novel);
        // The editor's text is changed without saving, so restore must snapshot this unsaved text.
        edit.get().chapterContent.setText("改过的内容");
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class,
                pressTool(edit.get(), "时光机", TimeLineActivity.class)).setup().get();
        idle();
        // With three snapshots listed newest first, row 1 is index 1, 第1版.
        timeLine.recycler.getChildAt(1).performClick();
        Intent toDetail = shadowOf(timeLine).getNextStartedActivity();
        assertEquals(TimeLineDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        TimeLineDetailActivity detail = Robolectric.buildActivity(TimeLineDetailActivity.class, toDetail).setup().get();
        assertEquals("旧标题", detail.chapterTitle.getText().toString());
        assertEquals(CHAPTER_ID + "第1版", detail.chapterContent.getText().toString());

        click(detail, R.id.restore);
        assertEquals("是否恢复并覆盖章节内容？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        button(AlertDialog.BUTTON_POSITIVE);
        // Restore copies the snapshot's title and content into the open editor.
        assertEquals("旧标题", edit.get().chapterTitle.getText().toString());
        assertEquals(CHAPTER_ID + "第1版", edit.get().chapterContent.getText().toString());
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        List<TimeLine> saved = ChapterDao.queryPage(TABLE, CHAPTER_ID, 30, 0);
        // The three inserted snapshots plus one written before restoring, with reason 恢复前保存内容,
        // holding the editor's title and unsaved text.
        assertEquals(4, saved.size());
        TimeLine before = find(saved, "恢复前保存内容");
        assertEquals("第1章", before.getChapterTitle());
        assertEquals("改过的内容", before.getChapterContent());
        edit.pause().stop().destroy();
    }

    @Test
    public void refreshStartsAgainAtTheFirstPageAndCancelKeepsEverything() {
        NovelItem novel = createBook("测试书", BOOK_TIME);
        createChapter(novel, "第1章", "现在的内容", CHAPTER_TIME);
        ChapterItem chapter = (ChapterItem) openChapterList(novel).chapterItems.get(0);
        saveSnapshots(CHAPTER_ID, 35);
        // The extras the editor's 时光机 tool sends, with the chapter as the chapter list reads it.
        Intent intent = new Intent(context, TimeLineActivity.class).putExtra("tableName", TABLE)
                .putExtra("chapterId", CHAPTER_ID).putExtra("novel", novel).putExtra("chapter", chapter);
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class, intent).setup().get();
        // A load more followed by a refresh must drop the appended rows and show only the first 30
        // again, with 第34版 first.
        timeLine.onLoadMore(timeLine.refresh);
        timeLine.onRefresh(timeLine.refresh);
        idle();
        assertEquals(30, timeLine.recycler.getAdapter().getItemCount());
        assertEquals(CHAPTER_ID + "第34版", timeLine.timelines.get(0).getChapterContent());

        click(timeLine, R.id.clear);
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(30, timeLine.recycler.getAdapter().getItemCount());
        // A page of 40 sees all 35 rows, so the cancelled clear deleted nothing.
        assertEquals(35, ChapterDao.queryPage(TABLE, CHAPTER_ID, 40, 0).size());

        timeLine.recycler.getChildAt(0).performClick();
        TimeLineDetailActivity detail = Robolectric.buildActivity(TimeLineDetailActivity.class,
                shadowOf(timeLine).getNextStartedActivity()).setup().get();
        click(detail, R.id.restore);
        button(AlertDialog.BUTTON_NEGATIVE);
        // A cancelled restore writes no 恢复前保存内容 snapshot, leaving 35 rows.
        assertEquals(35, ChapterDao.queryPage(TABLE, CHAPTER_ID, 40, 0).size());
    }

    /**
     * Returns the first snapshot with that reason and fails the test if none has it.
     */
    private static TimeLine find(List<TimeLine> lines, String reason) {
        for (TimeLine line : lines) {
            if (line.getReason().equals(reason)) {
                return line;
            }
        }
        throw new AssertionError("no snapshot " + reason);
    }

    /**
     * Snapshot i of a chapter gets time 1800000000000 plus i and content made of the chapter id
     * and 第i版, so a higher i is newer; all of them go into TABLE in one insert.
     */
    private static void saveSnapshots(String chapterId, int count) {
        List<TimeLine> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            lines.add(new TimeLine(chapterId, "旧标题", chapterId + "第" + i + "版", 1800000000000L + i, "编辑时时光机自动保存"));
        }
        ChapterDao.insertAll(TABLE, lines);
    }

    /**
     * Presses a button of the latest alert dialog, failing if none was shown, then idles so the
     * result is applied.
     */
    private static void button(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(which).performClick();
        idle();
    }
}
