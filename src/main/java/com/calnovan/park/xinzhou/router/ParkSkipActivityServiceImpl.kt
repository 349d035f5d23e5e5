/*
 * Router-registered service that lets other modules obtain intents for the browser or main screen.
 * Both intents are built with the application-level BaseAppDataInit.instance as context, so no
 * activity is needed; init does nothing.
 */
package com.calnovan.park.xinzhou.router

import android.content.Context
import android.content.Intent
import com.calnovan.park.base.routerservice.ParkSkipActivityService
import com.calnovan.park.xinzhou.BaseAppDataInit
import com.calnovan.park.xinzhou.ui.BrowserActivity
import com.calnovan.park.xinzhou.ui.MainActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/user/message/park/browerintent")
class ParkSkipActivityServiceImpl : ParkSkipActivityService {

    override fun init(context: Context?) {
    }

    override fun buildIntent(url: String): Intent? {
        return BrowserActivity.createIntent(BaseAppDataInit.instance, url)
    }

    override fun buildDefaultIntent(): Intent {
        return MainActivity.newIntent(BaseAppDataInit.instance)
    }
}
