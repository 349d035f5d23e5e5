/*
 * Turns a dialog pick into a tend list load for the chosen company; index must lie within
 * fragment.companies or the lookup throws.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class CompanyItemClickListener internal constructor(private val fragment: RevisedWorkFragment) : DialogSelectListFragment.OnDialogListItemClickListener  {

    override fun onItemClickListener(index: Int) {
        fragment.presenter.loadTendList(fragment.companies[index].tendId, fragment.companies)
    }
}
