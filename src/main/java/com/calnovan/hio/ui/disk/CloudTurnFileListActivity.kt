/*
 * Lets the user browse cloud folders, showing each folder's contents in a
 * CloudTurnFileSaveFragment that is swapped into one container. The page type from the intent sets
 * the title and the fragment arguments, and type 1 also reads tendId and uid. For type 1, the new
 * and move buttons show only where editing is allowed. enterFolder and navigateBack keep the
 * breadcrumb mCloudTurnPath, currentId and the title in step before reloading, and the presenter
 * reports back through showMessage, showError and showCreateSuccess.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_turn_file_list_activity.*

class CloudTurnFileListActivity : BaseActivity(), com.calnovan.hio.ui.disk.DiskOperationView {

    private var folderName: String? = null

    internal var targetId: String? = null
    private var filePath: String? = null
    private var fileName: String? = null
    internal var sourceTendId: String? = null
    // Edit right of the folder entered last; only enterFolder sets it, so navigateBack reuses the
    // value from the deeper folder.
    private var allowEdit = false
    // Set on the first pause and never cleared, so every resume after that reloads the folder.
    private var isBack: Boolean = false
    // Folder reloaded on resume and after a create. It starts at "root" and is changed when a
    // folder is entered or left.
    internal var currentId: String = "root"
    private var pageType: Int = -1
    internal var tendId: String = ""
    private var uid: String = ""
    private var rootName: String = ""
    internal val presenter: CloudFileOperatePresenter by lazy { CloudFileOperatePresenter() }

    private var folderList = mutableListOf<RootPageList>()

    // Goes up one folder, or closes the screen when already at the root.
    internal fun navigateBack() {
        if (mCloudTurnPath.isRootChild()) {
            finish()
            return
        }
        mCloudTurnPath.backParent()
        val lastId = mCloudTurnPath.getLastId()
        currentId = lastId
        val lastName = mCloudTurnPath.getLastName()
        mCloudTurnTitle.setTitleText(lastName)
        // Only type 1 toggles the buttons here, and they need both the stored edit right and a
        // non-empty folder id.
        if (pageType == 1) {
            if (allowEdit && lastId.isNotEmpty()) {
                mNewFile.visibility = View.VISIBLE
                mMoveFile.visibility = View.VISIBLE
            } else {
                mMoveFile.visibility = View.GONE
                mNewFile.visibility = View.GONE
            }
        }
        loadFragment(lastId, tendId, uid, pageType)
    }

    private fun initListeners() {
        mCloudTurnTitle.setBackListener(TurnFileDoneClickListener(this))
        mMoveFile.setOnClickListener(TurnFileActionClickListener(this))
        // allowEdit is still false when initData calls this, so type 1 opens with both buttons
        // hidden until enterFolder allows them.
        if (!allowEdit && pageType == 1) {
            mNewFile.visibility = View.GONE
            mMoveFile.visibility = View.GONE
        }
        mNewFile.setOnClickListener(NewFileClickListener(this))
    }

    fun getPageType(): Int = pageType

    fun getPresenter(): CloudFileOperatePresenter = presenter

    fun getCurrentId(): String = currentId

    fun getUid(): String = uid

    fun getTendId(): String = tendId

    fun getFilePath(): String? = filePath

    fun getFileName(): String? = fileName

    public override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun getLayoutId(): Int {
        return R.layout.disk_turn_file_list_activity
    }

    override fun initData() {
        super.initData()
        presenter.attachView(this)
        targetId = intent.getStringExtra("id")
        folderName = intent.getStringExtra("name")
        filePath = intent.getStringExtra("filePath")
        fileName = intent.getStringExtra("fileName")
        sourceTendId = intent.getStringExtra("sourceTendId")
        pageType = intent.getIntExtra("type", -1)
        // The breadcrumb root is only set up when a name extra was passed.
        folderName?.run {
            mCloudTurnPath.initRoot(rootName, this)
        }

        // Type 0 gets the fixed "my disk" title, type 1 the passed folder name, and any other type
        // keeps the title unchanged.
        when (pageType) {
            0 -> {
                mCloudTurnTitle.setTitleText(getString(R.string.disk_mine_disk))
            }
            1 -> {
                tendId = intent.getStringExtra("tendId")
                uid = intent.getStringExtra("uid")
                mCloudTurnTitle.setTitleText(folderName)
            }
            else -> {
            }
        }
        // The first load uses rootName, not the id extra, and listeners are attached after that
        // transaction is queued.
        loadFragment(rootName, tendId, uid, pageType)
        initListeners()
    }

    // Each call replaces the fragment in mCloudTurnContent. Type 0 passes only the folder and
    // tendId arguments, type 1 adds the activity's tendId and uid, and other types commit nothing.
    // commitAllowingStateLoss lets the replace run even after the activity state was saved.
    private fun loadFragment(targetId: String?, tendId: String?, uid: String?, pageType: Int) {
        when (pageType) {
            0 -> {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.mCloudTurnContent, CloudTurnFileSaveFragment.newInstance(targetId.orEmpty(), tendId.orEmpty(), type = pageType))
                        .commitAllowingStateLoss()
            }
            1 -> {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.mCloudTurnContent, CloudTurnFileSaveFragment.newInstance(targetId.orEmpty(), tendId.orEmpty(), this.tendId, uid, pageType))
                        .commitAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    // The loading dialog is dismissed and the screen closed before the message is shown.
    override fun showMessage(parms: String) {
        dismissLoading2()
        finish()
        showToast2(parms)
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        isBack = true
    }

    // A resume before any pause skips this reload.
    override fun onResume() {
        super.onResume()
        if (isBack) {
            if (currentId.isNotEmpty()) {
                loadFragment(currentId, tendId, uid, pageType)
            } else {
                loadFragment("", tendId, uid, pageType)
            }
        }
    }

    override fun showError(error: String?) {
        dismissLoading2()
        showToast2(error)
    }

    // Reloads the current folder so the created entry appears, then shows the message.
    override fun showCreateSuccess(parms: String) {
        dismissLoading2()
        if (currentId.isNotEmpty()) {
            loadFragment(currentId, tendId, uid, pageType)
        } else {
            loadFragment("", tendId, uid, pageType)
        }
        showToast2(parms)
    }

    // Example: entering id "a1" named "Docs" appends ("a1","Docs") to the breadcrumb, makes
    // currentId "a1", titles the screen "Docs" and loads its fragment; navigateBack later pops
    // that entry.
    fun enterFolder(id: String, text: String, allowEdit: Boolean) {
        this@CloudTurnFileListActivity.allowEdit = allowEdit
        if (pageType == 1) {
            // The buttons show only when editing is allowed in the entered folder.
            if (this@CloudTurnFileListActivity.allowEdit) {
                mNewFile.visibility = View.VISIBLE
                mMoveFile.visibility = View.VISIBLE
            } else {
                mMoveFile.visibility = View.GONE
                mNewFile.visibility = View.GONE
            }
        }
        mCloudTurnPath.append(id, text)
        currentId = id
        mCloudTurnTitle.setTitleText(text)
        loadFragment(id, tendId, uid, pageType)
    }

    companion object {


        /**
         * Any argument but type may be null; tendId and uid are only read back when type is 1.
         */
        fun createIntent(context: Context, id: String? = null, name: String? = null, type: Int, filePath: String? = null, tendId: String? = null, uid: String? = null, fileName: String? = null, sourceTendId: String? = null): Intent {
            val intent = Intent(context, CloudTurnFileListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("type", type)
            intent.putExtra("filePath", filePath)
            intent.putExtra("tendId", tendId)
            intent.putExtra("uid", uid)
            intent.putExtra("fileName", fileName)
            intent.putExtra("sourceTendId", sourceTendId)
            return intent
        }
    }
}
