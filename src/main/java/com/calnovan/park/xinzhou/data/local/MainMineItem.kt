/*
 * Integer view-type codes that multi-item list entries return from getItemType;
 * MainMineMyOrderItem returns MINE_ASSIENT.
 */
package com.calnovan.park.xinzhou.data.local

interface MainMineItem {

    companion object {
        const val MINE_SHOPPINGCAR = 1
        const val MINE_ORDER = 2
        const val MINE_ASSIENT = 3

        const val MINE_ASSIENT_LAST_ITEM = 4
        const val MINE_SPACE = 5
    }

}
