/*
 * Every screen test extends this class and builds its state with these static helpers.
 * resetStorage clears the app folder and the database helper caches. The book and chapter writers
 * lay files out directly on disk, and the open helpers reach activities through the same intents
 * the app sends. Main-looper work runs only when a helper idles the looper, so most helpers idle
 * after a click; waitFor also covers work done on other threads. RecyclerView rows exist only
 * after layout, which row and tool perform at a fixed screen size.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.main.activity.ChapterListActivity;
import com.su.srnv.main.activity.EditActivity;
import com.su.srnv.main.activity.MainActivity;
import com.su.srnv.main.fragment.NovelListFragment;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.main.model.SwitchToolItem;
import com.su.srnv.main.model.ToolItem;
import com.su.srnv.view.button.SRToggleButton;

import app.db.helper.ArticleDbHelper;
import app.db.helper.ChapterDbHelper;
import app.editor.tools.AppDirInitializer;
import app.editor.tools.FileUtils;
import app.storage.StoragePaths;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests. After each test it ends the app's loops on the thread pool (editor
 * spinners, the night monitor) through TestSystemClock: Robolectric does not call the resetters of
 * shadows named in robolectric.properties, and loops that outlive their test fill the pool.
 * It also holds the helpers that several tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @After
    public void stopLoops() {
        TestSystemClock.reset();
    }

    // ---- storage and looper ----

    /** Gives a test empty storage and databases. */
    protected static void resetStorage() {
        // Deleting the root and recreating the app's folders removes files left by earlier tests
        // while keeping every folder later code writes into.
        FileUtils.deleteRecursively(StoragePaths.rootDir);
        AppDirInitializer.createAppDirs();
        // The helpers keep one instance per table across tests, on the first test's context.
        ChapterDbHelper.instances.clear();
        ArticleDbHelper.instances.clear();
    }

    /**
     * Runs the main looper's tasks that are due now, such as results that pool threads posted back
     * to the UI.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls, idling the main looper, until the pool threads' work has reached the UI. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The five-second deadline is real wall-clock time, because the awaited work runs on real
        // threads and not on the paused looper.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper is idled before each check so results posted to it are applied before the
            // condition is read.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which is what ends the loop once the deadline has passed.
                fail("timed out");
            }
            // A short real sleep gives the pool threads time to move on between checks.
            Thread.sleep(10);
        }
    }

    // ---- books and chapters on disk ----

    /** A book created now; see {@link #createBook(String, long)}. */
    protected static NovelItem createBook(String name) {
        return createBook(name, System.currentTimeMillis());
    }

    /**
     * A book's folder as NovelListFragment.createNovel writes it, read back as reloadAllNovels
     * does. Its description is "&lt;name&gt;的描述" and it has no cover.
     */
    protected static NovelItem createBook(String name, long createMillis) {
        // One millis string names the folder and fills both time files, so the returned item's
        // times match what is on disk.
        String millis = String.valueOf(createMillis);
        // The folder is <name>_<millis> under novelDir; for example, name 书 at millis 1700 gives
        // 书_1700/.
        String root = StoragePaths.novelDir + name + "_" + millis + "/";
        FileUtils.createDir(root + "章节/");
        FileUtils.createDir(root + "模板/");
        FileUtils.writeText(name + "的描述", root + "描述");
        FileUtils.writeText(millis, root + "创建时间");
        FileUtils.writeText(millis, root + "更新时间");
        // An empty cover file stands for no cover, matching the empty frame path given to the
        // builder below.
        FileUtils.writeText("", root + "封面");
        // The builder repeats the file contents, with the root path made absolute.
        return new NovelItem.NovelItemBuilder()
                .withUpdateTimeMillis(createMillis)
                .withFramePath("")
                .withBookRootPath(new File(root).getAbsolutePath())
                .withBookName(name)
                .withBookDescription(name + "的描述")
                .withCreateTimeMillis(createMillis)
                .build();
    }

    /** A chapter created now, after the book's last one; see the overload with the time. */
    protected static File createChapter(NovelItem book, String title, String content)
            throws InterruptedException {
        // The 2 ms sleep gives this chapter a later millis than the previous one, so two chapters
        // never share a file name and creation order follows the times.
        Thread.sleep(2);
        return createChapter(book, title, content, System.currentTimeMillis());
    }

    /** A chapter file named as ChapterListActivity.createChapter names it, holding saved text. */
    protected static File createChapter(NovelItem book, String title, String content,
            long createMillis) {
        // The file is <title>_<millis> with no extension; for example, title 第1章 at millis 1 gives
        // 章节/第1章_1.
        File file = new File(book.getBookRootPath() + "/章节/" + title + "_" + createMillis);
        FileUtils.writeText(content, file.getPath());
        return file;
    }

    // ---- screens, reached the way the app reaches them ----

    /** Starts the main screen; its first fragment is the novel list. */
    protected static MainActivity startMain() {
        // setup() takes the activity through create, start and resume; the idle afterwards lets
        // work the first fragment posted finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle();
        return main;
    }

    /** Creates a book with the novel list's 新增 tool and returns its folder. */
    protected static File createBookInList(NovelListFragment list, String name,
            String description) {
        // The click opens the dialog that asks for the name and description.
        tool(list.toolList, "新增").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.bookName)).setText(name);
        ((EditText) dialog.findViewById(R.id.bookDescription)).setText(description);
        // Confirming runs the creation; the toast shows that it succeeded.
        confirm(dialog);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The folder's millis are unknown to the test, so the folder is found by its
        // name-and-underscore prefix.
        for (File dir : FileUtils.listSubDirs(StoragePaths.novelDir)) {
            if (dir.getName().startsWith(name + "_")) {
                return dir;
            }
        }
        throw new AssertionError("no folder for " + name);
    }

    /** Creates a book through the novel list and taps it: the intent that opens its chapters. */
    protected static Intent openNewBook(String name, String description) {
        MainActivity main = startMain();
        // The main screen's fragment 0 is the novel list.
        NovelListFragment list = (NovelListFragment) main.fragments.get(0);
        createBookInList(list, name, description);
        // Row 0 is taken to be the new book, which holds only if storage was reset first and no
        // other book sorts ahead of it.
        row(list.recycler, 0).performClick();
        // Robolectric records started activities instead of running them; this returns the intent
        // the tap sent.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The chapter list of the book, started with the extra the novel list sends. */
    protected static ChapterListActivity openChapterList(NovelItem book) {
        // The book travels as the serializable "novel" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                .putExtra("novel", book);
        return Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
    }

    /** The intent ChapterListActivity.openChapterEditor starts the editor with. */
    protected static Intent openFromList(ChapterListActivity list, int position) {
        // Refreshing first makes the position refer to the chapter files on disk now, including
        // ones written after the activity started.
        list.refreshChapterList();
        list.openChapterEditor(position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the editor on the book's first chapter, the way the chapter list does. */
    protected static ActivityController<EditActivity> openEditor(NovelItem book) {
        // The editor is built from the very intent the list started, so it gets the list's extras
        // unchanged.
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class,
                openFromList(openChapterList(book), 0)).setup();
        idle();
        return controller;
    }

    // ---- lists and tools ----

    /** Measures and lays the view out on a 1080 x 1920 screen, so a list binds its rows. */
    protected static void layout(View view) {
        // EXACTLY specs force a 1080 x 1920 size whatever the view asks for; without a layout a
        // RecyclerView attaches no holders and lookups return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row at the position of a list, after laying the list out. */
    protected static View row(RecyclerView recycler, int position) {
        layout(recycler);
        // Null when the position is out of range or not bound in the laid-out area; the assert
        // names the position.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of the view with the id in each row of the list, in order. */
    protected static List<String> shownTexts(RecyclerView recycler, int textId) {
        List<String> texts = new ArrayList<>();
        // Each row goes through row(), so every position must fit within the 1920-pixel layout for
        // its holder to be found.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(recycler, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The named tool of a tool bar that shows all its tools (novel list, chapter list). */
    protected static View tool(RecyclerView toolList, String name) {
        // On-screen children are scanned, not adapter positions, so only tools bound in the
        // laid-out area can be found.
        layout(toolList);
        for (int i = 0; i < toolList.getChildCount(); i++) {
            View child = toolList.getChildAt(i);
            // contentEquals compares against the CharSequence without converting it to a String
            // first.
            if (name.contentEquals(((TextView) child.findViewById(R.id.name)).getText())) {
                return child;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    /** The row of the named tool in the editor's tool bar, scrolled into view. */
    protected static View tool(EditActivity editor, String name) {
        // The editor's tool bar can be longer than the screen, so the row is scrolled to and the
        // looper idled before its holder is looked up.
        for (int i = 0; i < editor.toolItems.size(); i++) {
            if (((ToolItem) editor.toolItems.get(i)).getName().equals(name)) {
                editor.toolList.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder holder =
                        editor.toolList.findViewHolderForAdapterPosition(i);
                assertNotNull(name, holder);
                return holder.itemView;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    /** Presses an editor tool that starts a screen of the expected class; returns its intent. */
    protected static Intent pressTool(EditActivity editor, String name, Class<?> expected) {
        tool(editor, name).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Pulls the layout to refresh and lets the refresh finish on the main looper. */
    protected static void pullToRefresh(SmartRefreshLayout refresh) {
        // autoRefresh starts the refresh; three seconds of looper time run its delayed callbacks
        // through to the end.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    // ---- clicks, dialogs, toasts and the clipboard ----

    /** Clicks a view; idling also lets ButterKnife's debounced listeners take the next click. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the switch and waits for its thumb to reach the other end and tell the screen. */
    protected static void toggle(SRToggleButton button) throws InterruptedException {
        // The screen's own listener is kept, wrapped so the test sees when it fires, and put back
        // afterwards.
        SRToggleButton.ToggleListener listener = button.listener;
        boolean[] told = {false};
        // The flag is a one-element array because a lambda can only capture effectively final
        // variables.
        button.listener = on -> {
            told[0] = true;
            listener.onToggle(on);
        };
        button.performClick();
        // Fails after waitFor's five seconds if the wrapped listener never reports.
        waitFor(() -> told[0]);
        button.listener = listener;
    }

    /** The EditText a dialog was built with as its own view (dialog_input and the like). */
    protected static EditText input(AlertDialog dialog) {
        // Only works for dialogs whose own view is an EditText; any other view makes the cast
        // throw.
        return (EditText) shadowOf(dialog).getView();
    }

    /** Presses the dialog's positive button and lets the main looper run. */
    protected static void confirm(AlertDialog dialog) {
        // The idle runs whatever the button's listener posted to the main looper.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text of the latest toast, once the main looper has run; "null" without one. */
    protected static String toast() {
        // Idling first lets toasts that were posted, not shown at once, become the latest.
        idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip gives null when nothing was copied, so calling this before any copy
        // throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    // ---- assertions ----

    /** The editor's text, background and every tool are in the night (or day) theme. */
    protected static void assertNight(EditActivity editor, boolean night) {
        // Night means white text on a black background; day means black text on anything other
        // than black.
        int text = editor.chapterContent.getCurrentTextColor();
        assertEquals(night ? Color.WHITE : Color.BLACK, text);
        int background = ((ColorDrawable) editor.chapterContent.getBackground()).getColor();
        assertEquals(night, background == Color.BLACK);
        for (ListItem item : editor.toolItems) {
            assertEquals(night, ((ToolItem) item).isNight());
            // Switch tools must also be on at night and off by day.
            if (item instanceof SwitchToolItem) {
                assertEquals(night, ((SwitchToolItem) item).isOpen());
            }
        }
    }
}
