package com.calnovan.hio.ui.search

import com.calnovan.hio.data.repository.OrgModel

/**
 * Creates the [OrgModel] used lazily by the search presenter.
 */
internal object OrgModelProvider : Function0<OrgModel> {
    /**
     * Called through the presenter's lazy delegate, so it runs at most once per presenter.
     */
    override fun invoke(): OrgModel = OrgModel()
}
