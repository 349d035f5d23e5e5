/*
 * Compares two lists of workbench entries for DiffUtil so that a RecyclerView adapter can apply
 * only the changes between them. DiffUtil reads both list sizes, pairs positions through
 * areItemsTheSame, and then calls areContentsTheSame on each matched pair. areContentsTheSame
 * picks a branch by item type code, casts both entries to the VO class for that code, and passes
 * them to a private comparer for that type. Each comparer checks only the fields it names, so a
 * change in any other field of a VO does not trigger a rebind. Both lists are kept as given and
 * indexed directly, so they must not change while a diff is running.
 */
package com.calnovan.hio.ui.nework

import android.support.v7.util.DiffUtil
import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.entity.EmailInfo
import com.calnovan.hio.data.entity.FromEmailInfo
import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.entity.WorkScheduleItem
import com.calnovan.hio.data.nework.CrmCustomerSourceResult
import com.calnovan.hio.data.nework.CrmNewCustomerResult
import com.calnovan.hio.data.nework.CrmOpportunityResult
import com.calnovan.hio.data.nework.CrmOrderResult
import com.calnovan.hio.data.nework.RevisedWorkCommonAppVO
import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.hio.data.nework.RevisedWorkCustomerSourcesVO
import com.calnovan.hio.data.nework.RevisedWorkEmailVO
import com.calnovan.hio.data.nework.RevisedWorkFunnelVO
import com.calnovan.hio.data.nework.RevisedWorkImageNewsVO
import com.calnovan.hio.data.nework.RevisedWorkListNewsVO
import com.calnovan.hio.data.nework.RevisedWorkMonthAttendanceVO
import com.calnovan.hio.data.nework.RevisedWorkNewCustomerVO
import com.calnovan.hio.data.nework.RevisedWorkOrdersVO
import com.calnovan.hio.data.nework.RevisedWorkPayrollVO
import com.calnovan.hio.data.nework.RevisedWorkReviewVO
import com.calnovan.hio.data.nework.RevisedWorkScheduleVO
import com.calnovan.hio.data.nework.RevisedWorkSpaceVO
import com.calnovan.hio.data.nework.RevisedWorkSportsVO
import com.calnovan.hio.data.nework.RevisedWorkTitleVO

/**
 * 工作台菜单 DiffUtil.Callback
 */
class WorkRevisedDiffCallback(
    private val oldItems: List<MultiItemEntity>,
    private val newItems: List<MultiItemEntity>
) : DiffUtil.Callback() {

    /**
     * The two sizes set the range of positions DiffUtil passes in, and the lists are indexed with
     * those positions without any further bounds check.
     */
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity here is only the type code, so any two entries with the same code match. For
     * example, two type-7 schedule entries at different positions are paired, and
     * areContentsTheSame alone decides whether the pair needs a rebind.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.getItemType() == newItem.getItemType()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // The type check is repeated so that the casts below cannot see two different VO classes.
        // Without it, a pair of mismatched types would reach an `as` cast and throw
        // ClassCastException.
        if (oldItem.getItemType() != newItem.getItemType()) {
            return false
        }

        // Each branch assumes that one type code always belongs to one VO class. An entity that
        // reports one of these codes but has a different class would make its cast throw.
        when (oldItem.getItemType()) {
            0 -> {
                val oldCompany = oldItem as RevisedWorkCompanyVO
                val newCompany = newItem as RevisedWorkCompanyVO
                return isCompanySame(oldCompany, newCompany)
            }

            1 -> {
                val oldTitle = oldItem as RevisedWorkTitleVO
                val newTitle = newItem as RevisedWorkTitleVO
                return isTitleSame(oldTitle, newTitle)
            }

            2 -> {
                val oldNews = oldItem as RevisedWorkImageNewsVO
                val newNews = newItem as RevisedWorkImageNewsVO
                return isImageNewsSame(oldNews, newNews)
            }

            3 -> {
                val oldNews = oldItem as RevisedWorkListNewsVO
                val newNews = newItem as RevisedWorkListNewsVO
                return isListNewsSame(oldNews, newNews)
            }

            // Space entries count as equal when their type fields match. No other field of the
            // space entry is compared.
            4 -> {
                val oldSpace = oldItem as RevisedWorkSpaceVO
                val newSpace = newItem as RevisedWorkSpaceVO
                return oldSpace.type == newSpace.type
            }

            5 -> {
                val oldApp = oldItem as RevisedWorkCommonAppVO
                val newApp = newItem as RevisedWorkCommonAppVO
                return isCommonAppSame(oldApp, newApp)
            }

            6 -> {
                val oldSports = oldItem as RevisedWorkSportsVO
                val newSports = newItem as RevisedWorkSportsVO
                return isSportsSame(oldSports, newSports)
            }

            7 -> {
                val oldSchedule = oldItem as RevisedWorkScheduleVO
                val newSchedule = newItem as RevisedWorkScheduleVO
                return isScheduleSame(oldSchedule, newSchedule)
            }

            8 -> {
                val oldAttendance = oldItem as RevisedWorkMonthAttendanceVO
                val newAttendance = newItem as RevisedWorkMonthAttendanceVO
                return isMonthAttendanceSame(oldAttendance, newAttendance)
            }

            9 -> {
                val oldReview = oldItem as RevisedWorkReviewVO
                val newReview = newItem as RevisedWorkReviewVO
                return isReviewSame(oldReview, newReview)
            }

            // Type 10 always reports changed contents, so a matched type-10 entry is rebound on
            // every diff.
            10 -> {
                return false
            }

            11 -> {
                val oldPayroll = oldItem as RevisedWorkPayrollVO
                val newPayroll = newItem as RevisedWorkPayrollVO
                return isPayrollSame(oldPayroll, newPayroll)
            }

            12 -> {
                val oldEmail = oldItem as RevisedWorkEmailVO
                val newEmail = newItem as RevisedWorkEmailVO
                return isEmailSame(oldEmail, newEmail)
            }

            13 -> {
                val oldFunnel = oldItem as RevisedWorkFunnelVO
                val newFunnel = newItem as RevisedWorkFunnelVO
                return isFunnelSame(oldFunnel, newFunnel)
            }

            14 -> {
                val oldOrders = oldItem as RevisedWorkOrdersVO
                val newOrders = newItem as RevisedWorkOrdersVO
                return isOrdersSame(oldOrders, newOrders)
            }

            15 -> {
                val oldSources = oldItem as RevisedWorkCustomerSourcesVO
                val newSources = newItem as RevisedWorkCustomerSourcesVO
                return isCustomerSourcesSame(oldSources, newSources)
            }

            16 -> {
                val oldCustomer = oldItem as RevisedWorkNewCustomerVO
                val newCustomer = newItem as RevisedWorkNewCustomerVO
                return isNewCustomerSame(oldCustomer, newCustomer)
            }
        }

        // Type codes with no branch, such as 17 or -1, count as unchanged, so a content change
        // never rebinds them.
        return true
    }

    /**
     * Counts are compared with ==. Strings go through TextUtils.equals, which treats two nulls as
     * equal but null and "" as different. For example, a companyName that moves from null to ""
     * counts as a change.
     */
    private fun isCompanySame(oldVO: RevisedWorkCompanyVO, newVO: RevisedWorkCompanyVO): Boolean = 
        oldVO.pendingReviewCount == newVO.pendingReviewCount &&
        TextUtils.equals(oldVO.companyName, newVO.companyName) &&
        TextUtils.equals(oldVO.tendId, newVO.tendId) &&
        oldVO.pendingReadCount == newVO.pendingReadCount
    
    /**
     * Equal only when all four strings match under TextUtils.equals, so a change to the right-hand
     * link alone still marks the title as changed.
     */
    private fun isTitleSame(oldVO: RevisedWorkTitleVO, newVO: RevisedWorkTitleVO): Boolean = 
        TextUtils.equals(oldVO.title, newVO.title) &&
        TextUtils.equals(oldVO.rightTitle, newVO.rightTitle) &&
        TextUtils.equals(oldVO.rightUrl, newVO.rightUrl) &&
        TextUtils.equals(oldVO.appId, newVO.appId)
    
    /**
     * The nested news lists are compared by position, so reordering [A, B] to [B, A] counts as
     * changed even though the same entries are still present. The nested entries' sid is not
     * compared here, while isListNewsSame does compare it.
     */
    private fun isImageNewsSame(oldVO: RevisedWorkImageNewsVO, newVO: RevisedWorkImageNewsVO): Boolean {
        val oldList: List<RevisedWorkListNewsVO> = oldVO.list
        val newList: List<RevisedWorkListNewsVO> = newVO.list
        // The sizes are checked first so that the loop can index newList with oldList's indices
        // without going out of range.
        if (oldList.size != newList.size) return false
        for (i in oldList.indices) {
            val oldItem = oldList.get(i)
            val newItem = newList.get(i)
            if (!TextUtils.equals(oldItem.imageUrl, newItem.imageUrl) ||
                !TextUtils.equals(oldItem.title, newItem.title) ||
                !TextUtils.equals(oldItem.webUrl, newItem.webUrl)
            ) {
                return false
            }
        }
        return true
    }

    
    /**
     * This is the same field set as the nested image-news check, plus sid.
     */
    private fun isListNewsSame(oldVO: RevisedWorkListNewsVO, newVO: RevisedWorkListNewsVO): Boolean = 
        TextUtils.equals(oldVO.imageUrl, newVO.imageUrl) &&
        TextUtils.equals(oldVO.title, newVO.title) &&
        TextUtils.equals(oldVO.webUrl, newVO.webUrl) &&
        TextUtils.equals(oldVO.sid, newVO.sid)
    
    /**
     * index is part of equality, so an app that moves from index 2 to index 3 with every other
     * field unchanged still counts as changed.
     */
    private fun isCommonAppSame(oldVO: RevisedWorkCommonAppVO, newVO: RevisedWorkCommonAppVO): Boolean = 
        TextUtils.equals(oldVO.appid, newVO.appid) &&
        TextUtils.equals(oldVO.appName, newVO.appName) &&
        TextUtils.equals(oldVO.remoteIconUrl, newVO.remoteIconUrl) &&
        TextUtils.equals(oldVO.tendId, newVO.tendId) &&
        TextUtils.equals(oldVO.mobileURL, newVO.mobileURL) &&
        oldVO.iconResId == newVO.iconResId &&
        oldVO.index == newVO.index
    
    /**
     * All three fields are compared with ==, which in Kotlin calls equals on non-primitive values.
     */
    private fun isSportsSame(oldVO: RevisedWorkSportsVO, newVO: RevisedWorkSportsVO): Boolean = 
        oldVO.stepCount == newVO.stepCount &&
        oldVO.ranking == newVO.ranking &&
        oldVO.openRun == newVO.openRun
    
    /**
     * A schedule is equal only when the lists have the same size, moreUrl matches, and each entry
     * at the same position has the same title, beginTime and endTime.
     */
    private fun isScheduleSame(oldVO: RevisedWorkScheduleVO, newVO: RevisedWorkScheduleVO): Boolean {
        val oldList: List<WorkScheduleItem> = oldVO.list
        val newList: List<WorkScheduleItem> = newVO.list
        if (oldList.size != newList.size) return false
        // moreUrl is checked before the loop so that a changed link returns without walking the
        // entries.
        if (!TextUtils.equals(oldVO.moreUrl, newVO.moreUrl)) return false
        for (i in oldList.indices) {
            val oldItem = oldList.get(i)
            val newItem = newList.get(i)
            if (!TextUtils.equals(oldItem.title, newItem.title) ||
                !TextUtils.equals(oldItem.beginTime, newItem.beginTime) ||
                !TextUtils.equals(oldItem.endTime, newItem.endTime)
            ) {
                return false
            }
        }
        return true
    }

    
    /**
     * Three day counts and the link must all match. For example, normalDays 20 to 21 with the
     * other values unchanged returns false.
     */
    private fun isMonthAttendanceSame(oldVO: RevisedWorkMonthAttendanceVO, newVO: RevisedWorkMonthAttendanceVO): Boolean = 
        TextUtils.equals(oldVO.moreUrl, newVO.moreUrl) &&
        oldVO.normalDays == newVO.normalDays &&
        oldVO.abnormalDays == newVO.abnormalDays &&
        oldVO.otherDays == newVO.otherDays
    
    /**
     * Both average times and the completed count are compared with ==. No string fields take part.
     */
    private fun isReviewSame(oldVO: RevisedWorkReviewVO, newVO: RevisedWorkReviewVO): Boolean = 
        oldVO.selfAvaTime == newVO.selfAvaTime &&
        oldVO.companyAvgTime == newVO.companyAvgTime &&
        oldVO.completeCount == newVO.completeCount
    
    /**
     * Either side's values can be null. With ?. every field read from a null side becomes null, so
     * two VOs whose values are both null compare equal. If only one side is null, the result is
     * false as soon as any compared field on the other side is non-null, and true if all those
     * fields are null too.
     */
    private fun isPayrollSame(oldVO: RevisedWorkPayrollVO, newVO: RevisedWorkPayrollVO): Boolean {
        if (oldVO.isShowDetail != newVO.isShowDetail) return false
        if (!TextUtils.equals(oldVO.moreUrl, newVO.moreUrl)) return false
        val oldValues: MonthUserPayData? = oldVO.values
        val newValues: MonthUserPayData? = newVO.values
        // String fields use TextUtils.equals and the rest use ==. Either way a null paired with a
        // null counts as equal, which lets the null cases above fall through the same chain.
        return TextUtils.equals(oldValues?.id, newValues?.id) &&
                TextUtils.equals(oldValues?.personId, newValues?.personId) &&
                TextUtils.equals(oldValues?.delflag, newValues?.delflag) &&
                TextUtils.equals(oldValues?.payPeriod, newValues?.payPeriod) &&
                oldValues?.socialEmpTotal == newValues?.socialEmpTotal &&
                TextUtils.equals(oldValues?.socialFundEmpTotal, newValues?.socialFundEmpTotal) &&
                TextUtils.equals(oldValues?.payTime, newValues?.payTime) &&
                oldValues?.wageFlag == newValues?.wageFlag &&
                oldValues?.fsalary == newValues?.fsalary &&
                oldValues?.ssalary == newValues?.ssalary &&
                oldValues?.individualTax == newValues?.individualTax &&
                oldValues?.taxableIncome == newValues?.taxableIncome &&
                oldValues?.fundEmpTotal == newValues?.fundEmpTotal
    }
    
    /**
     * The unread count is checked first, then the lists are compared entry by entry. A single new
     * mail with an unchanged unread count still fails the size check.
     */
    private fun isEmailSame(oldVO: RevisedWorkEmailVO, newVO: RevisedWorkEmailVO): Boolean {
        if (oldVO.unReadCount != newVO.unReadCount) return false
        val oldValues: List<EmailInfo> = oldVO.values
        val newValues: List<EmailInfo> = newVO.values
        if (oldValues.size != newValues.size) return false
        for (i in oldValues.indices) {
            val oldItem = oldValues.get(i)
            val newItem = newValues.get(i)
            if (!TextUtils.equals(oldItem.mailTitle, newItem.mailTitle) ||
                !TextUtils.equals(oldItem.mailId, newItem.mailId) ||
                !TextUtils.equals(oldItem.mailTime, newItem.mailTime) ||
                !TextUtils.equals(oldItem.mailUrl, newItem.mailUrl)
            ) {
                return false
            }
            // The sender is nullable. Two null senders match, but a null sender against a sender
            // whose displayName or emailAddress is non-null does not.
            val oldFrom: FromEmailInfo? = oldItem.from
            val newFrom: FromEmailInfo? = newItem.from
            if (!TextUtils.equals(oldFrom?.displayName, newFrom?.displayName) ||
                !TextUtils.equals(oldFrom?.emailAddress, newFrom?.emailAddress)
            ) {
                return false
            }
        }
        return true
    }
    
    /**
     * rightTitle must match first. After that, the stages are compared by position on count,
     * oppStage and sumMoney, using != (that is, equals).
     */
    private fun isFunnelSame(oldVO: RevisedWorkFunnelVO, newVO: RevisedWorkFunnelVO): Boolean {
        if (!TextUtils.equals(oldVO.rightTitle, newVO.rightTitle)) return false
        val oldList: List<CrmOpportunityResult> = oldVO.list
        val newList: List<CrmOpportunityResult> = newVO.list
        if (oldList.size != newList.size) return false
        for (i in oldList.indices) {
            val oldItem = oldList.get(i)
            val newItem = newList.get(i)
            if (oldItem.count != newItem.count || 
                oldItem.oppStage != newItem.oppStage || 
                oldItem.sumMoney != newItem.sumMoney
            ) {
                return false
            }
        }
        return true
    }

    
    /**
     * This follows the funnel check, with quarter in place of the stage field, so reordering the
     * quarters counts as a change.
     */
    private fun isOrdersSame(oldVO: RevisedWorkOrdersVO, newVO: RevisedWorkOrdersVO): Boolean {
        if (!TextUtils.equals(oldVO.rightTitle, newVO.rightTitle)) return false
        val oldList: List<CrmOrderResult> = oldVO.list
        val newList: List<CrmOrderResult> = newVO.list
        if (oldList.size != newList.size) return false
        for (i in oldList.indices) {
            val oldItem = oldList.get(i)
            val newItem = newList.get(i)
            if (oldItem.count != newItem.count || 
                oldItem.quarter != newItem.quarter || 
                oldItem.sumMoney != newItem.sumMoney
            ) {
                return false
            }
        }
        return true
    }

    
    /**
     * rightTitle and then each position's count, quarter and custSource must match. The sources
     * are compared in list order, not as a set.
     */
    private fun isCustomerSourcesSame(oldVO: RevisedWorkCustomerSourcesVO, newVO: RevisedWorkCustomerSourcesVO): Boolean {
        if (!TextUtils.equals(oldVO.rightTitle, newVO.rightTitle)) return false
        val oldList: List<CrmCustomerSourceResult> = oldVO.list
        val newList: List<CrmCustomerSourceResult> = newVO.list
        if (oldList.size != newList.size) return false
        for (i in oldList.indices) {
            val oldItem = oldList.get(i)
            val newItem = newList.get(i)
            if (oldItem.count != newItem.count || 
                oldItem.quarter != newItem.quarter || 
                oldItem.custSource != newItem.custSource
            ) {
                return false
            }
        }
        return true
    }
    
    /**
     * rightTitle, crmNewMaxCount and crmNewPoints are checked before the monthly list. Each uses
     * != (equals), so a change to any one of them returns false before the loop runs.
     */
    private fun isNewCustomerSame(oldVO: RevisedWorkNewCustomerVO, newVO: RevisedWorkNewCustomerVO): Boolean {
        if (!TextUtils.equals(oldVO.rightTitle, newVO.rightTitle)) return false
        if (oldVO.crmNewMaxCount != newVO.crmNewMaxCount) return false
        if (oldVO.crmNewPoints != newVO.crmNewPoints) return false
        val oldList: List<CrmNewCustomerResult> = oldVO.list
        val newList: List<CrmNewCustomerResult> = newVO.list
        if (oldList.size != newList.size) return false
        for (i in oldList.indices) {
            val oldItem = oldList.get(i)
            val newItem = newList.get(i)
            // Only count and month take part for each monthly entry. Two lists with equal sizes
            // and the same count/month pairs in the same order compare equal.
            if (oldItem.count != newItem.count || 
                oldItem.month != newItem.month
            ) {
                return false
            }
        }
        return true
    }
}
