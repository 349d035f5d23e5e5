/*
 * Fetches pages of company interaction news and turns them into multi-type list entries for the
 * home view. Both load paths send the same request, built from type and page, and register the
 * subscription through addDisposable. They differ only in their callbacks: the load callback calls
 * updateList with 0, which shows the entries as more items, and the save callback passes 1, which
 * shows them as the home list.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.interaction.CompanyInterationNewsData as CompanyInteractionNewsData
import com.calnovan.park.xinzhou.interaction.CompanyInteractionNewsItemVO as CompanyInteractionNewsItem
import com.calnovan.park.xinzhou.interaction.CompanyInteractionNewsTopItemVO as CompanyInteractionNewsTopItem
import com.calnovan.park.xinzhou.dto.CompanyInterationNewsDTO as InteractionRequest
import com.calnovan.park.xinzhou.data.local.CompanySpace

class InteractionPresenter : BasePresenter<MainHomeView>(), MainHomeContract {

    /**
     * The model is built by the factory on first access and then reused for every request.
     */
    private val model by lazy(InteractionModelFactory)

    fun loadInteraction(type: Int, page: Int) {
        addDisposable(model.requestDetail(InteractionRequest(type, page), InteractionLoadCallback(this)))
    }

    fun saveInteraction(type: Int, page: Int) {
        addDisposable(model.requestDetail(InteractionRequest(type, page), InteractionSaveCallback(this)))
    }

    fun updateList(data: CompanyInteractionNewsData, type: Int) {
        val array = ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity>()
        // The list always starts with a spacer entry. With a null or empty response list the view
        // receives only that spacer, so three news items give four entries.
        array.add(CompanySpace())
        data.list?.takeIf { it.isNotEmpty() }?.forEach {
            // Only isTop equal to 1 makes a top entry; a null isTop or any other value falls
            // through to a regular item. Null text fields become empty strings.
            if (it.isTop?.toInt() == 1) {
                array.add(CompanyInteractionNewsTopItem(it.title.orEmpty(),
                        it.description.orEmpty(), it.readNumber, it.commentNumber,
                        it.time.orEmpty(), it.webUrl.orEmpty()))
            } else {
                array.add(CompanyInteractionNewsItem(it.imageUrl.orEmpty(), it.title.orEmpty(),
                        it.description.orEmpty(), it.typeName.orEmpty(), it.readNumber,
                        it.commentNumber, it.time.orEmpty(), it.webUrl.orEmpty()))
            }
        }
        // Any type other than 0 or 1 builds the list but shows nothing.
        when (type) {
            0 -> view?.showMoreList(array)
            1 -> view?.showHomeList(array)
        }
    }
}
