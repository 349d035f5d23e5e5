/*
 * Runs the app's conference flow as one process-wide object. It keeps the current session,
 * creator, conference type and participant lists in shared fields, then copies those values into
 * Intent extras to open MeetingCallActivity when the user invites, joins or takes an incoming
 * invite. Conference events from the SDK arrive through the EMConfListener returned by
 * getConfListener and become EventBus posts or session-listener callbacks. Database and network
 * work runs on worker threads or a Timer and reports back through mHandler message codes 1 to 8.
 * initData must run first with the Application object, because it sets mContext, which the other
 * paths use for database access, activity launches and toasts.
 */
package com.valrezo.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valrezo.ui.MeetingActivity;
import com.valrezo.ui.MeetingCallActivity;
import com.valrezo.ui.bean.ConferenceData;
import com.valrezo.ui.bean.ConferenceInfo;
import com.valrezo.ui.db.ConferenceDbManager;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.EndConfEvent;
import com.valrezo.ui.event.EndConfForLogoutEvent;
import com.valrezo.ui.event.GroupDocEvent;
import com.valrezo.ui.event.RemoteDocEvent;
import com.valrezo.ui.event.UserInviteInConferenceEvent;
import com.valrezo.Utils;
import com.valrezo.ui.view.FloatWindowManage;
import com.fenmelix.sdk.EMClient;
import com.fenmelix.sdk.core.cb.EMProgressValueCallBack;
import com.fenmelix.sdk.core.exception.EMException;
import com.fenmelix.sdk.core.meeting.modal.ConfStatus;
import com.fenmelix.sdk.core.meeting.modal.Conference;
import com.fenmelix.sdk.core.meeting.modal.JoinResult;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.calnovan.valrezo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceManager {
    String TAG = ConferenceManager.class.getSimpleName();
    /**
     * Created lazily by getInstance; every caller shares this one object and its public mutable
     * fields.
     */
    private static ConferenceManager mConferenceInstance;
    /**
     * Holds the Application passed to initData, so every startActivity that uses it needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Context mContext;
    public String mClientUserId;
    public int mConfType;
    public int mConversationType;
    public int mRoleType;
    public String mCreaterId;
    public FileInfo mFileInfo;
    public String mConversationId;
    public ArrayList<UserInfomation> mUserInfos = new ArrayList<>();
    /**
     * Rebuilt as a fresh ArrayList from the SDK user list when an invite is joined, or cleared and
     * refilled in userInviteConference; it is passed on as the invite list.
     */
    public ArrayList<UserInfomation> mUserList = new ArrayList<>();
    /**
     * userInviteConference and userJoinConference store the caller's own list object here rather
     * than a copy, so userInviteInConference appends to that same list.
     */
    public List<UserInfomation> mInviterList = new ArrayList<>();
    public UserInfomation mInviteUser;
    public String mImUserName;
    public String mImUserId;
    /**
     * Kept as the long returned by Conference.getConfType and narrowed to int when handed to
     * userJoinConference.
     */
    public long mBeInvitConfType;
    /**
     * Stays -1 until an incoming invite sets it from Conference.getConfId.
     */
    public long mConfId = -1;
    /**
     * Filled from the stored ConferenceData in handler case 6 and read back when the reconnect
     * dialog posts message 1.
     */
    private long mJoinConfId;
    /**
     * Size of mConfIdList at the previous timer tick; the first-login batch counts as finished
     * when a tick finds no growth since then.
     */
    private int mMsgCount;
    /**
     * mJoinUserName and mJoinUserId are set by the public joinConference and read by handler case
     * 6 and the reconnect retry.
     */
    String mJoinUserName;
    String mJoinUserId;
    /**
     * The inviter from the latest invite; the private joinConference also compares against it to
     * choose the confPlats value.
     */
    UserInfo mCreater;
    /**
     * True from initData until the batching timer settles; while true, incoming invites are
     * collected instead of joined at once.
     */
    private boolean mIsFirstLogin = false;

    /**
     * Created once, on the first batched invite, and cancelled when the batch settles; because it
     * is never reset to null, no second timer is started.
     */
    private Timer mTimer;
    /**
     * Conference ids of the batched invites in arrival order; only the last entry is checked for
     * status.
     */
    private ArrayList<Long> mConfIdList;
    /**
     * mLastConference and mLastInviteList keep the last batched invite so the timer can join it
     * later.
     */
    private Conference mLastConference;
    private List<UserInfo> mLastInviteList;
    Application mApplication;
    /**
     * Set by setConferenceSessionListener; it receives callbacks with type codes 2 and 4 when a
     * conference ends.
     */
    IConferenceSessionListener mSessionListener;
    /**
     * Holds the callback from the most recent asyncIsExistConference call; handler cases 7 and 8
     * answer whichever callback is stored when they run.
     */
    ConfCallBack mConfCallBack;

    /**
     * Conference events from the SDK; the only implementation here is the anonymous object in the
     * listener field.
     */
    public interface EMConfListener {
        void onConfInvite(String sessionId, String conversationId, int conversationType, String imUserId, Conference conference, UserInfo inviteUser, List<UserInfo> inviterList);
        void onConfAccepted(String imUserId, Conference conference, UserInfo acceptUser, List<UserInfo> acceptUserList);
        void onConfRefused(String imUserId, Conference conference, UserInfo refuseUser, List<UserInfo> refuseUserList);
        void onConfHangup(String imUserId, Conference conference, UserInfo hangupUser, List<UserInfo> hangupUserList);
        void onCmdMessageReceived(String msg);
    }

    /**
     * Hooks that the host app supplies through setConferenceSessionListener.
     */
    public interface IConferenceSessionListener {
        void conferenceSessionCallBack(int type, String sessionId, int sessionType, String createId, int conType);

        void getFileFromCloud(Context context, String sessionId);

        void getFileFromIMBox(Context context, String sessionId);

        void getInviteUser(String sessionId, List<UserInfomation> users, int type);
    }

    /**
     * Carries the result of asyncIsExistConference, delivered on mHandler's thread.
     */
    public interface ConfCallBack {
        void isExistConference(boolean isExist);
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private ConferenceManager() {
    }

    /**
     * Returns the same listener object on every call.
     */
    public EMConfListener getConfListener() {
        return listener;
    }

    /**
     * Sets mIsFirstLogin so that invites arriving after this call are batched, prepares the
     * database manager, hooks activity lifecycle events and initializes MeetingEngine. Each call
     * registers another lifecycle callback.
     */
    public void initData(Context context) {
        mContext = context;
        mIsFirstLogin = true;
        ConferenceDbManager.getInstance(mContext);
        // The cast throws ClassCastException unless the context passed in is the Application
        // itself.
        mApplication = (Application) context;
        //注册一个监听Activity生命周期的回调接口
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // While the meeting window is minimized, resuming an activity never brings the
                // meeting screen back.
                if (FloatWindowManage.mIswindowMin) {
                    return;
                }
                Log.v("tag_2", "onActivityCreated" + activity.getClass().getName());
                // Matching uses the simple class name. Resuming any activity listed here does
                // nothing, and every other activity falls through to default, so renaming a listed
                // class changes its behaviour.
                switch (activity.getClass().getSimpleName()) {
                    case "MeetingActivity":
                        break;
                    case "MeetingCallActivity":
                        break;
                    case "MeetingShareDocActivity":
                        break;
                    case "CloudActivity":
                        break;
                    case "CloudNewFileActivity":
                        break;
                    case "MyLoveActivity":
                        break;
                    case "CloudFileViewActivity":
                        break;
                    case "FileDetailActivity":
                        break;
                    case "CloudTurnFileListActivity":
                        break;
                    case "CloudTurnStorageActivity":
                        break;
                    case "DownloadActivity":
                        break;
                    case "CompanyCloudCloumAuthActivity":
                        break;
                    case "CompanyCloudCreateFileActivity":
                        break;
                    case "CompanyCloudsActivity":
                        break;
                    case "CloudItemClickActivity":
                        break;
                    case "UploadListActivity":
                        break;
                    case "FilePreviewActivity":
                        break;
                    case "SearchActivity":
                        break;
                    case "PermissionsActivity":
                        break;
                    case "AudioGroupSelectPreviewActivity":
                        break;
                    case "AudioGroupMemberActivity":
                        break;
                    case "AudioGroupFileActivity":
                        break;
                    case "CloudAuDioTurnStorageActivity":
                        break;
                    case "CloudFileDownloadActivity":
                        break;
                    default: {
                        // When another activity resumes while a conference is open, the wall is
                        // shown and no file is being chosen, MeetingActivity is brought back to
                        // the front.
                        if (MeetingActivity.mConferenOpen && MeetingActivity.mIsWallShown && !MeetingActivity.mChooseFileFlag) {
                            Log.v("tag_2", "onActivityCreated111");
                            Intent intent = new Intent(mContext, MeetingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        MeetingEngine.getInstance().init(context);
    }

    /**
     * Double-checked locking, so only the first racing caller constructs the instance.
     */
    public static ConferenceManager getInstance() {
        if (mConferenceInstance == null) {
            synchronized (ConferenceManager.class) {
                if (mConferenceInstance == null) {
                    mConferenceInstance = new ConferenceManager();
                }
            }
        }
        return mConferenceInstance;
    }

    /**
     * Starts an outgoing invite. It does nothing while a conference is open or minimized, and it
     * sends roleType 1. The imUserName argument goes into the "billingCode" extra, while the user
     * name and id come from createId.
     */
    public void userInviteConference(Context context, final String conversationId, final int conversationType, int conferenceType,
                                     final String imUserName, UserInfomation createId, final List<UserInfomation> conferenceIds) {
        if (MeetingActivity.mConferenOpen || FloatWindowManage.mIswindowMin) {
            return;
        }
        // This throws on a null list before any state is set.
        for (int i = 0; i < conferenceIds.size(); i++) {
            Log.e("invit", String.valueOf(conferenceIds.get(i).getPhoto()));
        }
        // Creator, client and IM user ids all come from createId, because the inviting user is
        // also the creator.
        mConversationType = conversationType;
        mConversationId = conversationId;
        mCreaterId = createId.getUserId();
        mConfType = conferenceType;
        mClientUserId = createId.getUserId();
        mImUserName = createId.getUserName();
        mImUserId = createId.getUserId();
        mBeInvitConfType = conferenceType;
        // Set before the launch, so repeat calls and incoming invites (onConfInvite checks this
        // flag) return early.
        MeetingActivity.mConferenOpen = true;
        mUserList.clear();
        mUserList.addAll(conferenceIds);
        mInviterList = conferenceIds;
        mInviteUser = createId;
        Intent intent = new Intent(context, MeetingCallActivity.class);
        intent.putExtra("confType", conferenceType);
        intent.putExtra("roleType", 1);
        intent.putExtra("creater", createId);
        intent.putExtra("userName", mImUserName);
        intent.putExtra("userID", mImUserId);
        intent.putExtra("sessionId", conversationId);
        intent.putExtra("sessiontType", conversationType);
        intent.putExtra("billingCode", imUserName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The cast requires the List implementation to be Serializable, as ArrayList is; any other
        // implementation throws ClassCastException here.
        bundle.putSerializable("invitList", (Serializable) conferenceIds);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Runs the database lookup on a new thread and posts 7 when a record exists or 8 when none
     * does; mHandler then calls the stored callback on its own thread.
     */
    public void asyncIsExistConference(final String sessionId, final ConfCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stored in a shared field before the query, so when two calls overlap, both
                // results go to the later callback.
                mConfCallBack = callBack;
                boolean isExist = ConferenceDbManager.getInstance(mContext).IsDataExist(sessionId);
                if (isExist) {
                    mHandler.sendEmptyMessage(7);
                } else {
                    mHandler.sendEmptyMessage(8);
                }
            }
        }).start();
    }

    /**
     * Accepts or joins a conference. Besides the open and minimized guards, it ignores fast repeat
     * clicks and a null context. The session id and session type come from mConversationId and
     * mConversationType, not from the parameters, so those fields must already be set, as
     * onConfInvite does.
     */
    public void userJoinConference(Context context, long conferenceId, int conferenceType, String imUserName,
                                   String clientUserId, UserInfomation createId, List<UserInfomation> conferenceIds) {
        if (Utils.isFastClick() || MeetingActivity.mConferenOpen || FloatWindowManage.mIswindowMin || context == null) {
            return;
        }
        mClientUserId = clientUserId;
        mCreaterId = createId.getUserId();
        mConfType = conferenceType;
        mInviteUser = createId;
        MeetingActivity.mConferenOpen = true;
        mInviterList = conferenceIds;
        Intent intent = new Intent(context, MeetingCallActivity.class);
        intent.putExtra("confType", conferenceType);
        intent.putExtra("confID", conferenceId);
        // roleType is added only when the joining user is the creator; otherwise the extra is left
        // out.
        if (clientUserId.equals(createId.getUserId())) {
            intent.putExtra("roleType", 2);
        }

        intent.putExtra("sessionId", mConversationId);

        intent.putExtra("userName", imUserName);
        intent.putExtra("userID", clientUserId);
        intent.putExtra("creater", createId);
        intent.putExtra("sessiontType", mConversationType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("invitList", (Serializable) conferenceIds);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only posts EndConfForLogoutEvent(true); subscribers to that event do the teardown.
     */
    public void endConferenceForLogout() {
        EventBus.getDefault().post(new EndConfForLogoutEvent(true));
    }

    /**
     * Logs on the caller's thread, so a null fileInfo throws there. It then waits 500 ms on a
     * worker thread and posts one event: a local path wins over a remote URL, and if both are
     * empty nothing is posted.
     */
    public void doShareFile(final FileInfo fileInfo) {
        Log.e("GroupDocEvent1", fileInfo.getRemoteUrl() + " size =" + fileInfo.getFileSize() + " fileType=" + fileInfo.getFileType() + "fileName=" + fileInfo.getFileName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt is only printed; the event is still posted afterwards.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //本地
                if (!TextUtils.isEmpty(fileInfo.localPath)) {
                    EventBus.getDefault().post(new GroupDocEvent(fileInfo.localPath, ""));
                    //云
                } else if (!TextUtils.isEmpty(fileInfo.remoteUrl)) {
                    EventBus.getDefault().post(new RemoteDocEvent("", fileInfo.getRemoteUrl(), fileInfo.getFileName(), fileInfo.fileType, fileInfo.fileSize));
                }
            }
        }).start();
    }

    public void setConferenceSessionListener(IConferenceSessionListener sessionListener) {
        mSessionListener = sessionListener;
    }

    /**
     * Returns null until setConferenceSessionListener has been called.
     */
    public IConferenceSessionListener getSessionListener() {
        if (mSessionListener != null) {
            return mSessionListener;
        }
        return null;
    }

    /**
     * Returns null when no conference is open and the window is not minimized. Otherwise it builds
     * a snapshot of the creator id, session id and session type from the last invite or join.
     */
    public ConferenceInfo getConferenceInfo() {
        if (!MeetingActivity.mConferenOpen && !FloatWindowManage.mIswindowMin) {
            return null;
        }
        ConferenceInfo conferenceInfo = new ConferenceInfo();
        conferenceInfo.setCreaterId(mCreaterId);
        conferenceInfo.setSessionId(mConversationId);
        conferenceInfo.setSessionType(mConversationType);
        return conferenceInfo;
    }

    private EMConfListener listener = new EMConfListener() {
        @Override
        public void onCmdMessageReceived(String message) {
            Log.e("onCmdMessageReceived", message);
            if (mContext == null) {
                return;
            }
            try {
                JSONObject messageObject = new JSONObject(message);
                String msgId = messageObject.getString("msgId");
                String confId = messageObject.getString("confId");
                String sessionId = messageObject.getString("sessionId");
                // The value is read only to require that the key is present.
                messageObject.getString("sessionType");
                //结束会议
                if (msgId.equals("1115") && MeetingActivity.mConferenOpen) {
                    EventBus.getDefault().post(new EndConfEvent(Long.parseLong(confId)));
                } else if ((msgId.equals("1115") && MeetingActivity.mIsConfStart) ||
                        msgId.equals("1115") && ConferenceDbManager.getInstance(mContext).IsDataExist(sessionId)) {
                    ConferenceData confData = ConferenceDbManager.getInstance(mContext).queryConfData(sessionId, confId);
                    //删除已结束会议的数据
                    if (confData != null) {
                        //先删除数据库数据
                        ConferenceDbManager.getInstance(mContext).deleteByConfId(sessionId, confId);
                        //判断是否还有其他会议
                        ConferenceData confData1 = ConferenceDbManager.getInstance(mContext).queryConfDataBySessionid(sessionId);
                        //会议数据不存在
                        if (confData1 == null) {
                            //会议创建者id
                            String createId = confData.getCreater().getUserId();
                            // Reached only when no other conference record remains for the
                            // session, so the session is marked closed.
                            MeetingActivity.mConferenOpen = false;
                            //会议类型
                            String s = SharedPreferenceUtil.getString(mContext, sessionId + "ConfType", "1");
                            // Sends callbacks 2 then 4 with session type 2 and the conference type
                            // cached under sessionId + "ConfType"; "1" is used when nothing is
                            // cached.
                            ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2,
                                    sessionId, 2, createId, Integer.parseInt(s));
                            ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4,
                                    sessionId, 2, createId, Integer.parseInt(s));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //会议邀请
        @Override
        public void onConfInvite(final String sessionId, String conversationId, final int conversationType,
                                 String imUserId, final Conference conference, final UserInfo userInfo, final List<UserInfo> list) {
            // Invites are ignored while a conference is open or minimized. After the first-login
            // batch has settled, an invite is joined at once, but only if the current user appears
            // in its list.
            if (MeetingActivity.mConferenOpen || FloatWindowManage.mIswindowMin) {
                return;
            }
            if (!mIsFirstLogin) {
                mImUserId = imUserId;
                mCreater = userInfo;
                mConversationId = conversationId;
                mConversationType = conversationType;
                for (int i = 0; i < list.size(); i++) {
                    // An invite whose list lacks imUserId still overwrites the session fields
                    // above but starts nothing.
                    if (mImUserId.equals(list.get(i).getUserId())) {
                        mImUserName = list.get(i).getUserName();
                        mConfId = conference.getConfId();
                        mBeInvitConfType = conference.getConfType();
                        mConfType = (int) conference.getConfType();
                        mInviteUser = new UserInfomation();
                        mInviteUser.setUserId(userInfo.getUserId());
                        mInviteUser.setUserName(userInfo.getUserName());
                        mInviteUser.setPhoto(userInfo.getPhoto());
                        // A new list is created rather than the old one cleared, so lists handed
                        // out earlier keep their contents.
                        mUserList = new ArrayList<>();
                        for (int k = 0; k < list.size(); k++) {
                            UserInfomation info = new UserInfomation();
                            UserInfo user = list.get(k);
                            info.setUserId(user.getUserId());
                            info.setUserName(user.getUserName());
                            info.setPhoto(user.getPhoto());
                            mUserList.add(info);
                        }
                        // userJoinConference can still return early, for example on a fast click,
                        // after all these fields have been updated.
                        userJoinConference(mContext, mConfId, (int) mBeInvitConfType, mImUserName, mImUserId, mInviteUser, mUserList);
                        return;
                    }
                }
            } else {
                //登录后首次收到的邀请先汇总，只加入最后一个仍在进行中的会议
                if (mConfIdList == null) {
                    mConfIdList = new ArrayList<Long>();
                }
                // Each batched invite overwrites the session fields, so once the batch settles
                // they describe the last invite.
                mImUserId = imUserId;
                mCreater = userInfo;
                mConversationId = conversationId;
                mConversationType = conversationType;
                mConfId = conference.getConfId();
                mConfIdList.add(mConfId);
                mLastConference = conference;
                mLastInviteList = list;
                // Only the first batched invite starts the timer: its first tick comes after 1 s,
                // then one every 2 s.
                if (mTimer == null) {
                    mTimer = new Timer();
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Example: invites arrive at 0.2 s and 0.6 s. The tick at 1 s sees
                            // mMsgCount 0 against size 2 and records 2. The tick at 3 s sees 2 ==
                            // 2, ends batching and checks only the last conference id. Because
                            // mMsgCount starts at 0, settling takes at least two ticks.
                            if (mMsgCount == mConfIdList.size()) {
                                mIsFirstLogin = false;
                                // Cancelling stops later ticks. From now on, mIsFirstLogin is
                                // false, so new invites take the immediate branch.
                                mTimer.cancel();
                                ArrayList<Long> confIds = new ArrayList<>();
                                confIds.add(mConfIdList.get(mConfIdList.size() - 1));
                                try {
                                    // A blocking SDK call on the timer thread. On EMException the
                                    // error is printed and the batch ends without a join.
                                    ArrayList<ConfStatus> status = (ArrayList<ConfStatus>) EMClient.meetingManager().getConfStatus(confIds);
                                    //等于1会议中
                                    for (int i = 0; i < status.size(); i++) {
                                        if (status.get(i).getStatus() == 1) {
                                            // The join uses the user list, conference and inviter
                                            // recorded from the last invite in the batch.
                                            List<UserInfo> list = mLastInviteList;
                                            Conference conference = mLastConference;
                                            UserInfo userInfo = mCreater;
                                            // Unlike the immediate branch, this loop does not
                                            // return after a match. A repeated entry for the user
                                            // would call userJoinConference again, but that call
                                            // returns early because the first call set
                                            // mConferenOpen.
                                            for (int j = 0; j < list.size(); j++) {
                                                if (mImUserId.equals(list.get(j).getUserId())) {
                                                    mImUserName = list.get(j).getUserName();
                                                    mConfId = conference.getConfId();
                                                    mBeInvitConfType = conference.getConfType();
                                                    mConfType = (int) conference.getConfType();
                                                    mInviteUser = new UserInfomation();
                                                    mInviteUser.setUserId(userInfo.getUserId());
                                                    mInviteUser.setUserName(userInfo.getUserName());
                                                    mInviteUser.setPhoto(userInfo.getPhoto());
                                                    mUserList = new ArrayList<UserInfomation>();
                                                    for (int k = 0; k < list.size(); k++) {
                                                        UserInfomation info = new UserInfomation();
                                                        UserInfo user = list.get(k);
                                                        info.setUserId(user.getUserId());
                                                        info.setUserName(user.getUserName());
                                                        info.setPhoto(user.getPhoto());
                                                        mUserList.add(info);
                                                    }
                                                    // Runs on the timer thread; the launch works from
                                                    // here because mContext is the Application and the
                                                    // Intent carries NEW_TASK.
                                                    userJoinConference(mContext, mConfId, (int) mBeInvitConfType,
                                                            mImUserName, mImUserId, mInviteUser, mUserList);
                                                }
                                            }
                                            // Only the first in-progress status leads to a join.
                                            break;
                                        }
                                    }
                                } catch (EMException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Records the current size so the next tick can compare against it.
                            mMsgCount = mConfIdList.size();
                        }
                    }, 1000, 2000);
                }
            }

        }

        //会议接受
        @Override
        public void onConfAccepted(String sessionId, Conference conference, UserInfo sendUserInfo, List<UserInfo> userList) {
            Log.e("MainConf", sessionId + "   " + sendUserInfo.getUserId() + "  onConfAccepted");
            Log.e("MainConf", "mImUserId=" + mImUserId);
            //是否是自己的快速呼叫操作
            if (userList.get(0).getUserId().equals(mImUserId) && MeetingCallActivity.mIsClickSelf) {
                EventBus.getDefault().post(new EndConfEvent(conference.getConfId()));
            }
        }

        //会议拒绝
        @Override
        public void onConfRefused(String sessionId, Conference conference, UserInfo sendUserInfo, List<UserInfo> userList) {
            Log.e("MainConf", sessionId + "   " + sendUserInfo.getUserId() + "  onConfRefused");
            Log.e("MainConf", "mImUserId=" + mImUserId);
            //是否是自己的快速呼叫操作
            if (userList.get(0).getUserId().equals(mImUserId) && MeetingCallActivity.mIsClickSelf) {
                EventBus.getDefault().post(new EndConfEvent(conference.getConfId()));
            }
        }

        //会议挂断
        @Override
        public void onConfHangup(String sessionId, Conference conference, UserInfo sendUserInfo, List<UserInfo> userList) {
            // Every hangup, whoever sent it, posts EndConfEvent for that conference; subscribers
            // decide what to do with it.
            EventBus.getDefault().post(new EndConfEvent(conference.getConfId()));
        }


    };


    /**
     * Returns the live list, not a copy.
     */
    List<UserInfomation> getOnLineUserList() {

        return mUserInfos;
    }


    /**
     * Cancel clears the open flag so a new conference can start. Reconnect posts message 1, which
     * retries the private join with the id, user and name stored by the last handler case 6.
     */
    public void showReconnectDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.meeeting_wall_hint));
        builder.setMessage(context.getString(R.string.meeting_call_disconnect));
        builder.setNegativeButton(context.getString(R.string.meeting_call_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MeetingActivity.mConferenOpen = false;
            }
        });
        builder.setPositiveButton(context.getString(R.string.meeting_call_dialog_reconnect), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mHandler.sendEmptyMessage(1);//重新加入会议
            }
        });

        builder.create().show();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first calls
     * getInstance. Messages posted from worker, timer and SDK threads are handled there, and that
     * is where these toasts and launches run.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //开启线程去加入会议
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Retries on a worker thread with confPlat 6, using the values
                                // stored by case 6.
                                joinConference(
                                        mJoinConfId,
                                        mJoinUserId,
                                        mJoinUserName, 6);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case 4:
                    Toast.makeText(mContext, "加入失败，请重试", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    // Reached after SDK error 2404. It sends callbacks 2 then 4 with the current
                    // session fields.
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2,
                            ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType,
                            ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConfType);
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4,
                            ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType,
                            ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConfType);
                    break;
                case 6:
                    //弹出加入会议
                    ConferenceData confData = ConferenceDbManager.getInstance(mContext).queryConfDataBySessionid(mConversationId);
                    if (confData == null) {
                        MeetingActivity.mConferenOpen = false;
                        return;
                    }
                    // The id and type are stored as strings; parsing throws NumberFormatException
                    // if they are not numeric.
                    mJoinConfId = Long.parseLong(confData.getConfId());
                    mInviterList = confData.getInvitList();
                    mConfType = Integer.parseInt(confData.getConfType());
                    mInviteUser = confData.getCreater();
                    mCreaterId = mInviteUser.getUserId();
                    Intent intent = new Intent(mContext, MeetingCallActivity.class);
                    intent.putExtra("confType", mConfType);
                    intent.putExtra("confID", mJoinConfId);
                    // roleType 2 is added only when the joining user is the creator. The session
                    // type is fixed at 2, matching the public joinConference.
                    if (mJoinUserId.equals(mCreaterId)) {
                        intent.putExtra("roleType", 2);
                    }
                    intent.putExtra("sessionId", mConversationId);
                    intent.putExtra("userName", mJoinUserName);
                    intent.putExtra("userID", mJoinUserId);
                    intent.putExtra("creater", mInviteUser);
                    intent.putExtra("sessiontType", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The "join" extra set to 1 marks this launch; userJoinConference leaves it
                    // out.
                    intent.putExtra("join", 1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("invitList", (Serializable) mInviterList);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
                case 7:
                    //存在数据
                    mConfCallBack.isExistConference(true);
                    Log.e("isExistCon", "1存在数据");
                    break;
                case 8:
                    //不存在数据
                    Log.e("isExistCon", "2不存在数据");
                    mConfCallBack.isExistConference(false);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //根据sessionId判断会议是否存在
    public boolean isExistConference(String sessionId) {
        return ConferenceDbManager.getInstance(mContext).IsDataExist(sessionId);
    }

    /**
     * Records the joining user and session, then posts 6 so the lookup and launch run on
     * mHandler's thread. The creator is read from SharedPreferences under sessionId + "Creater",
     * with "1" as the id when nothing is cached, but case 6 then overwrites mInviteUser and
     * mCreaterId from the stored record.
     */
    public void joinConference(Context context, String sessionId, int conferenceType, UserInfomation selfInfo) {
        if (FloatWindowManage.mIswindowMin) {
            return;
        }
        mConversationId = sessionId;
        mJoinUserName = selfInfo.getUserName();
        mJoinUserId = mJoinUserId = selfInfo.getUserId();
        mConfType = conferenceType;
        //缓存拿
        Object o = SharedPreferenceUtil.get(mContext, sessionId + "Creater");
        if (o != null) {
            mInviteUser = (UserInfomation) o;
            mCreaterId = mInviteUser.getUserId();
        } else {
            mCreaterId = "1";
        }
        // Forced to 2, the same value case 6 puts into the Intent.
        mConversationType = 2;
        mHandler.sendEmptyMessage(6);
    }

    /**
     * True when Build.SERIAL equals "unknown" or "android", ignoring case.
     */
    public static boolean isEmulator() {
        String serial = Build.SERIAL;
        return serial.equalsIgnoreCase("unknown") || serial.equalsIgnoreCase("android");
    }

    /**
     * @param conferenceId   加入的会议id
     * @param creatorId      加入会议的用户ID
     * @param conferencePlat 加入会议的用户名
     * @param confPlat       加入会议的角色
     */
    private void joinConference(final long conferenceId, final String creatorId, final String conferencePlat, int confPlat) {

        // confPlats gets 1 when creatorId equals the last inviter's id, and 4 otherwise, including
        // when no invite has been seen yet.
        ArrayList<Integer> confPlats = new ArrayList<>();
        if (mCreater != null) {
            if (creatorId.equals(mCreater.getUserId())) {
                confPlats.add(1);
            } else {
                confPlats.add(4);
            }
        } else {
            confPlats.add(4);
        }

        // An asynchronous SDK call. On success, a non-empty join key is passed to MeetingEngine;
        // an empty key does nothing.
        EMClient.meetingManager().asyncJoinConference(conferenceId, creatorId, conferencePlat, confPlat, confPlats, new EMProgressValueCallBack<JoinResult>() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(JoinResult object) {
                String joinKey = object.getJoinKey();

                if (!TextUtils.isEmpty(joinKey)) {
                    //使用加密key加入会议
                    MeetingEngine.getInstance().startJoinMeetingWithEncryptConference(joinKey);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Code 2404 shows the conference-ended toast, clears the open flag and posts 5 to
                // notify the session listener; every other code posts 4, the retry toast.
                if (i == 2404) {
                    Toast.makeText(mContext, "会议已结束", Toast.LENGTH_SHORT).show();
                    MeetingActivity.mConferenOpen = false;
                    mHandler.sendEmptyMessage(5);
                } else {
                    mHandler.sendEmptyMessage(4);
                }
            }
        });


    }


    /**
     * Appends to mInviterList, which may be the caller's own list from an earlier invite or join,
     * then posts the new users in UserInviteInConferenceEvent. A null list throws before anything
     * is posted.
     */
    public void userInviteInConference(List<UserInfomation> list) {
        for (int i = 0; i < list.size(); i++) {
            mInviterList.add(list.get(i));
        }
        EventBus.getDefault().post(new UserInviteInConferenceEvent(list));
    }

}
