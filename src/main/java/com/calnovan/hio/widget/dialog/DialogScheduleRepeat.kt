/*
 * A bottom dialog shows a wheel of integers as two-digit strings and reports the picked value to a
 * listener. It keeps two parallel lists: items holds the numbers and itemStrings holds their text,
 * and addItem and setItems keep them in the same order. If nothing was added beforehand, onCreate
 * fills the values 1 to 30 and selects 9. onViewCreated styles the wheel, then onActivityCreated
 * pushes the strings and the selected index into it and hooks up the selection callback. Picking a
 * row dismisses the dialog and passes both the index and the number on.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.widget.WheelView

class DialogScheduleRepeat : DialogBottomFragment() {
    private var selectedItemIndex: Int = 0
    private var textSize = WheelView.TEXT_SIZE
    private var items: MutableList<Int> = ArrayList()
    private val itemStrings = ArrayList<String>()
    private var onItemPickListener: OnItemPickListener? = null
    private var textColorNormal = WheelView.TEXT_COLOR_NORMAL
    private var textColorFocus = WheelView.TEXT_COLOR_FOCUS
    private var labelTextColor = WheelView.TEXT_COLOR_FOCUS
    private var dividerConfig: WheelView.DividerConfig? = WheelView.DividerConfig()

    private fun formatToString(index: Int): String {
        return getFormatData(index)
    }

    /**
     * Pads 0..9 with a leading zero, so 7 becomes "07" while 12 stays "12"; negative numbers are
     * not padded.
     */
    private fun getFormatData(number: Int): String {
        return if (number in 0..9) {
            "0$number"
        } else {
            number.toString()
        }
    }

    fun addItem(item: Int) {
        items.add(item)
        itemStrings.add(formatToString(item))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_schedule_repe_fragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Rebuilds itemStrings from the current items; the view now exists, so setItems can also
        // reach the wheel.
        setItems(items)
        view!!.findViewById<WheelView>(R.id.mContent).setItems(itemStrings, selectedItemIndex)
        view!!.findViewById<WheelView>(R.id.mContent).setOnItemSelectListener(object : WheelView.OnItemSelectListener {
            override fun onSelected(index: Int) {
                dismiss()
                // The wheel index also indexes items, because both lists are built in the same
                // order.
                selectedItemIndex = index
                if (onItemPickListener != null) {
                    onItemPickListener?.onItemPicked(selectedItemIndex, items[index])
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the default wheel, 1..30 step 1, only when no items were added yet.
        if (items.isEmpty()) {
            // Adds 30 values; setSelectedItem(9) then looks up "09" and finds it at index 8.
            setRange(1, 30, 1)
            setSelectedItem(9)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<WheelView>(R.id.mContent).setLineSpaceMultiplier(3.0f)
        this.view!!.findViewById<WheelView>(R.id.mContent).setTextPadding(10)
        this.view!!.findViewById<WheelView>(R.id.mContent).setTypeface(Typeface.DEFAULT)
        this.view!!.findViewById<WheelView>(R.id.mContent).setTextColor(textColorNormal, textColorFocus)
        this.view!!.findViewById<WheelView>(R.id.mContent).setTextSize(textSize)
        this.view!!.findViewById<WheelView>(R.id.mContent).setOffset(3)
        this.view!!.findViewById<WheelView>(R.id.mContent).setCycleDisable(false)
        setDividerVisible(false)
    }

    fun setDividerVisible(visible: Boolean) {
        if (dividerConfig == null) {
            dividerConfig = WheelView.DividerConfig()
        }
        dividerConfig?.setVisible(visible)
    }

    fun setItems(items: MutableList<Int>?) {
        // Null or empty input returns early, keeping the current items and strings.
        if (items == null || items.isEmpty()) return
        this.items = items
        itemStrings.clear()
        for (item in items) {
            itemStrings.add(formatToString(item))
        }

        // Before the view exists only the lists change, and onActivityCreated hands them to the
        // wheel later.
        if (view?.findViewById<WheelView>(R.id.mContent) != null) {
            view!!.findViewById<WheelView>(R.id.mContent)?.setItems(itemStrings, selectedItemIndex)
        }
    }

    fun setOnItemPickListener(listener: OnItemPickListener) {
        this.onItemPickListener = listener
    }

    /**
     * Appends to any items already present rather than replacing them; the loop ends only when
     * step is positive.
     */
    fun setRange(start: Int, end: Int, step: Int) {
        var i = start
        while (i <= end) {
            addItem(i)
            i += step
        }
    }

    fun setSelectedIndex(index: Int) {
        // An out-of-range index, including -1 from a failed lookup, keeps the previous selection.
        if (index in 0 until items.size) {
            selectedItemIndex = index
        }
    }

    fun setSelectedItem(item: Int) {
        // Matches by formatted text, so the item 9 is found as "09".
        val index = itemStrings.indexOf(formatToString(item))
        setSelectedIndex(index)
    }

    interface OnItemPickListener {
        fun onItemPicked(index: Int, item: Int)
    }

    companion object {
        fun createInstance(): DialogScheduleRepeat {
            return DialogScheduleRepeat().apply {

            }
        }
    }
}
