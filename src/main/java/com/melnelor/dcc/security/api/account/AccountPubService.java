package com.melnelor.dcc.security.api.account;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;

/**
 * 组织对外提供的公共服务接口
 */
public interface AccountPubService {

    /**
     * 获取所有组织
     *
     * @return
     */
    public List<OrgDTO> getAllOrgs();

    /**
     * Looks up an org by unit id; the int parameter means a null id cannot be passed.
     */
    public OrgDTO getUnit(int unitId);

    /**
     * 根据组织id获取组织
     *
     * @param orgId
     * @return
     */
    public OrgDTO getOrg(Integer orgId);

    /**
     * // 根据组织guid获取组织
     *
     * @param orgGuid
     * @return
     */
    public List<OrgDTO> getOrgs(String orgGuid);

    public List<OrgDTO> getOrgsByShortName(String shortName);

    /**
     * 根据组织代码获取组织结构
     *
     * @param orgCode
     * @return
     */
    public List<OrgDTO> getOrgsByOrgCode(String orgCode);

    /**
     * 根据组织类型获取组织结构
     *
     * @param orgType
     * @return
     */
    public List<OrgDTO> getOrgsByOrgType(int orgType);

    public List<OrgDTO> getOrgsByRemark(String remark);

    /**
     * Page of orgs filtered by type; the page size is set by the implementation, not by the
     * caller.
     */
    public Page<OrgDTO> getOrgsByPage(Integer orgType, Integer pageIndex);

    /**
     * 根据组织父id获取组织（孩子）
     *
     * @param parentId  父组织ID
     * @param orgType   查询的组织机构类型
     * @param state     查询的组织机构状态=1正常，=2暂挂，=3撤销
     * @param recursive 是否递归子节点
     * @return
     */
    public List<OrgDTO> getOrgChildren(Integer parentId, int orgType, int state, boolean recursive);

    /**
     * 根据组织id批量获取组织
     *
     * @param orgIds
     */
    public List<OrgDTO> getOrgs(Collection<Integer> orgIds);

    /**
     * Takes a collection of org ids and returns orgs for their chains.
     */
    public List<OrgDTO> getOrgChain(Collection<Integer> orgIds);

    public List<OrgDTO> getUnitByOrgIds(Collection<Integer> orgIds);

    /**
     * Takes a List rather than a Collection, unlike the other batch lookups, and the name marks
     * the lookup as recursive.
     */
    public List<OrgDTO> getOrgsByUnitIdsRecursion(List<Integer> unitIds);


    /**
     * 查询属于某个单位的user的所有部门名称
     *
     * @param parentId 单位id
     * @param userId   用户的id
     * @return
     */
    String getUserUnitNames(Integer parentId, String userId);

    /**
     * 查询用户隶属于某个单位之下的所有部门名称，以“，”隔开
     *
     * @param parentId 单位id
     * @param userId   user的id
     * @return
     */
    public String getUserUnitsName(Integer parentId, String userId);


    /**
     * 重要，查询出orgIds的上级机构的部门，并且已经排重，
     * 该方法主要用于获取用户的部门，该用户可能属于多个组织，该组织有多个层级
     *
     * @param orgIds
     * @return
     */
    public List<OrgDTO> getOfficesOfParents(Integer... orgIds);

    /**
     * 获取单位的用户所在的单位内的一级部门
     *
     * @param userId
     * @param unitId
     * @return
     */
    public List<OrgDTO> getUserFirstUnitInUnit(Integer userId, Integer unitId);

    /**
     * 获取指定机构mctorg及其所有子孙机构作用域中，某个用户的所有机构,并且这些机构都是直属于mctorg
     * 同一个用户可能同时属于mctOrg的某个子机构，并且还可能是更大作用域里的某一个机构的下层机构，
     * 该方法保证返回的机构中，每个机构的父机构都不在同时属于该用户
     *
     * @param userId
     * @param unitId
     * @return
     */
    public List<OrgDTO> getUserDirectUnitInUnit(Integer userId, Integer unitId);

    /**
     * 更新用户信息
     *
     * @param user 用户信息UserDTO
     * @return 更新结果
     */
    public boolean updateUser(UserDTO user);

    /**
     * 锁定用户
     *
     * @param loginName 登录名
     */
    public void lockUser(String loginName);

    /**
     * 获取全部局级单位
     *
     * @param unitType 单位类型 1是内部 2是外部
     * @return 全部局机构
     */
    public List<OrgDTO> getBureau(int unitType);

    /**
     * 获取所有局级单位
     *
     * @return 所有机构列表
     */
    public List<OrgDTO> getAllBureau();

    /**
     * 获取本单位（本局）
     *
     * @return
     */
    public OrgDTO getMainBureau();

    /**
     * 获取所有下属单位
     *
     * @return 下属机构列表
     */
    public List<OrgDTO> getOrgByBureau(int parentId);

    /**
     * 获取用户所在机构
     */
    public List<OrgDTO> getUserOrg(Integer userId);

    /**
     * 根据组织id获取组织树
     *
     * @param orgId 根节点组织ID, -1表示获取所有组织树
     * @return
     */
    public List<TreeNodeDTO> getLazyTreeByOrgId(int orgId);

    /**
     * 根据外部ID获取树结构
     *
     * @param extKey    扩展字段的value值
     * @param extParams 代码表中key
     * @param objType   组织:1,用户:2,角色:3
     * @return 本系统的用户数据
     */
    public List<TreeNodeDTO> getExtOrgTree(String extKey, Collection extParams, int objType);

    /**
     * 获取所有用户
     *
     * @return
     */
    public List<UserDTO> getAllUsers();

    /**
     * 获取用户
     *
     * @param userId
     * @return
     */
    public UserDTO getUser(int userId);

    /**
     * 获取用户的岗位
     *
     * @param userGuid
     * @return
     */
    public List<RoleDTO> getPostOfUserByGuid(String userGuid);

    /**
     * 获取用户的岗位
     *
     * @param loginName
     * @return
     */
    public List<RoleDTO> getPostOfUserByLoginName(String loginName);

    /**
     * 根据中间库的GUID获取用户
     *
     * @param guid 中间库的guid
     * @return
     */
    public UserDTO getUserByGuid(String guid);

    /**
     * 获取用户
     *
     * @param loginName 登陆名
     * @return
     */
    public UserDTO getUserByLoginName(String loginName);

    /**
     * 获取多个用户
     *
     * @param userIds
     * @return
     */
    public List<UserDTO> getUsers(Collection userIds);

    /**
     * 根据关键字词组，分页查询用户
     *
     * @param pageIndex
     * @param pageSize
     * @param orgId
     * @param keyword
     * @param values
     * @return
     */
    public Page<UserDTO> searchUser(int pageIndex, int pageSize, Integer orgId, String keyword, Collection<String> values);

    /**
     * Returns a display name for a login name, distinct from the login name itself.
     */
    public String getUserName(String loginName);

    /**
     * 获取用户登录密码
     *
     * @param loginName 用户登录名
     * @return 用户登录密码
     */
    public String getLoginPwdOfUserByLoginName(String loginName);

    /**
     * 获取用户签名密码
     *
     * @param loginName 用户登录名
     * @return 用户签名密码
     */
    public String getSignPwdOfUserByLoginName(String loginName);

    /**
     * 通过组织ID和组织用户状态获取用户
     *
     * @param orgId
     * @param state
     * @return
     */
    public List<UserDTO> getUsersByOrgId(Integer orgId, Integer state);

    /**
     * 获取机构内用户
     *
     * @param orgId
     * @param orgType
     * @return
     */
    public List<UserDTO> getUsersByOrg(Integer orgId, int orgType);

    /**
     * 修改用户密码
     *
     * @param pwdChange
     * @return
     */
    boolean changePwd(PwdChangeDTO pwdChange);

    /**
     * 重置用户密码（直接修改）
     *
     * @param pwdChange
     * @return
     */
    boolean forceChangePwd(PwdChangeDTO pwdChange);

    /**
     * 获取指定用户的指定组织。
     *
     * @param userId
     * @return
     */
    List<OrgDTO> getOrgsByUserId(int userId);

    /**
     * 批量加载下级组织用户
     *
     * @param unitIds
     * @return
     */
    List<UserDTO> getUsersByUnitIdsRecursion(List<Integer> unitIds);

    /**
     * Overloads getUserUnit: this version takes a unit id plus a String user id and returns a
     * list, while the one below takes an Integer user id and returns a single org.
     */
    public List<OrgDTO> getUserUnit(Integer unitId, String userId);

    /**
     * Returns the users of the given org ids.
     */
    List<UserDTO> getOrgUsers(Collection<Integer> orgIds);

    OrgDTO getUserUnit(Integer userId);

    public List<OrgDTO> getUserUnits(Integer userId);

    /**
     * Called with a login name, not a numeric id.
     */
    public boolean isUserAvailable(String loginName);

    /**
     * Looks the user up by login name, like the password getters above.
     */
    public boolean isLoginPasswordExpiredByUserLoginName(String userLoginName);

    /**
     * 设置登录失败次数
     *
     * @param loginName 登录名
     * @param failCount 次数
     */
    public void setLoginFailCount(String loginName, int failCount);

}
