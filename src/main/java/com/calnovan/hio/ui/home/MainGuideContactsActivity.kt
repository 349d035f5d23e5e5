package com.calnovan.hio.ui.home

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.home_guide_contacts_activity.*

/**
 * Overlay that points at the contacts tab the first time it is opened; any tap closes it.
 */
class MainGuideContactsActivity : BaseActivity(), ConversationView2 {

    private val mPresenter by lazy(MainPresenterFactory)

    override fun getLayoutId(): Int = R.layout.home_guide_contacts_activity

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        mGuideContactsView.setOnClickListener(GuideContactsClickListener(this))
    }

    fun getPresenter(): ConversationGuidePresenter = mPresenter

    override fun refresh() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, MainGuideContactsActivity::class.java)
        }
    }
}
