/*
 * Binds a mixed list of workbench cards to a RecyclerView. Each ITEM_* constant is registered in
 * init against a layout, and convert casts each MultiItemEntity to the matching VO type and passes
 * it to one bind method. The bind methods fill views from the VO, turning CRM quarter and stage
 * lists into chart values and formatted money, and they attach click listeners that report to the
 * ItemListener given to the constructor. onAttachedToRecyclerView sets grid span sizes so
 * common-app cells share a row while other cards fill one. The shared currentTimeView is set when
 * a sign card is bound and is refreshed through timeHandler: startTimer and updateCurrentTime
 * clear pending messages and then queue one delayed message, while stopTimer only clears them.
 */
package com.calnovan.hio.ui.nework

import android.support.annotation.ColorRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.util.DiffUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.nework.CrmCustomerSourceResult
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
import com.calnovan.hio.data.nework.RevisedWorkSignVO
import com.calnovan.hio.data.nework.RevisedWorkSpaceVO
import com.calnovan.hio.data.nework.RevisedWorkSportsVO
import com.calnovan.hio.data.nework.RevisedWorkTitleVO
import com.calnovan.hio.widget.CircleDataView
import com.calnovan.hio.widget.HistogramView
import com.calnovan.hio.widget.ProportionProgressView
import java.text.NumberFormat
import java.util.Locale

/**
 * The base adapter holds dataList as its data until applyDiff replaces mData. listener is internal
 * and getListener also returns it, so the listener objects built in the bind methods can reach it.
 */
class RevisedWorkAdapter(
    private val dataList: List<MultiItemEntity>,
    internal val listener: ItemListener
) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {

    /**
     * These values are also the RecyclerView view types, so each must stay unique and match one
     * addItemType call in init and one branch in convert. ITEM_COMPANY is 0 and is the only type
     * the span lookup does not name.
     */
    companion object {
        const val ITEM_COMPANY = 0
        const val ITEM_TITLE = 1
        const val ITEM_IMAGE_NEWS = 2
        const val ITEM_LIST_NEWS = 3
        const val ITEM_SPACE = 4
        const val ITEM_COMMON_APP = 5
        const val ITEM_SPORTS = 6

        const val ITEM_SCHEDULE = 7
        const val ITEM_MONTH_ATTENDANCE = 8
        const val ITEM_MONTH_REVIEW = 9
        const val ITEM_SOGN = 10
        const val ITEM_PAYROLL = 11

        const val ITEM_LARK = 12
        const val ITEM_FUNNEL = 13
        const val ITEM_ORDERS = 14
        const val ITEM_CUSTOMER_SOURCE = 15
        const val ITEM_NEW_CUSTOMER = 16

        const val ITEM_FOOTER = 17
    }

    /**
     * This is the time label of the sign card that bindSign bound most recently. It stays null
     * until a sign card is bound, and while it is null updateCurrentTime leaves all text alone.
     */
    private var currentTimeView: TextView? = null
    /**
     * All timer scheduling goes through this handler, which is built with this adapter.
     * removeCallbacksAndMessages(null) clears every pending message on it, including messages
     * whose what is not 111.
     */
    private val timeHandler = RefreshHandler(this)

    /**
     * Registers one layout per view type. ITEM_LARK inflates the email layout and ITEM_COMPANY the
     * init layout, and the view ids that bindEmail and bindCompany look up must exist in those
     * layouts.
     */
    init {
        addItemType(ITEM_COMPANY, R.layout.nework_recycler_item_init)
        addItemType(ITEM_TITLE, R.layout.nework_recycler_item_title)
        addItemType(ITEM_LIST_NEWS, R.layout.nework_recycler_item_news_list)
        addItemType(ITEM_IMAGE_NEWS, R.layout.nework_recycler_item_image_news)
        addItemType(ITEM_SPACE, R.layout.nework_recycler_item_space)
        addItemType(ITEM_COMMON_APP, R.layout.nework_recycler_item_common_app_child)
        addItemType(ITEM_SPORTS, R.layout.nework_recycler_item_sports)
        addItemType(ITEM_SCHEDULE, R.layout.nework_recycler_item_schedule)
        addItemType(ITEM_MONTH_ATTENDANCE, R.layout.nework_recycler_item_month_attendance)
        addItemType(ITEM_SOGN, R.layout.nework_recycler_item_sign)
        addItemType(ITEM_MONTH_REVIEW, R.layout.nework_recycler_item_month_review)
        addItemType(ITEM_PAYROLL, R.layout.nework_recycler_item_payroll)
        addItemType(ITEM_LARK, R.layout.nework_recycler_item_email)
        addItemType(ITEM_FUNNEL, R.layout.nework_recycler_item_funnel)
        addItemType(ITEM_CUSTOMER_SOURCE, R.layout.nework_recycler_item_customer_source)
        addItemType(ITEM_NEW_CUSTOMER, R.layout.nework_recycler_item_new_customer)
        addItemType(ITEM_ORDERS, R.layout.nework_recycler_item_orders)
        addItemType(ITEM_FOOTER, R.layout.work_item_footer)
    }

    /**
     * Writes the current time text, then replaces any queued message with a single what=111
     * message due in 1000 ms. Repeated calls, such as each rebind of the sign card, therefore
     * leave one pending tick instead of a growing pile.
     */
    internal fun updateCurrentTime() {

        currentTimeView?.text = DateUtils.currentTimeText()
        timeHandler.removeCallbacksAndMessages(null)   //RefreshHandler 是在接受消息的地方进行的处理
        timeHandler.sendEmptyMessageDelayed(111, 1000)
    }

    /**
     * Clears every pending message on timeHandler. Nothing is queued again until startTimer or
     * updateCurrentTime runs.
     */
    fun stopTimer() {
        timeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Queues the same delayed message as updateCurrentTime but does not touch the text. The shown
     * time stays as it was until that message is handled about one second later.
     */
    fun startTimer() {
        timeHandler.removeCallbacksAndMessages(null)
        timeHandler.sendEmptyMessageDelayed(111, 1000)
    }

    /**
     * mData must be replaced before dispatchUpdatesTo, because the insert, remove and change
     * notifications it sends make the RecyclerView rebind from the adapter's current data.
     * diffResult must have been computed between the old data and list, or the positions it
     * reports will not line up.
     */
    fun applyDiff(diffResult: DiffUtil.DiffResult, list: List<MultiItemEntity>) {
        mData = list
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The layoutManager cast happens outside the try, so this adapter requires a
     * GridLayoutManager. The try only covers assigning the span lookup.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager as GridLayoutManager
        //子项占用的格数
        try {
            // Spans per cell: ITEM_COMMON_APP takes 3, and every other type takes 12, ITEM_COMPANY
            // included through else. With a 12-span grid, a row holds four app cells or one card
            // of any other type.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        ITEM_TITLE -> 12
                        ITEM_IMAGE_NEWS -> 12
                        ITEM_LIST_NEWS -> 12
                        ITEM_SPACE -> 12
                        ITEM_COMMON_APP -> 3//四分之一
                        ITEM_SPORTS -> 12
                        ITEM_SCHEDULE -> 12
                        ITEM_MONTH_ATTENDANCE -> 12
                        ITEM_MONTH_REVIEW -> 12
                        ITEM_SOGN -> 12
                        ITEM_PAYROLL -> 12
                        ITEM_LARK -> 12
                        ITEM_FUNNEL -> 12
                        ITEM_ORDERS -> 12
                        ITEM_CUSTOMER_SOURCE -> 12
                        ITEM_NEW_CUSTOMER -> 12
                        ITEM_FOOTER -> 12

                        else -> 12
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.log(e.printStackTrace().toString())
        }
    }


    /**
     * Dispatches on the holder's view type and casts the item to the VO registered for that type.
     * An entity whose getItemType disagrees with its class fails here with a ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            ITEM_COMPANY -> bindCompany(helper, item as RevisedWorkCompanyVO)
            ITEM_TITLE -> bindTitle(helper, item as RevisedWorkTitleVO)
            ITEM_IMAGE_NEWS -> bindImageNews(helper, item as RevisedWorkImageNewsVO)
            ITEM_LIST_NEWS -> bindListNews(helper, item as RevisedWorkListNewsVO)
            ITEM_SPACE -> bindSpace(helper, item as RevisedWorkSpaceVO)
            ITEM_COMMON_APP -> bindCommonApp(helper, item as RevisedWorkCommonAppVO)
            ITEM_SPORTS -> bindSports(helper, item as RevisedWorkSportsVO)
            ITEM_SCHEDULE -> bindSchedule(helper, item as RevisedWorkScheduleVO)
            ITEM_MONTH_REVIEW -> bindReview(helper, item as RevisedWorkReviewVO)
            ITEM_MONTH_ATTENDANCE -> bindMonthAttendance(helper, item as RevisedWorkMonthAttendanceVO)
            ITEM_SOGN -> bindSign(helper, item as RevisedWorkSignVO)
            ITEM_PAYROLL -> bindPayroll(helper, item as RevisedWorkPayrollVO)
            ITEM_LARK -> bindEmail(helper, item as RevisedWorkEmailVO)
            ITEM_FUNNEL -> bindFunnel(helper, item as RevisedWorkFunnelVO)
            ITEM_ORDERS -> bindOrders(helper, item as RevisedWorkOrdersVO)
            ITEM_CUSTOMER_SOURCE -> bindCustomerSources(helper, item as RevisedWorkCustomerSourcesVO)
            ITEM_NEW_CUSTOMER -> bindNewCustomer(helper, item as RevisedWorkNewCustomerVO)
            // The footer has no VO fields to bind. Its only job is the click, which
            // AdapterClickListener reports as onItemClick(0, WorkAppDay.MICRO_APP).
            ITEM_FOOTER -> {
                helper.getView<ConstraintLayout>(R.id.cl_footer_container)
                        .setOnClickListener(AdapterClickListener())
            }

        }
    }

    /**
     * The banner gets item.list for display, and its click listener gets this adapter plus a new
     * mutable copy of that list. Changes made through the listener's copy therefore never reach
     * item.list.
     */
    private fun bindImageNews(helper: BaseViewHolder, item: RevisedWorkImageNewsVO) {
        val values = item.list
        val zoomBanner = helper.getView<ZoomViewPagerBanner>(R.id.zoomBanner)
        zoomBanner.setData(values)
        zoomBanner.setZoomViewPagerBannerItemClickListener(com.calnovan.hio.ui.nework.NewsBannerClickListener(this@RevisedWorkAdapter, values.toMutableList<Any>()))
    }


    /**
     * For type 1 to 4, exactly one of the four views is shown, in the order they are fetched
     * above. Any other type value hides all four and leaves an empty row.
     */
    private fun bindSpace(helper: BaseViewHolder, item: RevisedWorkSpaceVO) {
        val viewWhiteGray = helper.getView<View>(R.id.view_white_gray)

        val viewWhiteRectangle = helper.getView<View>(R.id.view_white_rectangle_gray)

        val messageEmpty = helper.getView<TextView>(R.id.text_view_no_data)

        val viewGray = helper.getView<View>(R.id.view_gray)

        viewWhiteGray.visibility = if (item.type == 1) View.VISIBLE else View.GONE
        viewWhiteRectangle.visibility = if (item.type == 2) View.VISIBLE else View.GONE
        messageEmpty.visibility = if (item.type == 3) View.VISIBLE else View.GONE
        viewGray.visibility = if (item.type == 4) View.VISIBLE else View.GONE
    }

    private fun bindNewCustomer(helper: BaseViewHolder, item: RevisedWorkNewCustomerVO) {

        val histogramView = helper.getView<HistogramView>(R.id.histogramView)
        histogramView.setRulerValue(item.crmNewMaxCount, item.crmNewPoints)
        //排序，且排序结果临时列表，而不改变原列表的排列
        val timeList = item.list.sortedWith(MonthComparator())
        // One count per month entry, in MonthComparator order, while item.list keeps its own
        // order. An empty item.list sends the histogram an empty list.
        val list = ArrayList<Int>(timeList.size)
        for (i in 0 until timeList.size) {
            list.add(timeList[i].count)
        }
        histogramView.setValuesList(list)


        // The right-hand title text is also the tap target for this card.
        helper.getView<TextView>(R.id.text_view_time_expand)
                .apply {
                    text = item.rightTitle
                    setOnClickListener(com.calnovan.hio.ui.nework.NewCustomerClickListener(this@RevisedWorkAdapter, item))
                }
    }

    /**
     * The four proportion views stand for quarters 1 to 4 in order. Each gets the six per-source
     * counts from getSources, so a quarter with no entries gets six zeros.
     */
    private fun bindCustomerSources(helper: BaseViewHolder, item: RevisedWorkCustomerSourcesVO) {
        val proportionViewFirst = helper.getView<ProportionProgressView>(R.id.proportion_view_first)
        val proportionViewSecond = helper.getView<ProportionProgressView>(R.id.proportion_view_second)
        val proportionViewThird = helper.getView<ProportionProgressView>(R.id.proportion_view_third)
        val proportionViewFourth = helper.getView<ProportionProgressView>(R.id.proportion_view_fourth)

        proportionViewFirst.setList(getSources(item.list, 1))
        proportionViewSecond.setList(getSources(item.list, 2))
        proportionViewThird.setList(getSources(item.list, 3))
        proportionViewFourth.setList(getSources(item.list, 4))

        val textViewCustomerSourcesTime = helper.getView<TextView>(R.id.text_view_sources_customer_time)
                .apply {
                    text = item.rightTitle
                    setOnClickListener(com.calnovan.hio.ui.nework.CustomerSourceClickListener(this@RevisedWorkAdapter, item))
                }
    }

    /**
     * Returns six totals for one quarter in the fixed source order 0, 2, 1, 3, 4, 9, so index 1
     * holds source 2 and index 2 holds source 1. Entries with any other source value are never
     * counted. Example: entries (quarter 1, source 2, count 5), (quarter 1, source 2, count 3) and
     * (quarter 1, source 0, count 1) give [1, 8, 0, 0, 0, 0] for quarter 1.
     */
    private fun getSources(list: List<CrmCustomerSourceResult>, quarter: Int): List<Int> {
        return listOf(
                countBySourceAndQuarter(list, quarter, 0),
                countBySourceAndQuarter(list, quarter, 2),
                countBySourceAndQuarter(list, quarter, 1),
                countBySourceAndQuarter(list, quarter, 3),
                countBySourceAndQuarter(list, quarter, 4),
                countBySourceAndQuarter(list, quarter, 9)
        )
    }


    /**
     * Each quarter contributes one sum, taken by getOrder from the first matching entry. The same
     * four values drive both the ring chart and the four money labels, so the two always agree.
     */
    private fun bindOrders(helper: BaseViewHolder, item: RevisedWorkOrdersVO) {
        val circleDataView = helper.getView<CircleDataView>(R.id.circleDateView)
        val list = item.list
        val first = getOrder(list, 1)
        val second = getOrder(list, 2)
        val third = getOrder(list, 3)
        val fourth = getOrder(list, 4)
        circleDataView.setList(listOf(first, second, third, fourth))
        helper.getView<TextView>(R.id.text_view_orders_time)
                .apply {
                    text = item.rightTitle
                    setOnClickListener(com.calnovan.hio.ui.nework.OrdersClickListener(this@RevisedWorkAdapter, item))
                }

        helper.setText(R.id.text_view_first_money, formatMoney(first))
        helper.setText(R.id.text_view_second_money, formatMoney(second))
        helper.setText(R.id.text_view_third_money, formatMoney(third))
        helper.setText(R.id.text_view_fourth_money, formatMoney(fourth))
    }

    /**
     * Double.toString picks the branch. 0.0 becomes work_money_symbol with 0. A whole value below
     * 1e7 prints like 1234.0, so it ends with .0. It is cut to 1234, grouped for Locale.CHINA as
     * 1,234 and placed in work_money_symbol. Fractions, and whole values of 1e7 and above, which
     * print in E notation such as 1.0E7, go to the last branch. Any exception falls back to the
     * raw toString text inside work_money_symbol.
     */
    private fun formatMoney(sumMoney: Double): String {
        var amountFormat = ""
        val sumMoneyStr = sumMoney.toString()
        try {
            if (sumMoney == 0.0) {
                amountFormat = mContext.resources.getString(R.string.work_money_symbol, "0")
            } else if (sumMoneyStr.endsWith(".0", ignoreCase = true)) {
                val str = sumMoneyStr.replace(".0", "", ignoreCase = true)
                val temp = NumberFormat.getIntegerInstance(Locale.CHINA).format(str.toInt())
                amountFormat = mContext.resources.getString(R.string.work_money_symbol, temp)
            } else if (sumMoneyStr.endsWith(".00", ignoreCase = true)) {
                val str = sumMoneyStr.replace(".00", "", ignoreCase = true)
                val temp = NumberFormat.getIntegerInstance(Locale.CHINA).format(str.toInt())
                amountFormat = mContext.resources.getString(R.string.work_money_symbol, temp)
            } else {
                // This output carries the currency formatter's own symbol instead of
                // work_money_symbol. Example: 12.5 becomes the symbol plus 12.50. 1.0E7 parses
                // back and formats as 10,000,000.00, which ends with .00 and is cut at its first
                // dot to a whole amount.
                amountFormat = NumberFormat.getCurrencyInstance(Locale.CHINA).format(sumMoneyStr.toDouble())
                if (amountFormat.endsWith(".00")) {
                    amountFormat = amountFormat.substring(0, amountFormat.indexOf("."))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            amountFormat = mContext.resources.getString(R.string.work_money_symbol, sumMoneyStr)
        }
        return amountFormat
    }


    /**
     * Uses only the first entry whose quarter matches, so any later duplicates are ignored.
     * Returns 0.0 when no entry matches.
     */
    private fun getOrder(list: List<CrmOrderResult>, quarter: Int): Double {
        val orders = list.filter { it.quarter == quarter }
        return if (orders.isNotEmpty()) orders[0].sumMoney else 0.0
    }

    /**
     * The five stage rows map to oppStage 0 to 4 in order. Each row's count and money come from
     * the first opportunity with that stage, so a missing stage shows a zero count and
     * formatMoney's zero amount.
     */
    private fun bindFunnel(helper: BaseViewHolder, item: RevisedWorkFunnelVO) {
        val view = helper.getView<TextView>(R.id.text_view_funnel_time)
        view.text = item.rightTitle
        view.setOnClickListener(com.calnovan.hio.ui.nework.FunnelClickListener(this@RevisedWorkAdapter, item))

        val list = item.list
        helper.setText(R.id.text_view_funnel_1_tips, getCount(0, list))
                .setText(R.id.text_view_funnel_1_money, getMoney(0, list))

                .setText(R.id.text_view_funnel_2_tips, getCount(1, list))
                .setText(R.id.text_view_funnel_2_money, getMoney(1, list))

                .setText(R.id.text_view_funnel_3_tips, getCount(2, list))
                .setText(R.id.text_view_funnel_3_money, getMoney(2, list))

                .setText(R.id.text_view_funnel_4_tips, getCount(3, list))
                .setText(R.id.text_view_funnel_4_money, getMoney(3, list))

                .setText(R.id.text_view_funnel_5_tips, getCount(4, list))
                .setText(R.id.text_view_funnel_5_money, getMoney(4, list))

    }

    private fun bindEmail(helper: BaseViewHolder, item: RevisedWorkEmailVO) {
        helper.getView<TextView>(R.id.text_view_look_more)
                .setOnClickListener(com.calnovan.hio.ui.nework.EmailMoreClickListener(this@RevisedWorkAdapter, item))

        val mailListContainer = helper.getView<LinearLayout>(R.id.ll_email_container)
        val noDataTextView = helper.getView<TextView>(R.id.text_view_no_data)
        // The no-data label depends only on whether values is empty. When mails are present it is
        // hidden and the container lists them.
        if (item.values.isEmpty()) {
            noDataTextView.visibility = View.VISIBLE
        } else {
            noDataTextView.visibility = View.GONE
        }
        // Holders are reused, so the container must be emptied first. Without this, each rebind
        // would append mail rows to those left from the previous bind.
        mailListContainer.removeAllViews()
        helper.setText(R.id.text_view_unread_count, getString(R.string.work_email_unread_count, item.unReadCount))
        val mailList = item.values

        // At most three mails are inflated, in list order. The unread figure above comes from
        // unReadCount, not from the size of this list.
        for (mail in mailList.take(3)) {
            val view = inflateView(mailListContainer, R.layout.nework_recycler_item_email_child)
            view.findViewById<TextView>(R.id.tvMailTitle).text = mail.mailTitle
            view.findViewById<TextView>(R.id.tvMailTime).text = DateUtils.formatMailTime(mContext, mail.mailTime)
            view.findViewById<TextView>(R.id.tvMailFrom).text = getString(R.string.work_email_from, mail.from?.displayName)
            mailListContainer.addView(view)
        }

    }


    /**
     * null becomes 0 with no decimals, while any number gets exactly two decimals in the default
     * locale and no grouping. Example: 1234.5 becomes 1234.50, or 1234,50 in a locale with a
     * decimal comma.
     */
    private fun formatAmount(amount: Double?): String {
        if (amount == null) {
            return "0"
        }
        val pattern = "%.2f"
        return String.format(pattern, amount)
    }

    /**
     * isShowDetail true selects the closed-eye icon and masks every amount with work_simple_text;
     * false shows the open eye and the real amounts. This adapter never changes the flag, and the
     * eye's click only reports onFirstAction.
     */
    private fun bindPayroll(helper: BaseViewHolder, item: RevisedWorkPayrollVO) {
        val filedID = if (item.isShowDetail) R.drawable.ic_eye_closed else R.drawable.ic_eye_open
        helper.setImageResource(R.id.imageEyeOpen, filedID)

        helper.getView<TextView>(R.id.tvTitleRight)
                .setOnClickListener(com.calnovan.hio.ui.nework.PayrollClickListener(this@RevisedWorkAdapter, item))

        helper.getView<ImageView>(R.id.imageEyeOpen)
                .setOnClickListener(FirstActionClickListener())

        val payrollInfo = item.values

        // When values is null, none of the labels or bars below are set.
        if (payrollInfo != null) {

            //工资月份
            helper.setText(R.id.tvLeftTips, payrollInfo.payTime)

            val fsalary = payrollInfo.fsalary

            val ssalary = payrollInfo.ssalary


            if (item.isShowDetail) {
                helper.setText(R.id.tvFsalaryPayValue, resString(R.string.work_simple_text))
            } else {
                helper.setText(R.id.tvFsalaryPayValue, getString(R.string.work_money_symbol, formatAmount(fsalary)))
            }

            // All five bars use ssalary as their max, so each shows its amount as a share of
            // ssalary. toInt truncates, so 8500.75 becomes 8500, and a null amount becomes 0.
            val barFsalary = helper.getView<ProgressBar>(R.id.progressBarFsalary)
            barFsalary.max = ssalary?.toInt() ?: 0
            barFsalary.progress = fsalary?.toInt() ?: 0

            //代发工资
            if (item.isShowDetail) {
                helper.setText(R.id.tvSsalaryPayValue, resString(R.string.work_simple_text))
            } else {
                helper.setText(R.id.tvSsalaryPayValue, getString(R.string.work_money_symbol, formatAmount(ssalary)))
            }

            // This bar's progress is ssalary itself, so it equals max and reads full whenever
            // ssalary is above zero.
            val barSsalary = helper.getView<ProgressBar>(R.id.progressBarSsalary)
            barSsalary.max = ssalary?.toInt() ?: 0
            barSsalary.progress = payrollInfo.ssalary?.toInt() ?: 0

            //个税
            if (item.isShowDetail) {
                helper.setText(R.id.tvindividualTaxPayValue, resString(R.string.work_simple_text))
            } else {
                helper.setText(R.id.tvindividualTaxPayValue, getString(R.string.work_money_symbol, formatAmount(payrollInfo.individualTax)))
            }

            val indiTax = helper.getView<ProgressBar>(R.id.progressBarindividualTax)
            indiTax.max = ssalary?.toInt() ?: 0
            indiTax.progress = payrollInfo.individualTax?.toInt() ?: 0

            //单位扣款
            if (item.isShowDetail) {
                helper.setText(R.id.tvsocialEmpTotalPayValue, resString(R.string.work_simple_text))
            } else {
                helper.setText(R.id.tvsocialEmpTotalPayValue, getString(R.string.work_money_symbol, formatAmount(payrollInfo.socialEmpTotal)))
            }

            val empTotal = helper.getView<ProgressBar>(R.id.progressBarsocialEmpTotal)
            empTotal.max = ssalary?.toInt() ?: 0
            empTotal.progress = payrollInfo.socialEmpTotal?.toInt() ?: 0

            //单位上缴
            if (item.isShowDetail) {
                helper.setText(R.id.tvfundEmpTotalPayValue, resString(R.string.work_simple_text))
            } else {
                helper.setText(R.id.tvfundEmpTotalPayValue, getString(R.string.work_money_symbol, formatAmount(payrollInfo.fundEmpTotal)))
            }

            val fundEmpTotal = helper.getView<ProgressBar>(R.id.progressBarfundEmpTotal)
            fundEmpTotal.max = ssalary?.toInt() ?: 0
            fundEmpTotal.progress = payrollInfo.fundEmpTotal?.toInt() ?: 0
        }
    }


    /**
     * Each number is grey (color_cccccc) when it is zero and in its own color otherwise, because
     * pickColor returns its third argument when the test is true.
     */
    private fun bindReview(helper: BaseViewHolder, item: RevisedWorkReviewVO) {

        helper.getView<TextView>(R.id.text_view_desc)
                .setOnClickListener(SecondActionClickListener())

        // completeCount is shown without a cap, while the two average times go through
        // formatCount.
        helper.setText(R.id.text_view_review_count, item.completeCount.toString())
                .setTextColor(R.id.text_view_review_count,
                        pickColor(
                                item.completeCount == 0,
                                R.color.color_009EFF,
                                R.color.color_cccccc))

                .setText(R.id.text_view_company_review_time, formatCount(item.companyAvgTime))
                .setTextColor(R.id.text_view_company_review_time,
                        pickColor(
                                item.companyAvgTime == 0,
                                R.color.color_F5A623,
                                R.color.color_cccccc))

                .setText(R.id.text_view_self_review_time, formatCount(item.selfAvaTime))
                .setTextColor(R.id.text_view_self_review_time,
                        pickColor(
                                item.selfAvaTime == 0,
                                R.color.color_06CB7E,
                                R.color.color_cccccc))
    }

    /**
     * Caps the shown figure: 99999 stays 99999, and 100000 or more becomes 99999+. Negatives pass
     * through unchanged.
     */
    private fun formatCount(i: Int): String {
        return if (i > 99999) "99999+" else i.toString()
    }

    /**
     * Binding this card points currentTimeView at this holder's time label and restarts the
     * one-second tick, so the clock text follows whichever sign card was bound last.
     */
    private fun bindSign(helper: BaseViewHolder, item: RevisedWorkSignVO) {
        currentTimeView = helper.getView<TextView>(R.id.text_view_current_time)
        updateCurrentTime()

        helper.setText(R.id.text_view_month, item.month)
                .setText(R.id.text_view_month_day, item.dayInMonth)
                .setText(R.id.text_view_week, item.week)

        helper.getView<ImageView>(R.id.image_view_sign)
                .setOnClickListener(SignClickListener(item))


        helper.getView<TextView>(R.id.text_view_look_detail)
                .setOnClickListener(FourthActionClickListener())

        val signInTimeTv = helper.getView<TextView>(R.id.text_view_sign_in_result)
        val signOutTimeTv = helper.getView<TextView>(R.id.text_view_sign_out_result)
        val signInDot = helper.getView<View>(R.id.image_sign_in_dot)
        val signOutDot = helper.getView<View>(R.id.image_sign_out_dot)

        val signInTime = item.signInTime
        // A null or empty sign-in time counts as not signed in. Any non-empty text is placed into
        // the label as it is.
        if (signInTime?.isNotEmpty() == true) {
            signInTimeTv.text = mContext.resources.getString(R.string.clock_attendance_signed_in_label, signInTime)
            signInTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_009EFF))
            // The signed-in and signed-out states use the same sign_out_dot drawable. Only the
            // not-signed state switches to the grey dot.
            signInDot.setBackgroundResource(R.drawable.ic_shape_work_sign_out_dot)
        } else {
            signInTimeTv.text = mContext.resources.getString(R.string.work_no_sign_in)
            signInTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            signInDot.setBackgroundResource(R.drawable.ic_shape_work_sign_gray)
        }
        val signOutTime = item.signOutTime
        if (signOutTime?.isNotEmpty() == true) {
            signOutTimeTv.text = mContext.resources.getString(R.string.clock_attendance_signed_out_label, signOutTime)
            signOutTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_009EFF))
            signOutDot.setBackgroundResource(R.drawable.ic_shape_work_sign_out_dot)
        } else {

            signOutTimeTv.text = mContext.resources.getString(R.string.work_no_sign_out)
            signOutTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            signOutDot.setBackgroundResource(R.drawable.ic_shape_work_sign_gray)
        }
    }

    /**
     * Returns falseColor when judge is true and trueColor otherwise. Callers pass a test for zero
     * as judge, so a zero value gets the grey third argument. Example: pickColor(true,
     * color_009EFF, color_cccccc) gives color_cccccc.
     */
    private fun pickColor(judge: Boolean, @ColorRes trueColor: Int, @ColorRes falseColor: Int): Int {
        return if (judge) {
            ContextCompat.getColor(mContext, falseColor)
        } else {
            ContextCompat.getColor(mContext, trueColor)
        }
    }

    /**
     * Normal and other days share color_009EFF and abnormal days use color_F23131. Each falls back
     * to grey at zero through pickColor.
     */
    private fun bindMonthAttendance(helper: BaseViewHolder, item: RevisedWorkMonthAttendanceVO) {

        helper.getView<TextView>(R.id.text_view_look_detail)
                .setOnClickListener(com.calnovan.hio.ui.nework.AttendanceSignClickListener(this@RevisedWorkAdapter))

        helper.setText(R.id.text_view_normal_day, item.normalDays.toString())
                .setTextColor(R.id.text_view_normal_day,
                        pickColor(
                                item.normalDays == 0,
                                R.color.color_009EFF,
                                R.color.color_cccccc))
                .setText(R.id.text_view_abnormal_day, item.abnormalDays.toString())
                .setTextColor(R.id.text_view_abnormal_day,
                        pickColor(
                                item.abnormalDays == 0,
                                R.color.color_F23131,
                                R.color.color_cccccc))
                .setText(R.id.text_view_other_day, item.otherDays.toString())
                .setTextColor(R.id.text_view_other_day,
                        pickColor(
                                item.otherDays == 0,
                                R.color.color_009EFF,
                                R.color.color_cccccc))


    }

    /**
     * Inflates against viewGroup so the child gets that parent's layout params, but with
     * attachToRoot false. Callers must add the result with addView themselves, as bindEmail and
     * bindSchedule do.
     */
    private fun inflateView(viewGroup: ViewGroup, layoutID: Int): View {
        return LayoutInflater.from(viewGroup.context).inflate(layoutID, viewGroup, false)
    }

    /**
     * Uses the same clear-then-fill steps as bindEmail. The container is emptied before at most
     * three schedule rows are added, so reused holders never show rows from an earlier bind.
     */
    private fun bindSchedule(helper: BaseViewHolder, item: RevisedWorkScheduleVO) {

        helper.getView<TextView>(R.id.text_view_look_more)
                .setOnClickListener(ThirdActionClickListener())


        val scheduleContainer = helper.getView<LinearLayout>(R.id.ll_schedule_container)
        val noDataTextView = helper.getView<TextView>(R.id.text_view_no_data)
        if (item.list.isEmpty()) {
            noDataTextView.visibility = View.VISIBLE
        } else {
            noDataTextView.visibility = View.GONE
        }
        scheduleContainer.removeAllViews()

        val scheduleList = item.list

        for (schedule in scheduleList.take(3)) {
            val view = inflateView(scheduleContainer, R.layout.nework_recycler_item_schedule_child)
            view.findViewById<TextView>(R.id.tvSceduleTime).text = DateUtils.formatScheduleTime(schedule.beginTime)
            view.findViewById<TextView>(R.id.tvSceduleDetail).text = schedule.title
            scheduleContainer.addView(view)
        }


    }

    /**
     * The step count is shown as a plain integer with no grouping, and the look-all link reports
     * onMoreClick.
     */
    private fun bindSports(helper: BaseViewHolder, item: RevisedWorkSportsVO) {
        helper.setText(R.id.text_view_sports_count, item.stepCount.toString())
        helper.getView<TextView>(R.id.text_view_look_all).setOnClickListener(MoreClickListener())
    }

    /**
     * AvatarLoader receives the remote URL, the item's icon resource and a fallback drawable.
     * Which of them ends up shown is decided inside AvatarLoader.
     */
    private fun bindCommonApp(helper: BaseViewHolder, item: RevisedWorkCommonAppVO) {
        val imageView = helper.getView<ImageView>(R.id.imageCommonApp)
        AvatarLoader.loadImage(mContext, imageView, item.remoteIconUrl, item.iconResId, R.drawable.work_app_example)


        helper.getView<TextView>(R.id.tvCommonAppName).also {
            it.text = item.appName
        }

        val viewLeft = helper.getView<View>(R.id.view_left)
        val viewRight = helper.getView<View>(R.id.view_right)

        // Spacers are chosen by index modulo 4: remainder 1 shows the left spacer and remainder 0
        // the right one. Example: indexes 1 and 5 get left, 4 and 8 get right, and 2, 3, 6 and 7
        // get none. Index 0 also counts as right.
        if (item.index % 4 == 1) {
            viewLeft.visibility = View.VISIBLE
            viewRight.visibility = View.GONE
        } else if (item.index % 4 == 0) {
            viewLeft.visibility = View.GONE
            viewRight.visibility = View.VISIBLE
        } else {
            viewLeft.visibility = View.GONE
            viewRight.visibility = View.GONE
        }

        // appid -1 hides the icon and the name, but the cell stays clickable because the
        // container's listener below is attached for every item.
        if (item.appid == "-1") {
            imageView.visibility = View.GONE
            helper.getView<TextView>(R.id.tvCommonAppName).visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tvCommonAppName).visibility = View.VISIBLE
        }



        helper.getView<ConstraintLayout>(R.id.cl_common_app_container)
                .setOnClickListener(com.calnovan.hio.ui.nework.CommonAppClickListener(this@RevisedWorkAdapter, item))


    }

    /**
     * Only the title text is bound, and the whole row takes the click.
     */
    private fun bindListNews(helper: BaseViewHolder, item: RevisedWorkListNewsVO) {
        helper.setText(R.id.text_view_news_title, item.title)
        val llListNewsItem = helper.getView<LinearLayout>(R.id.ll_list_news_item)
        llListNewsItem.setOnClickListener(com.calnovan.hio.ui.nework.NewsItemClickListener(this@RevisedWorkAdapter, item))
    }

    /**
     * Only appId 1009 and -1 change the background and the divider. For any other appId, both keep
     * whatever a reused holder last set.
     */
    private fun bindTitle(helper: BaseViewHolder, item: RevisedWorkTitleVO) {
        val textViewTitle = helper.getView<TextView>(R.id.text_view_left_title)
        val textViewMore = helper.getView<TextView>(R.id.text_view_more)
        textViewTitle.text = item.title
        textViewMore.text = item.rightTitle
        textViewMore.setOnClickListener(com.calnovan.hio.ui.nework.TitleClickListener(this@RevisedWorkAdapter, item))

        val titleLayout = helper.getView<ConstraintLayout>(R.id.cl_title_container)
        
        val viewDivider =  helper.getView<View>(R.id.view_divider)
        if (item.appId == "1009") {
            titleLayout.setBackgroundResource(R.drawable.ic_white_bg)
            viewDivider.visibility = View.INVISIBLE
        } else if (item.appId == "-1") {
            titleLayout.setBackgroundResource(R.drawable.ic_nework_white_rectangle_gray_top_bg)
            viewDivider.visibility = View.VISIBLE
        }

    }


    /**
     * Both helpers are thin wrappers over mContext resources. getString formats exactly one
     * argument into the resource's placeholder.
     */
    private fun resString(resId: Int): String {
        return mContext.resources.getString(resId)
    }

    private fun <T> getString(resId: Int, arg: T): String {
        return mContext.resources.getString(resId, arg)
    }

    /**
     * Both badges use the same thresholds. Below 1, negatives included, the badge is gone; 1 to 9
     * uses the ic_nework_point_1 background; 10 or more uses ic_nework_point_2. Example: 0 hides
     * it, 7 shows 7 on point_1, and 12 shows 12 on point_2.
     */
    private fun bindCompany(helper: BaseViewHolder, item: RevisedWorkCompanyVO) {
        val readCount = helper.getView<TextView>(R.id.text_view_read_count)
        val reviewCount = helper.getView<TextView>(R.id.text_view_review_count)

        if (item.pendingReadCount < 1) {
            readCount.visibility = View.GONE
        } else if (item.pendingReadCount < 10) {
            readCount.visibility = View.VISIBLE
            readCount.text = item.pendingReadCount.toString()
            readCount.setBackgroundResource(R.drawable.ic_nework_point_1)
        } else {
            readCount.visibility = View.VISIBLE
            readCount.text = item.pendingReadCount.toString()
            readCount.setBackgroundResource(R.drawable.ic_nework_point_2)
        }

        if (item.pendingReviewCount < 1) {
            reviewCount.visibility = View.GONE
        } else if (item.pendingReviewCount < 10) {
            reviewCount.visibility = View.VISIBLE
            reviewCount.text = item.pendingReviewCount.toString()
            reviewCount.setBackgroundResource(R.drawable.ic_nework_point_1)
        } else {
            reviewCount.visibility = View.VISIBLE
            reviewCount.text = item.pendingReviewCount.toString()
            reviewCount.setBackgroundResource(R.drawable.ic_nework_point_2)
        }

        helper.getView<ConstraintLayout>(R.id.cl_init_container).also {
            // outLinkMan true hides the whole init container, and the click listener is attached
            // either way.
            it.visibility = if (item.outLinkMan) View.GONE else View.VISIBLE
            it.setOnClickListener(com.calnovan.hio.ui.nework.MobileStartListClickListener(this@RevisedWorkAdapter))
        }

        helper.getView<ConstraintLayout>(R.id.cl_pending_read_container)
                .setOnClickListener(com.calnovan.hio.ui.nework.ApproveListClickListener(this@RevisedWorkAdapter))

        helper.getView<ConstraintLayout>(R.id.cl_pending_review_container)
                .setOnClickListener(com.calnovan.hio.ui.nework.ApproveOpenClickListener(this@RevisedWorkAdapter))
    }

    /**
     * Sums count over every entry matching both quarter and source, so duplicates add up, unlike
     * getOrder and getCount, which keep only the first match. Returns 0 when nothing matches.
     */
    private fun countBySourceAndQuarter(list: List<CrmCustomerSourceResult>, quarter: Int, source: Int): Int {
        var num = 0
        val sources = list.filter { it.quarter == quarter && it.custSource == source }
        for (item in sources) {
            num += item.count
        }
        return num
    }


    /**
     * Formats the first matching stage's count into work_one_count, or 0 when the stage is absent.
     */
    private fun getCount(stage: Int, list: List<CrmOpportunityResult>): String {
        val opportunities: List<CrmOpportunityResult> = list.filter { it.oppStage == stage }
        return if (opportunities.isNotEmpty()) {
            getString(R.string.work_one_count, opportunities[0].count)
        } else {
            getString(R.string.work_one_count, 0)
        }
    }

    /**
     * Follows the same first-match rule as getCount. An absent stage goes through
     * formatMoney(0.0), which takes its zero branch.
     */
    private fun getMoney(stage: Int, list: List<CrmOpportunityResult>): String {
        val opportunities = list.filter { it.oppStage == stage }
        return if (opportunities.isNotEmpty()) {
            formatMoney(opportunities[0].sumMoney)
        } else {
            formatMoney(0.0)
        }
    }


    fun getListener() = listener

    /**
     * Callbacks the host implements. The four numbered action methods are always called from this
     * class with an empty key and value.
     */
    interface ItemListener {

        fun onItemClick(currentWorkApp: Int /* 本身的未读数量*/, parentAppId: String?/* 本身的 App ID*/)

        fun onPendingReadClick()

        fun onPendingReviewClick()

        fun onMoreClick()

        fun onScheduleClick()

        fun onSignClick()

        fun onReviewClick()

        fun onPayrollClick()

        fun onFirstAction(key: String?, value: String?)

        fun onSecondAction(key: String?, value: String?)

        fun onThirdAction(key: String?, value: String?)

        fun onFourthAction(key: String?, value: String?)

        fun onCompanyClick()
    }

    private inner class NewCustomerClickListener(private val item: RevisedWorkNewCustomerVO) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, WorkAppDay.CRM_NEW_CUSTOM)
        }
    }

    private inner class CustomerSourceClickListener(private val item: RevisedWorkCustomerSourcesVO) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, WorkAppDay.CRM_IMPORTANT_CUSTOM)
        }
    }

    private inner class OrdersClickListener(private val item: RevisedWorkOrdersVO) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, WorkAppDay.CRM_ORDER_LIST)
        }
    }

    private inner class FunnelClickListener(private val item: RevisedWorkFunnelVO) : View.OnClickListener {

        override fun onClick(v: View?) {
            listener.onItemClick(0, WorkAppDay.CRM_OPPORTUNITY)
        }
    }

    private inner class PayrollClickListener(private val item: RevisedWorkPayrollVO) : View.OnClickListener {

        override fun onClick(v: View?) {
            listener.onPayrollClick()
        }
    }

    private inner class EmailMoreClickListener(val item: RevisedWorkEmailVO) : View.OnClickListener {
        override fun onClick(view: View) {
            listener.onItemClick(item.unReadCount, WorkAppDay.LARK_UNREAD)
        }
    }

    /**
     * Attached to the sign card's image; calls onSignClick with no arguments.
     */
    private inner class SignClickListener(private val item: RevisedWorkSignVO) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onSignClick()
        }
    }

    /**
     * Attached to the sports card's look-all link.
     */
    private inner class MoreClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onMoreClick()
        }
    }

    private inner class CommonAppClickListener(private val item: RevisedWorkCommonAppVO) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, item.appid)
        }
    }

    private inner class NewsBannerClickListener(private val values: List<RevisedWorkListNewsVO>) : ZoomViewPagerBanner.OnItemClickListener {

        override fun onItemClickListener(position: Int) {
            listener.onItemClick(0, WorkAppDay.CORPORATE_NEWS)
        }
    }

    /**
     * Footer tap: reports an unread count of 0 with WorkAppDay.MICRO_APP.
     */
    private inner class AdapterClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            listener.onItemClick(0, WorkAppDay.MICRO_APP)
        }
    }

    private inner class TitleClickListener(private val item: RevisedWorkTitleVO) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, item.appId)
        }
    }

    private inner class NewsItemClickListener(private val item: RevisedWorkListNewsVO) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, WorkAppDay.CORPORATE_NEWS)
        }
    }

    private inner class MobileStartListClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, WorkAppDay.MOBILE_APPROVAL)
        }
    }

    private inner class ApproveOpenClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, WorkAppDay.APPROVAL_OPEN)
        }
    }

    private inner class ApproveListClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, WorkAppDay.APPROVAL_LIST)
        }
    }

    /**
     * Attached to the payroll eye icon. It sends an empty key and value, so the host can tell the
     * actions apart only by which method is called.
     */
    private inner class FirstActionClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            listener.onFirstAction("", "")
        }
    }

    /**
     * Attached to the review card's description text.
     */
    private inner class SecondActionClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onSecondAction("", "")
        }
    }

    /**
     * Attached to the schedule card's look-more link.
     */
    private inner class ThirdActionClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onThirdAction("", "")
        }
    }

    /**
     * Attached to the sign card's look-detail link.
     */
    private inner class FourthActionClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onFourthAction("", "")
        }
    }

    private inner class AttendanceSignClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onItemClick(0, AppConstants.APP_ID_SIGN_IN)
        }
    }
}
