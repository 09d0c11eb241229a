/*
 * Mutable role and zone details for the current player, with defaults of empty text, level "0" and
 * zone "1" until set.
 */
package com.telvonix.sdk.bean;

import com.telvonix.sdk.constant.TPFSdkInfo;

public final class GameInfo {
    public String roleId = "";
    public String roleName = "";
    public String roleLevel = "0";
    public String zoneId = "1";
    public String zoneName = "";


    @Override
    public String toString() {
        // The key names differ from the field names: zoneId appears under RegionId and zoneName
        // under ServerName.
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("RoleId", roleId);
        info.put("RoleName", roleName);
        info.put("RoleLevel", roleLevel);
        info.put("RegionId", zoneId);
        info.put("ServerName", zoneName);
        return info.toString();
    }
}
