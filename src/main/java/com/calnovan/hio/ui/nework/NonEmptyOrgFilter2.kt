/*
 * Lets an organization list pass downstream only when it holds at least one entry.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.AllOrgQuery
import io.reactivex.functions.Predicate

internal object NonEmptyOrgFilter2 : Predicate<List<AllOrgQuery>> {
  override fun test(it: List<AllOrgQuery>) = !it.isEmpty()
}
