/*
 * Reloads the group's files when a tab is picked: tab 0 passes true and tab 1 passes false to the
 * activity's presenter.
 */
package com.calnovan.hio.ui.audio

import android.support.design.widget.TabLayout

/**
 * Desc tab选中监听
 */
class TabSelectedListener(private val activity: AudioGroupFileActivity) : TabLayout.OnTabSelectedListener{
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Other positions and a null tab do nothing, and reselecting or unselecting a tab does
        // nothing either.
        when (tab?.position) {
            0 -> activity.mPresenter.loadFiles(activity.groupId, true)

            1 -> activity.mPresenter.loadFiles(activity.groupId, false)
        }
    }
}
