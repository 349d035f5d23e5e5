/*
 * Opens the speech screen on click; when the fragment has no activity, the click is ignored.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.ui.speech.SpeechActivity

internal class SpeechClickListener(private val fragment: RevisedWorkFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.activity?.let {
            fragment.startActivity(SpeechActivity.createIntent(it))
        }
    }
}
