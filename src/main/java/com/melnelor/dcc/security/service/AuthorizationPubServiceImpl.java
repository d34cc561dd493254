/*
 * Role administration and role-driven lookups over sec_role, sec_role_member, sec_role_auth,
 * sec_realm and sec_function. Each query method builds a WHERE fragment plus a named-parameter map
 * and hands both to BaseService helpers; optional filters come from and(...) and filters(...),
 * which receive that same map, so the map built first must be the one passed to the final query.
 * Membership rows carry a member_type number paired with a MEMBER_TYPES label that names the
 * member table: 2 is used for users and 3 for roles. User lookups and password calls go to an
 * AccountPubServiceImpl built on the same DataSource.
 */
package com.melnelor.dcc.security.service;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.AuthorizationPubService;
import com.melnelor.dcc.security.api.authorization.FunctionDTO;
import com.melnelor.dcc.security.api.authorization.RealmDTO;
import com.melnelor.dcc.security.api.authorization.Resource;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.springframework.data.domain.Page;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

import static java.util.Collections.singleton;

public class AuthorizationPubServiceImpl extends BaseService implements AuthorizationPubService {

    /**
     * USER_BY_GUID resolves :guid to a user id where a member id is expected; ROLES_OF_REALMS
     * matches roles by realm guid or by realm id, binding both lists.
     */
    static final String USER_BY_GUID = "select id from sec_user where guid = :guid", USERS_OF_REALM = "u.realm_guid = :realm",
            ROLES_OF_REALMS = "(r.realm_guid in (:guids) or r.realm_guid in (select guid from sec_realm where id in (:ids)))";

    /**
     * Own account service on the same DataSource, used for org users and password calls.
     */
    final AccountPubServiceImpl account;

    public AuthorizationPubServiceImpl(DataSource dataSource) {
        super(dataSource);
        account = new AccountPubServiceImpl(dataSource);
    }

    /**
     * Maps sec_role rows through ROLE with the caller's map, which may already hold filter
     * parameters.
     */
    List<RoleDTO> roles(String where, Map<String, Object> p) {
        return list(RoleDTO.class, ROLE, where, p);
    }

    /**
     * Appends the realm, role-type and org clauses through and(...) with the shared map p; callers
     * pass null where they take no such filter.
     */
    static String filters(Map<String, Object> p, Collection<String> realmGuids, Collection<?> roleTypes, Collection<Integer> orgIds) {
        return and(p, "realms", realmGuids, ROLE_REALMS) + and(p, "roleTypes", roleTypes, ROLE_TYPES) + and(p, "orgIds", orgIds, ROLE_ORGS);
    }

    /**
     * Mutates the given role by assigning a random UUID when its guid is null, inserts its
     * properties as sec_role columns with id generated, then re-reads by guid so the result
     * carries the new id.
     */
    public RoleDTO addRole(RoleDTO role) {
        if (role.getGuid() == null) {
            role.setGuid(UUID.randomUUID().toString());
        }
        new SimpleJdbcInsert(dataSource).withTableName("sec_role").usingGeneratedKeyColumns("id").execute(new BeanPropertySqlParameterSource(role));
        return getRoleByGuid(role.getGuid());
    }

    public void deleteRole(String roleGuid) {
        // Three separate statements remove the role row, the memberships where it is the owning
        // role or a role-type member (3) of other roles, and its auth rows.
        Stream.of("delete from sec_role where guid = :v", "delete from sec_role_member where role_guid = :v or member_type = 3 and member_guid = :v",
                "delete from sec_role_auth where role_guid = :v").forEach(sql -> jdbc.update(sql, p("v", roleGuid)));
    }

    public RoleDTO modifyRole(RoleDTO role) {
        // Re-reads by guid so the returned role reflects the stored row.
        update("sec_role", role, "guid", "id");
        return getRoleByGuid(role.getGuid());
    }

    public RoleDTO getRoleByGuid(String roleGuid) {
        return first(roles("r.guid = :v", p("v", roleGuid)));
    }

    public RoleDTO getRoleByName(String roleName) {
        return first(getRolesByName(roleName));
    }

    public List<RoleDTO> getRoleByIds(List<Integer> roleIds) {
        return roles("r.id in (:v)", p("v", roleIds));
    }

    public List<RoleDTO> getRolesByGuids(Collection<String> roleGuids) {
        return roles("r.guid in (:v)", p("v", roleGuids));
    }

    public List<RoleDTO> getRolesByType(Integer roleType) {
        return roles("r.role_type = :v", p("v", roleType));
    }

    public List<RoleDTO> getRolesByName(String roleName) {
        return roles("r.role_name = :v", p("v", roleName));
    }

    public Page<RoleDTO> searchRole(int pageIndex, int pageSize, Integer roleTypeId, String roleName, Collection<String> orgIds) {
        Map<String, Object> p = p();
        // Each supplied filter adds its clause: role type exactly, name as a substring via LIKE
        // '%' || :name || '%', and orgs via ROLE_ORGS.
        return page(RoleDTO.class, ROLE, "1 = 1" + and(p, "roleType", roleTypeId, "r.role_type = :roleType")
                + and(p, "name", roleName, "r.role_name like '%' || :name || '%'") + and(p, "orgIds", orgIds, ROLE_ORGS), p, pageIndex, pageSize);
    }

    // Adds each member whose key column holds one of the values to each role, where it is not a member yet.
    void addMembers(Collection<String> roleGuids, int type, String key, Collection<?> values) {
        // Pairs each role in roleGuids with each row of the member table sec_<label> whose key
        // column is in values, skipping pairs already present, so repeats add nothing; e.g. adding
        // users 5 and 6 where 5 is a member inserts one row. key and the label go into the SQL
        // text, and callers pass id or guid.
        jdbc.update("insert into sec_role_member (role_guid, member_type, member_id, member_guid) select r.guid, :type, m.id, m.guid from sec_role r, "
                + "sec_" + MEMBER_TYPES.get(type) + " m where r.guid in (:roles) and m." + key + " in (:values) and not exists (select 1 from sec_role_member x"
                + " where x.role_guid = r.guid and x.member_type = :type and x.member_id = m.id)", p("roles", roleGuids, "type", type, "values", values));
    }

    void deleteMembers(Collection<String> roleGuids, String where, Object members, Integer type) {
        // where may use :v and :type; type is null for fragments that do not mention it.
        jdbc.update("delete from sec_role_member where role_guid in (:roles) and " + where, p("roles", roleGuids, "v", members, "type", type));
    }

    public void addMembersToRole(String roleGuid, Integer subjectType, Collection<String> guids) {
        addMembers(singleton(roleGuid), subjectType, "guid", guids);
    }

    public void addUsersToRole(String roleGuid, Collection<Integer> userIds) {
        // Users are matched by id as member type 2.
        addMembers(singleton(roleGuid), 2, "id", userIds);
    }

    public void deleteMembersFromRole(String roleGuid, Collection<String> subjects) {
        // Matches member_guid of any member type.
        deleteMembers(singleton(roleGuid), "member_guid in (:v)", subjects, null);
    }

    public void deleteUsersFromRole(String roleGuid, Collection<Integer> userIds) {
        // Only user-type memberships are removed.
        deleteMembers(singleton(roleGuid), "member_type = 2 and member_id in (:v)", userIds, null);
    }

    public void addRolesToMember(Collection<String> roleGuids, Integer subjectId, String type) {
        // The type label becomes its index in MEMBER_TYPES, which is the member_type stored.
        addMembers(roleGuids, MEMBER_TYPES.indexOf(type), "id", singleton(subjectId));
    }

    public void deleteRolesFromMember(Collection<String> roleGuids, Integer subjectId, String type) {
        deleteMembers(roleGuids, "member_type = :type and member_id = :v", subjectId, MEMBER_TYPES.indexOf(type));
    }

    public void changeRoleMemberSort(String roleGuid, Integer sortNo) {
        // Sets sort_no on the role row itself, not on a membership row.
        jdbc.update("update sec_role set sort_no = :sortNo where guid = :v", p("v", roleGuid, "sortNo", sortNo));
    }

    boolean inRole(String role, String user, Object roleValue, Object userValue) {
        // Counts users matching the user predicate who belong to any role selected by the role
        // predicate, with expand false; e.g. the by-login, by-name variant binds :role to the role
        // name and :user to the login.
        return count(USER, user + " and " + usersOfRoles("select r.guid from sec_role r where " + role), p("role", roleValue, "user", userValue, "expand", false)) > 0;
    }

    public boolean isUserByIdInRoleByGuid(String roleGuid, Integer userId) {
        return inRole("r.guid = :role", "u.id = :user", roleGuid, userId);
    }

    public boolean isUserByIdInRoleByName(String roleName, Integer userId) {
        return inRole("r.role_name = :role", "u.id = :user", roleName, userId);
    }

    public boolean isUserByLoginNameInRoleByGuid(String roleGuid, String loginName) {
        return inRole("r.guid = :role", "u.login_name = :user", roleGuid, loginName);
    }

    public boolean isUserByLoginNameInRoleByName(String roleName, String loginName) {
        return inRole("r.role_name = :role", "u.login_name = :user", roleName, loginName);
    }

    public List<OrgDTO> getOrgsOfRoleByGuids(Collection<String> roleGuids, boolean recursive, List<Integer> orgIds) {
        return getOrgsOfRoleByGuidsAndUserId(roleGuids, recursive, null, orgIds);
    }

    public List<OrgDTO> getOrgsOfRoleByGuidsAndUserId(Collection<String> roleGuids, boolean recursive, Integer userId, List<Integer> orgIds) {
        // recursive is bound as expand for orgsOfRoles; an optional userId adds USER_ORGS for that
        // user and orgIds narrows further.
        Map<String, Object> p = p("roles", roleGuids, "expand", recursive);
        return list(OrgDTO.class, ORG, orgsOfRoles(":roles") + and(p, "userId", userId, USER_ORGS) + and(p, "orgIds", orgIds, ORG_IDS), p);
    }

    public List<OrgDTO> getOrgsOfUserById(Integer subjectId, List<Integer> orgIds) {
        Map<String, Object> p = p("userId", subjectId);
        return list(OrgDTO.class, ORG, USER_ORGS + and(p, "orgIds", orgIds, ORG_IDS), p);
    }

    public List<OrgDTO> getOrgsOfRoleByNameAndOrgById(String roleName, Collection<String> realmGuids, Integer orgId, boolean expand) {
        Map<String, Object> p = p("name", roleName, "expand", expand);
        // The realm filter sits inside the role subquery, so it limits which roles named roleName
        // count; orgId then adds an under(...) condition on the orgs.
        return list(OrgDTO.class, ORG, orgsOfRoles("select r.guid from sec_role r where r.role_name = :name" + and(p, "realms", realmGuids, ROLE_REALMS))
                + and(p, "orgId", orgId, under("o", ":orgId")), p);
    }

    public List<TreeNodeDTO> getOrgsWithUsersWithRolesByRoleNameAndOrgId(String roleName, Collection<String> realmGuids, Integer orgId, boolean expand,
                                                                        int resultType) {
        // Builds a flat list: each org node, then, per flag set in resultType, its users and its
        // roles as nodes whose parent is that org. Each flag costs one more query per org.
        List<TreeNodeDTO> nodes = new ArrayList<>();
        for (OrgDTO org : getOrgsOfRoleByNameAndOrgById(roleName, realmGuids, orgId, expand)) {
            nodes.add(node(TreeNodeDTO.TREE_NODE_TYPE_ORG, org.getId(), org.getGuid(), org.getFullName(), org.getParentId(), org.getParentGuid()));
            if ((resultType & TreeNodeDTO.TREE_NODE_RESULT_WITH_USER) != 0) {
                account.getOrgUsers(singleton(org.getId())).forEach(user -> nodes.add(node(TreeNodeDTO.TREE_NODE_TYPE_USER, user.getId(),
                        user.getGuid(), user.getUserName(), org.getId(), org.getGuid())));
            }
            if ((resultType & TreeNodeDTO.TREE_NODE_RESULT_WITH_ROLE) != 0) {
                roles(ROLE_ORGS, p("orgIds", singleton(org.getId()))).forEach(role -> nodes.add(node(TreeNodeDTO.TREE_NODE_TYPE_ROLE, role.getId(),
                        role.getGuid(), role.getRoleName(), org.getId(), org.getGuid())));
            }
        }
        return nodes;
    }

    /**
     * Fills only type, id, guid, name and parent links; other node properties stay at their
     * defaults.
     */
    static TreeNodeDTO node(String type, Integer id, String guid, String name, Integer parentId, String parentGuid) {
        TreeNodeDTO node = new TreeNodeDTO();
        node.setTreeNodeType(type);
        node.setId(id);
        node.setGuid(guid);
        node.setName(name);
        node.setParentId(parentId);
        node.setParentGuid(parentGuid);
        return node;
    }

    List<UserDTO> usersOf(String role, Map<String, Object> p, Collection<Integer> orgIds) {
        // Role guids from the role predicate feed usersOfRoles; orgIds, when given, adds
        // USER_IN_ORGS on :orgIds.
        return list(UserDTO.class, USER, usersOfRoles("select r.guid from sec_role r where " + role) + and(p, "orgIds", orgIds, USER_IN_ORGS), p);
    }

    public List<UserDTO> getUsersOfRoleByGuids(Collection<String> roleGuids, boolean recursive, List<Integer> orgIds) {
        return usersOf("r.guid in (:roles)", p("roles", roleGuids, "expand", recursive), orgIds);
    }

    public List<UserDTO> getUsersOfRoleByGuid(String roleGuid, Collection<String> realmGuids, boolean recursive, List<Integer> orgIds) {
        Map<String, Object> p = p("role", roleGuid, "expand", recursive);
        // The realm filter applies to the role predicate, not to users.
        return usersOf("r.guid = :role" + and(p, "realms", realmGuids, ROLE_REALMS), p, orgIds);
    }

    public List<UserDTO> getUsersOfRoleByNameAndOrgByIds(String roleName, Collection<String> realmGuids, boolean expand, Collection<Integer> orgIds,
                                                         List<Integer> roleTypes) {
        Map<String, Object> p = p("name", roleName, "expand", expand);
        return usersOf("r.role_name = :name" + filters(p, realmGuids, roleTypes, null), p, orgIds);
    }

    public List<UserDTO> getUsersOfRoleByName(String roleName, Collection<String> realmGuids, boolean expand, List<Integer> roleTypes) {
        return getUsersOfRoleByNameAndOrgByIds(roleName, realmGuids, expand, null, roleTypes);
    }

    public List<UserDTO> getUsersOfRoleByNameAndMemberRoleByName(String roleName, Collection<String> realmGuids, boolean expand, String memberRoleName,
                                                                 List<Integer> roleTypes) {
        Map<String, Object> p = p("name", memberRoleName, "parent", roleName, "expand", expand);
        // Users of roles named memberRoleName that are role-type members (3) of a role named
        // roleName; :name carries memberRoleName and :parent carries roleName.
        return usersOf("r.role_name = :name and r.guid in (select m.member_guid from sec_role_member m join sec_role q on q.guid = m.role_guid"
                + " where m.member_type = 3 and q.role_name = :parent)" + filters(p, realmGuids, roleTypes, null), p, null);
    }

    public List<UserDTO> getUsersOfOrgByIds(Collection<Integer> userOrgIds, List<Integer> userTypes) {
        Map<String, Object> p = p("orgIds", userOrgIds);
        // Users in the given orgs, optionally only of the listed user types.
        return list(UserDTO.class, USER, USER_IN_ORGS + and(p, "userTypes", userTypes, "u.user_type in (:userTypes)"), p);
    }

    List<RoleDTO> children(Collection<String> parents, boolean all, Map<String, Object> p, String filters) {
        Set<String> found = new LinkedHashSet<>();
        // Breadth-first walk over parent_guid: each pass fetches the children of the current level
        // and drops guids already found, so cycles end. Without all it returns only direct
        // children. For A with children B, C and B with child D: direct gives B, C; all gives B,
        // C, D. The start roles are not added unless they reappear as descendants.
        for (List<String> level = new ArrayList<>(parents); !level.isEmpty() && (all || found.isEmpty()); found.addAll(level)) {
            level = jdbc.queryForList("select guid from sec_role where parent_guid in (:v)", p("v", level), String.class);
            level.removeAll(found);
        }
        // found is added after filters has filled p, so one map carries every parameter.
        p.putAll(p("found", found));
        return roles("r.guid in (:found)" + filters, p);
    }

    public List<RoleDTO> getRolesOfRoleByGuid(String parentRoleGuid, Collection<String> realmGuids, boolean expand, List<Integer> roleTypes) {
        Map<String, Object> p = p();
        return children(singleton(parentRoleGuid), expand, p, filters(p, realmGuids, roleTypes, null));
    }

    public List<RoleDTO> getRolesOfRoleByName(String parentRoleName, Collection<String> roleTypes, Collection<String> realmGuids, boolean expand,
                                              List<Integer> orgIds) {
        Map<String, Object> p = p();
        // Every role with that name acts as a starting parent.
        return children(getRolesByName(parentRoleName).stream().map(RoleDTO::getGuid).collect(Collectors.toList()), expand, p,
                filters(p, realmGuids, roleTypes, orgIds));
    }

    public List<RoleDTO> getRolesOfMemberByGuid(Integer memberId, String memberGuid, Collection<String> realmGuids, boolean expand, List<Integer> roleTypes) {
        Map<String, Object> p = p("memberType", 2, "id", memberId, "guid", memberGuid, "expand", expand);
        // Uses the numeric id when given, otherwise resolves the user by guid in SQL; memberType
        // is fixed to 2.
        return roles(rolesOfMember(memberId != null ? ":id" : USER_BY_GUID) + filters(p, realmGuids, roleTypes, null), p);
    }

    public List<RoleDTO> getRolesOfMemberById(Integer memberId, Integer memberType, Collection<String> roleTypes, Collection<String> realmGuids,
                                              boolean expand, List<Integer> orgIds) {
        Map<String, Object> p = p("memberType", memberType, "id", memberId, "expand", expand);
        return roles(rolesOfMember(":id") + filters(p, realmGuids, roleTypes, orgIds), p);
    }

    public List<RoleDTO> getRolesOfMemberById(Integer memberId, Integer memberType, String memberRoleName, List<Integer> roleTypes) {
        Map<String, Object> p = p("memberType", memberType, "id", memberId, "expand", false);
        // Direct memberships only, optionally restricted to one role name and role types.
        return roles(rolesOfMember(":id") + and(p, "name", memberRoleName, "r.role_name = :name") + filters(p, null, roleTypes, null), p);
    }

    static String rolesOfOrgs(String column) {
        // Selects role guids from the COVER join whose co.<column> is among :orgs; column is guid
        // or id.
        return "r.guid in (select m.role_guid from " + COVER + " where co." + column + " in (:orgs))";
    }

    public List<RoleDTO> getRolesOfOrgByGuids(Collection<String> roleTypes, Collection<String> orgGuids, Collection<String> realmGuids, boolean expand) {
        Map<String, Object> p = p("orgs", orgGuids, "expand", expand);
        return roles(rolesOfOrgs("guid") + filters(p, realmGuids, roleTypes, null), p);
    }

    public List<RoleDTO> getRolesOfOrgByIds(Collection<Integer> orgIds, Collection<String> realmGuids, boolean expand) {
        Map<String, Object> p = p("orgs", orgIds, "expand", expand);
        return roles(rolesOfOrgs("id") + filters(p, realmGuids, null, null), p);
    }

    public boolean changePwd(PwdChangeDTO pwdChange) {
        return account.changePwd(pwdChange);
    }

    public List<RoleDTO> getRolesByOrgIds(Collection<Integer> orgIds) {
        return getRolesOfOrgByIds(orgIds, null, false);
    }

    public List<RoleDTO> getRolesByOrgGuids(Collection<String> guids) {
        return getRolesOfOrgByGuids(null, guids, null, false);
    }

    public List<RealmDTO> getRealmsOfUserByGuid(String userGuid) {
        // The user's own realm plus the realms of roles the user directly belongs to.
        return list(RealmDTO.class, REALM, "a.guid in (select realm_guid from sec_user where guid = :guid) or a.guid in (select r.realm_guid from sec_role r"
                + " where " + rolesOfMember(USER_BY_GUID) + ")", p("guid", userGuid, "memberType", 2, "expand", false));
    }

    List<OrgDTO> orgsOfRealms(Collection<String> realmGuids) {
        // Orgs with at least one linked user whose realm is among the given guids.
        return list(OrgDTO.class, ORG, "o.id in (select ou.org_id from sec_org_user ou join sec_user u on u.id = ou.user_id where u.realm_guid in (:v))",
                p("v", realmGuids));
    }

    public List<OrgDTO> getOrgsOfRealmByGuid(String realmGuid) {
        return orgsOfRealms(singleton(realmGuid));
    }

    public List<UserDTO> getUsersOfRealmByGuid(String realmGuid) {
        return list(UserDTO.class, USER, USERS_OF_REALM, p("realm", realmGuid));
    }

    public Page<UserDTO> pageUsersOfRealmByGuid(int page, int size, String realm) {
        return page(UserDTO.class, USER, USERS_OF_REALM, p("realm", realm), page, size);
    }

    public List<OrgDTO> getOrgsOfRealmOfUserByGuid(String userGuid) {
        // Realm guids from getRealmsOfUserByGuid are resolved to orgs through their users.
        return orgsOfRealms(getRealmsOfUserByGuid(userGuid).stream().map(RealmDTO::getGuid).collect(Collectors.toList()));
    }

    public List<FunctionDTO> getFunctionsOfUserByGuid(String userGuid, String appGuid) {
        // Functions granted through function-type auth rows to any role the user directly holds,
        // optionally limited to one app.
        Map<String, Object> p = p("guid", userGuid, "memberType", 2, "expand", false, "resType", Resource.RES_TYPE_FUNCTION);
        return list(FunctionDTO.class, FUNCTION, "f.guid in (select res_guid from sec_role_auth a join sec_role r on r.guid = a.role_guid"
                + " where a.res_type = :resType and " + rolesOfMember(USER_BY_GUID) + ")" + and(p, "app", appGuid, "f.app_guid = :app"), p);
    }

    public List<FunctionDTO> getFunctionsOfAppByGuid(String appGuid) {
        return list(FunctionDTO.class, FUNCTION, "f.app_guid = :v", p("v", appGuid));
    }

    public List<RoleDTO> getRolesOfRealms(List<String> realmGuids, List<Integer> realmIds) {
        return roles(ROLES_OF_REALMS, p("guids", realmGuids, "ids", realmIds));
    }

    public Page<RoleDTO> pageRolesOfRealms(int page, int size, List<String> realmGuids, List<Integer> realmIds) {
        return page(RoleDTO.class, ROLE, ROLES_OF_REALMS, p("guids", realmGuids, "ids", realmIds), page, size);
    }

    public Boolean addAuth(int type, String roleGuid, String resGuid, int appId) {
        // Inserts only when the role and resource pair is absent, whatever its type, so a
        // duplicate returns false.
        return jdbc.update("insert into sec_role_auth (role_guid, res_guid, res_type, app_id) select :role, :res, :type, :app where not exists"
                + " (select 1 from sec_role_auth where role_guid = :role and res_guid = :res)", p("type", type, "role", roleGuid, "res", resGuid, "app", appId)) > 0;
    }

    public Boolean delAuth(String roleGuid, String funcGuid) {
        // Removes the pair for any res_type; true when a row was deleted.
        return jdbc.update("delete from sec_role_auth where role_guid = :role and res_guid = :res", p("role", roleGuid, "res", funcGuid)) > 0;
    }

    public List<FunctionDTO> getRoleFunction(String roleGuid, String funcGuid) {
        Map<String, Object> p = p("role", roleGuid, "resType", Resource.RES_TYPE_FUNCTION);
        // funcGuid, when given, keeps the role's functions within that function's subtree, the
        // function itself included.
        return list(FunctionDTO.class, FUNCTION, "f.guid in (select res_guid from sec_role_auth where role_guid = :role and res_type = :resType)"
                + and(p, "func", funcGuid, "f.tree_code like (select t.tree_code from sec_function t where t.guid = :func) || '%'"), p);
    }

    public String getUserLoginPwdByLoginName(String userLoginName) {
        return account.getLoginPwdOfUserByLoginName(userLoginName);
    }

    public RoleDTO duplicateRole(String oldguid, boolean isCopyUsers, boolean isCopyAuth, boolean isCopyDefaultRealm, String newRoleName) {
        // Returns null if the source role is missing. Clearing guid makes addRole generate a new
        // one; membership and auth rows are then copied from the old guid to the new.
        RoleDTO role = getRoleByGuid(oldguid);
        if (role == null) {
            return null;
        }
        role.setGuid(null);
        role.setRoleName(newRoleName);
        // Keeps the realm only when isCopyDefaultRealm is set.
        role.setRealmGuid(isCopyDefaultRealm ? role.getRealmGuid() : null);
        RoleDTO copy = addRole(role);
        Map<String, Object> p = p("old", oldguid, "new", copy.getGuid());
        if (isCopyUsers) {
            copyRows("sec_role_member", "member_type, member_id, member_guid", p);
        }
        if (isCopyAuth) {
            copyRows("sec_role_auth", "res_guid, res_type, app_id", p);
        }
        return copy;
    }

    void copyRows(String table, String columns, Map<String, Object> p) {
        // Copies the listed columns unchanged and swaps role_guid from :old to :new; table and
        // columns go into the SQL text.
        jdbc.update("insert into " + table + " (role_guid, " + columns + ") select :new, " + columns + " from " + table + " where role_guid = :old", p);
    }
}
