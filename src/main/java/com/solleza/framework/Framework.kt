package com.solleza.framework

import android.content.Context

object Framework {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun getContext() = App.instance as Context
    /**
     * Always returns false; no build flag is read here.
     */
    fun isDebuggable() = false
}
