/*
 * Mutable bean for one sec_function row, mapped by property name from the authorization service's
 * queries. Functions are linked to roles through sec_role_auth rows keyed by this guid, and the
 * methods here only get and set.
 */
package com.melnelor.dcc.security.api.authorization;

public class FunctionDTO implements Function {

    private String guid;
    private Integer id;
    private Integer internalType;
    private String name;
    /**
     * Parent by guid; the service's subtree filter uses treeCode rather than walking this link.
     */
    private String parentGuid;
    private Integer priority;
    /**
     * Application link; getFunctionsOfAppByGuid and the optional app filter in
     * getFunctionsOfUserByGuid match on it.
     */
    private String appGuid;
    private String remark;
    /**
     * Preset to RES_TYPE_FUNCTION, the res_type the service requires on auth rows when it resolves
     * a role's or user's functions.
     */
    private Integer resourceType = RES_TYPE_FUNCTION;
    private Integer sortNo;
    /**
     * Prefix code of the function tree: getRoleFunction keeps functions whose tree code starts
     * with a given function's, which includes that function itself.
     */
    private String treeCode;
    private String url;
    private Integer mutexType;
    private Boolean needLog;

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

    public Integer getInternalType() {
        return internalType;
    }

    public void setInternalType(Integer internalType) {
        this.internalType = internalType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getAppGuid() {
        return appGuid;
    }

    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getMutexType() {
        return mutexType;
    }

    public void setMutexType(Integer mutexType) {
        this.mutexType = mutexType;
    }

    public Boolean getNeedLog() {
        return needLog;
    }

    public void setNeedLog(Boolean needLog) {
        this.needLog = needLog;
    }
}
