/*
 * Holds one chapter's paths, title, text and two timestamps as a Serializable list entry of view
 * type 0. Values reach an instance either through the setters after the no-argument constructor or
 * through ChapterItemBuilder, whose chained with-methods fill public fields that build() then
 * copies across. Nothing is validated or defaulted, so any string left unset stays null and any
 * time left unset stays 0.
 */
package com.su.srnv.main.model;

public class ChapterItem implements ListItem {
    /**
     * Equal to the value NovelItem and ToolItem also return from viewType().
     */
    public static final int viewType = 0;
    private String novelRootPath; //小说根路径
    private String chapterPath; //章节内容文件路径
    private String chapterTitle; //章节标题
    private String chapterContent; //章节内容
    private long createTime; //描述文件创建时间
    private long updateTime; //内容更新时间
    /**
     * Leaves every field at its default so callers fill it through the setters below.
     */
    public ChapterItem(){}
    public String getChapterContent() {
        return chapterContent;
    }

    public String getChapterPath() {
        return chapterPath;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getNovelRootPath() {
        return novelRootPath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setChapterPath(String chapterPath) {
        this.chapterPath = chapterPath;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setNovelRootPath(String novelRootPath) {
        this.novelRootPath = novelRootPath;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int viewType() {
        return viewType;
    }
    /**
     * Builder with public, directly writable fields; each with-method stores one value and returns
     * the same builder so calls chain, e.g. new
     * ChapterItemBuilder().withChapterTitle(t).withChapterPath(p).build().
     */
    public static class ChapterItemBuilder{
        public String novelRootPath; //小说根路径
        public String chapterPath; //章节内容文件路径
        public String chapterTitle; //章节标题
        public String chapterContent; //章节内容
        public long createTime; //描述文件创建时间
        public long updateTime; //内容更新时间
        public ChapterItemBuilder withChapterContent(String chapterContent){
            this.chapterContent=chapterContent;
            return this;
        }
        public ChapterItemBuilder withChapterPath(String chapterPath){
            this.chapterPath=chapterPath;
            return this;
        }
        public ChapterItemBuilder withChapterTitle(String chapterTitle){
            this.chapterTitle=chapterTitle;
            return this;
        }
        public ChapterItemBuilder withCreateTime(long createTime){
            this.createTime=createTime;
            return this;
        }
        public ChapterItemBuilder withNovelRootPath(String novelRootPath){
            this.novelRootPath=novelRootPath;
            return this;
        }
        public ChapterItemBuilder withUpdateTime(long updateTime){
            this.updateTime=updateTime;
            return this;
        }
        /**
         * Creates a fresh ChapterItem on every call and copies all six fields into it, so one
         * builder can produce several items and later with-calls leave items already built
         * unchanged; the strings are shared, not copied.
         */
        public ChapterItem build(){
            ChapterItem item=new ChapterItem();
            item.setChapterContent(chapterContent);
            item.setChapterPath(chapterPath);
            item.setNovelRootPath(novelRootPath);
            item.setChapterTitle(chapterTitle);
            item.setCreateTime(createTime);
            item.setUpdateTime(updateTime);
            return item;
        }
    }


}
