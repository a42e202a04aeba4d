package com.lorlator.dao.appl.news;

import com.lorlator.appl.news.ArticleData;
import com.lorlator.jdbc.core.JdbcTemplate;
import com.lorlator.jdbc.core.RowMapper;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.List;

/**
 * Reads and writes the news_article table.
 */
public class ArticleDao {
	private static final String SQL_SELECT = "SELECT article_id, display_status, public_article, display_order, date_entered, expire_date, to_desc_org, poll FROM news_article";

	/**
	 * The column positions follow SQL_SELECT's column order, so the two must change together.
	 */
	private static final RowMapper<ArticleData> ARTICLE_MAPPER = rs -> new ArticleData(rs.getString(1), rs.getString(2),
			rs.getBoolean(3), rs.getInt(4), rs.getTimestamp(5), rs.getTimestamp(6), rs.getBoolean(7), rs.getBoolean(8));

	private final Connection connection;

	public ArticleDao(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Deletes the articles whose delete date is before the given time, with their filters.
	 * 
	 * @return the number of articles deleted.
	 */
	public int deleteByDeleteDate(Timestamp deleteDate) {
		// The filters go first, while the subquery can still find their articles by delete date;
		// deleting the articles first would leave their filters behind.
		JdbcTemplate.update(connection, "DELETE FROM news_auto_filter WHERE article_id IN (SELECT article_id FROM news_article WHERE delete_date < ?)", deleteDate);
		// The count covers articles only, not the filter rows removed above.
		return JdbcTemplate.update(connection, "DELETE FROM news_article WHERE delete_date < ?", deleteDate);
	}

	/**
	 * Marks "E" the shown articles whose expire date is before the given time.
	 * 
	 * @return the number of articles marked.
	 */
	public int updateExpiredArticleStatus(Timestamp expireDate) {
		// Only articles with an empty display status are marked, so an article already marked "E"
		// is not counted again and a hidden one keeps its status.
		return JdbcTemplate.update(connection, "UPDATE news_article SET display_status = 'E' WHERE expire_date < ? AND display_status = ''", expireDate);
	}

	/**
	 * @param expireDate null for all articles, else the time before which an
	 *                   article has expired.
	 * @return the articles, or those that have not expired at that time.
	 */
	public List<ArticleData> getNewsArticleListByExpiredDate(Timestamp expireDate) {
		if (expireDate == null) {
			return JdbcTemplate.queryForList(connection, SQL_SELECT, ARTICLE_MAPPER);
		}
		// A row whose expire_date is NULL fails this comparison in SQL and is left out.
		return JdbcTemplate.queryForList(connection, SQL_SELECT + " WHERE expire_date >= ?", ARTICLE_MAPPER, expireDate);
	}

	/**
	 * @param nameFormat the format of people's names; the article's own data holds no names.
	 * @return the article, or null if there is no such article.
	 */
	public ArticleData read(String nameFormat, String articleId) {
		List<ArticleData> articles = JdbcTemplate.queryForList(connection, SQL_SELECT + " WHERE article_id = ?", ARTICLE_MAPPER, articleId);
		return articles.isEmpty() ? null : articles.get(0);
	}
}
