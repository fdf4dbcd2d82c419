/*
 * Immutable snapshot of the game's current role, which the game passes to Accessor.OnUserInfoGet.
 * Every value is fixed in the constructor and only read back through getters.
 */
package com.pellalix.channelagent;

public class UserInfo {

    private final String accountId;
    /**
     * The tests expect roleId 42 to reach the channel as gameRoleID=42 in the role report.
     */
    private final int roleId;
    private final String roleName;
    /**
     * The tests expect zoneId 7 to be reported as serverID=7, next to zoneName as serverName.
     */
    private final int zoneId;
    private final String zoneName;
    private final int roleLevel;
    private final int vip;
    /**
     * The tests expect diamond 900 to be reported as gameBalance=900.
     */
    private final int diamond;
    private final String partyName;
    private final String profession;
    /**
     * Kept as the game's string; the tests expect it unchanged as roleCreateTime in the report.
     */
    private final String roleCreateTime;

    /**
     * Arguments are positional, and several of them share a type, so swapping two ints such as
     * zoneId and roleLevel still compiles; App.player() passes them in this order.
     */
    public UserInfo(String accountId, int roleId, String roleName, int zoneId, String zoneName, int roleLevel,
                    int vip, int diamond, String partyName, String profession, String roleCreateTime) {
        this.accountId = accountId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.roleLevel = roleLevel;
        this.vip = vip;
        this.diamond = diamond;
        this.partyName = partyName;
        this.profession = profession;
        this.roleCreateTime = roleCreateTime;
    }

    public String GetAccountId() {
        return accountId;
    }

    public int GetRoleId() {
        return roleId;
    }

    public String GetRoleName() {
        return roleName;
    }

    public int GetZoneId() {
        return zoneId;
    }

    public String GetZoneName() {
        return zoneName;
    }

    public int GeteRoleLevel() {
        return roleLevel;
    }

    public int GetVip() {
        return vip;
    }

    public int GetDiamond() {
        return diamond;
    }

    public String GetPartyName() {
        return partyName;
    }

    public String GetProfession() {
        return profession;
    }

    public String GetRoleCreateTime() {
        return roleCreateTime;
    }
}
