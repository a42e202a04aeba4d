package com.lorlator.core;

import com.lorlator.appl.news.Article;
import com.lorlator.appl.news.ArticleData;
import com.lorlator.appl.news.ArticleLoader;
import com.lorlator.dao.appl.news.ArticleDao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application's caches. Cache 2 holds the news articles by article id.
 */
public class CacheManager {
	private final Map<String, Article> articles = new ConcurrentHashMap<>();
	private final ArticleLoader cachingArticleLoader;

	CacheManager(final ContextManager contextManager) {
		// keeps each article that it reads; an article that does not exist is not kept
		cachingArticleLoader = (connection, articleId) -> articles.computeIfAbsent(articleId, id -> {
			final ArticleData articleData = new ArticleDao(connection).read(contextManager.nameFormat(), id);
			return articleData == null ? null : new Article(articleData);
		});
	}

	/**
	 * @return the loader that reads articles through the article cache.
	 */
	public final ArticleLoader cachingArticleLoader() {
		return cachingArticleLoader;
	}

	/**
	 * Clears an entry of a cache.
	 * 
	 * @param cache the number of the cache: 2 for the articles.
	 * @param key   the key of the entry, or null to clear the whole cache.
	 */
	public final void clear(final int cache, final Object key) {
		if (cache == 2) {
			if (key == null)
				articles.clear();
			else
				articles.remove(key);
		}
	}
}
