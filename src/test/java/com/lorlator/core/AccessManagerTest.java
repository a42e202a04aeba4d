/*
 * Tests AccessManager and AccessControl against rows put straight into role_access. Each test
 * builds a manager over the same four roles, then checks a role's levels, privilege and
 * organization level, or writes levels back and reads them through a new manager. The edition
 * passed in decides which features the tests expect any role to reach.
 */
package com.lorlator.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlator.TestDatabase;
import com.lorlator.util.Languages;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AccessManagerTest extends TestDatabase {

	/**
	 * JUnit runs the superclass's openDatabase first, so the schema exists when these rows go in.
	 */
	@BeforeEach
	void addPrivileges() throws SQLException {
		// privileges: LEARNER 0 (the default), TRAINER 3, MANAGER 5
		TestDatabase.execute(conn, "INSERT INTO role_access VALUES ('TRAINER', 88, 3), ('MANAGER', 88, 5)");
	}

	/**
	 * Builds a new manager on each call, so a later call reads rows written since the earlier one;
	 * the "" role id stands for the system administrator.
	 */
	private AccessManager accessManager(FeatureLevel level) {
		Map<String, String> roles = new HashMap<>();
		roles.put("", "System administrator");
		roles.put("LEARNER", "Learner");
		roles.put("TRAINER", "Trainer");
		roles.put("MANAGER", "Manager");
		return new AccessManager(new MapCache<>(roles), conn, level, 2, new FeatureSet());
	}

	@Test
	void rolesAnswerWithTheirStoredLevelsOverTheDefaults() throws SQLException {
		TestDatabase.execute(conn, "INSERT INTO role_access VALUES ('LEARNER', 102, 1), ('LEARNER', 14, 0), ('LEARNER', 138, 2)");
		AccessManager am = accessManager(FeatureLevel.GOLD);

		assertEquals("Learner", am.getRoleName("LEARNER"));
		// An id missing from the role map gives null for both name and access control, not an
		// exception.
		assertNull(am.getRoleName("NOBODY"));
		assertNull(am.getAccessControl("NOBODY"));
		AccessControl learner = am.getAccessControl("LEARNER");
		assertEquals(AccessLevel.READ_ONLY, learner.getAccessLevel(AccessControl.USER_EDITOR));
		assertTrue(learner.readable(AccessControl.USER_EDITOR));
		assertFalse(learner.writeable(AccessControl.USER_EDITOR));
		assertTrue(learner.isAllowed(AccessControl.USER_EDITOR));
		assertEquals(AccessLevel.NO_ACCESS, learner.getAccessLevel(AccessControl.CERTIFICATIONS));
		assertEquals(AccessLevel.NO_ACCESS, learner.getAccessLevel(AccessControl.USER_MANAGER));
		assertEquals(0, learner.getPrivilege());
		assertEquals(2, learner.getOrgLevelAccess());
		// The 5 comes from the MANAGER row added before each test, while "" reaches
		// MAX_PRIVILEGE_LEVEL with no row at all.
		assertEquals(5, am.getAccessControl("MANAGER").getPrivilege());
		AccessControl administrator = am.getAccessControl("");
		assertEquals(AccessControl.MAX_PRIVILEGE_LEVEL, administrator.getPrivilege());
		assertTrue(administrator.writeable(AccessControl.USER_MANAGER));
	}

	@Test
	void missingKeysAreInferredAndANegativeOrganizationLevelRaised() throws SQLException {
		// Only some features get rows; the test expects other levels to follow from them, and the
		// -3 row to read back as organization level 0.
		TestDatabase.execute(conn, "INSERT INTO role_access VALUES ('LEARNER', 62, 1), ('LEARNER', 16, 2), ('LEARNER', 138, -3), "
				+ "('TRAINER', 62, 1), ('TRAINER', 164, 0)");
		AccessManager am = accessManager(FeatureLevel.GOLD);

		AccessControl learner = am.getAccessControl("LEARNER");
		assertEquals(1, learner.getLevel(AccessControl.EXAM_GENERATOR));
		assertEquals(2, learner.getLevel(AccessControl.USER_PAYMENTHISTORY));
		assertEquals(0, learner.getOrgLevelAccess());
		assertEquals(0, am.getAccessControl("TRAINER").getLevel(AccessControl.EXAM_GENERATOR));
	}

	@Test
	void storeWritesTheLevelsThatANewManagerReads() throws SQLException {
		TestDatabase.execute(conn, "INSERT INTO role_access VALUES ('LEARNER', 102, 1)");
		AccessControl learner = accessManager(FeatureLevel.GOLD).getAccessControl("LEARNER");
		learner.setLevel(AccessControl.USER_EDITOR, 2);
		learner.setLevel(AccessControl.NEWS_MANAGER, 1);
		learner.setLevel(AccessControl.CHAT, -1);
		learner.setLevel(AccessControl.CERTIFICATIONS, 0);
		// The connection autocommits by default, so the rows store writes are visible at once on
		// conn.
		learner.store(conn, new FeatureSet());

		assertEquals(Arrays.asList("2"), TestDatabase.rows(conn, "SELECT access_level FROM role_access WHERE role_id = 'LEARNER' AND feature_id = 102"));
		assertTrue(TestDatabase.rows(conn, "SELECT * FROM role_access WHERE feature_id = 23").isEmpty());
		// A fresh manager rereads role_access, so these checks cover what store wrote rather than
		// learner's in-memory levels.
		AccessControl reloaded = accessManager(FeatureLevel.GOLD).getAccessControl("LEARNER");
		assertEquals(AccessLevel.UNRESTRICTED, reloaded.getAccessLevel(AccessControl.USER_EDITOR));
		assertEquals(AccessLevel.READ_ONLY, reloaded.getAccessLevel(AccessControl.NEWS_MANAGER));
		// the career development center needs the certifications
		assertEquals(AccessLevel.READ_ONLY, reloaded.getAccessLevel(AccessControl.CERTIFICATIONS));
	}

	@Test
	void relatedFeaturesAreSetOnlyForTheCareerDevelopmentCenter() {
		AccessControl learner = accessManager(FeatureLevel.GOLD).getAccessControl("LEARNER");
		learner.setLevel(AccessControl.CAREER_DEVELOPMENT_CENTER, 0);
		learner.setLevel(AccessControl.TRAINING_PLAN, 0);
		// With the career development center at 0, the training plan stays at NO_ACCESS; only a
		// level above 0 raises it.
		learner.ensureRelatedFeaturesSet();
		assertEquals(AccessLevel.NO_ACCESS, learner.getAccessLevel(AccessControl.TRAINING_PLAN));

		learner.setLevel(AccessControl.CAREER_DEVELOPMENT_CENTER, 1);
		learner.ensureRelatedFeaturesSet();
		assertEquals(AccessLevel.READ_ONLY, learner.getAccessLevel(AccessControl.TRAINING_PLAN));
	}

	@Test
	void changeIsAllowedByPrivilege() {
		AccessManager am = accessManager(FeatureLevel.GOLD);

		// Every case with TRAINER first is refused, yet both with LEARNER first are allowed, so
		// the answer does not follow the first role's privilege alone.
		assertTrue(am.isChangeAllowed("", "MANAGER", "LEARNER"));
		assertTrue(am.isChangeAllowed("LEARNER", "MANAGER", "MANAGER"));
		assertTrue(am.isChangeAllowed("LEARNER", "MANAGER", "LEARNER"));
		assertTrue(am.isChangeAllowed("MANAGER", "LEARNER", "TRAINER"));
		assertTrue(am.isChangeAllowed("MANAGER", "MANAGER", "TRAINER"));
		assertFalse(am.isChangeAllowed("TRAINER", "LEARNER", "MANAGER"));
		assertFalse(am.isChangeAllowed("TRAINER", "MANAGER", "LEARNER"));
	}

	@Test
	void featuresAboveTheEditionGetNoAccessAndLanguagesAreCapped() {
		// Languages keeps a static cap shared by the whole JVM; starting at 99 shows that a GOLD
		// manager leaves it alone while a SILVER one lowers it to 2.
		Languages.setMaxNLanguages(99);
		AccessControl gold = accessManager(FeatureLevel.GOLD).getAccessControl("");
		assertEquals(99, Languages.getMaxNLanguages());
		AccessControl silver = accessManager(FeatureLevel.SILVER).getAccessControl("");
		assertEquals(2, Languages.getMaxNLanguages());
		AccessControl bronze = accessManager(FeatureLevel.BRONZE).getAccessControl("");

		// The administrator loses COMPETENCY_MANAGER at SILVER and USER_EDITOR at BRONZE, yet
		// keeps NEWS_MANAGER writeable even at BRONZE.
		assertTrue(gold.writeable(AccessControl.COMPETENCY_MANAGER));
		assertFalse(silver.readable(AccessControl.COMPETENCY_MANAGER));
		assertTrue(silver.writeable(AccessControl.USER_EDITOR));
		assertFalse(bronze.readable(AccessControl.USER_EDITOR));
		assertTrue(bronze.writeable(AccessControl.NEWS_MANAGER));

		// A SILVER feature is disabled at BRONZE but not at SILVER itself.
		Feature silverFeature = new Feature("feature.userEditor", AccessControl.USER_EDITOR, FeatureLevel.SILVER);
		assertTrue(silverFeature.disabled(FeatureLevel.BRONZE));
		assertFalse(silverFeature.disabled(FeatureLevel.SILVER));
	}

	@Test
	void roleUpdateRenamesTheRole() {
		AccessManager am = accessManager(FeatureLevel.GOLD);
		am.roleUpdate("", "LEARNER", "Student", FeatureLevel.GOLD);

		assertEquals("Student", am.getRoleName("LEARNER"));
		assertEquals("Trainer", am.getRoleName("TRAINER"));
	}
}
