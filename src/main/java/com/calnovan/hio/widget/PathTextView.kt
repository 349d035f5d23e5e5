/*
 * Shows a horizontally scrolling breadcrumb row whose TextView children match pathItemList one to
 * one, each view tagged with its item's id. initRoot adds the first crumb without an arrow. append
 * adds each later crumb with a leading arrow, recolours the row so every crumb but the last is
 * blue and clickable, and scrolls to the right end. Clicking an earlier crumb calls backParent
 * until that crumb is last, then reports its id and the number of levels removed to the
 * OnItemClickListener.
 */
package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DisplayUtils
import java.util.LinkedList

/**
 * <pre>
 *
 * /root/r1/r2/ --> /root/ /root/r1/ /root/r1/r2/
 * append(rootId,rootName);
 * append(r1Id,r1Name);
 * append(r2Id,r2Name);
</pre> *
 */
class PathTextView : LinearLayout {
    private var hsView: HorizontalScrollView? = null
    private var mContent: LinearLayout? = null
    private var mListener: OnItemClickListener? = null
    /**
     * Kept in the same order as the children of mContent; the last entry is the current level.
     */
    private var pathItemList: LinkedList<PathItem>? = null
    private var drawablePadding = 0
    private var textHeight = 0

    interface OnItemClickListener {
        fun onClick(id: String, count: Int)
    }

    constructor(context: Context) : super(context) {}

    private inner class PathItem(val id: String, val text: String)

    /**
     * Only this constructor inflates the layout, finds the scroll view and the row, and creates
     * the item list; the dp sizes are converted to pixels once here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val v = LayoutInflater.from(context).inflate(R.layout.widget_contact_path, this, true)
        hsView = v.findViewById(R.id.path_hs)
        mContent = v.findViewById(R.id.path_ll)
        pathItemList = LinkedList()
        drawablePadding = DisplayUtils.dpToPx(context, TEXT_DRAWABLE_PADDING)
        textHeight = DisplayUtils.dpToPx(this.context, TEXT_HEIGHT)

    }

    /**
     * Must run after every add or remove, because which crumb is last changes. Each earlier crumb
     * gets a new click handler bound to its tag, and the last crumb loses its handler, so clicking
     * the current level does nothing.
     */
    private fun refreshTextViewColor() {
        if (mContent == null)
            return
        val cnt = mContent?.childCount
        if (cnt != null && cnt > 1) {
            for (i in 0 until cnt - 1) {
                val view = mContent?.getChildAt(i) as TextView
                view.setTextColor(Color.parseColor("#2cafff"))
                view.setOnClickListener(MyPathItemClick(view.tag.toString()))
            }
            val view = mContent?.getChildAt(cnt - 1) as TextView
            view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            view.setOnClickListener(null)
        } else if (cnt != null && cnt == 1) {
            val view = mContent?.getChildAt(0) as TextView
            view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            view.setOnClickListener(null)
        }
    }

    fun append(id: String, text: String) {
        val textView = TextView(context)
        textView.text = text
        textView.height = textHeight
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.compoundDrawablePadding = drawablePadding
        textView.setPadding(0, 0, drawablePadding, 0)
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        val leftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_input_right)
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the bounds
        // are set here in raw pixels.
        leftDrawable!!.setBounds(0, 0, 21, 36)
        textView.setCompoundDrawables(leftDrawable, null, null, null)
        textView.textSize = TEXT_SIZE
        textView.tag = id
        mContent?.addView(textView)
        refreshTextViewColor()

        pathItemList!!.addLast(PathItem(id, text))
        // Deferred so the scroll runs after the new child has been laid out and the row has its
        // new width.
        hsView?.postDelayed({ hsView?.fullScroll(View.FOCUS_RIGHT) }, 100)
    }

    /**
     * The view is found by tag, so with duplicate ids the first matching crumb on screen is
     * removed, and that may not be the last one.
     */
    fun backParent() {
        val itemId = pathItemList?.removeLast()?.id
        mContent?.removeView(mContent?.findViewWithTag<View>(itemId))
        refreshTextViewColor()
    }

    fun getLastId(): String {
        return pathItemList?.last?.id.toString()
    }

    fun getLastName(): String {
        return pathItemList?.last?.text.toString()
    }

    /**
     * Skips empty ids and appends fileId; ids "", "a" and "b" with fileId "f" give ["a", "b",
     * "f"].
     */
    fun getPathIdAllAsString(fileId: String): Array<String> {
        if (pathItemList == null)
            return arrayOf()
        val temps = ArrayList<String>()
        val count = pathItemList!!.size
        for (i in 0 until count) {
            if (pathItemList!![i].id.isNotEmpty())
                temps.add(pathItemList!![i].id)
        }
        temps.add(fileId)
        return temps.toTypedArray()
    }

    /**
     * Joins names with "/" and drops the trailing slash, so items Root and Docs give "Root/Docs".
     */
    fun getPathNameAllAsString(): String {
        if (pathItemList == null)
            return ""
        val it = pathItemList!!.iterator()
        val sb = StringBuilder()

        while (it.hasNext()) {
            sb.append(it.next().text)
            sb.append("/")
        }
        return sb.toString().substring(0, sb.toString().length - 1)
    }

    /**
     * Unlike append, this adds no arrow drawable and does not recolour, so the root stays dark
     * until the next append.
     */
    fun initRoot(id: String, text: String) {
        val textView = TextView(context)
        textView.text = text
        textView.height = textHeight
        textView.compoundDrawablePadding = drawablePadding
        textView.setPadding(0, 0, drawablePadding, 0)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        textView.textSize = TEXT_SIZE
        textView.tag = id
        mContent?.addView(textView)
        pathItemList!!.addLast(PathItem(id, text))
    }

    fun isRootChild(): Boolean {
        return pathItemList?.size == 1
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    /**
     * refreshTextViewColor creates one of these for every crumb except the last, holding that
     * crumb's id.
     */
    private inner class MyPathItemClick(val id: String) : View.OnClickListener {

        override fun onClick(widget: View) {
            var count = 0
            // 逐级返回，直到最后一项为被点击的目录
            while (true) {
                val temp = pathItemList?.last?.id
                // Uses equality, so only the clicked crumb's own id stops the loop; if no
                // remaining id matches, the path empties and temp!! throws.
                if (temp!! == id) break
                backParent()
                count++
            }
            // count is the number of levels popped; clicking the root of a three-crumb path pops
            // two.
            if (mListener != null && count > 0) {
                mListener!!.onClick(id, count)
            }
        }
    }

    /**
     * TEXT_HEIGHT and TEXT_DRAWABLE_PADDING are in dp and are converted in the constructor;
     * TEXT_SIZE goes to TextView.textSize, which reads it as sp.
     */
    companion object {

        val TEXT_HEIGHT = 44f
        val TEXT_DRAWABLE_PADDING = 6f
        val TEXT_SIZE = 14f
    }
}
