/*
 * Keeps one lazily opened JDBC connection to MySQL, built from the config's host, port, database,
 * user and password, and returns that same object until it reports closed.
 */
package ru.DorneLix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

public class MySQLAPI {

	private final FileConfiguration config;
	private Connection connection;

	public MySQLAPI(FileConfiguration config) {
		this.config = config;
	}

	public Connection openConnection() throws ClassNotFoundException, SQLException {
		if (connection == null || connection.isClosed()) {
			Class.forName("com.mysql.jdbc.Driver");
			// A missing key is joined into the URL as the text null.
			connection = DriverManager.getConnection("jdbc:mysql://" + config.getString("host") + ":" + config.getString("port") + "/" + config.getString("database"), config.getString("user"), config.getString("password"));
		}
		return connection;
	}
}
