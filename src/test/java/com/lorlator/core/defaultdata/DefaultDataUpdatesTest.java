/*
 * Runs two default data update steps against the test database and checks the columns they fill
 * in: UTC start and end times for session schedule items, and a fixed width flag for screen
 * layouts.
 */
package com.lorlator.core.defaultdata;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorlator.TestDatabase;
import com.lorlator.core.IDManager;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DefaultDataUpdatesTest extends TestDatabase {

	@Test
	void scheduleItemsGetUtcTimesFromTheirOwnTimeZone() throws SQLException {
		// Session S2 has no schedule items, so the update must also cope with such sessions.
		TestDatabase.execute(conn, "INSERT INTO module_session VALUES ('S1', 'L1'), ('S2', 'L2')",
				// Berlin moves to summer time on 29 March 2026, between the item's start and end
				"INSERT INTO module_session_schedule_item (session_id, item_no, start_date, end_date, time_zone) VALUES "
						+ "('S1', 1, TIMESTAMP '2026-03-28 10:00:00', TIMESTAMP '2026-03-30 10:00:00', 'Europe/Berlin'), "
						+ "('S1', 2, TIMESTAMP '2026-07-01 09:00:00', TIMESTAMP '2026-07-01 17:30:00', 'Asia/Kolkata')");
		TimeZone jvmZone = TimeZone.getDefault();
		// The JVM default zone differs from both item zones, so any result computed with the
		// default zone instead of each item's time_zone would show up. The finally block restores
		// the default for other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			new UpdateSchedulesUtcTimestamps(conn, new IDManager()).run();
		} finally {
			TimeZone.setDefault(jvmZone);
		}

		// Berlin starts at UTC+1, so 10:00 becomes 09:00; the end falls after the switch to UTC+2,
		// so 10:00 becomes 08:00. Kolkata is UTC+5:30, so 09:00 becomes 03:30 and 17:30 becomes
		// 12:00.
		assertEquals(Arrays.asList("1|2026-03-28 09:00:00|2026-03-30 08:00:00", "2|2026-07-01 03:30:00|2026-07-01 12:00:00"),
				TestDatabase.rows(conn, "SELECT item_no, FORMATDATETIME(start_utc, 'yyyy-MM-dd HH:mm:ss'), "
						+ "FORMATDATETIME(end_utc, 'yyyy-MM-dd HH:mm:ss') FROM module_session_schedule_item ORDER BY item_no"));
	}

	@Test
	void everyScreenLayoutGetsFixedWidth() throws SQLException {
		TestDatabase.execute(conn, "INSERT INTO screen_layout (layout_id) VALUES ('home'), ('catalog')");
		new UpdateScreenLayoutFixedWidth(conn).run();

		// Both layouts get 1, since the update sets the flag on every row.
		assertEquals(Arrays.asList("catalog|1", "home|1"), TestDatabase.rows(conn, "SELECT layout_id, fixed_width FROM screen_layout ORDER BY 1"));
	}
}
