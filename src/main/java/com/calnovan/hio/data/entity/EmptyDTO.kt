/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package com.calnovan.hio.data.entity

class EmptyDTO
