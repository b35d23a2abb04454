package app.db.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.helper.ChapterDbHelper;

import com.su.srnv.main.db.data.TimeLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method opens the shared helper's database and closes it before returning.
 */
public class ChapterDao {
    /**
     * 批量插入。
     */
    public static void insertAll(String tableName,List<TimeLine> chapterContents){
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        for (TimeLine chapterContent : chapterContents) {
            ContentValues values=new ContentValues();
            values.put("chapterId",chapterContent.getChapterId());
            values.put("chapterTitle",chapterContent.getChapterTitle());
            values.put("chapterContent",chapterContent.getChapterContent());
            values.put("timeMillis",chapterContent.getTimeMillis());
            values.put("reason",chapterContent.getReason());
            // If chapterContent is already stored, the unique constraint fails, insert returns -1,
            // and the loop goes on.
            database.insert(tableName,null,values);
        }
        database.close();
    }

    /**
     * 删除全部。
     */
    public static void deleteAll(String tableName){
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        // A null where clause deletes every row; the table itself remains.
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
        List<TimeLine> contents=new ArrayList<>();
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        // Newest timeMillis first. The offset is pageRow*page, so pageRow 20, page 2 skips 40 rows
        // and returns rows 41 to 60. pageRow, page and tableName go into the SQL text, not as
        // bound arguments.
        String sql="select * from "+tableName+" where chapterId=?"+" order by timeMillis desc limit "+pageRow+" offset "+(pageRow*page);
        // A null chapterId becomes the string "null" here, so it matches only that literal text,
        // never an SQL NULL.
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
            TimeLine article=new TimeLine(tempChapterId, chapterTitle, chapterContent, timeMillis, reason);
            article.setId(id);
            //补充到数据列表中
            contents.add(article);
        }
        cursor.close();
        database.close();
        return contents;
    }

    /**
     * 根据chapterId删除记录。
     */
    public static void delete(String tableName,String chapterId){
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        // Removes every row with this chapterId, not just one.
        database.delete(tableName,"chapterId=?",new String[]{chapterId+""});
        database.close();
    }

    /**
     * 根据id更新一条记录。
     */
    public static void update(String tableName,TimeLine newChapterContent,long id){
        SQLiteDatabase database=ChapterDbHelper.getInstance(tableName).getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("chapterId",newChapterContent.getChapterId());
        values.put("chapterTitle",newChapterContent.getChapterTitle());
        values.put("chapterContent",newChapterContent.getChapterContent());
        values.put("timeMillis",newChapterContent.getTimeMillis());
        values.put("reason",newChapterContent.getReason());
        // The row is chosen by id. The chapterId in newChapterContent replaces the stored one.
        database.update(tableName,values,"id=?",new String[]{id+""});
        database.close();
    }
}
