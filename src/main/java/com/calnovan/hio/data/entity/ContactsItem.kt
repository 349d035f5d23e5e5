/*
 * Common contract for contacts list rows: each row exposes an integer itemType so that a list can
 * choose how to render it.
 */
package com.calnovan.hio.data.entity

interface ContactsItem {
    companion object {
        const val SPACE = 0  //大分割线
        const val COMPANY = 1  //当前点击公司
        const val RECENTCONTACTS_HEADER = 2   //最近联系人头部
        const val RECENTCONTACTS_PERSON = 3   //最近联系人
        const val HOME_FILE_HELPER = 16
        const val CONTACTS_SHARE_DISK = 17
        const val CONTACTS_ATTENTION = 18
        /**
         * Value 10 is the default itemDetailType of ContactsCompany and is kept apart from its
         * itemType.
         */
        const val mCompany = 10  //我的公司
        const val mOutside = 11  //外联
        const val mOtherCompany = 12  //跨公司
        const val mMyFrinds = 13
        const val mMyGroup = 14
        const val mMyContacts = 15   //我的联系人


        const val COMPANY_ABOUT = "COMPANYABOUT"

        const val COMPANY_ELSE = "COMPANY_ELSE"
    }

    val itemType: Int
}
