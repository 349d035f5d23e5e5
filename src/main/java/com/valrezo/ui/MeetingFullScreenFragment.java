/*
 * Shows one meeting participant full screen, as live video, as an avatar with audio, or behind a
 * PC mask, and carries the local user's mic, speaker, camera and video toggles. setUpView binds
 * the views and copies the toggle states kept on MeetingActivity. setUpData then picks the first
 * display mode and starts the call clock and a 6-second auto-hide timer. Clicks and EventBus
 * events write back to the activity's shared fields and drive MeetingEngine, while video
 * add/remove events and invite notices are queued and drained one at a time through the handler.
 * onDestroy stops the preview or remote view once and announces the exit with ExitFullScreenEvent.
 */
package com.valrezo.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrezo.glide.glide.Glide;
import com.valrezo.ui.bean.MeetingUserInfo;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.AllMuteEvent;
import com.valrezo.ui.event.AudioStatusChangeEvent;
import com.valrezo.ui.event.CameraEvent;
import com.valrezo.ui.event.DocInstanseShareEvent;
import com.valrezo.ui.event.DocShareEvent;
import com.valrezo.ui.event.ExitFullScreenEvent;
import com.valrezo.ui.event.FloatClickEvent;
import com.valrezo.ui.event.HandFreeEvent;
import com.valrezo.ui.event.HeadsFreeEvent;
import com.valrezo.ui.event.RefreshListEvent;
import com.valrezo.ui.event.UserInviteInConferenceEvent;
import com.valrezo.ui.event.UserRolesChangeEvent;
import com.valrezo.ui.event.VideoEvent;
import com.valrezo.ui.event.VideoInstanceEvent;
import com.valrezo.ui.event.VideoStatusChangeEvent;
import com.valrezo.ui.utils.UserInfomation;
import com.valrezo.Utils;
import com.valrezo.ui.view.FloatWindowManage;
import com.valrezo.ui.view.GlideCircleTransform;
import com.telnevio.Log;
import com.telnevio.telnevioConstants;
import com.calnovan.valrezo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.videoengine.ViERenderer;
import org.webrtc.videoengineapp.ViEAndroidJavaAPI;

/**
 * The participant shown is mMeetingActivity.mBean; comparing its id with mMyUserID decides whether
 * an action works locally or is posted as an event for others to handle.
 */
public class MeetingFullScreenFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach by casting the host context, so this fragment must be attached to a
     * MeetingActivity; every other method reads shared meeting state through it.
     */
    public MeetingActivity mMeetingActivity;

    /**
     * Local camera preview surface; non-null means a local preview is already on screen, which
     * changeState and changeMyCamera check before acting.
     */
    public SurfaceView mSurfaceView;
    public SurfaceView tmpSur;

    /**
     * Only read by timeRunable: while false the clock keeps rescheduling itself every second.
     */
    private boolean isPause = false;
    /**
     * Elapsed call time passed to Utils.getFormatHMS; seeded from mMeetingActivity.mTime and
     * advanced by 1000 on each one-second tick.
     */
    private long currentSecond = 0;
    /**
     * Auto-hide countdown for the control overlay, restarted by every handled click.
     */
    private TimeCount mTimeOut;

    private CheckBox mMicCheck;
    private CheckBox mVideoCheck;
    private CheckBox mCameraCheck;
    private CheckBox mHfCheck;

    RelativeLayout mHfLayout;
    RelativeLayout mMicLayout;
    RelativeLayout mVideoLayout;
    RelativeLayout mCameraLayout;

    private TextView mNameTxt;
    private TextView mTimeTxt;
    private TextView mNotifyTxt;
    private TextView mHostTxt;
    private ImageView mRoundHeadImg;
    private ImageView mMuteImage;
    private RelativeLayout mPcMask;
    /**
     * Pending invite notices for handler message 0; replaced as a whole by each
     * UserInviteInConferenceEvent.
     */
    private ArrayList<String> mInviterNames;

    private LinearLayout mSurfaceLayout;
    private RelativeLayout mAudioLayout;
    private RelativeLayout mRootLayout;
    private LinearLayout mBottonLayout;
    private LinearLayout mNameLayout;

    private Button mBackBtn;
    private Button mHangUpBtn;
    private Button mMenuBtn;
    private Button mMinBtn;

    /**
     * Pending video added/removed events, handled in arrival order by handler messages 1 and 2.
     */
    private ArrayList<VideoInstanceEvent> mVideoAddList;
    private ArrayList<VideoInstanceEvent> mVideoDeleteList;
    /**
     * True while a drain chain for the matching list is running, so a new event only appends
     * instead of starting a second chain.
     */
    private boolean mVideoAddFlag = false;
    private boolean mVideoDeleteFlag = false;
    /**
     * Serializes three queues on the fragment's thread: what 0 shows one invite notice every 4
     * seconds, what 1 and 2 apply one queued video-added or video-removed event per message.
     */
    private Handler mhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Example: three names show at 0 s, 4 s and 8 s, each hidden 2 s later by
                    // diaplayMessage; the message at 12 s finds the list empty and the chain stops
                    // without rescheduling.
                    if (mInviterNames.size() >= 1) {
                        diaplayMessage(mInviterNames.get(0));
                        mInviterNames.remove(0);
                        Message message = new Message();
                        message.what = 0;
                        mhandle.sendMessageDelayed(message, 4000);
                    }
                    break;
                case 1:
                    if (mVideoAddList.size() >= 1) {
                        VideoInstanceEvent event = mVideoAddList.get(0);
                        // Only the participant on screen switches mode; an event for someone else
                        // is still dequeued.
                        if (event.getUserId() == mMeetingActivity.mBean.getUserId()) {
                            changeState(EnterType.VIDEO);

                        }
                        // The notice appears only when the local user's video was turned on by a
                        // different operator, not by the user.
                        if (event.getUserId() == mMeetingActivity.mMyUserID) {
                            if (event.getOperaterId() != event.getUserId()) {
                                diaplayMessage("您已被 主持人/主讲人 打开视频");
                            }
                        }
                        mVideoAddList.remove(0);
                        // Re-posting instead of looping lets other messages and UI work run
                        // between items; the else branch clears the flag so the next added event
                        // restarts the chain.
                        mhandle.sendEmptyMessage(1);
                    } else {
                        mVideoAddFlag = false;
                    }
                    break;
                case 2:
                    if (mVideoDeleteList.size() >= 1) {
                        VideoInstanceEvent event = mVideoDeleteList.get(0);
                        if (event.getUserId() == mMeetingActivity.mBean.getUserId()) {
                            changeState(EnterType.AUDIO);

                        }
                        if (event.getUserId() == mMeetingActivity.mMyUserID) {
                            if (event.getOperaterId() != event.getUserId()) {
                                diaplayMessage("您已被 主持人/主讲人 关闭视频");
                            }
                        }
                        mVideoDeleteList.remove(0);
                        mhandle.sendEmptyMessage(2);
                    } else {
                        mVideoDeleteFlag = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private ViEAndroidJavaAPI vieAndroidAPI = null;

    /**
     * Display modes: VIDEO shows the surface layout, AUDIO the avatar layout, PC the mask; exactly
     * one of the three is visible after changeState.
     */
    public enum EnterType {
        VIDEO, AUDIO, PC;
    }


    /**
     * Flips between camera ids 0 and 1 on the activity, so any value other than 0 becomes 0; the
     * engine is told to switch only when a local preview surface exists, otherwise the new id is
     * just used by the next startPreview.
     */
    private void changeMyCamera() {
        if (mMeetingActivity.mCameraId == 0) {
            mMeetingActivity.mCameraId = 1;
        } else {
            mMeetingActivity.mCameraId = 0;
        }
        if (mSurfaceView != null) {
            MeetingEngine.getInstance().changeShareCamera(mMeetingActivity.mBean.getUserId(), mMeetingActivity.mCameraId);
        }

    }
    /**
     * Switches the visible layout and keeps mBean's open-camera flag in step with it, starting or
     * stopping rendering through MeetingEngine.
     */
    private void changeState(EnterType msg) {
        switch (msg) {
            case VIDEO:
                mSurfaceLayout.setVisibility(View.VISIBLE);
                mAudioLayout.setVisibility(View.GONE);
                mPcMask.setVisibility(View.GONE);
                mMeetingActivity.mBean.setOpenCamera(true);
                // For the local user an existing preview surface is kept, so repeated VIDEO
                // changes neither stack renderers nor restart the preview.
                if (mMeetingActivity.mBean.getUserId() == mMeetingActivity.mMyUserID) {

                    if (mSurfaceView != null) {
                        break;
                    }
                    mSurfaceView = ViERenderer.CreateRenderer(getContext(), true);
                    Log.e("ViERenderer.CreateRenderer", "ViERenderer.CreateRenderer7777");
                    mSurfaceView.setZOrderOnTop(true);
                    mSurfaceView.setZOrderMediaOverlay(true);
                    mSurfaceLayout.addView(mSurfaceView);
                    MeetingEngine.getInstance().startPreview(mMeetingActivity.mCameraId, mSurfaceView, 1);

                } else {
                    // A remote participant gets a fresh renderer each time: old views are removed
                    // first and startBigView binds the new surface to that user's stream; the
                    // local variable leaves the field mSurfaceView as it was.
                    mSurfaceLayout.removeAllViews();
                    SurfaceView mSurfaceView = ViERenderer.CreateRenderer(getContext(), true);
                    Log.e("ViERenderer.CreateRenderer", "ViERenderer.CreateRenderer8888");
                    mSurfaceView.setZOrderOnTop(true);
                    mSurfaceView.setZOrderMediaOverlay(true);
                    mSurfaceLayout.addView(mSurfaceView);
                    MeetingEngine.getInstance().startBigView(mMeetingActivity.mBean.getUserId(), mSurfaceView, 1);

                }
                break;
            case AUDIO:
                // Rendering stops for the shown user before the layouts swap; the surface views
                // stay inside the hidden layout.
                MeetingEngine.getInstance().stopView(mMeetingActivity.mBean.getUserId());
                mMeetingActivity.mBean.setOpenCamera(false);
                mAudioLayout.setVisibility(View.VISIBLE);
                mPcMask.setVisibility(View.GONE);
                mSurfaceLayout.setVisibility(View.GONE);

                break;
            // PC mode changes only visibility and leaves mBean's camera flag and engine state as
            // they are.
            case PC:
                mAudioLayout.setVisibility(View.GONE);
                mPcMask.setVisibility(View.VISIBLE);
                mSurfaceLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMeetingActivity = (MeetingActivity) context;
    }

    /**
     * Shows a notice and hides it 2000 ms later through the same handler, so pending hides are
     * dropped when onDestroy clears the handler.
     */
    private void diaplayMessage(String message) {
        mNotifyTxt.setVisibility(View.VISIBLE);
        mNotifyTxt.setText(message);
        mhandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNotifyTxt.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_meeting_full_screen;
    }

    /**
     * Must run after setUpView, since it uses the views that method binds. Example: with
     * isOpenCamera true the VIDEO mode starts rendering, then the 6000 ms timer with 1000 ms ticks
     * hides the controls unless a click restarts it.
     */
    @Override
    protected void setUpData() {
        // The role label is set only for role values 1, 2 and 3; for any other value mHostTxt
        // keeps its layout text.
        if (mMeetingActivity.mBean.getRoles() == 2 ||
                mMeetingActivity.mBean.getRoles() == 1 ||
                mMeetingActivity.mBean.getRoles() == 3) {
            mHostTxt.setText(Utils.getRoleString((int) mMeetingActivity.mBean.getRoles()));
        }


        // An empty or null photo address uses the default head drawable; otherwise Glide loads it
        // cropped to a circle, with the same drawable as placeholder.
        if (TextUtils.isEmpty(mMeetingActivity.mBean.getHeadPhoto())) {
            mRoundHeadImg.setImageResource(R.drawable.setting_list_default_head);
        } else {
            Glide.with(getContext()).load(mMeetingActivity.mBean.getHeadPhoto())
                    .placeholder(R.drawable.setting_list_default_head)
                    .centerCrop()
                    .transform(new GlideCircleTransform(getContext())).into(mRoundHeadImg);
        }


        if (mMeetingActivity.mBean.isOpenCamera()) {
            changeState(EnterType.VIDEO);
        } else {
            changeState(EnterType.AUDIO);
        }
        mTimeOut = new TimeCount(6000, 1000);
        mTimeOut.start();
        //开始当前时间计时
        currentSecond = mMeetingActivity.mTime;
        // Posting at once makes the first tick run immediately, so the displayed time starts 1000
        // above mMeetingActivity.mTime.
        mhandle.post(timeRunable);


        updateUi();
    }

    /**
     * Binds views, creates the video event queues and mirrors the activity's toggle flags into the
     * check boxes before attaching click listeners.
     */
    @Override
    protected void setUpView() {
        mVideoAddList = new ArrayList<>();
        mVideoDeleteList = new ArrayList<>();
        mNameTxt = mContentView.findViewById(R.id.name);
        mTimeTxt = mContentView.findViewById(R.id.time);
        mNotifyTxt = mContentView.findViewById(R.id.notify_text);
        mHostTxt = mContentView.findViewById(R.id.host);
        mMicCheck = mContentView.findViewById(R.id.mic_check);
        mHfCheck = mContentView.findViewById(R.id.hf_check);

        mVideoCheck = mContentView.findViewById(R.id.video_check);
        mCameraCheck = mContentView.findViewById(R.id.camera_check);
        mMuteImage = mContentView.findViewById(R.id.mute_status);

        mCameraLayout = mContentView.findViewById(R.id.cameraLayout);
        mVideoLayout = mContentView.findViewById(R.id.videoLayout);
        mMicLayout = mContentView.findViewById(R.id.micLayout);
        mHfLayout = mContentView.findViewById(R.id.hfLayout);

        // A checked mic box means muted: the mute badge shows only when the local user is on
        // screen and mMicFlag is true.
        mMicCheck.setChecked(mMeetingActivity.mMicFlag);
        if (mMeetingActivity.mBean.getUserId() == mMeetingActivity.mMyUserID) {
            if (mMeetingActivity.mMicFlag) {
                mMuteImage.setVisibility(View.VISIBLE);
            } else {
                mMuteImage.setVisibility(View.INVISIBLE);
            }
        } else {
            mMuteImage.setVisibility(View.INVISIBLE);
        }


        // Speaker state follows the activity, but when hands-free is disabled the box is forced
        // unchecked and disabled, overriding mIsSpeakerEnable.
        mHfCheck.setChecked(mMeetingActivity.mSpeakerFlag);
        mHfCheck.setEnabled(mMeetingActivity.mIsSpeakerEnable);
        if (!mMeetingActivity.mIsHfEnabled) {
            mHfCheck.setChecked(false);
            mHfCheck.setEnabled(false);
        }

        mBackBtn = mContentView.findViewById(R.id.back_btn);
        mMenuBtn = mContentView.findViewById(R.id.menu_btn);
        mMinBtn = mContentView.findViewById(R.id.min_btn);
        mHangUpBtn = mContentView.findViewById(R.id.hang_up_btn);
        mSurfaceLayout = mContentView.findViewById(R.id.video_layout);
        mAudioLayout = mContentView.findViewById(R.id.audio_layout);
        mPcMask = mContentView.findViewById(R.id.pc_mask);
        mRootLayout = mContentView.findViewById(R.id.root_layout);
        mRoundHeadImg = mContentView.findViewById(R.id.head_map);
        mBottonLayout = mContentView.findViewById(R.id.bottom_layout);
        mNameLayout = mContentView.findViewById(R.id.name_layout);
        // The local user is labelled with a fixed string instead of the user name.
        if (mMeetingActivity.mBean.getUserId() == mMeetingActivity.mMyUserID) {
            mNameTxt.setText("我");
        } else {
            mNameTxt.setText(mMeetingActivity.mBean.getUserName());
        }
        mVideoCheck.setChecked(mMeetingActivity.mVideoFlag);
        mCameraCheck.setChecked(mMeetingActivity.mCameraFlag);
        mMinBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mMenuBtn.setOnClickListener(this);
        mSurfaceLayout.setOnClickListener(this);
        mAudioLayout.setOnClickListener(this);
        mHangUpBtn.setOnClickListener(this);
        mRootLayout.setOnClickListener(this);
        mCameraLayout.setOnClickListener(this);
        mVideoLayout.setOnClickListener(this);
        mMicLayout.setOnClickListener(this);
        mHfLayout.setOnClickListener(this);
        mMicCheck.setOnClickListener(this);
        mHfCheck.setOnClickListener(this);
        mVideoCheck.setOnClickListener(this);
        mCameraCheck.setOnClickListener(this);
    }

    /**
     * Request code for the overlay permission screen opened by the minimize button.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 1;

    /**
     * Settings.canDrawOverlays below needs API 23. Clicks update the activity's flags and the
     * engine, then restart the auto-hide timer.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_check:
            case R.id.cameraLayout:
                // Clicking the surrounding layout toggles the box by hand; clicking the box itself
                // has already toggled it, so both paths read the box's new state.
                if (view.getId() == R.id.cameraLayout) {
                    mCameraCheck.setChecked(!mCameraCheck.isChecked());
                }
                // The local user switches camera directly; for a remote participant the request is
                // posted as a CameraEvent.
                if (mMeetingActivity.mBean.getUserId() == mMeetingActivity.mMyUserID) {
                    changeMyCamera();
                } else {
                    EventBus.getDefault().post(new CameraEvent(mCameraCheck.isChecked()));
                }
                break;
            case R.id.video_check:
            case R.id.videoLayout:
                // A rapid repeat click returns early, which also skips the timer restart at the
                // end.
                if (Utils.isFastClick()) {
                    return;
                }
                if (view.getId() == R.id.videoLayout) {
                    mVideoCheck.setChecked(!mVideoCheck.isChecked());
                }
                // The activity flag and the local user's entry in the meeting list are updated
                // before the engine calls.
                mMeetingActivity.mVideoFlag = mVideoCheck.isChecked();
                updateMyVideoState(mVideoCheck.isChecked());

                if (mMeetingActivity.mBean.getUserId() == mMeetingActivity.mMyUserID) {
                    mMeetingActivity.mBean.setOpenCamera(mVideoCheck.isChecked());
                    // Turning video on creates a new renderer, starts the local preview and shares
                    // the camera at 640 by 480; turning it off stops sharing and preview and drops
                    // the surface so changeState creates a new one later.
                    if (mVideoCheck.isChecked()) {
                        mAudioLayout.setVisibility(View.GONE);
                        mSurfaceLayout.setVisibility(View.VISIBLE);
                        mSurfaceView = ViERenderer.CreateRenderer(getContext(), true);
                        Log.e("ViERenderer.CreateRenderer", "ViERenderer.CreateRenderer6666");
                        mSurfaceView.setZOrderOnTop(true);
                        mSurfaceView.setZOrderMediaOverlay(true);
                        mSurfaceLayout.addView(mSurfaceView);
                        MeetingEngine.getInstance().startPreview(mMeetingActivity.mCameraId, mSurfaceView, 1);
                        MeetingEngine.getInstance().startShare(mMeetingActivity.mBean.getUserId(), mMeetingActivity.mCameraId, Long.valueOf("640"), Long.valueOf("480"));
                    } else {
                        MeetingEngine.getInstance().stopShare(mMeetingActivity.mBean.getUserId());
                        MeetingEngine.getInstance().stopPreview();
                        mAudioLayout.setVisibility(View.VISIBLE);
                        mSurfaceView = null;
                        mSurfaceLayout.removeAllViews();

                    }
                } else {
                    // For a remote participant the toggle only goes out as a VideoEvent; rendering
                    // is not changed here.
                    EventBus.getDefault().post(new VideoEvent(mVideoCheck.isChecked()));
                }
                break;
            case R.id.min_btn:
                // When a permission check is needed and overlays are not allowed, the user is sent
                // to the system overlay settings and the fragment stays; otherwise both branches
                // minimize the same way.
                if (Utils.needCheckPermission()) {
                    if (!Settings.canDrawOverlays(getActivity())) {
                        Toast.makeText(getActivity(), "当前无权限，请授权！", Toast.LENGTH_SHORT).show();
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName())), OVERLAY_PERMISSION_REQ_CODE);
                    } else {
                        // Minimizing moves the activity to the background, marks the conference
                        // view closed, opens the floating small window and leaves this fragment.
                        mMeetingActivity.toBackGround();
                        mMeetingActivity.mConferenOpen = false;
                        FloatWindowManage.createSmallWindow(mMeetingActivity);
                        mMeetingActivity.toBackFragment();
                    }
                } else {
                    mMeetingActivity.toBackGround();
                    mMeetingActivity.mConferenOpen = false;
                    FloatWindowManage.createSmallWindow(mMeetingActivity);
                    mMeetingActivity.toBackFragment();
                }
                break;
            case R.id.back_btn:
                mMeetingActivity.toBackFragment();
                break;
            case R.id.menu_btn:
                mMeetingActivity.switchFragment(MeetingActivity.FragmentPage.MEETING_SET_FRAGMENT);
                break;
            case R.id.audio_layout:
            case R.id.video_layout:
                // Tapping the video or avatar area toggles the control overlay.
                if (mBottonLayout.getVisibility() == View.GONE) {
                    hideWidget(false);
                } else {
                    hideWidget(true);
                }
                break;
            case R.id.hang_up_btn:
                mMeetingActivity.endConference();
                break;
            case R.id.mic_check:
            case R.id.micLayout:
                if (view.getId() == R.id.micLayout) {
                    mMicCheck.setChecked(!mMicCheck.isChecked());
                }
                // Checked means muted, so true calls muteUser and false unMuteUser with the local
                // user's id as a string.
                mMeetingActivity.mMicFlag = mMicCheck.isChecked();
                if (mMeetingActivity.mMicFlag) {
                    MeetingEngine.getInstance().muteUser(String.valueOf(mMeetingActivity.mMyUserID));
                } else {
                    MeetingEngine.getInstance().unMuteUser(String.valueOf(mMeetingActivity.mMyUserID));
                }
                break;
            case R.id.hf_check:
            case R.id.hfLayout:
                if (view.getId() == R.id.hfLayout) {
                    mHfCheck.setChecked(!mHfCheck.isChecked());
                }
                // Speaker routing is changed locally through Utils, then broadcast as
                // HandFreeEvent for other subscribers.
                mMeetingActivity.mSpeakerFlag = mHfCheck.isChecked();
                if (mHfCheck.isChecked()) {
                    Utils.OpenSpeaker(getContext());
                } else {
                    Utils.CloseSpeaker(getContext());
                }
                EventBus.getDefault().post(new HandFreeEvent(mHfCheck.isChecked()));
                break;
            case R.id.root_layout:
                if (mBottonLayout.getVisibility() == View.GONE) {
                    hideWidget(false);
                } else {
                    hideWidget(true);
                }
                break;
        }
        // Any click that reaches here restarts the 6 s countdown, so the controls stay visible
        // while the user interacts.
        if (mTimeOut != null) {
            mTimeOut.cancel();
            mTimeOut.start();
        }
    }

    /**
     * isDestroyFlag lets the teardown run at most once, and it is skipped once the conference has
     * ended. The camera box state is saved on the activity before ExitFullScreenEvent is posted.
     * Cancelling the timer and clearing all handler messages stops the clock, pending notices and
     * the queue drains.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!mMeetingActivity.mIsConfEnd && !isDestroyFlag) {
            isDestroyFlag = true;
            if (mMeetingActivity.mBean.getUserId() == mMeetingActivity.mMyUserID) {

                MeetingEngine.getInstance().stopPreview();

            } else {
                MeetingEngine.getInstance().stopView(mMeetingActivity.mBean.getUserId());

            }
            mMeetingActivity.mCameraFlag = mCameraCheck.isChecked();
            EventBus.getDefault().post(new ExitFullScreenEvent(mMeetingActivity.mBean.getUserId()));
        }

        if (mTimeOut != null) {
            mTimeOut.cancel();
        }
        mhandle.removeCallbacksAndMessages(null);
    }

    //是否隐藏widget控件，6秒无操作时隐藏，操作时显示。
    private void hideWidget(boolean isHide) {
        if (isHide) {
            mBackBtn.setVisibility(View.GONE);
            mMinBtn.setVisibility(View.GONE);
            mBottonLayout.setVisibility(View.GONE);
            mNameLayout.setVisibility(View.GONE);
            mTimeTxt.setVisibility(View.GONE);
        } else {
            // updateUi runs before the controls reappear so the menu button reflects the current
            // role.
            updateUi();

            mBackBtn.setVisibility(View.VISIBLE);
            mMinBtn.setVisibility(View.VISIBLE);
            mBottonLayout.setVisibility(View.VISIBLE);
            mNameLayout.setVisibility(View.VISIBLE);
            mTimeTxt.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the local user's video status updates the box: value 0 unchecks it, any other value
     * checks it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStatusChangeEvent event) {
        if (mMeetingActivity.mMyUserID == event.getUserID()) {
            if (event.getValue() == 0) {
                mVideoCheck.setChecked(false);
            } else {
                mVideoCheck.setChecked(true);
            }
        }
    }

    /**
     * Replaces the pending notices with one per invited user and starts draining them through
     * handler message 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInviteInConferenceEvent event) {
        List<UserInfomation> inviterList = event.getInviterList();

        mInviterNames = new ArrayList<>();
        for (int i = 0; i < inviterList.size(); i++) {

            mInviterNames.add("主讲人邀请了" + inviterList.get(i).getUserName() + "入会");
        }
        mhandle.sendEmptyMessage(0);
    }

    /**
     * Values 2 and 3 put the local user's mic controls in the muted state; any other value clears
     * it. A notice appears only when someone else made the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioStatusChangeEvent event) {
        if (mMeetingActivity.mMyUserID == event.getUserID()) {
            if (event.getValue() == 2 || event.getValue() == 3) {
                mMicCheck.setChecked(true);
                mMuteImage.setVisibility(View.VISIBLE);
                if (event.getUserID() != event.getOperateId()) {
                    diaplayMessage("您已被 主讲人/主持人 开启静音");
                }
            } else {
                mMuteImage.setVisibility(View.INVISIBLE);
                if (event.getUserID() != event.getOperateId()) {
                    diaplayMessage("您已被 主讲人/主持人 关闭静音");
                }
                mMicCheck.setChecked(false);
            }
        }
    }

    /**
     * Guards onDestroy's teardown against running twice.
     */
    private boolean isDestroyFlag = false;

    /**
     * Only "added" and "removed" are queued; other values are ignored. The flag check keeps one
     * drain chain per list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoInstanceEvent event) {
        switch (event.getVideoEvent()) {
            case "added":
                mVideoAddList.add(event);
                if (!mVideoAddFlag) {
                    mVideoAddFlag = true;
                    mhandle.sendEmptyMessage(1);
                }
                break;
            case "removed":
                mVideoDeleteList.add(event);
                if (!mVideoDeleteFlag) {
                    mVideoDeleteFlag = true;
                    mhandle.sendEmptyMessage(2);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Ticks once a second while isPause is false; removeCallbacksAndMessages in onDestroy ends it.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;
            mTimeTxt.setText(Utils.getFormatHMS(currentSecond));
            if (!isPause) {
                //循环调用，1秒一次
                mhandle.postDelayed(this, 1000);
            }
        }

    };

    /**
     * First finds the user in the engine's meeting list to announce a host or presenter handover
     * by name, stopping at the first match; an id not in the list gets no notice. Then, if the
     * event concerns the participant on screen, the guest role hides the role label and menu,
     * while other roles show the label and show the menu only when that participant is the local
     * user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRolesChangeEvent event) {
        for (int i = 0; i < MeetingEngine.getInstance().getInMeetingUserList().size(); i++) {
            MeetingUserInfo bean = MeetingEngine.getInstance().getInMeetingUserList().get(i);
            if (event.getUserID() == bean.getUserId()) {
                if (event.getValue() == telnevioConstants.HIOUSERROLE_HOST) {
                    diaplayMessage(bean.getUserName() + " 被移交为主持人");
                } else if (event.getValue() == telnevioConstants.HIOUSERROLE_PRESENTER) {
                    diaplayMessage(bean.getUserName() + " 被移交为主讲人");

                }

                break;

            }
        }
        if (mMeetingActivity.mBean.getUserId() == event.getUserID()) {
            if (event.getValue() == telnevioConstants.HIOUSERROLE_GUEST) {
                mHostTxt.setVisibility(View.GONE);
                mMenuBtn.setVisibility(View.INVISIBLE);
            } else {

                mHostTxt.setVisibility(View.VISIBLE);
                if (event.getUserID() == mMeetingActivity.mMyUserID) {
                    mMenuBtn.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    /**
     * Stores the new document image and count on the activity only when a document path is already
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocShareEvent event) {
        if (mMeetingActivity.mDocPath != null) {
            mMeetingActivity.mDocPath = event.getImageAddress();
            mMeetingActivity.mDocCount = event.getDocCount();
        }

    }


    /**
     * Records the current page index, count and image address on the activity for the document
     * screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocInstanseShareEvent event) {
        mMeetingActivity.mDocIndex = event.getIndex();
        mMeetingActivity.mDocCount = event.getCount();
        mMeetingActivity.mDocPath = event.getImageAddress();

    }

    /**
     * Enables or disables the speaker box without changing whether it is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadsFreeEvent event) {
        mHfCheck.setEnabled(event.getEnable());
    }

    /**
     * When the participant on screen is removed from the meeting, the fragment leaves full screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        if (event.getOperate().equals("userRemove")) {
            if (event.getUserId() == mMeetingActivity.mBean.getUserId()) {
                mMeetingActivity.toBackFragment();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllMuteEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatClickEvent event) {
    }

    /**
     * Counts down once and hides the controls when it ends; onClick cancels and restarts it, so it
     * measures time since the last click.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            hideWidget(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }


    }

    /**
     * The menu is visible only when the local user's role is host, presenter or presenter-host; if
     * the engine has no local user yet, the menu keeps its visibility.
     */
    private void updateUi() {

        if (MeetingEngine.getInstance().getMyself() != null) {
            if (MeetingEngine.getInstance().getMyself().getRoles() == telnevioConstants.HIOUSERROLE_HOST ||
                    MeetingEngine.getInstance().getMyself().getRoles() == telnevioConstants.HIOUSERROLE_PRESENTER
                    ||
                    MeetingEngine.getInstance().getMyself().getRoles() == telnevioConstants.HIOUSERROLE_PRESENTERHOST
            ) {
                mMenuBtn.setVisibility(View.VISIBLE);
            } else {
                mMenuBtn.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Sets the camera flag on the local user's entry in the engine's meeting list, stopping at the
     * first match; nothing changes if the user is absent.
     */
    private void updateMyVideoState(boolean isOpen) {
        for (int i = 0; i < MeetingEngine.getInstance().getInMeetingUserList().size(); i++) {
            if (mMeetingActivity.mMyUserID == MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId()) {

                MeetingEngine.getInstance().getInMeetingUserList().get(i).setOpenCamera(isOpen);
                return;

            }
        }
    }
}
