/*
 * Bundles a File with a thumbnail flag, windth, height and a quality value, all mutable.
 */
package com.fenmelix.sdk.core.chat.file

import java.io.File

data class UploadBody(var file:File,var isThumbnails:Boolean,var windth:Int,var height:Int,var quality:Float)
