/*
 * Displays a shared meeting document as a pager of page images, with a drawing overlay
 * (mPaletteView) that shows the scaled page bitmap and the whiteboard figures stored for that
 * page. Page images come from MeetingActivity.mImageAddress and are loaded with Glide in
 * ViewPagerAdapter. On a page change the bitmap is rescaled to the screen width, the whiteboard
 * service is asked for that page's figures, and their JSON is parsed into point lists for the
 * overlay. Users with role 2 or 3 broadcast page turns and may stop the share or clear drawings,
 * while other users follow the engine's page when sync is on. Main-thread EventBus subscribers
 * update counts, undo/redo buttons, roles and shutdown, and a Handler works through queued role
 * and video notices one message at a time.
 */
package com.valrezo.ui;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.valrezo.MyWhiteboardService;
import com.valrezo.glide.glide.Glide;
import com.valrezo.glide.glide.request.animation.GlideAnimation;
import com.valrezo.glide.glide.request.target.SimpleTarget;
import com.valrezo.ui.adapter.ColorListAdapter;
import com.valrezo.ui.adapter.RecyclerViewAdapter;
import com.valrezo.ui.bean.WHInfo;
import com.valrezo.ui.bean.XyInfo;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.AllMuteEvent;
import com.valrezo.ui.event.AudioStatusChangeEvent;
import com.valrezo.ui.event.DocInstanseShareEvent;
import com.valrezo.ui.event.DocShareEvent;
import com.valrezo.ui.event.DocShareStopEvent;
import com.valrezo.ui.event.EndConfForLogoutEvent;
import com.valrezo.ui.event.FinishEvent;
import com.valrezo.ui.event.HangUpEvent;
import com.valrezo.ui.event.RefreshListItemEvent;
import com.valrezo.ui.event.RequestDataEvent;
import com.valrezo.ui.event.RollBackChangEvent;
import com.valrezo.ui.event.StartShareDocEvent;
import com.valrezo.ui.event.SyncPageEvent;
import com.valrezo.ui.event.UpdateViewPagerEvent;
import com.valrezo.ui.event.UserInviteInConferenceEvent;
import com.valrezo.ui.event.UserRolesChangeEvent;
import com.valrezo.ui.event.VideoInstanceEvent;
import com.valrezo.ui.event.VideoStatusChangeEvent;
import com.valrezo.ui.event.WhiteBoradInstanceShareEvent;
import com.valrezo.ui.event.WhiteBoradInstanceStopEvent;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;
import com.valrezo.Utils;
import com.valrezo.ui.view.DrawZoomImageView;
import com.valrezo.ui.view.FloatWindowManage;
import com.valrezo.ui.view.ViewPagerSlide;
import com.calnovan.valrezo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档共享
 */
public class MeetingShareDocFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public and static. In this class setUpView resets it to false, and onEvent(SyncPageEvent)
     * skips its toasts while it is true.
     */
    public static boolean mDocStopFlag;
    private Button mBackBtn;
    private Button mMenuBtn;
    private Button mStopShareBtn;
    private Button mMinBtn;
    private TextView mDocName;
    private TextView mTurnPageTxt;

    /**
     * Drawing overlay that is actually seen, since the pager stays invisible. Whenever a page is
     * set up it receives the scaled bitmap, the map ratio, the bitmap rect and the parsed figure
     * paths.
     */
    private DrawZoomImageView mPaletteView;
    private LinearLayout mLoadingLayout;

    private LinearLayout mBottonLayout;

    private LinearLayout mPenLayout;//画笔布局
    private LinearLayout mDrawerLayout;
    private LinearLayout mPreviewLayout;//预览布局
    private LinearLayout mCancelTurnLayout;//取消同步布局
    private LinearLayout mCloseDrawLayout;//关闭画笔布局
    private LinearLayout mCancelDrawLayout;//撤销布局
    private LinearLayout mRevoverDrawLayout;//恢复布局
    private LinearLayout mClearDrawLayout;//清除布局

    private ImageView mPressBackImg;
    private ImageView mPressRecoverImg;
    private TextView mPressBackTxt;
    private TextView mPressRecoverTxt;
    private TextView mClearDrawTxt;

    /**
     * ID of the current user, captured once in setUpView. Handler messages 1 and 2 compare video
     * event user IDs with it.
     */
    private long mMyUserID;
    private TextView mNotifyMessageTxt;
    private LayoutInflater inflater;

    private TextView mPageTxt;//页数
    private TextView mPreviewTxt;
    /**
     * Screen size in pixels, read once from the default display in setUpView and not updated on
     * rotation. The landscape code therefore uses mWidth as the target height and mHeight as the
     * available width.
     */
    int mHeight;
    int mWidth;

    /**
     * Static, so the undo and redo button states outlive one fragment instance. RollBackChangEvent
     * writes them, setUpView restores the buttons from them, and DocShareStopEvent resets both to
     * false.
     */
    private static boolean mUndoFlag;
    private static boolean mRedoFlag;

    private CheckBox mPenCheck;

    private ListView mColorList;
    private ColorListAdapter mColorListAdapter;
    private RecyclerView mMapListView;
    private RecyclerViewAdapter mAdapter;

    /**
     * True from setUpView until onDestroy.
     */
    public static boolean mIsSharing;

    public static enum EnterType {
        VIDEO, AUDIO, PC
    }

    /**
     * currentSecond starts from the activity intent's "time" extra, or 0 when that extra is
     * absent. timeRunable adds 1000 to it per run while isPause is false.
     */
    private boolean isPause = false;
    private long currentSecond = 0;// 当前计时的毫秒数
    MeetingActivity.MyTouchListener myTouchListener;
    /**
     * Screen-to-image scale last passed to mPaletteView.setMapRatio. It is mWidth divided by the
     * image width in portrait, or by the image height in landscape.
     */
    float mRatio;
    TextView mTimeTxt;
    Animation[] mAnimations = new Animation[4];

    /**
     * Auto-hide countdown of 6 s with 1 s ticks. Taps on the overlay or on a page image cancel and
     * restart it, and when it finishes it hides the toolbars.
     */
    private TimeCount mTimeOut;
    private MyWhiteboardService mWhiteboard;
    /**
     * Static handle passed as the first argument to every whiteboard service call in this class.
     */
    public static long mWhiteboardId;
    /**
     * Zero-based pager position of the page in view. Whiteboard page IDs are looked up from it,
     * and the Glide callback sets up the overlay only for the page whose position equals it.
     */
    private int mCurrentIndex;
    private int mCurrentDocIndex;
    private LinearLayout mDrawMapLayout;
    ViewPagerSlide mViewPager;
    ViewPagerAdapter mViewPagerAdapter;
    RelativeLayout mRootLayout;
    private ImageView mClearDraw;
    private ImageView mClearDrawImg;
    AlertDialog mDeleteDdialog;
    /**
     * Original pixel size of each page image, keyed by pager position. It is filled when a page's
     * bitmap first arrives and is read by onPageSelected to compute the scale.
     */
    HashMap<Integer, WHInfo> mWhInfo;
    final int FLIP_DISTANCE = 50;
    private boolean mIsFlipFlag;
    private boolean mPreviewFlag;
    /**
     * Role-change events waiting for handler message 0. mUserRolesChangeFlag stays true while
     * message 0 is draining this list, so new events are only appended.
     */
    ArrayList<UserRolesChangeEvent> mUserRolsesChangeList;
    boolean mUserRolesChangeFlag = false;
    /**
     * Lists drained by handler messages 1 and 2 in the same way as the role list. mVideoAddFlag
     * and mVideoDeleteFlag mark a drain in progress.
     */
    private ArrayList<VideoInstanceEvent> mVideoAddList;
    private ArrayList<VideoInstanceEvent> mVideoDeleteList;
    private ArrayList<AudioStatusChangeEvent> mAudioStatusChangeList;
    /**
     * The preview button in onClick also flips this field. The thumbnail strip's open state and
     * handler message 1's drain state therefore share one boolean.
     */
    private boolean mVideoAddFlag = false;
    private boolean mVideoDeleteFlag = false;
    private boolean mAudioStatusChangeFlag = false;
    /**
     * Allows the whiteboard service to be attached to the overlay exactly once, in the first Glide
     * callback for the current page.
     */
    private boolean mIsFirstEnter = true;
    /**
     * Set when the overlay calls ToShowDeleteButton, and not cleared anywhere in this class. It
     * decides whether users with roles 2 and 3 see the clear-drawing control when they open the
     * pen.
     */
    private boolean mIsCanDelete;
    private ArrayList<String> mInviterNames;
    boolean mWhiteEnable;
    /**
     * Set when setUpView finds no current user and finishes the activity. setUpData then returns
     * before starting the timer.
     */
    private boolean mIsEND;
    /**
     * Set by onResume. The hang-up click is ignored until it is true.
     */
    private boolean mResumyFlag;
    /**
     * Orientation that the scaling code assumes. It starts true and is changed only by
     * onConfigurationChanged.
     */
    private boolean mIsPortOrien;

    /**
     * Main-thread handler that drains queues one message at a time. Each message handles the head
     * of its list, removes it and sends the same message again, until the list is empty and the
     * in-progress flag is cleared. For example, three role events arriving together send message 0
     * once, and the handler then runs four times: three times to handle the events and once to
     * find the list empty. The notice-hiding runnables and timeRunable are also posted on it.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Moves the pager one item away and back to the same index, so onPageSelected runs
                // for the neighbour and then again for the original page, rebuilding its bitmap
                // and figures. On item 0 it goes to 1 and back; on any other item it goes to the
                // previous item and back, for example 3 → 2 → 3. The loading layout is hidden
                // afterwards.
                case 4:
                    if (mViewPager.getCurrentItem() == 0) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        mLoadingLayout.setVisibility(View.GONE);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        mLoadingLayout.setVisibility(View.GONE);
                    }
                    break;
                // Sent by the overlay's ToRefresh callback. It clears the overlay drawing and the
                // shared color list together, so the color drawer has nothing to show until new
                // colors are added.
                case 6:
                    mPaletteView.clearDraw();
                    MeetingActivity.mColorDatas.clear();
                    break;
                // Same nudge as message 4: one item away and back to the current index, then the
                // loading layout is hidden.
                case 5:
                    if (mViewPager.getCurrentItem() == 0) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        mLoadingLayout.setVisibility(View.GONE);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        mLoadingLayout.setVisibility(View.GONE);
                    }
                    break;
                // Handles the head role event. The color list closes for every event, but buttons
                // and flipping change only when the event concerns the current user. A value of 2
                // or 3 grants page turning, the stop button and the sync toggle, plus the clear
                // control if clearing has already been allowed. Any other value removes them,
                // allows flipping only while sync is off, and hides clearing.
                case 0:
                    if (mUserRolsesChangeList.size() >= 1) {
                        UserRolesChangeEvent event = mUserRolsesChangeList.get(0);
                        if (mColorList.isShown()) {
                            mColorList.setVisibility(View.INVISIBLE);
                        }
                        if (event.getUserID() == MeetingEngine.getInstance().getMyself().getUserID()) {
                            if (event.getValue() == 2L || event.getValue() == 3L) {
                                mPaletteView.setCanFlipping(true);//是主讲人和主持人才可翻页
                                mStopShareBtn.setVisibility(View.VISIBLE);
                                mCancelTurnLayout.setVisibility(View.VISIBLE);
                                if (mIsCanDelete) {
                                    canDeleteDraw(true);
                                }
                            } else {
                                mStopShareBtn.setVisibility(View.INVISIBLE);
                                mCancelTurnLayout.setVisibility(View.GONE);
                                mPaletteView.setCanFlipping(!MeetingActivity.mIsSyncFlage);
                                canDeleteDraw(false);
                            }

                        }
                        // Removing the head before resending lets the next message see the
                        // following event, or an empty list that ends the drain.
                        mUserRolsesChangeList.remove(0);
                        mHandle.sendEmptyMessage(0);
                    } else {
                        mUserRolesChangeFlag = false;
                    }
                    break;
                case 1:
                    // Shows a video-opened notice only when the event targets the current user and
                    // a different user made the change. Changes the user made to their own video
                    // are consumed without a notice.
                    if (mVideoAddList.size() >= 1) {
                        VideoInstanceEvent event = mVideoAddList.get(0);
                        if (event.getUserId() == mMyUserID && event.getUserId() != event.getOperaterId()) {
                            diaplayMessage("您已被 主持人/主讲人 打开视频");
                        }
                        mVideoAddList.remove(0);
                        mHandle.sendEmptyMessage(1);
                    } else {
                        mVideoAddFlag = false;
                    }
                    break;
                case 2:
                    // Same filter as message 1, but with the video-closed notice.
                    if (mVideoDeleteList.size() >= 1) {
                        VideoInstanceEvent event = mVideoDeleteList.get(0);
                        if (event.getUserId() == mMyUserID && event.getUserId() != event.getOperaterId()) {
                            diaplayMessage("您已被 主持人/主讲人 关闭视频");
                        }
                        mVideoDeleteList.remove(0);
                        mHandle.sendEmptyMessage(2);
                    } else {
                        mVideoDeleteFlag = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When b is true, shows the clear-drawing image and text and enables the layout. Otherwise it
     * hides both and disables the layout, so taps on the area do nothing.
     */
    private void canDeleteDraw(boolean b) {
        if (b) {
            mClearDrawImg.setVisibility(View.VISIBLE);
            mClearDrawLayout.setEnabled(true);
            mClearDrawTxt.setVisibility(View.VISIBLE);
        } else {
            mClearDrawImg.setVisibility(View.INVISIBLE);
            mClearDrawTxt.setVisibility(View.INVISIBLE);
            mClearDrawLayout.setEnabled(false);
        }
    }

    /**
     * Shows the text and hides it after 3000 ms through a delayed runnable on mHandle. A second
     * call within those 3 s does not cancel the first runnable, so the newer text is hidden when
     * the first delay ends.
     */
    private void diaplayMessage(String message) {
        mNotifyMessageTxt.setVisibility(View.VISIBLE);
        mNotifyMessageTxt.setText(message);
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNotifyMessageTxt.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    }

    /**
     * Renders the drawable into a new bitmap of exactly the given width and height, stretching it
     * to fill those bounds. An opaque drawable gets RGB_565; anything else gets ARGB_8888 so its
     * transparency is kept.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int mWidth, int mHeight) {
        Bitmap bitmap = null;
        bitmap = Bitmap.createBitmap(
                mWidth,
                mHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);  //建立对应bitmap的画布
        drawable.setBounds(0, 0, mWidth, mHeight);
        drawable.draw(canvas);      //把drawable内容画到画布中
        return bitmap;
    }

    /**
     * 将毫秒数转换成HH:mm:ss的时间格式
     *
     * @param mss
     * @return
     */
    public static String getFormatHMS(long mss) {
        // Example: 3725000 ms is 3725 s, giving s = 5, m = 62 % 60 = 2 and h = 1, formatted as
        // "01:02:05". Hours are not wrapped, so 90000000 ms gives "25:00:00".
        int s = (int) ((mss / 1000) % 60);// 秒
        int m = (int) ((mss / 1000) / 60 % 60);// 分
        int h = (int) ((mss / 1000) / 3600);// 时
        return String.format("%02d:%02d:%02d", h, m, s);
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_meeting_share_doc_p;
    }

    @Override
    protected void setUpData() {
        Log.e("MeetingShareDocFragment", "setUpData");
        // No countdown is started when setUpView has already finished the activity for lack of a
        // current user.
        if (mIsEND) {
            return;
        }
        // Starts the 6 s auto-hide countdown. The elapsed-time counter is seeded from the intent,
        // so it continues from the value the activity was started with.
        mTimeOut = new TimeCount(6000, 1000);
        mTimeOut.start();
        Intent thisIntent = getActivity().getIntent();
        currentSecond = thisIntent.getLongExtra("time", 0);
    }

    @Override
    protected void setUpView() {
        Log.e("MeetingShareDocFragment", "setUpView");
        // mWhInfo and the role queue are created before the current-user check. The video and
        // audio queues are created only after that check, so they exist only when a user was
        // found.
        mWhInfo = new HashMap<>();
        mUserRolsesChangeList = new ArrayList<>();
        if (MeetingEngine.getInstance().getMyself() == null) {
            getActivity().finish();
            mIsEND = true;
            return;
        }
        mMyUserID = MeetingEngine.getInstance().getMyself().getUserID();
        mDocStopFlag = false;
        mIsPortOrien = true;
        mWhiteboard = MeetingEngine.getInstance().getMyWhiteboardService();
        mAudioStatusChangeList = new ArrayList<>();
        mVideoAddList = new ArrayList<>();
        mVideoDeleteList = new ArrayList<>();
        // Screen size captured once here. Rotation later changes how these values are combined,
        // but not the values themselves.
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mWidth = manager.getDefaultDisplay().getWidth();
        mHeight = manager.getDefaultDisplay().getHeight();
        mIsSharing = true;
        inflater = LayoutInflater.from(getContext());
        mPageTxt = (TextView) mContentView.findViewById(R.id.page_num);
        mDocName = (TextView) mContentView.findViewById(R.id.doc_name);
        mTurnPageTxt = (TextView) mContentView.findViewById(R.id.turn_page);
        mDocName.setText(MeetingActivity.mDocName);
        mPreviewTxt = (TextView) mContentView.findViewById(R.id.preview_text);
        mPressBackTxt = (TextView) mContentView.findViewById(R.id.press_back_txt);
        mPressRecoverTxt = (TextView) mContentView.findViewById(R.id.press_recover_txt);
        mNotifyMessageTxt = (TextView) mContentView.findViewById(R.id.notify_text);
        mClearDrawTxt = (TextView) mContentView.findViewById(R.id.clear_draw_txt);
        mClearDrawImg = (ImageView) mContentView.findViewById(R.id.clear_draw_img);
        mPaletteView = (DrawZoomImageView) mContentView.findViewById(R.id.paletteView);
        mPaletteView.setOnClickListener(this);//设置单击事件
        // Callbacks from the overlay. Single taps toggle the toolbars and restart the countdown;
        // ToBack and ToFront step the pager within bounds; ToRefresh clears through handler
        // message 6; and ToShowDeleteButton allows clearing.
        mPaletteView.setPageListener(new DrawZoomImageView.IPageMoveListener() {
            @Override
            public void OnSingleClick() {
                if (mBottonLayout.getVisibility() == View.GONE || mBottonLayout.getVisibility() == View.INVISIBLE) {
                    hideWidget(false);
                } else {
                    hideWidget(true);
                }
                if (mTimeOut != null) {
                    mTimeOut.cancel();
                    mTimeOut.start();
                }
            }

            @Override
            public void ToBack() {
                // With a single page there is nowhere to move. Otherwise the index is decremented
                // only while it stays at 0 or above, so item 0 stays at 0.
                if (mViewPagerAdapter.getCount() == 1) {
                    return;
                }
                if (mViewPager.getCurrentItem() - 1 >= 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    mCurrentIndex = mViewPager.getCurrentItem();
                }
            }

            @Override
            public void ToFront() {
                if (mViewPagerAdapter.getCount() == 1) {
                    return;
                }
                // Advances only up to the last index, count − 1. With 5 pages, item 4 stays at 4.
                if (mViewPager.getCurrentItem() + 1 <= mViewPagerAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    mCurrentIndex = mViewPager.getCurrentItem();
                }
            }

            @Override
            public void ToRefresh() {
                Log.e("refresh", "ToRefresh");
                mHandle.sendEmptyMessage(6);
            }

            @Override
            public void ToShowDeleteButton() {
                // Records that clearing is allowed. The control appears now only for roles 2 and
                // 3, and only while the drawing toolbar is on screen. Otherwise the pen branch of
                // onClick shows it later.
                mIsCanDelete = true;
                if (MeetingEngine.getInstance().getMyself() != null &&
                        (MeetingEngine.getInstance().getMyself().getRoles() == 2L || MeetingEngine.getInstance()
                                .getMyself().getRoles() == 3L)) {
                    if (mDrawMapLayout.isShown()) {
                        canDeleteDraw(true);
                    }
                }
            }
        });
        mMapListView = (RecyclerView) mContentView.findViewById(R.id.horizontalListview);
        // The thumbnail strip uses the same image list as the pager, so thumbnail index i is pager
        // item i.
        mAdapter = new RecyclerViewAdapter(getContext(), MeetingActivity.mImageAddress);
        mMapListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mMapListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                // Roles 3 and 2 tell the engine to turn to the one-based page index + 1 and then
                // move the pager. That move runs onPageSelected, which sends turnToPage again and
                // updates the highlight while the strip is visible. Other users may move only
                // their own pager, only while sync is off, and here the highlight is updated
                // directly.
                if (MeetingEngine.getInstance().getMyself() != null) {
                    if (MeetingEngine.getInstance().getMyself().getRoles() == 3L || MeetingEngine.getInstance().getMyself().getRoles() == 2L) {
                        MeetingEngine.getInstance().turnToPage(index + 1, MeetingActivity.mDocId);
                        mViewPager.setCurrentItem(index);
                    } else {
                        if (!MeetingActivity.mIsSyncFlage) {
                            mViewPager.setCurrentItem(index);
                            mAdapter.setSelectIndex(index);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        mBackBtn = (Button) mContentView.findViewById(R.id.back_img);
        mMenuBtn = (Button) mContentView.findViewById(R.id.menu_img);
        mMinBtn = (Button) mContentView.findViewById(R.id.min_img);
        mStopShareBtn = (Button) mContentView.findViewById(R.id.stop_share);
        mBottonLayout = (LinearLayout) mContentView.findViewById(R.id.bottom_layout);
        mLoadingLayout = (LinearLayout) mContentView.findViewById(R.id.load_layout);
        mLoadingLayout.setVisibility(View.GONE);
        mColorList = (ListView) mContentView.findViewById(R.id.colorList);
        mPenLayout = (LinearLayout) mContentView.findViewById(R.id.pen_layout);
        mDrawerLayout = (LinearLayout) mContentView.findViewById(R.id.drawer_layout);
        mPreviewLayout = (LinearLayout) mContentView.findViewById(R.id.preview_layout);
        mCancelTurnLayout = (LinearLayout) mContentView.findViewById(R.id.cancel_turn_layout);
        mPenLayout.setOnClickListener(this);
        mDrawerLayout.setOnClickListener(this);
        mPreviewLayout.setOnClickListener(this);
        mCancelTurnLayout.setOnClickListener(this);

        mDrawMapLayout = (LinearLayout) mContentView.findViewById(R.id.draw_map_layout);
        mCloseDrawLayout = (LinearLayout) mContentView.findViewById(R.id.close_draw_layout);
        mCancelDrawLayout = (LinearLayout) mContentView.findViewById(R.id.cancel_draw_layout);
        mRevoverDrawLayout = (LinearLayout) mContentView.findViewById(R.id.recover_draw_layout);
        mClearDrawLayout = (LinearLayout) mContentView.findViewById(R.id.clear_draw_layout);
        mClearDrawLayout.setEnabled(false);
        mPressBackImg = (ImageView) mContentView.findViewById(R.id.press_back_img);
        mPressRecoverImg = (ImageView) mContentView.findViewById(R.id.press_recover_img);
        mDrawMapLayout.setOnClickListener(this);
        mCloseDrawLayout.setOnClickListener(this);
        mCancelDrawLayout.setOnClickListener(this);
        mRevoverDrawLayout.setOnClickListener(this);
        mClearDrawLayout.setOnClickListener(this);
        mViewPager = (ViewPagerSlide) mContentView.findViewById(R.id.viewPager);
        mViewPager.setOnClickListener(this);
        // The pager stays invisible and the overlay is given a reference to it. What the user sees
        // is the bitmap set on mPaletteView.
        mViewPager.setVisibility(View.INVISIBLE);
        mPaletteView.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page label is one-based: position 0 shows "(1/N)", where N is
                // MeetingActivity.mDocCount.
                mPageTxt.setText(String.format("(%d/%d)", position + 1, MeetingActivity.mDocCount));
                // Roles 3 and 2 broadcast every page change that reaches this listener, including
                // swipes, thumbnail taps and the handler's nudges.
                if (MeetingEngine.getInstance().getMyself() != null &&
                        (MeetingEngine.getInstance().getMyself().getRoles() == 3L || MeetingEngine.getInstance()
                                .getMyself().getRoles() == 2L)) {
                    MeetingEngine.getInstance().turnToPage(position + 1, MeetingActivity.mDocId);//发送翻页通知
                }
                mCurrentIndex = position;
                if (mMapListView.isShown()) {
                    mAdapter.setSelectIndex(mViewPager.getCurrentItem());
                    mAdapter.notifyDataSetChanged();
                }
                if (mColorList.isShown()) {
                    mColorList.setVisibility(View.GONE);
                }
                // The shared color list is emptied on every page change. The color drawer button
                // does nothing while the list is empty.
                MeetingActivity.mColorDatas.clear();
                // The rest needs the primary item's PhotoView to hold a bitmap already. If it does
                // not, nothing is redrawn here, and the Glide callback sets the page up when its
                // image arrives and its position equals mCurrentIndex.
                if (mViewPagerAdapter.getPrimaryItem() != null) {
                    ImageView imageView = (PhotoView) mViewPagerAdapter.getPrimaryItem().findViewById(R.id.img);
                    if (imageView != null) {
                        if ((BitmapDrawable) imageView.getDrawable() != null) {
                            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                            if (bitmap == null) {
                                return;
                            }
                            Log.e("docFragment", "屏幕宽=" + mWidth + "高=" + mHeight);
                            DisplayMetrics dm = new DisplayMetrics();
                            float destinyDpi = getContext().getResources().getDisplayMetrics().density;
                            // Requires mWhInfo to hold an entry for this position. The Glide
                            // callback in instantiateItem stores that entry when the page image
                            // first loads.
                            int phoneHeight = mWhInfo.get(position).getHeight();
                            int phoneWidth = mWhInfo.get(position).getWidth();
                            Log.e("docFragment", "图片宽=" + phoneWidth + "高=" + phoneHeight);
                            float width = phoneWidth;
                            float height = phoneHeight;
                            int widths, heights;
                            // Portrait: the target width is mWidth and the height follows the
                            // aspect ratio. For example, a 1080 px screen and an 800 × 600 page
                            // give heights = 1080 / 1.333 = 810 and mRatio = 1.35.
                            if (mIsPortOrien) {
                                widths = mWidth;
                                heights = (int) (mWidth / (width / height));
                                mRatio = mWidth / width;// 设置缩放
                                bitmap = scaleBitmap(bitmap, widths, heights);
                            } else {
                                // Landscape: the scale comes from the image height, mRatio =
                                // mWidth / height, and the bitmap becomes width × mRatio by
                                // mWidth. With a 1080 px screen and an 800 × 600 page that is 1.8
                                // and a 1440 × 1080 bitmap. Here widths and heights keep the
                                // portrait values and are only logged.
                                widths = mWidth;
                                heights = (int) (mWidth / (width / height));
                                mRatio = mWidth / height;// 设置缩放
                                bitmap = scaleBitmap(bitmap, (int) (width * mRatio), widths);
                            }
                            Log.e("docFragment", "缩放比率" + mRatio);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            mPaletteView.setLayoutParams(params);
                            Log.e("docFragment", "设置图片宽=" + widths + "高=" + heights);
                            mPaletteView.setMapRatio(mRatio);
                            mPaletteView.setImageBitmap(bitmap);
                            // Old paths are cleared before this page's figures are loaded, and the
                            // bitmap rect is taken from the scaled bitmap, not the original.
                            mPaletteView.clearDraw();
                            mPaletteView.setDrawing(false);
                            Log.e("docFragment", "重新设置图片宽=" + bitmap.getWidth() + "高=" + bitmap.getHeight());
                            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            mPaletteView.setBitmapRect(rect);
                            // The whiteboard page ID is found from the zero-based position and
                            // made current before its figures are counted and fetched by index.
                            int pageId = mWhiteboard.getPageIdByIndex(mWhiteboardId, mCurrentIndex);
                            Log.e("turntOPage==", "current index= " + pageId + "   " + mCurrentIndex);
                            mWhiteboard.turnToPage(mWhiteboardId, pageId);
                            int size = mWhiteboard.getPageFigureCount(mWhiteboardId, pageId);
                            if (size > 0) {
                                ArrayList<ArrayList<XyInfo>> dataList = new ArrayList<>();
                                // Each figure is a JSON object with red, green, blue, userID,
                                // currentPageId and a points array of x/y strings. A kept figure
                                // becomes one list of XyInfo in which every point carries the
                                // figure's color, user and page. A figure with a missing key or
                                // malformed JSON is logged and skipped, and the loop goes on.
                                for (int i = 0; i < size; i++) {
                                    String whiteBoard = mWhiteboard.getPageFigureByIndex(mWhiteboardId, pageId, i);
                                    if (!TextUtils.isEmpty(whiteBoard)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(whiteBoard);
                                            Log.e("whiteBoard==1111111", jsonObject.toString());
                                            String rcolor = jsonObject.getString("red");
                                            String gcolor = jsonObject.getString("green");
                                            String bcolor = jsonObject.getString("blue");
                                            String userId = jsonObject.getString("userID");

                                            JSONArray jsonArray = jsonObject.getJSONArray("points");
                                            // An empty figure or one for another page is
                                            // skipped, and later figures are still drawn.
                                            if (jsonArray.length() == 0) {
                                                continue;
                                            }
                                            String pageIndex = jsonObject.getString("currentPageId");
                                            com.telnevio.Log.e("whiteBoard==", pageIndex);

                                            com.telnevio.Log.e("whiteBoard==viewPager=", mViewPager.getCurrentItem() + "");
                                            // The page check compares strings against the
                                            // one-based pager position. On item 2, only a
                                            // currentPageId of "3" is drawn.
                                            if (!pageIndex.equals(String.valueOf(mViewPager.getCurrentItem() + 1))) {
                                                continue;
                                            }
                                            Log.e("whiteBoard==1111111", "开始画" + pageIndex);
                                            ArrayList<XyInfo> arrayList = new ArrayList<>();
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject objects = jsonArray.getJSONObject(j);
                                                String x = objects.getString("x");
                                                String y = objects.getString("y");
                                                XyInfo info = new XyInfo();
                                                info.setX(x);
                                                info.setY(y);
                                                info.setRcolor(rcolor);
                                                info.setGcolor(gcolor);
                                                info.setBcolor(bcolor);
                                                info.setUserId(userId);
                                                info.setPageIndex(pageIndex);
                                                arrayList.add(info);
                                            }
                                            // Only non-empty point lists become paths, so dataList
                                            // holds one entry per drawable figure.
                                            if (arrayList.size() > 0) {
                                                dataList.add(arrayList);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Paths are passed only when at least one figure was kept.
                                // Otherwise the overlay stays as clearDraw left it.
                                if (dataList.size() > 0) {
                                    mPaletteView.setDrawPaths(dataList);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The loading layout stays visible until a page image arrives in the Glide callback, or
        // until handler message 4 or 5 hides it.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(this);
        mMenuBtn.setOnClickListener(this);
        mMinBtn.setOnClickListener(this);
        mStopShareBtn.setOnClickListener(this);
        // mDocIndex is one-based. Values below 1 are raised to 1, so the pager index mDocIndex − 1
        // is never negative; for example, 0 becomes item 0.
        if (MeetingActivity.mDocIndex < 1) {
            MeetingActivity.mDocIndex = 1;
        }
        mPageTxt.setText(String.format("(%d/%d)", MeetingActivity.mDocIndex, MeetingActivity.mDocCount));
        mViewPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.notifyDataSetChanged();
        // The pager, mCurrentIndex and mCurrentDocIndex all start on the same zero-based page
        // taken from the activity.
        mViewPager.setCurrentItem(MeetingActivity.mDocIndex - 1);
        mCurrentIndex = MeetingActivity.mDocIndex - 1;
        mCurrentDocIndex = MeetingActivity.mDocIndex - 1;
        // Role 2 or 3 gets the stop button, the sync toggle and flipping. With sync on, other
        // roles lose flipping; with sync off, everyone may flip. Without a current user the
        // activity is finished instead.
        if (MeetingEngine.getInstance().getMyself() != null) {
            if (MeetingEngine.getInstance().getMyself().getRoles() == 2L || MeetingEngine.getInstance().getMyself().getRoles() == 3L) {
                mStopShareBtn.setVisibility(View.VISIBLE);
                mCancelTurnLayout.setVisibility(View.VISIBLE);
                mPaletteView.setCanFlipping(true);// 是主讲人和主持人才可翻页
            } else {
                mStopShareBtn.setVisibility(View.INVISIBLE);
                mCancelTurnLayout.setVisibility(View.GONE);
            }
            if (MeetingActivity.mIsSyncFlage) {
                if (MeetingEngine.getInstance().getMyself().getRoles() == 2L || MeetingEngine.getInstance().getMyself().getRoles() == 3L) {
                } else {
                    mPaletteView.setCanFlipping(false);
                }
            } else {
                mPaletteView.setCanFlipping(true);
            }

            // Restores the undo and redo buttons from the static flags: white text and enabled
            // when allowed, the muted bottom-bar color and disabled when not.
            if (mUndoFlag) {
                mCancelDrawLayout.setEnabled(true);
                mPressBackTxt.setTextColor(getResources().getColor(R.color.white));
                mPressBackImg.setEnabled(true);
            } else {
                mPressBackTxt.setTextColor(getResources().getColor(R.color.meeting_set_bottom_text_color));
                mCancelDrawLayout.setEnabled(false);
                mPressBackImg.setEnabled(false);
            }
            if (mRedoFlag) {
                mPressRecoverTxt.setTextColor(getResources().getColor(R.color.white));
                mRevoverDrawLayout.setEnabled(true);
                mPressRecoverImg.setEnabled(true);
            } else {
                mPressRecoverTxt.setTextColor(getResources().getColor(R.color.meeting_set_bottom_text_color));
                mRevoverDrawLayout.setEnabled(false);
                mPressRecoverImg.setEnabled(false);
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * When isHide is true, the back button, bottom bar, page label and document name disappear,
     * the color list closes, and a visible thumbnail strip is re-anchored 57 dp tall at the
     * parent's bottom. When isHide is false they come back, and the stop button is shown again
     * only for roles 2 and 3.
     */
    private void hideWidget(boolean isHide) {
        if (isHide) {
            mBackBtn.setVisibility(View.GONE);
            if (mBottonLayout.isShown()) {
                mBottonLayout.setVisibility(View.GONE);
                if (mMapListView.isShown()) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 57));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    mMapListView.setLayoutParams(params);
                }
            }
            if (mColorList.isShown()) {
                mColorList.setVisibility(View.INVISIBLE);
            }
            mPageTxt.setVisibility(View.GONE);
            mDocName.setVisibility(View.GONE);
        } else {
            mDocName.setVisibility(View.VISIBLE);
            mBackBtn.setVisibility(View.VISIBLE);
            if (MeetingEngine.getInstance().getMyself() != null) {
                if (MeetingEngine.getInstance().getMyself().getRoles() == 2L || MeetingEngine.getInstance()
                        .getMyself().getRoles() == 3L) {
                    mStopShareBtn.setVisibility(View.VISIBLE);
                }
            }
            mPageTxt.setVisibility(View.VISIBLE);
            // The bottom bar returns only when the drawing toolbar is not on screen. The strip is
            // then anchored above the bottom bar.
            if (mBottonLayout.getVisibility() == View.INVISIBLE || mBottonLayout.getVisibility() == View.GONE) {
                if (!mDrawMapLayout.isShown()) {
                    mBottonLayout.setVisibility(View.VISIBLE);
                    if (mMapListView.isShown()) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 57));
                        params.addRule(RelativeLayout.ABOVE, R.id.bottom_layout);
                        mMapListView.setLayoutParams(params);
                    }
                }
            }
            // With the drawing toolbar on screen, the strip sits above that toolbar instead of the
            // bottom bar.
            if (mDrawMapLayout.isShown()) {
                if (mMapListView.isShown()) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 57));
                    params.addRule(RelativeLayout.ABOVE, R.id.draw_map_layout);
                    mMapListView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Scales to exactly x × y with a separate factor per axis, without filtering. For example, 800
     * × 600 to 1080 × 810 uses 1.35 on both axes. A null bitmap gives null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int x, int y) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) x / width, (float) y / height);
        Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return ret;
    }

    /**
     * Request code used when the overlay-permission settings screen is opened from the minimize
     * button.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 1;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            getActivity().finish();
        } else if (id == R.id.pen_layout) {
            // Enters drawing mode. The bottom bar gives way to the drawing toolbar, the overlay
            // accepts drawing, and the whiteboard gets tool type 5 and setColor with 1 and
            // MeetingActivity.mPenColor. Roles 2 and 3 also get the clear control, but only once
            // mIsCanDelete is set.
            mBottonLayout.setVisibility(View.INVISIBLE);
            mDrawMapLayout.setVisibility(View.VISIBLE);
            mCloseDrawLayout.setVisibility(View.VISIBLE);
            mPaletteView.setCanDraw(true);
            if (mColorList.isShown()) {
                mColorList.setVisibility(View.GONE);
            }
            Log.e("MeetingShareDocFragment", "setToolType333");
            mWhiteboard.setToolType(mWhiteboardId, 5L);
            mWhiteboard.setColor(mWhiteboardId, 1, MeetingActivity.mPenColor);
            if (MeetingEngine.getInstance().getMyself() != null &&
                    (MeetingEngine.getInstance().getMyself().getRoles() == 2L || MeetingEngine.getInstance()
                            .getMyself().getRoles() == 3L)) {
                if (mIsCanDelete) {
                    canDeleteDraw(true);
                } else {
                    canDeleteDraw(false);
                }
            }
            mDrawMapLayout.invalidate();
        } else if (id == R.id.drawer_layout) {
            // Does nothing while there are no colors. The popup is 100 dp wide and placed above
            // the bottom bar, with a left margin that depends on role and orientation. With mWidth
            // 1080, mHeight 1920 and 100 dp = 300 px, portrait gives 540 for roles 2 and 3 and 360
            // for others; landscape gives 960 + (480 − 300) / 2 = 1050 or 640 + 90 = 730.
            if (MeetingActivity.mColorDatas.size() == 0) {
                return;
            }
            if (mColorList.isShown()) {
                mColorList.setVisibility(View.GONE);
            } else {
                mColorListAdapter = new ColorListAdapter(getContext(), MeetingActivity.mColorDatas);
                mColorList.setAdapter(mColorListAdapter);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dp2px(getContext(), 100), ActionBar.LayoutParams.WRAP_CONTENT);
                if (MeetingEngine.getInstance().getMyself().getRoles() == 2L ||
                        MeetingEngine.getInstance().getMyself().getRoles() == 3L) {
                    if (mIsPortOrien) {
                        params.leftMargin = mWidth / 2;
                    } else {
                        params.leftMargin = mHeight / 2 + ((mHeight / 4) - Utils.dp2px(getContext(), 100)) / 2;
                    }
                } else {
                    if (mIsPortOrien) {
                        params.leftMargin = mWidth / 3;
                    } else {
                        params.leftMargin = mHeight / 3 + ((mHeight / 4) - Utils.dp2px(getContext(), 100)) / 2;
                    }
                }
                params.addRule(RelativeLayout.ABOVE, R.id.bottom_layout);
                mColorList.setLayoutParams(params);
                mColorList.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.preview_layout) {
            if (mColorList.isShown()) {
                mColorList.setVisibility(View.GONE);
            }
            // Toggles the thumbnail strip. Opening it highlights the current page, and the label
            // switches between the open and cancel-preview strings.
            mVideoAddFlag = !mVideoAddFlag;
            if (mVideoAddFlag) {
                mAdapter.setSelectIndex(mViewPager.getCurrentItem());
                mMapListView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                mPreviewTxt.setText(getText(R.string.meeting_doc_cancel_preview));
            } else {
                mPreviewTxt.setText(getText(R.string.meeting_doc_open));
                mMapListView.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.cancel_turn_layout) {
            if (mColorList.isShown()) {
                mColorList.setVisibility(View.INVISIBLE);
            }
            // mIsFlipFlag starts false, so the first tap makes it true, shows the open-turn text
            // and sends "doc_sync_page_yes" through setSharedConfig. The next tap sends
            // "doc_sync_page_no".
            mIsFlipFlag = !mIsFlipFlag;
            if (!mIsFlipFlag) {
                mTurnPageTxt.setText(getText(R.string.meeting_doc_cancle_turn));
                MeetingEngine.getInstance().setSharedConfig(1L, "doc_sync_page_no");
            } else {
                mTurnPageTxt.setText(getText(R.string.meeting_doc_open_turn));
                MeetingEngine.getInstance().setSharedConfig(1L, "doc_sync_page_yes");
            }
        } else if (id == R.id.hang_up_btn) {
            // Ignored until onResume has run. After that it posts HangUpEvent(false) and finishes
            // the activity.
            if (mResumyFlag) {
                EventBus.getDefault().post(new HangUpEvent(false));
                getActivity().finish();
            }
        } else if (id == R.id.stop_share) {
            // Only asks the engine to close the document. This fragment finishes the activity in
            // its DocShareStopEvent handler.
            MeetingEngine.getInstance().closeDoc(MeetingActivity.mDocId);
        } else if (id == R.id.close_draw_layout) {
            // Utils.isFastClick drops rapid repeat taps. Otherwise this reverses the pen branch:
            // the drawing toolbar is hidden, the bottom bar returns, drawing is disabled and tool
            // type 0 is set.
            if (Utils.isFastClick()) {
                return;
            }
            mDrawMapLayout.setVisibility(View.INVISIBLE);
            mCloseDrawLayout.setVisibility(View.INVISIBLE);
            mBottonLayout.setVisibility(View.VISIBLE);
            mPaletteView.setCanDraw(false);
            Log.e("MeetingShareDocFragment", "setToolType444");
            mWhiteboard.setToolType(mWhiteboardId, 0L);
        } else if (id == R.id.cancel_draw_layout) {
            // Undo and redo go to the whiteboard service. The buttons' enabled state is updated
            // separately by onEvent(RollBackChangEvent).
            if (mWhiteboard != null) {
                mWhiteboard.undo(mWhiteboardId);
            }
        } else if (id == R.id.recover_draw_layout) {
            if (mWhiteboard != null) {
                mWhiteboard.redo(mWhiteboardId);
            }
        } else if (id == R.id.clear_draw_layout) {
            if (mColorList.isShown()) {
                mColorList.setVisibility(View.GONE);
            }
            showDeleteDialog(getContext());
        } else if (id == R.id.audio_layout || id == R.id.video_layout) {
            // Audio or video layout taps only reveal the toolbars; they do not hide them.
            if (mBottonLayout.getVisibility() == View.GONE || mBottonLayout.getVisibility() == View.INVISIBLE) {
                hideWidget(false);
            }
        } else if (id == R.id.min_img) {
            // When Utils.needCheckPermission is true and overlay drawing is not allowed, a toast
            // and the system overlay-permission screen are shown and nothing else happens.
            // Otherwise the session listener, if one is set, gets callback code 3 with the
            // conversation data, MeetingActivity.mConferenOpen is cleared, and the floating small
            // window is created.
            if (Utils.needCheckPermission()) {
                if (!Settings.canDrawOverlays(getContext())) {
                    Toast.makeText(getContext(), "当前无权限，请授权！", Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName())), OVERLAY_PERMISSION_REQ_CODE);
                } else {
                    if (ConferenceManager.getInstance().getSessionListener() != null) {
                        ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(
                                3, ConferenceManager.getInstance().mConversationId,
                                ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, MeetingActivity.mConfType);
                    }
                    MeetingActivity.mConferenOpen = false;
                    FloatWindowManage.createSmallWindow(getContext());
                }
            } else {
                if (ConferenceManager.getInstance().getSessionListener() != null) {
                    ConferenceManager.getInstance().getSessionListener().conferenceSessionCallBack(
                            3, ConferenceManager.getInstance().mConversationId,
                            ConferenceManager.getInstance().mConversationType, ConferenceManager.getInstance().mCreaterId, MeetingActivity.mConfType);
                }
                MeetingActivity.mConferenOpen = false;
                FloatWindowManage.createSmallWindow(getContext());
            }
        } else if (id == R.id.viewPager) {
            if (mBottonLayout.getVisibility() == View.GONE || mBottonLayout.getVisibility() == View.INVISIBLE) {
                hideWidget(false);
            } else {
                hideWidget(true);
            }
        } else if (id == R.id.paletteView) {
            if (mBottonLayout.getVisibility() == View.GONE || mBottonLayout.getVisibility() == View.INVISIBLE) {
                hideWidget(false);
            } else {
                hideWidget(true);
            }
            if (mTimeOut != null) {
                mTimeOut.cancel();
                mTimeOut.start();
            }
        }
    }


    /**
     * Recomputes the overlay scale from the image's source size, using the same rules as
     * onPageSelected: portrait uses mWidth / sourceWidth, landscape uses mWidth / sourceHeight.
     * For example, 1080 over a source 600 px tall gives 1.8. The color list is closed, and
     * reopening it recomputes its margin for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("MeetingShareDocFragment", "MeetingShareDocFragment");

        if (mColorList.isShown()) {
            mColorList.setVisibility(View.GONE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mIsPortOrien = true;
            float width1 = mPaletteView.getSourceWidth();
            float height1 = mPaletteView.getSourceHeight();
            float ratio = (float) mWidth / width1;
            mPaletteView.refreshMap(ratio);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsPortOrien = false;
            float width1 = mPaletteView.getSourceWidth();
            float height1 = mPaletteView.getSourceHeight();
            float ratio = (float) mWidth / height1;
            mPaletteView.refreshMap(ratio);
        }
    }

    /**
     * Cancels the countdown, clears mIsSharing, and sets tool type 0 when a whiteboard service is
     * held. After DocShareStopEvent, mWhiteboard is null and the tool type is left as it was.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimeOut != null) {
            mTimeOut.cancel();
        }
        mIsSharing = false;
        mHandle.removeCallbacksAndMessages(this);
        if (mWhiteboard != null) {
            Log.e("MeetingShareDocFragment", "setToolType1111");
            mWhiteboard.setToolType(mWhiteboardId, 0L);
        }
    }

    /**
     * Adds 1000 to currentSecond on each run and posts itself again on mHandle after 1000 ms,
     * stopping once isPause is true.
     */
    private Runnable timeRunable = new Runnable() {

        public void run() {
            currentSecond += 1000;
            if (!isPause) {
                // 延迟调用自己
                mHandle.postDelayed(this, 1000);
            }
        }

    };


    /**
     * Only onFinish acts, and ticks are ignored. Calling cancel and then start begins a fresh 6 s
     * countdown.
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
     * Rebuilds the current page's paths from the whiteboard, using the same JSON and page-matching
     * rules as onPageSelected but without clearing the overlay first. When the page has figures
     * but none are kept, setDrawing(false) is the only call that reaches the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestDataEvent event) {
        int pageId = mWhiteboard.getPageIdByIndex(mWhiteboardId, mCurrentIndex);
        Log.e("RequestDatturntOPage==", "current index= " + pageId + "   " + mCurrentIndex);
        mWhiteboard.turnToPage(mWhiteboardId, pageId);
        int size = mWhiteboard.getPageFigureCount(mWhiteboardId, pageId);
        if (size > 0) {
            ArrayList<ArrayList<XyInfo>> dataList = new ArrayList<>();
            mPaletteView.setDrawing(false);
            for (int i = 0; i < size; i++) {
                String whiteBoard = mWhiteboard.getPageFigureByIndex(mWhiteboardId, pageId, i);
                if (!TextUtils.isEmpty(whiteBoard)) {
                    try {
                        JSONObject jsonObject = new JSONObject(whiteBoard);
                        com.telnevio.Log.e("RequestDatawhiteBoard==", jsonObject.toString());
                        String rcolor = jsonObject.getString("red");
                        String gcolor = jsonObject.getString("green");
                        String bcolor = jsonObject.getString("blue");
                        String userId = jsonObject.getString("userID");

                        JSONArray jsonArray = jsonObject.getJSONArray("points");
                        if (jsonArray.length() == 0) {
                            continue;
                        }
                        String pageIndex = jsonObject.getString("currentPageId");
                        if (!pageIndex.equals(String.valueOf(mViewPager.getCurrentItem() + 1))) {
                            continue;
                        }
                        ArrayList<XyInfo> arrayList = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject objects = jsonArray.getJSONObject(j);
                            String x = objects.getString("x");
                            String y = objects.getString("y");
                            XyInfo info = new XyInfo();
                            info.setX(x);
                            info.setY(y);
                            info.setRcolor(rcolor);
                            info.setGcolor(gcolor);
                            info.setBcolor(bcolor);
                            info.setUserId(userId);
                            info.setPageIndex(pageIndex);
                            arrayList.add(info);
                        }
                        if (arrayList.size() > 0) {
                            dataList.add(arrayList);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (dataList.size() > 0) {
                mPaletteView.setDrawPaths(dataList);
            }
        }
    }


    /**
     * Marks the fragment as resumed, which enables the hang-up click.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("MeetingShareDocFragment", "onResume");

        mResumyFlag = true;
    }

    /**
     * Holds a page's PhotoView and is stored as the inflated page view's tag.
     */
    private static class ViewHolder {
        public PhotoView imageView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllMuteEvent event) {

    }


    /**
     * Stores the sync state for the whole activity. Turning sync on locks roles other than 2 and 3
     * out of flipping and moves them to the engine's one-based current page, so page 4 becomes
     * item 3. Turning it off lets everyone flip. The toasts are skipped while mDocStopFlag is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncPageEvent event) {
        Log.e("MeetingCallFragment", "SyncPageEvent" + event.getSync());
        MeetingActivity.mIsSyncFlage = event.getSync();
        if (event.getSync()) {
            if (!mDocStopFlag) {
                Toast.makeText(getContext(), "翻页权限被关闭", Toast.LENGTH_LONG).show();
            }
            //主持人和主讲人不受影响
            if (MeetingEngine.getInstance().getMyself().getRoles() == 3L ||
                    MeetingEngine.getInstance().getMyself().getRoles() == 2L) {
            } else {
                mPaletteView.setCanFlipping(false);
                int currentIndex = MeetingEngine.getInstance().getCurrentPage(MeetingActivity.mDocId);//获取当前页码
                mViewPager.setCurrentItem(currentIndex - 1);
            }
        } else {
            if (!mDocStopFlag) {
                Toast.makeText(getContext(), "翻页权限已开启", Toast.LENGTH_LONG).show();
            }
            mPaletteView.setCanFlipping(true);
        }

    }

    /**
     * The pages are the entries of MeetingActivity.mImageAddress. setPrimaryItem records the page
     * view in front, so onPageSelected can read its PhotoView.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        private View mCurrentView;

        @Override
        public int getCount() {
            return MeetingActivity.mImageAddress.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Null until the pager first calls setPrimaryItem.
         */
        public View getPrimaryItem() {
            return mCurrentView;
        }

        /**
         * Each page view gets the same tap handling as the overlay, shows the loading layout and
         * loads its image with Glide. When the bitmap arrives, its size is cached in mWhInfo. Only
         * when this page is at mCurrentIndex is the overlay set up with it, attaching the
         * whiteboard service the first time and loading the page's figures.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.fragment_doc_share_item, null);
            final ViewHolder holder = new ViewHolder();
            holder.imageView = (PhotoView) view.findViewById(R.id.img);
            view.setTag(holder);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBottonLayout.getVisibility() == View.GONE || mBottonLayout.getVisibility() == View.INVISIBLE) {
                        hideWidget(false);
                    } else {
                        hideWidget(true);
                    }
                    if (mTimeOut != null) {
                        mTimeOut.cancel();
                        mTimeOut.start();
                    }
                }
            });
            mLoadingLayout.setVisibility(View.VISIBLE);
            // With an empty address list the page stays blank and the loading layout stays
            // visible.
            if (MeetingActivity.mImageAddress.size() > 0) {
                Glide.with(getContext()).load(MeetingActivity.mImageAddress.get(position)).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        GlideAnimation<? super Bitmap> glideAnimation) {
                                // Besides using the callback's bitmap, a second Glide load of the
                                // same address is started into the PhotoView, and the bitmap is
                                // also set on it directly.
                                Glide.with(getContext()).load(MeetingActivity.mImageAddress.get(position))
                                        .asBitmap()
                                        .into(holder.imageView);
                                holder.imageView.setImageBitmap(resource);
                                mLoadingLayout.setVisibility(View.GONE);
                                int height = resource.getHeight();
                                int width = resource.getWidth();
                                // Only the first size seen per position is cached; later loads of
                                // the same page keep that first size.
                                if (!mWhInfo.containsKey(position)) {
                                    WHInfo whInfo = new WHInfo();
                                    whInfo.setHeight(height);
                                    whInfo.setWidth(width);
                                    mWhInfo.put(position, whInfo);
                                }
                                if (mCurrentIndex == position) {
                                    // The whiteboard service is fetched again and bound to the
                                    // overlay only once per fragment, on the first load of the
                                    // current page.
                                    if (mIsFirstEnter) {
                                        mWhiteboard = MeetingEngine.getInstance().getMyWhiteboardService();
                                        mPaletteView.setWhiteboardService(mWhiteboard);
                                        mWhiteboard.showView(mWhiteboardId, mPaletteView);
                                        mIsFirstEnter = false;
                                    }
                                    if (resource == null) {
                                        return;
                                    }
                                    Log.e("docFragment", "屏幕宽=" + mWidth + "高=" + mHeight);
                                    DisplayMetrics dm = new DisplayMetrics();
                                    float destinyDpi = getContext().getResources().getDisplayMetrics().density;
                                    int heights = resource.getHeight();
                                    int widths = resource.getWidth();
                                    Log.e("docFragment", "图片宽=" + widths + "高=" + heights);
                                    float imageWidth = widths;
                                    float imageHeight = heights;
                                    // Scales by width like the portrait branch of onPageSelected.
                                    // mRatio is mWidth / image width, and the bitmap becomes
                                    // mWidth wide with the height that keeps the aspect ratio, for
                                    // example 1080 × 810 from 800 × 600.
                                    mRatio = mWidth / imageWidth;// 设置缩放
                                    Log.e("docFragment", "缩放比率" + mRatio);
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    mPaletteView.setLayoutParams(params);
                                    mPaletteView.setDrawing(false);
                                    resource = scaleBitmap(resource, mWidth, (int) (mWidth / (imageWidth / imageHeight)));
                                    mPaletteView.setMapRatio(mRatio);
                                    mPaletteView.setImageBitmap(resource);
                                    Log.e("docFragment", "重新设置图片宽=" + resource.getWidth() + "高=" + resource.getHeight());
                                    Rect rect = new Rect(0, 0, resource.getWidth(), resource.getHeight());
                                    mPaletteView.setBitmapRect(rect);
                                    // The color list is emptied before this page's figures are
                                    // loaded, matching what a page change does.
                                    MeetingActivity.mColorDatas.clear();
                                    int pageId = mWhiteboard.getPageIdByIndex(mWhiteboardId, mCurrentIndex);
                                    mWhiteboard.turnToPage(mWhiteboardId, pageId);
                                    int size = mWhiteboard.getPageFigureCount(mWhiteboardId, pageId);
                                    if (size > 0) {
                                        ArrayList<ArrayList<XyInfo>> dataList = new ArrayList<>();
                                        for (int i = 0; i < size; i++) {
                                            String whiteBoard = mWhiteboard.getPageFigureByIndex(mWhiteboardId, pageId, i);
                                            if (!TextUtils.isEmpty(whiteBoard)) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(whiteBoard);
                                                    String rcolor = jsonObject.getString("red");
                                                    String gcolor = jsonObject.getString("green");
                                                    String bcolor = jsonObject.getString("blue");
                                                    String userId = jsonObject.getString("userID");
                                                    com.telnevio.Log.e("whiteBoard==", jsonObject.toString());
                                                    JSONArray jsonArray = jsonObject.getJSONArray("points");
                                                    if (jsonArray.length() == 0) {
                                                        continue;
                                                    }
                                                    String pageIndex = jsonObject.getString("currentPageId");
                                                    if (!pageIndex.equals(String.valueOf(mViewPager.getCurrentItem() + 1))) {
                                                        continue;
                                                    }
                                                    ArrayList<XyInfo> arrayList = new ArrayList<>();
                                                    for (int j = 0; j < jsonArray.length(); j++) {
                                                        JSONObject objects = jsonArray.getJSONObject(j);
                                                        String x = objects.getString("x");
                                                        String y = objects.getString("y");
                                                        XyInfo info = new XyInfo();
                                                        info.setX(x);
                                                        info.setY(y);
                                                        info.setRcolor(rcolor);
                                                        info.setGcolor(gcolor);
                                                        info.setBcolor(bcolor);
                                                        info.setUserId(userId);
                                                        info.setPageIndex(pageIndex);
                                                        arrayList.add(info);
                                                    }
                                                    if (arrayList.size() > 0) {
                                                        dataList.add(arrayList);
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // This check sits inside the figure loop, so
                                            // setDrawPaths is called after each figure with the
                                            // list gathered so far.
                                            if (dataList.size() > 0) {
                                                mPaletteView.setDrawPaths(dataList);
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page view when the pager drops it.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentView = (View) object;
        }
    }

    /**
     * Updates the page total. The label uses MeetingActivity.mDocIndex, not the pager position, so
     * mDocIndex 2 with 10 pages shows "(2/10)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocShareEvent event) {
        MeetingActivity.mDocCount = event.getDocCount();
        mPageTxt.setText(String.format("(%d/%d)", MeetingActivity.mDocIndex, MeetingActivity.mDocCount));
    }

    /**
     * Subscribed, but the handler does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhiteBoradInstanceShareEvent event) {


    }

    /**
     * This handler and the FinishEvent handler both just finish the hosting activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EndConfForLogoutEvent event) {
        getActivity().finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhiteBoradInstanceStopEvent event) {

    }

    /**
     * Clears the shared document path and image list and resets both undo/redo flags. It then lets
     * the pager see a count of 0, drops the whiteboard reference so onDestroy skips the tool
     * reset, and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocShareStopEvent event) {
        MeetingActivity.mDocPath = null;
        MeetingActivity.mImageAddress.clear();
        mRedoFlag = false;
        mUndoFlag = false;
        mViewPagerAdapter.notifyDataSetChanged();
        mWhiteboard = null;
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListItemEvent event) {


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateViewPagerEvent event) {

    }

    /**
     * Copies the whiteboard's undo/redo availability into the static flags and the buttons.
     * Enabled buttons get white text; disabled ones get the muted bottom-bar color.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RollBackChangEvent event) {
        Log.e("MeetingShareDocFragment", "canundo=" + event.isCanUndo() + "  canredo=" + event.isCanRedo());
        if (event.isCanUndo()) {
            mUndoFlag = true;
            mCancelDrawLayout.setEnabled(true);
            mPressBackTxt.setTextColor(getResources().getColor(R.color.white));
            mPressBackImg.setEnabled(true);
        } else {
            mUndoFlag = false;
            mPressBackTxt.setTextColor(getResources().getColor(R.color.meeting_set_bottom_text_color));
            mCancelDrawLayout.setEnabled(false);
            mPressBackImg.setEnabled(false);
        }
        if (event.isCanRedo()) {
            mRedoFlag = true;
            mPressRecoverTxt.setTextColor(getResources().getColor(R.color.white));
            mRevoverDrawLayout.setEnabled(true);
            mPressRecoverImg.setEnabled(true);
        } else {
            mRedoFlag = false;
            mPressRecoverTxt.setTextColor(getResources().getColor(R.color.meeting_set_bottom_text_color));
            mRevoverDrawLayout.setEnabled(false);
            mPressRecoverImg.setEnabled(false);
        }

    }

    /**
     * Appends the event and starts a drain only if none is running. A running drain reaches the
     * new event through its own resends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRolesChangeEvent event) {
        mUserRolsesChangeList.add(event);
        if (!mUserRolesChangeFlag) {
            mUserRolesChangeFlag = true;
            mHandle.sendEmptyMessage(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        getActivity().finish();
    }

    /**
     * Records the document ID that page turns, stop-share and sync page lookups use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartShareDocEvent event) {
        MeetingActivity.mDocId = event.getDocId();
    }

    /**
     * Only roles 4 and 1 follow the sharer. Drawing is switched off, tool type 0 is set, the label
     * shows the event's one-based index and count, and the pager jumps to index − 1. If the bottom
     * bar is hidden, the drawing toolbar and thumbnail strip are hidden and the bottom bar is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DocInstanseShareEvent event) {
        if (MeetingEngine.getInstance().getMyself() != null && (MeetingEngine.getInstance().getMyself().getRoles() == 4L ||
                MeetingEngine.getInstance().getMyself().getRoles() == 1L)) {
            mPaletteView.setCanDraw(false);
            Log.e("MeetingShareDocFragment", "setToolType222");
            mWhiteboard.setToolType(mWhiteboardId, 0L);
            mPageTxt.setText(String.format("(%d/%d)", event.getIndex(), event.getCount()));
            mViewPager.setCurrentItem(event.getIndex() - 1);
            mCurrentIndex = mViewPager.getCurrentItem();
            mCurrentDocIndex = mViewPager.getCurrentItem();
            if (!mBottonLayout.isShown()) {
                mDrawMapLayout.setVisibility(View.INVISIBLE);
                mCloseDrawLayout.setVisibility(View.INVISIBLE);
                if (mMapListView.isShown()) {
                    mMapListView.setVisibility(View.INVISIBLE);
                }
                mBottonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds one notice string per invited user, then sends handler message 0, which drains the
     * role-change queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInviteInConferenceEvent event) {
        List<UserInfomation> mUserInfoList = event.getInviterList();
        mInviterNames = new ArrayList<>();
        for (int i = 0; i < mUserInfoList.size(); i++) {
            mInviterNames.add("主讲人邀请了" + mUserInfoList.get(i).getUserName() + "入会");
        }
        mHandle.sendEmptyMessage(0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioStatusChangeEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoInstanceEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStatusChangeEvent event) {
    }

    /**
     * A dialog already on screen blocks a second one. Confirming clears the page at mCurrentIndex
     * through clearScreen with 3 and hides the clear control again. Cancelling only dismisses the
     * dialog.
     */
    public void showDeleteDialog(Context context) {
        if (mDeleteDdialog != null && mDeleteDdialog.isShowing()) {
            return;
        }

        mDeleteDdialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.meeeting_wall_hint)).setMessage(context.getString(R.string.meeting_doc_delete_content))
                .setNegativeButton(context.getString(R.string.meeting_wall_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(context.getString(R.string.meeting_doc_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Log.e("delete", "mCurrentIndex==" + mCurrentIndex);
                        int pageId = mWhiteboard.getPageIdByIndex(mWhiteboardId, mCurrentIndex);
                        Log.e("delete", "pageId==" + pageId);
                        mWhiteboard.clearScreen(mWhiteboardId, pageId, 3);
                        canDeleteDraw(false);
                    }
                }).create();
        mDeleteDdialog.show();
    }

}
