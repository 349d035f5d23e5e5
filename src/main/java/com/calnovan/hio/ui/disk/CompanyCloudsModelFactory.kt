/*
 * Builds a RootFileAdapter over the activity's current file list on every invocation.
 */
package com.calnovan.hio.ui.disk

internal class CompanyCloudsModelFactory(
    private val activity: com.calnovan.hio.ui.disk.CompanyCloudsActivity
) : () -> RootFileAdapter {
    override fun invoke(): RootFileAdapter {
        return RootFileAdapter(activity.getFileList())
    }
}
