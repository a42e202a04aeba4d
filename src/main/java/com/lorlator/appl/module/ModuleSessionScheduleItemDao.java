package com.lorlator.appl.module;

import com.lorlator.core.IDManager;
import com.lorlator.jdbc.core.JdbcTemplate;

import java.sql.Connection;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;

/**
 * Reads and writes the module_session_schedule_item table. Its times are wall-clock
 * times: the local ones in the item's time zone, the UTC ones in UTC.
 */
public class ModuleSessionScheduleItemDao {
	private static final String SQL_SELECT = "SELECT session_id, item_no, start_date, end_date, time_zone, start_utc, end_utc FROM module_session_schedule_item WHERE session_id = ? ORDER BY item_no";
	private static final String SQL_UPDATE = "UPDATE module_session_schedule_item SET start_utc = ?, end_utc = ? WHERE session_id = ? AND item_no = ?";

	private final Connection connection;

	public ModuleSessionScheduleItemDao(Connection connection) {
		this.connection = connection;
	}

	/**
	 * @return the schedule items of the session, by item number.
	 */
	public List<ModuleSessionScheduleItem> loadList(String sessionId) {
		return JdbcTemplate.queryForList(connection, SQL_SELECT, rs -> {
			ModuleSessionScheduleItem item = new ModuleSessionScheduleItem(rs.getString(1), rs.getInt(2),
					rs.getObject(3, LocalDateTime.class), rs.getObject(4, LocalDateTime.class), rs.getString(5));
			item.startUtc = rs.getObject(6, LocalDateTime.class);
			item.endUtc = rs.getObject(7, LocalDateTime.class);
			return item;
		}, sessionId);
	}

	/**
	 * Works out the item's UTC start and end from its local start and end in its
	 * time zone, and writes them.
	 * 
	 * @param item       the schedule item.
	 * @param idManager  the ID manager of the caller.
	 * @param learningId the learning id of the module whose session holds the item.
	 */
	public void update(ModuleSessionScheduleItem item, IDManager idManager, String learningId) {
		item.startUtc = toUtc(item.startDate, item.timeZone);
		item.endUtc = toUtc(item.endDate, item.timeZone);
		JdbcTemplate.update(connection, SQL_UPDATE, item.startUtc, item.endUtc, item.sessionId, item.itemNo);
	}

	private static LocalDateTime toUtc(LocalDateTime local, String timeZone) {
		return local.atZone(ZoneId.of(timeZone)).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
	}
}
