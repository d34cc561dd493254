/*
 * Exercises the account and authorization services against fresh H2 databases loaded from
 * schema.sql and data.sql, with one test method per group of service calls. Each test reads
 * through the services, changes rows through them or directly through the JdbcTemplate, and then
 * checks the results. Most checks compare the comma-joined guids of the returned records, in their
 * returned order. All three fields share one data source per instance, so a test's writes are seen
 * by both services and by direct queries, but not by other tests.
 */
package com.melnelor.dcc.security.service;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SecurityServicesTest {

    // A new database for each test, as JUnit makes a new instance for each.
    DataSource ds = new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true).addScripts("schema.sql", "data.sql").build();
    /**
     * Direct SQL on the same database sets up states the services do not reach, such as back-dated
     * password dates, and counts member rows.
     */
    JdbcTemplate db = new JdbcTemplate(ds);
    AccountPubServiceImpl account = new AccountPubServiceImpl(ds);
    AuthorizationPubServiceImpl auth = new AuthorizationPubServiceImpl(ds);

    // Asserts the guids of the records or nodes, in order.
    static void assertGuids(String expected, Iterable<?> items) {
        // BeanWrapperImpl reads the guid property by reflection, so orgs, users, roles and tree
        // nodes are compared alike, even mixed in one result; an empty iterable gives the empty
        // string.
        assertEquals(expected, StreamSupport.stream(items.spliterator(), false).map(item -> new BeanWrapperImpl(item).getPropertyValue("guid"))
                .map(String::valueOf).collect(Collectors.joining(",")));
    }

    /**
     * The old password may be null, as forceChangePwd is called with one.
     */
    static PwdChangeDTO pwd(String loginName, String oldPwd, String newPwd) {
        PwdChangeDTO dto = new PwdChangeDTO();
        dto.setLoginName(loginName);
        dto.setOldPwd(oldPwd);
        dto.setNewPwd(newPwd);
        return dto;
    }

    /**
     * Counts member rows of every role together, so a test can see how many rows its adds and
     * deletes leave.
     */
    int members() {
        return db.queryForObject("select count(*) from sec_role_member", Integer.class);
    }

    @Test
    public void orgLookups() {
        assertGuids("o1,o2,o3,o4,o5", account.getAllOrgs());
        // A lookup that finds no org returns null rather than throwing.
        assertNull(account.getUnit(9));
        assertGuids("o1,o4,o5", account.getOrgsByOrgType(1));
        // Type 0 returns all five orgs, the same as getAllOrgs, so 0 acts as no filter.
        assertEquals(5, account.getOrgsByOrgType(0).size());
        assertEquals(3, account.getOrgsByPage(1, 0).getTotalElements());
    }

    @Test
    public void orgHierarchyAndBureaus() {
        assertGuids("o2,o4", account.getOrgChildren(1, 0, 0, false));
        // The last flag widens org 1's direct children to its whole subtree, adding o3, which lies
        // below o2.
        assertGuids("o2,o3,o4", account.getOrgChildren(1, 0, 0, true));
        assertGuids("o1,o4,o5", account.getOrgChildren(0, 1, 0, true));
        // The chain comes back root first, o1,o2,o3, though the ids are given as 3 then 2, so the
        // input order does not set the output order.
        assertGuids("o1,o2,o3", account.getOrgChain(asList(3, 2)));
        assertGuids("o2", account.getOfficesOfParents(3, 2));
        assertGuids("o4", account.getOrgByBureau(1));
    }

    @Test
    public void userOrgsAndUnits() {
        assertGuids("o1", account.getUserUnits(1));
        // The names are joined with a full-width comma, and the expected text must match it
        // character for character.
        assertEquals("Office，Team", account.getUserUnitsName(1, "1"));
        assertGuids("o3", account.getUserDirectUnitInUnit(1, 3));
    }

    @Test
    public void orgTrees() {
        // The lazy tree of org 1 gives the same two nodes as getOrgChildren(1, 0, 0, false).
        assertGuids("o2,o4", account.getLazyTreeByOrgId(1));
        TreeNodeDTO node = account.getExtOrgTree("X", asList("k1"), 1).get(0);
        // Joining the node's fields lets one assertion check its type, guid, name and the
        // extension value taken from the list.
        assertEquals("org o4 Unit k1", node.getTreeNodeType() + " " + node.getGuid() + " " + node.getName() + " " + node.getExtStr());
        // With 2 as the last argument the tree yields the user u1 instead of org nodes.
        assertGuids("u1", account.getExtOrgTree("X", null, 2));
    }

    @Test
    public void userLookupsAndSearch() {
        assertNull(account.getUserByLoginName("nobody"));
        assertGuids("u1,u2", account.searchUser(0, 5, null, "b", asList("Ali")));
        // Adding org 4 to the name filter carol leaves no match.
        assertGuids("", account.searchUser(0, 5, 4, "carol", null));
        assertGuids("u2", account.getUsersByOrg(1, 1));
    }

    @Test
    public void accountUpkeep() {
        UserDTO alice = account.getUserByGuid("u1");
        alice.setUserName("Alicia");
        // The password set on the bean is not written: afterwards the stored password still reads
        // pa, while the new name is saved.
        alice.setLoginPwd("changed");
        assertTrue(account.updateUser(alice));
        assertEquals("Alicia pa", account.getUserName("alice") + " " + account.getLoginPwdOfUserByLoginName("alice"));
        // Bob, carol and an unknown name all give false, the unknown one without an exception.
        assertFalse(account.isUserAvailable("bob") || account.isUserAvailable("carol") || account.isUserAvailable("nobody"));
        account.lockUser("alice");
        assertFalse(account.isUserAvailable("alice"));
    }

    @Test
    public void passwordsAndExpiry() {
        // A wrong old password returns false and leaves the password as it was, which is why pa
        // still works next.
        assertFalse(account.changePwd(pwd("alice", "wrong", "new")));
        assertTrue(account.changePwd(pwd("alice", "pa", "new")));
        assertFalse(account.isLoginPasswordExpiredByUserLoginName("nobody"));
        // Back-dates every user's password date by 91 days with H2's dateadd, which is enough for
        // alice to count as expired.
        db.update("update sec_user set pwd_date = dateadd(day, -91, current_timestamp)");
        assertTrue(account.isLoginPasswordExpiredByUserLoginName("alice"));
        // forceChangePwd takes no old password, and it clears bob's expiry despite his back-dated
        // date.
        assertTrue(account.forceChangePwd(pwd("bob", null, "nb")));
        assertFalse(account.isLoginPasswordExpiredByUserLoginName("bob"));
    }

    @Test
    public void postsOfUser() {
        assertGuids("r3", account.getPostOfUserByGuid("u1"));
        assertGuids("", account.getPostOfUserByLoginName("bob"));
    }

    @Test
    public void roleRecords() {
        RoleDTO role = new RoleDTO();
        role.setRoleName("new");
        role = auth.addRole(role);
        role.setRemark("x");
        // The role added first gets id 4, and modifyRole saves the remark that getRoleByName then
        // reads.
        assertEquals("4 x", auth.modifyRole(role).getId() + " " + auth.getRoleByName("new").getRemark());
        // Moving r3 to sort position 0 puts it before r1 in the type-2 listing.
        auth.changeRoleMemberSort("r3", 0);
        assertGuids("r3,r1", auth.getRolesByType(2));
        assertEquals(2, auth.searchRole(0, 1, 2, "a", asList("1", "3")).getTotalElements());
        RoleDTO copy = auth.duplicateRole("r1", true, true, false, "copy");
        // The copy has no realm but carries r1's org o1 and function f2.
        assertNull(copy.getRealmGuid());
        assertGuids("o1", auth.getOrgsOfRoleByGuids(asList(copy.getGuid()), false, null));
        assertGuids("f2", auth.getRoleFunction(copy.getGuid(), null));
        // Copying a guid that names no role returns null.
        assertNull(auth.duplicateRole("none", true, true, true, "x"));
        auth.deleteRole("r2");
        // After the copy and the delete, 3 member rows remain.
        assertEquals(3, members());
    }

    @Test
    public void roleMembers() {
        auth.addMembersToRole("r2", 1, asList("o5", "o4"));
        auth.addMembersToRole("r2", 1, asList("o5"));
        assertEquals(6, members());
        assertTrue(auth.isUserByIdInRoleByGuid("r2", 3));
        auth.deleteMembersFromRole("r2", asList("o5"));
        auth.addUsersToRole("r1", asList(1));
        assertTrue(auth.isUserByLoginNameInRoleByGuid("r1", "alice"));
        auth.deleteUsersFromRole("r1", asList(1));
        assertFalse(auth.isUserByIdInRoleByName("manager", 1));
        auth.addRolesToMember(asList("r1"), 3, "user");
        assertTrue(auth.isUserByLoginNameInRoleByName("manager", "carol"));
        auth.deleteRolesFromMember(asList("r1"), 3, "user");
        // Every change in this test except adding o4 to r2 has been undone, and the table holds 5
        // rows.
        assertEquals(5, members());
        assertTrue(auth.changePwd(pwd("alice", "pa", "x")));
        // The authorization service checks the old password pa, stores x, and reads it back by
        // login name.
        assertEquals("x", auth.getUserLoginPwdByLoginName("alice"));
    }

    @Test
    public void orgsAndUsersOfRoles() {
        assertGuids("o1,o2,o3,o4", auth.getOrgsOfRoleByGuids(asList("r1"), true, asList()));
        // Restricting to user 1 and orgs 3 and 4 narrows r1's expanded orgs to o3 alone.
        assertGuids("o3", auth.getOrgsOfRoleByGuidsAndUserId(asList("r1"), true, 1, asList(3, 4)));
        assertGuids("o2,o3", auth.getOrgsOfRoleByNameAndOrgById("manager", null, 2, true));
        // One result mixes an org, a user and a role.
        assertGuids("o3,u1,r3", auth.getOrgsWithUsersWithRolesByRoleNameAndOrgId("auditor", null, null, false, 3));
        assertGuids("u1,u2", auth.getUsersOfRoleByGuid("r1", asList("rm1"), true, null));
        // Without expansion r1 reaches no users, though with expansion getUsersOfRoleByGuid found
        // u1 and u2.
        assertGuids("", auth.getUsersOfRoleByGuids(asList("r1"), false, null));
        assertGuids("u2", auth.getUsersOfRoleByNameAndOrgByIds("manager", null, true, asList(4), asList(2)));
        assertGuids("u1", auth.getUsersOfRoleByNameAndMemberRoleByName("clerk", null, false, "auditor", null));
    }

    @Test
    public void rolesOfRolesMembersAndOrgs() {
        assertGuids("r2", auth.getRolesOfRoleByGuid("r1", null, false, null));
        assertGuids("r3", auth.getRolesOfRoleByGuid("r1", null, true, asList(2)));
        // Restricting to realm rm1 leaves none of r1's roles.
        assertGuids("", auth.getRolesOfRoleByGuid("r1", asList("rm1"), true, null));
        assertGuids("r1,r3", auth.getRolesOfMemberByGuid(null, "u1", null, true, null));
        assertGuids("r2", auth.getRolesOfMemberById(3, 3, asList("3"), null, false, null));
        assertGuids("r1,r3", auth.getRolesOfOrgByGuids(null, asList("o3"), null, true));
    }

    @Test
    public void realms() {
        assertGuids("rm1,rm2", auth.getRealmsOfUserByGuid("u1"));
        assertEquals(1, auth.pageUsersOfRealmByGuid(0, 1, "rm1").getTotalElements());
        assertGuids("o2,o3,o4", auth.getOrgsOfRealmOfUserByGuid("u1"));
        assertGuids("r1,r2,r3", auth.getRolesOfRealms(asList("rm1"), asList(2)));
    }

    @Test
    public void functionsAndGrants() {
        assertGuids("f3", auth.getFunctionsOfUserByGuid("u1", "app2"));
        assertTrue(auth.addAuth(1, "r1", "f1", 1));
        // Granting the same function to the same role a second time returns false.
        assertFalse(auth.addAuth(1, "r1", "f1", 1));
        assertGuids("f1,f2", auth.getRoleFunction("r1", "f1"));
        // Removing the grant just added returns true.
        assertTrue(auth.delAuth("r1", "f1"));
    }
}
