/*
 * Reports edits of a part-time position field to the adapter's listener after each change. It
 * re-reads the text from the row's editPartPosiont view instead of using the given Editable, trims
 * it, and sends it with the position object and the row index held in that view's tag.
 */
package com.calnovan.hio.ui.contacts

import android.text.Editable
import android.text.TextWatcher
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.PartTimePosition
import com.calnovan.hio.widget.IntelliJHintEditText

internal class PartTimePositionWatcher(
    private val holder: AddMembersAdapter.PartPositionViewHolder,
    private val partTimePosition: PartTimePosition
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val string = holder.itemView.findViewById<IntelliJHintEditText>(R.id.editPartPosiont).text.toString().trim()
        // The tag must hold an Int or the cast throws; when no listener is set, the arguments are
        // never evaluated.
        holder.adapter.listener
            ?.onPartPositionChanged(partTimePosition, holder.itemView.findViewById<IntelliJHintEditText>(R.id.editPartPosiont).tag as Int, string)
    }
}
