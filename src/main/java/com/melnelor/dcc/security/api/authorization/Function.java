/*
 * Contract for a function resource that extends Resource and Serializable. It has getter/setter
 * pairs for id, guid, name, parent guid, app guid, tree code, url, sort number and priority, plus
 * internal type, resource type, mutex type and a needLog flag.
 */
package com.melnelor.dcc.security.api.authorization;

import java.io.Serializable;

/**
 * Resource type of function
 */
public interface Function extends Resource ,Serializable{

    /**
     * Mutex type codes 0 to 3, where 0 means none; Role also exposes an Integer get/setMutexType.
     */
    int FUN_AUTH_MUTEX_NOT = 0; //否
    int FUN_AUTH_MUTEX_CONFIG = 1; //配置互斥
    int FUN_AUTH_MUTEX_SECURE = 2; //身份安全互斥
    int FUN_AUTH_MUTEX_AUDIT = 3; //身份审计互斥

    /**
     * The root guid is an empty string, and the tree-code sizes match Org's 3 and 15.
     */
    String TREE_ROOT_GUID = "";
    int TREECODE_LEVEL_LENGTH = 3;
    int TREECODE_MAX_LEVEL = 15;

    /**
     * Internal type codes: 1 for menu, 2 for button.
     */
    int INTERAL_TYPE_MENU = 1;
    int INTERAL_TYPE_BUTTON = 2;

    @Override
    public String getGuid();

    @Override
    public void setGuid(String guid);

    Integer getId();

    void setId(Integer id);

    Integer getInternalType();

    void setInternalType(Integer internalType);

    String getName();

    void setName(String name);

    String getParentGuid();

    void setParentGuid(String parentGuid);

    Integer getPriority();

    void setPriority(Integer priority);

    String getAppGuid();

    void setAppGuid(String appGuid);

    String getRemark();

    void setRemark(String remark);

    Integer getResourceType();

    void setResourceType(Integer resourceType);

    Integer getSortNo();

    void setSortNo(Integer sortNo);

    String getTreeCode();

    void setTreeCode(String treeCode);

    String getUrl();

    void setUrl(String url);

    Integer getMutexType();

    void setMutexType(Integer mutexType);

    Boolean getNeedLog();

    void setNeedLog(Boolean needLog);

}
