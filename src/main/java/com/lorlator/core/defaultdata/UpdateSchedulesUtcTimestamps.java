/*
 * Updates every schedule item of the module sessions returned by a fixed query, using one
 * Connection for both the query and the DAO. The query rows give a session id and a learning id.
 * For each row, the session's schedule items are loaded by session id. Each item is then passed
 * back to ModuleSessionScheduleItemDao.update together with the IDManager and that row's learning
 * id.
 */
package com.lorlator.core.defaultdata;

import com.lorlator.appl.module.ModuleSessionScheduleItem;
import com.lorlator.appl.module.ModuleSessionScheduleItemDao;
import com.lorlator.core.IDManager;
import com.lorlator.jdbc.core.JdbcTemplate;
import com.lorlator.jdbc.core.RowMapper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class UpdateSchedulesUtcTimestamps {
	private final Connection con;
	private final IDManager idManager;

	public UpdateSchedulesUtcTimestamps(Connection con, IDManager idManager) {
		this.con = con;
		this.idManager = idManager;
	}

	public void run() {
		
		List<Session> list = JdbcTemplate.queryForList(con, sessionQuery, new SessionRowMapper());
		
		// A null or empty result skips the whole pass, so no DAO is created.
		if (list != null && list.size() > 0) {
			ModuleSessionScheduleItemDao moduleSessionScheduleItemDao = new ModuleSessionScheduleItemDao(con);
			Iterator<Session> iterator = list.iterator();
			while (iterator.hasNext()) {
				Session session = iterator.next();
				List<ModuleSessionScheduleItem> scheduleItems = moduleSessionScheduleItemDao.loadList(session.sessionId);
				
				// Sessions without schedule items are skipped.
				if (scheduleItems != null && scheduleItems.size() > 0) {
					Iterator<ModuleSessionScheduleItem> itemIterator = scheduleItems.iterator();
					while (itemIterator.hasNext()) {
						ModuleSessionScheduleItem item = itemIterator.next();
						
						// The learning id comes from the query row, not from the item itself.
						moduleSessionScheduleItemDao.update(item, idManager, session.learningId);
						
					}
				}
			}
		}
	}

	private static String sessionQuery;
	static {
		// Builds the SQL text once, at class load, by XOR-ing each character with one of five keys
		// chosen by its index modulo 5, then interns the result.
		char[] cs= "\001zF@i\006\037y`Y!Veku;[&%F7^xkC<XUlNryXJgrRea_>ZUvO!LcjD".toCharArray(); for (int n=0; n < cs.length; n++) {  switch (n %5) { case 0: cs[n] ^= 82; break; case 1: cs[n] ^= 63; break; case 2: cs[n] ^= 10; break; case 3: cs[n] ^= 5; break; default: cs[n] ^= 42;  } } sessionQuery = new String(cs).intern();
	}

	/* A module session and the learning id of its module. */
	private static class Session {
		private final String sessionId;
		private final String learningId;

		Session(String sessionId, String learningId) {
			this.sessionId = sessionId;
			this.learningId = learningId;
		}
	}

	private static class SessionRowMapper implements RowMapper<Session> {
		public Session mapRow(ResultSet rs) throws SQLException {
			// Columns are read by position, so the query must select the session id first and the
			// learning id second.
			return new Session(rs.getString(1), rs.getString(2));
		}
	}
}
