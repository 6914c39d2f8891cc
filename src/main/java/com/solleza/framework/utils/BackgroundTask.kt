/*
 * Runs a computation on a new thread, then passes its result to a callback on the main thread.
 */
package com.solleza.framework.utils

import android.os.Handler
import android.os.Looper

class BackgroundTask<T>(val background: () -> T) {

    fun onFinished(foreground: (T) -> Unit) {
        Thread {
            val result = background()
            Handler(Looper.getMainLooper()).post {
                foreground(result)
            }
        }.start()
    }
}
