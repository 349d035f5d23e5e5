/*
 * Opens the web page of the questionnaire at this position through ParkRouter when its image is
 * clicked. The entry is read from the dialog's list at click time, and a null or empty URL does
 * nothing.
 */
package com.calnovan.park.xinzhou.widget.dialog

import android.util.Log
import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal class QuestionImageClickListener(private val dialog: QuestionnaireDialog, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        Log.d("wnw", "img = $position")
        val url = dialog.questions[position].webUrl
        if (url?.isNotEmpty() == true) {
            ParkRouter.openBrowserEncoded(url)
        }
    }

}
