/*
 * Creates a new RevisedWorkModel per call, used by CloudDiskPresenter through lazy.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.ui.nework.RevisedWorkModel

internal object NetworkModelFactory: Function0<RevisedWorkModel> {
    override fun invoke(): RevisedWorkModel = RevisedWorkModel()
}
