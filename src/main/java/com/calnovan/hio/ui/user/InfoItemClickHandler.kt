package com.calnovan.hio.ui.user

import com.calnovan.hio.widget.adapter.ItemInfoArrow

/**
 * Click handler for info items. Navigates to the company detail screen.
 */
class InfoItemClickHandler(
    private val activity: InfoActivity
) : (ItemInfoArrow) -> Unit {

    override fun invoke(item: ItemInfoArrow) {
        // Items with a null id are ignored and open no screen.
        item.id?.let { companyId ->
            activity.startActivity(CompanyInfoActivity.newIntent(activity, companyId))
        }
    }
}
