/*
 * Checks that EventManager.notify writes one learning_event row for each recorded event, with its
 * name, target and qualifier, and that getEventName maps type constants to names with "unknown" as
 * the fallback. TestDatabase.rows returns each row as its column values joined by '|'.
 */
package com.lorlator.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlator.TestDatabase;

import java.sql.SQLException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class EventManagerTest extends TestDatabase {

	@Test
	void notifyRecordsEachEventWithItsNameAndQualifier() throws SQLException {
		ContextManager cm = new ContextManager();
		EventManager.notify(conn, EventManager.ET_ENROLLMENT, "module1", EventManager.EQA_FIRST_TIME, cm);
		EventManager.notify(conn, EventManager.ET_COMPLETION, "module1", EventManager.EQA_NO_QUALIFIER, cm);
		EventManager.notify(conn, EventManager.ET_LOGIN, "user1", EventManager.EQA_NO_QUALIFIER, cm);

		// Ordering by event name keeps the comparison independent of insert order; the first-time
		// qualifier is stored as F and no qualifier as N.
		assertEquals(Arrays.asList("completion|module1|N", "enrollment|module1|F", "login|user1|N"),
				TestDatabase.rows(conn, "SELECT event_name, target_object, qualifier FROM learning_event ORDER BY event_name"));
		// Every row must get an event time, although the caller never passes one.
		assertTrue(TestDatabase.rows(conn, "SELECT event_time FROM learning_event WHERE event_time IS NULL").isEmpty());
	}

	@Test
	void typeWithoutHandlerRecordsNothing() throws SQLException {
		// notify stores no row for the unnamed types 2 and 4, so the count stays 0.
		EventManager.notify(conn, 2, "module1", EventManager.EQA_NO_QUALIFIER, new ContextManager());
		EventManager.notify(conn, 4, "module1", EventManager.EQA_NO_QUALIFIER, new ContextManager());

		assertEquals(Arrays.asList("0"), TestDatabase.rows(conn, "SELECT COUNT(*) FROM learning_event"));
	}

	@Test
	void eventNamesInsideAndOutsideTheList() {
		assertEquals("enrollment", EventManager.getEventName(EventManager.ET_ENROLLMENT));
		assertEquals("login", EventManager.getEventName(EventManager.ET_LOGIN));
		assertEquals("unknown", EventManager.getEventName(2));
		// Values below and above the table, -1 and 5, fall back to "unknown" just like the unnamed
		// 2.
		assertEquals("unknown", EventManager.getEventName(-1));
		assertEquals("unknown", EventManager.getEventName(5));
	}
}
