package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.main.activity.ChapterListActivity;
import com.su.srnv.main.activity.MainActivity;
import com.su.srnv.main.fragment.NovelListFragment;
import com.su.srnv.main.model.NovelItem;

import app.editor.tools.AppDirInitializer;
import app.editor.tools.FileUtils;
import app.storage.StoragePaths;
import e.j.a.prefs.SharedPrefs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: the novel list on the main screen, and its groups. */
public class NovelListTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private NovelListFragment fragment;

    @Before
    public void setUp() {
        FileUtils.deleteRecursively(StoragePaths.rootDir);
        AppDirInitializer.createAppDirs();
    }

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        idle();
        fragment = (NovelListFragment) main.fragments.get(0);
    }

    @Test
    public void createListRefreshOpenAndDeleteBooks() throws Exception {
        startMain();
        tool(fragment.toolList, "新增").performClick();
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) empty.findViewById(R.id.bookName)).setText("只有书名");
        empty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FileUtils.listSubDirs(StoragePaths.novelDir).size());

        File older = createBook("旧书", "旧的描述");
        Thread.sleep(5);
        File newer = createBook("新书", "新的描述");
        assertEquals("旧的描述", FileUtils.readText(older + "/描述"));
        assertTrue(new File(older, "章节").isDirectory());
        assertEquals(FileUtils.readText(older + "/创建时间"), FileUtils.readText(older + "/更新时间"));
        assertEquals(List.of("新书", "旧书"), shownNames());

        // The older book is updated elsewhere; a pull to refresh puts it on top.
        FileUtils.writeText(String.valueOf(System.currentTimeMillis() + 1000), older + "/更新时间");
        fragment.refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("旧书", "新书"), shownNames());

        row(fragment.recycler, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), open.getComponent().getClassName());
        NovelItem sent = (NovelItem) open.getSerializableExtra("novel");
        assertEquals(newer.getAbsolutePath(), sent.getBookRootPath());
        assertEquals("新的描述", sent.getBookDescription());

        row(fragment.recycler, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(older.exists());
        assertEquals(List.of("新书"), shownNames());
    }

    @Test
    public void groupsFilterTheListAndHoldEachBookOnce() throws Exception {
        SharedPrefs.putBoolean2(context, "group", true);
        startMain();
        File first = createBook("甲", "一");
        Thread.sleep(5);
        File second = createBook("乙", "二");
        createGroup("一组");
        // '_' would break the "<name>_<millis>" file name: it is filtered out.
        createGroup("二_组");
        List<File> groups = FileUtils.listFiles(StoragePaths.groupDir);
        assertEquals(2, groups.size());
        assertTrue(groups.get(0).getName().startsWith("一组_"));
        assertTrue(groups.get(1).getName().startsWith("二组_"));
        assertEquals("一组", fragment.groupSpinner.getText().toString());

        fileIntoGroup(1, 0);
        assertEquals(List.of(first.getAbsolutePath()), lines(groups.get(0)));
        pickGroup(0);
        assertEquals(List.of("甲"), shownNames());
        pickGroup(1);
        assertEquals(List.of(), shownNames());

        // Filing the book into another group takes it out of the first one.
        fragment.refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("乙", "甲"), shownNames());
        fileIntoGroup(0, 1);
        fileIntoGroup(1, 1);
        assertEquals(List.of(), lines(groups.get(0)));
        assertEquals(List.of(second.getAbsolutePath(), first.getAbsolutePath()), lines(groups.get(1)));
        pickGroup(1);
        assertEquals(List.of("乙", "甲"), shownNames());
    }

    /** Creates a book through the novel list and taps it: the intent that opens its chapter list. */
    static Intent openNewBook(String name, String description) {
        NovelListTest test = new NovelListTest();
        test.startMain();
        test.createBook(name, description);
        row(test.fragment.recycler, 0).performClick();
        return shadowOf(test.main).getNextStartedActivity();
    }

    private File createBook(String name, String description) {
        tool(fragment.toolList, "新增").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.bookName)).setText(name);
        ((EditText) dialog.findViewById(R.id.bookDescription)).setText(description);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        for (File dir : FileUtils.listSubDirs(StoragePaths.novelDir)) {
            if (dir.getName().startsWith(name + "_")) {
                return dir;
            }
        }
        throw new AssertionError("no folder for " + name);
    }

    private void createGroup(String name) {
        tool(fragment.toolList, "分组").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Presses the group button of a listed book and chooses a group in the popup. */
    private void fileIntoGroup(int bookPosition, int groupPosition) {
        row(fragment.recycler, bookPosition).findViewById(R.id.group).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        row(popup.getContentView().findViewById(R.id.popup_recycler), groupPosition).performClick();
        idle();
        assertFalse(popup.isShowing());
    }

    private void pickGroup(int position) {
        fragment.groupSpinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        idle();
    }

    private static List<String> lines(File file) {
        return FileUtils.readText(file.getAbsolutePath()).lines().filter(s -> !s.isEmpty()).toList();
    }

    private List<String> shownNames() {
        RecyclerView recycler = fragment.recycler;
        layout(recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(recycler, i).findViewById(R.id.bookName)).getText().toString());
        }
        return names;
    }

    static View tool(RecyclerView toolList, String name) {
        layout(toolList);
        for (int i = 0; i < toolList.getChildCount(); i++) {
            View child = toolList.getChildAt(i);
            if (name.contentEquals(((TextView) child.findViewById(R.id.name)).getText())) {
                return child;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    static View row(RecyclerView recycler, int position) {
        layout(recycler);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
