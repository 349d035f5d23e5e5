/*
 * Groups the meeting constants: meeting status codes, mute states, three property names, member
 * roles, video and audio share states, the current user's audio status, invite direction, session
 * kind and meeting type. Groups reuse the same small numbers, so a value has meaning only within
 * the group it is compared against. The audio share states are declared long, as are the roles and
 * audioStatus fields of MeetingUserInfo.
 */
package com.valrezo.ui.bean;

/**
 * 会议相关的数据，常量，接口等定义
 */
public class MeetingBean {

    /**
     * 当前已经在会中
     */
    public static final int MEETING_STATUS_START = 1;

    /**
     * 会议结束
     */
    public static final int MEETING_STATUS_END = 2;

    /**
     * 会议开始后已经向上
     */
    public static final int MEETING_STATUS_UP = 3;

    /**
     * 会议完全结束
     */
    public static final int MEETING_STATUS_COMPLETED = 4;

    /**
     * 静音状态，自己闭音
     */
    public static final int HIO_MUTESTATUS_CONFMUTE = 1;

    /**
     * 静音状态，自己开音
     */
    public static final int HIO_MUTESTATUS_CONFUNMUTE = 0;

    /**
     * 静音状态，管理员开音
     */
    public static final int HIO_MUTESTATUS_ALLUSERUNMUTE = 2;

    /**
     * Fourth mute code, next to 0, 1 and 2 above; unlike those it carries no description of its
     * own.
     */
    public static final int HIO_MUTESTATUS_ALLUSERMUTE = 3;

    /**
     * Names rather than numeric codes: these strings sit beside the integer groups instead of
     * taking part in them.
     */
    public static final String PRONAME_VIDEO_SHARE_STATUS = "videoShareStatus";
    public static final String PRONAME_AUDIO_STATUS = "audioStatus";
    public static final String PRONAME_USER_ROLES = "userRoles";

    /**
     * 会议成员角色，主持人
     */
    public static final int USER_ROLE_HOST = 1;

    /**
     * 会议成员角色，主持人
     */
    public static final int USER_ROLE_PRESENTERHOST = 3;

    /**
     * 会议成员角色，演讲人
     */
    public static final int USER_ROLE_PRESENTER = 2;

    /**
     * 会议成员角色，游客
     */
    public static final int USRE_ROLE_GUEST = 4;

    /**
     * 视频共享状态，关闭
     */
    public static final int VIDEO_SHARE_CLOSE = 0;

    /**
     * 视频共享状态，打开
     */
    public static final int VIDEO_SHARE_OPEN = 1;

    /**
     * 音频共享状态，关闭
     */
    public static final long AUDIO_SHARE_CLOSE = 2;

    /**
     * 音频共享状态，关闭
     */
    public static final long AUDIO_SHARE_CLOSE_BY_HONST = 3;

    /**
     * 音频共享状态,打开
     */
    public static final long AUDIO_SHARE_OPEN = 1;

    /**
     * 当前用户已接受邀请并在会中
     */
    public static final int AUDIO_STATUS_VOIP_OPEN = 1;

    /**
     * 当前用户接受了邀请但是关闭了会议，此时会议未结束
     */
    public static final int AUDIO_STATUS_VOIP_CLOSE_SELF = 2;

    /**
     * 当前用户接受了邀请，但是被host关闭了会议
     */
    public static final int AUDIO_STATUS_VOIP_CLOSE_HOST = 3;

    /**
     * 当前用户没有接受邀请进入会议，此时会议可能没有开始或该用户被踢出会议
     */
    public static final int AUDIO_STATUS_NONE = 0;

    /**
     * 表明当前用户是这个会议的邀请者
     */
    public static final int MEETING_INVITE = 0;

    /**
     * 表明当前用户是这个会议的被邀请者
     */
    public static final int MEETING_BE_INVITED = 1;

    /**
     * 即时会议
     */
    public static final int MEETING_SESSION_SINGLE = 1;

    /**
     * 多方会议
     */
    public static final int MEETING_SESSION_MULTI = 2;

    /**
     * 视频会议
     */
    public static final int MEETING_TYPE_VIDEO = 1;

    /**
     * 语音会议
     */
    public static final int MEETING_TYPE_AUDIO = 2;

}
