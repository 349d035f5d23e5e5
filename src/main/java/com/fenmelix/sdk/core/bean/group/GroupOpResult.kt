package com.fenmelix.sdk.core.bean.group

// 群操作结果
data class GroupOpResult(val group_id: String, val op_time: Long, val result: String)
