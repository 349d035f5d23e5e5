/*
 * Item click handler that does nothing with the clicked ItemInfoArrow.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.widget.adapter.ItemInfoArrow

internal object NoopItemClickHandler : (ItemInfoArrow) -> Unit {
    override fun invoke(p1: ItemInfoArrow) {
    }
}
