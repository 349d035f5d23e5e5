/*
 * Returns a new BusinessCardModel on every invoke call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.BusinessCardModel

/**
 * 好友名片模型工厂
 */
object BusinessCardModelFactory : () -> BusinessCardModel {

    override fun invoke() = BusinessCardModel()
}
