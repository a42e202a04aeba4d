/*
 * Gives each database test its own connection, opened and loaded before the test and closed after
 * it. The static helpers run raw SQL and read results back as strings, so tests can seed and check
 * tables without the data access objects.
 */
package com.lorlator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * The base of the database tests: each test gets a fresh in-memory H2 database
 * made from schema.sql.
 */
public abstract class TestDatabase {
	protected Connection conn;

	@BeforeEach
	void openDatabase() throws SQLException {
		// An unnamed H2 mem URL makes a database private to this connection, so closing it
		// discards everything the test wrote.
		conn = DriverManager.getConnection("jdbc:h2:mem:");
		execute(conn, "RUNSCRIPT FROM 'classpath:schema.sql'");
	}

	@AfterEach
	void closeDatabase() throws SQLException {
		conn.close();
	}

	public static void execute(Connection conn, String... statements) throws SQLException {
		try (Statement statement = conn.createStatement()) {
			for (String sql : statements) {
				statement.execute(sql);
			}
		}
	}

	/**
	 * @return each row of the query, its columns joined by "|".
	 */
	public static List<String> rows(Connection conn, String query) throws SQLException {
		List<String> rows = new ArrayList<>();
		try (Statement statement = conn.createStatement(); ResultSet rs = statement.executeQuery(query)) {
			while (rs.next()) {
				// A null column prints as "null", so a row of 2 and null reads "2|null".
				StringBuilder row = new StringBuilder(String.valueOf(rs.getObject(1)));
				for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
					row.append('|').append(rs.getObject(i));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}
}
