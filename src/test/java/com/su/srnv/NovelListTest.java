/*
 * Drives the novel list, the first fragment of the main screen, through its tools and rows. It
 * checks both the names shown and the files under StoragePaths. A book's directory holds 描述, 创建时间
 * and 更新时间 files and a 章节 directory. Each group is one file in StoragePaths.groupDir, listing the
 * absolute paths of its books one per line. The list shows the most recently updated books first,
 * which is why the tests sleep a few milliseconds between creating books.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.su.srnv.main.activity.ChapterListActivity;
import com.su.srnv.main.activity.MainActivity;
import com.su.srnv.main.fragment.NovelListFragment;
import com.su.srnv.main.model.NovelItem;

import app.editor.tools.FileUtils;
import app.storage.StoragePaths;
import app.prefs.SharedPrefs;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The novel list on the main screen, and its groups. */
public class NovelListTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private NovelListFragment fragment;

    @Before
    public void setUp() {
        resetStorage();
    }

    /**
     * Storage must be prepared before this is called, because starting MainActivity loads the
     * list; the group test sets its "group" preference first for that reason.
     */
    private void showNovelList() {
        main = startMain();
        // Sets both of the fields that every helper here reads, so it must run before any of them.
        fragment = (NovelListFragment) main.fragments.get(0);
    }

    @Test
    public void aViewMadeAgainForTheSameListShowsItsToolsAndBooks() {
        createBook("山海");
        showNovelList();
        // The fragment lives on while its view is made again.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
        // After the rebuild there are still exactly four tools, and the book stored earlier is
        // still listed.
        assertEquals(4, fragment.toolItems.size());
        assertEquals(List.of("山海"), shownNames());
    }

    @Test
    public void createListRefreshOpenAndDeleteBooks() throws Exception {
        showNovelList();
        tool(fragment.toolList, "新增").performClick();
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) empty.findViewById(R.id.bookName)).setText("只有书名");
        // Only the name was filled in, so the dialog refuses with a toast and no book directory is
        // created.
        confirm(empty);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FileUtils.listSubDirs(StoragePaths.novelDir).size());

        File older = createBookInList(fragment, "旧书", "旧的描述");
        // The sleep gives the two books different creation times, which sets their order in the
        // list.
        Thread.sleep(5);
        File newer = createBookInList(fragment, "新书", "新的描述");
        assertEquals("旧的描述", FileUtils.readText(older + "/描述"));
        assertTrue(new File(older, "章节").isDirectory());
        // A new book starts with its update time equal to its creation time.
        assertEquals(FileUtils.readText(older + "/创建时间"), FileUtils.readText(older + "/更新时间"));
        assertEquals(List.of("新书", "旧书"), shownNames());

        // The older book is updated elsewhere; a pull to refresh puts it on top.
        FileUtils.writeText(String.valueOf(System.currentTimeMillis() + 1000), older + "/更新时间");
        pullToRefresh(fragment.refresh);
        assertEquals(List.of("旧书", "新书"), shownNames());

        // Position 1 now holds 新书, because the refresh moved 旧书 to the top.
        row(fragment.recycler, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), open.getComponent().getClassName());
        // The book reaches ChapterListActivity as the Serializable "novel" extra, carrying its
        // root path and description.
        NovelItem sent = (NovelItem) open.getSerializableExtra("novel");
        assertEquals(newer.getAbsolutePath(), sent.getBookRootPath());
        assertEquals("新的描述", sent.getBookDescription());

        // A long press opens a delete confirmation, and confirming removes the book's whole
        // directory.
        row(fragment.recycler, 0).performLongClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(older.exists());
        assertEquals(List.of("新书"), shownNames());
    }

    @Test
    public void groupsFilterTheListAndHoldEachBookOnce() throws Exception {
        // The "group" preference is set before the list is shown, so that the group spinner is in
        // use.
        SharedPrefs.putBoolean(context, "group", true);
        showNovelList();
        File first = createBookInList(fragment, "甲", "一");
        Thread.sleep(5);
        File second = createBookInList(fragment, "乙", "二");
        // After the first group is created, the spinner shows it as the selection.
        createGroup("一组");
        // '_' would break the "<name>_<millis>" file name: it is filtered out.
        createGroup("二_组");
        List<File> groups = FileUtils.listFiles(StoragePaths.groupDir);
        assertEquals(2, groups.size());
        // Group file names have the form "<name>_<millis>", and here they come back in creation
        // order.
        assertTrue(groups.get(0).getName().startsWith("一组_"));
        assertTrue(groups.get(1).getName().startsWith("二组_"));
        assertEquals("一组", fragment.groupSpinner.getText().toString());

        // Book position 1 is 甲, the older book, because newer books are listed first.
        fileIntoGroup(1, 0);
        assertEquals(List.of(first.getAbsolutePath()), lines(groups.get(0)));
        pickGroup(0);
        assertEquals(List.of("甲"), shownNames());
        pickGroup(1);
        // Group 二组 has no books yet, so picking it shows an empty list.
        assertEquals(List.of(), shownNames());

        // Filing the book into another group takes it out of the first one.
        pullToRefresh(fragment.refresh);
        assertEquals(List.of("乙", "甲"), shownNames());
        // Position 0 is 乙 and position 1 is 甲; filing 甲 into group 1 moves it out of 一组.
        fileIntoGroup(0, 1);
        fileIntoGroup(1, 1);
        assertEquals(List.of(), lines(groups.get(0)));
        // Lines are added in the order books are filed: 乙 first, then 甲.
        assertEquals(List.of(second.getAbsolutePath(), first.getAbsolutePath()), lines(groups.get(1)));
        pickGroup(1);
        assertEquals(List.of("乙", "甲"), shownNames());
    }

    private void createGroup(String name) {
        tool(fragment.toolList, "分组").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        input(dialog).setText(name);
        confirm(dialog);
    }

    /** Presses the group button of a listed book and chooses a group in the popup. */
    private void fileIntoGroup(int bookPosition, int groupPosition) {
        // Each row has its own group button, R.id.group.
        row(fragment.recycler, bookPosition).findViewById(R.id.group).performClick();
        idle();
        // The group chooser is a PopupWindow, not a dialog, so it is looked up through the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        row(popup.getContentView().findViewById(R.id.popup_recycler), groupPosition).performClick();
        idle();
        // Choosing a group also closes the popup.
        assertFalse(popup.isShowing());
    }

    private void pickGroup(int position) {
        fragment.groupSpinner.performClick();
        // The spinner opens a list dialog, and clickOnItem picks an entry by its position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        idle();
    }

    private static List<String> lines(File file) {
        // Blank lines are skipped, so a group file that has been emptied reads as an empty list.
        return FileUtils.readText(file.getAbsolutePath()).lines().filter(s -> !s.isEmpty()).toList();
    }

    private List<String> shownNames() {
        return shownTexts(fragment.recycler, R.id.bookName);
    }
}
