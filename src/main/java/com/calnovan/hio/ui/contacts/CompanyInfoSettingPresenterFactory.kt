/*
 * Function object that returns a new CompanyInfoSettingPresenter on each call, with no caching.
 */
package com.calnovan.hio.ui.contacts

/**
 * 公司信息设置presenter 创建器
 * 
 */
internal object CompanyInfoSettingPresenterFactory : ( ) -> CompanyInfoSettingPresenter {
    override fun invoke(): CompanyInfoSettingPresenter {
        return CompanyInfoSettingPresenter()
    }

}
