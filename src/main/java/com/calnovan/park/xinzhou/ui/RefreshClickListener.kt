/*
 * On click, runs the fragment's reloadFromTop step, then asks its presenter to load the services
 * again.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

class RefreshClickListener(private val adapterHost: MajordomoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        MajordomoFragment.reloadFromTop(adapterHost)
        MajordomoFragment.getPresenter(adapterHost).loadServices()
    }
}
