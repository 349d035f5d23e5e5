/*
 * Shows a modal loading indicator as a DialogFragment: a title-less window with a transparent
 * background and a light dim around the dialog_loading layout. The text goes from newInstance into
 * the arguments bundle, is read into message in onCreate, and is put on screen in
 * onActivityCreated once the layout exists. An optional listener is told when the dialog is
 * dismissed.
 */
package com.calnovan.park.base.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.calnovan.park.base.R
import kotlinx.android.synthetic.main.dialog_loading.*

class LoadingDialogFragment : DialogFragment() {

    internal var dismissListener: DialogInterface.OnDismissListener? = null
    internal var message: String? = null

    // Swallows any exception from the framework dismissal, so a call at an unsuitable point in the
    // lifecycle ends silently instead of crashing.
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignored: Exception) {
        }
    }

    // The stored text is applied here rather than in onCreate because setMessage writes to
    // dialogLoadingTextView, which exists only after onCreateView has inflated the layout.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setMessage(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading from the arguments lets the text survive the fragment being recreated; it is
        // null when newInstance was given null.
        message = arguments?.getString("message")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window setup runs here, before the fragment's view becomes the dialog content, because
        // requestFeature must be called before content is set.
        dialog.window.setDimAmount(0.15f)
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_loading, container)
    }

    // The listener runs after the base dismissal. It is held only in a field, so a recreated
    // fragment has no listener.
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    fun setDismissListener(mDismissListener: DialogInterface.OnDismissListener) {
        dismissListener = mDismissListener
    }

    // May only be called once the view is inflated. A null or empty message falls back to the
    // base_app_loading string.
    fun setMessage(message: String?) {
        dialogLoadingTextView.visibility = View.VISIBLE
        if (TextUtils.isEmpty(message)) {
            dialogLoadingTextView.text = getString(R.string.base_app_loading)
        } else {
            dialogLoadingTextView.text = message
        }
    }

    // Like dismiss, any exception thrown while showing is swallowed.
    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(message: String?): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }

}
