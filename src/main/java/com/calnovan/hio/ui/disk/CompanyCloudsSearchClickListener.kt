/*
 * Click handler that starts SearchActivity with 1 and the activity's projectId and tendId.
 */
package com.calnovan.hio.ui.disk

import android.view.View

class CompanyCloudsSearchClickListener(private val activity: CompanyCloudsActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    activity.startActivity(SearchActivity.newIntent(activity, 1,
      activity.projectId, activity.tendId))
  }
}
