package com.fenmelix.sdk.core.bean.group

/**
 * 群描述
 */
data class GroupDesc(
    var description: String
)
