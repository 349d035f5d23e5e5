/*
 * Exposes the program's shared constants to Java: result codes, length limits, integer codes and
 * string keys. None of the values is written in Java; each field is filled by a matching getter on
 * telnevioJNI when the interface is first initialized. Because the values arrive at run time, they
 * are not compile-time constants. They cannot be used as switch case labels or inlined into
 * callers, and their numbers or text are known only once the getters have run.
 */
package com.telnevio;

/**
 * Fields in an interface are implicitly public, static and final, so any class that implements it
 * can use these names unqualified. The static and final modifiers written here add nothing. Every
 * field is initialized together the first time any one of them is read.
 */
public interface telnevioConstants {
  /**
   * The fields are initialized in the order they appear, one getter call each. If any getter
   * throws, interface initialization fails with ExceptionInInitializerError, and every later
   * access to any field here throws NoClassDefFoundError rather than retrying.
   */
  static final String HIO_CONFERENCE_VERSION = telnevioJNI.HIO_CONFERENCE_VERSION_get();
  /**
   * S_SUCCEED, S_OK, S_FALSE and E_FAIL are int result codes. Compare results against these fields
   * rather than literal numbers, since their values come from telnevioJNI and nothing in Java ties
   * them to particular numbers or keeps them distinct.
   */
  static final int S_SUCCEED = telnevioJNI.S_SUCCEED_get();
  static final int S_OK = telnevioJNI.S_OK_get();
  static final int S_FALSE = telnevioJNI.S_FALSE_get();
  static final int E_FAIL = telnevioJNI.E_FAIL_get();
  /**
   * The HIOCONFIG_ keys are Strings produced by a method call, not literals, so they are not
   * guaranteed to be interned. Compare them with equals, because == against a literal can be false
   * even when the text matches.
   */
  static final String HIOCONFIG_SETRUNMODE = telnevioJNI.HIOCONFIG_SETRUNMODE_get();
  static final String HIOCONFIG_SETAPPLOGPATH = telnevioJNI.HIOCONFIG_SETAPPLOGPATH_get();
  /**
   * The MAX_*_LEN fields are int limits known only at run time. Any length check against them has
   * to be done in code, not in annotations or constant expressions, which require compile-time
   * values.
   */
  static final int MAX_SITE_LEN = telnevioJNI.MAX_SITE_LEN_get();
  static final int MAX_USERNAME_LEN = telnevioJNI.MAX_USERNAME_LEN_get();
  static final int MAX_EMAIL_LEN = telnevioJNI.MAX_EMAIL_LEN_get();
  static final int MAX_USERPASSWORD_LEN = telnevioJNI.MAX_USERPASSWORD_LEN_get();
  static final int MAX_PHONENUMBER_LEN = telnevioJNI.MAX_PHONENUMBER_LEN_get();
  static final int MAX_MEETINGKEY_LEN = telnevioJNI.MAX_MEETINGKEY_LEN_get();
  /**
   * The COMMON_PROP_ group holds String keys. Like every String here, match them with equals and
   * do not switch on them by constant.
   */
  static final String COMMON_PROP_NOTIFYEVENT = telnevioJNI.COMMON_PROP_NOTIFYEVENT_get();
  static final String COMMON_PROP_ISSERVICEREADY = telnevioJNI.COMMON_PROP_ISSERVICEREADY_get();
  static final String COMMON_PROP_RECORDING = telnevioJNI.COMMON_PROP_RECORDING_get();
  static final String COMMON_PROP_SERVICE_TYPE = telnevioJNI.COMMON_PROP_SERVICE_TYPE_get();
  static final String COMMON_PROP_SERVICE_STATUS = telnevioJNI.COMMON_PROP_SERVICE_STATUS_get();
  static final String COMMON_PROP_SIZE_WIDTH = telnevioJNI.COMMON_PROP_SIZE_WIDTH_get();
  static final String COMMON_PROP_SIZE_HEIGHT = telnevioJNI.COMMON_PROP_SIZE_HEIGHT_get();
  /**
   * The CONF_PROP_ group holds String keys, each read through its own getter in the order listed.
   */
  static final String CONF_PROP_ID = telnevioJNI.CONF_PROP_ID_get();
  static final String CONF_PROP_USER_ID = telnevioJNI.CONF_PROP_USER_ID_get();
  static final String CONF_PROP_TITLE = telnevioJNI.CONF_PROP_TITLE_get();
  static final String CONF_PROP_TYPE = telnevioJNI.CONF_PROP_TYPE_get();
  static final String CONF_PROP_STATUS = telnevioJNI.CONF_PROP_STATUS_get();
  static final String CONF_PROP_RUNMODE = telnevioJNI.CONF_PROP_RUNMODE_get();
  static final String CONF_PROP_SCALE = telnevioJNI.CONF_PROP_SCALE_get();
  static final String CONF_PROP_STARTTIME = telnevioJNI.CONF_PROP_STARTTIME_get();
  static final String CONF_PROP_ENDTIME = telnevioJNI.CONF_PROP_ENDTIME_get();
  static final String CONF_PROP_LEFTTIME = telnevioJNI.CONF_PROP_LEFTTIME_get();
  static final String CONF_PROP_USER_LOCK = telnevioJNI.CONF_PROP_USER_LOCK_get();
  static final String CONF_PROP_SYSTEM_LOCK = telnevioJNI.CONF_PROP_SYSTEM_LOCK_get();
  static final String CONF_PROP_NET_QUALITY = telnevioJNI.CONF_PROP_NET_QUALITY_get();
  static final String CONF_PROP_NET_TYPE = telnevioJNI.CONF_PROP_NET_TYPE_get();
  static final String CONF_PROP_LEFT_REASON = telnevioJNI.CONF_PROP_LEFT_REASON_get();
  /**
   * The CONFTYPE_ fields are int codes. Nothing on the Java side ensures the three values differ,
   * so a chain of equality checks on them depends on the values telnevioJNI returns.
   */
  static final int CONFTYPE_PURE_PHONECONF = telnevioJNI.CONFTYPE_PURE_PHONECONF_get();
  static final int CONFTYPE_PURE_DATACONF = telnevioJNI.CONFTYPE_PURE_DATACONF_get();
  static final int CONFTYPE_DATAPHONECONF = telnevioJNI.CONFTYPE_DATAPHONECONF_get();
  /**
   * Unlike the String keys around it, this field is an int.
   */
  static final int MAIN_FRAME_CONFIG_DOC_SYNC_PAGE_KEY = telnevioJNI.MAIN_FRAME_CONFIG_DOC_SYNC_PAGE_KEY_get();
  /**
   * The USER_PROP_ group holds String keys, running from ID through CUSTOMSTR. Compare them with
   * equals, as with the other String fields.
   */
  static final String USER_PROP_ID = telnevioJNI.USER_PROP_ID_get();
  static final String USER_PROP_NAME = telnevioJNI.USER_PROP_NAME_get();
  static final String USER_PROP_TYPE = telnevioJNI.USER_PROP_TYPE_get();
  static final String USER_PROP_CLIENT_TYPE = telnevioJNI.USER_PROP_CLIENT_TYPE_get();
  static final String USER_PROP_STATUS = telnevioJNI.USER_PROP_STATUS_get();
  static final String USER_PROP_ROLE = telnevioJNI.USER_PROP_ROLE_get();
  static final String USER_PROP_EMAIL = telnevioJNI.USER_PROP_EMAIL_get();
  static final String USER_PROP_MOBILE = telnevioJNI.USER_PROP_MOBILE_get();
  static final String USER_PROP_AUDIOSTATUS = telnevioJNI.USER_PROP_AUDIOSTATUS_get();
  static final String USER_PROP_AUDIO_OPERATOR = telnevioJNI.USER_PROP_AUDIO_OPERATOR_get();
  static final String USER_PROP_VIDEOSHARESTATUS = telnevioJNI.USER_PROP_VIDEOSHARESTATUS_get();
  static final String USER_PROP_ISSPEAKING = telnevioJNI.USER_PROP_ISSPEAKING_get();
  static final String USER_PROP_MIKENUM = telnevioJNI.USER_PROP_MIKENUM_get();
  static final String USER_PROP_EARNUM = telnevioJNI.USER_PROP_EARNUM_get();
  static final String USER_PROP_CAMERANUM = telnevioJNI.USER_PROP_CAMERANUM_get();
  static final String USER_PROP_IS_SELF = telnevioJNI.USER_PROP_IS_SELF_get();
  static final String USER_PROP_INBLACKLIST = telnevioJNI.USER_PROP_INBLACKLIST_get();
  static final String USER_PROP_ISONLINE = telnevioJNI.USER_PROP_ISONLINE_get();
  static final String USER_PROP_PHONENUM = telnevioJNI.USER_PROP_PHONENUM_get();
  static final String USER_PROP_CUSTOMSTR = telnevioJNI.USER_PROP_CUSTOMSTR_get();
  /**
   * The HIOUSERTYPE_, HIOCLIENTTYPE_ and HIOUSERROLE_ fields are int codes fetched at run time.
   * Code that branches on them must use if/else chains, not switch cases.
   */
  static final int HIOUSERTYPE_DATAUSER = telnevioJNI.HIOUSERTYPE_DATAUSER_get();
  static final int HIOUSERTYPE_PHONEUSER = telnevioJNI.HIOUSERTYPE_PHONEUSER_get();
  static final int HIOCLIENTTYPE_PC = telnevioJNI.HIOCLIENTTYPE_PC_get();
  static final int HIOCLIENTTYPE_PUREPHONE = telnevioJNI.HIOCLIENTTYPE_PUREPHONE_get();
  static final int HIOCLIENTTYPE_MOBILE = telnevioJNI.HIOCLIENTTYPE_MOBILE_get();
  static final int HIOUSERROLE_NONE = telnevioJNI.HIOUSERROLE_NONE_get();
  static final int HIOUSERROLE_HOST = telnevioJNI.HIOUSERROLE_HOST_get();
  static final int HIOUSERROLE_PRESENTER = telnevioJNI.HIOUSERROLE_PRESENTER_get();
  static final int HIOUSERROLE_GUEST = telnevioJNI.HIOUSERROLE_GUEST_get();
  static final int HIOUSERROLE_PRESENTERHOST = telnevioJNI.HIOUSERROLE_PRESENTERHOST_get();
  /**
   * The HIOUSERAUDIOSTATUS_ fields are eight int codes: NONE, three VOIP, three PSTN mute states,
   * and PSTNCALLING. Their values, and any ordering between them, come only from telnevioJNI.
   */
  static final int HIOUSERAUDIOSTATUS_NONE = telnevioJNI.HIOUSERAUDIOSTATUS_NONE_get();
  static final int HIOUSERAUDIOSTATUS_VOIPUNMUTE = telnevioJNI.HIOUSERAUDIOSTATUS_VOIPUNMUTE_get();
  static final int HIOUSERAUDIOSTATUS_VOIPMUTEBYSELF = telnevioJNI.HIOUSERAUDIOSTATUS_VOIPMUTEBYSELF_get();
  static final int HIOUSERAUDIOSTATUS_VOIPMUTEBYHOST = telnevioJNI.HIOUSERAUDIOSTATUS_VOIPMUTEBYHOST_get();
  static final int HIOUSERAUDIOSTATUS_PSTNUNMUTE = telnevioJNI.HIOUSERAUDIOSTATUS_PSTNUNMUTE_get();
  static final int HIOUSERAUDIOSTATUS_PSTNMUTEBYSELF = telnevioJNI.HIOUSERAUDIOSTATUS_PSTNMUTEBYSELF_get();
  static final int HIOUSERAUDIOSTATUS_PSTNMUTEBYHOST = telnevioJNI.HIOUSERAUDIOSTATUS_PSTNMUTEBYHOST_get();
  static final int HIOUSERAUDIOSTATUS_PSTNCALLING = telnevioJNI.HIOUSERAUDIOSTATUS_PSTNCALLING_get();
  /**
   * The AUDIO_PROP_ group holds String keys.
   */
  static final String AUDIO_PROP_MUTESTATUS = telnevioJNI.AUDIO_PROP_MUTESTATUS_get();
  static final String AUDIO_PROP_MUTE_OPERATOR = telnevioJNI.AUDIO_PROP_MUTE_OPERATOR_get();
  static final String AUDIO_PROP_NETWORKQUALITY = telnevioJNI.AUDIO_PROP_NETWORKQUALITY_get();
  static final String AUDIO_PROP_WIZARDMICLEVEL = telnevioJNI.AUDIO_PROP_WIZARDMICLEVEL_get();
  static final String AUDIO_PROP_WIZARDSPEAKERLEVEL = telnevioJNI.AUDIO_PROP_WIZARDSPEAKERLEVEL_get();
  static final String AUDIO_PROP_MICVOLUME = telnevioJNI.AUDIO_PROP_MICVOLUME_get();
  static final String AUDIO_PROP_SPEAKERVOLUME = telnevioJNI.AUDIO_PROP_SPEAKERVOLUME_get();
  static final String AUDIO_PROP_AFTERMUTE_JOIN = telnevioJNI.AUDIO_PROP_AFTERMUTE_JOIN_get();
  static final String AUDIO_PROP_LOUDSPEAKERSTATUS = telnevioJNI.AUDIO_PROP_LOUDSPEAKERSTATUS_get();
  /**
   * The VIDEO_PROP_ and VIDEO_INSTANCE_PROP_ groups hold String keys.
   */
  static final String VIDEO_PROP_DEFAULT_CAMERA_INDEX = telnevioJNI.VIDEO_PROP_DEFAULT_CAMERA_INDEX_get();
  static final String VIDEO_PROP_DEFAULT_CAMERA_NAME = telnevioJNI.VIDEO_PROP_DEFAULT_CAMERA_NAME_get();
  static final String VIDEO_INSTANCE_PROP_PROVIDER = telnevioJNI.VIDEO_INSTANCE_PROP_PROVIDER_get();
  static final String VIDEO_INSTANCE_PROP_OPERATOR = telnevioJNI.VIDEO_INSTANCE_PROP_OPERATOR_get();
  static final String VIDEO_INSTANCE_PROP_WIDTH = telnevioJNI.VIDEO_INSTANCE_PROP_WIDTH_get();
  static final String VIDEO_INSTANCE_PROP_HEIGHT = telnevioJNI.VIDEO_INSTANCE_PROP_HEIGHT_get();
  /**
   * The CHAT_MESSAGE_PROP_ group holds String keys. The two HIOCHAT_MSGTYPE_ fields after it are
   * int codes.
   */
  static final String CHAT_MESSAGE_PROP_TYPE = telnevioJNI.CHAT_MESSAGE_PROP_TYPE_get();
  static final String CHAT_MESSAGE_PROP_LOCALTIME = telnevioJNI.CHAT_MESSAGE_PROP_LOCALTIME_get();
  static final String CHAT_MESSAGE_PROP_TIMESTAMP = telnevioJNI.CHAT_MESSAGE_PROP_TIMESTAMP_get();
  static final String CHAT_MESSAGE_PROP_SENDER_NAME = telnevioJNI.CHAT_MESSAGE_PROP_SENDER_NAME_get();
  static final String CHAT_MESSAGE_PROP_SENDER_ID = telnevioJNI.CHAT_MESSAGE_PROP_SENDER_ID_get();
  static final String CHAT_MESSAGE_PROP_RECEIVER_NAME = telnevioJNI.CHAT_MESSAGE_PROP_RECEIVER_NAME_get();
  static final String CHAT_MESSAGE_PROP_RECEIVER_ID = telnevioJNI.CHAT_MESSAGE_PROP_RECEIVER_ID_get();
  static final String CHAT_MESSAGE_PROP_CONTENT = telnevioJNI.CHAT_MESSAGE_PROP_CONTENT_get();
  /**
   * HIOCHAT_MSGTYPE_PUBLIC and HIOCHAT_MSGTYPE_PRIVATE are int codes. Neither is guaranteed to
   * differ from the other in Java.
   */
  static final int HIOCHAT_MSGTYPE_PUBLIC = telnevioJNI.HIOCHAT_MSGTYPE_PUBLIC_get();
  static final int HIOCHAT_MSGTYPE_PRIVATE = telnevioJNI.HIOCHAT_MSGTYPE_PRIVATE_get();
  /**
   * The HIO_DOC_ group and its neighbouring HIO_ entries hold String keys.
   */
  static final String HIO_DOC_PROP_FOCUS_DOC_ID = telnevioJNI.HIO_DOC_PROP_FOCUS_DOC_ID_get();
  static final String HIO_DOC_PROP_SERVICE_STATUS = telnevioJNI.HIO_DOC_PROP_SERVICE_STATUS_get();
  static final String HIO_DOC_PROP_RECORDING = telnevioJNI.HIO_DOC_PROP_RECORDING_get();
  static final String HIO_DOC_GROUPID = telnevioJNI.HIO_DOC_GROUPID_get();
  static final String HIO_DOC_STATUS = telnevioJNI.HIO_DOC_STATUS_get();
  static final String HIO_DOC_NAME = telnevioJNI.HIO_DOC_NAME_get();
  static final String HIO_DOC_FULL_NAME = telnevioJNI.HIO_DOC_FULL_NAME_get();
  static final String HIO_SCALING = telnevioJNI.HIO_SCALING_get();
  static final String HIO_SHARE_USER_ID = telnevioJNI.HIO_SHARE_USER_ID_get();
  static final String HIO_DOC_CREATE_TIME = telnevioJNI.HIO_DOC_CREATE_TIME_get();
  static final String HIO_CURRENT_PAGE_ID = telnevioJNI.HIO_CURRENT_PAGE_ID_get();
  static final String HIO_THUMBNAIL_PATH = telnevioJNI.HIO_THUMBNAIL_PATH_get();
  static final String HIO_PAGE_COUNT = telnevioJNI.HIO_PAGE_COUNT_get();
  static final String HIO_READY_PAGE_COUNT = telnevioJNI.HIO_READY_PAGE_COUNT_get();
  static final String HIO_WB_GROUP_ID = telnevioJNI.HIO_WB_GROUP_ID_get();
  static final String HIO_DOC_OPERATION = telnevioJNI.HIO_DOC_OPERATION_get();
  static final String HIO_DOC_ERROR_INFOR = telnevioJNI.HIO_DOC_ERROR_INFOR_get();
  static final String HIO_DOC_SWF_CUR_FRAME = telnevioJNI.HIO_DOC_SWF_CUR_FRAME_get();
  static final String HIO_DOC_FILE_ID = telnevioJNI.HIO_DOC_FILE_ID_get();
  static final String HIO_DOC_HORIZON_POS = telnevioJNI.HIO_DOC_HORIZON_POS_get();
  static final String HIO_DOC_VERTICAL_POS = telnevioJNI.HIO_DOC_VERTICAL_POS_get();
  static final String HIO_DOC_ROTATEANGLE = telnevioJNI.HIO_DOC_ROTATEANGLE_get();
  static final String HIO_DOC_PAGE_ID = telnevioJNI.HIO_DOC_PAGE_ID_get();
  static final String HIO_DOC_PAGE_INDEX = telnevioJNI.HIO_DOC_PAGE_INDEX_get();
  static final String HIO_DOC_PAGE_URL = telnevioJNI.HIO_DOC_PAGE_URL_get();
  static final String HIO_DOC_PAGE_THUMB_URL = telnevioJNI.HIO_DOC_PAGE_THUMB_URL_get();
  /**
   * The HIO_UPLOAD_TASK_ group holds String keys.
   */
  static final String HIO_UPLOAD_TASK_ID = telnevioJNI.HIO_UPLOAD_TASK_ID_get();
  static final String HIO_UPLOAD_TASK_DOC_GROUP_ID = telnevioJNI.HIO_UPLOAD_TASK_DOC_GROUP_ID_get();
  static final String HIO_UPLOAD_TASK_MD5 = telnevioJNI.HIO_UPLOAD_TASK_MD5_get();
  static final String HIO_UPLOAD_TASK_FILE_NAME = telnevioJNI.HIO_UPLOAD_TASK_FILE_NAME_get();
  static final String HIO_UPLOAD_TASK_FILE_ID = telnevioJNI.HIO_UPLOAD_TASK_FILE_ID_get();
  static final String HIO_UPLOAD_TASK_FILE_PATH_IN_FS = telnevioJNI.HIO_UPLOAD_TASK_FILE_PATH_IN_FS_get();
  static final String HIO_UPLOAD_TASK_PERCENT = telnevioJNI.HIO_UPLOAD_TASK_PERCENT_get();
  static final String HIO_UPLOAD_TASK_OPERATION = telnevioJNI.HIO_UPLOAD_TASK_OPERATION_get();
  static final String HIO_UPLOAD_TASK_ERROR_INFO = telnevioJNI.HIO_UPLOAD_TASK_ERROR_INFO_get();
  static final String HIO_UPLOAD_TASK_STATUS = telnevioJNI.HIO_UPLOAD_TASK_STATUS_get();
  /**
   * The WHITEBOARD_INSTANCE_PROP_ group holds String keys.
   */
  static final String WHITEBOARD_INSTANCE_PROP_ID = telnevioJNI.WHITEBOARD_INSTANCE_PROP_ID_get();
  static final String WHITEBOARD_INSTANCE_PROP_WIDTH = telnevioJNI.WHITEBOARD_INSTANCE_PROP_WIDTH_get();
  static final String WHITEBOARD_INSTANCE_PROP_HEIGHT = telnevioJNI.WHITEBOARD_INSTANCE_PROP_HEIGHT_get();
  static final String WHITEBOARD_INSTANCE_PROP_CREATE_TIME = telnevioJNI.WHITEBOARD_INSTANCE_PROP_CREATE_TIME_get();
  static final String WHITEBOARD_INSTANCE_PROP_CURRENT_PAGE_ID = telnevioJNI.WHITEBOARD_INSTANCE_PROP_CURRENT_PAGE_ID_get();
  static final String WHITEBOARD_INSTANCE_PROP_PAGE_COUNT = telnevioJNI.WHITEBOARD_INSTANCE_PROP_PAGE_COUNT_get();
  /**
   * The HIO_DESKTOP_ group holds String keys and is the last group initialized.
   */
  static final String HIO_DESKTOP_SERVICE_STATUS = telnevioJNI.HIO_DESKTOP_SERVICE_STATUS_get();
  static final String HIO_DESKTOP_RECORD_STATUS = telnevioJNI.HIO_DESKTOP_RECORD_STATUS_get();
  static final String HIO_DESKTOP_SHARE_USER_ID = telnevioJNI.HIO_DESKTOP_SHARE_USER_ID_get();
  static final String HIO_DESKTOP_WIDTH = telnevioJNI.HIO_DESKTOP_WIDTH_get();
  static final String HIO_DESKTOP_HEIGHT = telnevioJNI.HIO_DESKTOP_HEIGHT_get();
  static final String HIO_DESKTOP_SHOW_VIEWER = telnevioJNI.HIO_DESKTOP_SHOW_VIEWER_get();
}
