/*
 * Tests ReplaceActivity, the editor's find-and-replace screen. It gets its text either from
 * EditActivity's 替换 tool or directly from a "content" extra, as openReplace does. The position of
 * the current match is kept in editor.matchOffset as a character offset. next and last move it,
 * and at either end they ask in a dialog before wrapping around. Tag rows pair a keyword with a
 * colour, and editor.tagRects holds the marked rectangles for each tag. NATIVE graphics mode lets
 * the drawing be checked pixel by pixel.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.main.activity.EditActivity;
import com.su.srnv.main.activity.ReplaceActivity;
import com.su.srnv.main.model.NovelItem;

import app.editor.tools.FileUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's 替换 tool: find, replace, tag colours, and save back into the editor. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplaceTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshStorage() {
        resetStorage();
    }

    @Test
    public void replaceToolEditsTheChapterAndSaveSendsItBack() throws Exception {
        NovelItem novel = createBook("测试书");
        File chapter = createChapter(novel, "第1章 相遇", "甲乙甲乙甲丙");
        ActivityController<EditActivity> edit = openEditor(novel);
        ReplaceActivity replace = Robolectric.buildActivity(ReplaceActivity.class,
                pressTool(edit.get(), "替换", ReplaceActivity.class)).setup().get();
        idle();
        assertEquals("甲乙甲乙甲丙", replace.editor.getText().toString());

        replace.findText.setText("甲");
        replace.replaceText.setText("丁");
        click(replace, R.id.next);
        // The first next finds offset 0 and the second finds the second 甲, at offset 2.
        click(replace, R.id.next);
        assertEquals(2, replace.editor.matchOffset);
        // replace changes only the current match.
        click(replace, R.id.replace);
        assertEquals("甲乙丁乙甲丙", replace.editor.getText().toString());

        replace.findText.setText("乙");
        replace.replaceText.setText("");
        // replaceAll with an empty replacement deletes every 乙: 甲乙丁乙甲丙 becomes 甲丁甲丙.
        click(replace, R.id.replaceAll);
        assertEquals("甲丁甲丙", replace.editor.getText().toString());

        click(replace, R.id.save);
        assertTrue(replace.isFinishing());
        // Save puts the new text into the editor's chapter content straight away.
        assertEquals("甲丁甲丙", edit.get().chapterContent.getText().toString());
        assertEquals("替换成功", ShadowToast.getTextOfLatestToast());
        edit.pause().stop().destroy();
        // The chapter file holds the new text only once the editor has been destroyed.
        assertEquals("甲丁甲丙", FileUtils.readText(chapter.getPath()));
    }

    @Test
    public void findWrapsAroundAtEitherEndAndTakesTheKeywordLiterally() {
        ReplaceActivity forward = openReplace("甲乙甲乙甲");
        forward.findText.setText("甲");
        click(forward, R.id.next);
        click(forward, R.id.next);
        click(forward, R.id.next);
        // The matches of 甲 in 甲乙甲乙甲 are at 0, 2 and 4, so the fourth press finds no later match.
        assertEquals(4, forward.editor.matchOffset);
        click(forward, R.id.next);
        confirm("已经到底了，是否从头开始查找？");
        // Confirming wraps around to the first match.
        assertEquals(0, forward.editor.matchOffset);

        // "?" is a regex meta character, and the text ends with the keyword.
        ReplaceActivity backward = openReplace("甲?乙?");
        backward.findText.setText("?");
        // From the start there is nothing before the cursor, so the first last asks whether to
        // wrap to the end.
        click(backward, R.id.last);
        confirm("已经到头了，是否从后开始查找？");
        // "?" is matched as plain text: in 甲?乙? the matches are at 1 and 3, and going backward
        // reaches 3 first.
        assertEquals(3, backward.editor.matchOffset);
        click(backward, R.id.last);
        assertEquals(1, backward.editor.matchOffset);
    }

    @Test
    public void findTurnsBackFromTheCurrentMatch() {
        ReplaceActivity replace = openReplace("甲乙甲乙甲");
        replace.findText.setText("甲");
        click(replace, R.id.next);
        click(replace, R.id.next);
        click(replace, R.id.last);
        // last searches backward from the current match at 2, so it lands on 0.
        assertEquals(0, replace.editor.matchOffset);

        click(replace, R.id.last);
        confirm("已经到头了，是否从后开始查找？");
        click(replace, R.id.last);
        // After the wrap is confirmed, the next last lands on 2, and next then moves forward from
        // there to 4.
        assertEquals(2, replace.editor.matchOffset);
        click(replace, R.id.next);
        assertEquals(4, replace.editor.matchOffset);
    }

    @Test
    public void tagColoursMarkEveryOccurrenceUntilDeleted() {
        ReplaceActivity replace = openReplace("甲乙甲乙甲");
        click(replace, R.id.addTag);
        click(replace, R.id.addTag);
        tagRow(replace, 0, "甲", "#FF0000");
        tagRow(replace, 1, "乙", "#00FF00");
        // 甲 occurs three times and 乙 twice, with one rectangle per occurrence.
        assertEquals(3, replace.editor.tagRects.get(replace.tags.get(0)).size());
        assertEquals(2, replace.editor.tagRects.get(replace.tags.get(1)).size());
        Rect first = replace.editor.tagRects.get(replace.tags.get(0)).get(0);
        Bitmap drawn = Bitmap.createBitmap(replace.editor.getWidth(), replace.editor.getHeight(), Bitmap.Config.ARGB_8888);
        replace.editor.draw(new Canvas(drawn));
        // The pixel just inside the top-left corner of the first 甲 rectangle is drawn in the tag
        // colour #FF0000.
        assertEquals(Color.RED, drawn.getPixel(first.left + 1, first.top + 1));

        // The marks follow edits of the text.
        replace.findText.setText("乙");
        replace.replaceText.setText("甲");
        click(replace, R.id.replaceAll);
        // Once every 乙 has become 甲 the text is five 甲, so 甲 has five rectangles and 乙 has none.
        assertEquals(5, replace.editor.tagRects.get(replace.tags.get(0)).size());
        assertEquals(0, replace.editor.tagRects.get(replace.tags.get(1)).size());

        RecyclerView list = replace.tagList;
        list.scrollToPosition(0);
        idle();
        // The row is scrolled into view first so that its view holder exists before its close
        // button is pressed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close).performClick();
        idle();
        assertEquals(1, replace.tags.size());
        assertEquals("乙", replace.tags.get(0).getTag());
        // Deleting the 甲 tag also removes its entry from tagRects.
        assertEquals(1, replace.editor.tagRects.size());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static void tagRow(ReplaceActivity replace, int position, String tag, String colour) {
        // Scrolling to the row and idling make its view holder available before the text is typed.
        replace.tagList.scrollToPosition(position);
        idle();
        View row = replace.tagList.findViewHolderForAdapterPosition(position).itemView;
        ((EditText) row.findViewById(R.id.text)).setText(tag);
        ((EditText) row.findViewById(R.id.color)).setText(colour);
        // Idling after typing lets the change reach the tag list and the editor's marks.
        idle();
    }

    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The message shows which end was reached, and confirming must close the dialog.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        confirm(dialog);
        assertFalse(dialog.isShowing());
    }

    private ReplaceActivity openReplace(String content) {
        Intent intent = new Intent(context, ReplaceActivity.class).putExtra("content", content);
        // Opened with only a "content" extra and no editor behind it.
        ReplaceActivity replace = Robolectric.buildActivity(ReplaceActivity.class, intent).setup().get();
        idle();
        return replace;
    }
}
