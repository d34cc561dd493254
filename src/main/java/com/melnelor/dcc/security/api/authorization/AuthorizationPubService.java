/*
 * Declares the authorization service over roles, their members, realms and functions. It covers
 * role create, read, update, delete and copy, adding and removing members from either side,
 * membership checks, and lookups joining roles with orgs, users, realms and functions. Keys arrive
 * as ids, guids or names, and many lookups also take realm guid filters and an expand or recursive
 * flag. Most results are lists or Spring Data pages of the DTO types from this package, the
 * account package and TreeNodeDTO.
 */
package com.melnelor.dcc.security.api.authorization;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;

/**
 * 权限的公共服务接口
 */
public interface AuthorizationPubService {

    ////////////////////////Role////////////////////////
    /**
     * 添加角色
     *
     * @param role 待添加角色
     * @return 已添加角色
     */
    RoleDTO addRole(RoleDTO role);

    /**
     * 删除角色
     *
     * @param roleGuid 待删除角色GUID
     */
    void deleteRole(String roleGuid);

    /**
     * 修改角色
     *
     * @param role 最新传入角色
     * @return 更新之后角色
     */
    RoleDTO modifyRole(RoleDTO role);

    /**
     * 根据guid获取角色
     *
     * @param roleGuid 角色guid
     * @return 角色
     */
    RoleDTO getRoleByGuid(String roleGuid);

    /**
     * Returns a single role, whereas getRolesByName returns a list for the same kind of argument.
     */
    RoleDTO getRoleByName(String roleName);

    /**
     * Takes numeric ids as a List, while getRolesByGuids takes guids as any Collection.
     */
    List<RoleDTO> getRoleByIds(List<Integer> roleIds);

    List<RoleDTO> getRolesByGuids(Collection<String> roleGuids);

    /**
     * Role declares int type codes TYPE_SYSTEM to TYPE_OCCUPATION, 1 to 4, alongside its Integer
     * getRoleType.
     */
    List<RoleDTO> getRolesByType(Integer roleType);

    public List<RoleDTO> getRolesByName(String roleName);

    /**
     * Pages through roles filtered by type, name and org ids.
     */
    public Page<RoleDTO> searchRole(int pageIndex, int pageSize, Integer roleTypeId, String roleName, Collection<String> orgIds);

    /**
     * 增加角色成员
     *
     * @param roleGuid    角色guid
     * @param subjectType 成员类型
     * @param guids       待添加成员
     */
    void addMembersToRole(String roleGuid, Integer subjectType, Collection<String> guids);

    /**
     * Deprecated; addMembersToRole takes member guids with an explicit subject type instead of
     * integer user ids.
     */
    @Deprecated
    void addUsersToRole(String roleGuid, Collection<Integer> userIds);

    /**
     * 删除角色成员
     *
     * @param roleGuid 待删除角色guid
     * @param subjects 角色成员
     */
    void deleteMembersFromRole(String roleGuid, Collection<String> subjects);

    /**
     * Deprecated; deleteMembersFromRole removes members by guid instead of integer user ids.
     */
    @Deprecated
    void deleteUsersFromRole(String roleGuid, Collection<Integer> userIds);

    /**
     * 为成员添加角色
     *
     * @param roleGuids 待添加角色guid
     * @param subjectId 成员id 如果成员是组织，为组织id；如果成员是用户，为用户id
     * @param type      成员类型
     */
    void addRolesToMember(Collection<String> roleGuids, Integer subjectId, String type);

    /**
     * Reverse of addRolesToMember; type is the member kind string used there, and subjectId is an
     * org or user id.
     */
    void deleteRolesFromMember(Collection<String> roleGuids, Integer subjectId, String type);

    /**
     * Takes only a role guid and a sort number, with no member argument.
     */
    public void changeRoleMemberSort(String roleGuid, Integer sortNo);

    /**
     * The four checks cover every pairing of user key, numeric id or login name, with role key,
     * guid or name.
     */
    public boolean isUserByIdInRoleByGuid(String roleGuid, Integer userId);

    public boolean isUserByIdInRoleByName(String roleName, Integer userId);

    public boolean isUserByLoginNameInRoleByGuid(String roleGuid, String loginName);

    public boolean isUserByLoginNameInRoleByName(String roleName, String loginName);

    ////////////////////////Org////////////////////////
    public List<OrgDTO> getOrgsOfRoleByGuids(Collection<String> roleGuids, boolean recursive, List<Integer> orgIds);

    /**
     * Adds a userId, placed between recursive and orgIds, to the arguments of
     * getOrgsOfRoleByGuids.
     */
    public List<OrgDTO> getOrgsOfRoleByGuidsAndUserId(Collection<String> roleGuids, boolean recursive, Integer userId, List<Integer> orgIds);

    /**
     * The parameter is named subjectId, the term addRolesToMember uses for an org or user id.
     */
    public List<OrgDTO> getOrgsOfUserById(Integer subjectId, List<Integer> orgIds);

    /**
     * Here the flag is named expand, where the role-by-guid lookups above call it recursive.
     */
    List<OrgDTO> getOrgsOfRoleByNameAndOrgById(String roleName, Collection<String> realmGuids, Integer orgId, boolean expand);

    /**
     * TreeNodeDTO declares int constants TREE_NODE_RESULT_WITH_USER (1) and
     * TREE_NODE_RESULT_WITH_ROLE (2), whose names line up with this resultType argument.
     */
    public List<TreeNodeDTO> getOrgsWithUsersWithRolesByRoleNameAndOrgId(String roleName, Collection<String> realmGuids, Integer orgId,
                                                                         boolean expand, int resultType);

    ////////////////////////User////////////////////////
    public List<UserDTO> getUsersOfRoleByGuids(Collection<String> roleGuids, boolean recursive, List<Integer> orgIds);

    /**
     * Single-guid form that also takes realm guids, which getUsersOfRoleByGuids does not.
     */
    public List<UserDTO> getUsersOfRoleByGuid(String roleGuid, Collection<String> realmGuids, boolean recursive, List<Integer> orgIds);

    /**
     * orgIds is any Collection here, while most neighbouring methods take orgIds as a List.
     */
    public List<UserDTO> getUsersOfRoleByNameAndOrgByIds(String roleName, Collection<String> realmGuids, boolean expand, Collection<Integer> orgIds,
                                                         List<Integer> roleTypes);

    public List<UserDTO> getUsersOfRoleByName(String roleName, Collection<String> realmGuids, boolean expand, List<Integer> roleTypes);

    /**
     * Adds a second role name, memberRoleName, to the arguments of getUsersOfRoleByName.
     */
    public List<UserDTO> getUsersOfRoleByNameAndMemberRoleByName(String roleName, Collection<String> realmGuids, boolean expand,
                                                                 String memberRoleName, List<Integer> roleTypes);

    /**
     * userTypes holds Integer codes; User declares TYPE_SYSTEM (1) and TYPE_COMMON (2).
     */
    public List<UserDTO> getUsersOfOrgByIds(Collection<Integer> userOrgIds, List<Integer> userTypes);

    ////////////////////////Role////////////////////////
    public List<RoleDTO> getRolesOfRoleByGuid(String parentRoleGuid, Collection<String> realmGuids, boolean expand, List<Integer> roleTypes);

    /**
     * Here roleTypes is a Collection of String, whereas getRolesOfRoleByGuid takes role types as
     * List<Integer>, so type codes must be passed as strings.
     */
    public List<RoleDTO> getRolesOfRoleByName(String parentRoleName, Collection<String> roleTypes, Collection<String> realmGuids,
                                              boolean expand, List<Integer> orgIds);

    /**
     * Identifies the member by both an id and a guid.
     */
    public List<RoleDTO> getRolesOfMemberByGuid(Integer memberId, String memberGuid, Collection<String> realmGuids, boolean expand, List<Integer> roleTypes);

    /**
     * memberType is an Integer here, while addRolesToMember and deleteRolesFromMember take the
     * member type as a String.
     */
    public List<RoleDTO> getRolesOfMemberById(Integer memberId, Integer memberType, Collection<String> roleTypes, Collection<String> realmGuids,
                                              boolean expand, List<Integer> orgIds);

    /**
     * Overload taking a member role name and role types instead of role type and realm collections.
     */
    public List<RoleDTO> getRolesOfMemberById(Integer memberId, Integer memberType, String memberRoleName, List<Integer> roleTypes);

    /**
     * Role types are again strings, and orgs are identified by guid.
     */
    public List<RoleDTO> getRolesOfOrgByGuids(Collection<String> roleTypes, Collection<String> orgGuids, Collection<String> realmGuids,
                                              boolean expand);

    /**
     * Takes org ids and has no roleTypes argument, unlike the guid form above.
     */
    public List<RoleDTO> getRolesOfOrgByIds(Collection<Integer> orgIds, Collection<String> realmGuids, boolean expand);

    @Deprecated
    public boolean changePwd(PwdChangeDTO pwdChange);

    /**
     * Takes only org ids, with no realm or expand arguments, unlike getRolesOfOrgByIds.
     */
    public List<RoleDTO> getRolesByOrgIds(Collection<Integer> orgIds);

    /**
     * Guid form of getRolesByOrgIds, again without realm or expand arguments.
     */
    public List<RoleDTO> getRolesByOrgGuids(Collection<String> guids);

    /*根据用户查询其领域集合*/
    List<RealmDTO> getRealmsOfUserByGuid(String userGuid);

    /*以通用领域作为参数，查询组织集合*/
    List<OrgDTO> getOrgsOfRealmByGuid(String realmGuid);

    /*以通用领域作为参数，查询用户集合*/
    List<UserDTO> getUsersOfRealmByGuid(String realmGuid);

    /**
     * Takes page and size plus a single realm string, and returns a Spring Data Page rather than a
     * List.
     */
    Page<UserDTO> pageUsersOfRealmByGuid(int page, int size, String realm);

    List<OrgDTO> getOrgsOfRealmOfUserByGuid(String userGuid);

    /*查询登陆用户有权访问的用户功能*/
    List<FunctionDTO> getFunctionsOfUserByGuid(String userGuid, String appGuid);

    /*以第三层的功能guid作为参数，查询出第二层的功能集合*/
    List<FunctionDTO> getFunctionsOfAppByGuid(String appGuid);

    /**
     * Accepts realms by both a guid list and an id list in one call.
     */
    List<RoleDTO> getRolesOfRealms(List<String> realmGuids, List<Integer> realmIds);

    /**
     * Takes the same realm arguments as getRolesOfRealms, preceded by page and size, and returns a
     * Page.
     */
    Page<RoleDTO> pageRolesOfRealms(int page, int size, List<String> realmGuids, List<Integer> realmIds);

    /**
     * Takes a role guid, a resource guid, an int type and an app id, and returns a Boolean wrapper
     * that can be null.
     */
    public Boolean addAuth(int type, String roleGuid, String resGuid, int appId);

    /**
     * Removes by role and function guid only, with no type or app id, unlike addAuth.
     */
    public Boolean delAuth(String roleGuid, String funcGuid);

    /**
     * 查询角色所有功能
     *
     * @param roleGuid
     * @param funcGuid
     * @return
     */
    public List<FunctionDTO> getRoleFunction(String roleGuid, String funcGuid);

    /**
     * 通过用户登录名获取登录密码
     *
     * @param userLoginName 用户登录名
     * @return 用户登录密码
     */
    public String getUserLoginPwdByLoginName(String userLoginName);

    /**
     * 复制角色
     *
     * @param oldguid            原角色guid
     * @param isCopyUsers        是否复制用户
     * @param isCopyAuth         是否复制权限
     * @param isCopyDefaultRealm 是否复制领域
     * @param newRoleName        新角色名称
     * @return
     */
    public RoleDTO duplicateRole(String oldguid, boolean isCopyUsers, boolean isCopyAuth, boolean isCopyDefaultRealm, String newRoleName);
}
