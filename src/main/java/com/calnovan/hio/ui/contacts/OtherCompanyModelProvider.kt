package com.calnovan.hio.ui.contacts

/**
 * A Function0 that returns a new OtherCompanyModel on every invoke.
 */
internal object OtherCompanyModelProvider : Function0<OtherCompanyModel> {
    override fun invoke(): OtherCompanyModel {
        return OtherCompanyModel()
    }

}
