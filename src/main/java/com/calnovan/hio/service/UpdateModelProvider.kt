/*
 * Factory function that builds a new UpdateModel on each call; SyncScheduler's lazy delegate calls
 * it only once.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.repository.UpdateModel

internal class UpdateModelProvider : () -> UpdateModel {
    override fun invoke(): UpdateModel = UpdateModel()
    companion object {
        val instance = UpdateModelProvider()
    }
}
