/*
 * Carries one invitation much like InviteInfo, but it adds a user alias and keeps the picture as
 * an avatar URL. Every field is private, with no defaults and no validation, and the accessors
 * pass values through unchanged. The users list is stored by reference from its setter.
 */
package com.valrezo.ui.bean;

import com.valrezo.ui.utils.UserInfomation;

import java.util.ArrayList;

public class InviteUserInfo {

    private String invite;
    private String userId;
    private String userName;
    private String userAlias;
    private String avatarUrl;
    private ArrayList<UserInfomation> users;
    private String mettingType;

    public String getInvite() {
        return invite;
    }

    public String getMettingType() {
        return mettingType;
    }

    /**
     * Returns avatarUrl; the matching setter is setAvatarUrl, since there is no setPhoto, so the
     * read and write names differ.
     */
    public String getPhoto() {
        return avatarUrl;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public ArrayList<UserInfomation> getUsers() {
        return users;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setMettingType(String mettingType) {
        this.mettingType = mettingType;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsers(ArrayList<UserInfomation> users) {
        this.users = users;
    }

}
