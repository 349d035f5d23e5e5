/*
 * Lookup tables that turn enum constants into small case numbers for switch statements, one int
 * array per enum, indexed by each constant's ordinal(). All five arrays are filled once during
 * class initialization; the EventType array is sized at its declaration and the others inside the
 * static block just before they are filled. A constant that is not listed keeps the array default
 * of 0, which matches no case label and so falls to a switch's default branch. The case numbers
 * follow the listing order, not ordinal order.
 */
package com.fenmelix.sdk.core;

import com.fenmelix.sdk.protobuf.ImComm;

/**
 * Ordinal lookup tables for switches over enums.
 */

public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$fenmelix$sdk$core$EventType = new int[EventType.values().length];
    public static final int[] $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum;
    public static final int[] $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$ContentTypeEnum;
    public static final int[] $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$;
    public static final int[] $SwitchMap$com$fenmelix$sdk$core$SocketState;

    static {
        // EventType ordinals run from UNKNOWN=0 to EVENT_MESSAGE=5, so the array becomes
        // [0,1,0,2,3,4]; UNKNOWN and EVENT_ERROR stay 0.
        $SwitchMap$com$fenmelix$sdk$core$EventType[EventType.EVENT_CONNECT.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$core$EventType[EventType.EVENT_SEND.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$core$EventType[EventType.EVENT_STATE_CHANGE.ordinal()] = 3;
        $SwitchMap$com$fenmelix$sdk$core$EventType[EventType.EVENT_MESSAGE.ordinal()] = 4;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum = new int[ImComm.MsgTypeEnum.values().length];
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.HEARTBEAT.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.ACK.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.PRICHAT.ordinal()] = 3;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.GROUPCHAT.ordinal()] = 4;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.GROUPCHANGE.ordinal()] = 5;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.KICKOUT.ordinal()] = 6;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum[ImComm.MsgTypeEnum.CONFMSG.ordinal()] = 7;
        // Only READED, RECALL and CMDCONT get numbers; every other ContentTypeEnum constant reads
        // 0.
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$ContentTypeEnum = new int[ImComm.ContentTypeEnum.values().length];
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$ContentTypeEnum[ImComm.ContentTypeEnum.READED.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$ContentTypeEnum[ImComm.ContentTypeEnum.RECALL.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$ContentTypeEnum[ImComm.ContentTypeEnum.CMDCONT.ordinal()] = 3;
        // A second table over MsgTypeEnum with its own numbering: PRICHAT is 3 in the first table
        // but 5 here, so each switch must read the table built for it.
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$ = new int[ImComm.MsgTypeEnum.values().length];
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$[ImComm.MsgTypeEnum.LOGOUT.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$[ImComm.MsgTypeEnum.LOGIN.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$[ImComm.MsgTypeEnum.ENTERFOREGROUND.ordinal()] = 3;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$[ImComm.MsgTypeEnum.ENTERBACKGROUND.ordinal()] = 4;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$[ImComm.MsgTypeEnum.PRICHAT.ordinal()] = 5;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$[ImComm.MsgTypeEnum.GROUPCHAT.ordinal()] = 6;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$MsgTypeEnum$[ImComm.MsgTypeEnum.ACK.ordinal()] = 7;
        // Every SocketState constant gets a number; with ordinals UnconnectedState=0,
        // HostLookupState=1, ConnectingState=2, CONNECTED=3 and ClosingState=4, the array becomes
        // [1,3,4,5,2].
        $SwitchMap$com$fenmelix$sdk$core$SocketState = new int[SocketState.values().length];
        $SwitchMap$com$fenmelix$sdk$core$SocketState[SocketState.UnconnectedState.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$core$SocketState[SocketState.ClosingState.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$core$SocketState[SocketState.HostLookupState.ordinal()] = 3;
        $SwitchMap$com$fenmelix$sdk$core$SocketState[SocketState.ConnectingState.ordinal()] = 4;
        $SwitchMap$com$fenmelix$sdk$core$SocketState[SocketState.CONNECTED.ordinal()] = 5;
    }
}
