/*
 * A bottom confirm dialog shows a title and content text. Tapping the content text is the confirm
 * action: it dismisses the dialog and then calls the listener, while cancel only dismisses. The
 * chainable setters must be called before the view is created, since onViewCreated copies title
 * and content into the text views; an unset value leaves its view empty.
 */
package com.calnovan.hio.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.TextView

import com.calnovan.hio.R

@SuppressLint("ValidFragment")
class DialogSingleSelectFragment : DialogBottomFragment() {


    private var title: String? = null

    private var content: String? = null
    private var listener: OnConfirmItemClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_single_select
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The content text doubles as the confirm button.
        view!!.findViewById<TextView>(R.id.tvDialogContent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                listener?.onConfirmClick()
            }

        })
        view!!.findViewById<TextView>(R.id.tvCancle).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips assignment if the layout lacks this view.
        this.view!!.findViewById<TextView>(R.id.tvDialogTitle)?.text = title
        this.view!!.findViewById<TextView>(R.id.tvDialogContent)?.text = content

    }

    fun setTitle(title: String): DialogSingleSelectFragment {
        this.title = title
        return this
    }

    fun setContent(content: String): DialogSingleSelectFragment {
        this.content = content
        return this
    }

    fun setOnConfirmItemClickListener(itemClickListener: OnConfirmItemClickListener): DialogSingleSelectFragment {

        this.listener = itemClickListener
        return this
    }

    /**
     * Only forwards to the superclass, so showing behaves as in DialogBottomFragment.
     */
    override fun show(manager: FragmentManager?, tag: String?) {
        super.show(manager, tag)
    }

    interface OnConfirmItemClickListener {
        fun onConfirmClick()
    }

    companion object {
        fun createInstance(): DialogSingleSelectFragment {
            return DialogSingleSelectFragment().apply {

            }
        }
    }
}
