package com.calnovan.hio.ui.contacts

import android.os.Bundle
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.widget.dialog.DialogBottomFragment

/**
 * Bottom dialog of the selection preview: save the picks as a new department, go on adding, or
 * clear the picks.
 */
class SelectPreviewSaveDialog : DialogBottomFragment() {

    interface SelectPreviewSaveDialogListener {
        fun onAddNewDepartment()
        fun onContinueAdd()
        fun onSelectClearSuccessCallblack()
    }

    private var listener: SelectPreviewSaveDialogListener? = null

    override fun getLayoutId(): Int = R.layout.contacts_select_preview_save_dialog

    fun setSelectPreviewSaveDialogListener(listener: SelectPreviewSaveDialogListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvAddNewDepartment).setOnClickListener {
            dismiss()
            listener?.onAddNewDepartment()
        }
        view.findViewById<View>(R.id.tvContinueAdd).setOnClickListener {
            dismiss()
            listener?.onContinueAdd()
        }
        view.findViewById<View>(R.id.tvClearSelected).setOnClickListener {
            // The picks live in the temp user store; they are gone before the screen is told.
            RLMTempUserHelper.getInstance().clearAll()
            dismiss()
            listener?.onSelectClearSuccessCallblack()
        }
        view.findViewById<View>(R.id.tvCancle).setOnClickListener { dismiss() }
    }

    companion object {
        fun createSelectPreviewSaveDialog(idType: Int, chooseType: Int): SelectPreviewSaveDialog {
            return SelectPreviewSaveDialog().apply {
                arguments = Bundle().apply {
                    putInt("idType", idType)
                    putInt("chooseType", chooseType)
                }
            }
        }
    }
}
