/*
 * Exercises OutLineActivity, opened with the book as its "novel" extra, by tapping outline boxes
 * and using the action dialog each tap opens. tap measures the view and sends one ACTION_UP at the
 * centre of a line's region. enter then presses create or edit and fills in the text dialog.
 * Closing the activity saves the tree as JSON in the book's 大纲 file. The tests parse that file
 * with fastjson to check the nesting, and open the activity again to check that parents are
 * rebuilt.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.su.srnv.main.activity.OutLineActivity;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.view.outline.OutLine;

import app.editor.tools.FileUtils;
import app.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The outline of a book, started the way the editor's 大纲 tool starts it. */
public class OutLineTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private NovelItem novel;

    @Before
    public void setUp() {
        resetStorage();
        // A creation time of 123 makes the book's night key "书名_123_night", which the night-mode
        // test writes.
        novel = createBook("书名", 123);
    }

    private ActivityController<OutLineActivity> open() {
        Intent intent = new Intent(context, OutLineActivity.class).putExtra("novel", novel);
        // setup carries the activity through create, start and resume, and idle then lets posted
        // work finish before the tree is read.
        ActivityController<OutLineActivity> controller = Robolectric.buildActivity(OutLineActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Taps the middle of the line's box and returns the action dialog it opens. */
    private AlertDialog tap(OutLineActivity activity, OutLine line) {
        // The view is measured before the line's region is read, so the box comes from a measure
        // pass.
        activity.outLineView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        RectF box = line.getRegion();
        activity.outLineView.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses create or edit in the action dialog, types the text and confirms. */
    private void enter(AlertDialog actions, int button, String text) {
        actions.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        input(dialog).setText(text);
        confirm(dialog);
    }

    @Test
    public void branchesAreAddedEditedDeletedSavedAndReadBack() {
        ActivityController<OutLineActivity> controller = open();
        OutLineActivity activity = controller.get();
        OutLine root = activity.rootOutLine;
        // The root line carries the book's name.
        assertEquals("书名", root.getText());

        AlertDialog rootActions = tap(activity, root);
        // The root only allows children to be added: its delete and edit buttons are hidden.
        assertEquals(View.GONE, rootActions.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, rootActions.findViewById(R.id.edit).getVisibility());
        enter(rootActions, R.id.create, "第一卷");
        // Each create needs a new tap, because every action opens a new dialog.
        enter(tap(activity, root), R.id.create, "第二卷");
        assertEquals(2, root.getSubOutLines().size());
        OutLine first = root.getSubOutLines().get(0);
        // Layers count depth from the root, so a direct child of the root is at layer 1.
        assertEquals(1, first.getLayer());
        assertSame(root, first.getParentOutLine());

        enter(tap(activity, first), R.id.create, "开端");
        OutLine start = first.getSubOutLines().get(0);
        assertEquals(2, start.getLayer());
        enter(tap(activity, start), R.id.edit, "开端改");
        assertEquals("开端改", start.getText());
        // Delete removes the branch at once, without a confirmation dialog.
        tap(activity, root.getSubOutLines().get(1)).findViewById(R.id.delete).performClick();
        assertEquals(1, root.getSubOutLines().size());

        // Destroying the activity writes the outline and shows the 大纲保存成功 toast.
        controller.pause().stop().destroy();
        assertEquals("大纲保存成功", toast());
        String json = FileUtils.readText(novel.getBookRootPath() + "/大纲");
        assertNotNull(json);
        // The path through the JSON is root → 第一卷 → 开端改.
        assertEquals("开端改", JSON.parseObject(json, OutLine.class)
                .getSubOutLines().get(0).getSubOutLines().get(0).getText());

        // Read back: parents are restored, so a read-back branch can be deleted.
        ActivityController<OutLineActivity> again = open();
        OutLine readRoot = again.get().rootOutLine;
        OutLine readFirst = readRoot.getSubOutLines().get(0);
        OutLine readStart = readFirst.getSubOutLines().get(0);
        assertEquals("第一卷", readFirst.getText());
        assertSame(readRoot, readFirst.getParentOutLine());
        assertSame(readFirst, readStart.getParentOutLine());
        tap(again.get(), readStart).findViewById(R.id.delete).performClick();
        assertTrue(readFirst.getSubOutLines().isEmpty());
        again.pause().stop().destroy();
        // Closing again saves again, so the file no longer contains the deleted branch.
        assertTrue(JSON.parseObject(FileUtils.readText(novel.getBookRootPath() + "/大纲"), OutLine.class)
                .getSubOutLines().get(0).getSubOutLines().isEmpty());
    }

    @Test
    public void bookInNightModeDrawsTheOutlineLightOnDark() {
        SharedPrefs.putBoolean(context, "书名_123_night", true);
        OutLineActivity activity = open().get();
        // In night mode the outline uses a black background and white text.
        assertEquals(Color.BLACK, activity.outLineView.bgColor);
        assertEquals(Color.WHITE, activity.outLineView.textColor);
    }
}
