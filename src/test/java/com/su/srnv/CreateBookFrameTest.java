/*
 * Tests reach the cover maker either through the novel list's ratio dialog or by starting it
 * directly with a ratio extra. They then drive it through its tool bar, where tool 0 adds a layer,
 * tool 1 picks an image and tool 2 adds a text item. Layers are Sections held both in the
 * activity's mLayers and in the creator's layers, which must stay in the same order.
 * mSelectedIndex and the creator's selectedLayer name the layer new items go to. Touch helpers
 * send MotionEvents to the creator view and idle the looper so gestures, dialogs and redraws take
 * effect, and the pixel checks read the creator's bitmap.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.main.activity.CreateBookFrameActivity;
import com.su.srnv.main.activity.MainActivity;
import com.su.srnv.main.fragment.NovelListFragment;
import com.su.srnv.view.imageView.frameCreator.BookFrameCreator;

import app.layout.LabeledItem;
import app.layout.Section;
import app.layout.TextItem;
import app.editor.tools.FileUtils;
import app.storage.StoragePaths;
import app.prefs.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The cover maker, reached from the novel list's 封面 tool. Files that are no image are
 * told apart, and the drawing is checked, in native graphics.
 */
public class CreateBookFrameTest extends AppTestCase {
    /**
     * The application context builds the direct intent and reads the score preference.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        resetStorage();
    }

    /** The row at the position once the main looper has run; the list keeps the screen's layout. */
    private static View itemAt(RecyclerView list, int position) {
        // No layout call here: rows come from the activity's own layout, so only positions it has
        // bound can be found.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses 封面 in the novel list, enters the ratio and confirms; returns the started intent. */
    private static Intent enterRatio(MainActivity main, NovelListFragment list, String ratio) {
        // Tool 1 of the novel list is 封面; its dialog takes the ratio as text.
        itemAt(list.toolList, 1).performClick();
        AlertDialog dialog = dialog();
        input(dialog).setText(ratio);
        confirm(dialog);
        // Null when the ratio is refused and nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    private CreateBookFrameActivity openFromNovelList(String ratio) {
        MainActivity main = startMain();
        shadowOf(main).clearNextStartedActivities(); // the storage permission request
        NovelListFragment list = (NovelListFragment) main.fragments.get(0);
        assertEquals("封面", ((TextView) itemAt(list.toolList, 1).findViewById(R.id.name)).getText().toString());
        // 11 is over the limit of 10 and 宽 is not a number; each gets its own toast and starts
        // nothing.
        assertNull(enterRatio(main, list, "11"));
        assertEquals("请确保数值在10以内", toast());
        assertNull(enterRatio(main, list, "宽"));
        assertEquals("请输入正确长宽比", toast());
        Intent intent = enterRatio(main, list, ratio);
        assertEquals(CreateBookFrameActivity.class.getName(), intent.getComponent().getClassName());
        CreateBookFrameActivity activity = Robolectric.buildActivity(CreateBookFrameActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void addLayer(CreateBookFrameActivity activity, String name) {
        // Tool 0 of the cover maker adds a layer named by the dialog's input.
        itemAt(activity.toolList, 0).performClick();
        AlertDialog dialog = dialog();
        input(dialog).setText(name);
        confirm(dialog);
    }

    private static File writePng(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file is named after the colour int, so each colour gets its own file and writing the
        // same colour again overwrites it.
        File file = new File(StoragePaths.rootDir + "图片/" + color + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void addImage(CreateBookFrameActivity activity, int width, int height, int color) throws Exception {
        File file = writePng(width, height, color);
        // Tool 1 opens a picker for a result; answering it with the PNG's file URI adds the image
        // to the selected layer.
        itemAt(activity.toolList, 1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Adds a text item in pure red, green or blue (the colour picker's seek bar tag). */
    private static void addText(CreateBookFrameActivity activity, String text, String channel) {
        // Tool 2 opens the text dialog; its colour button opens a second dialog with one seek bar
        // per channel, found by tag.
        itemAt(activity.toolList, 2).performClick();
        AlertDialog dialog = dialog();
        dialog.findViewById(R.id.textColor).performClick();
        AlertDialog colors = dialog();
        ((SeekBar) colors.getWindow().getDecorView().findViewWithTag(channel)).setProgress(255);
        // Only the tagged channel is set to 255, so the colour is pure red, green or blue; blue
        // gives #0000ff.
        confirm(colors);
        ((EditText) dialog.findViewById(R.id.textSize)).setText("80");
        ((EditText) dialog.findViewById(R.id.text)).setText(text);
        confirm(dialog);
    }

    private static void touch(View view, int action, float x, float y) {
        // Uses obtain(downTime, eventTime, action, x, y, metaState) with both times 0 and no meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    private static void tap(View view, float x, float y) {
        // One tap is a down and an up at the same point; two in a row make the double tap the
        // tests rely on.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Starts the cover maker with the extra the novel list sends for the default ratio. */
    private CreateBookFrameActivity open() {
        CreateBookFrameActivity activity = Robolectric.buildActivity(CreateBookFrameActivity.class,
                new Intent(context, CreateBookFrameActivity.class).putExtra("ratio", 1.3f)).setup().get();
        idle();
        return activity;
    }

    private CreateBookFrameActivity openWithOneLayer() {
        CreateBookFrameActivity activity = open();
        addLayer(activity, "层");
        return activity;
    }

    /** Whether the colour is drawn anywhere in the top 300 rows (text items start at y 100). */
    private static boolean shows(Bitmap bitmap, int color) {
        // The pixel must equal the colour as an exact ARGB int, so blended edge pixels do not
        // count.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void coverIsMadeFromLayersAndSavedForOneRanValue() throws Exception {
        // Ratio 1.5 is accepted after the refused 11 and 宽.
        CreateBookFrameActivity activity = openFromNovelList("1.5");
        BookFrameCreator creator = activity.creator;
        assertEquals(1.5f, creator.ratio, 0f);
        // Height is width times the ratio, truncated; for example, width 1000 gives height 1500.
        assertEquals((int) (creator.getWidth() * 1.5f), creator.getHeight());
        assertEquals("燃值：0", activity.ranValue.getText().toString());

        addLayer(activity, "背景");
        // A 200 x 300 red PNG on 背景 keeps its pixel size, with bounds (0, 0, 200, 300).
        addImage(activity, 200, 300, Color.RED);
        addLayer(activity, "标题");
        addText(activity, "书名", "blue");
        Section background = activity.mLayers.get(0);
        Section title = activity.mLayers.get(1);
        assertEquals("背景", background.getTitle());
        assertEquals(new Rect(0, 0, 200, 300), background.getItems().get(0).getBounds());
        TextItem text = (TextItem) title.getItems().get(0);
        assertEquals("书名", text.getText());
        // A text item's title holds its colour as #rrggbb.
        assertEquals("#0000ff", text.getTitle());
        // The newest layer, 标题, is selected, and the other layer is not visible.
        assertEquals(1, activity.mSelectedIndex);
        assertFalse(background.isVisible());
        assertTrue(title.isVisible());

        // Show the selected layer only, then all again.
        toggle(activity.toggle);
        // Each toggle switches the creator between drawing only the selected layer and drawing all
        // layers.
        assertEquals(BookFrameCreator.State.selected, creator.state);
        toggle(activity.toggle);
        assertEquals(BookFrameCreator.State.all, creator.state);

        // Select the first layer, move it above the other, back and above again; add a layer and delete it.
        itemAt(activity.layerList, 0).performClick();
        assertEquals(0, activity.mSelectedIndex);
        // Selecting 背景 makes it visible and the creator's selected layer.
        assertTrue(background.isVisible());
        assertSame(background, creator.selectedLayer);
        // down on row 0 moves 背景 after 标题, and both lists change together.
        itemAt(activity.layerList, 0).findViewById(R.id.down).performClick();
        assertEquals(List.of(title, background), activity.mLayers);
        assertEquals(List.of(title, background), creator.layers);
        // up on row 1 undoes the move.
        itemAt(activity.layerList, 1).findViewById(R.id.up).performClick();
        assertEquals(List.of(background, title), activity.mLayers);
        itemAt(activity.layerList, 0).findViewById(R.id.down).performClick();
        assertEquals(List.of(title, background), creator.layers);
        // A third layer is added and then deleted by long press and confirm, leaving the order as
        // before.
        addLayer(activity, "废弃");
        assertEquals(3, activity.mLayers.size());
        itemAt(activity.layerList, 2).performLongClick();
        confirm(dialog());
        assertEquals(List.of(title, background), activity.mLayers);
        assertEquals(List.of(title, background), creator.layers);

        // No 燃值: the video gives one, and 完成 spends it on a PNG in the cover folder.
        click(activity, R.id.finish);
        // The score preference starts at 0, so 完成 first offers a video.
        assertEquals("燃值不足，是否观看视频获取燃值？", shadowOf(dialog()).getMessage().toString());
        // Confirming grants one point, stored under "score" and shown as 燃值：1.
        confirm(dialog());
        assertEquals(1, (int) SharedPrefs.getInt(context, "score"));
        assertEquals("燃值：1", activity.ranValue.getText().toString());
        click(activity, R.id.finish);
        assertEquals("是否完成封面创建？", shadowOf(dialog()).getMessage().toString());
        // Saving spends the point and writes a single PNG into the cover folder.
        confirm(dialog());
        assertEquals("保存成功，请前往：" + StoragePaths.coverDir + " 目录下查看", toast());
        assertEquals(0, (int) SharedPrefs.getInt(context, "score"));
        assertEquals("燃值：0", activity.ranValue.getText().toString());
        File[] covers = new File(StoragePaths.coverDir).listFiles();
        assertEquals(1, covers.length);
        assertTrue(covers[0].getName().endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(covers[0].getPath());
        assertNotNull(saved);
        // The saved image is the creator's size, not the screen's.
        assertEquals(creator.getWidth(), saved.getWidth());
        assertEquals(creator.getHeight(), saved.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageItemIsDraggedAndReplacedByDoubleTap() throws Exception {
        CreateBookFrameActivity activity = openWithOneLayer();
        addImage(activity, 100, 100, Color.GREEN);
        LabeledItem image = (LabeledItem) activity.mLayers.get(0).getItems().get(0);

        // A pinch ends when a finger lifts, and the other finger drags the item on.
        touch(activity.creator, MotionEvent.ACTION_DOWN, 50, 50);
        // The second finger goes down at (90, 90) and lifts, while the first stays at (50, 50) and
        // then moves to (250, 350).
        twoFingers(activity.creator, MotionEvent.ACTION_POINTER_DOWN);
        twoFingers(activity.creator, MotionEvent.ACTION_POINTER_UP);
        touch(activity.creator, MotionEvent.ACTION_MOVE, 250, 350);
        touch(activity.creator, MotionEvent.ACTION_UP, 250, 350);
        // The drag moved the 100 x 100 image by (250 - 50, 350 - 50) = (200, 300), from (0, 0) to
        // (200, 300, 300, 400).
        assertEquals(new Rect(200, 300, 300, 400), image.getBounds());

        // Two taps on the moved image make a double tap, which opens the picker to replace it.
        tap(activity.creator, 250, 350);
        tap(activity.creator, 250, 350);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File notAnImage = new File(StoragePaths.rootDir + "说明.txt");
        FileUtils.writeText("说明", notAnImage.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        // A text file decodes to no bitmap, so there is a toast and the image stays.
        assertEquals("无法读取该图片", toast());
        File other = writePng(40, 60, Color.BLUE);
        // The same picker intent is answered again, now with a 40 x 60 PNG.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        idle();
        assertEquals(other.getPath(), image.getLabel());
        // The replacement keeps the corner (200, 300) and takes the new size: 200 + 40 = 240 and
        // 300 + 60 = 360.
        assertEquals(new Rect(200, 300, 240, 360), image.getBounds());

        // A file that is no image makes no item either.
        itemAt(activity.toolList, 1).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        assertEquals("无法读取该图片", toast());
        // The layer still holds only the first image.
        assertEquals(1, activity.mLayers.get(0).getItems().size());
    }

    /** The first finger at (50, 50) and a second at (90, 90), the second going down or up. */
    private static void twoFingers(View view, int action) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        // Pointer i has id i and sits at 50 + 40 * i on both axes, so (50, 50) and (90, 90).
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 50 + 40 * i;
            coords[i].y = 50 + 40 * i;
        }
        // The shifted 1 marks pointer index 1 as the one going down or up; obtain then takes count
        // 2, the properties and coords, meta and button state 0, precision 1 x 1, and device, edge
        // flags, source and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    @Test
    public void newItemsGoToTheSelectedLayerAfterMovesAndDeletes() {
        CreateBookFrameActivity activity = open();
        addLayer(activity, "甲");
        addLayer(activity, "乙");
        Section first = activity.mLayers.get(0);
        Section second = activity.mLayers.get(1);
        itemAt(activity.layerList, 0).performClick();
        // 甲 is selected and moved down, so it now sits second but stays selected.
        itemAt(activity.layerList, 0).findViewById(R.id.down).performClick();
        assertEquals(List.of(second, first), activity.mLayers);
        // The text goes to 甲, the selected layer, even though it has moved to position 1.
        addText(activity, "字", "red");
        assertEquals(1, first.getItems().size());
        assertTrue(second.getItems().isEmpty());

        // Deleting the selected layer selects the one in its place, and items go there.
        itemAt(activity.layerList, 1).performLongClick();
        // Row 1 is 甲, the selected layer; deleting it leaves 乙, which becomes selected and
        // visible.
        confirm(dialog());
        assertEquals(List.of(second), activity.mLayers);
        assertTrue(second.isVisible());
        assertSame(second, activity.creator.selectedLayer);
        addText(activity, "字", "red");
        assertEquals(1, second.getItems().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textItemIsEditedByDoubleTapAndDeletedByLongPress() {
        CreateBookFrameActivity activity = openWithOneLayer();
        addText(activity, "旧", "red");
        TextItem text = (TextItem) activity.mLayers.get(0).getItems().get(0);
        // The old bounds are copied so they can be compared after the edit.
        Rect bounds = new Rect(text.getBounds());
        int x = bounds.centerX();
        int y = bounds.centerY();

        // A double tap at the text's centre opens its edit dialog, filled with the current text
        // and colour.
        tap(activity.creator, x, y);
        tap(activity.creator, x, y);
        AlertDialog edit = dialog();
        assertEquals("旧", ((EditText) edit.findViewById(R.id.text)).getText().toString());
        // Red is shown as #ff0000.
        assertEquals("#ff0000", ((TextView) edit.findViewById(R.id.textColor)).getText().toString());
        ((EditText) edit.findViewById(R.id.text)).setText("新字");
        ((EditText) edit.findViewById(R.id.textSize)).setText("60");
        confirm(edit);
        assertEquals("新字", text.getText());
        assertEquals(60, text.getSize());
        // The edit keeps the top-left corner and widens the box for the longer text, even at the
        // smaller size 60.
        assertEquals(bounds.left, text.getBounds().left);
        assertEquals(bounds.top, text.getBounds().top);
        assertTrue(text.getBounds().width() > bounds.width());

        // The taps' own long presses lapse; a finger held for a second offers to delete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A down with no up, then a second of looper time while the finger is held, brings up the
        // delete prompt.
        touch(activity.creator, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("是否删除？", shadowOf(dialog()).getMessage().toString());
        confirm(dialog());
        // The up after confirming ends the gesture; the item was already removed by the confirm.
        touch(activity.creator, MotionEvent.ACTION_UP, x, y);
        assertTrue(activity.mLayers.get(0).getItems().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void allLayersOrOnlyTheSelectedOneAreDrawn() throws InterruptedException {
        CreateBookFrameActivity activity = open();
        addLayer(activity, "底");
        // The bottom layer gets blue text and the top layer red.
        addText(activity, "国国国国", "blue");
        addLayer(activity, "顶");
        addText(activity, "国", "red");
        // The creator's bitmap is read in place, so later checks see each redraw.
        Bitmap bitmap = activity.creator.bitmap;
        assertTrue(shows(bitmap, Color.BLUE));
        assertTrue(shows(bitmap, Color.RED));

        // After the toggle only the selected top layer, 顶, is drawn.
        toggle(activity.toggle);
        assertFalse(shows(bitmap, Color.BLUE));
        assertTrue(shows(bitmap, Color.RED));
        // Selecting row 0 switches the one drawn layer to 底.
        itemAt(activity.layerList, 0).performClick();
        assertTrue(shows(bitmap, Color.BLUE));
        assertFalse(shows(bitmap, Color.RED));
    }

    @Test
    public void itemsNeedALayer() {
        CreateBookFrameActivity activity = open();
        // Both the text and image tools refuse with a toast while there is no layer.
        itemAt(activity.toolList, 2).performClick();
        assertEquals("请先创建图层", toast());
        itemAt(activity.toolList, 1).performClick();
        assertEquals("请先创建图层", toast());
        // The refused image tool started no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
