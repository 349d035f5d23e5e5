/*
 * Callback a caller implements to learn when an action has finished.
 */
package com.calnovan.hio.common.utils

interface ActionCallback {
    /**
     * 动作执行结束
     */
    fun onComplete()
}
