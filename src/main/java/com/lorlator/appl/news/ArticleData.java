package com.lorlator.appl.news;

import java.sql.Timestamp;

/**
 * The stored data of one news article.
 */
public class ArticleData {
	private final String articleId;
	private final String displayStatus;
	private final boolean publicArticle;
	private final int displayOrder;
	private final Timestamp dateEntered;
	private final Timestamp expireDate;
	private final boolean toDescOrg;
	private final boolean poll;

	public ArticleData(String articleId, String displayStatus, boolean publicArticle, int displayOrder,
			Timestamp dateEntered, Timestamp expireDate, boolean toDescOrg, boolean poll) {
		this.articleId = articleId;
		this.displayStatus = displayStatus;
		this.publicArticle = publicArticle;
		this.displayOrder = displayOrder;
		this.dateEntered = dateEntered;
		this.expireDate = expireDate;
		this.toDescOrg = toDescOrg;
		this.poll = poll;
	}

	public String getArticleId() {
		return articleId;
	}

	/**
	 * @return "" for an article that is shown, else the status that hides it.
	 */
	public String getDisplayStatus() {
		return displayStatus;
	}

	public boolean isPublicArticle() {
		return publicArticle;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public Timestamp getDateEntered() {
		return dateEntered;
	}

	public Timestamp getExpireDate() {
		return expireDate;
	}

	/**
	 * @return true when the article also goes to the descendant organizations.
	 */
	public boolean isToDescOrg() {
		return toDescOrg;
	}

	public boolean isPoll() {
		return poll;
	}
}
