package com.calnovan.park.base.download.core

/**
 * A mission as the database actor reads and writes it, with the short accessors the actor uses
 */
open class D(url: String) : Mission(url) {

  /** The save folder. */
  fun i(): String = savePath

  /** The save file name. */
  fun c(): String = saveName

  fun a(saveName: String) {
    this.saveName = saveName
  }

  /** The finished (range) flag. */
  fun a(): Boolean? = finished

  fun a(finished: Boolean?) {
    this.finished = finished
  }

  /** The time the mission was added. */
  fun h(): String = createTime

  fun f(createTime: String) {
    this.createTime = createTime
  }

  fun g(url: String) {
    this.url = url
  }

  fun e(tag: String) {
    this.tag = tag
  }
}
