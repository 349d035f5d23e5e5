/*
 * A progress dialog whose content is replaced by the dialog_loading layout, with its window sized
 * to wrap that content.
 */
package com.calnovan.park.base.imagecrop

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.calnovan.park.base.R

class LoadingDialog(context: Context) : ProgressDialog(context) {

    private var message: String? = null
    private var textView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_loading, null)
        setContentView(view)
        textView = view.findViewById(R.id.dialogLoadingTextView)
        // Nothing in this class assigns message, so the layout's own text remains unless it is
        // non-null.
        if (message != null) {
            textView!!.text = message
        }
        window!!.attributes.apply {
            width = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the edited attributes back is what makes the window apply the new width
            // and height.
            window!!.attributes = this
        }
    }

}
