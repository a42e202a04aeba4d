package com.lorlator.appl.news;

import java.sql.Connection;

/**
 * Loads news articles.
 */
public interface ArticleLoader {

	/**
	 * @return the article, or null if there is no such article.
	 */
	Article loadArticle(Connection connection, String articleId);
}
