/*
 * Lists the features of the learner, review, manage and customization menus, each paired with an
 * AccessControl constant and the lowest FeatureLevel that includes it. Every method builds a fresh
 * fixed-size list of new Feature objects on each call, so callers share no state and cannot add or
 * remove entries. The first entry of each list takes only a key and a level, with no AccessControl
 * constant, and the level never decreases along any list. Since FeatureLevel orders BRONZE,
 * SILVER, GOLD, a feature marked GOLD lies above both a BRONZE and a SILVER edition.
 */
package com.lorlator.core;

import java.util.Arrays;
import java.util.List;

/**
 * The features of each menu, each with the edition (feature level) that it
 * needs. AccessControl takes away the features that lie above a client's
 * edition.
 */
public class FeatureSet {

	/**
	 * Holds nothing and caches no list, so one instance can serve any number of callers, and
	 * changing an element of a returned list affects only that list.
	 */
	public FeatureSet() {
	}

	/**
	 * @return the learner's menus: the basics, then the competency, appraisal,
	 *         performance, career development, learning path and payment features.
	 */
	public List<Feature> learnerOrientedFeatures() {
		// Nineteen entries: the group entry and eleven BRONZE features, then seven GOLD ones.
		// Because no entry is SILVER, a SILVER edition lies above the same twelve entries as a
		// BRONZE one. By the rule in the class comment, learners of both editions keep the same
		// twelve and lose the seven GOLD features.
		return Arrays.asList(
				new Feature("feature.group.learn", FeatureLevel.BRONZE),
				new Feature("feature.learnMenu", AccessControl.LEARN_MENU, FeatureLevel.BRONZE),
				new Feature("feature.home", AccessControl.HOME_MENU, FeatureLevel.BRONZE),
				new Feature("feature.currentLearningModules", AccessControl.CURRENT_LEARNING_MODULES, FeatureLevel.BRONZE),
				new Feature("feature.recordsTranscript", AccessControl.RECORDS_TRANSCRIPT, FeatureLevel.BRONZE),
				new Feature("feature.certifications", AccessControl.CERTIFICATIONS, FeatureLevel.BRONZE),
				new Feature("feature.trainingPlan", AccessControl.TRAINING_PLAN, FeatureLevel.BRONZE),
				new Feature("feature.personalCalendar", AccessControl.PERSONAL_CALENDAR, FeatureLevel.BRONZE),
				new Feature("feature.forum", AccessControl.FORUM, FeatureLevel.BRONZE),
				new Feature("feature.mail", AccessControl.MAIL, FeatureLevel.BRONZE),
				new Feature("feature.chat", AccessControl.CHAT, FeatureLevel.BRONZE),
				new Feature("feature.userPreferences", AccessControl.USER_PREFERENCES, FeatureLevel.BRONZE),
				new Feature("feature.skills", AccessControl.SKILLS, FeatureLevel.GOLD),
				new Feature("feature.myAppraisal", AccessControl.MY_APPRAISAL, FeatureLevel.GOLD),
				new Feature("feature.performanceAppraisal", AccessControl.PERFORMANCE_APPRAISAL, FeatureLevel.GOLD),
				new Feature("feature.performancePlan", AccessControl.PERFORMANCE_PLAN, FeatureLevel.GOLD),
				new Feature("feature.careerDevelopmentCenter", AccessControl.CAREER_DEVELOPMENT_CENTER, FeatureLevel.GOLD),
				new Feature("feature.learningPath", AccessControl.LEARNING_PATH, FeatureLevel.GOLD),
				new Feature("feature.userPaymentHistory", AccessControl.USER_PAYMENTHISTORY, FeatureLevel.GOLD));
	}

	/**
	 * @return the review menu: its records and reports, then its competency,
	 *         appraisal, career development and learning path features.
	 */
	public List<Feature> reviewFeatures() {
		// Eleven entries: the group entry and five SILVER features, then five GOLD ones. Even the
		// group entry is SILVER, so a BRONZE edition lies below every entry of this list, while a
		// SILVER one lies below only the last five.
		return Arrays.asList(
				new Feature("feature.group.review", FeatureLevel.SILVER),
				new Feature("feature.reviewMenu", AccessControl.REVIEW_MENU, FeatureLevel.SILVER),
				new Feature("feature.organizationReview", AccessControl.ORGANIZATION_REVIEW, FeatureLevel.SILVER),
				new Feature("feature.reviewRecordsTranscript", AccessControl.REVIEW_RECORDS_TRANSCRIPT, FeatureLevel.SILVER),
				new Feature("feature.enrollmentApproval", AccessControl.ENROLLMENT_APPROVAL, FeatureLevel.SILVER),
				new Feature("feature.reviewReportManager", AccessControl.REVIEW_REPORT_MANAGER, FeatureLevel.SILVER),
				new Feature("feature.competencyPerformanceAndIdpReports", AccessControl.COMPETENCY_PERFORMANCE_AND_IDP_REPORTS, FeatureLevel.GOLD),
				new Feature("feature.directAppraiserReview", AccessControl.DIRECT_APPRAISER_REVIEW, FeatureLevel.GOLD),
				new Feature("feature.appraisalSearch", AccessControl.APPRAISAL_SEARCH, FeatureLevel.GOLD),
				new Feature("feature.reviewCareerDevelopmentCenter", AccessControl.REVIEW_CAREER_DEVELOPMENT_CENTER, FeatureLevel.GOLD),
				new Feature("feature.reviewLearningPath", AccessControl.REVIEW_LEARNING_PATH, FeatureLevel.GOLD));
	}

	/**
	 * @return the manage menu: news, then reports, exams, catalog and user
	 *         management, then competency, appraisal, tokens and payments.
	 */
	public List<Feature> manageFeatures() {
		// Eighteen entries climbing through all three levels: three BRONZE (the group, the menu
		// and the news manager), nine SILVER and six GOLD. For a SILVER client the first twelve
		// entries lie at or below its edition, while a BRONZE client keeps only the news manager
		// under the menu.
		return Arrays.asList(
				new Feature("feature.group.manage", FeatureLevel.BRONZE),
				new Feature("feature.manageMenu", AccessControl.MANAGE_MENU, FeatureLevel.BRONZE),
				new Feature("feature.newsManager", AccessControl.NEWS_MANAGER, FeatureLevel.BRONZE),
				new Feature("feature.reportManager", AccessControl.REPORT_MANAGER, FeatureLevel.SILVER),
				new Feature("feature.reportWizard", AccessControl.REPORT_WIZARD, FeatureLevel.SILVER),
				new Feature("feature.examManager", AccessControl.EXAM_MANAGER, FeatureLevel.SILVER),
				new Feature("feature.questionEditor", AccessControl.QUESTION_EDITOR, FeatureLevel.SILVER),
				new Feature("feature.catalogManager", AccessControl.CATALOG_MANAGER, FeatureLevel.SILVER),
				new Feature("feature.moduleEditor", AccessControl.MODULE_EDITOR, FeatureLevel.SILVER),
				new Feature("feature.userManager", AccessControl.USER_MANAGER, FeatureLevel.SILVER),
				new Feature("feature.userEditor", AccessControl.USER_EDITOR, FeatureLevel.SILVER),
				new Feature("feature.rolePermissions", AccessControl.ROLE_PERMISSIONS, FeatureLevel.SILVER),
				new Feature("feature.competencyManager", AccessControl.COMPETENCY_MANAGER, FeatureLevel.GOLD),
				new Feature("feature.competencyEditor", AccessControl.COMPETENCY_EDITOR, FeatureLevel.GOLD),
				new Feature("feature.appraisalManager", AccessControl.APPRAISAL_MANAGER, FeatureLevel.GOLD),
				new Feature("feature.tokenPackages", AccessControl.TOKEN_PACKAGES, FeatureLevel.GOLD),
				new Feature("feature.organizationTokenAccounts", AccessControl.ORGANIZATION_TOKEN_ACCOUNTS, FeatureLevel.GOLD),
				new Feature("feature.paymentManager", AccessControl.PAYMENT_MANAGER, FeatureLevel.GOLD));
	}

	/**
	 * @return the application customization keys.
	 */
	public List<Feature> customizationFeatures() {
		// Eleven entries, all GOLD: the group entry and the keys customization0 to customization9,
		// matched in order to the constants CUSTOMIZATION_0 to CUSTOMIZATION_9. Below GOLD, every
		// entry lies above the edition.
		return Arrays.asList(
				new Feature("feature.group.customization", FeatureLevel.GOLD),
				new Feature("feature.customization0", AccessControl.CUSTOMIZATION_0, FeatureLevel.GOLD),
				new Feature("feature.customization1", AccessControl.CUSTOMIZATION_1, FeatureLevel.GOLD),
				new Feature("feature.customization2", AccessControl.CUSTOMIZATION_2, FeatureLevel.GOLD),
				new Feature("feature.customization3", AccessControl.CUSTOMIZATION_3, FeatureLevel.GOLD),
				new Feature("feature.customization4", AccessControl.CUSTOMIZATION_4, FeatureLevel.GOLD),
				new Feature("feature.customization5", AccessControl.CUSTOMIZATION_5, FeatureLevel.GOLD),
				new Feature("feature.customization6", AccessControl.CUSTOMIZATION_6, FeatureLevel.GOLD),
				new Feature("feature.customization7", AccessControl.CUSTOMIZATION_7, FeatureLevel.GOLD),
				new Feature("feature.customization8", AccessControl.CUSTOMIZATION_8, FeatureLevel.GOLD),
				new Feature("feature.customization9", AccessControl.CUSTOMIZATION_9, FeatureLevel.GOLD));
	}
}
