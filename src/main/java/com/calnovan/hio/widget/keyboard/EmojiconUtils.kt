/*
 * Turns emoji codes in text into inline images and colors search matches. At first use, each
 * non-null entry from EmojiconDatas is stored in the shared emotions map as a literal pattern
 * mapped to a drawable id or an image file path, and addPattern can add more. The addSmiles
 * overloads scan a Spannable for every pattern and set an image span over each match, either at
 * the drawable's own size or scaled to a given height. The get methods wrap plain text in a new
 * Spannable and run those passes, and the search variants then color every occurrence of a key.
 */
package com.calnovan.hio.widget.keyboard

import android.content.Context
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan

import com.calnovan.hio.R
import com.calnovan.hio.widget.ScaleImageSpan

import java.io.File
import java.util.HashMap
import java.util.regex.Pattern

object EmojiconUtils {
    /**
     * 表情和对应的图标
     */
    val emotions: HashMap<Pattern, Any> = HashMap()
    private val spannableFactory = Spannable.Factory.getInstance()

    init {
        for (emojicon in EmojiconDatas.getData()) {
            if (emojicon != null) {
                addPattern(emojicon.emojiText, emojicon.resId)
            }
        }
    }

    fun addPattern(emojiText: String, icon: Any) {
        // Quoting makes characters such as brackets in the emoji text match as themselves rather
        // than as regex syntax.
        emotions[Pattern.compile(Pattern.quote(emojiText))] = icon
    }

    fun addSmiles(context: Context, spannable: Spannable): Boolean {
        var hasChanges = false
        for (entry in emotions.entries) {
            val matcher = entry.key.matcher(spannable)
            while (matcher.find()) {
                var set = true
                // An image span lying wholly inside this match is removed so the new one replaces
                // it; a span reaching outside the match leaves the match untouched, so overlapping
                // emoji keep their first image.
                for (span in spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan::class.java)) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span) else {
                        set = false
                        break
                    }
                }
                if (set) {
                    hasChanges = true
                    val resId = entry.value

                    // A String value is read as a local file path; a missing path or a directory
                    // ends the whole pass at once with false, keeping spans already set.
                    if (resId is String && !resId.contains("http")) {
                        val file = File(entry.value as String)
                        if (!file.exists() || file.isDirectory)
                            return false
                        spannable.setSpan(ImageSpan(context, Uri.fromFile(file)),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        spannable.setSpan(ImageSpan(context, entry.value as Int),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        // True when at least one match got a new span.
        return hasChanges
    }

    fun addSmiles(context: Context, spannable: Spannable, emojiSize: Float): Boolean {
        var hasChanges = false
        for (entry in emotions.entries) {
            val matcher = entry.key.matcher(spannable)
            while (matcher.find()) {
                var set = true
                for (span in spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan::class.java)) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span) else {
                        set = false
                        break
                    }
                }
                if (set) {
                    hasChanges = true
                    val resId = entry.value
                    if (resId is String && !resId.contains("http")) {
                        val file = File(entry.value as String)
                        if (!file.exists() || file.isDirectory)
                            return false
                        spannable.setSpan(ImageSpan(context, Uri.fromFile(file)),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        // The drawable is scaled so its height equals emojiSize and its width
                        // keeps the aspect ratio: with emojiSize 48 and a 64x32 drawable, bounds
                        // become 96 by 48.
                        val drawable = ContextCompat.getDrawable(context, entry.value as Int)
                        if (drawable != null) {
                            drawable.setBounds(0, 0, (emojiSize * drawable.minimumWidth / drawable.minimumHeight).toInt(), emojiSize.toInt())
                        }
                        spannable.setSpan(ScaleImageSpan(drawable),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        return hasChanges
    }

    /**
     * True as soon as any emoji text occurs anywhere inside key, not only when key is exactly one
     * emoji.
     */
    fun containsKey(key: String): Boolean {
        var b = false
        for (entry in emotions.entries) {
            val matcher = entry.key.matcher(key)
            if (matcher.find()) {
                b = true
                break
            }
        }
        return b
    }

    /**
     * 加入表情标识
     */
    fun getSmiledText(context: Context, text: CharSequence): Spannable {
        val spannable = spannableFactory.newSpannable(text)
        addSmiles(context, spannable)
        return spannable
    }

    /**
     * 加入表情标识
     */
    fun getSmileText(context: Context, text: CharSequence, emojiSize: Float): Spannable {
        val spannable = spannableFactory.newSpannable(text)
        addSmiles(context, spannable, emojiSize)
        return spannable
    }

    fun getSearchGroupText(context: Context, text: CharSequence, searchKey: String): Spannable {
        val spannable = spannableFactory.newSpannable(text)
        addSmiles(context, spannable)
        val str = spannable.toString()
        // An empty key colors nothing. Each new search starts one past the last start, so
        // overlapping matches count: key "aa" in "aaa" colors 0..2 and 1..3.
        var begin = if (searchKey.isEmpty()) -1 else str.indexOf(searchKey)
        while (begin != -1) {
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_blue)), begin, begin + searchKey.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            begin = str.indexOf(searchKey, begin + 1)
        }

        return spannable
    }

    fun getSearchGroupTextHasNormalHeader(context: Context, text: CharSequence, searchKey: String, nomalText: String): Spannable {
        // The header is prefixed before the emoji and highlight passes, so emoji and search
        // matches inside the header get spans too.
        var spannable = spannableFactory.newSpannable(nomalText + text)
        addSmiles(context, spannable)
        val str = spannable.toString()
        val indexOfNormalText = str.indexOf(searchKey, nomalText.length)
        var begin = if (searchKey.isEmpty()) -1 else str.indexOf(searchKey)
        while (begin != -1) {
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_blue)), begin, begin + searchKey.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            begin = str.indexOf(searchKey, begin + 1)
        }
        return spannable
    }

    val smilesSize: Int
        get() = emotions.size
}
