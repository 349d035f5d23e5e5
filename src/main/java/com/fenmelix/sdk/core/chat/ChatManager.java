/*
 * Declares the chat operations the SDK exposes. These cover sending messages or raw protocol
 * payloads, adding and removing message listeners, recalling messages, marking reads, downloading
 * attachments and thumbnails, fetching history and uploading a log file. Some operations have a
 * plain form and an async-named form that takes an EMCallBack or EMValueCallBack.
 */
package com.fenmelix.sdk.core.chat;

import com.fenmelix.sdk.core.bean.messgae.EMMessage;
import com.fenmelix.sdk.core.cb.EMCallBack;
import com.fenmelix.sdk.core.cb.EMMessageListener;
import com.fenmelix.sdk.core.cb.EMValueCallBack;
import com.fenmelix.sdk.core.exception.EMException;
import com.fenmelix.sdk.protobuf.ImComm;

import java.util.List;

public interface ChatManager {


    int sendMessage(EMMessage message) ;

    /**
     * Overload that sends an already-serialized body tagged with an ImComm message type instead of
     * building it from an EMMessage.
     */
    public int sendMessage(ImComm.MsgTypeEnum type, byte[] body, EMCallBack emCallBack);

    void addMessageListener(EMMessageListener listener);

    void removeAllMessageListeners();

    void removeMessageListener(EMMessageListener listener);


    public void recallMessage(EMMessage message);


    public void aysncRecallMessage(EMMessage message, EMCallBack callBack) ;



    public void setVoiceMessageListened(EMMessage voiceMessage);


    public void ackMessageRead(String msgId, final String toUid, final EMCallBack callBack);


    void downloadAttachment(EMMessage message);


    void downloadThumbnail(EMMessage message);


    public void downloadVideoThumbnail(EMMessage message) ;



    /**
     * Pages through history with pageSize and a starting message id, returns the list directly and
     * throws EMException, unlike the callback-based variants below.
     */
    public List<EMMessage> fetchHistoryMessages(String con_uid, EMMessage.ChatType chatType, int pageSize, String startMsgid) throws EMException;


    public void asyncFetchHistoryMessage(final String con_uid,  final EMMessage.ChatType chatType,
                                         final int pageSize, final String startMsgId, final EMValueCallBack<? super List<EMMessage>> callback);


    public void asyncFetchHistoryMessagesByTime(final String con_uid,  final EMMessage.ChatType chatType, final long startTime, final long endTime,
                                                final EMValueCallBack<? super List<EMMessage>> callback, final EMCallBack callBack);



    public void uploadLogFile(String imei, final EMCallBack callBack) ;


    public void sendBatchMsg() ;





    /**
     * Overload that acknowledges one message id for a list of user ids rather than a single
     * recipient.
     */
    public void ackMessageRead(String msg_id, List<String> uids, final EMCallBack _ack_Callback) ;


}
