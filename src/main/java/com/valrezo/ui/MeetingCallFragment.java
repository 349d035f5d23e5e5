/*
 * Runs the call screen shown before a conference starts, for both the caller and the invited user.
 * For a caller (role 1) the handler chains three steps: create the conference, invite the users in
 * mUserList, then join on a background thread. An invited user hears the default ringtone until
 * they answer or hang up, and answering sends an accept and starts the same join. A "joined"
 * JoinMeetingEvent from the event bus opens MeetingActivity and closes this screen, while failures
 * show a reconnect dialog or close the screen. State is shared through MeetingCallActivity's
 * fields and the static MeetingActivity.mConferenOpen flag, and a 60-second timer closes the
 * screen if nothing happens.
 */
package com.valrezo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrezo.glide.glide.Glide;
import com.valrezo.ui.adapter.MeetingMemberGridAdapter;
import com.valrezo.ui.bean.StaffInfo;
import com.valrezo.ui.db.ConferenceDbManager;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.EndConfEvent;
import com.valrezo.ui.event.JoinMeetingEvent;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.Utils;
import com.valrezo.ui.view.GlideCircleTransform;
import com.fenmelix.sdk.EMClient;
import com.fenmelix.sdk.core.cb.EMProgressValueCallBack;
import com.fenmelix.sdk.core.cb.EMValueCallBack;
import com.fenmelix.sdk.core.exception.EMException;
import com.fenmelix.sdk.core.meeting.modal.Conference;
import com.fenmelix.sdk.core.meeting.modal.JoinResult;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.calnovan.valrezo.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingCallFragment extends BaseFragment implements View.OnClickListener {

    String TAG = MeetingCallFragment.class.getSimpleName();
    private MeetingCallActivity mMeetingCallActivity;
    private ImageView mAcceptSoundImg;
    private LinearLayout mBeInviteLayout;
    private GridView mMemberGrid;
    static String roleType = "[1,2]";
    static String type = "2";
    /**
     * Started in setUpView. It is cancelled on a successful join and in onDestroy, so its onFinish
     * cannot close the screen after the handoff.
     */
    private TimeCount mTimeOut;
    public static boolean FLAG = false;
    private MeetingMemberGridAdapter mGridAdapter;
    private Button mAnswerBtn, mHangUpBtn, mInviteHangUpBtn;
    private TextView mInviteNameTxt, mStateTxt;
    private ImageView mRotateImg, mHeadImg;
    MediaPlayer mMediaPlayer;
    private ArrayList<StaffInfo> mStaffInfos;
    private boolean mIsInvited = false;
    /**
     * Set by the join in onResume so that path starts its join thread at most once, even if
     * onResume runs again.
     */
    private boolean mJoinStarted = false;

    /**
     * CREATECONF leads to INVITUSERS, which leads to JOINCONFRENCE, each step posted from the
     * previous step's success callback. Codes 4 and 5 are posted only from joinConference's error
     * callback.
     */
    private final int CREATECONF = 1;
    private final int INVITUSERS = 2;
    private final int JOINCONFRENCE = 3;

    /**
     * Chooses which views changeState shows. INVITTING is the caller's state, BEINVITED the
     * ringing invitee's, and CONNECTING follows answering or a direct join.
     */
    public static enum EnterState {
        INVITTING, BEINVITED, CONNECTING;
    }

    /**
     * Cleared on hang-up so that a "joined" event arriving afterwards does not open
     * MeetingActivity.
     */
    private boolean mEnterFlag = true;
    /**
     * Makes the hang-up path run once, however many times either hang-up button is tapped.
     */
    private boolean mSingleFlag = false;
    /**
     * Created without a Looper, so it is bound to the thread that creates the fragment. SDK
     * callbacks and the join thread post here so that dialogs and finish() run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATECONF:
                    createConf();
                    break;
                case INVITUSERS:
                    invitJoinConference();
                    break;
                case JOINCONFRENCE:
                    // Runs on its own thread with the creator's id and name, because this step is
                    // only reached on the caller side after the invites succeed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                joinConference(mMeetingCallActivity.mConference.getConfId(), mMeetingCallActivity.mCreater.getUserId(), mMeetingCallActivity.mCreater.getUserName(), 6);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case 4:
                    // joining failed: offer to reconnect
                    showReconnectDialog(mMeetingCallActivity);
                    break;
                case 5:
                    // the conference has already ended: notify the session listener and close
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConfType);
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConfType);
                    mMeetingCallActivity.finish();
                    break;
            }
            super.handleMessage(msg);

        }
    };

    /**
     * Cancel marks the conference as not open and closes the screen. Reconnect rejoins the existing
     * conference when one is known, and starts again from CREATECONF only when none was created.
     */
    public void showReconnectDialog(Context context) {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.meeeting_wall_hint))
                .setMessage(context.getString(R.string.meeting_call_disconnect))
                .setNegativeButton(context.getString(R.string.meeting_call_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        MeetingActivity.mConferenOpen = false;
                        mMeetingCallActivity.finish();
                    }
                }).setPositiveButton(context.getString(R.string.meeting_call_dialog_reconnect), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Any role other than 1 is an invitee and only rejoins by mConfID. For the caller,
                // a known conference restarts at INVITUSERS, which sends the invites to mUserList
                // again before joining.
                if (mMeetingCallActivity.mRoleType != 1) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            joinConference(mMeetingCallActivity.mConfID, mMeetingCallActivity.mUserID, mMeetingCallActivity.mUserName, 6);
                        }
                    }).start();
                } else if (mMeetingCallActivity.mConference != null) {
                    mHandler.sendEmptyMessage(INVITUSERS);
                } else {
                    mHandler.sendEmptyMessage(CREATECONF);
                }
            }
        }).create().show();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_meeting_call;
    }

    @Override
    protected void setUpView() {
        mMeetingCallActivity = (MeetingCallActivity) getActivity();

        // Counts down 60000 ms in 1000 ms ticks. onTick is empty, so only onFinish has any effect.
        mTimeOut = new TimeCount(60000, 1000);
        mTimeOut.start();
        // Reset to audio first. It is set to true below only when mConfType is not 2, and an
        // invitee can clear it again with the accept-sound image.
        mMeetingCallActivity.mIsVideoFlag = false;

        mMemberGrid = (GridView) mContentView.findViewById(R.id.member_grid);
        // A transparent selector hides the highlight when a grid cell is touched.
        mMemberGrid.setSelector(new ColorDrawable(0));
        mAnswerBtn = (Button) mContentView.findViewById(R.id.answer_btn);
        mAcceptSoundImg = (ImageView) mContentView.findViewById(R.id.accept_sound);
        // Lets an invitee answer a video call with audio only. The image hides itself, the answer
        // button switches to the audio icon and mIsVideoFlag is cleared.
        mAcceptSoundImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAcceptSoundImg.setVisibility(View.GONE);
                mAnswerBtn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.meeting_call_answer_selector));
                mMeetingCallActivity.mIsVideoFlag = false;
            }
        });
        // Conference type 2 gets the audio answer icon. Every other type is treated as video and
        // sets mIsVideoFlag.
        if (mMeetingCallActivity.mConfType == 2) {
            mAnswerBtn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.meeting_call_answer_selector));
        } else {
            mMeetingCallActivity.mIsVideoFlag = true;
            mAnswerBtn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.meeting_call_video_answer_selector));
        }
        mHangUpBtn = (Button) mContentView.findViewById(R.id.hang_up_btn);

        mInviteHangUpBtn = (Button) mContentView.findViewById(R.id.invite_hang_up_btn);

        mInviteNameTxt = (TextView) mContentView.findViewById(R.id.invite_name);
        mStateTxt = (TextView) mContentView.findViewById(R.id.state);
        mRotateImg = (ImageView) mContentView.findViewById(R.id.rotate_img);
        mHeadImg = (ImageView) mContentView.findViewById(R.id.head_map);

        mBeInviteLayout = (LinearLayout) mContentView.findViewById(R.id.beinvite_layout);

    }

    @Override
    protected void setUpData() {

        mAnswerBtn.setOnClickListener(this);
        mHangUpBtn.setOnClickListener(this);
        mInviteHangUpBtn.setOnClickListener(this);

        // A creator with no photo gets the default head. Otherwise the photo is loaded,
        // centre-cropped and shaped by GlideCircleTransform.
        if(mMeetingCallActivity.mCreater.getPhoto()==null){
            mHeadImg.setImageResource(R.drawable.setting_list_default_head);
        }else{
            Glide.with(getContext()).load(mMeetingCallActivity.mCreater.getPhoto()).placeholder(R.drawable.meeting_setting_list_head).centerCrop()
                    .transform(new GlideCircleTransform(getContext())).into(mHeadImg);

        }

        mGridAdapter = new MeetingMemberGridAdapter(getActivity());

        // mUserList is cleared and rebuilt from mInvitList, so repeated setup adds no duplicates.
        // The same list feeds the grid and is the invite list that invitJoinConference sends.
        mMeetingCallActivity.mUserList.clear();
        for (int i = 0; i < mMeetingCallActivity.mInvitList.size(); i++) {
            UserInfo userInfo = new UserInfo(mMeetingCallActivity.mInvitList.get(i).getUserId(), mMeetingCallActivity.mInvitList.get(i).getUserName(), mMeetingCallActivity.mInvitList.get(i).getPhoto());
            mMeetingCallActivity.mUserList.add(userInfo);
        }

        mGridAdapter.setData(mMeetingCallActivity.mUserList);
        mMemberGrid.setAdapter(mGridAdapter);

        mInviteNameTxt.setText(Utils.getLimitSubstring(mMeetingCallActivity.mCreater.getUserName(), 8));

        // The caller starts the create chain only when MeetingActivity.mConferenOpen is already
        // true. If it is false, the calling state is shown but nothing is created until hang-up or
        // timeout.
        if (mMeetingCallActivity.mRoleType == 1) {
            changeState(EnterState.INVITTING);
            if (MeetingActivity.mConferenOpen) {
                mHandler.sendEmptyMessage(CREATECONF);
            }
        } else {
            // The invitee's ringtone keeps playing until stopAlarm runs on a successful join or in
            // onDestroy.
            changeState(EnterState.BEINVITED);
            startAlarm();
        }
    }

    private void changeState(EnterState state) {
        switch (state) {
            case INVITTING:
                mStateTxt.setText(getString(R.string.meeting_call_calling));
                mInviteHangUpBtn.setVisibility(View.VISIBLE);
                mRotateImg.setVisibility(View.VISIBLE);
                startAnimation(getActivity());
                break;
            case BEINVITED:
                mStateTxt.setText(getString(R.string.meeting_call_invitting));
                // The audio-only toggle is offered only for conference type 1.
                if (mMeetingCallActivity.mConfType == 1) {
                    mAcceptSoundImg.setVisibility(View.VISIBLE);
                }
                mBeInviteLayout.setVisibility(View.VISIBLE);
                break;
            case CONNECTING:
                mStateTxt.setText(getString(R.string.meeting_call_connectting));
                mAcceptSoundImg.setVisibility(View.INVISIBLE);
                // The spinner is started only if it is not already visible, so a caller coming
                // from INVITTING keeps its running animation.
                if (mRotateImg.getVisibility() != View.VISIBLE) {
                    mRotateImg.setVisibility(View.VISIBLE);
                    startAnimation(getActivity());
                }
                break;
        }
    }

    private void startAnimation(Context context) {
        // The linear interpolator keeps the rotation at a constant speed instead of easing at each
        // turn.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            mRotateImg.startAnimation(operatingAnim);
        }
    }

    /**
     * Closes the call screen when the timeout runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The open flag is cleared before closing, as on the other failure exits.
            MeetingActivity.mConferenOpen = false;
            mMeetingCallActivity.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

    }

    private void createConf() {

        // The hang-up button is hidden while the create request is pending, and both callbacks
        // show it again.
        mInviteHangUpBtn.setVisibility(View.INVISIBLE);
        // Conversation type 2 uses the activity's session id as the session argument. Any other
        // type uses the creator's user id.
        String sid = ConferenceManager.getInstance().mConversationType == 2 ? mMeetingCallActivity.mSessionId : mMeetingCallActivity.mCreater.getUserId();
        // The creator is passed as the owner, together with the activity's conference type,
        // session type and billing code and fixed title and password strings.
        EMClient.meetingManager().asyncCreateConference(new UserInfo(mMeetingCallActivity.mCreater.getUserId(), mMeetingCallActivity.mCreater.getUserName(), mMeetingCallActivity.mCreater.getPhoto()),
                mMeetingCallActivity.mConfType, "\u89c6\u9891\u4f1a\u8bae", "123456", sid, mMeetingCallActivity.mSessionType, mMeetingCallActivity.mBillingCode, new EMValueCallBack<Conference>() {


                    @Override
                    public void onError(int i, String s) {
                        mInviteHangUpBtn.setVisibility(View.VISIBLE);
                        showReconnectDialog(getContext());
                    }

                    @Override
                    public void onSuccess(Conference conference) {
                        mInviteHangUpBtn.setVisibility(View.VISIBLE);
                        // The new id is stored both on the activity and in ConferenceManager. The
                        // activity's mConfID is what the join, the hang-up and the EndConfEvent
                        // match use later.
                        mMeetingCallActivity.mConference = conference;
                        mMeetingCallActivity.mConfID = mMeetingCallActivity.mConference.getConfId();
                        ConferenceManager.getInstance().mConfId = mMeetingCallActivity.mConference.getConfId();
                        mHandler.sendEmptyMessage(INVITUSERS);
                    }
                });

    }


    private void invitJoinConference() {

        // The creator is sent as the inviter, and the users invited are exactly mUserList as built
        // in setUpData.
        UserInfo user = new UserInfo(mMeetingCallActivity.mCreater.getUserId(), mMeetingCallActivity.mCreater.getUserName(), mMeetingCallActivity.mCreater.getPhoto());

        EMClient.meetingManager().asyncInviteUserJoinConf(mMeetingCallActivity.mConference.getConfId(), mMeetingCallActivity.mConfType, user, mMeetingCallActivity.mUserList, new EMValueCallBack<Object>() {

            @Override
            public void onSuccess(Object o) {
                mHandler.sendEmptyMessage(JOINCONFRENCE);
            }

            @Override
            public void onError(int i, String s) {
                showReconnectDialog(mMeetingCallActivity);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // When mJoinValue is 1 the screen skips the ringing choice and goes straight to
        // connecting. The answer layout and audio toggle are hidden and only the hang-up button
        // stays.
        if (mMeetingCallActivity.mJoinValue == 1) {
            mBeInviteLayout.setVisibility(View.GONE);
            mInviteHangUpBtn.setVisibility(View.VISIBLE);
            mAcceptSoundImg.setVisibility(View.INVISIBLE);

            // The join is started only while the conference is marked open, and mJoinStarted stops
            // a second onResume from starting it again.
            if (MeetingActivity.mConferenOpen && !mJoinStarted) {
                mJoinStarted = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            joinConference(mMeetingCallActivity.mConfID, mMeetingCallActivity.mUserID, mMeetingCallActivity.mUserName, 6);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            changeState(EnterState.CONNECTING);
        }
    }

    private void joinConference(long confID, String userID, String userName, int param) {
        // media types depend on the role: creator 1 and 2, role 2 only 1, others 4
        ArrayList<Integer> medias = new ArrayList<Integer>();
        if (mMeetingCallActivity.mRoleType == 1) {
            medias.add(1);
            medias.add(2);
        } else if (mMeetingCallActivity.mRoleType == 2) {
            medias.add(1);
        } else {
            medias.add(4);
        }

        // The final argument is a progress callback, and its onProgress is left empty.
        EMClient.meetingManager().asyncJoinConference(confID, userID, userName, param, medias, new EMProgressValueCallBack<JoinResult>() {
            @Override
            public void onProgress(long cur, long total) {
            }

            @Override
            public void onSuccess(JoinResult joinResult) {
                String joinKey = joinResult.getJoinKey();
                // MeetingEngine's user list is emptied first so the new meeting does not start
                // with users from an earlier one. The encrypted start runs only when the returned
                // join key is non-empty.
                MeetingEngine.getInstance().mUserInfos.clear();
                if (!TextUtils.isEmpty(joinKey)) {
                    MeetingEngine.getInstance().startJoinMeetingWithEncryptConference(joinKey);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Code 2404 takes the ending path. It shows a toast, clears the open flag and
                // deletes this session's stored conference row, then posts 5, which notifies the
                // session listener and closes. Any other code posts 4, which offers the reconnect
                // dialog.
                if (i == 2404) {
                    Toast.makeText(getContext(), "\u4f1a\u8bae\u5df2\u7ed3\u675f", Toast.LENGTH_SHORT).show();
                    MeetingActivity.mConferenOpen = false;
                    ConferenceDbManager.getInstance(getContext()).delete(mMeetingCallActivity.mSessionId);
                    mHandler.sendEmptyMessage(5);
                } else {
                    mHandler.sendEmptyMessage(4);
                }
            }
        });
    }

    private void acceptInvit() {
        // Tells the server that this invitee accepted. A failure only shows the SDK's message as a
        // toast, and the join itself is started separately by onClick.
        UserInfo user = new UserInfo(mMeetingCallActivity.mUserID, mMeetingCallActivity.mUserName, "1");

        EMClient.meetingManager().asyncAcceptUserJoinConf(mMeetingCallActivity.mConfID, mMeetingCallActivity.mConfType, user, new EMValueCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                Log.e("acceptUserJoionConf", "success");

            }

            @Override
            public void onError(int i, String s) {
                Toast.makeText(getContext(), s.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refuseInvit() {
        // Sent on every hang-up for both roles. Its error callback is empty, so a failed refusal
        // is not reported.
        UserInfo user = new UserInfo(mMeetingCallActivity.mUserID, mMeetingCallActivity.mUserName, "1");

        EMClient.meetingManager().asyncRefuseUserJoinConf(mMeetingCallActivity.mConfID, mMeetingCallActivity.mConfType, user, new EMValueCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                Log.e("asyncRefuseUserJoinConf", "success");
            }

            @Override
            public void onError(int i, String s) {
            }
        });

    }

    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE);
    }

    private void startAlarm() {
        // Plays the device's default ringtone in a loop. If no player can be created, the invitee
        // sees the screen without sound.
        mMediaPlayer = MediaPlayer.create(getContext(), getSystemDefultRingtoneUri());
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(true);
            try {
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.start();
        }
    }

    private void stopAlarm() {
        // The player is released and the field set to null only while it is playing, so calling
        // this again after a stop does nothing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Answering hides the invite controls and sends the accept. The join thread starts
            // only while the conference is marked open, but the view switches to CONNECTING either
            // way.
            case R.id.answer_btn:
                mBeInviteLayout.setVisibility(View.GONE);
                mInviteHangUpBtn.setVisibility(View.VISIBLE);
                if (mAcceptSoundImg.isShown()) {
                    mAcceptSoundImg.setVisibility(View.GONE);
                }
                acceptInvit();
                mMeetingCallActivity.mIsClickSelf = false;
                if (MeetingActivity.mConferenOpen) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                joinConference(mMeetingCallActivity.mConfID, mMeetingCallActivity.mUserID, mMeetingCallActivity.mUserName, 6);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }

                changeState(EnterState.CONNECTING);
                break;
            // Both hang-up buttons share this path, guarded by mSingleFlag.
            case R.id.hang_up_btn:
            case R.id.invite_hang_up_btn:
                if (!mSingleFlag) {
                    mSingleFlag = true;
                    mMeetingCallActivity.mHungUpFlag = true;
                    // Only the caller with a created conference (mConfID above 0) hangs up the
                    // whole conference. The call runs on its own thread, and its EMException is
                    // only printed.
                    if (mMeetingCallActivity.mRoleType == 1 && mMeetingCallActivity.mConfID > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EMClient.meetingManager().hangUpConf(mMeetingCallActivity.mConfID, new UserInfo(mMeetingCallActivity.mUserID, mMeetingCallActivity.mUserName, "1"));
                                } catch (EMException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                    // After the refusal, the flags are cleared so that no later join result opens
                    // MeetingActivity. The voice engine is then stopped and the SDK destroyed
                    // before the activity finishes.
                    refuseInvit();
                    mMeetingCallActivity.mIsClickSelf = false;
                    mEnterFlag = false;
                    MeetingActivity.mConferenOpen = false;

                    Log.e("stopVoip", "stopVoip1");
                    MeetingEngine.getInstance().stopVoip();
                    MeetingEngine.getInstance().destroySdk();
                    Log.e("stopVoip", "stopVoip1");
                    getActivity().finish();
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The spinner, the timer and the ringtone are stopped so that none of them keeps running,
        // or calls finish from onFinish, after the fragment is gone.
        mRotateImg.clearAnimation();
        if (mTimeOut != null) {
            mTimeOut.cancel();
        }
        stopAlarm();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EndConfEvent event) {
        Log.e("EndConfEvent", "\u4f1a\u8bae\u7ed3\u675fcall");
        // Only an end event for this screen's conference id acts. It tears down all MeetingEngine
        // services, clears the open flag and closes, while events for other conferences are
        // ignored.
        if (event.getConId() == mMeetingCallActivity.mConfID) {
            showToast(getString(R.string.meeting_host_endConf));
            MeetingEngine.getInstance().destroyAllService();
            MeetingActivity.mConferenOpen = false;
            mMeetingCallActivity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinMeetingEvent event) {
        // The state string is mapped to a code from 0 to 3. Any unknown state stays at -1, matches
        // no case below and is ignored.
        int error = -1;
        String joinState = event.getJoinState();
        switch (joinState) {
            case "joined":
                error = 0;
                break;
            case "authFailed":
                error = 1;
                break;
            case "netConnectFailed":
                error = 2;
                break;
            case "confError":
                error = 3;
                break;
        }
        switch (error) {
            case 0:
                com.telnevio.Log.e("onConfJoined", "onConfJoined888");
                // False after a hang-up, so a join that completes after the user hung up does not
                // open the meeting.
                if (mEnterFlag) {
                    com.telnevio.Log.e("onConfJoined", "onConfJoined999");
                    // The conference details go to MeetingActivity as extras, with the invite list
                    // added as a serializable in a bundle. FLAG_ACTIVITY_NEW_TASK is added to the
                    // intent.
                    Intent intent = new Intent(getContext(), MeetingActivity.class);

                    intent.putExtra("confType", mMeetingCallActivity.mConfType);
                    intent.putExtra("confeID", mMeetingCallActivity.mConfID);
                    intent.putExtra("sessionId", mMeetingCallActivity.mSessionId);
                    intent.putExtra("roleType", mMeetingCallActivity.mRoleType);
                    intent.putExtra("userName", mMeetingCallActivity.mUserName);
                    intent.putExtra("userID", mMeetingCallActivity.mUserID);
                    intent.putExtra("creater", mMeetingCallActivity.mCreater);
                    intent.putExtra("sessiontType", mMeetingCallActivity.mSessionType);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("invitList", mMeetingCallActivity.mInvitList);
                    intent.putExtras(bundle);
                    com.telnevio.Log.e("onConfJoined", "onConfJoined101010101");
                    getActivity().startActivity(intent);
                    // The timer and ringtone are stopped before finishing so neither outlives the
                    // handoff to MeetingActivity.
                    if (mTimeOut != null) {
                        mTimeOut.cancel();
                    }

                    stopAlarm();

                    mMeetingCallActivity.finish();
                }
                break;
            // Each failure code shows its own message, clears the open flag and closes the call
            // screen.
            case 1:
                showToast(getString(R.string.meeting_call_authFailed));
                MeetingActivity.mConferenOpen = false;
                mMeetingCallActivity.finish();
                break;
            case 2:
                showToast(getString(R.string.meeting_call_netconect_failed));
                MeetingActivity.mConferenOpen = false;
                mMeetingCallActivity.finish();
                break;
            case 3:
                showToast(getString(R.string.meeting_call_conf_error));
                MeetingActivity.mConferenOpen = false;
                mMeetingCallActivity.finish();
                break;
        }
    }
}
