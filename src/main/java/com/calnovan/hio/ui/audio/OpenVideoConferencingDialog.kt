/*
 * Bottom dialog offering a video meeting, a voice meeting or cancel. onActivityCreated gives each
 * button a click listener holding this dialog. The video and voice listeners dismiss the dialog
 * and then call the stored listener, so a caller must set one beforehand or a tap only closes the
 * dialog.
 */
package com.calnovan.hio.ui.audio

import android.os.Bundle
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogBottomFragment
import kotlinx.android.synthetic.main.dialog_open_video_conferencing.view.*

class OpenVideoConferencingDialog : DialogBottomFragment() {

    companion object {
        fun newInstance(): OpenVideoConferencingDialog {
            return OpenVideoConferencingDialog()
        }
    }

    internal var listener: VideoConferencingListener? = null
        // Readable by the click listeners, but settable only through setListener.
        private set


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view!! calls require the fragment's view to exist by the time the activity is
        // created.
        view!!.mDialogVideoConferencingView.setOnClickListener(VideoConferencingClickListener(this))

        view!!.mDialogSpeechConferencingView.setOnClickListener(SpeechConferencingClickListener(this))

        view!!.mDialogCancel.setOnClickListener(CancelClickListener(this))
    }

    fun setListener(listener: VideoConferencingListener) {
        this.listener = listener
    }

    interface VideoConferencingListener {
        fun onVideoConferencingClick()
        fun onSpeechConferencingClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_open_video_conferencing
    }

    /** The chat screen's form: the picked type is 1 for a video and 2 for a voice meeting. */
    fun setOnTypeSelectedListener(onTypeSelected: (Int) -> Unit) {
        // Replaces any listener set earlier; only the last one set is called.
        setListener(object : VideoConferencingListener {
            override fun onVideoConferencingClick() = onTypeSelected(1)

            override fun onSpeechConferencingClick() = onTypeSelected(2)
        })
    }
}
