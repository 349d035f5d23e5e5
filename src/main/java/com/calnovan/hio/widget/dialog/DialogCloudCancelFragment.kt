/*
 * Shows a bottom confirmation dialog whose title comes from the arguments and whose confirm button
 * is recolored and relabeled at runtime. The caller sets the confirm callback either as the
 * interface or as a function that is wrapped into one. Tapping confirm closes the dialog and then
 * runs the callback, while cancel only closes it.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.Color
import android.os.Bundle
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.dialog_delete_ensure.*

/**
 * Description    云盘取消选择
 */
class DialogCloudCancelFragment : DialogBottomFragment() {

    interface OnEnSureClickListener {
        fun click()
    }

    companion object {
        fun createInstance(title: String): DialogCloudCancelFragment {
            val dialog = DialogCloudCancelFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            dialog.arguments = bundle
            return dialog
        }

    }

    private  var name:String =""

    // This has no default, so setEnSureClickListener must be called before the confirm button is
    // tapped, or reading it throws UninitializedPropertyAccessException.
    private lateinit var surelistener: OnEnSureClickListener

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_ensure
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

         mDialogBottomTitleView.text =name
         mDialogExit.setTextColor(Color.parseColor("#333333"))
         mDialogExit.text =getString(R.string.app_ensure)

         mDialogExit.setOnClickListener({ _ ->
             dismiss()
             surelistener.click()
         })

         mDialogCancel.setOnClickListener({ _ ->
             dismiss()
         })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle=arguments
        // If there is no arguments bundle, the title stays empty.
        if(bundle!=null) name =bundle.getString("title")
    }

    fun setEnSureClickListener(listener: OnEnSureClickListener) {
        surelistener =listener
    }

    /** Same as the interface form, for a caller that passes a function. */
    fun setEnSureClickListener(listener: () -> Unit) {
        setEnSureClickListener(object : OnEnSureClickListener {
            override fun click() {
                listener()
            }
        })
    }
}
