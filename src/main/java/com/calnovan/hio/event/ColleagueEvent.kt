/*
 * Data class holding one integer type, so two events compare equal when their types match.
 */
package com.calnovan.hio.event

data class ColleagueEvent(val type: Int) {
    companion object
}
