package com.melnelor.dcc.security.service;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountPubServiceImplTest {

    static DataSource database() {
        return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true).addScripts("schema.sql", "data.sql").build();
    }

    static <T> String ids(List<T> list, Function<T, Object> id) {
        return list.stream().map(id).map(String::valueOf).collect(Collectors.joining(","));
    }

    static String orgs(List<OrgDTO> orgs) {
        return ids(orgs, OrgDTO::getId);
    }

    static String users(List<UserDTO> users) {
        return ids(users, UserDTO::getLoginName);
    }

    DataSource dataSource;
    AccountPubServiceImpl service;

    @Before
    public void setUp() {
        dataSource = database();
        service = new AccountPubServiceImpl(dataSource);
    }

    @Test
    public void orgLookups() {
        assertEquals("1,2,3,4,5", orgs(service.getAllOrgs()));
        assertEquals("Team", service.getOrg(3).getFullName());
        assertNull(service.getUnit(9));
        assertEquals("2", orgs(service.getOrgs("o2")) + orgs(service.getOrgs(Collections.emptyList())));
        assertEquals("4,5", orgs(service.getOrgs(Arrays.asList(5, 4))));
        assertEquals("3", orgs(service.getOrgsByShortName("T")) + orgs(service.getOrgsByOrgCode("C9")));
        assertEquals("1,4,5", orgs(service.getOrgsByOrgType(1)));
        assertEquals(5, service.getOrgsByOrgType(0).size());
        assertEquals("1", orgs(service.getOrgsByRemark("main")));
        assertEquals(3, service.getOrgsByPage(1, 0).getTotalElements());
        assertEquals(0, service.getOrgsByPage(null, 1).getNumberOfElements());
    }

    @Test
    public void orgHierarchyAndBureaus() {
        assertEquals("2,4", orgs(service.getOrgChildren(1, 0, 0, false)));
        assertEquals("2,3,4", orgs(service.getOrgChildren(1, 0, 0, true)));
        assertEquals("2,4", orgs(service.getOrgChildren(1, 0, 1, true)));
        assertEquals("1,4,5", orgs(service.getOrgChildren(0, 1, 0, true)));
        assertEquals("1,2,3", orgs(service.getOrgChain(Arrays.asList(3, 2))));
        assertEquals("1,4", orgs(service.getUnitByOrgIds(Arrays.asList(3, 4))));
        assertEquals("2,3,5", orgs(service.getOrgsByUnitIdsRecursion(Arrays.asList(2, 5))));
        assertEquals("2", orgs(service.getOfficesOfParents(3, 2)));
        assertEquals("1,5", orgs(service.getAllBureau()));
        assertEquals("5", orgs(service.getBureau(2)));
        assertEquals("Bureau", service.getMainBureau().getFullName());
        assertEquals("4", orgs(service.getOrgByBureau(1)));
    }

    @Test
    public void userOrgsAndUnits() {
        assertEquals("2,3", orgs(service.getUserOrg(1)));
        assertEquals("5", orgs(service.getOrgsByUserId(3)));
        assertEquals("1", orgs(service.getUserUnits(1)));
        assertEquals("Unit", service.getUserUnit(2).getFullName());
        assertEquals("2,3", orgs(service.getUserUnit(2, "1")));
        assertEquals("Office，Team", service.getUserUnitsName(1, "1"));
        assertEquals("", service.getUserUnitNames(4, "1"));
        assertEquals("2", orgs(service.getUserFirstUnitInUnit(1, 1)));
        assertEquals("2", orgs(service.getUserDirectUnitInUnit(1, 1)));
        assertEquals("3", orgs(service.getUserDirectUnitInUnit(1, 3)));
    }

    @Test
    public void orgTrees() {
        List<TreeNodeDTO> children = service.getLazyTreeByOrgId(1);
        assertEquals("2,4", ids(children, TreeNodeDTO::getId));
        assertEquals("org o1 1 Office", children.get(0).getTreeNodeType() + " " + children.get(0).getParentGuid() + " "
                + children.get(0).getParentId() + " " + children.get(0).getName());
        assertEquals(5, service.getLazyTreeByOrgId(-1).size());
        TreeNodeDTO org = service.getExtOrgTree("X", Arrays.asList("k1"), 1).get(0);
        assertEquals("org 4 Unit o1 k1 1", org.getTreeNodeType() + " " + org.getId() + " " + org.getName() + " " + org.getParentGuid() + " "
                + org.getExtStr() + " " + org.getObjectType());
        assertEquals("Alice", service.getExtOrgTree("X", Arrays.asList("k1", "k2"), 2).get(0).getName());
        assertEquals("user", service.getExtOrgTree("X", null, 2).get(0).getTreeNodeType());
        assertEquals("clerk r1", service.getExtOrgTree("X", Arrays.asList("k2"), 3).get(0).getName() + " "
                + service.getExtOrgTree("X", Arrays.asList("k2"), 3).get(0).getParentGuid());
        assertTrue(service.getExtOrgTree("Y", Arrays.asList("k1"), 1).isEmpty());
    }

    @Test
    public void userLookupsAndSearch() {
        assertEquals("alice,bob,carol", users(service.getAllUsers()));
        assertEquals("bob", service.getUser(2).getLoginName());
        assertEquals("carol", service.getUserByGuid("u3").getLoginName());
        assertNull(service.getUserByLoginName("nobody"));
        assertEquals("Alice", service.getUserName("alice"));
        assertEquals("alice,carol", users(service.getUsers(Arrays.asList(3, 1))));
        assertEquals("alice,bob", users(service.searchUser(0, 5, null, "b", Arrays.asList("Ali")).getContent()));
        assertEquals(1, service.searchUser(0, 5, 4, null, null).getTotalElements());
        assertEquals(0, service.searchUser(0, 5, 4, "carol", null).getTotalElements());
        assertEquals("bob", users(service.searchUser(1, 1, null, "", null).getContent()));
        assertEquals("", users(service.getUsersByOrgId(5, 1)) + users(service.getUsersByOrgId(3, 2)));
        assertEquals("carol", users(service.getUsersByOrgId(5, null)));
        assertEquals("alice,bob", users(service.getUsersByOrg(1, 0)));
        assertEquals("bob", users(service.getUsersByOrg(1, 1)));
        assertEquals("bob,carol", users(service.getOrgUsers(Arrays.asList(4, 5))));
        assertEquals("alice", users(service.getUsersByUnitIdsRecursion(Arrays.asList(2))));
    }

    @Test
    public void accountUpkeep() {
        UserDTO alice = service.getUser(1);
        alice.setUserName("Alicia");
        alice.setLoginPwd("changed");
        assertTrue(service.updateUser(alice));
        assertEquals("Alicia pa", service.getUserName("alice") + " " + service.getLoginPwdOfUserByLoginName("alice"));
        alice.setId(99);
        assertFalse(service.updateUser(alice));
        assertTrue(service.isUserAvailable("alice"));
        assertFalse(service.isUserAvailable("bob") || service.isUserAvailable("carol") || service.isUserAvailable("nobody"));
        service.lockUser("alice");
        service.setLoginFailCount("alice", 3);
        assertFalse(service.isUserAvailable("alice"));
        assertEquals(3, (int) service.getUser(1).getLoginFailCount());
    }

    @Test
    public void passwordsAndExpiry() {
        assertEquals("pa sa", service.getLoginPwdOfUserByLoginName("alice") + " " + service.getSignPwdOfUserByLoginName("alice"));
        assertFalse(service.changePwd(pwd("alice", "wrong", "new")));
        assertTrue(service.changePwd(pwd("alice", "pa", "new")));
        assertEquals("new", service.getLoginPwdOfUserByLoginName("alice"));
        assertFalse(service.isLoginPasswordExpiredByUserLoginName("alice") || service.isLoginPasswordExpiredByUserLoginName("nobody"));
        assertTrue(service.isLoginPasswordExpiredByUserLoginName("bob"));
        new JdbcTemplate(dataSource).update("update sec_user set pwd_date = dateadd(day, -91, current_timestamp)");
        assertTrue(service.isLoginPasswordExpiredByUserLoginName("alice"));
        assertTrue(service.forceChangePwd(pwd("bob", null, "nb")));
        assertFalse(service.isLoginPasswordExpiredByUserLoginName("bob") || service.forceChangePwd(pwd("nobody", null, "x")));
    }

    static PwdChangeDTO pwd(String loginName, String oldPwd, String newPwd) {
        PwdChangeDTO dto = new PwdChangeDTO();
        dto.setLoginName(loginName);
        dto.setOldPwd(oldPwd);
        dto.setNewPwd(newPwd);
        return dto;
    }

    @Test
    public void postsOfUser() {
        assertEquals("r3", service.getPostOfUserByGuid("u1").get(0).getGuid());
        assertEquals(1, service.getPostOfUserByLoginName("alice").size());
        assertTrue(service.getPostOfUserByLoginName("bob").isEmpty());
    }
}
