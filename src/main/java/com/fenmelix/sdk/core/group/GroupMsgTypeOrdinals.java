/*
 * The table is filled once, by the static initializer, when the class is first loaded. Readers
 * index it with an enum constant's ordinal.
 */
package com.fenmelix.sdk.core.group;

import com.fenmelix.sdk.protobuf.ImComm;

// Maps GroupMsgTypeEnum ordinals to the case numbers used when switching on the group message type.
public final class GroupMsgTypeOrdinals {
    /**
     * Sized to the whole enum so that any constant's ordinal is in range. Constants not assigned
     * below keep the default 0, which matches none of the case numbers 1 through 10.
     */
    public static final int[] $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum = new int[ImComm.GroupMsgTypeEnum.values().length];

    static {
        // For example, DEL_MEM maps to 2, so a switch on the table entry at DEL_MEM.ordinal()
        // takes case 2. Each entry is keyed by ordinal(), so the case numbers stay put even if the
        // enum's constants are reordered.
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.ADD_MEM.ordinal()] = 1;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.DEL_MEM.ordinal()] = 2;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.MEM_QUIT.ordinal()] = 3;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.CHANGE_NAME.ordinal()] = 4;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.CHANGE_MAXUSERS.ordinal()] = 5;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.CHANGE_ANNOUNCE.ordinal()] = 6;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.CHANGE_DES.ordinal()] = 7;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.CHANGE_AVATAR.ordinal()] = 8;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.CHANGE_OWNER.ordinal()] = 9;
        $SwitchMap$com$fenmelix$sdk$protobuf$ImComm$GroupMsgTypeEnum[ImComm.GroupMsgTypeEnum.DISMISS.ordinal()] = 10;
    }
}
