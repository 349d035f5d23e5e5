/*
 * Callback that delivers the chosen gender as an integer code.
 */
package com.calnovan.hio.widget.dialog

interface OnGenderChooseListener {
    fun onGenderResult(gender: Int)
}
