package com.calnovan.park.xinzhou.ui

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.e.d_2

/**
 * 刷新监听
 */
class AddressRefreshListener(private val fragment: InterActionNewsFragment) :
        d_2 {

    override fun b(refreshLayout: j_2) {
        // b(1000) is called on the layout before the reload request and a() right after it.
        refreshLayout.b(1000)
        // Reloads using the fragment's current pageSize and pageType.
        fragment.getPresenter().loadInteraction(fragment.pageSize, fragment.pageType)
        refreshLayout.a()
    }
}
