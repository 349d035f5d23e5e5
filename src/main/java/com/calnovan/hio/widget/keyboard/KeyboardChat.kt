/*
 * A chat input bar built on the emoticon keyboard base class, switching between typed and voice
 * input and opening the emoji or multimedia panels from its buttons. initEditView wires the edit
 * text so the send button replaces the multimedia button whenever there is text, and so each text
 * change is passed to the listener set through setOnEditTextChangedListener. onClick, showText,
 * showVoice, checkVoice and onFuncChange keep the button icons in step with the current mode: each
 * icon shows the mode its button switches to.
 */
package com.calnovan.hio.widget.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import com.calnovan.hio.R

import sj.keyboard.XhsEmoticonsKeyBoard
import sj.keyboard.utils.EmoticonsKeyboardUtils

class KeyboardChat(context: Context, attrs: AttributeSet) : XhsEmoticonsKeyBoard(context, attrs) {

    interface OnTextChangedListener {
        fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int)
    }

    private var textListener: OnTextChangedListener? = null

    override fun OnSoftClose() {
        super.OnSoftClose()
    }

    /**
     * Voice mode shows the text icon and text mode shows the voice icon, so the toggle shows where
     * it leads.
     */
    override fun checkVoice() {
        if (mBtnVoice.isShown) {
            mBtnVoiceOrText.setImageResource(R.drawable.ic_send_text_normal)
        } else {
            mBtnVoiceOrText.setImageResource(R.drawable.ic_send_voice_normal)
        }
    }

    override fun inflateFunc(): View {
        return mInflater.inflate(R.layout.widget_keyboard_func, null)
    }

    override fun inflateKeyboardBar() {
        mInflater.inflate(R.layout.widget_keyboard_chat, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEditView() {
        // Focus is turned on at the first touch; returning false lets the edit text still handle
        // the touch itself, such as placing the cursor.
        mEtChat.setOnTouchListener(OnTouchListener { _, _ ->
            if (!mEtChat.isFocused) {
                mEtChat.isFocusable = true
                mEtChat.isFocusableInTouchMode = true
            }
            false
        })
        mEtChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                textListener?.onTextChanged(sequence, start, before, count)
            }

            // Any non-empty content, even a single space, shows the send button in place of the
            // multimedia button.
            override fun afterTextChanged(editable: Editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mBtnSend.visibility = View.VISIBLE
                    mBtnMultimedia.visibility = View.GONE
                    mBtnSend.setBackgroundResource(R.drawable.btn_chat_send)
                } else {
                    mBtnMultimedia.visibility = View.VISIBLE
                    mBtnSend.visibility = View.GONE
                }
            }
        })
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == com.keyboard.view.R.id.btn_voice_or_text) {
            if (mEtChat.isShown) {
                // 文字切换到语音
                mBtnVoiceOrText.setImageResource(R.drawable.ic_send_text_normal)
                // showVoice also calls reset, which closes the soft keyboard and hides any open
                // panel.
                showVoice()
            } else {
                // 语音切换到文字
                showText()
                mBtnVoiceOrText.setImageResource(R.drawable.ic_send_voice_normal)
                EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat)
            }
        } else if (id == com.keyboard.view.R.id.btn_face) {
            // -1: emoji panel
            toggleFuncView(-1)
        } else if (id == com.keyboard.view.R.id.btn_multimedia) {
            // -2: multimedia panel
            toggleFuncView(-2)
        }
    }

    /**
     * Key -1 is the emoji panel, so while it is open the face button shows the text icon for going
     * back to typing.
     */
    override fun onFuncChange(key: Int) {
        if (-1 == key) {
            mBtnFace.setImageResource(R.drawable.ic_send_text_normal)
        } else {
            mBtnFace.setImageResource(R.drawable.ic_send_face_normal)
        }
        checkVoice()
    }

    override fun reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(context)
        mLyKvml.hideAllFuncView()
        mBtnFace.setImageResource(R.drawable.ic_send_face_normal)
    }

    /**
     * Only one listener is held; a new one replaces the old, and none is called before this is
     * set.
     */
    fun setOnEditTextChangedListener(listener: OnTextChangedListener) {
        textListener = listener
    }

    override fun showText() {
        mEtChat.visibility = View.VISIBLE
        mBtnFace.visibility = View.VISIBLE
        mBtnVoice.visibility = View.GONE
    }

    override fun showVoice() {
        mEtChat.visibility = View.GONE
        mBtnFace.visibility = View.GONE
        mBtnVoice.visibility = View.VISIBLE
        reset()
    }
}
