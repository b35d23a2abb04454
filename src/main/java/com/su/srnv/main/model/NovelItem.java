/*
 * Describes one book, with its root path, name, description, cover file path and two millisecond
 * timestamps, as a Serializable list entry reporting view type 0. An instance is filled either by
 * setters after the empty constructor or by NovelItemBuilder, which gathers values in public
 * fields through chainable with-methods and hands them over in build(). No field is checked, so an
 * unset string stays null and an unset time stays 0.
 */
package com.su.srnv.main.model;

public class NovelItem implements ListItem {
    public static final int viewType = 0;
    private String bookRootPath;
    private String bookName;
    private String bookDescription;
    private String framePath; //封面文件路径
    private long createTimeMillis; //描述文件创建时间
    private long updateTimeMillis; //内容更新时间
    /**
     * All fields start null or 0 until a setter or the builder assigns them.
     */
    public NovelItem(){}
    public String getBookDescription() {
        return bookDescription;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookRootPath() {
        return bookRootPath;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public String getFramePath() {
        return framePath;
    }

    public long getUpdateTimeMillis() {
        return updateTimeMillis;
    }

    public void setBookDescription(String bookDescription) {
        this.bookDescription = bookDescription;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookRootPath(String bookRootPath) {
        this.bookRootPath = bookRootPath;
    }

    public void setCreateTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    public void setUpdateTimeMillis(long updateTimeMillis) {
        this.updateTimeMillis = updateTimeMillis;
    }

    @Override
    public int viewType() {
        return viewType;
    }
    /**
     * Each with-method writes one public field and returns this builder, letting a caller chain
     * calls in any order before build(); assigning the public fields directly has the same effect.
     */
    public static class NovelItemBuilder{
        public String bookRootPath;
        public String bookName;
        public String bookDescription;
        public String framePath; //封面文件路径
        public long createTimeMillis; //描述文件创建时间
        public long updateTimeMillis; //内容更新时间
        public NovelItemBuilder withBookDescription(String bookDescription){
            this.bookDescription=bookDescription;
            return this;
        }
        public NovelItemBuilder withBookName(String bookName){
            this.bookName=bookName;
            return this;
        }
        public NovelItemBuilder withBookRootPath(String bookRootPath){
            this.bookRootPath=bookRootPath;
            return this;
        }
        public NovelItemBuilder withCreateTimeMillis(long createTimeMillis){
            this.createTimeMillis=createTimeMillis;
            return this;
        }
        public NovelItemBuilder withFramePath(String framePath){
            this.framePath=framePath;
            return this;
        }
        public NovelItemBuilder withUpdateTimeMillis(long updateTimeMillis){
            this.updateTimeMillis=updateTimeMillis;
            return this;
        }
        /**
         * Every call yields a new NovelItem carrying the builder's current values through the six
         * setters, so the builder can be reused and items built earlier keep their own values.
         */
        public NovelItem build(){
            NovelItem item=new NovelItem();
            item.setBookDescription(bookDescription);
            item.setBookName(bookName);
            item.setBookRootPath(bookRootPath);
            item.setFramePath(framePath);
            item.setCreateTimeMillis(createTimeMillis);
            item.setUpdateTimeMillis(updateTimeMillis);
            return item;
        }
    }
}
