/*
 * Builds a title bar from a bundled layout with a back button, a title and optional subtitle, a
 * text menu and two image menus. The constructor reads XML attributes once to fill in text and
 * drawables and to attach click handlers. The setters change the same child views at runtime.
 * Click handlers delegate to listener fields that are read at click time, so listeners set after
 * construction still take effect.
 */
package com.calnovan.hio.widget

import android.app.Activity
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

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DisplayUtils
import kotlinx.android.synthetic.main.widget_title_bar.view.*

class TitleBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {


    // Back-button handler; while null, a back click hides the keyboard and finishes the host
    // Activity instead.
    private var listener: View.OnClickListener? = null
    // Handlers for the first image, second image and text menus; null means a click does nothing.
    private var imageListener: View.OnClickListener? = null
    private var menuTwoListener: View.OnClickListener? = null
    private var textListener: View.OnClickListener? = null

    // The attributes are read inside initView, so the array is recycled only after it returns.
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        initView(typedArray)
        typedArray.recycle()
    }


    /**
     * 隐藏键盘
     */
    private fun hideInputMethod() {
        // 隐藏键盘
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token identifies the window this bar is attached to.
        imm.hideSoftInputFromWindow(getWindowToken(), 0)
    }

    private fun initView(typedArray: TypedArray) {
        // Inflation must come first, because the synthetic view references below resolve to child
        // views of this layout.
        inflate(context, R.layout.widget_title_bar, this)
        typedArray.getString(R.styleable.TitleBar_titleText)?.let {
            mActionTitle.text = it
        }
        // A subtitle attribute shrinks the title to 16dp and shows the subtitle; without it, both
        // keep their layout defaults.
        typedArray.getString(R.styleable.TitleBar_subTitleText)?.let {
            mActionSubTitle.text = it
            mActionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            mActionSubTitle.visibility = View.VISIBLE
        }
        typedArray.getString(R.styleable.TitleBar_menuText)?.let {
            mActionMenuText.visibility = View.VISIBLE
            mActionMenuText.text = it
        }
        typedArray.getDrawable(R.styleable.TitleBar_menuImage)?.let {
            mActionMenuImage.visibility = View.VISIBLE
            mActionMenuImage.setImageDrawable(it)
        }
        typedArray.getDrawable(R.styleable.TitleBar_menuTwoImage)?.let {
            mActionMenuTwoImage.visibility = View.VISIBLE
            mActionMenuTwoImage.setImageDrawable(it)
        }
        // A custom back listener fully replaces the default. Without one, only an Activity context
        // is closed, after the keyboard is hidden, and other contexts ignore the click.
        mActionBack.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (listener != null) {
                    listener?.onClick(v)
                } else {
                    if (context is Activity) {
                        val activity = context as Activity
                        hideInputMethod()
                        activity.finish()
                    }
                }
            }
        })
        // Each lambda reads its field when clicked rather than capturing it now, so setters called
        // later still apply.
        mActionMenuImage.setOnClickListener { v -> imageListener?.onClick(v) }
        mActionMenuText.setOnClickListener { v -> textListener?.onClick(v) }
        mActionMenuTwoImage.setOnClickListener { v -> menuTwoListener?.onClick(v) }
    }

    // GONE rather than INVISIBLE, so the hidden button takes no layout space.
    fun setBackImageVisible(visible: Boolean) {
        if (visible) {
            mActionBack.visibility = View.VISIBLE
        } else {
            mActionBack.visibility = View.GONE
        }
    }

    fun setBackListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    fun setMenuImageListener(imageListener: View.OnClickListener) {
        this.imageListener = imageListener
    }

    fun setMenuImageRes(@DrawableRes resId: Int) {
        mActionMenuImage.setImageResource(resId)
    }

    /**
     * 根据是否可用设置头部右边设置图标
     */
    fun setMenuImageResource(enable: Boolean) {
        if (enable) {
            mActionMenuImage.setImageResource(R.drawable.ic_org_stucture_setting_enable)
        } else {
            mActionMenuImage.setImageResource(R.drawable.ic_org_stucture_setting)
        }
    }

    fun setMenuImageTwoVisible(visible: Boolean) {
        if (visible) {
            mActionMenuTwoImage.visibility = View.VISIBLE
        } else {
            mActionMenuTwoImage.visibility = View.GONE
        }
    }

    fun setMenuImageVisible(visible: Boolean) {
        if (visible) {
            mActionMenuImage.visibility = View.VISIBLE
        } else {
            mActionMenuImage.visibility = View.GONE
        }
    }

    fun setMenuText(menuText: String) {
        // An empty string hides the menu text instead of showing a blank view.
        if (TextUtils.isEmpty(menuText)) {
            mActionMenuText.visibility = View.GONE
        } else {
            mActionMenuText.visibility = View.VISIBLE
            mActionMenuText.text = menuText
        }
    }

    fun setMenuText(@StringRes resId: Int) {
        // Unlike the String overload, this always shows the view, even if the resource holds empty
        // text.
        mActionMenuText.visibility = View.VISIBLE
        mActionMenuText.setText(resId)
    }

    fun setMenuTextListener(textListener: View.OnClickListener) {
        this.textListener = textListener
    }

    fun setMenuTwoImageListener(imageListener: View.OnClickListener) {
        menuTwoListener = imageListener
    }

    fun setMenuTwoImageRes(@DrawableRes resId: Int) {
        mActionMenuTwoImage.setImageResource(resId)
    }

    fun setSubTitleText(subTitle: String?) {
        // Null or empty hides the subtitle and sets the title back to 17dp.
        if (TextUtils.isEmpty(subTitle)) {
            mActionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            mActionSubTitle.visibility = View.GONE
        } else {
            mActionSubTitle.text = subTitle
            mActionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            mActionSubTitle.visibility = View.VISIBLE
        }
    }

    /**
     * 设置头部标题
     */
    fun setTitleMiddleText(title: String) {
        // Empty hides the whole title view rather than clearing its text.
        if (TextUtils.isEmpty(title)) {
            mActionTitle.visibility = View.GONE
        } else {
            mActionTitle.visibility = View.VISIBLE
            // A title longer than 12 characters keeps its first 4 and last 5 characters around an
            // ellipsis: the 15-character 'ABCDEFGHIJKLMNO' becomes 'ABCD...KLMNO', which is 12
            // characters.
            if (title.length > 12) {
                mActionTitle.text = title.substring(0, 4) + "..." + title.substring(title.length - 5, title.length)
            } else {
                mActionTitle.text = title
            }
            // The width is fixed at 100dp on a single line, so text that is still too wide is
            // ellipsized again in the middle.
            mActionTitle.width = DisplayUtils.dp2px(context, 100f)
            mActionTitle.maxEms = 16
            mActionTitle.setSingleLine(true)
            mActionTitle.ellipsize = TextUtils.TruncateAt.MIDDLE
        }
    }

    /**
     * 设置头部标题
     */
    fun setTitleText(titleText: String?) {
        // Unlike setTitleMiddleText, this shows the text in full with no truncation or width
        // change; null or empty hides the title.
        if (TextUtils.isEmpty(titleText)) {
            mActionTitle.visibility = View.GONE
        } else {
            mActionTitle.visibility = View.VISIBLE
            mActionTitle.text = titleText
        }
    }
}
