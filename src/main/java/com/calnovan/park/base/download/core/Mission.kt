package com.calnovan.park.base.download.core

/**
 * The Mission wrapper class used to indicate the mission status with
 * some additional attributes
 */
open class Mission(
        /**
         * Download url
         */
        var url: String) {

  /**
   * Save mission file name
   */
  var saveName: String = ""

  /**
   * Save mission file folder relative path
   */
  var savePath: String = ""

  /**
   * Finish flag
   */
  var finished: Boolean? = null

  /**
   * Identifies the mission in equals and hashCode, defaults to the url
   */
  var tag: String = url

  /**
   * Mission add time
   */
  var createTime: String = ""

  /**
   * Mission update time
   */
  var updateTime: String = ""

  /**
   * Mission display name
   */
  var displayName: String = ""

  /**
   * Download status data, initially empty
   */
  var status: DownloadState = ObservableStatus(DownloadState())

  /**
   * displayName is also used as the saved file name.
   */
  constructor(url: String, displayName: String, savePath: String)
  : this(url) {
    this.saveName = displayName
    this.savePath = savePath
    this.displayName = displayName
  }

  /**
   * Sets every field, so tag can differ from url here.
   */
  constructor(url: String,
              saveName: String,
              savePath: String,
              finished: Boolean?,
              tag: String,
              createTime: String,
              updateTime: String,
              displayName: String,
              downloadStatus: DownloadState)
  : this(url) {
    this.saveName = saveName
    this.savePath = savePath
    this.finished = finished
    this.tag = tag
    this.createTime = createTime
    this.updateTime = updateTime
    this.displayName = displayName
    this.status = downloadStatus
  }

  /**
   * Equality depends only on tag. Url, save location and status are ignored.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    val mission = other as Mission
    return tag == mission.tag
  }

  /**
   * Hashes by tag to stay consistent with equals. Changing tag while the mission is in a hash set
   * or map makes it unfindable.
   */
  override fun hashCode(): Int {
    return tag.hashCode()
  }
}
