/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.config.UserInfo (the host library is not in the project).
 * The player and role the game reports; BasePlayerActivity.userInfo holds it and the game fills the fields.
 */
package com.dallania.sdkbridge.config;

public class UserInfo {
    public String UserId;
    public String RoleId;
    public String RoleName;
    public String RoleLevel;
    public String ServerId;
    public String ServerName;
}
