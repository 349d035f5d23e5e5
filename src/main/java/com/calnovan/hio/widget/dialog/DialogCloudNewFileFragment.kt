/*
 * A bottom-sheet dialog asks for a file name and passes the trimmed result to a listener when the
 * user confirms. The field is pre-filled with the base name of the file passed in. createInstance
 * packs the title, file name and type into arguments, onCreate unpacks them into fields, and
 * onActivityCreated binds the views and wires up the buttons, the clear icon and the keyboard. The
 * type decides whether the original extension is shown beside the field and appended to the
 * result. The listener must be set before the confirm button is pressed.
 */
package com.calnovan.hio.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.common.utils.ToastUtils

import kotlinx.android.synthetic.main.dialog_cloud_new_fiel.*
import kotlin.properties.Delegates

class DialogCloudNewFileFragment : DialogBottomFragment() {

    /**
     * Receives the final name once, after the dialog has been dismissed, and only when the entry
     * is not blank.
     */
    interface OnDiskNewFileDialogListenser {
        fun addNewFileComplete(name: String)
    }

    /**
     * Set only through setOnDiskNewFileDialogListenser; pressing confirm before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnDiskNewFileDialogListenser
    private var name: String = ""
    private var fileName: String = ""
    /**
     * Filled in onCreate from arguments; if the fragment has no arguments it stays unset, and the
     * first read in onActivityCreated throws.
     */
    private var mType: Int by Delegates.notNull()


    override fun getLayoutId(): Int = R.layout.dialog_cloud_new_fiel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mTitleTv.text = name
        // The field shows only the part before the last dot, so "report.pdf" becomes "report".
        mCloudNewFIleEt.setText(fileName.substringBeforeLast("."))
        // RENAME_FILE and NEW_FILE hide the extension label; every other type shows it, including
        // the -1 that is read when the key is missing.
        when (mType) {
            DialogCloudNewFileFragment.RENAME_FILE -> {
                mFileExtNameTv.visibility = View.GONE
            }
            DialogCloudNewFileFragment.NEW_FILE -> {
                mFileExtNameTv.visibility = View.GONE
            }
            else -> {
                mFileExtNameTv.visibility = View.VISIBLE
            }
        }
        // Set for every type, so the label holds ".pdf" for "report.pdf" even while it is hidden.
        mFileExtNameTv.text = "." + fileName.substringAfterLast(".")
        mCloudNewFIleCancelTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = activity as AppCompatActivity
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as (InputMethodManager)
                // The keyboard is hidden only when some view in the activity has focus and is
                // attached to a window, because hiding it needs that view's window token.
                if (imm.isActive && activity.currentFocus != null) {
                    if (activity.currentFocus!!.windowToken != null) {
                        imm.hideSoftInputFromWindow(activity.currentFocus!!
                                .windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                dismiss()
            }
        })

        mCloudNewFileCompeteTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = activity as AppCompatActivity
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as (InputMethodManager)
                if (imm.isActive && activity.currentFocus != null) {
                    if (activity.currentFocus!!.windowToken != null) {
                        imm.hideSoftInputFromWindow(activity.currentFocus!!
                                .windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                // The dialog stays open while the trimmed name is empty, and asks for a name.
                if (mCloudNewFIleEt.text.toString().trim().isEmpty()) {
                    ToastUtils.show(activity, R.string.disk_input_file_name)
                    return
                }
                // The dialog is dismissed before the listener runs, so the callback sees the
                // dialog already closing.
                dismiss()
                when (mType) {
                    RENAME_FILE -> {
                        listener.addNewFileComplete(mCloudNewFIleEt.text.toString().trim())
                    }
                    NEW_FILE -> {
                        listener.addNewFileComplete(mCloudNewFIleEt.text.toString().trim())
                    }
                    else -> {
                        // Any other type re-attaches the original extension: typing " notes " for
                        // "report.pdf" yields "notes.pdf".
                        listener.addNewFileComplete(mCloudNewFIleEt.text.toString().trim() + "." + fileName.substringAfterLast("."))
                    }
                }


            }
        })

        FileUtils.showKeyboard(context, mCloudNewFIleEt)

        // The clear icon starts visible only when the pre-filled text is non-empty, which matches
        // what the watcher below does on each edit.
        if (TextUtils.isEmpty(mCloudNewFIleEt.getText().toString())) {
            mCloudNewFIleEt.setCompoundDrawables(null, null, null, null)
        } else {
            val mClearDrawable = resources.getDrawable(R.drawable.ic_cloud_edtext_delete)
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // minimum width and height.
            mClearDrawable.setBounds(0, 0,
                    mClearDrawable!!.minimumWidth, mClearDrawable!!.minimumHeight)
            mCloudNewFIleEt!!.setCompoundDrawables(null, null, mClearDrawable, null)
        }
        mCloudNewFIleEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    mCloudNewFIleEt.setCompoundDrawables(null, null, null, null)
                } else {
                    val mClearDrawable = resources.getDrawable(R.drawable.ic_cloud_edtext_delete)
                    mClearDrawable.setBounds(0, 0,
                            mClearDrawable!!.minimumWidth, mClearDrawable!!.minimumHeight)
                    mCloudNewFIleEt.setCompoundDrawables(null, null,
                            mClearDrawable, null)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })
        // A tap on the right-hand clear icon empties the field; that edit fires the watcher, which
        // then removes the icon.
        mCloudNewFIleEt!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val drawable = mCloudNewFIleEt.getCompoundDrawables()[2]
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false
                //如果不是抬起事件，不再处理
                if (event.action != MotionEvent.ACTION_UP)
                    return false
                // The hit area is the icon's width just inside the right padding: with a width of
                // 600, paddingRight of 20 and a 48-pixel icon, an ACTION_UP at any x above 532
                // clears the field.
                if (event.x > mCloudNewFIleEt.width - mCloudNewFIleEt.paddingRight
                        - drawable.intrinsicWidth) {
                    mCloudNewFIleEt.setText("")
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false
            }
        })
        // Places the cursor right after the pre-filled base name, whose length this is.
        mCloudNewFIleEt.setSelection(fileName.substringBeforeLast(".").length)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            name = it.getString(TITLE)
            fileName = it.getString(FILENAME)
            mType = it.getInt(TYPE, -1)
        }
    }

    fun setOnDiskNewFileDialogListenser(listener: OnDiskNewFileDialogListenser) {
        this.listener = listener
    }

    companion object {
        private const val TITLE = "title"
        private const val FILENAME = "fileName"
        private const val TYPE = "type"
        const val RENAME_FILE = 0
        const val NEW_FILE = 5

        /**
         * Stores the title, file name and type in the arguments bundle, which onCreate reads back.
         */
        fun createInstance(fileName: String, title: String, type: Int): DialogCloudNewFileFragment = DialogCloudNewFileFragment().also {
            it.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(FILENAME, fileName)
                putInt(TYPE, type)
            }
        }
    }
}
