/*
 * Opens the create-company detail screen on a guarded click.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.ui.contacts.CreateCompanyDetailActivity

class CreateCompanyClickListener internal constructor(private val fragment: RevisedWorkFragment) : SafeClickListener() {

    override fun onSafeClick(it: View) {
        // activity is force-unwrapped, so the fragment must be attached when the click arrives.
        fragment.startActivity(CreateCompanyDetailActivity.createIntent(fragment.activity!!, 1))
    }
}
