/*
 * Shows the user's name, avatar and a code image that the presenter loads, with the name, avatar
 * URL and gender passed in through createIntent's extras. The save path draws mCodeSaveLayout into
 * a bitmap and hands it to the presenter, and results come back through showAvatar, showError and
 * showMessage.
 */
package com.calnovan.hio.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.user_my_code_activity.*

class MyCodeActivity : BaseActivity(), InfoView {

    private var gender: Int? = null
    private var userName: String = ""
    private var avatarUrl: String? = null
    private val mPresenter by lazy {
        InfoPresenter()
    }

    override fun getLayoutId() = R.layout.user_my_code_activity

    override fun initData() {
        super.initData()
        userName = intent.getStringExtra("name")
        avatarUrl = intent.getStringExtra("avatar_url")
        // Falls back to 1 when no gender extra is present.
        gender = intent.getIntExtra("gender", 1)
        mCodeName.text = userName
        AvatarLoader.loadDefaultAvatar(this, mCodeAvatar, avatarUrl, gender)
        mPresenter.attachView(this)
        mCodeSave.setOnClickListener(MyCodeClickListener(this))
        mPresenter.loadMyCode()
    }

    // Receives the loaded code image for mCodeImage and closes the loading dialog.
    override fun showAvatar(bitmap: Bitmap?) {
        dismissLoading2()
        mCodeImage.setImageBitmap(bitmap)
    }

    override fun showError(msg: String) {
        dismissLoading2()
        showToast2(msg)
    }

    override fun showMessage(msg: String) {
        showToast2(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    private fun saveCode() {
        val layout = mCodeSaveLayout
        val bitmap = captureView(layout)
        if (bitmap == null) return
        mPresenter.saveMyCode2(bitmap)
    }

    private fun captureView(v: View): Bitmap? {
        // Bitmap.createBitmap throws for a zero width or height, so the layout must already be
        // measured; draw renders the view and its children into the new bitmap.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    companion object Launcher {
        fun createIntent(
                context: Context,
                name: String,
                gender: Int?,
                avatarUrl: String?
        ) = Intent(context, MyCodeActivity::class.java).apply {
            putExtra("name", name)
            putExtra("avatar_url", avatarUrl)
            putExtra("gender", gender)
        }

        @JvmStatic
        fun triggerSave(activity: MyCodeActivity) {
            activity.saveCode()
        }
    }
}
