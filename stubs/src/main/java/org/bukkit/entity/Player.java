// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;

	public Player(String name) { this.name = name; }
	/**
	 * Prints to standard output, where Bukkit messages the player's client.
	 */
	public void sendMessage(String message) { System.out.println(name + ": " + message); }
}
