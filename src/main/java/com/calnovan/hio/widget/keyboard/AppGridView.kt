/*
 * Builds a panel of app shortcuts. It inflates a layout holding a GridView, fills a list of
 * ChatApp entries and gives that same list instance to an AppAdapter. Both display and clicks read
 * this one list, so a grid position maps straight to the entry at that index.
 * setMeetingButtonIsVisible changes the list in place and asks the adapter to redraw.
 */
package com.calnovan.hio.widget.keyboard

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.RelativeLayout
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.ChatApp
import sj.keyboard.utils.EmoticonsKeyboardUtils

class AppGridView constructor(context: Context, conversationId: String) : RelativeLayout(context) {

    private val mGridView: GridView
    private val mAppBeanList = ArrayList<ChatApp>()
    val adapter: AppAdapter

    init {
        // The adapter is created before the list is filled. This works because it keeps a
        // reference to the list.
        this.adapter = AppAdapter(this.context, this.mAppBeanList)
        LayoutInflater.from(context).inflate(R.layout.widget_keyboard_app, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.app_white))
        this.mGridView = findViewById<View>(R.id.mAppGridView) as GridView
        this.mGridView.setPadding(0, 0, 0, EmoticonsKeyboardUtils.dip2px(context, 20.0f))
        // The cast expects RelativeLayout.LayoutParams; any other params type throws
        // ClassCastException.
        val params = this.mGridView.layoutParams as LayoutParams
        params.bottomMargin = EmoticonsKeyboardUtils.dip2px(context, 20.0f)
        this.mGridView.layoutParams = params
        this.mGridView.verticalSpacing = EmoticonsKeyboardUtils.dip2px(context, 18.0f)
        this.mAppBeanList.add(ChatApp(1, R.drawable.ic_chat_picture, context.getString(R.string.chat_app_album)))
        this.mAppBeanList.add(ChatApp(2, R.drawable.ic_chat_take_picture, context.getString(R.string.chat_app_take_picture)))
        this.mAppBeanList.add(ChatApp(3, R.drawable.ic_chat_location, context.getString(R.string.chat_app_position)))
        this.mAppBeanList.add(ChatApp(4, R.drawable.ic_chat_file, context.getString(R.string.chat_app_file)))
        // Entries 1 to 4 are always added. Entry 5 is added only when conversationId differs from
        // this fixed id, so that conversation shows four cells.
        if (conversationId != "cchiowenjianzhushou") {
            this.mAppBeanList.add(ChatApp(5, R.drawable.ic_chat_meeting, context.getString(R.string.chat_app_meeting)))
        }
        this.mGridView.adapter = this.adapter
    }

    fun setOnAppItemClickListener(listener: OnAppClickListener?) {
        // Replaces any earlier listener. A null listener still installs a handler, which ignores
        // every click.
        this.mGridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (listener != null) {
                    listener.onItemClick(this@AppGridView.mAppBeanList[position])
                }
            }
        }
    }

    fun setMeetingButtonIsVisible() {
        // Refills the list with entries 1 to 4 whatever the conversation, which drops entry 5 if
        // it was there. The grid redraws only after notifyDataSetChanged.
        this.mAppBeanList.clear()
        this.mAppBeanList.add(ChatApp(1, R.drawable.ic_chat_picture, context.getString(R.string.chat_app_album)))
        this.mAppBeanList.add(ChatApp(2, R.drawable.ic_chat_take_picture, context.getString(R.string.chat_app_take_picture)))
        this.mAppBeanList.add(ChatApp(3, R.drawable.ic_chat_location, context.getString(R.string.chat_app_position)))
        this.mAppBeanList.add(ChatApp(4, R.drawable.ic_chat_file, context.getString(R.string.chat_app_file)))
        this.adapter.notifyDataSetChanged()
    }
}
