// Stand-in for a PermissionsEx user.
package ru.tehkode.permissions;

public class PermissionUser {

	private String[] groups = {"default"};

	public String[] getGroupNames() { return groups; }
	public void setGroups(String[] groups) { this.groups = groups; }
}
