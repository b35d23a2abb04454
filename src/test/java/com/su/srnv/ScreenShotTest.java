/*
 * Drives the editor's 截图 tool end to end: a stored book and chapter are opened in the editor, and
 * the intent the tool starts launches the share page. The page's text views are checked before its
 * create button writes a PNG. A second test starts the share page directly, with a book that has a
 * cover and a chapter holding only whitespace. Each test starts from emptied storage, so the
 * screenshot folder holds only the file that test writes.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.su.srnv.main.activity.EditActivity;
import com.su.srnv.main.activity.ScreenShotActivity;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.NovelItem;

import app.editor.tools.FileUtils;
import app.storage.StoragePaths;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The editor's 截图 tool: the share page and its PNG in the screenshot folder. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShotTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Emptying storage first is what lets the create test expect exactly one file in the
     * screenshot folder.
     */
    @Before
    public void freshStorage() {
        resetStorage();
    }

    @Test
    public void screenshotToolShowsThePageAndCreateWritesPng() throws Exception {
        NovelItem novel = createBook("测试书");
        createChapter(novel, "第1章 相遇", "第一段 有 空格\n\n\n  第二段\n");
        ActivityController<EditActivity> edit = openEditor(novel);
        // pressTool returns the intent the 截图 tool started, so the page gets the same extras the
        // editor sends.
        ScreenShotActivity shot = Robolectric.buildActivity(ScreenShotActivity.class,
                pressTool(edit.get(), "截图", ScreenShotActivity.class)).setup().get();
        idle();
        assertEquals("《测试书》", shot.bookName.getText().toString());
        assertEquals("测试书的描述", shot.bookDescription.getText().toString());
        assertEquals("第1章 相遇", shot.chapterTitle.getText().toString());
        // Each paragraph loses its inner spaces and gets an eight-space indent, and blank lines
        // collapse so every paragraph ends in one blank line; 第一段有空格 (6) and 第二段 (3) give the 9
        // counted below.
        assertEquals("        第一段有空格\n\n        第二段\n\n", shot.chapterContent.getText().toString());
        assertEquals("总共：9字", shot.num.getText().toString());

        click(shot, R.id.create);
        assertEquals("保存成功，尽快分享", ShadowToast.getTextOfLatestToast());
        File[] files = new File(StoragePaths.screenshotDir).listFiles();
        assertEquals(1, files.length);
        // Book name, the 章节分享 marker, then a run of digits.
        assertTrue(files[0].getName().matches("测试书_章节分享_\\d+\\.png"));
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(png);
        // The PNG is as wide as the scroll view and as tall as its child, so the whole scrolled
        // page is captured, not only the visible part.
        assertEquals(shot.scroll.getWidth(), png.getWidth());
        assertEquals(shot.scroll.getChildAt(0).getHeight(), png.getHeight());
        assertTrue("the page's text is drawn", hasDarkPixel(png));
        edit.pause().stop().destroy();
    }

    @Test
    public void pageShowsTheCoverAndNoTextForBlankContent() throws Exception {
        File cover = new File(StoragePaths.coverDir + "封面_1.png");
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", cover);
        // A book with a cover, as the book settings store it.
        NovelItem novel = createBook("测试书");
        // The cover path is written to the book's 封面 file and also set on the item passed in the
        // intent.
        FileUtils.writeText(cover.getAbsolutePath(), novel.getBookRootPath() + "/封面");
        novel.setFramePath(cover.getAbsolutePath());
        ChapterItem chapter = new ChapterItem.ChapterItemBuilder()
                .withChapterTitle("第2章").withChapterContent(" \n\t\n  ").build();
        Intent intent = new Intent(context, ScreenShotActivity.class).putExtra("novel", novel).putExtra("chapter", chapter);
        ScreenShotActivity shot = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().get();
        Bitmap frame = ((BitmapDrawable) shot.bookFrame.getDrawable()).getBitmap();
        assertEquals(40, frame.getWidth());
        assertEquals(60, frame.getHeight());
        // Content of only spaces, tabs and newlines gives no paragraphs and a count of 0.
        assertEquals("", shot.chapterContent.getText().toString());
        assertEquals("总共：0字", shot.num.getText().toString());
    }

    /**
     * Scans column by column and stops at the first pixel whose red channel is below 128; a bitmap
     * with no such pixel, or with no pixels at all, gives false.
     */
    private static boolean hasDarkPixel(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    return true;
                }
            }
        }
        return false;
    }
}
