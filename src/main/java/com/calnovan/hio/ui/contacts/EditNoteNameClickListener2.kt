/*
 * Opens EditNoteNameActivity for the shown card, passing its mId as the userId extra and its
 * aliasName as the aliasName extra.
 */
package com.calnovan.hio.ui.contacts

import android.content.Intent
import android.view.View

internal class EditNoteNameClickListener2(private val activity: BusinessCardMoreInfoActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        val intent = Intent(v.context, EditNoteNameActivity::class.java)
         // Both extras are null when myInfo is null.
         intent.putExtra("userId",activity.myInfo?.mId)
         intent.putExtra("aliasName", activity.myInfo?.aliasName)
         activity.startActivity(intent)
    }

}
