package com.calnovan.park.xinzhou.event

/**
 * Posted after a profile field was saved; editType names the field.
 */
class UserInfoEditEvent(val editType: String)
