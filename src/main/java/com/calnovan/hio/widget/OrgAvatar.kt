package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.calnovan.hio.R

/**
 * Avatar of an organisation member. A member whose work status is not "1" (in office) gets a
 * second drawable, the left-office badge, drawn over the lower right corner.
 */
class OrgAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AvatarItem(context, attrs, defStyleAttr) {

    private var secondDrawable: Drawable? = null

    fun setSencondDrawable(workStatus: String?) {
        secondDrawable = if (workStatus == null || workStatus == "1") null
        else ContextCompat.getDrawable(context, R.drawable.ic_org_avatar_left)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val badge = secondDrawable ?: return
        val size = width / 3
        badge.setBounds(width - size, height - size, width, height)
        badge.draw(canvas)
    }
}
