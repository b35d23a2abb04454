/*
 * Tests ReadFileActivity, which splits picked text files into articles stored in a SQLite database
 * named after a table. setUp wipes the files, the 素材 database and the rows of the "tables" list,
 * then starts the activity with an empty intent. createTableAndSelectIt creates the table through
 * its dialog and picks it in the chooser. addFile writes a file under StoragePaths.rootDir + "导入/"
 * and returns its Uri as a picker result, and rows reads the table back in id order. Splitting
 * finishes some time after begin is pressed, so the test polls processing while idling the main
 * looper.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.su.srnv.main.activity.ReadFileActivity;

import app.db.helper.ArticleDbHelper;
import app.db.helper.TablesDbHelper;
import app.editor.tools.FileUtils;
import app.storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** 抽取, started the way the editor's tool starts it (no extras). */
public class ReadFileTest extends AppTestCase {
    private static final String TABLE = "素材";
    private final Context context = RuntimeEnvironment.getApplication();
    private ReadFileActivity activity;

    @Before
    public void setUp() throws Exception {
        resetStorage();
        // The table list's helper is static too: empty the list.
        context.deleteDatabase(TABLE);
        // Removing every row of "tables" leaves the chooser without tables from earlier tests.
        TablesDbHelper.getInstance().getWritableDatabase().delete("tables", null, null);
        activity = Robolectric.buildActivity(ReadFileActivity.class,
                new Intent(context, ReadFileActivity.class)).setup().get();
        idle();
    }

    private void createTableAndSelectIt() {
        click(activity, R.id.addDatabase);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The name is padded with spaces, yet the chooser later shows plain 素材, so the padding is
        // not kept.
        input(dialog).setText(" " + TABLE + " ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("创建成功", toast());
        activity.database.performClick();
        // The new table is chosen at position 1 of the chooser list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
    }

    private void addFile(String name, String text) {
        String path = StoragePaths.rootDir + "导入/" + name;
        FileUtils.writeText(text, path);
        click(activity, R.id.addFile);
        // The add button starts ACTION_GET_CONTENT for a result, and receiveResult hands back the
        // file's Uri as if the picker had answered.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(path))));
    }

    private static String lines(int from, int to) {
        StringBuilder builder = new StringBuilder();
        for (int i = from; i <= to; i++) {
            // Each line is "第<i>行" followed by a newline, so lines(1, 3) gives three lines that
            // each end in "\n".
            builder.append("第").append(i).append("行\n");
        }
        return builder.toString();
    }

    /** Rows of the table as "belong|keywords|articleText", in insertion order. */
    private List<String> rows() {
        SQLiteDatabase database = ArticleDbHelper.getInstance(TABLE).getReadableDatabase();
        List<String> rows = new ArrayList<>();
        // Ordering by the "id" column returns the rows in insertion order.
        try (Cursor cursor = database.query(TABLE, new String[]{"belong", "keywords", "articleText"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
            }
        }
        // The helper is obtained by table name, and the database is closed once the rows are read.
        database.close();
        return rows;
    }

    @Test
    public void filesAreSplitIntoArticlesOfTheTable() throws Exception {
        createTableAndSelectIt();
        assertEquals(TABLE, activity.database.getText().toString());
        addFile("甲.txt", lines(1, 25));
        addFile("乙.txt", lines(1, 3));
        assertEquals(2, activity.fileList.getAdapter().getItemCount());
        // Ten lines per article.
        activity.lines.setText("10");

        activity.findViewById(R.id.begin).performClick();
        assertEquals(View.VISIBLE, activity.progressPanel.getVisibility());
        // Waits at most ten seconds, checking every 20 ms and running the main looper between
        // checks so UI updates are applied.
        long end = System.currentTimeMillis() + 10_000;
        while (activity.processing && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(activity.processing);
        assertEquals("抽取完成", toast());
        assertEquals(View.GONE, activity.progressPanel.getVisibility());
        // Progress counts files, not articles: both files are done.
        assertEquals("当前抽取进度：2/2", activity.progress.getText().toString());

        List<String> rows = rows();
        // 25 lines at 10 per article give articles of 10, 10 and 5 lines, and the 3-line file
        // gives one more, four rows in all. belong is the file name without ".txt", and keywords
        // stay empty.
        assertEquals(4, rows.size());
        assertEquals("甲||" + lines(1, 10), rows.get(0));
        assertEquals("甲||" + lines(11, 20), rows.get(1));
        assertEquals("甲||" + lines(21, 25), rows.get(2));
        assertEquals("乙||" + lines(1, 3), rows.get(3));
    }

    @Test
    public void aLineCountThatIsNoneOrBelowOneIsRefused() {
        createTableAndSelectIt();
        addFile("甲.txt", lines(1, 3));
        // An empty count and zero are both refused with the same toast, before any processing
        // starts.
        for (String count : new String[]{"", "0"}) {
            activity.lines.setText(count);
            click(activity, R.id.begin);
            assertEquals("请输入每章行数", toast());
            assertFalse(activity.processing);
            assertEquals(View.GONE, activity.progressPanel.getVisibility());
        }
        assertTrue(rows().isEmpty());
    }

    @Test
    public void articleByHandNeedsTextAndATable() {
        click(activity, R.id.addContent);
        // Without a selected table, both manual entry and splitting stop at this toast.
        assertEquals("请选择数据库", toast());
        click(activity, R.id.begin);
        assertEquals("请选择数据库", toast());

        createTableAndSelectIt();
        click(activity, R.id.addContent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.keywords)).setText("雨，夜");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入内容", toast());
        assertTrue(rows().isEmpty());

        click(activity, R.id.addContent);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.text)).setText("夜雨敲窗。");
        ((EditText) dialog.findViewById(R.id.keywords)).setText("雨，夜");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("添加成功", toast());
        // A manual article has 手动输入 in belong, and its keywords are stored exactly as typed.
        assertEquals(List.of("手动输入|雨，夜|夜雨敲窗。"), rows());
    }

    @Test
    public void longPressRemovesAFileFromTheList() {
        addFile("甲.txt", lines(1, 2));
        addFile("乙.txt", lines(1, 2));
        idle();
        View second = activity.fileList.findViewHolderForAdapterPosition(1).itemView;
        // A long press asks for confirmation, and confirming removes the entry from both the file
        // list and the adapter.
        second.performLongClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, activity.files.size());
        assertTrue(activity.files.get(0).endsWith("甲.txt"));
        assertEquals(1, activity.fileList.getAdapter().getItemCount());
    }
}
