/*
 * Declares the asynchronous conference operations on top of the blocking ones inherited from
 * SyncConfManager. Each async method reports through an EMCallBack or an EMValueCallBack that
 * carries the typed result: a Conference on creation, a JoinResult on join, ConfInfo for info and
 * hang-up, a list of ConfStatus, or a Memberlist. Invite, accept and refuse each come in two
 * overloads that differ only in the callback type. EMConfListener instances are registered and
 * removed here. Two methods return Retrofit Calls wrapping a Response, which run only when the
 * caller executes or enqueues them.
 */
package com.fenmelix.sdk.core.meeting;

import com.fenmelix.sdk.core.cb.EMCallBack;
import com.fenmelix.sdk.core.cb.EMValueCallBack;
import com.fenmelix.sdk.core.http.modal.Response;
import com.fenmelix.sdk.core.meeting.cb.EMConfListener;
import com.fenmelix.sdk.core.meeting.modal.ConfInfo;
import com.fenmelix.sdk.core.meeting.modal.ConfStatus;
import com.fenmelix.sdk.core.meeting.modal.Conference;
import com.fenmelix.sdk.core.meeting.modal.JoinResult;
import com.fenmelix.sdk.core.meeting.modal.Memberlist;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;

import retrofit2.Call;

import java.util.List;

public interface ConfManager extends SyncConfManager {

    // 创建会议
    void asyncCreateConference(UserInfo ui, int type
            , String name, String passwd, String description, int limit
            , EMValueCallBack<Conference> callBack);

    // 创建会议
    void asyncCreateConference(UserInfo ui, int type
            , String name, String passwd, String description, int limit,String extra
            , EMValueCallBack<Conference> callBack);

    // 加入会议
    void asyncJoinConference(long confId, String confPwd, String deviceId, int media_control
            , List<Integer> mediaCaps, EMValueCallBack<JoinResult> callBack);

    // 会议信息
    void asyncGetConfInfo(long confId, EMValueCallBack<ConfInfo> callBack);

    // 挂断会议
    void asyncHangUpConf(long confId, UserInfo ui, EMValueCallBack<ConfInfo> callBack);

    // 邀请参会
    void asyncInviteUserJoinConf(long confId, int mediaCtrl, UserInfo uiFrom
            , List<UserInfo> uiTo, EMCallBack callBack);

    // 邀请参会
    void asyncInviteUserJoinConf(long confId, int mediaCtrl, UserInfo uiFrom
            , List<UserInfo> uiTo, EMValueCallBack<Object> callBack);

    // 同意参会
    void asyncAcceptUserJoinConf(long confId, int media_control
            , UserInfo ui, EMCallBack callBack);

    // 同意参会
    void asyncAcceptUserJoinConf(long confId, int media_control
            , UserInfo ui, EMValueCallBack<Object> callBack);

    // 拒绝参会
    void asyncRefuseUserJoinConf(long confId, int mediaCtrl, UserInfo ui, EMCallBack callBack);

    // 拒绝参会
    void asyncRefuseUserJoinConf(long confId, int mediaCtrl, UserInfo ui, EMValueCallBack<Object> callBack);

    // 会议状态
    void asyncGetConfStatus(List<Long> confIdList, EMValueCallBack<List<ConfStatus>> callBack);

    // 邀请列表
    void asyncGetInviterList(long confId, EMValueCallBack<Memberlist> callBack);

    /**
     * Listeners are added and removed one at a time, or cleared together by removeAllConfListener.
     */
    void addConfListener(EMConfListener listener);

    void removeConfListener(EMConfListener listener);

    void removeAllConfListener();

    /**
     * Returns the join request as a Call without running it. The caller picks a blocking or queued
     * run and unwraps the JoinResult from the Response.
     */
    Call<Response<JoinResult>> userJoinConference
            (long confId, String confPwd, String deviceID, int mediaType, List<Integer> mediaCaps);

    /**
     * Follows the same pattern for a conference's invitee list, returning the Memberlist wrapped
     * in a Response.
     */
    Call<Response<Memberlist>> getInviterList(long confId);
}
