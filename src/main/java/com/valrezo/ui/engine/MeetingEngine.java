/*
 * Wraps the conference SDK for the meeting screens as a single shared engine. A join first gets a
 * key, either over HTTP or passed in by the caller. It then creates a conference bound to an inner
 * sink and joins it. When the join succeeds, the sink asks the SDK for audio, video, document and
 * whiteboard services, and the service objects come back later through onServiceCreated, where
 * they are wrapped and stored. SDK callbacks become EventBus events for join and leave results,
 * reconnects, user-list changes, role, audio and video changes, and document page sync. Public
 * methods forward UI actions to the current conference or service wrapper and do nothing while the
 * target is null.
 */
package com.valrezo.ui.engine;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.valrezo.MyAudioService;
import com.valrezo.MyDesktopShareService;
import com.valrezo.MyDocShareService;
import com.valrezo.MyVideoService;
import com.valrezo.MyWhiteboardService;
import com.valrezo.ui.MeetingActivity;
import com.valrezo.ui.MeetingCallActivity;
import com.valrezo.ui.bean.MeetingUserInfo;
import com.valrezo.ui.event.AudioInitEvent;
import com.valrezo.ui.event.AudioStatusChangeEvent;
import com.valrezo.ui.event.ConfDocShareEvent;
import com.valrezo.ui.event.ConfLeftEvent;
import com.valrezo.ui.event.ConfReconnectEvent;
import com.valrezo.ui.event.ConfStartShareDocEvent;
import com.valrezo.ui.event.JoinMeetingEvent;
import com.valrezo.ui.event.RefreshListEvent;
import com.valrezo.ui.event.SyncPageEvent;
import com.valrezo.ui.event.UserRolesChangeEvent;
import com.valrezo.ui.event.VideoStatusChangeEvent;
import com.valrezo.ui.utils.ConferenceManager;
import com.telnevio.CHioServiceErrorInfo;
import com.telnevio.CHioVariant;
import com.telnevio.HIO_JOINCONF_STATUS;
import com.telnevio.HIO_LEFTCONF_REASON;
import com.telnevio.HIO_VARENUM;
import com.telnevio.HioServiceType;
import com.telnevio.IHioAudioService;
import com.telnevio.IHioBaseService;
import com.telnevio.IHioConference;
import com.telnevio.IHioConferenceSink;
import com.telnevio.IHioDocShareService;
import com.telnevio.IHioUser;
import com.telnevio.IHioVideoService;
import com.telnevio.IHioWhiteboardService;
import com.telnevio.Log;
import com.telnevio.intArray;
import com.telnevio.telnevioWrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.JAVEngine;

public class MeetingEngine {
    static String TAG ="MeetingEngine";
    private static MeetingEngine instance = null;
    /**
     * Set to true when the private join path creates a conference, and reset to false in
     * destroySdk.
     */
    private boolean mCreateHioFlag = false;

    /**
     * Passed to JAVEngine.SwitchHwEncoderOrSwEncoder in the camera startShare, just before each
     * share starts.
     */
    private int mVideoEncoderMode = 1;

    /**
     * Both fields hold the object returned by telnevioWrapper.getInstance().
     */
    public telnevioWrapper mNetHioSDKWarpper = telnevioWrapper.getInstance();
    public telnevioWrapper mHioSDKWrapper = telnevioWrapper.getInstance();
    /**
     * Current conference handle, or null when none exists. Each join path deletes the previous
     * handle before creating a new one, so only one conference is held at a time.
     */
    public IHioConference mNetHioConf = null;

    /**
     * Each service wrapper is set only in onServiceCreated. It is cleared by onServiceClosed,
     * destroySdk and destroyAllService, which is why every forwarding method checks for null
     * first.
     */
    private MyAudioService mAudioService = null;
    private MyVideoService mVideoService = null;
    private MyDesktopShareService mDesktopShareService = null;
    private MyDocShareService mDocShareService = null;
    private MyWhiteboardService mWhiteboardService = null;
    private IHioConferenceSink  mConferenceSink = null;
    /**
     * Session IDs returned by createService in onConfJoined. onServiceClosed matches incoming
     * session IDs against them, and destroyConf and the host-end branch of onConfLeft pass them to
     * closeService. The destroy methods reset them to 0.
     */
    private static int nAudioServiceID = 0;
    private static int nVideoServiceID = 0;
    private static int nDesktopServiceID = 0;
    public  static int nWhitebaordServiceID = 0;
    private static int nChatServiceID = 0;
    /**
     * Unlike the other service IDs, this one is an instance field, but it follows the same
     * lifecycle: set in onConfJoined and reset to 0 by the destroy methods.
     */
    private int nDocServiceID = 0;

    MeetingEngine() {}

    /**
     * Synchronized lazy creation, so concurrent first calls still share one engine.
     */
    public static synchronized MeetingEngine getInstance() {
        if (instance == null) {
            instance = new MeetingEngine();
        }
        return instance;
    }
    public Context context;
    /**
     * Stores the context and initialises the SDK wrapper with it; init is not called anywhere else
     * in this class.
     */
    public void init(Context context) {
        this.context = context;
        if (mNetHioSDKWarpper != null) {
            mNetHioSDKWarpper.init(context);
        }
    }
    /**
     * Live list of participants. addUser appends to it from onUserAdded and onUserRemoved deletes
     * from it. getInMeetingUserList returns this same list object, so callers see those changes.
     */
    public ArrayList<MeetingUserInfo> mUserInfos = new ArrayList<>();
    public ArrayList<IHioUser> mUserList = new ArrayList<>();
    /**
     * Each uint audioStatus change is appended here in onUserPropertyChanged; nothing in this
     * class removes entries.
     */
    public ArrayList<AudioStatusChangeEvent> mAudioStatusChangeList = new ArrayList<>();

    public void joinMeeting(Context context,boolean enableAdvancedLog,String confID,String serverIp, String userId, String password, String displayName, String extraParam) {
        startJoinMeetingWithEncryptConference(context,false, confID, serverIp, userId, password, displayName, extraParam);
    }
    /**
     * Appended to serverIp in getEncryptJoinKey to form the POST URL.
     */
    private String strJoinConferenceEncrypt = "/meeting-api/api/conference/userJoin2";


    public void startJoinMeetingWithEncryptConference(Context context,boolean enableAdvancedLog, String confID, String serverIp, String userId, String password, String displayName, String extraParam) {
    }

    /**
     * Blocking join: getEncryptJoinKey does network I/O on the calling thread, and Android forbids
     * that on the main thread. "joinFail" is posted when the wrapper is missing, the key is null,
     * or createHioConference returns null. Otherwise the join result arrives later through
     * onConfJoined.
     */
    private void startJoinMeetingWithEncryptConference(boolean enableAdvancedLog, String confID, String serverIp, String userId, String password, String displayName) {
        // The old conference is deleted first so the new sink and handle replace it cleanly.
        if (mNetHioSDKWarpper != null && mNetHioConf != null) {
            telnevioWrapper.deleteHioConference(mNetHioConf);
            mNetHioConf = null;
        }

        String strEncryptJoinKey = getEncryptJoinKey(enableAdvancedLog, confID, serverIp, userId, password, displayName);

        if (mNetHioSDKWarpper != null && strEncryptJoinKey != null) {
            mCreateHioFlag = true;
            // A fresh sink is created for each conference, so callbacks from the new conference
            // reach this engine's fields.
            mConferenceSink = new HioConferenceSink();
            mNetHioConf  = mNetHioSDKWarpper.createHioConference(strEncryptJoinKey, mConferenceSink);
            System.out.print("sdk version =" + "==" + mNetHioConf.getHioVersion());
            if (mNetHioConf != null) {
                mNetHioConf.joinConf();
            } else {
                System.out.println("createHioConference is NULL ");
                EventBus.getDefault().post(new JoinMeetingEvent("joinFail"));
            }


        }else{
            EventBus.getDefault().post(new JoinMeetingEvent("joinFail"));
            System.out.println("get getEncryptJoinKey or HioSDKWarpper is NULL, strEncryptJoinKey: "
                + strEncryptJoinKey + " HioSDKWarpper: " +  mNetHioSDKWarpper );
        }
    }

    /**
     * Join with a key the caller already has. Any old services and conference are torn down, a new
     * SDK log file is started, and a conference is created and joined unless the user has hung up.
     * Any exception along the way posts "confError"; success and failure of the join itself come
     * later through onConfJoined.
     */
    public void startJoinMeetingWithEncryptConference(String strEncryptJoinKey) {
        try {
            if (mNetHioSDKWarpper != null && mNetHioConf != null) {
                Log.e("startJoinMeeting", "111111");
                // Wrappers and IDs are cleared before the old conference is deleted, so nothing
                // belonging to it is used afterward.
                destroyAllService();
                telnevioWrapper.deleteHioConference(mNetHioConf);
                Log.e("startJoinMeeting", "77777");
                mNetHioConf = null;
            }
            Log.e("startJoinMeeting", "88888");
            // A new SDK log file is started for each attempt, so each join has its own log.
            telnevioWrapper.getHioMainInstance().getLogger().newFile();
            // If MeetingCallActivity.mHungUpFlag is set, no conference is created and no event is
            // posted; the method just ends.
            if (mNetHioSDKWarpper != null && strEncryptJoinKey != null && !MeetingCallActivity.mHungUpFlag) {
                Log.e("startJoinMeeting", "444444");
                mConferenceSink = new HioConferenceSink();
                mNetHioConf = mNetHioSDKWarpper.createHioConference(strEncryptJoinKey, mConferenceSink);
                System.out.print("sdk version ===" + mNetHioConf.getHioVersion());
                if (mNetHioConf != null) {
                    // SDK logs go to a HioConfSDKLog folder under external storage, set before
                    // joinConf so the join itself is logged there.
                    String logPath = Environment.getExternalStorageDirectory().getPath() + "/HioConfSDKLog";
                    mNetHioConf.setHioConfig("HioConfig_SetAppLogPath", new CHioVariant(logPath));
                    mNetHioConf.joinConf();
                } else {
                    Log.e("startJoinMeeting", "555555");
                    EventBus.getDefault().post(new JoinMeetingEvent("confError"));
                }
            }
            Log.e("startJoinMeeting", "99999");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("startJoinMeeting", "66666");
            EventBus.getDefault().post(new JoinMeetingEvent("confError"));
        }
    }

    /**
     * Builds the join key from the server reply. It is filled only when "code" is 0 and "data" is
     * not empty; otherwise the result is "". Fields come from the first data element. A missing
     * "code" or "data" throws to the caller. A JSONException inside the try is printed, and
     * whatever was appended up to that point is returned.
     */
    private String getJoinKeyFromJson(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        long code = jsonObject.getLong("code");
        String info = "";
        JSONArray dataArray = jsonObject.getJSONArray("data");
        long confId = 0;
        long userId = 0;
        String ctsDomain1="";
        String ctsDomain2="";
        String dtsDomain1="";

        JSONArray ctsAddrJ = null;
        JSONArray dtsAddrJ = null;

        JSONObject tem = null;


        if (code == 0) {
            try {
                if (dataArray.length() > 0) {
                    // The key starts with a fixed prefix, followed by slash-separated name:value
                    // segments.
                    info += "" + "tang:///us:www.meeting.example";
                    JSONObject tmp = dataArray.getJSONObject(0);


                    if (null != tmp) {

                        confId = tmp.getLong("confId");
                        userId = tmp.getLong("userId");
                        ctsDomain1 = tmp.getString("ctsdomain1");
                        ctsDomain2 = tmp.getString("ctsdomain2");
                        dtsDomain1 = tmp.getString("dtsdomain1");
                        ctsAddrJ   = tmp.getJSONArray("ctsAddr");
                        dtsAddrJ   = tmp.getJSONArray("dtsAddr");
                        info += "/conf_id:" + confId;
                        info += "/user_id:" + userId;

                        // Only the first ctsAddr entry supplies the ip segment, in the form
                        // serverIP-ctsdomain1|hotServerIP-ctsdomain2. An empty array makes
                        // getJSONObject throw, which the catch below handles.
                        tem = ctsAddrJ.getJSONObject(0);
                        if (null != tem) {
                            info += "/cts_ip:" + tem.getString("serverIP") + "-" + ctsDomain1 + '|' +  tem.getString("hotServerIP") + "-" + ctsDomain2 ;
                        }



                        // Likewise, only the first dtsAddr entry supplies the dts ip segment, as
                        // serverIP-dtsdomain1.
                        tem = dtsAddrJ.getJSONObject(0);
                        if (null != tem) {
                            info += "/dts_ip:" + tem.getString("serverIP") + "-" + dtsDomain1;
                        }
                        info += "/channel_info:";

                        // For each cts entry this appends serviceType|channel|groupID|, then the
                        // channel|groupID| of the dts entry with the same serviceType. Example:
                        // cts {serviceType 1, channel 5, groupID 2} with dts {serviceType 1,
                        // channel 7, groupID 3} gives "1|5|2|7|3|".
                        for (int i = 0; i < ctsAddrJ.length(); i++) {
                            tem = ctsAddrJ.getJSONObject(i);
                            if (null != tem) {

                                info += tem.getInt("serviceType") + "|" + tem.getInt("channel") + "|" + tem.getInt("groupID") + "|";
                                // When no dts entry matches, only the three cts values are
                                // appended for that service.
                                JSONObject dtsobj = getDtsAddr(dtsAddrJ, tem.getInt("serviceType"));
                                if(null != dtsobj) {
                                    info += dtsobj.getInt("channel") + "|" + dtsobj.getInt("groupID") + "|";
                                }
                            }


                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }
    // 请求加密入会密钥
    private String getEncryptJoinKey(boolean enableAdvancedLog,String confID, String serverIp, String userId, String password, String displayName) {
        // Returns "" when the request throws (bad URL, timeout, I/O) or the status is not 200. On
        // a 200 with a non-empty body, the body is parsed by getJoinKeyFromJson. Exceptions are
        // printed, not rethrown.
        String strReturn = "";
        HttpURLConnection conn = null;
        try {
            // serverIp must include the protocol and host. Without a protocol, java.net.URL throws
            // MalformedURLException, which the catch turns into an empty result.
            String mIpAddr =  serverIp + strJoinConferenceEncrypt;
            java.net.URL url = new java.net.URL(mIpAddr);
            System.out.println(mIpAddr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(60 * 1000);             //超时时间
            conn.setConnectTimeout(60000);
            // The display name is URL-encoded as UTF-8; String.valueOf turns a null name into the
            // text "null" before encoding.
            String param = "confId=1498119168&userId=1431470658&userName=" + URLEncoder.encode(String.valueOf(displayName), "UTF-8") + "&clientType=2&roleType=[1,2]";
            System.out.println(param);
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Accept", "application/json");
            // Content-Length and the written body both come from param.getBytes() with the same
            // default charset, so the length matches what is sent.
            conn.setRequestProperty("Content-Length", String.valueOf(param.getBytes().length));
            conn.setDoOutput(true);  //允许写出
            conn.setDoInput(true);   //允许读入
            OutputStream os = conn.getOutputStream();
            os.write(param.getBytes());
            os.flush();
            // getResponseCode sends the request and waits, limited by the 60-second connect and
            // read timeouts set above.
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                byte[] readbyte = new byte[1024];
                int length = 0;

                // Reads the body 1024 bytes at a time until read returns -1, then decodes it with
                // the default charset.
                while ((length = inputStream.read(readbyte)) != -1) {
                    bout.write(readbyte, 0, length);
                }
                inputStream.close();
                bout.close();

                strReturn = new String(bout.toByteArray());
                if (strReturn.length() > 0) {
                    System.out.println("get Conference encrypt join key...");
                    System.out.println(strReturn);
                    strReturn = getJoinKeyFromJson(strReturn);
                    System.out.println("零零落落"+strReturn);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

        return strReturn;
    }

    /**
     * Linear search that returns the first entry whose serviceType equals the given value, or null
     * when none does. An entry that fails to parse is printed and skipped, and the search goes on.
     */
    private JSONObject getDtsAddr(JSONArray ctsAddrJ, long service_type) {
        JSONObject tem = null;
            for (int i = 0; i < ctsAddrJ.length(); i++) {
                try {
                    tem = ctsAddrJ.getJSONObject(i);
                    if (tem.getLong("serviceType") == service_type) {
                        return tem;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
    }


    /**
     * Turns an SDK user into a MeetingUserInfo and appends it to mUserInfos. The user must carry
     * the "userCustomStr" and "clientType" properties. A user whose numeric ID and custom ID
     * string both match an existing entry is not added again.
     */
    private void addUser(IHioUser chioUser) {
        CHioVariant property = chioUser.getProperty("userCustomStr");
        MeetingUserInfo userInfo = new MeetingUserInfo();
        userInfo.setOnline(true);
        userInfo.setAudioStatus(chioUser.getAudioStatus());
        userInfo.setEmail(chioUser.getEmail());
        userInfo.setPhoneNumber(chioUser.getPhoneNumber());
        userInfo.setMobile(chioUser.getMobile());
        userInfo.setUserId(chioUser.getUserID());
        userInfo.setUserName(chioUser.getUserName());
        CHioVariant userType = chioUser.getProperty("clientType");
        userType.getUintVal();
        userInfo.setUserType(userType.getUintVal());
        userInfo.setCcuserid(property.getPUtf8Val());


        for (int i = 0; i < mUserInfos.size(); i++) {
            // Both IDs must match for a duplicate. The same numeric ID with a different custom ID
            // is added as a new entry.
            if (userInfo.getUserId() == mUserInfos.get(i).getUserId() && userInfo.getCcuserid().equals(mUserInfos.get(i).getCcuserid())) {
                return;
            }
        }
        // Roles are copied only while ConferenceManager has a session listener; otherwise the
        // entry keeps MeetingUserInfo's default roles.
        if (ConferenceManager.getInstance().getSessionListener() != null) {
            userInfo.setRoles(chioUser.getRoles());
        }
        // The head photo comes from the invite user when the custom ID matches it; otherwise the
        // first inviter with that ID supplies it, and with no match no photo is set.
        if (!userInfo.getCcuserid().equals(ConferenceManager.getInstance().mInviteUser.getUserId())) {
            for (int i = 0; i < ConferenceManager.getInstance().mInviterList.size(); i++) {
                if (ConferenceManager.getInstance().mInviterList.get(i).getUserId().equals(userInfo.getCcuserid())) {
                    userInfo.setHeadPhoto(ConferenceManager.getInstance().mInviterList.get(i).getPhoto());
                    break;
                }
            }
        } else {
            userInfo.setHeadPhoto(ConferenceManager.getInstance().mInviteUser.getPhoto());
        }
        // Each new entry starts with the camera marked off; video status changes come later
        // through VideoStatusChangeEvent.
        userInfo.setOpenCamera(false);
        Log.e("userInfo", "ccid==" + userInfo.getCcuserid() + "  userid" + userInfo.getUserId());
        mUserInfos.add(userInfo);
    }

    public void previouDoc() {
        if (mDocShareService != null) {

        }
    }

    /**
     * type starts as VIDEO_TYPE and is not reassigned in this class.
     */
    public CommunicationType getCommunicationType() {
        return type;
    }

    CommunicationType type = CommunicationType.VIDEO_TYPE;

    /**
     * Requires a conference, since mNetHioConf is read without a null check.
     */
    public long getCount() {
        return mNetHioConf.getUserCount();
    }

    /**
     * Only key is passed to the SDK; with no conference the result is "".
     */
    public String getSharedConfig(long key, String defaultValue, long reserved) {
        if (mNetHioConf != null) {
            return mNetHioConf.getSharedConfig(key);
        }
        return "";
    }

    /**
     * Returns the SDK result, or -1 when there is no conference.
     */
    public int setSharedConfig(long type, String strDocShareMode) {
        if (mNetHioConf != null) {
            return mNetHioConf.setSharedConfig(type, strDocShareMode);
        }
        return -1;
    }


    /**
     * Receives the SDK's conference callbacks. It reacts by updating the engine's service and user
     * fields and by posting EventBus events for the UI.
     */
    class HioConferenceSink extends IHioConferenceSink {
        @Override
        public void onConfJoined(int result) {
            Log.e("onConfJoined", "onConfJoined1111");
            Log.e("onConfJoined", "onConfJoined" + result);
            if (mNetHioConf == null) {
                Log.e("onConfJoined", "mNetHioConf是空");

            } else {
                Log.e("onConfJoined", "mNetHioConf不是空");

            }

            mNetHioConf.getConfID();
            if (HIO_JOINCONF_STATUS.swigToEnum(result) == HIO_JOINCONF_STATUS.JOINCONFSTATUS_SUCCEEDED) {
                Log.e("onConfJoined", "onConfJoined2222");
                nAudioServiceID = mNetHioConf.createService(HioServiceType.HIO_SERVICE_AUDIO);
                Log.e("onConfJoined", "onConfJoined333");
                nVideoServiceID = mNetHioConf.createService(HioServiceType.HIO_SERVICE_VIDEO);
                Log.e("onConfJoined", "onConfJoined4444");
                nDocServiceID = mNetHioConf.createService(HioServiceType.HIO_SERVICE_DOCUMENT);
                Log.e("onConfJoined", "onConfJoined5555");
                nWhitebaordServiceID = mNetHioConf.createService(HioServiceType.HIO_SERVICE_WHITEBOARD);
                Log.e("onConfJoined", "onConfJoined6666");
                EventBus.getDefault().post(new JoinMeetingEvent("joined"));
                Log.e("onConfJoined", "onConfJoined7777");
            } else if (HIO_JOINCONF_STATUS.swigToEnum(result) == HIO_JOINCONF_STATUS.JOINCONFSTATUS_NETWORKAUTHFAILED) {
                EventBus.getDefault().post(new JoinMeetingEvent("authFailed"));
            } else if (HIO_JOINCONF_STATUS.swigToEnum(result) == HIO_JOINCONF_STATUS.JOINCONFSTATUS_NETWORKCONNECTFAILED) {
                EventBus.getDefault().post(new JoinMeetingEvent("netConnectFailed"));

            }
        }

        @Override
        public void onConfLeft(int result) {
            Log.e(TAG, "onConfLeft statusCode: " + result);
            if (HIO_LEFTCONF_REASON.swigToEnum(result) == HIO_LEFTCONF_REASON.LEFTCONFREASON_NETWORKDISCONNECT) {
                EventBus.getDefault().post(new ConfLeftEvent("netDisconnect"));
            }
            else if (HIO_LEFTCONF_REASON.swigToEnum(result) ==HIO_LEFTCONF_REASON.LEFTCONFREASON_HOSTKICKOUT) {
                EventBus.getDefault().post(new ConfLeftEvent("hostKickOut"));
            }
            else if (HIO_LEFTCONF_REASON.swigToEnum(result) ==  HIO_LEFTCONF_REASON.LEFTCONFREASON_SELFLEFT) {
                EventBus.getDefault().post(new ConfLeftEvent("selfLeft"));
            }
            else if (HIO_LEFTCONF_REASON.swigToEnum(result) == HIO_LEFTCONF_REASON.LEFTCONFREASON_SERVERSTOPPED) {
                EventBus.getDefault().post(new ConfLeftEvent("serviceStoped"));
            }
            else if (HIO_LEFTCONF_REASON.swigToEnum(result) == HIO_LEFTCONF_REASON.LEFTCONFREASON_HOSTENDMEETING) {
                if (mNetHioConf != null) {
                    mNetHioConf.closeService(nAudioServiceID);
                    mNetHioConf.closeService(nVideoServiceID);
                    mNetHioConf.closeService(nDocServiceID);
                    mNetHioConf.closeService(nWhitebaordServiceID);
                }
                EventBus.getDefault().post(new ConfLeftEvent("hostEndConf"));
            }
            else if (HIO_LEFTCONF_REASON.swigToEnum(result) ==HIO_LEFTCONF_REASON.LEFTCONFREASON_UNKNOWN) {
                EventBus.getDefault().post(new ConfLeftEvent("unknow"));
            }
        }

        @Override
        public void onConfPropertyChanged(String propName, CHioVariant oldPropValue, CHioVariant newPropValue) {
            HIO_VARENUM ve =  HIO_VARENUM.swigToEnum(oldPropValue.getVt());
            if (ve == HIO_VARENUM.HIO_VT_UINT)
            {
                oldPropValue.getUintVal();
            }
        }

        @Override
        public void onConfReconnected(int statusCode) {
            Log.e("onConfReconnected", "statusCode==" + statusCode);
            if (HIO_JOINCONF_STATUS.JOINCONFSTATUS_RECONNECTSUCCEEDED == HIO_JOINCONF_STATUS.swigToEnum(statusCode) || HIO_JOINCONF_STATUS.JOINCONFSTATUS_SUCCEEDED == HIO_JOINCONF_STATUS.swigToEnum(statusCode)) {
                EventBus.getDefault().post(new ConfReconnectEvent(1));
            } else if (HIO_JOINCONF_STATUS.JOINCONFSTATUS_NETWORKAUTHFAILED == HIO_JOINCONF_STATUS.swigToEnum(statusCode)) {
                EventBus.getDefault().post(new ConfReconnectEvent(-1));
            } else {
                EventBus.getDefault().post(new ConfReconnectEvent(0));
            }
        }

        @Override
        public void onServiceClosed(HioServiceType sessionType, int sessionID) {
            Log.e(TAG, "onServiceClosed:  sessionID: " + sessionID + " sessionType: " + sessionType);
            if (sessionID == nAudioServiceID) {
                mAudioService = null;
            }
            if (sessionID == nVideoServiceID) {
                Log.e("mVideoService", "mVideoService222222");
                mVideoService = null;
            }
            if (sessionID == nDocServiceID) {
                mDocShareService = null;
            }
            if (sessionID == nWhitebaordServiceID) {
                mWhiteboardService = null;
            }
        }

        @Override
        public void onServiceCreated(HioServiceType sessionType, IHioBaseService pHioSession, int sessionID) {
            Log.e(TAG, "onServiceCreated: " + sessionType + " pHioSession: " + pHioSession);
            if (pHioSession == null) {
                Log.e(TAG, "onServiceCreated - pHioSession instacnce is null.");
                if (sessionType == HioServiceType.HIO_SERVICE_AUDIO) {

                } else if (sessionType == HioServiceType.HIO_SERVICE_VIDEO) {

                } else if (sessionType == HioServiceType.HIO_SERVICE_DOCUMENT) {

                }
                return;
            }

            // 根据转化的基类类型，判断并转化为子类
            if (sessionType == HioServiceType.HIO_SERVICE_AUDIO) {
                mAudioService = new MyAudioService(((IHioAudioService) pHioSession));
                EventBus.getDefault().post(new AudioInitEvent(true));
            } else if (sessionType == HioServiceType.HIO_SERVICE_VIDEO) {
                mVideoService = new MyVideoService(((IHioVideoService) pHioSession));

            } else if (sessionType == HioServiceType.HIO_SERVICE_DESKTOP) {
            } else if (sessionType == HioServiceType.HIO_SERVICE_DOCUMENT) {
                mDocShareService = new MyDocShareService(((IHioDocShareService) pHioSession));
            } else if (sessionType == HioServiceType.HIO_SERVICE_WHITEBOARD) {
                mWhiteboardService = new MyWhiteboardService(((IHioWhiteboardService) pHioSession));
            }
        }

        @Override
        public void onServiceErrorHandle(CHioServiceErrorInfo pErrorInfo) {
            Log.e(TAG, "onServiceErrorHandle, pErrorInfo, getServiceType:" + pErrorInfo.getServiceType()
                    + ", getStatusCode:" + pErrorInfo.getStatusCode()
                    + ", getDescription:" + pErrorInfo.getDescription());
        }

        @Override
        public void onSharedConfigChanged(int confId, long key, String oldVal, String val, long result) {
            Log.e("onSharedConfigChanged","key=="+key);
            if(key==1){
                if(val.equals("doc_sync_page_yes")){
                    MeetingActivity.mIsSyncFlage=true;
                    EventBus.getDefault().post(new SyncPageEvent(true));
                }
                else if(val.equals("doc_sync_page_no")){
                    MeetingActivity.mIsSyncFlage=false;
                    EventBus.getDefault().post(new SyncPageEvent(false));
                }
            }
        }

        @Override
        public void onUserAdded(IHioUser pUser) {
            if (pUser != null) {
                Log.e(TAG, "onUserAdded getuserID: " + pUser.getUserID() + " username: " + pUser.getUserName());
            }

            CHioVariant property = pUser.getProperty("userCustomStr");
            String  userID = property.getPUtf8Val();

            addUser(pUser);
            EventBus.getDefault().post(new RefreshListEvent( pUser.getUserID(),userID,"addUser"));

            Log.e("onUserAdded", "onUserAdded end");

        }

        @Override
        public void onUserPropertyChanged(String propName, CHioVariant oldPropValue, CHioVariant newPropValue, IHioUser pUser) {
            if (HIO_VARENUM.HIO_VT_UINT == HIO_VARENUM.swigToEnum(newPropValue.getVt())) {
                Log.e(TAG, "onUserPropertyChanged HIO_VT_UINT: " + newPropValue.getVt() + " newPropValue propName: " + propName);
                switch (propName) {
                    case "userRoles":
                        EventBus.getDefault().post(new UserRolesChangeEvent(pUser.getUserID(), newPropValue.getUintVal()));
                        break;
                    case "audioStatus":
                        CHioVariant property = pUser.getProperty("audioOperatorUser");
                        // The history list and the posted event are separate objects built from
                        // the same three values.
                        mAudioStatusChangeList.add(new AudioStatusChangeEvent(property.getUintVal(), pUser.getUserID(), newPropValue.getUintVal()));
                        EventBus.getDefault().post(new AudioStatusChangeEvent(property.getUintVal(), pUser.getUserID(), newPropValue.getUintVal()));
                        break;
                    case "videoShareStatus":
                        EventBus.getDefault().post(new VideoStatusChangeEvent(pUser.getUserID(), newPropValue.getIntVal()));
                        break;
                }
            } else if (HIO_VARENUM.HIO_VT_BSTR == HIO_VARENUM.swigToEnum(newPropValue.getVt())) {
                Log.e(TAG, "onUserPropertyChanged TANG_VT_BSTR: " + newPropValue.getVt() + " newPropValue propName: " + propName);
            } else if (HIO_VARENUM.HIO_VT_BOOL == HIO_VARENUM.swigToEnum(newPropValue.getVt())) {
                Log.e(TAG, "onUserPropertyChanged TANG_VT_BOOL: " + newPropValue.getVt() + " newPropValue propName: " + propName);
            } else {
                Log.e(TAG, "onUserPropertyChanged type: " + HIO_VARENUM.swigToEnum(oldPropValue.getVt()));
            }
        }

        @Override
        public void onUserRemoved(IHioUser pUser) {
            for (int i = 0; i < mUserInfos.size(); i++) {
                if (mUserInfos.get(i).getUserId() == pUser.getUserID()) {
                    mUserInfos.remove(i);
                    break;

                }
            }
            EventBus.getDefault().post(new RefreshListEvent(pUser.getUserID(),"","userRemove"));
        }
    }


    /**
     * Drops every wrapper, sink and service ID, then deletes the conference and clears the handle.
     * Services are not closed here; destroyConf does that.
     */
    public void destroySdk() {
        if (mNetHioSDKWarpper == null) {
            Log.e("mNetHioSDKWarpper", "mNetHioSDKWarpper为空");
        }
        if (mNetHioSDKWarpper != null) {
            mCreateHioFlag = false;
            mAudioService = null;
            Log.e("mVideoService", "mVideoService11111");
            mVideoService = null;
            mDesktopShareService = null;
            mDocShareService = null;
            mWhiteboardService = null;
            mConferenceSink = null;

            nAudioServiceID = 0;
            nVideoServiceID = 0;
            nDesktopServiceID = 0;
            nWhitebaordServiceID = 0;
            nChatServiceID = 0;
            nDocServiceID = 0;
            Log.e("mNetHioSDKWarpper", "deleteHioConference");
            telnevioWrapper.deleteHioConference(mNetHioConf);
            mNetHioConf = null;

        }

    }


    public IHioConference getConference() {
        if (mNetHioConf != null) {
            return mNetHioConf;
        }
        return null;
    }


    /**
     * Preview runs only for channel 0 or 1, or a negative channel, with a non-null surface and a
     * video service present.
     */
    public void startPreview(int videoChannel, SurfaceView surfaceView, int videoEncodeMode) {
        android.util.Log.e("重连", "startPreview1");
        if (videoChannel <= 1) {
            if (surfaceView != null) {

                if (mVideoService != null) {
                    android.util.Log.e("重连", "startPreview2");
                    mVideoService.startPreview(videoChannel, surfaceView);
                }
            }
        }
    }

    public void stopPreview() {
        android.util.Log.e("重连", "stopPreview1");
        if (mVideoService != null) {
            android.util.Log.e("重连", "stopPreview2");
            mVideoService.stopPreview();
        }
    }

    /**
     * Small views request 320x240 from the remote user; startBigView requests 640x480 for the same
     * kind of view.
     */
    public void startView(long userId, Object display, int videoChannel) {
        android.util.Log.e("重连", "startView1");
        if (mVideoService != null) {
            android.util.Log.e("重连", "startView2");
            mVideoService.startView(userId, display, videoChannel);
            mVideoService.requestResolution(userId, 320, 240);
        }
    }

    public void startBigView(long userId, Object view, int videoChannel) {
        if (mVideoService != null) {
            mVideoService.startView(userId, view, videoChannel);
            mVideoService.requestResolution(userId, 640, 480);
        }
    }


    public void changeShareCamera(long userID, int videoChannel) {
        if (mVideoService != null) {
            mVideoService.changeShareCamera(userID, videoChannel);
        }
    }

    public void stopView(long videoChannel) {
        android.util.Log.e("重连", "stopView1");
        if (mVideoService != null) {
            Log.e(TAG, "mVideoService is not null");
        } else {
            Log.e(TAG, "mVideoService is  null");
        }
        if (mVideoService != null) {
            android.util.Log.e("重连", "stopView2");
            mVideoService.stopView(videoChannel);
        }
    }

    /**
     * Runs only when modeType is at most 1 and both resolutions are positive. The encoder mode is
     * switched first, and the share is then started at 320x240.
     */
    public void startShare(long videoID, int modeType, long minResolution, long maxResolution) {// 摄像头数据分享
        if (modeType <= 1 && minResolution > 0 && maxResolution > 0) {
            android.util.Log.e("重连", "startShare1");
            if (mVideoService != null) {
                JAVEngine.GetInstance().SwitchHwEncoderOrSwEncoder(mVideoEncoderMode);
                android.util.Log.e("重连", "startShare2");
                mVideoService.startShare(videoID, modeType, 320, 240);
            }
        }
    }

    public void stopShare(long videoID) {
        android.util.Log.e("重连", "stopShare1");
        if (mVideoService != null) {
            android.util.Log.e("重连", "stopShare2");
            mVideoService.stopShare(videoID);
        }
    }

    public void enableLoudSpeaker() {
        if (mAudioService != null) {
            mAudioService.enableLoudSpeaker();
        }
    }

    public void disableLoudSpeaker() {
        if (mAudioService != null) {
            mAudioService.disableLoudSpeaker();
        }
    }

    public void unMuteConf() {
        if (mAudioService != null) {
            mAudioService.unMuteConf();
        }
    }

    public void muteConf() {
        if (mAudioService != null) {
            mAudioService.muteConf();
        }
    }

    public void startVoip() {
        if (mAudioService != null) {
            mAudioService.startVoip();
        }
    }

    public void stopVoip() {
        if (mAudioService != null) {
            mAudioService.stopVoip();
        }
    }

    /**
     * The ID is parsed to a long before the service check, so a non-numeric string throws
     * NumberFormatException even with no audio service. The array holds one entry, matching the
     * count of 1.
     */
    public void muteUser(String userID) {
        intArray iArray = new intArray(1);
        iArray.setitem(0, Long.parseLong(userID));
        if (mAudioService != null) {
            mAudioService.muteUser(iArray, 1);
        }
    }

    public void unMuteUser(String userID) {
        intArray iArray = new intArray(1);
        iArray.setitem(0, Long.parseLong(userID));
        if (mAudioService != null) {
            mAudioService.unMuteUser(iArray, 1);
        }
    }

    public void muteAll() {
        if (mAudioService != null) {
            mAudioService.muteAll();
        }
    }

    public void unMuteAll() {
        if (mAudioService != null) {
            mAudioService.unMuteAll();
        }
    }

    /**
     * Null until the whiteboard service has been created, and again after it closes.
     */
    public MyWhiteboardService getMyWhiteboardService() {
        return mWhiteboardService;
    }

    public ArrayList<MeetingUserInfo> getInMeetingUserList() {
        return mUserInfos;
    }

    /**
     * Same as leaveConf(true).
     */
    public void endConf() {
        if (mNetHioConf != null) {
            mNetHioConf.leaveConf(true);
        }
    }

    public void leaveConf(boolean b) {
        if (mNetHioConf != null) {
            mNetHioConf.leaveConf(b);
        }
    }

    public void call(String sessionKey, String calleeUserId) {
        if (!TextUtils.isEmpty(sessionKey) && TextUtils.isEmpty(calleeUserId)) {

        }
    }

    public void hangUp(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey)) {

        }
    }

    /**
     * Reads "confStartTime" as an unsigned value into a new variant; returns 0 without a
     * conference.
     */
    public long getConfStartTime() {
        CHioVariant variant = new CHioVariant();
        if (mNetHioConf != null) {
            mNetHioConf.getPropertyValue("confStartTime", variant);
            return variant.getUintVal();
        }
        return 0;
    }

    /**
     * Closes the four services by their stored IDs. The wrappers are cleared later, when
     * onServiceClosed reports each closure, and the IDs are left unchanged.
     */
    public void destroyConf() {
        Log.e("MeetingEngine", "destroyConf");
        if (mNetHioConf != null) {
            Log.e("MeetingEngine", "destroyConf-start");

            mNetHioConf.closeService(nAudioServiceID);
            mNetHioConf.closeService(nVideoServiceID);
            mNetHioConf.closeService(nDocServiceID);
            mNetHioConf.closeService(nWhitebaordServiceID);

            Log.e("MeetingEngine", "destroyConf-end");
        }
    }

    public void reconnectConf() {
        if (mNetHioConf != null) {
            mNetHioConf.reconnectConf();
        }
    }

    public void switchUserRole(long sourceID, long switch_id, long roles) {
        if (mNetHioConf != null) {
            Log.e("sssss", "soure==" + sourceID + "   dest===" + switch_id + " uswitch===" + roles);
            mNetHioConf.switchUserRole(sourceID, switch_id, roles);
        }
    }

    public void addRole(String sourceID, String roles) {
        if (mNetHioConf != null) {
            mNetHioConf.addRole(sourceID, roles);
        }
    }

    public enum CommunicationType {
        AUDIO_TYPE, VIDEO_TYPE;
    }

    /**
     * Clears wrappers and IDs locally without closing anything in the SDK. The key-based join
     * calls it before deleting the old conference.
     */
    public void destroyAllService() {
        Log.e("startJoinMeeting", "222222");
        mAudioService = null;
        Log.e("mVideoService", "mVideoService33333");
        mVideoService = null;
        mDocShareService = null;
        mWhiteboardService = null;

        nAudioServiceID = 0;
        nVideoServiceID = 0;
        nDesktopServiceID = 0;
        nWhitebaordServiceID = 0;
        nChatServiceID = 0;
        nDocServiceID = 0;
    }

    /**
     * Document share needs both the document service and a conference.
     */
    public void startShare(String filePath, String password) {
        if (mDocShareService != null && mNetHioConf != null) {
            mDocShareService.shareDoc(filePath, password);
        }
    }

    public void startComment(long shareDocID) {
        if (mDocShareService != null) {
            mDocShareService.startComment(shareDocID);
        }
    }

    public void stopComment(long shareDocID) {
        if (mDocShareService != null) {
            mDocShareService.stopComment(shareDocID);
        }
    }

    public void turnToPage(int pageNo, long shareDocID) {
        if (mDocShareService != null) {
            mDocShareService.turnToPage(pageNo, shareDocID);
        }
    }

    /**
     * A negative ratio becomes 1, so -5 → 1, while 0 is passed on unchanged.
     */
    public void zoomDoc(int ratio) {
        if (ratio < 0) {
            ratio = 1;
        }
        if (mDocShareService != null) {
            mDocShareService.zoomDoc(ratio, 1);
        }
    }

    public void scrollDoc(int scrollToX, int scrollToY) {
        if (mDocShareService != null) {
            mDocShareService.scrollDoc(scrollToX, scrollToY, 1);
        }
    }

    public void closeDoc(long docID) {
        if (mDocShareService != null) {
            mDocShareService.closeDoc(docID);
        }
    }

    /**
     * Returns 0 when there is no document service.
     */
    public int getCurrentPage(long sharedDocID) {
        if (mDocShareService != null) {
            return mDocShareService.getCurentPage(sharedDocID);
        }
        return 0;
    }

    public void shareCloudStorageDoc(String fileID, String name, String filePath) {
        if (mDocShareService != null && mNetHioConf != null) {
            mDocShareService.shareCloudStorageDoc(fileID, name, filePath);
        }
    }

    public void nextDoc() {
        if (mDocShareService != null) {

        }
    }

    /**
     * The cast truncates toward zero, so 1.57 becomes 1 and -0.5 becomes 0.
     */
    public void rotatePage(double radian) {
        if (mDocShareService != null) {
            mDocShareService.rotatePage((int) radian, 1);
        }
    }
    public void showView(ImageView skechIV) {
        if(mDocShareService!=null){
            mDocShareService.showView(skechIV,1);
        }
    }
    /**
     * Null when there is no conference.
     */
    public IHioUser getMyself() {
        if (mNetHioConf != null) {
            return mNetHioConf.getMyself();
        }
        return null;
    }
    public ConfStartShareDocEvent mDocEvent;
    public ArrayList<ConfDocShareEvent> mShareEventList = new ArrayList<>();
}
