/*
 * Returns a new OrgModel on every invoke call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

/**
 * 组织架构模型工厂类
 */
object OrgModelFactory : () -> OrgModel {

    override fun invoke() = OrgModel()
}
