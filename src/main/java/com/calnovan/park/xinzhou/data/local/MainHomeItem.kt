/*
 * Distinct view-type ids for home list rows; MainHomeHeader.getItemType returns HEADER.
 */
package com.calnovan.park.xinzhou.data.local

object MainHomeItem {

    const val HEADER = 0

    const val SERVICE = 1

    const val ROOMSERVICE = 2

    const val PARKNEWS = 3 // 园区新闻

    const val LATESTACTIVITY = 4 // 最新活动

    const val SPACE = 5 // 间隔

    const val COMPANY_SUBJECT = 6 // 组装title 和list


}
