package com.calnovan.hio.ui.nework

/**
 * The work-tab repository under the name the disk screens import.
 */
typealias RevisedWorkModel = WorkCompanyRepository
