/*
 * Shows the receipt address layout and ties a lazily created presenter to the activity's
 * lifecycle, attaching it in initData and detaching it in onDestroy.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R

class ManagerReceiptAddressActivity : BaseActivity(), ManagerReceiptAddressView {

    override fun getLayoutId(): Int = R.layout.mine_activity_manager_receipt_address

    private val mPresenter by lazy { ManagerReceiptAddressPresenter() }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

}
