/*
 * Contract for an organization record as getter/setter pairs: id and guid, a parent link by both
 * id and guid, full and short names, py and pyInitials, org code, type, state, sort number,
 * contact numbers, remark, responsibility, tree code and create date. Its constants name root
 * markers, state codes, org kinds, query levels and modes, and tree-code sizes.
 */
package com.melnelor.dcc.security.api.account;

import java.util.Date;

/**
 * 组织的接口
 */
public interface Org {

    // 定义组织状态
    public static final int ROOT_INT = 0;
    /**
     * The root is marked by an empty string here and by 0 in ROOT_INT.
     */
    public static final String ROOT = "";
    /**
     * These state codes match the 1, 2 and 3 meanings that AccountPubService.getOrgChildren
     * documents for its state argument.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_HANGUP = 2;
    public static final int STATE_REVOKED = 3;

    // 定义组织类型
    public static final int TYPE_UNIT = 1;  // 单位
    public static final int TYPE_DEPT = 2;  // 部门
    public static final int TYPE_TEAM = 3;  // 小组
    public static final int QUERY_TYPE_ALL = 0;  // 0:全部

    /**
     * Taken together, 3 characters per level and at most 15 levels give 3 × 15 = 45 characters at
     * the deepest level.
     */
    public static final int TREECODE_LEVEL_LENGTH = 3;
    public static final int TREECODE_MAX_LEVEL = 15;
    public static final String TREECODE_PARENT_ALL = "";

    // 定义查询级数，QUERY_LEVEL_ALL表示递归查询子孙组织
    public static final int QUERY_LEVEL_ALL = 0;
    /**
     * Same value, 9999, as User.DEFLAUT_SORT_NO.
     */
    public static final int DEFAULT_SORT_NO = 9999;

    /**
     * These modes reuse small ints, and QUERY_WITH_SELF shares 0 with QUERY_TYPE_ALL and
     * QUERY_LEVEL_ALL. Which meaning applies depends on the parameter receiving the value.
     */
    public final static int QUERY_WITH_SELF = 0;// 包括自身
    public final static int QUERY_WITHOUT_SELF = 2;// 不包括自身
    public final static int QUERY_MODE_ALL_CHILDREN_WITH_SELF = 3;// 包含自身在内的全部下级组织
    public final static int QUERY_MODE_ALL_CHILDREN_WITHOUT_SELF = 4;// 不包含自身在内的全部下级组织

    public Date getCreateDate();

    public void setCreateDate(Date createDate);

    public String getFullName();

    public void setFullName(String fullName);

    public String getGuid();

    public void setGuid(String guid);

    public Integer getId();

    public void setId(Integer id);

    public String getOrgCode();

    public void setOrgCode(String orgCode);

    public Integer getOrgType();

    public void setOrgType(Integer orgType);

    public String getParentGuid();

    public void setParentGuid(String parentGuid);

    public Integer getParentId();

    public void setParentId(Integer parentId);

    public String getPy();

    public void setPy(String py);

    public String getRemark();

    public void setRemark(String remark);

    public String getResponsibility();

    public void setResponsibility(String responsibility);

    public String getShortName();

    public void setShortName(String shortName);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    public Integer getState();

    public void setState(Integer state);

    public String getContactTelephone();

    public void setContactTelephone(String contactTelephone);

    public String getPyInitials();

    public void setPyInitials(String pyInitials);

    public String getSupervisionTelephone();

    public void setSupervisionTelephone(String supervisionTelephone);

    public String getTreeCode();

    public void setTreeCode(String treeCode);


}
