package com.fenmelix.sdk.core.group;

import com.fenmelix.sdk.core.bean.group.EMGroupOptions;
import com.fenmelix.sdk.core.bean.group.GroupListResult;
import com.fenmelix.sdk.core.bean.group.GroupMembers;
import com.fenmelix.sdk.core.bean.group.GroupOpResult;
import com.fenmelix.sdk.core.exception.EMException;

import java.util.List;

/**
 * Blocking counterparts of GroupManager. Each call waits for the server, and a failure surfaces as
 * an EMException carrying an error code.
 */
public interface SyncGroupManager {
    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 获取群列表
     * @param updateType
     *            ALL-获取所有群列表    INCREMENT-增量获取群列表
     * @return
     * @throws EMException
     */
    GroupListResult getGroupList(UpdateType updateType) throws EMException;

    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 获取群列表
     *
     * */

    GroupListResult getGroupList(long version) throws EMException;
    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 批量获取群详情
     *
     * @param groupIds 群Id
     * @return
     * @throws EMException
     */
    List<EMGroup> getGroupsFromServer(List<String> groupIds) throws EMException;

    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 获取某个群详情
     *
     * @param groupId 群Id
     * @return 群详情
     * @throws EMException
     */

    EMGroup getGroupFromServer(String groupId) throws EMException;

    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 创建一个群
     *
     * @param groupName   群名
     * @param desc        群描述
     * @param allMembers  群成员
     * @param reason      加群理由
     * @param option      群类型，请参考EMGroupOptions
     * @return 群组
     * @throws EMException
     *
     */
    EMGroup createGroup(String groupName, String desc, String owner,
                               List<String> allMembers, String reason, EMGroupOptions option) throws EMException;
    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 添加一个人到某个群
     *
     * @param groupId 群Id
     * @param user    用户
     * @param reason  加群理由
     * @return
     * @throws EMException
     */
    GroupOpResult addUserToGroup(String groupId, String user, String reason) throws EMException;
    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 邀请一个人到某个群
     *
     * @param groupId 群Id
     * @param user    用户
     * @param reason  发送邀请的原因
     * @return
     * @throws EMException
     */
    GroupOpResult inviteUser(String groupId, String user, String reason) throws EMException;
    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 邀请一堆人到群里
     *
     * @param groupId 群Id
     * @param users   用户们
     * @param reason  发送邀请的原因
     * @return
     * @throws EMException
     */
    GroupOpResult inviteUsers(String groupId, List<String> users, List<String> reason) throws EMException;
    /**
     * 更新群公告
     *
     * @param newAnnouncement 更新的内容
     *
     * @return
     * @throws EMException
     */
    GroupOpResult updateGroupAnnouncement(String groupId, String newAnnouncement) throws EMException;


    /**
     * 更新群扩展字段
     *
     * @param extension 更新的内容
     *
     * @return
     * @throws EMException
     */
    GroupOpResult updateGroupExtension(String groupId, String extension) throws EMException;


    /**
     * 获取群扩展字段
     *
     *
     * @return
     * @throws EMException
     */
    String getGroupExtension(String groupId) throws EMException;

    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 获取群公告
     *
     *
     * @return
     * @throws EMException
     */
    String fetchGroupAnnouncement(String groupId) throws EMException;
    /**
     * 同步接口为阻塞执行，请不要在主线程调用
     * 获取群成员及群主
     *
     * @param groupId 群Id
     * @return 群成员列表
     * @throws EMException
     */
    GroupMembers fetchGroupMembers(String groupId) throws EMException;

    /**
     * 更换群名
     *
     * @param groupId 群Id
     * @param newName 新的群名
     * @return
     * @throws EMException
     */
    GroupOpResult changeGroupName(String groupId, String newName) throws EMException;

    /**
     * 更换群描述
     *
     * @param groupId 群Id
     * @param newName 新的群描述
     * @return
     * @throws EMException
     */
    GroupOpResult changeGroupDescription(String groupId, String newName) throws EMException;
   /**
     * 从群组里删除某个用户
     *
     * @param groupId 群Id
     * @param user    用户
     * @return
     * @throws EMException
     */
    GroupOpResult removeUserFromGroup(String groupId, String user) throws EMException;

    /**
     * 删除一个群组
     *
     * @param groupId 群Id
     * @return
     * @throws EMException
     */
    GroupOpResult destroyGroup(String groupId) throws EMException;

    /**
     * 离开一个群组
     *
     * @param groupId     群Id
     * @return
     * @throws EMException
     */
    GroupOpResult leaveGroup(String groupId) throws EMException;


    /**
     * 检查群Id是否存在
     *
     * @param groupIds 需要检查的群Id集合
     * @return 群Id集合
     * @throws EMException
     */
    List<String> checkGroupExist(List<String> groupIds) throws EMException;

    /**
     * 切换群主
     */
    GroupOpResult changeOwner(String groupId, String owner) throws EMException;

    /**
     * 获取全部群
     * @return
     * @throws EMException
     */
    List<EMGroup> getAllGroups() throws EMException;

    /**
     * 修改群头像
     *
     * @param groupId 群Id
     * @param url  群头像地址
     * @return
     * @throws EMException
     */
    GroupOpResult changeGroupAvatar(String groupId, String url) throws EMException;
}
