/*
 * Acts on the per-item "more" dialog in CloudActivity for one CloudContent: it toggles the
 * favourite, renames through DialogCloudNewFileFragment, and copies through
 * CloudPersonNewActivity. Rename passes this listener to CloudRenameListener, which reads
 * cloudActivity and content back from it.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.widget.dialog.DialogCloudMoreFragment
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class CloudMoreListener(val cloudActivity: CloudActivity, val content: CloudContent?, val type: Int?) : DialogCloudMoreFragment.OnAttentionDialogListenser {

    override fun addAttention() {
        if (content != null) {
            // isFavorite picks the direction: a favourite is cancelled, anything else is added,
            // and a null sid sends nothing.
            if (content.isFavorite) {
                cloudActivity.getPresenter().cancelFavorite(content?.sid ?: return)
            } else {
                cloudActivity.getPresenter().addFavorite(content?.sid ?: return)
            }
        }

    }

    override fun addRename() {
        // The dialog starts from content's full name via toString, and type falls back to 1 when
        // null.
        val dialog = DialogCloudNewFileFragment.createInstance(content?.fileFullName.toString(), cloudActivity.getString(R.string.disk_company_disk_rename), type ?: 1)
        dialog.setOnDiskNewFileDialogListenser(CloudRenameListener(this@CloudMoreListener))
        dialog.show(cloudActivity.supportFragmentManager, "rename")
    }

    override fun copy() {
        // Copy sends code 1001 where the add button sends 1000, with the same 10002; a null sid
        // goes as an empty string.
        cloudActivity.startActivity(CloudPersonNewActivity.createIntent(cloudActivity, content?.sid ?: "", 1001, 10002))
    }

}
