// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<String, Object> {
	/**
	 * A missing key gives the text "null" here, where Bukkit returns null.
	 */
	public String getString(String path) { return String.valueOf(get(path)); }
}
