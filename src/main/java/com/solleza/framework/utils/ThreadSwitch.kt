package com.solleza.framework.utils

import android.os.Handler
import android.os.Looper

class ThreadSwitch(val background: () -> Unit) {

    /**
     * Defaults to a no-op, so exec works without onForeground.
     */
    var foreground : () -> Unit = {}

    fun onForeground(action : ()->Unit) : ThreadSwitch {
        // Returns this so onForeground can chain straight into exec.
        foreground = action
        return this
    }

    /**
     * Runs the background action on a new thread, then the foreground action on the main thread.
     */
    fun exec() {
        Thread {
            background()
            Handler(Looper.getMainLooper()).post{
                foreground()
            }
        }.start()
    }

}
