/*
 * Callback reporting which DialogChoose option was picked and its position.
 */
package com.calnovan.hio.widget.dialog

import com.calnovan.hio.data.bean.DialogChoose

interface OnChooseListener {

    /**
     * 选择的选项
     */
    fun onItemSelected(item: DialogChoose, position: Int)

}
