// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.ArrayDeque;
import java.util.Queue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Queue<Runnable> tasks = new ArrayDeque<>();

	/**
	 * Ignores the plugin and returns no BukkitTask, unlike Bukkit.
	 */
	public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }
	public void tick() { for (int due = tasks.size(); due > 0; due--) tasks.poll().run(); }
}
