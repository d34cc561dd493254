/*
 * Queries and updates over organizations (sec_org), users (sec_user) and the links between them
 * (sec_org_user). Most methods build a WHERE fragment with named parameters and pass it, with the
 * target DTO class, to list, page, first or count inherited from BaseService; the rest run SQL
 * directly on the shared named-parameter template jdbc. The org hierarchy is read through tree
 * codes, where a LIKE prefix join such as x.tree_code like o.tree_code || '%' means x lies under
 * or at o. No state is held beyond what the base class holds.
 */
package com.melnelor.dcc.security.service;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.AccountPubService;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.Role;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.data.domain.Page;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

import static java.util.Collections.singleton;

public class AccountPubServiceImpl extends BaseService implements AccountPubService {

    /**
     * Null or 0 for :orgType makes the clause true, so 0 means any type; the one parameter is
     * bound at both places.
     */
    static final String ORG_TYPE = " and (coalesce(:orgType, 0) = 0 or o.org_type = :orgType)";
    /**
     * Top-level units: unit-type orgs whose parent is the root id, fixed into the SQL text from
     * the constants.
     */
    static final String BUREAU = "o.org_type = " + Org.TYPE_UNIT + " and o.parent_id = " + Org.ROOT_INT;
    /**
     * Indexed by objType - 1 in getExtOrgTree: 1 selects orgs, 2 users, 3 roles, each exposing its
     * display column as name and keeping sort_no for ordering.
     */
    static final String[] TREE_SQL = {"select o.id, o.guid, o.full_name name, o.parent_id, o.parent_guid, o.sort_no from sec_org o",
            "select o.id, o.guid, o.user_name name, o.sort_no from sec_user o", "select o.id, o.guid, o.role_name name, o.parent_guid, o.sort_no from sec_role o"};
    static final long PWD_DAYS = 90;

    public AccountPubServiceImpl(DataSource dataSource) {
        super(dataSource);
    }

    /**
     * Pairs alternate name and value, so orgs("o.id = :id", "id", 5) binds :id to 5.
     */
    List<OrgDTO> orgs(String where, Object... pairs) {
        return list(OrgDTO.class, ORG, where, p(pairs));
    }

    List<UserDTO> users(String where, Object... pairs) {
        return list(UserDTO.class, USER, where, p(pairs));
    }

    public List<OrgDTO> getAllOrgs() {
        return orgs("1 = 1");
    }

    public OrgDTO getUnit(int unitId) {
        return getOrg(unitId);
    }

    public OrgDTO getOrg(Integer orgId) {
        return first(orgs("o.id = :id", "id", orgId));
    }

    public List<OrgDTO> getOrgs(String orgGuid) {
        return orgs("o.guid = :v", "v", orgGuid);
    }

    public List<OrgDTO> getOrgsByShortName(String shortName) {
        return orgs("o.short_name = :v", "v", shortName);
    }

    public List<OrgDTO> getOrgsByOrgCode(String orgCode) {
        return orgs("o.org_code = :v", "v", orgCode);
    }

    public List<OrgDTO> getOrgsByOrgType(int orgType) {
        return orgs("1 = 1" + ORG_TYPE, "orgType", orgType);
    }

    public List<OrgDTO> getOrgsByRemark(String remark) {
        return orgs("o.remark = :v", "v", remark);
    }

    public Page<OrgDTO> getOrgsByPage(Integer orgType, Integer pageIndex) {
        return page(OrgDTO.class, ORG, "1 = 1" + ORG_TYPE, p("orgType", orgType), pageIndex, 20);
    }

    public List<OrgDTO> getOrgChildren(Integer parentId, int orgType, int state, boolean recursive) {
        // Three cases: non-recursive gives direct children only; recursive from the root id gives
        // every org; otherwise the under(...) match for parentId, excluding parentId itself. State
        // 0 matches all states, and orgType follows ORG_TYPE.
        String children = !recursive ? "o.parent_id = :id" : parentId == Org.ROOT_INT ? "1 = 1" : "o.id <> :id and " + under("o", ":id");
        return orgs(children + ORG_TYPE + " and (:state = 0 or o.state = :state)", "id", parentId, "orgType", orgType, "state", state);
    }

    public List<OrgDTO> getOrgs(Collection<Integer> orgIds) {
        return orgs("o.id in (:ids)", "ids", orgIds);
    }

    public List<OrgDTO> getOrgChain(Collection<Integer> orgIds) {
        // Returns each given org with all its ancestors, since an ancestor's tree code is a prefix
        // of the descendant's; ordering by tree_code puts ancestors first. For tree codes 01, 0102
        // and 010203, passing the last one's id yields all three in that order.
        return jdbc.query("select * from sec_org o where exists (select 1 from sec_org x where x.id in (:ids) and x.tree_code like o.tree_code || '%')"
                + " order by o.tree_code", p("ids", orgIds), new BeanPropertyRowMapper<>(OrgDTO.class));
    }

    public List<OrgDTO> getUnitByOrgIds(Collection<Integer> orgIds) {
        return orgs(nearest(Org.TYPE_UNIT, ":ids"), "ids", orgIds);
    }

    public List<OrgDTO> getOrgsByUnitIdsRecursion(List<Integer> unitIds) {
        // Reverse of getOrgChain: the given units plus every org whose tree code starts with one
        // of theirs.
        return orgs("exists (select 1 from sec_org x where x.id in (:ids) and o.tree_code like x.tree_code || '%')", "ids", unitIds);
    }

    public String getUserUnitNames(Integer parentId, String userId) {
        return getUserUnitsName(parentId, userId);
    }

    public String getUserUnitsName(Integer parentId, String userId) {
        // Full names of the user's orgs under parentId, joined with a full-width comma; a
        // non-numeric userId makes getUserUnit throw NumberFormatException.
        return getUserUnit(parentId, userId).stream().map(OrgDTO::getFullName).collect(Collectors.joining("，"));
    }

    public List<OrgDTO> getOfficesOfParents(Integer... orgIds) {
        return orgs(nearest(Org.TYPE_DEPT, ":ids"), "ids", Arrays.asList(orgIds));
    }

    public List<OrgDTO> getUserFirstUnitInUnit(Integer userId, Integer unitId) {
        // Direct children of unitId that lie at or above some org the user belongs to, i.e. the
        // branch of unitId holding the user.
        return orgs("o.parent_id = :unitId and exists (select 1 from sec_org_user ou join sec_org x on x.id = ou.org_id"
                + " where ou.user_id = :userId and x.tree_code like o.tree_code || '%')", "unitId", unitId, "userId", userId);
    }

    public List<OrgDTO> getUserDirectUnitInUnit(Integer userId, Integer unitId) {
        // The orgs USER_ORGS selects for the user under unitId, minus any that sit below another
        // of those orgs there; with memberships in 0102 and 010203 under 01, only 0102 remains.
        return orgs(USER_ORGS + " and " + under("o", ":unitId") + " and not exists (select 1 from sec_org_user ou join sec_org x on x.id = ou.org_id"
                        + " where ou.user_id = :userId and x.id <> o.id and o.tree_code like x.tree_code || '%' and " + under("x", ":unitId") + ")",
                "unitId", unitId, "userId", userId);
    }

    public boolean updateUser(UserDTO user) {
        return update("sec_user", user, "id", "guid", "loginPwd", "signPwd") > 0;
    }

    public void lockUser(String loginName) {
        jdbc.update("update sec_user set is_locked = true where login_name = :v", p("v", loginName));
    }

    public List<OrgDTO> getBureau(int unitType) {
        return orgs(BUREAU + " and o.unit_type = :v", "v", unitType);
    }

    public List<OrgDTO> getAllBureau() {
        return orgs(BUREAU);
    }

    public OrgDTO getMainBureau() {
        return first(getBureau(1));
    }

    public List<OrgDTO> getOrgByBureau(int parentId) {
        return orgs("o.org_type = " + Org.TYPE_UNIT + " and o.id <> :id and " + under("o", ":id"), "id", parentId);
    }

    public List<OrgDTO> getUserOrg(Integer userId) {
        return orgs(USER_ORGS, "userId", userId);
    }

    public List<TreeNodeDTO> getLazyTreeByOrgId(int orgId) {
        // orgId -1 returns every org, any other value its direct children; the node type is
        // selected as a constant column so the mapper sets treeNodeType.
        return jdbc.query("select :type tree_node_type, o.id, o.guid, o.full_name name, o.parent_id, o.parent_guid from sec_org o"
                        + " where :id = -1 or o.parent_id = :id order by o.sort_no, o.id", p("type", TreeNodeDTO.TREE_NODE_TYPE_ORG, "id", orgId),
                new BeanPropertyRowMapper<>(TreeNodeDTO.class));
    }

    public List<TreeNodeDTO> getExtOrgTree(String extKey, Collection extParams, int objType) {
        // One map collects objType, the MEMBER_TYPES label, extKey and any ext_key list added by
        // and(...). Ext rows whose ext_value equals extKey are joined to the chosen tree rows by
        // obj_id and expose ext_key as ext_str; an objType outside 1 to 3 indexes past TREE_SQL
        // and throws.
        Map<String, Object> p = p("objType", objType, "type", MEMBER_TYPES.get(objType), "key", extKey);
        return jdbc.query("select * from (" + TREE_SQL[objType - 1] + ") o join (select cast(:type as varchar) tree_node_type, e.obj_type object_type, e.obj_id,"
                        + " e.ext_key ext_str from sec_ext e where e.obj_type = :objType and e.ext_value = :key"
                        + and(p, "params", extParams, "e.ext_key in (:params)") + ") e on e.obj_id = o.id order by o.sort_no, o.id", p,
                new BeanPropertyRowMapper<>(TreeNodeDTO.class));
    }

    public List<UserDTO> getAllUsers() {
        return users("1 = 1");
    }

    public UserDTO getUser(int userId) {
        return first(users("u.id = :v", "v", userId));
    }

    public List<RoleDTO> getPostOfUserByGuid(String userGuid) {
        return posts("guid", userGuid);
    }

    public List<RoleDTO> getPostOfUserByLoginName(String loginName) {
        return posts("login_name", loginName);
    }

    List<RoleDTO> posts(String column, String value) {
        // Station-type roles held by the user found by the given column; memberType 2 and expand
        // false are the parameters the rolesOfMember fragment reads.
        return list(RoleDTO.class, ROLE, "r.role_type = " + Role.TYPE_STATION + " and " + rolesOfMember("select id from sec_user where " + column + " = :v"),
                p("v", value, "memberType", 2, "expand", false));
    }

    public UserDTO getUserByGuid(String guid) {
        return first(users("u.guid = :v", "v", guid));
    }

    public UserDTO getUserByLoginName(String loginName) {
        return first(users("u.login_name = :v", "v", loginName));
    }

    public List<UserDTO> getUsers(Collection userIds) {
        return users("u.id in (:ids)", "ids", userIds);
    }

    public Page<UserDTO> searchUser(int pageIndex, int pageSize, Integer orgId, String keyword, Collection<String> values) {
        Map<String, Object> p = p();
        // Copies values so adding keyword leaves the caller's collection unchanged.
        List<String> words = new ArrayList<>(values == null ? new ArrayList<>() : values), match = new ArrayList<>();
        words.add(keyword);
        for (String word : words) {
            // Each non-empty word gets its own parameter named from the match count, so values
            // [an] and keyword li bind w0 = %an% and w1 = %li%, ORed together; with no words the
            // name filter is omitted.
            if (word != null && !word.isEmpty()) {
                String name = "w" + match.size();
                p.put(name, "%" + word + "%");
                match.add("u.user_name like :" + name + " or u.login_name like :" + name);
            }
        }
        String where = "1 = 1" + and(p, "orgId", orgId, "u.id in (select user_id from sec_org_user where org_id = :orgId)");
        return page(UserDTO.class, USER, where + (match.isEmpty() ? "" : " and (" + String.join(" or ", match) + ")"), p, pageIndex, pageSize);
    }

    public String getUserName(String loginName) {
        return field("user_name", loginName);
    }

    public String getLoginPwdOfUserByLoginName(String loginName) {
        return field("login_pwd", loginName);
    }

    public String getSignPwdOfUserByLoginName(String loginName) {
        return field("sign_pwd", loginName);
    }

    String field(String column, String loginName) {
        // The column name is placed in the SQL text; the three callers above pass fixed names.
        return first(jdbc.queryForList("select " + column + " from sec_user where login_name = :v", p("v", loginName), String.class));
    }

    public List<UserDTO> getUsersByOrgId(Integer orgId, Integer state) {
        Map<String, Object> p = p("orgIds", singleton(orgId));
        return list(UserDTO.class, USER, USER_IN_ORGS + and(p, "state", state, "u.state = :state"), p);
    }

    public List<UserDTO> getUsersByOrg(Integer orgId, int orgType) {
        // Users linked to any org that under(...) matches for orgId and whose type matches
        // orgType, 0 meaning any.
        return users("u.id in (select ou.user_id from sec_org_user ou join sec_org o on o.id = ou.org_id where " + under("o", ":id") + ORG_TYPE + ")",
                "id", orgId, "orgType", orgType);
    }

    public boolean changePwd(PwdChangeDTO pwdChange) {
        // Succeeds only when login_pwd still equals oldPwd; an unknown login or a mismatch updates
        // nothing and returns false.
        return setPwd(pwdChange, " and login_pwd = :oldPwd");
    }

    public boolean forceChangePwd(PwdChangeDTO pwdChange) {
        return setPwd(pwdChange, "");
    }

    boolean setPwd(PwdChangeDTO pwdChange, String check) {
        // Also stamps pwd_date, which the expiry check reads; the DTO's property names supply
        // :newPwd, :loginName and :oldPwd.
        return jdbc.update("update sec_user set login_pwd = :newPwd, pwd_date = current_timestamp where login_name = :loginName" + check,
                new BeanPropertySqlParameterSource(pwdChange)) > 0;
    }

    public List<OrgDTO> getOrgsByUserId(int userId) {
        return getUserOrg(userId);
    }

    public List<UserDTO> getUsersByUnitIdsRecursion(List<Integer> unitIds) {
        return users("u.id in (select ou.user_id from sec_org_user ou join sec_org o on o.id = ou.org_id join sec_org x"
                + " on o.tree_code like x.tree_code || '%' where x.id in (:ids))", "ids", unitIds);
    }

    public List<OrgDTO> getUserUnit(Integer unitId, String userId) {
        // userId is parsed with Integer.valueOf, so null or non-numeric text throws
        // NumberFormatException before any query.
        return orgs(USER_ORGS + " and " + under("o", ":unitId"), "unitId", unitId, "userId", Integer.valueOf(userId));
    }

    public List<UserDTO> getOrgUsers(Collection<Integer> orgIds) {
        return users(USER_IN_ORGS, "orgIds", orgIds);
    }

    public OrgDTO getUserUnit(Integer userId) {
        return first(getUserUnits(userId));
    }

    public List<OrgDTO> getUserUnits(Integer userId) {
        return orgs(nearest(Org.TYPE_UNIT, "select org_id from sec_org_user where user_id = :userId"), "userId", userId);
    }

    public boolean isUserAvailable(String loginName) {
        // Available means at least one matching user in normal state whose lock flag is false or
        // null.
        return count(USER, "u.login_name = :v and u.state = " + User.STATE_NORMAL + " and coalesce(u.is_locked, false) = false", p("v", loginName)) > 0;
    }

    public boolean isLoginPasswordExpiredByUserLoginName(String userLoginName) {
        // 90 days is 7,776,000,000 ms, beyond int range; PWD_DAYS being long keeps the product in
        // long. A null pwd_date also counts as expired, while an unknown login gives false.
        Date limit = new Date(System.currentTimeMillis() - PWD_DAYS * 24 * 3600 * 1000);
        return count(USER, "u.login_name = :v and (u.pwd_date is null or u.pwd_date < :limit)", p("v", userLoginName, "limit", limit)) > 0;
    }

    public void setLoginFailCount(String loginName, int failCount) {
        jdbc.update("update sec_user set login_fail_count = :count where login_name = :v", p("v", loginName, "count", failCount));
    }
}
