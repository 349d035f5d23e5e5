/*
 * Presenter for the majordomo screen: three load methods each start one ConfigModel request and
 * register it with addDisposable, while showSection builds the right-hand list for a chosen left
 * section locally.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.data.local.MajordomoRightItem
import com.calnovan.park.xinzhou.data.local.MajorCommendTitle
import com.calnovan.park.xinzhou.data.local.MajordomoClassifyTitle
import com.calnovan.park.xinzhou.data.local.MajordomoSectionData

class MajordomoPresenter : BasePresenter<MajordomoView>(), MajordomoContract {

    private val mineModel by lazy(MineModelProvider2)

    private val model by lazy(MainDataModelProvider)

    /**
     * An index outside leftList, such as 2 for a two-item list, makes no view call at all.
     */
    fun showSection(leftList: List<MajordomoSectionData>, index: Int) {
        if (leftList.size > index && index >= 0) {
            val data = leftList[index]
            val rightItems = ArrayList<MajordomoRightItem>()
            //服务门类
            data.serviceSort?.let {
                if (it.list.isNotEmpty()) {
                    rightItems.add(MajordomoClassifyTitle(it.title
                            ?: "", it.moreUrl))
                    rightItems.addAll(it.list)
                }
            }
            //热门推荐
            data.hotRecommend?.let {
                if (it.list.isNotEmpty()) {
                    rightItems.add(MajorCommendTitle(it.title
                            ?: "", it.moreUrl))
                    rightItems.addAll(it.list)
                }
            }
            view?.showRightItems(rightItems)
        }
    }

    fun loadServices() {
        addDisposable(model.getMajordomoSections(MajordomoCallback(this)))
    }

    fun loadMajordomoList() {
        addDisposable(model.getAuthStatus(MajordomoCallback2(this)))
    }

    fun loadCount() {
        addDisposable(model.getUnreadMessageCount(CountCallback2(this)))
    }

}
