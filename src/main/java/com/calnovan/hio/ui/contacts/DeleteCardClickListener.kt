/*
 * Holds a business card, its list position and the holder that created it; a click calls
 * onItemClick on the listener of that holder's adapter and does nothing while that listener is
 * null.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData

class DeleteCardClickListener : View.OnClickListener{

    private val card:QuerySimpleBusinessCardData
    private val listener:ContactsAddFriendsAdapter.AddFriendsViewHolder
    private val position:Int
    constructor (listener: ContactsAddFriendsAdapter.AddFriendsViewHolder,card: QuerySimpleBusinessCardData, position:Int) {
        this.card = card
        this.listener=listener
        this.position=position

    }

    override fun onClick(view: View) {
        listener.adapter.listener?.onItemClick(card,position)
    }
}
