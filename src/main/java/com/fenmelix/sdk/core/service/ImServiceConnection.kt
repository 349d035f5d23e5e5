/*
 * ServiceConnection base that turns the bound IBinder into an IService proxy with
 * IService.Stub.asInterface and passes it to the subclass's onConnected. Below API 21 it also
 * starts EMService explicitly. A disconnect is only logged, so the subclass is not told of it.
 */
package com.fenmelix.sdk.core.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.fenmelix.sdk.component.EMService
import com.fenmelix.sdk.core.util.EMLog

abstract class ImServiceConnection(private val ctx:Context) : ServiceConnection{


    companion object {
        private val TAG = "IMServiceConnection"
    }

    abstract fun onConnected(service: IService)

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        EMLog.i(TAG, "Core onServiceConnected mEMOptions.imServer")
        // On older platforms the service is started as well as bound before the proxy is handed
        // on.
        if (Build.VERSION.SDK_INT < 21) {
            ctx.startService(Intent(ctx, EMService::class.java))
        }
        val connector = IService.Stub.asInterface(binder)
        onConnected(connector)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        EMLog.i(TAG, "Core onServiceDisconnected")
    }
}
