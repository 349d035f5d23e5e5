/*
 * Carries a long userId with ccId and operate strings, all read-only after construction.
 */
package com.valrezo.ui.event;

/**
 * 刷新成员列表事件
 */
public class RefreshListEvent {
    private long userId;
    private String operate;
    private String ccId;

    /**
     * ccId comes before operate here; both are strings, so a swapped order still compiles.
     */
    public RefreshListEvent(long userId, String ccId, String operate) {
        this.userId = userId;
        this.operate = operate;
        this.ccId = ccId;
    }

    public String getCcId() {
        return ccId;
    }

    public String getOperate() {
        return operate;
    }

    public long getUserId() {
        return userId;
    }
}
