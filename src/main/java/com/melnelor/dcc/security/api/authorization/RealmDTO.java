/*
 * Bean for one realm row: id and guid both identify it, and the service's role queries accept
 * realms by either, matching sec_role.realm_guid directly or through sec_realm ids, while users
 * and roles point at a realm by guid.
 */
package com.melnelor.dcc.security.api.authorization;

public class RealmDTO implements Realm {

    private Integer id;
    private String guid;
    private String name;
    private Integer type;
    private Integer sortNo;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
