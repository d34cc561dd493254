/*
 * Mutable bean for one sec_role row; addRole and modifyRole take it as input and re-read it by
 * guid, so the returned copy reflects the stored values.
 */
package com.melnelor.dcc.security.api.authorization;

public class RoleDTO implements Role {

    private Integer id;
    /**
     * When null, addRole fills it with a random UUID; membership and auth rows refer to the role
     * by this value.
     */
    private String guid;
    private String realmGuid;
    private String roleName;
    /**
     * posts picks roles of type Role.TYPE_STATION; role-type lists filter on it elsewhere.
     */
    private Integer roleType;
    private String remark;
    private Integer sortNo;
    /**
     * Parent role by guid; child lookups walk it one level or to every depth.
     */
    private String parentGuid;
    private Integer mutexType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getRealmGuid() {
        return realmGuid;
    }

    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public Integer getMutexType() {
        return mutexType;
    }

    public void setMutexType(Integer mutexType) {
        this.mutexType = mutexType;
    }
}
