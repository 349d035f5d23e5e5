package com.calnovan.park.xinzhou.event

/**
 * 首页跳转,跳转到指定的企业分类
 */
data class MainSkipCompanyCategoryEvent(val type: Int)
