/*
 * Shows a user's avatar full size in a zoomable PhotoView. The avatar URL and gender arrive as
 * intent extras built by newIntent and are read back in initData. A tap on the photo goes to
 * AvatarTapListener, which gets the activity.
 */
package com.calnovan.hio.ui.user

import android.content.Context
import android.content.Intent
import com.github.chrisbanes.photoview.PhotoView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.park.base.ui.BaseActivity

class AvatarActivity : BaseActivity() {

    companion object {

        /**
         * Use this to start the screen, because initData reads exactly the "avatar_url" and
         * "gender" keys it writes.
         */
        fun newIntent(context: Context, avatarUrl: String?, gender: Int?): Intent {
            val intent = Intent(context, AvatarActivity::class.java)
            intent.putExtra("avatar_url", avatarUrl)
            intent.putExtra("gender", gender)
            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.user_avatar_activity

    override fun initData() {
        super.initData()
        val avatarUrl = intent.getStringExtra("avatar_url")
        // If the gender extra is missing or null, it is read as 1.
        val gender = intent.getIntExtra("gender", 1)
        AvatarLoader.loadBigAvatar(this, findViewById<PhotoView>(R.id.mAvatarPhotoView), avatarUrl, gender)
        findViewById<PhotoView>(R.id.mAvatarPhotoView).setOnPhotoTapListener(AvatarTapListener(this))
    }
}
