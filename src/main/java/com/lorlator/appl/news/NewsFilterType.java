package com.lorlator.appl.news;

/**
 * The kinds of targeting filter of a news article, stored by name.
 */
public enum NewsFilterType {
	ORGANIZATION,
	USER,
	LEARNING_OBJECT,
	CATALOG_VISIBILITY,
	USER_GROUP,
	UA1,
	UA2,
	UA3,
	UA4,
	UA5,
	UA6,
	UA7,
	UA8,
	LANGUAGE,
	LOGIN
}
