/*
 * Lets the user browse folders inside a disk, keeping a breadcrumb path in mCloudChatPath in step
 * with a CloudNewFileFragment2 placed in mCloudContent. Every navigation replaces the fragment
 * with one built from the folder id plus the diskType and tendId read from the launch intent.
 * appendPath pushes a crumb and opens that folder. goBack pops one crumb, or finishes when the
 * path reports it is at the root's child. The companion object lets listener classes reach the
 * private goBack, showFragment and type.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.view.View
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_item_click_activity.*

class CloudItemClickActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.disk_item_click_activity
    }

    private var rootId = ""
    private var currentId = ""
    private var tendId: String? = null
    private var type = 0
    private var diskType: Int = 0
    override fun initData() {
        super.initData()
        diskType = intent.getIntExtra("diskType", 0)
        tendId = intent.getStringExtra("tendId")
        mCloudChatPath.visibility = View.VISIBLE
        // The root crumb gets the empty rootId, matching the empty id of the first fragment shown
        // just below.
        mCloudChatPath.initRoot(rootId, getString(R.string.disk_mine_disk))
        mCloudItemClickTitle.setMenuImageVisible(true)
        showFragment("")
        isWindowTranslucent()
    }

    private fun showFragment(rootId: String) {
        // replace drops the previous folder's fragment and nothing is added to a back stack, so
        // Back is handled by goBack instead.
        supportFragmentManager.beginTransaction().replace(R.id.mCloudContent, CloudNewFileFragment2.newInstance(rootId, diskType, tendId)).commit()
    }


    private fun isWindowTranslucent() {
        mCloudItemClickTitle.setBackListener(ItemActionClickListener(this))
        mCloudItemClickTitle.setMenuTwoImageListener(CloudItemSearchClickListener(this))
        mCloudItemClickTitle.setMenuImageListener(FinishClickListener(this))
        mCloudChatPath.setOnItemClickListener(PathItemClickListener2(this))
    }

    fun appendPath(id: String, text: String) {
        currentId = id
        mCloudChatPath.append(id, text)
        showFragment(id)
    }

    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        // At the root's child there is no parent crumb to return to, so Back closes the screen.
        if (mCloudChatPath.isRootChild()) {
            finish()
        } else {
            mCloudChatPath.backParent()
            showFragment(mCloudChatPath.getLastId())
        }
    }

    companion object IntentFactory {
        /**
         * 创建跳转intent
         * @param context 上下文
         */
        fun createIntent(context: Context, diskType: Int, tendId: String?): Intent {
            val intent = Intent(context, CloudItemClickActivity::class.java)
            intent.putExtra("diskType", diskType)
            intent.putExtra("tendId", tendId)
            return intent
        }

        fun goBack(activity: CloudItemClickActivity) {
            activity.goBack()
        }

        fun showFolder(activity: CloudItemClickActivity, rootId: String) {
            activity.showFragment(rootId)
        }

        fun getType(activity: CloudItemClickActivity): Int {
            return activity.type
        }
    }
}
