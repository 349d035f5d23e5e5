/*
 * Closes the questionnaire dialog when its dismiss view is clicked.
 */
package com.calnovan.park.xinzhou.widget.dialog

import android.view.View

internal class DismissClickListener(private val dialog: QuestionnaireDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
