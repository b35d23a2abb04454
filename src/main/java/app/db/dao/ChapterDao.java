/*
 * Stores TimeLine records for chapters, with each tableName naming both a database from
 * ChapterDbHelper and the table of that name in it. Every method opens the database, works on it
 * and closes it before returning. Rows are read back one page at a time for a single chapterId,
 * newest timeMillis first, and can be deleted per chapterId or replaced by row id.
 */
package app.db.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.helper.ChapterDbHelper;

import com.su.srnv.main.db.data.TimeLine;

import java.util.ArrayList;
import java.util.List;

public class ChapterDao {
    /**
     * 批量插入。
     */
    public static void insertAll(String tableName,List<TimeLine> timeLines){
        // The TimeLine id is not written, so the autoincrement column assigns one; a
        // chapterContent that already exists violates its unique constraint and insert returns -1,
        // leaving that record out.
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        for (TimeLine timeLine : timeLines) {
            ContentValues values=new ContentValues();
            values.put("chapterId",timeLine.getChapterId());
            values.put("chapterTitle",timeLine.getChapterTitle());
            values.put("chapterContent",timeLine.getChapterContent());
            values.put("timeMillis",timeLine.getTimeMillis());
            values.put("reason",timeLine.getReason());
            database.insert(tableName,null,values);
        }
        database.close();
    }

    /**
     * 删除全部。
     */
    public static void deleteAll(String tableName){
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        database.delete(tableName,null,null);
        database.close();
    }

    /**
     * 分页查询。
     * @param tableName 库名。
     * @param pageRow 每页几条记录。
     * @param page 页偏移，从0开始。
     * @return 当前页数据。
     */
    @SuppressLint("Range")
    public static List<TimeLine> queryPage(String tableName,String chapterId,int pageRow,int page){
        List<TimeLine> timeLines=new ArrayList<>();
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        // The offset is pageRow * page, so pageRow 20 and page 2 give limit 20 offset 40, the 41st
        // to 60th newest rows; a page past the end returns an empty list. The table name is
        // concatenated unquoted while chapterId is bound.
        String sql="select * from "+tableName+" where chapterId=?"+" order by timeMillis desc limit "+pageRow+" offset "+(pageRow*page);
        Cursor cursor=database.rawQuery(sql,new String[]{""+chapterId});
        while (cursor.moveToNext()){
            //获取数据
            long id=cursor.getLong(cursor.getColumnIndex("id"));
            String tempChapterId=cursor.getString(cursor.getColumnIndex("chapterId"));
            String chapterTitle=cursor.getString(cursor.getColumnIndex("chapterTitle"));
            String chapterContent=cursor.getString(cursor.getColumnIndex("chapterContent"));
            long timeMillis=cursor.getLong(cursor.getColumnIndex("timeMillis"));
            String reason=cursor.getString(cursor.getColumnIndex("reason"));
            //构建对象
            TimeLine timeLine=new TimeLine(tempChapterId, chapterTitle, chapterContent, timeMillis, reason);
            // The id is set after construction because the constructor used here takes only the
            // other five columns.
            timeLine.setId(id);
            //补充到数据列表中
            timeLines.add(timeLine);
        }
        cursor.close();
        database.close();
        return timeLines;
    }

    /**
     * 根据chapterId删除记录。
     */
    public static void delete(String tableName,String chapterId){
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        // Removes every row with this chapterId, not a single one.
        database.delete(tableName,"chapterId=?",new String[]{chapterId+""});
        database.close();
    }

    /**
     * 根据id更新一条记录。
     */
    public static void update(String tableName,TimeLine newTimeLine,long id){
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("chapterId",newTimeLine.getChapterId());
        values.put("chapterTitle",newTimeLine.getChapterTitle());
        values.put("chapterContent",newTimeLine.getChapterContent());
        values.put("timeMillis",newTimeLine.getTimeMillis());
        values.put("reason",newTimeLine.getReason());
        // The row is chosen by id. The chapterId in newTimeLine replaces the stored one.
        database.update(tableName,values,"id=?",new String[]{id+""});
        database.close();
    }
}
