package com.calnovan.park.xinzhou.download.contract

import com.calnovan.park.base.mission.CustomMission

/**
 * Pairs a required CustomMission with the required isRefresh flag.
 */
data class ContractsHistoryVO(val isRefresh: Boolean, val mission: CustomMission)
