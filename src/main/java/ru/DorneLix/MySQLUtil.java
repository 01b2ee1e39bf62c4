package ru.DorneLix;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLNonTransientException;
import java.sql.Statement;

import org.bukkit.Bukkit;

public class MySQLUtil{

	private Main main;
    
	public MySQLUtil(Main main){
            
        this.main = main;   
	}
        
	/**
	 * Returns null when no statement could be made or the query failed. After an SQLException that
	 * may pass, a retry runs on the server thread next tick, and its result never reaches this caller.
	 */
	public ResultSet query(final String query) {
		ResultSet res = null;
        Statement stmt = null;
		try {
			stmt = main.getMySQLAPI().openConnection().createStatement();
		} catch (ClassNotFoundException e1) {			
			// A missing driver schedules no retry, so stmt stays null and the method returns null.
			e1.printStackTrace();
		} catch (SQLException e1) {

			Bukkit.getLogger().info("[SQLRequest] An error has occurred when connect to MySQL. Description: " + e1.getMessage());
			// Each failed attempt schedules another one, so retries repeat every tick until the
			// connection works.
			Bukkit.getScheduler().runTask(main, new Runnable() {
				@Override
				public void run() {

					query(query);
				}

			});
		}

		// No connection: the retry (if any) is already scheduled
		if (stmt == null) {
			return res;
		}

		try {
			res = stmt.executeQuery(query);
		} catch (SQLException e) {
			Bukkit.getLogger().info("[SQLRequest] An error has occurred when connect to MySQL. Description: " + e.getMessage());
			if (!(e instanceof SQLNonTransientException)) Bukkit.getScheduler().runTask(main, new Runnable() {
				@Override
				public void run() {

					query(query);
				}

			});
		}
		return res;
		
	}

	/**
	 * Same retry rules as query, with nothing returned.
	 */
	public void update(final String update){
        Statement stmt = null;
        try {
			stmt = main.getMySQLAPI().openConnection().createStatement();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (SQLException e1) {
			Bukkit.getLogger().info("[SQLRequest] An error has occurred when connect to MySQL. Description: " + e1.getMessage());

			Bukkit.getScheduler().runTask(main, new Runnable(){
				@Override
				public void run() {
					update(update);
				}
				});
		}

		// No connection: the retry (if any) is already scheduled
		if (stmt == null) {
			return;
		}

		try (Statement closed = stmt) {
			stmt.executeUpdate(update);
		}catch (SQLException e){
			Bukkit.getLogger().info("[SQLRequest] An error has occurred when connect to MySQL. Description: " + e.getMessage());
			if (!(e instanceof SQLNonTransientException)) Bukkit.getScheduler().runTask(main, new Runnable(){
				@Override
				public void run() {
					update(update);
				}
				});
		}
	}
}
