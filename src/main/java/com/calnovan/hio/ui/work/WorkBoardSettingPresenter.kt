/*
 * Sends loading and check-state updates to WorkModel with callbacks that reach the view. Saving
 * renumbers the items and sends the list without title items. Each returned disposable is
 * registered with addDisposable.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.entity.WorkBoardSettingItem
import com.calnovan.hio.data.repository.WorkModel
import com.calnovan.hio.event.BadgeEvent
import com.calnovan.park.base.ui.BasePresenter
import org.greenrobot.eventbus.EventBus

class WorkBoardSettingPresenter : BasePresenter<WorkBoardSettingView>(), WorkBoardSettingContract {

    /**
     * Built through WorkModelFactory2 on first use.
     */
    private val model: WorkModel by lazy(WorkModelFactory2)

    fun loadBoardData(tendId: String) {
        addDisposable(model.getWorkBoardData(tendId, BoardDataCallback(this)))
    }

    fun updateCheckState(isCheck: Boolean, appid: String, mTendID: String) {
        addDisposable(model.updateUserPayCheckState(isCheck, appid, mTendID, CheckStateCallback(this)))
    }


    fun saveBoardSettings(tendId: String, dataList: MutableList<WorkBoardSettingItem>) {
//已显示的应用按顺序重新编号
        val list = dataList.filter { it.isShow && it.type == 1 }.also {
            it.forEachIndexed { index, workBoardSettingItem ->
                workBoardSettingItem.id = index
            }
        }

        val listShow = dataList.filter { !it.isShow && it.type == 1 }.also {
            it.forEachIndexed { index, workBoardSettingItem ->
                workBoardSettingItem.id = index
            }
        }

//去掉分组标题项后保存
        val applist = ArrayList<WorkBoardSettingItem>(dataList)
        val appCount = applist.filter { it.type == 0 }
        for (ite in appCount) {
            applist.remove(ite)
        }
        val saveObservable = model.saveWorkBoardSetting(tendId, applist)
        // The badge event and onSaveSuccess fire as soon as the save call returns, without waiting
        // for its result.
        EventBus.getDefault().post(BadgeEvent(0))
        view?.onSaveSuccess()
        addDisposable(saveObservable)
    }

}
