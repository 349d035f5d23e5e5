/*
 * Location message body with latitude, longitude and a free-form address string.
 */
package com.fenmelix.sdk.core.bean.messgae

data class EMLocationMessageBody(
     var latitude: Double,
     var longitude: Double,
     var address: String
) : EMMessageBody
