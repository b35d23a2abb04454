/*
 * Provides the one helper for the tables database, whose single table of the same name holds id
 * and name columns.
 */
package app.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.su.srnv.app.App;

public class TablesDbHelper extends SQLiteOpenHelper {
    public TablesDbHelper() {
        super(App.getAppContext(), "tables", null, 1);
    }

    /**
     * 单例模式。
     */
    public static final class InstanceHolder {
        public static final TablesDbHelper instance = new TablesDbHelper();

        public static TablesDbHelper getInstance() {
            return instance;
        }
    }

    public static TablesDbHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table tables(" +
                "id integer primary key autoincrement," +
                "name text unique" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
