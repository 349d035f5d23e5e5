/*
 * Opens the shopping-cart page in the in-app browser on click.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal object ShoppingCartClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ParkRouter.openBrowserEncoded("/app/service/shopping_cart.html")
    }
}
