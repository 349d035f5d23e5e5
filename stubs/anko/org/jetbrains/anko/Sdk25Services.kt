// Stand-in for Anko's system-service getters (Sdk25ServicesKt).
package org.jetbrains.anko

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager

val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
