/*
 * Group operations offered in two callback styles and as RxJava Observables, on top of the
 * blocking calls inherited from SyncGroupManager. Many actions come as overloads that differ only
 * in the callback. EMCallBack reports plain completion, and EMValueCallBack is typed to the
 * result, which is usually GroupOpResult. The Rx variants wrap their result in Response.
 */
package com.fenmelix.sdk.core.group;

import io.reactivex.Observable;

import com.fenmelix.sdk.core.bean.group.EMGroupOptions;
import com.fenmelix.sdk.core.bean.group.GroupAnnounceResult;
import com.fenmelix.sdk.core.bean.group.GroupList;
import com.fenmelix.sdk.core.bean.group.GroupListResult;
import com.fenmelix.sdk.core.bean.group.GroupMembers;
import com.fenmelix.sdk.core.bean.group.GroupOpResult;
import com.fenmelix.sdk.core.bean.group.GroupUpdate;
import com.fenmelix.sdk.core.cb.EMCallBack;
import com.fenmelix.sdk.core.cb.EMValueCallBack;
import com.fenmelix.sdk.core.http.modal.Response;

import java.util.List;

public interface GroupManager  extends SyncGroupManager {
    void addGroupChangeListener( EMGroupChangeListener listener);
    void removeGroupChangeListener(EMGroupChangeListener listener);


    /**
     * The ? super bound on each EMValueCallBack lets a callback declared for a wider type, such as
     * EMValueCallBack<Object>, receive the result.
     */
    void checkGroupExist(List<String> groupIds, EMValueCallBack<? super List<String>> callback);

    /**
     * There are two list fetches. One is selected by UpdateType (ALL or INCREMENT) and the other
     * is keyed by a numeric version, matching the two blocking getGroupList overloads.
     */
    void asyncGetGroupList(UpdateType updateType, EMValueCallBack<? super GroupListResult> callback);

    void asyncGetGroupList(long version, EMValueCallBack<? super GroupListResult> callback);

    void asyncGetGroupFromServer(String groupId, EMValueCallBack<? super EMGroup> callback);


    void asyncGetGroupExtension(String groupId, EMValueCallBack<? super String> callback);


    void asyncFetchGroupMembers(String groupId, EMValueCallBack<? super GroupMembers> callback);

    /**
     * Rx counterpart of asyncFetchGroupMembers. It emits the members inside a Response instead of
     * passing them to a callback.
     */
    Observable<Response<GroupMembers>> fetchGroupMembersRx(final String groupId);

    //异步创建群
    void asyncCreateGroup(String groupname, String groupdescription, String lowers,
                 List<String> members, String groupNotice, EMGroupOptions Option, EMValueCallBack<? super EMGroup> callback);

    void asyncFetchGroupAnnouncement(String groupId, EMValueCallBack<? super GroupAnnounceResult> callback);

    void asyncUpdateGroupAnnouncement(String groupId, String newAnnouncement, EMCallBack callback);

    void asyncUpdateGroupAnnouncement(String groupId, String newAnnouncement, EMValueCallBack<? super GroupOpResult> callback);

    void asyncUpdateGroupExtension(String groupId, String ext, EMValueCallBack<? super GroupOpResult> callback);

    /**
     * changeGroupNameRx and both asyncChangeGroupName overloads take the same group id and new
     * name. The overloads differ only in whether the callback receives the GroupOpResult.
     */
    Observable<Response<GroupOpResult>> changeGroupNameRx(final String groupId, final String changedGroupName);

    void asyncChangeGroupName(String groupId, String changedGroupName, EMCallBack callback);

    void asyncChangeGroupName(String groupId, String changedGroupName, EMValueCallBack<? super GroupOpResult> callback);

    /**
     * 更换群描述
     *
     * */
    void asyncChangeGroupDescription(String groupId, String changedGroupDescription, EMCallBack callback);

    void asyncChangeGroupDescription(String groupId, String changedGroupDescription, EMValueCallBack<? super GroupOpResult> callback);

    //单人踢出群
    Observable<Response<GroupOpResult>> removeUserFromGroupRx(final String groupId, final String member_name);
    //多人踢出群
    Observable<Response<GroupOpResult>> removeUsersFromGroupRx(final String groupId,final String members_name);

    /**
     * Single-member removal takes one member name. The multi-member variants,
     * asyncRemoveUsersFromGroup and removeUsersFromGroupRx, also take their members as one String
     * rather than a list.
     */
    void asyncRemoveUserFromGroup(String groupId, String member_name, EMCallBack callback);

    void asyncRemoveUserFromGroup(String groupId, String member_name, EMValueCallBack<? super GroupOpResult> callback);

    void asyncDestroyGroup(String groupId, EMCallBack callback);

    void asyncDestroyGroup(String groupId, EMValueCallBack<? super GroupOpResult> callback);

    /**
     * deleteGroupRx takes an operator in addition to the group id, whereas destroyGroupRx takes
     * only the id.
     */
    Observable<Response<GroupOpResult>> deleteGroupRx(final String groupId ,String operator);
    Observable<Response<GroupOpResult>> destroyGroupRx(final String groupId);
    void asyncDeleteGroup(String groupId, EMValueCallBack<? super GroupOpResult> callback);

    /**
     * Leaving a group is declared only with an EMCallBack form.
     */
    void asyncLeaveGroup(String groupId, EMCallBack callback);

    //单人更换群主
    Observable<Response<GroupOpResult>> changeGroupOwnerRx(final String groupId,final String newOwner);

    void asyncChangeOwner(String groupId, String newOwner, EMCallBack callback);
    //群头像
    Observable<Response<GroupOpResult>> changeGroupAvatarRx(final String groupId,final String filePath);

    void asyncChangeGroupAvatar(String groupId, String filePath, EMValueCallBack<? super GroupOpResult> callback);

    void asyncChangeOwner(String groupId, String newOwner, EMValueCallBack<? super GroupOpResult> callback);
    //多人拉人入群
    Observable<Response<GroupOpResult>> addUsersToGroupRx(final String groupId,final List<String> users,final List<String> userId);

    /**
     * Both overloads, like addUsersToGroupRx, take two lists, users and userId. The single-user
     * forms instead take newmember and userList as Strings.
     */
    void asyncAddUsersToGroup(String groupId, List<String> users, List<String> userId, EMCallBack callback);

    void asyncAddUsersToGroup(String groupId, List<String> users, List<String> userId, EMValueCallBack<? super GroupOpResult> callback);

    //单人加群异步
    void asyncAddUserToGroup(String groupId, String newmember, String userList, EMCallBack callback);
    void asyncAddUserToGroup(String groupId, String newmember, String userList, EMValueCallBack<? super GroupOpResult> callback);
    //异步移除群多人
    void asyncRemoveUsersFromGroup(String groupId, String users, EMCallBack callback);

    void asyncRemoveUsersFromGroup(String groupId, String users, EMValueCallBack<? super GroupOpResult> callback);
    //单人加群
    Observable<Response<GroupOpResult>> addUserToGroupRx(final String groupId,final String newmember,final String userList);

    /**
     * Block and unblock emit a Response wrapping a String rather than a GroupOpResult.
     */
    Observable<Response<String>> blockGroupMessageRx(final String groupId);

    Observable<Response<String>> unblockGroupMessageRx(final String groupId);

    void asyncDownloadGroupSharedFile(String groupId, String fileId, String savedFilePath, EMCallBack callback);

    /**
     * getGroupListRx takes a version number and groupUpdate takes a time, both as long.
     */
    Observable<Response<GroupList>> getGroupListRx(final long version);

    Observable<Response<GroupUpdate>> groupUpdate(final long time);

    /**
     * The batch and single Rx lookups emit GroupInfo, while the callback form
     * asyncGetGroupFromServer delivers an EMGroup.
     */
    Observable<Response<List<GroupInfo>>> getGroupsFromServerRx(final List<String> groupIds);

    Observable<Response<GroupList>>  getJoinedGroupsFromServerRx(final int pageSize,final String ownerUserId);

    Observable<Response<GroupInfo>> getGroupFromServerRx(final String groupId);

    Observable<Response<GroupAnnounceResult>> getAnnouncementRx(final String groupId);

    Observable<Response<GroupOpResult>> changeGroupDescriptionRx(final String groupId,final String changedGroupDescription);

    Observable<Response<GroupOpResult>> updateGroupAnnouncementRx(final String groupId,final String newAnnouncement);

    /**
     * Takes the same six inputs as asyncCreateGroup but emits a GroupInfo, whereas the callback
     * form delivers an EMGroup.
     */
    Observable<Response<GroupInfo>>  createGroupRx(final String groupname,final String groupdescription,final String lowers,final List<String> members,final String groupNotice,final EMGroupOptions Option);

    Observable<Response<String>> groupTopRx(final String groupId,final boolean isyes);
}
