/*
 * Class with no properties, so Gson writes an instance as an empty JSON object.
 */
package com.calnovan.park.xinzhou.dto

class EmptyDTO
