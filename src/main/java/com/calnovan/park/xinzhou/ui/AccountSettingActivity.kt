/*
 * Account settings screen: initData shows the stored mobile number in masked form and attaches
 * click listeners to the two items, and getLayoutId supplies the layout.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import kotlinx.android.synthetic.main.mine_activity_account_setting.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/accountSetting")
class AccountSettingActivity : BaseActivity() {

    override fun initData() {
        super.initData()
        val mobile = AccountPreferences.accountMobile
        // Keeps the first three and last four characters, so 13812345678 becomes 138****5678;
        // substring(7, 11) needs at least 11 characters.
        itemModifyMobile.setInfoText("${mobile?.substring(0, 3)}****${mobile?.substring(7, 11)}")
        itemModifyMobile.setOnClickListener(HomeClickListener)
        itemModifyPassword.setOnClickListener(ExitClickListener)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_account_setting
    }

}
