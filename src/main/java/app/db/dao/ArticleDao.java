/*
 * Reads and writes article paragraphs, where each name passed as tableName selects both a database
 * from ArticleDbHelper and the table of that name inside it. Every method opens the database, runs
 * its statements and closes it before returning. Search runs one LIKE query per combination of the
 * given keywords, largest combinations first, then drops repeated rows by id, so articles matching
 * more keywords come earlier.
 */
package app.db.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.article.Article;
import app.db.helper.ArticleDbHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleDao {

    /**
     * 批量插入。
     */
    public static void insertAll(String tableName, List<Article> articles) {
        try {
            // Article ids are not written; the table's autoincrement column assigns them. Since
            // articleText is unique, SQLiteDatabase.insert returns -1 for a repeated text instead
            // of throwing, so that article is simply not stored.
            SQLiteDatabase database = ArticleDbHelper.getInstance(tableName).getWritableDatabase();
            for (Article article : articles) {
                ContentValues values = new ContentValues();
                values.put("articleText", article.getArticleText());
                values.put("createTime", article.getCreateTime());
                values.put("keywords", article.getKeywords());
                values.put("belong", article.getBelong());
                database.insert(tableName, null, values);
            }
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan, so distinctById costs quadratic time in the list length.
     */
    public static boolean containsId(List<Article> articles, long id) {
        for (Article article : articles) {
            if (article.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据id排重。
     */
    public static List<Article> distinctById(List<Article> articles) {
        // Keeps the first article seen for each id and preserves the input order.
        List<Article> distinctArticles = new ArrayList<>();
        for (Article article : articles) {
            if (!containsId(distinctArticles, article.getId())) {
                distinctArticles.add(article);
            }
        }
        return distinctArticles;
    }

    /**
     * 多关键词检索。
     */
    @SuppressLint("Range")
    public static List<Article> search(boolean keywordOrText, String tableName, String... keywords) {
        List<Article> articles = new ArrayList<>();
        SQLiteDatabase database = ArticleDbHelper.getInstance(tableName).getWritableDatabase();
        StringBuilder sql = new StringBuilder();
        List<String> args = new ArrayList<>();
        // An empty keywords array runs no query and yields an empty list. Otherwise 2^n - 1
        // queries run; with keywords {a, b} they are a and b together, then a alone, then b alone.
        int keywordCount = keywords.length;
        //从keywordCount开始逐步自减
        for (int size = keywordCount; size > 0; size--) {
            for (List<Integer> combination : Combinations.combinations(keywordCount, size)) {
                sql.delete(0, sql.length());
                args.clear();
                // The table name is concatenated into the quoted identifier, while keyword text
                // goes only through bound arguments.
                sql.append("select * from '").append(tableName).append("' where ");
                for (Integer keywordIndex : combination) {
                    if (keywordOrText) {
                        sql.append("keywords like ?");
                    } else {
                        sql.append("articleText like ?");
                    }
                    // Each keyword is wrapped as %keyword% so LIKE matches it anywhere in the
                    // column.
                    args.add("%" + keywords[keywordIndex] + "%");
                    // indexOf finds the position because a combination never repeats an index; no
                    // separator follows the last clause.
                    if (combination.indexOf(keywordIndex) < combination.size() - 1) {
                        sql.append(" and ");
                    }
                }
                Cursor cursor = database.rawQuery(sql.toString(), args.toArray(new String[0]));
                while (cursor.moveToNext()) {
                    //获取数据
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String articleText = cursor.getString(cursor.getColumnIndex("articleText"));
                    long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                    String keyword = cursor.getString(cursor.getColumnIndex("keywords"));
                    String belong = cursor.getString(cursor.getColumnIndex("belong"));
                    //补充到数据列表中
                    articles.add(new Article.Builder()
                            .articleText(articleText)
                            .belong(belong)
                            .createTime(createTime)
                            .keywords(keyword)
                            .id(id)
                            .build());
                }
                cursor.close();
            }
        }
        database.close();
        // Because larger combinations were queried first, dropping later duplicates leaves each
        // article at the position of its largest matching combination.
        return distinctById(articles);
    }

    /**
     * 根据id删除一条文章段落。
     */
    public static void delete(String tableName, long id) {
        SQLiteDatabase database = ArticleDbHelper.getInstance(tableName).getWritableDatabase();
        database.delete(tableName, "id=?", new String[]{id + ""});
        database.close();
    }

    /**
     * 根据id更新一条文章段落。
     */
    public static void update(String tableName, Article newArticle, long id) {
        SQLiteDatabase database = ArticleDbHelper.getInstance(tableName).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("articleText", newArticle.getArticleText());
        values.put("createTime", newArticle.getCreateTime());
        values.put("keywords", newArticle.getKeywords());
        values.put("belong", newArticle.getBelong());
        database.update(tableName, values, "id=?", new String[]{id + ""});
        database.close();
    }
}
