package com.valrezo.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valrezo.ui.utils.UserInfomation;
import com.fenmelix.sdk.core.meeting.modal.Conference;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.calnovan.valrezo.R;

import java.util.ArrayList;

/**
 * The call screen before a meeting: the caller waits for the invited members, an invited member
 * accepts or refuses. It holds the call's data from the intent; MeetingCallFragment runs the call.
 */
public class MeetingCallActivity extends AppCompatActivity {
    /** True when the local user answered on this device. */
    public static boolean mIsClickSelf;
    /** True once the local user hung up, so a late join result is not entered. */
    public static boolean mHungUpFlag;

    public int mConfType;
    public long mConfID;
    /** 1 the inviter, 2 the creator joining again, otherwise an invited member. */
    public int mRoleType;
    public int mJoinValue;
    public UserInfomation mCreater;
    public ArrayList<UserInfomation> mInvitList;
    public ArrayList<UserInfo> mUserList = new ArrayList<>();
    public Conference mConference;
    public String mUserID;
    public String mUserName;
    public String mSessionId;
    public int mSessionType;
    public String mBillingCode;
    /** True when the call is a video call. */
    public static boolean mIsVideoFlag;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_call);
        mHungUpFlag = false;
        mConfType = getIntent().getIntExtra("confType", 1);
        mConfID = getIntent().getLongExtra("confID", 0);
        mRoleType = getIntent().getIntExtra("roleType", 0);
        mCreater = (UserInfomation) getIntent().getSerializableExtra("creater");
        mInvitList = (ArrayList<UserInfomation>) getIntent().getSerializableExtra("invitList");
        if (mInvitList == null) {
            mInvitList = new ArrayList<>();
        }
        mUserID = getIntent().getStringExtra("userID");
        mUserName = getIntent().getStringExtra("userName");
        mSessionId = getIntent().getStringExtra("sessionId");
        mSessionType = getIntent().getIntExtra("sessiontType", 1);
        mBillingCode = getIntent().getStringExtra("billingCode");
        mJoinValue = getIntent().getIntExtra("join", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.meeting_call_container, new MeetingCallFragment(), "MeetingCallFragment")
                    .commit();
        }
    }
}
