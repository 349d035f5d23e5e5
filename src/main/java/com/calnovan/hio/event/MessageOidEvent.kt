/*
 * Holds mutable string ids, a position, and a flag that defaults to true.
 */
package com.calnovan.hio.event

class MessageOidEvent(var oids: List<String>, var position: Int,var flag:Boolean=true) {
    companion object
}
