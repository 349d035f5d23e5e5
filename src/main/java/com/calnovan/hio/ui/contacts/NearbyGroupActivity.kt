package com.calnovan.hio.ui.contacts

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.Group
import com.calnovan.park.base.ui.BaseActivity

/**
 * Groups near the user. The app has no location service for groups, so the list starts empty and
 * the empty text shows.
 */
class NearbyGroupActivity : BaseActivity() {

    private val groups = mutableListOf<Group>()

    override fun getLayoutId(): Int = R.layout.contacts_activity_nearby_group

    override fun initData() {
        super.initData()
        findViewById<RecyclerView>(R.id.nearbyGroupRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@NearbyGroupActivity)
            adapter = GroupContactsAdapter(groups)
        }
        findViewById<TextView>(R.id.tvNearbyGroupEmpty).apply {
            text = getString(R.string.contacts_nearby_group_empty)
            visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
