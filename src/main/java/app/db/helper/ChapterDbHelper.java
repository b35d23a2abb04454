/*
 * Opens one SQLite database per name for chapter records, with the name used both as the database
 * file and as the table created in it. getInstance caches one helper per name in a static map and
 * returns the cached one on later calls. Schema version is 1 and onUpgrade changes nothing.
 */
package app.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.su.srnv.app.App;

import java.util.HashMap;
import java.util.Map;

public class ChapterDbHelper extends SQLiteOpenHelper {
    public static Map<String, ChapterDbHelper> instances = new HashMap<>();
    public String tableName;

    /**
     * 将表名作为数据库名。
     */
    public ChapterDbHelper(@Nullable String tableName) {
        super(App.getAppContext(), tableName, null, 1);
        this.tableName = tableName;
    }

    public static ChapterDbHelper getInstance(String tableName) {
        if (instances.get(tableName) == null) {
            synchronized (ChapterDbHelper.class) {
                if (instances.get(tableName) == null) {
                    instances.put(tableName, new ChapterDbHelper(tableName));
                }
            }
        }
        return instances.get(tableName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // chapterContent is unique, so ChapterDao inserts of an existing content are rejected;
        // chapterId is not unique and groups many rows.
        String sql = "create table " + tableName +
                "(" +
                "id integer primary key autoincrement," +
                "chapterId text," +
                "chapterTitle text," +
                "chapterContent text unique," +
                "timeMillis integer," +
                "reason text" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
