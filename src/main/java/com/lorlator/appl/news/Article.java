/*
 * Wraps the stored data of one news article; the article cache holds these wrappers.
 */
package com.lorlator.appl.news;

/**
 * A news article.
 */
public class Article {
	private final ArticleData articleData;

	public Article(ArticleData articleData) {
		this.articleData = articleData;
	}

	public ArticleData getArticleData() {
		return articleData;
	}
}
