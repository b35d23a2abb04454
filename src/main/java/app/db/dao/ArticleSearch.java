/*
 * Splits the search text on the full-width comma and hands the pieces to ArticleDao.search as
 * keywords.
 */
package app.db.dao;

import app.data.article.Article;

import java.util.List;

public class ArticleSearch {

    public static List<Article> search(boolean keywordOrText, String tableName, String searchContent) {
        String[] keywords = searchContent.split("，");
        return ArticleDao.search(keywordOrText, tableName, keywords);
    }

}
