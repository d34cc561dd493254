/*
 * Mutable bean for one sec_user row, also used as the User view returned by the account and
 * authorization services, which fill it from rows by matching columns to property names. Methods
 * only get and set; any field stays null unless set or supplied by a row, apart from sortNo's
 * default.
 */
package com.melnelor.dcc.security.api.account;

import java.util.Date;

public class UserDTO implements User {

    private Date createDate;
    private String email;
    /**
     * Alternate key used by role membership rows as member_guid and by guid-based lookups, beside
     * the numeric id stored as member_id.
     */
    private String guid;
    private String iconUrl;
    private Integer id;
    private Date lastOnlineDate;
    private String loginName;
    /**
     * The password check in changePwd is an SQL equality between login_pwd and the supplied old
     * value, so the service applies no transformation between them.
     */
    private String loginPwd;
    private String mobilephone;
    private String postcode;
    private String py;
    private String remark;
    private String signPwd;
    /**
     * Defaults to the inherited DEFLAUT_SORT_NO constant, so a user built here carries an order
     * value before one is set.
     */
    private Integer sortNo = DEFLAUT_SORT_NO;
    /**
     * isUserAvailable requires this to equal User.STATE_NORMAL along with the lock flag being
     * unset.
     */
    private Integer state;
    /**
     * Realm link by guid; realm lookups match u.realm_guid directly, and a user's realms also
     * include those of the user's roles.
     */
    private String realmGuid;
    private String telephone;
    private String userName;
    /**
     * Filterable through the userTypes list in getUsersOfOrgByIds.
     */
    private Integer userType;
    /**
     * Null is read as unlocked: the availability check coalesces it to false, and lockUser sets it
     * to true by login name.
     */
    private Boolean isLocked;
    /**
     * setLoginFailCount stores the caller's count as given; the service itself neither increments
     * nor checks it.
     */
    private Integer loginFailCount;
    private Boolean isInStaff;
    private String jobNumber;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(Date lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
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

    public String getSignPwd() {
        return signPwd;
    }

    public void setSignPwd(String signPwd) {
        this.signPwd = signPwd;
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

    public String getRealmGuid() {
        return realmGuid;
    }

    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public Integer getLoginFailCount() {
        return loginFailCount;
    }

    public void setLoginFailCount(Integer loginFailCount) {
        this.loginFailCount = loginFailCount;
    }

    public Boolean getIsInStaff() {
        return isInStaff;
    }

    public void setIsInStaff(Boolean isInStaff) {
        this.isInStaff = isInStaff;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }
}
