package com.lorlator.appl.news;

import java.util.Comparator;

/**
 * Orders article descriptors by ascending display order.
 */
public class DisplayOrderComparator implements Comparator<ArticleDescriptor> {

	@Override
	public int compare(ArticleDescriptor a, ArticleDescriptor b) {
		return Integer.compare(a.displayOrder, b.displayOrder);
	}
}
