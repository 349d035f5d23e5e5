/*
 * Asks the launcher, by broadcast, to add a home-screen shortcut that reopens a conversation.
 */
package com.calnovan.hio.common.utils

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import com.calnovan.hio.BaseDataInit
import com.calnovan.park.base.utils.AccountHelper

object ShortcutHelper {
    /**
     * 创建快捷方式
     *
     * @param cid
     * @param cty
     * @param name
     * @param imageBitmap
     */
    fun createShortcut(cid: String, cty: Int, name: String, imageBitmap: Bitmap) {
        val intent = Intent()
        // 创建点击快捷方式后跳转到的Activity
        val comp = ComponentName(BaseDataInit.instance.packageName,
                "com.calnovan.hio.ui.home.MainActivity")
        // 创建快捷方式的Intent跳转方案
        val shortcutIntent = Intent(Intent.ACTION_MAIN)
        // The shortcut starts MainActivity by explicit component and carries the conversation id,
        // its type and the current user id as extras.
        shortcutIntent.component = comp
        // 添加额外信息
        shortcutIntent.putExtra("extra_cid", cid)
        shortcutIntent.putExtra("extra_current_id", AccountHelper.getUserId())
        shortcutIntent.putExtra("extra_conversation_type", cty)

        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name) // 快捷方式名称
        // With duplicate set to false, the launcher is asked not to add a second shortcut with the
        // same name and intent.
        intent.putExtra("duplicate", false) // 是否允许重复创建
        // 图标
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, imageBitmap)
        // 设置Action
        intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
        BaseDataInit.instance.sendBroadcast(intent) // 发送广播来创建快捷方式
    }
}
