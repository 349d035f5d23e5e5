/*
 * Subclasses BaseEMCallBack without overriding anything, so it behaves exactly like its base.
 */
package com.fenmelix.sdk.core.chat

import com.fenmelix.sdk.core.cb.BaseEMCallBack

class SilentEMCallBack : BaseEMCallBack() {

}
