/*
 * Bottom dialog that offers album, camera or cancel for picking a picture, with an optional title.
 * Each choice dismisses the dialog first and then calls the matching method on the listener. An
 * extra dismiss listener, if one is set, is notified after the dialog's own dismissal runs.
 */
package com.calnovan.hio.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils

import com.calnovan.hio.R
import kotlinx.android.synthetic.main.dialog_choose_picture.*

class DialogChoosePictureFragment : DialogBottomFragment() {

    private var title: String? = null

    private var listener: OnChoosePictureListener? = null

    companion object {
        /**
         * The title travels in the arguments, so it is restored when the fragment is recreated.
         */
        fun createInstance(title: String? = null): DialogChoosePictureFragment {
            val fragment = DialogChoosePictureFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_choose_picture
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDialogAlbum.setOnClickListener {
            dismiss()
            listener?.onClickAlbum()
        }
        mDialogCamera.setOnClickListener {
            dismiss()
            listener?.onClickCamera()
        }
        mDialogCancel.setOnClickListener { dismiss() }
        // A null or empty title keeps whatever title text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            mChoosePictureTitle.text = title
        }
    }


    // Kept only in this field, so it must be set again on a recreated fragment.
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)
        mDismissListener?.let {
            mDismissListener!!.onDismiss(di)
        }
    }

    fun setDismissListener(mDismissListener: DialogInterface.OnDismissListener) {
        this.mDismissListener = mDismissListener
    }

    fun setOnChoosePictureListener(listener: OnChoosePictureListener) {
        this.listener = listener
    }


}
