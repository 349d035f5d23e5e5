package com.fenmelix.sdk.core.bean.messgae;

/**
 * 消息体
 */
public interface EMMessageBody {
}
