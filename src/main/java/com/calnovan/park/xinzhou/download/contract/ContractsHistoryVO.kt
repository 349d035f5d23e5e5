/*
 * Pairs a download mission with a refresh flag.
 */
package com.calnovan.park.xinzhou.download.contract

import com.calnovan.park.base.download.CustomMission

data class ContractsHistoryVO(val isRefresh: Boolean, val mission: CustomMission)
