/*
 * Keeps the list of known names in the single tables database from TablesDbHelper, one row per
 * name with an autoincrement id. Each method opens that database, runs one statement and closes
 * it. Only the record changes; no database named by a record is created, renamed or removed here.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.helper.TablesDbHelper;

import java.util.ArrayList;
import java.util.List;

public class TableDao {
    /**
     * 记录一个表名。
     */
    public static void insert(String tableName) {
        SQLiteDatabase database = TablesDbHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        // name is unique, so inserting an existing name makes insert return -1 and adds nothing.
        values.put("name", tableName);
        database.insert("tables", null, values);
        database.close();
    }

    /**
     * 查询已记录的所有表名。
     */
    public static List<String> queryAll() {
        List<String> names = new ArrayList<>();
        SQLiteDatabase database = TablesDbHelper.getInstance().getWritableDatabase();
        Cursor cursor = database.query("tables",
                null,
                null,
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {
            // Column 1 is name, because the table is created with id first and name second.
            String name = cursor.getString(1);
            names.add(name);
        }
        cursor.close();
        database.close();
        return names;
    }

    /**
     * 根据id删除表名记录。
     */
    public static void delete(long id) {
        SQLiteDatabase database = TablesDbHelper.getInstance().getWritableDatabase();
        database.delete("tables", "id=?", new String[]{id + ""});
        database.close();
    }

    /**
     * 根据id更新一条表名记录。
     */
    public static void update(String newTableName, long id) {
        SQLiteDatabase database = TablesDbHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", newTableName);
        database.update("tables", values, "id=?", new String[]{id + ""});
        database.close();
    }

}
