/*
 * Plain holder for one conference: its id, session id and type as strings, plus the creator and
 * the invited users as UserInfomation objects. The getters and setters pass values through
 * unchanged with no checks, so each field stays null until set.
 */
package com.valrezo.ui.bean;

import com.valrezo.ui.utils.UserInfomation;

import java.util.ArrayList;

public class ConferenceData {
    String confId;
    String sessionId;
    String confType;
    /**
     * Public as well as reachable through accessors, so callers may read or replace it directly;
     * the setter stores the caller's list itself.
     */
    public ArrayList<UserInfomation> invitList;
    public UserInfomation creater;

    public String getConfId() {
        return confId;
    }

    public String getConfType() {
        return confType;
    }

    public UserInfomation getCreater() {
        return creater;
    }

    public ArrayList<UserInfomation> getInvitList() {
        return invitList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConfType(String confType) {
        this.confType = confType;
    }

    public void setCreater(UserInfomation creater) {
        this.creater = creater;
    }

    public void setInvitList(ArrayList<UserInfomation> invitList) {
        this.invitList = invitList;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
