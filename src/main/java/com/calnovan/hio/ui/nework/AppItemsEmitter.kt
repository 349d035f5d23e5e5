/*
 * Builds the flat list of items shown on the work page and emits it once to an RxJava subscriber.
 * It takes the board-enabled applications in workBoardSort order and puts the first frequently
 * used company at the top. It then turns each application into one or more view items, mostly
 * filled from the WorkDataCache singleton, which the result consumers fill beforehand. Every item
 * is a MultiItemEntity, so one adapter can render the mixed list. The list always ends with a
 * footer, and a subscription that runs to the end gets one list followed by completion.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.nework.RevisedWorkCommonAppVO
import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.hio.data.nework.RevisedWorkCustomerSourcesVO
import com.calnovan.hio.data.nework.RevisedWorkEmailVO
import com.calnovan.hio.data.nework.RevisedWorkFooterVO
import com.calnovan.hio.data.nework.RevisedWorkFunnelVO
import com.calnovan.hio.data.nework.RevisedWorkImageNewsVO
import com.calnovan.hio.data.nework.RevisedWorkListNewsVO
import com.calnovan.hio.data.nework.RevisedWorkMonthAttendanceVO
import com.calnovan.hio.data.nework.RevisedWorkNewCustomerVO
import com.calnovan.hio.data.nework.RevisedWorkOrdersVO
import com.calnovan.hio.data.nework.RevisedWorkPayrollVO
import com.calnovan.hio.data.nework.RevisedWorkReviewVO
import com.calnovan.hio.data.nework.RevisedWorkScheduleVO
import com.calnovan.hio.data.nework.RevisedWorkSignVO
import com.calnovan.hio.data.nework.RevisedWorkSpaceVO
import com.calnovan.hio.data.nework.RevisedWorkSportsVO
import com.calnovan.hio.data.nework.RevisedWorkTitleVO
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * presenter supplies string resources. apps is the full application list, used both for the board
 * modules and, unfiltered, for the common-function grid. companies supplies the company header.
 */
class AppItemsEmitter(private val presenter: WorkCompanyRepository,
                      private val apps: MutableList<WorkCommonApplication>,
                      private val companies: MutableList<RevisedWorkCompanyVO>) : ObservableOnSubscribe<MutableList<MultiItemEntity>> {
    override fun subscribe(emiter: ObservableEmitter<MutableList<MultiItemEntity>>) {
        val finalList: MutableList<MultiItemEntity> = mutableListOf()
        //拿到所有固定模块
        val apps = apps.filter {
            it.settingBoardState
        }.sortedWith(WorkBoardSortComparator())
        //筛选出最上方的常用公司数据
        val commonCompanies = companies.filter { it.isTendCompany }
        //常用公司
        if (commonCompanies.isNotEmpty()) {
            finalList.add(commonCompanies[0])
            finalList.add(RevisedWorkSpaceVO(4))
        }
        //遍历循环所有模块排序好的应用组成显示列表
        for (app in apps) {
            // Application ids not matched below add nothing to the list.
            when (app.appid) {
                //考勤
                "1" -> {
                    val info = WorkDataCache.getInstance().attendance
                    // Without cached attendance the card is built from the URL alone, so it still
                    // appears.
                    val li = if (info != null) {
                        RevisedWorkMonthAttendanceVO(app.netOfficeUrl, info.normalDays, info.abnormalDays, info.otherDays)
                    } else {
                        RevisedWorkMonthAttendanceVO(app.netOfficeUrl)
                    }
                    finalList.add(li)
                }
                //工资
                "4" -> {
                    val info = WorkDataCache.getInstance().monthPayroll
                    finalList.add(RevisedWorkPayrollVO(app.netOfficeUrl, info, app.checkState))
                }
                //常用功能
                "-1" -> {
                    finalList.add(RevisedWorkTitleVO(
                            presenter.getResString(R.string.work_common_app),
                            presenter.getResString(R.string.work_all_common_app),
                            null,
                            "-1"))
                    // The grid draws on every application, not just board ones. It drops the ids
                    // that have their own board modules here, including this entry's own "-1", and
                    // keeps only those marked for local display. It then sorts them by moduleSort
                    // and keeps at most eight.
                    val commons = this.apps.filter {
                        it.appid !in ArrayList<String>().apply {
                            add("-1")
                            add("-3")
                            add("-4")
                            add("-5")
                            add("-2")
                            add("1-1-1")
                            add("8888")
                        } && it.loacalShowState
                    }.sortedWith(ModuleSortComparator()).take(8)
                    // Positions are 1-based, so the first app gets 1.
                    commons.forEachIndexed { index, common ->
                        finalList.add(RevisedWorkCommonAppVO(common.remoteIconUrl, common.iconResId, common.appName, common.appid, common.tendId, common.netOfficeUrl, index + 1))
                    }
                    // Placeholder tiles pad a partial row of four. With 3 apps, one placeholder at
                    // position 4 is added; with 5 apps, three at positions 6, 7 and 8. Counts of
                    // 0, 4 and 8 get no padding. Placeholders carry id "-1", the example icon and
                    // this board entry's tendId.
                    val size = commons.size
                    if (size in 1..3){
                        for (index in 1..(4 - size)) {
                            finalList.add(RevisedWorkCommonAppVO(null, R.drawable.work_app_example, null, "-1", app.tendId, null, size + index))
                        }
                    }else if (size in 5..7){
                        for (index in 1..(8 - size)) {
                            finalList.add(RevisedWorkCommonAppVO(null, R.drawable.work_app_example, null, "-1", app.tendId, null, size + index))
                        }
                    }
                    finalList.add(RevisedWorkSpaceVO(2))
                }
                //漏斗图
                "-2" -> {
                    // Each CRM card here and below is skipped entirely when the cache has no data
                    // for its count type (1 to 4).
                    val data = WorkDataCache.getInstance().getCrmCount(1)
                    data?.let {
                        finalList.add(RevisedWorkFunnelVO(data.countTime, data.crmOpportunity))
                    }
                }
                //交易额
                "-3" -> {
                    val data = WorkDataCache.getInstance().getCrmCount(2)
                    data?.let {
                        var time: String = data.countTime
                        // countTime is cut to its first four characters when longer, so a
                        // seven-character value keeps only characters 0 to 3.
                        if (time.length > 4) {
                            time = time.substring(0, 4)
                        }
                        finalList.add(RevisedWorkOrdersVO(time, data.crmOrder))
                    }
                }
                //客户来源
                "-4" -> {
                    val data = WorkDataCache.getInstance().getCrmCount(3)
                    data?.let {
                        var time: String = data.countTime
                        if (time.length > 4) {
                            time = time.substring(0, 4)
                        }
                        finalList.add(RevisedWorkCustomerSourcesVO(time, data.crmCustomerSource))
                    }
                }
                //新增客户
                "-5" -> {
                    val data = WorkDataCache.getInstance().getCrmCount(4)
                    data?.let {
                        var time: String = data.countTime
                        if (time.length > 4) {
                            time = time.substring(0, 4)
                        }
                        finalList.add(RevisedWorkNewCustomerVO(time, data.crmNewCustomer, data.crmNewMaxCount, data.crmNewPoints))
                    }
                }
                //日程
                "1003" -> {
                    val info = WorkDataCache.getInstance().schedule
                    finalList.add(RevisedWorkScheduleVO(null, info))
                }
                //审批
                "1004" -> {
                    val data = WorkDataCache.getInstance().review
                    data?.let {
                        finalList.add(RevisedWorkReviewVO(data.approveDoneCntPersonal, data.approveTimeAvgCorp, data.approveTimeAvgPersonal))
                    }
                }
                //签到
                "1-1-1" -> {
                    val data = WorkDataCache.getInstance().workTime
                    // When workTime is missing, day and month fall back to DateUtils' current
                    // values as strings. Day of week and type fall back to empty strings.
                    val time = data?.dayOfMonth?:DateUtils.currentDayOfMonth().toString()
                    val month = data?.month?:DateUtils.currentMonth().toString()
                    val s = WorkDataCache.getInstance().signInfo
                    // Sign-in and sign-out times stay null when no sign info is cached.
                    val flag1 = s?.signInTime
                    val flag2 = s?.signOutTime
                    val dayOfWeek = data?.dayOfWeek?:""
                    val type = data?.type?:""
                    finalList.add(RevisedWorkSignVO(null, flag1, flag2, dayOfWeek, month, time, type))
                }
                //新闻
                "1009" -> {
                    val newsList = WorkDataCache.getInstance().newsInfo
                    // The whole news block, title included, is skipped when no news is cached.
                    // Image news become one grouped item and text news one item each. When both
                    // lists are empty a type 3 spacer stands in, and a type 1 spacer always closes
                    // the block.
                    newsList?.let {
                        finalList.add(RevisedWorkTitleVO(presenter.getResString(R.string.work_news), presenter.getResString(R.string.work_look_more), app.netOfficeUrl, "1009"))
                        if (newsList.newsImageList.isNotEmpty()) {
                            val newsImageList = newsList.newsImageList.map { RevisedWorkListNewsVO(it.title ?: "", it.picUrl, it.newsMobileUrl, it.sid) }
                            finalList.add(RevisedWorkImageNewsVO(newsImageList))
                        }
                        if (newsList.newsContentList.isNotEmpty()) {
                            val newsContentList = newsList.newsContentList.map { RevisedWorkListNewsVO(it.title ?: "", null, it.newsMobileUrl, it.sid) }
                            finalList.addAll(newsContentList)
                        }
                        if (newsList.newsImageList.isEmpty() && newsList.newsContentList.isEmpty()) {
                            finalList.add(RevisedWorkSpaceVO(3))
                        }
                        finalList.add(RevisedWorkSpaceVO(1))
                    }
                }
                //邮箱
                "1014" -> {
                    val email = WorkDataCache.getInstance().email
                    // Missing email data shows as zero unread with no briefs.
                    val count = email?.unreadCount ?: 0
                    val brief = email?.briefs ?: emptyList()
                    finalList.add(RevisedWorkEmailVO(app.netOfficeUrl, count, brief))
                }
                //运动
                "8888" -> {
                    val sport = WorkDataCache.getInstance().sports
                    // Without cached sports data the card gets zero ranking and zero steps through
                    // the two-argument constructor.
                    if (sport==null){
                        finalList.add(RevisedWorkSportsVO(0, 0))
                    }else {
                        finalList.add(RevisedWorkSportsVO(sport.runRanking, sport.runSteps, sport.openRunning))
                    }
                }
            }
        }
        // The footer is added last, whichever modules appeared.
        finalList.add(RevisedWorkFooterVO())
        // The finished list goes out once, then the stream completes.
        emiter.onNext(finalList)
        emiter.onComplete()
    }
}
