package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.BusinessInfoOptBean

internal class BusinessInfoClickListener(private val owner: BusinessHeaderHelper.BusinessInfoViewHolder,private val itemTag:String?,private val info: BusinessInfoOptBean):View.OnClickListener {
    override fun onClick(view: View) {
        // Each tag maps to one listener callback. A null or unknown tag does nothing, and so does
        // a missing listener.
        when(itemTag){
            "ITEM_MASTER"->{
                BusinessHeaderHelper.getListener(owner.helper)?.onOptDetailClick(info)
            }
            "ITEM_MOBILE"->{
                BusinessHeaderHelper.getListener(owner.helper)?.onOptActionClick(info)
            }
            "ITEM_EMAIL"->{
                BusinessHeaderHelper.getListener(owner.helper)?.onOptRowClick(info)
            }
            "ITEM_INVITE"->{
                BusinessHeaderHelper.getListener(owner.helper)?.onOptValueClick(info)
            }
            "ITEM_COMPANY"->{
                BusinessHeaderHelper.getListener(owner.helper)?.onOptItemClick(info)
            }
        }
    }
}
