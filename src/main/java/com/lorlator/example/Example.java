/*
 * Opens a JDBC connection, loads the schema script and reads the roles, then prints each role's
 * access, the login-page news and the HTML selector of online module launchers. All three parts
 * share the one connection, which try-with-resources closes at the end.
 */
package com.lorlator.example;

import com.lorlator.appl.news.Article;
import com.lorlator.core.AccessControl;
import com.lorlator.core.AccessManager;
import com.lorlator.core.ContextManager;
import com.lorlator.core.FeatureLevel;
import com.lorlator.core.FeatureSet;
import com.lorlator.core.MapCache;
import com.lorlator.core.NewsManager;
import com.lorlator.core.learningobjectlauncher.OnlineModuleLauncherFactoryManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shows what a database holds through the library: the roles with their
 * access, the login-page news and the online module launcher selector.
 */
public class Example {

	/**
	 * @param args an optional JDBC URL; by default the H2 database ./lorlator.
	 */
	public static void main(String[] args) throws SQLException {
		String url = args.length > 0 ? args[0] : "jdbc:h2:./lorlator";
		try (Connection conn = DriverManager.getConnection(url)) {
			Map<String, String> roles = new LinkedHashMap<>();
			try (Statement statement = conn.createStatement()) {
				// The schema script runs before any query so that the role table exists; RUNSCRIPT
				// is an H2 command, so another URL needs a database that accepts it.
				statement.execute("RUNSCRIPT FROM 'classpath:schema.sql'");
				try (ResultSet rs = statement.executeQuery("SELECT role_id, role_name FROM role ORDER BY role_id")) {
					while (rs.next()) {
						roles.put(rs.getString(1), rs.getString(2));
					}
				}
			}

			// The LinkedHashMap keeps the roles in role id order, and the AccessManager is built
			// for a BRONZE edition.
			AccessManager accessManager = new AccessManager(new MapCache<>(roles), conn, FeatureLevel.BRONZE, 2, new FeatureSet());
			System.out.println("Roles (role id, name, privilege, user editor, news manager):");
			for (String roleId : roles.keySet()) {
				// The id is trimmed before lookup, while the quotes in the printout show ac.roleId
				// exactly as AccessControl holds it.
				AccessControl ac = accessManager.getAccessControl(roleId.trim());
				System.out.println("  '" + ac.roleId + "', " + ac.getRoleName() + ", " + ac.getPrivilege() + ", "
						+ ac.getAccessLevel(AccessControl.USER_EDITOR) + ", " + ac.getAccessLevel(AccessControl.NEWS_MANAGER));
			}

			System.out.println("Login-page news:");
			for (Article article : NewsManager.getLoginPageNews(new ContextManager(), conn)) {
				System.out.println("  " + article.getArticleData().getArticleId());
			}

			StringBuilder sb = new StringBuilder();
			// Selected id 0, form enabled, external-purpose launchers shown.
			OnlineModuleLauncherFactoryManager.INSTANCE.writeSelector(sb, Locale.ENGLISH, 0, true, true);
			System.out.println("Online module launchers:");
			System.out.println("  " + sb);
		}
	}
}
