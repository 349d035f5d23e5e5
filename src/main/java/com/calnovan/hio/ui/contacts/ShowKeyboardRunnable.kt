/*
 * Runnable that calls invokeShowKeyboard on the settings activity when run.
 */
package com.calnovan.hio.ui.contacts

class ShowKeyboardRunnable(
        private val activity: CompanyInfoSettingActivity
) : Runnable {
    override fun run() {
        activity.invokeShowKeyboard()
    }
}
