/*
 * Serializable record of one chapter snapshot: chapter id, title and content, a millisecond
 * timestamp and a reason text, with plain getters and setters over each field and no logic of its
 * own.
 */
package com.su.srnv.main.db.data;

import java.io.Serializable;

public class TimeLine implements Serializable {
    /**
     * The constructor does not set this, so it stays 0 until setId is called.
     */
    private long id;
    private String chapterId;
    private String chapterTitle;
    private String chapterContent;
    /**
     * A millisecond value supplied by the caller; nothing here checks its range.
     */
    private long timeMillis;
    private String reason;

    public TimeLine(String chapterId, String chapterTitle, String chapterContent, long timeMillis, String reason) {
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.chapterContent = chapterContent;
        this.timeMillis = timeMillis;
        this.reason = reason;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public long getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
