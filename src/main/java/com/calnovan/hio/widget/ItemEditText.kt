/*
 * Labelled text-entry row: init inflates widget_item_edit_text, reads the ItemEditText XML
 * attributes and applies them to the label, editor and icon views. These views are looked up by id
 * on each access rather than cached. The hint is kept in mEditHintText so that a focus listener
 * can clear it while the editor has focus and restore it afterwards. Public getters return trimmed
 * text, and setters change the content, colour, arrow visibility and whether the editor accepts
 * input.
 */
package com.calnovan.hio.widget

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calnovan.hio.R

class ItemEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val VISIBILITY_FLAGS = intArrayOf(View.VISIBLE, View.INVISIBLE, View.GONE)
    private var mEditHintText: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_item_edit_text, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemEditText, 0, 0)
        try {
            val item_edit_name = typedArray.getString(R.styleable.ItemEditText_itemEditName)
            val item_edit_drawable_is_show = typedArray.getBoolean(R.styleable.ItemEditText_itemEditDrawableIsShow, false)
            val item_edit_view_visibility = typedArray.getInt(R.styleable.ItemEditText_itemEditViewVisibility, 0)
            val item_edit_text_content = typedArray.getString(R.styleable.ItemEditText_itemEditTextContent)
            val item_edit_name_width = typedArray.getDimensionPixelSize(R.styleable.ItemEditText_itemEditNameWidth, 0)
            val item_edit_max_length = typedArray.getInteger(R.styleable.ItemEditText_itemEditMaxLength, 0)
            val item_edit_can_input = typedArray.getBoolean(R.styleable.ItemEditText_itemEditCanInput, false)
            // A missing hint becomes an empty string, so the value restored by setInputHint is
            // never null.
            mEditHintText = typedArray.getString(R.styleable.ItemEditText_itemEditHint) ?: ""

            // Runs before the hint is applied, so the enabled and focusable state already matches
            // the attribute; the hint is shown from the start only when input is allowed.
            setEditCanInput(item_edit_can_input)

            if (item_edit_drawable_is_show) {
                val viewById = findViewById<ImageView>(R.id.mItemEditDrawable)
                viewById.visibility = if (item_edit_drawable_is_show) View.VISIBLE else View.INVISIBLE;
            }

            if (item_edit_can_input) {
                findViewById<EditText>(R.id.mItemEditTextView).setHint(mEditHintText)
            }

            findViewById<EditText>(R.id.mItemEditTextView).onFocusChangeListener = object : OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    setInputHint(hasFocus)
                }
            }

            // Zero means no limit. A value such as 11 installs a LengthFilter that caps the text
            // at 11 characters and replaces any filters the layout defined.
            if (item_edit_max_length != 0) {
                findViewById<EditText>(R.id.mItemEditTextView).apply {
                    this.filters = arrayOf(InputFilter.LengthFilter(item_edit_max_length))
                }
            }

            // 0 keeps the layout's width; any other pixel size overrides it.
            if (item_edit_name_width != 0) {
                findViewById<TextView>(R.id.mItemEditLabelView).width = item_edit_name_width
            }

            if (!TextUtils.isEmpty(item_edit_name)) {
                findViewById<TextView>(R.id.mItemEditLabelView).run {
                    this.text = item_edit_name;
                }
            }
            // The integer goes straight to View.setVisibility, so it must be View.VISIBLE (0),
            // INVISIBLE (4) or GONE (8); 0 is skipped and the arrow keeps its inflated visibility.
            if (item_edit_view_visibility != 0) {
                setArrowVisibility(item_edit_view_visibility)
            }

            // Set last, after the length filter is in place, so initial content longer than the
            // limit is cut by the filter.
            if (!TextUtils.isEmpty(item_edit_text_content)) {
                findViewById<EditText>(R.id.mItemEditTextView).run {
                    this.setText(item_edit_text_content)
                }
            }

        } finally {
            typedArray.recycle();
        }
    }

    private fun setInputHint(hasFocus: Boolean) {
        if (hasFocus) {
            findViewById<EditText>(R.id.mItemEditTextView).setHint("")
        } else {
            findViewById<EditText>(R.id.mItemEditTextView).setHint(mEditHintText)
        }
    }

    /**
     * Leading and trailing whitespace is dropped, so "  42 " is returned as "42".
     */
    fun getItemContentText(): String {
        return findViewById<EditText>(R.id.mItemEditTextView).text.toString().trim()
    }

    fun getItemNameText(): String {
        return findViewById<TextView>(R.id.mItemEditLabelView).text.toString().trim()
    }

    /**
     * Takes a raw View visibility constant rather than a boolean, so callers can choose between
     * INVISIBLE and GONE.
     */
    fun setArrowVisibility(visibilityView: Int) {
        findViewById<ImageView>(R.id.mItemEditArrowView).visibility = visibilityView;
    }

    fun setContentText(text: String) {
        findViewById<EditText>(R.id.mItemEditTextView).setText(text)
    }

    /**
     * Enabling also sets focusable in touch mode, so a tap can focus the editor; disabling clears
     * only enabled and focusable.
     */
    fun setEditCanInput(can_input: Boolean) {
        if (can_input) {
            findViewById<EditText>(R.id.mItemEditTextView).isEnabled = true
            findViewById<EditText>(R.id.mItemEditTextView).isFocusable = true
            findViewById<EditText>(R.id.mItemEditTextView).isFocusableInTouchMode = true
        } else {
            findViewById<EditText>(R.id.mItemEditTextView).isEnabled = false
            findViewById<EditText>(R.id.mItemEditTextView).isFocusable = false
        }
    }

    /**
     * The listener gets the row's clicks. A non-null value also turns on editing, may request the
     * keyboard and moves the cursor.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        if (l != null) {
            setEditCanInput(true)
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // isActive with no arguments reports whether any view is currently active in the input
            // method; the keyboard is forced only when none is.
            if (!inputMethodManager.isActive) {
                inputMethodManager.showSoftInput(findViewById<EditText>(R.id.mItemEditTextView), InputMethodManager.SHOW_FORCED)
            }
            // The cursor goes to the length of the trimmed text: for "ab  " that is 2, which is
            // before the trailing spaces.
            findViewById<EditText>(R.id.mItemEditTextView).setSelection(findViewById<EditText>(R.id.mItemEditTextView).text.toString().trim().length)
        }
    }

    fun setTextColor(textColor: Int) {
        findViewById<EditText>(R.id.mItemEditTextView).setTextColor(textColor)
    }
}
