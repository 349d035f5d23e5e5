/*
 * A bottom dialog offers change-cover and change-type buttons plus cancel, and the change-type
 * button's label comes from a title argument. createInstance stores the title in the arguments
 * bundle under "title", and onCreate reads it back. Because the title travels in the arguments, it
 * is present again after the fragment is recreated. Unlike the other dialogs in this package,
 * these action buttons call the listener before dismissing.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.calnovan.hio.R

class DialogSportsMoreFragment : DialogBottomFragment() {
    private var title: String? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_sports_more
    }

    private var listener: OnSportsListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<Button>(R.id.mDialogChangeBgView).setOnClickListener(object : View.OnClickListener {


            override fun onClick(v: View?) {
                if (listener != null) {
                    listener!!.onClickChangeCover()
                }
                dismiss()
            }

        })

        view!!.findViewById<Button>(R.id.mDialogHideSportsView).setOnClickListener(object : View.OnClickListener {


            override fun onClick(v: View?) {
                if (listener != null) {
                    listener!!.onClickChangeType()
                }
                dismiss()
            }

        })

        view!!.findViewById<Button>(R.id.mDialogCancel).setOnClickListener(object : View.OnClickListener {


            override fun onClick(v: View?) {
                dismiss()
            }

        })

        // A missing title shows an empty label instead of "null".
        view!!.findViewById<Button>(R.id.mDialogHideSportsView).text = title ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built without createInstance, and then title
        // stays null.
        arguments?.apply {
            title = getString("title")
        }
    }

    fun setOnSportsListener(listener: OnSportsListener) {
        this.listener = listener
    }

    companion object {
        /**
         * The key "title" must match the one read in onCreate.
         */
        fun createInstance(title: String): DialogSportsMoreFragment {
            return DialogSportsMoreFragment().apply {
                val bundle = Bundle()
                bundle.putString("title", title)
                this.setArguments(bundle)
            }
        }
    }
}
