/*
 * A centered dialog shows a fixed layout whose close image dismisses it through
 * dismissAllowingStateLoss, so closing does not throw if the host state has already been saved.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.calnovan.hio.R

class DialogShowWorkReviewDescFragment : DialogCenterFragment() {


    override fun getLayoutId(): Int {
        return R.layout.dialog_work_show_review_desc_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.image_view_close).setOnClickListener { dismissAllowingStateLoss() }
    }


    companion object {
        /**
         * A factory that takes no arguments; the dialog needs no setup before it is shown.
         */
        fun createInstance(): DialogShowWorkReviewDescFragment {
            return DialogShowWorkReviewDescFragment().apply {

            }
        }
    }
}
