/*
 * Pairs a mutable list of ForwardingMsg with a mutable integer select code.
 */
package com.calnovan.hio.event

import com.calnovan.hio.data.entity.ForwardingMsg

data class ForwardingResultEvent(var list: List<ForwardingMsg>,
                                 var selectCode: Int)
