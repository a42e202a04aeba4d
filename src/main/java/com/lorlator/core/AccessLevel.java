package com.lorlator.core;

/**
 * The level of access that a role has to a feature. The ordinal of each
 * constant is the level stored in the role_access table.
 */
public enum AccessLevel {
	NO_ACCESS,
	READ_ONLY,
	UNRESTRICTED;

	/**
	 * Get the access level stored as the given number.
	 * 
	 * @param level the stored level, an ordinal of this enum.
	 * @return the access level.
	 */
	public static AccessLevel valueOf(int level) {
		return values()[level];
	}
}
