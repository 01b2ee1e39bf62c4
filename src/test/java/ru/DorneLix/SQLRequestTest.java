/*
 * Runs the plug-in inside the stub server against a live qx_trans table, capturing console output
 * through System.out and log messages through a logger filter. Each test starts with the table
 * emptied and sets groups with the stub pex command.
 */
package ru.DorneLix;

import static org.junit.Assert.*;

import java.io.*;
import java.sql.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.junit.*;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class SQLRequestTest {

	static Main main;
	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	static List<String> logged = new ArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		main = (Main) Bukkit.start();
		System.setOut(new PrintStream(out, true));
		Bukkit.getLogger().setFilter(record -> logged.add(record.getMessage()));
	}

	@Before
	public void clear() {
		main.mysql.update("DELETE FROM qx_trans");
	}

	static String rows() throws Exception {
		// An aggregate always yields one row, and GROUP_CONCAT over no rows gives NULL, so an
		// empty table returns null.
		ResultSet rows = main.mysql.query("SELECT GROUP_CONCAT(CONCAT_WS(' ', sum, iid, login, time, status)) FROM qx_trans");
		rows.next();
		return rows.getString(1);
	}

	static String buy(String nick, String group, String line) {
		Bukkit.console("pex user " + nick + " group set " + group);
		Bukkit.console(line);
		return PermissionsEx.getPermissionManager().getUser(nick).getGroupNames()[0];
	}

	@Test
	public void startConnects() throws Exception {
		assertTrue(main.getMySQLAPI().openConnection().isValid(1));
	}

	@Test
	public void purchaseIsDiscountedByPaidGroup() throws Exception {
		String[] groups = {"default", "Premium", "Gladiator", "Legend", "Emperor"};
		for (int i = 0; i < 5; i++) {
			assertEquals("Top", buy("Alex", groups[i], "sqlrequest 2000 " + (i + 1) + " Alex Top"));
		}
		// Sums fall with the group held before buying: 2000 from default, 1800 from Premium, 1500
		// from Gladiator, 1000 from Legend, 300 from Emperor.
		assertEquals("2000 1 Alex 524 1,1800 2 Alex 524 1,1500 3 Alex 524 1,1000 4 Alex 524 1,300 5 Alex 524 1", rows());
	}

	@Test
	public void lowerIidIsRefused() throws Exception {
		out.reset();
		assertEquals("Gladiator", buy("Eve", "Gladiator", "sqlrequest 500 2 Eve Premium"));
		Bukkit.console("join Eve");
		Bukkit.console("sqlrequest 500 2 Eve Premium");
		// Exactly one console line and then one line to Eve, both starting with §c.
		assertTrue(out.toString().matches("§c.*\nEve: §c.*\n"));
		assertNull(rows());
	}

	@Test
	public void playerIsRefused() throws Exception {
		Bukkit.console("join Bob");
		Bukkit.dispatchCommand(Bukkit.getPlayer("Bob"), "sqlrequest 500 1 Bob Premium");
		assertTrue(out.toString().contains("Bob: Д"));
		assertNull(rows());
	}

	@Test
	public void requestEscapesNick() throws Exception {
		new SQLRequest(main).Request(7, 1, "O\\'Neil");
		// The literal is O\'Neil, and the stored nick must keep both the backslash and the quote.
		assertEquals("7 1 O\\'Neil 524 1", rows());
	}

	@Test
	public void lostConnectionIsRetried() throws Exception {
		// Drops this session's connection, and the row must still exist after one scheduler tick.
		main.mysql.update("KILL CONNECTION_ID()");
		main.mysql.update("INSERT INTO qx_trans (sum) VALUES (2)");
		Bukkit.getScheduler().tick();
		assertEquals("2", rows());
	}

	@Test
	public void permanentFailureIsNotRetried() {
		// A missing column and the repeated id both fail, and the tick that follows must log
		// nothing.
		assertNull(main.mysql.query("SELECT nothing FROM qx_trans"));
		main.mysql.update("INSERT INTO qx_trans (id) VALUES (9), (9)");
		logged.clear();
		Bukkit.getScheduler().tick();
		assertTrue(logged.isEmpty());
	}
}
