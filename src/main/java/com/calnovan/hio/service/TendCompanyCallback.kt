/*
 * Keeps the tendId of each company flagged as a tend company and calls fetchSimpleWorkApp for the
 * first one in list order. An empty list or one with no flagged company does nothing, and errors
 * are ignored.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.entity.WorkCompanyItem
import com.calnovan.hio.data.net.ResultCallback

class TendCompanyCallback(private val service: OwnerCompanyAndWorkInitService)
  : ResultCallback<List<WorkCompanyItem>>() {
  
  override fun onSuccess(listCompany: List<WorkCompanyItem>) {
    val tendIds = listCompany
        .filter { it.isTendCompany }
        .map { it.tendId }
    if (tendIds.isNotEmpty()) {
      OwnerCompanyAndWorkInitService.fetchSimpleWorkApp(service, tendIds[0])
    }
  }
  
  override fun onError(code: Int, message: String) = Unit
}
