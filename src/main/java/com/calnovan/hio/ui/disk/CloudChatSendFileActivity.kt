/*
 * Shows a list of storages for picking a file to send into a chat, then hands the chosen file back
 * to the caller. The list always starts with a fixed entry of id 0 labelled with the
 * disk_mine_disk string, followed by whatever the presenter delivers through showStorageList;
 * hideLoading resets it to that single entry. Item clicks go to ChatSendFileSelectListener. When a
 * child screen returns RESULT_OK for request 1001, this activity copies the file extras into a
 * result intent and finishes with result code 101.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_turn_storage_activity.*

class CloudChatSendFileActivity : BaseActivity(), CloudStorageView2 {
    override fun getLayoutId(): Int {
        return R.layout.disk_turn_storage_activity
    }

    private val mPresenter: CloudFilePresenterImpl by lazy { CloudFilePresenterImpl() }
    // lateinit and set only in isWindowTranslucent, so showStorageList and hideLoading can touch
    // it only after initData has run that step.
    private lateinit var mAdapter: CloudStorageAdapter
    private var storageList: MutableList<CloudStorage> = ArrayList()
    override fun showStorageList(fileList:List<CloudStorage>) {
        storageList.clear()
        storageList.add(CloudStorage(0, BaseDataInit.getContext().getString(R.string.disk_mine_disk)))
        storageList.addAll(fileList)
        mAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        mPresenter.loadRecentFiles()
        mPresenter.attachView(this)
        isWindowTranslucent()
    }

    override fun showLoading() {
        // showLoading and showEmpty both start loadCloudFiles rather than changing the UI
        // themselves.
        mPresenter.loadCloudFiles()
    }

    override fun hideLoading() {
        storageList.clear()
        storageList.add(CloudStorage(0, BaseDataInit.getContext().getString(R.string.disk_mine_disk)))
        mAdapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        mPresenter.loadCloudFiles()
    }

    private fun isWindowTranslucent() {
        mFilelistRv.layoutManager = LinearLayoutManager(this)

        // The adapter wraps the same storageList object, so the clear and add calls in the view
        // callbacks are what it displays once notifyDataSetChanged runs.
        mAdapter = CloudStorageAdapter(storageList)
        mFilelistRv.adapter = mAdapter
        mAdapter.setOnItemClickListener(ChatSendFileSelectListener(this))
    }

    override fun showError(error: String?) {
        showToast2(error.orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a non-OK result or a null intent leaves this screen open.
        // Missing extras become 0 for the length and null for the strings.
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            val length = data.getLongExtra("file_length", 0L)
            val fileName = data.getStringExtra("file_name")
            val fileRemoteUrl = data.getStringExtra("file_remote_url")
            val fileId = data.getStringExtra("file_id")
            val tendId = data.getStringExtra("tend_id")
            LogUtils.info("$length:$fileName:$fileRemoteUrl")
            // This intent only carries the result payload under the same five keys; ChatActivity
            // is not started here.
            val intent = Intent(this@CloudChatSendFileActivity, ChatActivity::class.java)
            val bundle = Bundle()
            bundle.putString("file_name", fileName)
            bundle.putLong("file_length", length)
            bundle.putString("file_remote_url", fileRemoteUrl)
            bundle.putString("file_id", fileId)
            bundle.putString("tend_id",tendId)
            intent.putExtras(bundle)

            setResult(101, intent)
            finish()
        }
    }


    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, CloudChatSendFileActivity::class.java)
        }
    }
}
