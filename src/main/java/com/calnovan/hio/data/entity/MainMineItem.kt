/*
 * Defines integer item type codes; order and assistant list items report MINE_ASSIENT.
 */
package com.calnovan.hio.data.entity

interface MainMineItem {

    companion object {
        const val MINE_SHOPPINGCAR = 1
        const val MINE_ORDER = 2
        const val MINE_ASSIENT = 3
        const val MINE_ASSIENT_LAST_ITEM = 4
        const val MINE_SPACE = 5
    }
}
