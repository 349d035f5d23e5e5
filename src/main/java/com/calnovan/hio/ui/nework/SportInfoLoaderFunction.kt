/*
 * Turns a SportInfoDTO into the repository's sport info request Observable, so a stream of DTOs
 * can be flatMapped into network responses.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.sports.SportInfoDTO
import com.calnovan.hio.data.sports.SportInfoData
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SportInfoLoaderFunction(private val repository: WorkCompanyRepository) : Function<SportInfoDTO, Observable<ApiResponse<SportInfoData>>> {
    override fun apply(response: SportInfoDTO): Observable<ApiResponse<SportInfoData>> = repository.loadSportInfo(response)
}
