package com.valrezo.ui.bean;

/**
 * The open or minimised meeting as ConferenceManager reports it: creator and chat session.
 */
public class ConferenceInfo {
    private String createrId;
    private String sessionId;
    private int sessionType;

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getCreaterId() {
        return createrId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }
}
