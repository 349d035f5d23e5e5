/*
 * Callback with two actions: change the cover and change the type.
 */
package com.calnovan.hio.widget.dialog

interface OnSportsListener {

    fun onClickChangeCover()

    fun onClickChangeType()

}
