/*
 * Keeps an in-memory list and an id map of article descriptors, built from the article tables
 * together with their auto-add targeting filters, and serves login-page news from them.
 * getGlobalArticleList rebuilds both collections through loadGlobalArticles when the valid flag is
 * cleared or when the include-expired choice changes. targetingPropertiesUpdated instead swaps in
 * a single reloaded descriptor. expireArticles deletes and expires rows in the database and, when
 * any row changed, clears the valid flag so the next read rebuilds. lastUpdateTime and
 * lastResetTime record when the data last changed and when it was last fully rebuilt.
 */
package com.lorlator.core;

import com.lorlator.appl.news.Article;
import com.lorlator.appl.news.ArticleData;
import com.lorlator.appl.news.ArticleDescriptor;
import com.lorlator.appl.news.ArticleLoader;
import com.lorlator.appl.news.AutoNewsFilter;
import com.lorlator.appl.news.DisplayOrderComparator;
import com.lorlator.appl.news.NewsFilterType;
import com.lorlator.dao.appl.news.ArticleDao;
import com.lorlator.dao.appl.news.AutoNewsFilterDao;
import com.lorlator.sql.Timestamps;
import com.lorlator.util.logging.Logger;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;

public class NewsManager {
	/**
	 * Starts at construction time and moves forward on every targeting change, expiry pass and
	 * full rebuild. Direct assignments to it leave valid alone; only setLastUpdateTime clears it.
	 */
	private long lastUpdateTime = System.currentTimeMillis();
	/**
	 * Stays zero until the first full rebuild, then holds the time of the latest one.
	 */
	private long lastResetTime = 0;
	/**
	 * False until loadGlobalArticles finishes. invalidate and setLastUpdateTime clear it, which
	 * makes the next getGlobalArticleList call rebuild.
	 */
	private boolean valid = false;
	/**
	 * Shares its descriptor objects with masterArticleMap, and loadGlobalArticles clears and
	 * refills both together.
	 */
	private final List<ArticleDescriptor> globalArticleList = new ArrayList<ArticleDescriptor>(500);
	private final ReentrantLock lock = new ReentrantLock();
	
	/**
	 * Records the includeExpiredNews flag of the last full rebuild, so a request with the other
	 * flag value triggers a rebuild.
	 */
	private boolean prevTxIncludeExpiredNews;
	
	NewsManager() {
		// package default constructor
	}
	
	public final long getLastUpdateTime() {
		return lastUpdateTime;
	}
	
	/**
	 * Besides storing the time, clears valid, so the next getGlobalArticleList call rebuilds the
	 * whole list.
	 */
	public final void setLastUpdateTime(final long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
		valid = false; // invalidate
	}
	
	/**
	 * Replaces one article's descriptor with a freshly loaded one. The old descriptor leaves the
	 * map but stays in globalArticleList, flagged invalid and with its id set to DELETED. The new
	 * one is added to both collections only if loadArticleDescriptor marks it valid. An id not yet
	 * in the map is simply loaded and, if valid, added.
	 */
	public final synchronized void targetingPropertiesUpdated(final Connection connection, final String articleId, final ContextManager contextManager) {
		lastUpdateTime = System.currentTimeMillis();
		
		ArticleDescriptor oldArticleDescriptor = masterArticleMap.get(articleId);
		final boolean exists = (oldArticleDescriptor != null);
		
		final ArticleDescriptor articleDescriptor = new ArticleDescriptor();
		articleDescriptor.articleId = articleId;
		
		if (exists) {
			masterArticleMap.remove(articleId);
			oldArticleDescriptor.valid = false;
			oldArticleDescriptor.articleId = DELETED;
		}
		
		// Reads the article by id; if it no longer exists, the new descriptor keeps its
		// constructed state.
		loadArticleDescriptor(articleDescriptor,connection, contextManager);
		
		// Register the reloaded descriptor only if it is still valid.
		if (articleDescriptor.valid) {
			masterArticleMap.put(articleId, articleDescriptor);
			globalArticleList.add(articleDescriptor);
		}
		
		// Taken again after the database reads, so the stored time is the moment the reload
		// finished.
		lastUpdateTime = System.currentTimeMillis();
	}
	
	public static final String DELETED = decode("");
	
	/**
	 * Runs two database passes: first deleting articles whose delete date has passed, then marking
	 * articles past their expiry as expired. Each pass that changes at least one row clears valid
	 * through setLastUpdateTime and clears the cache. For example, with 0 deleted and 3 expired,
	 * only the second pass does so.
	 */
	public final void expireArticles(final Connection connection, final Logger logger, final CacheManager cacheManager) {
		final ArticleDao articleDao = new ArticleDao(connection);
		
		final int statusCountDeleted = articleDao.deleteByDeleteDate(Timestamps.currentTime());
		if (statusCountDeleted > 0) { // something has changed
			setLastUpdateTime(System.currentTimeMillis());
			cacheManager.clear(2, null);
		}
		logger.info(statusCountDeleted + logMessageParts[0]);
		
		final int statusCountExpired = articleDao.updateExpiredArticleStatus(new Timestamp(System.currentTimeMillis()));
		if (statusCountExpired > 0) { // something has changed
			setLastUpdateTime(System.currentTimeMillis());
			cacheManager.clear(2,null);
		}
		logger.info(logMessageParts[1] + statusCountExpired + logMessageParts[2]);
		
		// This assignment does not clear valid, so when neither pass changed a row the cached list
		// is kept.
		lastUpdateTime = System.currentTimeMillis(); // entire list may need to be re-filtered
	}
	
	/**
	 * Holds both the object monitor and lock. The valid check inside the lock makes a caller that
	 * waited behind a rebuild return at once instead of loading again.
	 */
	private final synchronized void loadGlobalArticles(final Connection connection, final boolean includeExpiredNews){
		final ArticleDao articleDao = new ArticleDao(connection);
		
		lock.lock();
		try {
			if (valid){
				return;
			}
			
			globalArticleList.clear();
			masterArticleMap.clear();
			
			final long now = System.currentTimeMillis();
			// A null date asks the DAO for articles regardless of expiry; the current time
			// restricts the result to those not yet expired.
			final List<ArticleData> articleList = includeExpiredNews ? articleDao.getNewsArticleListByExpiredDate(null) :
				articleDao.getNewsArticleListByExpiredDate(new Timestamp(now));
			
			for (ArticleData article: articleList) {
				final ArticleDescriptor articleDescriptor = new ArticleDescriptor();
				articleDescriptor.articleId = article.getArticleId();
				articleDescriptor.expiration = article.getExpireDate();
				articleDescriptor.isPublic = article.isPublicArticle();
				articleDescriptor.displayOrder = article.getDisplayOrder();
				articleDescriptor.dateEntered = article.getDateEntered();
				// Every descriptor built in one rebuild gets the same timestamp, now.
				articleDescriptor.lastTargetingUpdate = now;
				articleDescriptor.toDescOrg = article.isToDescOrg();
				
				// Filters are loaded here for every article, public or not, unlike in
				// loadArticleDescriptor.
				loadAutoFilters(articleDescriptor, connection);
				
				globalArticleList.add(articleDescriptor);
				masterArticleMap.put(articleDescriptor.articleId, articleDescriptor);
			}
			
			valid = true;
			lastUpdateTime = now; // update time
			lastResetTime = now;
			prevTxIncludeExpiredNews = includeExpiredNews;
		}
		finally {
			lock.unlock();
		}
	}
	
	/**
	 * Returns the shared list itself, not a copy. Example: after a rebuild with false, a call with
	 * true sees the flags differ, invalidates, and rebuilds with expired articles included; a
	 * later call with false rebuilds again.
	 */
	public final List<ArticleDescriptor> getGlobalArticleList(final Connection conn, final boolean includeExpiredNews){
		/*make sure globalArticleList is loaded if it is not.*/
		if (!valid || prevTxIncludeExpiredNews != includeExpiredNews){
			/* The list is reloaded when the includeExpiredNews flag differs from the one used for the last load.
			 * The prevTxIncludeExpiredNews flag is updated for keeping track of this parameter.  */
			if (prevTxIncludeExpiredNews != includeExpiredNews) { // reload
				invalidate();
			}
			loadGlobalArticles(conn, includeExpiredNews);
		}
		return globalArticleList;
	}
	
	/**
	 * Reads the article's auto-add filters and copies each into the descriptor. Organization,
	 * user, learning-object, catalog-visibility and user-group filters set their has flag and
	 * append the value. UA1 to UA8 append to attribute list 1 to 8 without setting a flag, and
	 * login only sets a flag.
	 */
	final void loadAutoFilters(final ArticleDescriptor articleDescriptor, final Connection conn) {
		final Iterator<AutoNewsFilter> iter = AutoNewsFilterDao.readFromArtId(conn, articleDescriptor.articleId).iterator();
		
		while(iter.hasNext()){
			final AutoNewsFilter filter = iter.next();
			
			final NewsFilterType filterType = filter.getFilterType();
			// A null filter value becomes an empty string, and surrounding whitespace is removed
			// before storing.
			final String filterValue = StringUtils.defaultString(filter.getFilterValue(), "").trim();
			final Timestamp startDate = filter.getStartDate();
			final Timestamp endDate = filter.getEndDate();
			
			switch (filterType) {
				case ORGANIZATION:
					articleDescriptor.hasOrgFilter = true;
					articleDescriptor.addToOrgFilterList(filterValue);
					break;
					
				case USER:
					articleDescriptor.hasKnowledgeCenterFilter = true;
					articleDescriptor.addToKnowledgeCenterFilterList(filterValue);
					break;
					
				case LEARNING_OBJECT:
					articleDescriptor.hasLoFilter = true;
					articleDescriptor.addToLearningObjectFilterList(filterValue);
					break;
					
				case CATALOG_VISIBILITY:
					articleDescriptor.hasPrefFilter = true;
					articleDescriptor.addToPreferenceFilterList(filterValue);
					break;
					
				case USER_GROUP:
					articleDescriptor.hasUserGroupFilter = true;
					articleDescriptor.addToUserGroupFilterList(filterValue);
					break;
					
				case UA1:
					articleDescriptor.addToAttributeFilterList(1, filterValue);
					break;
					
				case UA2:
					articleDescriptor.addToAttributeFilterList(2, filterValue);
					break;
					
				case UA3:
					articleDescriptor.addToAttributeFilterList(3, filterValue);
					break;
					
				case UA4:
					articleDescriptor.addToAttributeFilterList(4, filterValue);
					break;
					
				case UA5:
					articleDescriptor.addToAttributeFilterList(5, filterValue);
					break;
					
				case UA6:
					articleDescriptor.addToAttributeFilterList(6, filterValue);
					break;
					
				case UA7:
					articleDescriptor.addToAttributeFilterList(7, filterValue);
					break;
					
				case UA8:
					articleDescriptor.addToAttributeFilterList(8, filterValue);
					break;
					
				case LANGUAGE:
					// Integer.parseInt throws NumberFormatException for a blank or non-numeric
					// value, which ends the load. When several language filters exist, the last
					// one read wins.
					articleDescriptor.languageFilter = Integer.parseInt(filterValue);
					break;
					
				case LOGIN:
					articleDescriptor.hasLoginFilter = true;
					break;
				
				default:
					break;
			}
			
			// Load the Join Date filter info
			if (startDate != null || endDate != null) {
				// Any filter row with a start or end date sets the join-date filter. Each such row
				// overwrites the dates from earlier rows, so the last one read is kept.
				articleDescriptor.hasJoinDateFilter = true;
				articleDescriptor.joinStartDate = startDate;
				articleDescriptor.joinEndDate = endDate;
			}
		}
	}
	
	/**
	 * check if a given article is valid.
	 * @param articleDescriptor the descriptor being updated.
	 */
	final void loadArticleDescriptor(final ArticleDescriptor articleDescriptor, final Connection connection, final ContextManager contextManager){
		final ArticleDao articleDao = new ArticleDao(connection);
		
		// Reads using the context's name format; a null result leaves the descriptor untouched,
		// including its valid flag.
		final ArticleData article = articleDao.read(contextManager.nameFormat(), articleDescriptor.articleId);
		
		if (article != null){ // if exist
			
			// Starts valid and is then cleared by a non-empty display status or by an expiry date
			// before now. Both checks always run, so either one alone is enough to invalidate.
			articleDescriptor.valid = true;
			
			// a non-empty display status makes the article invalid.
			if (!article.getDisplayStatus().equals("")) {
				articleDescriptor.valid = false;
			}
			
			// check if it is expired.
			articleDescriptor.expiration = article.getExpireDate();
			if (articleDescriptor.expiration.before(Timestamps.currentTime())){
				articleDescriptor.valid = false;
			}
			
			articleDescriptor.isPublic = article.isPublicArticle();
			articleDescriptor.displayOrder = article.getDisplayOrder();
			
			// load auto add filters
			if (!articleDescriptor.isPublic && articleDescriptor.valid){
				// Filters are loaded only for private articles that passed both checks; public or
				// invalid descriptors get no filters.
				loadAutoFilters(articleDescriptor, connection);
			}
			
			articleDescriptor.lastTargetingUpdate = System.currentTimeMillis();
		}
	}
	
	public final long getLastResetTime() {
		return lastResetTime;
	}
	
	public final void invalidate() {
		valid = false;
	}
	
	/**
	 * Picks the descriptors that have a login filter from the non-expired list, sorts them with
	 * DisplayOrderComparator, and loads articles in that order until maxNumberOfArticles are
	 * collected. Missing articles and polls are skipped without counting. With a limit of 2 and
	 * descriptors A (a poll), B, C, D, the result is B and C. A limit of zero or less returns an
	 * empty list without loading any article.
	 */
	public final synchronized List<Article> getLoginPageNews(final Connection connection, final ArticleLoader articleLoader, final int maxNumberOfArticles) {
		/* Returns a list of articles to be displayed on the Login Page while filtering out expired news. */
		final List<ArticleDescriptor> loginNewsPublications = new ArrayList<ArticleDescriptor>();
		final List<Article> loginPageNews = new ArrayList<Article>();
		
		/*
		 * The second parameter of this method, i.e., includeExpiredNews is false, which constructs a list of only un-expired articles.
		 */
		for (final ArticleDescriptor descriptor : getGlobalArticleList(connection, false)) {
			if (descriptor.hasLoginFilter) {
				loginNewsPublications.add(descriptor);
			}
		}
		
		Collections.sort(loginNewsPublications, new DisplayOrderComparator());
		
		for (final ArticleDescriptor descriptor : loginNewsPublications) {
			if (loginPageNews.size() >= maxNumberOfArticles) break;
			final Article article = articleLoader.loadArticle(connection, descriptor.articleId);
			
			if (article != null && !article.getArticleData().isPoll()) {
				loginPageNews.add(article);
			}
		}
		return loginPageNews;
	}
	
	/**
	 * Static entry point that takes the manager, the display limit from system configuration and
	 * the caching article loader from the context.
	 */
	public static final List<Article> getLoginPageNews(final ContextManager contextManager, final Connection connection) {
		
		final NewsManager newsManager = contextManager.getNewsManager();
		final int maxNumberOfArticles = contextManager.systemConfiguration().numberOfNewsArticlesToDisplay.getValue();
		return newsManager.getLoginPageNews(connection,contextManager.getCacheManager().cachingArticleLoader(),maxNumberOfArticles);
	}
	
	/**
	 * Decodes an encoded string literal by XOR-ing each character with a repeating five-value key.
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		// Example: the character at index 7 uses key 53, since 7 % 5 is 2.
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 54;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 46;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// The result is interned, so equal decoded values share one String instance.
		return new String(chars).intern();
	}

	/**
	 * Keyed by article id and holds the same descriptor objects as globalArticleList. Descriptors
	 * replaced by targetingPropertiesUpdated are the exception: they leave the map but stay in the
	 * list.
	 */
	private final Map<String, ArticleDescriptor> masterArticleMap = new HashMap<>(500);
	
	/**
	 * Decoded once at class initialization. expireArticles appends entry 0 after the deleted count
	 * and places entries 1 and 2 around the expired count.
	 */
	private static String[] logMessageParts = { decode(""), decode(""), decode("") };
	
}
