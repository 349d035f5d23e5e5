/*
 * Routes a click on a business-info row to one of five listener callbacks on the owning view
 * holder's helper, chosen by the row's tag string, passing the same info bean each time. A null or
 * unmatched tag, or a null listener, makes the click do nothing.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.BusinessInfoOptBean

internal class BusinessInfoClickListener(private val owner: BusinessHeaderHelper.BusinessInfoViewHolder,private val itemTag:String?,private val info: BusinessInfoOptBean):View.OnClickListener {
    override fun onClick(view: View) {
        when(itemTag){
            "ITEM_MASTER"->{
                owner.helper.listener?.onOptDetailClick(info)
            }
            "ITEM_MOBILE"->{
                owner.helper.listener?.onOptActionClick(info)
            }
            "ITEM_EMAIL"->{
                owner.helper.listener?.onOptRowClick(info)
            }
            "ITEM_INVITE"->{
                owner.helper.listener?.onOptValueClick(info)
            }
            "ITEM_COMPANY"->{
                owner.helper.listener?.onOptItemClick(info)
            }
        }
    }
}
