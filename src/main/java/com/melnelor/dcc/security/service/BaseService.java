package com.melnelor.dcc.security.service;

import com.melnelor.dcc.security.api.PageImpl;
import com.melnelor.dcc.security.api.PageRequest;
import com.melnelor.dcc.security.api.TreeNodeDTO;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.data.domain.Page;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * The SQL and query helpers that both services share.
 */
abstract class BaseService {

    /**
     * The clause constants and helpers below refer to these aliases, so a table passed along with
     * a clause must carry the matching alias.
     */
    static final String ORG = "sec_org o", USER = "sec_user u", ROLE = "sec_role r", REALM = "sec_realm a", FUNCTION = "sec_function f";
    // Org co is covered by the org member mo of role m.role_guid: mo itself, or with :expand its subtree.
    static final String COVER = "sec_role_member m join sec_org mo on m.member_type = 1 and mo.id = m.member_id"
            + " join sec_org co on (co.id = mo.id or :expand and co.tree_code like mo.tree_code || '%')";
    // Member types by code (1 org, 2 user, 3 role); the member tables are sec_ plus the type.
    static final List<String> MEMBER_TYPES = Arrays.asList(null, TreeNodeDTO.TREE_NODE_TYPE_ORG, TreeNodeDTO.TREE_NODE_TYPE_USER,
            TreeNodeDTO.TREE_NODE_TYPE_ROLE);
    static final String USER_ORGS = "o.id in (select org_id from sec_org_user where user_id = :userId)";
    /**
     * Each clause reads a named parameter that and() puts in the map only when the clause is
     * added.
     */
    static final String ROLE_REALMS = "r.realm_guid in (:realms)", ROLE_TYPES = "r.role_type in (:roleTypes)",
            ROLE_ORGS = "r.guid in (select role_guid from sec_role_member where member_type = 1 and member_id in (:orgIds))",
            USER_IN_ORGS = "u.id in (select user_id from sec_org_user where org_id in (:orgIds))", ORG_IDS = "o.id in (:orgIds)";

    final DataSource dataSource;
    final NamedParameterJdbcTemplate jdbc;

    BaseService(DataSource dataSource) {
        this.dataSource = dataSource;
        this.jdbc = new NamedParameterJdbcTemplate(dataSource);
    }

    // The org under alias org is in the subtree of the org whose id the expression gives, that org included.
    static String under(String org, String orgId) {
        // The orgId expression is pasted in as SQL text, so pass a column or a named parameter
        // such as ":orgId". For example, tree_code 001 covers 001, 001002 and 001002003.
        return org + ".tree_code like (select t.tree_code from sec_org t where t.id = " + orgId + ") || '%'";
    }

    // For each org that the query selects, its nearest ancestor-or-self of the type.
    static String nearest(int orgType, String orgIds) {
        // The longest matching tree_code is the nearest one. For x = 001002003 with orgs of the
        // type at 001 and 001002, this picks 001002. With none of the type the subselect is null,
        // and that org adds nothing.
        return "o.id in (select (select a.id from sec_org a where a.org_type = " + orgType + " and x.tree_code like a.tree_code || '%'"
                + " order by length(a.tree_code) desc limit 1) from sec_org x where x.id in (" + orgIds + "))";
    }

    static String orgsOfRoles(String roleGuids) {
        // Uses COVER, so the caller must supply :expand.
        return "o.id in (select co.id from " + COVER + " where m.role_guid in (" + roleGuids + "))";
    }

    static String usersOfRoles(String roleGuids) {
        // Covers users named directly (type 2) and users of any org the role covers. Needs
        // :expand.
        return "(u.id in (select member_id from sec_role_member where member_type = 2 and role_guid in (" + roleGuids + "))"
                + " or u.id in (select ou.user_id from " + COVER + " join sec_org_user ou on ou.org_id = co.id where m.role_guid in ("
                + roleGuids + ")))";
    }

    // Roles naming the member of type :memberType whose id the expression gives, or covering it or its user's orgs.
    static String rolesOfMember(String id) {
        // AND binds before OR, so the member type chooses which cover branch applies. A role
        // member (type 3) matches only when named directly.
        return "(r.guid in (select role_guid from sec_role_member where member_type = :memberType and member_id = (" + id + "))"
                + " or r.guid in (select m.role_guid from " + COVER + " where :memberType = 1 and co.id = (" + id + ")"
                + " or :memberType = 2 and co.id in (select org_id from sec_org_user where user_id = (" + id + "))))";
    }

    // Named parameters from name, value pairs; an empty collection becomes one null, which matches nothing.
    static Map<String, Object> p(Object... pairs) {
        Map<String, Object> p = new HashMap<>();
        // Pairs must alternate name and value. An odd count throws on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            // "in (null)" is never true in SQL, so an empty list filters out every row.
            p.put((String) pairs[i], v instanceof Collection && ((Collection) v).isEmpty() ? Collections.singletonList(null) : v);
        }
        return p;
    }

    // The filter clause when the value restricts (not null, empty or 0), its value put in p.
    static String and(Map<String, Object> p, String name, Object value, String clause) {
        // equals(0) matches only an Integer zero; a Long 0 still restricts. A blank but non-empty
        // string also restricts.
        if (value == null || value.equals(0) || value.equals("") || value instanceof Collection && ((Collection) value).isEmpty()) {
            return "";
        }
        p.put(name, value);
        return " and " + clause;
    }

    <T> List<T> list(Class<T> type, String table, String where, Map<String, Object> p) {
        // Only page() puts "size", so a plain list() call returns every row. The table needs
        // sort_no and id columns.
        String limit = p.containsKey("size") ? " limit :size offset :offset" : "";
        return jdbc.query("select * from " + table + " where " + where + " order by sort_no, id" + limit, p, new BeanPropertyRowMapper<>(type));
    }

    <T> Page<T> page(Class<T> type, String table, String where, Map<String, Object> p, int page, int size) {
        // The count takes the same where clause, so the total ignores paging.
        long total = count(table, where, p);
        p.put("size", size);
        // Pages are zero-based: page 2 of size 10 gives offset 20, that is, rows 21 to 30.
        p.put("offset", page * size);
        return new PageImpl<>(list(type, table, where, p), new PageRequest(page, size), total);
    }

    long count(String table, String where, Map<String, Object> p) {
        return jdbc.queryForObject("select count(*) from " + table + " where " + where, p, Long.class);
    }

    static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // Writes every property of the bean but those skipped to the row whose key column holds the bean's key.
    int update(String table, Object bean, String key, String... skip) {
        BeanPropertySqlParameterSource p = new BeanPropertySqlParameterSource(bean);
        List<String> skipped = Arrays.asList(skip);
        // getClass makes "class" readable, so it is excluded. Every other property is written,
        // nulls included.
        String set = Arrays.stream(p.getReadablePropertyNames()).filter(n -> !n.equals(key) && !n.equals("class") && !skipped.contains(n))
                .map(n -> n.replaceAll("([A-Z])", "_$1").toLowerCase() + " = :" + n).collect(Collectors.joining(", "));
        // The key is used unconverted as both column and parameter, so it must read the same in
        // both forms, like id or guid. Returns 0 when no row holds the key.
        return jdbc.update("update " + table + " set " + set + " where " + key + " = :" + key, p);
    }
}
