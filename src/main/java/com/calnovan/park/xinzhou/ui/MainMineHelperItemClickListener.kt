/*
 * On click, forwards a helper item's numeric type and web URL to the adapter listener's onError,
 * skipping items whose type is empty.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.data.local.MainMineMyOrderItem

class MainMineHelperItemClickListener(
    private val adapter: MainMineHelperAdapter,
    private val item: MultiItemEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        (item as MainMineMyOrderItem).also {
            if (!TextUtils.isEmpty(it.type)) {
                // The item must be a MainMineMyOrderItem with a numeric type; otherwise the cast
                // or toInt throws.
                adapter.listener.onError(it.type.toInt(), it.webUrl)
            }
        }

    }
}
