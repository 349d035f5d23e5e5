/*
 * Gson model of the whole home-page response, holding list sections (ads, notices, services, room
 * services) and single sections for park service, start, news, latest activity, develop, manage
 * and ipo.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a section missing from the JSON arrives as null; five sections
 * share CompanySubjectList.
 */
data class MainHomeData(
        @SerializedName("adList")
        val adList: List<MainHomeAdList>?,
        @SerializedName("noticeList")
        val noticeList: List<MainHomeNoticeList>?,
        @SerializedName("serviceList")
        val serviceList: List<MainHomeServiceList>?,
        @SerializedName("roomServiceList")
        val roomServiceList: List<CompanyRoomServiceList>?,

        @SerializedName("parkService")
        val parkService: CompanySubjectList?,
        @SerializedName("start")
        val start: CompanySubjectList?,
        @SerializedName("parkNews")
        val parkNews: CompanyParkNewsList?,
        @SerializedName("latestActivity")
        val latestActivity: CompanyLatestActivityList?,
        @SerializedName("develop")
        val develop: CompanySubjectList?,
        @SerializedName("manage")
        val manage: CompanySubjectList?,
        @SerializedName("ipo")
        val ipo: CompanySubjectList?
)
