/*
 * On click, asks the edit activity's presenter to delete the worker, reading the user id, tend id
 * and mobile from the activity at that moment.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class EditCardClickListener2(private val activity: EditBusinessCardInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) = EditBusinessCardInfoActivity.presenterOf(activity)
        .deleteWorker(
            activity.userOaId,
            EditBusinessCardInfoActivity.getTendId(activity),
            EditBusinessCardInfoActivity.getMobile(activity)
        )
}
