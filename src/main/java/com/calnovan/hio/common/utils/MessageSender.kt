/*
 * Turns content that another app shares into this app into chat messages. parseShareIntent reads
 * the incoming intent and stores its data path, extra text and stream URI in CacheHelper, dropping
 * any path inside the app's own data directory. shareFromIntent later reads those cached values
 * and sends each one as an image, text or file message to the given conversation. So
 * parseShareIntent must run before shareFromIntent, and the two share state only through
 * CacheHelper.
 */
package com.calnovan.hio.common.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.im.ChatMessageSender
import java.io.File

object MessageSender {

    fun shareFile(context: Context, conversationId: String?, fileProviderPath: String) {
        ShareUtils.shareFile(context, conversationId, fileProviderPath, context.getString(R.string.contacts_share_file))
    }

    fun shareFromIntent(contacts: Context, cid: String, conversationType: Int, intentAction: String, intentType: String) {
        if (intentAction == Intent.ACTION_VIEW && !TextUtils.isEmpty(intentType)) {
            val uriPath = CacheHelper.getIntentUriPath()
            if (!TextUtils.isEmpty(uriPath)) {
                val msgType = if (intentType.startsWith("image/")) MsgTypeEnum.IMAGE else MsgTypeEnum.FILE
                sendMessageByType(contacts, cid, conversationType, msgType, uriPath ?: "")
            }
        } else if (intentAction == Intent.ACTION_SEND && !TextUtils.isEmpty(intentType)) {
            // A plain-text share may carry both text and a stream; each part that is present is
            // sent as its own message, text first.
            if (intentType == "text/plain") {
                val extraText = CacheHelper.getIntentExtraText()
                if (!TextUtils.isEmpty(extraText)) {
                    sendMessageByType(contacts, cid, conversationType, MsgTypeEnum.TXT, extraText ?: "")
                }
                val uri = CacheHelper.getSharedUri()
                if (uri != null) {
                    val filePath = FileIconUtils.getFilePath(contacts, uri)
                    sendMessageByType(contacts, cid, conversationType, MsgTypeEnum.FILE, filePath ?: "")
                }
            } else if (intentType.startsWith("image/")) {
                val uri = CacheHelper.getSharedUri()
                if (uri != null) {
                    // If the path the provider reports does not exist as a local file, the content
                    // is copied into the cache dir through the content resolver, and that copy is
                    // sent.
                    var filePath = FileIconUtils.getFilePath(contacts, uri)
                    val file = File(filePath ?: "")
                    if (!file.exists()) {
                        filePath = FileIconUtils.copyToLocal(contacts.contentResolver, uri, FileIconUtils.getCacheDir())
                        sendMessageByType(contacts, cid, conversationType, MsgTypeEnum.IMAGE, filePath ?: "")
                    } else {
                        sendMessageByType(contacts, cid, conversationType, MsgTypeEnum.IMAGE, filePath ?: "")
                    }
                }
            } else {
                val uri = CacheHelper.getSharedUri()
                if (uri != null) {
                    var filePath = FileIconUtils.getFilePath(contacts, uri)
                    val file = File(filePath ?: "")
                    if (!file.exists()) {
                        filePath = FileIconUtils.copyToLocal(contacts.contentResolver, uri, FileIconUtils.getCacheDir())
                        sendMessageByType(contacts, cid, conversationType, MsgTypeEnum.FILE, filePath ?: "")
                    } else {
                        sendMessageByType(contacts, cid, conversationType, MsgTypeEnum.FILE, filePath ?: "")
                    }
                }
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun parseShareIntent(context: Context, intent: Intent?, intentAction: String?, intentType: String?) {
        val uri: Uri?
        val schem: String?
        uri = intent?.getData()
        schem = uri?.scheme
        // A content URI is copied to a local file and that copy's path is cached; any other URI
        // keeps its raw path unless that path points into private storage.
        if (uri != null && schem != null && schem.contains("content")) {
            val imagePath = ContentUriUtils.copyUriToLocal(context, uri)
            CacheHelper.setIntentUriPath(imagePath)
        } else {
            val dataPath = intent?.data?.path
            CacheHelper.setIntentUriPath(if (isPrivatePath(context, dataPath)) null else dataPath)
        }
        CacheHelper.setIntentExtraText(intent?.getStringExtra(Intent.EXTRA_TEXT))
        var sharedUri = intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (sharedUri != null) {
            val sharedScheme = sharedUri.scheme
            // Scheme-less or file URIs are checked against the data dir by their path; other URIs
            // by the file path their provider reports.
            val checkedPath = if (sharedScheme == null || sharedScheme.equals("file", ignoreCase = true))
                sharedUri.path else FileIconUtils.getPathFromUri(context, sharedUri)
            if (isPrivatePath(context, checkedPath)) {
                sharedUri = null
            }
        }
        CacheHelper.setSharedUri(sharedUri)
    }

    /**
     * Tells whether a path lies inside the app's data dir by comparing canonical paths, so '..'
     * segments and links are resolved first. For example, base /data/data/pkg matches
     * /data/data/pkg/files/a but not /data/data/pkg2/a, thanks to the separator suffix. Null
     * counts as not private, and any resolution error counts as private.
     */
    private fun isPrivatePath(context: Context, path: String?): Boolean {
        if (path == null) {
            return false
        }
        return try {
            val target = File(path).canonicalPath
            val base = File(context.applicationInfo.dataDir).canonicalPath
            target == base || target.startsWith(base + File.separator)
        } catch (e: Exception) {
            true
        }
    }

    private fun sendMessageByType(context: Context, cid: String, cty: Int, msgType: MsgTypeEnum, path: String) {
        // TXT messages carry the shared text itself in the path argument; any other type sends
        // nothing.
        if (msgType === MsgTypeEnum.IMAGE) {
            ChatMessageSender.sendImageMessage(cty, cid, path)
        } else if (msgType === MsgTypeEnum.TXT) {
            ChatMessageSender.sendTextMessage(cty, cid, path)
        } else if (msgType === MsgTypeEnum.FILE) {
            ChatMessageSender.sendFileMessage(cty, cid, path)
        }
    }
}
