/*
 * Task that requests garbage collection, then reads the device's available and total RAM and logs
 * both in megabytes.
 */
package com.solleza.framework.utils

import android.app.ActivityManager
import android.content.Context

import com.solleza.framework.view.BaseActivity

class MemoryLogger : ActivityTask {
    override fun start(context: BaseActivity) {
        System.gc()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        // Dividing bytes by 1048576 gives mebibytes, e.g. 2147483648 bytes becomes 2048.0.
        val availMegs = info.availMem.toDouble() / 0x100000L
        val totalMegs = info.totalMem.toDouble() / 0x100000L
        Logger.info(this, "available RAM: $availMegs, total RAM: $totalMegs")
    }
}
