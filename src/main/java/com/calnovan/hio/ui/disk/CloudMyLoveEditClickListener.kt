/*
 * Edit action for an item in MyLoveActivity that branches on the activity's contentType. For
 * contentType 1, the item's authorizeButtonDto.edit flag must be true, or a no-edit toast appears.
 * A permitted item with a non-null sid then goes to the presenter's existence check. For
 * contentType 0, no permission check applies and CloudPersonNewActivity opens with the item's sid.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudMyLoveContent

internal class CloudMyLoveEditClickListener(
    private val presenter: MyLoveListener,
    private val content: CloudMyLoveContent?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A null content, a null button DTO and a null flag all count as not editable.
        val canEdit = content?.authorizeButtonDto?.edit ?: false
        if (!canEdit && presenter.activity.contentType == 1) {
            MyLoveActivity.showToast(presenter.activity, R.string.disk_file_no_edit)
            return
        }
        when (presenter.activity.contentType) {
            1 -> {
                val sid = content?.sid
                if (sid != null) {
                    // content cannot be null here because sid was read from it.
                    presenter.activity.presenter.getCompanyCurrentFileIsExists(sid, content!!, 1)
                }
            }
            0 -> {
                val fileId = content?.sid ?: ""
                presenter.activity.startActivity(CloudPersonNewActivity.createIntent(
                    presenter.activity,
                    fileId,
                    1000,
                    10002
                ))
            }
        }
    }
}
