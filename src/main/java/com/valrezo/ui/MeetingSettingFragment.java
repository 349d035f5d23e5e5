/*
 * Builds the in-meeting settings panel: a participant list, mute-all and camera-off controls,
 * invites, and a document-sharing menu fed by three sources (chat files, cloud, local picker). The
 * participant list comes from merging the SDK's invitee list, fetched on a background thread, with
 * MeetingEngine's in-meeting users; absent invitees become offline rows. EventBus handlers on the
 * main thread put roster, role and video changes into per-kind queues. Each queue is drained one
 * entry per message by mHandler, and a busy flag keeps a single drain chain running per queue.
 * Document and role state is written back into MeetingActivity fields, and the hosting activity is
 * held in a static field.
 */
package com.valrezo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrezo.glide.glide.Glide;
import com.valrezo.ui.adapter.MeetingListAdapter;
import com.valrezo.ui.bean.MeetingUserInfo;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.AllMuteEvent;
import com.valrezo.ui.event.AudioStatusChangeEvent;
import com.valrezo.ui.event.DocInstanseShareEvent;
import com.valrezo.ui.event.DocShareEvent;
import com.valrezo.ui.event.DocShareStartEvent;
import com.valrezo.ui.event.DocUploadStatusEvent;
import com.valrezo.ui.event.ExitSetingFragmentEvent;
import com.valrezo.ui.event.GroupDocEvent;
import com.valrezo.ui.event.RefreshListEvent;
import com.valrezo.ui.event.RefreshListItemEvent;
import com.valrezo.ui.event.RemoteDocEvent;
import com.valrezo.ui.event.StartShareDocEvent;
import com.valrezo.ui.event.UserInviteInConferenceEvent;
import com.valrezo.ui.event.UserRolesChangeEvent;
import com.valrezo.ui.event.VideoEvent;
import com.valrezo.ui.event.VideoInstanceEvent;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;
import com.valrezo.Utils;
import com.valrezo.ui.view.GlideCircleTransform;
import com.fenmelix.sdk.EMClient;
import com.fenmelix.sdk.core.cb.EMValueCallBack;
import com.fenmelix.sdk.core.meeting.modal.Memberlist;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.telnevio.telnevioConstants;
import com.calnovan.valrezo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingSettingFragment extends BaseFragment implements View.OnClickListener {

    String TAG = MeetingSettingFragment.class.getSimpleName();
    /**
     * Static, so it is set by GetInstance before the fragment exists and then replaced in onAttach
     * by the real host context.
     */
    private static MeetingActivity mMeetingActivity;
    private LinearLayout mMaskLayout;
    private Button mCloseBtn;
    private LinearLayout mDocLayout, mMicLayout, mCameraLayout, mAddLayout, mSetLayout;

    private LinearLayout mDocMaskLayout;
    private TextView mDocNameTxt;
    private Button mDocCloseBtn;
    private ListView mListView;
    private TextView mCountText;
    private MeetingListAdapter mListViewAdapter;
    private LinearLayout mDocShareLayout;
    private ImageView mDocBack;
    private LinearLayout mDocChooseLayout;
    private LinearLayout mGroupLayout, mCloudLayout, mLocalLayout;
    private final int REQUEST_FILE = 100;
    /**
     * Backs the list adapter. Online rows are the engine's own in-meeting user objects, so flag
     * changes made on them here also show in MeetingEngine's list. Invitees who are not present
     * are appended as new offline objects.
     */
    ArrayList<MeetingUserInfo> mUserInfos = new ArrayList<>();
    /**
     * Each busy flag is true while its queue's self-reposting message chain is running. Event
     * handlers start a chain only when the flag is false, and the chain clears the flag itself
     * once its queue is empty.
     */
    private boolean mAddUserFlag = false;
    private boolean mDeleteUserFlag = false;
    private boolean mRolesChangeFlag = false;
    private boolean mVideoAddFlag = false;
    private boolean mVideoRemoveFlag = false;
    /**
     * ccuserids that are being re-invited, in the order the recall buttons were pressed.
     * getConferenceData reads it to restore the inviting mark when the list is rebuilt, and
     * RecallCountDown removes the oldest entry.
     */
    ArrayList<String> mRecallArray = new ArrayList<>();
    /**
     * Queues of events waiting for mHandler. setUpView allocates them, and every drain takes index
     * 0 first, so events are applied in arrival order.
     */
    private ArrayList<RefreshListEvent> mAddUserList;
    private ArrayList<RefreshListEvent> mDeleteUserList;
    private ArrayList<UserRolesChangeEvent> mRolesEventList;
    private ArrayList<VideoInstanceEvent> mVideoAddList;
    private ArrayList<VideoInstanceEvent> mVideoRemoveList;
    ProgressDialog progressDialog;

    /**
     * The Handler is built without an explicit Looper, so it runs on the looper of the thread that
     * creates the fragment. That thread is where every list mutation and adapter notify below
     * takes place. Messages 2, 4, 5 and 6 each apply one queued event and post themselves again
     * until their queue is empty. Messages 0 and 1 take turns with a network reload, described at
     * each case.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Comes after a finished conference reload or an audio or video event. It
                // refreshes the count text, re-attaches the adapter, then posts 1 so the next
                // pending add-user refresh, if any, can start.
                case 0:
                    updateUi();
                    mListView.setAdapter(mListViewAdapter);
                    mListViewAdapter.notifyDataSetChanged();
                    mHandler.sendEmptyMessage(1);
                    break;
                // Takes one add-user event, starts another full reload, and drops the event. The
                // reload's success callback posts 0, which posts 1 again, so adds are handled one
                // reload at a time. With nothing queued, message 1 only clears mAddUserFlag. This
                // is also what happens after the initial load or after an audio or video event
                // sends 0.
                case 1:
                    if (mAddUserList.size() >= 1) {
                        getConfData();
                        mAddUserList.remove(0);
                    } else {
                        mAddUserFlag = false;
                    }
                    break;
                // A removed user is kept in the list but marked offline with camera and audio off,
                // not deleted. If no row matches the user id, only the counter and adapter refresh
                // happen.
                case 2:
                    if (mDeleteUserList.size() >= 1) {
                        RefreshListEvent listEvent = mDeleteUserList.get(0);
                        for (int i = 0; i < mUserInfos.size(); i++) {
                            if (listEvent.getUserId() == mUserInfos.get(i).getUserId()) {
                                mUserInfos.get(i).setOnline(false);
                                mUserInfos.get(i).setOpenCamera(false);
                                mUserInfos.get(i).setOpenAudio(false);
                                break;
                            }
                        }
                        updateUi();
                        mListViewAdapter.notifyDataSetChanged();
                        mDeleteUserList.remove(0);
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mDeleteUserFlag = false;
                    }
                    break;
                // Copies the new role value onto the matching row. An event for a user who is not
                // in mUserInfos is consumed without changing anything.
                case 4:
                    if (mRolesEventList.size() >= 1) {
                        UserRolesChangeEvent event = mRolesEventList.get(0);
                        for (int i = 0; i < mUserInfos.size(); i++) {
                            if (mUserInfos.get(i).getUserId() == event.getUserID()) {
                                mUserInfos.get(i).setRoles(event.getValue());
                                break;
                            }
                        }
                        mListViewAdapter.notifyDataSetChanged();
                        mRolesEventList.remove(0);
                        mHandler.sendEmptyMessage(4);
                    } else {
                        mRolesChangeFlag = false;
                    }
                    break;
                // Messages 5 and 6 mirror each other: each sets the matching row's camera flag
                // true or false and then moves to the next queued video event.
                case 5:
                    if (mVideoAddList.size() >= 1) {
                        VideoInstanceEvent event = mVideoAddList.get(0);
                        for (int i = 0; i < mUserInfos.size(); i++) {
                            if (mUserInfos.get(i).getUserId() == event.getUserId()) {
                                mUserInfos.get(i).setOpenCamera(true);
                                break;
                            }
                        }
                        mListViewAdapter.notifyDataSetChanged();
                        mVideoAddList.remove(0);
                        mHandler.sendEmptyMessage(5);
                    } else {
                        mVideoAddFlag = false;
                    }
                    break;
                case 6:
                    if (mVideoRemoveList.size() >= 1) {
                        VideoInstanceEvent event = mVideoRemoveList.get(0);
                        for (int i = 0; i < mUserInfos.size(); i++) {
                            if (mUserInfos.get(i).getUserId() == event.getUserId()) {
                                mUserInfos.get(i).setOpenCamera(false);
                                break;
                            }
                        }
                        mListViewAdapter.notifyDataSetChanged();
                        mVideoRemoveList.remove(0);
                        mHandler.sendEmptyMessage(6);
                    } else {
                        mVideoRemoveFlag = false;
                    }
                    break;
            }
        }
    };


    /**
     * Saves the activity in the static field before construction, so code that runs before
     * onAttach can already reach it. onAttach overwrites it later with the attached context.
     */
    public static MeetingSettingFragment GetInstance(MeetingActivity activity) {
        mMeetingActivity = null;
        mMeetingActivity = activity;
        return new MeetingSettingFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_meeting_set;
    }

    /**
     * Allocates the five event queues before anything else, because the event handlers append to
     * them and mHandler reads them. It then binds the views, marks the activity as showing
     * settings, registers this fragment with the activity and starts the first conference load on
     * a background thread.
     */
    @Override
    protected void setUpView() {
        mAddUserList = new ArrayList<>();
        mDeleteUserList = new ArrayList<>();
        mRolesEventList = new ArrayList<>();
        mVideoAddList = new ArrayList<>();
        mVideoRemoveList = new ArrayList<>();
        mMeetingActivity.mIsInSettingFlag = true;
        mMaskLayout = mContentView.findViewById(R.id.mask_layout);
        mCloseBtn = mContentView.findViewById(R.id.close_btn);
        mDocLayout = mContentView.findViewById(R.id.doc_layout);
        mMicLayout = mContentView.findViewById(R.id.mic_layout);
        mCameraLayout = mContentView.findViewById(R.id.camera_layout);
        mAddLayout = mContentView.findViewById(R.id.add_layout);
        mListView = mContentView.findViewById(R.id.list_view);

        mSetLayout = mContentView.findViewById(R.id.set_layout);
        mCountText = mContentView.findViewById(R.id.count_text);
        mDocShareLayout = mContentView.findViewById(R.id.doc_share_layout);

        Log.e("settingFragment", "sessionType===1");
        // For session type 1 the invite row is disabled and greyed out and gets no click listener.
        // Any other session type makes the row clickable.
        if (mMeetingActivity.mSessionType == 1) {
            mAddLayout.setEnabled(false);
            mAddLayout.setBackgroundColor(getContext().getResources().getColor(R.color.meeting_wall_background));
        } else {
            mAddLayout.setOnClickListener(this);
        }
        mDocBack = mContentView.findViewById(R.id.doc_back);
        mGroupLayout = mContentView.findViewById(R.id.group_layout);
        mCloudLayout = mContentView.findViewById(R.id.cloud_layout);
        mLocalLayout = mContentView.findViewById(R.id.local_layout);
        mGroupLayout.setOnClickListener(this);
        mCloudLayout.setOnClickListener(this);
        mLocalLayout.setOnClickListener(this);
        mMaskLayout.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        mDocLayout.setOnClickListener(this);
        mMicLayout.setOnClickListener(this);
        mCameraLayout.setOnClickListener(this);
        // Done before getConfData so the activity already knows this is the selected fragment by
        // the time the asynchronous load posts back.
        mMeetingActivity.setSelectedFragment(this);
        getConfData();
    }

    /**
     * Builds the adapter over mUserInfos, so any in-place change to that list shows up on the next
     * notifyDataSetChanged. The per-row callbacks change the row model first and then ask
     * MeetingEngine to act.
     */
    @Override
    protected void setUpData() {
        mListViewAdapter = new MeetingListAdapter(getActivity(), mUserInfos, new MeetingListAdapter.OnClickListener() {
            @Override
            public void micOnClick(int position) {
                mUserInfos.get(position).isOpenAudio();
                // The flag is flipped before the engine call, and the call is chosen from the new
                // value. For example, a row with audio off becomes true and triggers unMuteUser
                // with the numeric user id turned into a string.
                mUserInfos.get(position).setOpenAudio(!mUserInfos.get(position).isOpenAudio());
                if (mUserInfos.get(position).isOpenAudio()) {
                    MeetingEngine.getInstance().unMuteUser(mUserInfos.get(position).getUserId() + "");

                } else {
                    MeetingEngine.getInstance().muteUser(mUserInfos.get(position).getUserId() + "");
                }
            }

            // Re-invites one offline row, marks it as inviting and records its ccuserid. It then
            // starts a 10000 ms timer that ticks every 1000 ms, and the timer clears the mark when
            // it finishes.
            @Override
            public void onRecallLayoutClickListener(int position, View v) {
                ArrayList<UserInfo> userInfo = new ArrayList<>();
                String userId = mUserInfos.get(position).getCcuserid();
                String userName = mUserInfos.get(position).getUserName();
                String userPhoto = mUserInfos.get(position).getHeadPhoto();
                userInfo.add(new UserInfo(userId, userName, userPhoto));
                invitJoinConference(userInfo);
                // The id is recorded so that a list rebuild during the countdown, in
                // getConferenceData, restores the inviting mark on the new offline row object.
                mRecallArray.add(mUserInfos.get(position).getCcuserid());
                mUserInfos.get(position).setIsInviting(true);
                mListViewAdapter.notifyDataSetChanged();
                RecallCountDown countDown = new RecallCountDown(10000, 1000);
                countDown.start();
            }

            // Finds the first in-meeting user whose role is 2 or 3 and switches that user's role
            // to the clicked row's user as presenter. If no user has those roles, the check at the
            // last index falls back to adding role "2" to the clicked user. An empty in-meeting
            // list does nothing.
            @Override
            public void onTransferLayoutClickListener(int position, View v) {
                // 转让权限
                for (int i = 0; i < MeetingEngine.getInstance().getInMeetingUserList().size(); i++) {
                    if (MeetingEngine.getInstance().getInMeetingUserList().get(i).getRoles() == 2L ||
                            MeetingEngine.getInstance().getInMeetingUserList().get(i).getRoles() == 3L) {
                        MeetingEngine.getInstance().switchUserRole(
                                MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId(),
                                mUserInfos.get(position).getUserId(), telnevioConstants.HIOUSERROLE_PRESENTER
                        );
                        break;
                    } else {
                        // Only reached when index i did not match. At the last index this means no
                        // user matched, so exactly one of switchUserRole or addRole is called.
                        if (i == MeetingEngine.getInstance().getInMeetingUserList().size() - 1) {
                            MeetingEngine.getInstance().addRole(String.valueOf(mUserInfos.get(position).getUserId()), "2");
                        }

                    }

                }

            }


            // Works like micOnClick: the camera flag is flipped first. A new value of true starts
            // a share for that user id with arguments 0, 360 and 640, and false stops that user's
            // share.
            @Override
            public void videoOnClick(int position) {
                mUserInfos.get(position).setOpenCamera(!mUserInfos.get(position).isOpenCamera());
                if (mUserInfos.get(position).isOpenCamera()) {
                    MeetingEngine.getInstance().startShare(mUserInfos.get(position).getUserId(), 0, 360, 640);
                } else {
                    MeetingEngine.getInstance().stopShare(mUserInfos.get(position).getUserId());
                }
            }
        });
        mListView.setAdapter(mListViewAdapter);
    }

    /**
     * Clears the inviting mark started by onRecallLayoutClickListener. onTick is empty, so only
     * the end of the timer matters.
     */
    class RecallCountDown extends CountDownTimer {


        /**
         * CountDownTimer构造方法
         *
         * @param millisInFuture    总时间 毫秒为单位
         * @param countDownInterval 间隔时间 毫秒为单位
         */
        public RecallCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Removes the oldest recall entry and not one tied to this timer. Every timer here runs
         * the same 10000 ms, so timers finish in the order they were started and each one matches
         * the entry added with it. If the row is no longer in mUserInfos, the entry is still
         * dropped.
         */
        @Override
        public void onFinish() {
            if (mRecallArray.size() > 0) {
                for (int i = 0; i < mUserInfos.size(); i++) {
                    if (mUserInfos.get(i).getCcuserid().equals(mRecallArray.get(0))) {
                        mUserInfos.get(i).setIsInviting(false);
                        break;
                    }
                }
                mRecallArray.remove(0);
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the system content picker for openable documents of any MIME type, shown through a
     * chooser. The result comes back to onActivityResult under REQUEST_FILE.
     */
    private void chooseFile() {
        Intent chooseFile;
        Intent intent;
        chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
        intent = Intent.createChooser(chooseFile, "Select a File to Upload");
        startActivityForResult(intent, REQUEST_FILE);
    }

    /**
     * getConferenceData only starts an SDK request, so this thread just makes that call off the
     * caller's thread. The UI work happens later, when the success callback posts message 0 to
     * mHandler.
     */
    private void getConfData() {
        Thread net = new Thread() {
            @Override
            public void run() {
                super.run();
                getConferenceData();
            }
        };
        net.start();
    }


    /**
     * Runs for every activity result. It always clears mChooseFileFlag, which the local_layout
     * click sets right before opening the picker, even when the pick is cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mMeetingActivity.mChooseFileFlag = false;

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FILE && data != null) {
                // Closes the settings panel before the path is resolved, so the panel is gone
                // whether the file is later accepted or rejected.
                mMeetingActivity.toBackFragment();
                data.getData();
                String imageAddress;
                // If the path cannot be resolved, the method returns without a message. A null
                // path instead shows a toast and goes on to the null check below, which skips
                // sharing.
                try {
                    imageAddress = Utils.getFilePath(mMeetingActivity, data.getData());
                } catch (Exception e) {
                    return;
                }
                if (imageAddress == null) {
                    Toast.makeText(getContext(), "无权限选取此文件", Toast.LENGTH_SHORT).show();
                }
                if (imageAddress != null) {
                    // Extensions are compared on a lowercased copy of the path, so ".PDF" matches
                    // here, and ".jpeg" is accepted as in the GroupDocEvent and RemoteDocEvent checks.
                    String lowerPath = imageAddress.toLowerCase();
                    if (lowerPath.endsWith(".txt") || lowerPath.endsWith(".doc") || lowerPath.endsWith(".pdf") || lowerPath.endsWith(".png")
                            || lowerPath.endsWith(".jpg") || lowerPath.endsWith(".docx") || lowerPath.endsWith(".ppt") || lowerPath.endsWith(".pptx")
                            || lowerPath.endsWith(".xls") || lowerPath.endsWith(".xlsx") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".bmp")) {
                        // isGreaterThan10M is given the resolved path. Only when it returns false
                        // is the local file handed to MeetingEngine.startShare with an empty
                        // second argument; otherwise a long toast is shown.
                        boolean fileSize = Utils.isGreaterThan10M(imageAddress);
                        if (!fileSize) {
                            MeetingEngine.getInstance().startShare(imageAddress, "");

                        } else {
                            Toast.makeText(getContext(), "文件大小不能超过10M", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(mMeetingActivity, "对不起，目前不能支持该文件格式的共享", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        }


    }

    /**
     * The cast assumes the host is a MeetingActivity; any other host throws ClassCastException at
     * attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMeetingActivity = (MeetingActivity) context;
    }


    /**
     * Almost every branch first hides the document-source menu if it is showing, so the menu never
     * stays open behind another action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mask_layout) {
            if (mDocShareLayout.isShown()) {
                mDocShareLayout.setVisibility(View.GONE);
            }
            mMeetingActivity.toBackFragment();
        } else if (id == R.id.close_btn) {
            mMeetingActivity.toBackFragment();
        } else if (id == R.id.doc_layout) {
            if (mDocShareLayout.isShown()) {
                mDocShareLayout.setVisibility(View.GONE);
            } else {
                mDocShareLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.mic_layout) {
            if (mDocShareLayout.isShown()) {
                mDocShareLayout.setVisibility(View.GONE);
            }
            // Role value 1 is refused with a toast. Any other role mutes the whole conference
            // through the engine.
            if (MeetingEngine.getInstance().getMyself().getRoles() == 1L) {
                Toast.makeText(getContext(), "您没有该功能的权限", Toast.LENGTH_SHORT).show();
                return;
            }
            MeetingEngine.getInstance().muteConf();
        } else if (id == R.id.camera_layout) {
            if (mDocShareLayout.isShown()) {
                mDocShareLayout.setVisibility(View.GONE);
            }
            // Walks the engine's in-meeting list. For the local user it posts VideoEvent(false)
            // and lets another subscriber turn off the local camera; for everyone else it calls
            // stopShare directly. Every user's camera flag is then set to false on the engine
            // objects, which online rows in mUserInfos share.
            for (int i = 0; i < MeetingEngine.getInstance().getInMeetingUserList().size(); i++) {
                if (MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId() == mMeetingActivity.mMyUserID) {
                    EventBus.getDefault().post(new VideoEvent(false));
                } else {
                    MeetingEngine.getInstance().stopShare(MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId());
                }
                MeetingEngine.getInstance().getInMeetingUserList().get(i).setOpenCamera(false);
            }
        } else if (id == R.id.add_layout) {
            if (mDocShareLayout.isShown()) {
                mDocShareLayout.setVisibility(View.GONE);
            }
            // Inviting needs a session listener registered with ConferenceManager. The current
            // members are turned into UserInfomation records, with the ccuserid as id, and passed
            // along with the conversation id and conference type.
            if (ConferenceManager.getInstance().getSessionListener() != null) {
                ArrayList<UserInfomation> userInfos = new ArrayList<>();
                for (int i = 0; i < MeetingEngine.getInstance().getInMeetingUserList().size(); i++) {
                    UserInfomation userInfo = new UserInfomation();
                    userInfo.setUserId(MeetingEngine.getInstance().getInMeetingUserList().get(i).getCcuserid());
                    userInfo.setUserName(MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserName());
                    userInfo.setPhoto(MeetingEngine.getInstance().getInMeetingUserList().get(i).getHeadPhoto());
                    userInfos.add(userInfo);
                }
                ConferenceManager.getInstance().getSessionListener().getInviteUser(ConferenceManager.getInstance().mConversationId, userInfos,
                        ConferenceManager.getInstance().mConfType);
            } else {
                Toast.makeText(mMeetingActivity, "该功能未初始化", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.doc_back) {
            mSetLayout.setVisibility(View.VISIBLE);
            mDocChooseLayout.setVisibility(View.GONE);
        } else if (id == R.id.group_layout) {
            if (mDocShareLayout.isShown()) {
                mDocShareLayout.setVisibility(View.GONE);
            }
            // A non-empty mImageAddress on the activity blocks a new share from any of the three
            // sources. Role 1 is also refused. In this branch the share check comes before the
            // listener check, while cloud_layout and local_layout run their checks in a different
            // order.
            if (mMeetingActivity.mImageAddress.size() >= 1) {
                Toast.makeText(getContext(), "请先关闭正在共享的文档，再重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // 从即时通讯拉取文档
            if (ConferenceManager.getInstance().getSessionListener() != null) {
                if (mMeetingActivity.mMyRole == 1L) {
                    Toast.makeText(getContext(), "您没有权限共享文档", Toast.LENGTH_SHORT).show();
                    return;
                }
                ConferenceManager.getInstance().getSessionListener().getFileFromIMBox(getContext(), ConferenceManager.getInstance().mConversationId);
            } else {
                Toast.makeText(mMeetingActivity, "该功能未初始化", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.cloud_layout) {
            if (mDocShareLayout.isShown()) {
                mDocShareLayout.setVisibility(View.GONE);
            }
            // 从云盘拉取文档
            if (mMeetingActivity.mImageAddress.size() >= 1) {
                Toast.makeText(getContext(), "请先关闭正在共享的文档，再重试", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ConferenceManager.getInstance().getSessionListener() != null) {
                if (mMeetingActivity.mMyRole == 1L) {
                    Toast.makeText(getContext(), "您没有权限共享文档", Toast.LENGTH_SHORT).show();
                    return;
                }
                ConferenceManager.getInstance().getSessionListener().getFileFromCloud(getContext(), ConferenceManager.getInstance().mConversationId);
            } else {
                Toast.makeText(mMeetingActivity, "该功能未初始化", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.local_layout) {
            if (mDocShareLayout.isShown()) {
                mDocShareLayout.setVisibility(View.GONE);
            }
            if (mMeetingActivity.mImageAddress.size() >= 1) {
                Toast.makeText(getContext(), "请先关闭正在共享的文档，再重试", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mMeetingActivity.mMyRole == 1L) {
                Toast.makeText(getContext(), "您没有权限共享文档", Toast.LENGTH_SHORT).show();
                return;
            }
            // Set before the picker opens and cleared first thing in onActivityResult, so the
            // activity can tell that a picker launched from here is open.
            mMeetingActivity.mChooseFileFlag = true;
            chooseFile();
        }
    }

    /**
     * Starts the SDK request for the conference's invitee list. On success it rebuilds mUserInfos
     * from scratch and posts message 0. On error it only shows the SDK's error message.
     */
    private void getConferenceData() {
        // 获取与会成员
        EMClient.meetingManager().asyncGetInviterList(mMeetingActivity.mConfID, new EMValueCallBack<Memberlist>() {
            @Override
            public void onError(int error, String errorMsg) {
                Toast.makeText(mMeetingActivity, errorMsg.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Memberlist memberlist) {
                if (mUserInfos.size() > 0) {
                    mUserInfos.clear();
                }
                //获取与会成员后，添加会议中的会议列表和成员列表
                memberlist.getInviterList().add(memberlist.getCreater());
                MeetingEngine.getInstance().getInMeetingUserList().size();
                memberlist.getInviterList().size();
                // First pass: each in-meeting user whose ccuserid equals an invitee's userId gets
                // that invitee's photo and is added in in-meeting order. In-meeting users with no
                // matching invitee are left out of the list.
                for (int j = 0; j < MeetingEngine.getInstance().getInMeetingUserList().size(); j++) {
                    for (int i = 0; i < memberlist.getInviterList().size(); i++) {
                        MeetingEngine.getInstance().getInMeetingUserList().get(j).getCcuserid();
                        memberlist.getInviterList().get(i).getUserId();

                        if (MeetingEngine.getInstance().getInMeetingUserList().get(j).getCcuserid()
                                .equals(memberlist.getInviterList().get(i).getUserId())) {
                            MeetingEngine.getInstance().getInMeetingUserList().get(j).setHeadPhoto(memberlist.getInviterList().get(i).
                                    getPhoto());
                            mUserInfos.add(MeetingEngine.getInstance().getInMeetingUserList().get(j));

                            break;
                        }
                    }
                }
                // Second pass: each invitee not already in mUserInfos is appended as an offline
                // row with camera and audio off. The check at the last index adds the row only
                // after every existing entry failed to match. If the first pass added nothing, the
                // inner loop never runs and no offline rows are added.
                for (int i = 0; i < memberlist.getInviterList().size(); i++) {
                    for (int j = 0; j < mUserInfos.size(); j++) {
                        if (memberlist.getInviterList().get(i).getUserId().equals(mUserInfos.get(j).getCcuserid() + "")) {
                            break;
                        } else {
                            // Example: in-meeting A and B, invitees A, B and C, creator D. The
                            // first pass gives [A, B], and this pass appends C and D as offline
                            // rows. updateUi then shows 2 of 4.
                            if (j == mUserInfos.size() - 1) {
                                MeetingUserInfo meetingUserInfo = new MeetingUserInfo();
                                meetingUserInfo.setCcuserid(memberlist.getInviterList().get(i).getUserId());
                                meetingUserInfo.setUserName(memberlist.getInviterList().get(i).getUserName());
                                meetingUserInfo.setHeadPhoto(memberlist.getInviterList().get(i).getPhoto());
                                meetingUserInfo.setOnline(false);
                                meetingUserInfo.setOpenCamera(false);
                                meetingUserInfo.setOpenAudio(false);
                                // Restores the inviting mark for invitees whose recall countdown
                                // is still running, because the rebuild replaces every offline row
                                // object.
                                if (mRecallArray.size() > 0) {
                                    for (int l = 0; l < mRecallArray.size(); l++) {
                                        if (mRecallArray.get(l).equals(meetingUserInfo.getCcuserid())) {
                                            meetingUserInfo.setIsInviting(true);
                                            break;
                                        }
                                    }
                                }
                                mUserInfos.add(meetingUserInfo);
                                break;
                            }
                        }
                    }

                }
                // The list is changed on the callback's thread, but all view updates wait for
                // message 0 on mHandler.
                mHandler.sendEmptyMessage(0);


            }
        });
    }


    /**
     * The local user, found by comparing mMyUserID with the in-meeting user ids, is sent as the
     * inviter. If not found, the inviter stays an all-empty UserInfo. The call is asynchronous,
     * and both outcomes only show a toast.
     */
    private void invitJoinConference(ArrayList<UserInfo> userInfo) {
        UserInfo creater = new UserInfo("", "", "");

        for (int i = 0; i < MeetingEngine.getInstance().getInMeetingUserList().size(); i++) {
            if (mMeetingActivity.mMyUserID == MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId()) {
                creater = new UserInfo(MeetingEngine.getInstance().getInMeetingUserList().get(i).getCcuserid(),
                        MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserName(),
                        MeetingEngine.getInstance().getInMeetingUserList().get(i).getHeadPhoto()
                );
                break;
            }
        }
        EMClient.meetingManager().asyncInviteUserJoinConf(mMeetingActivity.mConfID, MeetingActivity.mConfType, creater, userInfo, new EMValueCallBack<Object>() {
            @Override
            public void onError(int error, String errorMsg) {
                Toast.makeText(mMeetingActivity, "邀请发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                Toast.makeText(mMeetingActivity, "邀请已发送", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Handles a document picked from chat files. The extension test uses a lowercased copy of the
     * path, and the size check gets that same lowercased copy. The original path is what gets
     * shared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupDocEvent groupDocEvent) {
        Log.e("GroupDocEvent", groupDocEvent.getDocPath());

        if (!TextUtils.isEmpty(groupDocEvent.getDocPath())) {
            String filePath = groupDocEvent.getDocPath().toLowerCase();
            if (filePath.endsWith(".txt") || filePath.endsWith(".doc") || filePath.endsWith(".pdf") || filePath.endsWith(".png")
                    || filePath.endsWith(".jpg") || filePath.endsWith(".docx") || filePath.endsWith(".ppt") || filePath.endsWith(".pptx")
                    || filePath.endsWith(".xls") || filePath.endsWith(".xlsx") || filePath.endsWith(".jpeg") || filePath.endsWith(".bmp")) {
                boolean fileSize = Utils.isGreaterThan10M(filePath);
                if (!fileSize) {
                    MeetingEngine.getInstance().startShare(groupDocEvent.getDocPath(), "");
                } else {
                    Toast.makeText(getContext(), "文件大小不能超过10M", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(mMeetingActivity, "对不起，目前不能支持该文件格式的共享", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Handles a cloud document. The extension is taken from getFileType, not from the URL, and the
     * size check uses the event's file size, not a local file. Accepted files are shared by net
     * path and file name. An empty net path is ignored without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteDocEvent remoteDocEvent) {
        if (!TextUtils.isEmpty(remoteDocEvent.getNetPath())) {
            String filePath = remoteDocEvent.getFileType().toLowerCase();
            if (filePath.endsWith(".txt") || filePath.endsWith(".doc") || filePath.endsWith(".pdf") || filePath.endsWith(".png")
                    || filePath.endsWith(".jpg") || filePath.endsWith(".docx") || filePath.endsWith(".ppt") || filePath.endsWith(".pptx")
                    || filePath.endsWith(".xls") || filePath.endsWith(".xlsx") || filePath.endsWith(".jpeg") || filePath.endsWith(".bmp")) {
                boolean isGreater = Utils.isGreaterThan10M(remoteDocEvent.getFileSize());
                if (!isGreater) {
                    MeetingEngine.getInstance().shareCloudStorageDoc(remoteDocEvent.getNetPath(), remoteDocEvent.getFileName(), "");
                } else {
                    Toast.makeText(getContext(), "文件大小不能超过10M", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mMeetingActivity, "对不起，目前不能支持该文件格式的共享", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears the settings flag on the activity and posts the final list size. It then drops every
     * pending mHandler message so that no queued drain step touches views after destruction. Any
     * queue entries left unprocessed are simply abandoned.
     */
    @Override
    public void onDestroy() {
        mMeetingActivity.mIsInSettingFlag = false;
        EventBus.getDefault().post(new ExitSetingFragmentEvent(mUserInfos.size()));
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only redraws the row if it is on screen; off-screen rows are rebuilt by the adapter when
     * they scroll in. The child index is relative to the first visible row. Data comes from
     * MeetingEngine's in-meeting list at the same index, not from mUserInfos.
     */
    private void updateListViewItem(int index) {
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int lastVisiblePosition = mListView.getLastVisiblePosition();
        if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
            // Example: first visible position 3 and index 5 gives child 2 of the ListView.
            View view = mListView.getChildAt(index - firstVisiblePosition);
            ImageView mDisconnectImg = view.findViewById(R.id.disconnect_img);
            Button mExpandBtn = view.findViewById(R.id.expand_btn);
            ImageView mHeadImg = view.findViewById(R.id.head_map);
            CheckBox mVideoCheck = view.findViewById(R.id.video_check);
            CheckBox mMicCheck = view.findViewById(R.id.mic_check);
            ImageView mPhoneState = view.findViewById(R.id.phone_state);
            TextView mNameTxt = view.findViewById(R.id.name_txt);
            // An empty photo URL shows the default head image. Otherwise Glide loads it
            // center-cropped through a circle transform, showing a placeholder while it loads.
            if (TextUtils.isEmpty(MeetingEngine.getInstance().getInMeetingUserList().get(index).getHeadPhoto())) {
                mHeadImg.setImageResource(R.drawable.setting_list_default_head);
            } else {
                Glide.with(mMeetingActivity).load(MeetingEngine.getInstance().getInMeetingUserList().get(index).getHeadPhoto())
                        .placeholder(R.drawable.meeting_setting_list_head)
                        .centerCrop().transform(new GlideCircleTransform(mMeetingActivity)).into(mHeadImg);
            }
            mVideoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            mExpandBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mNameTxt.setText(MeetingEngine.getInstance().getInMeetingUserList().get(index).getUserName());
            if (MeetingEngine.getInstance().getInMeetingUserList().get(index).isOnline()) {
                mDisconnectImg.setVisibility(View.GONE);
                mNameTxt.setTextColor(getContext().getResources().getColor(R.color.black));
                mMicCheck.setVisibility(View.VISIBLE);
                mVideoCheck.setVisibility(View.VISIBLE);
            } else {
                mDisconnectImg.setVisibility(View.VISIBLE);
                mNameTxt.setTextColor(getContext().getResources().getColor(R.color.meeting_set_bottom_text_color));
                mMicCheck.setVisibility(View.GONE);
                mVideoCheck.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows in-meeting users over all listed rows. Example: 2 present and 4 listed reads 2/4. When
     * the list is empty the text is left as it was.
     */
    private void updateUi() {
        if (mUserInfos.size() > 0) {
            mCountText.setText(String.format("参会列表(%d/%d)", MeetingEngine.getInstance().getInMeetingUserList().size(), mUserInfos.size()));
        }
    }

    /**
     * Dismisses the progress dialog only if one exists and is showing, so the event is harmless
     * when no dialog was opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocShareStartEvent startEvent) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            mMeetingActivity.getTopFragmentName();
        }
    }


    //文档共享
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocShareEvent docShareEvent) {
        // Only the first share event is recorded. Once mDocPath is set, later events leave path
        // and count alone until something else resets it to null.
        if (mMeetingActivity.mDocPath == null) {
            mMeetingActivity.mDocPath = docShareEvent.getImageAddress();
            mMeetingActivity.mDocCount = docShareEvent.getDocCount();
        }
    }


    /**
     * Subscribed with an empty body: the event is received here and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartShareDocEvent startShareDocEvent) {
    }


    //文档页码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocInstanseShareEvent shareEvent) {
        // Unlike DocShareEvent, this overwrites page index, page count and path on every event,
        // through the activity's static fields.
        MeetingActivity.mDocIndex = shareEvent.getIndex();
        MeetingActivity.mDocCount = shareEvent.getCount();
        MeetingActivity.mDocPath = shareEvent.getImageAddress();
    }

    //角色变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRolesChangeEvent roles) {
        // Queued rather than applied at once, so role changes that arrive during a drain are
        // processed in order by message 4. The flag makes sure only one drain chain is running.
        mRolesEventList.add(roles);
        if (!mRolesChangeFlag) {
            mRolesChangeFlag = true;
            mHandler.sendEmptyMessage(4);
        }


    }

    //邀请用户
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInviteInConferenceEvent inviteInConferenceEvent) {
        // Invites the users sent through the event, with the local user as inviter. The lookup is
        // the same as in invitJoinConference, including the empty-string fallback. Each
        // UserInfomation is copied into an SDK UserInfo in order.
        UserInfo creater = new UserInfo("", "", "");
        for (int i = 0; i < MeetingEngine.getInstance().getInMeetingUserList().size(); i++) {
            if (mMeetingActivity.mMyUserID == MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId()) {
                creater = new UserInfo(MeetingEngine.getInstance().getInMeetingUserList().get(i).getCcuserid(),
                        MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserName(),
                        MeetingEngine.getInstance().getInMeetingUserList().get(i).getHeadPhoto()
                );
                break;
            }
        }
        List<UserInfomation> userInfomationList = inviteInConferenceEvent.getInviterList();
        ArrayList<UserInfo> inviterList = new ArrayList<>();
        for (int i = 0; i < userInfomationList.size(); i++) {
            UserInfo userInfo = new UserInfo(userInfomationList.get(i).getUserId(), userInfomationList.get(i).getUserName(),
                    userInfomationList.get(i).getPhoto());
            inviterList.add(userInfo);
        }
        EMClient.meetingManager().asyncInviteUserJoinConf(mMeetingActivity.mConfID, MeetingActivity.mConfType, creater, inviterList, new EMValueCallBack<Object>() {
            @Override
            public void onError(int error, String errorMsg) {
                Toast.makeText(mMeetingActivity, errorMsg.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                Toast.makeText(mMeetingActivity, "邀请成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent refresh) {

        // Only the exact string "addUser" counts as an add, and any other operate value is treated
        // as a removal. getOperate must not be null, or equals throws.
        if (refresh.getOperate().equals("addUser")) {
            mAddUserList.add(refresh);
            if (!mAddUserFlag) {
                mAddUserFlag = true;
                mHandler.sendEmptyMessage(1);
            }
        } else {
            mDeleteUserList.add(refresh);
            if (!mDeleteUserFlag) {
                mDeleteUserFlag = true;
                mHandler.sendEmptyMessage(2);
            }

        }
    }

    /**
     * Records the mute-all state on the activity, then turns audio off on rows with role 4
     * whatever the open value is. Rows with other roles are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllMuteEvent allMuteEvent) {
        mMeetingActivity.mAllMuteFlag = allMuteEvent.getOpen();
        for (int i = 0; i < mUserInfos.size(); i++) {
            if (mUserInfos.get(i).getRoles() == 4L) {
                mUserInfos.get(i).setOpenAudio(false);
            }
        }
        mListViewAdapter.notifyDataSetChanged();

    }


    //视频事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoInstanceEvent videoInstanceEvent) {
        // Logs the name of the activity's top fragment on every video event.
        Log.e(TAG, mMeetingActivity.getTopFragmentName());


        // "added" and "removed" are queued for messages 5 and 6. Any other value is ignored, but
        // message 0 is still sent below.
        switch (videoInstanceEvent.getVideoEvent()) {
            case "added":
                mVideoAddList.add(videoInstanceEvent);
                if (!mVideoAddFlag) {
                    mVideoAddFlag = true;
                    mHandler.sendEmptyMessage(5);
                }
                break;
            case "removed":
                mVideoRemoveList.add(videoInstanceEvent);
                if (!mVideoRemoveFlag) {
                    mVideoRemoveFlag = true;
                    mHandler.sendEmptyMessage(6);
                }
                break;
        }
        mHandler.sendEmptyMessage(0);


    }

    //音频事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioStatusChangeEvent audioStatusChangeEvent) {
        // Audio values 2 and 3 mean audio off, and any other value means on. Every row with the
        // matching user id is updated, and message 0 then refreshes the list and nudges the
        // add-user queue.
        for (int j = 0; j < mUserInfos.size(); j++) {
            if (mUserInfos.get(j).getUserId() == audioStatusChangeEvent.getUserID()) {
                if (audioStatusChangeEvent.getValue() == 2L
                        || audioStatusChangeEvent.getValue() == 3L) {
                    mUserInfos.get(j).setOpenAudio(false);
                } else {
                    mUserInfos.get(j).setOpenAudio(true);
                }
            }
        }
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Redraws a single visible row and the counter without rebinding the whole adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListItemEvent refreshListItemEvent) {
        updateUi();
        updateListViewItem(refreshListItemEvent.getIndex());
    }

    /**
     * Subscribed with an empty body: upload status events are received here and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocUploadStatusEvent uploadStatusEvent) {
    }

    /**
     * Always returns false and changes no state.
     */
    public boolean onFragmentBackPressed() {
        return false;
    }
}
