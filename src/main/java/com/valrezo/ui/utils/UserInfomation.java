package com.valrezo.ui.utils;

import java.io.Serializable;

/**
 * A meeting participant as it is passed between screens in intents and kept in the meeting
 * history: the IM user id, the name, the photo address, the note shown under the name and the
 * gender (1 male, 2 female, 0 unknown).
 */
public class UserInfomation implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private String photo;
    private String userNote;
    private int userSex;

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

    public String getUserNote() {
        return userNote;
    }

    public void setUserNote(String userNote) {
        this.userNote = userNote;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
}
