package com.calnovan.park.base.download.core

/**
 * Download progress of a mission: bytes done, bytes in all, and whether the size is known.
 * Each subclass names a state; building one from another keeps the progress.
 */
open class DownloadState(var progress: Long = 0L,
                         var total: Long = 0L,
                         var chunked: Boolean = false) {

  constructor(state: DownloadState) : this(state.progress, state.total, state.chunked)

  /**
   * The total size is unknown until the server reports it, or for chunked responses.
   */
  fun isIndeterminate(): Boolean = chunked || total <= 0L

  /**
   * Percent done, 0 when the total is unknown.
   */
  fun percent(): Int = if (isIndeterminate()) 0 else (progress * 100 / total).toInt()
}

/** A mission that was never started. */
open class DownloadIdleState(state: DownloadState) : DownloadState(state)

/** A mission queued for a download slot. */
open class DownloadCompletedState(state: DownloadState) : DownloadState(state)

/** A mission whose bytes are being fetched. */
open class DownloadErrorState(state: DownloadState) : DownloadState(state)

/** A mission stopped by the user. */
open class DownloadPausedState(state: DownloadState) : DownloadState(state)

/** A mission whose download broke off with [error]. */
open class DownloadFailedState(state: DownloadState, val error: Throwable) : DownloadState(state)

/** A mission whose file is on disk and can be opened. */
open class DownloadOpenState(state: DownloadState) : DownloadState(state)

/** A mission removed from the list (and its file, when asked). */
open class RemovedStatus(state: DownloadState) : DownloadState(state)

/**
 * A new mission's first state (Mission.status): a mission that was never started.
 */
class ObservableStatus(state: DownloadState) : DownloadIdleState(state)

// The names under which the files of this module use the states above.
typealias InitialState = DownloadIdleState
typealias WaitingState = DownloadCompletedState
typealias DownloadingState = DownloadErrorState
typealias PausedState = DownloadPausedState
typealias SuspendedStatus = DownloadPausedState
typealias FailedStatus = DownloadFailedState
typealias DownloadSuccessState = DownloadOpenState
typealias SucceededStatus = DownloadOpenState
