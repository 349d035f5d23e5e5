/*
 * Runs the meeting screen. It reads conference and user details from the launching intent, shows a
 * wall fragment with settings or full-screen pages stacked on top, and reacts on the main thread
 * to conference events delivered through EventBus. Leaving goes through endConference, the logout
 * event or a ConfLeftEvent reason. Each of these either closes at once or waits five seconds on
 * TimeCount before closing and sending session callbacks to ConferenceManager. A network drop
 * starts ReconnectCount, whose ten-second cycles and the ConfReconnectEvent results share the
 * counters mTime, mDisConTime and mIsStop. When attempts run out, a handler message opens a rejoin
 * dialog, and leaving through it lets onDestroy join the conference again.
 */
package com.valrezo.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.valrezo.ui.bean.DrawColorInfo;
import com.valrezo.ui.bean.InviteInfo;
import com.valrezo.ui.bean.MeetingUserInfo;
import com.valrezo.ui.db.ConferenceDbManager;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.ConfDocShareEvent;
import com.valrezo.ui.event.ConfLeftEvent;
import com.valrezo.ui.event.ConfReconnectEvent;
import com.valrezo.ui.event.ConfStartShareDocEvent;
import com.valrezo.ui.event.DocShareEvent;
import com.valrezo.ui.event.EndConfForLogoutEvent;
import com.valrezo.ui.event.HangUpEvent;
import com.valrezo.ui.event.StartShareDocEvent;
import com.valrezo.ui.event.SyncPageEvent;
import com.valrezo.ui.event.VideoInitEvent;
import com.valrezo.ui.event.VideoInitFirstEvent;
import com.valrezo.ui.event.WhiteBoradInstanceShareEvent;
import com.valrezo.ui.permission.PermissionsActivity;
import com.valrezo.ui.permission.PermissionsChecker;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;
import com.valrezo.Utils;
import com.valrezo.ui.view.CustomDialog;
import com.valrezo.ui.view.FloatWindowManage;
import com.fenmelix.sdk.core.meeting.modal.Conference;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.calnovan.valrezo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingActivity extends AppCompatActivity {
    private PowerManager.WakeLock wl;
    public boolean mIsSpeakerEnable = true;
    public int mCameraId = 1;
    /**
     * Picked in onCreate as a random entry of array. Because it is static, the value chosen by the
     * most recently created activity is the one every reader sees.
     */
    public static int mPenColor;
    public boolean mAllMuteFlag = false;
    public static int mDocCount;
    public static int mDocIndex;
    private PermissionsChecker mPermissionsChecker;
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Request code handed to PermissionsActivity. onActivityResult only acts when this code comes
     * back together with result code 1.
     */
    private final int MY_PERMISSIONS_REQUEST = 100;
    public long mConfID;
    public String mUserID;
    public String mSessionId;
    public String mUserName;
    public String mName;
    public int mSessionType;
    public int mRoleType;
    public boolean mIsInSettingFlag = false;
    public Context mContext;
    AlertDialog mConnectDialog;
    public Conference mConference;
    public static long mCurrentConfID;
    /**
     * Static switch read by finish(): true really finishes, false only sends the task to the back.
     * CloseActivity and toBackGround set it before calling finish, while direct finish() calls
     * elsewhere use whatever value was last stored, even by an earlier instance.
     */
    public static boolean mIsRealFinish = true;
    /**
     * Reset to 0 in onCreate. The close and logout paths pass it to closeDoc and stopComment when
     * a document is open.
     */
    public static long mDocId;
    public static int mConfType;
    public UserInfomation mCreater;
    public ArrayList<UserInfomation> mInvitList;
    public InviteInfo mInviteInfo;

    public ArrayList<UserInfo> mUserList = new ArrayList<>();
    public static List<DrawColorInfo> mColorDatas;

    /**
     * Compared with 2 and 3 to choose which id the session callbacks carry. Its starting value of
     * 0 takes the creator-id branch.
     */
    public long mMyRole = 0;
    public boolean mIsConfEnd = false;
    /**
     * Pending five-second close started after leaveConf(true). It is replaced each time a path
     * starts one, and cancelled in onDestroy and when the host ends the conference.
     */
    private TimeCount mTimeOut;
    /**
     * Set by the host-end and service-stopped branches of the ConfLeftEvent handler, so their
     * closing work runs only once even if the event arrives again.
     */
    public boolean mEndConfFlag = false;
    public static boolean mIsSyncFlage;
    public static String mDocName;
    /**
     * Created on the first netDisconnect. Later disconnects cancel and restart this same timer
     * instead of creating another.
     */
    private ReconnectCount mReconTime;

    /**
     * Checked on every onResume; if any of these is missing, PermissionsActivity opens.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public static boolean mCameraFlag;
    public static boolean mMicFlag;
    public static boolean mVideoFlag;
    public static boolean mSpeakerFlag = true;
    public boolean mIsHfEnabled = true;

    public MeetingUserInfo mGridItemInfo;
    public MeetingUserInfo mBean;
    public long mMyUserID = 0;

    public long mFullUserId;

    public static boolean mConferenOpen = false;
    public static boolean mIsConfStart = false;
    public static boolean mIsWallShown = false;
    /**
     * Thirteen pen values. onCreate draws an index with nextInt(13), which yields 0 to 12, so
     * every draw lands inside the array.
     */
    int[] array = {-65536, -14080, -16711860, -16733185, -16773633, -5111553, -65380, -30464, -16713217, -3473408, -4878592, -16742360, -9669633};
    public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;
    public static boolean mChooseFileFlag = false;
    public static boolean mIsCreated = false;

    /**
     * Static list cleared on create, on destroy and on most leave paths. The close and logout
     * paths treat a non-empty list as meaning a document is open.
     */
    public static ArrayList<String> mImageAddress = new ArrayList<>();
    public static String mDocPath = null;

    Fragment mCurrentFragment = new Fragment();
    CustomDialog mRejoinDialog;
    /**
     * Held so the back key can offer the press to these fragments first. They are filled through
     * setSelectedFragment and setMeetingWallFragment.
     */
    MeetingSettingFragment mSetFragment = null;
    MeetingWallFragment mMeetingWallFragment = null;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    /**
     * Stays false for about four seconds after onCreate. While it is false, onPause pulls the task
     * back to the front.
     */
    public boolean mMenuFlag;
    /**
     * True while a document-share drain is scheduled or running. Later ConfDocShareEvents then
     * only join mDocList instead of starting another timer thread.
     */
    boolean mDocFlag;

    /**
     * When true, ReconnectCount.onFinish does not restart the countdown; onDestroy and the retry
     * limits set it.
     */
    private boolean mIsStop;
    private int mTimes;
    /**
     * Counts consecutive ReconnectCount cycles that found no network; reaching three ends retrying
     * and opens the rejoin dialog.
     */
    private int mDisConTime;
    /**
     * Reconnect dialog built by showConnectDialog, which only the netDisconnect branch calls.
     * Handler message 3 and the ConfReconnectEvent handler expect it to exist already.
     */
    CustomDialog mDialog;
    private boolean mRejoinFlage = false;
    /**
     * First-in first-out queue of pending document shares. It is only touched on the main thread,
     * by the MAIN-mode subscriber and the handler.
     */
    private ArrayList<ConfDocShareEvent> mDocList = new ArrayList<>();
    /**
     * Built in a field initializer while the activity is constructed on the main thread, so its
     * messages run there. The background sleep threads use it to get back onto that thread.
     */
    private Handler mhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1 posts the stored start-share event, 2 sends one queued document share per
            // message, and 3 swaps the reconnect dialog for the rejoin dialog.
            switch (msg.what) {
                case 1:
                    EventBus.getDefault().post(mDocEvent);
                    break;

                case 2:
                    // Each pass posts the head entry, removes it and queues another 2, so entries
                    // leave one per message in arrival order. For example, three queued shares
                    // give three DocShareEvents and then a fourth, empty pass that clears
                    // mDocFlag.
                    if (mDocList.size() > 0) {
                        EventBus.getDefault().post(new DocShareEvent(mDocList.get(0).getImageAddress(), mDocList.get(0).getDocIndex(), mDocList.get(0).getDocCount()));
                        mDocList.remove(0);
                        mhandle.sendEmptyMessage(2);
                    } else {
                        mDocFlag = false;
                    }

                    break;
                case 3:
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // The context argument is not used by showRejoinDialog, which builds the
                    // dialog from this activity.
                    showRejoinDialog(getApplicationContext());

                default:
                    break;
            }

        }

    };

    /**
     * Pages that switchFragment can receive; only the first three have a case there.
     */
    public enum FragmentPage {
        MEETING_WALL_FRAGMENT,//会议墙
        MEETING_SET_FRAGMENT,//设置界面
        MEETING_FULL_SCREEN,//全屏fragment
        MEETING_DOC_FRAMENT,//云文档
        MEETING_SHARE_DOC_FRAGMENT,//共享文档
    }

    AlertDialog mReconnectDdialog;

    /**
     * Last start-share event received. Handler message 1 posts whatever is stored at the moment it
     * runs.
     */
    StartShareDocEvent mDocEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so the subscriber methods receive events as soon as the
        // screen exists; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mIsCreated = true;
        // The list is static and may still hold pages from an earlier meeting, so it starts empty.
        mImageAddress.clear();
        setContentView(R.layout.activity_meeting);
        mContext = this;
        mPermissionsChecker = new PermissionsChecker(this);
        mDocId = 0;
        mColorDatas = new ArrayList<>();
        Random ran = new Random();
        int num = ran.nextInt(13);
        mPenColor = array[num];
        mChooseFileFlag = false;
        // Each numeric extra has a fallback: a missing confType, confeID or sessiontType reads as
        // 1, and missing string extras read as null.
        mConfType = getIntent().getIntExtra("confType", 1);
        mCreater = (UserInfomation) getIntent().getSerializableExtra("creater");
        // getExtras() is null when the intent carries no extras, and mInvitList then stays null.
        if (getIntent().getExtras() != null) {
            mInvitList = (ArrayList<UserInfomation>) getIntent().getExtras().getSerializable("invitList");
        }
        mConfID = getIntent().getLongExtra("confeID", 1);
        mUserID = getIntent().getStringExtra("userID");
        mUserName = getIntent().getStringExtra("userName");
        mSessionId = getIntent().getStringExtra("sessionId");
        mSessionType = getIntent().getIntExtra("sessiontType", 1);
        mFragmentManager = getSupportFragmentManager();
        // Runs only when no fragment exists yet, so a recreated activity whose fragments were
        // restored does not stack a second wall.
        if (mFragmentManager.getFragments().size() == 0) {
            switchFragment(FragmentPage.MEETING_WALL_FRAGMENT);
        }
        initReceiver();
        // Four seconds after creation this background thread sets mMenuFlag to true; until then
        // onPause keeps bringing the task back to the front.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mMenuFlag = true;
            }

            ;
        }.start();

    }


    /**
     * 获取顶部Activity
     */
    private String getTopActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            return runningTaskInfos.get(0).topActivity.toString();
        }
        return null;
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, MY_PERMISSIONS_REQUEST, permissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permissions screen reports result code 1 for this request, and the meeting then
        // finishes.
        if (requestCode == MY_PERMISSIONS_REQUEST && resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPermissionsChecker.lacksPermissions(permissions)) {
            startPermissionsActivity();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // During the first four seconds, while mMenuFlag is false, the task is moved back to the
        // front whenever the activity pauses.
        if (!mMenuFlag) {
            ActivityManager mAmanmanager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            mAmanmanager.moveTaskToFront(this.getTaskId(), 0);
        }
    }

    /**
     * 和Fragment通讯的接口
     */
    public interface MyTouchListener {
        public void onTouchEvent(MotionEvent event);
    }

    /**
     * 保存MyTouchListener接口的列表
     */
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();

    /**
     * 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * 提供给Fragment通过getActivity()方法来取消注册自己的触摸事件的方法
     */
    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    /**
     * 分发触摸事件给所有注册了MyTouchListener的接口
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every listener sees each event before normal dispatch. The listeners cannot stop the
        // event reaching the views, and the return value comes only from the superclass.
        for (MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(FragmentPage fragmentPage) {
        // Begins a new transaction on each call. Page values without a case begin it but commit
        // nothing, so the screen does not change.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (fragmentPage) {
            case MEETING_WALL_FRAGMENT:
                // The wall replaces whatever the container holds and goes onto the back stack,
                // where it is the bottom entry that back handling stops at.
                mFragmentTransaction.replace(R.id.meetingID, new MeetingWallFragment(), "MeetingWallFragment");
                mFragmentTransaction.addToBackStack("MeetingWallFragment");
                mFragmentTransaction.commit();
                break;
            case MEETING_SET_FRAGMENT:
                // Settings slides in from the right on entry and out on pop; the other two
                // animation slots are 0, meaning none.
                mFragmentTransaction.setCustomAnimations(
                        R.anim.slide_right_in, 0, 0, R.anim.slide_right_out);
                // Added over the current page rather than replacing it, so the page underneath
                // stays in the container.
                mFragmentTransaction.add(R.id.meetingID, new MeetingSettingFragment(), "MeetingSetFragment");
                mFragmentTransaction.addToBackStack("MeetingSettingFragment");
                mFragmentTransaction.commit();
                break;
            case MEETING_FULL_SCREEN:
                mFragmentTransaction.add(R.id.meetingID, new MeetingFullScreenFragment(), "MeetingFullScreenFragment");
                mFragmentTransaction.addToBackStack("MeetingFullScreenFragment");
                mFragmentTransaction.commit();

            default:
                break;
        }
    }

    public void setSelectedFragment(MeetingSettingFragment mSetFragment) {
        this.mSetFragment = mSetFragment;
    }

    public void setMeetingWallFragment(MeetingWallFragment mMeetingWallFragment) {
        this.mMeetingWallFragment = mMeetingWallFragment;
    }

    public String getTopFragmentName() {
        int count = mFragmentManager.getBackStackEntryCount();
        // Precondition: the back stack holds at least one entry, because the index used is count -
        // 1.
        String name = mFragmentManager.getBackStackEntryAt(count - 1).getName();
        return name;
    }

    /**
     * back
     */
    public void toBackFragment() {
        // More than one entry means a page sits above the wall, and popping it shows the page
        // below. With only the wall left, the whole activity closes.
        if (mFragmentManager.getBackStackEntryCount() > 1) {
            mFragmentManager.popBackStackImmediate();
            mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1);
        } else {
            CloseActivity();
        }
    }

    /**
     * Sets the static switch to false, so finish() only moves the task to the back and the
     * activity stays alive.
     */
    public void toBackGround() {
        mIsRealFinish = false;
        finish();
    }

    public void CloseActivity() {
        mIsRealFinish = true;
        finish();
    }

    @Override
    public void finish() {
        // When true, the activity finishes normally and its task also moves behind others. When
        // false, the activity is kept and only the task is hidden.
        if (mIsRealFinish) {
            super.finish();
            moveTaskToBack(true);
        } else {
            moveTaskToBack(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showToast(String str) {
        Toast.makeText(MeetingActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: cancel both timers (mIsStop blocks any ReconnectCount restart), remove
        // the float window, shut down the engine services and SDK, drop EventBus and the network
        // receiver, then possibly rejoin.
        super.onDestroy();
        mIsCreated = false;
        Log.e("MeetingActivity", "OnDestroy");
        mConferenOpen = false;
        mIsWallShown = false;
        if (mTimeOut != null) {
            mTimeOut.cancel();
        }
        mIsStop = true;
        if (mReconTime != null) {
            mReconTime.cancel();
        }
        FloatWindowManage.removeFloatWindow(this);
        MeetingEngine.getInstance().destroyAllService();
        MeetingEngine.getInstance().getInMeetingUserList().clear();
        EventBus.getDefault().unregister(this);
        mhandle.removeCallbacksAndMessages(this);
        mImageAddress.clear();
        mDocPath = null;
        mConferenOpen = false;
        MeetingEngine.getInstance().destroySdk();
        // Setting it to null after unregistering means a second pass skips the unregister call.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }

        // Both dialog exits clear mNeedDestryp before finishing. In that case the conference is
        // joined again through ConferenceManager, using the session id, type and name taken from
        // the launching intent.
        if (!MeetingWallFragment.mNeedDestryp) {
            mConferenOpen = false;
            UserInfomation userInfomation = new UserInfomation();
            userInfomation.setUserName(mUserName);
            userInfomation.setUserId(mUserID);
            ConferenceManager.getInstance().joinConference(getApplicationContext(), mSessionId, mConfType, userInfomation);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HangUpEvent hangUpEvent) {
        endConference();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        AudioManager audioManager = (AudioManager) getSystemService(
                Context.AUDIO_SERVICE);
        switch (keyCode) {
            // Key code 82 returns false, so the framework handles it as it would without this
            // override.
            case 82:
                return false;
            case KeyEvent.KEYCODE_BACK:

                // Above the wall, the settings fragment may consume the press by returning true;
                // otherwise the top page is popped. At the wall, the press goes to the wall
                // fragment.
                if (mFragmentManager.getBackStackEntryCount() > 1) {
                    if (mSetFragment != null && mSetFragment.onFragmentBackPressed()) {
                        return true;
                    }

                    mFragmentManager.popBackStackImmediate();
                    mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1);

                } else {
                    if (mMeetingWallFragment != null) {
                        mMeetingWallFragment.onFragmentBackPressed();
                    }
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys adjust the voice-call stream rather than the default stream, and the
                // system volume UI is shown.
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
        }

        // Every other key, including back after it has been handled above, is reported as
        // consumed.
        return true;
    }

    public void endConference() {

        // Roles 2 and 3 get a confirmation dialog. Anyone else, including the case where there is
        // no myself record, leaves without being asked.
        if ((MeetingEngine.getInstance().getMyself() != null && MeetingEngine.getInstance().getMyself().getRoles() == 2) || (MeetingEngine.getInstance().getMyself() != null && MeetingEngine.getInstance().getMyself().getRoles() == 3)) {
            showCloseDialog(this);
        } else {
            Log.e("stopVoip", "stopVoip2");
            MeetingEngine.getInstance().stopVoip();
            Log.e("stopVoip", "stopVoip2");
            Log.e("endConference", "conversationTyep ==" + ConferenceManager.getInstance().mConversationType);
            // Conversation types other than 1 leave with leaveConf(false) and close at once. Type
            // 1 leaves with leaveConf(true) and waits five seconds on TimeCount, whose onFinish
            // closes the screen and sends the callbacks.
            if (ConferenceManager.getInstance().mConversationType != 1) {
                mConferenOpen = false;
                MeetingEngine.getInstance().leaveConf(false);
                CloseActivity();
                mImageAddress.clear();
                MeetingEngine.getInstance().getInMeetingUserList().clear();
            } else {
                MeetingEngine.getInstance().leaveConf(true);
                mConferenOpen = false;
                // 5000 ms in total with 1000 ms ticks that do nothing, so this is simply a
                // five-second delay.
                mTimeOut = new TimeCount(5000, 1000);
                mTimeOut.start();
                MeetingEngine.getInstance().getInMeetingUserList().clear();
                mImageAddress.clear();


            }
        }
    }

    public void showCloseDialog(final Context context) {
        AlertDialog mHangUplertDialog = new AlertDialog.Builder(context).setTitle
                (context.getString(R.string.meeeting_wall_hint)).setMessage(context.getString
                (R.string.meeting_wall_dialog_content)).setNegativeButton(context.getString
                (R.string.meeting_wall_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(context.getString(R.string.meeting_wall_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A non-empty mImageAddress means a document is open, so it is closed and
                // commenting is stopped for mDocId before leaving.
                if (mImageAddress.size() > 0) {
                    MeetingEngine.getInstance().closeDoc(mDocId);
                    MeetingEngine.getInstance().stopComment(mDocId);
                }


                // The same delayed close as the type-1 path of endConference.
                MeetingEngine.getInstance().leaveConf(true);
                mConferenOpen = false;
                MeetingEngine.getInstance().getInMeetingUserList().clear();
                mTimeOut = new TimeCount(5000, 1000);
                mTimeOut.start();


            }
        }).create();

        mHangUplertDialog.show();
    }

    public void showConnectMobileDialog(final Context context) {
        // Only one mobile-network dialog can be up at a time; repeated connectivity broadcasts are
        // ignored while it shows.
        if (mConnectDialog != null && mConnectDialog.isShowing()) {
            return;
        }
        mConnectDialog = new AlertDialog.Builder(context).setTitle
                (context.getString(R.string.meeeting_wall_hint)).setMessage(context.getString
                (R.string.meeting_wall_connect_mobile_content)).setNegativeButton(context.getString
                (R.string.meeting_wall_dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).setPositiveButton(context.getString(R.string.meeting_wall_dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                endConference();
            }
        }).create();
        mConnectDialog.show();
    }

    public void showReconnectDialog(final Context context) {
        // Returns early while a reconnect dialog is already showing, so repeated calls do not
        // stack dialogs.
        if (mReconnectDdialog != null && mReconnectDdialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_content_reconnect, null, false);
        mReconnectDdialog = new AlertDialog.Builder(context).setView(view).create();

        mReconnectDdialog.show();
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        // Several actions are registered, but onReceive only acts on CONNECTIVITY_ACTION; the
        // others arrive and are ignored.
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(netReceiver, filter);
    }

    /**
     * 监听网络状态变化
     */
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // Only an active, available mobile network shows the prompt. Losing the network or
                // switching to another type does nothing here.
                if (info != null && info.isAvailable()) {
                    int type = info.getType();
                    info.getTypeName();

                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        showConnectMobileDialog(mContext);
                    }
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhiteBoradInstanceShareEvent event) {
        // Stored in a static field of MeetingShareDocFragment for that fragment to read.
        MeetingShareDocFragment.mWhiteboardId = event.getuID();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ConfDocShareEvent event) {
        // Every event is queued. Only the first one that arrives while mDocFlag is false starts a
        // two-second timer thread, so a burst of events is sent together after a single wait.
        mDocList.add(event);
        if (!mDocFlag) {
            mDocFlag = true;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mhandle.sendEmptyMessage(2);
                }
            }).start();


        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ConfStartShareDocEvent event) {

        // Only the latest event is kept. If a second one arrives within 500 ms, both pending
        // message-1 posts send the second event.
        mDocEvent = new StartShareDocEvent(event.getDocId());

        mDocName = event.getDocName();

        // Posting waits half a second on a background thread and then returns to the main thread
        // through message 1.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mhandle.sendEmptyMessage(1);
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncPageEvent event) {

        mIsSyncFlage = event.getSync();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VideoInitFirstEvent event) {

        // Only the open case is forwarded, as VideoInitEvent(true) one second later. If the
        // service is not open, nothing is posted.
        if (event.getIsVideoServiceOpen()) {

            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new VideoInitEvent(true));
                }
            }).start();

        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ConfReconnectEvent event) {

        // 1 means reconnected: close the dialog and reset both counters. 0 means the attempt
        // failed: below three attempts in mTime the ten-second timer starts again, and at exactly
        // three the rejoin dialog replaces it. Any other value goes straight to the rejoin dialog.
        if (event.getIsConnected() == 1) {
            mDialog.dismiss();
            mTime = 0;
            mDisConTime = 0;

            Toast.makeText(MeetingActivity.this, "连接成功", Toast.LENGTH_LONG).show();

        } else if (event.getIsConnected() == 0) {
            if (mTime < 3) {
                mReconTime.start();
            } else if (mTime == 3) {
                mhandle.sendEmptyMessage(3);
            }

            Toast.makeText(MeetingActivity.this, "连接失败", Toast.LENGTH_LONG).show();
        } else {

            mDialog.dismiss();
            mhandle.sendEmptyMessage(3);
            Toast.makeText(MeetingActivity.this, "连接失败", Toast.LENGTH_LONG).show();
        }

    }

    private void showConnectDialog(Context context) {
        // cancelTouchout(false) keeps taps outside the dialog from closing it, and the context
        // argument is unused because the builder takes this activity.
        mDialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(R.layout.dialog_content_reconnect)
                .addViewOnclick(R.id.rejoin_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving requires a network. Without one only a toast appears and the
                        // dialog stays up.
                        if (!Utils.isNetWorkAvailable(getApplicationContext())) {
                            Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_LONG).show();
                        } else {

                            mDialog.dismiss();
                            mImageAddress.clear();
                            // If this finish() really finishes (mIsRealFinish true), onDestroy
                            // then sees mNeedDestryp false and joins the conference again.
                            MeetingEngine.getInstance().leaveConf(false);
                            finish();
                            mConferenOpen = false;
                            MeetingWallFragment.mNeedDestryp = false;


                        }
                    }
                })
                .build();
        mDialog.show();
    }

    private void showRejoinDialog(Context context) {

        // Same exit as the reconnect dialog but with the rejoin layout. Handler message 3 is its
        // only caller.
        mRejoinDialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(R.layout.dialog_content_rejoin)
                .addViewOnclick(R.id.rejoin_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Utils.isNetWorkAvailable(getApplicationContext())) {
                            Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_LONG).show();
                        } else {
                            mRejoinDialog.dismiss();
                            mImageAddress.clear();
                            MeetingEngine.getInstance().leaveConf(false);
                            finish();
                            mConferenOpen = false;
                            MeetingWallFragment.mNeedDestryp = false;

                        }
                    }
                })
                .build();


        // Not shown once the activity is finishing.
        if (!isFinishing()) {
            mRejoinDialog.show();
        }

    }

    /**
     * Ten-second cycle used after a network drop, created as 10000/1000 with empty ticks. Each
     * finish either tries a reconnect or counts one offline cycle.
     */
    class ReconnectCount extends CountDownTimer {

        public ReconnectCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            // With a network, the engine is asked to reconnect, the attempt is counted in mTime
            // and mDisConTime is reset. Below three attempts it returns without restarting, so the
            // next cycle waits for ConfReconnectEvent reporting 0. At the third attempt, mIsStop
            // ends the loop.
            if (Utils.isNetWorkAvailable(getApplicationContext())) {
                com.telnevio.Log.e("reconnectConf", "reconnectConf");
                MeetingEngine.getInstance().reconnectConf();
                mTime++;
                mDisConTime = 0;

                if (mTime != 3) {
                    return;
                }
                mIsStop = true;
            } else {
                // Without a network only the offline counter rises. For example, three offline
                // finishes in a row (about 30 s) reset both counters and open the rejoin dialog
                // through message 3.
                mDisConTime++;
            }

            if (mDisConTime == 3) {
                mDisConTime = 0;
                mTime = 0;
                mIsStop = true;
                mReconTime.cancel();
                mhandle.sendEmptyMessage(3);
            }


            // Starts another ten-second cycle unless a limit or onDestroy has set mIsStop.
            if (!mIsStop) {

                mReconTime.start();

            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ConfLeftEvent event) {

        // Reason strings map to codes. An unlisted string keeps -1, and none of the branches below
        // runs.
        Log.e("ConfLeft", event.getLetfReason());
        int mLetfReason = -1;
        switch (event.getLetfReason()) {

            case "netDisconnect":
                mLetfReason = 0;
                break;
            case "hostKickOut":
                mLetfReason = 1;
                break;
            case "hostEndConf":
                mLetfReason = 3;
                break;
            case "selfLeft":
                mLetfReason = 2;
                break;
            case "serviceStoped":
                mLetfReason = 4;
                break;
            case "unknow":
                mLetfReason = 5;
                break;
        }
        switch (mLetfReason) {

            // Network loss resets the counters and allows restarts, then shows the reconnect
            // dialog and starts or restarts the timer. If the dialog is already up, the method
            // returns early and the running cycle continues.
            case 0:
                showToast(getString(R.string.meeting_net_disconnect));
                mDisConTime = 0;
                mIsStop = false;
                mTime = 0;
                if (mDialog != null && mDialog.isShowing()) {
                    return;
                }
                showConnectDialog(this);
                if (mReconTime == null) {
                    mReconTime = new ReconnectCount(10000, 1000);
                    mReconTime.start();
                } else {
                    // Cancelling before starting makes the countdown begin again from the full ten
                    // seconds.
                    mReconTime.cancel();
                    mReconTime.start();
                }

                break;
            case 1:
                showToast(getString(R.string.meeting_host_kick));
                showToast(getString(R.string.meeting_host_endConf));
                mConferenOpen = false;
                // Roles 2 and 3 pass the conversation id as the second argument, while others pass
                // the creator id. Callback codes 2 and 4 are both sent before closing.
                if (mMyRole == 2 || mMyRole == 3) {
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                } else {
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                }
                CloseActivity();

                break;

            case 2:
                // Leaving by choice only shows a toast here; the path that called leaveConf does
                // the closing.
                showToast(getString(R.string.meeting_self_left));
                break;

            case 3:
                // mEndConfFlag makes this branch run at most once for this activity.
                if (!mEndConfFlag) {
                    mIsConfEnd = true;
                    // The local conference record is deleted before any callback is sent.
                    ConferenceDbManager.getInstance(mContext).delete(ConferenceManager.getInstance().mConversationId);
                    mConferenOpen = false;
                    mIsConfStart = false;
                    showToast(getString(R.string.meeting_host_endConf));
                    // Cancelling a pending five-second close stops TimeCount from closing and
                    // sending callbacks a second time after this branch has done so.
                    if (mTimeOut != null) {
                        mTimeOut.cancel();
                    }
                    // The result is only logged, and nothing here waits for it.
                    ConferenceManager.getInstance().asyncIsExistConference(ConferenceManager.getInstance().mConversationId, new ConferenceManager.ConfCallBack() {
                        @Override
                        public void isExistConference(boolean isExist) {
                            if (isExist) {
                                Log.e("isExistCon", "1");
                            } else {
                                Log.e("isExistCon", "2");

                            }

                        }
                    });

                    Log.e("ConfLeft", event.getLetfReason() + "1");
                    mEndConfFlag = true;
                    // Type 2 sends codes 2 and 4 with the conversation id. Other types send only
                    // code 2, carrying the conversation id when the creator is the current IM user
                    // and the creator id otherwise.
                    if (ConferenceManager.getInstance().mConversationType == 2) {
                        ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                        ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                    } else {
                        if (ConferenceManager.getInstance().mCreaterId.equals(ConferenceManager.getInstance().mImUserId)) {
                            ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                        } else {
                            ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);

                        }
                    }
                    CloseActivity();
                }

                break;
            case 5:
            // Service-stopped and unknown reasons share one once-only path, with the same
            // role-based callbacks as the kick-out branch.
            case 4:
                if (!mEndConfFlag) {
                    showToast(getString(R.string.meeting_end_unknow));

                    mEndConfFlag = true;
                    mConferenOpen = false;
                    if (mMyRole == 2 || mMyRole == 3) {
                        ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                        ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                    } else {
                        ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                        ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                    }
                    CloseActivity();
                }
                break;
        }

    }


    /**
     * Five-second delay started after leaveConf(true); its ticks do nothing.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Closes the screen, destroys the engine conference, then sends callbacks 2 and 4
            // chosen by mMyRole, as in the kick-out branch.
            CloseActivity();
            MeetingEngine.getInstance().destroyConf();
            if (mMyRole == 2 || mMyRole == 3) {
                ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4, ConferenceManager.getInstance().mConversationId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
            } else {
                ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(2, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
                ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(4, ConferenceManager.getInstance().mCreaterId, ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, mConfType);
            }

        }
    }

    /**
     * Reconnect attempts made while a network was present. It is reset on success and after three
     * offline cycles.
     */
    public long mTime = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EndConfForLogoutEvent endConfForLogoutEvent) {

        // Logout ends the conference like endConference, except that roles 2 and 3 skip the
        // confirmation dialog and run its confirmed branch directly.
        if ((MeetingEngine.getInstance().getMyself() != null && MeetingEngine.getInstance().getMyself().getRoles() == 2) || (MeetingEngine.getInstance().getMyself() != null && MeetingEngine.getInstance().getMyself().getRoles() == 3)) {
            if (mImageAddress.size() > 0) {
                MeetingEngine.getInstance().closeDoc(mDocId);
                MeetingEngine.getInstance().stopComment(mDocId);
            }

            MeetingEngine.getInstance().leaveConf(true);
            mConferenOpen = false;
            MeetingEngine.getInstance().getInMeetingUserList().clear();
            mTimeOut = new TimeCount(5000, 1000);
            mTimeOut.start();
        } else {
            Log.e("stopVoip", "stopVoip3");
            MeetingEngine.getInstance().stopVoip();
            Log.e("stopVoip", "stopVoip3");
            Log.e("endConference", "conversationTyep ==" + ConferenceManager.getInstance().mConversationType);
            if (ConferenceManager.getInstance().mConversationType != 1) {
                mConferenOpen = false;
                MeetingEngine.getInstance().leaveConf(false);
                CloseActivity();
                mImageAddress.clear();
                MeetingEngine.getInstance().getInMeetingUserList().clear();
            } else {
                MeetingEngine.getInstance().leaveConf(true);
                mConferenOpen = false;
                mTimeOut = new TimeCount(5000, 1000);
                mTimeOut.start();
                MeetingEngine.getInstance().getInMeetingUserList().clear();
                mImageAddress.clear();


            }
        }
    }


}
