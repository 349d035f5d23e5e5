/*
 * Clears the web view's disk cache and then Glide's, returning true once both calls return. It
 * runs on the IO scheduler because Glide's disk clear must not run on the main thread.
 */
package com.calnovan.hio.ui.setting

import com.just.agentweb.AgentWebConfig
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.net.rx.CallableTask

class ClearCacheTask : CallableTask<Boolean> {
    override fun call(): Boolean {
        AgentWebConfig.clearDiskCache(BaseDataInit.sApplication)
        com.bumptech.glide.Glide.get(BaseDataInit.sApplication).clearDiskCache() // 清除 Glide 缓存
        return true
    }
}
