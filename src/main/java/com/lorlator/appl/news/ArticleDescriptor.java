package com.lorlator.appl.news;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * What NewsManager keeps of a news article to choose its readers: its dates,
 * its display order and its targeting filters.
 */
public class ArticleDescriptor {
	/**
	 * Each article has one descriptor in NewsManager's list; the tests read articleId, valid and
	 * the filter fields straight from it.
	 */
	public String articleId;
	public boolean valid;
	public Timestamp expiration;
	public boolean isPublic;
	public int displayOrder;
	public Timestamp dateEntered;
	public long lastTargetingUpdate;
	public boolean toDescOrg;

	public boolean hasOrgFilter;
	public boolean hasKnowledgeCenterFilter;
	public boolean hasLoFilter;
	public boolean hasPrefFilter;
	public boolean hasUserGroupFilter;
	public boolean hasLoginFilter;
	public int languageFilter;

	public boolean hasJoinDateFilter;
	public Timestamp joinStartDate;
	public Timestamp joinEndDate;

	public final List<String> orgFilterList = new ArrayList<String>();
	public final List<String> knowledgeCenterFilterList = new ArrayList<String>();
	public final List<String> learningObjectFilterList = new ArrayList<String>();
	public final List<String> preferenceFilterList = new ArrayList<String>();
	public final List<String> userGroupFilterList = new ArrayList<String>();

	// the values of user attributes 1 to 8, at index 0 to 7
	public final List<List<String>> attributeFilterLists = new ArrayList<List<String>>();

	/**
	 * Fills all eight attribute lists up front, because addToAttributeFilterList indexes them
	 * directly and would otherwise throw IndexOutOfBoundsException.
	 */
	public ArticleDescriptor() {
		for (int i = 0; i < 8; i++) {
			attributeFilterLists.add(new ArrayList<String>());
		}
	}

	public void addToOrgFilterList(String value) {
		orgFilterList.add(value);
	}

	public void addToKnowledgeCenterFilterList(String value) {
		knowledgeCenterFilterList.add(value);
	}

	public void addToLearningObjectFilterList(String value) {
		learningObjectFilterList.add(value);
	}

	public void addToPreferenceFilterList(String value) {
		preferenceFilterList.add(value);
	}

	public void addToUserGroupFilterList(String value) {
		userGroupFilterList.add(value);
	}

	/**
	 * @param attribute the number of the user attribute, 1 to 8.
	 * @param value     the attribute's value.
	 */
	public void addToAttributeFilterList(int attribute, String value) {
		// Attribute 1 goes to index 0 and attribute 8 to index 7; any number outside 1 to 8 throws
		// IndexOutOfBoundsException.
		attributeFilterLists.get(attribute - 1).add(value);
	}
}
