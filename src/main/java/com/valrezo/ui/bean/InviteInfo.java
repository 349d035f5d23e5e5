/*
 * Carries one invitation: the invite value, a user's id, name and photo, the meeting type, and a
 * list of users. All fields are private strings or a list and pass through getters and setters
 * unchanged. Nothing is validated, so any field may be null until it is set.
 */
package com.valrezo.ui.bean;

import com.valrezo.ui.utils.UserInfomation;

import java.util.ArrayList;

public class InviteInfo {

    private String invite;
    private String userId;
    private String userName;
    private String photo;
    /**
     * The setter keeps the list reference it is given, so later changes made by the caller are
     * seen here.
     */
    private ArrayList<UserInfomation> users;
    private String mettingType;

    public String getInvite() {
        return invite;
    }

    public String getMettingType() {
        return mettingType;
    }

    public String getPhoto() {
        return photo;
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

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setMettingType(String mettingType) {
        this.mettingType = mettingType;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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
