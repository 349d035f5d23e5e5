package com.calnovan.hio.data.repository

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.WorkHelper

class SaveWorkBoardSettingTask(
    private val tendId: String,
    private val lsit: List<*>?
) : CallableTask<Boolean> {

    override fun call(): Boolean {
        // Always reports true; a null list is passed through as is.
        WorkHelper.getInstance().saveWorkBoardSettingToDB(tendId, lsit)
        return true
    }
}
