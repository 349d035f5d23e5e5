/*
 * Dialog list listener that writes the picked label into the activity's tvTag view and sets its
 * text color.
 */
package com.calnovan.hio.ui.contacts

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class TagSelectListener(val activity: EditBusinessCardOutsideContactActivity,
        private val labels: List<String>) :
        DialogSelectListFragment.OnDialogListItemClickListener {

    override fun onItemClickListener(index: Int) {
        // index must fall inside labels or the lookup throws IndexOutOfBoundsException; for
        // example, three labels accept 0 to 2.
        activity.findViewById<TextView>(R.id.tvTag).text = labels[index]
        // The color is resolved from the view's own context.
        activity.findViewById<TextView>(R.id.tvTag).setTextColor(ContextCompat.getColor(activity.findViewById<TextView>(R.id.tvTag).context, R.color.color_191919))
    }

}
