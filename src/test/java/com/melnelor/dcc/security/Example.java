/*
 * Runs both services end to end on an in-memory H2 database built from schema.sql. It inserts an
 * org, a user, their link and a function directly, then creates a role, adds the user to it and
 * grants the function through the services. One printed line reports the user's unit, first role,
 * password-change result and first function in app.
 */
package com.melnelor.dcc.security;

import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;
import com.melnelor.dcc.security.service.AccountPubServiceImpl;
import com.melnelor.dcc.security.service.AuthorizationPubServiceImpl;

import java.util.Collections;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

/**
 * The README's example: both services on an H2 database built from schema.sql.
 */
public class Example {

    public static void main(String[] args) {
        DataSource ds = new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).addScript("schema.sql").build();
        JdbcTemplate db = new JdbcTemplate(ds);
        db.update("insert into sec_org (full_name, org_type, tree_code) values (?, ?, ?)", "Head office", 1, "001");
        db.update("insert into sec_user (guid, login_name, login_pwd) values (?, ?, ?)", "u1", "alice", "secret");
        // The ids of 1 used from here on must be those the database gave the org and user inserted
        // above.
        db.update("insert into sec_org_user (org_id, user_id) values (?, ?)", 1, 1);
        db.update("insert into sec_function (guid, app_guid, name) values (?, ?, ?)", "f1", "app", "Reports");
        AccountPubServiceImpl accounts = new AccountPubServiceImpl(ds);
        AuthorizationPubServiceImpl authorization = new AuthorizationPubServiceImpl(ds);
        RoleDTO role = new RoleDTO();
        role.setRoleName("clerk");
        role = authorization.addRole(role);
        authorization.addUsersToRole(role.getGuid(), Collections.singleton(1));
        // The request is only built here; it is sent inside the print below.
        PwdChangeDTO change = new PwdChangeDTO();
        change.setLoginName("alice");
        change.setOldPwd("secret");
        change.setNewPwd("better");
        authorization.addAuth(1, role.getGuid(), "f1", 1);
        // The concatenation is evaluated left to right, so the password change runs after the unit
        // and role lookups and before the function lookup; each get(0) throws if its list is
        // empty.
        System.out.println("alice: unit " + accounts.getUserUnit(1).getFullName() + ", role " + authorization.getRolesOfMemberById(1, 2, null, null)
                .get(0).getRoleName() + ", password changed " + accounts.changePwd(change) + ", function "
                + authorization.getFunctionsOfUserByGuid("u1", "app").get(0).getName());
    }
}
