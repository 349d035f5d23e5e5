/*
 * Holds ordinal-indexed tables that turn an EMMessage.Type, SendState or ImComm.MsgTypeEnum
 * constant into a small int case number for switches. Each table is sized to its enum's values()
 * length and filled once in the static initializer. Indices come from ordinal() at class load, so
 * the tables stay correct if an enum's constant order changes.
 */
package com.fenmelix.sdk.core.chat;

import com.fenmelix.sdk.core.SendState;
import com.fenmelix.sdk.core.bean.messgae.EMMessage;
import com.fenmelix.sdk.protobuf.ImComm;

/**
 * Ordinal lookup tables used by switches over message types, send states and protocol message types.
 */
public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$fenmelix$sdk$core$bean$messgae$EMMessage$Type = new int[EMMessage.Type.values().length];
    public static final int[] $SwitchMap$com$fenmelix$sdk$core$SendState;
    public static final int[] $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum;

    static {
        // IMAGE, VIDEO and VOICE become 1, 2 and 3; for example, looking up table[VIDEO.ordinal()]
        // gives 2, and any other Type gives 0.
        $SwitchMap$com$fenmelix$sdk$core$bean$messgae$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$core$bean$messgae$EMMessage$Type[EMMessage.Type.VIDEO.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$core$bean$messgae$EMMessage$Type[EMMessage.Type.VOICE.ordinal()] = 3;
        $SwitchMap$com$fenmelix$sdk$core$SendState = new int[SendState.values().length];
        // SUCCESS, FAILED, SENT and SENDING map to 1..4. Any other SendState stays 0.
        $SwitchMap$com$fenmelix$sdk$core$SendState[SendState.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$core$SendState[SendState.FAILED.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$core$SendState[SendState.SENT.ordinal()] = 3;
        $SwitchMap$com$fenmelix$sdk$core$SendState[SendState.SENDING.ordinal()] = 4;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum = new int[ImComm.MsgTypeEnum.values().length];
        // HEARTBEAT, LOGIN and LOGOUT map to 1, 2 and 3, and every other protocol message type
        // reads 0.
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.HEARTBEAT.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.LOGIN.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.LOGOUT.ordinal()] = 3;
    }
}
