/*
 * Checks NewsManager, which caches a list of article descriptors read from news_article and
 * news_auto_filter, refreshes single descriptors when targeting changes, expires and deletes
 * articles, and picks the login page news. Most tests seed rows with the article helper and load
 * the cached list through getGlobalArticleList. They then change the database to see when the
 * cache is read again. One test routes a reload through a proxy connection so that a targeting
 * update runs in another thread at the same time.
 */
package com.lorlator.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlator.TestDatabase;
import com.lorlator.appl.news.Article;
import com.lorlator.appl.news.ArticleDescriptor;
import com.lorlator.appl.news.ArticleLoader;
import com.lorlator.util.logging.Logger;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class NewsManagerTest extends TestDatabase {
	private final ContextManager contextManager = new ContextManager();
	/**
	 * The manager comes from the context manager, so targeting updates and login page news given
	 * contextManager act on this same cache.
	 */
	private final NewsManager newsManager = contextManager.getNewsManager();

	/* Adds an article that expires in the given number of days. */
	private void article(String articleId, int displayOrder, int expiresInDays, String... filterTypes) throws SQLException {
		// Each article is non-public and not a poll, and a negative expiresInDays makes it already
		// expired. One news_auto_filter row, holding only article_id and filter_type, is added for
		// each filter type.
		TestDatabase.execute(conn, "INSERT INTO news_article (article_id, public_article, display_order, expire_date, poll) VALUES ('"
				+ articleId + "', FALSE, " + displayOrder + ", DATEADD('DAY', " + expiresInDays + ", CURRENT_TIMESTAMP), FALSE)");
		for (String filterType : filterTypes) {
			TestDatabase.execute(conn, "INSERT INTO news_auto_filter (article_id, filter_type) VALUES ('" + articleId + "', '" + filterType + "')");
		}
	}

	private List<String> ids(List<ArticleDescriptor> descriptors) {
		// Sorted so that comparisons ignore the order in which the manager returns descriptors.
		return descriptors.stream().map(d -> d.articleId).sorted().collect(Collectors.toList());
	}

	@Test
	void globalArticleListLoadsAgainWhenTheFlagChangesOrAfterInvalidation() throws SQLException {
		article("current", 1, 5, "LOGIN");
		article("expired", 2, -5);

		// The false flag leaves out the expired article, while true includes it; switching the
		// flag makes the next call read the database again.
		List<ArticleDescriptor> current = newsManager.getGlobalArticleList(conn, false);
		assertEquals(Arrays.asList("current"), ids(current));
		assertTrue(current.get(0).hasLoginFilter);
		assertEquals(Arrays.asList("current", "expired"), ids(newsManager.getGlobalArticleList(conn, true)));

		article("later", 3, 5);
		// The flag is the same as on the previous call, so the cached list comes back and the
		// newly inserted "later" is not seen.
		assertEquals(Arrays.asList("current", "expired"), ids(newsManager.getGlobalArticleList(conn, true)));
		newsManager.invalidate();
		assertEquals(Arrays.asList("current", "expired", "later"), ids(newsManager.getGlobalArticleList(conn, true)));
		TestDatabase.execute(conn, "DELETE FROM news_article WHERE article_id = 'later'");
		// Setting the last update time to now also makes the next call read again, which drops the
		// deleted row.
		newsManager.setLastUpdateTime(System.currentTimeMillis());
		assertEquals(Arrays.asList("current", "expired"), ids(newsManager.getGlobalArticleList(conn, true)));
	}

	@Test
	void autoFiltersOfEachKindAreLoaded() throws SQLException {
		article("targeted", 1, 5, "ORGANIZATION", "LOGIN");
		// Filter values are stored with surrounding spaces, and the loader trims them, so ' org1 '
		// becomes "org1" and ' 2 ' becomes language 2. The fourth column of the user group row is
		// read as the join start date.
		TestDatabase.execute(conn, "UPDATE news_auto_filter SET filter_value = ' org1 ' WHERE filter_type = 'ORGANIZATION'",
				"INSERT INTO news_auto_filter VALUES ('targeted', 'UA3', 'blue', NULL, NULL), ('targeted', 'LANGUAGE', ' 2 ', NULL, NULL), "
						+ "('targeted', 'USER_GROUP', 'g1', TIMESTAMP '2026-01-01 00:00:00', NULL)");

		ArticleDescriptor descriptor = newsManager.getGlobalArticleList(conn, false).get(0);
		assertTrue(descriptor.hasOrgFilter);
		assertEquals(Arrays.asList("org1"), descriptor.orgFilterList);
		// Attribute filter lists are indexed from zero, so the UA3 value lands at index 2, while
		// index 0 exists but stays empty.
		assertEquals(Arrays.asList("blue"), descriptor.attributeFilterLists.get(2));
		assertTrue(descriptor.attributeFilterLists.get(0).isEmpty());
		assertEquals(2, descriptor.languageFilter);
		assertTrue(descriptor.hasLoginFilter);
		assertTrue(descriptor.hasUserGroupFilter);
		assertEquals(Arrays.asList("g1"), descriptor.userGroupFilterList);
		assertTrue(descriptor.hasJoinDateFilter);
		assertEquals(Timestamp.valueOf("2026-01-01 00:00:00"), descriptor.joinStartDate);
		// No knowledge center row was added, so that flag stays false.
		assertFalse(descriptor.hasKnowledgeCenterFilter);
	}

	@Test
	void targetingUpdateKeepsOnlyShownUnexpiredArticlesValid() throws SQLException {
		article("shown", 1, 5, "LOGIN");
		article("hidden", 2, 5);
		article("lapsed", 3, 5);
		// list is the cached list itself, and the updates below change it in place, which is why
		// it is inspected afterwards without loading again.
		List<ArticleDescriptor> list = newsManager.getGlobalArticleList(conn, false);
		TestDatabase.execute(conn, "UPDATE news_article SET display_status = 'H' WHERE article_id = 'hidden'",
				"UPDATE news_article SET expire_date = DATEADD('DAY', -1, CURRENT_TIMESTAMP) WHERE article_id = 'lapsed'");

		// "missing" has no row at all, and the call must handle it without throwing.
		for (String articleId : Arrays.asList("shown", "hidden", "lapsed", "missing")) {
			newsManager.targetingPropertiesUpdated(conn, articleId, contextManager);
		}

		// Only the shown, unexpired article stays valid and keeps its login filter. The hidden
		// article (status H) and the lapsed one are removed from the list.
		List<ArticleDescriptor> valid = list.stream().filter(d -> d.valid).collect(Collectors.toList());
		assertEquals(Arrays.asList("shown"), ids(valid));
		assertTrue(valid.get(0).hasLoginFilter);
		assertFalse(ids(list).contains("hidden"));
		assertFalse(ids(list).contains("lapsed"));
	}

	@Test
	void targetingUpdateInAnotherThreadWaitsForTheReload() throws Exception {
		article("first", 1, 5, "LOGIN");
		article("second", 2, 5, "LOGIN");
		Thread update = new Thread(() -> newsManager.targetingPropertiesUpdated(conn, "first", contextManager));
		// the reload's first query starts the update, and gives it half a second to run
		Connection reloading = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (proxy, method, args) -> {
			if (method.getName().equals("prepareStatement") && update.getState() == Thread.State.NEW) {
				update.start();
				// The join is bounded, so the reload carries on even if the update blocks until
				// the reload is done.
				update.join(500);
			}
			return method.invoke(conn, args);
		});

		newsManager.getGlobalArticleList(reloading, false);
		update.join();
		// Once both threads have finished, both articles must appear in the login page news, so
		// neither thread may leave the list without a descriptor.
		assertEquals(Arrays.asList("first", "second"), articleIds(NewsManager.getLoginPageNews(contextManager, conn)));
	}

	@Test
	void targetingUpdateReplacesTheDescriptorOfItsOwnManager() throws SQLException {
		article("first", 1, 5, "LOGIN");
		newsManager.getGlobalArticleList(conn, false);
		// A second ContextManager loads its own separate list holding the same article.
		new ContextManager().getNewsManager().getGlobalArticleList(conn, false);

		// The update has to replace the descriptor in the list that belongs to contextManager's
		// manager, not the other one, so "first" is still shown on its login page.
		newsManager.targetingPropertiesUpdated(conn, "first", contextManager);
		assertEquals(Arrays.asList("first"), articleIds(NewsManager.getLoginPageNews(contextManager, conn)));
	}

	@Test
	void expireArticlesDeletesAndMarksAndClearsTheCacheOnlyOnChange() throws SQLException {
		article("deleted", 1, 5, "LOGIN");
		article("expired", 2, -1);
		article("kept", 3, 5);
		// The delete date of "deleted" lies in the past, while "expired" has only passed its
		// expire date.
		TestDatabase.execute(conn, "UPDATE news_article SET delete_date = DATEADD('DAY', -1, CURRENT_TIMESTAMP) WHERE article_id = 'deleted'");
		List<String> messages = new ArrayList<>();
		// A handler on the java.util.logging logger "news" captures what the project Logger named
		// "news" writes.
		java.util.logging.Logger.getLogger("news").addHandler(new Handler() {
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Logger logger = new Logger("news");
		ArticleLoader loader = contextManager.getCacheManager().cachingArticleLoader();
		// Loaded through the caching loader so the test can see whether expiring clears the cache.
		Article cached = loader.loadArticle(conn, "kept");

		newsManager.expireArticles(conn, logger, contextManager.getCacheManager());
		// The deleted article and its only filter row are gone, the expired one is marked E, and
		// the kept one keeps an empty status. The last column counts all filter rows, so it reads
		// 0.
		assertEquals(Arrays.asList("expired|E|0", "kept||0"),
				TestDatabase.rows(conn, "SELECT a.article_id, display_status, (SELECT COUNT(*) FROM news_auto_filter) FROM news_article a ORDER BY 1"));
		// Each run publishes two messages: this run logs 1 twice, and a later run with nothing
		// left to change logs 0 twice.
		assertEquals(Arrays.asList("1", "1"), messages);
		Article reloaded = loader.loadArticle(conn, "kept");
		// Something changed, so the cache was cleared and the article is read again as a new
		// object.
		assertNotSame(cached, reloaded);

		newsManager.expireArticles(conn, logger, contextManager.getCacheManager());
		assertEquals(Arrays.asList("1", "1", "0", "0"), messages);
		// Nothing changed on the second run, so the cache is kept and the same object comes back.
		assertSame(reloaded, loader.loadArticle(conn, "kept"));
	}

	@Test
	void loginPageNewsInDisplayOrderWithoutPollsUpToTheConfiguredNumber() throws SQLException {
		article("second", 2, 5, "LOGIN");
		article("first", 1, 5, "LOGIN");
		article("third", 3, 5, "LOGIN");
		article("poll", 0, 5, "LOGIN");
		article("notLogin", 0, 5, "ORGANIZATION");
		article("expired", 0, -1, "LOGIN");
		TestDatabase.execute(conn, "UPDATE news_article SET poll = TRUE WHERE article_id = 'poll'");

		// Only unexpired, non-poll articles with a LOGIN filter are picked, in ascending display
		// order. "poll", "notLogin" and "expired" all have order 0 and would otherwise come first.
		assertEquals(Arrays.asList("first", "second", "third"), articleIds(NewsManager.getLoginPageNews(contextManager, conn)));
		contextManager.systemConfiguration().numberOfNewsArticlesToDisplay.setValue(2);
		// With the configured number lowered to 2, the list stops after the first two in display
		// order.
		assertEquals(Arrays.asList("first", "second"), articleIds(NewsManager.getLoginPageNews(contextManager, conn)));
	}

	private List<String> articleIds(List<Article> articles) {
		// Keeps the manager's order, unlike ids, because these tests check display order.
		return articles.stream().map(a -> a.getArticleData().getArticleId()).collect(Collectors.toList());
	}
}
