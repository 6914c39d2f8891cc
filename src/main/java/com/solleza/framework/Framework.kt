/*
 * Exposes the application context from App.instance and a debuggable flag that is always false.
 */
package com.solleza.framework

import android.content.Context

object Framework {
    val context: Context get() = App.instance
    fun isDebuggable() = false
}
