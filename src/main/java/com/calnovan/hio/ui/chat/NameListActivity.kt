package com.calnovan.hio.ui.chat

import android.widget.ArrayAdapter
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.chat_name_list_activity.*

/** A titled plain list of lines; the notice screens' menu entries fill it with their own rows. */
abstract class NameListActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.chat_name_list_activity

    abstract fun titleRes(): Int

    abstract fun loadLines(): List<String>

    override fun initData() {
        super.initData()
        mTitleBar.setTitleText(getString(titleRes()))
        mListView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, loadLines())
    }
}
