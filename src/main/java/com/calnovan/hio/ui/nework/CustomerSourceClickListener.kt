/*
 * A click reports item type 3 to the adapter listener, with the customer-sources entry's right
 * title as the argument.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkCustomerSourcesVO

internal class CustomerSourceClickListener(
  private val adapter: RevisedWorkAdapter,
  private val descCustomerSourcesVO: RevisedWorkCustomerSourcesVO
) : View.OnClickListener {
  override fun onClick(view: View?) {
    adapter.listener.onItemClick(3, descCustomerSourcesVO.rightTitle)
  }
}
