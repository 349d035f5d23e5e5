package com.fenmelix.sdk.core.bean.group

/**
 * 描述:查询共同群
 */
data class SameGroup(val group_ids: List<String>)
