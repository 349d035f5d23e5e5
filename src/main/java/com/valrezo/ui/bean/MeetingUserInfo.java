/*
 * Mutable record of one meeting participant. It holds a numeric user id and a separate string
 * ccuserid, contact details, flags for online, camera, audio and inviting, and long-valued type,
 * roles and audio status. Accessors pass values through with no checks or conversion. Until set,
 * strings are null, the numbers are 0 and the flags are false, except audio, which starts open.
 */
package com.valrezo.ui.bean;

public class MeetingUserInfo {

    private String headPhoto;

    private long userId;

    private String email;

    private String mobile;

    private String userName;

    private boolean isOnline;

    private boolean isOpenCamera;

    /**
     * Starts true, so a new member counts as having audio open while the camera starts off.
     */
    private boolean isOpenAudio = true;

    private long userType;

    /**
     * Kept as a long with no range check; its default 0 matches none of the role codes 1 to 4 in
     * MeetingBean.
     */
    private long roles;

    /**
     * Defaults to 0, the same value as MeetingBean.AUDIO_STATUS_NONE, so an unset member reads as
     * not in the meeting's audio.
     */
    private long audioStatus;

    private String phoneNumber;

    private String ccuserid;
    /**
     * Explicitly false, which is also the field's default.
     */
    private boolean isInviting = false;

    public String getCcuserid() {
        return ccuserid;
    }

    public void setCcuserid(String ccuserid) {
        this.ccuserid = ccuserid;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public void setOpenCamera(boolean isOpenCamera) {
        this.isOpenCamera = isOpenCamera;
    }

    public boolean isOpenAudio() {
        return isOpenAudio;
    }

    public void setOpenAudio(boolean isOpenAudio) {
        this.isOpenAudio = isOpenAudio;
    }

    public long getUserType() {
        return userType;
    }

    public void setUserType(long userType) {
        this.userType = userType;
    }

    public long getRoles() {
        return roles;
    }

    public void setRoles(long roles) {
        this.roles = roles;
    }

    public long getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(long audioStatus) {
        this.audioStatus = audioStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean getIsInviting() {
        return isInviting;
    }

    public void setIsInviting(boolean isInviting) {
        this.isInviting = isInviting;
    }
}
