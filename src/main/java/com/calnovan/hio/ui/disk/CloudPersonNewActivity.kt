/*
 * Shows the list of storages a source file can be transferred to. The list starts with a fixed
 * entry of id 0 labelled with disk_mine_disk, followed by what the CloudDiskPresenter delivers
 * through showStorages. dismissLoading resets the list to that single entry, while showLoading and
 * showContent each ask the presenter for loadCloudTurnList. initData attaches the presenter and
 * requests loadWorkList. It then reads the source file id, tend id, disk type and actionType from
 * the intent before building the adapter. Item clicks go to CloudStorageItemListener, and the
 * source details are exposed both through the forwardGet methods and the companion getters.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_turn_storage_activity.*

class CloudPersonNewActivity : BaseActivity(), DiskView {

    // Details of the file being transferred; initData fills them in from the launch intent.
    private var sourceDiskType: Int = 0

    private var actionType: Int = 0

    private var sourceTendId:String?= null

    private var sourceFileId:String?= null // 要转存的 文件对应的 Id

    fun forwardGetSourceFileId(): String? = sourceFileId

    fun forwardGetForwardType(): Int = actionType

    fun forwardGetSourceDiskType(): Int = sourceDiskType

    fun forwardGetSourceTendId(): String? = sourceTendId

    override fun dismissLoading() {
        storageList.clear()
        storageList.add(CloudStorage(0, BaseDataInit.getContext().getString(R.string.disk_mine_disk)))
        mAdapter.notifyDataSetChanged()
    }

    override fun showContent() {
        mPresenter.loadCloudTurnList()
    }

    override fun showError(error: String?) {
        showToast2(error.orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()

    }

    // Shared with the adapter created in isWindowTranslucent, so each change here is followed by
    // notifyDataSetChanged.
    private var storageList:MutableList<CloudStorage> = ArrayList()
    override fun showLoading() {
        mPresenter.loadCloudTurnList()
    }

    override fun showStorages(fileList: List<CloudStorage>) {
        storageList.clear()
        storageList.add(CloudStorage(0, BaseDataInit.getContext().getString(R.string.disk_mine_disk)))
        storageList.addAll(fileList)
        mAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.disk_turn_storage_activity
    }

    private val mPresenter: CloudDiskPresenter by lazy { CloudDiskPresenter() }
    // lateinit, so dismissLoading and showStorages rely on isWindowTranslucent having already run
    // in initData.
    private lateinit var mAdapter: CloudStorageAdapter

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        mPresenter.loadWorkList()
        // Missing extras leave sourceFileId and sourceTendId null and the two ints 0, matching
        // createIntent's defaults.
        sourceFileId = intent.getStringExtra("sourceFileId")
        sourceTendId = intent.getStringExtra("sourceTendId")
        actionType = intent.getIntExtra("actionType", 0)
        sourceDiskType = intent.getIntExtra("sourceDiskType",0)
        isWindowTranslucent()
    }

    private fun isWindowTranslucent() {
        mFilelistRv.layoutManager = LinearLayoutManager(this)

        mAdapter = CloudStorageAdapter(storageList)
        mFilelistRv.adapter = mAdapter
        mAdapter.setOnItemClickListener(CloudStorageItemListener(this))
    }

    companion object IntentFactory {
        /**
         * 创建跳转的Intent
         *
         * @param context 上下文对象
         * @param sourceFileId 粘贴的文件ID
         * @param actionType 移动或复制 默认无
         * @param sourceTendId 源文件的TendId
         * @param sourceDiskType 源文件的类型
         *
         */
        fun createIntent(context: Context,
                         sourceFileId:String? = null,
                         actionType: Int = 0,
                         sourceDiskType :Int = 0,
                         sourceTendId: String?= null
        ): Intent {
            val intent = Intent(context, CloudPersonNewActivity::class.java)
            // Null ids are stored as null extras, which getStringExtra reads back as null.
            intent.putExtra("sourceFileId",sourceFileId)
            intent.putExtra("actionType",actionType)
            intent.putExtra("sourceDiskType",sourceDiskType)
            intent.putExtra("sourceTendId",sourceTendId)
            return intent
        }

        fun getActionType(activity: CloudPersonNewActivity): Int {
            return activity.actionType
        }

        fun getSourceDiskType(activity: CloudPersonNewActivity): Int {
            return activity.sourceDiskType
        }

        fun getSourceFileId(activity: CloudPersonNewActivity): String? {
            return activity.sourceFileId
        }

        fun getSourceTendId(activity: CloudPersonNewActivity): String? {
            return activity.sourceTendId
        }
    }

}
