package com.lorlator.jdbc.core;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Maps the current row of a result set to an object.
 */
public interface RowMapper<T> {

	T mapRow(ResultSet rs) throws SQLException;
}
