/*
 * A FilterListener for an InterActionActivityFragment adapter; it overrides no members itself.
 */
package com.calnovan.park.xinzhou.ui

class InteractionListener(private val owner: InterActionActivityFragment) : InterActionActivityFragmentAdapter.FilterListener {

}
