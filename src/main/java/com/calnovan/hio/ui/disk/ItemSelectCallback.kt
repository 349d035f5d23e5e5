/*
 * Callback that accepts a selected item of any type through a generic method.
 */
package com.calnovan.hio.ui.disk

interface ItemSelectCallback {
    fun <T> onItemSelected(item: T)
}
