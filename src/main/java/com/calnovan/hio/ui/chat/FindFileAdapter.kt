/*
 * Shows a fixed list of found files in a RecyclerView, one inflated row per file. Each bound row
 * shows an icon chosen from the file name, the name itself and a sender line, and gets three click
 * handlers holding the row's holder, file and position. Those handlers reach back through the
 * holder to the adapter's itemListener, which is set through setOnItemListener and stays null
 * until then.
 */
package com.calnovan.hio.ui.chat

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.chat.FindFile

class FindFileAdapter(private val fileList: List<FindFile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Readable by the row click handlers but writable only through setOnItemListener; while it is
     * null, open, share and delete taps are dropped by the handlers' null-safe calls.
     */
    internal var itemListener: FileActionListener? = null
        private set
    
    override fun getItemCount(): Int = fileList.size
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates FileViewHolder, so this check does not skip any row
        // this adapter built.
        if (holder is FileViewHolder) {
            holder.bindFile(fileList[position], position)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.chat_find_file_item, parent, false)
        return FileViewHolder(view)
    }
    
    fun setOnItemListener(itemListener: FileActionListener) {
        this.itemListener = itemListener
    }
    
    inner class FileViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        
        /**
         * Exposes the outer adapter so the separate click listener classes can reach itemListener
         * through the holder they were given.
         */
        val adapter: FindFileAdapter
            get() = this@FindFileAdapter
        
        fun bindFile(item: FindFile, position: Int) {
            itemView.findViewById<ImageView>(R.id.mFileImageView).setImageResource(FileUtils.getIconRes(item.fileName))
            itemView.findViewById<TextView>(R.id.mFileNameView).text = item.fileName
            itemView.findViewById<TextView>(R.id.mFileSenderView).text = itemView.context.getString(R.string.chat_file_sender, item.user.name)
            
            // The position is captured at bind time, so a handler reports the index the row had
            // when it was last bound.
            itemView.findViewById<ConstraintLayout>(R.id.mFindFileLayout).setOnClickListener(FindFileClickListener(this, item, position))
            itemView.findViewById<ImageView>(R.id.mFileShareView).setOnClickListener(ShareFileClickListener(this, item, position))
            itemView.findViewById<ImageView>(R.id.mFileDeleteView).setOnClickListener(DeleteFileClickListener(this, item, position))
        }
    }
}
