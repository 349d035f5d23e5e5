/*
 * A bottom-sheet dialog asks the user to confirm a destructive action: leaving a group, clearing
 * records, removing a member, logging out or destroying a group. onCreate reads the type passed to
 * createInstance, and onActivityCreated uses it to pick the title and button text. Confirming
 * calls the optional listener's onDelete and then closes the dialog.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle

import com.calnovan.hio.R

import kotlinx.android.synthetic.main.dialog_delete_ensure.*

class DialogDeleteFragment : DialogBottomFragment() {

    private var listener: OnDeleteListener? = null

    // Zero when no argument was given; zero, or any value outside 1 to 5, matches no branch and
    // leaves the layout's own texts unchanged.
    private var type = 0

    override fun getLayoutId(): Int = R.layout.dialog_delete_ensure

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        when(type){
            TYPE_EXIT_GROUP->{
                mDialogBottomTitleView.text = getString(R.string.chat_setting_exit_group_title)
                mDialogExit.text = getString(R.string.chat_setting_exit)
            }
            TYPE_CLEAR_RECORD->{
                mDialogBottomTitleView.text = getString(R.string.chat_setting_clear_record_title)
                mDialogExit.text = getString(R.string.chat_setting_clear)
            }
            TYPE_DELETE_GROUP_MEMBER->{
                mDialogBottomTitleView.text = getString(R.string.chat_group_member_dialog_title)
                mDialogExit.text = getString(R.string.chat_group_member_delete)
            }
            TYPE_EXIT_LOGIN->{
                mDialogBottomTitleView.text = getString(R.string.dialog_exit_login)
                mDialogExit.text = getString(R.string.dialog_ensure_exit)
            }
            TYPE_DESTROY_GROUP->{
                mDialogBottomTitleView.text = getString(R.string.chat_setting_destroy_group_title)
                mDialogExit.text = getString(R.string.chat_setting_destroy)
            }
        }
        mDialogExit.setOnClickListener {
            // onDelete runs before dismiss; if no listener is set, the button only closes the
            // dialog.
            listener?.onDelete()
            dismiss()
        }
        mDialogCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(TYPE, 0)
        }
    }

    fun setOnDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }


    companion object {
        private const val TYPE = "type"
        const val TYPE_EXIT_GROUP = 1
        const val TYPE_CLEAR_RECORD = 2
        const val TYPE_DELETE_GROUP_MEMBER = 3
        const val TYPE_EXIT_LOGIN = 4
        const val TYPE_DESTROY_GROUP = 5

        /**
         * Stores the type in arguments for onCreate to read; only the TYPE_ constants change the
         * texts.
         */
        fun createInstance(type: Int): DialogDeleteFragment {
            val fragment = DialogDeleteFragment()
            fragment.arguments = Bundle().apply { putInt(TYPE, type) }
            return fragment
        }
    }
}
