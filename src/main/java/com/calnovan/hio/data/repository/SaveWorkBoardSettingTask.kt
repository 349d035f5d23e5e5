/*
 * Saves the given board setting list under one tendId through WorkHelper when call runs, so a
 * caller learns only that the save finished.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.entity.WorkBoardSettingItem
import com.calnovan.hio.data.local.WorkHelper

class SaveWorkBoardSettingTask(
    private val tendId: String,
    private val lsit: List<WorkBoardSettingItem>
) : CallableTask<Boolean> {

    override fun call(): Boolean {
        // Always reports true.
        WorkHelper.getInstance().saveWorkBoardSettingToDB(tendId, lsit)
        return true
    }
}
