/*
 * Carries a login name with old and new passwords; the service binds it through
 * BeanPropertySqlParameterSource, so its property names become the :loginName, :oldPwd and :newPwd
 * SQL parameters.
 */
package com.melnelor.dcc.security.api.account;

public class PwdChangeDTO {

    private String loginName;
    private String oldPwd;
    private String newPwd;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
