/*
 * Gives grid entries of type 1 one span and every other type four spans, reading the type from the
 * activity's applications list by position.
 */
package com.calnovan.hio.ui.work

import android.support.v7.widget.GridLayoutManager

class WorkAppSpanSizeLookup(private val activity: WorkCommonAppActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (activity.applications[position].type) {
            1 -> 1
            else -> 4
        }
    }
}
