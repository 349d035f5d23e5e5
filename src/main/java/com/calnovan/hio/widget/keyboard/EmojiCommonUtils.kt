/*
 * Builds an emoji keyboard page set for one EditText and routes taps back into that field.
 * getCommonAdapter puts the entries from EmojiconDatas into one page set whose pages come from
 * three nested listeners. The page listener builds a grid per page, the display listener binds
 * each cell's image and tap, and the click listener inserts text or sends a delete. The click
 * listener captures the EditText, so an adapter only edits the field it was built for.
 */
package com.calnovan.hio.widget.keyboard

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.calnovan.hio.R
import sj.keyboard.data.EmoticonPageEntity
import sj.keyboard.adpater.PageSetAdapter
import sj.keyboard.interfaces.PageViewInstantiateListener
import sj.keyboard.widget.EmoticonPageView

object EmojiCommonUtils {
    /**
     * Sends a single ACTION_DOWN DEL event through the EditText's own key handling; no matching
     * ACTION_UP is sent.
     */
    fun delClick(editText: EditText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }

    fun getCommonAdapter(editText: EditText): PageSetAdapter {
        val emojiList = ArrayList<Emojicon>()
        // Copies the shared array into a fresh list, but the Emojicon objects are still the ones
        // held by EmojiconDatas.
        emojiList.addAll(EmojiconDatas.getData().toList())

        // The listeners are built inside out, each wrapping the previous one, so a cell tap goes
        // from the display listener to the click listener and then to editText.
        val viewPageListener = getCommonPageViewInstantiateListener(getCommonEmotionDisplayListener(getCommonEmoticonClickListener(editText)))
        // page layout, content, delete button and tab icon of the emoji set
        val pageSetEntity = sj.keyboard.data.EmoticonPageSetEntity.Builder<Emojicon>().apply {
            setLine(3)
            // getRow() in instantiateItem reads this value back as the grid's column count, so
            // each grid line holds 8 cells.
            setRow(8)
            setEmoticonList(emojiList)
            setIPageViewInstantiateItem(viewPageListener)
            setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
            setIconUri(sj.keyboard.utils.imageloader.ImageBase.Scheme.DRAWABLE.toUri("ic_launcher"))
        }.build()

        return PageSetAdapter().apply {
            add(pageSetEntity)
        }
    }

    fun getCommonEmoticonClickListener(editText: EditText) =
            object : sj.keyboard.interfaces.EmoticonClickListener<Emojicon> {
                override fun onEmoticonClick(emojicon: Emojicon?, position: Int, isDelBtn: Boolean) {
                    if (isDelBtn)
                        delClick(editText)
                    else {
                        // A null entry ends the click without inserting anything.
                        val code = emojicon?.emojiText ?: return
                        // Text goes in at the selection start, so a selected range is kept rather
                        // than replaced.
                        val index = editText.selectionStart
                        val text = editText.text
                        text.insert(index, EmojiconUtils.getSmiledText(editText.context, code))
                    }
                }
            }

    fun getCommonEmotionDisplayListener(emoticonClickListener: sj.keyboard.interfaces.EmoticonClickListener<Emojicon>) =
            object : sj.keyboard.interfaces.EmoticonDisplayListener<Emojicon> {
                override fun onBindView(position: Int, parent: ViewGroup?, viewHolder: sj.keyboard.adpater.EmoticonsAdapter.ViewHolder, emojiBean: Emojicon?, isDelBtn: Boolean) {
                    // A cell that has no emoji and is not the delete button gets neither an image
                    // nor a click handler.
                    if (emojiBean == null && !isDelBtn) return

                    if (isDelBtn) viewHolder.iv_emoticon.setImageResource(R.drawable.ic_emoji_delete)
                    else viewHolder.iv_emoticon.setImageResource(emojiBean!!.resId)

                    viewHolder.rootView.setOnClickListener {
                        // Position is always passed as 0, and the click listener does not read it.
                        emoticonClickListener.onEmoticonClick(emojiBean, 0, isDelBtn)
                    }
                }
            }

    fun getCommonPageViewInstantiateListener(emoticonDisplayListener: sj.keyboard.interfaces.EmoticonDisplayListener<Emojicon>) =
            object : PageViewInstantiateListener<EmoticonPageEntity<Emojicon>> {
                override fun instantiateItem(parent: ViewGroup?, position: Int, pageEntity: EmoticonPageEntity<Emojicon>): View? {
                    // The page view is built once and cached on the page entity, and later calls
                    // return the cached view.
                    if (pageEntity.getRootView() == null) {
                        val view = EmoticonPageView(parent!!.context).apply {
                            setNumColumns(pageEntity.getRow())
                            // The root view is stored before the adapter is created, so if adapter
                            // setup throws, the page still keeps this view with no grid adapter.
                            pageEntity.setRootView(this)
                            try {
                                val adapter = sj.keyboard.adpater.EmoticonsAdapter(parent.context, pageEntity, null).apply {
                                    setOnDisPlayListener(emoticonDisplayListener)
                                }
                                emoticonsGridView.adapter = adapter
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    return pageEntity.getRootView()
                }
            }
}
