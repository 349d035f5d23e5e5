/*
 * Offers a bottom dialog with two delete choices and a cancel button. Either delete choice closes
 * the dialog, finishes the host activity and reports the choice to the listener as a string code:
 * "1" from the current-entry button and "0" from the total button. Cancel only closes the dialog.
 * Two helpers style a button label with TextAppearanceSpan ranges and need the fragment's view to
 * exist when called.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.Button
import android.widget.TextView
import com.calnovan.hio.R

class DialogScheduleDetialDeleteFragment : DialogBottomFragment() {

    private var listener: OnItemListener? = null

    /**
     * Splits data into three spans: ScheduleContent on [start, startDelete), ScheduleDelete on
     * [startDelete, endDelete), and ScheduleContent to the end. For example, length 10 with 0, 4,
     * 6 styles characters 0-3, 4-5 and 6-9. The indices must be in order and within the text, or
     * setSpan throws.
     */
    private fun setDeleteCurrentFontFormat(data: CharSequence, start: Int, startDelete: Int, endDelete: Int) {
        val styledText = SpannableString(data)
        styledText.setSpan(TextAppearanceSpan(context, R.style.ScheduleContent),
                start, startDelete, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(TextAppearanceSpan(context, R.style.ScheduleDelete),
                startDelete, endDelete, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(TextAppearanceSpan(context, R.style.ScheduleContent),
                endDelete, data.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<Button>(R.id.mScheduleDeleteCurrent).setText(styledText, TextView.BufferType.SPANNABLE)

    }

    /**
     * 字体格式设置，删除部分和其他部分
     */
    private fun setFontFormat(data: CharSequence, start: Int, end: Int) {
        // Text before start gets no span and keeps the button's own appearance.
        val styledText = SpannableString(data)
        styledText.setSpan(TextAppearanceSpan(context, R.style.ScheduleDelete),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(TextAppearanceSpan(context, R.style.ScheduleContent),
                end, data.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<Button>(R.id.mScheduleDeleteTotal).setText(styledText, TextView.BufferType.SPANNABLE)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_schedule_detial_delete
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // finish() only asks the activity to close, so the listener call after it still runs
        // within this handler.
        view!!.findViewById<Button>(R.id.mScheduleDeleteCurrent).setOnClickListener {
            dismiss()
            activity?.finish()
            listener?.OnItemClickListener("1")
        }

        view!!.findViewById<Button>(R.id.mScheduleDeleteTotal).setOnClickListener {
            dismiss()
            activity?.finish()
            listener?.OnItemClickListener("0")
        }

        view!!.findViewById<Button>(R.id.mDialogCancel).setOnClickListener { dismiss() }
    }

    fun setOnChooseListener(listener: OnItemListener) {
        this.listener = listener
    }

    companion object {

        fun createInstance(): DialogScheduleDetialDeleteFragment {
            return DialogScheduleDetialDeleteFragment()
        }
    }

    interface OnItemListener {
        fun OnItemClickListener(chooseType: String)
    }

}
