/*
 * A transparent loading dialog with a text line. The optional message is stored in the arguments
 * by the factory, read in onCreate, and shown in onActivityCreated once the view exists. An extra
 * dismiss listener can be attached and is told after the framework has handled the dismissal.
 */
package com.calnovan.hio.widget.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.calnovan.hio.R

class DialogLoadingFragment : DialogFragment() {

    private var message: String? = null
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    companion object {
        fun createInstance(message: String?): DialogLoadingFragment {
            val fragment = DialogLoadingFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than in onCreate because setMessage needs the inflated view.
        setMessage(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A null message is allowed and later turns into the default loading text.
            message = it.getString("message")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.window.setDimAmount(0.15f)
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(0x00000000))
        return inflater.inflate(R.layout.dialog_loading, container)
    }

    /**
     * The base class handles the dismissal first, and only then is the optional external listener
     * notified.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        mDismissListener?.onDismiss(dialog)
    }

    fun setDismissListener(mDismissListener: DialogInterface.OnDismissListener) {
        this.mDismissListener = mDismissListener
    }

    /**
     * Callable only once the view exists, because requireView throws before that. A null or empty
     * message shows R.string.app_loading instead.
     */
    fun setMessage(message: String?) {
        val messageTextView = requireView().findViewById<TextView>(R.id.dialogLoadingTextView)
        messageTextView.visibility = View.VISIBLE
        if (TextUtils.isEmpty(message)) {
            messageTextView.text = getString(R.string.app_loading)
        } else {
            messageTextView.text = message
        }
    }

    /**
     * Always shows the given resource string, with no fallback for an empty result.
     */
    fun setMessage(@StringRes resId: Int) {
        val messageTextView = requireView().findViewById<TextView>(R.id.dialogLoadingTextView)
        messageTextView.text = getString(resId)
        messageTextView.visibility = View.VISIBLE
    }
}
