package com.lorlator.jdbc.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a statement with its parameters on a connection; an SQLException
 * becomes a RuntimeException.
 */
public final class JdbcTemplate {

	private JdbcTemplate() {
	}

	/**
	 * @return each row of the query's result, mapped by the row mapper.
	 */
	public static <T> List<T> queryForList(Connection con, String sql, RowMapper<T> rowMapper, Object... parameters) {
		try (PreparedStatement statement = con.prepareStatement(sql)) {
			setParameters(statement, parameters);
			try (ResultSet rs = statement.executeQuery()) {
				List<T> list = new ArrayList<>();
				while (rs.next()) {
					list.add(rowMapper.mapRow(rs));
				}
				return list;
			}
		} catch (SQLException e) {
			throw new RuntimeException(sql, e);
		}
	}

	/**
	 * @return the number of rows that the statement changed.
	 */
	public static int update(Connection con, String sql, Object... parameters) {
		try (PreparedStatement statement = con.prepareStatement(sql)) {
			setParameters(statement, parameters);
			return statement.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException(sql, e);
		}
	}

	private static void setParameters(PreparedStatement statement, Object... parameters) throws SQLException {
		for (int i = 0; i < parameters.length; i++) {
			statement.setObject(i + 1, parameters[i]);
		}
	}
}
