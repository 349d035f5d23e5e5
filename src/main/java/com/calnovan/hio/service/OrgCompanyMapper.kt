/*
 * RxJava Function that maps a company DTO to the Observable returned by
 * OrgUpdateService.fetchCompanyData. This is the DTO-to-Observable shape a flatMap operator takes,
 * so it can chain onto CompanyUpdateTimeSource's single emission.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrgCompanyDTO
import com.calnovan.hio.data.org.OrganizationData
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class OrgCompanyMapper : Function<OrgCompanyDTO, Observable<ApiResponse<OrganizationData>>> {
    override fun apply(it: OrgCompanyDTO): Observable<ApiResponse<OrganizationData>>? {
        // Returns the service's Observable unchanged, including a null one.
        return OrgUpdateService.fetchCompanyData(it)
    }
    companion object {
        val instance = OrgCompanyMapper()
    }
}
