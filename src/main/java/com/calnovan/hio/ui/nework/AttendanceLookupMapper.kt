/*
 * Ignores the incoming attendance response and switches the stream to the repository's sign-info
 * fetch for the tend id cached in WorkDataCache.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AttendanceLookupMapper(private val repository: WorkCompanyRepository) : Function<ApiResponse<AttendanceData>, Observable<Boolean>> {
    override fun apply(it: ApiResponse<AttendanceData>): Observable<Boolean> {
        // A null cached id is replaced by an empty string before the call.
        return repository.fetchSignInfo(WorkDataCache.getInstance().getTendId() ?: "")
    }
}
