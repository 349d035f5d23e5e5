/*
 * Decodes a response body with the type's Gson adapter. When the result is a BaseResponse whose
 * status is not 200, it clears session data, navigates through ARouter for a few specific
 * statuses, and then throws. Results of other types are returned unchanged without any status
 * check.
 */
package com.calnovan.park.base.converter.gson

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.calnovan.park.base.network.BaseResponse
import com.calnovan.park.base.network.BusinessException
import com.calnovan.park.base.utils.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Reads the response and, for a non-200 status, handles the session codes
 * before throwing a [BusinessException].
 */
internal class GsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        // use closes the body on every path, including when a BusinessException is thrown below.
        value.use { responseBody ->
            val jsonReader = gson.newJsonReader(responseBody.charStream())
            val obj = adapter.read(jsonReader)
            if (obj is BaseResponse) {
                if (obj.status != 200) {
                    // Only the listed statuses navigate. For example, status 500 matches no branch
                    // and goes straight to the throw, carrying 500 and its msg.
                    when (obj.status) {
                        40110001 -> {
                            UserSession.clearLoginInfo()
                            ARouter.getInstance()
                                    .build("/hio/login")
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .navigation()
                        }
                        // Same login reset as above, but without FLAG_ACTIVITY_NEW_TASK.
                        40110002, 40110003 -> {
                            UserSession.clearLoginInfo()
                            ARouter.getInstance()
                                    .build("/hio/login")
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation()
                        }
                        40110004 -> {
                            UserSession.clearCommunity()
                            ARouter.getInstance()
                                    .build("/park/communitySelect")
                                    .navigation()
                        }
                    }
                    // Thrown after any navigation, so callers still see the failure even for the
                    // handled session codes.
                    throw BusinessException(obj.status, obj.msg)
                }
            }
            return obj
        }
    }
}
