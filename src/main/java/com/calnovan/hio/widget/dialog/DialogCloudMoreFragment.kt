/*
 * Shows a bottom menu with attention, rename and copy actions plus cancel, where the attention
 * entry's text comes from the title argument. Each action closes the dialog first and then calls
 * the matching listener method, while cancel only closes it. A function taking two Ints can stand
 * in for the listener and is wrapped into the interface.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.dialog_disk_more.*

/**
 * Description    更多
 */
class DialogCloudMoreFragment : DialogBottomFragment() {

    interface OnAttentionDialogListenser {
        fun addAttention()
        fun addRename()
        fun copy()
    }

    companion object {
        fun createInstance(title: String): DialogCloudMoreFragment {
            val dialog = DialogCloudMoreFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var name: String = ""
    // This has no default, so one of the setOnAttentionDialogListenser overloads must run before
    // any action is tapped, or the tap throws UninitializedPropertyAccessException.
    private lateinit var listener: OnAttentionDialogListenser
    override fun getLayoutId(): Int {
        return R.layout.dialog_disk_more
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mCopyTv.setOnClickListener {
            dismiss()
            listener.copy()
        }
        mAttentionTv.text=name
        mAttentionTv.setOnClickListener {
            dismiss()
            listener.addAttention()
        }
        renameTv.setOnClickListener {
            dismiss()
            listener.addRename()
        }
        cancle.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // If there are no arguments, the attention entry shows empty text.
        if (bundle != null) name = bundle.getString("title")
    }

    fun setOnAttentionDialogListenser(listener: OnAttentionDialogListenser) {
        this.listener = listener
    }

    /**
     * For a caller that tells the actions apart by id: attention reports R.id.itemToFolder, rename
     * R.id.itemRename and copy R.id.mCopyTv; the second value is the tapped entry's place in the dialog.
     */
    fun setOnAttentionDialogListenser(listener: (Int, Int) -> Unit) {
        setOnAttentionDialogListenser(object : OnAttentionDialogListenser {
            override fun addAttention() = listener(R.id.itemToFolder, 0)
            override fun addRename() = listener(R.id.itemRename, 1)
            override fun copy() = listener(R.id.mCopyTv, 2)
        })
    }
}
