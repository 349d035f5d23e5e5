/*
 * On click, passes the current mobile and three trimmed field values to changeMobile in positional
 * order: current mobile, old SMS code, new mobile, new SMS code. Swapping the order would pass
 * values to the wrong parameters.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import com.calnovan.park.xinzhou.R

internal class MobileChangeClickListener(private val activity: ModifyMobileActivity) : View.OnClickListener {

	override fun onClick(v: View?) {
		ModifyMobileActivity.getPresenter(activity).changeMobile(
				ModifyMobileActivity.getMobile(activity),
				activity.findViewById<EditText>(R.id.etOldSmsCode).text.toString().trim(),
				activity.findViewById<EditText>(R.id.etNewMobile).text.toString().trim(),
                activity.findViewById<EditText>(R.id.etNewSmsCode).text.toString().trim()
		)
	}

}
