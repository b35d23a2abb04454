/*
 * Exercises the chapter list of a book made through the novel list; setUp builds the activity from
 * the intent the tap on that book sent. The tests create chapters with the 新增 dialog, move a
 * chapter to the trash by long press, clear the book's time-machine table, and open settings and
 * the trash. They also check that chapter files are listed by creation time. createChapter and
 * shownTitles are the helpers the tests share.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.su.srnv.main.activity.BookSettingActivity;
import com.su.srnv.main.activity.ChapterListActivity;
import com.su.srnv.main.activity.EditActivity;
import com.su.srnv.main.activity.GarbageActivity;
import com.su.srnv.main.db.data.TimeLine;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.NovelItem;

import app.db.dao.ChapterDao;
import app.editor.tools.FileUtils;
import app.storage.StoragePaths;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The chapter list of a book, opened from the novel list. */
public class ChapterListTest extends AppTestCase {
    private ChapterListActivity activity;
    private NovelItem novel;

    @Before
    public void setUp() {
        resetStorage();
        // openNewBook starts the main screen, makes the book and taps it; the chapter list is
        // built from that tap's intent.
        Intent open = openNewBook("书", "描述");
        activity = Robolectric.buildActivity(ChapterListActivity.class, open).setup().get();
        novel = activity.novelItem;
    }

    @Test
    public void createOpenAndTrashChapters() throws Exception {
        // The 5 ms sleep gives a later timestamp, so a changed update time shows that creating the
        // chapter rewrote it.
        String created = FileUtils.readText(novel.getBookRootPath() + "/更新时间");
        Thread.sleep(5);
        ChapterItem first = createChapter("第1章");
        File file = new File(first.getChapterPath());
        // The chapter path is <book>/章节/<title>_<createTime>, and the new file starts empty.
        assertEquals(new File(novel.getBookRootPath(), "章节/第1章_" + first.getCreateTime()), file);
        assertEquals("", FileUtils.readText(file.getPath()));
        assertNotEquals(created, FileUtils.readText(novel.getBookRootPath() + "/更新时间"));

        FileUtils.writeText("第一章的正文", file.getPath());
        Thread.sleep(5);
        createChapter("第2章");
        // Rows follow creation order, 第1章 before 第2章.
        assertEquals(List.of("第1章", "第2章"), shownTitles());

        // A long press asks to delete; confirming moves the file to the trash folder with its text
        // intact.
        row(activity.recycler, 0).performLongClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(file.exists());
        assertEquals(List.of("第2章"), shownTitles());
        List<File> trash = FileUtils.listFiles(StoragePaths.trashDir);
        assertEquals(1, trash.size());
        // Only the title prefix of the trashed name is checked; what follows it is not.
        assertTrue(trash.get(0).getName().startsWith("第1章_"));
        assertEquals("第一章的正文", FileUtils.readText(trash.get(0).getPath()));
    }

    @Test
    public void toolsClearTheTimeMachineAndOpenSettingsAndTrash() {
        // Time-machine rows live in a table named <book name>_<creation millis>, for example
        // 书_1700.
        String table = novel.getBookName() + "_" + novel.getCreateTimeMillis();
        // One saved version for chapter_1 is inserted directly, so the 清理 tool has something to
        // clear.
        ChapterDao.insertAll(table, List.of(new TimeLine("chapter_1", "第1章", "旧的正文", 1L, "test")));
        // The row is found before the clear, so the zero afterwards comes from 清理.
        assertEquals(1, ChapterDao.queryPage(table, "chapter_1", 30, 0).size());
        tool(activity.toolList, "清理").performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ChapterDao.queryPage(table, "chapter_1", 30, 0).size());

        tool(activity.toolList, "设置").performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookSettingActivity.class.getName(), settings.getComponent().getClassName());
        // Settings gets the same book as the serializable "novel" extra.
        NovelItem sent = (NovelItem) settings.getSerializableExtra("novel");
        assertEquals(novel.getBookRootPath(), sent.getBookRootPath());

        tool(activity.toolList, "垃圾桶").performClick();
        Intent trash = shadowOf(activity).getNextStartedActivity();
        assertEquals(GarbageActivity.class.getName(), trash.getComponent().getClassName());
    }

    @Test
    public void emptyTitleIsRefusedAndChaptersSortByCreationTime() {
        tool(activity.toolList, "新增").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.chapterName)).setText("  ");
        // A title of spaces only counts as empty: it gets a toast, and no file is written.
        confirm(dialog);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), FileUtils.listFiles(novel.getBookRootPath() + "/章节/"));

        // Named by title and creation time; a title may hold '_', the time follows the last one.
        FileUtils.writeText("", novel.getBookRootPath() + "/章节/第10章_200");
        // The title 上_下 holds '_' itself; its time is 300, the part after the last '_'.
        FileUtils.writeText("", novel.getBookRootPath() + "/章节/上_下_300");
        FileUtils.writeText("", novel.getBookRootPath() + "/章节/第2章_100");
        // The files were written behind the activity's back; the pull to refresh reloads them.
        pullToRefresh(activity.refresh);
        // Sorted by time 100, 200, 300; sorting by name would put 第10章 before 第2章.
        assertEquals(List.of("第2章", "第10章", "上_下"), shownTitles());
    }

    /** Creates a chapter with the 新增 tool, checks its prefilled title, and returns the chapter the editor gets. */
    private ChapterItem createChapter(String title) {
        int count = activity.chapterAdapter.getItemCount();
        tool(activity.toolList, "新增").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.chapterName);
        // The prefill is 第<count+1>章 with a trailing space, for example "第1章 " when the list is
        // empty.
        assertEquals("第" + (count + 1) + "章 ", name.getText().toString());
        name.setText(title);
        confirm(dialog);
        // Confirming opens the editor on the new chapter; its intent carries both the book and the
        // chapter.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(novel.getBookRootPath(), ((NovelItem) edit.getSerializableExtra("novel")).getBookRootPath());
        ChapterItem chapter = (ChapterItem) edit.getSerializableExtra("chapter");
        assertEquals(title, chapter.getChapterTitle());
        return chapter;
    }

    private List<String> shownTitles() {
        return shownTexts(activity.recycler, R.id.chapterTitle);
    }
}
