/*
 * Declares what the presenter may ask of the work screen: switching progress, content and empty
 * states, showing messages and a review dialog, and replacing the item list.
 */
package com.calnovan.hio.ui.nework

import android.support.v7.util.DiffUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.park.base.ui.BaseView

interface NeworkView : BaseView {
    fun hideProgress()

    fun showContent()

    fun hideContent()

    fun showProgress()

    fun showEmpty()

    /**
     * Takes a precomputed DiffUtil result together with the new items it was computed against.
     */
    fun applyDiff(diff: DiffUtil.DiffResult, items: List<MultiItemEntity>)

    fun showMessage(msg: String)

    fun showReviewDialog(content: String, companyVO: RevisedWorkCompanyVO, isReview: Boolean, companies: List<RevisedWorkCompanyVO>)

    fun showItems(items: List<MultiItemEntity>)
}
