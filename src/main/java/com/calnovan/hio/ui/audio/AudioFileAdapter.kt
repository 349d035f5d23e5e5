/*
 * Shows a group's audio files in a RecyclerView, one row per item of the fixed data list.
 * onBindViewHolder passes the position to the holder, which looks up the item and fills in four
 * things: an icon chosen from the file name, a formatted size, the name and a formatted creation
 * time. A row click goes to the listener set through setListener, with the item and its position.
 * Until a listener is set, clicks do nothing.
 */
package com.calnovan.hio.ui.audio

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenmelix.sdk.core.util.TextFormater
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.ui.audio.model.AudioGroupFileItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AudioFileAdapter(val data :List<AudioGroupFileItem>): RecyclerView.Adapter<AudioFileAdapter.FileViewHolder>() {
    private var listener:OnFileClickListener?=null

    override fun getItemCount(): Int  = data.size

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_group_file_item,parent,false)
        return FileViewHolder(view)
    }
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) = with(itemView) {
            val item =data[position]
            val mFileType:ImageView =findViewById(R.id.mFileTypeIv)
            mFileType.setImageResource(FileUtils.FileIconUtils.getFileIconRes(item.fileName))

            val mFileSize:TextView =findViewById(R.id.mFileSizeTv)
            // A null fileSize sets the text to null, which shows an empty field, so a recycled row
            // never keeps an older size.
            mFileSize.text = item.fileSize?.let { TextFormater.getDataSize(it) }

            val mFileName:TextView =findViewById(R.id.mFileNameTv)
            mFileName.text = item.fileName

            val mFileTime:TextView =findViewById(R.id.mFileTimeTv)
            mFileTime.text = formatTime(item.createDate)

            setOnClickListener {
                // The position is the one captured when the row was bound, not looked up at click
                // time.
                listener?.onFileClick(item,position)
            }
        }
    }
    fun formatTime(time: Long): String {
        val date = Date(time)
        // Date reads createDate as epoch milliseconds. The pattern gives month and day followed by
        // 24-hour time, for example 03月05日 14:07. A new formatter is built on each call.
        val format = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
        return format.format(date)
    }
    fun setListener(listener: OnFileClickListener) {
        this.listener = listener
    }

    interface OnFileClickListener {
        fun onFileClick(item: AudioGroupFileItem,position: Int)
    }
}
