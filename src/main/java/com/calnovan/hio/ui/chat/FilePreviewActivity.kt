/*
 * Shows the file attachment of one stored chat message, looked up by the "message_id" extra, with
 * its icon, name and size, and lets the user open, download or share it. initData loads the
 * message, and isWindowTranslucent then picks the button state and binds the file info. A button
 * tap either opens the local copy or calls resetScreenOrientation, whose listener switches the
 * view back from progress to the open or download button. downloadId is shared by
 * resetScreenOrientation and onDestroy so a running download can be paused. shareFile shares the
 * local copy directly, or first copies it on the io scheduler when its file name differs from the
 * display name.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.Observable
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.FileIconUtils
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit

class FilePreviewActivity : BaseActivity(), View.OnClickListener {

    companion object {

        fun newIntent(context: Context, messageId: String): Intent =
            Intent(context, FilePreviewActivity::class.java).apply {
                putExtra("message_id", messageId)
            }
    }

    /**
     * Task id of the current attachment download, or -1 when none has been started; onDestroy and
     * resetScreenOrientation pause it only when it is not -1.
     */
    private var downloadId = -1

    private var currentMessage: IMMessage? = null

    override fun getLayoutId() = R.layout.chat_file_preview_activity

    override fun initData() {
        super.initData()
        val messageId = intent.getStringExtra("message_id")
        findViewById<Button>(R.id.mOpenOrDownload).setOnClickListener(this)

        // A missing message shows a toast and finishes the activity; finish() does not return from
        // this method, so the title bar listener below is still set.
        currentMessage = RLMMessageHelper.instance.getIMMessageById(messageId)
        if (currentMessage == null) {
            showToastById(R.string.chat_file_not_exits)
            finish()
        } else {
            isWindowTranslucent()
        }

        findViewById<TitleBar>(R.id.mTitleBar).setMenuImageListener { shareFile() }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mOpenOrDownload) {
            currentMessage?.run {
                val attachment = attachment
                if (attachment is FileAttachment) {
                    val localUrl = attachment.localUrl
                    // A blank localUrl and a path whose file is gone are treated the same: the
                    // attachment is downloaded instead of opened.
                    if (TextUtils.isEmpty(localUrl) || !File(localUrl).exists()) {
                        showProgress()
                        resetScreenOrientation()
                    } else {
                        FileIconUtils.openFile(this@FilePreviewActivity, localUrl)
                    }
                }
            }
        }
    }

    /**
     * Hides the button during a download; the completed or error callback in
     * resetScreenOrientation brings a button back.
     */
    private fun showProgress() {
        findViewById<Button>(R.id.mOpenOrDownload).visibility = View.GONE
        findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
    }

    internal fun showOpenButton() {
        findViewById<Button>(R.id.mOpenOrDownload).apply {
            visibility = View.VISIBLE
            setText(R.string.chat_file_open)
        }
        findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
    }

    internal fun showDownloadButton() {
        findViewById<Button>(R.id.mOpenOrDownload).apply {
            visibility = View.VISIBLE
            setText(R.string.chat_file_download)
        }
        findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
    }

    private fun shareLocalFile(localPath: String, displayName: String) {
        val file = File(localPath)

        // When the stored file already carries the display name, it is shared in place through the
        // "com.my.release.provider" authority and no copy is made.
        if (file.name == displayName) {
            MessageSender.shareFile(this, localPath, "com.my.release.provider")
            return
        }

        // For example, /data/x/8f3a.tmp shown as report.pdf is copied to /data/x/share/report.pdf.
        // The chain waits one second, runs copyFile on the io scheduler, then delivers its Boolean
        // on the main thread to SaveFileConsumer; errors go to LogErrorConsumer.
        val shareFilePath = "${file.parent}/share/" // 分享文件目录
        // Copies the file under its display name before sharing it
        Observable.just(localPath)
            .delay(1000L, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.instance.ioScheduler)
            .map { copyFile(file, shareFilePath, displayName) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveFileConsumer(this, shareFilePath, displayName, localPath), LogErrorConsumer)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (downloadId != -1) {
            FileDownloader.getImpl().pause(downloadId)
        }
    }

    private fun resetScreenOrientation() {
        // Pauses any earlier task first, so downloadId only ever holds the latest task's id.
        if (downloadId != -1) {
            FileDownloader.getImpl().pause(downloadId)
        }
        currentMessage?.run {
            val attachment = attachment
            // Stays 0 when the attachment is not a FileAttachment; it is passed to
            // FileDownloadListener as the expected length.
            var length = 0L
            if (attachment is FileAttachment) {
                length = attachment.fileLength
            }
            downloadId = ChatMessageSender.downloadAttachment(
                this,
                object : FileDownloadListener(length, this, this@FilePreviewActivity, this) {

                    // After the base listener handles completion, the button switches to "open".
                    override fun completed(task: BaseDownloadTask) {
                        super.completed(task)
                        showOpenButton()
                    }

                    // On failure the download button returns so the user can retry.
                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        super.error(task, e)
                        showDownloadButton()
                    }

                }
            )
        }
    }

    /**
     * Attachments other than FileAttachment get a "not supported" toast and close the activity;
     * file attachments get the open or download button, chosen by whether the local file exists.
     */
    private fun isWindowTranslucent() {
        currentMessage?.run {
            val attachment = attachment
            if (attachment is FileAttachment) {
                val localUrl = attachment.localUrl
                if (TextUtils.isEmpty(localUrl) || !File(localUrl).exists()) {
                    showDownloadButton()
                } else {
                    showOpenButton()
                }
                bindFileInfo(attachment)
            } else {
                showToastById(R.string.chat_file_not_support)
                finish()
            }
        }
    }

    private fun bindFileInfo(attachment: FileAttachment) {
        findViewById<ImageView>(R.id.mImage).run {
            setImageResource(FileIconUtils.getFileIcon(attachment.displayName))
        }
        findViewById<TextView>(R.id.mName).run {
            text = attachment.displayName
        }
        findViewById<TextView>(R.id.mSize).run {
            text = CipherUtils.formatFileSize(attachment.fileLength)
        }
    }

    /**
     * Returns false for a null source or folder, a target that resolves outside the folder, or a
     * failure opening or transferring; otherwise true. The folder is created when missing and any
     * existing target is replaced. Example: toFile "/a/share/" and fileName "x.pdf" give
     * "/a/share//x.pdf", which resolves to /a/share/x.pdf and passes; fileName "../x.pdf" resolves
     * to /a/x.pdf and returns false.
     */
    internal fun copyFile(fromFile: File?, toFile: String?, fileName: String): Boolean {
        if (fromFile == null) {
            return false
        }

        if (toFile == null) {
            return false
        }

        val targetFolder = File(toFile)
        if (!targetFolder.exists()) {
            targetFolder.mkdirs()
        }

        val targetFile = File(toFile + "/" + fileName)
        // Rejects display names that would place the copy outside the share folder.
        if (!isInsideFolder(targetFolder, targetFile)) {
            return false
        }
        if (targetFile.exists()) {
            targetFile.delete()
        }

        try {
            targetFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val `in`: FileChannel
        val out: FileChannel
        try {
            `in` = FileInputStream(fromFile).channel
            out = FileOutputStream(targetFile).channel
            // Copies from position 0 for the source's full size in a single transferTo call.
            `in`.transferTo(0, `in`.size(), out)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        // A failure while closing is only logged; the method still returns true.
        try {
            `in`.close()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return true
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        return try {
            val folderPath = folder.canonicalPath
            // Appending the separator keeps a sibling such as /a/share2/x from matching the folder
            // /a/share.
            file.canonicalPath.startsWith(folderPath + File.separator)
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Runs from the title bar menu; with no local copy it only shows a toast asking the user to
     * download the file first.
     */
    internal fun shareFile() {
        val attachment = currentMessage?.attachment
        if (attachment is FileAttachment) {
            val localUrl = attachment.localUrl
            val displayName = attachment.displayName
            if (TextUtils.isEmpty(localUrl) || !File(localUrl).exists()) {
                showToastById(R.string.contacts_share_down_file)
            } else {
                shareLocalFile(localUrl, displayName)
            }
        }
    }

}
