/*
 * Serializable node of a tree that can hold orgs, users or roles; the type string is one of the
 * three constants below. It is identified by id and guid, and points to its parent by both
 * parentId and parentGuid. Extra data travels in extStr, objectType and extMap, and a selected
 * flag starts false.
 */
package com.melnelor.dcc.security.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TreeNodeDTO implements Serializable {

    private static final long serialVersionUID = -3312779132701374005L;
    public static final String TREE_NODE_TYPE_ORG = "org";
    public static final String TREE_NODE_TYPE_USER = "user";
    public static final String TREE_NODE_TYPE_ROLE = "role";
    public static final int TREE_NODE_RESULT_WITH_USER = 1;
    public static final int TREE_NODE_RESULT_WITH_ROLE = 2;

    private String treeNodeType;//树节点的类型
    private Integer id;
    private String guid;
    private String name;
    private String parentGuid;
    private Integer parentId;
    private String extStr;
    private Integer objectType;
    private Map extMap;

    /**
     * Default false, so a new node is unselected until setSelected is called; being a Boolean
     * wrapper, it can still be set to null.
     */
    Boolean selected = false;

    public String getTreeNodeType() {
        return treeNodeType;
    }

    public void setTreeNodeType(String treeNodeType) {
        this.treeNodeType = treeNodeType;
    }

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

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtStr() {
        return extStr;
    }

    public void setExtStr(String extStr) {
        this.extStr = extStr;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public Map getExtMap() {

        // Creates and stores an empty HashMap when none is set, so callers can put entries
        // straight into the returned map. After setExtMap(null), the next call creates a fresh
        // map.
        this.extMap = this.extMap == null ? new HashMap<>() : this.extMap;
        return extMap;
    }

    public void setExtMap(Map extMap) {
        this.extMap = extMap;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
