/*
 * Declares an empty class with no members.
 */
package com.calnovan.hio.im

class LibraryRealmModule
