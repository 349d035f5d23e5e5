package com.fenmelix.sdk.core.meeting;

import com.fenmelix.sdk.core.exception.EMException;
import com.fenmelix.sdk.core.meeting.modal.ConfInfo;
import com.fenmelix.sdk.core.meeting.modal.ConfStatus;
import com.fenmelix.sdk.core.meeting.modal.Conference;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;

import java.util.List;

/**
 * 同步方式接口
 */

public interface SyncConfManager {

    // 创建会议
    Conference createConference(UserInfo ui, int type, String name, String passwd,
                                String description, int limit) throws EMException;

    // 创建会议
    Conference createConference(UserInfo ui, int type, String name, String passwd,
                                String description, int limit, String extra) throws EMException;

    // 会议信息
    ConfInfo getConfInfo(long confId) throws EMException;

    // 挂断会议
    ConfInfo hangUpConf(long confId, UserInfo ui) throws EMException;

    // 会议状态
    List<ConfStatus> getConfStatus(List<Long> confIds) throws EMException;
}
