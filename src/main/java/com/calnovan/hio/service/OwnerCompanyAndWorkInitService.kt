package com.calnovan.hio.service

import android.app.IntentService
import android.content.Intent
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.repository.WorkModel

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class OwnerCompanyAndWorkInitService : IntentService(".service.OwnerCompanyAndWorkInitService") {

    /**
     * Runs on the IntentService worker thread. It only requests the current company, and the
     * callback gets this service.
     */
    override fun onHandleIntent(intent: Intent?) {
        LogUtils.Logger.d(
            "OwnerCompanyAndWorkInitService",
            ""
        )
        getModel().let {
            it.onNetGetCurrentCompanyData(TendCompanyCallback(this@OwnerCompanyAndWorkInitService))
        }
    }

    /**
     * A null companyId skips the request.
     */
    private fun requestSimpleWorkApp(companyId: String?) {
        if (companyId != null) {
            getModel().apply {
                getSimpleWorkApp(companyId)
            }
        }
    }

    companion object {

        fun start() {
            val context = BaseDataInit.application
            context.startService(Intent(context, OwnerCompanyAndWorkInitService::class.java))
        }

        /**
         * The user's companies changed (an invite was accepted): the current company and its work
         * apps are fetched again.
         */
        fun clear() {
            start()
        }

        /**
         * A company message (module 10027) fetches the current company and its work apps again.
         */
        fun getModel2() {
            start()
        }

        /**
         * Lets the callback start the request on the given service.
         */
        fun fetchSimpleWorkApp(context: OwnerCompanyAndWorkInitService, companyId: String?) {
            context.requestSimpleWorkApp(companyId)
        }
    }

    /**
     * The model is created once per service instance, on first use.
     */
    private val model: WorkModel by lazy(WorkModelFactory)

    @JvmName("modelOf")
    private fun getModel(): WorkModel {
        return model
    }
}
