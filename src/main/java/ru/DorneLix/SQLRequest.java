/*
 * Handles a console-only purchase command. It reads an amount, item id, nick and target group,
 * checks the player's first PermissionsEx group, and records the payment through MySQLUtil. When
 * it records the payment, it also sets the new group with a console pex command. If the current
 * group already covers the requested item, nothing is recorded and a refusal is sent.
 */
package ru.DorneLix;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class SQLRequest implements CommandExecutor, Listener {

	private Main main;

	public SQLRequest(Main main) {
		this.main = main;
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the backslash added before a quote is
	 * not doubled again: O'Neil becomes O\'Neil. MySQLUtil.update logs and retries its own SQL
	 * failures, so the catch here only prints other exceptions.
	 */
	public void Request(int sum, int iid, String nick){
		try {
			// Escape the nick so it cannot break out of the SQL string literal
			String safeNick = nick.replace("\\", "\\\\").replace("'", "\\'");
			this.main.mysql.update("INSERT INTO `qx_trans` (`id`, `sum`, `iid`, `login`, `time`, `status`) VALUES (NULL, '" + sum + "'," + iid + ", '" + safeNick + "', 524, 1);");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("sqlrequest")) {

			// Players are refused, so only the console or another non-player sender can grant
			// groups.
			if (sender instanceof Player) {
				sender.sendMessage("Данную команду можно использовать только из консоли.");
				return true;
			} else {

				// Needs at least four arguments, the first two numeric.
				int sum = Integer.valueOf(args[0]);
				int iid = Integer.valueOf(args[1]);
				String nick = args[2];
				String group = args[3];
				PermissionUser pUser = PermissionsEx.getPermissionManager().getUser(nick);
				// Players already in a paid group only get a higher group, discounted by their current one
				if ((pUser.getGroupNames()[0].equalsIgnoreCase("Player")) || (pUser.getGroupNames()[0].equalsIgnoreCase("default"))) {
					Request(sum, iid, nick);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + nick + " group set " + group);
					return true;
				}
				else if((pUser.getGroupNames()[0].equalsIgnoreCase("Premium")) && (iid >1)){
					sum =sum -200;
					Request(sum, iid, nick);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + nick + " group set " + group);
					return true;
				}
				else if((pUser.getGroupNames()[0].equalsIgnoreCase("Gladiator")) && (iid >2)){
					sum =sum -500;
					Request(sum, iid, nick);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + nick + " group set " + group);
					return true;
				}
				else if((pUser.getGroupNames()[0].equalsIgnoreCase("Legend")) && (iid >3)){
					sum =sum -1000;
					Request(sum, iid, nick);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + nick + " group set " + group);
					return true;
				}
				else if((pUser.getGroupNames()[0].equalsIgnoreCase("Emperor")) && (iid >4)){
					sum =sum -1700;
					Request(sum, iid, nick);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + nick + " group set " + group);
					return true;
				}
				else{
					// The refusal goes to the player if they are online, or else back to the
					// sender.
					Player player = Bukkit.getPlayer(nick);
					(player != null ? player : sender).sendMessage("§cВам выпал менее дорогой (или идентичный) Донат. Изменения будут отменены.");
					return true;
				}
			}
		}

		// Returning false for any other command name lets Bukkit handle it as unhandled.
		return false;

	}
}
