package com.fenmelix.sdk.core.bean.group

/**
 * 描述:设置群置顶实体类
 */
data class GroupTop(var is_top: Boolean = false)
