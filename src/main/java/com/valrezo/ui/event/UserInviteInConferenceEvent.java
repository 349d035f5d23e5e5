/*
 * Carries a list of UserInfomation entries that can be replaced through setInviterList.
 */
package com.valrezo.ui.event;

import com.valrezo.ui.utils.UserInfomation;

import java.util.List;

//会议中邀请人事件
public class UserInviteInConferenceEvent {
    /**
     * Keeps the given list reference itself, so later changes to that list show through
     * getInviterList; null is accepted.
     */
    public UserInviteInConferenceEvent(List<UserInfomation> list) {
        inviterList = list;
    }

    public List<UserInfomation> getInviterList() {
        return inviterList;
    }

    public void setInviterList(List<UserInfomation> inviterList) {
        this.inviterList = inviterList;
    }

    /**
     * 邀请人列表
     */
    List<UserInfomation> inviterList;

}
