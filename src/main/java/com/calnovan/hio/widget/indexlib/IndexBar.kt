package com.calnovan.hio.widget.indexlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.calnovan.hio.widget.indexlib.bean.BaseIndexBean
import com.calnovan.hio.widget.indexlib.bean.BaseIndexPinyinBean
import net.sourceforge.pinyin4j.PinyinHelper

/**
 * Letter index beside a list: it gives each item its pinyin letter tag, draws the letters and,
 * while touched, scrolls the list to the first item of the touched letter.
 */
class IndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var sourceDatas: List<BaseIndexBean> = emptyList()
    private var indexDatas: List<String> = ALL_LETTERS
    private var needRealIndex = false
    private var pressedShowTextView: TextView? = null
    private var layoutManager: LinearLayoutManager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    /** Tags the items by the first letter of their pinyin and sorts a mutable list by it, '#' last. */
    fun setmSourceDatas(datas: List<BaseIndexBean>): IndexBar {
        datas.forEach { bean ->
            if (bean is BaseIndexPinyinBean) {
                if (bean.isNeedToPinyin()) bean.baseIndexPinyin = toPinyin(bean.getTarget())
                val first = bean.baseIndexPinyin.firstOrNull()?.uppercaseChar()
                bean.baseIndexTag = if (first != null && first in 'A'..'Z') first.toString() else "#"
            }
        }
        @Suppress("UNCHECKED_CAST")
        (datas as? MutableList<BaseIndexBean>)?.sortWith(compareBy<BaseIndexBean>({ it.baseIndexTag == "#" },
                { it.baseIndexTag }, { (it as? BaseIndexPinyinBean)?.baseIndexPinyin.orEmpty() }))
        sourceDatas = datas
        updateIndexDatas()
        return this
    }

    fun setmPressedShowTextView(textView: TextView?): IndexBar {
        pressedShowTextView = textView
        return this
    }

    /** With a real index only the letters that the items carry are shown; otherwise A-Z and '#'. */
    fun setNeedRealIndex(needRealIndex: Boolean): IndexBar {
        this.needRealIndex = needRealIndex
        updateIndexDatas()
        return this
    }

    fun setmLayoutManager(layoutManager: LinearLayoutManager?): IndexBar {
        this.layoutManager = layoutManager
        return this
    }

    private fun updateIndexDatas() {
        indexDatas = if (needRealIndex) sourceDatas.map { it.baseIndexTag }.distinct() else ALL_LETTERS
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (indexDatas.isEmpty()) return
        val itemHeight = (height - paddingTop - paddingBottom).toFloat() / indexDatas.size
        val x = width / 2f
        indexDatas.forEachIndexed { i, letter ->
            val y = paddingTop + itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, x, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indexDatas.isEmpty()) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemHeight = (height - paddingTop - paddingBottom).toFloat() / indexDatas.size
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, indexDatas.size - 1)
                val letter = indexDatas[index]
                pressedShowTextView?.apply {
                    visibility = View.VISIBLE
                    text = letter
                }
                val position = sourceDatas.indexOfFirst { it.baseIndexTag == letter }
                if (position >= 0) layoutManager?.scrollToPositionWithOffset(position, 0)
            }
            else -> pressedShowTextView?.visibility = View.GONE
        }
        return true
    }

    private fun toPinyin(text: String?): String {
        val sb = StringBuilder()
        text.orEmpty().forEach { c ->
            val pinyin = try {
                PinyinHelper.toHanyuPinyinStringArray(c)?.firstOrNull()
            } catch (e: Exception) {
                null
            }
            sb.append(pinyin ?: c.toString())
        }
        return sb.toString()
    }

    companion object {
        private val ALL_LETTERS = ('A'..'Z').map { it.toString() } + "#"
    }
}
