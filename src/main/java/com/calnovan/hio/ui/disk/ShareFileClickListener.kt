/*
 * When the send button is tapped with a chosen file, returns that file's details to the calling
 * screen with RESULT_OK and finishes the host activity. Without a sid it only shows a hint toast.
 * The remote address depends on disk type: 1 selects the company chat-file download base, and any
 * other value selects the personal one.
 */
package com.calnovan.hio.ui.disk

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.ui.chat.ChatActivity

internal class ShareFileClickListener(
    private val holder: CloudListSendCallback,
    private val content: CloudContent?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // isNullOrEmpty covers a null content as well as a null or empty sid.
        if (content?.sid.isNullOrEmpty()) {
            CloudNewFileFragment2.showMessage(
                holder.owner,
                holder.owner.resources.getString(R.string.disk_file_click_item)
            )
            return
        }

        val mIntent = Intent(holder.owner.activity, ChatActivity::class.java)
        val bundle = Bundle()
        val url = if (CloudNewFileFragment2.getDiskType(holder.owner) == 1)
            "http://files.example/platform-app/disk/diskCompanyChatFile/downLoadChatFile/"
        else "http://files.example/platform-app/disk/diskPersonalChatFile/downLoadChatFile/"
        bundle.putString("file_name", content?.fileFullName)
        // file_length is stored only when the size is non-null, so a reader using getLong gets 0
        // when it is missing.
        content?.fileSize?.run {
            bundle.putLong("file_length", this)
        }
        bundle.putString("file_remote_url", url)
        bundle.putString("file_id", content?.sid)
        bundle.putString("tend_id", CloudNewFileFragment2.getTendId(holder.owner))

        mIntent.putExtras(bundle)
        // If the fragment has no activity, no result is set and nothing is finished.
        holder.owner.activity?.setResult(RESULT_OK, mIntent)
        holder.owner.activity?.finish()
    }
}
