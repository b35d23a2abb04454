/*
 * Checks the editor's 检索 tool against a table filled directly through the DAOs. Each test picks
 * that table in the dialog's spinner, types keywords separated by full-width commas and reads the
 * bound result rows. Results are ranked by how many of the typed keywords an article has. Clicking
 * a row opens an edit dialog that writes back to the table, and a long click copies the row's
 * text. A missing input is reported before a missing table.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.main.activity.EditActivity;
import com.su.srnv.main.model.NovelItem;

import app.data.article.Article;
import app.db.dao.ArticleDao;
import app.db.dao.ArticleSearch;
import app.db.dao.TableDao;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's 检索 tool searches an extracted table by keywords. */
public class SearchTest extends AppTestCase {
    private static final String TABLE = "资料";
    private final Context context = RuntimeEnvironment.getApplication();
    private EditActivity editor;

    @Before
    public void setUp() throws Exception {
        resetStorage();
        // The database shares the table's name; deleting it drops rows left by an earlier test
        // before the three articles are inserted.
        context.deleteDatabase(TABLE);
        // As ReadFileActivity creates a table and adds an article by hand.
        TableDao.insert(TABLE);
        ArticleDao.insertAll(TABLE, List.of(article("第二段", "春"), article("第一段", "春，夏"), article("第三段", "冬")));
        NovelItem book = createBook("山海");
        createChapter(book, "第1章", "正文");
        editor = openEditor(book).get();
    }


    @Test
    public void searchRanksByMatchedKeywordsEditsAndCopiesHits() {
        Dialog dialog = openSearch();
        pickTable(dialog);
        search(dialog, "夏，春");
        RecyclerView results = dialog.findViewById(R.id.recycler);
        // 夏，春 matches both keywords of 第一段 but only 春 of 第二段, so they come in that order; 第三段 (冬)
        // matches neither and is left out.
        assertEquals(List.of("第一段", "第二段"), shown(results));

        hit(results, 1).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("第二段", ((EditText) edit.findViewById(R.id.text)).getText().toString());
        ((EditText) edit.findViewById(R.id.text)).setText("第二段改");
        ((EditText) edit.findViewById(R.id.keywords)).setText("春，秋 ");
        // The trailing space typed into keywords is trimmed on confirm, as the 春，秋 read back below
        // shows.
        confirm(edit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edited row keeps its place and shows its new text without a new search.
        assertEquals(List.of("第一段", "第二段改"), shown(results));
        // With true this lookup matches keywords, since 第二段改 has no 秋 in its text; with false,
        // further down, it matches article text.
        List<Article> stored = ArticleSearch.search(true, TABLE, "秋");
        assertEquals(1, stored.size());
        assertEquals("第二段改", stored.get(0).getArticleText());
        assertEquals("春，秋", stored.get(0).getKeywords());

        hit(results, 0).performLongClick();
        assertEquals("第一段", clipboardText());
    }

    @Test
    public void searchRefusesMissingKeywordsTableOrText() {
        Dialog dialog = openSearch();
        // A blank input is refused before the table is checked, and with no table picked nothing
        // is listed.
        search(dialog, " ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        search(dialog, "春");
        assertEquals("请选择数据库", ShadowToast.getTextOfLatestToast());
        RecyclerView results = dialog.findViewById(R.id.recycler);
        assertEquals(0, results.getAdapter().getItemCount());

        pickTable(dialog);
        search(dialog, "春");
        hit(results, 0).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.keywords)).setText(" ");
        // Blank keywords are refused, and the stored keywords of 第一段 stay 春，夏.
        confirm(edit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals("春，夏", ArticleSearch.search(false, TABLE, "第一段").get(0).getKeywords());
    }

    private static Article article(String text, String keywords) {
        return new Article.Builder().articleText(text).keywords(keywords)
                .createTime(System.currentTimeMillis()).belong("手动输入").build();
    }

    private Dialog openSearch() {
        tool(editor, "检索").performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void pickTable(Dialog dialog) {
        NiceSpinner spinner = dialog.findViewById(R.id.database);
        spinner.performClick();
        // The spinner's first entry is its prompt.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(TableDao.queryAll().indexOf(TABLE) + 1);
        assertEquals(TABLE, spinner.getText().toString());
    }

    /**
     * Runs the search and idles, so the adapter's new rows are bound before the caller reads them.
     */
    private static void search(Dialog dialog, String keywords) {
        ((EditText) dialog.findViewById(R.id.input)).setText(keywords);
        dialog.findViewById(R.id.search).performClick();
        idle();
    }

    /** A hit in the results, as bound (the results are not laid out again). */
    private static View hit(RecyclerView results, int position) {
        return results.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles first so a pending refresh is bound, then reads the articleText of every adapter
     * position in order.
     */
    private static List<String> shown(RecyclerView results) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) hit(results, i).findViewById(R.id.articleText)).getText().toString());
        }
        return texts;
    }
}
