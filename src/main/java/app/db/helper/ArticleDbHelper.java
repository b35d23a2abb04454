/*
 * Opens one SQLite database per name, using the name both as the database file and as the single
 * table created inside it. Helpers are cached in a static map keyed by name, so repeated
 * getInstance calls for the same name return one helper. The schema is version 1 and onUpgrade
 * does nothing.
 */
package app.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.su.srnv.app.App;

import java.util.HashMap;
import java.util.Map;

public class ArticleDbHelper extends SQLiteOpenHelper {

    public static Map<String, ArticleDbHelper> instances = new HashMap<>();
    public String tableName;

    /**
     * 将表名作为数据库名。
     */
    public ArticleDbHelper(@Nullable String tableName) {
        super(App.getAppContext(), tableName, null, 1);
        this.tableName = tableName;
    }

    public static ArticleDbHelper getInstance(String tableName) {
        if (instances.get(tableName) == null) {
            synchronized (ArticleDbHelper.class) {
                if (instances.get(tableName) == null) {
                    instances.put(tableName, new ArticleDbHelper(tableName));
                }
            }
        }
        return instances.get(tableName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // articleText is unique, which makes the inserts in ArticleDao skip repeated text.
        String sql = "create table " + tableName +
                "(" +
                "id integer primary key autoincrement," +
                "articleText text unique," +
                "createTime integer," +
                "keywords text," +
                "belong text" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
