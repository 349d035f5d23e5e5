/*
 * Custom title bar that inflates widget_title_bar into itself and wires up a back button, a menu
 * text and two menu images. The constructor reads the TitleBar XML attributes into initial texts,
 * drawables and visibility, then recycles the array. Click handlers are registered once and
 * forward to the listener fields. Setters may therefore swap listeners at any time, and an unset
 * listener makes the click do nothing. The public setters change texts, images and visibility
 * afterwards, looking each child up again on every call.
 */
package com.calnovan.park.xinzhou.widget

import android.content.Context
import android.content.res.TypedArray
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.park.base.utils.DimensionUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.ui.DisplayUtils

class TitleBar : ConstraintLayout {
    /**
     * Read at click time by the wrappers installed in initView; null means the click has no effect
     * beyond the wrapper's own work.
     */
    internal var backListener: OnClickListener? = null
    internal var menuImageListener: OnClickListener? = null
    internal var menuTwoImageListener: OnClickListener? = null
    internal var menuTextListener: OnClickListener? = null

    /**
     * Hides the soft keyboard.
     */
    internal fun hideInputMethod() {
        // Uses this view's window token, and passing 0 as flags requests no extra conditions for
        // hiding.
        val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun initView(array: TypedArray) {

        // Inflation must come first, because every findViewById below expects the layout's
        // children to be attached to this view.
        View.inflate(context, R.layout.widget_title_bar, this)

        // indices into R.styleable.TitleBar
        array.getString(4)?.apply {
            findViewById<TextView>(R.id.mActionTitle).text = this
        }
        // A subtitle shrinks the title to 16dip to make room; setSubTitleText applies the same
        // rule and restores 17dip when the subtitle is cleared.
        array.getString(3)?.apply {
            findViewById<TextView>(R.id.mActionSubTitle).text = this
            findViewById<TextView>(R.id.mActionTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            findViewById<TextView>(R.id.mActionSubTitle).visibility = View.VISIBLE
        }
        // The menu text and images appear only when their attribute is present; otherwise their
        // visibility comes from the layout.
        array.getString(1)?.apply {
            findViewById<TextView>(R.id.mActionMenuText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mActionMenuText).text = this
        }
        array.getDrawable(0)?.apply {
            findViewById<ImageView>(R.id.mActionMenuImage).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.mActionMenuImage).setImageDrawable(this)
        }
        array.getDrawable(2)?.apply {
            findViewById<ImageView>(R.id.mActionMenuTwoImage).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.mActionMenuTwoImage).setImageDrawable(this)
        }
        // The back click forwards to backListener first and then hides the keyboard, so the
        // keyboard closes even when no listener is set.
        findViewById<ImageView>(R.id.mActionBack).setOnClickListener { view ->
            backListener?.onClick(view)
            hideInputMethod()
        }
        findViewById<ImageView>(R.id.mActionMenuImage).setOnClickListener { view ->
            menuImageListener?.onClick(view)
        }
        findViewById<TextView>(R.id.mActionMenuText).setOnClickListener { view ->
            menuTextListener?.onClick(view)
        }
        findViewById<ImageView>(R.id.mActionMenuTwoImage).setOnClickListener { view ->
            menuTwoImageListener?.onClick(view)
        }

        // When getSystemStatusBarHeight reports more than 80, the container's height grows by
        // getStatusBarHeight; for example, a height of 100 plus 60 gives 160.
        if (DisplayUtils.getSystemStatusBarHeight (context) > 80) {
            val lp = findViewById<ConstraintLayout>(R.id.mBaseTitleCl).layoutParams
            lp.height = lp.height + DisplayUtils.getStatusBarHeight(context)
            findViewById<ConstraintLayout>(R.id.mBaseTitleCl).layoutParams = lp
        }

    }

    /**
     * GONE rather than INVISIBLE, so a hidden back button frees its space in the constraint
     * layout.
     */
    fun setBackImageVisible(visible: Boolean) {
        if (visible) {
            findViewById<ImageView>(R.id.mActionBack).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.mActionBack).visibility = View.GONE
        }
    }

    /**
     * Listener setters only store the reference; the click wrappers from initView pick it up on
     * the next click.
     */
    fun setBackListener(listener: View.OnClickListener) {
        backListener = listener
    }

    fun setMenuImageListener(imageListener: View.OnClickListener) {
        menuImageListener = imageListener
    }

    /**
     * Changes the drawable only and leaves visibility as is, so a hidden image needs
     * setMenuImageVisible(true) to appear.
     */
    fun setMenuImageRes(@DrawableRes id: Int) {
        findViewById<ImageView>(R.id.mActionMenuImage).setImageResource(id)
    }

    fun setMenuImageTwoVisible(visible: Boolean) {
        if (visible) {
            findViewById<ImageView>(R.id.mActionMenuTwoImage).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.mActionMenuTwoImage).visibility = View.GONE
        }
    }

    fun setMenuImageVisible(visible: Boolean) {
        if (visible) {
            findViewById<ImageView>(R.id.mActionMenuImage).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.mActionMenuImage).visibility = View.GONE
        }
    }

    /**
     * An empty string hides the menu text; otherwise the text is shown with its new value.
     */
    fun setMenuText(menuText: String) {
        if (TextUtils.isEmpty(menuText)) {
            findViewById<TextView>(R.id.mActionMenuText).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mActionMenuText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mActionMenuText).text = menuText
        }
    }

    /**
     * Unlike the String overload, this always shows the view, whatever the resource holds.
     */
    fun setMenuText(@StringRes id: Int) {
        findViewById<TextView>(R.id.mActionMenuText).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mActionMenuText).setText(id)
    }

    fun setMenuTextListener(textListener: View.OnClickListener) {
        menuTextListener = textListener
    }

    fun setMenuTwoImageListener(imageListener: View.OnClickListener) {
        menuTwoImageListener = imageListener
    }

    fun setMenuTwoImageRes(@DrawableRes id: Int) {
        findViewById<ImageView>(R.id.mActionMenuTwoImage).setImageResource(id)
    }

    /**
     * Null or empty hides the subtitle and restores the title to 17dip; any other value shows the
     * subtitle and sets the title to 16dip.
     */
    fun setSubTitleText(subTitle: String?) {
        if (TextUtils.isEmpty(subTitle)) {
            findViewById<TextView>(R.id.mActionTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            findViewById<TextView>(R.id.mActionSubTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mActionSubTitle).text = subTitle
            findViewById<TextView>(R.id.mActionTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            findViewById<TextView>(R.id.mActionSubTitle).visibility = View.VISIBLE
        }
    }

    /**
     * Titles over 12 characters keep the first 4 and last 5 around "...", so the 15-character
     * "ABCDEFGHIJKLMNO" becomes "ABCD...KLMNO"; titles of 12 or fewer pass through unchanged.
     */
    fun setTitleMiddleText(title: String) {
        if (TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.mActionTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mActionTitle).visibility = View.VISIBLE
            if (title.length > 12) {// long titles keep only their head and tail

                findViewById<TextView>(R.id.mActionTitle).text = title.substring(0, 4) + "..." + title.substring(title.length - 5, title.length)
            } else {
                findViewById<TextView>(R.id.mActionTitle).text = title
            }
            // The title is then fixed to a 100dp single line with middle ellipsizing, which can
            // shorten the text further if it still does not fit.
            findViewById<TextView>(R.id.mActionTitle).width = DimensionUtils.dpToPxInt(context, 100.0f)
            findViewById<TextView>(R.id.mActionTitle).maxEms = 16
            findViewById<TextView>(R.id.mActionTitle).isSingleLine = true

            findViewById<TextView>(R.id.mActionTitle).ellipsize = TextUtils.TruncateAt.MIDDLE
        }
    }

    /**
     * Null or empty hides the title; unlike setTitleMiddleText, the text is shown whole, and width
     * and line settings are left as they are.
     */
    fun setTitleText(text: String?) {
        if (TextUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.mActionTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mActionTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mActionTitle).text = text
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The attributes are read and applied by initView before the array is recycled; the array
        // must not be used after recycle.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        initView(typedArray)
        typedArray.recycle()
    }
}
