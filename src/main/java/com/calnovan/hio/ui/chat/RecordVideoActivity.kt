/*
 * Records video in a full-screen portrait screen built on a JCameraView. initData sets where the
 * video is saved, the capture mode, the tip text and the quality, and registers the error, result
 * and left-button listeners. onPause and onResume pass the activity lifecycle to the camera view.
 * onStart hides the system bars each time the screen becomes visible.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.cjt2325.cameralibrary.JCameraView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.chat_record_video_activity.*

class RecordVideoActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.chat_record_video_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flag and orientation are set ahead of super.onCreate, so they are in place
        // before the base class's onCreate runs.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        mRecordCameraView.setSaveVideoPath(FileUtils.FileIconUtils.getVideoSavePath())
        // BUTTON_STATE_BOTH enables both capture modes of the camera library's button.
        mRecordCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH)
        mRecordCameraView.setTip(getString(R.string.chat_record_video_tips))
        mRecordCameraView.setMediaQuality(JCameraView.MEDIA_QUALITY_MIDDLE)
        mRecordCameraView.setErrorLisenter(RecordErrorListener(this))
        mRecordCameraView.setJCameraLisenter(RecordCameraListener(this))
        mRecordCameraView.setLeftClickListener(RecordLeftClickListener(this))
    }

    override fun onPause() {
        super.onPause()
        // The camera view follows the activity lifecycle here, pausing after super.onPause and
        // resuming after super.onResume.
        mRecordCameraView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mRecordCameraView.onResume()
    }

    override fun onStart() {
        super.onStart()
        //保持全屏锁定
        if (Build.VERSION.SDK_INT >= 19) {
            val decorView = window.decorView
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            decorView.systemUiVisibility = uiOptions
        } else {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            decorView.systemUiVisibility = uiOptions
        }
    }

    companion object {

        /**
         * Takes no extras, because the screen reads nothing from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RecordVideoActivity::class.java)
        }

        /**
         * Lets code that holds only an activity reference show a toast through that activity's
         * showToast2.
         */
        fun showToast(activity: RecordVideoActivity, msg: String) {
            activity.showToast2(msg)
        }
    }

}
