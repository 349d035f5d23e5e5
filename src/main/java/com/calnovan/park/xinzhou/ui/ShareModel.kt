/*
 * Presenter that requests activity summaries through a lazily created InteractionModel and turns
 * each page into a list headed by a CompanySpace placeholder. Position 0 always goes to
 * showMultiItems, even when empty, while other positions go to showList only when items exist.
 */
package com.calnovan.park.xinzhou.ui

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.interaction.ActivityPageData
import com.calnovan.park.xinzhou.dto.CompanyInteractionActivityDTO as ActivityQuery
import com.calnovan.park.xinzhou.api.request.InteractionModel
import com.calnovan.park.xinzhou.data.local.CompanySpace
import java.util.ArrayList

class ShareModel : BasePresenter<MultiItemView>(), ActivityListView {
    private val modelLazy by lazy(InteractionModelProvider)

    override fun loadList(params: ActivityQuery, position: Int) {
        addDisposable(getModel38().requestSummary(params, ActivityPageCallback(this, position)))
    }

    fun applyResult(data: ActivityPageData, position: Int) {
        val items = ArrayList<MultiItemEntity>()
        // 列表首项固定为占位项
        items.add(CompanySpace())
        // Example: page 0 with no items shows just the placeholder; page 2 with three items sends
        // placeholder plus three to showList, and page 2 with none sends nothing.
        if (position == 0) {
            if (data.list.isNullOrEmpty()) {
                // 空数据
                view?.showMultiItems(items)
            } else {
                for (d in data.list!!) {
                    items.add(d)
                }
                view?.showMultiItems(items)
            }
        } else {
            if (!data.list.isNullOrEmpty()) {
                for (d in data.list!!) {
                    items.add(d)
                }
                view?.showList(items)
            }
        }
    }

    private fun getModel38(): InteractionModel {
        return modelLazy
    }
}
