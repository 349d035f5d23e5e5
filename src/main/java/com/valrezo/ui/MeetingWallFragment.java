/*
 * Runs the in-meeting participant wall. It keeps one tile per user in MeetingEngine's in-meeting
 * list, showing avatar, name, mute and host badges and, when video is on, a local camera preview
 * or a remote render surface. It also drives the mic, video, camera and speaker toggles, a running
 * call timer and an "in meeting / invited" count. EventBus subscribers on the main thread receive
 * conference events; most append to a per-kind queue and start a loop on mhandle that handles one
 * queued item per message, so tile changes are applied one at a time. Much state is shared with
 * the hosting MeetingActivity (own user id and role, control flags, shared-document pages), which
 * the full-screen, settings and document screens read back. setUpData uses the queues, container
 * and controls that setUpView creates, so it depends on setUpView having run first.
 */
package com.valrezo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrezo.glide.glide.Glide;
import com.valrezo.ui.bean.ConferenceData;
import com.valrezo.ui.bean.MeetingUserInfo;
import com.valrezo.ui.db.ConferenceDbManager;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.AllMuteEvent;
import com.valrezo.ui.event.AudioInitEvent;
import com.valrezo.ui.event.AudioStatusChangeEvent;
import com.valrezo.ui.event.CameraEvent;
import com.valrezo.ui.event.ConfLeftEvent;
import com.valrezo.ui.event.DocInstanseShareEvent;
import com.valrezo.ui.event.DocPrintFailEvent;
import com.valrezo.ui.event.DocShareEvent;
import com.valrezo.ui.event.DocShareFailEvent;
import com.valrezo.ui.event.DocShareStopEvent;
import com.valrezo.ui.event.DocUploadStatusEvent;
import com.valrezo.ui.event.EndConfEvent;
import com.valrezo.ui.event.ExitFullScreenEvent;
import com.valrezo.ui.event.ExitSetingFragmentEvent;
import com.valrezo.ui.event.FloatClickEvent;
import com.valrezo.ui.event.GroupDocEvent;
import com.valrezo.ui.event.HandFreeEvent;
import com.valrezo.ui.event.HeadsFreeEvent;
import com.valrezo.ui.event.PageDataReadyEvent;
import com.valrezo.ui.event.RefreshListEvent;
import com.valrezo.ui.event.RefreshListItemEvent;
import com.valrezo.ui.event.RemoteDocEvent;
import com.valrezo.ui.event.StartShareDocEvent;
import com.valrezo.ui.event.UserInviteInConferenceEvent;
import com.valrezo.ui.event.UserRolesChangeEvent;
import com.valrezo.ui.event.VideoEvent;
import com.valrezo.ui.event.VideoInitEvent;
import com.valrezo.ui.event.VideoInstanceEvent;
import com.valrezo.ui.event.VideoStatusChangeEvent;
import com.valrezo.ui.event.WhiteBoradInstanceShareEvent;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;
import com.valrezo.Utils;
import com.valrezo.ui.view.FloatWindowManage;
import com.valrezo.ui.view.GlideCircleTransform;
import com.valrezo.ui.view.ItemContainer;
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
import org.webrtc.JAVEngine;
import org.webrtc.videoengine.ViERenderer;
import org.webrtc.videoengineapp.ViEAndroidJavaAPI;

public class MeetingWallFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Static, so it outlives this instance; set to true each time setUpView builds the wall.
	 */
	public static boolean mNeedDestryp;
	private LayoutInflater inflater;
	/**
	 * Clickable containers around the toggles; clicking a container flips its checkbox and then
	 * runs the same onClick branch as clicking the box itself.
	 */
	private RelativeLayout mVideoLayout, mCaremaLayout, mMicLayout, mHfLayout,
			mHangUp;

	/**
	 * Checked means muted: onClick calls muteUser when it is checked and unMuteUser otherwise, and
	 * audio-status message 2 checks it for values 2 and 3.
	 */
	private CheckBox mMicCheck;
	/**
	 * Checked selects camera id 0 and unchecked selects camera id 1 (see changeMyCamera).
	 */
	private CheckBox mCameraCheck;
	/**
	 * Checked routes audio to the loudspeaker; while the Bluetooth device state is 1 it is forced
	 * off and disabled.
	 */
	private CheckBox mHandsFreeCheck;
	/**
	 * Mirrors whether the local user is sharing camera video; toggling it calls startShare at
	 * 640x480 or stopShare.
	 */
	private CheckBox mVideoCheck;

	/**
	 * Render surface of the local preview inside the user's own tile. It is null whenever no
	 * preview runs, and changeMyCamera returns early in that case.
	 */
	public SurfaceView mSurfaceView;// 本地

	/**
	 * Add-user and remove-user events waiting for handler messages 3 and 4, handled first-in
	 * first-out.
	 */
	private ArrayList<RefreshListEvent> mAddUserList;
	private ArrayList<RefreshListEvent> mDeleteUserList;
	/**
	 * The open list is handled by message 5 and the close list by message 6, one event per
	 * message.
	 */
	private ArrayList<VideoInstanceEvent> mVideoAddList;// 关闭打开视频成功
														// 有房间需要打开这个人的视频画面
	private ArrayList<VideoInstanceEvent> mVideoDeleteList;// 关闭打开视频成功
															// 有房间需要关闭这个人的视频画面

	private int mWidth;
	/**
	 * Screen height in pixels from setUpView; the width above is used to size each tile to half
	 * the screen.
	 */
	private int mHight;
	/**
	 * Number of invited people (invitees plus creator, with duplicate user ids removed) from
	 * getConferenceData, or the count carried by ExitSetingFragmentEvent; shown as the second
	 * number in the count text.
	 */
	private int mPersonCount;

	/**
	 * mMinBtn moves the meeting to a floating window; mMenuBtn opens the settings fragment and is
	 * only visible to host and presenter roles.
	 */
	private Button mMinBtn, mMenuBtn;

	/**
	 * mNotifyMessageTxt is the transient notice shown by diaplayMessage; mTime shows the running
	 * call timer.
	 */
	private TextView mRoom, mCountTxt, mTime, mNotifyMessageTxt;

	/**
	 * Each child is a tile whose tag is the MeetingUserInfo it shows. Every lookup by user id in
	 * this class casts child tags to that type, so anything added here must carry such a tag.
	 */
	private ItemContainer mItemContainer;

	/**
	 * Host activity, set in onAttach and cleared in onDestroy; it holds the state passed between
	 * meeting screens.
	 */
	private MeetingActivity mMeetingActivity;

	private ViEAndroidJavaAPI vieAndroidAPI = null;

	String TAG = MeetingWallFragment.class.getSimpleName();

	/**
	 * Set in onDestroy so timeRunable stops rescheduling itself.
	 */
	private boolean isPause = false;

	/**
	 * Elapsed conference time in milliseconds, despite the name. It is seeded in setUpData from
	 * the conference start time, advanced by 1000 per timer tick, and handed to the full-screen
	 * and document screens as their starting time.
	 */
	private long currentSecond = 0;
	/**
	 * True while an invitee-list request is in flight. onEvent(RefreshListEvent) starts a new
	 * request only after the last one succeeded and cleared it; after an error it stays true and
	 * no further request is made.
	 */
	private boolean mRequestFlag = true;

	/**
	 * Set when the shared document stops or the user hangs up; message 7 will not open the
	 * document viewer while it is true.
	 */
	private boolean mIsEnd = false;
	/**
	 * Created with the no-argument constructor, so it uses the looper of the thread that builds
	 * the fragment. Each message id handles one queue: it takes the head item, applies it to the
	 * tiles, removes it and re-sends the same id, until the queue is empty and the matching flag
	 * is cleared. Ids 7 and 9 are one-shot actions instead.
	 */
	private Handler mhandle = new Handler() {
        @Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Shows the first queued invite notice and repeats every 4000 ms. For three names the
			// notices start at 0 s, 4 s and 8 s, and at 12 s the empty list falls through to the
			// else branch.
			case 0:
				if (mInviterNames.size() >= 1) {
					diaplayMessage(mInviterNames.get(0));
					mInviterNames.remove(0);
					Message mMessage = new Message();
					mMessage.what = 0;
					mhandle.sendMessageDelayed(mMessage, 4000);
				} else {
					// When the notice list is empty, message 5 is sent so any pending video-open
					// events get handled.
					mhandle.sendEmptyMessage(5);
				}
				break;
			// Applies one role change to the matching tile. Roles 2 and 3 show the host badge and
			// a presenter notice, guests hide the badge, and for the local user the menu button
			// and the activity's mMyRole follow the new role.
			case 1:
				if (mRolesEventList.size() >= 1) {
					UserRolesChangeEvent event = mRolesEventList.get(0);
					Log.e("UserRolesChangeEvent", "id==" + event.getUserID()
							+ "valse=" + event.getValue());
					for (int j = 0; j < mItemContainer.getChildCount(); j++) {
						MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
								.getChildAt(j).getTag();
						if (tag.getUserId() == event.getUserID()) {
							final View childAt = mItemContainer.getChildAt(j);
							ImageView mHostImg = (ImageView) childAt
									.findViewById(R.id.host_img);
							tag.setRoles(event.getValue());
							if (tag.getRoles() == 3
									|| tag.getRoles() == 2) {
								diaplayMessage(tag.getUserName() + " 被移交为主讲人");
							}
							// For a guest the menu button becomes INVISIBLE rather than GONE, so
							// the toolbar layout keeps its place.
							if (tag.getRoles() == telnevioConstants.HIOUSERROLE_GUEST) {
								mHostImg.setVisibility(View.GONE);
								if (tag.getUserId() == mMeetingActivity.mMyUserID) {
									mMenuBtn.setVisibility(View.INVISIBLE);
								}
							} else {
								if (tag.getRoles() == 3
										|| tag.getRoles() == 2) {
									mHostImg.setVisibility(View.VISIBLE);
								} else {
									mHostImg.setVisibility(View.GONE);
								}

								if (tag.getUserId() == mMeetingActivity.mMyUserID) {
									mMenuBtn.setVisibility(View.VISIBLE);
									mMeetingActivity.mMyRole = tag.getRoles();
								}
							}
							break;
						}
					}
					// The head event is removed whether or not a tile matched, so an event for a
					// user without a tile is simply dropped.
					mRolesEventList.remove(0);
					mhandle.sendEmptyMessage(1);
				} else {
					// Cleared only when the queue is empty, which tells
					// onEvent(UserRolesChangeEvent) that it must restart the loop.
					mHandleRolesEventFlag = false;
				}
				break;
			case 2:
				// Reads MeetingEngine's shared audio-status list directly. Values 2 and 3 mean the
				// user's audio is off; any other value means on.
				if (MeetingEngine.getInstance().mAudioStatusChangeList.size() >= 1) {
					AudioStatusChangeEvent event = MeetingEngine.getInstance().mAudioStatusChangeList
							.get(0);
					if (MeetingEngine.getInstance().getMyself() != null)
						if (mMeetingActivity.mMyUserID == event.getUserID()) {
							// For the local user the mic box follows the new state. The notice
							// appears only when someone else made the change (operate id differs
							// from user id), and for unmuting also not when the operate id is 0.
							if (event.getValue() == 2 || event.getValue() == 3) {
								mMicCheck.setChecked(true);
								mMeetingActivity.mMicFlag = false;
								if (event.getOperateId() != event.getUserID())
									diaplayMessage("您已被 主讲人/主持人 开启静音");
							} else {
								mMicCheck.setChecked(false);
								mMeetingActivity.mMicFlag = true;
								if (event.getOperateId() != 0
										&& event.getOperateId() != event
												.getUserID())
									diaplayMessage("您已被 主讲人/主持人 关闭静音");

							}
						}
					// Records the new audio state in the engine's user list, then shows or hides
					// that user's mute icon on the wall.
					for (int i = 0; i < MeetingEngine.getInstance()
							.getInMeetingUserList().size(); i++)
						if (event.getUserID() == MeetingEngine.getInstance()
								.getInMeetingUserList().get(i).getUserId()) {
							if (event.getValue() == 2 || event.getValue() == 3) {
								MeetingEngine.getInstance()
										.getInMeetingUserList().get(i)
										.setOpenAudio(false);
							} else {
								MeetingEngine.getInstance()
										.getInMeetingUserList().get(i)
										.setOpenAudio(true);
							}
							for (int j = 0; j < mItemContainer.getChildCount(); j++) {
								MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
										.getChildAt(j).getTag();
								if (event.getUserID() == tag.getUserId()) {
									View childAt = mItemContainer.getChildAt(j);
									ImageView mMuteImage = (ImageView) childAt
											.findViewById(R.id.muteImage);
									if (MeetingEngine.getInstance()
											.getInMeetingUserList().get(i)
											.isOpenAudio()) {
										mMuteImage.setVisibility(View.GONE);
									} else {
										mMuteImage.setVisibility(View.VISIBLE);
									}
									break;
								}
							}
							break;

						}
					MeetingEngine.getInstance().mAudioStatusChangeList
							.remove(0);
					mhandle.sendEmptyMessage(2);
				} else {
					// Cleared when the shared list is empty; onEvent(AudioStatusChangeEvent)
					// re-sends message 2 only while this is false.
					mAudioStatusChangeFlag = false;
				}
				break;
			case 3:
				// Checks one add-user event against the tiles. A tile with the same ccuserid but a
				// different user id means the person came back under a new id: their old list
				// entry and tile are removed and a tile for the new id is added. If both ids
				// match, nothing changes. If the last tile is reached with no match, a new tile is
				// added. With no tiles at all the loop body never runs.
				if (mAddUserList.size() >= 1) {
					RefreshListEvent event = mAddUserList.get(0);
					for (int j = 0; j < mItemContainer.getChildCount(); j++) {
						MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
								.getChildAt(j).getTag();

						// 刷新的用户与界面用户id不同判断唯一标识是否等于中心用户标识
						if (tag.getUserId() != event.getUserId()
								&& event.getCcId().equals(tag.getCcuserid())) {

							// 刷新列表
							for (int i = 0; i < MeetingEngine.getInstance()
									.getInMeetingUserList().size(); i++) {
								if (MeetingEngine.getInstance()
										.getInMeetingUserList().get(i)
										.getUserId() == tag.getUserId()) {
									MeetingEngine.getInstance()
											.getInMeetingUserList().remove(i);
									break;
								}
							}
							mItemContainer.removeViewAt(j);
							for (int i = 0; i < MeetingEngine.getInstance()
									.getInMeetingUserList().size(); i++) {
								if (MeetingEngine.getInstance()
										.getInMeetingUserList().get(i)
										.getUserId() == event.getUserId()) {
									com.telnevio.Log.e("addUser", "EVENT1");
									// A tile is only created for a user already present in the
									// engine's in-meeting list.
									addUserView(MeetingEngine.getInstance()
											.getInMeetingUserList().get(i));
									break;

								}
							}
							break;

						} else if (tag.getUserId() == event.getUserId()
								&& event.getCcId().equals(tag.getCcuserid())) {

							break;
						} else if (j == mItemContainer.getChildCount() - 1) {
							for (int i = 0; i < MeetingEngine.getInstance()
									.getInMeetingUserList().size(); i++) {
								if (MeetingEngine.getInstance()
										.getInMeetingUserList().get(i)
										.getUserId() == event.getUserId()) {
									com.telnevio.Log.e("addUser", "EVENT2");
									addUserView(MeetingEngine.getInstance()
											.getInMeetingUserList().get(i));
									break;

								}
							}
						}

					}
					mAddUserList.remove(0);
					mhandle.sendEmptyMessage(3);
				} else {
					mAddUserFlag = false;
				}
				break;
			case 4:
				// Removes the first tile whose user id matches the event; if none matches, the
				// event is just discarded.
				if (mDeleteUserList.size() >= 1) {
					RefreshListEvent event = mDeleteUserList.get(0);
					for (int j = 0; j < mItemContainer.getChildCount(); j++) {
						MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
								.getChildAt(j).getTag();
						if (event.getUserId() == tag.getUserId()) {
							mItemContainer.removeViewAt(j);
							break;
						}
					}
					mDeleteUserList.remove(0);
					mhandle.sendEmptyMessage(4);
				} else {
					mDeleteUserFlag = false;
				}
				break;

			case 5:// 打开视频
				if (mVideoAddList.size() >= 1) {
					VideoInstanceEvent event = mVideoAddList.get(0);
					// The notice is shown only when the local user's video was opened by someone
					// else (operater id differs).
					if (event.getUserId() == mMeetingActivity.mMyUserID
							&& event.getUserId() != event.getOperaterId()) {
						diaplayMessage("您已被 主持人/主讲人 打开视频");
					}
					// Opens the tile's render surface; see updateViewItemByUserId.
					updateViewItemByUserId(event.getUserId(), true);
					mVideoAddList.remove(0);
					mhandle.sendEmptyMessage(5);
				} else {
					mVideoAddFlag = false;
				}
				break;

			case 6:// 关闭视频
				if (mVideoDeleteList.size() >= 1) {
					VideoInstanceEvent event = mVideoDeleteList.get(0);
					// Unlike opening, an operater id of 0 also suppresses the notice.
					if (event.getUserId() == mMeetingActivity.mMyUserID
							&& event.getOperaterId() != 0
							&& event.getOperaterId() != event.getUserId()) {
						diaplayMessage("您已被 主持人/主讲人 关闭视频");
					}
					updateViewItemByUserId(event.getUserId(), false);
					mVideoDeleteList.remove(0);
					mhandle.sendEmptyMessage(6);
				} else {
					mVideoDeleteFlag = false;
				}
				break;

			case 7:
				// Saves the current mic and speaker states so the document viewer starts with
				// them. It then opens the viewer with the elapsed time and closes the spinner,
				// unless the document was stopped or the call ended.
				mMeetingActivity.mMicFlag = mMicCheck.isChecked();
				mMeetingActivity.mSpeakerFlag = mHandsFreeCheck.isChecked();
				if (!mIsEnd) {
					Log.e("开启", "调用开启文档");
					Intent intent = new Intent(getContext(),
							MeetingShareDocActivity.class);
					intent.putExtra("time", currentSecond);
					startActivity(intent);
					mProgressDialog.dismiss();
				}
				break;
			case 9:
				// Refreshes "in meeting / invited" after getConferenceData finishes, but only
				// while the conference screen is open rather than minimised.
				if (MeetingActivity.mConferenOpen) {
					mCountTxt.setText(String
							.format(getActivity().getString(
									R.string.meeting_set_count),
									MeetingEngine.getInstance()
											.getInMeetingUserList().size(),
									mPersonCount));

				}
				break;
			}
		}
	};

	/**
	 * User id given to the shared-document tile's MeetingUserInfo tag, so lookups by user id can
	 * find the tile and onEvent(DocShareStopEvent) can remove it.
	 */
	private long mDocID = 12345678l;

	/**
	 * Non-cancelable spinner shown while document pages load. It is created in setUpData and, if
	 * still missing, in onEvent(StartShareDocEvent).
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Each flag is true while the loop for its queue is scheduled on mhandle. Subscribers enqueue
	 * and send the message only when the flag is false, and the loop clears it once the queue is
	 * empty. mAudioStatusChangeFlag and mAddUserFlag start true because setUpData sends messages 2
	 * and 3 itself.
	 */
	private boolean mHandleRolesEventFlag = false;
	private boolean mAudioStatusChangeFlag = true;
	private boolean mAddUserFlag = true;
	private boolean mDeleteUserFlag = false;
	private boolean mVideoAddFlag = false;
	private boolean mVideoDeleteFlag = false;
	/**
	 * Set when setUpView finishes the activity, so setUpData then skips all setup.
	 */
	public boolean mFinishFlag = false;
	/**
	 * Set in onResume. Hang-up is ignored until it is true, and once it is true,
	 * onEvent(DocShareEvent) waits 5 s before opening the document.
	 */
	private boolean mResumyFlag = false;
	/**
	 * Role-change events waiting for message 1; created in setUpView.
	 */
	ArrayList<UserRolesChangeEvent> mRolesEventList;
	/**
	 * Invite notices waiting for message 0. The list is replaced by each
	 * UserInviteInConferenceEvent, so only the newest batch is kept.
	 */
	ArrayList<String> mInviterNames;
	/**
	 * Ticks once per second: adds 1000 ms, formats with Utils.getFormatHMS and pushes the text to
	 * the wall and the floating window. For example, 65,000 ms becomes 66,000 ms after one tick.
	 * It stops rescheduling once isPause is set.
	 */
	private Runnable timeRunable = new Runnable() {

		@Override
		public void run() {
			currentSecond += 1000;
			String times = Utils.getFormatHMS(currentSecond);
			mTime.setText(times);
			FloatWindowManage.updateTime(times);
			if (!isPause) {
				mhandle.postDelayed(this, 1000);
			}
		}
	};
	/**
	 * Last user id passed to updateViewItemByUserId.
	 */
	long mUserId;

	/**
	 * Inflates one tile for a user and appends it to the container. The avatar, name, mute icon,
	 * host badge and audio placeholder are set from the user and the conference type, and tapping
	 * the tile opens that user in full screen.
	 */
	private void addUserView(MeetingUserInfo user) {
		com.telnevio.Log.e("addUser", "ccId=" + user.getCcuserid());
		com.telnevio.Log.e("addUser", "用户id=" + user.getUserId());
		View inflate = inflater.inflate(
				R.layout.fragment_meeting_wall_grid_item, null);
		ImageView head_map = (ImageView) inflate.findViewById(R.id.head_map);
		TextView name = (TextView) inflate.findViewById(R.id.name);
		RelativeLayout audio_view = (RelativeLayout) inflate
				.findViewById(R.id.audio_view);
		TextView state = (TextView) inflate.findViewById(R.id.state);
		ImageView muteImage = (ImageView) inflate.findViewById(R.id.muteImage);
		ImageView host_img = (ImageView) inflate.findViewById(R.id.host_img);
		LinearLayout parent_layout = (LinearLayout) inflate
				.findViewById(R.id.parent_layout);
		parent_layout.setBackgroundColor(getResources().getColor(
				R.color.bgGray));
		// Two columns with a 5 dp gap and a fixed 250 dp height. For example, a 1080 px wide
		// screen at density 3 (5 dp = 15 px) gives (1080 - 15) / 2 = 532 px per tile. The same
		// params object is given to the tile, its inner layout and the audio placeholder.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(mWidth - Utils.dp2px(getContext(), 5)) / 2,
				Utils.dp2px(getContext(), 250));
		parent_layout.setLayoutParams(layoutParams);
		audio_view.setLayoutParams(layoutParams);
		inflate.setLayoutParams(layoutParams);
		// The local user gets a fixed label; others get their name cut to 10 by
		// Utils.getLimitSubstring.
		if (user.getUserId() == mMeetingActivity.mMyUserID) {
			name.setText("我");
		} else {
			name.setText(Utils.getLimitSubstring(user.getUserName(), 10));
		}

		if (!user.isOpenAudio()) {
			muteImage.setVisibility(View.VISIBLE);
		}
		// The inner layout's tag is the user name, while the tile's own tag (set below) is the
		// MeetingUserInfo.
		parent_layout.setTag(user.getUserName());

		// At creation every role except 4 gets the host badge; later role changes go through
		// message 1.
		if (user.getRoles() != 4)
			host_img.setVisibility(View.VISIBLE);
		else
			host_img.setVisibility(View.GONE);
		// 会员头像
		if (TextUtils.isEmpty(user.getHeadPhoto())) {
			head_map.setImageResource(R.drawable.setting_list_default_head);
		} else {
			Glide.with(getContext()).load(user.getHeadPhoto())
					.placeholder(R.drawable.setting_list_default_head)
					.centerCrop()
					.transform(new GlideCircleTransform(getContext()))
					.into(head_map);
		}
		// For conference type 2 the audio placeholder is always shown. An online user shows the
		// talking status; others show the waiting status with a dial icon.
		if (MeetingActivity.mConfType == 2) {

			audio_view.setVisibility(View.VISIBLE);
			if (user.isOnline()) {
				state.setText(R.string.meeting_wall_phonetic);
			} else {// 等待接入
				state.setText(R.string.meeting_wall_wait_to_accept);
				state.setCompoundDrawablesWithIntrinsicBounds(
						getContext().getResources().getDrawable(
								R.drawable.meeting_call_dial), null, null, null);
				state.setCompoundDrawablePadding(4);
			}
		} else {

			// For other conference types the placeholder is visible in every branch. An offline
			// user also gets a disconnect icon next to the name and the waiting status.
			if (user.isOnline()) {

				audio_view.setVisibility(View.GONE);
				state.setText(R.string.meeting_wall_phonetic);
				if (mMeetingActivity.mMyUserID == user.getUserId()) {

					audio_view.setVisibility(View.VISIBLE);
				} else {

					audio_view.setVisibility(View.VISIBLE);
					state.setText(R.string.meeting_wall_phonetic);
				}
			} else {

				audio_view.setVisibility(View.VISIBLE);
				name.setCompoundDrawablesWithIntrinsicBounds(getContext()
						.getResources().getDrawable(
								R.drawable.meeting_wall_grid_disconnect), null,
						null, null);
				name.setCompoundDrawablePadding(5);
				state.setText(R.string.meeting_wall_wait_to_accept);
				state.setCompoundDrawablesWithIntrinsicBounds(getContext()
						.getResources().getDrawable(
								R.drawable.meeting_call_dial), null, null, null);
				state.setCompoundDrawablePadding(4);
			}
		}

		int mheight = (getContext().getResources().getDisplayMetrics().heightPixels - Utils
				.dp2px(getContext(), 200)) / 2;

		// The tag must be set before the tile is added, because handler loops cast every child's
		// tag to MeetingUserInfo.
		inflate.setTag(user);

		// Opens the tapped user in full screen. The fast-click guard stops a double tap from
		// switching twice.
		inflate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.isFastClick()) {
					return;
				}

				MeetingUserInfo tag = (MeetingUserInfo) v.getTag();
				// A fresh bean holds a copy of the tapped user's fields for the full-screen page.
				// onEvent(VideoInstanceEvent) also compares against its user id to leave that
				// user's video alone on the wall.
				mMeetingActivity.mBean = new MeetingUserInfo();
				mMeetingActivity.mBean.setUserId(tag.getUserId());
				mMeetingActivity.mBean.setOpenCamera(tag.isOpenCamera());
				mMeetingActivity.mBean.setHeadPhoto(tag.getHeadPhoto());
				mMeetingActivity.mBean.setUserName(tag.getUserName());
				mMeetingActivity.mBean.setRoles(tag.getRoles());
				mMeetingActivity.mBean.setOpenAudio(tag.isOpenAudio());

				for (int j = 0; j < mItemContainer.getChildCount(); j++) {
					MeetingUserInfo tag1 = (MeetingUserInfo) mItemContainer
							.getChildAt(j).getTag();
					if (tag.getUserId() == tag1.getUserId()) {
						final View childAt = mItemContainer.getChildAt(j);

						ImageView head_map = (ImageView) childAt
								.findViewById(R.id.head_map);

						TextView name = (TextView) childAt
								.findViewById(R.id.name);
						RelativeLayout audio_view = (RelativeLayout) childAt
								.findViewById(R.id.audio_view);
						TextView state = (TextView) childAt
								.findViewById(R.id.state);
						LinearLayout parent_layout = (LinearLayout) childAt
								.findViewById(R.id.parent_layout);
						// The tile's stream is stopped and its surfaces removed before switching,
						// so only the full-screen page renders it. The control states are stored
						// so the full-screen page can show and restore them.
						if (tag.getUserId() == mMeetingActivity.mMyUserID) {
							MeetingEngine.getInstance().stopPreview();
							mSurfaceView = null;
						} else {
							MeetingEngine.getInstance()
									.stopView(tag.getUserId());
						}
						parent_layout.removeAllViews();
						mMeetingActivity.mFullUserId = tag.getUserId();
						mMeetingActivity.mCameraFlag = mCameraCheck
								.isChecked();
						mMeetingActivity.mMicFlag = mMicCheck.isChecked();
						mMeetingActivity.mSpeakerFlag = mHandsFreeCheck
								.isChecked();
						mMeetingActivity.mIsSpeakerEnable = mHandsFreeCheck
								.isEnabled();
						mMeetingActivity.mVideoFlag = mVideoCheck.isChecked();
						mMeetingActivity
								.switchFragment(MeetingActivity.FragmentPage.MEETING_FULL_SCREEN);
						break;
					}
				}
				// Handed over so the full-screen timer continues from the wall's elapsed time.
				mMeetingActivity.mTime = currentSecond;
			}
		});

		mItemContainer.addView(inflate);
	}

	/**
	 * Maps the camera box to a camera id and, if the local preview is running, asks the engine to
	 * switch the shared camera for the local user's tile.
	 */
	private void changeMyCamera() {
		if (mCameraCheck.isChecked()) {
			mMeetingActivity.mCameraId = 0;// 前置

		} else {
			mMeetingActivity.mCameraId = 1;// 后置
		}

		// With no local preview there is nothing to switch now; the stored id is used the next
		// time a preview starts.
		if (mSurfaceView == null)
			return;

		for (int mi = 0; mi < mItemContainer.getChildCount(); mi++) {
			MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
					.getChildAt(mi).getTag();
			if (tag.getUserId() == mMeetingActivity.mMyUserID) {
				final View childAt = mItemContainer.getChildAt(mi);
				ImageView head_map = (ImageView) childAt
						.findViewById(R.id.head_map);
				TextView name = (TextView) childAt.findViewById(R.id.name);
				RelativeLayout audio_view = (RelativeLayout) childAt
						.findViewById(R.id.audio_view);
				TextView state = (TextView) childAt.findViewById(R.id.state);
				LinearLayout parent_layout = (LinearLayout) childAt
						.findViewById(R.id.parent_layout);

				if (mSurfaceView != null)
					MeetingEngine.getInstance().changeShareCamera(
							tag.getUserId(), mMeetingActivity.mCameraId);
				break;
			}
		}
	}

	/**
	 * 显示提示提示信息
	 */
	private void diaplayMessage(String content) {
		// Shows the text at once and posts a hide on mhandle after 3000 ms. onDestroy's
		// removeCallbacksAndMessages(null) also cancels a pending hide.
		mNotifyMessageTxt.setVisibility(View.VISIBLE);
		mNotifyMessageTxt.setText(content);
		mhandle.postDelayed(new Runnable() {
			@Override
			public void run() {
				mNotifyMessageTxt.setVisibility(View.GONE);
			}
		}, 3000);
	}

	/**
	 * Fetches the invitee list for the current conference and derives mPersonCount from it.
	 */
	private void getConferenceData() {
		EMClient.meetingManager().asyncGetInviterList(mMeetingActivity.mConfID,
				new EMValueCallBack<Memberlist>() {
					@Override
					public void onSuccess(Memberlist memberlist) {

						// The creator is appended and duplicates by user id are removed. For
						// example, four invitees where one is also the creator give five entries,
						// then 4 after removeDuplicate.
						memberlist.getInviterList().add(
								memberlist.getCreater());

						ArrayList inviterList = (ArrayList) removeDuplicate(memberlist
								.getInviterList());

						mPersonCount = inviterList.size();

						// The count text is updated through message 9, so it is set on the
						// handler's thread; clearing mRequestFlag allows the next RefreshListEvent
						// to refetch.
						mhandle.sendEmptyMessage(9);
						mRequestFlag = false;

					}

					@Override
					public void onError(int s, String s1) {
					}
				});
	}

	/**
	 * 初始化弹窗
	 * */
	private void initProgressDialog() {
		// The spinner cannot be cancelled by the user; only dismiss calls in message 7 and the
		// document events close it.
		mProgressDialog = new ProgressDialog(mMeetingActivity);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage("请等待");
		mProgressDialog.setCancelable(false);
	}

	/**
	 * Refreshes the count text and shows the menu button only for the host, presenter and
	 * presenter-host roles. If the engine does not yet know the local user, the button is left as
	 * it is.
	 */
	private void updateUi() {
		mCountTxt.setText(String.format(
				getActivity().getString(R.string.meeting_set_count),
				MeetingEngine.getInstance().getInMeetingUserList().size(),
				mPersonCount));
		if (MeetingEngine.getInstance().getMyself() != null)
			if (MeetingEngine.getInstance().getMyself().getRoles() == telnevioConstants.HIOUSERROLE_HOST
					|| MeetingEngine.getInstance().getMyself().getRoles() == telnevioConstants.HIOUSERROLE_PRESENTER
					|| MeetingEngine.getInstance().getMyself().getRoles() == telnevioConstants.HIOUSERROLE_PRESENTERHOST) {
				mMenuBtn.setVisibility(View.VISIBLE);
			} else {
				mMenuBtn.setVisibility(View.INVISIBLE);
			}
	}

	/**
	 * 按用户信息刷新视频墙上该用户的视图
	 */
	private void updateViewItemByUser(long userid, MeetingUserInfo user) {
		// Redraws one user's tile from the bean the full-screen page used, after returning from
		// full screen. Camera on attaches a new surface and starts rendering; camera off stops it.
		for (int j = 0; j < mItemContainer.getChildCount(); j++) {
			MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
					.getChildAt(j).getTag();
			if (tag.getUserId() == userid) {
				final View childAt = mItemContainer.getChildAt(j);
				MeetingUserInfo tag1 = (MeetingUserInfo) mItemContainer
						.getChildAt(j).getTag();
				ImageView head_map = (ImageView) childAt
						.findViewById(R.id.head_map);
				TextView name = (TextView) childAt.findViewById(R.id.name);
				RelativeLayout audio_view = (RelativeLayout) childAt
						.findViewById(R.id.audio_view);
				TextView state = (TextView) childAt.findViewById(R.id.state);
				LinearLayout parent_layout = (LinearLayout) childAt
						.findViewById(R.id.parent_layout);

				// The "me" check uses the passed bean's id, but the displayed name comes from the
				// tile's own tag.
				if (mMeetingActivity.mMyUserID == user.getUserId()) {
					name.setText("我");
				} else {
					name.setText(Utils.getLimitSubstring(tag.getUserName(), 10));
				}
				// The placeholder is hidden and a new render surface replaces whatever the tile
				// held. The local user gets a full-size preview with the stored camera id; others
				// get a remote view started for their id.
				if (user.isOpenCamera()) {
					audio_view.setVisibility(View.GONE);
					parent_layout.removeAllViews();
					if (userid == mMeetingActivity.mMyUserID) {
						mSurfaceView = ViERenderer.CreateRenderer(
								getContext(), true);
						com.telnevio.Log.e("ViERenderer.CreateRenderer",
								"ViERenderer.CreateRenderer2222");
						ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT);
						parent_layout.addView(mSurfaceView, layoutParams);
						MeetingEngine.getInstance().startPreview(
								mMeetingActivity.mCameraId, mSurfaceView, 1);
					} else {
						SurfaceView mRemoteView = ViERenderer
								.CreateRenderer(getContext(), true);
						com.telnevio.Log.e("ViERenderer.CreateRenderer",
								"ViERenderer.CreateRenderer3333");
						parent_layout.addView(mRemoteView);
						MeetingEngine.getInstance().startView(userid,
								mRemoteView, 1);
					}
				} else {
					// The local user's share and preview are stopped and mSurfaceView is cleared;
					// for others only their remote view stops.
					audio_view.setVisibility(View.VISIBLE);
					if (userid == mMeetingActivity.mMyUserID) {
						MeetingEngine.getInstance().stopShare(userid);
						MeetingEngine.getInstance().stopPreview();
						mSurfaceView = null;
					} else {
						MeetingEngine.getInstance().stopView(userid);
					}
				}
				break;
			}
		}
	}

	/**
	 * 打开或关闭指定用户的视频画面
	 */
	private void updateViewItemByUserId(long userid, boolean operateId) {
		// Opens (operateId true) or closes the video surface in one user's tile; messages 5 and 6
		// call this for each queued video event.
		mUserId = userid;
		for (int j = 0; j < mItemContainer.getChildCount(); j++) {
			MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
					.getChildAt(j).getTag();
			if (tag.getUserId() == userid) {
				final View childAt = mItemContainer.getChildAt(j);
				MeetingUserInfo tag1 = (MeetingUserInfo) mItemContainer
						.getChildAt(j).getTag();
				com.telnevio.Log.e(TAG, "VIDEO ADD INDEX userId====" + tag.getUserId());
				ImageView head_map = (ImageView) childAt
						.findViewById(R.id.head_map);
				TextView name = (TextView) childAt.findViewById(R.id.name);
				RelativeLayout audio_view = (RelativeLayout) childAt
						.findViewById(R.id.audio_view);
				TextView state = (TextView) childAt.findViewById(R.id.state);
				LinearLayout parent_layout = (LinearLayout) childAt
						.findViewById(R.id.parent_layout);
				final String tag2 = (String) parent_layout.getTag();

				// Name labels and all rendering are only touched once the engine knows the local
				// user (getMyself non-null).
				if (MeetingEngine.getInstance().getMyself() != null) {
					if (userid == mMeetingActivity.mMyUserID) {
						name.setText("我");
					} else {
						name.setText(Utils.getLimitSubstring(tag1.getUserName(),
								10));
					}
				}
				// Opening hides the placeholder and replaces the tile's content with a new
				// surface. The local user gets a preview with the activity's camera id, and a
				// remote user gets startView for their id.
				if (operateId) {

					audio_view.setVisibility(View.GONE);
					parent_layout.removeAllViews();
					if (MeetingEngine.getInstance().getMyself() != null) {
						if (userid == mMeetingActivity.mMyUserID) {
							mSurfaceView = ViERenderer.CreateRenderer(
									getContext(), true);
							com.telnevio.Log.e("ViERenderer.CreateRenderer",
									"ViERenderer.CreateRenderer5555");
							ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT);
							parent_layout.addView(mSurfaceView, layoutParams);
							com.telnevio.Log.e("startPreview",
									"ViERenderer.CreateRenderer5555");
							MeetingEngine.getInstance().startPreview(
									mMeetingActivity.mCameraId, mSurfaceView,
									1);
							com.telnevio.Log.e("startPreview",
									"ViERenderer.CreateRenderer5555");
						} else {
							SurfaceView mRemoteView = ViERenderer
									.CreateRenderer(getContext(), true);
							com.telnevio.Log.e("startView",
									"ViERenderer.CreateRenderer6666");
							parent_layout.addView(mRemoteView);
							com.telnevio.Log.e("startView",
									"ViERenderer.CreateRenderer6666666");
							MeetingEngine.getInstance().startView(userid,
									mRemoteView,
									1);
							com.telnevio.Log.e("startView",
									"ViERenderer.CreateRenderer666666666");
						}
					}
				} else {
					// Closing shows the placeholder again, stops the local preview or the remote
					// view, and clears the surface from the tile.
					audio_view.setVisibility(View.VISIBLE);
					if (MeetingEngine.getInstance().getMyself() != null) {
						if (userid == mMeetingActivity.mMyUserID) {
							MeetingEngine.getInstance().stopPreview();
							mSurfaceView = null;
						} else {
							MeetingEngine.getInstance().stopView(userid);
						}
						parent_layout.removeAllViews();
					}

				}
				break;
			}
		}
	}

	/**
	 * Handles the return from the overlay-permission settings screen. RequiresApi M matches
	 * Settings.canDrawOverlays, which exists from API 23. Only a RESULT_OK with this request code
	 * is acted on; on success the meeting goes to the background and the floating window is
	 * created.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
				if (!Settings.canDrawOverlays(getContext())) {
					Toast.makeText(getContext(), "权限授予失败，无法开启悬浮窗",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getContext(), "权限授予成功！",
							Toast.LENGTH_SHORT).show();

					mMeetingActivity.toBackGround();
					FloatWindowManage.createSmallWindow(getContext());
				}
			}
		}
	}

	/**
	 * Request code that links onClick's permission request to onActivityResult.
	 */
	private static final int OVERLAY_PERMISSION_REQ_CODE = 0x00001;

	/**
	 * The host must be a MeetingActivity; any other host makes the cast throw ClassCastException.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mMeetingActivity = (MeetingActivity) context;
	}

	/**
	 * Only the camera box is handled, and it re-applies the camera choice.
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		switch (compoundButton.getId()) {
		case R.id.camera_check:
			changeMyCamera();
			break;
		default:
		}
	}

	/**
	 * Central click handler for the toolbar. Each layout id shares a branch with its checkbox and
	 * first flips the box, so both paths end in the same state.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_btn:
			Log.e("MeetingSettingFragment",
					"" + MeetingEngine.getInstance().getCount());
			// The fast-click guard keeps a double tap from stacking settings fragments.
			if (Utils.isFastClick()) {
				return;
			}
			mMeetingActivity.switchFragment(MeetingActivity.FragmentPage.MEETING_SET_FRAGMENT);

			break;
		case R.id.min_btn:
			// Minimising needs overlay permission where Utils.needCheckPermission says so. Without
			// it the system settings page is opened and onActivityResult finishes the job. With
			// it, the activity goes to the background, mConferenOpen is cleared and the floating
			// window is created.
			mMeetingActivity.mMenuFlag = true;
			if (Utils.needCheckPermission()) {
				if (!Settings.canDrawOverlays(getContext())) {
					Toast.makeText(getContext(), "当前无权限，请授权！",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(
							Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
							Uri.parse("package:" + getContext().getPackageName()));
					startActivityForResult(intent,
							OVERLAY_PERMISSION_REQ_CODE);
					Log.e("permission", "AndPermission11111");
				} else {
					mMeetingActivity.toBackGround();
					MeetingActivity.mConferenOpen = false;
					FloatWindowManage.createSmallWindow(getContext());
				}
			} else {
				mMeetingActivity.toBackGround();
				MeetingActivity.mConferenOpen = false;
				FloatWindowManage.createSmallWindow(getContext());
			}

			break;

		case R.id.HangUp:
			// Ignored until the fragment has resumed. mIsEnd then stops message 7 from opening the
			// document viewer during teardown.
			if (mResumyFlag) {
				mMeetingActivity.endConference();
				mIsEnd = true;
			}

			break;
		case R.id.mic_check:
		case R.id.micLayout:
			if (v.getId() == R.id.micLayout) {
				mMicCheck.setChecked(!mMicCheck.isChecked());
			}

			// After the flip the box state is the wanted state: checked asks the engine to mute
			// the local user, unchecked to unmute.
			if (mMicCheck.isChecked()) {
				MeetingEngine.getInstance().muteUser(
						String.valueOf(mMeetingActivity.mMyUserID));
			} else {
				MeetingEngine.getInstance().unMuteUser(
						String.valueOf(mMeetingActivity.mMyUserID));
			}

			break;
		case R.id.video_check:
		case R.id.videoLayout:
			if (Utils.isFastClick()) {
				return;
			}
			if (v.getId() == R.id.videoLayout) {
				mVideoCheck.setChecked(!mVideoCheck.isChecked());
			}
			mMeetingActivity.mVideoFlag = mVideoCheck.isChecked();
			boolean flag = mVideoCheck.isChecked();

			// The local user's entry in the engine list is updated first, so tiles and other
			// screens see the new camera state.
			for (int j2 = 0; j2 < MeetingEngine.getInstance()
					.getInMeetingUserList().size(); j2++) {
				if (mMeetingActivity.mMyUserID == MeetingEngine.getInstance()
						.getInMeetingUserList().get(j2).getUserId()) {
					MeetingEngine.getInstance().getInMeetingUserList().get(j2)
							.setOpenCamera(flag);
					break;
				}
			}

			if (flag) {
				// Sharing starts at 640x480 with the camera id chosen by the camera box.
				MeetingEngine.getInstance().startShare(
						mMeetingActivity.mMyUserID, mMeetingActivity.mCameraId,
						640, 480);
			} else {
				MeetingEngine.getInstance().stopShare(
						mMeetingActivity.mMyUserID);

			}
			break;

		case R.id.camera_check:
		case R.id.cameraLayout:
			if (v.getId() == R.id.cameraLayout) {
				mCameraCheck.setChecked(!mCameraCheck.isChecked());
			}
			// Layout and box clicks both end here, so the camera id always follows the box.
			changeMyCamera();
			break;
		case R.id.hf_check:
		case R.id.hfLayout:
			if (v.getId() == R.id.hfLayout) {
				mHandsFreeCheck.setChecked(!mHandsFreeCheck.isChecked());
			}

			// The speaker state is saved for other screens before the audio route is switched.
			mMeetingActivity.mSpeakerFlag = mHandsFreeCheck.isChecked();
			if (mHandsFreeCheck.isChecked()) {
				Utils.OpenSpeaker(getContext());
			} else {
				Utils.CloseSpeaker(getContext());
			}
			break;

		default:
		}
	}

	/**
	 * Stops the timer loop, marks the conference closed, and drops the activity reference; the
	 * Bluetooth listener checks for this null. It then cancels every pending handler message and
	 * runnable, and stops VoIP.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("MeetingActivity", "OnWallDestroy");
		isPause = true;
		MeetingActivity.mConferenOpen = false;
		this.mMeetingActivity = null;
		mhandle.removeCallbacksAndMessages(null);
		MeetingEngine.getInstance().stopVoip();

	}

	/**
	 * Refetches the invited count if no request is in flight, updates the count text at once, and
	 * queues the event. An operation of "addUser" goes to message 3; any other operation is
	 * treated as a removal for message 4.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshListEvent event) {
		if (!mRequestFlag) {
			mRequestFlag = true;
			getConferenceData();
		}

		mCountTxt.setText(String.format(
				getActivity().getString(R.string.meeting_set_count),
				MeetingEngine.getInstance().getInMeetingUserList().size(),
				mPersonCount));

		if (event.getOperate().equals("addUser")) {

			mAddUserList.add(event);
			if (!mAddUserFlag) {
				mAddUserFlag = true;
				mhandle.sendEmptyMessage(3);
			}

		} else {

			mDeleteUserList.add(event);
			if (!mDeleteUserFlag) {
				mDeleteUserFlag = true;
				mhandle.sendEmptyMessage(4);
			}

		}

	}

	/**
	 * Tears down when the host ends this conference. The conference ids must match, and the
	 * activity's mEndConfFlag makes it run only once even if several end events arrive.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EndConfEvent mEvent) {
		Log.e("EndConfEvent", "视频墙结束狐疑");
		Log.e("EndConfEvent1111", mEvent.getConId() + "视频墙结束狐疑");
		Log.e("EndConfEvent1122", mMeetingActivity.mConfID + "视频墙结束狐疑");
		if (mEvent.getConId() == mMeetingActivity.mConfID) {
			if (!mMeetingActivity.mEndConfFlag) {
				showToast(getString(R.string.meeting_host_endConf));

				mMeetingActivity.mEndConfFlag = true;
				MeetingActivity.mConferenOpen = false;

				// Conversation type 2 also deletes the saved conference record and reports
				// callback codes 2 and 4 with the conversation id. Other types report only code 2,
				// keyed by the conversation id when the creator is the local IM user and by the
				// creator id otherwise.
				if (ConferenceManager.getInstance().mConversationType == 2) {
					ConferenceDbManager.getInstance(getContext()).delete(
							ConferenceManager.getInstance().mConversationId);
					ConferenceManager
							.getInstance()
							.getSessionListener()
							.conferenceSessionCallBack(
									2,
									ConferenceManager.getInstance().mConversationId,
									ConferenceManager.getInstance().mConversationType,
									ConferenceManager.getInstance().mCreaterId,
									MeetingActivity.mConfType);

					ConferenceManager
							.getInstance()
							.getSessionListener()
							.conferenceSessionCallBack(
									4,
									ConferenceManager.getInstance().mConversationId,
									ConferenceManager.getInstance().mConversationType,
									ConferenceManager.getInstance().mCreaterId,
									MeetingActivity.mConfType);
				} else {
					if (ConferenceManager.getInstance().mCreaterId == ConferenceManager
							.getInstance().mImUserId) {
						ConferenceManager
								.getInstance()
								.getSessionListener()
								.conferenceSessionCallBack(
										2,
										ConferenceManager.getInstance().mConversationId,
										ConferenceManager.getInstance().mConversationType,
										ConferenceManager.getInstance().mCreaterId,
										MeetingActivity.mConfType);
					} else {
						ConferenceManager
								.getInstance()
								.getSessionListener()
								.conferenceSessionCallBack(
										2,
										ConferenceManager.getInstance().mCreaterId,
										ConferenceManager.getInstance().mConversationType,
										ConferenceManager.getInstance().mCreaterId,
										MeetingActivity.mConfType);
					}
				}
				mMeetingActivity.CloseActivity();
			}
		}
	}

	/**
	 * Back press ends the conference through the activity.
	 */
	public void onFragmentBackPressed() {
		mMeetingActivity.endConference();
	}

	/**
	 * Marks the fragment resumed, which enables hang-up and the delayed document open. If a
	 * Bluetooth device is active (state 1), the speaker is forced off and its box disabled, as in
	 * setUpView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mResumyFlag = true;

		if (JAVEngine.GetInstance().GetBlueToothDeviceState() == 1) {
			mMeetingActivity.mIsHfEnabled = false;
			mHandsFreeCheck.setChecked(false);
			mHandsFreeCheck.setEnabled(false);
			Utils.CloseSpeaker(getContext());
		}
	}

	/**
	 * 集合去重
	 */
	public List removeDuplicate(List list) {
		// Removes later entries whose user id equals an earlier one, in place, keeping the first
		// occurrence, and returns the same list. For ids [A, B, A, C, B]: i=0 removes the A at
		// index 2, giving [A, B, C, B]; i=1 removes the trailing B, giving [A, B, C]. Scanning j
		// downward keeps the indices still to check valid after each removal. Lists of size 0 or 1
		// are returned unchanged, and every entry must be a UserInfo with a non-null user id.
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = list.size() - 1; j > i; j--) {
				UserInfo mUser1 = (UserInfo) list.get(j);
				UserInfo mUser2 = (UserInfo) list.get(i);
				if (mUser1.getUserId().equals(mUser2.getUserId())) {
					list.remove(j);
				}
			}
		}
		return list;
	}

	@Override
	protected int setLayoutResourceID() {
		return R.layout.fragment_meeting_wall;
	}

	/**
	 * Builds the tiles and starts the live parts of the wall. It skips everything when setUpView
	 * has already finished the activity.
	 */
	@Override
	protected void setUpData() {

		if (mFinishFlag) {
			return;
		}
		inflater = LayoutInflater.from(getContext());

		// One tile is created per in-meeting user, in list order.
		for (int j1 = 0; j1 < MeetingEngine.getInstance()
				.getInMeetingUserList().size(); j1++) {
			MeetingUserInfo user = MeetingEngine.getInstance()
					.getInMeetingUserList().get(j1);
			com.telnevio.Log.e("addUser", "EVENT0");
			addUserView(user);
		}

		// Collapses entries that share a ccuserid under different user ids by removing the tile
		// and list entry at position j2. This relies on the tiles having been added in the same
		// order as the list.
		for (int j2 = 0; j2 < MeetingEngine.getInstance()
				.getInMeetingUserList().size(); j2++) {
			for (int j3 = 0; j3 < mItemContainer.getChildCount(); j3++) {
				MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
						.getChildAt(j3).getTag();
				if (tag.getUserId() != MeetingEngine.getInstance()
						.getInMeetingUserList().get(j2).getUserId()) {
					if (tag.getCcuserid().equals(
							MeetingEngine.getInstance().getInMeetingUserList()
									.get(j2).getCcuserid())) {
						mItemContainer.removeViewAt(j2);
						MeetingEngine.getInstance().getInMeetingUserList()
								.remove(j2);
						break;
					}

				}
			}
		}
		initProgressDialog();
		// Starts the add-user and audio-status loops; their flags start true to match these sends.
		mhandle.sendEmptyMessage(3);
		mhandle.sendEmptyMessage(2);
		mMeetingActivity.mTime = 0;
		// The conference start time is in seconds, so it is scaled to milliseconds. For example, a
		// start 90 s ago gives 90,000, shown after the first tick as 91,000 ms.
		currentSecond = System.currentTimeMillis()
				- MeetingEngine.getInstance().getConfStartTime() * 1000L;
		mhandle.post(timeRunable);
		updateUi();
	}

	/**
	 * Binds the views and controls and records the local user. It sets the initial audio route,
	 * listens for Bluetooth changes, saves the conference for conversation type 2, and reports the
	 * session start to the session listener.
	 */
	@Override
	protected void setUpView() {

		// If the conference is neither open nor minimised to a floating window, the activity is
		// closed and mFinishFlag makes setUpData do nothing.
		if (!MeetingActivity.mConferenOpen && !FloatWindowManage.mIswindowMin) {
			mFinishFlag = true;
			getActivity().finish();
			return;
		}
		MeetingActivity.mConferenOpen = true;
		MeetingActivity.mIsConfStart = true;
		MeetingActivity.mIsWallShown = true;
		mNeedDestryp = true;
		WindowManager mManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		mManager.getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		mHight = dm.heightPixels;

		// The local id and role come from the engine when it already knows the local user;
		// otherwise the activity keeps its previous values.
		if (MeetingEngine.getInstance().getMyself() != null) {
			mMeetingActivity.mMyUserID = MeetingEngine.getInstance()
					.getMyself().getUserID();
			mMeetingActivity.mMyRole = MeetingEngine.getInstance().getMyself()
					.getRoles();
		}

		// Role 3 sets the shared config entry for document page sync to 1, the same call
		// onEvent(DocShareStopEvent) makes.
		if (mMeetingActivity.mMyRole == 3) {
			MeetingEngine.getInstance().setSharedConfig(1,
					"doc_sync_page_no");
		}

		// The queues must exist before any subscriber or handler message touches them.
		mRolesEventList = new ArrayList<>();
		mAddUserList = new ArrayList<>();
		mDeleteUserList = new ArrayList<>();
		mVideoAddList = new ArrayList<>();
		mVideoDeleteList = new ArrayList<>();
		mMinBtn = mContentView.findViewById(R.id.min_btn);
		mMenuBtn = mContentView.findViewById(R.id.menu_btn);
		
		mCountTxt = mContentView.findViewById(R.id.count_text);
		mNotifyMessageTxt = mContentView.findViewById(R.id.notify_text);
		mTime = mContentView.findViewById(R.id.time);
		mRoom = mContentView.findViewById(R.id.room);
		mItemContainer = mContentView.findViewById(R.id.ItemContainer);

		// Started after mCountTxt is bound, because message 9 writes to it.
		getConferenceData();

		mMicCheck = mContentView.findViewById(R.id.mic_check);
		mCameraCheck = mContentView.findViewById(R.id.camera_check);
		mHandsFreeCheck = mContentView.findViewById(R.id.hf_check);
		mVideoCheck = mContentView.findViewById(R.id.video_check);
		mHangUp = mContentView.findViewById(R.id.HangUp);

		mMicLayout = mContentView.findViewById(R.id.micLayout);

		mVideoLayout = mContentView.findViewById(R.id.videoLayout);
		mCaremaLayout = mContentView.findViewById(R.id.cameraLayout);
		mHfLayout = mContentView.findViewById(R.id.hfLayout);

		mMicLayout.setOnClickListener(this);
		mVideoLayout.setOnClickListener(this);
		mCaremaLayout.setOnClickListener(this);
		mHfLayout.setOnClickListener(this);
		// Transparent button drawables hide the default check marks, so only each box's own
		// background shows its state.
		mMicCheck.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		mCameraCheck.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		mHandsFreeCheck.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		mVideoCheck.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		mMicCheck.setOnClickListener(this);

		mHandsFreeCheck.setOnClickListener(this);
		// Speaker default: if Bluetooth state is 1 the speaker is forced off and its box disabled;
		// otherwise the speaker is turned on and the box checked.
		if (JAVEngine.GetInstance().GetBlueToothDeviceState() == 1) {
			mMeetingActivity.mIsHfEnabled = false;
			mHandsFreeCheck.setChecked(false);
			mHandsFreeCheck.setEnabled(false);
			Utils.CloseSpeaker(getContext());
		} else {
			mMeetingActivity.mIsHfEnabled = true;
			mHandsFreeCheck.setChecked(true);
			Utils.OpenSpeaker(getContext());
		}
		mVideoCheck.setOnClickListener(this);
		mCameraCheck.setOnClickListener(this);

		mMicCheck.setChecked(false);
		mMenuBtn.setOnClickListener(this);
		mMinBtn.setOnClickListener(this);
		mHangUp.setOnClickListener(this);

		// Bluetooth state 1 disables the speaker box and turns it off. Any other state re-enables
		// the box and applies its checked state. Either way a HeadsFreeEvent tells other screens.
		// It returns early once onDestroy has cleared the activity.
		JAVEngine.GetInstance().RegisterBlueToothListener(
				new JAVEngine.BlueToothMonitorListener() {
					@Override
					public void notifyBlueToothMonitorState(int state) {
						if (state == 1) {
							if (mMeetingActivity == null) {
								return;
							}
							mMeetingActivity.mIsHfEnabled = false;
							mHandsFreeCheck.setEnabled(false);
							mHandsFreeCheck.setChecked(false);
							Utils.CloseSpeaker(getContext());
							EventBus.getDefault().post(new HeadsFreeEvent(false));
						} else {
							if (mMeetingActivity == null) {
								return;
							}
							mMeetingActivity.mIsHfEnabled = true;
							mHandsFreeCheck.setEnabled(true);
							if (mHandsFreeCheck.isChecked()) {
								Utils.OpenSpeaker(getContext());
							} else {
								Utils.CloseSpeaker(getContext());
							}
							EventBus.getDefault().post(new HeadsFreeEvent(true));
						}
					}
				});
		// 保存会议数据
		Log.e("putString", "会议id==" + mMeetingActivity.mConfID);
		Log.e("putSting", "会议类型" + ConferenceManager.getInstance().mConversationType);
		// 单人会议
		if (ConferenceManager.getInstance().mConversationType == 2) {
			Log.e("putSting", "写数据库1");
			ConferenceData data = new ConferenceData();
			Log.e("putSting", "写数据库2");
			data.setConfType(MeetingActivity.mConfType + "");
			Log.e("putSting", "写数据库3");
			data.setSessionId(mMeetingActivity.mSessionId);
			Log.e("putSting", "写数据库4");
			data.setCreater(mMeetingActivity.mCreater);
			Log.e("putSting", "写数据库5");
			data.setInvitList(mMeetingActivity.mInvitList);
			Log.e("putSting", "写数据库6");
			data.setConfId(mMeetingActivity.mConfID + "");
			Log.e("putSting", "写数据库7");

			ConferenceDbManager.getInstance(mMeetingActivity).add(data);
		}
		// Registers this instance with the activity for later calls such as onFragmentBackPressed
		// and showCloseDialog.
		mMeetingActivity.setMeetingWallFragment(this);
		if (ConferenceManager.getInstance().getSessionListener() != null) {
			if (ConferenceManager.getInstance().mConversationType == 2) {
				// mCurrentConfID is static, so callbacks 1 and 3 fire only once per conference
				// even if the wall is rebuilt, for example after returning from full screen.
				if (MeetingActivity.mCurrentConfID != mMeetingActivity.mConfID) {
					MeetingActivity.mCurrentConfID = mMeetingActivity.mConfID;
					ConferenceManager
							.getInstance()
							.getSessionListener()
							.conferenceSessionCallBack(
									1,
									ConferenceManager.getInstance().mConversationId,
									ConferenceManager.getInstance().mConversationType,
									ConferenceManager.getInstance().mCreaterId,
									MeetingActivity.mConfType);

					ConferenceManager
							.getInstance()
							.getSessionListener()
							.conferenceSessionCallBack(
									3,
									ConferenceManager.getInstance().mConversationId,
									ConferenceManager.getInstance().mConversationType,
									ConferenceManager.getInstance().mCreaterId,
									MeetingActivity.mConfType);
				}
			} else {
				// Other conversation types send only callback 1, keyed by the conversation id when
				// the local IM user created the meeting and by the creator id otherwise.
				if (ConferenceManager.getInstance().mCreaterId == ConferenceManager
						.getInstance().mImUserId) {
					ConferenceManager
							.getInstance()
							.getSessionListener()
							.conferenceSessionCallBack(
									1,
									ConferenceManager.getInstance().mConversationId,
									ConferenceManager.getInstance().mConversationType,
									ConferenceManager.getInstance().mCreaterId,
									MeetingActivity.mConfType);
				} else {
					ConferenceManager
							.getInstance()
							.getSessionListener()
							.conferenceSessionCallBack(
									1,
									ConferenceManager.getInstance().mCreaterId,
									ConferenceManager.getInstance().mConversationType,
									ConferenceManager.getInstance().mCreaterId,
									MeetingActivity.mConfType);
				}
			}
		}
	}

	/**
	 * Asks for confirmation before leaving. On confirm it stops all local and remote media, leaves
	 * the conference, and reports callbacks 2 and 4 to the session listener. It then closes the
	 * activity and empties the engine's user list.
	 */
	public void showCloseDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.meeeting_wall_hint))
				.setMessage(
						context.getString(R.string.meeting_wall_dialog_content))
				.setNegativeButton(context.getString(R.string.meeting_wall_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						})
				.setPositiveButton(context.getString(R.string.meeting_wall_sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();

								// The local share and preview and VoIP stop first, then each
								// remote view is stopped before leaving.
								MeetingEngine.getInstance().stopShare(
										mMeetingActivity.mMyUserID);
								MeetingEngine.getInstance().stopPreview();
								MeetingEngine.getInstance().stopVoip();
								for (int j = 0; j < MeetingEngine.getInstance()
										.getInMeetingUserList().size(); j++) {
									MeetingEngine.getInstance().stopView(
											MeetingEngine.getInstance()
													.getInMeetingUserList()
													.get(j).getUserId());
								}

								MeetingEngine.getInstance().leaveConf(false);

								if (ConferenceManager.getInstance()
										.getSessionListener() != null) {
									// The creator is compared with the client user id here, while
									// the end-conference path compares it with the IM user id. The
									// first key is the conversation id for the creator and the
									// creator id for everyone else.
									if (ConferenceManager.getInstance().mCreaterId
											.equals(ConferenceManager
													.getInstance().mClientUserId)) {
										ConferenceManager
												.getInstance()
												.getSessionListener()
												.conferenceSessionCallBack(
														2,
														ConferenceManager
																.getInstance().mConversationId,
														ConferenceManager
																.getInstance().mConversationType,
														ConferenceManager
																.getInstance().mCreaterId,
														MeetingActivity.mConfType);

										ConferenceManager
												.getInstance()
												.getSessionListener()
												.conferenceSessionCallBack(
														4,
														ConferenceManager
																.getInstance().mConversationId,
														ConferenceManager
																.getInstance().mConversationType,
														ConferenceManager
																.getInstance().mCreaterId,
														MeetingActivity.mConfType);
									} else {
										ConferenceManager
												.getInstance()
												.getSessionListener()
												.conferenceSessionCallBack(
														2,
														ConferenceManager
																.getInstance().mCreaterId,
														ConferenceManager
																.getInstance().mConversationType,
														ConferenceManager
																.getInstance().mCreaterId,
														MeetingActivity.mConfType);
										ConferenceManager
												.getInstance()
												.getSessionListener()
												.conferenceSessionCallBack(
														4,
														ConferenceManager
																.getInstance().mCreaterId,
														ConferenceManager
																.getInstance().mConversationType,
														ConferenceManager
																.getInstance().mCreaterId,
														MeetingActivity.mConfType);
									}
								}

								mMeetingActivity.CloseActivity();

								// Cleared after closing, so a later meeting starts with an empty
								// user list.
								MeetingEngine.getInstance()
										.getInMeetingUserList().clear();

							}
						}).create().show();
	}

	/**
	 * Group and remote document events show the loading spinner if it is not already visible.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GroupDocEvent event) {
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RemoteDocEvent event) {
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Only a toast is shown; the spinner, if showing, stays up.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DocShareFailEvent event) {
		Toast.makeText(getContext(), "共享失败，请重试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Printing failure closes the spinner and shows a toast.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DocPrintFailEvent event) {
		mProgressDialog.dismiss();
		Toast.makeText(getContext(), "共享文档失败，请重试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Stops document sharing on the wall: removes the document tile (tagged with mDocID), closes
	 * the spinner, and sets mIsEnd so message 7 cannot open the viewer. It also resets the
	 * activity's pages, path, index and sync flag, resets the page sync config, and sets the
	 * document fragment's stop flag.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DocShareStopEvent event) {

		for (int j = 0; j < mItemContainer.getChildCount(); j++) {
			MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
					.getChildAt(j).getTag();
			if (mDocID == tag.getUserId()) {

				mItemContainer.removeViewAt(j);

			}
		}
		mProgressDialog.dismiss();
		mIsEnd = true;
		mMeetingActivity.mColorDatas.clear();
		mMeetingActivity.mImageAddress.clear();
		mMeetingActivity.mDocPath = null;
		mMeetingActivity.mDocIndex = -1;
		mMeetingActivity.mIsSyncFlage = false;

		MeetingEngine.getInstance().setSharedConfig(1,
				"doc_sync_page_no");
		MeetingShareDocFragment.mDocStopFlag = true;
	}

	/**
	 * Records the document id, clears mIsEnd so the viewer may open again, starts commenting on
	 * that document and shows the spinner. The dialog is created here if setUpData has not run
	 * yet.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StartShareDocEvent event) {
		mMeetingActivity.mDocId = event.getDocId();
		mIsEnd = false;
		MeetingEngine.getInstance().startComment(mMeetingActivity.mDocId);
		if (mProgressDialog == null) {
			initProgressDialog();
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Upload progress also keeps the spinner up.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DocUploadStatusEvent event) {
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Page data ready closes the spinner.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PageDataReadyEvent event) {
		mProgressDialog.dismiss();
	}

	/**
	 * Collects one page image per event. When the number of collected pages equals the document's
	 * page count and the meeting is not minimised, the viewer is opened through message 7. For
	 * example, with a count of 3 this happens on the third event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DocShareEvent event) {
		mMeetingActivity.mImageAddress.add(event.getImageAddress());
		mMeetingActivity.mDocCount = event.getDocCount();
		Log.e("DocShareEvent", "地址总个数："
				+ mMeetingActivity.mImageAddress.size() + "总页数"
				+ event.getDocCount() + "  浮动标记："
				+ FloatWindowManage.mIswindowMin);
		if (mMeetingActivity.mImageAddress.size() > 0) {
			if (mMeetingActivity.mImageAddress.size() == event.getDocCount()) {
				if (!FloatWindowManage.mIswindowMin) {
					if (mResumyFlag) {
						// Once the fragment has resumed, the open waits 5 s on a background thread
						// before posting message 7 to the main handler.
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									Thread.sleep(5000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mhandle.sendEmptyMessage(7);

							}
						}).start();

					} else {
						mhandle.sendEmptyMessage(7);
					}

				}
			}
		}
		// 生成view 填充到容器中

		if (mMeetingActivity.mDocPath == null) {
			mMeetingActivity.mDocPath = event.getImageAddress();
			MeetingUserInfo user = new MeetingUserInfo();
			user.setUserId(mDocID);
			View inflate = inflater.inflate(R.layout.meeting_wall_doc_item,
					null);
			ImageView imageView = (ImageView) inflate
					.findViewById(R.id.doc_image);
			Glide.with(getContext()).load(mMeetingActivity.mDocPath)
					.placeholder(R.drawable.meeting_doc_loading)
					.into(imageView);
			inflate.setTag(user);

			inflate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mMeetingActivity.mMicFlag = mMicCheck.isChecked();

					mMeetingActivity.mSpeakerFlag = mHandsFreeCheck
							.isChecked();
					Intent intent = new Intent(getContext(),
							MeetingShareDocActivity.class);
					intent.putExtra("time", currentSecond);
					startActivity(intent);
				}
			});
			mItemContainer.addView(inflate);
		}
	}

	/**
	 * Stores the shared document's current index, page count and image address in the activity for
	 * the document screens.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DocInstanseShareEvent event) {
		mMeetingActivity.mDocIndex = event.getIndex();
		mMeetingActivity.mDocCount = event.getCount();
		mMeetingActivity.mDocPath = event.getImageAddress();
	}

	/**
	 * Removes pending callbacks and messages whose token object is this fragment.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConfLeftEvent event) {
		mhandle.removeCallbacksAndMessages(this);
	}

	/**
	 * Queues a role change and starts message 1 if its loop is idle.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserRolesChangeEvent event) {
		Log.e("UserRolesChangeEvent", "id==" + event.getUserID() + "valse="
				+ event.getValue());
		mRolesEventList.add(event);
		if (!mHandleRolesEventFlag) {
			mHandleRolesEventFlag = true;
			mhandle.sendEmptyMessage(1);
		}

	}

	/**
	 * Stores the whiteboard id in the document fragment's static field.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(WhiteBoradInstanceShareEvent event) {
		MeetingShareDocFragment.mWhiteboardId = event.getuID();
	}

	/**
	 * Tapping the floating window opens the document viewer only once every page has arrived
	 * (collected pages equal the page count). It closes the spinner and carries the mic and
	 * speaker states and elapsed time.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FloatClickEvent event) {
		if (mMeetingActivity.mImageAddress.size() > 0) {
			if (mMeetingActivity.mImageAddress.size() == mMeetingActivity.mDocCount) {
				mProgressDialog.dismiss();
				mMeetingActivity.mMicFlag = mMicCheck.isChecked();

				mMeetingActivity.mSpeakerFlag = mHandsFreeCheck.isChecked();
				Intent intent = new Intent(getContext(),
						MeetingShareDocActivity.class);
				intent.putExtra("time", currentSecond);
				startActivity(intent);
			}
		}
	}

	/**
	 * After leaving full screen, refreshes the toolbar and count, redraws the returned user's tile
	 * from the activity's bean, and restores the camera box.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ExitFullScreenEvent event) {
		updateUi();
		updateViewItemByUser(event.getUserId(), mMeetingActivity.mBean);
		mCameraCheck.setChecked(mMeetingActivity.mCameraFlag);
	}

	/**
	 * Applies a video on/off change for the local user coming from another screen: updates the box
	 * and flag, then starts a 640x480 share or stops it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(VideoEvent event) {

		mVideoCheck.setChecked(event.getOpen());
		mMeetingActivity.mVideoFlag = event.getOpen();
		if (event.getOpen()) {
			MeetingEngine.getInstance().startShare(mMeetingActivity.mMyUserID,
					mMeetingActivity.mCameraId, 640, 480);
		} else {
			MeetingEngine.getInstance().stopShare(mMeetingActivity.mMyUserID);

		}
	}

	/**
	 * Applies a front/back choice from another screen and switches the preview if it is running.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CameraEvent event) {
		mCameraCheck.setChecked(event.getIsFront());
		changeMyCamera();
	}

	/**
	 * Only the local user's video box follows the status: value 0 unchecks it, any other value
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
	 * Starts local video automatically only if the video service is open and
	 * MeetingCallActivity.mIsVideoFlag is set. For conference type 1 the local tile hides its
	 * placeholder and sharing starts at 640x480; other types just uncheck the video box.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(VideoInitEvent event) {
		com.telnevio.Log.e("VideoInitEvent", "UI调用");
		if (event.getIsVideoServiceOpen() && MeetingCallActivity.mIsVideoFlag) {
			if (MeetingActivity.mConfType == 1) {
				for (int mi = 0; mi < mItemContainer.getChildCount(); mi++) {
					MeetingUserInfo tag = (MeetingUserInfo) mItemContainer
							.getChildAt(mi).getTag();
					if (mMeetingActivity.mMyUserID == tag.getUserId()) {
						final View childAt = mItemContainer.getChildAt(mi);
						ImageView head_map = (ImageView) childAt
								.findViewById(R.id.head_map);
						TextView name = (TextView) childAt
								.findViewById(R.id.name);
						RelativeLayout audio_view = (RelativeLayout) childAt
								.findViewById(R.id.audio_view);
						TextView state = (TextView) childAt
								.findViewById(R.id.state);
						LinearLayout parent_layout = (LinearLayout) childAt
								.findViewById(R.id.parent_layout);
						audio_view.setVisibility(View.GONE);
						com.telnevio.Log.e("VideoInitEvent", "11UI调用");
						MeetingEngine.getInstance().startShare(
								tag.getUserId(), mMeetingActivity.mCameraId,
								640, 480);
						mMeetingActivity.mVideoFlag = true;
						// Camera flag false matches camera id handling elsewhere, where an
						// unchecked camera box selects id 1.
						mMeetingActivity.mCameraFlag = false;
						mVideoCheck.setChecked(true);
						break;
					}
				}
			} else {
				mVideoCheck.setChecked(false);
			}

		}
	}

	/**
	 * Sets the initial mic box and flag, and records the matching audio state on the local user's
	 * entry in the engine list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AudioInitEvent event) {
		mMicCheck.setChecked(event.getOpen());
		mMeetingActivity.mMicFlag = event.getOpen();

		for (int i = 0; i < MeetingEngine.getInstance().getInMeetingUserList()
				.size(); i++) {
			if (mMeetingActivity.mMyUserID == MeetingEngine.getInstance()
					.getInMeetingUserList().get(i).getUserId()) {
				if (event.getOpen()) {
					MeetingEngine.getInstance().getInMeetingUserList().get(i)
							.setOpenAudio(true);
				} else {
					MeetingEngine.getInstance().getInMeetingUserList().get(i)
							.setOpenAudio(false);
				}
				break;
			}
		}
	}

	/**
	 * The event itself is not queued here; message 2 reads
	 * MeetingEngine.getInstance().mAudioStatusChangeList. This only restarts that loop when it is
	 * idle.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AudioStatusChangeEvent event) {
		Log.e(TAG, "onUserPropertyChanged===========useid===" + event.getUserID()
				+ "   val==" + event.getValue());
		if (!mAudioStatusChangeFlag) {
			mAudioStatusChangeFlag = true;
			mhandle.sendEmptyMessage(2);
		}

	}

	/**
	 * Queues video open ("added") and close ("removed") events for messages 5 and 6, ignoring the
	 * user currently shown in full screen. Other event strings are ignored, and the toolbar and
	 * count are refreshed unless the event was skipped.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(VideoInstanceEvent event) {
		switch (event.getVideoEvent()) {
		case "added":
			// 当前全屏显示的用户不在视频墙上处理
			if (null != mMeetingActivity.mBean
					&& mMeetingActivity.mBean.getUserId() == event.getUserId()) {
				return;
			}
			mVideoAddList.add(event);
			if (!mVideoAddFlag) {
				mVideoAddFlag = true;
				mhandle.sendEmptyMessage(5);
			}
			break;
		case "removed":
			// 当前全屏显示的用户不在视频墙上处理
			if (null != mMeetingActivity.mBean
					&& mMeetingActivity.mBean.getUserId() == event.getUserId()) {
				return;
			}
			mVideoDeleteList.add(event);
			if (!mVideoDeleteFlag) {
				mVideoDeleteFlag = true;
				mhandle.sendEmptyMessage(6);
			}
			break;
		}
		updateUi();

	}

	/**
	 * Builds one notice per invited user from the event's UserInfomation entries and starts
	 * message 0, which shows them 4 s apart.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserInviteInConferenceEvent event) {
		List inviterList = event.getInviterList();
		mInviterNames = new ArrayList<>();
		for (int i = 0; i < inviterList.size(); i++) {

			mInviterNames.add("主讲人邀请了" + ((UserInfomation) inviterList.get(i)).getUserName()
					+ "入会");
		}
		mhandle.sendEmptyMessage(0);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshListItemEvent event) {

	}

	/**
	 * Only the box is updated; the audio route itself is not changed here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HandFreeEvent event) {
		mHandsFreeCheck.setChecked(event.getOpen());
	}

	/**
	 * Takes the invited count reported when settings closes and rewrites the count text with it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ExitSetingFragmentEvent event) {
		mPersonCount = event.getCount();
		mCountTxt.setText(String.format(
				getActivity().getString(R.string.meeting_set_count),
				MeetingEngine.getInstance().getInMeetingUserList().size(),
				mPersonCount));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AllMuteEvent event) {
	}
}
