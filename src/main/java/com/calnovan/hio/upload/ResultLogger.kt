/*
 * Logs each chunk or quick-upload result flag as it passes.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.common.utils.LogUtils
import io.reactivex.functions.Consumer

internal val ResultLogger = Consumer<Boolean> { isSuccess ->
    LogUtils.logger.log("result:$isSuccess")
}
