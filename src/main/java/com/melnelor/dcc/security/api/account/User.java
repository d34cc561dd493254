/*
 * Contract for a user account as getter/setter pairs: id, guid and realm guid; login name with
 * login and sign passwords; name, email, phones, postcode and icon url; sort number, state and
 * type; and a lock flag, login-failure count, staff flag and job number. Constants give the state
 * and type codes and a default sort number.
 */
package com.melnelor.dcc.security.api.account;

import java.util.Date;

public interface User {

    /**
     * State codes 1 and 2 match Org's values, but 3 here is STATE_LEFT, where Org uses 3 for
     * STATE_REVOKED.
     */
    public final static int STATE_NORMAL = 1;
    public final static int STATE_HANGUP = 2;
    public final static int STATE_LEFT = 3;

    public final static int TYPE_SYSTEM = 1;
    public final static int TYPE_COMMON = 2;

    /**
     * Same 9999 as Org.DEFAULT_SORT_NO.
     */
    public static final int DEFLAUT_SORT_NO = 9999;

    public Date getCreateDate();

    public void setCreateDate(Date createDate);

    /**
     * 用户电子邮件
     *
     * @return 邮件
     */
    public String getEmail();

    public void setEmail(String email);

    public String getGuid();

    public void setGuid(String guid);

    public String getIconUrl();

    public void setIconUrl(String iconUrl);

    public Integer getId();

    public void setId(Integer id);

    public Date getLastOnlineDate();

    public void setLastOnlineDate(Date lastOnlineDate);

    /**
     * 用户登录名
     *
     * @return 登录名
     */
    public String getLoginName();

    public void setLoginName(String loginName);

    /**
     * 登录密码
     *
     * @return 登录密码
     */
    public String getLoginPwd();

    public void setLoginPwd(String loginPwd);

    public String getMobilephone();

    public void setMobilephone(String mobilephone);

    public String getPostcode();

    public void setPostcode(String postcode);

    public String getPy();

    public void setPy(String py);

    public String getRemark();

    public void setRemark(String remark);

    /**
     * 签名密码
     *
     * @return 签名密码
     */
    public String getSignPwd();

    public void setSignPwd(String signPwd);

    /**
     * 用户排序号
     *
     * @return
     */
    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    public Integer getState();

    public void setState(Integer state);

    public String getRealmGuid();

    public void setRealmGuid(String realmGuid);

    /**
     * 用户电话
     *
     * @return 电话
     */
    public String getTelephone();

    public void setTelephone(String telephone);

    /**
     * 用户姓名
     *
     * @return 姓名
     */
    public String getUserName();

    public void setUserName(String userName);

    /**
     * 用户类型
     *
     * @return
     */
    public Integer getUserType();

    public void setUserType(Integer userType);

    /**
     * 用户是否锁定
     *
     * @return
     */
    public Boolean getIsLocked();

    /**
     * A Boolean wrapper, so the value can be null besides true and false; code that unboxes it
     * must handle null.
     */
    public void setIsLocked(Boolean isLocked);

    public Integer getLoginFailCount();

    /**
     * The count is an Integer here and may be null. AccountPubService.setLoginFailCount takes it
     * as an int keyed by login name.
     */
    public void setLoginFailCount(Integer loginFailCount);

    //在编
    public Boolean getIsInStaff();

    public void setIsInStaff(Boolean isInStaff);
    //工号
    public String getJobNumber();
    public void setJobNumber(String jobNumber);
}
