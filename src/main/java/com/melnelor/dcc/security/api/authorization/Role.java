/*
 * Contract for a role as getter/setter pairs: id, guid, realm guid, name, type, remark, sort
 * number, parent guid and mutex type.
 */
package com.melnelor.dcc.security.api.authorization;

/**
 * 角色管理
 */
public interface Role {

    /**
     * Type codes 1 to 4; codes 1 and 2 equal User.TYPE_SYSTEM and User.TYPE_COMMON in value, but
     * the two sets are separate.
     */
    public final static int TYPE_SYSTEM = 1; //系统角色
    public final static int TYPE_STATION = 2; //工作岗位
    public final static int TYPE_BUSINESS = 3; //业务角色
    public final static int TYPE_OCCUPATION = 4; //技术角色

    Integer getId();

    void setId(Integer id);

    String getGuid();

    void setGuid(String guid);

    String getRealmGuid();

    void setRealmGuid(String realmGuid);

    String getRoleName();

    void setRoleName(String roleName);

    Integer getRoleType();

    void setRoleType(Integer roleType);

    String getRemark();

    void setRemark(String remark);

    Integer getSortNo();

    void setSortNo(Integer sortNo);

    String getParentGuid();

    void setParentGuid(String parentGuid);

    Integer getMutexType();

    void setMutexType(Integer mutexType);

}
