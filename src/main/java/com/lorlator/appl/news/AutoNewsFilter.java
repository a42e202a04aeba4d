package com.lorlator.appl.news;

import java.sql.Timestamp;

/**
 * A targeting filter of a news article, with the join dates that it may hold.
 */
public class AutoNewsFilter {
	private final NewsFilterType filterType;
	private final String filterValue;
	private final Timestamp startDate;
	private final Timestamp endDate;

	public AutoNewsFilter(NewsFilterType filterType, String filterValue, Timestamp startDate, Timestamp endDate) {
		this.filterType = filterType;
		this.filterValue = filterValue;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public NewsFilterType getFilterType() {
		return filterType;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public Timestamp getStartDate() {
		return startDate;
	}

	public Timestamp getEndDate() {
		return endDate;
	}
}
