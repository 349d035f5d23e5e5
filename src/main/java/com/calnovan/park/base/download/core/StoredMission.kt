package com.calnovan.park.base.download.core

/**
 * A mission as the database actor reads and writes it: SQLiteActor.readMission builds one from a
 * row, and the park's CustomMission extends it with its own columns
 */
open class StoredMission(url: String) : Mission(url)
