/*
 * Holds one immutable integer count; the empty companion object can host extension members.
 */
package com.calnovan.hio.event

class BadgeEvent(val count: Int) {
    companion object
}
