/*
 * Fieldless ITEMSPACE row; companyId keeps the interface default, null.
 */
package com.calnovan.hio.data.entity

class OtherCompanySpace : OtherCompanyItem {
    override fun getItemType(): Int {
        return OtherCompanyItem.ITEMSPACE
    }
}
