/*
 * A function object for lazy that builds a new ShareModel when invoked.
 */
package com.calnovan.park.xinzhou.ui

internal object ShareModelProvider : () -> ShareModel {

    override fun invoke() = ShareModel()

}
