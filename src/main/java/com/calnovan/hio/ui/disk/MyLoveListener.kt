/*
 * Updates the favourites screen each time the adapter's checked count changes. With nothing
 * checked, it restores the normal bottom bar. Otherwise it swaps in the action bar, turns on
 * select mode at the first check, and rebinds the move, more, delete, download and share buttons
 * to the given item, so each later check replaces the handlers. Delete sends all selected sids to
 * the presenter and posts an event for the matching favourite. Download either starts a local
 * download for content type 0 or asks the presenter whether the company file exists for type 1.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Mission
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.FileIconUtils
import com.calnovan.hio.data.disk.CloudMyLoveContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class MyLoveListener(internal val activity: MyLoveActivity) : CloudMyLoveAdapter.ItemCheckedListener {

    override fun onItemChecked(content: CloudMyLoveContent?, size: Int) {
        if (size == 0) {
            activity.forwardShowBottomBar()
        } else {
            activity.findViewById<View>(R.id.mCloudBottom).visibility = View.GONE
            activity.findViewById<View>(R.id.mCloudEnAbleBottom).visibility = View.VISIBLE
            // Select mode is turned on only at the first check; later checks keep it without
            // another full redraw.
            if (size == 1) {
                activity.forwardGetAdapter().setSelectMode(true)
                activity.forwardGetAdapter().notifyDataSetChanged()
            }
            // Confirming opens CloudPersonNewActivity with this item's sid, and cancelling does
            // nothing; a null content turns the sid into the text "null".
            activity.findViewById<TextView>(R.id.itemMove).setOnClickListener { DialogUtils.showMessageWithRightMovePosition(activity, activity.getString(R.string.disk_company_provward_msg),
                    { _, _ ->
                        activity.startActivity(CloudPersonNewActivity.createIntent(activity, content?.sid.toString(),
                                1000, 10002))
                    } , { _, _ ->}, R.string.disk_done_move, R.string.disk_common_cancel)
            }
            activity.findViewById<TextView>(R.id.itemMore).setOnClickListener {
                FileIconUtils.showTransmitTitleListView(activity, itemClickListener = MyLoveItemClickListener(this, content, size))
            }
            activity.findViewById<TextView>(R.id.itemDelete).setOnClickListener {

                // The confirmation dialog for deletion; the negative choice does nothing.
                WhichDialogUtil().init(activity)
                        .setHeaderText(activity.getString(R.string.disk_delete_com_attention_stream))
                        .setOnClickBottomListener(object : DialogUtils.OnClickBottomListener {
                            override fun onPositiveClick() {
                                val result = StringBuilder()
                                val ids = StringBuilder()
                                // Builds result and ids as the comma-joined sids, e.g. "a,b,c", so the
                                // split below gives one element per sid.
                                for (i in activity.forwardGetAdapter().getCloudSelectList().indices) {
                                    val s = activity.forwardGetAdapter().getCloudSelectList()[i].sid
                                    ids.append(if (i == activity.forwardGetAdapter().getCloudSelectList().size - 1) s else "$s,")
                                    result.append(if (i == activity.forwardGetAdapter().getCloudSelectList().size - 1) s else "$s,")
                                }
                                // Runs only when the screen holds its list: every entry whose sid
                                // equals this listener's content sid gets a MyLoveDeleteEvent2
                                // carrying all selected sids.
                                if (activity.myLoveList != null) {
                                    val separator = ","
                                    val arr = ids.split(*separator.toCharArray())
                                    val listDTO = arr.toList()

                                    activity.myLoveList?.indices
                                            ?.mapNotNull { activity.myLoveList?.get(it) }
                                            ?.filter { it.sid == content?.sid }
                                            ?.forEach { RxBus.post(MyLoveDeleteEvent2(0, listDTO, it)) }
                                }

                                // result holds the same joined sids as ids and is sent as a single
                                // string in a one-element array, for example arrayOf("a,b").
                                activity.forwardGetContentPresenter()
                                        .deleteMyLoveFile(arrayOf(result.toString() + ""))
                                // The content is refreshed only if the normal bottom bar is still
                                // hidden at this point.
                                if (activity.findViewById<View>(R.id.mCloudBottom).visibility == View.GONE) {
                                    forwardRefreshContentData(activity)
                                }
                            }

                            override fun onNegativeClick() {
                            }
                        }).build().show()

            }
            // shared with the click listener so a running download can be disposed later
            val downloadDisposable = Ref.ObjectRef<Disposable?>()
            activity.findViewById<TextView>(R.id.itemDown).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When a download flag is present and is not true, company files (content type
                    // 1) are blocked with a message; personal files ignore the flag.
                    if (content?.authorizeButtonDto?.downLoad != null) {
                        if (content?.authorizeButtonDto?.downLoad != true && activity.forwardGetContentType() == 1) {
                            activity.forwardUpdateType(R.string.disk_file_no_down)
                            return
                        }
                    }
                    // In both branches, items with fileType 0 are skipped.
                    when (activity.forwardGetContentType()) {
                        0 -> if (content?.fileType != 0) {
                            // The encoded sid serves both as the mission url and as the value
                            // passed to the consumer.
                            val url = CipherUtils.encode(content?.sid.toString(), type = 0)
                            val fileName = content?.fileFullName ?: ""
                            // Results are observed on the main thread, and a repeated tap
                            // overwrites the stored subscription with the new one.
                            downloadDisposable.element = DownloadManager.create(Mission(url, fileName, FileIconUtils.getDownloadDir()))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(MyLoveDownloadConsumer2<Any>(activity, url, downloadDisposable))
                        }
                        1 -> if (content?.fileType != 0) {
                            val sid = content?.sid
                            // Nothing is requested when the item has no sid.
                            if (sid != null) {
                                activity.forwardGetContentPresenter().getCompanyCurrentFileIsExists(sid, content, 7)
                            }
                        }
                    }
                }
            })
            // Share is bound to a listener that ignores the click.
            activity.findViewById<TextView>(R.id.itemShare).setOnClickListener(EmptyClickListener2)
        }
    }

    private fun forwardRefreshContentData(activity: MyLoveActivity) = activity.refreshContentData()
}
