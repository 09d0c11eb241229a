/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.VivoRoleInfo (a game role to report).
 */
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serverName, String serverId) {
    }
}
