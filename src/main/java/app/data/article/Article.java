/*
 * Holds one article paragraph as stored in a per-name article database: its row id, text, creation
 * time, keywords and the belong value. Fields are public and also reachable through plain getters
 * and setters. The nested Builder gathers values through chained calls, and build() copies them
 * into a fresh Article; any field never set stays 0 or null.
 */
package app.data.article;

public class Article {
    public long id;
    public String articleText;
    public long createTime;
    public String keywords;
    public String belong;

    public long getId() {
        return id;
    }

    public String getArticleText() {
        return articleText;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getBelong() {
        return belong;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setArticleText(String articleText) {
        this.articleText = articleText;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    /**
     * Each setter stores its value and returns the same Builder, so calls chain in any order; a
     * value set twice keeps the last one.
     */
    public static class Builder{
        public long id;
        public String articleText;
        public long createTime;
        public String keywords;
        public String belong;

        public Builder id(long id){
            this.id=id;
            return this;
        }
        public Builder articleText(String articleText){
            this.articleText=articleText;
            return this;
        }
        public Builder createTime(long createTime){
            this.createTime=createTime;
            return this;
        }
        public Builder keywords(String keywords){
            this.keywords=keywords;
            return this;
        }
        public Builder belong(String belong){
            this.belong=belong;
            return this;
        }
        /**
         * Copies all five fields through the Article setters; the Builder stays usable and can
         * build further Articles.
         */
        public Article build(){
            Article article=new Article();
            article.setId(id);
            article.setArticleText(articleText);
            article.setBelong(belong);
            article.setCreateTime(createTime);
            article.setKeywords(keywords);
            return article;
        }
    }
}
