/*
 * Translates between the app's message enums and the SDK's EMMessage and EMFileMessageBody enums,
 * in both directions. The getEM functions take an app constant and return an SDK constant. The get
 * functions take a nullable Int and compare it mostly with SDK enum ordinals rather than with the
 * app enum's own value field. Every mapping is a when with an else branch, so null or unmatched
 * input never throws and lands on a default such as SEND, FAIL, FAILED or an unknown constant. The
 * object keeps no state, so calls can come in any order.
 */
package com.calnovan.hio.data.msg.constant

import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage

object EnumConvertUtil {
    /**
     * RECEIVE maps to the SDK's RECEIVE, and every other constant, which here is only SEND, maps
     * to SEND.
     */
    fun getEMMsgDirection(direction:MsgDirectionEnum): EMMessage.Direct {

        return if (MsgDirectionEnum.RECEIVE == direction){
            EMMessage.Direct.RECEIVE
        }else{
            EMMessage.Direct.SEND
        }
    }

    /**
     * The code is compared with the SDK RECEIVE ordinal, not with MsgDirectionEnum.value, and any
     * other number or null gives SEND.
     */
    fun getMsgDirection(code:Int?):MsgDirectionEnum{

        return if (EMMessage.Direct.RECEIVE.ordinal == code){
            MsgDirectionEnum.RECEIVE
        }else{
            MsgDirectionEnum.SEND
        }
    }

    /**
     * FAIL, and any constant not listed, falls to the SDK's FAIL.
     */
    fun getEMMsgStatus(msgStatus: MsgStatusEnum):EMMessage.Status{
        return when(msgStatus){
            MsgStatusEnum.SUCCESS->EMMessage.Status.SUCCESS
            MsgStatusEnum.CREATE->EMMessage.Status.CREATE
            MsgStatusEnum.IN_PROGRESS->EMMessage.Status.INPROGRESS
            else->EMMessage.Status.FAIL
        }
    }

    /**
     * Null, or a code equal to none of the three SDK ordinals, yields FAIL.
     */
    fun getMsgStatus(code:Int?):MsgStatusEnum{
        return when(code){
            EMMessage.Status.SUCCESS.ordinal->MsgStatusEnum.SUCCESS
            EMMessage.Status.CREATE.ordinal->MsgStatusEnum.CREATE
            EMMessage.Status.INPROGRESS.ordinal->MsgStatusEnum.IN_PROGRESS
            else->MsgStatusEnum.FAIL
        }
    }

    /**
     * Accepts null, which falls through to the SDK's FAILED status just like FAILED does.
     */
    fun getEMAttachStatus(ase:AttachStatusEnum?):EMFileMessageBody.EMDownloadStatus{
        return when(ase){
            AttachStatusEnum.DOWNLOADING->EMFileMessageBody.EMDownloadStatus.DOWNLOADING
            AttachStatusEnum.PENDING->EMFileMessageBody.EMDownloadStatus.PENDING
            AttachStatusEnum.SUCCESSED->EMFileMessageBody.EMDownloadStatus.SUCCESSED
            else->EMFileMessageBody.EMDownloadStatus.FAILED
        }
    }

    /**
     * Null or an unmatched code gives FAILED rather than PENDING.
     */
    fun getAttachStatus(code:Int?):AttachStatusEnum{
        return when(code){
            EMFileMessageBody.EMDownloadStatus.DOWNLOADING.ordinal->AttachStatusEnum.DOWNLOADING
            EMFileMessageBody.EMDownloadStatus.PENDING.ordinal->AttachStatusEnum.PENDING
            EMFileMessageBody.EMDownloadStatus.SUCCESSED.ordinal->AttachStatusEnum.SUCCESSED
            else->AttachStatusEnum.FAILED
        }
    }


    /**
     * Uses the same mapping as getEMAttachStatus, applied to the thumbnail enum, and null again
     * gives FAILED.
     */
    fun getEMAttachThumbStatus(atse:AttachThumbStatusEnum?):EMFileMessageBody.EMDownloadStatus{

        return when(atse){
            AttachThumbStatusEnum.DOWNLOADING->EMFileMessageBody.EMDownloadStatus.DOWNLOADING
            AttachThumbStatusEnum.PENDING->EMFileMessageBody.EMDownloadStatus.PENDING
            AttachThumbStatusEnum.SUCCESSED->EMFileMessageBody.EMDownloadStatus.SUCCESSED
            else->EMFileMessageBody.EMDownloadStatus.FAILED
        }
    }


    fun getAttachThumbStatus(code:Int?):AttachThumbStatusEnum{
        return when(code){
            EMFileMessageBody.EMDownloadStatus.DOWNLOADING.ordinal->AttachThumbStatusEnum.DOWNLOADING
            EMFileMessageBody.EMDownloadStatus.PENDING.ordinal->AttachThumbStatusEnum.PENDING
            EMFileMessageBody.EMDownloadStatus.SUCCESSED.ordinal->AttachThumbStatusEnum.SUCCESSED
            else->AttachThumbStatusEnum.FAILED
        }
    }


    /**
     * MSG, PARK and UN_KNOW have no SDK counterpart and become Chat, so converting MSG and reading
     * its ordinal back through getSessionType yields CHAT, not MSG.
     */
    fun getEMSessionType(chatType:SessionTypeEnum):EMMessage.ChatType{
        return when(chatType){
            SessionTypeEnum.CHAT->EMMessage.ChatType.Chat
            SessionTypeEnum.CHAT_ROOM->EMMessage.ChatType.ChatRoom
            SessionTypeEnum.GROUP_CHAT->EMMessage.ChatType.GroupChat
            else->EMMessage.ChatType.Chat
        }
    }

    /**
     * SDK ordinals are tried first, then the app's own MSG (1001) and PARK (2002) values. The
     * first matching branch wins, and null or any other number gives UN_KNOW.
     */
    fun getSessionType(code:Int?):SessionTypeEnum{
        return when(code){
            EMMessage.ChatType.Chat.ordinal->SessionTypeEnum.CHAT
            EMMessage.ChatType.ChatRoom.ordinal->SessionTypeEnum.CHAT_ROOM
            EMMessage.ChatType.GroupChat.ordinal->SessionTypeEnum.GROUP_CHAT
            SessionTypeEnum.MSG.value->SessionTypeEnum.MSG
            SessionTypeEnum.PARK.value->SessionTypeEnum.PARK
            else->SessionTypeEnum.UN_KNOW
        }
    }

    /**
     * UN_KNOWN is sent as TXT, while getMsgType maps unmatched codes back to UN_KNOWN, so an
     * unknown type read back from its TXT ordinal becomes TXT.
     */
    fun getEMMsgType(msgType:MsgTypeEnum):EMMessage.Type{
        return when(msgType){
            MsgTypeEnum.CMD->EMMessage.Type.CMD
            MsgTypeEnum.FILE->EMMessage.Type.FILE
            MsgTypeEnum.IMAGE->EMMessage.Type.IMAGE
            MsgTypeEnum.LOCATION->EMMessage.Type.LOCATION
            MsgTypeEnum.TXT->EMMessage.Type.TXT
            MsgTypeEnum.VIDEO->EMMessage.Type.VIDEO
            MsgTypeEnum.VOICE->EMMessage.Type.VOICE
            else->EMMessage.Type.TXT
        }
    }

    /**
     * Null, or any code matching no SDK Type ordinal, yields UN_KNOWN.
     */
    fun getMsgType(code:Int?):MsgTypeEnum{
        return when(code){
            EMMessage.Type.CMD.ordinal->MsgTypeEnum.CMD
            EMMessage.Type.FILE.ordinal->MsgTypeEnum.FILE
            EMMessage.Type.IMAGE.ordinal->MsgTypeEnum.IMAGE
            EMMessage.Type.LOCATION.ordinal->MsgTypeEnum.LOCATION
            EMMessage.Type.TXT.ordinal->MsgTypeEnum.TXT
            EMMessage.Type.VIDEO.ordinal->MsgTypeEnum.VIDEO
            EMMessage.Type.VOICE.ordinal->MsgTypeEnum.VOICE
            else->MsgTypeEnum.UN_KNOWN
        }
    }




}
