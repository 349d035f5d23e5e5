/*
 * A click opens a common app through the adapter listener's second action, using the app's id and
 * mobile URL.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkCommonAppVO

internal class CommonAppClickListener(
  private val adapter: RevisedWorkAdapter,
  private val descCommonAppVO: RevisedWorkCommonAppVO
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // An app whose id is "-1" makes the click do nothing.
    if (descCommonAppVO.appid != "-1") {
      adapter.listener.onSecondAction(
          descCommonAppVO.appid,
          descCommonAppVO.mobileURL
      )
    }
  }
}
