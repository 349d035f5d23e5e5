/*
 * Bottom dialog offering camera, album or cancel, which reports the choice to an
 * ImageSourceListener. Callers create it with newInstance, attach a listener with the chainable
 * setListener, then show it. In onViewCreated each of the three text views gets a click stream
 * that is throttled and observed on the main thread. A consumer on each stream dismisses the
 * dialog and, for camera or album, calls the listener. Every dismissal also reports onDismiss to
 * the listener.
 */
package com.calnovan.park.xinzhou.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.ui.ImageSourceListener
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.dialog_fragment_select_picture.*
import java.util.concurrent.TimeUnit

class PictureChooserDialog : BottomDialogFragment() {

    /**
     * Kept only in memory and not in the arguments, so a fragment recreated by the system starts
     * with null; every call on it is null-safe.
     */
    private var listener: ImageSourceListener? = null

    fun setListener(listener: ImageSourceListener): PictureChooserDialog {
        this.listener = listener
        return this
    }

    fun getListener(): ImageSourceListener? {
        return this.listener
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        this.listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // throttleFirst passes the first click and drops the others within one second, so a double
        // tap reaches the consumer once.
        RxView.clicks(tvCamera)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CameraClickConsumer(this))
        RxView.clicks(tvAlbum)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlbumClickConsumer(this))
        RxView.clicks(tvCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelClickConsumer(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val layoutId: Int
        get() = R.layout.dialog_fragment_select_picture

    companion object {

        fun newInstance(): PictureChooserDialog {
            return PictureChooserDialog()
        }
    }
}
