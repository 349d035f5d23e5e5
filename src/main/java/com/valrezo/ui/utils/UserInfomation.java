package com.valrezo.ui.utils;

import java.io.Serializable;

/**
 * A meeting participant as it is passed between screens in intents and kept in the meeting
 * history: the IM user id, the name and the photo address.
 */
public class UserInfomation implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private String photo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
