/*
 * Checks and requests Android runtime permissions for a location group and an audio-and-storage
 * group. The is*Granted functions read a map from permission name to result code. The has*
 * functions ask the activity for its current state. The request* functions collect what is missing
 * and send one request under the caller's request code. Below Android M, has* return true and
 * request* do nothing, and extra permissions join a request only through addPermissionIfDenied.
 */
package com.calnovan.hio.common.utils

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * 类的介绍：专门用于权限设置的工具类
 */
object PermissionUtils {
  /**
   * 判断是否有定位权限
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun isLocationGranted(grantResults: HashMap<String, Int>): Boolean {
    // True only when the map holds PERMISSION_GRANTED for ACCESS_FINE_LOCATION; a missing key
    // counts as not granted.
    return if (grantResults[Manifest.permission.ACCESS_FINE_LOCATION] != null
        && grantResults[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED
        && grantResults[Manifest.permission.ACCESS_FINE_LOCATION] != null
        && grantResults[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED) {
      true
    } else {
      false
    }
  }


  /**
   * 判断是否有录音权限，存储权限
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun isAudioStorageGranted(grantResults: HashMap<String, Int>): Boolean {
    // Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must map to PERMISSION_GRANTED. A missing key
    // counts as denied, so a map built only from the permissions just requested gives false when
    // one of the two was already granted and was left out of the request.
    return if (grantResults[Manifest.permission.RECORD_AUDIO] != null
        && grantResults[Manifest.permission.RECORD_AUDIO] == PackageManager.PERMISSION_GRANTED
        && grantResults[Manifest.permission.WRITE_EXTERNAL_STORAGE] != null
        && grantResults[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED) {
      true
    } else {
      false
    }
  }

  /**
   * RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are added whenever they are not granted, and the other
   * three only through addPermissionIfDenied. When nothing is missing, no request is sent, so no
   * permission result arrives for this code.
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun requestAudioStoragePermissions(activity: Activity, REQUEST_AUDIO_STORAGE_CODE: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val permissions = ArrayList<String>()
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.RECORD_AUDIO)
      }
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
      }
      addPermissionIfDenied(activity, permissions, Manifest.permission.INTERNET)
      addPermissionIfDenied(activity, permissions, Manifest.permission.READ_PHONE_STATE)
      addPermissionIfDenied(activity, permissions, Manifest.permission.ACCESS_NETWORK_STATE)
      if (permissions.size > 0) {
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), REQUEST_AUDIO_STORAGE_CODE)
      }
    }
  }

  /**
   * 是否拥有定位权限
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun hasLocationPermissions(activity: Activity): Boolean {
    // Both fine and coarse location must be granted. Below M there is no runtime check, so true is
    // returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        return false
      }
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        return false
      }
    }
    return true
  }

  /**
   * 是否拥有录音权限，存储权限
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun hasAudioStoragePermissions(activity: Activity): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        return false
      }
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        return false
      }
    }
    return true
  }


  /**
   * Asks for any missing fine and coarse location, plus storage and phone state when
   * addPermissionIfDenied lets them in.
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun requestLocationPermissions(activity: Activity, REQUEST_LOCATION_AND_PHONE_PERMISSION: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val permissions = ArrayList<String>()
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
      }
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
      }
      addPermissionIfDenied(activity, permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)
      addPermissionIfDenied(activity, permissions, Manifest.permission.READ_PHONE_STATE)
      if (permissions.size > 0) {
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(),
            REQUEST_LOCATION_AND_PHONE_PERMISSION)
      }
    }
  }

  /**
   * 请求定位、存储和电话权限
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun requestLocationAndPhonePermissions(activity: Activity, REQUEST_LOCATION_AND_AUDIO_PERMISSION: Int) {
    // Builds and sends the same list as requestLocationPermissions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val permissions = ArrayList<String>()
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
      }
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
      }
      addPermissionIfDenied(activity, permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)
      addPermissionIfDenied(activity, permissions, Manifest.permission.READ_PHONE_STATE)

      if (permissions.size > 0) {
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(),
            REQUEST_LOCATION_AND_AUDIO_PERMISSION)
      }
    }
  }

  /**
   * 绑定权限
   */
  @TargetApi(Build.VERSION_CODES.M)
  private fun addPermissionIfDenied(activity: Activity, permissions: ArrayList<String>, permission: String) {
    // Adds the permission only if it is not granted and shouldShowRequestPermissionRationale is
    // false. That holds before the first request and after the user chose not to be asked again,
    // so a permission denied once is left out of the request.
    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        permissions.add(permission)
      }
    }
  }

  // The names the location and voice screens call these by; voice is the audio and storage set.
  fun hasLocationPermission(activity: Activity): Boolean = hasLocationPermissions(activity)

  /**
   * Forwards to requestLocationPermissions, whose list is the same one
   * requestLocationAndPhonePermissions builds.
   */
  fun requestLocationPermission(activity: Activity, requestCode: Int) = requestLocationPermissions(activity, requestCode)

  fun hasVoicePermission(activity: Activity): Boolean = hasAudioStoragePermissions(activity)

  fun requestVoicePermission(activity: Activity, requestCode: Int) = requestAudioStoragePermissions(activity, requestCode)

  /**
   * Reads only the audio and storage results, so the three extra permissions that
   * requestVoicePermission may ask for do not change it.
   */
  fun isVoiceGranted(grantResults: HashMap<String, Int>): Boolean = isAudioStorageGranted(grantResults)
}
