package com.fenmelix.sdk.core.bean.group

/**
 *Description:根据时间段按条漫游同步
 */
data class MessagesQueryByTime(var toId: String,         //聊天对象im_id
                               var msgType: Int = 1,     //1:群组 2:私聊 3:系统
                               var limit: Int = 200,     //每页最大查询数量
                               var msgId: Long? = 0,     //上一页最后一条本地消息id,0:代表服务器最新一页
                               var startTime: Long,      //开始时间
                               var endTime: Long)        //结束时间
