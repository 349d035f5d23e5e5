/*
 * Lets the user choose a destination folder for moving or copying a file, or create a folder
 * there. A breadcrumb in mCloudPath tracks the path, and a CloudNewFileFragment in mCloudContent
 * shows the current folder. initData reads the file and disk details from the launch intent,
 * attaches the CloudFileMovePresenter and opens the folder with the empty id. Listener classes
 * drive navigation and the confirm and new-folder buttons, reading state and the presenter through
 * the companion accessors. The presenter reports back through showCopySuccess, showFileUrl and
 * showCreateSuccess, which reload the current folder and show a toast; the first two also close
 * the screen.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.view.View
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_new_file_activity.*

class CloudNewFileActivity : BaseActivity(), CloudFileView2 {
    // Type of the destination disk. With value 1 it hides ll while the user is at the root, see
    // updateLayoutVisibility.
    internal var diskType: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.disk_new_file_activity
    }

    // sourceDiskType and sourceTendId describe where the file comes from, while diskType and
    // tendId describe the destination; all four are read from the launch intent.
    internal var sourceDiskType = 0

    internal var actionType = 0                     // 操作类型

    internal var fileId: String = ""                    // 操作文件对应的 id
    internal var tendId:String?= null

    internal var sourceTendId:String?= null

    private var fileName: String? = null

    private var rootId = ""

    // Starts as "root" while the first fragment gets "". In showCopySuccess, showFileUrl and showCreateSuccess both
    // branches show currentId whenever it is non-empty.
    internal var currentId = "root"

    private val mPresenter: CloudFileMovePresenter by lazy {
        CloudFileMovePresenter()
    }

    override fun showCopySuccess(parms: String) {
        if (currentId.length > 0) {
            showFragment(currentId)
        } else {
            showFragment("")
        }
        // Loading is dismissed and the toast shown before finish closes the screen.
        dismissLoading2()
        showToast2(parms)
        finish()
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        diskType = intent.getIntExtra("diskType", 0)
        tendId = intent.getStringExtra("tendId")
        // fileId is declared non-null, so this extra must be present; createIntent always puts it.
        fileId = intent.getStringExtra("fileId")
        sourceTendId = intent.getStringExtra("sourceTendId")
        fileName = intent.getStringExtra("file_name")
        actionType = intent.getIntExtra("actionType", 0)
        sourceDiskType = intent.getIntExtra("sourceDiskType", 0)
        // The root crumb is labelled with the passed file name, or with the default string when
        // none was given.
        mCloudPath.initRoot(rootId, fileName ?: getString(R.string.disk_mine_file_name))
        showFragment("")
        initListeners()
        updateTitle()
    }

    private fun showFragment(rootId: String) {
        supportFragmentManager.beginTransaction().replace(R.id.mCloudContent, CloudNewFileFragment.newInstance(rootId, diskType, tendId)).commit()
    }

    private fun initListeners() {
        mCloudPath.setOnItemClickListener(PathItemClickListener(this))
        mCloudMoveTitle.setBackListener(SubmitClickListener(this))
        mCloudMoveTitle.setMenuTextListener(BackClickListener(this))
        // currentId is still "root" at this point, so with diskType 1 ll starts out hidden.
        updateLayoutVisibility(currentId, diskType)
        mNewFile.setOnClickListener(NewFileClickListener2(this))
        mMoveFile.setOnClickListener(NewFileConfirmClickListener(this))
    }

    /*
    展示标题
     */
    private fun updateTitle() {
        // Only 1000 and 1001 set the title and button text. Any other actionType, including the
        // default 0, leaves the layout's own text.
        when (actionType) {
            1000 -> {
                mCloudMoveTitle.setTitleText(getString(R.string.disk_select_remove_position,"移动"))
                mMoveFile.text = "移动"
            }
            1001 -> {
                mCloudMoveTitle.setTitleText(getString(R.string.disk_select_remove_position,"复制"))
                mMoveFile.text = "复制"
            }
        }
    }

    fun appendPath(id: String, text: String) {
        // Example: at the root with diskType 1, ll is hidden. Appending folder "a1" makes the id
        // differ from "root", so ll is shown again.
        updateLayoutVisibility(id, diskType)
        currentId = id
        mCloudPath.append(id, text)
        showFragment(id)
    }

    private fun updateLayoutVisibility(id: String, diskType: Int) {
        if ("root" == id && diskType == 1) {
            ll.visibility = View.GONE
        } else {
            ll.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        goBack()
    }

    internal fun goBack() {
        if (mCloudPath.isRootChild()) {
            finish()
        } else {
            mCloudPath.backParent()
            val lastId = mCloudPath.getLastId()
            // The root crumb's id is the empty rootId, so going back to it restores currentId to
            // "root" and the visibility rule matches again. The fragment still gets the empty id.
            currentId = if (lastId == rootId) "root" else lastId
            updateLayoutVisibility(currentId, diskType)
            showFragment(lastId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showError(error: String) {
        showToast2(error)
    }

    override fun showFileUrl(parms: String) {
        if (currentId.length > 0) {
            showFragment(currentId)
        } else {
            showFragment("")
        }
        dismissLoading2()
        showToast2(parms)
        finish()
    }

    // Unlike copy and move, a new folder keeps the screen open after the refresh and toast.
    override fun showCreateSuccess(parms: String) {

        if (currentId.length > 0) {
            showFragment(currentId)
        } else {
            showFragment("")
        }
        dismissLoading2()
        showToast2(parms)
    }

    companion object IntentFactory {
        /**
         * 创建跳转的Intent
         *
         * @param context 上下文对象
         * @param fileId 文件id
         * @param sName 文件名
         * @param diskType 类型
         * @param tendId 当前云盘对应的TendId
         * @param actionType 移动或复制
         * @param sourceDiskType 源文件的类型
         * @param sourceTendId 该文件的TendId
         *
         */
        fun createIntent(context: Context?,
                         fileId: String,
                         sName: String? = null,
                         diskType: Int,
                         tendId: String? = null,
                         actionType: Int = 0,
                         sourceDiskType: Int = 0,
                         sourceTendId:String?= null
        ): Intent {
            // sName, tendId and sourceTendId may be null; actionType and both disk types default
            // to 0.
            val intent = Intent(context, CloudNewFileActivity::class.java)
            intent.putExtra("fileId", fileId)
            intent.putExtra("diskType", diskType)
            intent.putExtra("file_name", sName)
            intent.putExtra("tendId", tendId)
            intent.putExtra("actionType", actionType)
            intent.putExtra("sourceDiskType", sourceDiskType)
            intent.putExtra("sourceTendId", sourceTendId)
            return intent
        }

        fun goBack(activity: CloudNewFileActivity) {
            activity.goBack()
        }

        fun showFolder(activity: CloudNewFileActivity, rootId: String) {
            activity.showFragment(rootId)
        }

        fun getActionType(activity: CloudNewFileActivity): Int {
            return activity.actionType
        }

        fun getCurrentId(activity: CloudNewFileActivity): String {
            return activity.currentId
        }

        fun getFileId(activity: CloudNewFileActivity): String {
            return activity.fileId
        }

        fun getSourceDiskType(activity: CloudNewFileActivity): Int {
            return activity.sourceDiskType
        }

        fun getSourceTendId(activity: CloudNewFileActivity): String? {
            return activity.sourceTendId
        }

        fun getDiskType(activity: CloudNewFileActivity): Int {
            return activity.diskType
        }

        fun getTendId(activity: CloudNewFileActivity): String? {
            return activity.tendId
        }

        /**
         * Gives listener classes the attached presenter, whose callbacks arrive at this activity's
         * view methods.
         */
        fun getPresenterOf(activity: CloudNewFileActivity): CloudFileMovePresenter {
            return activity.mPresenter
        }

        fun showMessage(activity: CloudNewFileActivity, msg: String) {
            activity.showToast2(msg)
        }


    }


}
