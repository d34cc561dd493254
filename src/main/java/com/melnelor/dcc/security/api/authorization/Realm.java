/*
 * Serializable contract for a realm: id, guid, name, an Integer type and a sort number, each as a
 * getter/setter pair.
 */
package com.melnelor.dcc.security.api.authorization;

import java.io.Serializable;

public interface Realm extends Serializable {

    public Integer getId();

    public void setId(Integer id);

    public String getGuid();

    public void setGuid(String guid);

    public String getName();

    public void setName(String name);

    Integer getType();

    void setType(Integer type);

    Integer getSortNo();

    void setSortNo(Integer sortNo);

}
