/*
 * Plain role record the game fills before submitting: data type, role, server, VIP and two
 * timestamps, each with a getter and setter and no checks.
 */
package com.u8.sdk;

/**
 * Role data the game submits through UDAgent.submitUserInfo.
 */
public class UserExtraData {

    /**
     * Any int is accepted; this class gives the value no meaning.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * A string, unlike PayParams' int role level, so level 12 is passed as "12".
     */
    private String roleLevel;
    /**
     * An int, unlike PayParams' string server id, so the text must be parsed when it is copied
     * across.
     */
    private int serverID;
    private String serverName;
    private String vip;
    /**
     * Both times are plain longs kept as given; nothing here converts them.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }
}
