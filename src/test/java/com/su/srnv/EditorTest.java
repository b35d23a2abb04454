/*
 * Drives the chapter editor through Robolectric against real chapter files, the snapshot table and
 * shared preferences, starting each test from resetStorage and a freshly created book. Chapters
 * are opened either from the chapter list or through openEditor, and the tests edit the title and
 * content views directly. Timed behaviour is reached by setting an interval preference to 1 and
 * sleeping 1100 ms, so that the next edit fires a snapshot or a save. Save-on-leave is checked by
 * running the controller through pause, stop and destroy, then reading the file back from disk.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.main.activity.ChapterListActivity;
import com.su.srnv.main.activity.EditActivity;
import com.su.srnv.main.db.data.TimeLine;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.main.model.TextModel;
import com.su.srnv.view.circleProgress.CircleProgressView;
import com.su.srnv.view.seek.SRSeekBar;

import com.su.srnv.view.textView.contentText.SRContentTextView;

import app.db.dao.ChapterDao;
import app.editor.tools.FileUtils;
import app.storage.StoragePaths;
import app.model.TextElement;
import app.prefs.SharedPrefs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chapter editor (EditActivity) and its tools, with the template panel. */
public class EditorTest extends AppTestCase {
    /**
     * The application context the editor also reads its preferences from, so values put here
     * change the editor's intervals, size and font.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test creates its own books and chapters after this reset, and relies on no files or
        // preferences left over from another test.
        resetStorage();
    }

    @Test
    public void editorLoadsCountsIndentsAndSavesOnLeaving() throws Exception {
        NovelItem book = createBook("山海");
        File chapter = createChapter(book, "第1章 起", "天地 玄黄\n宇宙");
        ChapterListActivity list = openChapterList(book);
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, openFromList(list, 0)).setup();
        EditActivity editor = controller.get();
        assertEquals("第1章 起", editor.chapterTitle.getText().toString());
        assertEquals("天地 玄黄\n宇宙", editor.chapterContent.getText().toString());
        // Only the six CJK characters 天地玄黄宇宙 are counted; the space and the line break add nothing
        // to the "6字" label.
        assertEquals("6字", editor.characterNumber.getText().toString());

        // Index 5 is just after 黄 and before the existing line break.
        editor.chapterContent.setSelection(5);
        // One press sends down and up; only the first rewrites the text.
        editor.chapterContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        editor.chapterContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Enter inserted "\n\n" plus eight spaces, 10 characters in all, at index 5, so the cursor
        // lands at 5 + 10 = 15.
        assertEquals("天地 玄黄\n\n        \n宇宙", editor.chapterContent.getText().toString());
        assertEquals(15, editor.chapterContent.getSelectionStart());
        // A key held down past the window still comes up without a second break.
        editor.chapterContent.setSelection(editor.chapterContent.length());
        // The first sleep keeps this press apart from the one above; the second holds the key down
        // past the window before releasing it.
        Thread.sleep(150);
        editor.chapterContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Thread.sleep(150);
        editor.chapterContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Only one break-plus-indent block was appended at the end, although the down and the up
        // came 150 ms apart.
        assertEquals("天地 玄黄\n\n        \n宇宙\n\n        ", editor.chapterContent.getText().toString());
        editor.chapterContent.getText().append("洪荒");
        // The counter refreshes on a plain append: the earlier 6 characters plus 洪荒 give 8.
        assertEquals("8字", editor.characterNumber.getText().toString());

        editor.chapterTitle.setText("第1章 新起");
        // The update-time file written on leaving must hold a timestamp no earlier than this.
        long before = System.currentTimeMillis();
        editor.onBackPressed();
        // onBackPressed finishes the editor; the controller then drives the rest of the lifecycle,
        // during which the save happens.
        waitFor(editor::isFinishing);
        controller.pause().stop().destroy();
        assertFalse(chapter.exists());
        // Chapter files are named "<title>_<suffix>". A rename keeps the suffix, swaps in the new
        // title and removes the old file.
        File renamed = new File(chapter.getParent(), "第1章 新起_" + chapter.getName().split("_")[1]);
        assertEquals("天地 玄黄\n\n        \n宇宙\n\n        洪荒", FileUtils.readText(renamed.getPath()));
        // The book root holds 更新时间, a file whose text is the millisecond time of the last save.
        assertTrue(Long.parseLong(FileUtils.readText(book.getBookRootPath() + "/更新时间")) >= before);
        // The list activity opened earlier shows the new title after the editor closes, without
        // being reopened.
        assertEquals("第1章 新起", ((ChapterItem) list.chapterItems.get(0)).getChapterTitle());
    }

    @Test
    public void snapshotsAndSavesKeepTheirOwnIntervalsAndRefuseBadInput() throws Exception {
        NovelItem book = createBook("山海");
        File chapter = createChapter(book, "第1章", "开篇");
        // A 1-second snapshot interval and a 3600-second save interval: after the 1100 ms sleep,
        // the next edit takes a snapshot but does not write the file.
        SharedPrefs.putInt(context, "timelineSaveTime", 1);
        SharedPrefs.putInt(context, "saveTime", 3600);
        ActivityController<EditActivity> controller = openEditor(book);
        EditActivity editor = controller.get();
        // Snapshots live in a table named "<book name>_<create millis>", keyed by "chapter_" plus
        // the chapter file's suffix.
        String table = book.getBookName() + "_" + book.getCreateTimeMillis();
        String chapterId = "chapter_" + chapter.getName().split("_")[1];

        Thread.sleep(1100);
        editor.chapterContent.getText().append("甲");
        List<TimeLine> snapshots = ChapterDao.queryPage(table, chapterId, 30, 0);
        assertEquals(1, snapshots.size());
        assertEquals("开篇甲", snapshots.get(0).getChapterContent());
        assertEquals("第1章", snapshots.get(0).getChapterTitle());
        // The file still holds the opening text, because the save interval has not passed.
        assertEquals("开篇", FileUtils.readText(chapter.getPath()));

        // The save interval is its own setting; an illegal title is filtered and that save skipped.
        SharedPrefs.putInt(context, "timelineSaveTime", 3600);
        SharedPrefs.putInt(context, "saveTime", 1);
        // The colon and the slash are both dropped from the title, leaving 第1章新起.
        editor.chapterTitle.setText("第1章:新/起");
        editor.chapterContent.getText().append("乙");
        // Runs the work queued on the main looper, where the title filter and its toast take
        // effect.
        idle();
        assertEquals("第1章新起", editor.chapterTitle.getText().toString());
        assertEquals("章节标题包含非法符号，已经过滤", ShadowToast.getTextOfLatestToast());
        // The text is now 开篇甲乙 in the view, but the file has not changed.
        assertEquals("开篇", FileUtils.readText(chapter.getPath()));

        Thread.sleep(1100);
        // This edit, past the 1-second save interval, writes everything typed so far, including 乙
        // from the skipped save, under the filtered title.
        editor.chapterContent.getText().append("丙");
        File renamed = new File(chapter.getParent(), "第1章新起_" + chapter.getName().split("_")[1]);
        assertEquals("开篇甲乙丙", FileUtils.readText(renamed.getPath()));
        assertFalse(chapter.exists());
        // The snapshot count stays at 1 because its interval is now 3600 seconds.
        assertEquals(1, ChapterDao.queryPage(table, chapterId, 30, 0).size());
        assertEquals(View.VISIBLE, editor.saveProgress.getVisibility());

        // Renamed back to its first title, the chapter goes back to a file of that name.
        editor.chapterTitle.setText("第1章");
        // After the title goes back, the next timed save recreates the file at the original path
        // and removes the renamed one.
        Thread.sleep(1100);
        editor.chapterContent.getText().append("丁");
        assertEquals("开篇甲乙丙丁", FileUtils.readText(chapter.getPath()));
        assertFalse(renamed.exists());

        // Leaving with an empty text saves nothing; the closed screen's spinner stops.
        editor.chapterContent.setText("");
        // The view is held onto so it can still be checked after the activity is destroyed.
        CircleProgressView spinner = editor.saveProgress;
        controller.pause().stop().destroy();
        // An empty content shows the 请输入内容 toast on leaving, and the file keeps its last saved
        // text.
        assertEquals("请输入内容", toast());
        assertEquals("开篇甲乙丙丁", FileUtils.readText(chapter.getPath()));
        assertFalse(spinner.spinning);
    }

    @Test
    public void toolsSetSizeFontLayoutAndCopy() throws Exception {
        NovelItem book = createBook("山海");
        // Leading blanks, inner spaces and a blank-only line are given here, so that 排版 has
        // something to strip from each.
        createChapter(book, "第1章", "  a b\n\n   \nc");
        // Copies a test font into the font folder so the font dialog's spinner has a file to
        // offer.
        try (InputStream font = getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf")) {
            Files.copy(font, new File(StoragePaths.fontDir + "clock.ttf").toPath());
        }
        EditActivity editor = openEditor(book).get();

        tool(editor, "字号").performClick();
        Dialog sizeDialog = ShadowDialog.getLatestDialog();
        SRSeekBar seekBar = sizeDialog.findViewById(R.id.seekBar);
        // The thumb's centre follows the finger: the bar's middle gives the middle size.
        float middle = seekBar.thumbRadius + seekBar.barWidth / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, 1, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, middle, 1, 0));
        // The title and the content share one size. The dialog label shows it as an integer, and
        // the preference keeps it as a float.
        assertEquals(45f, editor.chapterContent.getTextSize(), 0f);
        assertEquals(45f, editor.chapterTitle.getTextSize(), 0f);
        assertEquals("45", ((TextView) sizeDialog.findViewById(R.id.textSize)).getText().toString());
        assertEquals(45f, SharedPrefs.getFloat(context, "textSize"), 0f);
        sizeDialog.dismiss();

        tool(editor, "字体").performClick();
        NiceSpinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.spinner);
        spinner.performClick();
        // The spinner opens its list as an alert dialog; picking item 0 stores the font by file
        // name and applies it to both views.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("clock.ttf", SharedPrefs.getString(context, "font"));
        assertEquals("clock.ttf", fontOf(editor.chapterContent));
        assertEquals("clock.ttf", fontOf(editor.chapterTitle));

        tool(editor, "排版").performClick();
        // Spaces inside lines are removed, blank lines are dropped, and each remaining paragraph
        // gets an eight-space indent followed by "\n\n": "  a b" becomes "        ab".
        assertEquals("        ab\n\n        c\n\n", editor.chapterContent.getText().toString());
        assertEquals("排版完成", toast());

        // The 标题 and 内容 tools each copy their field to the clipboard.
        tool(editor, "标题").performClick();
        assertEquals("第1章", clipboardText());
        tool(editor, "内容").performClick();
        assertEquals("        ab\n\n        c\n\n", clipboardText());

        // A text of only blanks is cleared, without a toast.
        editor.chapterContent.setText(" \n\t ");
        tool(editor, "排版").performClick();
        // The text is blanks only, so after layout nothing remains.
        assertEquals("", editor.chapterContent.getText().toString());

        // The size and the font stay for the next chapter opened.
        EditActivity next = openEditor(book).get();
        // A newly built editor reads the textSize and font preferences on start.
        assertEquals(45f, next.chapterContent.getTextSize(), 0f);
        assertEquals("clock.ttf", fontOf(next.chapterContent));
    }

    @Test
    public void nightSwitchIsStoredPerBook() throws Exception {
        NovelItem dark = createBook("夜书");
        createChapter(dark, "第1章", "夜");
        NovelItem light = createBook("日书");
        createChapter(light, "第1章", "日");
        EditActivity editor = openEditor(dark).get();
        tool(editor, "夜间").findViewById(R.id.toggle).performClick();
        // The night preference key is built from the book's name and creation time, so each book
        // has its own switch.
        String key = "夜书_" + dark.getCreateTimeMillis() + "_night";
        // The test waits until the preference flips before checking the editor's colours.
        waitFor(() -> SharedPrefs.getBoolean(context, key));
        assertNight(editor, true);

        EditActivity other = openEditor(light).get();
        // A different book opens in day mode, unaffected by the other book's switch.
        assertNight(other, false);
        EditActivity again = openEditor(dark).get();
        assertNight(again, true);
        // Toggling again clears the key for this book, and the open editor returns to day mode.
        tool(again, "夜间").findViewById(R.id.toggle).performClick();
        waitFor(() -> !SharedPrefs.getBoolean(context, key));
        assertNight(again, false);
    }

    @Test
    public void templatePanelSavesListsInsertsAndDeletesTemplates() throws Exception {
        NovelItem book = createBook("山海");
        File chapter = createChapter(book, "第1章", "开头结尾");
        ActivityController<EditActivity> controller = openEditor(book);
        EditActivity editor = controller.get();
        View panel = editor.findViewById(R.id.textModelPanel);
        // The template panel starts hidden, and the 模板 tool toggles it on and off.
        assertEquals(View.GONE, panel.getVisibility());
        tool(editor, "模板").performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("模板", editor.tabLayout.getTabAt(0).getText().toString());

        editor.addTextModel.performClick();
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        // Input that is only spaces counts as empty: it is refused with a toast, and no template
        // file is written.
        input(empty).setText("  ");
        confirm(empty);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FileUtils.listFiles(book.getBookRootPath() + "/模板/").size());

        editor.addTextModel.performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        input(add).setText("【模板】");
        confirm(add);
        // Each template is one file in the book root's 模板 folder, holding the template text as
        // entered.
        List<File> files = FileUtils.listFiles(book.getBookRootPath() + "/模板/");
        assertEquals(1, files.size());
        assertEquals("【模板】", FileUtils.readText(files.get(0).getPath()));
        assertEquals(1, editor.adapter.getItemCount());
        assertEquals("【模板】", ((TextModel) editor.listItems.get(0)).getText());

        // The cursor sits between 开头 and 结尾, where a clicked template is inserted.
        editor.chapterContent.setSelection(2);
        RecyclerView.ViewHolder row = editor.recycler.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        assertEquals("开头【模板】结尾", editor.chapterContent.getText().toString());

        // A long press asks for confirmation, then deletes both the template file and its row.
        row.itemView.performLongClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(files.get(0).exists());
        assertEquals(0, editor.adapter.getItemCount());

        // Pull to refresh reads the folder again; a line naming an image shows as the image.
        File png = new File(StoragePaths.rootDir, "横图.png");
        // A 40 × 20 image, so the drawn height should be half the drawn width.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // This file is written straight into the folder rather than through the dialog, so only a
        // refresh can list it.
        FileUtils.writeText("图片前\n" + png.getPath(), book.getBookRootPath() + "/模板/模板_1");
        pullToRefresh(editor.refresh);
        assertEquals("图片前\n" + png.getPath(), ((TextModel) editor.listItems.get(0)).getText());
        SRContentTextView shown = editor.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content);
        // One block for the text line and one for the image line.
        assertEquals(2, shown.blocks.size());
        Rect image = ((TextElement) shown.blocks.get(1)).getBounds();
        assertTrue(image.width() > 0);
        // With the 2:1 source, a drawn width of w gives a height of w / 2.
        assertEquals(image.width() / 2, image.height());
        // Other text that lays out to the same size is drawn again all the same.
        shadowOf(shown).clearWasInvalidated();
        shown.setText("图片后\n" + png.getPath());
        assertTrue(shadowOf(shown).wasInvalidated());

        // The picked image's path goes to the clipboard, to be pasted into a template.
        editor.addTextFile.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The image picker is started with ACTION_GET_CONTENT and request code 1, and the result
        // is delivered back under that code.
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        // The picked file URI is turned into its path and placed on the clipboard.
        assertEquals(png.getPath(), clipboardText());
        assertEquals("图片路径已经保存到剪切板，请粘贴", ShadowToast.getTextOfLatestToast());

        tool(editor, "模板").performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // Leaving with the title unchanged saves the chapter in its own file.
        controller.pause().stop().destroy();
        assertEquals("开头【模板】结尾", FileUtils.readText(chapter.getPath()));
    }

    /**
     * Reads the family name Robolectric records for the view's typeface. For fonts loaded from the
     * font folder this is the file name, as the assertions on clock.ttf show.
     */
    private static String fontOf(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }
}
