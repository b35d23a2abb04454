/*
 * Drives the book settings screen the way a user reaches it. open makes a book through the novel
 * list, builds its chapter list from the tap's intent, writes one chapter file, and starts
 * settings from the intent the 设置 tool sent. One test renames the book, changes its description
 * and picks a cover, then checks the folder on disk and the copy buttons. The other checks that a
 * name with special characters is only cleaned on the first 完成 press, is applied on the second,
 * and keeps the old cover.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.su.srnv.main.activity.BookSettingActivity;
import com.su.srnv.main.activity.ChapterListActivity;
import com.su.srnv.main.model.NovelItem;

import app.editor.tools.FileUtils;
import app.storage.StoragePaths;
import app.date.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Book settings, opened from the chapter list's 设置 tool. */
public class BookSettingTest extends AppTestCase {
    private NovelItem novel;
    private BookSettingActivity activity;

    @Before
    public void setUp() {
        // Each test starts from an empty app folder, so only its own book exists.
        resetStorage();
    }

    private void open(String name, String description) {
        ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class,
                openNewBook(name, description)).setup().get();
        // The chapter list's book item gives the root path and creation millis that the later
        // checks rebuild paths from.
        novel = chapters.novelItem;
        // A chapter file is present so the test can see chapters move along with a renamed folder.
        FileUtils.writeText("章节正文", novel.getBookRootPath() + "/章节/第1章_1");
        tool(chapters.toolList, "设置").performClick();
        activity = Robolectric.buildActivity(BookSettingActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
    }

    @Test
    public void editNameDescriptionAndCoverThenCopy() throws Exception {
        open("旧名", "旧描述");
        assertEquals("旧名", activity.bookName.getText().toString());
        assertEquals("旧描述", activity.bookDescription.getText().toString());
        assertEquals(DateUtil.formatTime(novel.getCreateTimeMillis()), activity.createTime.getText().toString());

        // The PNG sits beside the app's root folder, not inside any book.
        File png = new File(new File(StoragePaths.rootDir).getParentFile(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the cover starts a content picker; receiveResult hands it the PNG's file URI as
        // if the user had picked it.
        activity.bookFrame.performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        activity.bookName.setText("新名");
        activity.bookDescription.setText("新描述");
        // The old update time is read before saving; the 5 ms sleep makes the saved time a later
        // millisecond so the two must differ.
        String updated = FileUtils.readText(novel.getBookRootPath() + "/更新时间");
        Thread.sleep(5);
        click(activity, R.id.finish);
        assertEquals("书籍信息更新完成", ShadowToast.getTextOfLatestToast());

        // Only the renamed folder is left, holding the cover, the new texts and the chapters.
        File renamed = new File(StoragePaths.novelDir, "新名_" + novel.getCreateTimeMillis());
        // The new folder name keeps the creation millis and swaps only the book name.
        assertEquals(List.of(renamed), FileUtils.listSubDirs(StoragePaths.novelDir));
        // The cover file stores the chosen image's path as text.
        assertEquals(png.getPath(), FileUtils.readText(renamed + "/封面"));
        assertEquals("新描述", FileUtils.readText(renamed + "/描述"));
        assertNotEquals(updated, FileUtils.readText(renamed + "/更新时间"));
        assertEquals("章节正文", FileUtils.readText(renamed + "/章节/第1章_1"));

        // Each copy button puts its field's current text on the clipboard.
        click(activity, R.id.copyBookName);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名", clipboardText());
        click(activity, R.id.copyBookDescription);
        assertEquals("新描述", clipboardText());
    }

    @Test
    public void illegalNameIsFilteredFirstAndTheCoverStays() {
        open("书", "描述");
        // A cover path written outside the screen; no image is picked, so saving must leave it as
        // it is.
        FileUtils.writeText("/old/cover.png", novel.getBookRootPath() + "/封面");
        // '_' and '/' are the characters removed here, leaving 好书.
        activity.bookName.setText("好_书/");
        click(activity, R.id.finish);
        assertEquals("书名包含特殊字符，已经过滤", ShadowToast.getTextOfLatestToast());
        assertEquals("好书", activity.bookName.getText().toString());
        // The first press only cleans the field; the old folder is still there.
        assertTrue(new File(novel.getBookRootPath()).isDirectory());

        // The second press, now with a clean name, renames the folder.
        click(activity, R.id.finish);
        assertFalse(new File(novel.getBookRootPath()).exists());
        File renamed = new File(StoragePaths.novelDir, "好书_" + novel.getCreateTimeMillis());
        // The cover and description files move over unchanged.
        assertEquals("/old/cover.png", FileUtils.readText(renamed + "/封面"));
        assertEquals("描述", FileUtils.readText(renamed + "/描述"));
    }
}
