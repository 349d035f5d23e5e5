/*
 * Holds one process-wide list of ids in insertion order without duplicates, reached through
 * getInstance; the holder object creates it on first access.
 */
package com.calnovan.hio.common.utils

import java.util.LinkedList

class PendingIdList private constructor() { // implementing singleton pattern

  private val ids = LinkedList<String>()

  companion object {
    fun getInstance(): PendingIdList {
      return SingletonHolder.instance
    }
  }

  private object SingletonHolder {
    val instance = PendingIdList()
  }

  fun addId(id: String) {
    if (!ids.contains(id)) {
      ids.addLast(id)
    }
  }

  fun clear() {
    if (!ids.isEmpty()) {
      ids.clear()
    }
  }

}
