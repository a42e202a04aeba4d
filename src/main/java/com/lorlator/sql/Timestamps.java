package com.lorlator.sql;

import java.sql.Timestamp;

/**
 * Timestamps for the database.
 */
public final class Timestamps {

	private Timestamps() {
	}

	/**
	 * @return the time now.
	 */
	public static Timestamp currentTime() {
		return new Timestamp(System.currentTimeMillis());
	}
}
