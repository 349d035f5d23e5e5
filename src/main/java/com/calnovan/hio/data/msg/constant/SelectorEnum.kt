/*
 * Selected or unselected state of an item, with integer value 0 or 1.
 */
package com.calnovan.hio.data.msg.constant

enum class SelectorEnum(val value:Int){
    /**
     * 未选中
     */
    NORMAL(0),

    /**
     * 已选中
     */
    CHECKED(1)
}
