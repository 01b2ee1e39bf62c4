/*
 * Creates the MySQL connector from the plug-in config, then MySQLUtil, and binds the sqlrequest
 * command to SQLRequest.
 */
package ru.DorneLix;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public MySQLUtil mysql;
	private MySQLAPI mysqlAPI;

	@Override
	public void onEnable() {
		mysqlAPI = new MySQLAPI(getConfig());
		mysql = new MySQLUtil(this);
		getCommand("sqlrequest").setExecutor(new SQLRequest(this));
	}

	public MySQLAPI getMySQLAPI() {
		return mysqlAPI;
	}
}
