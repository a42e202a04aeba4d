package com.lorlator.core;

import java.util.Map;

/**
 * A cached map of values by their key, such as the roles read from the database.
 */
public class MapCache<T> {
	private final Map<String, T> map;

	public MapCache(Map<String, T> map) {
		this.map = map;
	}

	/**
	 * @return the map that this cache was made with.
	 */
	public final Map<String, T> map() {
		return map;
	}
}
