/*
 * Passes organisation query lists downstream only when they contain at least one entry.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.AllOrgQuery
import io.reactivex.functions.Predicate

internal object NonEmptyOrgFilter : Predicate<List<AllOrgQuery>> {
    override fun test(it: List<AllOrgQuery>): Boolean = it.isNotEmpty()
}
