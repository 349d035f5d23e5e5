/*
 * Carries a mutable type string, with extra defaulting to null and code to 0.
 */
package com.calnovan.hio.event

class ChatEvent(
    var type: String,
    var extra: String? = null,
    var code: Int = 0
) {
    companion object

}
