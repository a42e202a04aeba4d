/*
 * Records login, enrollment and completion events as rows of learning_event. Each public handler
 * maps its event to an EventManager type constant and passes it, with the target and qualifier, to
 * record, which stores the event's name and the current time.
 */
package com.lorlator.events;

import com.lorlator.core.ContextManager;
import com.lorlator.core.EventManager;
import com.lorlator.jdbc.core.JdbcTemplate;
import com.lorlator.sql.Timestamps;

import java.sql.Connection;

/**
 * The handlers of learning events, to which EventManager dispatches. Each
 * records its event in the learning_event table for the parties that read it.
 */
public final class LearningEvents {
	private static final String SQL_INSERT = "INSERT INTO learning_event (event_name, target_object, qualifier, event_time) VALUES (?, ?, ?, ?)";

	private LearningEvents() {
	}

	public static void loginEventHandler(Connection conn, String targetObject, String qualifier, ContextManager cm) {
		record(conn, EventManager.ET_LOGIN, targetObject, qualifier);
	}

	public static void enrollmentEventHandler(Connection conn, String targetObject, String qualifier, ContextManager cm) {
		record(conn, EventManager.ET_ENROLLMENT, targetObject, qualifier);
	}

	public static void completionEventHandler(Connection conn, String targetObject, String qualifier, ContextManager cm) {
		record(conn, EventManager.ET_COMPLETION, targetObject, qualifier);
	}

	private static void record(Connection conn, int eventType, String targetObject, String qualifier) {
		// Stores the event's name from EventManager rather than its number, stamped with this
		// machine's clock at the moment of the insert.
		JdbcTemplate.update(conn, SQL_INSERT, EventManager.getEventName(eventType), targetObject, qualifier, Timestamps.currentTime());
	}
}
