/*
 * Reads one news article's targeting filters from news_auto_filter, mapping each row to an
 * AutoNewsFilter whose type is the NewsFilterType named in filter_type.
 */
package com.lorlator.dao.appl.news;

import com.lorlator.appl.news.AutoNewsFilter;
import com.lorlator.appl.news.NewsFilterType;
import com.lorlator.jdbc.core.JdbcTemplate;

import java.sql.Connection;
import java.util.List;

/**
 * Reads the news_auto_filter table.
 */
public final class AutoNewsFilterDao {

	private AutoNewsFilterDao() {
	}

	/**
	 * @return the targeting filters of the article.
	 */
	public static List<AutoNewsFilter> readFromArtId(Connection connection, String articleId) {
		// A filter_type that names no NewsFilterType makes valueOf throw IllegalArgumentException,
		// which escapes JdbcTemplate uncaught.
		return JdbcTemplate.queryForList(connection,
				"SELECT filter_type, filter_value, start_date, end_date FROM news_auto_filter WHERE article_id = ?",
				rs -> new AutoNewsFilter(NewsFilterType.valueOf(rs.getString(1)), rs.getString(2), rs.getTimestamp(3), rs.getTimestamp(4)),
				articleId);
	}
}
