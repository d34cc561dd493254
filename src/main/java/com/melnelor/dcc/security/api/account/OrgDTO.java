/*
 * Mutable bean for one organization row that also serves as the Org view handed to callers. The
 * services fill it from sec_org rows with BeanPropertyRowMapper, which matches snake_case columns
 * to these camelCase properties, so renaming a property breaks that mapping. Its methods only get
 * and set.
 */
package com.melnelor.dcc.security.api.account;

import java.util.Date;

public class OrgDTO implements Org {

    private Date createDate;
    private String fullName;
    private String guid;
    private Integer id;
    private String orgCode;
    /**
     * Compared with Org.TYPE_UNIT and Org.TYPE_DEPT by the services; an org-type argument of 0
     * there means any type.
     */
    private Integer orgType;
    private String parentGuid;
    /**
     * Numeric parent link; the services compare it with Org.ROOT_INT to spot top-level orgs and
     * query direct children by parent_id, while parentGuid carries the same link by guid.
     */
    private Integer parentId;
    private String py;
    private String remark;
    private String responsibility;
    private String shortName;
    /**
     * Starts at DEFAULT_SORT_NO so a new org built here has an order value before one is set; tree
     * queries sort by sort_no, then id.
     */
    private Integer sortNo = DEFAULT_SORT_NO;
    /**
     * Org filters in the service take a state argument where 0 matches every state.
     */
    private Integer state;
    private String contactTelephone;
    private String pyInitials;
    private String supervisionTelephone;
    /**
     * Hierarchy key: the services treat an org as lying under another when its tree code starts
     * with the other's, e.g. 0102 under 01, and sort by it to list ancestors first.
     */
    private String treeCode;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public String getPyInitials() {
        return pyInitials;
    }

    public void setPyInitials(String pyInitials) {
        this.pyInitials = pyInitials;
    }

    public String getSupervisionTelephone() {
        return supervisionTelephone;
    }

    public void setSupervisionTelephone(String supervisionTelephone) {
        this.supervisionTelephone = supervisionTelephone;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }
}
