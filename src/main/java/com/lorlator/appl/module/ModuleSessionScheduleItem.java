package com.lorlator.appl.module;

import java.time.LocalDateTime;

/**
 * One item of a module session's schedule: its local start and end in its own
 * time zone, and the same times in UTC.
 */
public class ModuleSessionScheduleItem {
	public final String sessionId;
	public final int itemNo;
	public final LocalDateTime startDate;
	public final LocalDateTime endDate;
	public final String timeZone;
	public LocalDateTime startUtc;
	public LocalDateTime endUtc;

	public ModuleSessionScheduleItem(String sessionId, int itemNo, LocalDateTime startDate, LocalDateTime endDate, String timeZone) {
		this.sessionId = sessionId;
		this.itemNo = itemNo;
		this.startDate = startDate;
		this.endDate = endDate;
		this.timeZone = timeZone;
	}
}
