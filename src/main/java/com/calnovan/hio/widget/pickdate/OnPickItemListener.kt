/*
 * Callback interface through which the date picker adapter reports a tapped cell's position.
 */
package com.calnovan.hio.widget.pickdate

interface OnPickItemListener {
    /**
     * 选中事件
     */
    fun onItemClick(position: Int)
}
