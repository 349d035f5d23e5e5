package com.calnovan.hio.data.chat

/**
判断当前账号是否允许发送IO
标记，0：否 1：是
 **/
data class CheckSendData(val isSendFlag: Int)
