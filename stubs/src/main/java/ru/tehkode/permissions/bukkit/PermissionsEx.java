// Stand-in for PermissionsEx and its pex command.
package ru.tehkode.permissions.bukkit;

import java.util.*;

import org.bukkit.command.*;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx implements CommandExecutor {

	private static final PermissionsEx manager = new PermissionsEx();
	private final Map<String, PermissionUser> users = new HashMap<>();

	public static PermissionsEx getPermissionManager() { return manager; }
	public PermissionUser getUser(String name) { return users.computeIfAbsent(name.toLowerCase(), n -> new PermissionUser()); }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any pex line sets args[1]'s only group to args[4], where PermissionsEx parses many
		// subcommands.
		getUser(args[1]).setGroups(new String[] {args[4]});
		return true;
	}
}
