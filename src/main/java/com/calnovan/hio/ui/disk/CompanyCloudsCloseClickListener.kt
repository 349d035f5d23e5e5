/*
 * Click handler that finishes the given CompanyCloudsActivity.
 */
package com.calnovan.hio.ui.disk

import android.view.View

class CompanyCloudsCloseClickListener(private val activity: CompanyCloudsActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    activity.finish()
  }
}
