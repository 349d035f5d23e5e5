/*
 * Carries only an index; as a plain class, two instances are equal only when they are the same
 * object.
 */
package com.calnovan.hio.event

class UnreadEvent(val index: Int)
