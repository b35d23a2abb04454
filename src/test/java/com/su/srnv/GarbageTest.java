/*
 * Tests the trash screen using files written straight into the trash folder, each named
 * "<title>_<millis>". The list shows them newest first by millis; a tap opens a detail page with
 * copy buttons, and a confirmed long press deletes the file and its row. Titles are taken up to
 * the last '_', so underscores inside a title survive.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.su.srnv.main.activity.ChapterGarbageDetailActivity;
import com.su.srnv.main.activity.GarbageActivity;

import app.editor.tools.FileUtils;
import app.storage.StoragePaths;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The trash, as the chapter list's 垃圾桶 tool opens it. Files are named as a trashed chapter: "<title>_<millis>". */
public class GarbageTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open(), which every test must call after writing its files.
     */
    private GarbageActivity activity;

    @Before
    public void setUp() {
        resetStorage();
    }

    private void open() {
        // The screen lists the folder as it stands when built, so files written afterwards are not
        // shown.
        activity = Robolectric.buildActivity(GarbageActivity.class, new Intent(context, GarbageActivity.class)).setup().get();
    }

    @Test
    public void listOpenCopyAndDelete() {
        FileUtils.writeText("一", StoragePaths.trashDir + "第1章_1000");
        FileUtils.writeText("二", StoragePaths.trashDir + "第2章_3000");
        FileUtils.writeText("三", StoragePaths.trashDir + "第3章_2000");
        open();
        // Sorted by millis, descending: 3000, 2000, 1000.
        assertEquals(List.of("第2章", "第3章", "第1章"), shownTitles());

        // Row 0 is 第2章; the tap starts the detail activity, which is then built from the captured
        // intent.
        row(activity.recycler, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterGarbageDetailActivity.class.getName(), detail.getComponent().getClassName());
        ChapterGarbageDetailActivity page = Robolectric.buildActivity(ChapterGarbageDetailActivity.class, detail).setup().get();
        assertEquals("第2章", page.chapterTitle.getText().toString());
        assertEquals("二", page.chapterContent.getText().toString());
        click(page, R.id.copyTitle);
        assertEquals("成功复制标题", ShadowToast.getTextOfLatestToast());
        assertEquals("第2章", clipboardText());
        click(page, R.id.copyContent);
        assertEquals("成功复制内容", ShadowToast.getTextOfLatestToast());
        assertEquals("二", clipboardText());

        // Row 1 is 第3章, whose file carries the suffix 2000.
        row(activity.recycler, 1).performLongClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(new File(StoragePaths.trashDir + "第3章_2000").exists());
        assertEquals(List.of("第2章", "第1章"), shownTitles());
    }

    @Test
    public void chapterTitlesMayHoldUnderscores() {
        // The chapter list takes titles up to the last '_' (创建 does not filter them), so its trash
        // holds such names too.
        FileUtils.writeText("上", StoragePaths.trashDir + "上_下_2000");
        FileUtils.writeText("一", StoragePaths.trashDir + "第1章_1000");
        open();
        // 上_下_2000 splits at its last '_', giving the title 上_下, and its 2000 places it before
        // 第1章's 1000.
        assertEquals(List.of("上_下", "第1章"), shownTitles());
        row(activity.recycler, 0).performClick();
        ChapterGarbageDetailActivity page = Robolectric.buildActivity(ChapterGarbageDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("上_下", page.chapterTitle.getText().toString());
        assertEquals("上", page.chapterContent.getText().toString());
    }

    private List<String> shownTitles() {
        // Returns the chapterTitle text of each row, in display order.
        return shownTexts(activity.recycler, R.id.chapterTitle);
    }
}
