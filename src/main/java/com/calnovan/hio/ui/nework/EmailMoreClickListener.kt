/*
 * A click opens the email entry's more URL through the adapter listener's second action, under a
 * fixed app id.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkEmailVO

internal class EmailMoreClickListener(
  private val adapter: RevisedWorkAdapter,
  private val descEmailVO: RevisedWorkEmailVO
) : View.OnClickListener {
  override fun onClick(view: View?) {
    adapter.listener.onSecondAction("1014", descEmailVO.moreUrl)
  }
}
